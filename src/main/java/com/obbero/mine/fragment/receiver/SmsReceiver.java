/*
 * Receives push broadcasts whose actions start with "cn.jpush.android" and handles two of them.
 * For a received custom message, it builds a local notification from the TITLE and MESSAGE extras;
 * tapping it opens MessageNewActivity. For an opened notification, it parses the EXTRA JSON and
 * routes on its "NotificationType": the main or login screen, a web page, a live room, a course
 * detail screen, or the message list. The receiver keeps no state, and each launch adds
 * FLAG_ACTIVITY_NEW_TASK because a receiver context is not an Activity.
 */
package com.obbero.mine.fragment.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.obbero.core.bean.PushBean;
import com.obbero.core.html5.Html5Activity;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.mine.R;
import com.obbero.mine.fragment.ui.MessageNewActivity;
import com.obbero.mine.fragment.ui.MyLiveRoomActivity;
import com.obbero.mine.fragment.ui.tourist.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Each branch compares the broadcast action, then reads its payload from the intent extras
        // by key.
        if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            String title = bundle.getString("cn.jpush.android.TITLE");
            String content = bundle.getString("cn.jpush.android.MESSAGE");
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder = new Notification.Builder(context);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setAutoCancel(true); // 用户点击后自动取消
            Intent clearIntent = new Intent(context, MessageNewActivity.class);
            // Request code 2 with FLAG_ONE_SHOT yields a PendingIntent that can be sent only once.
            PendingIntent pdIntent = PendingIntent.getActivity(context, 2, clearIntent, PendingIntent.FLAG_ONE_SHOT);
            builder.setContentIntent(pdIntent);
            Notification notification = builder.build();
            // The fixed id 1 means each new message replaces the notification posted before it
            // instead of stacking.
            manager.notify(1, notification);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            String json = bundle.getString("cn.jpush.android.EXTRA");
            final PreferencesUtil preferencesUtil = new PreferencesUtil(context);


            // An opened notification without the EXTRA JSON launches nothing.
            if (json == null) {
                return;
            }
            Log.e("通知数据", json);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                // getString throws JSONException when "NotificationType" is absent; the catch
                // below swallows it, so no screen opens.
                String type = jsonObject.getString("NotificationType");
                if (TextUtils.equals("97", type)) {
                    // Type "97" checks the stored IS_LOGIN flag (default false) to choose between
                    // the main screen and LoginActivity.
                    if(preferencesUtil.gPrefBooleanValue("IS_LOGIN",false)){
                        Intent i = new Intent("android.intent.action.ll_main");
                        Log.e("errosssss","android.intent.action.ll_main");
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                        // Posts Boolean true on the default EventBus after the main screen has
                        // been started.
                        EventBus.getDefault().post(true);
                    }else{
                        Intent i = new Intent(context, LoginActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                } else if (TextUtils.equals("103", type)) {
                    Intent it = new Intent();
                    // optString returns "" for a missing key, so an absent or empty "data" opens
                    // the main screen; any other value is used as the Html5Activity url. Example:
                    // {"NotificationType":"103","content":"Hi"} opens main with pushTitle "Hi".
                    if(TextUtils.isEmpty(jsonObject.optString("data"))){
                        it.setAction("android.intent.action.ll_main");
                        it.putExtra("pushTitle",jsonObject.optString("content"));
                    }else{
                        it.setClass(context, Html5Activity.class);
                        it.putExtra("url", jsonObject.optString("data"));
                    }
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                    // Only in the main-screen case is the "content" text also posted on EventBus
                    // as a PushBean.
                    if(TextUtils.isEmpty(jsonObject.optString("data"))){
                        PushBean pushBean = new PushBean();
                        pushBean.setContent(jsonObject.optString("content"));
                        EventBus.getDefault().post(pushBean);
                    }
                }else if(TextUtils.equals("11", type)){
                    // Type "11" passes "data" to MyLiveRoomActivity as ROOM_ID.
                    Intent it = new Intent(context, MyLiveRoomActivity.class);
                    it.putExtra("ROOM_ID",jsonObject.optString("data"));
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                }else if(TextUtils.equals("14", type)){
                    // Type "14" uses the series detail action only when isSeriesCourse is exactly
                    // "1"; any other value, including absent, opens the course detail action; both
                    // pass "data" as "id".
                    if(TextUtils.equals(jsonObject.optString("isSeriesCourse"),"1")){
                        Intent it = new Intent("ll.live.seriese_detail");
                        it.putExtra("id",jsonObject.optString("data"));
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(it);
                    }else{
                        Intent it = new Intent("ll.live.course_detail");
                        it.putExtra("id",jsonObject.optString("data"));
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(it);
                    }

                }else {
                    // Every other type falls through to the message list.
                    Intent it = new Intent(context, MessageNewActivity.class);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed; the tap then opens nothing.
                e.printStackTrace();
            }

        }
    }
}
