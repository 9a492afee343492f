/*
 * Exercises the feedback form, its record list and a record's detail screen against the stub
 * server, reading results back through mine()'s store. The submit test fills the form through the
 * real screens. It uses dialogOf to reach the type and photo dialogs, which the form shows as
 * fragments, and hands the photo picker's result back itself. The records test creates its record
 * with submit, which posts straight through HttpClient. It then adds a reply in the store and
 * refreshes the list, so the screens only have to show the reply and mark it read.
 */
package com.live.fox.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.dialog.ChoosePhotoDialog;
import com.live.fox.ui.mine.activity.feedback.FeedBackActivity;
import com.live.fox.ui.mine.activity.feedback.FeedBackDetailActivity;
import com.live.fox.ui.mine.activity.feedback.FeedBackRecordActivity;
import com.live.fox.ui.mine.activity.feedback.FeedbackTypeDialog;
import com.live.fox.ui.mine.activity.feedback.PreviewImageActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Feedback: submitting with a photo, the records with their red dots, one record with its reply. */
public class FeedbackTest extends MineTestBase {

    private static Dialog dialogOf(FeedBackActivity form, Class<?> type) {
        // Runs pending transactions first, so a dialog fragment shown just before this call is
        // already in the fragment list.
        form.getSupportFragmentManager().executePendingTransactions();
        for (androidx.fragment.app.Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return ((DialogFragment) f).getDialog();
            }
        }
        // Reached when no fragment of the type is present, for example when the tap did not open
        // its dialog.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** From the Mine tab's menu, a type, text and an uploaded photo are sent; the record keeps them and the form closes. Without a type nothing is sent. */
    @Test
    public void submitFeedbackWithPhoto() throws IOException {
        long me = newUser("Reporter", 0);
        // The count taken before any submit lets the test show that a submit without a type adds
        // no record.
        int before = mine().feedbackCount();
        FeedBackActivity form = fromMineMenu(R.id.rvMenu2, R.string.feedback, FeedBackActivity.class);
        ((EditText) form.findViewById(R.id.etContent)).setText("Gift did not arrive");
        tap(form.findViewById(R.id.tvSubmit));
        assertEquals(before, mine().feedbackCount());

        tap(form.findViewById(R.id.layChooseType));
        RecyclerView types = dialogOf(form, FeedbackTypeDialog.class).findViewById(R.id.rv);
        // The types load from the server; waits for all three rows, then picks the second, shown
        // as "Live room".
        waitFor(() -> count(types) == 3);
        row(types, 1).performClick();
        assertEquals("Live room", text(form.getWindow().getDecorView(), R.id.tvType));
        // For this type the order field stays hidden.
        assertEquals(View.GONE, form.findViewById(R.id.layOrder).getVisibility());

        // The photo path needs camera and storage permissions granted before the photo dialog can
        // lead to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView images = form.findViewById(R.id.rvImg);
        row(images, 0).performClick();
        dialogOf(form, ChoosePhotoDialog.class).findViewById(R.id.tvAlbum).performClick();
        Intent picker = next(form, PictureSelectorActivity.class);
        // Hands the picker's result back as if the user had chosen one photo; the counter then
        // reads "1/3", one of three slots.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(photo()))));
        waitFor(() -> "1/3".equals(text(form.getWindow().getDecorView(), R.id.tvImgNum)));

        tap(form.findViewById(R.id.tvSubmit));
        waitFor(form::isFinishing);
        // Reads the record whose id equals the new count, which is the newest one when ids run
        // upward from 1.
        Map<String, Object> record = mine().feedback(mine().feedbackCount());
        assertEquals(me, ((Number) record.get("uid")).longValue());
        assertEquals("Gift did not arrive", record.get("content"));
        String photos = (String) record.get("photoAlbum");
        // The uploaded photo's address lies under the server's "/fox/" path, and the list ends
        // with a comma.
        assertTrue(photos, photos.startsWith(server().baseUrl() + "/fox/") && photos.endsWith(","));
    }

    /** The form's records (Mine tab, feedback) show a red dot for an unread reply; opening it shows the reply and marks it read; a photo opens large. */
    @Test
    public void recordsShowReplyAndMarkRead() throws IOException {
        newUser("Asker", 0);
        FeedBackActivity form = fromMineMenu(R.id.rvMenu2, R.string.feedback, FeedBackActivity.class);
        tap(form.findViewById(R.id.tvRight));
        FeedBackRecordActivity records = open(FeedBackRecordActivity.class, next(form, FeedBackRecordActivity.class));
        // Submitted after the records screen is already open, so the list only shows it after the
        // refresh below.
        int id = submit("Cannot withdraw", server().baseUrl() + "/fox/a.png,");
        mine().reply(id, "Support", "Please try again", System.currentTimeMillis());
        records.onRefresh(null);
        RecyclerView list = records.findViewById(R.id.refresh_recycler_view);
        waitFor(() -> count(list) == 1);
        // A reply not yet read shows the red dot on its row.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.vRed).getVisibility());

        row(list, 0).performClick();
        FeedBackDetailActivity detail = open(FeedBackDetailActivity.class, next(records, FeedBackDetailActivity.class));
        assertEquals("Please try again", text(detail.getWindow().getDecorView(), R.id.tvServiceContent));
        // Opening the detail marks the reply read on the server (status 2), and the dot then
        // hides.
        waitFor(() -> ((Number) mine().feedback(id).get("status")).intValue() == 2);
        waitFor(() -> detail.findViewById(R.id.vRed).getVisibility() == View.GONE);
        RecyclerView photos = detail.findViewById(R.id.rvUser);
        row(photos, 0).performClick();
        next(detail, PreviewImageActivity.class);
    }

    /** Sends feedback of type "Live room" through the app's call; returns its id. */
    private static int submit(String content, String photos) {
        java.util.HashMap<String, Object> params = com.live.fox.api2.RequestParams.getBaseParams();
        // Type id 2 is the type this helper treats as "Live room".
        params.put("typeId", 2);
        params.put("content", content);
        params.put("photoAlbum", photos);
        // A one-slot array lets the anonymous callback write its answer; null means no answer yet.
        Integer[] id = {null};
        com.live.fox.api2.HttpClient.getInstance().submitFeedback(params, new com.live.fox.common.ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                // On success the data is parsed as the new id; a failure stores the code negated,
                // so an error code of 3 becomes -3 and fails the check below.
                id[0] = code == 0 ? Integer.valueOf(data) : -code;
            }
        });
        waitFor(() -> id[0] != null);
        assertTrue(id[0] > 0);
        return id[0];
    }
}
