/*
 * Sends the user to the login screen or into live and replay course screens by building Intents
 * and starting the matching activity. Most entry points first log into the NIM SDK through
 * AuthService with a LoginInfo. Only the asynchronous onSuccess callback then records the account
 * in NimUIKit and starts the screen, while failures end in a toast and, in most callbacks, a log
 * entry. Student replay paths skip the login and start their screen at once. A recorded/live flag
 * picks one of two activity classes per screen, and extra keys differ between methods, so each
 * receiving activity must read exactly the keys sent here.
 */
package com.obbero.live.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.livecloud.demo.LiveHorizontalActivity;
import com.alibaba.livecloud.demo.LiveVerticalActivity;
import com.alibaba.livecloud.demo.StudentReplayYuyinActivity;
import com.alibaba.livecloud.demo.StudentYuyinActivity;
import com.alibaba.livecloud.demo.TeacherYuyinActivity;
import com.alibaba.livecloud.demo.TeacherYuyinRecordingActivity;
import com.alibaba.livecloud.demo.YuyinRecordingActivity;
import com.alibaba.livecloud.demo.YuyinRecordingReplayActivity;
import com.obbero.core.bean.StudentCourse;
import com.obbero.core.bean.TeacherLiveBean;
import com.obbero.core.utils.LogUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.presenter.activity.CoursePlayActivity;
import com.obbero.live.presenter.activity.CoursePlayVerticalActivity;
import com.obbero.live.presenter.activity.CourseReplayHorizontalActivity;
import com.obbero.live.presenter.activity.CourseReplayVerticalActivity;
import com.obbero.live.presenter.activity.LiveHorizontalRecordActivity;
import com.obbero.live.presenter.activity.LiveVerticalRecordActivity;
import com.obbero.live.presenter.activity.StudentLiveHorizontalRecordActivity;
import com.obbero.live.presenter.activity.StudentLiveVerticalRecordActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import rx.Observable;
import rx.Subscriber;

/**
 * Static helpers only, with no fields and no shared state; every call depends entirely on its
 * arguments and on the Context it is given.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class Navigate {

    // Opens login through an implicit Intent rather than a class reference, so some activity must
    // declare that action in the manifest or startActivity throws ActivityNotFoundException; the
    // tourist flag is passed through as a boolean extra.
    public static void skip2Login(Activity cxt, boolean isTourist) {

        Intent intent = new Intent("android.intent.action.ll_login");
        intent.putExtra("tourist", isTourist);
        cxt.startActivity(intent);
    }

    // Teacher entry into a voice room: logs into the NIM SDK with the phone as account and the
    // bean's token, then opens either the recording or the live voice screen. Nothing is started
    // if login fails, and the caller gets no result back because all outcomes are handled inside
    // the callback.
    public static void skip2Yuyin(Context context, TeacherLiveBean item, String currentPhone,
                                  String IsRecorded, String coverAddress, String appId,
                                  String managerId, String gagUserId, String startTime,
                                  String revockId) {
        // The account comes from the caller's phone while the token comes from the bean, so both
        // must belong to the same NIM user or onFailed runs instead of onSuccess.
        LoginInfo info = new LoginInfo(currentPhone, item.getYunxinToken());
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // The account is stored in NimUIKit before the screen starts, so the
                        // opened activity can find the logged-in user in the UI kit.
                        NimUIKit.setAccount(param.getAccount());

                        Intent intent = null;
                        // TextUtils.equals treats two nulls as equal but a null against "1" as
                        // unequal, so a null IsRecorded falls through to the live voice screen.
                        if (TextUtils.equals(IsRecorded, "1")) {
                            intent = new Intent(context, TeacherYuyinRecordingActivity.class);
                        } else {
                            intent = new Intent(context, TeacherYuyinActivity.class);
                        }
                        // Keys here are lower-case "roomid" and "title", which differs from the
                        // "roomId"/"chatRoomId" pair used by the video methods below; the voice
                        // activities must read these exact spellings.
                        intent.putExtra("roomid", item.getChatRoomId());
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("courseId", item.getCourseId());
                        intent.putExtra("cover", coverAddress);
                        intent.putExtra("appId", appId);
                        intent.putExtra("managerId", managerId);
                        intent.putExtra("revockId", revockId);
                        intent.putExtra("gagUserId", gagUserId);
                        intent.putExtra("startTime", startTime);
                        intent.putExtra("userName", item.getUserName());
                        context.startActivity(intent);
                    }

                    @Override
                    public void onFailed(int code) {
                        // Code 302 gets its own message about a wrong username or password; any
                        // other failure code gets the generic login-failed toast, and the code is
                        // logged afterwards in both cases.
                        if (302 == code) {
                            Toast.makeText(context,
                                    "云信用户名或者密码错误", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context,
                                    "登录云信失败", Toast.LENGTH_SHORT).show();
                        }
                        LogUtil.getUtils().e(code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // Exceptions thrown during the login request are logged first, then
                        // reported with a long toast asking the user to retry.
                        LogUtil.getUtils().e(exception);
                        Toast.makeText(context, "登录失败，请重试", Toast.LENGTH_LONG).show();
                    }
                };
        // login returns immediately; the callback attached here fires later, so the Context
        // captured by the anonymous class must still be usable when the result arrives.
        NIMClient.getService(AuthService.class)
                .login(info)
                .setCallback(callback);
    }

    //    登录云信语音直播
    public static void skip2StudyYuyin(Context context,
                                       StudentCourse item,
                                       String code,
                                       String phoneId,
                                       String id,
                                       boolean isReplu,
                                       String managerId,
                                       String gagUserId,
                                       String startTime,
                                       String revockId) {
        // The LoginInfo is built up front, but the replay branch below never logs in, so it is
        // only sent when isReplu is false.
        LoginInfo info = new LoginInfo(phoneId, code);
        // Replay needs no chat login: the replay screen is started synchronously, and in this
        // branch "isEnd" is always true.
        if (isReplu) {
            Intent intent = null;
            // Same "1" test as the teacher path, read from the nested course object;
            // item.getCourse() must not be null here or in the callback.
            if (TextUtils.equals(item.getCourse().getIsRecorded(), "1")) {
                intent = new Intent(context, YuyinRecordingReplayActivity.class);
            } else {
                intent = new Intent(context, StudentReplayYuyinActivity.class);
            }
            // Both "roomid" (chat room) and "romid" (room id) are sent, so the receiving screen
            // can tell them apart only by these two spellings.
            intent.putExtra("roomid", item.getCourse().getChatRoomId());
            intent.putExtra("romid", item.getCourse().getRoomId());
            intent.putExtra("title", item.getCourse().getLiveTopic());
            intent.putExtra("icon", item.getCourse().getPhoto());
            intent.putExtra("courseId", item.getCourse().getId());
            intent.putExtra("cover", item.getCourse().getCoverssAddress());
            intent.putExtra("userName", item.getCourse().getUserName());
            intent.putExtra("teacherId", id);
            // isReplu is forwarded as "isEnd"; in this branch it is true, and in the live branch
            // below the same key is always false.
            intent.putExtra("isEnd", isReplu);
            intent.putExtra("managerId", managerId);
            intent.putExtra("gagUserId", gagUserId);
            intent.putExtra("startTime", startTime);
            context.startActivity(intent);
        } else {
            // Live student path: log in with phoneId as account and the code argument as token,
            // then choose between the recording and the live voice screen.
            RequestCallback<LoginInfo> callback =
                    new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo param) {
                            NimUIKit.setAccount(param.getAccount());
                            Intent intent = null;
                            if (TextUtils.equals(item.getCourse().getIsRecorded(), "1")) {
                                intent = new Intent(context, YuyinRecordingActivity.class);
                            } else {
                                intent = new Intent(context, StudentYuyinActivity.class);
                            }
                            intent.putExtra("roomid", item.getCourse().getChatRoomId());
                            intent.putExtra("romid", item.getCourse().getRoomId());
                            intent.putExtra("title", item.getCourse().getLiveTopic());
                            intent.putExtra("courseId", item.getCourse().getId());
                            intent.putExtra("cover", item.getCourse().getCoverssAddress());
                            intent.putExtra("userName", item.getCourse().getUserName());
                            intent.putExtra("teacherId", id);
                            // Because this code only runs when isReplu is false, the live voice
                            // activity always receives "isEnd" = false.
                            intent.putExtra("isEnd", isReplu);
                            intent.putExtra("icon", item.getCourse().getPhoto());
                            intent.putExtra("managerId", managerId);
                            intent.putExtra("gagUserId", gagUserId);
                            intent.putExtra("revockId", revockId);
                            intent.putExtra("startTime", startTime);

                            context.startActivity(intent);
                        }

                        @Override
                        public void onFailed(int code) {
                            // Unlike the teacher voice path, a non-302 failure here shows a
                            // network-disconnected message rather than a generic login failure.
                            if (302 == code) {
                                Toast.makeText(context,
                                        "云信用户名或者密码错误", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context,
                                        "网络已断开，请检查网络", Toast.LENGTH_SHORT).show();
                            }
                            LogUtil.getUtils().e(code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            LogUtil.getUtils().e(exception);
                            Toast.makeText(context, "登录失败，请重试", Toast.LENGTH_LONG).show();
                        }
                    };
            // The student live screen opens only after this asynchronous login succeeds; the
            // method returns before that happens.
            NIMClient.getService(AuthService.class)
                    .login(info)
                    .setCallback(callback);
        }
    }


    //      横屏直播：校验推流地址并登录云信
    public static void skip2LandLive(Context context, TeacherLiveBean item, String currentPhone,
                                     String pushAddress) {
        if (pushAddress == null ||
                !pushAddress.startsWith("rtmp://")) {
            Toast.makeText(context, "推流地址不正确", Toast.LENGTH_LONG).show();
            return;
        }

        // Same account/token pairing as skip2Yuyin: the caller's phone plus the bean's token.
        LoginInfo info = new LoginInfo(currentPhone, item.getYunxinToken());
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // On success this path only records the account in NimUIKit; it does not
                        // start any activity, so the caller handles navigation itself.
                        NimUIKit.setAccount(param.getAccount());
                    }

                    @Override
                    public void onFailed(int code) {
                        // Here the failure code is logged before the toast, the reverse of the
                        // other callbacks; either way both happen.
                        LogUtil.getUtils().e(code);
                        if (302 == code) {
                            Toast.makeText(context,
                                    "云信用户名或者密码错误", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context,
                                    "登录云信失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.getUtils().e(exception);
                    }
                };
        // The login runs asynchronously, and the method continues past this point at once without
        // waiting for a result.
        NIMClient.getService(AuthService.class)
                .login(info)
                .setCallback(callback);
        Observable.create(new Observable.OnSubscribe<LoginInfo>() {
            @Override
            public void call(Subscriber<? super LoginInfo> subscriber) {
            }
        });
    }

    //若登陆成功设置用户id，进入播放界面
    public static void skip2VedioPlay(Context context, String roomId, String roomChatId,
                                      String token, String courseId, String path, String title,
                                      String teacherId, String make, String name, boolean IsReplay,
                                      String phasic, String romId,
                                      String managerId,
                                      String gagUserId,
                                      String revockId, String startTime,
                                      Boolean isRecorded, boolean tryWatch, String charge, String tryTime, String inviteCode,
                                      String vipSerialId) {
        // Horizontal replay opens directly with no login; roomChatId, token, path, managerId,
        // gagUserId, revockId, startTime and isRecorded are used only in the live branch.
        if (IsReplay) {
            Intent im = new Intent(context, CourseReplayHorizontalActivity.class);
            im.putExtra("chatRoomId", roomId);
            im.putExtra("appId", teacherId);
            im.putExtra("icon", make);
            im.putExtra("name", name);
            im.putExtra("courseId", courseId);
            im.putExtra("title", title);
            im.putExtra("try", tryWatch);
            im.putExtra("charge", charge);
            im.putExtra("cover", phasic);
            im.putExtra("romid", romId);
            // tryTime is parsed to a long only when it is not the empty string. A value such as
            // "300" becomes 300L, but a null or a non-numeric string reaches Long.valueOf and
            // throws NumberFormatException.
            if (!"".equals(tryTime)) {
                im.putExtra("tryTime", Long.valueOf(tryTime));
            }
            // inviteCode is turned into a boolean: exactly "1" gives true, and anything else, null
            // included, gives false.
            im.putExtra("inviteCode", "1".equals(inviteCode));
            im.putExtra("seriesId", vipSerialId);
            context.startActivity(im);
        } else {
            // Live viewing logs in with roomChatId as the NIM account and token as its password,
            // so roomChatId here must be an account, not the chat-room id sent as "roomid".
            LoginInfo info = new LoginInfo(roomChatId, token);
            RequestCallback<LoginInfo> callback =
                    new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo param) {
                            NimUIKit.setAccount(param.getAccount());
                            Intent im = null;
                            // isRecorded is a boxed Boolean here and is unboxed in this test, so a
                            // null value throws NullPointerException inside the success callback
                            // after login.
                            if (isRecorded) {
                                im = new Intent(context, StudentLiveHorizontalRecordActivity.class);
                            } else {
                                im = new Intent(context, CoursePlayActivity.class);
                            }

                            im.putExtra("startTime", startTime);
                            im.putExtra("roomid", roomId);
                            im.putExtra("title", title);
                            im.putExtra("courseId", courseId);
                            im.putExtra("path", path);
                            im.putExtra("appId", teacherId);
                            im.putExtra("icon", make);
                            im.putExtra("name", name);
                            im.putExtra("cover", phasic);
                            // IsReplay is always false in this branch, so "isEnd" tells the live
                            // screen the course is still running.
                            im.putExtra("isEnd", IsReplay);
                            im.putExtra("romid", romId);

                            im.putExtra("managerId", managerId);
                            im.putExtra("gagUserId", gagUserId);
                            // revockId is sent under the key "clearTime" here, whereas the voice
                            // paths send it as "revockId"; the horizontal live screens must read
                            // "clearTime".
                            im.putExtra("clearTime", revockId);
                            im.putExtra("try", tryWatch);
                            im.putExtra("charge", charge);
                            if (!"".equals(tryTime)) {
                                im.putExtra("tryTime", Long.valueOf(tryTime));
                            }
                            im.putExtra("inviteCode", "1".equals(inviteCode));
                            im.putExtra("seriesId", vipSerialId);
                            context.startActivity(im);
                        }

                        @Override
                        public void onFailed(int code) {
                            // These failures use ToastUitl, which takes no Context, and this
                            // callback does not log the failure code, unlike the vertical variant
                            // below.
                            if (302 == code) {
                                ToastUitl.showShort("云信用户名或者密码错误");
                            } else {
                                ToastUitl.showShort("网络已断开，请检查网络");
                            }
                        }

                        @Override
                        public void onException(Throwable exception) {
                            LogUtil.getUtils().e(exception);
                            Toast.makeText(context, "登录失败，请重试", Toast.LENGTH_LONG).show();
                        }
                    };
            NIMClient.getService(AuthService.class)
                    .login(info)
                    .setCallback(callback);
        }
    }

    //若登陆成功设置用户id，进入播放界面
    public static void skip2VerticalPlay(Context context, String courseId, String roomId,
                                         String roomChatId,
                                         String account,
                                         String token, boolean IsReplay, String teacherId, String make,
                                         String name,
                                         String managerId,
                                         String gagUserId,
                                         String startTime,
                                         boolean isRecorded, boolean tryWatch, String charge, String tryTime, String inviteCode,
                                         String vipSerialId, String phasic) {
        // Vertical replay also skips login, starting the replay screen with the course, room and
        // chat-room ids and the trial and charge settings.
        if (IsReplay) {
            Intent im =
                    new Intent(context, CourseReplayVerticalActivity.class);
            im.putExtra("courseId", courseId);
            // Vertical screens use camel-case "roomId" and "chatRoomId" rather than the
            // "roomid"/"romid" keys of the horizontal and voice paths.
            im.putExtra("roomId", roomId);
            im.putExtra("chatRoomId", roomChatId);
            im.putExtra("isEnd", IsReplay);
            im.putExtra("appId", teacherId);
            im.putExtra("icon", make);
            im.putExtra("name", name);
            im.putExtra("managerId", managerId);
            im.putExtra("try", tryWatch);
            im.putExtra("charge", charge);
            im.putExtra("cover", phasic);
            if (!"".equals(tryTime)) {
                im.putExtra("tryTime", Long.valueOf(tryTime));
            }
            im.putExtra("inviteCode", "1".equals(inviteCode));
            im.putExtra("seriesId", vipSerialId);
            context.startActivity(im);
        } else {
            // Unlike the horizontal variant, the NIM account comes from its own account argument,
            // separate from roomChatId.
            LoginInfo info = new LoginInfo(account, token);
            RequestCallback<LoginInfo> callback =
                    new RequestCallback<LoginInfo>() {
                        @Override
                        public void onSuccess(LoginInfo param) {
                            NimUIKit.setAccount(param.getAccount());
                            Intent im = null;
                            // isRecorded is a primitive boolean here, so no unboxing can fail;
                            // true picks the recorded vertical screen.
                            if (isRecorded) {
                                im =
                                        new Intent(context, StudentLiveVerticalRecordActivity.class);

                            } else {
                                im =
                                        new Intent(context, CoursePlayVerticalActivity.class);
                            }
                            // The vertical live screens receive no "path", "cover", "romid" or
                            // "clearTime" extras; phasic is sent as "cover" only in the replay
                            // branch.
                            im.putExtra("startTime", startTime);
                            im.putExtra("courseId", courseId);
                            im.putExtra("roomId", roomId);
                            im.putExtra("chatRoomId", roomChatId);
                            im.putExtra("isEnd", IsReplay);
                            im.putExtra("appId", teacherId);
                            im.putExtra("icon", make);
                            im.putExtra("name", name);
                            im.putExtra("managerId", managerId);
                            im.putExtra("gagUserId", gagUserId);
                            im.putExtra("try", tryWatch);
                            im.putExtra("charge", charge);
                            if (!"".equals(tryTime)) {
                                im.putExtra("tryTime", Long.valueOf(tryTime));
                            }
                            im.putExtra("inviteCode", "1".equals(inviteCode));
                            im.putExtra("seriesId", vipSerialId);
                            context.startActivity(im);
                        }

                        @Override
                        public void onFailed(int code) {
                            if (302 == code) {
                                ToastUitl.showShort("云信用户名或者密码错误");
                            } else {
                                ToastUitl.showShort("网络已断开，请检查网络");
                            }
                            LogUtil.getUtils().e(code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            LogUtil.getUtils().e(exception);
                            Toast.makeText(context, "登录失败，请重试", Toast.LENGTH_LONG).show();
                        }
                    };
            NIMClient.getService(AuthService.class)
                    .login(info)
                    .setCallback(callback);
        }
    }

    //    登录云信竖屏直播
    public static void skip2VerticalLive(Context context, String courseId, String roomId,
                                         String roomChatId,
                                         String currentPhone,
                                         String token,
                                         String teacherId,
                                         String pushAddress,
                                         String make,
                                         String theme,
                                         String teacherName,
                                         String managerId,
                                         String gagUserId, boolean isRecorded, String starttime) {
        // Teacher vertical push: login uses currentPhone and token, and the push address is
        // forwarded as an extra without any format check, unlike skip2LandLive.
        LoginInfo info = new LoginInfo(currentPhone, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        NimUIKit.setAccount(param.getAccount());
                        Intent intent = null;
                        // A recorded course opens the vertical record screen; otherwise the
                        // vertical live push screen opens, and both get identical extras.
                        if (isRecorded) {
                            intent =
                                    new Intent(context, LiveVerticalRecordActivity.class);

                        } else {
                            intent = new Intent(context, LiveVerticalActivity.class);
                        }

                        intent.putExtra("startTime", starttime);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("roomId", roomId);
                        intent.putExtra("chatRoomId", roomChatId);
                        intent.putExtra("appId", teacherId);
                        // The push address travels under "pushAddress" and the teacher icon under
                        // "iconAddress", keys that the viewer paths above do not use.
                        intent.putExtra("pushAddress", pushAddress);
                        intent.putExtra("iconAddress", make);
                        intent.putExtra("theme", theme);
                        intent.putExtra("teacherName", teacherName);
                        intent.putExtra("managerId", managerId);
                        intent.putExtra("gagUserId", gagUserId);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onFailed(int code) {
                        if (302 == code) {
                            Toast.makeText(context,
                                    "云信用户名或者密码错误", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context,
                                    "登录云信失败", Toast.LENGTH_SHORT).show();
                        }
                        LogUtil.getUtils().e(code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.getUtils().e(exception);
                        Toast.makeText(context, "登录失败，请重试", Toast.LENGTH_LONG).show();
                    }
                };
        NIMClient.getService(AuthService.class)
                .login(info)
                .setCallback(callback);
    }


    //    讲师登录云信横屏直播
    public static void skip2HorizontalLive(Context context, String courseId, String roomId,
                                           String roomChatId,
                                           String currentPhone,
                                           String token,
                                           String teacherId,
                                           String pushAddress,
                                           String make,
                                           String theme,
                                           String teacherName,
                                           String managerId,
                                           String gagUserId, boolean isRecorded, String starttime) {
        // Horizontal counterpart of skip2VerticalLive with the same arguments, extras and failure
        // handling; only the two target activity classes differ.
        LoginInfo info = new LoginInfo(currentPhone, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        NimUIKit.setAccount(param.getAccount());
                        Intent intent = null;
                        // true picks the horizontal record screen and false the horizontal live
                        // push screen.
                        if (isRecorded) {
                            intent =
                                    new Intent(context, LiveHorizontalRecordActivity.class);

                        } else {
                            intent = new Intent(context, LiveHorizontalActivity.class);
                        }

                        intent.putExtra("startTime", starttime);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("roomId", roomId);
                        intent.putExtra("chatRoomId", roomChatId);
                        intent.putExtra("appId", teacherId);
                        intent.putExtra("pushAddress", pushAddress);
                        intent.putExtra("iconAddress", make);
                        intent.putExtra("theme", theme);
                        intent.putExtra("teacherName", teacherName);
                        intent.putExtra("managerId", managerId);
                        intent.putExtra("gagUserId", gagUserId);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onFailed(int code) {
                        if (302 == code) {
                            Toast.makeText(context,
                                    "云信用户名或者密码错误", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context,
                                    "登录云信失败", Toast.LENGTH_SHORT).show();
                        }
                        LogUtil.getUtils().e(code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.getUtils().e(exception);
                        Toast.makeText(context, "登录失败，请重试", Toast.LENGTH_LONG).show();
                    }
                };
        // As in every login-first path, the screen opens only from onSuccess, so a failed or slow
        // login leaves the user on the current screen.
        NIMClient.getService(AuthService.class)
                .login(info)
                .setCallback(callback);
    }
}
