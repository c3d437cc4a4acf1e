/*
 * Declares the app's Retrofit endpoints for home and course lists, live rooms and remote
 * connection, wallet and income pages, and messages, each returning an RxJava Observable of a
 * response bean. Every argument travels in the URL through @Query or @QueryMap, POST methods
 * included, since no method is form-encoded or takes a body. Paging values are passed as strings,
 * as pageNum and pageSize on some calls and as offset on others. Retrofit builds the
 * implementation from these annotations, and no request is sent until the returned Observable is
 * subscribed.
 */
package com.obbero.core.net;

import com.obbero.core.bean.AccountBalanceBean;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.BaseListWrapperBean;
import com.obbero.core.bean.BaseResult;
import com.obbero.core.bean.ClassifyListEntity;
import com.obbero.core.bean.CourseCardAmt;
import com.obbero.core.bean.CourseListDataBean;
import com.obbero.core.bean.CourseStatus;
import com.obbero.mine.fragment.bean.CourseTypeBean;
import com.obbero.core.bean.HistoryMessage;
import com.obbero.core.bean.IsCustomBgBean;
import com.obbero.core.bean.JijianStudentPuput;
import com.obbero.core.bean.LiveRoomFollowCountBean;
import com.obbero.core.bean.MainHomeBean;
import com.obbero.core.bean.MessageDataBean;
import com.obbero.core.bean.MyExchangeListBean;
import com.obbero.core.bean.NewAppMsgTypeInfoBean;
import com.obbero.core.bean.OnlineRemtoeListBean;
import com.obbero.core.bean.RemoteListDataBean;
import com.obbero.core.bean.RewardBean;
import com.obbero.core.bean.ShareBgBean;
import com.obbero.core.bean.StudentCourse;
import com.obbero.core.bean.WalletDetailedBean;
import com.obbero.core.bean.json.MyProiftCourseBean;
import com.obbero.core.bean.json.MyTodayReceiveBeans;
import com.obbero.core.bean.json.MyprofitDistributionBean;
import com.obbero.core.bean.json.MyprofitTurnsBean;
import com.obbero.core.bean.json.MyprofitTurnsBeans;
import com.obbero.core.bean.json.MyprofitTurntBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface RetrofitService {

    /**
     * 获取首页数据
     *
     * @param userId
     * @return
     */
    @GET("/wonderfulrecommendationV164")
    Observable<MainHomeBean> getHomeObjectData(@Query("userId") String userId);

    /**
     * 分页获取首页精选课程
     *
     * @param map
     * @return
     */
    @POST("/findCourseAllSelection")
    Observable<BaseListWrapperBean<MainHomeBean.DataBean.CourseAllSelectionBean>> getHomeRecommendPage(@QueryMap Map<String, String> map);

    /**
     * 分页分类课程列表
     *
     * @param map
     * @return
     */
    @POST("/course/getCoursesByType")
    Observable<BaseListWrapperBean<ClassifyListEntity>> getCoursesByType(@QueryMap Map<String, String> map);

    /**
     * 获取课程类型
     */
    @GET("/courseType/getCourseType")
    Observable<CourseTypeBean> getCourseType();

    /**
     * 获取开通课程数
     */
    @GET("/course/getCourseCardAmt.user")
    Observable<BaseDataWrapperBean<CourseCardAmt>> getCourseCardAmt(@Query("id") String id);

    /**
     * 上传设备信息
     *
     * @return
     */
    @GET("/live/insertEquipmentInfo")
    Observable<BaseResult> getInsertEquipmentInfo(@Query("equipmentId") String equipmentId, @Query("equipmentType") String equipmentType);

    /**
     * 获取课程列表
     *
     * @param roomId   直播间Id
     * @param status   状态
     * @param pageSize 每页条数
     * @param pageNum  页码
     */
    @GET("/course/getCourseList")
    Observable<BaseListWrapperBean<CourseListDataBean>> getCourseList(@Query("roomId") String roomId, @Query("status") String status, @Query("pageSize") String pageSize, @Query("pageNum") String pageNum);

    /**
     * 获取钱包明细
     *
     * @param pageSize
     * @param offset
     * @return
     */
    @POST("/llAccountTrack/getWalletsPage.user")
    Observable<BaseListWrapperBean<WalletDetailedBean.DataBean>> getWalletsPage(@Query("pageSize") String pageSize, @Query("offset") String offset);

    /**
     * 获取钱包明细
     *
     * @param pageSize
     * @param offset
     * @return
     */
    @POST("/llAccountTrack/getWalletsPage.user")
    Observable<BaseListWrapperBean<WalletDetailedBean.DataBean>> getWalletsPageType(@Query("pageSize") String pageSize,
                                                                                    @Query("offset") String offset,
                                                                                    @Query("returnMoneyLevel") int returnMoneyLevel
    );

    /**
     * 获取账户余额
     *
     * @return
     */
    @GET("/llaccount/getAccountBalance.user")
    Observable<BaseDataWrapperBean<AccountBalanceBean>> getAccountBalance();

    /**
     * 获取课程状态
     *
     * @param id
     * @return
     */
    @GET("/getCourseStatus")
    Observable<BaseDataWrapperBean<CourseStatus>> getCourseStatus(@Query("id") String id);

    /**
     * 获取今日打赏信息
     *
     * @param id
     * @return
     */
    @GET("/userRewardRecord/findTodayRewInfoPage.user")
    Observable<BaseListWrapperBean<RewardBean>> getFindTodayRewInfoPage(@Query("offset") String id);

    /**
     * 获取自定义背景
     *
     * @return
     */

    @POST("/courseCard/getPreviewCourseCard")
    Observable<ShareBgBean> getSharePreView(@QueryMap Map<String, String> map);

    /**
     * 添加Follow
     *
     * @param liveRoomId
     * @return
     */
    @GET("/userFollow/follow.user")
    Observable<BaseDataWrapperBean<Boolean>> addFollow(@Query("liveRoomId") String liveRoomId);

    /**
     * 取消Follow
     *
     * @param liveRoomId
     * @return
     */
    @GET("/userFollow/cancelFollow.user")
    Observable<BaseDataWrapperBean<Boolean>> cancelFollow(@Query("liveRoomId") String liveRoomId);

    /**
     * 获取老师消息
     *
     * @param courseId
     * @param msgId
     * @param pageSize
     * @param msgType
     * @return
     */
    @POST("/chatRoom/findTeacherMsg.user")
    Observable<BaseListWrapperBean<HistoryMessage>> findTeacherMsg(@Query("courseId") String courseId,
                                                                    @Query("msgId") String msgId,
                                                                    @Query("pageSize") String pageSize,
                                                                    @Query("msgType") String msgType
    );

    /**
     * 离开直播间
     *
     * @param courseId
     * @param isConnecting
     * @return
     */
    @GET("/live/getOutOfRoom.user")
    Observable<BaseResult> getOutOfRoom(@Query("courseId") String courseId, @Query("isConnecting") String isConnecting);

    /**
     * 查询远程连接状态
     *
     * @param courseId
     * @return
     */
    @GET("/live/isConnected.user")
    Observable<BaseDataWrapperBean<String>> getIsConnected(@Query("courseId") String courseId);

    /**
     * 获取远程申请列表
     *
     * @return
     */
    @POST("/liveConnect/getEvenForWheatListPage.user")
    Observable<BaseListWrapperBean<RemoteListDataBean>> getApplyRemteoList(@QueryMap Map<String, String> map);

    /**
     * 获取远程连结列表
     *
     * @return
     */
    @POST("/liveConnect/getEvenForWheatEndListPage.user")
    Observable<BaseListWrapperBean<RemoteListDataBean>> getRecentRemteoList(@QueryMap Map<String, String> map);

    /**
     * 获取远程观众列表
     *
     * @return
     */
    @POST("/liveConnect/getAllCanConnectUsers.user")
    Observable<BaseDataWrapperBean<OnlineRemtoeListBean>> getOnlineRemoteList(@QueryMap Map<String, String> map);

    /**
     * 同意远程连线
     *
     * @param courseId 课程id
     * @return
     */
    @GET("/liveConnect/agreeConnect.user")
    Observable<BaseDataWrapperBean<RemoteListDataBean>> getAgreeRemote(@Query("courseId") String courseId);

    /**
     * 更新远程连线状态
     *
     * @param courseId   课程id
     * @param status     同意/拒绝状态
     * @param msg        请求的消息Id
     * @param fromUserId 申请用户
     * @return
     */
    @GET("/liveConnect/updateConnectStatus.user")
    Observable<BaseResult> getRemoteStatus(@Query("courseId") String courseId,
                                           @Query("status") int status,
                                           @Query("msg") String msg,
                                           @Query("applyUser") String fromUserId);

    /**
     * GET
     * 获取roomToken
     *
     * @param courseId 课程id
     * @return
     */
    @GET("/liveConnect/getRoomToken.user")
    Observable<BaseDataWrapperBean<RemoteListDataBean>> getRemoteRoomToken(@Query("courseId") String courseId);

    /**
     * 结束远程连线
     *
     * @param id 课程id
     * @return
     */
    @GET("/liveConnect/close.user")
    Observable<BaseResult> getRemoteClose(@Query("courseId") String id,
                                          @Query("nowConnectedId") String nowConnectedId);

    /**
     * 按钮点击统计
     *
     * @param button button 按钮名称
     * @param data   课程id
     * @return
     */
    @GET("/button/count")
    Observable<BaseResult> getCount(@Query("button") String button, @Query("courseId") String data, @Query("clientType") String clientType);

    /**
     * 学生端申请是否有效
     *
     * @param courseId
     * @return
     */
    @GET("/student/applyConnect.user")
    Observable<BaseDataWrapperBean<RemoteListDataBean>>

    getStudentApplyRemote(@Query("courseId") String courseId);

    /**
     * 老师端申请是否有效
     *
     * @param courseId
     * @param applyUserId
     * @return
     */
    @GET("/teacher/applyConnect.user")
    Observable<BaseDataWrapperBean<RemoteListDataBean>> getTeacherApplyRemote(@Query("courseId") String courseId, @Query("toUser") String applyUserId);

    /**
     * 老师端允许开启/禁止申请
     *
     * @param userId
     * @param isCan
     * @param token
     * @return
     */
    @GET("/course/setCanConnect.user")
    Observable<BaseResult> getRemoteSwitch(@Query("courseId") String userId, @Query("isCan") int isCan, @Query("token") String token);


    /**
     * @return 是否可以自定义分享背景
     */
    @GET("/courseCard/isPermitForApp")
    Observable<IsCustomBgBean> isCustomShareBg(@Query("courseId") String courseId);

    /**
     * 单节课查询
     */
    @GET("/course/getCourseInfo")
    Observable<BaseDataWrapperBean<StudentCourse>> getCourseInfo(@Query("id") String courseId);

    /***
     *     系列课查询
     *
     */
    @GET("/course/getCourseInfo?v=2.3.1&clientType=android")
    Observable<BaseDataWrapperBean<StudentCourse>> getCourseSeriseSingleInfos(@Query("id") String courseId, @Query("token") String token);

    /****
     *
     *  查询学生端弹窗信息
     */
    @POST("course/queryCourseById.user")
    Observable<BaseDataWrapperBean<JijianStudentPuput>> jijianPuput(@Query("courseId") String courseId);


    /**
     * 置顶课程接口
     */
    @POST("/course/stickCourseById.user")
    Observable<BaseResult> stickCourseById(@Query("courseId") String courseId);

    /***
     *    取消置顶课程
     */
    @POST("/course/stickCourseById.user")
    Observable<BaseResult> unStickCourseById(@Query("courseId") String courseId,
                                             @Query("status") String type);

    /**
     * 编辑系列课
     *
     * @param map
     * @return
     */
    @POST("/series/updateSeriesCourse.user")
    Observable<BaseResult> saveSeriesEditData(@QueryMap Map<String, String> map);

    /**
     * 编辑单节课
     */
    @POST("/course/uploadCourse.user")
    Observable<BaseResult> saveCourseEditData(@QueryMap Map<String, String> map);

    /**
     * 用户是否关注此直播间
     *
     * @return
     */
    @GET("/live/queryIsFollow")
    Observable<BaseDataWrapperBean<Boolean>> queryIsFollow(@Query("roomId") String roomId);

    /**
     * 移除自定义背景
     *
     * @return
     */
    @POST("/courseCard/delCourseCard")
    Observable<BaseResult> delShareBgData(@QueryMap Map<String, String> map);

    /**
     * 获取账户交易记录
     *
     * @return
     */
    @GET("/account/getAccountTransRecord.user")
    Observable<BaseListWrapperBean<MyExchangeListBean>> getAccountTransRecord(@Query("pageNum") String pageNum, @Query("pageSize") String pageSize);

    /**
     * 获取直播间关注数
     *
     * @return
     */
    @GET("/user/liveRoomFollowCount.user")
    Observable<BaseDataWrapperBean<LiveRoomFollowCountBean>> liveRoomFollowCount(@Query("userId") String userId);


    /**
     * 我的收益分销
     *
     * @param offset
     * @return
     */
    @GET("/liveRoom/disIncomeTodayDetailsPage.user")
    Observable<BaseListWrapperBean<MyprofitDistributionBean>> getMyprofitDistributionFragment(@Query("offset") String offset);


    /**
     * 我的收益转发
     *
     * @param offset
     * @return
     */
    @GET("/liveRoom/income/relay/course/list.user")
    Observable<BaseDataWrapperBean<MyprofitTurnsBean>> getMyprofitTurnFragment(@Query("offset") String offset);


    /**
     * 我的收益转发
     *
     * @param offset
     * @return
     */

    @GET("/userRewardRecord/income/today/relay/course/list.user")
    Observable<BaseListWrapperBean<MyprofitTurnsBeans>> getMyprofitTurnActivitys(@Query("offset") String offset);


    /**
     * 我的收益-课程
     *
     * @param offset
     * @return
     */
    @GET("/liveRoom/courseIncomeTodayDetailsPage.user")
    Observable<BaseListWrapperBean<MyProiftCourseBean>> getMyprofitCourseFragment(@Query("offset") String offset);


    /**
     * 我的今日收益-转发操作
     *
     * @return
     */
    @GET("/llAccountTrack/income/today/relay/relaier/list.user")
    Observable<BaseDataWrapperBean<MyprofitTurntBean>> getMyprofitTurnActivit(@Query("courseId") String courseId,
                                                                               @Query("offset") String offset);

    /**
     * 我的转发明细弹窗
     *
     * @return
     */
    @GET("/llAccountTrack/income/relay/relaier/list.user")
    Observable<BaseDataWrapperBean<MyprofitTurntBean>> getMyprofitTurnActivity(@Query("courseId") String courseId,
                                                                                @Query("offset") String offset);


    /**
     * 我的今日收益
     * @return
     */
    @GET("/userRewardRecord/getTodayIncomeNew.user")
    Observable<BaseDataWrapperBean<MyTodayReceiveBeans>> getMyTodayReceiveActivity();


    /**
     * 修改教学系统消息读取状态
     * @param msgType
     * @return
     */
    @GET("/appMsg/updateStatusByMsgType.user")
    Observable<BaseResult> updateStatusByMsgType(@Query("type") String msgType);


    /**
     * 获取消息类型列表信息
     * @return
     */
    @GET("/appMsg/getNewAppMsgTypeInfo.user")
    Observable<BaseListWrapperBean<NewAppMsgTypeInfoBean>> getNewAppMsgTypeInfo();


    /**
     * 获取消息列表数据
     *
     * @param msgType
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("/appMsg/getNewAppMsgTypeList.user")
    Observable<BaseListWrapperBean<MessageDataBean>> getNewAppMsgTypeList(@Query("type") String msgType,
                                                                          @Query("pageNum") String pageNum,
                                                                          @Query("pageSize") String pageSize);

    /**
     * 通过ids 删除消息列表
     *
     * @param ids ()
     * @return
     */
    @POST("/appMsg/deleteAppMsgByIds.user")
    Observable<BaseResult> postDeleteAppMsgByIds(@Query("ids") String ids);



    /**
     * 钱包币兑换接口
     *
     * @param amount
     * @return
     */
    @GET("/account/transforZb2Xb.user")
    Observable<BaseDataWrapperBean<String>> transforZb2Xb(@Query("amount") String amount);






}
