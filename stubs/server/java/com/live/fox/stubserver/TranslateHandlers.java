// Stand-in for Google Cloud Translation v2 (not available): translates with a small word table of
// the app's languages, served by the backend stand-in.
package com.live.fox.stubserver;

import java.util.List;
import java.util.Map;

/**
 * POST /language/translate/v2 {q, target, format} (form) : data {translations: [{translatedText}]}.
 * Words and phrases of the table (any of its languages) become the target language's; everything
 * else stays as written. Latin words match whole words only.
 */
public class TranslateHandlers {
    private static final List<String> LANGUAGES = List.of("en", "vi", "zh", "th");
    /** One meaning a row, in the order of LANGUAGES. */
    private static final String[][] WORDS = {
            {"hello", "xin chào", "你好", "สวัสดี"},
            {"friend", "bạn", "朋友", "เพื่อน"},
            {"thank you", "cảm ơn", "谢谢", "ขอบคุณ"},
            {"very", "rất", "很", "มาก"},
            {"beautiful", "đẹp", "漂亮", "สวย"},
            {"gift", "quà", "礼物", "ของขวัญ"},
    };

    public Object translate(Request r) {
        int to = LANGUAGES.indexOf(r.string("target", ""));
        if (to < 0) {
            throw new ApiException(ApiException.FAILED, "unsupported target language");
        }
        String text = r.string("q", "");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            String[] hit = null;
            int length = 0;
            for (String[] row : WORDS) {
                for (String word : row) {
                    if (word.length() > length && text.regionMatches(true, i, word, 0, word.length())
                            && !latinLetter(text, i - 1) && !latinLetter(text, i + word.length())) {
                        hit = row;
                        length = word.length();
                    }
                }
            }
            out.append(hit == null ? text.substring(i, i + 1) : hit[to]);
            i += hit == null ? 1 : length;
        }
        return Map.of("translations", List.of(Map.of("translatedText", out.toString())));
    }

    private static boolean latinLetter(String text, int i) {
        return i >= 0 && i < text.length() && Character.isLetter(text.charAt(i))
                && Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.LATIN;
    }
}
