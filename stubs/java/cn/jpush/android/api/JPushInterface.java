// Stand-in for the JPush push SDK. No push service runs here, so starting or stopping it has nothing to do.
// Pushes reach the app as the SDK delivers them: broadcasts with the JPush actions
// (cn.jpush.android.intent.MESSAGE_RECEIVED, NOTIFICATION_OPENED) to the app's SmsReceiver.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }
}
