package com.live.fox;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.live.fox.api.ConfigService;
import com.live.fox.api2.AdvertRepository;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Advert;
import com.live.fox.livelist.LiveListRepository;
import com.live.fox.message.IntMessage;
import com.live.fox.message.PairMessage;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.svga.PicDownloadManager;
import com.live.fox.utils.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drives the splash screen: the line animation, the server configuration, the start-up data
 * (adverts, game list), the load progress (IntMessage) and then the launch advert (PairMessage)
 * or, without one, the main screen.
 */
public class SplashController {
    private final SplashActivity activity;
    private boolean released;

    public SplashController(SplashActivity activity) {
        this.activity = activity;
    }

    public void start() {
        activity.startDotAnimation(activity.mode);
        RetrofitManager.getInstance().create(ConfigService.class).getBaseInfo(String.valueOf(AppState.osType))
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.body() != null && response.body().get("data") instanceof JsonObject) {
                            DataCache.saveBaseInfo(response.body().getAsJsonObject("data"));
                        }
                        loadStartData();
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        loadStartData();
                    }
                });
    }

    /** After the configuration: live list, game list, adverts, progress, then the advert or main. */
    private void loadStartData() {
        if (released) {
            return;
        }
        EventBus.getDefault().post(new IntMessage(40));
        LiveListRepository.loadLiveListInBatches(null, null);
        // the home Follow tag shows the rooms of the anchors a signed-in user follows
        if (UserManager.isLogin()) {
            LiveListRepository.loadFollowList();
        }
        PicDownloadManager.getInstance().loadGameList();
        AdvertRepository.getInstance().getAdverts(new ResultCallback<List<Advert>>() {
            @Override
            public void onResult(int code, String msg, List<Advert> data) {
                if (released) {
                    return;
                }
                if (data != null) {
                    DataCache.saveAdverts(data);
                }
                EventBus.getDefault().post(new IntMessage(100));
                Advert launch = findLaunchAdvert(data);
                if (launch != null) {
                    EventBus.getDefault().post(new PairMessage(launch.getContent(), launch.getJumpUrl()));
                } else {
                    activity.goMain();
                }
            }
        });
    }

    /** Launch adverts are of type 1 or 11 (the same grouping the home page uses). */
    private static Advert findLaunchAdvert(List<Advert> adverts) {
        if (adverts == null) {
            return null;
        }
        for (Advert advert : adverts) {
            if ((advert.getType() == 1 || advert.getType() == 11) && !TextUtils.isEmpty(advert.getContent())) {
                return advert;
            }
        }
        return null;
    }

    public void release() {
        released = true;
    }
}
