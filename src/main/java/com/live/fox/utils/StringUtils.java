package com.live.fox.utils;

import android.text.TextUtils;
import android.text.method.ReplacementTransformationMethod;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public final class StringUtils
{
    /**
     * 将小写字母转成大写
     */
    public static ReplacementTransformationMethod upperCaseMethod = new ReplacementTransformationMethod() {
        @Override
        protected char[] getOriginal() {
            char[] aa = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
            return aa;
        }

        @Override
        protected char[] getReplacement() {
            char[] cc = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
            return cc;
        }
    };

    /**
     * 比较版本号的大小,前者大则返回一个正数,后者大返回一个负数,相等则返回0
     */
    public static int compareVersion(String version1, String version2) {
        String[] versionArr1 = version1.split("\\.",-1);
        String[] versionArr2 = version2.split("\\.",-1);
        int idx = 0;
        int minLength = Math.min(versionArr1.length, versionArr2.length);//取最小长度值

        int diff = 0;
        while (idx < minLength) {
            diff = ("".equals(versionArr1[idx]) ? 0 : Integer.parseInt(versionArr1[idx])) -
                    ("".equals(versionArr2[idx]) ? 0 : Integer.parseInt(versionArr2[idx]));
            if (diff != 0) {
                break;
            }
            idx++;
        }
        diff = (diff != 0) ? diff : versionArr1.length - versionArr2.length;//前面各段相同则比较段数
        return diff;
    }

    /**
     * 去除换行符及所有空格（含全角空格）
     */
    public static String removeWhitespace(String input) {
        if (input == null) return "";
        return input.replace("\n", "")
                .replace('\u3000', ' ')
                .replace(" ","");
    }



    /**
     * 判断空空字符串
     */
    /** True for null or "". */
    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isBlank(CharSequence aa) {
        return aa == null || aa.length() == 0 || aa.toString().trim().length() == 0;
    }

    /** 获取不包含后缀的文件名 */
    public static String getFileNameWithoutExtension(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        return !fileName.contains(".") ? fileName : fileName.substring(0, fileName.lastIndexOf("."));
    }

    /** Name of a cached picture file: the url's last segment without its extension. */
    public static String toFileName(String url) {
        return getFileNameWithoutExtension(url);
    }

    /**
     * 判断 "{"***"}" "["***"]" 是否是这种格式
     */
    public static boolean isJsonLike(String str) {
        if (TextUtils.isEmpty(str)) return false;
        str = str.trim();
        return (str.startsWith("{") && str.endsWith("}")) ||
                (str.startsWith("[") && str.endsWith("]"));
    }

    public static String getFileName(String path) {
            return path.substring(path.lastIndexOf("/") + 1);
    }

    public static boolean hasSupplementaryChars(String input) {
        Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]");
        Matcher matcher = pattern.matcher(input);
        return matcher.find();
    }

    public static boolean isDecimal(String input){
        Pattern p= Pattern.compile(Decimal);
        Matcher m=p.matcher(input);
        return m.matches();
    }

    private static final String Decimal = "-?[0-9]+(\\.[0-9]+)?";//小数

    // 使用URI类提供的方法 注意Exception
    public static boolean isHttpUrl(String url) {
        URI uri = null;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }
        // 如果给定的url地址不包含host，则返回false
        if (uri.getHost() == null) {
            return false;
        }
        return "http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme());
    }
}
