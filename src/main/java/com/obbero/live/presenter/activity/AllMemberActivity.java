/*
 * Shows a paged list of the members of the chat room whose id comes in the intent, along with the
 * room's online count. preBindView reads the room id, creates the shared list and adapter,
 * requests the room info for the count and then loads the first page from time 0. getData sends
 * two member queries, one for guests and one for normal members. Both callbacks append to the same
 * list, so one call can add up to 20 rows. loadMore pages forward using the last loaded member's
 * enter time as the cursor.
 */
package com.obbero.live.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.livecloud.yunxin.ChatRoomMemberCache;
import com.obbero.live.R;
import com.obbero.live.adapter.AllMeberAdapter;
import com.obbero.live.cmd.AllMemerCommand;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ViewAllMemer;
import com.obbero.live.ui.ui_interface.VuAllMember;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.ArrayList;
import java.util.List;

public class AllMemberActivity extends LiveBaseActivity<AllMemerCommand, VuAllMember> implements AllMemerCommand{
    /**
     * Backed by list, so calling notifyDataSetChanged after appending to list refreshes the rows;
     * getAdapter hands this instance to the view.
     */
    AllMeberAdapter adapter;
    ArrayList<ChatRoomMember> list;
    /**
     * Room id read from the "roomid" extra in preBindView; every query in getData uses it.
     */
    String romid;
    /**
     * Paging cursor: the field default 0 for the first page, then the enter time of the last
     * loaded member.
     */
    long start;

    /**
     * The room id travels under the "roomid" extra, which preBindView reads back.
     */
    public static void startActivity(Context context, String roomid) {
        Intent intent = new Intent(context, AllMemberActivity.class);
        intent.putExtra("roomid", roomid);
        context.startActivity(intent);
    }

    @Override
    protected void preBindView(Bundle savedInstanceState) {
        super.preBindView(savedInstanceState);
        romid = getIntent().getStringExtra("roomid");
        list = new ArrayList<>();
        adapter = new AllMeberAdapter(this, list, R.layout.item_all_memer);
        // The online count is fetched apart from the member pages; on failure or exception the
        // count shown is left unchanged.
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(romid).setCallback(new RequestCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo param) {
                // The count becomes text by concatenation with "", e.g. 25 becomes "25".
                getVu().setCount("" + param.getOnlineUserCount());
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
        // start is still 0 here, so the first page is requested and the time == 0 cache fallbacks
        // in getData can apply.
        getData(start);
    }

    public void getData(long time) {
        // Guest query for up to 10 members from the cursor time; the cache object performs the
        // fetch and reports through onResult.
        ChatRoomMemberCache.getInstance().fetchRoomMembers(romid, MemberQueryType.GUEST, time, 10, new SimpleCallback<List<ChatRoomMember>>() {
            @Override
            public void onResult(boolean success, List<ChatRoomMember> result, int code) {
                if (result != null) {
                    // list and adapter are normally created in preBindView; these checks create
                    // them only if they are still null before appending.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (adapter == null) {
                        adapter = new AllMeberAdapter(AllMemberActivity.this, list, R.layout.item_all_memer);
                    }
                    list.addAll(result);
                    adapter.notifyDataSetChanged();
                    // Stops the loading indicator in this branch too, so the view does not stay in
                    // its loading state after a page arrives.
                    getVu().loadMoreComplete();
                }else {
                    // A null result on the first page (time 0) falls back to the cached members.
                    // On later pages nothing is added and the loading indicator is stopped.
                    if (time == 0){
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (adapter == null) {
                            adapter = new AllMeberAdapter(AllMemberActivity.this, list, R.layout.item_all_memer);
                        }
                        // The fallback reads the cached members with argument 1 in the guest
                        // callback and 0 in the normal-member callback, and appends them as they
                        // are.
                        list.addAll( ChatRoomMemberCache.getInstance().getList(romid,1));
                        adapter.notifyDataSetChanged();
                        getVu().loadMoreComplete();
                    } else {
                        getVu().loadMoreComplete();
                    }
                }
            }
        });

        // Normal-member query with the same cursor and limit; whichever callback returns first has
        // its rows appended first.
        ChatRoomMemberCache.getInstance().fetchRoomMembers(romid, MemberQueryType.NORMAL, time, 10, new SimpleCallback<List<ChatRoomMember>>() {
            @Override
            public void onResult(boolean success, List<ChatRoomMember> result, int code) {
                if (result != null) {
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (adapter == null) {
                        adapter = new AllMeberAdapter(AllMemberActivity.this, list, R.layout.item_all_memer);
                    }
                    list.addAll(result);
                    adapter.notifyDataSetChanged();
                    getVu().loadMoreComplete();
                }else {
                    if (time == 0){
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (adapter == null) {
                            adapter = new AllMeberAdapter(AllMemberActivity.this, list, R.layout.item_all_memer);
                        }
                        // Same first-page fallback as the guest callback, reading the cache with
                        // argument 0.
                        list.addAll(ChatRoomMemberCache.getInstance().getList(romid,0));
                        adapter.notifyDataSetChanged();
                        getVu().loadMoreComplete();
                    } else {
                        getVu().loadMoreComplete();
                    }
                }
            }
        });
    }

    @Override
    protected Class<? extends VuAllMember> getVuClass() {
        return ViewAllMemer.class;
    }

    @Override
    protected AllMemerCommand getCommand() {
        // The activity is its own command object, so view actions arrive at getAdapter, back and
        // loadMore here.
        return this;
    }

    @Override
    public AllMeberAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void loadMore() {
        // Next page starts at the enter time of the last loaded member
        if (list.size()>=10) {
            // Example: with 12 members loaded, the 12th member's enter time becomes the cursor for
            // the next getData call.
            start = list.get(list.size()-1).getEnterTime();
            getData(start);
        }else {
            // With fewer than 10 rows loaded no request is made; only the indicator is stopped.
            getVu().loadMoreComplete();
        }
    }
}
