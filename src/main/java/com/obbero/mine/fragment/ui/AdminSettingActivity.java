/*
 * Shows the account's course administrators in a paged, pull-to-refresh XListView, and adds or
 * removes admins when CourseEvens events arrive on the EventBus. getData fetches a page at a
 * string offset. A refresh rebuilds the adapter from offset "0"; a load-more appends and advances
 * the offset by the page size. Pages shorter than 10 turn load-more off. "add" events call
 * addAdmin, while "delete" events open a confirmation dialog before deleteAdmin, and both update
 * the list on success. A failed list request hides the content behind an error view that refetches
 * from the start when tapped.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.live.CountUserCase;
import com.obbero.base.base.domain.usercase.live.CreateCourseManagerUserCase;
import com.obbero.base.base.domain.usercase.live.DelCourseManagerUserCase;
import com.obbero.base.base.domain.usercase.mine.AdnubListUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.AdminListAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.AdminListBean;
import com.obbero.mine.fragment.events.CourseEvens;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.mine.fragment.view.BuyCourseDialog;
import com.obbero.live.utils.widget.XListView;

import dagger.Lazy;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class AdminSettingActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    private ImageView iv_adminlist_back;
    private LinearLayout ll_btn_add;
    private XListView xlv_admin_list;
    private AdminListAdapter adapter;
    /**
     * Number of items loaded so far, kept as a string. It stays null until the first successful
     * refresh, which keeps onLoadMore from requesting a page.
     */
    private String offset;
    private TextView tv_empty;
    @Inject Lazy<AdnubListUserCase> adnubListUserCase;
    PreferencesUtil sp;
    private RelativeLayout activity_admin_setting;
    private FrameLayout fl_neterror;
    private RelativeLayout rl_all;
    /**
     * Becomes false while a load-more request is in flight, and is set back in that request's
     * onCompleted or onError.
     */
    private Boolean onLoadMoreFlag = true;
    /**
     * Blocks a second delayed refresh from being scheduled while one is pending.
     */
    private Boolean onRefreshFlag = true;
    private Handler mHandler;
    /**
     * Tapping the network-error view hides it and reloads from the first page.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fl_neterror.setVisibility(View.GONE);
            getData("0",true);

        }
    };
    @Inject Lazy<CreateCourseManagerUserCase> createCourseManagerUserCase;
    /**
     * True while an addAdmin request is pending, so repeated "add" events do not send duplicate
     * requests.
     */
    Boolean isLoad=false;
    @Inject Lazy<DelCourseManagerUserCase> delCourseManagerUserCase;
    BuyCourseDialog buyCourseDialog;
    @Inject Lazy<CountUserCase> countUserCaseLazy;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_admin_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDaggerInstance().inject(this);
        // Registration lets itemResule receive CourseEvens; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        sp=new PreferencesUtil(this);
        mHandler = new Handler();
        activity_admin_setting = (RelativeLayout) findViewById(R.id.activity_admin_setting);
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        fl_neterror.setOnClickListener(listener);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        iv_adminlist_back = (ImageView) findViewById(R.id.iv_adminlist_back);
        ll_btn_add = (LinearLayout) findViewById(R.id.ll_btn_add);
        xlv_admin_list = (XListView) findViewById(R.id.xlv_admin_list);
        iv_adminlist_back.setOnClickListener(this);
        ll_btn_add.setOnClickListener(this);
        // Both gestures start enabled; getData turns load-more off when a page is short or the
        // list is empty.
        xlv_admin_list.setPullLoadEnable(true);
        xlv_admin_list.setPullRefreshEnable(true);
        xlv_admin_list.setXListViewListener(this);
        getData("0",true);
    }

    @Override
    public void onClick(View v) {
        if (v==iv_adminlist_back){
            finish();
        }else if (v==ll_btn_add){
            Intent intent = new Intent(this, AddAdminActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Runs with EventBus's default thread mode, on the thread that posted the event. cuorseIds
     * carries the admin id and positiong the list position.
     */
    @Subscribe
    public void itemResule(final CourseEvens bean){
        if ("add".equals(bean.isNow)){
            // The count request is sent for every "add" event, even when isLoad stops the add
            // itself.
            shareCount("018001",null);
            if (!isLoad) {
                addAdmin(bean.cuorseIds,bean.positiong);
            }
        }else if ("delete".equals(bean.isNow)){
            // A new dialog is built for each delete. Its confirm button removes the admin named by
            // the event's id and position.
            buyCourseDialog=new BuyCourseDialog(this);
             buyCourseDialog.setListener(new BuyCourseDialog.BuyClickListener() {
                 @Override
                 public void cancelClick() {
                     buyCourseDialog.dismiss();
                 }

                 @Override
                 public void confirmClick() {
                     deleteAdmin(bean.cuorseIds,bean.positiong);
                 }
             });
             buyCourseDialog.show();
            // The admin's name is set as the dialog text after the dialog is shown.
            buyCourseDialog.setShowContent(bean.name);
        }

    }
    private void getData(String offset, final  Boolean istrue) {
        adnubListUserCase.get().fill(sp.gPrefStringValue("TOKEN"),offset).execute(new PerSubscriber<ResponseBody>(this){
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                fl_neterror.setVisibility(View.GONE);
                rl_all.setVisibility(View.VISIBLE);
                try {
                    String json = responseBody.string();
                    Log.e("管理员列表", json + "");
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    // Load-more is re-enabled on every reply, then switched off below if this page
                    // turns out to be the last.
                    xlv_admin_list.setPullLoadEnable(true);
                    xlv_admin_list.setFooterDividersEnabled(true);
                    if ("000000".equals(code)){
                        AdminListBean adminListBean = JsonUtilChain.json2Bean(json, AdminListBean.class);
                        List data = adminListBean.data;
                        //如果是刷新
                        if (istrue){
                            xlv_admin_list.setVisibility(View.VISIBLE);
                            tv_empty.setVisibility(View.GONE);
                            //获得数据集合的长度
                            AdminSettingActivity.this.offset = String.valueOf(data.size());
                            adapter = new AdminListAdapter(AdminSettingActivity.this, false);
                            adapter.addDataList(data);
                            xlv_admin_list.setAdapter(adapter);
                            //如果是加载更多
                        }else{
                            // Appending assumes an adapter already exists from an earlier
                            // successful refresh.
                            adapter.addDataList(data);
                            AdminSettingActivity.this.offset=String.valueOf(Integer.parseInt(AdminSettingActivity.this.offset)+data.size());
                        }
                        // A page of fewer than 10 items is treated as the last one.
                        if (data.size()<10){
                            xlv_admin_list.setPullLoadEnable(false);
                            xlv_admin_list.setFooterDividersEnabled(false);
                        }
                        //如果数据为空
                    }else if ("000110".equals(code)){
                        if (istrue){
                            xlv_admin_list.setPullLoadEnable(false);
                            xlv_admin_list.setFooterDividersEnabled(false);
                            xlv_admin_list.setVisibility(View.GONE);
                            tv_empty.setVisibility(View.VISIBLE);
                        }else{
                            ToastUitl.showShort("已经见底啦~_~");
                        }

                    }else if ("000101".equals(code)){
                        // "000101" sends the user to the login screen.
                        MineNavigate.mine2Login(AdminSettingActivity.this, false);
                    }else{
                        ToastUitl.showShort(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Only load-more calls own onLoadMoreFlag; refreshes use onRefreshFlag instead.
                if (!istrue) {
                    onLoadMoreFlag = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (!istrue) {
                    onLoadMoreFlag = true;
                }
                // Any failure, whether from a refresh or a load-more, hides the whole list behind
                // the error view.
                fl_neterror.setVisibility(View.VISIBLE);
                rl_all.setVisibility(View.GONE);
            }
        });

    }
    private void deleteAdmin(String manager_id, final int positiong) {
        // The dialog closes as soon as the user confirms, before the request is sent.
        buyCourseDialog.dismiss();
        Log.e("管理员id",manager_id);
        delCourseManagerUserCase.get().fill(sp.gPrefStringValue("TOKEN"),manager_id).execute(new PerSubscriber<ResponseBody>(this){
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String json = responseBody.string();
                    Log.e("删除管理员",json);
                    JSONObject jsonObject = new JSONObject(json);
                    if ("000000".equals(jsonObject.getString("code"))){
                        // Removes by the position carried in the event, which has to match the
                        // item's index in adapter.list.
                        adapter.list.remove(positiong);
                        adapter.notifyDataSetChanged();
                        // When the last item is removed, the list is fetched again so the "000110"
                        // reply shows the empty state.
                        if (adapter.list.size()==0){
                            getData("0",true);
                        }
                        ToastBox.makeText(AdminSettingActivity.this,"删除成功",2000).show();
                    }else{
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
                ToastUitl.showShort("网络已断开，请检查网络");
            }
        });
    }

    private void addAdmin(String manager_id, final int positiong) {
        // Set before the request and cleared in onNext, onCompleted and onError, so any outcome
        // unblocks later adds.
        isLoad=true;
        createCourseManagerUserCase.get().fill(sp.gPrefStringValue("TOKEN"),manager_id).execute(new PerSubscriber<ResponseBody>(this){
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                isLoad=false;
                try {
                    String json = responseBody.string();
                    Log.e("添加管理员",json);
                    JSONObject jsonObject = new JSONObject(json);
                    if ("000000".equals(jsonObject.getString("code"))){
                      // After an add, the whole list is fetched again from offset 0 instead of
                      // inserting the new admin locally.
                      getData("0",true);
                        ToastBox.makeText(AdminSettingActivity.this,"添加成功",2000).show();
                    }else{
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                isLoad=false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isLoad=false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // After a 1.5 s delay, fetches page 0 and stops the header. The indicator stops before the
        // asynchronous reply arrives.
        if (onRefreshFlag) {
            onRefreshFlag = false;
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    getData("0",true);
                    onRefreshFlag = true;
                    onLoad();
                }
            }, 1500);
        }
    }

    @Override
    public void onLoadMore() {
        if (onLoadMoreFlag && offset != null) {
            onLoadMoreFlag = false;
            // The request is asynchronous, so the footer stops before the response arrives; the
            // flag resets when the response completes or fails.
            getData(offset,false);
        }
        // Called even when the request is skipped, so the footer indicator never stays spinning.
        onLoad();

    }
    /**
     * 结束刷新和加载，更新刷新时间
     */
    private void onLoad() {
        // Both indicators are stopped, and the shown refresh time is the current local time
        // formatted as "yyyy-MM-dd HH:mm:ss".
        xlv_admin_list.stopRefresh();
        xlv_admin_list.stopLoadMore();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        xlv_admin_list.setRefreshTime(sdf.format(new Date()));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Sends a count request with the token, an event type code and an optional message. The reply
     * goes to a plain PerSubscriber, and any exception thrown while building or starting the
     * request is swallowed.
     */
    public void shareCount(String type,String type_msg){
        try {
            countUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN"),type,type_msg,null,null,null)
                    .execute(new PerSubscriber(this));
        }catch(Exception e){

        }
    }
}
