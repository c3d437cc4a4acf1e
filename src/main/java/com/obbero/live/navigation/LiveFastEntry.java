/*
 * Checks a course's status over the network and, if it is valid, loads its details and opens a
 * matching screen through Navigate. startToLive shows a loading dialog and requests the status. A
 * status of "0" leads to getCourseInfo, whose result goes to enterRoom; any other status or a
 * failed request clears the stored fast-entry course and series ids. enterRoom chooses among
 * viewer, playback and teacher live screens from a stored student flag, the course end time, live
 * way and screen orientation. The static field type holds a result code that the callbacks
 * overwrite.
 */
package com.obbero.live.navigation;

import android.content.Context;
import android.text.TextUtils;

import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.CourseStatus;
import com.obbero.core.bean.StudentCourse;
import com.obbero.core.bean.TeacherLiveBean;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.widget.ProcessingTools;

public class LiveFastEntry {
    /**
     * Result code shared by every call: 0 after the status is "0" and details are requested, 1
     * after a status error or a status other than "0", 2 after the details request fails. It
     * starts at the int default 0 and is never reset between calls.
     */
    static int type;

    /**
     * Returns the value of type read right after the status request is handed to RetrofitUtils,
     * not a value computed by this call's callbacks. If those callbacks run later, the result
     * reflects an earlier call.
     */
    public static int startToLive(final Context context, final String id) {
        // The dialog opened here is closed on every callback path, either here or at the end of
        // getCourseInfo.
        ProcessingTools.showProssingDialog(context, "加载中...");
        ProcessingTools.setBackNoCancle(false);
        RetrofitUtils.getInstance().getCourseStatus(new BaseObserver<BaseDataWrapperBean<CourseStatus>>() {
            @Override
            protected void doOnError(String msg) {
                super.doOnError(msg);
                // A failed status request clears the stored fast-entry course and series ids, the
                // same as an invalid status below.
                type = 1;
                ProcessingTools.dismissProcessing();
                PreferencesUtil spUtils = new PreferencesUtil(context);
                spUtils.setPreferenceStringValue("FAST_COURSEID", "");
                spUtils.setPreferenceStringValue("FAST_SERISEID", "");
            }

            @Override
            protected void doOnNext(BaseDataWrapperBean<CourseStatus> courseStatusBaseDataWrapperBean) {
                super.doOnNext(courseStatusBaseDataWrapperBean);
                // A null wrapper only closes the dialog and leaves type and the stored ids
                // unchanged. getData() is called without its own null check.
                if (courseStatusBaseDataWrapperBean != null) {
                    // The dialog stays open on this path, because getCourseInfo closes it once the
                    // details request finishes.
                    if (TextUtils.equals(courseStatusBaseDataWrapperBean.getData().getSTATUS(), "0")) {
                        getCourseInfo(context, id);
                        // type is set to 0 after getCourseInfo has started. A detail error that
                        // sets it to 2 first would therefore be overwritten.
                        type = 0;
                    } else {//课程已失效
                        ProcessingTools.dismissProcessing();
                        type = 1;
                        PreferencesUtil spUtils = new PreferencesUtil(context);
                        spUtils.setPreferenceStringValue("FAST_COURSEID", "");
                        spUtils.setPreferenceStringValue("FAST_SERISEID", "");
                    }
                } else {
                    // Only the dialog is closed here; no stored id is cleared.
                    ProcessingTools.dismissProcessing();
                }
            }
        }, id);
        // The returned code is one of 0, 1 or 2, or the field's initial 0 if no callback has run
        // yet.
        return type;
    }

    /**
     * Second step of startToLive. It fetches the course details for the same id and hands them to
     * enterRoom.
     */
    private static void getCourseInfo(final Context context, final String id) {
        RetrofitUtils.getInstance().getCourseInfo(new BaseObserver<BaseDataWrapperBean<StudentCourse>>() {
            @Override
            protected void doOnError(String msg) {
                super.doOnError(msg);
                // Records the detail failure for the next startToLive return. The stored course
                // and series ids are kept.
                type = 2;
                ProcessingTools.dismissProcessing();
            }

            @Override
            protected void doOnNext(BaseDataWrapperBean<StudentCourse> studentCourseBaseDataWrapperBean) {
                super.doOnNext(studentCourseBaseDataWrapperBean);
                // With a null wrapper no screen opens, but the dialog below is still closed.
                if (studentCourseBaseDataWrapperBean != null) {
                    enterRoom(context, id, studentCourseBaseDataWrapperBean);
                }
                // Runs after enterRoom returns, so the dialog stays up until navigation has been
                // started.
                ProcessingTools.dismissProcessing();
            }
        }, id);
    }


    /**
     * Picks a screen from the data, the stored FAST_ISSTUDENT flag and the stored USER_ID and
     * YUNXIN_TOKEN values. The first branch is taken when the stored flag is "1" or the end time
     * is anything other than "" (null counts as not ""). For example, flag "0" with end time ""
     * goes to the teacher live branch. Flag "0" with a non-empty end time still goes to the first
     * branch.
     */
    public static void enterRoom(Context context, String id, BaseDataWrapperBean<StudentCourse> baseDataWrapperBean) {
        final PreferencesUtil mSettingInfo = new PreferencesUtil(context);
        // The same end-time test is passed to the screens below as their ended flag.
        if (TextUtils.equals(mSettingInfo.gPrefStringValue("FAST_ISSTUDENT"), "1") || !"".equals(baseDataWrapperBean.getData().getCourse().getEndTime())) {//是学生和课程已结束的进入到回放界面
            // Any liveWay other than "0", including null, falls through to the voice screen.
            if ("0".equals(baseDataWrapperBean.getData().getCourse().getLiveWay())) {//视频
                // Only "1" selects the vertical screen. "0" and any other value both open the
                // horizontal player with identical arguments.
                if ("1".equals(baseDataWrapperBean.getData().getCourse().getIsVerticalScreen())) {//是竖屏
                    // This call also receives the room id, the stored series id and the cover
                    // address. It gets true for the recorded flag only when isRecorded is "1", and
                    // true for the not-joined flag whenever isJoin is not "1" (null included).
                    Navigate.skip2VerticalPlay(context, id, baseDataWrapperBean.getData().getCourse().getRoomId(), baseDataWrapperBean.getData().getCourse().getChatRoomId(),
                            mSettingInfo.gPrefStringValue("USER_ID"), mSettingInfo.gPrefStringValue("YUNXIN_TOKEN"), !"".equals(baseDataWrapperBean.getData().getCourse().getEndTime()),
                            baseDataWrapperBean.getData().getCourse().getAppId(), baseDataWrapperBean.getData().getCourse().getPhoto(),
                            baseDataWrapperBean.getData().getCourse().getUserName(), baseDataWrapperBean.getData().getManagerId(),
                            baseDataWrapperBean.getData().getGagUserId(), baseDataWrapperBean.getData().getCourse().getStartTime(),
                            baseDataWrapperBean.getData().getCourse().getIsRecorded().equals("1"), !"1".equals(baseDataWrapperBean.getData().getIsJoin()), baseDataWrapperBean.getData().getCourse().getChargeAmt(),
                            baseDataWrapperBean.getData().getCourse().getTrySeeTime(), baseDataWrapperBean.getData().getCourse().getIsInviteCode(), mSettingInfo.gPrefStringValue("FAST_SERISEID"),baseDataWrapperBean.getData().getCourse().getCoverssAddress());
                } else if ("0".equals(baseDataWrapperBean.getData().getCourse().getIsVerticalScreen())) {//是横屏
                    // The horizontal player takes the live address, topic and clean-screen time,
                    // which the vertical player does not. The id is passed fourth here, not
                    // second.
                    Navigate.skip2VedioPlay(context, baseDataWrapperBean.getData().getCourse().getChatRoomId(),
                            mSettingInfo.gPrefStringValue("USER_ID"), mSettingInfo.gPrefStringValue("YUNXIN_TOKEN"), id,
                            baseDataWrapperBean.getData().getCourse().getLiveAddress(), baseDataWrapperBean.getData().getCourse().getLiveTopic(),
                            baseDataWrapperBean.getData().getCourse().getAppId(),
                            baseDataWrapperBean.getData().getCourse().getPhoto(), baseDataWrapperBean.getData().getCourse().getUserName(),
                            !"".equals(baseDataWrapperBean.getData().getCourse().getEndTime()), baseDataWrapperBean.getData().getCourse().getCoverssAddress(),
                            baseDataWrapperBean.getData().getCourse().getRoomId(),
                            baseDataWrapperBean.getData().getManagerId(), baseDataWrapperBean.getData().getGagUserId(),
                            baseDataWrapperBean.getData().getCourse().getCleanScreenTime(), baseDataWrapperBean.getData().getCourse().getStartTime(),
                            baseDataWrapperBean.getData().getCourse().getIsRecorded().equals("1"), !"1".equals(baseDataWrapperBean.getData().getIsJoin()), baseDataWrapperBean.getData().getCourse().getChargeAmt(),
                            baseDataWrapperBean.getData().getCourse().getTrySeeTime(), baseDataWrapperBean.getData().getCourse().getIsInviteCode(), mSettingInfo.gPrefStringValue("FAST_SERISEID"));
                } else {
                    // Fallback for an orientation that is neither "1" nor "0". The call repeats
                    // the "0" case exactly.
                    Navigate.skip2VedioPlay(context, baseDataWrapperBean.getData().getCourse().getChatRoomId(),
                            mSettingInfo.gPrefStringValue("USER_ID"), mSettingInfo.gPrefStringValue("YUNXIN_TOKEN"), id,
                            baseDataWrapperBean.getData().getCourse().getLiveAddress(), baseDataWrapperBean.getData().getCourse().getLiveTopic(),
                            baseDataWrapperBean.getData().getCourse().getAppId(),
                            baseDataWrapperBean.getData().getCourse().getPhoto(), baseDataWrapperBean.getData().getCourse().getUserName(),
                            !"".equals(baseDataWrapperBean.getData().getCourse().getEndTime()), baseDataWrapperBean.getData().getCourse().getCoverssAddress(),
                            baseDataWrapperBean.getData().getCourse().getRoomId(),
                            baseDataWrapperBean.getData().getManagerId(), baseDataWrapperBean.getData().getGagUserId(),
                            baseDataWrapperBean.getData().getCourse().getCleanScreenTime(), baseDataWrapperBean.getData().getCourse().getStartTime(),
                            baseDataWrapperBean.getData().getCourse().getIsRecorded().equals("1"), !"1".equals(baseDataWrapperBean.getData().getIsJoin()), baseDataWrapperBean.getData().getCourse().getChargeAmt(),
                            baseDataWrapperBean.getData().getCourse().getTrySeeTime(), baseDataWrapperBean.getData().getCourse().getIsInviteCode(), mSettingInfo.gPrefStringValue("FAST_SERISEID"));
                }
            } else {//语音
                // The voice screen receives the whole data object plus the message cancel id.
                // Unlike the video screens, it is not given the recorded, join, charge or trial
                // fields separately.
                Navigate.skip2StudyYuyin(context, baseDataWrapperBean.getData(), mSettingInfo.gPrefStringValue("YUNXIN_TOKEN"), mSettingInfo.gPrefStringValue("USER_ID"),
                        baseDataWrapperBean.getData().getCourse().getAppId(), !"".equals(baseDataWrapperBean.getData().getCourse().getEndTime()),
                        baseDataWrapperBean.getData().getManagerId(), baseDataWrapperBean.getData().getGagUserId(),
                        baseDataWrapperBean.getData().getCourse().getStartTime(), baseDataWrapperBean.getData().getMsgCancelId());
            }
        } else {//老师进入直播
            // Teacher branch: it is reached only when the stored flag is not "1" and the end time
            // is exactly "".
            if ("0".equals(baseDataWrapperBean.getData().getCourse().getLiveWay())) {
                if ("1".equals(baseDataWrapperBean.getData().getCourse().getIsVerticalScreen())) {
                    // Teacher live screens take the stream push address from the stored
                    // FAST_PUSHADDRESS value, not from the course data.
                    Navigate.skip2VerticalLive(context, id, baseDataWrapperBean.getData().getCourse().getRoomId(),
                            baseDataWrapperBean.getData().getCourse().getChatRoomId(),
                            mSettingInfo.gPrefStringValue("USER_ID"), mSettingInfo.gPrefStringValue("YUNXIN_TOKEN"),
                            baseDataWrapperBean.getData().getCourse().getAppId(), mSettingInfo.gPrefStringValue("FAST_PUSHADDRESS"),
                            baseDataWrapperBean.getData().getCourse().getPhoto(),
                            baseDataWrapperBean.getData().getCourse().getLiveTopic(), baseDataWrapperBean.getData().getCourse().getUserName(),
                            baseDataWrapperBean.getData().getManagerId(),
                            baseDataWrapperBean.getData().getGagUserId(), baseDataWrapperBean.getData().getCourse().getIsRecorded().equals("1"),
                            baseDataWrapperBean.getData().getCourse().getStartTime());
                } else if ("0".equals(baseDataWrapperBean.getData().getCourse().getIsVerticalScreen())) {
                    // Orientation "0" opens the horizontal live screen.
                    Navigate.skip2HorizontalLive(context, id, baseDataWrapperBean.getData().getCourse().getRoomId(),
                            baseDataWrapperBean.getData().getCourse().getChatRoomId(),
                            mSettingInfo.gPrefStringValue("USER_ID"), mSettingInfo.gPrefStringValue("YUNXIN_TOKEN"),
                            baseDataWrapperBean.getData().getCourse().getAppId(), mSettingInfo.gPrefStringValue("FAST_PUSHADDRESS"),
                            baseDataWrapperBean.getData().getCourse().getPhoto(),
                            baseDataWrapperBean.getData().getCourse().getLiveTopic(), baseDataWrapperBean.getData().getCourse().getUserName(),
                            baseDataWrapperBean.getData().getManagerId(),
                            baseDataWrapperBean.getData().getGagUserId(), baseDataWrapperBean.getData().getCourse().getIsRecorded().equals("1"),
                            baseDataWrapperBean.getData().getCourse().getStartTime());
                } else {
                    // Any orientation other than "1" or "0" opens the horizontal live screen with
                    // the same arguments as the "0" case.
                    Navigate.skip2HorizontalLive(context, id, baseDataWrapperBean.getData().getCourse().getRoomId(),
                            baseDataWrapperBean.getData().getCourse().getChatRoomId(),
                            mSettingInfo.gPrefStringValue("USER_ID"), mSettingInfo.gPrefStringValue("YUNXIN_TOKEN"),
                            baseDataWrapperBean.getData().getCourse().getAppId(), mSettingInfo.gPrefStringValue("FAST_PUSHADDRESS"),
                            baseDataWrapperBean.getData().getCourse().getPhoto(),
                            baseDataWrapperBean.getData().getCourse().getLiveTopic(), baseDataWrapperBean.getData().getCourse().getUserName(),
                            baseDataWrapperBean.getData().getManagerId(),
                            baseDataWrapperBean.getData().getGagUserId(), baseDataWrapperBean.getData().getCourse().getIsRecorded().equals("1"),
                            baseDataWrapperBean.getData().getCourse().getStartTime());
                }
            } else {
                // The teacher voice screen gets its topic, chat room, course id and token bundled
                // in one TeacherLiveBean instead of separate arguments.
                TeacherLiveBean liveBean = new TeacherLiveBean();
                liveBean.setTitle(baseDataWrapperBean.getData().getCourse().getLiveTopic());
                liveBean.setChatRoomId(baseDataWrapperBean.getData().getCourse().getChatRoomId());
                liveBean.setCourseId(baseDataWrapperBean.getData().getCourse().getId());
                liveBean.setYunxinToken(mSettingInfo.gPrefStringValue("YUNXIN_TOKEN"));
                // Stores true under a preference key equal to the course id itself, before
                // navigating.
                mSettingInfo.setPreferenceBooleanValue(id, true);
                // Here isRecorded is passed as the raw string, while the video branches pass the
                // result of comparing it with "1".
                Navigate.skip2Yuyin(context, liveBean, mSettingInfo.gPrefStringValue("USER_ID"), baseDataWrapperBean.getData().getCourse().getIsRecorded(), baseDataWrapperBean.getData().getCourse().getCoverssAddress(),
                        baseDataWrapperBean.getData().getCourse().getAppId(), baseDataWrapperBean.getData().getManagerId(),
                        baseDataWrapperBean.getData().getGagUserId(), baseDataWrapperBean.getData().getCourse().getStartTime(), baseDataWrapperBean.getData().getMsgCancelId());
            }
        }
    }
}
