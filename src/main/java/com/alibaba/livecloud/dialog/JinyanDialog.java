/*
 * Dialog that lets the user pick chat-room members and mark them muted through the NetEase NIM
 * chat-room service. The constructor wraps each given ChatRoomMember in a ChatRoomMemberHelper
 * with a selection flag. Tapping a row's select icon flips that flag and adds or removes the
 * member's account in a separate accounts list; the adapter draws the row highlighted or plain to
 * match. The button sends one mute request per selected account and dismisses at once, and each
 * result arrives later as a toast.
 */
package com.alibaba.livecloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.livecloud.R;
import com.alibaba.livecloud.bean.ChatRoomMemberHelper;
import com.netease.nim.uikit.impl.cache.ChatRoomMemberCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;

import java.util.ArrayList;
import java.util.List;

public class JinyanDialog extends Dialog implements View.OnClickListener {

    private RecyclerView rv_students;
    private TextView tv_jinyan;
    /**
     * Positions match the adapter rows, and each entry carries its own selected state.
     */
    private List<ChatRoomMemberHelper> members;
    private JYAdapter adapter;
    Context context;
    /**
     * Accounts picked so far, kept in step with the select flags in members; this is the list the
     * mute button acts on.
     */
    private List<String> accounts;
    private String roomid;
    public JinyanDialog(Context context,List<ChatRoomMember> members,String roomid) {
        super(context);
        this.context = context;
        this.roomid=roomid;
        this.members=new ArrayList<>();
        accounts=new ArrayList<>();
        // An empty member list leaves members empty, so the list shows no rows.
        if (members.size()==0){
            return;
        }
        ChatRoomMemberHelper  chatRoomMemberHelper;
        for (int i = 0; i <members.size(); i++) {
            chatRoomMemberHelper=new ChatRoomMemberHelper();
            chatRoomMemberHelper.setMember(members.get(i));
            chatRoomMemberHelper.setSelect(false);
            this.members.add(chatRoomMemberHelper);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jinyan);
        initView();
    }

    private void initView() {
        rv_students= (RecyclerView) findViewById(R.id.rv_students);
        tv_jinyan= (TextView) findViewById(R.id.tv_jinyan);
        tv_jinyan.setOnClickListener(this);
        rv_students.setLayoutManager(new LinearLayoutManager(context));
        adapter=new JYAdapter();
        rv_students.setAdapter(adapter);

    }


    @Override
    public void onClick(View v) {
        // Requests are fired one after another without waiting, and dismissing right away does not
        // stop them; each callback still shows its toast through getContext.
        for (int i = 0; i <accounts.size(); i++) {
            jinyan(accounts.get(i),true);
        }
        dismiss();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        ImageView iv_select;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_name= (TextView) itemView.findViewById(R.id.tv_name);
            iv_select= (ImageView) itemView.findViewById(R.id.iv_select);
            iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle keeps accounts in step with the flags: tapping row 2 twice adds
                    // and then removes that account, so a member appears at most once. getPosition
                    // gives the holder's current row.
                    if (members.get(getPosition()).isSelect()) {
                        members.get(getPosition()).setSelect(false);
                        accounts.remove(members.get(getPosition()).getMember().getAccount());

                    } else {
                        members.get(getPosition()).setSelect(true);
                        accounts.add(members.get(getPosition()).getMember().getAccount());
                    }
                    // A full refresh redraws every row, so the tapped row's color and icon follow
                    // its new flag.
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
    public class JYAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_jinyan, null, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (members.get(position).isSelect()){
                holder.tv_name.setText(members.get(position).getMember().getNick());
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.item_select));
                holder.iv_select.setImageResource(R.drawable.select);
            }else {
                holder.tv_name.setText(members.get(position).getMember().getNick());
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.item_unselect));
                holder.iv_select.setImageResource(R.drawable.unselect);
            }


        }

        @Override
        public int getItemCount() {
            return members.size();
        }
    }

    /**
     * 调用网易云信服务器接口设置某个成员的禁言状态
     * @param account
     * @param mark
     */
    public void jinyan(String account,final boolean mark) {


        // mark true mutes the member in roomid and false unmutes them; within this dialog, onClick
        // always passes true.
        NIMClient.getService(ChatRoomService.class)
                .markChatRoomMutedList(mark, new MemberOption(roomid, ""+account))
                .setCallback(new RequestCallback<ChatRoomMember>() {
                    @Override
                    public void onSuccess(ChatRoomMember member) {
                        // 设置是否禁言成功
                        Toast.makeText(getContext(), mark?"禁言成功":"取消禁言成功", Toast.LENGTH_SHORT).show();
                        // On success, the returned member record, carrying its new mute state, is
                        // saved into the shared ChatRoomMemberCache so later reads of that cache
                        // see the change.
                        ChatRoomMemberCache.getInstance().saveMyMember(member);
                    }

                    @Override
                    public void onFailed(int code) {
                        // 设置是否禁言失败
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

}
