/*
 * Shows the signed-in user's followed live rooms in a pull-to-refresh list, fetched page by page
 * with a token read from preferences. getData always reloads page 1 and resets paging, and
 * loadMore appends the page held in pageNum. Both stop offering more pages once a page comes back
 * with fewer than 20 rooms. Per-row follow buttons call attentionCourse or unAttentionCourse,
 * which change the matching rows in place and redraw the shared adapter. The list field is the
 * adapter's backing store, so each change to it is followed by notifyDataSetChanged.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.live.FollowRoomUserCase;
import com.obbero.base.base.domain.usercase.mine.AttentionRoomUserCase;
import com.obbero.base.base.domain.usercase.mine.CancleAttentionUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.MyAttentionLvAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.MyAttention;
import com.obbero.mine.fragment.bean.MyAttentionList;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.live.utils.widget.XListView;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MyAttentionActivity extends BaseActivity implements XListView.IXListViewListener {


    private XListView lv_myAttention;
    private ImageView iv_back;
    /**
     * Backing list shared with the adapter. It is only cleared, refilled or appended in place and
     * never reassigned, so the adapter keeps seeing every change.
     */
    private List<MyAttention> list = new ArrayList<MyAttention>();
    private FrameLayout fl_neterror;
    private MyAttentionLvAdapter adapter;
    private PreferencesUtil sp;
    private TextView iv_empty_message;
    //加载更多
    private int pageNum = 2;
    /**
     * False once a page of fewer than 20 rooms has arrived, meaning there are no further pages.
     * loadMore returns at once while it is false, and a successful getData sets it true again
     * before it checks the new page.
     */
    private boolean caLoadMore = true;
    /**
     * Blocks a second load-more request while one is in flight. onLoadMore clears it, and the
     * load-more callbacks set it back on error or on completion.
     */
    private boolean onLoadFlag = true;
    /**
     * Blocks overlapping pull-to-refresh gestures during the 1500 ms delay in onRefresh.
     */
    private Boolean onRefreshFlag = true;
    private TextView tv_reload;

    /**
     * Lazy handles filled by the members injector when onCreate calls inject, so each use case is
     * built only on its first get().
     */
    @Inject
    Lazy<AttentionRoomUserCase> attentionRoomUserCaseLazy;
    @Inject
    Lazy<CancleAttentionUserCase> cancleAttentionUserCaseLazy;
    @Inject
    Lazy<FollowRoomUserCase> followRoomUserCaseLazy;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before initView, because initView ends with getData, which reads
        // attentionRoomUserCaseLazy and sp.
        getDaggerInstance().inject(this);
        sp = new PreferencesUtil(this);
        initView();
    }

    private void initView() {
        fl_neterror = (FrameLayout) findViewById(R.id.fl_neterror);
        iv_empty_message = (TextView) findViewById(R.id.iv_empty_message);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        // The network error frame is clickable; the listener field hides it and retries getData.
        fl_neterror.setOnClickListener(listener);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        //返回
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        lv_myAttention = (XListView) findViewById(R.id.lv_myAttention);
        lv_myAttention.setXListViewListener(this);
        lv_myAttention.setPullRefreshEnable(true);
        // Load-more starts off and is switched on only after getData sees a full page of 20 rooms.
        lv_myAttention.setPullLoadEnable(false);
        lv_myAttention.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        adapter = new MyAttentionLvAdapter(this,list);
        lv_myAttention.setAdapter(adapter);
        lv_myAttention.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //启动我的直播间
                Intent intent = new Intent(MyAttentionActivity.this, MyLiveRoomActivity.class);
                // The click position is one higher than the index in list, so the first room
                // arrives as position 1 and maps to list.get(0).
                intent.putExtra("ROOM_ID", list.get(i - 1).getId());
                startActivity(intent);
            }
        });
        adapter.setListener(new MyAttentionLvAdapter.AttentionClickListener() {
            @Override
            public void attention(boolean isAttention, String roomId) {
                if (isAttention){
                    unAttentionCourse(roomId);
                } else {
                    attentionCourse(roomId);
                }
            }
        });
        getData();
    }


    /**
     * Loads page 1 with a page size of 20 and replaces the list with it. It runs at start, on
     * pull-to-refresh, on retry from the error frame, and when a follow change leaves the list
     * empty.
     */
    public void getData(){
        attentionRoomUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN"),"1","20").execute(new PerSubscriber<ResponseBody>(this){
            @Override
            public void onNext(ResponseBody t) {
                super.onNext(t);
                fl_neterror.setVisibility(View.GONE);
                lv_myAttention.setVisibility(View.VISIBLE);
                lv_myAttention.stopRefresh();
                try {
                    String result = t.string();
                    Log.e("MyAttentionRoom",result);
                    JSONObject jsonObject = new JSONObject(result);
                    MyAttentionList attentionList = JsonUtilChain.json2Bean(result,MyAttentionList.class);
                    //请求成功
                    if ("000000".equals(jsonObject.getString("code"))){
                        iv_empty_message.setVisibility(View.GONE);
                        caLoadMore  = true;
                        // A fresh page 1 resets paging, so the next load-more asks for page 2
                        // again.
                        pageNum=2;
                        // When the page has rows, they replace the old ones: for example, 20 rows
                        // keep load-more on and 7 rows turn it off. An empty page leaves the
                        // existing rows as they are and only turns load-more off.
                        if (attentionList.getData().size() >0){
                            list.clear();
                            list.addAll(attentionList.getData());
                            if (attentionList.getData().size() < 20){
                                caLoadMore = false;
                                lv_myAttention.setPullLoadEnable(false);
                            } else {
                                lv_myAttention.setPullLoadEnable(true);
                            }
                        } else {
                            //没有更多数据
                            lv_myAttention.setPullLoadEnable(false);
                        }
                        adapter.notifyDataSetChanged();
                    } else if ("000110".equals(jsonObject.getString("code"))){
                        //没有关注信息，显示空白页面
                        list.clear();
                        // Code 000110 means no followed rooms, so the list is emptied and replaced
                        // on screen by the empty-state text.
                        adapter.notifyDataSetChanged();
                        lv_myAttention.setVisibility(View.GONE);
                        iv_empty_message.setVisibility(View.VISIBLE);
                        Log.e("attentionEmpty","true");
                    }  else if ("000101".equals(jsonObject.getString("code"))){
                        //没登录
                        MineNavigate.mine2Login(MyAttentionActivity.this,false);
                    } else {
                        // Codes other than success, empty, or not logged in (000101, which opens
                        // login) are shown as the raw code in a toast.
                        ToastUitl.showShort(jsonObject.getString("code"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure, the refresh indicator is stopped and the list is replaced by the
                // clickable network error frame.
                lv_myAttention.stopRefresh();
                super.onError(e);
                fl_neterror.setVisibility(View.VISIBLE);
                lv_myAttention.setVisibility(View.GONE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                lv_myAttention.setStartLoad(true);
            }
        });
    }

    /**
     * 关注直播间
     * @param roomId 直播间id
     */
    public void attentionCourse(final String roomId){
        followRoomUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN"), roomId).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody t) {
                super.onNext(t);
                try {
                    String result = t.string();
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    Log.e("\u5173\u6ce8\u6210\u529f","" + result);
                    if ("000000".equals(code)){
                        //更新关注信息
                        for (int i = 0; i < list.size(); i++) {
                            MyAttention attention = list.get(i);
                            if (attention.getId().equals(roomId)){
                                attention.setAttention(true);
                                // count is stored as a decimal string, so it is parsed, raised by
                                // one and written back; for example, "12" becomes "13". A count
                                // that does not parse throws, the catch below takes it, and the
                                // success toast is skipped.
                                attention.setCount(String.valueOf(Integer.valueOf(attention.getCount()) + 1));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Only an empty list triggers a full reload; otherwise the local change
                        // stands.
                        if (list.size() == 0) {
                            getData();
                        }
                        ToastBox.makeText(MyAttentionActivity.this,"\u5173\u6ce8\u6210\u529f",2000).show();
                    } else if ("000101".equals(code)){
                        MineNavigate.mine2Login(MyAttentionActivity.this);
                    } else {
                        // Code 000101 sends the user to login, and any other failure code shows
                        // the server's message field.
                        ToastUitl.showShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Transport errors show a fixed toast here instead of the error frame that getData
                // uses.
                ToastUitl.showShort("\u7f51\u7edc\u5df2\u65ad\u5f00\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }
    /**
     * 取消关注
     * @param roomId 直播间id
     */
    private void unAttentionCourse(final String roomId){
        cancleAttentionUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN"),roomId).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody t) {
                super.onNext(t);
                try {
                    String result = t.string();
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if ("000000".equals(code)){
                        //更新关注信息
                        for (int i = 0; i < list.size(); i++) {
                            MyAttention attention = list.get(i);
                            if (attention.getId().equals(roomId)){
                                attention.setAttention(false);
                                // The stored count string is lowered by one, so "13" becomes "12".
                                // A non-numeric count ends in the catch below.
                                attention.setCount(String.valueOf(Integer.valueOf(attention.getCount()) - 1));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        if (list.size() == 0) {
                            getData();
                        }
                        ToastBox.makeText(MyAttentionActivity.this,"\u53d6\u6d88\u5173\u6ce8\u6210\u529f",2000).show();
                    } else if ("000101".equals(code)){
                        //未登录
                        MineNavigate.mine2Login(MyAttentionActivity.this);
                    } else {
                        ToastUitl.showShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUitl.showShort("\u7f51\u7edc\u5df2\u65ad\u5f00\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }


    /**
     * onload加载更多
     */
    public void loadMore(){
        // No request is sent on this path, so no callback runs to set onLoadFlag back to true.
        if (!caLoadMore) {
            return;
        }
        // Requests the page in pageNum with the same page size of 20 that getData uses.
        attentionRoomUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN"),pageNum + "","20")
                .execute(new PerSubscriber<ResponseBody>(this){
                    @Override
                    public void onNext(ResponseBody t) {
                        super.onNext(t);
                        lv_myAttention.stopLoadMore();
                        try {
                            String result = t.string();
                            // This local list shadows the field, so the field is reached below as
                            // MyAttentionActivity.this.list.
                            MyAttentionList list = JsonUtilChain.json2Bean(result,MyAttentionList.class);
                            //加载成功
                            if ("000000".equals(list.getCode())){
                                if (list.getData().size()>0){
                                    // pageNum advances only on a non-empty page, so an empty
                                    // success page leaves it unchanged; after pages 1 and 2 have
                                    // loaded, pageNum is 3.
                                    pageNum += 1;
                                    MyAttentionActivity.this.list.addAll(list.getData());
                                    adapter.notifyDataSetChanged();
                                    // A page of under 20 rooms is the last one, so load-more stays
                                    // off until getData resets it.
                                    if (list.getData().size() < 20) {
                                        caLoadMore = false;
                                        lv_myAttention.setPullLoadEnable(false);
                                    }
                                }
                            } else if ("000101".equals(list.getCode())) {
                                //没登录
                                MineNavigate.mine2Login(MyAttentionActivity.this);
                            } else {
                                ToastUitl.showShort(list.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        lv_myAttention.stopLoadMore();
                        // Both error and completion re-enable onLoadMore, so a failed page can be
                        // retried by pulling again with the same pageNum.
                        onLoadFlag = true;
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        onLoadFlag = true;
                        lv_myAttention.setStartLoad(true);
                    }
                });
    }


    @Override
    public void onRefresh() {
        // The refresh runs 1500 ms after the gesture, through a Handler on the current thread's
        // looper. getData is started and the refresh indicator is stopped at once, before the
        // response arrives.
        if( onRefreshFlag ) {
            onRefreshFlag = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData();
                    lv_myAttention.stopRefresh();
                    onRefreshFlag = true;
                }
            }, 1500);
        }

    }

    @Override
    public void onLoadMore() {
        if( onLoadFlag ) {
            onLoadFlag = false;
            loadMore();
        }
    }

    /**
     * Retry handler for the error frame: it hides the frame and reloads page 1, and if that fails,
     * onError shows the frame again.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            fl_neterror.setVisibility(View.GONE);
            getData();
        }
    };
}
