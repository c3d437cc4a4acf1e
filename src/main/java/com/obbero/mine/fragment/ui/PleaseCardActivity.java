/*
 * Shows an invitation card image and lets the user switch its template and share it to WeChat
 * friends or WeChat Moments. onCreate injects the Lazy use cases and then calls initView, which
 * reads the intent extras and picks one of two paths: getOtherData when a CourseId extra is
 * present, otherwise getCardData. A successful card response sets shareUrl, mobanCode and the
 * template list, then chains into getShareData for the share title and text. Template taps, the
 * change button and the retry overlay all re-run the same request with the current mobanCode. The
 * share dialog's listener reads shareUrl, title and content at tap time.
 */
package com.obbero.mine.fragment.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.mine.NoGetShareCase;
import com.obbero.base.base.domain.usercase.mine.NoPleaseCardUserCase;
import com.obbero.base.base.domain.usercase.mine.OhterCardUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.bean.CourseCardAmt;
import com.obbero.core.dialog.ShareDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.UiUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.PleaseCardBean;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for the template thumbnails, the back, change and share buttons
 * and the sharing tip. The network error overlay uses the separate listener field instead, so a
 * tap there retries rather than going through onClick.
 */
public class PleaseCardActivity extends BaseActivity implements View.OnClickListener {

    @Inject
    Lazy<CountUserCase> countUserCaseLazy;
    /**
     * Holds the TOKEN sent with every request, the ROOM_ID fallback for the user's own card and
     * the PLEASE_CARD_TIP flag that shows the sharing tip only once.
     */
    private PreferencesUtil sp;
    private Boolean isOther;
    private FrameLayout fl_neterror;
    private RelativeLayout rl_all;
    private LinearLayout ll_style_selector, custom_loading;
    private ImageView iv_pleacard, iv_style_one, iv_style_two, iv_style_three, iv_style_four, iv_style_five, iv_style_six,
            iv_select_one, iv_select_two, iv_select_three, iv_select_four, iv_select_five, iv_select_six;
    private ShareDialog shareDialog;
    /**
     * Codes from the most recent non-empty listInviCards in a card response. Its size is the upper
     * bound of the template cycle in changeCard.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * Maps a template code to its image url. A response with a code already present overwrites the
     * earlier url rather than adding an entry.
     */
    private LinkedHashMap<String, String> pics = new LinkedHashMap<String, String>();//图片
    /**
     * Maps a template code to its shareAddress, filled at the same moment and with the same key as
     * pics.
     */
    private LinkedHashMap<String, String> picsShare = new LinkedHashMap<String, String>();//图片分享地址
    /*请求网络时的模板号*/
    private int mobanCode;
    private String courseId;
    private String roomId;
    private String otherAppId;
    /**
     * Taken from the last successful card response. It is stored here but not passed to the share
     * call, which uses shareUrl.
     */
    private String shareAddress;
    /**
     * The link handed to UiUtils.share. It stays null until a card response succeeds, so sharing
     * before then passes null.
     */
    private String shareUrl;
    private TextView tv_cancle_back, tv_change_title, tv_share_weixin, tv_reload,tv_share,tv_share_gold_number;
    /**
     * Filled only by a successful getShareData response. A failed or non-success response keeps
     * the previous values, which are null on the first load.
     */
    private String title, content;
    private LinearLayout ll_share;
    private RelativeLayout rl_sharing_tips;

    @Inject
    Lazy<NoPleaseCardUserCase> noPleaseCardUserCase;
    @Inject
    Lazy<NoGetShareCase> noGetShareCase;
    @Inject
    Lazy<OhterCardUserCase> ohterCardUserCase;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_please_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before initView, because initView starts requests that call
        // get() on the Lazy use case fields.
        getDaggerInstance().inject(this);
        initView();
        if (Build.VERSION.SDK_INT >= 21) {
            // 取消状态栏半透明
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The colour has an alpha of 00, so the bar is fully transparent and the layout drawn
            // behind it, allowed by the LAYOUT_FULLSCREEN flag, shows through.
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
        }
    }

    private void initView() {
        sp = new PreferencesUtil(this);
        // courseId decides the mode for the whole activity: non-empty means a course card from
        // getOtherData, empty or missing means the user's own card from getCardData. roomId and
        // otherAppId matter only on the own-card path.
        isOther = getIntent().getBooleanExtra("IsOther", false);
        courseId = getIntent().getStringExtra("CourseId");
        roomId = getIntent().getStringExtra("RoomId");
        otherAppId = getIntent().getStringExtra("OtherAppId");
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        rl_sharing_tips = (RelativeLayout) findViewById(R.id.rl_sharing_tips);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        // The overlay gets the retry listener declared at the end of the class, not this
        // activity's onClick.
        fl_neterror.setOnClickListener(listener);
        rl_sharing_tips.setOnClickListener(this);
        tv_cancle_back = (TextView) findViewById(R.id.tv_cancle_back);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_share_gold_number = (TextView) findViewById(R.id.tv_share_gold_number);
        iv_pleacard = (ImageView) findViewById(R.id.iv_pleacard);
        tv_change_title = (TextView) findViewById(R.id.tv_change_title);
        tv_share_weixin = (TextView)  findViewById(R.id.tv_share_weixin);
        ll_style_selector = (LinearLayout) findViewById(R.id.ll_style_selector);
        iv_style_one = (ImageView) findViewById(R.id.iv_style_one);
        iv_style_two = (ImageView) findViewById(R.id.iv_style_two);
        iv_style_three = (ImageView) findViewById(R.id.iv_style_three);
        iv_style_four = (ImageView) findViewById(R.id.iv_style_four);
        iv_style_five = (ImageView) findViewById(R.id.iv_style_five);
        iv_style_six = (ImageView) findViewById(R.id.iv_style_six);
        iv_select_one = (ImageView) findViewById(R.id.iv_select_one);
        iv_select_two = (ImageView) findViewById(R.id.iv_select_two);
        iv_select_three = (ImageView) findViewById(R.id.iv_select_three);
        iv_select_four = (ImageView) findViewById(R.id.iv_select_four);
        iv_select_five = (ImageView) findViewById(R.id.iv_select_five);
        iv_select_six = (ImageView) findViewById(R.id.iv_select_six);
        custom_loading = (LinearLayout) findViewById(R.id.custom_loading);

        //下面是底部弹框
        shareDialog = new ShareDialog(this, R.style.BottomDialog);
        // Touching outside the bottom dialog cancels it without invoking the share listener.
        shareDialog.setCanceledOnTouchOutside(true);
        // Inflated with a null parent, so the view has no layout params of its own until the
        // dialog adopts it in setContentView below.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);

        // This test is true only for a non-null, non-empty courseId, the same rule as
        // TextUtils.isEmpty on the later line. cutStyleImg, changeCard and the retry listener
        // repeat the same choice.
        if (!"".equals(courseId) && courseId != null) {
            getOtherData(courseId);
        } else {
            getCardData();
        }

        shareDialog.setContentView(contentView);
        // Reading the params only works after setContentView, because the view was inflated with a
        // null parent and had none before. Setting the width to the screen width makes the
        // bottom-gravity dialog span the full screen.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        //==底部弹窗结束

        tv_change_title.setOnClickListener(this);

        // Each thumbnail goes through onClick to cutStyleImg with its index, from "1" to "6".
        iv_style_one.setOnClickListener(this);
        iv_style_two.setOnClickListener(this);
        iv_style_three.setOnClickListener(this);
        iv_style_four.setOnClickListener(this);
        iv_style_five.setOnClickListener(this);
        iv_style_six.setOnClickListener(this);

        tv_cancle_back.setOnClickListener(this);
        tv_share_weixin.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        // Position 0 shares to WeChat friends and position 1 to WeChat Moments. Any other position
        // does nothing. Each share uses whatever title, content and shareUrl hold at the moment of
        // the tap and then sends one statistics event through count.
        shareDialog.setListener(new ShareDialog.ShareClickListener() {
            @Override
            public void shareClick(int position) {
                switch (position) {
                    case 0:
                        UiUtils.share(Wechat.NAME, PleaseCardActivity.this, title, content, shareUrl, "", null);
                        // The first argument is the event code and the second is the type passed
                        // to count, for example "005" with "005004" for a share to friends.
                        count("005", "005004");
                        break;
                    case 1:
                        UiUtils.share(WechatMoments.NAME, PleaseCardActivity.this, title, content, shareUrl, "", null);
                        count("006", "006004");
                        break;
                }
            }
        });
        // Reward lookup runs only on the course path, so the share-for-reward bar stays in its
        // layout default on the own-card path.
        if (!TextUtils.isEmpty(courseId)) {
            getCourseCardAmt();
        }
    }

    /**
     * 分享获取金币
     */
    private void getCourseCardAmt() {
        // The result is applied only when the data type is "student" and its value parses to a
        // non-zero number. A value of "0" leaves ll_share and the tip untouched. A value that is
        // not numeric makes Double.parseDouble throw NumberFormatException inside doOnNext.
        RetrofitUtils.getInstance().getCourseCardAmt(new BaseObserver<BaseDataWrapperBean<CourseCardAmt>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<CourseCardAmt> baseDataWrapperBean) {
                if (baseDataWrapperBean != null && TextUtils.equals("student", baseDataWrapperBean.getData().getType())) {
                    //这里是学生 0 不显示  不是0 显示
                    //当前有过这个看到过之后就不在出现的值  1已经看过了 不出现
                    if (Double.parseDouble(baseDataWrapperBean.getData().getValue()) != 0) {
                        // On the first qualifying load the flag is not yet "1": the tip is shown
                        // and the flag is saved. On every later load the tip stays hidden and the
                        // amount label is made visible instead.
                        if (TextUtils.equals(sp.gPrefStringValue("PLEASE_CARD_TIP"), "1")){
                            rl_sharing_tips.setVisibility(View.GONE);
                            tv_share_gold_number.setVisibility(View.VISIBLE);
                        }else{
                            rl_sharing_tips.setVisibility(View.VISIBLE);
                            sp.setPreferenceStringValue("PLEASE_CARD_TIP", "1");
                        }
                        // ll_share becomes visible on both branches above, and the amount text is
                        // written whether or not its label is shown yet.
                        ll_share.setVisibility(View.VISIBLE);
                        tv_share_gold_number.setText("分享赚¥"+ StringUtils2.twoDecimalPlaces(baseDataWrapperBean.getData().getValue()));
                    }
                }
            }

            @Override
            protected void doOnError(String errorMsg) {
                super.doOnError(errorMsg);
            }
        }, courseId);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id. An id not listed here is ignored.
        int id = v.getId();
        if (id == R.id.iv_style_one) {
            cutStyleImg("1");
        } else if (id == R.id.iv_style_two) {
            cutStyleImg("2");
        } else if (id == R.id.iv_style_three) {
            cutStyleImg("3");
        } else if (id == R.id.iv_style_four) {
            cutStyleImg("4");
        } else if (id == R.id.iv_style_five) {
            cutStyleImg("5");
        } else if (id == R.id.iv_style_six) {
            cutStyleImg("6");
        } else if (id == R.id.tv_cancle_back) {
            // Closes the activity with no result set.
            finish();
        } else if (id == R.id.tv_change_title) {
            changeCard();
            // Records event "003" with a null type after the new template request has been
            // started.
            count("003", null);
        } else if (id == R.id.tv_share_weixin) {
            shareDialog.show();
            // setIsPleaseCard is called right after show, on the same dialog instance that the
            // share listener above is attached to.
            shareDialog.setIsPleaseCard(true);
        } else if (id == R.id.rl_sharing_tips) {
            rl_sharing_tips.setVisibility(View.GONE);
        } else if (id == R.id.tv_share) {
            // Unlike tv_share_weixin, this button also hides the sharing tip before opening the
            // share dialog.
            rl_sharing_tips.setVisibility(View.GONE);
            shareDialog.show();
            shareDialog.setIsPleaseCard(true);
        }
    }

    /**
     * Clears all six selection marks first, so exactly one mark is visible for the values "1" to
     * "6". Any other string leaves every mark hidden and makes no request. The chosen number
     * becomes mobanCode before the request, so the request asks for that template.
     */
    private void cutStyleImg(String i) {
        iv_select_one.setVisibility(View.GONE);
        iv_select_two.setVisibility(View.GONE);
        iv_select_three.setVisibility(View.GONE);
        iv_select_four.setVisibility(View.GONE);
        iv_select_five.setVisibility(View.GONE);
        iv_select_six.setVisibility(View.GONE);

        switch (i) {
            case "1":
                // Example: tapping the first thumbnail sets mobanCode to 1, so the request sends
                // img "1".
                mobanCode = 1;
                if (!"".equals(courseId) && courseId != null) {
                    getOtherData(courseId);
                } else {
                    getCardData();
                }
                iv_select_one.setVisibility(View.VISIBLE);
                break;
            case "2":
                mobanCode = 2;
                if (!"".equals(courseId) && courseId != null) {
                    getOtherData(courseId);
                } else {
                    getCardData();
                }
                iv_select_two.setVisibility(View.VISIBLE);
                break;
            case "3":
                mobanCode = 3;
                if (!"".equals(courseId) && courseId != null) {
                    getOtherData(courseId);
                } else {
                    getCardData();
                }
                iv_select_three.setVisibility(View.VISIBLE);
                break;
            case "4":
                mobanCode = 4;
                if (!"".equals(courseId) && courseId != null) {
                    getOtherData(courseId);
                } else {
                    getCardData();
                }
                iv_select_four.setVisibility(View.VISIBLE);
                break;
            case "5":
                mobanCode = 5;
                if (!"".equals(courseId) && courseId != null) {
                    getOtherData(courseId);
                } else {
                    getCardData();
                }
                iv_select_five.setVisibility(View.VISIBLE);
                break;
            case "6":
                mobanCode = 6;
                if (!"".equals(courseId) && courseId != null) {
                    getOtherData(courseId);
                } else {
                    getCardData();
                }
                iv_select_six.setVisibility(View.VISIBLE);
                break;
        }
    }

    /*获取他的邀请卡  courseId  mobanCode代表模板号*/
    private void getOtherData(String courseId) {
        // mobanCode is 0 only before the first successful response or tap. In that case img stays
        // null and the request carries no template number.
        String img = null;
        if (mobanCode != 0) {
            img = String.valueOf(mobanCode);
        }
        Log.e("模板号", img + "+" + courseId);
        // Unlike getCardData, this path does not show custom_loading before the request starts.
        ohterCardUserCase.get().fill(sp.gPrefStringValue("TOKEN"), img, courseId).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                // Any delivered body counts as a network success and hides the error overlay, even
                // when the code check below fails.
                fl_neterror.setVisibility(View.GONE);
                rl_all.setVisibility(View.VISIBLE);
                try {
                    String ret = responseBody.string();
                    Log.e("获取邀请卡", ret);
                    JSONObject rerString = new JSONObject(ret);
                    String code = rerString.getString("code");
                    // Only a code of exactly "000000" updates the card. Any other code leaves the
                    // image, shareUrl and mobanCode unchanged and skips getShareData.
                    if ("000000".equals(code)) {
                        // When isPermit is "1" the card is a course card: the selector is hidden
                        // and shareUrl comes from cardUrl. If cardUrl is empty, the selector is
                        // shown again and data.url is displayed instead. Otherwise the card is an
                        // h5 card that follows the same update steps as getCardData. Either branch
                        // then chains getShareData.
                        PleaseCardBean pleaseCardBean = JsonUtilChain.json2Bean(ret, PleaseCardBean.class);
                        //1 表示是课程卡片，否则是h5卡片
                        if (pleaseCardBean.data.isPermit.equals("1")){
                            //课程卡片隐藏选择栏
                            ll_style_selector.setVisibility(View.GONE);
                            //课程卡片链接分享给微信
                            shareUrl = pleaseCardBean.data.cardUrl;
                            //分享地址
                            shareAddress = pleaseCardBean.data.shareAddress;
                            //展示图片 未生成课程图片时走原来老路
                            if (TextUtils.isEmpty(pleaseCardBean.data.cardUrl)) {
                                ll_style_selector.setVisibility(View.VISIBLE);
                                ImageLoaderUtils.displayBigPhoto(PleaseCardActivity.this, iv_pleacard, pleaseCardBean.data.url);
                            }else {
                                ImageLoaderUtils.displayBigPhoto(PleaseCardActivity.this, iv_pleacard, pleaseCardBean.data.cardUrl);
                            }
                        }else {
                            //h5卡片显示选择栏
                            ll_style_selector.setVisibility(View.VISIBLE);
                            //h5卡片链接分享给微信
                            shareUrl = pleaseCardBean.data.url;
                            //分享地址
                            shareAddress = pleaseCardBean.data.shareAddress;
                            ImageLoaderUtils.displayBigPhoto(PleaseCardActivity.this, iv_pleacard, pleaseCardBean.data.url);
                            //展示数据
                            mobanCode = Integer.parseInt(pleaseCardBean.data.code);
                            // The code list is replaced only by a non-empty list. A null or empty
                            // listInviCards keeps the previous list, so the changeCard cycle still
                            // uses the earlier size.
                            List<PleaseCardBean.DataBean.ListInviCardsBean> pleaseListInviCardsList = pleaseCardBean.data.listInviCards;
                            if (pleaseListInviCardsList != null && pleaseListInviCardsList.size() > 0) {
                                list.clear();
                                for (int i = 0; i < pleaseListInviCardsList.size(); i++) {
                                    list.add(pleaseListInviCardsList.get(i).code);
                                }
                            }
                            // Stores the url and shareAddress under the server-returned code,
                            // which was just copied into mobanCode.
                            pics.put(pleaseCardBean.data.code, pleaseCardBean.data.url);
                            picsShare.put(pleaseCardBean.data.code, pleaseCardBean.data.shareAddress);
                        }
                        //获得分享语内容
                        getShareData();
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
                // Runs after the try block whether or not the code matched or parsing failed, so a
                // response with a non-success code still ends the loading state.
                custom_loading.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the whole card area is swapped for the overlay, and a tap on the
                // overlay repeats the request.
                fl_neterror.setVisibility(View.VISIBLE);
                rl_all.setVisibility(View.GONE);
                custom_loading.setVisibility(View.GONE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The loading view is hidden again here as well as in onNext, so the onNext path
                // that ends in an exception still clears it.
                custom_loading.setVisibility(View.GONE);
            }
        });
    }

    /*获取自己的邀请卡自己的邀请卡*/
    private void getCardData() {
        // The own-card path shows the loading view before every request, including template
        // switches.
        custom_loading.setVisibility(View.VISIBLE);
        String img = null;
        String roomIdOk;
        String otherAppIdOk;
        if (mobanCode != 0) {
            img = String.valueOf(mobanCode);
        }
        // Example: an intent carrying RoomId "12" sends room "12" together with the OtherAppId
        // extra. With no RoomId, the saved ROOM_ID is sent with an app id of "0".
        if (!"".equals(roomId) && roomId != null){
            roomIdOk = roomId;
            otherAppIdOk = otherAppId;
        }else{
            roomIdOk = sp.gPrefStringValue("ROOM_ID");
            otherAppIdOk = "0";
        }
        Log.e("自己的模板号", ""+img);
        noPleaseCardUserCase.get().fill(sp.gPrefStringValue("TOKEN"), img, roomIdOk, otherAppIdOk).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                fl_neterror.setVisibility(View.GONE);
                rl_all.setVisibility(View.VISIBLE);
                try {
                    String ret = responseBody.string();
                    Log.e("获取邀请卡", ret);
                    JSONObject rerString = new JSONObject(ret);
                    String code = rerString.getString("code");
                    if ("000000".equals(code)) {
                        PleaseCardBean pleaseCardBean = JsonUtilChain.json2Bean(ret, PleaseCardBean.class);
                        //获得图片的链接
                        shareUrl = pleaseCardBean.data.url;
                        //获得图片的分享地址
                        shareAddress = pleaseCardBean.data.shareAddress;
                        //展示数据
                        mobanCode = Integer.parseInt(pleaseCardBean.data.code);
                        // As on the course path, only a non-empty list replaces the stored codes,
                        // and mobanCode has just been set from data.code.
                        List<PleaseCardBean.DataBean.ListInviCardsBean> pleaseListInviCardsList = pleaseCardBean.data.listInviCards;
                        if (pleaseListInviCardsList != null && pleaseListInviCardsList.size() > 0) {
                            list.clear();
                            for (int i = 0; i < pleaseListInviCardsList.size(); i++) {
                                list.add(pleaseListInviCardsList.get(i).code);
                            }
                        }
                        pics.put(pleaseCardBean.data.code, pleaseCardBean.data.url);
                        picsShare.put(pleaseCardBean.data.code, pleaseCardBean.data.shareAddress);
                        //展示图片
                        ll_style_selector.setVisibility(View.VISIBLE);
                        // On this path shareUrl and the displayed image both come from data.url,
                        // and the selector is always shown.
                        ImageLoaderUtils.display(PleaseCardActivity.this, iv_pleacard, pleaseCardBean.data.url);
                        getShareData();
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
                custom_loading.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                fl_neterror.setVisibility(View.VISIBLE);
                rl_all.setVisibility(View.GONE);
                custom_loading.setVisibility(View.GONE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                custom_loading.setVisibility(View.GONE);
            }
        });
    }

    /*获取分享语*/
    private void getShareData() {
        // Called only after a successful card response. Nothing is shown on failure: the share
        // call later uses whatever title and content already hold.
        noGetShareCase.get().fill(sp.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String ret = responseBody.string();
                    Log.e("获取分享内容", ret);
                    JSONObject rerString = new JSONObject(ret);
                    String code = rerString.getString("code");
                    if ("000000".equals(code)) {
                        // A missing shareTitle or shareContent key throws JSONException, which is
                        // caught below. title may already have been replaced when only content is
                        // missing.
                        JSONObject jsonObject = rerString.getJSONObject("data");
                        title = jsonObject.getString("shareTitle");
                        content = jsonObject.getString("shareContent");
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /*切换邀请卡*/
    private void changeCard() {
        // Nothing happens until at least one successful response has filled the template list.
        if (list.size() < 1) {
            return;
        }

        // Wraps around after the last template. Example: with 3 codes, mobanCode 3 becomes 1, and
        // mobanCode 2 becomes 3. The new number is then sent as img by the request below.
        if (list.size() == mobanCode) {
            mobanCode = 1;
        } else {
            mobanCode++;
        }
        //当前话题不为空的情况下，切换的是其他人的话题
        if (!"".equals(courseId) && courseId != null) {
            // The same courseId test as in initView picks which request reloads the card.
            getOtherData(courseId);
        } else {
            getCardData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the soft keyboard each time the activity returns to the foreground.
        UiUtils.closeKeyboard(this);
        Log.e("onResume", "====");
    }

    /*做各种统计  事件编码  type类型*/
    public void count(String typeCode, String type) {
        try {
            // Any exception thrown while building or starting the statistics request is swallowed,
            // so a failed count never interrupts a share or a card switch.
            countUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN"), typeCode, type, null, null, null).execute(new PerSubscriber(PleaseCardActivity.this));
        } catch (Exception e) {
        }
    }

    /**
     * Retry handler for the network error overlay: it hides the overlay and repeats the same
     * request that initView chose, keeping the current mobanCode.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fl_neterror.setVisibility(View.GONE);
            // The inverse of the initView test: an empty or null courseId reloads the user's own
            // card.
            if ("".equals(courseId) || courseId == null) {
                getCardData();
            } else {
                getOtherData(courseId);
            }
        }
    };
}
