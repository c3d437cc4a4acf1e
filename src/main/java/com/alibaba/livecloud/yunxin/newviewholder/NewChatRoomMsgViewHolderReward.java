/*
 * Renders a reward message as a centred row with the sender's avatar, team display name, a gift
 * icon and a caption. The gift is chosen by parsing the attachment's ids string as an integer, and
 * the values 1 to 4 each map to one icon and one gift name. When the attachment is not a
 * RewardAttachment, or its ids is null, these views keep whatever they showed before.
 */
package com.alibaba.livecloud.yunxin.newviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.core.utils.PreferencesUtil;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.extension.RewardAttachment;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class NewChatRoomMsgViewHolderReward extends NewChatRoomMsgViewHolderBase {

    private HeadImageView iv_avatar;
    private TextView tv_name;
    private ImageView iv_reward;
    private TextView tv_reward_name;
    private PreferencesUtil preferencesUtil;

    public NewChatRoomMsgViewHolderReward(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_reward;
    }

    @Override
    protected void inflateContentView() {
        iv_avatar = (HeadImageView) view.
                findViewById(R.id.iv_avatar);
        tv_name = (TextView) view.
                findViewById(R.id.tv_name);
        tv_reward_name = (TextView) view.
                findViewById(R.id.tv_reward_name);
        iv_reward = (ImageView) view.
                findViewById(R.id.iv_reward);
    }

    @Override
    protected void bindContentView() {
        preferencesUtil = new PreferencesUtil(context);
        // The instanceof check guards every cast below, so a mismatched attachment skips all
        // content binding and only hides the name on the right.
        if (message.getAttachment() instanceof RewardAttachment) {
            iv_avatar.loadBuddyAvatar(message.getFromAccount());
            // The message's session id is passed as the team argument when looking up the sender's
            // display name.
            tv_name.setText(TeamHelper.getTeamMemberDisplayName(message.getSessionId(),
                    message.getFromAccount()));
            String ids;
            String name;
            if (((RewardAttachment) message.getAttachment()).data.ids != null) {
                ids = ((RewardAttachment) message.getAttachment()).data.ids;
                // Integer.valueOf throws NumberFormatException for a non-numeric ids. For example
                // ids "2" sets the star icon and the caption "送了一个小星星", while 7 matches no case
                // and leaves the icon as it was.
                switch (Integer.valueOf(ids)) {
                    case 1:
                        iv_reward.setBackgroundResource(R.mipmap.clapping_middle);
                        name = "掌声";
                        break;
                    case 2:
                        iv_reward.setBackgroundResource(R.mipmap.star_middle);
                        name = "小星星";
                        break;
                    case 3:
                        iv_reward.setBackgroundResource(R.mipmap.kiss_middle);
                        name = "么么哒";
                        break;
                    case 4:
                        iv_reward.setBackgroundResource(R.mipmap.doctor_middle);
                        name = "小博士";
                        break;
                    default:
                        name = null;
                        break;
                }
                tv_reward_name.setText("送了一个" + name);
            }
        }
        nameRight.setVisibility(View.GONE);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
