/*
 * Checks that the mine screens refuse bad input and enforce noble and feedback rules, using a
 * fresh signed-in account per test from MineTestBase. Each test acts through real views under
 * Robolectric, then reads the stub server's store to prove a refused action changed nothing there.
 * The code helper turns an asynchronous HttpClient call into a plain return value for direct
 * server checks.
 */
package com.live.fox.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.ui.mine.activity.EditSexActivity;
import com.live.fox.ui.mine.activity.EditorNameActivity;
import com.live.fox.ui.mine.activity.feedback.FeedBackActivity;
import com.live.fox.ui.mine.activity.feedback.FeedbackTypeDialog;
import com.live.fox.ui.mine.activity.noble.MyNobleActivity;

import java.util.function.Consumer;

import org.junit.Test;

/** The rules the mine screens rest on: profile checks, noble grades and feedback orders. */
public class MineRulesTest extends MineTestBase {

    /** Runs one app call and returns the answer's code. */
    private static int code(Consumer<ResultCallback<String>> call) {
        // Integer.MIN_VALUE marks "no answer yet"; the one-element array lets the anonymous
        // callback write the code back, as captured locals must be effectively final.
        int[] code = {Integer.MIN_VALUE};
        call.accept(new ResultCallback<String>() {
            @Override
            public void onResult(int c, String msg, String data) {
                code[0] = c;
            }
        });
        // Blocks until onResult has run, so the returned value is the server's code and never the
        // marker.
        waitFor(() -> code[0] != Integer.MIN_VALUE);
        return code[0];
    }

    /** A nickname over 10 characters never leaves the phone; saving sex without a pick is refused and keeps the screen. */
    @Test
    public void profileEditsAreChecked() {
        long me = newUser("Keeper", 0);
        EditorNameActivity name = open(EditorNameActivity.class, new Intent().putExtra("name", "Keeper"));
        ((EditText) name.findViewById(R.id.nick_editor)).setText("Far Too Long Name");
        // The header's right text is the save action; "Far Too Long Name" has 17 characters, past
        // the 10 allowed.
        name.findViewById(R.id.tv_head_right).performClick();
        assertFalse(name.isFinishing());
        // The store still holds the old nickname, so no request reached the server.
        assertEquals("Keeper", store().user(me).get("nickname"));

        // Clearing sex on the server and signing in again makes the locally saved user carry sex 0
        // as well.
        store().setUserField(me, "sex", 0);
        signIn("token-" + me);
        EditSexActivity sex = open(EditSexActivity.class, new Intent());
        // Saves without tapping either choice.
        sex.getRightText().performClick();
        // A refused save shows nothing to wait for, so a fixed 500 ms pause gives any stray
        // request time to reach the store before the checks.
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 500);
        assertFalse(sex.isFinishing());
        assertEquals(0, ((Number) store().user(me).get("sex")).intValue());
    }

    /** Grades: a lower grade than the one held is refused, the daily reward pays once, hiding needs the grade. */
    @Test
    public void nobleGradeRules() {
        long me = newUser("Baron", 10000);
        MinePageTest.buyNoble(2);
        // Asking for grade 1 while grade 2 is held answers code 1.
        assertEquals(1, code(cb -> HttpClient.getInstance().buyNoble(1, cb)));
        // 10000 minus the 3000 spent on grade 2 leaves 7000, so the refused call took nothing.
        assertEquals(7000, gold(me), 0);
        MyNobleActivity mine = open(MyNobleActivity.class, new Intent());
        // The end-date line appears once the noble data has loaded; tapping earlier could act on
        // an empty screen.
        waitFor(() -> text(mine.getWindow().getDecorView(), R.id.tvDate).startsWith(mine.getString(R.string.endTime)));
        for (int i = 0; i < 2; i++) {
            mine.findViewById(R.id.tvFee).performClick();
            lastDialog().findViewById(R.id.btn_2).performClick();
        }
        // 7020 is 7000 plus one reward of 20: the second claim paid nothing.
        waitFor(() -> gold(me) == 7020);
        mine.findViewById(R.id.rtvJf).performClick();
        // Grade 2 may not hide, so roomHide stays 0 after the tap.
        assertEquals(0L, ((Number) mine().noble(me).get("roomHide")).longValue());
        assertEquals(7020, gold(me), 0);
    }

    /** A type that needs an order shows the order row, and without an order nothing is sent. */
    @Test
    public void feedbackNeedsOrderForRechargeType() {
        newUser("Payer", 0);
        // A count taken before, so the final check is relative to feedback left by earlier tests.
        int before = mine().feedbackCount();
        FeedBackActivity form = open(FeedBackActivity.class, new Intent());
        tap(form.findViewById(R.id.layChooseType));
        // Commits the dialog fragment now so it can be found in the fragment list.
        form.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FeedbackTypeDialog).findFirst().get();
        RecyclerView types = dialog.getDialog().findViewById(R.id.rv);
        // Waits until the three feedback types have loaded into the dialog's list.
        waitFor(() -> count(types) == 3);
        row(types, 0).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.layOrder).getVisibility());
        ((EditText) form.findViewById(R.id.etContent)).setText("Paid but no coins");
        // Submits with content but an empty order field.
        tap(form.findViewById(R.id.tvSubmit));
        assertFalse(form.isFinishing());
        assertEquals(before, mine().feedbackCount());
    }
}
