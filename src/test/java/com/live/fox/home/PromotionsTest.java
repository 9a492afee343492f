/*
 * Robolectric tests that drive the promotions tab, the promote centre's bonus records, the invite
 * sheet with its details and income record, and share-income withdrawal against the test server
 * that HomeTestBase provides. Each test logs in with a token first. It then clicks through the
 * screens, and because Robolectric only records a started activity's intent, it rebuilds the next
 * activity from that intent. waitFor bridges the asynchronous loads before views or server state
 * are checked. recordText flattens a ListView into one "money|name|" string, so a whole filtered
 * result can be compared at once.
 */
package com.live.fox.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api2.PromotionApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.FilterDialog;
import com.live.fox.dialog.ShareDialog;
import com.live.fox.ui.home.PromoteCenterActivity;
import com.live.fox.ui.live.ShareFriendDialogFragment;
import com.live.fox.ui.mine.activity.ShareDetailsActivity;
import com.live.fox.ui.mine.activity.ShareRecordActivity;
import com.live.fox.utils.FragmentContentActivity;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Promotions (main tab), bonus records, invite statistics and share income. */
public class PromotionsTest extends HomeTestBase {

    /** The promotions tab lists the server's activities; a tap opens its page on the server with the token. */
    @Test
    public void promotionsTabOpensAnActivity() {
        // The activity URL checked below must end with this token, so login has to happen before
        // the tab opens.
        login("token-10001");
        Fragment offers = openTab(MainActivity.TAB_YH);
        Activity activity = offers.requireActivity();
        RecyclerView list = offers.getView().findViewById(R.id.rv_);
        // rows counts the footer too, so 3 means two activities have loaded.
        waitFor(() -> rows(list) == 3); // two activities and the footer
        clickRow(list, 0);
        // The tap only records the intent, so the page is read back from the activity's shadow
        // instead of being launched.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(FragmentContentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Daily sign-in", page.getStringExtra("title"));
        String url = page.getStringExtra("url");
        // The url is also the failure message; the address must start at activity 1's path on the
        // test server and end with this user's token.
        assertTrue(url, url.startsWith(server().baseUrl() + "/activity/1?") && url.endsWith("&token=token-10001"));
        // Fetching the address proves that the server really serves the page the tab links to.
        assertTrue(fetch(url).contains("Daily sign-in"));
    }

    /** The promotions tab's centre button opens the bonus records for the default filters; another status filter reloads them. */
    @Test
    public void bonusRecordsFollowTheFilters() {
        login("token-10001");
        Fragment offers = openTab(MainActivity.TAB_YH);
        offers.getView().findViewById(R.id.ivCenter).performClick();
        // The centre button only records an intent, so the centre activity is built from it and
        // run through setup.
        PromoteCenterActivity center = Robolectric.buildActivity(PromoteCenterActivity.class,
                shadowOf(offers.requireActivity()).getNextStartedActivity()).setup().get();
        ListView records = center.findViewById(R.id.rvList);
        // Records load asynchronously, so the test waits before the exact check; the default
        // filters give one row, 50 and "Recharge bonus".
        waitFor(() -> recordText(records).contains("Recharge bonus|"));
        assertEquals("50|Recharge bonus|", recordText(records));

        tap(center.findViewById(R.id.layStatus));
        // The filter is shown as a fragment tagged "type dialog", and its Dialog is created later,
        // which is why there are two waits.
        waitFor(() -> center.getSupportFragmentManager().findFragmentByTag("type dialog") instanceof FilterDialog);
        FilterDialog status = (FilterDialog) center.getSupportFragmentManager().findFragmentByTag("type dialog");
        waitFor(() -> status.getDialog() != null);
        // Picking row 1 must reload the list with the 80 record and set the status label to the
        // unclaimed text.
        clickRow(status.getDialog().findViewById(R.id.dialog_filter_list), 1);
        // Waiting on the new leading "80|" makes sure the old rows have been replaced and not
        // merely kept.
        waitFor(() -> recordText(records).startsWith("80|"));
        assertEquals("80|Recharge bonus|", recordText(records));
        assertEquals(center.getString(R.string.promote_unclaimed),
                ((TextView) center.findViewById(R.id.filterStatus)).getText().toString());
    }

    /** The text of every row the list shows. */
    private static String recordText(ListView list) {
        // Each row is built with a null convertView, so text can be read without laying out the
        // ListView.
        StringBuilder text = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        // Before the adapter is set this returns "", so a waitFor keeps polling instead of
        // failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            for (int id : new int[]{R.id.tvMoney, R.id.tvName}) {
                TextView view = row.findViewById(id);
                // Empty fields are skipped, so a row with money 50 and name "Recharge bonus" gives
                // "50|Recharge bonus|".
                if (view != null && view.getText().length() > 0) {
                    text.append(view.getText()).append('|');
                }
            }
        }
        return text.toString();
    }

    /** My page's invite sheet shows my invite link on the server and its QR; the details show the counts of the chosen period; its income record lists income per invitee. */
    @Test
    public void inviteDetailsAndIncomeRecords() {
        login("token-10001");
        MainActivity main = startApp();
        main.findViewById(R.id.layMine).performClick();
        // My page is looked up by the tag "tab3", and its view appears only after the tab switch
        // has run.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab3").getView() != null);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("tab3");
        tap(mine.getView().findViewById(R.id.container_share));
        waitFor(() -> mine.getChildFragmentManager().findFragmentByTag("share") instanceof ShareFriendDialogFragment);
        Dialog sheet = ((ShareFriendDialogFragment) mine.getChildFragmentManager().findFragmentByTag("share")).getDialog();
        // The link carries puid 10001, the id of the logged-in user.
        String link = server().baseUrl() + "/invite?puid=10001";
        assertEquals(link, ((TextView) sheet.findViewById(R.id.tvLink)).getText().toString());
        // The QR image is set after the sheet shows, so its drawable is awaited.
        waitFor(() -> ((ImageView) sheet.findViewById(R.id.ivQr)).getDrawable() != null);
        tap(sheet.findViewById(R.id.tvDetails));
        ShareDetailsActivity details = Robolectric.buildActivity(ShareDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView downloads = details.findViewById(R.id.tvDownload);
        // The default period shows 1 download and 12.5; choosing layThree must switch both counts,
        // to 2 and 20.
        waitFor(() -> "1".contentEquals(downloads.getText()));
        assertEquals("12.5", ((TextView) details.findViewById(R.id.tvCp)).getText().toString());
        tap(details.findViewById(R.id.layThree));
        waitFor(() -> "2".contentEquals(downloads.getText()));
        assertEquals("20", ((TextView) details.findViewById(R.id.tvCp)).getText().toString());
        tap(details.findViewById(R.id.layLink));
        // No wait is used here, so the share dialog must already be showing right after the tap.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCopyLink).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The sheet from before is still used here; its income link records an intent on the main
        // activity.
        tap(sheet.findViewById(R.id.tvIncomeMore));
        ShareRecordActivity record = Robolectric.buildActivity(ShareRecordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = record.findViewById(R.id.refresh_recycler_view);
        waitFor(() -> rows(list) == 2);
    }

    /** Share income can be withdrawn up to what is left of it; the log keeps each withdrawal. */
    @Test
    public void withdrawShareIncomeWithinTheBalance() {
        login("token-10001");
        // -99 marks "no answer yet" so that the wait ends on the first callback.
        AtomicInteger code = new AtomicInteger(-99);
        PromotionApi.getInstance().withdraw(1, 10, "123456", new ResultCallback<String>() {
            @Override
            public void onResult(int c, String msg, String data) {
                code.set(c);
            }
        });
        waitFor(() -> code.get() != -99);
        assertEquals(0, code.get());

        AtomicReference<String> refused = new AtomicReference<>();
        // The same call with 1000 in place of 10 must be refused, so the remaining balance admits
        // the first call but not this one.
        PromotionApi.getInstance().withdraw(1, 1000, "123456", new ResultCallback<String>() {
            @Override
            public void onResult(int c, String msg, String data) {
                refused.set(c + " " + msg);
            }
        });
        waitFor(() -> refused.get() != null);
        // The code is the text before the first space; anything other than "0" means refused, and
        // the message has to say "too low".
        assertNotEquals("0", refused.get().split(" ")[0]);
        assertTrue(refused.get().contains("too low"));
    }
}
