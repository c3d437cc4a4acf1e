/*
 * Declares the live data operations. Each one takes plain strings, except one that takes multipart
 * parts, and answers with an RxJava 1 Observable wrapping a Retrofit Response around an OkHttp
 * ResponseBody. Because the body stays raw, callers read the status, headers and bytes themselves
 * and do any parsing. DiskLiveDataStore is one implementation. Arguments bind by position, so
 * callers must follow the order declared here even where an implementation names its parameters
 * differently.
 */
package com.obbero.base.base.data.datasource.live;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

public interface LiveDataStore {
    /**
     * Nothing in these signatures marks an argument as nullable or required, so each
     * implementation decides how to treat null or empty strings.
     */
    Observable<Response<ResponseBody>> invitationCard(String uid, String courseId, String index, String img , String share);

    /**
     * Paging values arrive as the strings pageindex and pagesize, so any numeric check or parsing
     * is left to the implementation.
     */
    Observable<Response<ResponseBody>> getMyCourseList(String token, String pageindex, String pagesize , String webSite);

    Observable<Response<ResponseBody>> myLiveCourse(String token, String extendsProperties);

    Observable<Response<ResponseBody>> myHistoryCourse(String token, String extendsProperties);

    Observable<Response<ResponseBody>> getCourseSeriseSingleInfo(String token, String userId, String courseId);

    Observable<Response<ResponseBody>> getMyCourseListV2(String token, String extendsProperties);

    Observable<Response<ResponseBody>> getPushAddr(String teacherToken, String subject, String roomId);

    Observable<Response<ResponseBody>> allQuestion(String teacherToken, String roomId, String teacherId, String extendsProperties);

    Observable<Response<ResponseBody>> revockMessage(String flowId, String flowType, String courseId,String extendsProperties);

    Observable<Response<ResponseBody>> allMsg(String subject, String type, String statId,String extendsProperties);

    /**
     * payPassword sits in the sixth position. DiskLiveDataStore receives that slot under the name
     * phone, so code there that reads the parameter by name would get the password.
     */
    Observable<Response<ResponseBody>> buyCourse(String auth, String courseId,String payType,String path,String wechat_type,String payPassword,String tag);

    Observable<Response<ResponseBody>> setGay(String teacherToken, String type, String statId,String extendsProperties);

    Observable<Response<ResponseBody>> getTeacherMsg(String auth, String subject, String type,String extendsProperties);

    Observable<Response<ResponseBody>> delGay(String subject, String type, String s,String extendsProperties);

    Observable<Response<ResponseBody>> findTeacherMsg(String subject, String type, String statId,String extendsProperties);

    Observable<Response<ResponseBody>> getAllUsers(String subject, String type, String s,String extendsProperties);

    Observable<Response<ResponseBody>> getShareAddress(String url,String extendsProperties);

    Observable<Response<ResponseBody>> findCourseInfoById(String url,String courseId);

    Observable<Response<ResponseBody>> getMoreCourse(String page, String pageSize, String canBuy,String extendsProperties);

    Observable<Response<ResponseBody>> followRoom(String auth, String rate);

    Observable<Response<ResponseBody>> getSeriesComment(String uid, String courseId, String auth, String start);

    Observable<Response<ResponseBody>> setSeriesComment(String uid, String courseId, String auth, String comment);

    Observable<Response<ResponseBody>> getComment(String uid, String courseId, String auth, String start);

    Observable<Response<ResponseBody>> sendComment(String uid, String courseId, String auth);

    Observable<Response<ResponseBody>> getSeriesCourseInfo(String auth, String courseId);

    Observable<Response<ResponseBody>> getCourseWareById(String courseId, String index);

    Observable<Response<ResponseBody>> getLivingCourse(String auth, String courseId);

    /**
     * Eight strings with auth last, unlike buyCourse, which takes auth first. Callers must put it
     * in position eight.
     */
    Observable<Response<ResponseBody>> buyCoursePlease(String user, String phone, String contact, String year, String name, String school, String numbers, String auth);

    Observable<Response<ResponseBody>> findLastMsg(String courseId, String zero);

    Observable<Response<ResponseBody>> getUserRewardSort(String subject, String auth, String type);

    Observable<Response<ResponseBody>> rankingList(String auth, String phone, String courseId, String isDay);

    Observable<Response<ResponseBody>> freeZone(String url, String token, String courseId, String title);

    Observable<Response<ResponseBody>> getUserRewardList(String auth);

    Observable<Response<ResponseBody>> userRewardPay(String auth, String token, String phone, String courseId, String rewardId, String key);

    Observable<Response<ResponseBody>> getCommendCourse(String subject, String type);

    Observable<Response<ResponseBody>> setCourseIndex(String auth, String oss, String index);

    /**
     * upload is the only method taking a List<MultipartBody.Part> instead of strings. Each part
     * carries its own headers and body, so files and form fields can travel in one call.
     */
    Observable<Response<ResponseBody>> upload(List<MultipartBody.Part> body);

    Observable<Response<ResponseBody>> home(String auth, String isShow);

    Observable<Response<ResponseBody>> homeRecommend(String url);

    Observable<Response<ResponseBody>> homeSearch(String s);

    Observable<Response<ResponseBody>> teacherHome(String auth);

    Observable<Response<ResponseBody>> searchMore(String sid, String page, String type, String open_time);

    Observable<Response<ResponseBody>> getLastType(String teacherToken,String subject);

    Observable<Response<ResponseBody>> createCourseManager(String teacherToken, String roomId);

    Observable<Response<ResponseBody>> delCourseManager(String teacherToken, String roomId);

    Observable<Response<ResponseBody>> courseGroup(String teacherToken, String roomId);

    /**
     * Declared as (teacherToken, subject, roomId, type, statId), while DiskLiveDataStore names the
     * same five slots (token, groupId, endTime, beginTime, totalNum).
     */
    Observable<Response<ResponseBody>> courseGroupEdit(String teacherToken, String subject, String roomId,  String type, String statId);

    Observable<Response<ResponseBody>> muBuyFreeCourse(String teacherToken, String roomId);

    Observable<Response<ResponseBody>> count(String teacherToken, String subject, String roomId,  String type, String Id,String extendsProperties);

    Observable<Response<ResponseBody>> endLive(String roomId,String extendsProperties);

    Observable<Response<ResponseBody>> clearScreen(String teacherToken, String roomId);

    Observable<Response<ResponseBody>> findFlow(String teacherToken, String roomId);

    Observable<Response<ResponseBody>> courseGroupDelete(String teacherToken, String roomId);

    /**
     * beginTime is declared second here. DiskLiveDataStore gives the name beginTime to its fifth
     * slot, so the two name the same value at different positions.
     */
    Observable<Response<ResponseBody>> courseGroupCreate(String teacherToken, String beginTime, String endTime, String id, String stringExtra);

    Observable<Response<ResponseBody>> homeRecommendPage(String url, String courseId);

    Observable<Response<ResponseBody>> findAppUser(String auth, String phone);

    Observable<Response<ResponseBody>> createManagerReal(String url, String s, String auth);

    Observable<Response<ResponseBody>> delManagerRealById(String auth, String courseId, String phone);

    Observable<Response<ResponseBody>> noLiveInfoPage(String url, String token, String courseId, String typeCount);

    Observable<Response<ResponseBody>> findCoursebyNamePage(String auth, String keyword, String page, String size);

    Observable<Response<ResponseBody>> homeTrailer(String url, String token);

    Observable<Response<ResponseBody>> updateSeriesCourse(String teacherToken, String roomId, String subject, String type, String statId, String name, String time,String path);

    /**
     * Twelve same-typed arguments in a fixed order. The compiler cannot catch two swapped values,
     * so each call site must match this order exactly.
     */
    Observable<Response<ResponseBody>> uploadCourse(String oauthToken, String name, String price, String path,String tag, String time, String instruction, String categoryId,String status, String coursePassword, String coupon, String s);

    Observable<Response<ResponseBody>> getCourse4App(String token, String type);

    Observable<Response<ResponseBody>> setRecoTimeById(String token, String courseId, String courseTime);

    Observable<Response<ResponseBody>> homeLiveing(String httpUrl, String webSize);

    Observable<Response<ResponseBody>> getHistoryMsg(String uuid, String s, String courseName);

    /**
     * Takes uid, courseName and phone in that order. The implementation in this package binds them
     * to uid, roomId and courseId.
     */
    Observable<Response<ResponseBody>> getCourseInfo(String uid, String courseName, String phone);

}
