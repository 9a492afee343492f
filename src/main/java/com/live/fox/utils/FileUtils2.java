/*
 * Static helpers for the app's file handling: totalling a directory tree and formatting the size
 * as a KB/MB/GB/TB string, extracting a zip archive into a folder, deleting or emptying
 * directories recursively, reading a text file and querying storage paths. getCacheSize chains
 * getFolderSize into formatSize, and clearDirectory hands subdirectories to deleteDirectory, which
 * recurses depth-first. A marker file written by writeGoogleTypeFlag under the SvgaPaths root is
 * later checked by isGoogleChannel. Failures are mostly reported through boolean results or
 * printed stack traces rather than thrown; readFileToString is the exception and throws
 * IOException.
 */
package com.live.fox.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.live.fox.cache.AppConfig;
import com.live.fox.svga.SvgaPaths;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtils2 {

    static {
        System.getProperty("line.separator");
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String formatSize(double s) {
        double b = 1024;
        double kbSize = s / b;
        if (kbSize < 1) {
            // Anything below 1024 bytes is reported as "0(MB)", including the -1 that
            // getFolderSize returns for a non-directory.
            return "0(MB)";
        }
        double mbSize = kbSize / b;
        if (mbSize < 1) {
            // Going through Double.toString keeps the decimal as printed before rounding half-up
            // to two places; e.g. 1536 bytes gives kbSize 1.5 and the result "1.50(KB)".
            BigDecimal bd = new BigDecimal(Double.toString(kbSize));
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bd.toPlainString() + "(KB)";
        }
        double gbSize = mbSize / b;
        if (gbSize < 1) {
            // E.g. 5242880 bytes arrives here with mbSize 5.0 and yields "5.00(MB)".
            BigDecimal bd = new BigDecimal(Double.toString(mbSize));
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bd.toPlainString() + "(MB)";
        }
        double tbSize = gbSize / b;
        if (tbSize < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(gbSize));
            bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bd.toPlainString() + "(GB)";
        }
        BigDecimal bd = new BigDecimal(tbSize);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.toPlainString() + "(TB)";
    }

    /**
     * Returns the formatted total of the app's internal cache directory, with every nested file
     * counted.
     */
    public static String getCacheSize(Context context) {
        File cacheDir = context.getCacheDir();
        long f = getFolderSize(cacheDir);
        return formatSize(f);
    }

    /**
     * 解压
     */
    public static void unzip(String zipFilePath, String folderPath) {
        InputStream inputStream = null;
        ZipInputStream zipInputStream = null;
        try {

            // The canonical form resolves symlinks and ".." segments, so each entry's resolved
            // path can be compared against it below.
            String basePath = new File(folderPath).getCanonicalPath();
            inputStream = new FileInputStream(zipFilePath);
            zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
            ZipEntry zipEntry = null;
            int len;
            int readLen = 4096;//4k
            // An error inside the inner try only abandons the current entry, and the loop moves on
            // to the next one.
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {//将压缩文件里的条目一个一个读出来
                OutputStream outputStream = null;
                BufferedOutputStream bufferedOutputStream = null;
                try {
                    byte[] data = new byte[readLen];
                    /*创建对应的文件*/
                    String unzipFileName = zipEntry.getName();
                    // The entry name is appended to folderPath with no separator added, so
                    // folderPath must end with a separator for entries to resolve inside it.
                    File desFile = new File(folderPath + unzipFileName);
                    String desPath = desFile.getCanonicalPath();
                    // Entries whose canonical path escapes the base folder, such as a name like
                    // "../x", are skipped instead of written.
                    if (!desPath.equals(basePath) && !desPath.startsWith(basePath + File.separator)) {
                        continue;
                    }

                    /*创建父目录，失败则跳过该条目*/
                    File parent = new File(desFile.getParent());
                    if (!parent.exists() && !parent.mkdirs()) {
                        continue;
                    }

                    /*条目是文件夹*/
                    if (zipEntry.isDirectory() && !desFile.exists()) {
                        // A plain mkdir is enough here because the parent directory was already
                        // created just above.
                        desFile.mkdir();
                        continue;
                    }

                    /*条目是文件*/
                    outputStream = new FileOutputStream(desFile);
                    bufferedOutputStream = new BufferedOutputStream(outputStream, readLen);
                    // read returns -1 at the end of the current entry, not of the archive, so this
                    // loop copies exactly one entry's bytes.
                    while ((len = zipInputStream.read(data, 0, data.length)) != -1) {
                        bufferedOutputStream.write(data, 0, len);
                    }
                    bufferedOutputStream.flush();

                } catch (Exception e) {
                    LogUtils.log("下载 解压出错 " + e.getMessage());
                    e.printStackTrace();
                } finally {
                    LogUtils.log("解压 完成 ");
                    // Only the per-entry output is closed here; the zip stream must stay open for
                    // the next getNextEntry.
                    FileUtils.closeQuietly(outputStream, bufferedOutputStream);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the archive streams both when extraction finishes and when opening the file
            // fails.
            FileUtils.closeQuietly(inputStream, zipInputStream);
        }
    }

    /**
     * 清空目录
     *
     * @param srcDir 目录路径
     * @return 如果目录已经清空或不存在，则视为清空成功，返回true；否则，返回false
     */
    public static boolean clearDirectory(File srcDir) {
        // This filter accepts everything, so every child of srcDir is removed while srcDir itself
        // is kept.
        FileFilter fileFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return true;
            }
        };
        return clearDirectory(srcDir, fileFilter);
    }

    /**
     * 清空目录
     *
     * @param srcDir     目录路径
     * @param fileFilter 文件过滤器，文件或路径值为true才会被删除
     * @return boolean 如果目录已经清空或不存在，则视为清空成功，返回true；否则，返回false
     */
    public static boolean clearDirectory(File srcDir, FileFilter fileFilter) {
        if (srcDir == null) {
            return false;
        }

        if (!srcDir.exists()) {
            return true;
        }

        if (!srcDir.isDirectory()) {
            return false;
        }

        // Only the children are deleted and the directory itself remains. Deletion stops at the
        // first child that cannot be removed, leaving earlier deletions in place, and the method
        // then returns false.
        File[] files = srcDir.listFiles();
        if (files == null || files.length == 0) {
            return true;
        }
        for (File file : files) {
            // Children rejected by the filter are left untouched and do not affect the result;
            // entries that are neither a file nor a directory are skipped as well.
            if (fileFilter.accept(file)) {
                if (file.isFile()) {
                    if (!file.delete()) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!deleteDirectory(file)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static boolean clearDirectory(String srcDirPath) {
        // A null or whitespace-only path becomes null through toFile, so this returns false.
        return clearDirectory(toFile(srcDirPath));
    }

    public static String getDataPath() {
        return Environment.getDataDirectory().getAbsolutePath();
    }

    /**
     * readLine strips line terminators and none are added back, so a file holding the lines a and
     * b comes back as "ab".
     */
    public static String readFileToString(String filePath) throws IOException {
        StringBuilder fileData = new StringBuilder();
        BufferedReader reader = new BufferedReader(new FileReader(filePath));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                fileData.append(line);
            }
        } finally {
            // The reader is closed in finally, so it is released even when readLine throws.
            reader.close();
        }
        return fileData.toString();
    }

    /**
     * Deletes depth-first, removing the children before srcDir, because File.delete fails on a
     * non-empty directory. Returns true when srcDir does not exist, and false for null, for a
     * regular file, or at the first child that cannot be deleted.
     */
    public static boolean deleteDirectory(File srcDir) {
        if (srcDir == null) {
            return false;
        }
        if (!srcDir.exists()) {
            return true;
        }

        if (!srcDir.isDirectory()) {
            return false;
        }

        File[] files = srcDir.listFiles();
        if (files != null && files.length != 0) {
            for (File file : files) {
                if (file.isFile()) {
                    if (!file.delete()) {
                        return false;
                    }
                } else if (file.isDirectory()) {
                    if (!deleteDirectory(file)) {
                        return false;
                    }
                }
            }
        }

        return srcDir.delete();
    }

    /**
     * 递归求取目录大小，不是目录时返回-1
     */
    public static long getFolderSize(File f) {
        // Returns -1 for null, missing or non-directory input; recursive calls below only ever
        // pass directories.
        if (!isExistingDirectory(f)) {
            return -1;
        }
        long size = 0;
        File[] flist = f.listFiles();
        // A directory that cannot be listed, where listFiles returns null, counts as 0 bytes, the
        // same as an empty one.
        if (flist == null || flist.length == 0) {
            return 0;
        }
        for (File file : flist) {
            if (file.isDirectory()) {
                size = size + getFolderSize(file);
            } else {
                size = size + file.length();
            }
        }
        return size;
    }

    /**
     * 是否谷歌渠道
     */
    public static boolean isGoogleChannel() {
        // True if the marker written by writeGoogleTypeFlag exists under the SvgaPaths root, or if
        // the configured channel equals "2".
        if (fileExists(SvgaPaths.ROOT_PATH + "google/googleType.txt") ||
                TextUtils.equals(AppConfig.getChannel(), "2")) {
            //  谷歌渠道
            return true;
        }
        return false;
    }

    /**
     * 检测文件是否存在
     */
    public static boolean fileExists(String path) {
        // Any exception, such as the NullPointerException from a null path, is swallowed and
        // reported as false.
        try {
            File f = new File(path);
            if (f.exists()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static File toFile(String srcDirPath) {
        // Blank means null, empty or whitespace only, as isBlank defines it.
        return isBlank(srcDirPath) ? null : new File(srcDirPath);
    }

    public static void writeGoogleTypeFlag() {

        String state = Environment.getExternalStorageState();
        File folder = new File(SvgaPaths.ROOT_PATH + "google/");
        // The marker is written only when external storage is mounted; otherwise the call does
        // nothing.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            try {
                // 创建目录
                folder.mkdirs();
                File file = new File(folder, "googleType.txt");
                OutputStream out = new FileOutputStream(file);
                try {
                    // The content is the single byte of "1"; isGoogleChannel checks only that the
                    // file exists.
                    byte[] gg = "1".getBytes();
                    out.write(gg);
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isExistingDirectory(File dir) {
        return dir != null && dir.exists() && dir.isDirectory();
    }

    /**
     * 文件是否存在
     */
    public static boolean isFileExist(File file) {
        return file != null && file.exists();
    }

    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int length = str.length();

        // Uses Character.isWhitespace, so tabs and newlines also count as blank.
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
