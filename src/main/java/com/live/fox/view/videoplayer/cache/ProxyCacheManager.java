package com.live.fox.view.videoplayer.cache;

import android.content.Context;

import com.live.fox.utils.EncryptUtils;
import com.live.fox.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Preloads the videos of the feed pages next to the one playing into the app cache
 * (video-cache/, one file per URL). getProxyUrl returns the cached file once it is complete,
 * else the network URL. Downloads pause while the pager is being dragged (onPageScroll) and
 * resume, for the pages ahead in the scroll direction, when it settles (onPageIdle).
 */
public final class ProxyCacheManager {

    static final String DIR = "video-cache";
    /** Pages ahead of the current one that are preloaded. */
    private static final int PRELOAD_AHEAD = 2;
    /** Videos larger than this are not cached. */
    private static final long MAX_BYTES = 50L * 1024 * 1024;

    private static ProxyCacheManager instance;

    private final File dir;
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean paused;
    private int currentPosition;

    private ProxyCacheManager(Context context) {
        dir = new File(context.getApplicationContext().getCacheDir(), DIR);
    }

    public static synchronized ProxyCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProxyCacheManager(context);
        }
        return instance;
    }

    public static ProxyCacheManager get(Context context) {
        return getInstance(context);
    }

    /** The cached file when the whole video is there, otherwise url itself. */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        return file.exists() ? file.getAbsolutePath() : url;
    }

    /** Registers the video of page position; it downloads unless preloading is paused. */
    public synchronized void addPreloadTask(String url, int position) {
        if (url == null || tasks.containsKey(url) || cacheFile(url).exists()) {
            return;
        }
        Task task = new Task(url, position);
        tasks.put(url, task);
        if (!paused) {
            executor.execute(task);
        }
    }

    public synchronized void removePreloadTask(String url) {
        Task task = tasks.remove(url);
        if (task != null) {
            task.cancelled = true;
        }
    }

    /** The pager is moving: running downloads stop and are retried later. */
    public synchronized void onPageScroll(int position, boolean backward) {
        paused = true;
        currentPosition = position;
        for (Task task : tasks.values()) {
            task.cancelled = true;
        }
    }

    /** The pager settled: download the pages ahead in the scroll direction. */
    public synchronized void onPageIdle(int position, boolean backward) {
        paused = false;
        currentPosition = position;
        for (Map.Entry<String, Task> e : tasks.entrySet()) {
            Task old = e.getValue();
            int distance = backward ? currentPosition - old.position : old.position - currentPosition;
            if (distance >= 1 && distance <= PRELOAD_AHEAD && !cacheFile(old.url).exists()) {
                Task task = new Task(old.url, old.position);
                e.setValue(task);
                executor.execute(task);
            }
        }
    }

    /** Stops all downloads; the next getInstance makes a new manager. */
    public void release() {
        synchronized (this) {
            for (Task task : tasks.values()) {
                task.cancelled = true;
            }
            tasks.clear();
        }
        executor.shutdownNow();
        synchronized (ProxyCacheManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private File cacheFile(String url) {
        return new File(dir, EncryptUtils.encrypt(url) + ".mp4");
    }

    /** Downloads one video to a temporary file and renames it when complete. */
    private final class Task implements Runnable {
        final String url;
        final int position;
        volatile boolean cancelled;

        Task(String url, int position) {
            this.url = url;
            this.position = position;
        }

        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            File target = cacheFile(url);
            File tmp = new File(dir, target.getName() + ".tmp");
            HttpURLConnection conn = null;
            try {
                if (!dir.exists() && !dir.mkdirs()) {
                    return;
                }
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(15000);
                long length = conn.getContentLengthLong();
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK || length > MAX_BYTES) {
                    return;
                }
                long total = 0;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        if (cancelled || (total += n) > MAX_BYTES) {
                            break;
                        }
                        out.write(buf, 0, n);
                    }
                }
                if (!cancelled && total <= MAX_BYTES && (length < 0 || total == length)) {
                    tmp.renameTo(target);
                }
            } catch (IOException e) {
                LogUtils.log("ProxyCacheManager", "preload failed: " + e.getMessage());
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                if (tmp.exists()) {
                    tmp.delete();
                }
            }
        }
    }
}
