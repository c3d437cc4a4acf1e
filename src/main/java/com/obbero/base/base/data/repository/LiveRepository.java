/*
 * Declares the live and course calls a repository must offer. Every method takes plain String
 * arguments, except upload, which takes multipart parts. Each returns an RxJava 1 Observable of a
 * raw OkHttp ResponseBody, so the subscriber decides how to parse the body. Most methods take
 * timeParameter first, and the other arguments are positional. Two swapped Strings still compile,
 * so callers must follow the declared order exactly. A ResponseBody wraps an open stream that can
 * be read once, so whoever consumes it should read or close it.
 */
package com.obbero.base.base.data.repository;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import rx.Observable;

public interface LiveRepository {
    /**
     * sign is often the last argument, but not always. In invitationCard and count it comes
     * fourth, and in rankingList it comes right after timeParameter.
     */
    Observable<ResponseBody> sendComment(String timeParameter, String map, String sign);
    Observable<ResponseBody> getCommendCourse(String timeParameter, String path);
    Observable<ResponseBody> getPushAddr(String timeParameter, String content, String sign);
    /**
     * id sits between content and sign here, while getPushAddr and getCourseSeriseSingleInfo go
     * straight from content to sign.
     */
    Observable<ResponseBody> getSeriesComment(String timeParameter, String content, String id, String sign);
    Observable<ResponseBody> getCourseSeriseSingleInfo(String timeParameter, String content, String sign);
    Observable<ResponseBody> findFlow(String timeParameter, String content);
    Observable<ResponseBody> getCourseWareById(String timeParameter, String content);
    Observable<ResponseBody> getCourseInfo(String timeParameter, String content, String sign);
    Observable<ResponseBody> invitationCard(String timeParameter, String id, String size, String sign, String type);
    Observable<ResponseBody> getTeacherMsg(String timeParameter, String id, String size, String sign);
    /**
     * getTeacherMsg and findTeacherMsg have the same parameter list, so a call fits either one and
     * only the method name selects the request.
     */
    Observable<ResponseBody> findTeacherMsg(String timeParameter, String id, String size, String sign);
    Observable<ResponseBody> courseGroup(String timeParameter, String path);
    Observable<ResponseBody> getMyCourseListV2(String timeParameter, String path);
    Observable<ResponseBody> getSeriesCourseInfo(String timeParameter, String content);
    /**
     * After timeParameter, the seven fields run in alphabetical order by name, from introduce to
     * teacherName. Callers must supply them in that order.
     */
    Observable<ResponseBody> updateSeriesCourse(String timeParameter, String introduce, String isExist,
                                                String name, String price, String seriesId, String teacherAvatar,
                                                String teacherName);
    /**
     * The paging values are split by sign, so the order is pageNo, sign, size, then keyword.
     */
    Observable<ResponseBody> count(String timeParameter, String path, String pageNo, String sign, String size, String keyword);
    Observable<ResponseBody> findLastMsg(String timeParameter, String path);
    Observable<ResponseBody> rankingList(String timeParameter, String sign, String courseSeriesId, String type);
    Observable<ResponseBody> createCourseManager(String timeParameter, String path);
    Observable<ResponseBody> delCourseManager(String timeParameter, String path);
    Observable<ResponseBody> getCourse4App(String timeParameter, String path);
    Observable<ResponseBody> getHistoryMsg(String timeParameter, String id, String size);

    /**
     * Unlike the calls above, teacherHome takes no timeParameter, only npToken.
     */
    Observable<ResponseBody> teacherHome(String npToken);
    Observable<ResponseBody> getShareAddress(String timeParameter, String id);
    Observable<ResponseBody> endLive(String timeParameter, String liveId);
    Observable<ResponseBody> createManagerReal(String timeParameter, String course, String managerId);
    Observable<ResponseBody> delManagerRealById(String timeParameter, String course, String managerId);
    Observable<ResponseBody> getLastType(String timeParameter, String pageSize);
    Observable<ResponseBody> followRoom(String timeParameter, String roomId);

    /**
     * freeZone and getMoreCourse share the list timeParameter, pageNo, pageSize, keyword.
     */
    Observable<ResponseBody> freeZone(String timeParameter, String pageNo, String pageSize, String keyword);
    Observable<ResponseBody> courseGroupDelete(String timeParameter, String groupCourseId);
    Observable<ResponseBody> courseGroupEdit(String timeParameter, String groupCourseId, String isUse, String name, String sort);
    Observable<ResponseBody> findAppUser(String timeParameter, String npToken);
    Observable<ResponseBody> courseGroupCreate(String timeParameter, String isUse, String keyword, String name, String sort);

    Observable<ResponseBody> getMoreCourse(String timeParameter, String pageNo, String pageSize, String keyword);

    /**
     * upload takes a list of multipart parts and no timeParameter. uploadCourse, declared just
     * below, takes eleven Strings after timeParameter in alphabetical order by name, with npToken
     * among them.
     */
    Observable<ResponseBody> upload(List<MultipartBody.Part> list);
    //创建课程
    Observable<ResponseBody> uploadCourse(String timeParameter,
                                          String chapter,
                                          String chapters,
                                          String courseTypeId,
                                          String endTime ,
                                          String introduce,
                                          String isShopAndShare,
                                          String largeSum,
                                          String npToken,
                                          String numberSum,
                                          String price,
                                          String startTime);

    Observable<ResponseBody> getLivingCourse(String timeParameter, String npToken);

    Observable<ResponseBody> getMyCourseList(String timeParameter, String npToken, String pageNo, String pageSize);

    /**
     * myLiveCourse and myHistoryCourse take npToken and pageSize only, with no timeParameter.
     */
    Observable<ResponseBody> myLiveCourse(String npToken, String pageSize);
    Observable<ResponseBody> myHistoryCourse(String npToken, String pageSize);
    Observable<ResponseBody> homeRecommend(String timeParameter);
    Observable<ResponseBody> homeRecommendPage(String timeParameter, String coursePrefixName);
    Observable<ResponseBody> homeLiveing(String timeParameter, String key);
    Observable<ResponseBody> home(String timeParameter, String key);
    Observable<ResponseBody> homeTrailer(String timeParameter, String key);
    /**
     * homeSearch takes only keyword.
     */
    Observable<ResponseBody> homeSearch(String keyword);
    Observable<ResponseBody> searchMore(String timeParameter, String coursePrefixName, String pageSize, String keyword);

    Observable<ResponseBody> findCoursebyNamePage(String timeParameter, String pageSize, String courseSeriesName, String keyword);

    Observable<ResponseBody> userRewardPay(String timeParameter, String courseId, String startTime, String endTime, String signature, String value);
    /**
     * After courseId, the five arguments run in alphabetical order from aliPayOrWeChat to weChat.
     * course_price is the only name with an underscore.
     */
    Observable<ResponseBody> buyCourse(String timeParameter, String courseId, String aliPayOrWeChat, String authority, String course_price, String status, String weChat);
    Observable<ResponseBody> findCourseInfoById(String timeParameter, String courseId);

    /**
     * courseID and courseIds sit next to each other and differ only in case and a trailing s, so
     * they are easy to swap. startTime comes before endTime here, as in userRewardPay.
     */
    Observable<ResponseBody> buyCoursePlease(String timeParameter, String courseID, String courseIds, String orderClass, String startTime, String endTime, String signature, String type);

    Observable<ResponseBody> setCourseIndex(String timeParameter, String indexJsonArray, String sign);

    Observable<ResponseBody> clearScreen(String timeParameter, String roomId);

    Observable<ResponseBody> noLiveInfoPage(String timeParameter, String key, String pageNo, String pageSize);

    /**
     * timeParameter is the third argument here, after itemId and skey. A caller who assumes the
     * usual first position would fill every slot wrongly.
     */
    Observable<ResponseBody> revockMessage(String itemId, String skey, String timeParameter, String time);

    Observable<ResponseBody> setSeriseComment(String timeParameter, String content, String skey, String star);

    Observable<ResponseBody> setRecoTimeById(String timeParameter,String id,String recoTime);

    /**
     * allMsg and allQuestion share the list timeParameter, pageNo, pageSize, skey.
     */
    Observable<ResponseBody> allMsg(String timeParameter, String pageNo, String pageSize, String skey);

    /**
     * delGay and setGay take the same four arguments. getAllUsers also uses isNotSpeak and
     * redisKey, but puts keyword between them.
     */
    Observable<ResponseBody> delGay(String timeParameter, String isNotSpeak,String redisKey,String userId);

    Observable<ResponseBody> setGay(String timeParameter, String isNotSpeak,String redisKey,String userId);

    Observable<ResponseBody> allQuestion(String timeParameter, String pageNo, String pageSize, String skey);

    Observable<ResponseBody> getAllUsers(String timeParameter, String isNotSpeak,String keyword,String redisKey);

    Observable<ResponseBody> muBuyFreeCourse(String timeParameter, String detailData);
    /**
     * getUserRewardList and getUserRewardSort take no timeParameter.
     */
    Observable<ResponseBody> getUserRewardList(String npToken);
    Observable<ResponseBody> getUserRewardSort(String rewardType, String sortType, String startUnix);
    /**
     * Here the argument is named signature, as in userRewardPay and buyCoursePlease, rather than
     * sign.
     */
    Observable<ResponseBody> getComment(String timeParameter, String detailData, String signature, String startTime);
}
