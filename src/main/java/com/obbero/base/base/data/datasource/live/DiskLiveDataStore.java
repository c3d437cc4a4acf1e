/*
 * Implements every LiveDataStore operation as a no-op that returns null instead of an Observable
 * and ignores all of its arguments. The class holds no fields and reads no storage, so instances
 * are interchangeable and no call order matters. Dagger builds it through the @Inject constructor,
 * which DiskLiveDataStore_Factory calls directly. Parameter names here often differ from those in
 * LiveDataStore. Java binds arguments by position, so callers follow the interface's order, and
 * the names below have no effect at run time.
 */
package com.obbero.base.base.data.datasource.live;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

/**
 * With no state, one instance can serve any number of callers. Every override below returns null,
 * so a caller that subscribes or chains operators on a result must test it for null first, or it
 * will throw a NullPointerException.
 */
public class DiskLiveDataStore implements LiveDataStore {

    @Inject
    public DiskLiveDataStore() {
    }

    /**
     * Positions differ in meaning from the interface. LiveDataStore declares allMsg(subject, type,
     * statId, extendsProperties), so the value a caller passes as subject arrives here in the
     * parameter named auth.
     */
    @Override
    public Observable<Response<ResponseBody>> allMsg(String auth, String subject, String courseId, String extendsProperties) {
        // Returning null means no onNext, onError or onCompleted ever reaches a subscriber,
        // because there is no Observable to subscribe to.
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> allQuestion(String teacherToken, String roomId, String teacherId, String extendsProperties) {
        return null;
    }

    /**
     * Eight strings are accepted to match the interface's buyCoursePlease signature. Its last
     * parameter is auth there but is named phone here. None is read, and the result is null.
     */
    @Override
    public Observable<Response<ResponseBody>> buyCoursePlease(String url, String cost, String couponId, String view_id, String courseName, String token, String payPassword, String phone) {
        return null;
    }

    /**
     * Here the interface's second argument, courseId, lands in id, and its sixth, payPassword,
     * lands in phone. Its last, tag, lands in the parameter named payPassword.
     */
    @Override
    public Observable<Response<ResponseBody>> buyCourse(String token, String id, String coin, String couponId, String name, String phone, String payPassword) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> clearScreen(String teacherToken, String roomId) {
        return null;
    }

    /**
     * count takes six strings. The interface's first one, teacherToken, is bound to subject here,
     * and its fifth, Id, is bound to teacherUserId.
     */
    @Override
    public Observable<Response<ResponseBody>> count(String subject, String roomId, String type, String viewId, String teacherUserId, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> courseGroup(String token, String courseId) {
        return null;
    }

    /**
     * A worked case of the shifted names: a caller invoking courseGroupCreate(token, begin, end,
     * id, extra) in the interface's order has begin land in courseId and extra in beginTime.
     * Because the body returns null, none of these values is used.
     */
    @Override
    public Observable<Response<ResponseBody>> courseGroupCreate(String token, String courseId, String endTime, String totalNum, String beginTime) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> courseGroupDelete(String token, String groupId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> courseGroupEdit(String token, String groupId, String endTime, String beginTime, String totalNum) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> createCourseManager(String token, String courseId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> createManagerReal(String uid, String courseId, String type) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> delCourseManager(String token, String courseId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> delGay(String teacherToken, String id, String roomid, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> delManagerRealById(String oauthToken, String id, String courseId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> endLive(String roomId, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> findAppUser(String oauthToken, String phone) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> findCourseInfoById(String oauthToken, String courseId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> findCoursebyNamePage(String oauthToken, String courseName, String canBuy, String isCourse) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> findFlow(String teacherToken, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> findLastMsg(String subject, String courseId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> findTeacherMsg(String auth, String subject, String courseId, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> followRoom(String token, String courseId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> freeZone(String url, String courseId, String type, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getAllUsers(String auth, String subject, String courseId, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getCommendCourse(String token, String courseId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getComment(String url, String courseId, String pageindex, String pagesize) {
        return null;
    }


    @Override
    public Observable<Response<ResponseBody>> getCourse4App(String token, String extendsProperties) {
        return null;
    }

    /**
     * The interface names the second argument courseName and the third phone. Here they arrive as
     * roomId and courseId.
     */
    @Override
    public Observable<Response<ResponseBody>> getCourseInfo(String uid, String roomId, String courseId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getCourseSeriseSingleInfo(String token, String uniqueId, String courseId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getCourseWareById(String oauthToken, String roomId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getHistoryMsg(String auth, String subject, String courseId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getLastType(String teacherToken, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getLivingCourse(String token, String courseId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getMoreCourse(String pageindex, String pagesize, String categoryId, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getMyCourseList(String token, String pageindex, String pagesize, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getMyCourseListV2(String token, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getPushAddr(String teacherToken, String subject, String roomId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getSeriesComment(String url, String courseId, String pageindex, String pagesize) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getSeriesCourseInfo(String token, String courseId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getShareAddress(String url, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getTeacherMsg(String oauthToken, String subject, String categoryId, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getUserRewardList(String token) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> getUserRewardSort(String url, String isDay, String phone) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> home(String url, String pageSize) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> homeLiveing(String url, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> homeRecommend(String url) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> homeRecommendPage(String oauthToken, String type) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> homeSearch(String baseUrl) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> homeTrailer(String user, String extendsProperties) {
        return null;
    }

    /**
     * Here the parameter names match the interface's in every position, but the result is still
     * null.
     */
    @Override
    public Observable<Response<ResponseBody>> invitationCard(String uid, String courseId, String index, String img, String share) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> muBuyFreeCourse(String teacherToken, String roomId) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> myHistoryCourse(String token, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> myLiveCourse(String token, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> noLiveInfoPage(String oauthToken, String id, String page, String pageSize) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> rankingList(String uId, String courseId, String isDay, String type) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> revockMessage(String flowId, String flowType, String courseId, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> searchMore(String url, String keyword, String page, String size) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> sendComment(String url, String courseId, String msg) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> setCourseIndex(String url, String courseId, String msg) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> setGay(String teacherToken, String id, String roomid, String extendsProperties) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> setRecoTimeById(String token, String id, String RecTime) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> setSeriesComment(String url, String courseId, String msg, String rating) {
        return null;
    }

    @Override
    public Observable<Response<ResponseBody>> teacherHome(String teacherToken) {
        return null;
    }

    /**
     * The interface names the eighth argument path, while here it is totalTime. None of the eight
     * is read.
     */
    @Override
    public Observable<Response<ResponseBody>> updateSeriesCourse(String token, String courseId, String startTime, String oss, String	endTime, String totalNum, String beginTime, String totalTime) {
        return null;
    }

    /**
     * upload is the only override whose argument is not a String but a list of OkHttp multipart
     * parts. The list is never read, nor checked for null or emptiness.
     */
    @Override
    public Observable<Response<ResponseBody>> upload(List<MultipartBody.Part> body) {
        return null;
    }

    /**
     * uploadCourse accepts twelve strings. The interface's first, oauthToken, is bound to token
     * here, and its last, s, is bound to tag.
     */
    @Override
    public Observable<Response<ResponseBody>> uploadCourse(String token, String end_time, String total_num, String course_oss, String end_ali, String end_aliAudio, String courses_show, String courses_info, String begin_time, String id, String notes, String tag) {
        return null;
    }

    /**
     * Six arguments, where the interface's rewardId and key arrive as toUserId and id. Like every
     * other override, it returns null.
     */
    @Override
    public Observable<Response<ResponseBody>> userRewardPay(String teacherToken, String amount, String toCourseId, String toPhone, String toUserId, String id) {
        return null;
    }


}
