/*
 * Declares a Retrofit service whose methods each describe one HTTP call to the same backend:
 * logins and SMS codes, passwords, user and live-room data, courses and series, wallet, bank
 * cards, withdrawals, messages and traffic records. No method does work itself. Each returns an
 * RxJava 1 Observable that runs its request only when subscribed, and it emits the raw Response
 * holding an undecoded ResponseBody, so callers check the status and parse the body. Every path
 * carries the fixed v and clientType query pair. Retrofit appends each @Query argument after that
 * pair, and @Field arguments go into a form-encoded body. Most calls take a caller-supplied token,
 * usually as a query value.
 */
package com.obbero.base.base.net;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface MineApi {

    /**
     * 系列课程列表
     */
    @GET("/user/getSeriesCourseList?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> mySeriesList(@Query("token") String token, @Query("offset") String offset, @Query("roomId") String roomId);

    /**
     * 二维码只有直播间的分享  直播分享和系列分享
     */
    @GET("/user/invitationCard?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> otherPleaseCard(@Query("token") String token, @Query("temp") String temp, @Query("courseId") String roomId);

    /**
     * 关注的直播间
     */
    @GET("/userFollow/followLiveRoom.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> followLiveRoom(@Query("token") String token,
                                                      @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);


    /**
     * 极光推送设置
     */
    @POST("/liveRoom/updateMessageFlag.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> setPushMsg(@Query("token") String token,
                                                  @Query("id") String id, @Query("messageFlag") String messageFlag);

    /**
     * Sends roomId together with an alreadyLearnOffset paging value. The same alreadyLearnOffset
     * key is used by noMineFragmeng, which calls a different path and sends no roomId.
     */
    @GET("/course/findCourseByRoomId?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> otherUserCourse(@Query("token") String token,
                                                       @Query("alreadyLearnOffset") String alreadyLearnOffset, @Query("roomId") String roomId);


    /**
     * Sends mobile, code and machineCode as query values and takes no token parameter, so it can
     * be called before any token exists.
     */
    @GET("/teacher/loginByMobile?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> codeLogin(@Query("mobile") String mobile,
                                                 @Query("code") String code, @Query("machineCode") String machineCode);


    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path. The
     * other paths start with a slash and begin at the host root. The two forms reach the same
     * place only when the base URL's path is just "/". With a base path ending in api/, for
     * example, this call would go to api/teacher/loginSendCode.
     */
    @GET("teacher/loginSendCode?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getLoginSMSCode(@Query("mobile") String mobile);


    /**
     * Both mobile and code travel in the query string of a GET. This call shares the /forget/
     * prefix with setNewPwd, which takes the mobile again rather than anything returned here.
     */
    @GET("/forget/verificationCode?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> verificationCode(@Query("mobile") String mobile,
                                                        @Query("code") String code);

    @FormUrlEncoded
    @POST("/forget/setNewPassword?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> setNewPwd(@Query("mobile") String mobile,
                                                 @Field("password") String password);

    /**
     * 创建系列
     */
    @POST("/series/createSeriesCourse.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> createSeries(@Query("token") String token,
                                                    @Query("coverssAddress") String coverssAddress, @Query("liveTopic") String liveTopic
                                                    , @Query("chargeAmt") String chargeAmt, @Query("divideScale") String divideScale, @Query("coursePlanCount") String coursePlanCount);


    /**
     * 新建系列
     */
    @POST("/series/createSeriesCourse.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> newCreateSeries(@Query("token") String token,
                                                       @Query("coverssAddress") String coverssAddress, @Query("liveTopic") String liveTopic
                                                    , @Query("chargeAmt") String chargeAmt, @Query("customDistribution") String customDistribution
                                                    , @Query("coursePlanCount") String coursePlanCount,  @Query("courseType") String courseType);
    /**
     * 判断系列是否可以创建
     */
    @GET("/series/limitedCoursePlanCount.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> limitedCoursePlanCount(@Query("token") String token, @Query("seriesid") String seriesid);

    /**
     * 历史排课
     */
    @GET("/course/getCourseList.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noDataCount(@Query("token") String token,
                                                   @Query("roomId") String roomId, @Query("pageNum") String pageNum);


    /**
     * 取消关注
     */
    @POST("/userFollow/cancelFollow.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> cancelFollow(@Query("token") String token,
                                                    @Query("liveRoomId") String liveRoomId);


    /**
     * A token-only GET. Whatever the server reports comes back in the raw body for the caller to
     * parse.
     */
    @GET("/course/isSameCoureForLiving.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> isLiveing(@Query("token") String token);

    /**
     * Another token-only GET. Its result is read from the body, since a refusal may still arrive
     * with a 2xx status.
     */
    @GET("/liveRoom/isForbiddenRoom.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> checkCreate(@Query("token") String token);

    /**
     * This path has no .user suffix, yet it still sends the token as a query value.
     */
    @GET("/teacher/getShareAddress?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noGetShare(@Query("token") String token);


    /**
     * Sends an id query value. The same key name is also used by noCourseDown, noMyLiveRoom and
     * the message calls, each on its own path.
     */
    @GET("/course/getCourseDetails.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noDataCountDeti(@Query("token") String token,
                                                       @Query("id") String id);


    /**
     * Sends the token with a mobile number as GET query values. Compare persionCode, which calls a
     * /forget/ path with the same two keys.
     */
    @GET("/user/getApplySms.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> sendCode(@Query("token") String token,
                                                @Query("mobile") String mobile);


    @POST("/certification/certification.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> certification(@Query("token") String token,
                                                     @Query("cardNo") String cardNo, @Query("realName") String realName, @Query("remark") String remark);

    /**
     * A state change made through a GET: the id goes in the query and the method supplies no body.
     */
    @GET("/course/setCourseDown.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noCourseDown(@Query("token") String token,
                                                    @Query("id") String id);


    /**
     * The courseId argument is sent under the query key courseId to /course/closeSeries.user.
     */
    @GET("/course/closeSeries.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noSeriesCourseDown(@Query("token") String token,
                                                          @Query("courseId") String courseId);

    /**
     * Form login. Only passWord, spelled with a capital W, goes in the body; mobile, machineCode
     * and cannotUpdateVersion stay in the query. The server matches keys exactly, so changing that
     * capitalisation changes which field arrives.
     */
    @FormUrlEncoded
    @POST("/teacher/loginIn?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noLiveInfoPage(@Query("mobile") String mobile, @Field("passWord") String passWord,
                                                      @Query("machineCode") String machineCode, @Query("cannotUpdateVersion") String cannotUpdateVersion);

    /**
     * Ten query values on a bodyless POST. Retrofit percent-encodes each one, so an & or space in
     * nickname or headimgurl cannot split the query, and a null city or province simply drops that
     * key.
     */
    @POST("/loginIn4Wechat?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> loginIn4Wechat(@Query("machineCode") String machineCode, @Query("openid") String openid, @Query("unionid") String unionid,
                                                      @Query("nickname") String nickname, @Query("sex") String sex,
                                                      @Query("province") String province, @Query("city") String city,
                                                      @Query("country") String country, @Query("headimgurl") String headimgurl, @Query("cannotUpdateVersion") String cannotUpdateVersion);

    @GET("/bankCard/getAllBank?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noGetAllBank(@Query("token") String token);

    /**
     * The file argument is a plain String query value on a GET. No multipart body is built, so the
     * server receives whatever text the caller passes, not file bytes.
     */
    @GET("/file/avatar.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noUploadHead(@Query("token") String token,
                                                    @Query("file") String file);

    /**
     * Reads a balance from /account/. getBalance calls /llaccount/getAccountBalance.user instead,
     * and the two should not be swapped.
     */
    @GET("/account/getAccountBalance.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noGetWalletData(@Query("token") String token);

    /**
     * Sends the code as a query value on a bodyless POST under /account/, the same prefix as
     * noSendCheckCode, which takes only the token.
     */
    @POST("/account/checkCode.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noCheckCode(@Query("token") String token,
                                                   @Query("code") String code);

    /**
     * This path has no .user suffix but still takes the token.
     */
    @GET("/courseType/getCourseType?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noGetCourseType(@Query("token") String token);

    @GET("/account/sendCheckCode.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noSendCheckCode(@Query("token") String token);

    /**
     * The token stays in the query, while password goes in the form body under the key password.
     */
    @FormUrlEncoded
    @POST("/account/checkTradePwd.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noCheckTradePwd(@Query("token") String token,
                                                       @Field("password") String password);

    /**
     * Takes only a mobile number and no token. The other code senders are getLoginSMSCode,
     * bindSendCode and forgetSendCode, each on its own path.
     */
    @GET("/teacher/sendMobileCode?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noMineSMSCode(@Query("mobile") String mobile);

    /**
     * Two form fields, code and password, go in the body, while mobile stays in the query.
     */
    @FormUrlEncoded
    @POST("/teacher/setNewPassword?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noMineForgetPwd(@Query("mobile") String mobile,
                                                       @Field("code") String code, @Field("password") String password);

    /**
     * The form key here is pwd, not password as in noCheckTradePwd, so the two bodies differ even
     * for equal values.
     */
    @FormUrlEncoded
    @POST("/account/setPwd.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noSetTstPwd(@Query("token") String token,
                                                   @Field("pwd") String pwd);

    /**
     * Deletion is requested through a GET, with the card id in the query.
     */
    @GET("/bankCard/delBankCardById.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noDelBankCard(@Query("token") String token,
                                                     @Query("id") String id);

    @GET("/user/userInfo.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noMineData(@Query("token") String token);

    /**
     * The new name goes in the query of a bodyless POST, so it is percent-encoded in the URL.
     */
    @POST("/user/updateUser.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> changeName(@Query("token") String token,
                                                  @Query("name") String name);

    @GET("/accountTrack/findTodayWalletNew.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noMyProfit(@Query("token") String token);

    /**
     * A POST that carries only the token in the query, so its body is empty.
     */
    @POST("/bankCard/getMyBank.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noMyWallet(@Query("token") String token);

    @GET("/bankCard/findBankCardInfo.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noBankCardDitle(@Query("token") String token,
                                                       @Query("id") String id);

    /**
     * The query key is offSet with a capital S, unlike the offset key elsewhere. createTime is
     * passed through as an opaque string.
     */
    @GET("/userFollow/getCountUserFollow.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noFollowMine(@Query("token") String token,
                                                    @Query("roomId") String roomId, @Query("offSet") String offSet, @Query("createTime") String createTime);

    /**
     * Six query values, including cardNo and idCard, on a bodyless POST.
     */
    @POST("/bankCard/insertAppBankCard.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noAddBankCard(@Query("token") String token,
                                                     @Query("bankId") String bankId, @Query("name") String name, @Query("cardNo") String cardNo,
                                                     @Query("idCard") String idCard, @Query("bankName") String bankName);

    /**
     * Offset paging: the caller passes the offset as a String. This call and noPingTaiData use
     * /accountTrack/ paths.
     */
    @GET("/accountTrack/getWalletsPage.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noWalletDitle(@Query("token") String token,
                                                     @Query("offset") String offset);

    /**
     * Same paging scheme as noWalletDitle, on /accountTrack/platIncomeDetailsPage.user.
     */
    @GET("/accountTrack/platIncomeDetailsPage.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noPingTaiData(@Query("token") String token,
                                                     @Query("offset") String offset);

    /**
     * Calls /liveRoom/disIncomeDetailsPage.user, paged by offset.
     */
    @GET("/liveRoom/disIncomeDetailsPage.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noCourseData(@Query("token") String token,
                                                    @Query("offset") String offset);

    /**
     * Calls /liveRoom/courseIncomeDetailsPage.user, paged by offset.
     */
    @GET("/liveRoom/courseIncomeDetailsPage.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noTerraceData(@Query("token") String token,
                                                     @Query("offset") String offset);

    /**
     * Sends the token and cardId as query values on a bodyless POST.
     */
    @POST("/withdrawals/showAccountInfo.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noWithdrawalsMoney(@Query("token") String token,
                                                          @Query("cardId") String cardId);

    /**
     * amount, cardId and tradePassword all travel in the query string, and the body is empty.
     */
    @POST("/withdrawals/option.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noWithdrawalsReq(@Query("token") String token,
                                                        @Query("amount") String amount, @Query("cardId") String cardId, @Query("tradePassword") String tradePassword);

    /**
     * Declares 21 form fields and no query values, so unlike most calls the token travels in the
     * body. Every parameter is a String, so the compiler cannot catch arguments swapped at a call
     * site. newCreateCuorse has the same 21 fields except that courseGroup is replaced by
     * customDistribution.
     */
    @FormUrlEncoded
    @POST("/course/createCourse.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noCreateCuorse(@Field("liveWay") String liveWay, @Field("courseType") String courseType,
                                                      @Field("coverssAddress") String coverssAddress,
                                                      @Field("coursePhoto") String coursePhoto,
                                                      @Field("liveTopic") String liveTopic,
                                                      @Field("startTime") String startTime,
                                                      @Field("remark") String remark,
                                                      @Field("courseImg") String courseImg, @Field("targetUsers") String targetUsers, @Field("isShowWare") String isShowWare,
                                                      @Field("chargeAmt") String chargeAmt, @Field("liveType") String liveType, @Field("livePwd") String livePwd,
                                                      @Field("divideScale") String divideScale, @Field("roomId") String roomId, @Field("token") String token, @Field("seriesCourseId") String seriesCourseId,
                                                      @Field("isVerticalScreen") String isVerticalScreen, @Field("isCloseId") String isCloseId, @Field("uuid") String uuid, @Field("courseGroup") String courseGroup);

    /**
     * 创建课程
     *
     * @param coverssAddress 封面图片地址
     * @param liveTopic      课程标题
     * @param courseImg      课程介绍-图片
     * @param chargeAmt      收费金额
     */
    @FormUrlEncoded
    @POST("/course/createCourseNew.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> newCreateCuorse(@Field("liveWay") String liveWay, @Field("courseType") String courseType,
                                                      @Field("coverssAddress") String coverssAddress,
                                                      @Field("coursePhoto") String coursePhoto,
                                                      @Field("liveTopic") String liveTopic,
                                                      @Field("startTime") String startTime,
                                                      @Field("remark") String remark,
                                                      @Field("courseImg") String courseImg, @Field("targetUsers") String targetUsers, @Field("isShowWare") String isShowWare,
                                                      @Field("chargeAmt") String chargeAmt, @Field("liveType") String liveType, @Field("livePwd") String livePwd,
                                                      @Field("divideScale") String divideScale, @Field("roomId") String roomId, @Field("token") String token, @Field("seriesCourseId") String seriesCourseId,
                                                      @Field("isVerticalScreen") String isVerticalScreen, @Field("isCloseId") String isCloseId, @Field("uuid") String uuid, @Field("customDistribution") String customDistribution);

    /**
     * Sends the token and roomId as query values.
     */
    @GET("/teacher/newShare?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> shareNewTea(@Query("token") String token,
                                                   @Query("roomId") String roomId);


    /**
     * This path has no .user suffix but still takes the token.
     */
    @GET("/course/getCourseDivideScale?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noCourseDS(@Query("token") String token);

    /**
     * The live-room id goes under the key liveRoomId, whereas noMyLiveRoom sends a room id under
     * the key id.
     */
    @GET("/liveRoom/getLiveRoomById.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noLiveRoomBg(@Query("token") String token,
                                                    @Query("liveRoomId") String liveRoomId);

    /**
     * This path has no .user suffix, and the room is identified by the id key.
     */
    @GET("/liveRoom/getLiveRoomInfoByApp?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noMyLiveRoom(@Query("token") String token,
                                                    @Query("id") String id);

    /**
     * Seven form fields, including the token and id, all in the body. Null images or a null remark
     * are omitted rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/liveRoom/setLiveRoom.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noRoomSetting(@Field("token") String token, @Field("id") String id,
                                                     @Field("name") String name, @Field("coverssAddress") String coverssAddress,
                                                     @Field("remark") String remark, @Field("bgAddress") String bgAddress, @Field("userAvatar") String userAvatar);


    /**
     * Page-number paging. Only pageNum is sent, with no page size.
     */
    @GET("/appMsg/getAppMsgList.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noMineMessageList(@Query("token") String token,
                                                         @Query("pageNum") String pageNum);

    /**
     * A GET to /appMsg/updateAppMsg.user with the message id in the query.
     */
    @GET("/appMsg/updateAppMsg.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noMessageDetail(@Query("token") String token,
                                                       @Query("id") String id);

    /**
     * Deletes by id through a GET.
     */
    @GET("/appMsg/deleteAppMsg.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noMessageDelete(@Query("token") String token,
                                                       @Query("id") String id);

    /**
     * A token-only GET.
     */
    @GET("/appMsg/emptyAppMsg.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noCleanMsg(@Query("token") String token);

    /**
     * Uses the same alreadyLearnOffset key as otherUserCourse but on /teacher/liveInfoPage.user,
     * without a roomId.
     */
    @GET("/teacher/liveInfoPage.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noMineFragmeng(@Query("token") String token,
                                                      @Query("alreadyLearnOffset") String alreadyLearnOffset);

    /**
     * Sends a version value as a query parameter alongside the fixed v pair already in the path.
     */
    @GET("/version/check?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noLiveCheckVersion(@Query("version") String version,
                                                          @Query("token") String token);

    /**
     * The only method with no parameters, so every call requests the same URL.
     */
    @GET("/aboutUs/getInfo?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noAboutMine();

    /**
     * A token-only GET to /teacher/loginOut.user.
     */
    @GET("/teacher/loginOut.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noLiveOutLogin(@Query("token") String token);

    /**
     * The comment text travels in the URL of a GET, so it is percent-encoded and limited by
     * whatever URL length the server accepts.
     */
    @GET("/comment/createComment.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noMineOpinBack(@Query("comment") String comment,
                                                            @Query("token") String token);

    /**
     * Shares /user/invitationCard with otherPleaseCard. That method sends its roomId argument
     * under the courseId key, while this one sends roomId under roomId and adds appId.
     */
    @GET("/user/invitationCard?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noPleaseCard(@Query("token") String token,
                                                    @Query("temp") String temp, @Query("roomId") String roomId, @Query("appId") String appId);

    /**
     * Paged by offset and scoped to a single courseId.
     */
    @GET("/userRewardRecord/findRewInfoPageByCourseId.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> sendDeti(@Query("token") String token,
                                                @Query("offset") String offset,
                                                @Query("courseId") String courseId);

    /**
     * Same path family as sendDeti, but without a courseId.
     */
    @GET("/userRewardRecord/findRewInfoPage.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> seriesList(@Query("token") String token,
                                                  @Query("offset") String offset);

    /**
     * A token-only GET.
     */
    @GET("/dataChargeLevel/getDataChargeLevelList.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> flowPayInfo(@Query("token") String token);

    /**
     * A bodyless POST carrying the token and levelId.
     */
    @POST("/thirdPay/buyFlowApp.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> flowBuy(@Query("token") String token, @Query("levelId") String levelId);

    /**
     * Offset paging through a POST, with both values in the query.
     */
    @POST("/flowRecord/getAllRecord.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> flowBuyRecord(@Query("token") String token, @Query("offset") String offset);

    /**
     * Also offset-paged POST, on /cdnVisit/getAllCourseFlow.user.
     */
    @POST("/cdnVisit/getAllCourseFlow.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> flowUseRecord(@Query("token") String token, @Query("offset") String offset);

    /**
     * Takes no token, and sends name, offset and pageSize in the query of a POST.
     */
    @POST("/liveRoom/findLiveRoomByNamePage?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> searchRoom(@Query("name") String name,
                                                  @Query("offset") String offset, @Query("pageSize") String pageSize);

    /**
     * Four query values on a bodyless POST. The payment data comes back as the raw body.
     */
    @POST("/thirdPay/rechargePay.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getWXPay(@Query("token") String token, @Query("payType") String payType
            , @Query("deviceNo") String deviceNo, @Query("payTypeId") String payTypeId);

    /**
     * Calls /llaccount/, a different prefix from noGetWalletData's /account/.
     */
    @GET("/llaccount/getAccountBalance.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getBalance(@Query("token") String token);

    /**
     * Sends a type value with the token on a bodyless POST.
     */
    @POST("/iosPayType/getIosPayInfo.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getWalletDeti(@Query("token") String token, @Query("type") String type);

    /**
     * Calls /llAccountTrack/getWalletsPage.user, not the /accountTrack/ path used by
     * noWalletDitle.
     */
    @POST("/llAccountTrack/getWalletsPage.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getWalletDet(@Query("token") String token, @Query("offset") String offset);

    /**
     * Calls the V3 path with pageNum and pageSize. payCourseList calls the V2 path.
     */
    @GET("/joinCourseRecord/getMyBuyCourseListV3.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getPurchaseCourse(@Query("token") String token,
                                                         @Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * Offset paging on /accountTrack/proxyIncomeDetailsPage.user.
     */
    @GET("/accountTrack/proxyIncomeDetailsPage.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> agentProfit(@Query("token") String token,
                                                   @Query("offset") String offset);

    /**
     * Lists entries by offset and has no search key.
     */
    @GET("/courseManager/findAllManagers.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> adminList(@Query("token") String token,
                                                   @Query("offset") String offset);
    /**
     * Adds a userId filter on a related /courseManager/ path, with the same offset paging.
     */
    @GET("/courseManager/findAppUserById.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> searchAdmin(@Query("token") String token,@Query("userId") String userId,
                                                   @Query("offset") String offset);

    /**
     * The verification code goes under the key checkCode, while bindingMobile uses code.
     */
    @GET("/user/registerMobile.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> bindPhone(@Query("token") String token,
                                                   @Query("mobile") String mobile,
                                                   @Query("checkCode") String checkCode);

    /**
     * Takes only a mobile number and no token.
     */
    @GET("/teacher/bindingSendCode?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> bindSendCode(@Query("mobile") String mobile);

    /**
     * Offset paging scoped to a single courseId.
     */
    @GET("/llAccountTrack/findMyCourseProfit.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> payCourseUser(@Query("token") String token,@Query("courseId") String courseId,@Query("offset") String offset);

    /**
     * The Java parameter is named offset, but its value is sent under the query key pageNum.
     */
    @GET("/joinCourseRecord/getMyBuyCourseListV2.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> payCourseList(@Query("token") String token,@Query("pageNum") String offset);

    /**
     * Takes no token. timeStr is sent through unparsed.
     */
    @POST("/course/findWeeklySelectionPage?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> weekSelection(@Query("timeStr") String timeStr,@Query("offset") String offset,@Query("pageSize") String pageSize);

    /**
     * Calls a /forget/ path that ends in .user and also takes the token.
     */
    @GET("/forget/personalCenterSendVerificationCode.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> persionCode(@Query("token") String token,@Query("mobile") String mobile);


    /**
     * A bodyless POST in which token, mobile, code and password all travel in the query string.
     */
    @POST("/teacher/bindingMobile.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> bindingMobile(@Query("token") String token,@Query("mobile") String mobile,@Query("code") String code,@Query("password") String password);

    /**
     * mobile stays in the query, while password goes in the form body.
     */
    @FormUrlEncoded
    @POST("/forget/personalCenterSetNewPassword.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> persionBind(@Query("token") String token,@Query("mobile") String mobile,@Field("password") String password);


    /**
     * A token-only GET.
     */
    @GET("/appMsg/readAllMessage.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> readMsg(@Query("token") String token);

    /**
     * Takes only a mobile number and calls a /forget/ path with no .user suffix.
     */
    @GET("/forget/sendVerificationCode?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> forgetSendCode(@Query("mobile") String mobile);


}
