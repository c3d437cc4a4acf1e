/*
 * Declares one Retrofit GET that sends key and type as query parameters and returns the unparsed
 * response body.
 */
package com.obbero.core.net;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface NoveApi {
    @GET("/search")
    Observable<Response<ResponseBody>> search(@Query("key") String key, @Query("type") String type);

}
