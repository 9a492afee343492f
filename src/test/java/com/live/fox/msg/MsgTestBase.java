package com.live.fox.msg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.AppTestBase;
import com.live.fox.cache.DataCache;
import com.live.fox.livelist.LiveListRepository;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Helpers of the messages / ranking / search / web tests. */
public abstract class MsgTestBase extends AppTestBase {

    /** Loads the live list into the cache, as the app's start does before these screens open. */
    protected static void loadLiveList() {
        LiveListRepository.loadLiveList(null, null);
        waitFor(() -> DataCache.getLiveListV2().getListDataVos() != null
                && !DataCache.getLiveListV2().getListDataVos().isEmpty());
    }

    /** Posts a JSON body to the server as the user of token (another user's side); returns the answer. */
    protected static String post(String token, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The row view at position, after a layout pass. */
    protected static View row(RecyclerView list, int position) {
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view under root showing exactly this text. */
    protected static View byText(View root, String text) {
        if (root instanceof android.widget.TextView
                && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps after the pause the app's click throttle asks between two taps (1.5 s). */
    protected static void tap(View view) {
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 1600);
        view.performClick();
    }
}
