/*
 * Turns a grade code from "1" to "8" into its localized name from string resources; any other code
 * gives an empty string.
 */
package com.live.fox.utils;

import android.content.Context;

import com.live.fox.R;

public class GradeUtils {

    public static String getGradeName(Context context, String grade) {
        String gradeName = "";
        // A switch on a String calls its hashCode, so a null grade throws NullPointerException;
        // e.g. "3" yields the grade_diamond text, while "9" or "" yield "".
        switch (grade) {
            case "1":
                gradeName = context.getString(R.string.grade_gold);
                break;
            case "2":
                gradeName = context.getString(R.string.grade_platinum);
                break;
            case "3":
                gradeName = context.getString(R.string.grade_diamond);
                break;
            case "4":
                gradeName = context.getString(R.string.grade_master);
                break;
            case "5":
                gradeName = context.getString(R.string.grade_king);
                break;
            case "6":
                gradeName = context.getString(R.string.haoqi);
                break;
            case "7":
                gradeName = context.getString(R.string.skipping);
                break;
            case "8":
                gradeName = context.getString(R.string.renqi);
                break;
        }
        return gradeName;
    }
}
