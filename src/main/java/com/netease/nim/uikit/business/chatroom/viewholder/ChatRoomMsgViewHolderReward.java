/*
 * Shows a chat-room reward message as a middle row: the sender's avatar and team display name, a
 * gift image, and a line of text naming the gift. inflateContentView caches the four views from
 * nim_message_item_reward. bindContentView fills them from the RewardAttachment's data.ids string.
 */
package com.netease.nim.uikit.business.chatroom.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.core.utils.PreferencesUtil;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.extension.RewardAttachment;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class ChatRoomMsgViewHolderReward extends ChatRoomMsgViewHolderBase {
    private PreferencesUtil preferencesUtil;
    private HeadImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_reward_name;
    private ImageView iv_reward;

    public ChatRoomMsgViewHolderReward(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_reward;
    }

    @Override
    protected void inflateContentView() {
        // bindContentView uses these cached views without looking them up again.
        iv_avatar = (HeadImageView) view.findViewById(R.id.iv_avatar);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_reward_name = (TextView) view.findViewById(R.id.tv_reward_name);
        iv_reward = (ImageView) view.findViewById(R.id.iv_reward);

    }

    @Override
    protected void bindContentView() {
        preferencesUtil = new PreferencesUtil(context);
        // Rows whose attachment is not a RewardAttachment are left with whatever the views already
        // hold.
        if (message.getAttachment() instanceof RewardAttachment) {
            iv_avatar.loadBuddyAvatar(message.getFromAccount());
            // The display name is looked up as a team member of the message's session id.
            tv_name.setText(TeamHelper.getTeamMemberDisplayName(message.getSessionId(), message.getFromAccount()));

            // A null ids leaves the gift image and gift text untouched.
            if (((RewardAttachment) message.getAttachment()).data.ids != null) {
                String reward_name = null;
                // ids is a numeric string, and values 1 to 4 each pick one mipmap image and one
                // label. Example: "2" selects star_middle, and the text becomes "送了一个小星星".
                switch (Integer.valueOf(((RewardAttachment) message.getAttachment()).data.ids)) {
                    case 1:
                        iv_reward.setBackgroundResource(R.mipmap.clapping_middle);
                        reward_name = "掌声";
                        break;
                    case 2:
                        iv_reward.setBackgroundResource(R.mipmap.star_middle);
                        reward_name = "小星星";
                        break;
                    case 3:
                        iv_reward.setBackgroundResource(R.mipmap.kiss_middle);
                        reward_name = "么么哒";
                        break;
                    case 4:
                        iv_reward.setBackgroundResource(R.mipmap.doctor_middle);
                        reward_name = "小博士";
                        break;
                }
                tv_reward_name.setText("送了一个" + reward_name);
            }
        }
    }

    @Override
    protected boolean isMiddleItem() {
        // Reports this row to the base holder as a middle item.
        return true;
    }
}
