package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.NoCleanMsgUserCase;
import com.obbero.base.base.domain.usercase.mine.ReadMsgUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.BaseListWrapperBean;
import com.obbero.core.bean.HideMessageNum;
import com.obbero.core.bean.NewAppMsgTypeInfoBean;
import com.obbero.core.bean.UnreadMessage;
import com.obbero.core.dialog.ClearMessageDialog;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.lzy.imagepicker.util.statusbar.ImmersionBar;

import dagger.Lazy;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists message categories with their unread counts and lets the user clear all messages. Through
 * EventBus it tells other screens whether any counted unread message remains.
 */
public class MessageNewActivity extends BaseActivity {
    private FrameLayout fl_neterror;
    private LinearLayout ll_all;
    private LinearLayout ll_msg;
    private LinearLayout ll_messagetongzhi_all;//消息通知列表
    private TextView tv_clean_icon;
    private ImageView iv_message_back;
    private PreferencesUtil sp;
    private TextView iv_empty_message;
    private LoadingNewDialog loading;

    // 清空消息列表
    @Inject
    Lazy<NoCleanMsgUserCase> noCleanMsgUserCase;
    // 读取所有消息
    @Inject
    Lazy<ReadMsgUserCase> readMsgUserCase;
    private int unreadCount;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
        getDaggerInstance().inject(this);
        initView();
    }


    private void initView() {
        sp = new PreferencesUtil(this);
        // An empty tip means no category has been opened yet, so the first load hides no badge.
        tip = "";
        fl_neterror = findViewById(R.id.fl_neterror);
        ll_all = findViewById(R.id.ll_all);
        ll_msg = findViewById(R.id.ll_msg);
        // Tapping the network-error panel reloads the list once the network is back and keeps the
        // panel visible otherwise.
        fl_neterror.setOnClickListener(listener);
        tv_clean_icon = findViewById(R.id.tv_clean_icon);
        ll_messagetongzhi_all = findViewById(R.id.ll_messagetongzhi_all);
        iv_message_back = findViewById(R.id.iv_message_back);
        iv_empty_message = findViewById(R.id.iv_empty_message);
        iv_message_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_clean_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetworkConnect(MessageNewActivity.this)) {
                    // Clearing is refused while offline, before the confirmation dialog is even
                    // shown.
                    ToastCustom.makeText(MessageNewActivity.this, "网络已断开请检查网络", 2000).show();
                } else {
                    deleMsg();
                }
            }
        });
        loading = new LoadingNewDialog(this);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtil.isNetworkConnect(MessageNewActivity.this)) {
                fl_neterror.setVisibility(View.VISIBLE);
            } else {
                fl_neterror.setVisibility(View.GONE);
                getNewAppMsgTypeInfo(false);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // The list reloads on every onStart, so coming back from a category screen refreshes
        // counts and badges.
        if (!NetworkUtil.isNetworkConnect(MessageNewActivity.this)) {
            fl_neterror.setVisibility(View.VISIBLE);
        } else {
            if (loading != null) {
                loading.show();
            }
            getNewAppMsgTypeInfo(false);
        }
    }

    /**
     * Holds the last successful response and is replaced only when the code is "000000".
     */
    BaseListWrapperBean<NewAppMsgTypeInfoBean> wrapperBean;
    /**
     * Holds the tip of the category last opened, as a decimal string. It is set in the row click
     * handler and compared on the next load.
     */
    String tip;

    /**
     * isShowToast is true only for the reload that follows a successful clear, so the "cleared"
     * toast appears only then.
     */
    private void getNewAppMsgTypeInfo(boolean isShowToast) {
        RetrofitUtils.getInstance().getNewAppMsgTypeInfo(new BaseObserver<BaseListWrapperBean<NewAppMsgTypeInfoBean>>() {
            @Override
            protected void doOnError(String errorMessage) {
                super.doOnError(errorMessage);
                ll_msg.setVisibility(View.GONE);
                iv_empty_message.setVisibility(View.VISIBLE);
                if (loading != null) {
                    loading.dismiss();
                }
            }

            @Override
            protected void toLogin() {
                super.toLogin();
                if (loading != null) {
                    loading.dismiss();
                }
                MineNavigate.mine2Login(MessageNewActivity.this, false);
            }

            @Override
            protected void doOnNext(BaseListWrapperBean<NewAppMsgTypeInfoBean> data) {
                super.doOnNext(data);
                if (loading != null) {
                    loading.dismiss();
                }
                iv_empty_message.setVisibility(View.GONE);
                // Old rows are removed before rebuilding. With a code other than "000000" nothing
                // is added back, and the list stays empty.
                ll_msg.removeAllViews();
                if (TextUtils.equals(data.code, "000000")) {
                    wrapperBean = data;
                    // The total restarts from zero on each successful load, so it never carries
                    // over between loads.
                    unreadCount = 0;
                    for (int i = 0; i < data.getList().size(); i++) {
                        View view = View.inflate(MessageNewActivity.this, R.layout.item_msg_type, null);
                        RelativeLayout rl_msg_rootview = (RelativeLayout) view.findViewById(R.id.rl_msg_rootview);//根布局
                        ImageView iv_type_icon = (ImageView) view.findViewById(R.id.iv_type_icon);//图标
                        TextView tv_title_name = (TextView) view.findViewById(R.id.tv_title_name);//标题
                        TextView tv_title_content = (TextView) view.findViewById(R.id.tv_title_content);//详情
                        TextView tv_message_time = (TextView) view.findViewById(R.id.tv_message_time);//时间
                        TextView tv_message_num = (TextView) view.findViewById(R.id.tv_message_num);//数量

                        // Tips 0 to 4 and 103 pick an icon. Any other value leaves the layout's
                        // default icon.
                        switch (data.getList().get(i).getTip()) {
                            // 开课提醒
                            case 0:
                                iv_type_icon.setImageResource(R.mipmap.icon_startreminder);
                                break;
                            // 上课提醒
                            case 1:
                                iv_type_icon.setImageResource(R.mipmap.icon_classreminder);
                                break;
                            // 收益提醒
                            case 2:
                                iv_type_icon.setImageResource(R.mipmap.icon_revenuealert);
                                break;
                            // 交易推送
                            case 3:
                                iv_type_icon.setImageResource(R.mipmap.icon_transaction);
                                break;
                            // 其他消息
                            case 4:
                                iv_type_icon.setImageResource(R.mipmap.icon_othernews);
                                break;
                            // 活动公告:返回的是103
                            case 103:
                                iv_type_icon.setImageResource(R.mipmap.icon_activitynotice);
                                break;
                        }
                        tv_title_name.setText(data.getList().get(i).getTitle());
                        tv_title_content.setText(data.getList().get(i).getContent());
                        tv_message_time.setText(data.getList().get(i).getCreateTime());
                        tv_message_num.setText(data.getList().get(i).getAcount());
                        // A badge is shown only for a non-empty count other than "0". The category
                        // opened last keeps its badge hidden and its count out of the total. For
                        // example, counts 3, 2 and 5 with the second category opened last give
                        // unreadCount 8.
                        if (!TextUtils.isEmpty(data.getList().get(i).getAcount()) && !TextUtils.equals(data.getList().get(i).getAcount(), "0")) {
                            if (TextUtils.equals(tip, data.getList().get(i).getTip() + "")) {
                                tv_message_num.setVisibility(View.GONE);
                            } else {
                                tv_message_num.setVisibility(View.VISIBLE);
                                // The count must be a plain integer string here, since parseInt
                                // throws NumberFormatException otherwise.
                                unreadCount = unreadCount + Integer.parseInt(data.getList().get(i).getAcount());
                            }
                        } else {
                            tv_message_num.setVisibility(View.GONE);
                        }
                        // The click handler needs an effectively final copy of the loop index.
                        int finalI = i;
                        rl_msg_rootview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, MessageActivity.class);
                                intent.putExtra("type", data.getList().get(finalI).getTip());
                                // Storing the tip here lets the reload in onStart hide this
                                // category's badge when the user returns.
                                tip = data.getList().get(finalI).getTip() + "";
                                intent.putExtra("title", data.getList().get(finalI).getTitle());
                                startActivity(intent);
                            }
                        });
                        ll_msg.addView(view);
                    }
                    UnreadMessage unreadMessage = new UnreadMessage();
                    // Other screens receive "1" if any counted badge remains and "0" otherwise.
                    if (unreadCount > 0) {
                        unreadMessage.setMessageShow("1");
                    } else {
                        unreadMessage.setMessageShow("0");
                    }
                    EventBus.getDefault().post(unreadMessage);
                    if (isShowToast) {
                        ToastBox.makeText(MessageNewActivity.this, "清空成功", 2000).show();
                    }
                } else if (TextUtils.equals(data.code, "000101")) {
                    MineNavigate.mine2Login(MessageNewActivity.this, false);
                } else {
                    ToastUitl.showShort(data.message);
                }
            }
        });
    }

    // 清空消息列表
    private void cleanMsgList() {
        // On success the list is reloaded from the server with the toast flag set, rather than
        // cleared on the device, so the screen shows what the server now holds.
        noCleanMsgUserCase.get().fill(sp.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String result = responseBody.string();
                    Log.e("清空消息列表", result);
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("000000".equals(code)) {
                        getNewAppMsgTypeInfo(true);
                    } else if ("000101".equals(code)) {
                        MineNavigate.mine2Login(MessageNewActivity.this, false);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Response callbacks that arrive after this see null and leave the dialog alone.
        if (loading != null) {
            loading = null;
        }
    }

    /**
     * 删除个人消息提示
     */
    private void deleMsg() {
        // The clear request goes out only after the user confirms, with the loading dialog shown
        // first.
        ClearMessageDialog dialog = new ClearMessageDialog(this, new ClearMessageDialog.ClearMessageListener() {
            @Override
            public void confirm() {
                if (loading != null) {
                    loading.show();
                }
                cleanMsgList();
            }
        });
        dialog.show();
    }

    // 读取所有消息
    private void readMsg() {
        // On success this posts a HideMessageNum with hide set, so that listeners can remove their
        // message badges.
        readMsgUserCase.get().fill(sp.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String result = responseBody.string();
                    Log.e("读取全部消息", result);
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("000000".equals(code)) {
                        HideMessageNum messageNum = new HideMessageNum();
                        messageNum.setHide(true);
                        EventBus.getDefault().post(messageNum);
                    } else if ("000101".equals(code)) {
                        MineNavigate.mine2Login(MessageNewActivity.this, false);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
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
}
