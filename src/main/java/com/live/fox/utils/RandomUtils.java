package com.live.fox.utils;

/**
 * 包含随机逻辑的工具类
 */
public class RandomUtils {

    /**
     * 生成在区间 [min, max] 之间的随机整数。
     * @param min 最小值 (包含)
     * @param max 最大值 (包含)
     * @return 一个随机整数
     */
    public static int randomInt(int min, int max){
        // The range spans max - min + 1 values. For example, (1, 6) yields 1 to 6.
        return  (int) (min + (Math.random() * (max - min + 1)));
    }
}
