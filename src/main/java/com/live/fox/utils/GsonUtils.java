/*
 * Parses JSON text into objects or lists with a new Gson on each call and reads a whole file into
 * a string. Each method catches exceptions instead of throwing, returning null or an empty list.
 */
package com.live.fox.utils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

public class GsonUtils {
    public static <T> T fromJson2(String body, Class<T> type) {
        T result = null;
        try {
            // Gson returns null for null or empty input, so callers must handle null for that case
            // as well as for malformed JSON.
            result = new Gson().fromJson(body, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> T fromJsonType(String body, Type type) {
        T result = null;
        try {
            result = new Gson().fromJson(body, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String readFileToString(String filePath) {
        File file = new File(filePath);
        String content = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                FileChannel channel = fis.getChannel();
                // Maps the whole file read-only and decodes it with the platform default charset;
                // any error, such as a missing file, gives null.
                MappedByteBuffer mappedByteBuffer = channel
                        .map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
                content = Charset.defaultCharset().decode(mappedByteBuffer).toString();
            } finally {
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /** Same as parseList. */
    public static <T> ArrayList<T> jsonToList(String str, Class<T[]> t) {
        return parseList(str, t);
    }

    public static <T> ArrayList<T> parseList(String str, Class<T[]> t) {
        // Never returns null: malformed or empty input leaves the list empty. The exception from
        // Gson, or from Arrays.asList on a null array, is swallowed.
        ArrayList<T> result = new ArrayList<>();
        try {
            T[] cs = new Gson().fromJson(str, t);
            result.addAll(Arrays.asList(cs));
        } catch (Exception e) {
        }
        return result;
    }
}
