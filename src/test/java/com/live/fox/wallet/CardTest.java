/*
 * Covers binding a bank card and a USDT address with SMS codes, switching the withdrawal card and
 * resetting the cash password. Each flow is reached through withdrawScreen(), which opens card
 * withdrawal from the withdrawal entry. Codes are read from the stub store through requestCode().
 * Results are checked with list() and direct HttpClient calls, which read bound cards from the
 * server rather than from screens.
 */
package com.live.fox.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.BankCardDialog;
import com.live.fox.entity.BankInfo;
import com.live.fox.ui.mine.activity.moneyout.BindCardActivity;
import com.live.fox.ui.mine.activity.moneyout.BindUsdtActivity;
import com.live.fox.ui.mine.activity.moneyout.BindUsdtForgetPassActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutToCardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Binding a bank card and a USDT address with an SMS code, and resetting the cash password. */
public class CardTest extends WalletTestBase {

    private MoneyOutToCardActivity withdrawScreen() {
        MoneyOutActivity entry = withdrawEntry();
        tap(entry.findViewById(R.id.tv_moneyout));
        MoneyOutToCardActivity w = next(entry, MoneyOutToCardActivity.class);
        // Either layout may appear: a user with no card gets the bind prompt, and one with a card
        // gets the card layout.
        waitFor(() -> w.findViewById(R.id.layout_bindcard).getVisibility() == View.VISIBLE
                || w.findViewById(R.id.layout_card).getVisibility() == View.VISIBLE);
        return w;
    }

    /** Taps "get code" and waits for the SMS the server sent to phone. */
    private static String requestCode(android.app.Activity a, String phone) {
        // Clearing the stored code first means the wait below passes only on a code sent by this
        // tap, not on one left over for the same phone.
        store().saveSmsCode(phone, null);
        tap(a.findViewById(R.id.tvGetCode));
        waitFor(() -> store().smsCode(phone) != null);
        return store().smsCode(phone);
    }

    private static List<BankInfo> list(boolean usdt) {
        // A one-slot array lets the anonymous callback hand back its data, because it can capture
        // only effectively final locals.
        Object[] out = new Object[1];
        ResultCallback<List<BankInfo>> cb = new ResultCallback<List<BankInfo>>() {
            @Override
            public void onResult(int code, String msg, List<BankInfo> data) {
                // code and msg are ignored, so an answer with null data keeps out[0] null and the
                // wait below never passes.
                out[0] = data;
            }
        };
        if (usdt) {
            HttpClient.getInstance().getUsdtList(cb);
        } else {
            HttpClient.getInstance().getBankCardList(cb);
        }
        waitFor(() -> out[0] != null);
        // The cast is unchecked because the slot holds Object, and the callback only ever stores a
        // List<BankInfo>.
        @SuppressWarnings("unchecked") List<BankInfo> l = (List<BankInfo>) out[0];
        return l;
    }

    /** From the withdrawal screen the user binds a card; a wrong code binds nothing. */
    @Test
    public void bindCardWithSmsCode() {
        String phone = newPhone();
        newUser(0, phone);
        MoneyOutToCardActivity w = withdrawScreen();
        tap(w.findViewById(R.id.layout_bindcard));
        BindCardActivity b = next(w, BindCardActivity.class);
        assertEquals(phone, text(b.getWindow().getDecorView(), R.id.tvUser));
        type(b, R.id.etName, "Le Van C");
        type(b, R.id.etBank, "Techcombank");
        type(b, R.id.etCard, "190300004444");
        String code = requestCode(b, phone);
        type(b, R.id.etPass, "112233");
        // The typed code always differs from the real one: "111111" when the real code is
        // "000000", otherwise "000000".
        type(b, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        tap(b.findViewById(R.id.submit));
        waitFor(() -> "wrong verification code".equals(toast()));
        // After the rejected code, the server's card list must still be empty.
        assertTrue(list(false).isEmpty());

        // The real code is typed on the same screen, so the failed attempt must leave the form
        // usable for a retry.
        type(b, R.id.etCode, code);
        tap(b.findViewById(R.id.submit));
        waitFor(b::isFinishing);
        // Index 0 holds the only card bound in this test.
        BankInfo card = list(false).get(0);
        assertEquals("190300004444", card.getCardNo());
        assertEquals("Techcombank", card.getBankName());
    }

    /** The card sheet sends withdrawals to the tapped card, also when the user closes the sheet before the answer. */
    @Test
    public void switchCardThenCloseTheSheet() {
        String phone = newPhone();
        newUser(0, phone);
        bindCard(phone, "9704000011112222");
        bindCard(phone, "9704000033334444");
        MoneyOutToCardActivity w = withdrawScreen();
        tap(w.findViewById(R.id.layout_card));
        // The sheet is added under an empty tag, so it is looked up by "".
        waitFor(() -> w.getSupportFragmentManager().findFragmentByTag("") instanceof BankCardDialog);
        BankCardDialog sheet = (BankCardDialog) w.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView cards = sheet.getView().findViewById(R.id.rv_);
        waitFor(() -> cards.getAdapter().getItemCount() == 2);
        synchronized (wallet()) { // the server answers the switch once the sheet is closed
            row(cards, 0).performClick();
            sheet.getDialog().cancel();
            // Idling the main looper inside the block processes the row click and the cancel
            // before the block is left.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Wall-clock time is polled because no view is left open to watch once the sheet is gone.
        long closed = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - closed > 1000); // the switch's answer arrives
        // Row 0 is the first bound card, and it must stay selected even though its answer came
        // after the sheet closed.
        assertEquals("9704000011112222", bankInfo().getCardNo());
    }

    /** Rule: a card number must have 10 to 19 digits; nothing is sent otherwise. */
    @Test
    public void shortCardNumberIsRejected() {
        String phone = newPhone();
        newUser(0, phone);
        MoneyOutToCardActivity w = withdrawScreen();
        tap(w.findViewById(R.id.layout_bindcard));
        BindCardActivity b = next(w, BindCardActivity.class);
        type(b, R.id.etName, "Le Van D");
        type(b, R.id.etBank, "Techcombank");
        // "12345" has 5 digits, below the 10 the rule requires, so the screen refuses the form
        // before sending anything.
        type(b, R.id.etCard, "12345");
        type(b, R.id.etCode, "123456");
        type(b, R.id.etPass, "112233");
        tap(b.findViewById(R.id.submit));
        // The toast is checked with no wait, which shows the refusal happens on the screen at
        // once, before any request.
        assertEquals(b.getString(R.string.wallet_card_number), ShadowToast.getTextOfLatestToast());
        assertTrue(list(false).isEmpty());
    }

    /** Bind a USDT address from the USDT tab, then reset the cash password; only the new one works. */
    @Test
    public void bindUsdtAndResetPassword() {
        String phone = newPhone();
        newUser(100, phone);
        bindCard(phone, "9704000055556666");
        MoneyOutToCardActivity w = withdrawScreen();
        tap(w.findViewById(R.id.llUsdt));
        waitFor(() -> w.findViewById(R.id.layout_bindusdt).getVisibility() == View.VISIBLE);
        tap(w.findViewById(R.id.layout_bindusdt));
        BindUsdtActivity u = next(w, BindUsdtActivity.class);
        String code = requestCode(u, phone);
        // 20 s after the SMS the voice-code offer appears; its notice carries its title
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        tap(u.findViewById(R.id.tvVoice));
        // The latest dialog is the voice-code notice opened by the tap, checked by its title.
        Dialog voice = ShadowDialog.getLatestDialog();
        assertEquals(u.getString(R.string.voice_code), ((TextView) voice.findViewById(R.id.tvPromptTitle)).getText().toString());
        voice.dismiss();
        type(u, R.id.etCode, code);
        type(u, R.id.etAccount, "TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE");
        type(u, R.id.etPass, "123456");
        tap(u.findViewById(R.id.submit));
        waitFor(u::isFinishing);
        // The USDT address is returned in the card-number field of BankInfo.
        assertEquals("TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE", list(true).get(0).getCardNo());

        // The withdrawal screen is still open beneath the finished bind screen, and its forget
        // link starts the reset.
        tap(w.findViewById(R.id.tvUforget));
        BindUsdtForgetPassActivity f = next(w, BindUsdtForgetPassActivity.class);
        // A fresh code is requested because the code used for the bind was spent by that request.
        code = requestCode(f, phone);
        type(f, R.id.etCode, code);
        type(f, R.id.etPassone, "654321");
        type(f, R.id.etPasstwo, "654321");
        tap(f.findViewById(R.id.submit));
        waitFor(f::isFinishing);
        long usdtId = list(true).get(0).getCardId();
        // call() returns an array holding the result code at index 0 and the message at index 1,
        // so the old password must give this message.
        assertEquals("wrong cash password", call(cb -> HttpClient.getInstance().withdraw(usdtId, 2, 10, "0.00", "123456", 1, cb))[1]);
        // With the new password the same withdrawal must return code 0.
        assertEquals(0, call(cb -> HttpClient.getInstance().withdraw(usdtId, 2, 10, "0.00", "654321", 1, cb))[0]);
        assertNull(store().smsCode(phone)); // each code is spent by the request it authorised
        assertNotNull(w);
    }
}
