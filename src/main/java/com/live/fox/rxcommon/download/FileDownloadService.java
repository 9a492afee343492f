/*
 * Background Android service that owns the list of active downloads and keeps it in step with
 * LitePal rows and the library. Commands arrive either as an event in the start intent's "event"
 * extra or as EventBus events, and each is routed to its handler. Task callbacks come back through
 * downloadCallback, which updates the matching list entry by url, persists task ids and
 * completions, and drops finished entries. Every start command also opens a ten-second window
 * during which a copy of the list is posted on EventBus every 500 ms. onCreate must run first: it
 * creates the list, installs the callback and restores unfinished downloads.
 */
package com.live.fox.rxcommon.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.liulishuo.filedownloader.model.FileDownloadModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class FileDownloadService extends Service {

    /**
     * Synchronized list shared by reference with DownloadManager through setTasks; newly queued
     * entries sit at the front.
     */
    private List<DownLoadFileInfo> downloadList;

    /**
     * Holds restore subscriptions so onDestroy can cancel them.
     */
    private List<Disposable> disposables;

    private Disposable needDownloadDisposable;
    private Disposable progressDisposable;
    /**
     * True while the ten-second progress window is open; the polling loop stops itself once it
     * reads false.
     */
    private boolean progressActive = false;

    private DownloadListener downloadCallback = new DownloadListener() {
        @Override
        public void onStateChanged(DownloadState state) {
            // Entries are matched by url, the tag DownloadTask puts on each task; callbacks for
            // urls no longer listed, such as deleted ones, are ignored.
            int index = indexOfUrl(downloadList, state.url);
            if (index == -1) return;

            DownLoadFileInfo downLoadFileInfo = downloadList.get(index);

            switch (state.status) {
                case -1: // 准备中、等待下载
                    downLoadFileInfo.setStatus(-1);
                    downLoadFileInfo.setTaskId(state.taskId);
                    // The task id is saved to the row so a later restore can look up the library's
                    // saved progress for it.
                    DownLoadFileInfo dbInfo = LitePal.where("url = ?", downLoadFileInfo.getUrl()).findFirst(DownLoadFileInfo.class);
                    if (dbInfo != null) {
                        dbInfo.setTaskId(downLoadFileInfo.getTaskId());
                        dbInfo.update(dbInfo.getId());
                    }
                    Log.e("sq_video", "==========准备下载=============:" + state.url);
                    break;
                case 0: // 开始下载
                    downLoadFileInfo.setStatus(0);
                    downLoadFileInfo.setTaskId(state.taskId);
                    Log.e("sq_video", "==========开始下载=============:" + state.url);
                    break;
                case 1: // 暂停下载
                    downLoadFileInfo.setStatus(1);
                    Log.e("sq_video", "==========暂停下载=============:" + state.url);
                    break;
                case 2: // 下载中
                    downLoadFileInfo.setStatus(2);
                    // Progress is kept only in memory; after a restart the byte counts come from
                    // the library's own database instead.
                    downLoadFileInfo.setSoFarBytes(state.soFarBytes);
                    downLoadFileInfo.setTotalBytes(state.totalBytes);
                    downLoadFileInfo.setSpeed(state.speed);
                    break;
                case 3: // 下载完成
                    downLoadFileInfo.setStatus(3);
                    downLoadFileInfo.setTotalBytes(state.totalBytes);
                    // Marking the row 3 keeps restoreDownloads, which loads only rows with status
                    // != 3, from bringing it back.
                    DownLoadFileInfo dbInfo2 = LitePal.where("url = ?", downLoadFileInfo.getUrl()).findFirst(DownLoadFileInfo.class);
                    if (dbInfo2 != null) {
                        dbInfo2.setStatus(3);
                        dbInfo2.setTotalBytes(downLoadFileInfo.getTotalBytes());
                        dbInfo2.setFilePath(downLoadFileInfo.getFilePath());
                        dbInfo2.save();
                    }
                    // 下载完成从列表中移除
                    if (index < downloadList.size()) {
                        downloadList.remove(index);
                    }
                    Log.e("sq_video", "==========下载完成=============:" + state.url);
                    // Listeners learn that one download finished; the updated list reaches them
                    // through the progress pushes.
                    EventBus.getDefault().post(new DownloadEvent.OneDownloadTaskComplete());
                    break;
                case 4: // 下载出错
                    downLoadFileInfo.setStatus(4);
                    Log.e("sq_video", "==========下载错误=============:" + state.url);
                    break;
            }
        }
    };

    private void handleIntent(Intent intent) {
        // A null intent is ignored entirely, including the progress request at the end.
        if (intent == null) return;
        // Only the first matching event type runs; an unknown type or a missing extra falls
        // through to the progress request.
        DownloadEvent.DownloadCommonEvent downloadCommonEvent = (DownloadEvent.DownloadCommonEvent) intent.getSerializableExtra("event");
        if (downloadCommonEvent != null) {
            if (downloadCommonEvent instanceof DownloadEvent.StartDownloadEvent) {
                start((DownloadEvent.StartDownloadEvent) downloadCommonEvent);
            } else if (downloadCommonEvent instanceof DownloadEvent.PauseOrStartSingeDownloadEvent) {
                pauseOrStartSingeDownloadEvent((DownloadEvent.PauseOrStartSingeDownloadEvent) downloadCommonEvent);
            } else if (downloadCommonEvent instanceof DownloadEvent.StartAll) {
                startAll((DownloadEvent.StartAll) downloadCommonEvent);
            } else if (downloadCommonEvent instanceof DownloadEvent.PauseAll) {
                pauseAll((DownloadEvent.PauseAll) downloadCommonEvent);
            }  else if (downloadCommonEvent instanceof DownloadEvent.Delete) {
                delete((DownloadEvent.Delete) downloadCommonEvent);
            }else if (downloadCommonEvent instanceof DownloadEvent.DeleteAll) {
                deleteAll((DownloadEvent.DeleteAll) downloadCommonEvent);
            }
        }
        // Every start command opens or extends the progress window, so whoever starts the service
        // receives list updates for ten seconds.
        needDownloadList(new DownloadEvent.NeedDownloadList());
    }

    private void startProgressPolling() {
        // Cancels any previous loop so two never post at once.
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
            progressDisposable = null;
        }

        // interval ticks on RxJava's computation scheduler, not the main thread.
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (progressActive) {
                            // Posts a copy so subscribers read a fixed snapshot while callbacks
                            // keep editing the live list.
                            EventBus.getDefault().post(new DownloadEvent.UpdateDownloadProgress(new ArrayList<>(downloadList)));
                        } else {
                            // Polling ends on the first tick after the flag drops, at most 500 ms
                            // after the timer fires.
                            if (progressDisposable != null) {
                                progressDisposable.dispose();
                                progressDisposable = null;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Linear scan returning the first match or -1; each listed entry needs a non-null url, which
     * restoreDownloads ensures for restored rows by deleting empty-url ones.
     */
    public int indexOfUrl(List<DownLoadFileInfo> urlList, String url) {
        for (int i = 0; i < urlList.size(); i++) {
            if (urlList.get(i).getUrl().equals(url)) {
                return i;
            }
        }
        return -1;
    }

    public void clearAll() {
        // Rows are deleted first, then the files, and the list is cleared last because deleteFiles
        // reads it.
        for (DownLoadFileInfo downLoadFileInfo : downloadList) {
            LitePal.deleteAll(DownLoadFileInfo.class, "url = ?", downLoadFileInfo.getUrl());
        }
        DownloadManager.getInstance().deleteFiles(downloadList);
        downloadList.clear();
    }

    public void removeDownload(DownLoadFileInfo downLoadFileInfo) {
        for (DownLoadFileInfo info : downloadList) {
            if (info.getUrl().equals(downLoadFileInfo.getUrl())) {
                // Breaking right after the removal stops the for-each from advancing over a
                // modified list, which would throw ConcurrentModificationException.
                downloadList.remove(info);
                LitePal.deleteAll(DownLoadFileInfo.class, "url = ?", info.getUrl());
                break;
            }
        }
        // Runs even when the entry was not listed, so its file is still cleared.
        DownloadManager.getInstance().deleteFile(downLoadFileInfo);
    }


    public void startDownloads(List<DownLoadFileInfo> neededList) {
        // Runs synchronously on the calling thread; entries whose url is already listed are
        // dropped, so repeated start requests do not duplicate downloads.
        Observable.fromIterable(neededList).filter(new AppendOnlyLinkedArrayList.NonThrowingPredicate<DownLoadFileInfo>() {
            @Override
            public boolean test(DownLoadFileInfo downLoadFileInfo) {
                //不在下载列表中
                return indexOfUrl(downloadList, downLoadFileInfo.getUrl()) == -1;
            }
        }).subscribe(new Observer<DownLoadFileInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DownLoadFileInfo downLoadFileInfo) {
                downLoadFileInfo.setStatus(-1);
                // Same path DownloadTask builds from the directory and file name.
                downLoadFileInfo.setFilePath(DownloadManager.downloadDir + downLoadFileInfo.getFileName());
                Log.e("sq_video", "开始下载：" + downLoadFileInfo.getFileName());
                // Inserting at index 0 lists the newest download first.
                downloadList.add(0, downLoadFileInfo);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Saves every listed entry that has no row for its url, so new entries are
                // persisted once and existing rows are left alone.
                for (DownLoadFileInfo downLoadFileInfo : downloadList) {
                    DownLoadFileInfo dbInfo = LitePal.where("url = ?", downLoadFileInfo.getUrl()).findFirst(DownLoadFileInfo.class);
                    if (dbInfo == null) {
                        downLoadFileInfo.save();
                    }
                }
                // setTasks then starts every non-paused entry, including the ones just added at
                // -1.
                DownloadManager.getInstance().setTasks(downloadList);
            }
        });
    }


    public void restoreDownloads() {
        Observable.create(new ObservableOnSubscribe<DownLoadFileInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownLoadFileInfo> emitter) throws Exception {
                // Runs on the io scheduler; only rows not yet complete are restored.
                List<DownLoadFileInfo> dbDownloadList = LitePal.where("status != ?", "3").find(DownLoadFileInfo.class);
                // Entries already listed are skipped in onNext so a repeated restore does not
                // duplicate them.
                for (int i = 0; i < dbDownloadList.size(); i++) {
                    DownLoadFileInfo downLoadFileInfo = dbDownloadList.get(i);
                    if (TextUtils.isEmpty(downLoadFileInfo.getUrl())) {
                        // Rows with no url are deleted rather than listed, since the list is
                        // searched by url.
                        downLoadFileInfo.delete();
                    } else {
                        emitter.onNext(downLoadFileInfo);
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Observer<DownLoadFileInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can cancel a restore still in progress.
                disposables.add(d);
            }

            @Override
            public void onNext(DownLoadFileInfo downLoadFileInfo) {
                downLoadFileInfo.setStatus(1); //默认都应该是暂停
                // The library's own database, looked up by the saved task id, supplies the last
                // known byte counts; with no record the stored counts stay.
                FileDownloadModel fileDownloadModel = new com.liulishuo.filedownloader.database.SqliteDatabaseImpl().find(downLoadFileInfo.getTaskId());

                if (fileDownloadModel != null) {
                    downLoadFileInfo.setSoFarBytes(fileDownloadModel.getSoFar());
                    downLoadFileInfo.setTotalBytes(fileDownloadModel.getTotal());
                }
                // This runs on an io thread while callbacks may edit the list, so the check and
                // the add happen under the list's lock.
                synchronized (downloadList) {
                    if (indexOfUrl(downloadList, downLoadFileInfo.getUrl()) == -1) {
                        downloadList.add(downLoadFileInfo);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // Restored entries are all paused (1), so this starts none of them; only entries
                // queued meanwhile with another status start.
                DownloadManager.getInstance().setTasks(downloadList);
            }
        });

    }

    /**
     * EventBus delivers these handlers off the main thread; handleIntent also calls them directly
     * from onStartCommand.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void delete(DownloadEvent.Delete downloadCommonEvent) {
        removeDownload(downloadCommonEvent.downLoadFileInfo);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void deleteAll(DownloadEvent.DeleteAll downloadCommonEvent) {
        clearAll();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void needDownloadList(DownloadEvent.NeedDownloadList downloadCommonEvent) {
        // A new request restarts the ten-second timer, so the window ends ten seconds after the
        // latest request: requests at 0 s and 8 s keep pushes going until about 18 s.
        if (needDownloadDisposable != null && !needDownloadDisposable.isDisposed()) {
            needDownloadDisposable.dispose();
            needDownloadDisposable = null;
        }

        // Polling starts only when not already running; an active loop just keeps going under the
        // new timer.
        if (!progressActive) {
            progressActive = true;
            startProgressPolling();
        }

        // 10秒后停止推送进度
        Observable.timer(10, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        needDownloadDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        progressActive = false;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void start(DownloadEvent.StartDownloadEvent downloadCommonEvent) {
        startDownloads(downloadCommonEvent.downLoadFileInfos);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void pauseOrStartSingeDownloadEvent(DownloadEvent.PauseOrStartSingeDownloadEvent downloadCommonEvent) {
        DownloadManager.getInstance().pauseOrResume(downloadCommonEvent.downLoadFileInfo);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void startAll(DownloadEvent.StartAll downloadCommonEvent) {
        // Starts every tracked entry regardless of its status.
        DownloadManager.getInstance().startPendingTasks();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void pauseAll(DownloadEvent.PauseAll downloadCommonEvent) {
        DownloadManager.getInstance().pauseAll();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        // Synchronized so the io-thread restore and the callback and handler threads can share it.
        downloadList = Collections.synchronizedList(new ArrayList<DownLoadFileInfo>());
        disposables = new ArrayList<>();
        // Must precede any task start, since each task captures the listener current when it
        // starts.
        DownloadManager.getInstance().setListener(downloadCallback);
        restoreDownloads();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any restore still reading the database.
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        disposables = null;

        // 释放后台触发器
        if (needDownloadDisposable != null && !needDownloadDisposable.isDisposed()) {
            needDownloadDisposable.dispose();
            needDownloadDisposable = null;
        }
        // Stops the polling loop so it no longer posts once the service is gone.
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
            progressDisposable = null;
        }

        Log.e("leibown", "下载服务被销毁");
    }
}
