/*
 * Hosts a two-page phone login screen: a ViewPager holds a LoginPhoneFragment and a
 * LoginCodeFragment, switched by tapping the two tab labels or by swiping. Both fragments are
 * built once in getFragmentList with the same "tourist" flag read from the launching intent, and
 * the inner adapter serves them to the pager. Tab taps and page changes both go through
 * changeTebView, which restyles the tabs and hands the stored phone number to the fragment coming
 * into view. A touch outside the focused input also hides the soft keyboard.
 */
package com.obbero.mine.fragment.ui.tourist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.core.utils.WindowUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.fragment.LoginCodeFragment;
import com.obbero.mine.fragment.fragment.LoginPhoneFragment;
import com.obbero.mine.fragment.ui.RuleActivity;
import com.lzy.imagepicker.util.statusbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机号登陆
 */

public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ImageView iv_phone_login;
    private TextView tv_content;
    private TextView tv_pwdlogin;
    private TextView tv_codelogin;
    private ViewPager vp_login;
    private List<Fragment> fragments;
    /**
     * Underline indicators under the tv_pwdlogin and tv_codelogin tabs; changeTebView keeps
     * exactly one of them visible.
     */
    private View v_check1, v_check2;
    private LoginPhoneFragment loginPhoneFragment;
    private LoginCodeFragment loginCodeFragment;
    /**
     * Phone number carried between the two pages; it starts as an empty string rather than null,
     * so the fragments receive "" until setUserName is called.
     */
    private String username = "";
    /**
     * Read from the "tourist" intent extra, false when the extra is absent, and forwarded to both
     * fragments.
     */
    private boolean isTourist;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dark status-bar icons over the app's background colour; onDestroy makes the matching
        // destroy call.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.yuyin_teacher_main_bg).init();
        initView();
    }

    private void initView() {
        isTourist = getIntent().getBooleanExtra("tourist", false);
        tv_content = (TextView) findViewById(R.id.tv_content);
        iv_phone_login = (ImageView) findViewById(R.id.iv_phone_login);
        tv_pwdlogin = (TextView) findViewById(R.id.tv_pwdlogin);
        tv_codelogin = (TextView) findViewById(R.id.tv_codelogin);
        v_check1 = findViewById(R.id.v_check1);
        v_check2 = findViewById(R.id.v_check2);

        iv_phone_login.setOnClickListener(this);
        tv_pwdlogin.setOnClickListener(this);
        tv_codelogin.setOnClickListener(this);
        tv_content.setOnClickListener(this);

        vp_login = (ViewPager) findViewById(R.id.vp_login);
        // Must run before setAdapter: the adapter reads the fragments list, which stays null until
        // this method runs.
        getFragmentList();
        // There are only two pages, so a limit of 2 keeps both fragments attached and neither is
        // torn down while the other is shown.
        vp_login.setOffscreenPageLimit(2);
        vp_login.setAdapter(new LoginAdapter(getSupportFragmentManager()));
        vp_login.setOnPageChangeListener(this);
    }

    /**
     * Builds the pages in a fixed order, with index 0 the LoginPhoneFragment under tv_pwdlogin and
     * index 1 the LoginCodeFragment under tv_codelogin; changeTebView's cases and the tab clicks
     * rely on that order. Both fragments share one Bundle carrying the tourist flag.
     */
    public void getFragmentList() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("tourist",isTourist);
        fragments = new ArrayList<>();
        loginPhoneFragment = new LoginPhoneFragment();
        loginPhoneFragment.setArguments(bundle);
        fragments.add(loginPhoneFragment);
        loginCodeFragment = new LoginCodeFragment();
        loginCodeFragment.setArguments(bundle);
        fragments.add(loginCodeFragment);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_phone_login) {
            finish();
        }
        if (v == tv_pwdlogin) {
            changeTebView(0);
            vp_login.setCurrentItem(0);
        }
        if (v == tv_codelogin) {
            changeTebView(1);
            vp_login.setCurrentItem(1);
        }
        // Opens RuleActivity on top of this screen without finishing it.
        if (v == tv_content) {
            startActivity(new Intent(this,RuleActivity.class));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        changeTebView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Restyles the tabs for the given page: the selected label turns #28292f, the other turns
     * #9da0a5, and only the selected underline shows. It then pushes username into that page's
     * fragment, so a number stored by setUserName reaches whichever page opens next. Positions
     * other than 0 and 1 change nothing.
     */
    private void changeTebView(int position) {
        switch (position) {
            case 0:
                tv_pwdlogin.setTextColor(Color.parseColor("#28292f"));
                tv_codelogin.setTextColor(Color.parseColor("#9da0a5"));
                v_check1.setVisibility(View.VISIBLE);
                v_check2.setVisibility(View.INVISIBLE);

                loginPhoneFragment.setUserPhone(username);
                break;
            case 1:
                tv_pwdlogin.setTextColor(Color.parseColor("#9da0a5"));
                tv_codelogin.setTextColor(Color.parseColor("#28292f"));
                v_check1.setVisibility(View.INVISIBLE);
                v_check2.setVisibility(View.VISIBLE);

                loginCodeFragment.setUserPhone(username);
                break;
            default:
                break;
        }
    }

    /**
     * Only stores the value; it reaches a fragment on the next changeTebView call, not right away.
     */
    public void setUserName(String userPhone) {
        username = userPhone;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            //点击edittext外 隐藏软键盘
            if (WindowUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    /**
     * Serves the prebuilt fragments list by position, so the pager always has exactly those two
     * pages.
     */
    class LoginAdapter extends FragmentPagerAdapter {

        public LoginAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
