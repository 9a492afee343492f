/*
 * Profile page for the uid passed in the intent. initViews compares it with UserManager's user to
 * tell the owner from a visitor and shows only that side's controls. onResume reloads the profile
 * on every return to the page, so changes made in the edit screen appear. loadUser reads the
 * response twice: Gson fills a User, and a JSONObject supplies the follow and black flags, live
 * id, signature and city. showUser then fills the views. The follow and blacklist toggles change
 * local state only after the server answers with code 0.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Follow;
import com.live.fox.entity.User;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.chat.ChatActivity;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.UserManager;
import com.opensource.svgaplayer.SVGAImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A user's profile page: avatar, name, id, counts and signature. On someone else's page the
 * viewer can follow, chat, blacklist and enter a running live; on their own page edit the
 * profile and open their level.
 */
public class UserDetailActivity extends BaseActivity {

    ImageView ivHead;
    TextView tvBlack;
    TextView tvName;
    TextView tvIcon;
    ImageView ivBlack;
    TextView tvCirclenum;
    TextView tvFollownum;
    TextView tvFansnum;
    TextView tvSign;
    SVGAImageView ivLiveing;
    RelativeLayout layLiving;
    TextView tvIdnum;
    TextView tvCity;
    TextView btnFollow;
    LinearLayout llBtnFollow;
    LinearLayout llBtnChat;
    TextView tvEditInfo;
    ImageView ivMore;

    /**
     * Read from the "uid" extra, which defaults to 0 when the extra is absent.
     */
    private long uid;
    private User user;
    /**
     * following, blacked, fans and liveId come from each profile load, and the toggles change them
     * afterwards. fans is kept apart from user so a follow can change the count without another
     * request.
     */
    private boolean following;
    private boolean blacked;
    private int fans;
    private int liveId;

    public static void start(Context context, long uid) {
        context.startActivity(new Intent(context, UserDetailActivity.class).putExtra("uid", uid));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void initViews() {
        hideTitleBar();
        uid = getIntent().getLongExtra("uid", 0);
        User me = UserManager.getUser();
        // With no signed-in user, me is null and the page is treated as someone else's.
        boolean self = me != null && me.getUid() == uid;
        int other = self ? View.GONE : View.VISIBLE;
        llBtnFollow.setVisibility(other);
        llBtnChat.setVisibility(other);
        ivBlack.setVisibility(other);
        tvBlack.setVisibility(other);
        tvEditInfo.setVisibility(self ? View.VISIBLE : View.GONE);
        ivMore.setVisibility(self ? View.VISIBLE : View.GONE);
        // The live panel starts hidden; only showUser can reveal it.
        layLiving.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is loaded here rather than in loadData, so it is fetched on the first show
        // and again after returning from another screen.
        loadUser();
    }

    @Override
    protected void loadData() {
    }

    private void loadUser() {
        HttpClient.getInstance().getUserInfo(uid, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code != 0 || data == null) {
                    showToast(false, msg);
                    return;
                }
                user = new Gson().fromJson(data, User.class);
                try {
                    JSONObject json = new JSONObject(data);
                    // optBoolean and optInt give false and 0 when a key is missing, so a response
                    // without liveId never shows the live panel.
                    following = json.optBoolean("isFollow");
                    blacked = json.optBoolean("isBlack");
                    liveId = json.optInt("liveId");
                    // isNull is true both for a missing signature and for JSON null, and either
                    // case shows the placeholder text.
                    tvSign.setText(json.isNull("signature") ? getString(R.string.user_follow_ramke) : json.optString("signature"));
                    tvCity.setText(json.optString("city"));
                } catch (JSONException ignored) {
                    // the envelope's data is always an object here
                }
                // The count is copied from the fresh profile, which overwrites any local change
                // made by an earlier follow toggle.
                fans = user.getFans();
                showUser();
            }
        });
    }

    private void showUser() {
        GlideUtils.loadCachedOrUrlImage(this, "live", String.valueOf(uid), user.getAvatar(), R.drawable.img_default, ivHead);
        tvName.setText(ChatSpanUtils.getInstance().formatNickname(user, this));
        tvIcon.setText("Lv." + user.getUserLevel());
        tvCirclenum.setText(String.valueOf(user.getAnchorLevel()));
        tvIdnum.setText("ID " + user.getUid());
        tvFollownum.setText(String.valueOf(user.getFollows()));
        tvFansnum.setText(String.valueOf(fans));
        btnFollow.setText(following ? R.string.focused : R.string.fans_add_follow);
        tvBlack.setText(blacked ? R.string.user_unblack : R.string.user_black);
        // The panel needs a live id above 0 and a visible follow button, which is only the case on
        // someone else's page. For example, liveId 0 or the viewer's own page keeps it hidden.
        if (liveId > 0 && llBtnFollow.getVisibility() == View.VISIBLE) {
            layLiving.setVisibility(View.VISIBLE);
        }
    }

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvCopyId:
                ClipboardUtils.copyToClipboard(String.valueOf(uid));
                showToast(true, getString(R.string.userCopy));
                break;
            case R.id.tvEditInfo:
                EditUserInfoActivity.start(this);
                break;
            case R.id.iv_more:
                startActivity(new Intent(this, MyLevelActivity.class).putExtra("userInfo", UserManager.getUser()));
                break;
            case R.id.layLiving:
                PlayLiveActivity.start(this, liveId);
                break;
            case R.id.llBtnChat:
                // user stays null until a profile load succeeds, so tapping chat before then does
                // nothing.
                if (user != null) {
                    ChatActivity.start(this, user);
                }
                break;
            case R.id.llBtnFollow:
                toggleFollow();
                break;
            case R.id.ivBlack:
                toggleBlack();
                break;
        }
    }

    private void toggleFollow() {
        // The server is asked for the opposite of the current state, and the local flag flips only
        // once the answer has code 0.
        HttpClient.getInstance().setFollow(uid, !following, new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int code, String msg, List<Follow> data) {
                if (code != 0) {
                    showToast(false, msg);
                    return;
                }
                following = !following;
                // The count moves with the new state. For example, 10 fans becomes 11 on a follow
                // and goes back to 10 on an unfollow.
                fans += following ? 1 : -1;
                DataCache.saveFollows(data);
                // showUser reads user, which is still null if no profile load has succeeded. In
                // that case only the toast appears.
                if (user != null) {
                    showUser();
                }
                showToast(true, getString(following ? R.string.successFocus : R.string.cancelFocus));
            }
        });
    }

    private void toggleBlack() {
        HttpClient.getInstance().updateBlacklist(uid, !blacked, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code != 0) {
                    showToast(false, msg);
                    return;
                }
                blacked = !blacked;
                // Only the label is updated here, because blacking does not change anything else
                // that showUser draws.
                tvBlack.setText(blacked ? R.string.user_unblack : R.string.user_black);
            }
        });
    }
}
