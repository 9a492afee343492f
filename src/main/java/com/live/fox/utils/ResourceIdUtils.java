package com.live.fox.utils;

import android.content.res.Resources;
import android.content.res.TypedArray;

/**
 * 根据TypedArray数组的索引值来获取相应的资源id（如图片、字符串等）
 */

public class ResourceIdUtils {

    public int[] resolveResourceIds(int typedArrayId, int[] indices) {
        int[] resourceIds = new int[indices.length];
        Resources res = AppManager.getApplication().getResources();
        TypedArray ta = res.obtainTypedArray(typedArrayId);
        // An index at or past the typed array's length gives the last entry's id. Entries without a
        // resource id yield 1.
        for (int i = 0; i < indices.length; i++) {
            if (indices[i] >= ta.length()) {
                resourceIds[i] = ta.getResourceId(ta.length() - 1, 1);
            } else {
                resourceIds[i] = ta.getResourceId(indices[i], 1);
            }
        }
        ta.recycle();
        return resourceIds;
    }
}
