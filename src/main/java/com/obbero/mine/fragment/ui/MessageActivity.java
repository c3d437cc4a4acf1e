/*
 * Shows the messages of one type, with the type code and title taken from the launching intent, as
 * a paged pull-to-refresh list with an edit mode for selecting and deleting entries. Each page
 * request goes through getNewAppMsgTypeInfo, whose callback fills the shared list, updates the
 * pageNumber offset and switches between the list, an empty view and a network-error overlay. The
 * click listener, the EventBus handlers and the delete callback all read and change that same list
 * and the checked flag on each item. Dagger injection and EventBus registration happen in onCreate
 * before initView starts the first fetch, and onDestroy unregisters from EventBus. Leaving the
 * screen asks the server to mark this type as read, except when the type is 103.
 */
package com.obbero.mine.fragment.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.NoCleanMsgUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineMessageListUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineMsgDeetailUserCase;
import com.obbero.base.base.domain.usercase.mine.NoMineMsgDelUserCase;
import com.obbero.base.base.domain.usercase.mine.ReadMsgUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.bean.BaseListWrapperBean;
import com.obbero.core.bean.BaseResult;
import com.obbero.core.bean.EventBusMessageBean;
import com.obbero.core.bean.MessageDataBean;
import com.obbero.core.dialog.GeneralDialog;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.MessageListAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.events.MessageEvens;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.live.utils.widget.XListView;
import com.lzy.imagepicker.util.statusbar.ImmersionBar;

import dagger.Lazy;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives pull-to-refresh and load-more callbacks from the XListView through IXListViewListener,
 * and receives selection, delete and read events through the EventBus.
 */
public class MessageActivity extends BaseActivity implements XListView.IXListViewListener{
    @Inject
    Lazy<NoCleanMsgUserCase> noCleanMsgUserCase;
    @Inject
    Lazy<NoMineMessageListUserCase> noMineMessageListUserCaseLazy;
    @Inject
    Lazy<NoMineMsgDeetailUserCase> noMineMsgDeetailUserCaseLazy;
    @Inject
    Lazy<NoMineMsgDelUserCase> noMineMsgDelUserCase;
    @Inject
    Lazy<ReadMsgUserCase> readMsgUserCase;
    private ImageView iv_message_back;
    private ImageView iv_selectAll;
    private TextView tv_clean_icon,tv_message_title,tv_selectAll,tv_delete,iv_empty_message;
    private XListView lv_message_record;
    private LinearLayout ll_all, ll_messagetongzhi_all;
    private RelativeLayout rl_select;
    private MessageListAdapter adapter,chainMessageListAdapter;
    private PreferencesUtil sp;
    /**
     * True while the list is in selection mode. Pull refresh and pull load are turned off for that
     * time, so the list cannot change while items are being checked.
     */
    private boolean isEdit;
    private FrameLayout fl_neterror;
    private String title;
    /**
     * Message type code read from the intent and sent as a string to the list, read-marking and
     * delete flows. 103 hides the edit button, skips the delete dialog and skips read-marking on
     * exit.
     */
    private int type;
    /**
     * Offset sent to the server as the "number" argument. A refresh and each load more set it to
     * the list size.
     */
    private int pageNumber = 0;
    /**
     * Guards that stop a new refresh or load-more from starting while one is in progress.
     */
    private Boolean onRefreshFlag = true, onLoadMoreFlag = true;
    private Handler mHandler;
    private LoadingNewDialog loading;
    /**
     * The single backing list shared by the network callbacks, the click listener and the EventBus
     * handlers. Each item's checked flag marks it for deletion.
     */
    private List<MessageDataBean> list = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).statusBarColor(R.color.white).init();//沉浸式状态栏
        // Must run before any injected Lazy field is touched. It also comes before EventBus
        // registration and initView, so events and the first fetch find the fields ready.
        getDaggerInstance().inject(this);
        EventBus.getDefault().register(this);
        initView();
    }
    private void initView(){
        mHandler = new Handler();
        // Defaults to 0 when the extra is missing.
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        sp = new PreferencesUtil(this);
        fl_neterror = findViewById(R.id.fl_neterror);
        ll_all = findViewById(R.id.ll_all);
        rl_select = findViewById(R.id.rl_select);
        iv_selectAll = findViewById(R.id.iv_selectAll);
        tv_selectAll =  findViewById(R.id.tv_selectAll);
        tv_delete =  findViewById(R.id.tv_delete);
        tv_clean_icon =  findViewById(R.id.tv_clean_icon);
        tv_message_title =  findViewById(R.id.tv_message_title);
        ll_messagetongzhi_all =  findViewById(R.id.ll_messagetongzhi_all);
        iv_message_back =  findViewById(R.id.iv_message_back);
        lv_message_record =  findViewById(R.id.lv_message_record);
        iv_empty_message =  findViewById(R.id.iv_empty_message);
        // Falls back to the built-in heading when the extra is null or empty.
        tv_message_title.setText(TextUtils.isEmpty(title)?"系统消息":title);
        lv_message_record.setXListViewListener(this);
        lv_message_record.setPullRefreshEnable(true);
        lv_message_record.setPullLoadEnable(true);
        fl_neterror.setOnClickListener(listener);
        iv_selectAll.setOnClickListener(listener);
        tv_selectAll.setOnClickListener(listener);
        tv_delete.setOnClickListener(listener);
        tv_clean_icon.setOnClickListener(listener);
        iv_message_back.setOnClickListener(listener);
        if(103==type){
            tv_clean_icon.setVisibility(View.GONE);
        }else{
            tv_clean_icon.setVisibility(View.VISIBLE);
        }
        //消息列表
        adapter = new MessageListAdapter(this);
        lv_message_record.setAdapter(adapter);

        // The dialog stays up until a list callback dismisses it. onDestroy nulls it, so each
        // callback checks for null first.
        loading = new LoadingNewDialog(this);
        if (null != loading ) {
            loading.show();
        }
        // The first load always asks for offset "0" in refresh mode, so the list is replaced
        // rather than appended.
        getNewAppMsgTypeInfo("0",true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(type!=103){
            // The read-marking request is sent after super.onBackPressed(). Its callback only
            // reacts to a non-matching code, either by going to login or by showing a toast.
            readMsg(""+type);
        }
    }

    /**
     * 获取消息列表
     */
    private void getNewAppMsgTypeInfo(String number, boolean refresh){
        // Arguments after the observer are the type, the offset passed in as number, and a page
        // size of "20".
        RetrofitUtils.getInstance().getNewAppMsgTypeList(new BaseObserver<BaseListWrapperBean<MessageDataBean>>() {    //在处理回调的时候，通过子类摄取到外部的传参！！！
            @Override
            protected void doOnError(String errorMsg) {
                super.doOnError(errorMsg);
                if (null != loading ) {
                    loading.dismiss();
                }
                // Only this exact server message counts as the end of the data. On a refresh it
                // shows the empty view; on a load-more it only turns off the footer. Any other
                // error shows the retry overlay and hides the main content.
                if(TextUtils.equals("没有更多数据",errorMsg)){
                    if(refresh){
                        fl_neterror.setVisibility(View.GONE);
                        lv_message_record.setVisibility(View.GONE);
                        iv_empty_message.setVisibility(View.VISIBLE);
                    }else {
                        lv_message_record.setPullLoadEnable(false);
                        lv_message_record.setFooterDividersEnabled(false);
                    }
                }else {
                    fl_neterror.setVisibility(View.VISIBLE);
                    ll_all.setVisibility(View.GONE);
                }
            }

            @Override
            protected void doOnNext(BaseListWrapperBean<MessageDataBean> bean) {
                super.doOnNext(bean);
                if (TextUtils.equals(bean.code, "000000")) {
                    if(bean.getList()!=null){
                        // On refresh the old items are cleared first; on load-more the new page is
                        // appended to what is already there.
                        if (list == null) list = new ArrayList<>();
                        if(refresh) list.clear();
                        list.addAll(bean.getList());
                        if (null != loading ) {
                            loading.dismiss();
                        }
                        fl_neterror.setVisibility(View.GONE);
                        ll_all.setVisibility(View.VISIBLE);
                        if(refresh){
                            if(list.size()>0){
                                lv_message_record.setVisibility(View.VISIBLE);
                                iv_empty_message.setVisibility(View.GONE);
                                adapter.addDataList(list);
                                // The next offset is the count of items held so far. For example,
                                // a first page of 20 items sets pageNumber to 20, so the next
                                // load-more sends "20".
                                pageNumber = list.size();
                                // The cut-off of 10 is checked against the total list size, not
                                // the page size of 20. A first page of 7 items turns off load-more
                                // at once.
                                if (list.size() < 10) {
                                    lv_message_record.setPullLoadEnable(false);
                                    lv_message_record.setFooterDividersEnabled(false);
                                }else{
                                    lv_message_record.setPullLoadEnable(true);
                                }
                            }else {
                                lv_message_record.setPullLoadEnable(false);
                                lv_message_record.setFooterDividersEnabled(false);
                                lv_message_record.setVisibility(View.GONE);
                                iv_empty_message.setVisibility(View.VISIBLE);
                            }
                        }else {
                            // list.size() here counts all items gathered so far, so the else
                            // branch runs only when the list is still empty after appending.
                            if (list.size() != 0) {
                                pageNumber = list.size();
                                adapter.addDataList(list);
                            }else {
                                lv_message_record.setPullLoadEnable(false);
                                ToastUitl.showShort("已经见底啦~_~");
                            }
                        }
                        // Repeats the empty-list check for both refresh and load-more paths after
                        // the branches above.
                        if(list.size()==0&&!refresh){
                            lv_message_record.setPullLoadEnable(false);
                            ToastUitl.showShort("已经见底啦~_~");
                        }
                        // Applied after either path, so any total below 10 items leaves load-more
                        // turned off, even if a branch above turned it on.
                        if (list.size() < 10) {
                            lv_message_record.setPullLoadEnable(false);
                            lv_message_record.setFooterDividersEnabled(false);
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                        // A response with no list field shows the empty view without touching the
                        // list or the offset.
                        lv_message_record.setVisibility(View.GONE);
                        iv_empty_message.setVisibility(View.VISIBLE);
                    }
                } else if(TextUtils.equals(bean.code, "000101")) {
                    // Response code 000101 sends the user to the login screen. The delete, clear
                    // and read callbacks handle this code the same way.
                    MineNavigate.mine2Login(MessageActivity.this, false);
                } else {
                    ToastUitl.showShort(bean.message);
                }
            }
        },""+type+"",number,"20");
    }

    @Override
    public void onRefresh() {
        if (onRefreshFlag) {
            onRefreshFlag = false;
            // The fetch starts after a 1.5 s delay. onLoad then closes the header right away
            // instead of waiting for the asynchronous response, and the flag is reset in the same
            // run.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getNewAppMsgTypeInfo("0",true);
                    onRefreshFlag = true;
                    onLoad();
                }
            }, 1500);
        }
    }
    @Override
    public void onLoadMore() {
        if (onLoadMoreFlag) {
            onLoadMoreFlag = false;
            // The request is asynchronous, so the flag is reset and the footer closed as soon as
            // the call is issued, before any data arrives.
            getNewAppMsgTypeInfo(pageNumber+"",false);
            onLoadMoreFlag = true;
            onLoad();
        }
    }
    /**
     * Stops both the header and footer animations and stamps the header with the current local
     * time, for example "2024-01-31 09:05:00".
     */
    private void onLoad() {
        lv_message_record.stopRefresh();
        lv_message_record.stopLoadMore();
        final SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        final String date = formatter.format(new Date());
        lv_message_record.setRefreshTime(date);
    }

    /**
     * One shared listener picks the action by comparing the clicked view to the stored view
     * references.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == fl_neterror) {
                fl_neterror.setVisibility(View.GONE);
                // Retrying from the error overlay reloads from offset 0 in refresh mode.
                getNewAppMsgTypeInfo("0",true);
            }else if (v == tv_clean_icon) {
                if (NetworkUtil.isNetworkConnect(mContext)) {
                    // Edit mode can only be toggled while there is network access and the list has
                    // items. Leaving edit mode clears every checked flag so no stale selection is
                    // carried into a later delete.
                    if (list != null && list.size() != 0) {
                        if (isEdit) {
                            isEdit = false;
                            adapter.isEdit(false);
                            rl_select.setVisibility(View.GONE);
                            lv_message_record.setPullLoadEnable(true);
                            lv_message_record.setPullRefreshEnable(true);
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setChecked(false);
                            }
                            tv_clean_icon.setText("编辑");
                        } else {
                            isEdit = true;
                            adapter.isEdit(true);
                            rl_select.setVisibility(View.VISIBLE);
                            lv_message_record.setPullLoadEnable(false);
                            lv_message_record.setPullRefreshEnable(false);
                            iv_selectAll.setBackgroundResource(R.mipmap.icon_msg_noselect);
                            tv_clean_icon.setText("取消");
                        }
                    }
                } else {
                    ToastUitl.showShort("网络已断开，请检查网络");
                }
            } else if (v == iv_message_back) {
                if(type!=103){
                    readMsg(""+type);
                }
                finish();
            }else if (v == tv_selectAll || v == iv_selectAll) {
                // allSelect stays true only when every item is checked; an empty list also counts
                // as all-selected. The next loop then flips the whole list. For example, with 2 of
                // 3 items checked, all 3 become checked, the select-all icon turns on and the
                // delete text takes the main colour.
                boolean allSelect = true;
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isChecked()){
                        allSelect = false;
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    if(allSelect){
                        list.get(i).setChecked(false);
                    }else {
                        list.get(i).setChecked(true);
                    }
                }
                if (allSelect) {
                    iv_selectAll.setBackgroundResource(R.mipmap.icon_msg_noselect);
                    tv_delete.setTextColor(mContext.getResources().getColor(R.color.text_color_333));
                } else {
                    iv_selectAll.setBackgroundResource(R.mipmap.icon_msg_select);
                    tv_delete.setTextColor(mContext.getResources().getColor(R.color.main_color));
                }
                adapter.notifyDataSetChanged();
            }
            else if (v == tv_delete) {
                // Joins the ids of checked items with commas and then trims the final comma. For
                // example, ids 5 and 9 give "5,9," and then "5,9". No request is sent when nothing
                // is checked.
                StringBuffer idsStr = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isChecked()) {
                        idsStr.append(list.get(i).getId());
                        idsStr.append(",");
                    }
                }
                String ids = idsStr.toString();
                if(!TextUtils.isEmpty(ids)){
                    ids = ids.substring(0, ids.length() - 1);
                    iv_selectAll.setBackgroundResource(R.mipmap.icon_msg_noselect);
                    deleteMessage(ids);
                }

            }
        }
    };

    @Subscribe
    public void onCheckedChange(EventBusMessageBean bean) {//选择消息改变
        boolean allSelect = true;
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isChecked()){
                allSelect = false;
            }
        }
        if (allSelect) {
            iv_selectAll.setBackgroundResource(R.mipmap.icon_msg_select);
        } else {
            iv_selectAll.setBackgroundResource(R.mipmap.icon_msg_noselect);
        }
        boolean isSelectDel = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                isSelectDel = true;
                break;
            }
        }
        if (isSelectDel) {
            tv_delete.setTextColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            tv_delete.setTextColor(mContext.getResources().getColor(R.color.text_color_333));
        }
    }

    @Subscribe
    public void onDelMessageEvent(MessageEvens bean) {//删除消息EventBus事件
        if(103!=type){
            // Confirmation is skipped entirely for type 103.
            new GeneralDialog(mContext, "您确定要删除这条记录吗？", new GeneralDialog.GeneralListener() {
                @Override
                public void confirm() {
                    // The item is marked checked because deleteMessage's success path removes
                    // items by their checked flag, not by id. bean.positiong must be a valid index
                    // into list.
                    list.get(bean.positiong).setChecked(true);
                    deleteMessage(bean.id);
                }
            }).show();
        }
    }

    /**
     * 已读消息--EventBus
     */
    @Subscribe
    public void redMsg(String msgId) {
        redMsgReq(msgId);
    }
    private void redMsgReq(String msgId){
        Log.e("读取单条消息","======="+msgId);
        // The token is read from preferences under "TOKEN" on each call. The response body is read
        // and parsed here only for logging.
        noMineMsgDeetailUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN"),msgId).execute(new PerSubscriber<ResponseBody>(this){
            @Override
            public void onNext(ResponseBody mEntity) {
                super.onNext(mEntity);
                try {
                    String str = mEntity.string();
                    Log.e("读取单条消息",str);
                    JSONObject json = new JSONObject(str);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {super.onError(e);}
            @Override
            public void onCompleted() {super.onCompleted();}
        });
    }
    /**
     * msgId may be one id or a comma-joined list built by the delete button.
     */
    private void deleteMessage(String msgId) {
        RetrofitUtils.getInstance().postDeleteAppMsgByIds(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnError(String errorMsg) {
                super.doOnError(errorMsg);
            }

            @Override
            protected void doOnNext(BaseResult bean) {
                super.doOnNext(bean);
                if (TextUtils.equals(bean.code, "000000")) {
                    // Walks backwards so that removing index i does not shift the items not yet
                    // visited.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).isChecked()) {
                            list.remove(i);
                        }
                    }
                    // When nothing is left, edit mode is reset and the first page is fetched again
                    // from offset 0. Otherwise edit mode is closed and the remaining checks are
                    // cleared.
                    if(list.size()==0){
                        rl_select.setVisibility(View.GONE);
                        tv_clean_icon.setText("编辑");
                        isEdit = false;
                        adapter.isEdit(false);
                        lv_message_record.setPullLoadEnable(true);
                        lv_message_record.setPullRefreshEnable(true);
                        getNewAppMsgTypeInfo("0",true);
                    }else {
                        isEdit = false;
                        adapter.isEdit(false);
                        rl_select.setVisibility(View.GONE);
                        lv_message_record.setPullLoadEnable(true);
                        lv_message_record.setPullRefreshEnable(true);
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setChecked(false);
                        }
                        tv_clean_icon.setText("编辑");
                    }
                    ToastBox.makeText(MessageActivity.this, "删除成功", 2000).show();
                } else if(TextUtils.equals(bean.code, "000101")) {
                    MineNavigate.mine2Login(MessageActivity.this, false);
                } else {
                    ToastUitl.showShort(bean.message);
                }
            }
        },msgId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the status-bar helper here and unregistering from EventBus stops events
        // reaching this activity once it is destroyed.
        ImmersionBar.with(this).destroy(); //必须调用该方法
        loading = null;
        EventBus.getDefault().unregister(this);
    }


    /**
     * 清空消息列表
     */
    private void cleanMsgList(){
        // Unlike the list flow, this parses the raw JSON body and reads "code" and "message" by
        // hand.
        noCleanMsgUserCase.get().fill(sp.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this){
            @Override
            public void onNext(ResponseBody mEntity) {
                super.onNext(mEntity);
                try {
                    String str = mEntity.string();
                    Log.e("清空消息列表",str);
                    JSONObject json = new JSONObject(str);
                    String code = json.getString("code");
                    if("000000".equals(code)){
                        // Clears the adapter's own data list in place, then shows the empty view
                        // and turns off load-more.
                        adapter.getDatas().removeAll(adapter.getDatas());
                        lv_message_record.setPullLoadEnable(false);
                        adapter.notifyDataSetChanged();
                        lv_message_record.setPullLoadEnable(false);
                        lv_message_record.setFooterDividersEnabled(false);
                        lv_message_record.setVisibility(View.GONE);
                        iv_empty_message.setVisibility(View.VISIBLE);
                        ToastBox.makeText(MessageActivity.this, "清空成功", 2000).show();
                    } else if("000101".equals(code)){
                        MineNavigate.mine2Login(MessageActivity.this, false);
                    }else {
                        ToastUitl.showShort(json.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {super.onError(e);}
            @Override
            public void onCompleted() {super.onCompleted();}
        });
    }
    /**
     * 按消息类型标记为已读
     */
    private void readMsg(String msgType){
        RetrofitUtils.getInstance().updateStatusByMsgType(new BaseObserver<BaseResult>() {
            @Override
            protected void doOnError(String errorMsg) {
                super.doOnError(errorMsg);
            }

            @Override
            protected void doOnNext(BaseResult bean) {
                super.doOnNext(bean);
                // A 000000 response needs no further work; only the other codes are handled.
                if (TextUtils.equals(bean.code, "000000")) {
                } else if(TextUtils.equals(bean.code, "000101")) {
                    MineNavigate.mine2Login(MessageActivity.this, false);
                } else {
                    ToastUitl.showShort(bean.message);
                }
            }
        },msgType);
    }
}
