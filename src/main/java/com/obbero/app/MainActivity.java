/*
 * Builds the three tab fragments up front but attaches them only once the course types are
 * available, then switches tabs by showing one fragment and hiding the other two. It also
 * registers on EventBus for push and create-refusal events, starts JPush, reports the device's
 * ANDROID_ID, and shows any push title as a dialog both at launch and when a new intent arrives.
 * current records the shown tab and drives the home double-tap refresh and the back key.
 */
package com.obbero.app;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obbero.benefit.fragment.BenefitFragment;
import com.obbero.core.R;
import com.obbero.core.bean.BaseResult;
import com.obbero.core.bean.PushBean;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.BaseDataUtils;
import com.obbero.core.utils.ToastUitl;
import com.obbero.live.presenter.fragment.LiveMainFragment;
import com.obbero.mine.fragment.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cn.jpush.android.api.JPushInterface;
import rx.Subscriber;

/**
 * The main screen behind android.intent.action.ll_main and the launcher: the tabs 首页 (LiveMainFragment),
 * 福利 (BenefitFragment) and 我的 (MineFragment), with the centre button that asks the home tab to create a
 * course. All three tabs stay alive while it runs, so the home tab keeps receiving its events.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private LiveMainFragment liveMainFragment;
    private BenefitFragment benefitFragment;
    private MineFragment mineFragment;
    /**
     * Null until showTabs first calls select, so the double-tap and back-key checks fail until
     * then.
     */
    private Fragment current;
    /**
     * Held in the order home, benefit, mine; select relies on the same order to mark the chosen
     * tab.
     */
    private TextView[] tabs;
    /**
     * Time of the last home-tab tap in milliseconds; it starts at 0, so a first tap never counts
     * as a double tap.
     */
    private long lastHomeTap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the three tabs are built anew below, so no earlier copies are restored under them
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_benefit), findViewById(R.id.tv_tab_mine)};

        liveMainFragment = new LiveMainFragment();
        benefitFragment = new BenefitFragment();
        mineFragment = new MineFragment();
        // the home tab builds its category tabs once, from the cached course types: it is added when they are there
        BaseDataUtils.getCourseTypes(this, this::showTabs);

        // Needed for the Integer and PushBean subscribers below; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        JPushInterface.init(getApplicationContext());
        // The result and any error are ignored; the call only reports the device id with the
        // platform "android".
        RetrofitUtils.getInstance().getInsertEquipmentInfo(new Subscriber<BaseResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseResult result) {
            }
        }, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), "android");
        // Covers a launch started from a push, whose title arrives as the pushTitle extra.
        showPush(getIntent().getStringExtra("pushTitle"));
    }

    private void showTabs() {
        // The course-types callback may arrive after the activity is gone, and adding fragments
        // then would fail.
        if (isDestroyed()) {
            return;
        }
        // Committed synchronously so that select right after can show and hide fragments that are
        // already added; state loss is allowed because the commit may follow onSaveInstanceState.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main_content, liveMainFragment)
                .add(R.id.fl_main_content, benefitFragment)
                .add(R.id.fl_main_content, mineFragment)
                .hide(benefitFragment)
                .hide(mineFragment)
                .commitNowAllowingStateLoss();
        select(liveMainFragment);
        // Listeners are set only here, so a tap before the fragments are added never selects an
        // unattached fragment.
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.tv_tab_create).setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent rather than the one that first launched the
        // activity.
        setIntent(intent);
        showPush(intent.getStringExtra("pushTitle"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_tab_home) {
            // a second tap on the shown home tab reloads it
            long now = System.currentTimeMillis();
            // Example: taps at 1000 ms and 1400 ms are 400 ms apart, under 500, so the home tab
            // refreshes; taps at 1000 ms and 1600 ms are not.
            if (current == liveMainFragment && now - lastHomeTap < 500) {
                liveMainFragment.onReFresh();
            }
            // Updated on every home tap, so three quick taps refresh on the second and on the
            // third.
            lastHomeTap = now;
            select(liveMainFragment);
        } else if (id == R.id.tv_tab_benefit) {
            select(benefitFragment);
        } else if (id == R.id.tv_tab_mine) {
            select(mineFragment);
        } else if (id == R.id.tv_tab_create) {
            // the home tab checks that the room may create a course, then opens the create screen
            EventBus.getDefault().post("CREATE");
        }
    }

    private void select(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment f : new Fragment[]{liveMainFragment, benefitFragment, mineFragment}) {
            if (f == fragment) {
                transaction.show(f);
            } else {
                transaction.hide(f);
            }
        }
        // Synchronous so that current and the tab highlight never run ahead of the shown fragment.
        transaction.commitNowAllowingStateLoss();
        current = fragment;
        // Must stay in the same order as tabs for the highlight to match the fragment shown.
        Fragment[] order = {liveMainFragment, benefitFragment, mineFragment};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(order[i] == fragment);
        }
    }

    /** The home tab posts 1 when the server refuses to let this room create a course. */
    @Subscribe
    public void onCreateRefused(Integer refused) {
        // Any Integer posted on the default bus reaches this subscriber; only the value 1 shows
        // the toast.
        if (refused == 1) {
            ToastUitl.showShort(this, "直播间暂不能创建课程");
        }
    }

    @Subscribe
    public void onPush(PushBean pushBean) {
        // Push events from the bus reuse the same dialog as push titles from intents.
        showPush(pushBean.getContent());
    }

    private void showPush(String content) {
        // Null or empty content shows nothing.
        if (!TextUtils.isEmpty(content)) {
            new AlertDialog.Builder(this).setMessage(content).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key closes the home tab's search view first and leaves the activity only when
        // no search view is showing.
        if (current == liveMainFragment && liveMainFragment.isSearchIsShow()) {
            liveMainFragment.hideSearcheView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Without this, the bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
