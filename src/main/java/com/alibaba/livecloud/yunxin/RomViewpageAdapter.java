/*
 * Supplies two fixed fragment pages to a ViewPager: a chat-room message fragment marked as live at
 * position 0 and a KejianFragment at position 1. Both fragments are created once in the
 * constructor and returned by index. setResult passes activity results on to the chat fragment
 * only.
 */
package com.alibaba.livecloud.yunxin;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alibaba.livecloud.demo.ChatRoomMessageFragment;

import java.util.ArrayList;

public class RomViewpageAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> list = new ArrayList<>();

    public RomViewpageAdapter(FragmentManager fm, String mediaId, Handler handler) {
        super(fm);
        KejianFragment kejianFragment = new KejianFragment();
        ChatRoomMessageFragment chatRoomMessageFragment = new ChatRoomMessageFragment();
        // Puts the chat fragment in live mode before it is added at position 0.
        chatRoomMessageFragment.setLive(true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        },100);
        list.add(chatRoomMessageFragment);
        list.add(kejianFragment);
    }

    @Override
    public Fragment getItem(int i) {
        return list.get(i);
    }

    /**
     * Forwards a result the host activity received to the chat fragment at index 0.
     */
    public void setResult(int requestCode,int resultCode,Intent data){
        list.get(0).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public int getCount() {
        // Fixed at 2, the number of fragments the constructor adds.
        return 2;
    }
}
