/*
 * Writes a QR code image to a file. ZXing encodes the text into a module matrix at the requested
 * size with UTF-8, correction level H and a margin of 1, and the matrix is copied into an ARGB
 * bitmap pixel by pixel. A given logo is drawn over the center at a fifth of the code's width,
 * then the bitmap is saved as JPEG at quality 100. generateQrCode returns false for null or empty
 * content, encoding or file errors, a null bitmap or a failed compress.
 */
package com.live.fox.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 生成二维码的的工具类
 */
public class QrCodeUtils {
    /**
     * 在二维码中间添加Logo 图案
     */
    private static Bitmap overlayCenterBitmap(Bitmap qrBitmap, Bitmap logoBitmap) {
        // A null or zero-sized code yields null, which generateQrCode turns into false; a null or
        // zero-sized logo returns the code unchanged.
        if (qrBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return qrBitmap;
        }

        //获取图片的宽高
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();

        if (qrWidth == 0 || qrHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }

        //logo宽度为二维码宽度的五分之一
        float scaleFactor = qrWidth * 1.0F / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0f, 0f, null);
            // Scaling around the center, then drawing the logo centered in unscaled coordinates,
            // centers it at scaled size: a 500 px code and 200 px logo give scale 500 / 5 / 200 =
            // 0.5 and a 100 px logo.
            canvas.scale(scaleFactor, scaleFactor, qrWidth / 2, qrHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }



    /**
     * 保存二维码（含logo）
     * @param content 要编码的内容
     * @param widthPix 二维码宽度
     * @param heightPix 二维码高度
     * @param logoBitmap 中心logo
     * @param savePath 保存路径
     * @return 是否成功
     */
    public static boolean generateQrCode(String content,  int widthPix, int heightPix, Bitmap logoBitmap, String savePath) {
        try {
            if (content == null || "".equals(content)) {
                return false;
            }


            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 设置字符编码
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H); // 设置二维码纠错级别
            hints.put(EncodeHintType.MARGIN, 1); // 设置二维码边距


            // 创建二维码矩阵
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            // 将BitMatrix转换为Bitmap
            int[] pixels = new int[widthPix * heightPix];
            // Set modules become opaque black and the rest opaque white, stored row by row at y *
            // widthPix + x, matching setPixels with stride widthPix.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }

            Bitmap qrBitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            // 添加logo
            if (logoBitmap != null) {
                qrBitmap = overlayCenterBitmap(qrBitmap, logoBitmap);
            }

            // 保存到文件
            if (qrBitmap == null) {
                return false;
            }
            // try-with-resources closes the stream on every exit; an IOException from opening,
            // writing or closing is caught below and gives false.
            try (FileOutputStream out = new FileOutputStream(savePath)) {
                if (!qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return false;
                }
            }

        } catch (WriterException | IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


}
