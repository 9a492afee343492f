/*
 * Carries a list payload under any of four field names, plus a total count and a like count.
 */
package com.live.fox.rxcommon.http;

import java.util.List;

public class BaseListResponse<T> {
    public List<T> records;
    public List<T> list;
    public List<T> results;
    public List<T> result;
    public int total_count;
    public int likeNum;


}
