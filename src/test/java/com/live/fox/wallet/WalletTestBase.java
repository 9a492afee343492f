package com.live.fox.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.AppTestBase;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api2.AccountApi;
import com.live.fox.api2.ApiClient;
import com.live.fox.api2.HttpClient;
import com.live.fox.api2.RequestParams;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BankInfo;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.stubserver.Store;
import com.live.fox.stubserver.WalletHandlers;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Wallet tests: a fresh account per test, the screens the Mine tab opens, taps and lists. */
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

    /** Runs an app API call and waits for its answer; returns {code, msg}. */
    protected static Object[] call(Consumer<ResultCallback<String>> api) {
        Object[] out = new Object[2];
        api.accept(new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                out[1] = msg;
                out[0] = code;
            }
        });
        waitFor(() -> out[0] != null);
        return out;
    }

    /** Asks the server for an SMS code to phone (after the stand-in captcha) and reads it as the user would. */
    protected static String smsCode(String phone) {
        RegisterEntity e = new RegisterEntity();
        e.setName(phone);
        e.setType("5");
        e.setVerification("captcha-login");
        e.setVerify("validate:captcha-login");
        assertEquals(0, call(cb -> AccountApi.getInstance().register(e, cb))[0]);
        return store().smsCode(phone);
    }

    /** Binds a card with cash password 123456 through the app's API. */
    protected static void bindCard(String phone, String cardNo) {
        HashMap<String, Object> card = new HashMap<>();
        card.put("trueName", "Tran Thi B");
        card.put("bankName", "Vietcombank");
        card.put("cardNo", cardNo);
        card.put("mobile", phone);
        card.put("vcode", smsCode(phone));
        card.put("cashPassword", "123456");
        assertEquals(0, call(cb -> HttpClient.getInstance().bindBankCard(card, cb))[0]);
    }

    /** The signed-in user's withdrawal card and cash password flag, as the app reads them. */
    protected static BankInfo bankInfo() {
        BankInfo[] out = new BankInfo[1];
        HttpClient.getInstance().getBankInfo(new ResultCallback<BankInfo>() {
            @Override
            public void onResult(int code, String msg, BankInfo data) {
                out[0] = data;
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /** A paid e-wallet recharge of amount gold: the order through the app's API, the payment reported by the test. */
    protected static void paidRecharge(long uid, long amount) {
        HashMap<String, Object> params = RequestParams.create();
        params.put("bankId", 2);
        params.put("amount", amount);
        assertEquals(0, call(cb -> ApiClient.getInstance().post(params, ApiClient.API_BANK_RECHARGE, cb))[0]);
        List<Map<String, Object>> orders = wallet().orders(uid);
        assertTrue(wallet().markPaid((String) orders.get(orders.size() - 1).get("orderNo")));
    }

    private static int phones = 0;

    /** A phone number no other test uses. */
    protected static String newPhone() {
        return String.format("0988%06d", ++phones);
    }

    protected static double gold(long uid) {
        return store().balance(uid)[0];
    }

    /** Opens the main screen's Mine tab and taps the view id of its page; returns the screen that opens, of class type. */
    protected static <T extends Activity> T fromMine(int id, Class<T> type) {
        Fragment mine = openTab(MainActivity.TAB_MINE);
        tap(mine.getView().findViewById(id));
        return next(mine.requireActivity(), type);
    }

    /** Opens the main screen's Mine tab and taps its menu entry titled title; returns the screen that opens. */
    protected static <T extends Activity> T fromMineMenu(int title, Class<T> type) {
        Fragment mine = openTab(MainActivity.TAB_MINE);
        RecyclerView menus = mine.getView().findViewById(R.id.rvMenu);
        waitFor(() -> rows(menus) > 0);
        for (int i = 0; i < rows(menus); i++) {
            if (mine.getString(title).equals(row(menus, i).getTag())) {
                tap(row(menus, i));
            }
        }
        return next(mine.requireActivity(), type);
    }

    /** The withdrawal entry (Mine tab, "withdraw"), once its turnover statement shows. */
    protected static MoneyOutActivity withdrawEntry() {
        MoneyOutActivity a = fromMine(R.id.layWithdrawal, MoneyOutActivity.class);
        waitFor(() -> a.findViewById(R.id.tv_needStatement).getVisibility() == View.VISIBLE);
        return a;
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
        tap(view, 1600);
    }

    /** Taps after a pause of ms (the recall button's throttle asks for 3 s). */
    protected static void tap(View view, long ms) {
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > ms);
        view.performClick();
        waitFor(() -> true);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Text of the last toast, plain or the app's own (CustomToast, text in t_text). */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t != null && t.getView() != null && t.getView().findViewById(R.id.t_text) != null) {
            return text(t.getView(), R.id.t_text);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row view at position: the one on screen, else one the list's adapter binds for it (a grid in a scroll view lays out only its first rows). */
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
}
