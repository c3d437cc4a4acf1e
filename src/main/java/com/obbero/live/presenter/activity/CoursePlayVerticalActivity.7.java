package com.obbero.live.presenter.activity;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.adapter.RankAdapter;
import com.alibaba.livecloud.yunxin.YuyinImageViewPagerAdapter;
import com.bumptech.glide.Glide;
import com.obbero.base.base.domain.usercase.live.BuyCourseUserCase;
import com.obbero.base.base.domain.usercase.live.CourseWareByIdUserCase;
import com.obbero.base.base.domain.usercase.live.GetCourseAppUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.CoursePhoto;
import com.obbero.core.bean.CourseWareBean;
import com.obbero.core.bean.LiveAddressBean;
import com.obbero.core.bean.ShowUser;
import com.obbero.core.bean.WalletRechargeBean;
import com.obbero.core.dialog.RoomBuyCourseDialog;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.live.R;
import com.obbero.live.cmd.CourseVerticalPlayCommand;
import com.obbero.live.navigation.Navigate;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.presenter.dialog.BindPhoneDialog;
import com.obbero.live.presenter.dialog.EditPleaseCodeDialog;
import com.obbero.live.presenter.dialog.ExchangeDialog;
import com.obbero.live.ui.ui_interface.VuCourseVerticalPlay;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import dagger.Lazy;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import rx.Subscriber;

public class CoursePlayVerticalActivity extends LiveBaseActivity<CourseVerticalPlayCommand, VuCourseVerticalPlay> implements CourseVerticalPlayCommand {

    @Inject
    Lazy<CourseWareByIdUserCase> courseWareByIdUserCaseLazy;
    @Inject
    Lazy<GetCourseAppUserCase> getCourseAppUserCaseLazy;
    @Inject
    Lazy<BuyCourseUserCase> buyCourseUserCaseLazy;

    private PLVideoTextureView mVideoView;
    private String mVideoPath = "";
    private String mVideoPath480 = "";
    private String mVideoPath720 = "";
    private boolean isStart = false;
    private boolean canPlay = true;
    private String courseId;
    private IWXAPI api;
    private String appId;
    private WalletRechargeBean bean;
    private PreferencesUtil ps;
    private boolean isWXPay;
    private RoomBuyCourseDialog buyCourseDialog;
    private ImageView iv_chat;
    private PopupWindow wareWindow;
    private RelativeLayout rl_course_ware;
    private FrameLayout fl_content;
    private boolean isWxBuy = false;

    private ViewPager viewPager;
    private YuyinImageViewPagerAdapter adapter;
    private ArrayList<String> wares;
    private TextView tv_page_num;
    private boolean needTry = false;
    private ImageView iv_ware_close;
    private ExchangeDialog exchangeDialog;

    private String charge;

    private String hasConnectAuth;
    private String isCanConnect;
    private EditPleaseCodeDialog pleaseDialog;
    private String attach;
    private BindPhoneDialog binDialog;

    private String seriesId;

    private TextView tv_xuebi;
    private RankAdapter rankAdapter;
    private List<ShowUser> showUsers;
    private RecyclerView rv_rank;
    private ImageView iv_cover;
    private TextView tv_name;
    private TextView tv_audience_num;

    /**
     * 获取课件信息
     */
    public void getCourseWare() {
        // Errors are ignored here, so a failed request leaves the course-ware panel as it was.
        courseWareByIdUserCaseLazy.get().fill(courseId, ps.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String s;
                CourseWareBean bean;
                DisplayMetrics dm;
                FrameLayout.LayoutParams layoutParams;
                RelativeLayout.LayoutParams layoutparams;
                View view;
                try {
                    s = responseBody.string();
                    JSONObject jsonObject = JSON.parseObject(s);
                    Log.e("wareresult", s);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        bean = (CourseWareBean) JsonUtilChain.json2Bean(s, CourseWareBean.class);
                        Log.e("waresize", bean.getData().size() + "");
                        // The popup and chat icon are set up only when the course has at least one
                        // page. With an empty list, the views from any earlier call stay as they
                        // were.
                        if (bean.getData().size() > 0) {
                            //设置弹出窗口
                            view = LayoutInflater.from(mContext).inflate(com.alibaba.livecloud.R.layout.pop_ware, null);
                            rl_course_ware = (RelativeLayout) view.findViewById(R.id.rl_course_ware);
                            tv_page_num = (TextView) view.findViewById(R.id.tv_page_num);
                            iv_ware_close = (ImageView) view.findViewById(R.id.iv_ware_close);
                            viewPager = (ViewPager) view.findViewById(R.id.viewPager);
                            view.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    wareWindow.dismiss();
                                }
                            });
                            iv_ware_close.setOnClickListener(listener);
                            iv_chat.setVisibility(View.VISIBLE);
                            dm = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(dm);
                            layoutParams = (FrameLayout.LayoutParams) rl_course_ware.getLayoutParams();
                            layoutParams.width = dm.widthPixels;
                            // The course-ware panel is 0.56 of the screen width tall; the int cast
                            // truncates, so a 1080 px wide screen gives 1080 * 0.56 = 604.8,
                            // stored as 604 px.
                            layoutParams.height = (int) (dm.widthPixels * 0.56);
                            rl_course_ware.setLayoutParams(layoutParams);
                            layoutparams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                            layoutparams.width = dm.widthPixels - UiUtils.dp2px(mContext, 22);
                            // The pager is 22dp narrower than the panel and 0.54 of that width
                            // tall. If 22dp comes to 66 px, a 1080 px screen gives 1014 px wide
                            // and 1014 * 0.54 = 547.56, stored as 547 px.
                            layoutparams.height = (int) ((dm.widthPixels - UiUtils.dp2px(mContext, 22)) * 0.54);
                            viewPager.setLayoutParams(layoutparams);
                            // wares and viewPager are created only here. getWarePosition reads
                            // both, so it must run after this block has built them. Otherwise
                            // wares is null, and the exception ends up in its catch.
                            wares = new ArrayList<String>();
                            adapter = new YuyinImageViewPagerAdapter(wares, mContext);
                            viewPager.setAdapter(adapter);
                            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int i, float v, int i1) {

                                }

                                @Override
                                public void onPageSelected(int i) {
                                    // The pager index is zero-based, so the label adds one: index
                                    // 2 of 5 pages reads "3/5".
                                    tv_page_num.setText((i + 1) + "/" + wares.size());
                                }

                                @Override
                                public void onPageScrollStateChanged(int i) {

                                }
                            });
                            wareWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // With outside touch and a background drawable set, touches outside
                            // the popup can dismiss it. Not taking focus leaves key and touch
                            // input with the activity underneath.
                            wareWindow.setOutsideTouchable(true);
                            wareWindow.setFocusable(false);
                            wareWindow.setBackgroundDrawable(new BitmapDrawable());
                            //增加图片
                            for (int i = 0; i < bean.getData().size(); i++) {
                                wares.add(((CoursePhoto) bean.getData().get(i)).getAddress());
                            }
                            adapter.notifyDataSetChanged();
                            // The label starts at page one; the block below replaces it when ext
                            // names a valid page.
                            tv_page_num.setText("1/" + wares.size());
                            if (wares.size() > 0) {
                                // ext is read as a zero-based page index and is applied only when
                                // it is below the page count. A non-numeric or null ext throws
                                // here, so the catch below skips showAtLocation and the popup is
                                // never shown.
                                if (Integer.valueOf(bean.getExt()) < wares.size()) {
                                    viewPager.setCurrentItem(Integer.valueOf(bean.getExt()));
                                    tv_page_num.setText((Integer.valueOf(bean.getExt()) + 1) + "/" + wares.size());
                                }
                            }
                            wareWindow.showAtLocation(findViewById(R.id.fl_content), Gravity.BOTTOM, 0, 0);

                        }
                    } else if ("000112".equals(jsonObject.getString("code"))) {

                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取课件位置
     */
    public void getWarePosition() {
        courseWareByIdUserCaseLazy.get().fill(courseId, ps.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                CourseWareBean bean;
                try {
                    String s = responseBody.string();
                    JSONObject jsonObject = JSON.parseObject(s);
                    Log.e("wareresult", s);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        bean = (CourseWareBean) JsonUtilChain.json2Bean(s, CourseWareBean.class);
                        Log.e("waresize", bean.getData().size() + "");
                        // Only the page position is refreshed; the page list itself is not
                        // reloaded. An ext at or beyond the current page count is ignored.
                        if (wares.size() > 0) {
                            if (Integer.valueOf(bean.getExt()) < wares.size()) {
                                viewPager.setCurrentItem(Integer.valueOf(bean.getExt()));
                                tv_page_num.setText((Integer.valueOf(bean.getExt()) + 1) + "/" + wares.size());
                            }
                        }

                    } else if ("000112".equals(jsonObject.getString("code"))) {

                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the stream addresses and connect permissions for courseId, then may start the video
     * view depending on b and canPlay.
     */
    private void getLiveAddress(final boolean b) {
        getCourseAppUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String s = responseBody.string();
                    Log.e("getAddress", s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        LiveAddressBean bean = (LiveAddressBean) JsonUtilChain.json2Bean(s, LiveAddressBean.class);
                        if (bean != null) {
                            // Playback uses the 720p address. The 480p address is kept separately
                            // in mVideoPath480.
                            mVideoPath = bean.getData().getCourse().getLiveAddress720p();
                            mVideoPath480 = bean.getData().getCourse().getLiveAddress480p();
                            mVideoPath720 = bean.getData().getCourse().getLiveAddress720p();

                            hasConnectAuth = bean.getData().getCourse().getHasConnectAuth();
                            isCanConnect = bean.getData().getCourse().getIsCanConnect();
                            // The room token is requested only with connect auth "1". Any other
                            // value forces isCanConnect to "0".
                            if (TextUtils.equals(hasConnectAuth, "1")) {
                                getRoomToken();

                            } else {
                                isCanConnect = "0";
                            }

                            // This runs after the auth check, so a trial session always ends with
                            // isCanConnect at "0", even when hasConnectAuth is "1".
                            if(needTry){
                                isCanConnect = "0";
                            }

                            // This is called only after isCanConnect has its final value for this
                            // response.
                            setBottomImageMore();

                            // When b is true, playback starts only if canPlay allows it. When b is
                            // false, it always starts.
                            if (b) {
                                if (canPlay) {
                                    mVideoView.setVideoPath(mVideoPath);
                                    mVideoView.start();
                                }
                            } else {
                                mVideoView.setVideoPath(mVideoPath);
                                mVideoView.start();
                            }
                            // isStart is set once an address arrives, even if canPlay held
                            // playback back.
                            isStart = true;
                        }
                        if (b) {
                            if (canPlay) {
                                mVideoView.setVideoPath(mVideoPath);
                                mVideoView.start();
                            }
                        }
                    } else if ("000101".equals(jsonObject.getString("code"))) {

                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the room header: cover, income, audience count, teacher name and top users. Code
     * 000101 closes the activity after opening login.
     */
    private void getRoomMessage() {
        getCourseAppUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), courseId).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String s = responseBody.string();
                    Log.e("getRoomMessage", s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    if ("000000".equals(jsonObject.getString("code"))) {
                        LiveAddressBean bean = (LiveAddressBean) JsonUtilChain.json2Bean(s, LiveAddressBean.class);
                        if (bean != null) {
                            Glide.with(CoursePlayVerticalActivity.this).load(bean.getData().getCourse().getCoverssAddress()).into(iv_cover);
                            tv_xuebi.setText(bean.getData().getIncomeAmt() + "学币");
                            tv_audience_num.setText(bean.getData().getUserCount() + "人");
                            tv_name.setText(bean.getData().getTeacherName());
                            topUsers(bean.getData().getShowUsers());
                        }
                    } else if ("000101".equals(jsonObject.getString("code"))) {
                        Navigate.skip2Login(CoursePlayVerticalActivity.this, false);
                        CoursePlayVerticalActivity.this.finish();
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void topUsers(List<ShowUser> shows) {

        // The list is cleared and refilled in place. A null shows throws from addAll, and the
        // caller's catch absorbs it.
        showUsers.clear();
        showUsers.addAll(shows);
        rankAdapter.notifyDataSetChanged();
        rv_rank.scrollToPosition(0);
    }

    private void buyCourse(String charge, String chargeType) {
        // The purchase targets seriesId when one is set and falls back to the courseId extra
        // otherwise.
        buyCourseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "07", TextUtils.isEmpty(seriesId) ? getIntent().getStringExtra("courseId") : seriesId, charge, StringUtils2.getDeviceInfo(this),null,null).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String s = responseBody.string();
                    JSONObject jsonObject = JSON.parseObject(s);
                    Log.e("buyCourseResult", s);
                    // Codes 000000 and 100008 both count as a completed purchase.
                    if ("000000".equals(jsonObject.getString("code")) || "100008".equals(jsonObject.getString("code"))) {
                        buyCourseDialog.dismiss();//购买完成，关闭支付框
                        buySuccess();
                        Log.e("fl_buy", "gone");
                    } else if ("100025".equals(jsonObject.getString("code"))) {
                        buyCourseDialog.show();
                        // This message uses the charge field, not the charge parameter, which
                        // shadows it inside buyCourse.
                        buyCourseDialog.setMessage("您将支付" + CoursePlayVerticalActivity.this.charge + "学币购买该课程");
                        // Both codes open the same confirm dialog. The only difference is isWXPay,
                        // which records whether confirming should go through WeChat.
                        isWXPay = false;
                    } else if ("100002".equals(jsonObject.getString("code"))) {
                        buyCourseDialog.show();
                        buyCourseDialog.setMessage("您将支付" + CoursePlayVerticalActivity.this.charge + "学币购买该课程");
                        isWXPay = true;
                    } else if ("100012".equals(jsonObject.getString("code"))) {
                        // attach is stored before the exchange dialog opens, so the dialog's
                        // handler can read it. Codes not listed here produce no feedback.
                        attach = jsonObject.getString("attach");
                        exchangeDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void payByWeixin(String o) {
        //生成微信订单
        buyCourseUserCaseLazy.get().fill(ps.gPrefStringValue("TOKEN"), "13", o, "1",StringUtils2.getDeviceInfo(CoursePlayVerticalActivity.this),null,null).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // The buy dialog closes before the response is parsed, so it also closes when
                // order creation fails.
                buyCourseDialog.dismiss();
                try {
                    String s = responseBody.string();
                    Log.e("paybuweixinresult", s);
                    JSONObject object = JSON.parseObject(s);
                    JSONObject data = object.getJSONObject("data");

                    // Every PayReq field comes from the order's data object. A missing data object
                    // throws, and the catch absorbs it.
                    PayReq req = new PayReq();
                    req.appId = data.getString("appid");
                    req.partnerId = data.getString("partnerid");
                    req.prepayId = data.getString("prepayid");
                    req.nonceStr = data.getString("noncestr");
                    req.timeStamp = data.getString("timestamp");
                    req.packageValue = data.getString("package");
                    req.sign = data.getString("sign");
                    req.extData = "app data"; // optional
                    if (api.isWXAppInstalled()) {
                        // isWxBuy is set only when the request is actually sent to an installed
                        // WeChat client.
                        isWxBuy = true;
                        api.sendReq(req);
                    } else {
                        ToastUitl.showShort("您还未安装微信客户端");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void payCourse() {
        // An empty stored MOBILE opens the bind-phone dialog instead of buying. Otherwise the
        // course is bought with charge "0".
        if ("".equals(ps.gPrefStringValue("MOBILE"))) {
            binDialog.show();
        } else {
            buyCourse("0", "008001");
        }
    }

    private void payByCode() {
        // A new dialog and listener are created on each call.
        pleaseDialog = new EditPleaseCodeDialog(this);
        pleaseDialog.setListener(new EditPleaseCodeDialog.SuitableConfirmListener() {
            @Override
            public void confirmSuitable(String edit) {
                // Only a 16-character code is submitted; any other length keeps the dialog open
                // with an error.
                if (edit.length() == 16) {
                    codeBuyCourse(edit);
                } else {
                    pleaseDialog.setError("请输入正确的邀请码");
                }
            }
        });
        pleaseDialog.show();
    }

}
