package com.live.fox.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.AppTestBase;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.stubserver.MineHandlers;
import com.live.fox.stubserver.Store;
import com.live.fox.ui.mine.activity.SettingActivity;
import com.live.fox.utils.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Mine area tests: a fresh account per test, the Mine tab's entries, taps and the screens they open. */
public abstract class MineTestBase extends AppTestBase {

    protected static Store store() {
        return server().store();
    }

    protected static MineHandlers mine() {
        return server().mine();
    }

    /** Creates an account holding gold and signs in with it; returns its uid. */
    protected long newUser(String nickname, double gold) {
        long uid = store().createUser(nickname, 1, "");
        store().addGold(uid, gold);
        signIn("token-" + uid);
        return uid;
    }

    /** Signs in with token and stores the user the server answers, as a sign-in screen does. */
    protected static void signIn(String token) {
        AppConfig.saveToken(token);
        UserManager.clear();
        HttpClient.getInstance().getUserInfo(-1L, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                UserManager.saveUser(data);
            }
        });
        waitFor(() -> UserManager.getUser() != null);
    }

    protected static double gold(long uid) {
        return store().balance(uid)[0];
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a view after the pause the app's click throttle (1.5 s between taps) asks for. */
    protected static void tap(View view) {
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 1600);
        view.performClick();
    }

    /** The screen activity started next, checked to be of class expected. */
    protected static Intent next(Activity activity, Class<?> expected) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Taps view of the screen from (found just now: a list may rebind its rows while time passes)
     * and starts the screen of type that it opens. The waits before it let the app forget earlier taps.
     */
    protected static <T extends Activity> T tapTo(Activity from, View view, Class<T> type) {
        view.performClick();
        return open(type, next(from, type));
    }

    /** Opens the Mine tab from the main screen and taps its view id; answers the screen of type that opens. */
    protected static <T extends Activity> T fromMine(int id, Class<T> type) {
        Fragment mine = openTab(MainActivity.TAB_MINE);
        return tapTo(mine.requireActivity(), mine.getView().findViewById(id), type);
    }

    /** Opens the Mine tab and taps the row named res of its menu list; answers the screen of type that opens. */
    protected static <T extends Activity> T fromMineMenu(int list, int res, Class<T> type) {
        Fragment mine = openTab(MainActivity.TAB_MINE);
        waitFor(() -> rows(mine.getView().findViewById(list)) > 0);
        return tapTo(mine.requireActivity(), menu(mine.getView(), list, res), type);
    }

    /** The settings, opened by the Mine tab's gear. */
    protected static SettingActivity settings() {
        return fromMine(R.id.iv_setting, SettingActivity.class);
    }

    /** Lays the screen holding the list out and returns the list's row count. */
    protected static int rows(RecyclerView list) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        if (list.getChildCount() == 0) { // a list in a dialog's sheet gets no size from its window here
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Number of items the list's adapter holds (its empty view not counted). */
    protected static int count(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * The row view at position: the one on screen, else one the list's adapter binds for it
     * (Robolectric lays out only the first rows of a grid inside a scroll view).
     */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        rows(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    /** The row of a menu list whose name is the string res. */
    protected static View menu(View root, int list, int res) {
        RecyclerView rv = root.findViewById(list);
        String name = root.getContext().getString(res);
        for (int i = 0; i < rows(rv); i++) {
            if (name.equals(row(rv, i).getTag())) {
                return row(rv, i);
            }
        }
        throw new AssertionError("no menu " + name);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the tip dialog shown last, "" while the last dialog is another kind. */
    protected static String tipText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof com.live.fox.dialog.TipDialog2 && dialog.isShowing()
                ? ((TextView) dialog.findViewById(R.id.tv_des)).getText().toString() : "";
    }

    /** The dialog shown last (a TipDialog2 etc.). */
    protected static Dialog lastDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }
}
