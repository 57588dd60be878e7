package com.fx678.finace.m1010.api;

import com.fx678.finace.m1010.data.NewsResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * 栏目新闻列表, 每页30条, last_id 为上一页最后一条的ID (首页为 "0").
 */
public interface NewsApi {

    @GET("/news/news.php")
    void newsResponse(@Query("column") String type, @Query("last_id") String lastId, @Query("time") String time,
                      @Query("key") String sign, Callback<NewsResponse> callback);
}
