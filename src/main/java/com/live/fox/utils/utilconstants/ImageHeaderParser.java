/*
 * Reads up to twelve leading bytes of a stream and compares them with the GIF, JPEG, PNG and WebP
 * signatures, returning UNKNOWN when none match. getType consumes those bytes, so a second call
 * reads later data, not the header.
 */
package com.live.fox.utils.utilconstants;

import java.io.IOException;
import java.io.InputStream;

/**
 * Tells the image format from the first bytes of a stream (magic numbers).
 */
public class ImageHeaderParser {

    public enum ImageType {
        GIF, JPEG, PNG, WEBP, UNKNOWN
    }

    private final InputStream is;

    public ImageHeaderParser(InputStream is) {
        this.is = is;
    }

    /** Reads up to 12 bytes from the stream. */
    public ImageType getType() throws IOException {
        byte[] h = new byte[12];
        int n = 0;
        // read may deliver fewer bytes than asked, so it loops until twelve are in or the stream
        // ends; n then counts the valid bytes, and each check below demands enough of them.
        while (n < h.length) {
            int r = is.read(h, n, h.length - n);
            if (r < 0) {
                break;
            }
            n += r;
        }
        if (n >= 3 && h[0] == 'G' && h[1] == 'I' && h[2] == 'F') {
            return ImageType.GIF;
        }
        if (n >= 3 && (h[0] & 0xff) == 0xFF && (h[1] & 0xff) == 0xD8 && (h[2] & 0xff) == 0xFF) {
            return ImageType.JPEG;
        }
        if (n >= 4 && (h[0] & 0xff) == 0x89 && h[1] == 'P' && h[2] == 'N' && h[3] == 'G') {
            return ImageType.PNG;
        }
        // WebP needs RIFF in bytes 0 to 3 and WEBP in bytes 8 to 11; bytes 4 to 7 are not looked
        // at.
        if (n >= 12 && h[0] == 'R' && h[1] == 'I' && h[2] == 'F' && h[3] == 'F'
                && h[8] == 'W' && h[9] == 'E' && h[10] == 'B' && h[11] == 'P') {
            return ImageType.WEBP;
        }
        return ImageType.UNKNOWN;
    }
}
