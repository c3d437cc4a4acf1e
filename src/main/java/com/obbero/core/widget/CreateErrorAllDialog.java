/*
 * Fills AppDialog's fields in its constructor, before show, so onCreate binds them; with no
 * negative text only one button shows.
 */
package com.obbero.core.widget;

import android.content.Context;

/**
 * Tells the teacher that no course can be created now (the room check answered neither success
 * nor login); its one button closes it.
 */
public class CreateErrorAllDialog extends AppDialog {

    public CreateErrorAllDialog(Context context) {
        super(context);
        title = "无法创建课程";
        message = "您的直播间暂时不能创建课程，请稍后再试或联系客服";
        positiveText = "知道了";
    }
}
