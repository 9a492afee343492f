/*
 * Saves a SharedPreferences.Editor through apply(), found by reflection once when the class loads,
 * and falls back to commit() when that lookup returned null or the reflective call throws;
 * PrefsHelper sends its writes here.
 */
package com.live.fox.utils;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EditorCompat {

    // 使用反射查找apply方法
    private static final Method applyMethod = findApplyMethod();

    /**
     * 使用反射查找SharedPreferences.Editor类中的apply方法
     *
     * @return 如果找到apply方法，则返回该方法；否则返回null
     */
    private static Method findApplyMethod() {
        try {
            // 声明方法的参数类型为Class类型的空数组，因为apply方法不接受任何参数
            Class<?>[] parameters = new Class[0];
            // 获取SharedPreferences.Editor类中的apply方法
            return SharedPreferences.Editor.class.getMethod("apply", parameters);
        } catch (NoSuchMethodException e) {
            // 异常处理，当找不到apply方法时捕获异常
        }
        // 如果找不到apply方法，则返回null
        return null;
    }


    /**
     * 提交SharedPreferences.Editor对象。
     * 如果支持apply()方法，优先使用该方法；否则使用commit()。
     *
     * @param editor SharedPreferences.Editor对象
     */
    public static void commitEditor(SharedPreferences.Editor editor){
         try {
             if (applyMethod != null) {
                 // The early return keeps the edits from also going through commit, so they are
                 // written once.
                 applyMethod.invoke(editor);
                 return;
             }
         } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
             // 忽略异常，改用commit提交
         }
         // commit() writes synchronously; its boolean result is dropped.
         editor.commit();
    }

}
