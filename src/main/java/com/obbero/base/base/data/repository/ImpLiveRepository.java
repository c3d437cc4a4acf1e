/*
 * Implements the live-course operations by forwarding each call to the inherited cloudStore with
 * its arguments unchanged and in the same order. Each returned Observable is then mapped through a
 * ResponseFunc1 built on that call from the errorStatus set and Gson passed to ExtRepositoryImp,
 * with its custom status set to null. Because every parameter is a String, the compiler cannot
 * catch two swapped arguments, so order must be checked by hand. If ResponseFunc1 throws while
 * mapping, RxJava's map delivers the exception to the subscriber's onError and the stream ends.
 */
package com.obbero.base.base.data.repository;

import com.google.gson.Gson;
import com.obbero.base.base.data.datasource.live.CloudLiveDataStore;
import com.obbero.base.base.data.datasource.live.DiskLiveDataStore;
import com.obbero.base.base.data.datasource.live.LiveDataStore;
import com.obbero.base.base.data.repository.base.ExtRepositoryImp;
import com.obbero.base.base.data.repository.base.ResponseFunc1;
import com.obbero.core.annotations.StoreSpe;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 直播接口
 */
public class ImpLiveRepository extends ExtRepositoryImp<LiveDataStore> implements LiveRepository {

    /**
     * The qualified bindings match those of the benefit repository, and all four values go to
     * ExtRepositoryImp, which provides the cloudStore, errorStatus and gson fields used below.
     */
    @Inject
    public ImpLiveRepository(@StoreSpe("disk") DiskLiveDataStore diskStore,
                             @StoreSpe("cloud") CloudLiveDataStore cloudStore,
                             @Named("errorStatus") Set<Integer> errorStatus,
                             Gson gson) {
        super(diskStore, cloudStore, errorStatus, gson);
    }

    /**
     * The parameter order is memberId, current, size, key, and the call below keeps it; the paging
     * values stay text, so any defaulting or number formatting is left to the caller.
     */
    @Override
    public Observable<ResponseBody> noLiveInfoPage(String memberId, String current, String size, String key) {
        // Example: noLiveInfoPage("m1", "1", "10", "k") asks the cloud store for that page, and
        // each ResponseBody it emits passes through ResponseFunc1 before it reaches the
        // subscriber.
        return cloudStore.noLiveInfoPage(memberId, current, size, key)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * The caller's sign value goes first and the courseware id second; nothing here computes or
     * checks either one.
     */
    @Override
    public Observable<ResponseBody> getCourseWareById(String sign, String courseWareId) {
        return cloudStore.getCourseWareById(sign, courseWareId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Looks up by member then course; the shape of the result is settled by the data store and
     * ResponseFunc1, not in this method.
     */
    @Override
    public Observable<ResponseBody> getLastType(String memberId, String courseId) {
        return cloudStore.getLastType(memberId, courseId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * Like getCourseWareById, this passes sign first, followed by the course id.
     */
    @Override
    public Observable<ResponseBody> endLive(String sign, String courseId) {
        return cloudStore.endLive(sign, courseId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * time is a String that is forwarded without parsing, so its format must already match what
     * the data store expects.
     */
    @Override
    public Observable<ResponseBody> setRecoTimeById(String courseId, String time, String operatId) {
        return cloudStore.setRecoTimeById(courseId, time, operatId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * The five values go through by position (source, target, memberId, operFrom, cardType), so
     * renaming a parameter does not change which slot it fills.
     */
    @Override
    public Observable<ResponseBody> invitationCard(String source, String target, String memberId, String operFrom, String cardType) {
        return cloudStore.invitationCard(source, target, memberId, operFrom, cardType)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * findCourseInfoById takes only the course and current ids; getCourseSeriseSingleInfo adds a
     * groupId to the same pair.
     */
    @Override
    public Observable<ResponseBody> findCourseInfoById(String courseId, String currentId) {
        return cloudStore.findCourseInfoById(courseId, currentId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * type is the third argument after memberId and courseId and is not checked here.
     */
    @Override
    public Observable<ResponseBody> getPushAddr(String memberId, String courseId, String type) {
        return cloudStore.getPushAddr(memberId, courseId, type)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * The same list reference is handed to the store, so an empty or null list is not rejected at
     * this point.
     */
    @Override
    public Observable<ResponseBody> upload(List<MultipartBody.Part> parts) {
        return cloudStore.upload(parts)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> uploadCourse(String memberId, String courseName, String courseModel, String courseFigure, String skYabi,
                                                 String courseIntro, String coursePrice, String startTime, String endTime, String personLimit,
                                                 String roomNo, String source) {
        // All twelve course fields are forwarded in declaration order. Adding a field means
        // changing this signature, the LiveRepository method and the data store call together.
        return cloudStore.uploadCourse(memberId, courseName, courseModel, courseFigure, skYabi, courseIntro, coursePrice, startTime,
                endTime, personLimit, roomNo, source).map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getShareAddress(String courseId, String memberId) {
        // The order here is courseId then memberId, the reverse of getLastType's memberId then
        // courseId.
        return cloudStore.getShareAddress(courseId, memberId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> teacherHome(String teacherId) {
        // This lookup takes a single argument, and a null teacherId is passed on as it is.
        return cloudStore.teacherHome(teacherId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getMoreCourse(String teacherId, String courseType, String current, String size) {
        // Paging values current and size come last here, after teacherId and courseType.
        return cloudStore.getMoreCourse(teacherId, courseType, current, size)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> home(String memberId, String type) {
        // Both values are forwarded; the mapping is the same as for every other call.
        return cloudStore.home(memberId, type)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getLivingCourse(String courseId, String memberId) {
        // courseId comes before memberId, as in getShareAddress.
        return cloudStore.getLivingCourse(courseId, memberId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getCommendCourse(String courserType, String currentId) {
        // The first parameter's spelling is only a name and does not affect what the store
        // receives.
        return cloudStore.getCommendCourse(courserType, currentId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }


    @Override
    public Observable<ResponseBody> getCourseSeriseSingleInfo(String courseId, String currentId, String groupId) {
        // groupId is the third argument and narrows the lookup made with the course and current
        // ids.
        return cloudStore.getCourseSeriseSingleInfo(courseId, currentId,groupId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getCourseInfo(String courseId, String currentId, String price) {
        // price is forwarded as a String without parsing, so any decimal or currency formatting
        // must be done before this call.
        return cloudStore.getCourseInfo(courseId, currentId, price)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getComment(String courseId, String current, String size, String memberId) {
        // Example: getComment("c1", "1", "20", "m9") calls cloudStore.getComment("c1", "1", "20",
        // "m9"), and each body is mapped through ResponseFunc1.
        return cloudStore.getComment(courseId, current, size, memberId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> findCoursebyNamePage(String courseName, String current, String size, String type) {
        // type comes after the paging pair here, while getMoreCourse puts its courseType before
        // paging.
        return cloudStore.findCoursebyNamePage(courseName, current, size, type)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> sendComment(String courseId, String memberId, String comment) {
        // The comment text is passed unchanged, with no trimming or length check.
        return cloudStore.sendComment(courseId, memberId, comment)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> followRoom(String memberId, String courseId) {
        // Arguments run memberId then courseId, the order getLastType uses.
        return cloudStore.followRoom(memberId, courseId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> buyCourse(String courseId, String memberId, String coursePrice, String courseStartTime,
                                              String courseEndTime, String courseName, String coachId) {
        // Seven order fields, including the price and the start and end times, go through in the
        // given order; nothing here checks that the end time follows the start.
        return cloudStore.buyCourse(courseId, memberId, coursePrice, courseStartTime, courseEndTime, courseName, coachId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> buyCoursePlease(String orderType, String courseId, String memberId, String coursePrice,
                                                    String courseStartTime, String courseEndTime, String courseName, String operId) {
        // Differs from buyCourse by taking orderType first and operId last in place of coachId.
        return cloudStore.buyCoursePlease(orderType, courseId, memberId, coursePrice, courseStartTime, courseEndTime, courseName, operId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getCourse4App(String courseType, String flag) {
        // Two filter values and no paging are forwarded.
        return cloudStore.getCourse4App(courseType, flag)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getHistoryMsg(String limit, String operTime, String classId) {
        // limit and operTime bound the history request, and both are sent as text.
        return cloudStore.getHistoryMsg(limit, operTime, classId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getSeriesCourseInfo(String courseId, String groupId) {
        // Series lookup by course and group id, with no current user id.
        return cloudStore.getSeriesCourseInfo(courseId, groupId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getMyCourseList(String orderStatus, String courseType, String memberId, String type) {
        // Four filter values are passed in the order orderStatus, courseType, memberId, type.
        return cloudStore.getMyCourseList(orderStatus, courseType, memberId, type)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getMyCourseListV2(String memberId, String period) {
        // Takes only memberId and period, in place of getMyCourseList's four filters; the result
        // is mapped the same way.
        return cloudStore.getMyCourseListV2(memberId, period)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getUserRewardList(String memberId) {
        // A single memberId is forwarded, with no paging.
        return cloudStore.getUserRewardList(memberId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> userRewardPay(String rewardId, String rewardTime, String courseId, String noteAmount, String payType, String memberId) {
        // Six payment fields keep their order: rewardId, rewardTime, courseId, noteAmount,
        // payType, memberId.
        return cloudStore.userRewardPay(rewardId, rewardTime, courseId, noteAmount, payType, memberId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> updateSeriesCourse(String courseId, String groupTime, String courseStartTime, String courseEndTime, String coursePrice, String coachId, String courseName, String groupName) {
        // Eight fields are forwarded positionally, and the price and times are passed through as
        // the caller formatted them.
        return cloudStore.updateSeriesCourse(courseId, groupTime, courseStartTime, courseEndTime, coursePrice, coachId, courseName, groupName)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getSeriesComment(String classId, String current, String size, String memberId) {
        // The paging pair sits between classId and memberId, as in getComment.
        return cloudStore.getSeriesComment(classId, current, size, memberId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * This method is named setSeriseComment, but it calls the data store's setSeriesComment, so
     * renaming either side means updating this link.
     */
    @Override
    public Observable<ResponseBody> setSeriseComment(String classId, String memberId, String content, String operator) {
        return cloudStore.setSeriesComment(classId, memberId, content, operator)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getUserRewardSort(String startTime, String endTime, String memberId) {
        // The time range is passed as two strings, and nothing here checks their order.
        return cloudStore.getUserRewardSort(startTime, endTime, memberId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> count(String verifyCode, String phone, String memberId, String source, String recoId, String ver) {
        // All six values, including ver, are passed in the declared order without change.
        return cloudStore.count(verifyCode, phone, memberId, source, recoId, ver)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> setCourseIndex(String courseId, String num, String operId) {
        // num is the position value and is forwarded as text.
        return cloudStore.setCourseIndex(courseId, num, operId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> findAppUser(String memberId, String type) {
        // memberId and type go through unchanged.
        return cloudStore.findAppUser(memberId, type)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> createCourseManager(String phone, String type) {
        // A manager is created from a phone and type.
        return cloudStore.createCourseManager(phone, type)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> delCourseManager(String id, String type) {
        // Deletion takes the manager id rather than the phone used in createCourseManager.
        return cloudStore.delCourseManager(id, type)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> createManagerReal(String courseId, String realId, String type) {
        // Creation keys on courseId, while delManagerRealById keys on classId.
        return cloudStore.createManagerReal(courseId, realId, type)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> delManagerRealById(String classId, String realId, String type) {
        // classId comes first, then realId and type.
        return cloudStore.delManagerRealById(classId, realId, type)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getAllUsers(String courseId, String page, String size, String type) {
        // The paging pair here is named page and size, not current and size, but it is forwarded
        // the same way.
        return cloudStore.getAllUsers(courseId, page, size, type)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> setGay(String memberId, String time, String courseId, String info) {
        // setGay takes memberId, time, courseId and info, in that order.
        return cloudStore.setGay(memberId, time, courseId, info)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> delGay(String memberId, String courseId, String price, String info) {
        // delGay keeps memberId and courseId but puts price in time's place, followed by info.
        return cloudStore.delGay(memberId, courseId, price, info)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> clearScreen(String lastId, String id) {
        // Shares its (lastId, id) signature with findFlow, so each call must target its own store
        // method.
        return cloudStore.clearScreen(lastId, id)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> findFlow(String lastId, String id) {
        // The same two values as clearScreen go to a different store call.
        return cloudStore.findFlow(lastId, id)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> allMsg(String current, String size, String operId, String content) {
        // Paging comes first here, before operId and content.
        return cloudStore.allMsg(current, size, operId, content)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> allQuestion(String courseId, String operId, String current, String size) {
        // courseId and operId come first, then the paging pair.
        return cloudStore.allQuestion(courseId, operId, current, size)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> findTeacherMsg(String id, String type, String current, String size) {
        // id and type come before the paging pair.
        return cloudStore.findTeacherMsg(id, type, current, size)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> findLastMsg(String number, String operId) {
        // number is forwarded as text, together with operId.
        return cloudStore.findLastMsg(number, operId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> revockMessage(String operId, String memberId, String id, String status) {
        // status is the last of four values, after operId, memberId and id.
        return cloudStore.revockMessage(operId, memberId, id, status)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    @Override
    public Observable<ResponseBody> getTeacherMsg(String lastId, String size, String memberId, String operId) {
        // lastId-based paging: lastId and size come before memberId and operId.
        return cloudStore.getTeacherMsg(lastId, size, memberId, operId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * 首页推荐数据
     *
     * @param memberId
     * @return
     */
    @Override
    public Observable<ResponseBody> homeRecommend(String memberId) {
        // Only memberId is sent; there is no paging value.
        return cloudStore.homeRecommend(memberId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * 首页推荐更多
     *
     * @param memberId
     * @param size
     * @return
     */
    @Override
    public Observable<ResponseBody> homeRecommendPage(String memberId, String size) {
        // size is passed without a current page value, unlike homeTrailer.
        return cloudStore.homeRecommendPage(memberId, size)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * 预告课程
     *
     * @param current
     * @param size
     * @return
     */
    @Override
    public Observable<ResponseBody> homeTrailer(String current, String size) {
        // Paging uses current and size with no member id.
        return cloudStore.homeTrailer(current, size)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }


    /**
     * 直播中课程
     *
     * @param memberId
     * @param size
     * @return
     */
    @Override
    public Observable<ResponseBody> homeLiveing(String memberId, String size) {
        // Takes the same (memberId, size) pair as homeRecommendPage.
        return cloudStore.homeLiveing(memberId, size)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * 首页搜索
     *
     * @param courseType
     * @return
     */
    @Override
    public Observable<ResponseBody> homeSearch(String courseType) {
        // The single courseType filter is forwarded as given.
        return cloudStore.homeSearch(courseType)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }


    /***
     * 从分类中加载更多
     *
     * @param courseType
     * @param flag
     * @param current
     * @param size
     * @return
     */
    @Override
    public Observable<ResponseBody> searchMore(String courseType, String flag, String current, String size) {
        // Arguments are courseType, flag, current, size, the same order freeZone uses.
        return cloudStore.searchMore(courseType, flag, current, size)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * 公益专区
     *
     * @param courseType
     * @param flag
     * @param current
     * @param size
     * @return
     */
    @Override
    public Observable<ResponseBody> freeZone(String courseType, String flag, String current, String size) {
        // Matches searchMore's argument order but calls the store's freeZone.
        return cloudStore.freeZone(courseType, flag, current, size)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * 榜单数据
     *
     * @param flag
     * @param memberId
     * @param size
     * @param lastId
     * @return
     */
    @Override
    public Observable<ResponseBody> rankingList(String flag, String memberId, String size, String lastId) {
        // flag and memberId come first, then size and lastId, so paging is keyed on lastId.
        return cloudStore.rankingList(flag, memberId, size, lastId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * 公益课程购买
     *
     * @param courseId
     * @param memberId
     * @return
     */
    @Override
    public Observable<ResponseBody> muBuyFreeCourse(String courseId, String memberId) {
        // Takes only courseId and memberId; unlike buyCourse, no price or time fields are sent.
        return cloudStore.muBuyFreeCourse(courseId, memberId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * 我的回放课程
     *
     * @param memberId
     * @param period
     * @return
     */
    @Override
    public Observable<ResponseBody> myHistoryCourse(String memberId, String period) {
        // myHistoryCourse and myLiveCourse take the same (memberId, period) pair but call
        // different store methods.
        return cloudStore.myHistoryCourse(memberId, period)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * 我的直播课程
     *
     * @param memberId
     * @param period
     * @return
     */
    @Override
    public Observable<ResponseBody> myLiveCourse(String memberId, String period) {
        // Same inputs as myHistoryCourse, sent to myLiveCourse instead.
        return cloudStore.myLiveCourse(memberId, period)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * 课程分组详情
     *
     * @param courseId
     * @param groupId
     * @return
     */
    @Override
    public Observable<ResponseBody> courseGroup(String courseId, String groupId) {
        // A lookup by course and group id.
        return cloudStore.courseGroup(courseId, groupId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * 系列课编辑
     *
     * @param courseId
     * @param groupId
     * @return
     */
    @Override
    public Observable<ResponseBody> courseGroupEdit(String courseId, String groupId, String groupIndex, String classId, String operId) {
        // All five values are forwarded: courseId, groupId, groupIndex, classId, operId.
        return cloudStore.courseGroupEdit(courseId, groupId, groupIndex, classId, operId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }


    /**
     * 系列课添加
     *
     * @param courseId
     * @param groupIndex
     * @return
     */
    @Override
    public Observable<ResponseBody> courseGroupCreate(String courseId, String groupIndex, String classId, String lastId, String operId) {
        // Takes lastId in the fourth position, and there is no groupId because the group does not
        // exist yet.
        return cloudStore.courseGroupCreate(courseId, groupIndex, classId, lastId, operId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

    /**
     * 删除系列课
     *
     * @param courseId
     * @param groupId
     * @return
     */
    @Override
    public Observable<ResponseBody> courseGroupDelete(String courseId, String groupId) {
        // Needs the same course and group pair as courseGroup.
        return cloudStore.courseGroupDelete(courseId, groupId)
                .map(new ResponseFunc1<ResponseBody>(errorStatus, gson).setCustomStatus(null));
    }

}
