/*
 * Retrofit declarations for account calls, each a form-encoded POST whose body fields come from
 * the @Field parameters. Every result is wrapped in Response so callers see the HTTP status and
 * headers along with the parsed body.
 */
package com.obbero.core.net;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginApi {
    @FormUrlEncoded
    @POST("/login")
    Observable<Response<Map<String, Object>>> loagin(@Field("mobile") String mobile,
                                                     @Field("password") String password, @Field("machineCode") String deviceid);

    /**
     * This overload of loagin differs from the one above only by taking a single field, and it
     * posts to /checkUnique rather than /login.
     */
    @FormUrlEncoded
    @POST("/checkUnique")
    Observable<Response<Map<String, Object>>> loagin(@Field("mobile") String mobile);

    /**
     * The body is left as a raw ResponseBody, so the caller does its own parsing instead of
     * receiving a map.
     */
    @FormUrlEncoded
    @POST("/videoType/findVideoInfoByTypeId")
    Observable<Response<ResponseBody>> getInfo(@Field("id") String id);


    @FormUrlEncoded
    @POST("/register")
    Observable<Response<Map<String, Object>>> register(@Field("mobile") String username, @Field("password") String password,
                                                       @Field("code") String code, @Field("inviteCode") String inviteCode,
                                                       @Field("machineCode") String machineCode, @Field("machineType") String machineType);


    @FormUrlEncoded
    @POST("/getRegisterSms")
    Observable<Response<Map<String, Object>>> getRegisterSms(@Field("mobile") String mobile);
}
