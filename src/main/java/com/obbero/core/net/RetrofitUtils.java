/*
 * Builds one shared Retrofit client and exposes one wrapper method per backend call, each handing
 * its RxJava Observable to a common subscribe helper. getInstance lazily creates the singleton
 * with double-checked locking and, on every call, reloads the session token from preferences into
 * a static field. Both OkHttp interceptors and the wrapper methods read that field. The first
 * interceptor logs traffic with the token masked, and the second rewrites each request URL to
 * carry version, token and client-type query parameters. Because the token is refreshed only
 * inside getInstance, requests carry whatever value the last getInstance call loaded.
 */
package com.obbero.core.net;

import com.obbero.core.Constant;
import com.obbero.core.utils.LogUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrofitUtils {

    public static final String BASE_URL = Constant.Url.URL;
    /**
     * Volatile so that the double-checked locking in getInstance cannot hand another thread a
     * reference to a partly constructed instance.
     */
    public static volatile RetrofitUtils INSTANCE = null;
    private Retrofit retrofit;
    /**
     * Proxy created once in the constructor; every wrapper below calls through it, so they all
     * share the same OkHttp client and interceptors.
     */
    public RetrofitService retrofitService;
    /**
     * Seconds, applied separately to connect, read and write, so one slow phase alone can fail a
     * call after 10 seconds.
     */
    private static final int DEFAULT_TIMEOUT = 10;
    /**
     * Holds only the subscriber from the most recent toSubscribe call; each new request overwrites
     * it.
     */
    private Subscriber mySubscriber;
    /**
     * Created on the first getInstance call from the application context returned by
     * Utils.getContext.
     */
    private static PreferencesUtil psUtil;

    /**
     * Static and shared by all requests; it stays empty until getInstance first reads preferences,
     * and while empty the log masking is skipped.
     */
    private static String token = "";

    /**
     * Returns the value loaded by the last getInstance call rather than reading preferences again.
     */
    public String getToken() {
        return token;
    }

    /**
     * The OkHttp client must exist before Retrofit is built, and the service proxy can only be
     * created from the built Retrofit, hence this order.
     */
    private RetrofitUtils() {
        retrofit = new Retrofit.Builder()
                .client(genericClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        retrofitService = retrofit.create(RetrofitService.class);
    }

    /**
     * Application interceptors run in the order they are added, so the logging interceptor sees
     * each request before the second interceptor appends the query parameters. Only the
     * caller-built URL is logged, along with response bodies at BODY level.
     */
    public OkHttpClient genericClient() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        // keep the session token out of the log
                        if (token != null && !token.isEmpty()) {
                            // Each occurrence of the current token is replaced, so a logged line
                            // such as "courseId=5&token=abc" becomes "courseId=5&token=***"; the
                            // value matched is whatever the static field holds when the line is
                            // logged.
                            message = message.replace(token, "***");
                        }
                        // Every request and response line is written at error level through
                        // LogUtil.
                        LogUtil.getUtils().e(message);
                    }
                }).setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // append version, token and client type to every request
                        HttpUrl.Builder builder = chain.request().url().newBuilder()
                                .setEncodedQueryParameter("v", "2.3.1")
                                .setEncodedQueryParameter("token", token)
                                .setEncodedQueryParameter("clientType", "android");
                        Request request = chain.request().newBuilder()
                                .url(builder.build())
                                .build();
                        // Forwards the rewritten request, so the server and any later interceptors
                        // only see the URL with the added parameters.
                        return chain.proceed(request);
                    }
                })
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Delegates each check to the platform default verifier, so a hostname is
                        // accepted exactly when the default check accepts it.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .build();
        return httpClient;
    }

    /**
     * Builds a new proxy on each call for any other service interface, reusing the same client,
     * converters and base URL.
     */
    public <T> T get(Class<T> paramClass) {
        return retrofit.create(paramClass);
    }

    public static RetrofitUtils getInstance() {
        // The unsynchronized first check skips locking once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each building a client.
        if (INSTANCE == null) {
            synchronized (RetrofitUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RetrofitUtils();
                }
            }
        }
        // This lazy creation happens outside the lock, so two first callers may each build a
        // PreferencesUtil.
        if (psUtil == null) {
            psUtil = new PreferencesUtil(Utils.getContext());
        }
        // Runs on every call, so a token saved under the "TOKEN" key takes effect for requests
        // made after the next getInstance call.
        token = psUtil.gPrefStringValue("TOKEN");
        return INSTANCE;
    }

    /**
     * subscribeOn(io) moves the network call off the calling thread and observeOn(mainThread)
     * delivers onNext, onError and onCompleted on the Android main thread. subscribe starts the
     * request right away.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
        // Saved after subscribe, so getSubscribe returns the subscriber of the latest request
        // started through any wrapper.
        mySubscriber = s;
    }

    public Subscriber getSubscribe() {
        // Null until the first request has been started.
        return mySubscriber;
    }

    // 获取备选远程连麦列表
    public void getApplyRemoteList(Subscriber subscriber, String courseId, String student, int offset) {
        // The page size is fixed at 10, and offset is sent as its decimal string, so offset 20
        // becomes "20"; the map's token entry is replaced by the interceptor's value anyway.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("courseId", courseId);
        map.put("student", student);
        map.put("pageSize", "10");
        map.put("offset", String.valueOf(offset));
        toSubscribe(retrofitService.getApplyRemteoList(map), subscriber);
    }

    //获取当前远程互动列表和申请列表
    public void getOnlineRemoteList(Subscriber subscriber, String courseId, String ids) {
        // ids is passed through unchanged as a single string value.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("courseId", courseId);
        map.put("ids", ids);
        toSubscribe(retrofitService.getOnlineRemoteList(map), subscriber);
    }

    //获取最近互动列表
    public void getRecentRemteoList(Subscriber subscriber, String courseId, String student, int offest) {
        // Same paging rule as getApplyRemoteList: 10 rows per page starting at the given offset.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("courseId", courseId);
        map.put("student", student);
        map.put("pageSize", "10");
        map.put("offset", String.valueOf(offest));
        toSubscribe(retrofitService.getRecentRemteoList(map), subscriber);
    }

    //老师互动开关(允许/禁止远程连麦申请)
    public void getRemoteSwitch(Subscriber subscriber, String courseId, int status) {
        // Passes the stored token as an explicit argument in addition to the one the interceptor
        // appends.
        toSubscribe(retrofitService.getRemoteSwitch(courseId, status, token), subscriber);
    }

    //老师发起远程连麦
    public void getTeacherApplyRemote(Subscriber subscriber, String courseId, String ids) {
        // No token argument here; the request still carries the token because the interceptor
        // appends it to every URL.
        toSubscribe(retrofitService.getTeacherApplyRemote(courseId, ids), subscriber);
    }

    //通过远程连麦(邀请上麦)
    public void getAgreeRemote(Subscriber subscriber, String id) {
        toSubscribe(retrofitService.getAgreeRemote(id), subscriber);
    }

    //获取远程连麦房间token
    public void getRemoteRoomToken(Subscriber subscriber, String courseId) {
        toSubscribe(retrofitService.getRemoteRoomToken(courseId), subscriber);
    }

    //学生连麦申请
    public void getStudentApplyRemote(Subscriber subscriber, String courseId) {
        toSubscribe(retrofitService.getStudentApplyRemote(courseId), subscriber);
    }

    //连麦授权(学生是否允许打开自己的麦克风摄像头)
    public void getRemoteStatus(Subscriber subscriber, String courseId, int status, String cameraAuth, String micAuth) {
        toSubscribe(retrofitService.getRemoteStatus(courseId, status, cameraAuth, micAuth), subscriber);
    }

    //关闭/挂断远程连麦
    public void getRemoteClose(Subscriber subscriber, String roomId, String streamId) {
        toSubscribe(retrofitService.getRemoteClose(roomId, streamId), subscriber);
    }

    //连麦互动退出
    public void getOutOfRoom(Subscriber subscriber, String roomId) {
        // The second argument is always the constant "0" for this exit call.
        toSubscribe(retrofitService.getOutOfRoom(roomId, "0"), subscriber);
    }

    public void getIsConnected(Subscriber subscriber, String courseId) {
        toSubscribe(retrofitService.getIsConnected(courseId), subscriber);
    }

    //根据课程类型获取课程list
    public void getCoursesByType(Subscriber subscriber, String courseType, int offset) {
        // Pages of 20 courses, unlike the 10-row remote lists above.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("courseType", courseType);
        map.put("pageSize", "20");
        map.put("offset", String.valueOf(offset));
        toSubscribe(retrofitService.getCoursesByType(map), subscriber);
    }

    //转换(直播转学币)
    public void transforZb2Xb(Subscriber subscriber, String zbNumber) {
        toSubscribe(retrofitService.transforZb2Xb(zbNumber), subscriber);
    }

    //我的账户余额
    public void getAccountBalance(Subscriber subscriber) {
        toSubscribe(retrofitService.getAccountBalance(), subscriber);
    }

    //账户交易记录
    public void getAccountTransRecord(Subscriber subscriber, String tradeLogDateBegin, String tradeLogDateEnd) {
        toSubscribe(retrofitService.getAccountTransRecord(tradeLogDateBegin, tradeLogDateEnd), subscriber);
    }

    //获取课程类型
    public void getCourseType(Subscriber subscriber) {
        toSubscribe(retrofitService.getCourseType(), subscriber);
    }

    //首页顶部
    public void getHomeObjectData(Subscriber subscriber, String token) {
        // The token parameter shadows the static field, so the value the caller supplies is the
        // one handed to the service.
        toSubscribe(retrofitService.getHomeObjectData(token), subscriber);
    }

    //首页推荐分页记录
    public void getHomeRecommendPage(Subscriber subscriber, String offset, String pageSize) {
        // Offset and page size are passed through as the caller's strings, with no fixed page
        // size.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("offset", offset);
        map.put("pageSize", pageSize);
        toSubscribe(retrofitService.getHomeRecommendPage(map), subscriber);
    }

    //删除自定义分享背景图片
    public void delShareBgData(Subscriber subscriber, String courseId, String modelUrl, String cardUrl) {
        // All four values go into one query map.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("courseId", courseId);
        map.put("modelUrl", modelUrl);
        map.put("cardUrl", cardUrl);

        toSubscribe(retrofitService.delShareBgData(map), subscriber);
    }

    //获取分享背景图片涵盖的数据
    public void getSharePreView(Subscriber subscriber, String courseId, String modelUrl) {
        Map<String, String> map = new HashMap<>();
        // Same map shape as delShareBgData without cardUrl.
        map.put("token", token);
        map.put("courseId", courseId);
        map.put("modelUrl", modelUrl);
        toSubscribe(retrofitService.getSharePreView(map), subscriber);
    }

    //判断是否是自定义背景图
    public void isCustomShareBg(Subscriber subscriber, String courseId) {
        toSubscribe(retrofitService.isCustomShareBg(courseId), subscriber);
    }

    //保存课程编辑
    public void saveCourseEditData(Subscriber subscriber, String liveTopic, String startTime, String remark, String coverAddress, String coursePhoto, String adAddress, String courseContent, String trySeeTime, String id, String modelUrl, String cardUrl, String courseType) {
        // Every argument is copied into the map under its own key.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("liveTopic", liveTopic);
        map.put("startTime", startTime);
        map.put("remark", remark);
        // The key sent is "coverssAddress", the same key saveSeriesEditData uses, even though this
        // parameter is named coverAddress.
        map.put("coverssAddress", coverAddress);
        map.put("coursePhoto", coursePhoto);
        map.put("adAddress", adAddress);
        map.put("courseContent", courseContent);
        map.put("trySeeTime", trySeeTime);
        map.put("id", id);
        map.put("modelUrl", modelUrl);
        map.put("cardUrl", cardUrl);
        map.put("courseType", courseType);
        toSubscribe(retrofitService.saveCourseEditData(map), subscriber);
    }

    //保存新建或编辑系列课程
    public void saveSeriesEditData(Subscriber subscriber, String coverssAddress, String liveTopic, String targetUsers, String coursePlanCount, String remark, String courseContent, String id, String modelUrl, String cardUrl, String courseType) {
        // Builds the same kind of token-bearing map as saveCourseEditData, but with series fields
        // such as targetUsers and coursePlanCount.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("coverssAddress", coverssAddress);
        map.put("liveTopic", liveTopic);
        map.put("targetUsers", targetUsers);
        map.put("coursePlanCount", coursePlanCount);
        map.put("remark", remark);
        map.put("courseContent", courseContent);
        map.put("id", id);
        map.put("modelUrl", modelUrl);
        map.put("cardUrl", cardUrl);
        map.put("courseType", courseType);
        toSubscribe(retrofitService.saveSeriesEditData(map), subscriber);
    }

    //分享课程--学币分成比例
    public void getCourseCardAmt(Subscriber subscriber, String courseId) {
        toSubscribe(retrofitService.getCourseCardAmt(courseId), subscriber);
    }

    //是否要进行房间校验-学生、老师直播间标志 -（录播上直播时）
    public void getCourseStatus(Subscriber subscriber, String courseId) {
        toSubscribe(retrofitService.getCourseStatus(courseId), subscriber);
    }

    //获取课程信息
    public void getCourseInfo(Subscriber subscriber, String courseId) {
        toSubscribe(retrofitService.getCourseInfo(courseId), subscriber);
    }

    //根据多级菜单获取课程list
    public void getCourseList(Subscriber subscriber, String courseType, String courseLable, int offset) {
        // Page size is fixed at "20" and the int offset is converted to its decimal string before
        // the call.
        toSubscribe(retrofitService.getCourseList(courseType, courseLable, "20", String.valueOf(offset)), subscriber);
    }

    public void getCount(Subscriber subscriber, String apmlituder, String userId, String courseId) {
        // All three strings are forwarded unchanged in the order given.
        toSubscribe(retrofitService.getCount(apmlituder, userId, courseId), subscriber);
    }

    //插入deviceId
    public void getInsertEquipmentInfo(Subscriber subscriber, String deviceId, String appType) {
        // Device and app type are forwarded as given.
        toSubscribe(retrofitService.getInsertEquipmentInfo(deviceId, appType), subscriber);
    }

    //消息type
    public void getNewAppMsgTypeInfo(Subscriber subscriber) {
        toSubscribe(retrofitService.getNewAppMsgTypeInfo(), subscriber);
    }

    //根据id 删除消息
    public void postDeleteAppMsgByIds(Subscriber subscriber, String msgIds) {
        // msgIds is forwarded unchanged as one string.
        toSubscribe(retrofitService.postDeleteAppMsgByIds(msgIds), subscriber);
    }

    //消息list
    public void getNewAppMsgTypeList(Subscriber subscriber, String msgType, String offset, String pageSzie) {
        // Offset and page size are passed as caller-supplied strings in that order.
        toSubscribe(retrofitService.getNewAppMsgTypeList(msgType, offset, pageSzie), subscriber);
    }

    //更新消息状态
    public void updateStatusByMsgType(Subscriber subscriber, String msgType) {
        toSubscribe(retrofitService.updateStatusByMsgType(msgType), subscriber);
    }

    //查看是否关注讲师?
    public void queryIsFollow(Subscriber subscriber, String followId) {
        toSubscribe(retrofitService.queryIsFollow(followId), subscriber);
    }

    //查看直播间关注人数
    public void liveRoomFollowCount(Subscriber subscriber, String followId) {
        toSubscribe(retrofitService.liveRoomFollowCount(followId), subscriber);
    }

    //添加关注
    public void addFollow(Subscriber subscriber, String followId) {
        toSubscribe(retrofitService.addFollow(followId), subscriber);
    }

    //取消关注
    public void cancelFollow(Subscriber subscriber, String followId) {
        toSubscribe(retrofitService.cancelFollow(followId), subscriber);
    }

    //发现点赞奖励page
    public void getFindTodayRewInfoPage(Subscriber subscriber, String teacherId) {
        toSubscribe(retrofitService.getFindTodayRewInfoPage(teacherId), subscriber);
    }

    //购买课程数量(已购学币)
    public void getMyprofitCourseFragment(Subscriber subscriber, String followId) {
        toSubscribe(retrofitService.getMyprofitCourseFragment(followId), subscriber);
    }

    //今日所有奖励数量
    public void getMyTodayReceiveActivity(Subscriber subscriber) {
        toSubscribe(retrofitService.getMyTodayReceiveActivity(), subscriber);
    }

    //直播分销收入
    public void getMyprofitDistributionFragment(Subscriber subscriber, String followId) {
        toSubscribe(retrofitService.getMyprofitDistributionFragment(followId), subscriber);
    }

    //直播分成收入(我是老师时)
    public void getMyprofitTurnFragment(Subscriber subscriber, String followId) {
        toSubscribe(retrofitService.getMyprofitTurnFragment(followId), subscriber);
    }

    //直播分成收入(我是讲师时)
    public void getMyprofitTurnActivity(Subscriber subscriber, String followId, String url) {
        // Unlike getMyprofitTurnActivitys, this passes a caller-supplied url string to the service
        // along with followId.
        toSubscribe(retrofitService.getMyprofitTurnActivity(followId, url), subscriber);
    }

    //直播分成收入(我是讲师时)
    public void getMyprofitTurnActivit(Subscriber subscriber, String followId, String url) {
        toSubscribe(retrofitService.getMyprofitTurnActivit(followId, url), subscriber);
    }

    //直播分成收入(我是讲师时)
    public void getMyprofitTurnActivitys(Subscriber subscriber, String followId) {
        toSubscribe(retrofitService.getMyprofitTurnActivitys(followId), subscriber);
    }

    //交易page
    public void getWalletsPage(Subscriber subscriber, String offest, String pageSize) {
        // Offset comes before page size, matching the service method's parameter order.
        toSubscribe(retrofitService.getWalletsPage(offest, pageSize), subscriber);
    }

    //交易记录-->根据摘要
    public void getWalletsPageType(Subscriber subscriber, String offest, String pageSize, int optzt) {
        // optzt is forwarded as an int, unlike the string paging values next to it.
        toSubscribe(retrofitService.getWalletsPageType(offest, pageSize, optzt), subscriber);
    }

    // 置顶课程
    public void stickCourseById(Subscriber subscriber, String id) {
        toSubscribe(retrofitService.stickCourseById(id), subscriber);
    }


    // 取消置顶
    public void unStickCourseById(Subscriber subscriber, String id, String type) {
        // Takes a type argument in addition to the id that stickCourseById sends.
        toSubscribe(retrofitService.unStickCourseById(id, type), subscriber);
    }


    // 系列课的系列课程章节
    public void getCourseSeriseSingleInfos(Subscriber subscriber, String courseId, String id) {
        // Both identifiers are forwarded in the order given.
        toSubscribe(retrofitService.getCourseSeriseSingleInfos(courseId, id), subscriber);
    }

    public void jijianPuput(Subscriber subscriber, String id) {
        toSubscribe(retrofitService.jijianPuput(id), subscriber);
    }

    // 老师信息
    public void findTeacherMsg(Subscriber subscriber, String courseId, String courseTime, String courseType, String userId) {
        // Forwards four caller strings unchanged; the token again reaches the server only through
        // the URL interceptor.
        toSubscribe(retrofitService.findTeacherMsg(courseId, courseTime, courseType, userId), subscriber);
    }

}
