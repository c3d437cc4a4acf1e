/*
 * Binds a warning message as a text bubble with a fixed sender name and the default avatar. The
 * body text is taken from the WarningAttachment's data value, and the progress bar and alert
 * button are hidden on every bind.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.UiUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.extension.WarningAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class NewChatRoomMsgViewHolderWarm extends NewChatRoomMsgViewHolderBaseText {

    public NewChatRoomMsgViewHolderWarm(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void setNameTextView() {
        // The helper receives nameIconView as both the icon and the role view, so for every member
        // type this one view is either hidden or left as it is.
        nameContainer.setPadding(ScreenUtil.dip2px(6), 0, 0, 0);
        NewChatRoomViewHolderHelper.setNameTextView(message, nameTextView, nameIconView, nameIconView, context, contentContainer);
    }

    @Override
    protected boolean isShowBubble() {
        return true;
    }

    @Override
    protected boolean isShowHeadImage() {
        return true;
    }

    @Override
    protected void bindContentView() {
        TextView bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);

        layoutDirection();
        // LinkMovementMethod lets link spans in the body text respond to taps.
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        //创建PreferencesUtil对象
        preferencesUtil = new PreferencesUtil(context);

        // The text is read through a WarningAttachment cast; a message with another attachment
        // type fails here.
        bodyTextView.setText(((WarningAttachment) message.getAttachment()).getData().getValue());
        nameTextView.setVisibility(View.VISIBLE);
        nameTextView.setText("示例课堂");
        progressBar.setVisibility(View.GONE);
        alertButton.setVisibility(View.GONE);

        // Moves the name row and the head container 19 dp down, and also gives the head container
        // a 1 dp right margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_name.getLayoutParams();
        layoutParams.setMargins(0, UiUtils.dp2px(context, 19), 0, 0);
        rl_name.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) headContainer.getLayoutParams();
        layoutParams.setMargins(0, UiUtils.dp2px(context, 19), UiUtils.dp2px(context, 1), 0);
        headContainer.setLayoutParams(layoutParams);

        // The default avatar is applied both as the image and as the background.
        avatarLeft.setImageResource(com.obbero.yunxin.R.mipmap.default_avatar);
        avatarLeft.setBackgroundResource(com.obbero.yunxin.R.mipmap.default_avatar);

        // The avatar is applied again after 300 ms, so any change made to avatarLeft during that
        // interval is overwritten. The task runs even if the holder has been rebound by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                avatarLeft.setImageResource(com.obbero.yunxin.R.mipmap.default_avatar);
                avatarLeft.setBackgroundResource(com.obbero.yunxin.R.mipmap.default_avatar);
            }
        }, 300);
    }

}
