/*
 * Declares the HTTP endpoints of a live-course service for Retrofit to turn into calls. The
 * endpoints cover publishing courses and push addresses, chat history, course groups, comments,
 * home-page feeds, search, muting and managers, payment and rewards, and click statistics. Every
 * path fixes the query pair v=2.3.1 and clientType=android in its annotation, and Retrofit appends
 * each method's own @Query values after them. Paths beginning with "/" resolve from the root of
 * the base URL's host. findCourseInfoById has no leading slash, so its path resolves relative to
 * the base URL's path instead. The token that identifies the user is passed explicitly on almost
 * every call rather than added centrally.
 */
package com.obbero.base.base.net;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface LiveApi {


    //发布课程
    @FormUrlEncoded
    @POST("/course/uploadCourse.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> uploadCourse(@Field("id") String courseId, @Field("liveTopic") String courseTopic, @Field("startTime") String startTime,
	                                                @Field("remark") String remark, @Field("coursePhoto") String coursePhoto, @Field("token") String token,
	                                                @Field("targetUsers") String targetUsers, @Field("coverssAddress") String coverssAddress, @Field("isShowWare") String isShowWare,
	                                                @Field("courseImg") String courseImg, @Field("teacherDesc") String teacherDesc, @Field("trySeeTime") String trySeeTime);

    //刷新推流地址
    @GET("/teacher/live/getPushAddr.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getPushAddr(@Query("token") String token, @Query("courseId") String courseId, @Query("machineModel") String machineModel);

    //进入聊天界面三殿聊天信息
    @POST("/chatRoom/findLastThreeMsg.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> findLastMsg(@Query("token") String token, @Query("courseId") String courseId);

    //获取讲课信息
    @GET("/teacher/noLiveInfoPage.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> noLiveInfoPage(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize, @Query("token") String token, @Query("index") String stats);

    //获取课程详情
    @GET("course/findCourseInfoById.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> findCourseInfoById(@Query("courseId") String courseId, @Query("token") String token);

    //查询课程分组
    @POST("/courseGroup/listBySeries.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> courseGroup(@Query("token") String token, @Query("seriesId") String seriesId);

    //创建课程分组
    @POST("/courseGroup/create.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> courseGroupCreate(@Query("token") String token, @Query("id") String id, @Query("courseId") String courseId, @Query("groupName") String name, @Query("groupSort") String sort);

    //修改课程分组
    @POST("/courseGroup/update.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> courseGroupEdit(@Query("token") String token, @Query("id") String id, @Query("courseId") String courseId, @Query("groupName") String name, @Query("groupSort") String sort);

    //分组课程删除
    @GET("/courseGroup/delete.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> courseGroupDelete(@Query("token") String token, @Query("courseGroupId") String delId);

    //发送评论内容
    @GET("/courseComment/evaluateCourse.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> sendComment(@Query("token") String token, @Query("courseId") String courseId, @Query("content") String content);

    //发送系列课评论内容
    @GET("/courseComment/evaluateServiesCourse.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> setSeriseComment(@Query("token") String token, @Query("seriesId") String seriesId, @Query("courseId") String courseId, @Query("content") String content);

    //获取回放讲师列表
    @GET("/teacher/teacherHome.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> teacherHome(@Query("token") String token);

    //修改录播课程分组
    @POST("/course/setCourseIndex.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> setCourseIndex(@Query("token") String token, @Query("courseId") String courseId, @Query("index") String index);

    //获取有回播的课程列表
    @GET("/teacher/getMoreCourse.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getMoreCourse(@Query("token") String token, @Query("type") String type, @Query("pageSize") String pageSize, @Query("offset") String offset);

    //获取直播信息类别选择记录
    @GET("/series/getLastCourseType.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getLastType(@Query("seriesid") String seriesid, @Query("token") String token);

    //修改课程信息
    @POST("/series/updateSeriesCourse.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> updateSeriesCourse(@Query("token") String token, @Query("coverssAddress") String coverssAddress,
                                                          @Query("liveTopic") String liveTopic, @Query("targetUsers") String targetUsers,
                                                          @Query("coursePlanCount") String coursePlanCount, @Query("remark") String remark,
                                                          @Query("courseContent") String courseContent, @Query("id") String courseId);

    //根据课程id获取课程信息
    @GET("/course/getCourseWareById.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getCourseWareById(@Query("id") String courseId, @Query("token") String token);

    //获取聊天界面信息
    @POST("/chatRoom/findTeacherMsg.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> findTeacherMsg(@Query("token") String token, @Query("courseId") String courseId, @Query("offset") String offset, @Query("pageSize") String pageSize);

    //根据课程ID获取聊天信息
    @POST("/chatRoom/findMsgByCourseId.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getTeacherMsg(@Query("token") String token, @Query("courseId") String courseId, @Query("msgId") String offset, @Query("pageSize") String pageSize);

    //获取聊天室历史消息记录
    @GET("/weixin/live/getHistoryMsg.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getHistoryMsg(@Query("token") String token, @Query("courseId") String courseId, @Query("offSet") String offSet);

    //讲师获取该课程分享链接
    @GET("/teacher/getShareAddress?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getShareAddress(@Query("token") String token, @Query("courseId") String courseId);

    //上传文件
    @Multipart
    @POST("/file/upload?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> upload(@Part List<MultipartBody.Part> parts);

    //获取课程流界面信息
    @GET("/liveRoom/findFlow.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> findFlow(@Query("token") String token, @Query("roomId") String roomId);

    //获取课程用户列表
    @POST("/live/getAllUsers.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getAllUsers(@Query("token") String token, @Query("courseId") String courseId, @Query("ids") String ids, @Query("pageSize") String pageSize);

    //刷新课程状态
    @GET("/live/getCourse4App.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getCourse4App(@Query("token") String token, @Query("courseId") String courseId);

    //讲师获取系列课短直播间信息
    @GET("/series/getSeriesCourseInfo?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getSeriesCourseInfo(@Query("seriesid") String seriesid, @Query("token") String token);

    //课程搜索
    @GET("/course/findCoursebyNamePageV2?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> findCoursebyNamePage(@Query("name") String name, @Query("offset") String offset, @Query("pageSize") String pageSize, @Query("token") String token);

    //获取直播间架构
    @GET("/course/getCourseInfo?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getCourseInfo(@Query("id") String id, @Query("token") String token, @Query("seriesid") String seriesid);

    //获取评价列表
    @GET("/courseComment/getCommentListByCourseId.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getComment(@Query("token") String token, @Query("courseId") String courseId, @Query("offset") String offset, @Query("pageSize") String pageSize);

    //获取系列课评价列表
    @GET("/courseComment/getCommentListByServiesCourseId.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getSeriesComment(@Query("token") String token, @Query("seriesId") String seriesId, @Query("offset") String offset, @Query("pageSize") String pageSize);

    //获取系列课架构
    @GET("/course/getCourseInfo.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getCourseSeriseSingleInfo(@Query("id") String id, @Query("token") String token, @Query("seriesid") String seriesid);

    //首页搜索
    @POST("/liveRoom/findCourseAndLiveRoomByCondition?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> homeSearch(@Query("name") String name);

    //首页搜索更多
    @POST("/liveRoom/findCourseByLiveTopic?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> searchMore(@Query("name") String name,
                                                  @Query("offset") String offset,
                                                  @Query("pageSize") String pageSize,
                                                  @Query("isSeriesCourse") String searchType);

    //关注直播间
    @GET("/userFollow/follow.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> followRoom(@Query("token") String token, @Query("liveRoomId") String liveRoomId);

    //课程系列获取
    @GET("/series/getMyCourseList?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getMyCourseList(@Query("token") String token, @Query("seriesid") String seriesid, @Query("offset") String offset, @Query("pageSize") String pageSize);

    //系列课获取完整架构
    @GET("/series/getMyCourseListV2?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getMyCourseListV2(@Query("seriesid") String seriesid, @Query("token") String token);

    //撤回消息
    @POST("/msgCancel/cancelMsgOption.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> revockMessage(@Query("token") String token, @Query("chatRoomId") String chatRoomId, @Query("courseId") String courseId, @Query("msgClientId") String msgClientId);

    //获取首页信息
    @POST("/homeV2?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> home(@Query("index") String owner, @Query("token") String token);

    //获取首页精彩推荐
    @POST("/wonderfulrecommendation?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> homerRecommend(@Query("token") String token);

    //获取首页直播
    @POST("/getLiveing4HomeV2?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getLivingCourse(@Query("liveingOffset") String liveingOffset, @Query("token") String token);

    //获取首页推荐课程
    @POST("/getCommend4HomeV2?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getCommendCourse(@Query("commendOffset") String commendOffset, @Query("token") String token);

    //首页推荐页面
    @POST("/findCourseAllSelection?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> homeRecommendPage(@Query("offset") String offset, @Query("pageSize") String pageSize);

    //我购买的课程
    @POST("/course/getMyLiveCourseList.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> myLiveCourse(@Query("token") String token, @Query("liveOffset") String liveOffset);

    //我免费领取的课程
    @POST("/course/getMyBuyFreeCourseList.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> muBuyFreeCourse(@Query("token") String token, @Query("buyOffset") String liveOffset);

    //我观看的课程
    @POST("/course/getMyHistoryCourseList.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> myHistoryCourse(@Query("token") String token, @Query("historyOffset") String historyOffset);

    //首页免费专区
    @POST("/course/findFreeAdmissionCoursePage?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> freeZone(@Query("sc") String sc, @Query("offset") String offset, @Query("pageSize") String pageSize, @Query("sort") String sort);

    //首页推荐榜单
    @POST("/course/findRankingListPage?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> rankingList(@Query("sc") String sc, @Query("offset") String offset, @Query("pageSize") String pageSize, @Query("sort") String sort);

    //首页直播
    @POST("/course/findBeingroadcastive?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> homeLiveing(@Query("offset") String offset, @Query("pageSize") String pageSize);

    //首页预告
    @POST("/course/findCommend4HomeV4Page?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> homeTrailer(@Query("offset") String offset, @Query("pageSize") String pageSize);

    //刷新禁言列表
    @GET("/courseManager/findAppUserById.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> findAppUser(@Query("token") String token, @Query("userId") String userId);

    //禁言
    @POST("/gag/setGay.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> setGay(@Query("token") String token, @Query("courseId") String courseId, @Query("userId") String userId, @Query("optId") String optId);

    //解除禁言
    @POST("/gag/delGay.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> delGay(@Query("token") String token, @Query("courseId") String courseId, @Query("userId") String userId, @Query("optId") String optId);

    //创建课程管理员
    @GET("/courseManager/createCourseManager.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> createCourseManager(@Query("token") String token, @Query("userId") String userId);

    //设置管理员
    @GET("/courseManager/createManagerReal.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> createManagerReal(@Query("token") String token, @Query("courseId") String courseId, @Query("userId") String userId);

    //删除管理员
    @GET("/courseManager/delManagerRealById.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> delManagerRealById(@Query("token") String token, @Query("courseId") String courseId, @Query("userId") String userId);

    //删除课程管理员
    @GET("/courseManager/delCourseManagerById.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> delCourseManager(@Query("token") String token, @Query("id") String courseId);

    //购买课程
    @FormUrlEncoded
    @POST("/thirdPay/pay.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> buyCourse(@Field("token") String token, @Query("payType") String payType, @Query("courseId") String courseId, @Query("isBuy") String isBuy, @Query("deviceNo") String deviceNo, @Field("password") String password,@Query("amount") String amount);

    //请求能量列表taskId
    @GET("/userRewardType/getUserRewardList?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getUserRewardList(@Query("token") String token);

    //打赏能量接口
    @POST("/thirdPay/userRewardPay.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> userRewardPay(@Query("token") String token, @Query("payType") String payType, @Query("courseId") String courseId, @Query("deviceNo") String deviceNo, @Query("payTypeId") String payTypeId,@Query("count")String count);

    //获取打赏排行
    @POST("/userRewardRecord/getUserRewardSort?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> getUserRewardSort(@Query("token") String token, @Query("courseId") String courseId, @Query("offset") String offSet);

    //    获取所有聊天记录
    @POST("/chatRoom/findAllMsg.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> allMsg(@Query("token") String token, @Query("courseId") String courseId, @Query("msgId") String offset, @Query("pageSize") String pageSize);

    //获取题库
    @POST("/chatRoom/findQuestry.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> allQuestion(@Query("token") String token, @Query("courseId") String courseId, @Query("msgId") String offset, @Query("pageSize") String pageSize);

    //获取邀请页面
    @GET("/user/invitationCard.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> invitationCard(@Query("token") String token, @Query("temp") String temp,
                                                      @Query("courseId") String courseId, @Query("roomId") String roomId, @Query("appId") String appId);

    /**
     * payType               true string 支付类型（alipay wechat）
     * courseId               true string 课程id
     * isBuy                 true bool
     * deviceNo            false string 设备号
     * password          false string 钱包支付的时机需要传入
     * amount               false int 钱包支付的时机需要传入
     * ext                  false string 支付渠道额外参数
     **/
    //购买课程（附带支付渠道额外参数）
    @FormUrlEncoded
    @POST("/thirdPay/pay.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> buyCoursePlease(@Field("token") String token, @Query("payType") String payType,
                                                       @Query("courseId") String courseId, @Query("isBuy") String isBuy,
                                                       @Query("deviceNo") String deviceNo, @Field("password") String password,
                                                       @Query("amount") String amount, @Query("ext") String ext);

    //清屏
    @GET("/course/clearScreen.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> clearScreen(@Query("token") String token, @Query("courseId") String courseId);

    //按钮点击统计
    @GET("/button/count?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> count(@Query("token") String token, @Query("button") String button, @Query("referer") String referer,
                                             @Query("courseId") String courseId, @Query("roomId") String roomId, @Query("rewardId") String rewardId);

    //关闭直播
    @GET("/teacher/live/endLive.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> endLive(@Query("courseId") String courseId, @Query("token") String token);

    //设置课程的试看时间
    @GET("/course/setRecoTimeById.user?v=2.3.1&clientType=android")
    Observable<Response<ResponseBody>> setRecoTimeById(@Query("courseId") String courseId, @Query("recoTime") String recoTime, @Query("token") String token);
}
