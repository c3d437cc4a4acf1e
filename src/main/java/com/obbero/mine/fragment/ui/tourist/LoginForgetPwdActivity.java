/*
 * Hosts the two-step forgot-password flow in a NoScrollViewPager: page 0 is ForgetPwdFragment and
 * page 1 is ForgetPwdCodeFragment. checkCode moves to page 1 and starts the code fragment. The
 * back arrow and the Back key both return from page 1 to page 0, or close the screen from page 0.
 * ForgetAdapter keeps the list and the two public fragment fields pointing at the instances the
 * FragmentManager actually shows, and records the primary page so back handling can tell the pages
 * apart.
 */
package com.obbero.mine.fragment.ui.tourist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.obbero.core.utils.UiUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.fragment.ForgetPwdCodeFragment;
import com.obbero.mine.fragment.fragment.ForgetPwdFragment;
import com.obbero.core.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginForgetPwdActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    private NoScrollViewPager vp_forget;
    public ForgetAdapter forgetAdapter;
    private ImageView iv_forgetpwd_back;
    //存放fragments
    private List<Fragment> fragments;
    public ForgetPwdFragment forgetPwdFragment;
    public ForgetPwdCodeFragment forgetPwdCodeFragment;
    /**
     * Taken from the USER_NAME extra, and null when it is absent.
     */
    public String userName;
    /**
     * Defaults to true when the IS_LOGIN extra is missing.
     */
    public Boolean isLogin;
    /**
     * fragment处于 销毁还是回调
     */
    Boolean isCallBack=false;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_forget_pwd;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDaggerInstance().inject(this);
        // Panning keeps the focused field visible without resizing the pager.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView();
    }
    private void initView() {
        EventBus.getDefault().register(this);
        userName=getIntent().getStringExtra("USER_NAME");
        isLogin=getIntent().getBooleanExtra("IS_LOGIN",true);
        vp_forget= (NoScrollViewPager) findViewById(R.id.vp_forget);
        iv_forgetpwd_back= (ImageView) findViewById(R.id.iv_forgetpwd_back);
                iv_forgetpwd_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Compares by reference against the adapter's last primary page. Before
                        // the first setPrimaryItem that page is null, so the else branch closes
                        // the screen.
                        if(forgetAdapter.getPrimaryItem()==forgetPwdCodeFragment){
                            vp_forget.setCurrentItem(0);
                            // The 500 ms delay lets the page switch settle. toggleSoftInput flips
                            // the keyboard's visibility rather than forcing it to one state.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    InputMethodManager mInputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                                    mInputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            },500);
                        }else{
                            UiUtils.closeKeyboard(LoginForgetPwdActivity.this);
                            finish();
                        }
                    }
                });

        // The list must exist before the adapter is built, because getCount and getItem read it.
        getFragmentList();
        forgetAdapter=new ForgetAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 2 keeps both fragments alive, so returning to page 0
        // keeps its input.
        vp_forget.setOffscreenPageLimit(2);
        vp_forget.setAdapter(forgetAdapter);
        vp_forget.setOnPageChangeListener(this);
    }
    @Override
    public void onBackPressed() {
        if(forgetAdapter.getPrimaryItem()==forgetPwdCodeFragment){
            vp_forget.setCurrentItem(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager mInputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                }
            },500);
        }else{
            UiUtils.closeKeyboard(this);
            finish();
        }
    }

    public void getFragmentList() {
        fragments = new ArrayList<>();
        forgetPwdFragment = new ForgetPwdFragment();
        fragments.add(forgetPwdFragment);
        forgetPwdCodeFragment = new ForgetPwdCodeFragment();
        fragments.add(forgetPwdCodeFragment);
    }
    /**
     * 点击下一步获取验证码并绑定手机号
     */
    public void checkCode(String code) {
        forgetPwdCodeFragment.isBinding(code);
        vp_forget.setCurrentItem(1);
        forgetPwdCodeFragment.clickBtn();
        isCallBack=false;
    }
    /**
     * Pages come from the activity's fragments list, so the list's order defines the page indexes.
     */
    class ForgetAdapter extends FragmentPagerAdapter {
        private Fragment fragment;
        public ForgetAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After the activity is recreated, the FragmentManager can return a restored fragment
            // rather than the one from getItem. Writing it back into the list and the matching
            // field keeps checkCode and back handling working on the fragment that is actually
            // shown.
            Fragment item = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, item);
            if (item instanceof ForgetPwdFragment) {
                forgetPwdFragment = (ForgetPwdFragment) item;
            } else if (item instanceof ForgetPwdCodeFragment) {
                forgetPwdCodeFragment = (ForgetPwdCodeFragment) item;
            }
            return item;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Stores the page being shown for getPrimaryItem, which back handling compares by
            // reference.
            fragment = fragments.get(position);
        }

        public Fragment getPrimaryItem() {
            return fragment;
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
    }
    @Subscribe
    public void isCallBack(Boolean  isCallBack){
        this.isCallBack=isCallBack;

        }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When a true event arrived while this screen was stopped, returning to it goes back to
        // page 0 with the same delayed keyboard toggle.
        if(isCallBack){
            vp_forget.setCurrentItem(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager mInputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                }
            },500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
    /**
     * viewpage监听方法
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
