/*
 * Copies an InputStream into a file, creating any missing parent folders and the file first, and
 * closes streams while ignoring close errors. writeStreamToPath turns a path into a File through
 * getFileOrNull, which rejects blank paths, and then calls writeStream. writeStream calls
 * ensureFile, which calls ensureDirectory for the parent folder. Failures along this path are
 * returned as false rather than thrown.
 */
package com.live.fox.utils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public final class FileUtils {

    /**
     * Size of the copy buffer, 100 KiB, allocated anew on each writeStream call.
     */
    private static int bufferSize = 100 * 1024;

    static {
        System.getProperty("line.separator");
    }

    /**
     * 封装指定路径的File类
     *
     * @param filePath 文件路径
     * @return 若文件路径为null或空白字符串则返回null
     */
    public static File getFileOrNull(final String filePath) {
        // Null, empty or all-whitespace paths give null, which writeStream then rejects.
        return isBlankPath(filePath)
                ? null
                : new File(filePath);
    }

    /**
     * 关闭流
     *
     * @param closeables 需要关闭的一个或多个流
     */
    public static void closeQuietly(final Closeable... closeables) {
        if (closeables == null || closeables.length == 0) {
            return;
        }
        // A failing close is ignored and the loop goes on, so the later streams are still closed;
        // null entries are skipped.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    private static boolean ensureDirectory(final File directory) {
        // True when the folder already exists as a directory or mkdirs creates it along with its
        // parents. False for null or for an existing plain file.
        return directory != null
                && (directory.exists()
                ? directory.isDirectory()
                : directory.mkdirs());
    }

    /**
     * 往目标文件中写入流数据，若目标文件不存在则自动创建
     *
     * @param file   目标文件
     * @param is     输入流
     * @param append true:追加方式写入；false:全新写入
     * @return 是否写入成功
     */
    public static boolean writeStream(final File file,
                                      final InputStream is,
                                      final boolean append) {
        // Returns before opening anything when the target cannot be made a file or there is no
        // input.
        if (!ensureFile(file) || is == null) {
            return false;
        }
        OutputStream aos = null;
        try {
            aos = new BufferedOutputStream(new FileOutputStream(file, append));
            final byte[] data = new byte[bufferSize];
            int len;
            // Copies until read returns -1, writing only the len bytes actually read.
            while ((len = is.read(data, 0, bufferSize)) != -1) {
                aos.write(data, 0, len);
            }
            aos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Also closes the caller's input stream on success or failure, so that stream cannot
            // be reused after this call.
            closeQuietly(is, aos);
        }
    }

    /**
     * 往目标文件中写入流数据
     *
     * @param filePath 目标文件路径
     * @param is       输入流
     * @return 是否写入成功
     */
    public static boolean writeStreamToPath(final String filePath,
                                            final InputStream is) {
        // Always overwrites the file rather than appending.
        return writeStream(getFileOrNull(filePath), is, false);
    }

    /**
     * 确保目标文件存在，不存在则在创建目录及文件
     *
     * @param file 目标文件
     * @return 目标文件是否存在
     */
    private static boolean ensureFile(final File file) {
        if (null == file) {
            return false;
        }
        if (file.exists()) {
            // An existing directory at the path counts as failure.
            return file.isFile();
        }
        // A bare file name with no parent folder yields a null parent, which fails here.
        if (!ensureDirectory(file.getParentFile())) {
            return false;
        }
        try {
            // createNewFile returns false if the file came to exist between the exists check and
            // this call.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 是否为空白字符串
     *
     * @param s 文本
     * @return 若为空字符串则返回true，否则返回false
     */
    private static boolean isBlankPath(final String s) {
        if (null == s) {
            return true;
        }
        int len;
        if ((len = s.length()) == 0) {
            return true;
        }
        // Any non-whitespace character makes the path non-blank; Character.isWhitespace also
        // counts tabs and newlines as whitespace.
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
