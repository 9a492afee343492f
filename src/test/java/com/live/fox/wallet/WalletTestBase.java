package com.live.fox.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.AppTestBase;
import com.live.fox.stubserver.Store;
import com.live.fox.stubserver.WalletHandlers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Wallet tests: a fresh account per test, the screens its launchers open, taps and lists. */
public abstract class WalletTestBase extends AppTestBase {

    protected static Store store() {
        return server().store();
    }

    protected static WalletHandlers wallet() {
        return server().wallet();
    }

    /** Creates an account holding gold (and a phone, when given) and signs in; returns its uid. */
    protected long newUser(double gold, String phone) {
        long uid = store().createUser("Wallet " + System.nanoTime(), 1, "");
        store().addGold(uid, gold);
        if (phone != null) {
            store().setUserField(uid, "phone", phone);
        }
        login("token-" + uid);
        return uid;
    }

    protected static double gold(long uid) {
        return store().balance(uid)[0];
    }

    /** Runs a launcher (e.g. RechargeActivity::start) and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Class<T> type, java.util.function.Consumer<Application> launcher) {
        Application app = RuntimeEnvironment.getApplication();
        launcher.accept(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the activity started next, checked to be of class expected, running. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Taps after the pause the app's click throttles ask for. */
    protected static void tap(View view) {
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 1600);
        view.performClick();
        waitFor(() -> true);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out and returns its row count. */
    protected static int rows(RecyclerView list) {
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY);
        list.measure(w, h);
        list.layout(0, 0, 1080, 5000);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    protected static View row(RecyclerView list, int position) {
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
