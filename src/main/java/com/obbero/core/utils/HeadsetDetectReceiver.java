/*
 * Turns each headset plug broadcast into a HeadSet event on the default EventBus, so subscribers
 * learn the plug state without holding a receiver of their own.
 */
package com.obbero.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obbero.core.bean.HeadSet;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by the rooms for ACTION_HEADSET_PLUG; posts a HeadSet event on the EventBus telling
 * whether the headset is out (state 0) or plugged in.
 */
public class HeadsetDetectReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without "state" is ignored, because reading the default 0 would wrongly
        // report the headset as out; the plug broadcast is sticky, so registering normally
        // delivers the current state at once.
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.hasExtra("state")) {
            HeadSet headSet = new HeadSet();
            headSet.setOut(intent.getIntExtra("state", 0) == 0);
            EventBus.getDefault().post(headSet);
        }
    }
}
