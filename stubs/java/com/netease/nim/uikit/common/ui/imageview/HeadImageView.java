// Stand-in for the NetEase IM UI kit (nim uikit): a round avatar. A user's avatar is the one the
// chat room member cache knows for the account; without one the default avatar shows.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.impl.cache.ChatRoomMemberCache;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

public class HeadImageView extends CircleImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadBuddyAvatar(String account) {
        ChatRoomMember member = ChatRoomMemberCache.getInstance().getMemberInAnyRoom(account);
        String url = member == null ? null : member.getAvatar();
        if (url == null) {
            setImageResource(R.mipmap.default_avatar);
        } else {
            Glide.with(getContext()).load(url).apply(new RequestOptions().placeholder(R.mipmap.default_avatar)).into(this);
        }
    }
}
