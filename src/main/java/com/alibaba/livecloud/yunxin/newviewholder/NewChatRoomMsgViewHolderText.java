/*
 * Renders a text message in a bubble with a head image; the body gets emoji recognition and
 * clickable links. A long press opens the inherited textWindow popup above the content container,
 * but only for messages whose sender is the locally stored USER_ID, and it then marks the popup as
 * shown on the adapter. Before that, setMargin may move the inherited iv_horn for short texts.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.UiUtils;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

/**
 * 文本消息展示ViewHolder
 */
public class NewChatRoomMsgViewHolderText extends NewChatRoomMsgViewHolderBaseText {

    public NewChatRoomMsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void setNameTextView() {
        // Pads the name container 6 dp on the left, then hands the name, icon and container setup
        // to the helper.
        nameContainer.setPadding(ScreenUtil.dip2px(6),0,0,0);
        NewChatRoomViewHolderHelper.setNameTextView(message, nameTextView, nameIconView, nameIconView, context, contentContainer);
    }

    @Override
    protected void bindContentView() {
        final TextView bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
        layoutDirection();
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), bodyTextView,
                getDisplayText(), 0);
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        preferencesUtil = new PreferencesUtil(context);

        bodyTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                    // only the sender's own messages open the popup window
                    if (preferencesUtil.gPrefStringValue("USER_ID").equals(message.getFromAccount())){
                        if (iv_horn != null) {
                            setMargin(bodyTextView, iv_horn);
                        }

                        int[] location = new int[2];
                        // The popup's y is the container's top on screen minus measuredHeights,
                        // which places it above the row; its x offset is fixed at 60 dp.
                        contentContainer.getLocationOnScreen(location);
                        if (textWindow != null) {
                            textWindow.showAtLocation(contentContainer,
                                    Gravity.NO_GRAVITY,
                                    UiUtils.dp2px(context,60),
                                    location[1] - measuredHeights);
                            adapter.setPopWindowShow(true);
                        }
                    }
                // Returning false leaves the long press unconsumed, so other handling of the same
                // gesture still runs.
                return false;
            }
        });

    }

    private PreferencesUtil preferencesUtil;

    private void setMargin(final TextView bodyTextView, ImageView iv_horn) {
        String displayText = getDisplayText();
        Rect textWidth = new Rect();
        Paint paint = bodyTextView.getPaint();
        // Measures the pixel width of the display text with the body's paint, then adds 20 dp of
        // padding.
        paint.getTextBounds(displayText, 0, displayText.length(), textWidth);
        int bodyWidth = textWidth.width() + UiUtils.dp2px(context,20);

        int screenWidth = UiUtils.dp2px(context,59);
        Log.e("bodyWidth", bodyWidth + "  " + (screenWidth - bodyWidth / 2) + "   " + UiUtils.dp2px(context,118));
        // Only bodies narrower than 118 dp move the horn; its right margin becomes 59 dp minus
        // half the body width. With 1 dp equal to 1 px, a 60 px body gives a 29 px margin, and
        // wider bodies keep their current margin.
        if (bodyWidth < UiUtils.dp2px(context,118)) {
            LinearLayout.LayoutParams bodyLp = (LinearLayout.LayoutParams) iv_horn.getLayoutParams();
            bodyLp.setMargins(0, 0, screenWidth - bodyWidth / 2, 0);
        }

    }
    @Override
    protected boolean isShowBubble() {
        return true;
    }

    @Override
    protected boolean isShowHeadImage() {
        return true;
    }
}
