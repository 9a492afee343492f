/*
 * Keeps local copies of two remote JSON manifests and, by comparing the per-section versions in a
 * freshly downloaded copy with the copy stored before it, refreshes cached lists or fetches the
 * listed pictures into folders under picDir. The first manifest goes through loadRsvConfig1 into
 * checkVersions, which reloads ads, activities, games, chips and quick comments through
 * AdvertRepository or Retrofit into DataCache. The second goes through loadRsvConfig2 or
 * syncRsvConfig2 into the downloadChangedPics methods, which pass each picture entry to
 * downloadBeanPic and then to ensureDirAndDownload. The stored manifest text is read into
 * cachedRsvJson1/2 before the download overwrites the same file, so each comparison is old text
 * against new file. Downloads run on plain threads started per file, and the single instance comes
 * from a lazily loaded holder class.
 */
package com.live.fox.svga;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.google.gson.Gson;
import com.live.fox.AppState;
import com.live.fox.api2.AdvertRepository;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Advert;
import com.live.fox.entity.FileJsonEntity;
import com.live.fox.entity.GameColumn;
import com.live.fox.entity.HongdongBean;
import com.live.fox.entity.QuickCommentEntity;
import com.live.fox.entity.RsvImgEntity;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.message.EmptyMessageD;
import com.live.fox.message.IntMessage;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.FileUtils;
import com.live.fox.utils.FileUtils2;
import com.live.fox.utils.GsonUtils;
import com.live.fox.utils.HttpsHelper;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PicDownloadManager {

    /**
     * Text of the first manifest as it was on disk before the latest download. An empty string
     * means no earlier copy existed, and checkVersions then reloads every list.
     */
    String cachedRsvJson1;
    /**
     * Text of the second manifest as it was on disk before the latest download. loadRsvConfig2 and
     * syncRsvConfig2 write it, and the three downloadChangedPics methods read it; an empty value
     * sends them to their download-everything branch.
     */
    String cachedRsvJson2;
    private PicDownloadManager() {
        ConcurrentHashMap<String, Boolean> stringBooleanConcurrentHashMap = new ConcurrentHashMap<>();
        // Ends with a slash, so later code appends "type/..." to it directly. It is also the base
        // directory that isInsidePicDir checks target paths against.
        picDir = AppState.storageDir + ".pic/";
        cachedRsvJson1 = "";
        cachedRsvJson2 = "";
        // Cache limit in bytes, one eighth of the heap ceiling; for example, a 268435456-byte heap
        // gives 33554432.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);

        new LruCache<String, AnimationDrawable>(maxMemory) {
            @Override
            protected int sizeOf(String key, AnimationDrawable animationDrawable) {
                // Weighs an entry as the sum of getByteCount over all its frames, so the limit
                // above is measured in bytes. Each frame must be a BitmapDrawable, or the cast
                // throws ClassCastException.
                int size = 0;
                for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                    size = size + ((BitmapDrawable) (animationDrawable.getFrame(i))).getBitmap().getByteCount();
                }
                return size;
            }
        };

    }
    /**
     * The holder class is initialised only on the first getInstance call. JVM class initialisation
     * runs the constructor exactly once, even when several threads call getInstance at the same
     * time.
     */
    private static class InstanceHolder{
        private static final PicDownloadManager instance = new PicDownloadManager();
    }
    public static PicDownloadManager getInstance(){
        return InstanceHolder.instance;
    }

    public interface ImgDownCompleteListener {

    }

    public void setOnImgDownCompleteListener(ImgDownCompleteListener listener) {

    }


    private String picDir;

    /**
     * Deletes depth-first: it removes the plain files, recurses into subfolders, then deletes dir
     * itself once it is empty. It returns silently for null, missing or non-directory input, and
     * any exception ends the removal at that point without any report.
     */
    public static void deleteDir(File dir) {
        try {
            if (dir == null || !dir.exists() || !dir.isDirectory())
                return;

            // listFiles returns null when the folder cannot be read; the loop then throws, and the
            // catch ends the call quietly.
            for (File file : dir.listFiles()) {
                if (file.isFile())
                    file.delete();
                else if (file.isDirectory())
                    deleteDir(file);
            }
            dir.delete();
        } catch (Exception ee) {
            ee.getMessage();
        }
    }

    /**
     * Returns true only when the picture is already on disk. Otherwise it starts a background
     * download for http or https URLs and returns false at once, so a later call returns true
     * after that download has finished.
     */
    public boolean ensurePic(String type, String url) {
        // The layout is storageDir/.pic/type/<URL file name without extension>.jpg, which matches
        // the flat layout downloadBeanPic builds for the "game" type. Other types in
        // downloadBeanPic add an id folder.
        String path = AppState.storageDir + ".pic/" + type + "/" + StringUtils.getFileNameWithoutExtension(url) + ".jpg";
        final File file = new File(path);
        if (!file.exists()) {
            // Any other scheme returns false and starts nothing, so such a URL never produces a
            // file.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                new Thread() {
                    public void run() {
                        // A failed download removes whatever was written, so the next exists check
                        // does not mistake a partial file for a finished one.
                        boolean isSuccess = getInstance().downloadFile(url, path);
                        if (!isSuccess) {
                            file.delete();
                        }
                    }
                }.start();
            }

            return false;
        }

        return true;
    }
    /**
     * The callback checks the result code only after logging. On code 0 it filters and stores the
     * list and then notifies subscribers.
     */
    public void loadGameList(){
        AdvertRepository.getInstance().getGameList(11, new ResultCallback<List<GameColumn>>() {

            @Override
            public void onResult(int code, String msg, List<GameColumn> data) {
                if(data!=null)
                {
                    LogUtils.log("getKYGameList : "+new Gson().toJson(data));
                }
                if (code == 0) {
                    // Keeps only entries whose uiType is 1, 2 or 3. It walks backwards so a
                    // removal never shifts entries it has not yet visited; for example, types
                    // [1,5,2] are checked at index 2 (keep), 1 (remove) and 0 (keep), leaving
                    // [1,2].
                    for (int i = data.size()-1; i >= 0; i--) {
                        if(data.get(i).getUiType()!=1&&data.get(i).getUiType()!=2&&data.get(i).getUiType()!=3)
                        {
                            data.remove(i);
                        }
                    }
                    DataCache.saveGames(data);
                    // Posts the same EmptyMessageD that loadChips posts, so subscribers react to
                    // either list being refreshed.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyMessageD());
                }
            }
        });
    }
    /**
     * Stores the chips list in DataCache and posts EmptyMessageD only when the result code is 0.
     */
    private void loadChips() {
        AdvertRepository.getInstance().getChips(new ResultCallback<List<ChipsVO>>() {
            @Override
            public void onResult(int code, String msg, List<ChipsVO> data) {
                if (code == 0) {
                    DataCache.saveLiveGames(data);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyMessageD());
                }
            }
        });
    }
    public void loadQuickComments() {
        // The request and its unsubscription run on the RxJava io scheduler, and onSuccess stores
        // whatever data the response carries.
        RetrofitManager.getInstance().create(HttpService.class).getLiveQuickComment().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new HttpObserver<List<QuickCommentEntity>>() {
            @Override
            public void onSuccess(RxRoot<List<QuickCommentEntity>> rxRoot) {
                List<QuickCommentEntity> data = rxRoot.getData();
                DataCache.saveQuickComments(data);
            }
        });
    }

    private void loadAds() {
        AdvertRepository.getInstance().getAdverts(new ResultCallback<List<Advert>>() {
            @Override
            public void onResult(int code, String msg, List<Advert> data) {
                // Saves any non-null list whatever the result code, unlike the game and chips
                // loaders, which require code 0.
                if(data != null) {
                    DataCache.saveAdverts(data);
                }
            }
        });
    }

    public boolean isFileExists(String filePath) {
        File file1 = new File(filePath);
        if (!file1.exists()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true only when the server answers 200 and FileUtils.writeStreamToPath reports
     * success. An empty or null URL, any other status, or any exception (logged and printed) gives
     * false.
     */
    public boolean downloadFile(String downloadPath, String filePath) {
        if (TextUtils.isEmpty(downloadPath)) return false;

        HttpURLConnection conn = null;
        InputStream inputStream = null;
        boolean result = false;
        try {
            // Both branches open the connection the same way; only the https branch calls
            // HttpsHelper.setup first.
            if(downloadPath.startsWith("https")){
                HttpsHelper.setup();
                URL url = new URL(downloadPath);
                conn = (HttpURLConnection) url.openConnection();
            }else {
                URL url = new URL(downloadPath);
                conn = (HttpURLConnection) url.openConnection();
            }
            conn.setRequestProperty("User-Agent",
                    "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.19 Safari/537.36");
            // Only the connect phase is bounded here, at 20000 ms; no read timeout is set in this
            // method.
            conn.setConnectTimeout(20000);
            conn.setRequestMethod("GET");

            int responseCode = conn.getResponseCode();
            // For any status other than 200 nothing is written and result stays false.
            if (responseCode == 200) {
                inputStream = conn.getInputStream();
                result = FileUtils.writeStreamToPath(filePath, inputStream);
            }
            conn.disconnect();
        } catch (MalformedURLException e) {
            LogUtils.log(("LiveManger->下载错误1:" + e));
            e.printStackTrace();
        } catch (IOException e) {
            LogUtils.log(("LiveManger->下载错误2:" + e));
            e.printStackTrace();
        } catch (Exception e) {
            LogUtils.log(("LiveManger->下载错误3:" + e));
            e.printStackTrace();
        } finally {
            // Runs on every path, so the stream is closed and the connection released even after
            // an exception.
            FileUtils.closeQuietly(inputStream);
            if (conn != null) conn.disconnect();
        }

        return result;

    }
    /**
     * The stored copy must be read into cachedRsvJson1 before the thread starts, because
     * downloadFile writes to the same file. checkVersions then compares the new file with the old
     * text, and it runs only when the download reports success.
     */
    public void loadRsvConfig1(final String rsv2023_url1){
        String path = picDir + "rsv2023_1.json";
        Log.e("--oss下载json文件11--->", path + "---->");
        if (isFileExists(path)) {
            cachedRsvJson1 = GsonUtils.readFileToString(path);
        }

        final String filePath = path;
        new Thread() {
            public void run() {
                boolean isDataChanged = downloadFile(rsv2023_url1, filePath);
                if (isDataChanged) {
                    checkVersions(cachedRsvJson1, filePath);
                }
            }
        }.start();
    }
    /**
     * Follows the same order as loadRsvConfig1: it keeps the old text in cachedRsvJson2, then
     * downloads in the background and, on success, hands the new file to downloadChangedPics1.
     */
    public void loadRsvConfig2(final String rsv2023_url2){
        String path = picDir + "rsv2023_2.json";
        Log.e("--oss下载json文件--->", path + "---->" + rsv2023_url2);
        if (isFileExists(path)) {
            cachedRsvJson2 = GsonUtils.readFileToString(path);
        }



        final String filePath = path;
        new Thread() {
            public void run() {
                boolean isDataChanged = downloadFile(rsv2023_url2, filePath);
                if (isDataChanged) {
                    downloadChangedPics1(filePath);
                }
            }
        }.start();
    }

    /**
     * The first parameter is parsed as manifest JSON text; loadRsvConfig1 passes cachedRsvJson1. A
     * section triggers its reload when the new version is non-empty and the old section is missing
     * or has a different version; for example, new ad version "3" against old "2" calls loadAds,
     * while equal versions do nothing.
     */
    public void checkVersions(String rsv2023_url1,String path) {
        try {
            String content1= FileUtils2.readFileToString(path);
            FileJsonEntity fileJsonEntity1= new Gson().fromJson(content1,FileJsonEntity.class);
            // Per-section comparison needs both an old text and a parsed new file. Otherwise the
            // else branch reloads ads, activities, the game list and quick comments
            // unconditionally; chips are loaded only in the game branch above.
            if(!TextUtils.isEmpty(rsv2023_url1) && fileJsonEntity1 != null) {
                FileJsonEntity fileJsonEntity2= new Gson().fromJson(rsv2023_url1,FileJsonEntity.class);
    
                if (fileJsonEntity1.getAd() != null && !TextUtils.isEmpty(fileJsonEntity1.getAd().getVersion())
                        && (fileJsonEntity2.getAd() == null || !TextUtils.equals(fileJsonEntity1.getAd().getVersion(), fileJsonEntity2.getAd().getVersion()))) {
                    loadAds();
                }
    
                if (fileJsonEntity1.getActivity() != null && !TextUtils.isEmpty(fileJsonEntity1.getActivity().getVersion())
                        && (fileJsonEntity2.getActivity() == null || !TextUtils.equals(fileJsonEntity1.getActivity().getVersion(), fileJsonEntity2.getActivity().getVersion()))) {
                    loadActivities();
                }

                if (fileJsonEntity1.getGame() != null && !TextUtils.isEmpty(fileJsonEntity1.getGame().getVersion())
                        && (fileJsonEntity2.getGame() == null || !TextUtils.equals(fileJsonEntity1.getGame().getVersion(), fileJsonEntity2.getGame().getVersion()))) {
                    loadGameList();
                    loadChips();
                }
                if (fileJsonEntity1.getQuickComment() != null && !TextUtils.isEmpty(fileJsonEntity1.getQuickComment().getVersion())
                        && (fileJsonEntity2.getQuickComment() == null || !TextUtils.equals(fileJsonEntity1.getQuickComment().getVersion(), fileJsonEntity2.getQuickComment().getVersion()))) {
                    loadQuickComments();
                }
            }else{
                // Runs when no earlier copy was stored or the new file parsed to null.
                loadAds();
                loadActivities();
                loadGameList();
                loadQuickComments();
            }

        } catch (IOException e) {
            e.printStackTrace();
            
        }
        
    }

    /**
     * The callback is raw, so data arrives as Object and is cast unchecked to List<HongdongBean>.
     * It is saved only when the code is 0.
     */
    private void loadActivities() {
        AdvertRepository.getInstance().getActivities(new ResultCallback() {

            public void handleHongdongs(int code, String msg,List<HongdongBean> data) {
                if (code == 0) {
                    DataCache.saveHongdong(data);
                }
            }

            @Override
            public void onResult(int code, String msg, Object data) {
                handleHongdongs(code, msg, (List<HongdongBean>) data);
            }
        });

    }



    /**
     * Unlike loadRsvConfig2, this method runs the download and downloadChangedPics2 on the calling
     * thread, which on Android must therefore be a background thread. Only downloadChangedPics3
     * gets its own thread, and between them the two methods cover the seven sections that
     * downloadChangedPics1 handles.
     */
    public void syncRsvConfig2(String rsv2023_url2) {

        String path = picDir + "rsv2023_2.json";
        Log.e("--oss下载json文件--->", path + "---->" + rsv2023_url2);
        // Read before downloadFile overwrites the same path, so cachedRsvJson2 keeps the previous
        // manifest for the comparison.
        if (isFileExists(path)) {
            cachedRsvJson2 = GsonUtils.readFileToString(path);
        }

        final String filePath = path;
        boolean isDataChanged = downloadFile(rsv2023_url2, path);
        if (isDataChanged) {

            downloadChangedPics2(path);

            new Thread() {
                public void run() {
                    downloadChangedPics3(filePath);
                }
            }.start();
        }
    }

    /**
     * 确保文件夹是否存在，不存在就创建，创建完后下载
     */
    public void ensureDirAndDownload(final String downloadPath, final String path) {
        // The parent folder is the text before the last "/"; for example, ".../.pic/gift/7/a.jpg"
        // gives ".../.pic/gift/7". A path without "/" makes lastIndexOf return -1, and substring
        // then throws.
        int i = path.lastIndexOf("/");
        String ddd1 = path.substring(0, i);
        File dir = new File(ddd1);
        Log.e("LiveManger->", "判断文件夹是否存在---->" + ddd1);
        if (!dir.exists()) {
            Log.e("LiveManger->", "不存在------------创建");
            // mkdir creates only this last folder level, not any missing parents above it.
            dir.mkdir();
            // The download runs on its own thread, so this method returns before the file is
            // written. On failure the partly written file is removed.
            new Thread() {
                public void run() {
                    Log.e("LiveManger->", "不存在------------下载资源");
                    boolean isSuccess = downloadFile(downloadPath, path);
                    if (!isSuccess) {
                        new File(path).delete();
                    }
                }
            }.start();

        } else {
            Log.e("LiveManger->", "文件夹存在------------>" + path);
            final File file1 = new File(path);
            // When the folder exists and already holds the file, nothing is downloaded. Only a
            // missing file leads to clearing the folder and downloading.
            if (!file1.exists()) {
                Log.e("LiveManger->", "文件不存在------------");
                //排除游戏目录下的删除文件操作
                if (!path.contains("/game/")) {
                    deleteDir(dir);
                    Log.e("LiveManger->", "文件夹  删除 ------------");
                }
                // Recreates the folder that deleteDir may just have removed. For /game/ paths the
                // folder already exists and mkdir simply returns false.
                dir.mkdir();
                new Thread() {
                    public void run() {
                        Log.e("LiveManger->", "文件不存在----------下载资源--");
                        boolean isSuccess = downloadFile(downloadPath, path);
                        if (!isSuccess) {
                            file1.delete();
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Compares the new picture manifest at path with cachedRsvJson2. Nothing happens unless the new
     * one, and any earlier one, look like JSON. Each downloadBeanPic call starts its own background download, so this
     * returns before the pictures arrive.
     */
    public void downloadChangedPics1(String path) {
        try {
            // The manifest file is read twice, once for this check and once for parsing. The
            // method returns early when an earlier copy exists but is not JSON-like, or when the
            // new file is not JSON-like.
            if((!TextUtils.isEmpty(cachedRsvJson2) && !StringUtils.isJsonLike(cachedRsvJson2))||!StringUtils.isJsonLike(FileUtils2.readFileToString(path))){
                return;
            }
            RsvImgEntity picJson = new Gson().fromJson(FileUtils2.readFileToString(path), RsvImgEntity.class);
            Log.e("--oss下载json文件-解析-->", picJson.toString());
            Log.e("--downloadPath--->", "--localPicJson->" + cachedRsvJson2);

            // With an earlier copy, each of the seven sections is compared by version, using the
            // same rule as checkVersions. Only the picture lists of changed sections are
            // downloaded.
            if (!TextUtils.isEmpty(cachedRsvJson2)) {

                Log.e("LiveManger->", "本地json文件对比");

                RsvImgEntity localPicJson = new Gson().fromJson(cachedRsvJson2, RsvImgEntity.class);
                Log.e("--downloadPath--->", "--banner-开始->");

                // banner
                if (picJson.getBanner() != null && !TextUtils.isEmpty(picJson.getBanner().getVersion())
                        && (localPicJson.getBanner() == null || !TextUtils.equals(picJson.getBanner().getVersion(), localPicJson.getBanner().getVersion()))) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getBanner().getPic()) {
                        downloadBeanPic("banner", item);

                    }
                }

                // 活动
                Log.e("--downloadPath--->", "--活动-开始->");
                if (picJson.getActivity() != null && !TextUtils.isEmpty(picJson.getActivity().getVersion())
                        && (localPicJson.getActivity() == null || !TextUtils.equals(picJson.getActivity().getVersion(), localPicJson.getActivity().getVersion()))) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getActivity().getPic()) {
                        downloadBeanPic("activity", item);

                    }
                }

                // 首页游戏
                Log.e("--downloadPath--->", "--首页游戏-开始->");

                if (picJson.getGameList() != null && !TextUtils.isEmpty(picJson.getGameList().getVersion())
                        && (localPicJson.getGameList() == null || !TextUtils.equals(picJson.getGameList().getVersion(), localPicJson.getGameList().getVersion()))) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getGameList().getPic()) {
                        downloadBeanPic("gameList", item);

                    }
                    // Runs only when the gameList section version changed, so chips are refreshed
                    // together with the home game pictures.
                    loadChips();
                }

                // 礼物
                Log.e("--downloadPath--->", "--礼物-开始->");

                if (picJson.getGift() != null && !TextUtils.isEmpty(picJson.getGift().getVersion())
                        && (localPicJson.getGift() == null || !TextUtils.equals(picJson.getGift().getVersion(), localPicJson.getGift().getVersion()))) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getGift().getPic()) {
                        downloadBeanPic("gift", item);

                    }
                }

                // 徽章
                Log.e("--downloadPath--->", "--徽章-开始->");
                if (picJson.getBadge() != null && !TextUtils.isEmpty(picJson.getBadge().getVersion())
                        && (localPicJson.getBadge() == null || !TextUtils.equals(picJson.getBadge().getVersion(), localPicJson.getBadge().getVersion()))) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getBadge().getPic()) {
                        downloadBeanPic("badge", item);

                    }
                }

                // 直播间游戏
                Log.e("--downloadPath--->", "--直播间游戏-开始->");
                if (picJson.getGame() != null && !TextUtils.isEmpty(picJson.getGame().getVersion())
                        && (localPicJson.getGame() == null || !TextUtils.equals(picJson.getGame().getVersion(), localPicJson.getGame().getVersion()))) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getGame().getPic()) {
                        downloadBeanPic("game", item);

                    }
                }

                // 座驾类
                Log.e("--downloadPath--->", "--座驾类-开始->");
                if (picJson.getPropList() != null && !TextUtils.isEmpty(picJson.getPropList().getVersion())
                        && (localPicJson.getPropList() == null || !TextUtils.equals(picJson.getPropList().getVersion(), localPicJson.getPropList().getVersion()))) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getPropList().getPic()) {
                        downloadBeanPic("propList", item);

                    }
                }
            } else {
                // Without an earlier copy, every section whose picture list is non-empty is
                // downloaded, in a different order from the branch above. loadChips is not called
                // on this path.
                Log.e("LiveManger->", "直接判断资源是否更新");
                // 礼物
                if (picJson.getGift() != null && picJson.getGift().getPic() != null && picJson.getGift().getPic().size()>0) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getGift().getPic()) {
                        downloadBeanPic("gift", item);
                    }
                }

                // 徽章
                if (picJson.getBadge() != null && picJson.getBadge().getPic() != null && picJson.getBadge().getPic().size() > 0) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getBadge().getPic()) {
                        downloadBeanPic("badge", item);
                    }
                }
                if (picJson.getGame() != null && picJson.getGame().getPic() != null && picJson.getGame().getPic().size() > 0) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getGame().getPic()) {
                        downloadBeanPic("game", item);
                    }
                }

                // 座驾类
                if (picJson.getPropList() != null && picJson.getPropList().getPic() != null && picJson.getPropList().getPic().size() > 0) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getPropList().getPic()) {
                        downloadBeanPic("propList", item);
                    }
                }
                // 活动
                if (picJson.getActivity() != null && picJson.getActivity().getPic() != null && picJson.getActivity().getPic().size() > 0) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getActivity().getPic()) {
                        downloadBeanPic("activity", item);
                    }
                }
                // 首页游戏
                if (picJson.getGameList() != null && picJson.getGameList().getPic() != null && picJson.getGameList().getPic().size() > 0) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getGameList().getPic()) {
                        downloadBeanPic("gameList", item);
                    }
                }
                // banner
                if (picJson.getBanner() != null && picJson.getBanner().getPic() != null && picJson.getBanner().getPic().size() > 0) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getBanner().getPic()) {
                        downloadBeanPic("banner", item);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the target path from the entry, then hands the URL and path to ensureDirAndDownload,
     * which downloads on its own thread.
     */
    private void downloadBeanPic(String type, RsvImgEntity.PicBean.PublicePicBean item) {
        String downloadPath1;
        // Game pictures sit flat in picDir/game/. Every other type gets
        // picDir/type/<id>/<name>.jpg, which is what makes the per-id folder clearing in
        // ensureDirAndDownload possible.
        if (TextUtils.equals(type, "game")) {
            downloadPath1 = picDir + type + "/" + StringUtils.getFileNameWithoutExtension(item.getPicUrl()) + ".jpg";
        } else {
            downloadPath1 = picDir + type + "/" + item.getId() + "/" + StringUtils.getFileNameWithoutExtension(item.getPicUrl()) + ".jpg";
        }
        // The id and URL come from the downloaded manifest. An entry whose path resolves outside
        // picDir, for instance through a ".." id, is skipped without downloading.
        if (!isInsidePicDir(downloadPath1)) {
            return;
        }
        ensureDirAndDownload(item.getPicUrl(), downloadPath1);
    }

    /**
     * Canonical paths resolve "." and ".." segments and symbolic links before the prefix test.
     * Failure to resolve either path counts as outside.
     */
    private boolean isInsidePicDir(String path) {
        try {
            String base = new File(picDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Appending the separator stops a sibling such as "/s/.picx/a" from matching base
            // "/s/.pic". The prefix tested is "/s/.pic/", so that example returns false.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Handles only the banner, activity and gameList sections, with the same guard and version
     * rule as downloadChangedPics1. After each section it posts an IntMessage (40, 65, 100)
     * whether or not that section changed, and only after that section's downloads have been
     * started, not finished.
     */
    public void downloadChangedPics2(String path1) {
        try {
            if((!TextUtils.isEmpty(cachedRsvJson2) && !StringUtils.isJsonLike(cachedRsvJson2))||!StringUtils.isJsonLike(FileUtils2.readFileToString(path1))){
                return;
            }
            RsvImgEntity picJson = new Gson().fromJson(FileUtils2.readFileToString(path1), RsvImgEntity.class);
            Log.e("--oss下载json文件-解析-->", picJson.toString());
            Log.e("--downloadPath--->", "--localPicJson2->");
            if (!TextUtils.isEmpty(cachedRsvJson2)) {

                Log.e("LiveManger->", "本地json文件对比");

                RsvImgEntity local2PicJson = new Gson().fromJson(cachedRsvJson2, RsvImgEntity.class);
                Log.e("--downloadPath--->", "--banner-开始->");
                if (picJson.getBanner() != null && !TextUtils.isEmpty(picJson.getBanner().getVersion())
                        && (local2PicJson.getBanner() == null || !TextUtils.equals(picJson.getBanner().getVersion(), local2PicJson.getBanner().getVersion()))) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getBanner().getPic()) {
                        downloadBeanPic("banner", item);
                    }
                }
                // Posted on both branches at the same point, so subscribers receive the three
                // values in the same order either way.
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntMessage(40));

                // 活动
                Log.e("--downloadPath--->", "--活动-开始->");
                if (picJson.getActivity() != null && !TextUtils.isEmpty(picJson.getActivity().getVersion())
                        && (local2PicJson.getActivity() == null || !TextUtils.equals(picJson.getActivity().getVersion(), local2PicJson.getActivity().getVersion()))) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getActivity().getPic()) {
                        downloadBeanPic("activity", item);
                    }
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntMessage(65));

                // 首页游戏
                Log.e("--downloadPath--->", "--首页游戏-开始->");

                if (picJson.getGameList() != null && !TextUtils.isEmpty(picJson.getGameList().getVersion())
                        && (local2PicJson.getGameList() == null || !TextUtils.equals(picJson.getGameList().getVersion(), local2PicJson.getGameList().getVersion()))) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getGameList().getPic()) {
                        downloadBeanPic("gameList", item);
                    }
                    loadChips();
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntMessage(100));

            } else {
                // Without an earlier copy, each non-empty section is downloaded. Unlike the
                // compared branch, loadChips is not called here.
                Log.e("downloadPath-2>", "直接判断资源是否更新");

                if (picJson.getBanner() != null && picJson.getBanner().getPic() != null && picJson.getBanner().getPic().size() > 0) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getBanner().getPic()) {
                        downloadBeanPic("banner", item);
                    }
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntMessage(40));

                if (picJson.getActivity() != null && picJson.getActivity().getPic() != null && picJson.getActivity().getPic().size() > 0) {

                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getActivity().getPic()) {
                        downloadBeanPic("activity", item);
                    }

                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntMessage(65));
                if (picJson.getGameList() != null && picJson.getGameList().getPic() != null && picJson.getGameList().getPic().size() > 0) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getGameList().getPic()) {
                        downloadBeanPic("gameList", item);
                    }
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new IntMessage(100));
                Log.e("downloadPath-2>", "结束");

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the gift, badge, game and propList sections, the four that downloadChangedPics2
     * leaves out. It posts no progress messages; syncRsvConfig2 runs it on a separate thread.
     */
    public void downloadChangedPics3(String path1) {
        try {
            if((!TextUtils.isEmpty(cachedRsvJson2) && !StringUtils.isJsonLike(cachedRsvJson2))||!StringUtils.isJsonLike(FileUtils2.readFileToString(path1))){
                return;
            }
            RsvImgEntity picJson = new Gson().fromJson(FileUtils2.readFileToString(path1), RsvImgEntity.class);
            Log.e("--oss下载json文件-解析-->", picJson.toString());
            Log.e("--downloadPath--->", "--localPicJson->" + cachedRsvJson2);
            // With an earlier copy, a section downloads only when its version is non-empty and
            // differs from the old one or the old section is missing.
            if (!TextUtils.isEmpty(cachedRsvJson2)) {
                RsvImgEntity local3PicJson = new Gson().fromJson(cachedRsvJson2, RsvImgEntity.class);

                // 礼物
                Log.e("--downloadPath--->", "--礼物-开始->");
                if (picJson.getGift() != null && !TextUtils.isEmpty(picJson.getGift().getVersion())
                        && (local3PicJson.getGift() == null || !TextUtils.equals(picJson.getGift().getVersion(), local3PicJson.getGift().getVersion()))) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getGift().getPic()) {
                        downloadBeanPic("gift", item);
                    }
                }

                // 徽章
                Log.e("--downloadPath--->", "--徽章-开始->");
                if (picJson.getBadge() != null && !TextUtils.isEmpty(picJson.getBadge().getVersion())
                        && (local3PicJson.getBadge() == null || !TextUtils.equals(picJson.getBadge().getVersion(), local3PicJson.getBadge().getVersion()))) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getBadge().getPic()) {
                        downloadBeanPic("badge", item);
                    }
                }

                // 直播间游戏
                Log.e("--downloadPath--->", "--直播间游戏-开始->");
                if (picJson.getGame() != null && !TextUtils.isEmpty(picJson.getGame().getVersion())
                        && (local3PicJson.getGame() == null || !TextUtils.equals(picJson.getGame().getVersion(), local3PicJson.getGame().getVersion()))) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getGame().getPic()) {
                        downloadBeanPic("game", item);
                    }
                }

                // 座驾类
                Log.e("--downloadPath--->", "--座驾类-开始->");
                if (picJson.getPropList() != null && !TextUtils.isEmpty(picJson.getPropList().getVersion())
                        && (local3PicJson.getPropList() == null || !TextUtils.equals(picJson.getPropList().getVersion(), local3PicJson.getPropList().getVersion()))) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getPropList().getPic()) {
                        downloadBeanPic("propList", item);
                    }
                }

                
                Log.e("--downloadPath-3-->", "--结束->");
            } else {
                // Without an earlier copy, each of the four sections with a non-empty picture list
                // is downloaded.
                Log.e("downloadPath-3>", "直接判断资源是否更新");

                if (picJson.getGift() != null && picJson.getGift().getPic() != null && picJson.getGift().getPic().size() > 0) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getGift().getPic()) {
                        downloadBeanPic("gift", item);
                    }
                }

                if (picJson.getBadge() != null && picJson.getBadge().getPic() != null && picJson.getBadge().getPic().size() > 0) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getBadge().getPic()) {
                        downloadBeanPic("badge", item);
                    }
                }
                if (picJson.getGame() != null && picJson.getGame().getPic() != null && picJson.getGame().getPic().size() > 0) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getGame().getPic()) {
                        downloadBeanPic("game", item);

                    }
                }
                if (picJson.getPropList() != null && picJson.getPropList().getPic() != null && picJson.getPropList().getPic().size() > 0) {
                    for (RsvImgEntity.PicBean.PublicePicBean item : picJson.getPropList().getPic()) {
                        downloadBeanPic("propList", item);
                    }
                }
                
                Log.e("--downloadPath-3-->", "--结束->");

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
}
