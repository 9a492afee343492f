/*
 * Translates text into the app locale's language over HTTP with Retrofit and RxJava, parsing the
 * JSON reply into GoogleTranEntity and keeping only the first translation. One path builds a
 * styled chat line of VIP and level icons, badges, nickname and translated message, stores it on
 * the ChatEntity and posts an EmptyMessageM on the default EventBus. Another path hands the text
 * to a BaseCallback, and a third only identifies the text's language on device with ML Kit.
 * Responses are handled on io threads and write a shared static field.
 */
package com.live.fox.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.gson.Gson;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.ChatEntity;
import com.live.fox.entity.FunctionItem;
import com.live.fox.entity.GoogleTranEntity;
import com.live.fox.language.LanguageManager;
import com.live.fox.message.EmptyMessageM;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.utils.n1.BaseCallback;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Uses the Cloud Translation v2 endpoint (at AppConfig.getTranslateUrl), with the app locale's
 * language as the target and format=text so plain text is sent and returned.
 */
public class TranslationUtils {

    /**
     * Latest translation written by either request's handler; one static value shared by all
     * requests.
     */
    static String translatedText = "";

    public static void translateChatMessage(Context context, String text, ChatEntity chatEntity) {

        // Toggled before the request: the first tap sets it true and the reply builds contentTran;
        // a second tap sets it false and the reply skips building; a third sets it true but reuses
        // the stored contentTran, since building needs it empty.
        chatEntity.setShowTran(!chatEntity.isShowTran());
        final SpanUtils sb = new SpanUtils();
        // The value is -1 when there is no JSON object, and the later checks test chatHide != -1
        // before reading the object again; optInt gives 0 when the key is absent.
        final int chatHide = chatEntity.getJsonObject() != null ? chatEntity.getJsonObject().optInt("chatHide") : -1;

        HashMap<String, String> params = new HashMap<>();
        params.put("key", AppConfig.getTranslateApiKey());
        params.put("q", text);
        params.put("target", LanguageManager.getAppLocale(context).getLanguage());
        params.put("format", "text");
        String url = AppConfig.getTranslateUrl();

        // Both subscribeOn and observeOn use the io scheduler, so every callback below runs off
        // the main thread, including the ChatEntity updates.
        RetrofitManager.getInstance().create(HttpService.class).tranlation(url, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Charset UTF8 = Charset.forName("UTF-8");
                        MediaType contentType = responseBody.contentType();
                        BufferedSource source = responseBody.source();
                        try {
                            // Asks the source to buffer the whole body; an IOException is only
                            // printed, and parsing goes on with whatever bytes arrived.
                            source.request(Long.MAX_VALUE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Buffer buffer = source.buffer();
                        Charset charset = UTF8;
                        // Uses the charset named in the content type, falling back to UTF-8 when
                        // none is given.
                        if (contentType != null)
                            charset = contentType.charset(Charset.forName("UTF-8"));

                        // Reading from a clone leaves the buffered body itself untouched.
                        String resultString = buffer.clone().readString(charset);

                        Gson gson = new Gson();
                        GoogleTranEntity gog = gson.fromJson(resultString, GoogleTranEntity.class);
                        if (gog == null || gog.getData() == null || gog.getData().getTranslations() == null)
                            return;
                        // Only the first entry is used, matching the single q value sent.
                        translatedText = gog.getData().getTranslations().get(0).getTranslatedText();
                        if (TextUtils.isEmpty(translatedText))
                            return;

                        if (TextUtils.isEmpty(chatEntity.getContentTran()) && chatEntity.isShowTran()) {
                            // chatHide 1 overwrites the nickname with the mysteriousMan text on
                            // the user object itself.
                            if (chatHide == 1)
                                chatEntity.getUser().setNickname(context.getString(R.string.mysteriousMan));
                            // Type 3 messages carrying a liveId different from the entity's are
                            // dropped here, before any content or loading state is changed.
                            if (chatHide != -1 && chatEntity.getJsonObject().optInt("type") == 3 && chatEntity.getLiveId() != chatEntity.getJsonObject().optLong("liveId")) {
                                return;
                            }
                            FunctionItem functionItemMsg = ChatSpanUtils.getFunctionItem(context, chatEntity.getJsonObject(), chatHide);

                            // tipType 2 renders the message's own msg field, not the translation,
                            // with no icons or nickname.
                            if (chatHide != -1 && chatEntity.getJsonObject().optInt("tipType") == 2) {
                                ChatSpanUtils.appendContent(sb, chatEntity.getJsonObject().optString("msg"), ChatSpanUtils.ContentType.OTHER, false, functionItemMsg);
                            } else {
                                // Append order is display order: VIP icon, badges, level icon,
                                // nickname, then the full-width colon and the translation.
                                ChatSpanUtils.appendVipIcon(sb, chatEntity.getUser().getVipLevelId(), context);
                                ChatSpanUtils.appendBadges(context, sb, chatEntity.getJsonObject(), chatHide);

                                ChatSpanUtils.appendLevelIcon(sb, chatEntity.getUser().getUserLevel(), context);

                                FunctionItem functionItemNick = ChatSpanUtils.getFunctionItem(context, chatEntity.getJsonObject(), chatHide);
                                // VIP nicknames go through appendContent, styled NOBLE when a
                                // function item exists and Hint otherwise; other users get the
                                // style for their level. Only chatHide 0 shows the real nickname,
                                // so -1 and 1 both show the mysteriousMan text.
                                if (chatEntity.getUser().isVip()) {
                                    ChatSpanUtils.appendContent(sb, chatHide == 0 ? " " + chatEntity.getUser().getNickname() :
                                            " " + context.getString(R.string.mysteriousMan), functionItemNick == null ? ChatSpanUtils.ContentType.Hint : ChatSpanUtils.ContentType.NOBLE, true, functionItemNick);
                                } else {
                                    ChatSpanUtils.appendText(sb, chatHide == 0 ? " " + chatEntity.getUser().getNickname() : " " + context.getString(R.string.mysteriousMan),
                                            ChatSpanUtils.getLevelContentType(chatEntity.getUser().getUserLevel()), true);
                                }

                                ChatSpanUtils.appendContent(sb, "： " + translatedText, ChatSpanUtils.ContentType.Normal, false, functionItemMsg);
                            }
                            // The span is stored and showTran is forced true, so the translated
                            // line is shown.
                            chatEntity.setShowTran(true);
                            chatEntity.setContentTran(sb.create());
                        }
                        // Loading is cleared and EmptyMessageM is posted whenever handling gets
                        // past the checks above, even when the toggle skipped building.
                        chatEntity.setShowLoading(false);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyMessageM());
                        LogUtils.log("notifyMsg:" + translatedText);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Clears loading and posts EmptyMessageM, as the success path does.
                        chatEntity.setShowLoading(false);
                        // The handler runs on an io thread, so the toast is shown from the main
                        // thread.
                        new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showCenteredText(context.getString(R.string.tranlation_error)));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyMessageM());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Sends the same request as translateChatMessage and passes the first translation to
     * callback.onSuccess on an io thread; a failed request shows the error toast and passes an
     * empty string.
     */
    public static void translateText(Context context, String text, BaseCallback callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("key", AppConfig.getTranslateApiKey());
        params.put("q", text);
        params.put("target", LanguageManager.getAppLocale(context).getLanguage());
        params.put("format", "text");
        String url = AppConfig.getTranslateUrl();

        RetrofitManager.getInstance().create(HttpService.class).tranlation(url, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Charset UTF8 = Charset.forName("UTF-8");
                        MediaType contentType = responseBody.contentType();
                        BufferedSource source = responseBody.source();
                        try {
                            source.request(Long.MAX_VALUE);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Buffer buffer = source.buffer();
                        Charset charset = UTF8;
                        if (contentType != null)
                            charset = contentType.charset(Charset.forName("UTF-8"));

                        String resultString = buffer.clone().readString(charset);

                        Gson gson = new Gson();
                        GoogleTranEntity gog = gson.fromJson(resultString, GoogleTranEntity.class);
                        if (gog == null || gog.getData() == null || gog.getData().getTranslations() == null)
                            return;
                        translatedText = gog.getData().getTranslations().get(0).getTranslatedText();
                        if (TextUtils.isEmpty(translatedText))
                            return;

                        callback.onSuccess(translatedText);

                    }

                    @Override
                    public void onError(Throwable e) {
                        new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showCenteredText(context.getString(R.string.tranlation_error)));
                        callback.onSuccess("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * Only identifies the text's language with ML Kit's on-device client;
     * TranslationSuccessListener passes the code on, and a failure passes an empty string.
     */
    public static void detectLanguageAndTranslate(String text, BaseCallback callback) {
        LanguageIdentifier languageIdentifier =
                LanguageIdentification.getClient();
        languageIdentifier.identifyLanguage(text)
                .addOnSuccessListener(new TranslationSuccessListener(callback))
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        LogUtils.log("notifyMsg tanslate:Language: error");
                        callback.onSuccess("");
                    }
                });
    }

}
