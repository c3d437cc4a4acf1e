/*
 * Forwards live-course, series, message, management and purchase requests to the REST service that
 * ApiFactory builds from the ServiceGenerator held by CloudStore, returning each as an RxJava
 * Observable of the raw Retrofit response. Every method asks ApiFactory for the service afresh and
 * passes its String arguments through unchanged, in the order received. The generator is state
 * shared by all methods: noLiveInfoPage and getPushAddr reset its base URL to Constant.Url.URL
 * before building the service, while every other method never resets it and uses whatever base it
 * holds at that moment.
 */
package com.obbero.base.base.data.datasource.live;

import com.obbero.base.base.data.datasource.CloudStore;
import com.obbero.base.base.net.ApiFactory;
import com.obbero.core.Constant;
import com.obbero.core.annotations.ConnSecuritySpe;
import com.obbero.core.net.ServiceGenerator;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;

/**
 * With Response<ResponseBody> as the element type, Retrofit hands non-2xx replies to subscribers
 * as ordinary Responses rather than errors, so status checks and body parsing belong to the
 * caller.
 */
public class CloudLiveDataStore extends CloudStore implements LiveDataStore {

    @Inject
    public CloudLiveDataStore(@ConnSecuritySpe("http://192.168.1.249:8083") ServiceGenerator serviceGenerator) {
        super(serviceGenerator);
    }

    /**
     * Resets the shared generator before getLiveRestApi is called, so the service for this request
     * is built after the base is set to Constant.Url.URL; reversing the two lines would build it
     * first.
     */
    @Override
    public Observable<Response<ResponseBody>> noLiveInfoPage(String status, String pageNo, String pageSize, String userId) {
        serviceGenerator.resetService(Constant.Url.URL);
        return ApiFactory.getLiveRestApi(serviceGenerator).noLiveInfoPage(status, pageNo, pageSize, userId);
    }

    /**
     * No reset here: the service uses whatever base the generator currently holds, which may be
     * the one noLiveInfoPage or getPushAddr last set.
     */
    @Override
    public Observable<Response<ResponseBody>> getCourseWareById(String userId, String courseId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getCourseWareById(userId, courseId);
    }

    /**
     * courseId comes before userId here, the reverse of getCourseWareById and endLive; since every
     * argument is a String, a swapped pair still compiles.
     */
    @Override
    public Observable<Response<ResponseBody>> getLastType(String courseId, String userId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getLastType(courseId, userId);
    }

    @Override
    public Observable<Response<ResponseBody>> endLive(String userId, String courseId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).endLive(userId, courseId);
    }

    /**
     * recoTime is forwarded unparsed, so producing the format the API expects is the caller's job.
     */
    @Override
    public Observable<Response<ResponseBody>> setRecoTimeById(String courseId, String recoTime, String userId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).setRecoTimeById(courseId, recoTime, userId);
    }

    /**
     * list is one String forwarded as given, not a collection; id and idtype likewise pass through
     * untouched.
     */
    @Override
    public Observable<Response<ResponseBody>> invitationCard(String courseId, String userId, String id, String list, String idtype) {
        return ApiFactory.getLiveRestApi(serviceGenerator).invitationCard(courseId, userId, id, list, idtype);
    }

    @Override
    public Observable<Response<ResponseBody>> findCourseInfoById(String courseId, String userId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).findCourseInfoById(courseId, userId);
    }

    /**
     * Like noLiveInfoPage, resets the generator to Constant.Url.URL before the service is built,
     * so this request does not depend on a base left by earlier calls.
     */
    @Override
    public Observable<Response<ResponseBody>> getPushAddr(String userId, String domain, String courseId) {
        serviceGenerator.resetService(Constant.Url.URL);
        return ApiFactory.getLiveRestApi(serviceGenerator).getPushAddr(userId, domain, courseId);
    }

    /**
     * The parts list goes to the API unchanged; names, media types and bodies of each
     * MultipartBody.Part are set by the caller, and an empty list is not rejected here.
     */
    @Override
    public Observable<Response<ResponseBody>> upload(List<MultipartBody.Part> params) {
        return ApiFactory.getLiveRestApi(serviceGenerator).upload(params);
    }

    /**
     * Twelve positional Strings, from userId to description; keep the order in step with the API
     * method, as the compiler cannot catch two swapped values.
     */
    @Override
    public Observable<Response<ResponseBody>> uploadCourse(String userId, String courseId, String courseName, String status, String chargeStatus, String buyDay, String startTime, String endTime, String domain, String publish, String isTrailer,String description) {
        return ApiFactory.getLiveRestApi(serviceGenerator).uploadCourse(userId, courseId, courseName, status, chargeStatus, buyDay, startTime, endTime, domain, publish, isTrailer,description);
    }

    /**
     * courseId then userId, the same order as findCourseInfoById.
     */
    @Override
    public Observable<Response<ResponseBody>> getShareAddress(String courseId, String userId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getShareAddress(courseId, userId);
    }

    /**
     * teacherHome takes only teacherId; getMoreCourse adds type and paging for the same teacher.
     */
    @Override
    public Observable<Response<ResponseBody>> teacherHome(String teacherId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).teacherHome(teacherId);
    }

    /**
     * pageno and pagesize keep the page-number-first order used by home and getLivingCourse.
     */
    @Override
    public Observable<Response<ResponseBody>> getMoreCourse(String type, String teacherId, String pageno, String pagesize) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getMoreCourse(type, teacherId, pageno, pagesize);
    }

    @Override
    public Observable<Response<ResponseBody>> home(String pageNo, String pageSize) {
        return ApiFactory.getLiveRestApi(serviceGenerator).home(pageNo, pageSize);
    }

    @Override
    public Observable<Response<ResponseBody>> getLivingCourse(String pageNo, String pageSize) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getLivingCourse(pageNo, pageSize);
    }

    /**
     * Takes pageSize before pageNo, the reverse of home: a call written getCommendCourse("1",
     * "20") out of habit sends pageSize 1 and pageNo 20, since both are forwarded in this order.
     */
    @Override
    public Observable<Response<ResponseBody>> getCommendCourse(String pageSize, String pageNo) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getCommendCourse(pageSize, pageNo);
    }

    /**
     * type leads, before courseId and userId; getMoreCourse likewise puts type first.
     */
    @Override
    public Observable<Response<ResponseBody>> getCourseInfo(String type, String courseId, String userId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getCourseInfo(type, courseId, userId);
    }

    /**
     * pageSize again precedes pageNo; order is forwarded as an opaque String.
     */
    @Override
    public Observable<Response<ResponseBody>> getComment(String courseId, String pageSize, String pageNo, String order) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getComment(courseId, pageSize, pageNo, order);
    }

    /**
     * Same pageSize-then-pageNo order, between courseId first and userId last.
     */
    @Override
    public Observable<Response<ResponseBody>> findCoursebyNamePage(String courseId, String pageSize, String pageNo, String userId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).findCoursebyNamePage(courseId, pageSize, pageNo, userId);
    }

    @Override
    public Observable<Response<ResponseBody>> sendComment(String content, String courseId, String userID) {
        return ApiFactory.getLiveRestApi(serviceGenerator).sendComment(content, courseId, userID);
    }

    /**
     * userId first, teacherId second; no courseId is sent.
     */
    @Override
    public Observable<Response<ResponseBody>> followRoom(String userId, String teacherId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).followRoom(userId, teacherId);
    }

    /**
     * Seven Strings forwarded in order, ending with rechargePassword; buyCoursePlease, next, takes
     * the same list with giveuser inserted between deadline and rechargePassword.
     */
    @Override
    public Observable<Response<ResponseBody>> buyCourse(String userId, String courseId, String course_type, String order_no, String transaction_no, String deadline, String rechargePassword) {
        return ApiFactory.getLiveRestApi(serviceGenerator).buyCourse(userId, courseId, course_type, order_no, transaction_no, deadline,rechargePassword);
    }

    @Override
    public Observable<Response<ResponseBody>> buyCoursePlease(String userId, String courseId, String course_type, String order_no, String transaction_no, String deadline, String giveuser, String rechargePassword) {
        return ApiFactory.getLiveRestApi(serviceGenerator).buyCoursePlease(userId, courseId, course_type, order_no, transaction_no, deadline, giveuser,rechargePassword);
    }

    /**
     * code is forwarded as given, ahead of userId.
     */
    @Override
    public Observable<Response<ResponseBody>> getCourse4App(String code, String userId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getCourse4App(code, userId);
    }

    /**
     * Takes domain as its third argument, after userId and courseId.
     */
    @Override
    public Observable<Response<ResponseBody>> getHistoryMsg(String userId, String courseId, String domain) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getHistoryMsg(userId, courseId, domain);
    }

    @Override
    public Observable<Response<ResponseBody>> getSeriesCourseInfo(String sCourseId, String userId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getSeriesCourseInfo(sCourseId, userId);
    }

    @Override
    public Observable<Response<ResponseBody>> getMyCourseList(String pageNo, String pageSize, String pSeriesCourse, String courseName) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getMyCourseList(pageNo, pageSize, pSeriesCourse, courseName);
    }

    /**
     * Takes only userId and pageC, whereas getMyCourseList takes pageNo, pageSize, pSeriesCourse
     * and courseName and no userId.
     */
    @Override
    public Observable<Response<ResponseBody>> getMyCourseListV2(String userId, String pageC) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getMyCourseListV2(userId, pageC);
    }

    /**
     * Keyed by sCourseId alone, with no paging; getUserRewardSort adds pageSize and pageNo.
     */
    @Override
    public Observable<Response<ResponseBody>> getUserRewardList(String sCourseId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getUserRewardList(sCourseId);
    }

    /**
     * count, further down, takes six similar values in another order (addType, ecommission,
     * courseId, payIsdone, sourceId, userId), so arguments cannot be copied positionally from a
     * userRewardPay call.
     */
    @Override
    public Observable<Response<ResponseBody>> userRewardPay(String sCourseId, String sourceId, String userId, String payIsdone, String eCommission, String addType) {
        return ApiFactory.getLiveRestApi(serviceGenerator).userRewardPay(sCourseId, sourceId, userId, payIsdone, eCommission, addType);
    }

    /**
     * Eight Strings with description last; listpic and isrecommend travel as plain Strings like
     * every flag here.
     */
    @Override
    public Observable<Response<ResponseBody>> updateSeriesCourse(String pSeriesCourse, String sCourseId, String sCoursename, String price, String domain, String isrecommend, String listpic,String description) {
        return ApiFactory.getLiveRestApi(serviceGenerator).updateSeriesCourse(pSeriesCourse, sCourseId, sCoursename, price, domain, isrecommend, listpic,description);
    }

    @Override
    public Observable<Response<ResponseBody>> getSeriesComment(String sCourseId, String pageSize, String pageNo, String userId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getSeriesComment(sCourseId, pageSize, pageNo, userId);
    }

    /**
     * Delegates to the API method named setSeriseComment; onlyTeacher is forwarded as a String.
     */
    @Override
    public Observable<Response<ResponseBody>> setSeriesComment(String sCourseId, String content, String userId, String onlyTeacher) {
        return ApiFactory.getLiveRestApi(serviceGenerator).setSeriseComment(sCourseId, content, userId, onlyTeacher);
    }

    /**
     * pageSize precedes pageNo, as in getCommendCourse.
     */
    @Override
    public Observable<Response<ResponseBody>> getUserRewardSort(String sCourseId, String pageSize, String pageNo) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getUserRewardSort(sCourseId, pageSize, pageNo);
    }

    /**
     * csOrCi is forwarded as given, after sCourseId and userId.
     */
    @Override
    public Observable<Response<ResponseBody>> getCourseSeriseSingleInfo(String sCourseId, String userId, String csOrCi) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getCourseSeriseSingleInfo(sCourseId, userId, csOrCi);
    }

    @Override
    public Observable<Response<ResponseBody>> count(String addType, String ecommission, String courseId, String payIsdone, String sourceId, String userId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).count(addType, ecommission, courseId, payIsdone, sourceId, userId);
    }

    /**
     * rank is a String; any numeric formatting happens before the call.
     */
    @Override
    public Observable<Response<ResponseBody>> setCourseIndex(String sCourseId, String indexName, String rank) {
        return ApiFactory.getLiveRestApi(serviceGenerator).setCourseIndex(sCourseId, indexName, rank);
    }

    @Override
    public Observable<Response<ResponseBody>> findAppUser(String keyword, String courseId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).findAppUser(keyword, courseId);
    }

    /**
     * createCourseManager and delCourseManager take userId then courseId, while createManagerReal
     * and delManagerRealById lead with courseId or ids and add domain.
     */
    @Override
    public Observable<Response<ResponseBody>> createCourseManager(String userId, String courseId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).createCourseManager(userId, courseId);
    }

    @Override
    public Observable<Response<ResponseBody>> delCourseManager(String userId, String courseId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).delCourseManager(userId, courseId);
    }

    @Override
    public Observable<Response<ResponseBody>> createManagerReal(String courseId, String charuserId, String domain) {
        return ApiFactory.getLiveRestApi(serviceGenerator).createManagerReal(courseId, charuserId, domain);
    }

    /**
     * ids is one String passed as given, not a list; setGay and delGay receive their ids the same
     * way.
     */
    @Override
    public Observable<Response<ResponseBody>> delManagerRealById(String ids, String courseId, String domain) {
        return ApiFactory.getLiveRestApi(serviceGenerator).delManagerRealById(ids, courseId, domain);
    }

    /**
     * Page number and size follow courseId and domain, in pageNo-then-pageSize order.
     */
    @Override
    public Observable<Response<ResponseBody>> getAllUsers(String courseId, String domain, String pageNo, String pageSize) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getAllUsers(courseId, domain, pageNo, pageSize);
    }

    /**
     * setGay and delGay share one argument list and differ only in the API method they call.
     */
    @Override
    public Observable<Response<ResponseBody>> setGay(String ids, String courseId, String domain, String deadline) {
        return ApiFactory.getLiveRestApi(serviceGenerator).setGay(ids, courseId, domain, deadline);
    }

    @Override
    public Observable<Response<ResponseBody>> delGay(String ids, String courseId, String domain, String deadline) {
        return ApiFactory.getLiveRestApi(serviceGenerator).delGay(ids, courseId, domain, deadline);
    }

    @Override
    public Observable<Response<ResponseBody>> clearScreen(String courseId, String domain) {
        return ApiFactory.getLiveRestApi(serviceGenerator).clearScreen(courseId, domain);
    }

    @Override
    public Observable<Response<ResponseBody>> findFlow(String courseId, String domain) {
        return ApiFactory.getLiveRestApi(serviceGenerator).findFlow(courseId, domain);
    }

    /**
     * pageNo then pageSize after userId and courseId; allQuestion, next, takes pageSize first and
     * moves courseId to the end.
     */
    @Override
    public Observable<Response<ResponseBody>> allMsg(String userId, String courseId, String pageNo, String pageSize) {
        return ApiFactory.getLiveRestApi(serviceGenerator).allMsg(userId, courseId, pageNo, pageSize);
    }

    @Override
    public Observable<Response<ResponseBody>> allQuestion(String userId, String pageSize, String pageNo, String courseId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).allQuestion(userId, pageSize, pageNo, courseId);
    }

    /**
     * findTeacherMsg and getTeacherMsg take an identical argument list but reach different API
     * methods.
     */
    @Override
    public Observable<Response<ResponseBody>> findTeacherMsg(String userId, String courseId, String pageNo, String pageSize) {
        return ApiFactory.getLiveRestApi(serviceGenerator).findTeacherMsg(userId, courseId, pageNo, pageSize);
    }

    @Override
    public Observable<Response<ResponseBody>> findLastMsg(String userId, String courseId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).findLastMsg(userId, courseId);
    }

    @Override
    public Observable<Response<ResponseBody>> revockMessage(String userId, String courseId, String msgId, String domain) {
        return ApiFactory.getLiveRestApi(serviceGenerator).revockMessage(userId, courseId, msgId, domain);
    }

    @Override
    public Observable<Response<ResponseBody>> getTeacherMsg(String userId, String courseId, String pageNo, String pageSize) {
        return ApiFactory.getLiveRestApi(serviceGenerator).getTeacherMsg(userId, courseId, pageNo, pageSize);
    }

    /**
     * Delegates to the API method named homerRecommend.
     */
    @Override
    public Observable<Response<ResponseBody>> homeRecommend(String userId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).homerRecommend(userId);
    }

    /**
     * Only pageNo is sent; no page size travels with this request.
     */
    @Override
    public Observable<Response<ResponseBody>> homeRecommendPage(String userId, String pageNo) {
        return ApiFactory.getLiveRestApi(serviceGenerator).homeRecommendPage(userId, pageNo);
    }

    @Override
    public Observable<Response<ResponseBody>> homeTrailer(String courseId, String userId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).homeTrailer(courseId, userId);
    }

    @Override
    public Observable<Response<ResponseBody>> homeLiveing(String universityId, String keyword) {
        return ApiFactory.getLiveRestApi(serviceGenerator).homeLiveing(universityId, keyword);
    }

    /**
     * Only courseName is sent; searchMore adds teacherId, courseType and courseId ahead of it.
     */
    @Override
    public Observable<Response<ResponseBody>> homeSearch(String courseName) {
        return ApiFactory.getLiveRestApi(serviceGenerator).homeSearch(courseName);
    }

    @Override
    public Observable<Response<ResponseBody>> searchMore(String teacherId, String courseType, String courseId, String courseName) {
        return ApiFactory.getLiveRestApi(serviceGenerator).searchMore(teacherId, courseType, courseId, courseName);
    }

    /**
     * st and et are forwarded untouched after countType and appType.
     */
    @Override
    public Observable<Response<ResponseBody>> rankingList(String countType, String appType, String st, String et) {
        return ApiFactory.getLiveRestApi(serviceGenerator).rankingList(countType, appType, st, et);
    }

    /**
     * muBuyFreeCourse and myHistoryCourse take courseId then userId, while myLiveCourse below
     * takes userId first.
     */
    @Override
    public Observable<Response<ResponseBody>> muBuyFreeCourse(String courseId, String userId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).muBuyFreeCourse(courseId, userId);
    }

    @Override
    public Observable<Response<ResponseBody>> myHistoryCourse(String courseId, String userId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).myHistoryCourse(courseId, userId);
    }


    @Override
    public Observable<Response<ResponseBody>> myLiveCourse(String userId, String courseId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).myLiveCourse(userId, courseId);
    }

    @Override
    public Observable<Response<ResponseBody>> courseGroup(String userId, String vipRecoverGroupName) {
        return ApiFactory.getLiveRestApi(serviceGenerator).courseGroup(userId, vipRecoverGroupName);
    }

    /**
     * Takes the group id, where courseGroup above takes a group name.
     */
    @Override
    public Observable<Response<ResponseBody>> courseGroupDelete(String userId, String vipRecoverGroupId) {
        return ApiFactory.getLiveRestApi(serviceGenerator).courseGroupDelete(userId, vipRecoverGroupId);
    }

    /**
     * courseGroupEdit and courseGroupCreate accept the same five Strings, including operationType
     * and a single courseIdList String, and differ only in the API method called.
     */
    @Override
    public Observable<Response<ResponseBody>> courseGroupEdit(String userId, String vipRecoverGroupName, String vipRecoverGroupId, String courseIdList, String operationType) {
        return ApiFactory.getLiveRestApi(serviceGenerator).courseGroupEdit(userId, vipRecoverGroupName, vipRecoverGroupId, courseIdList, operationType);
    }

    @Override
    public Observable<Response<ResponseBody>> courseGroupCreate(String userId, String vipRecoverGroupName, String vipRecoverGroupId, String courseIdList, String operationType) {
        return ApiFactory.getLiveRestApi(serviceGenerator).courseGroupCreate(userId, vipRecoverGroupName, vipRecoverGroupId, courseIdList, operationType);
    }

    /**
     * Page number precedes page size, then userid and teacherName; like every method here it adds
     * no caching, retry or threading.
     */
    @Override
    public Observable<Response<ResponseBody>> freeZone(String pageNo, String pageSize, String userid, String teacherName) {
        return ApiFactory.getLiveRestApi(serviceGenerator).freeZone(pageNo, pageSize, userid, teacherName);
    }
}
