/*
 * Detects an image file's format by reading its header with ImageHeaderParser and gives null when
 * the file can't be opened or parsed; the GIF check is built on that result.
 */
package com.live.fox.utils;

import android.util.Log;

import com.live.fox.utils.utilconstants.ImageHeaderParser;
import com.live.fox.utils.utilconstants.ImageHeaderParser.ImageType;

import java.io.File;
import java.io.FileInputStream;

public class ImageUtil {

    private static final String TAG = ImageUtil.class.getSimpleName();

    public static ImageType getImageType(String imagePath) {
        ImageType imageType = null;

        FileInputStream is = null;
        try {
            File file = new File(imagePath);
            is = new FileInputStream(file);
            ImageHeaderParser parser = new ImageHeaderParser(is);
            imageType = parser.getType();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            // Runs on both success and failure, so the stream opened above is closed either way.
            FileUtils.closeQuietly(is);
        }

        return imageType;
    }
    public static boolean isGif(String imagePath) {
        ImageType imageType = getImageType(imagePath);

        // A null type, from an unreadable file, counts as not GIF.
        return imageType != null && imageType == ImageType.GIF;
    }

}
