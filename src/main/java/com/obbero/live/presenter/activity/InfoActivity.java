/*
 * Course-introduction screen: it loads a course's details each time the activity starts, and it
 * handles the share, enter-live and edit actions that come in through InfoCommand. The view class
 * ViewInfo builds the three adapters through the getter methods, and the success callback then
 * clears and refills them from the parsed response. The last good response is kept in a field, and
 * both the fallback in onCompleted and startEdit read it. The courseId extra comes from
 * startActivity and is read in onCreate, and the token is read from preferences on each request.
 * onCreate must inject the use cases before onStart needs them.
 */
package com.obbero.live.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.obbero.base.base.domain.usercase.live.CourseInfoUserCase;
import com.obbero.base.base.domain.usercase.live.ShareAdressUserCase;
import com.obbero.base.base.event.EndSetting;
import com.obbero.core.bean.json.InfoCourseJsonBean;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.UiUtils;
import com.obbero.live.R;
import com.obbero.live.adapter.JieShaoPicAdapter;
import com.obbero.live.adapter.KejianPicAdapter;
import com.obbero.live.adapter.PingjiaAdapter;
import com.obbero.live.cmd.InfoCommand;
import com.obbero.live.presenter.base.LiveBaseActivity;
import com.obbero.live.ui.ViewInfo;
import com.obbero.live.ui.ui_interface.VuInfo;
import com.obbero.live.utils.StatusBarCompat;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 课程简介
 */
public class InfoActivity extends LiveBaseActivity<InfoCommand, VuInfo> implements InfoCommand {

    /**
     * Backing lists shared with the adapters built in the getters below, so the adapters' add and
     * clear calls work on these lists.
     */
    List<InfoCourseJsonBean.Pictur> kejianList = new ArrayList<>();
    List<InfoCourseJsonBean.Pingjian> pingjienList = new ArrayList<>();
    List<InfoCourseJsonBean.JieShao> jieShaoList = new ArrayList<>();
    /**
     * Resolved on the first get(), which onStart makes, so the use case is built only when a load
     * actually runs.
     */
    @Inject
    Lazy<CourseInfoUserCase> courseInfoUserCaseLazy;
    @Inject
    Lazy<ShareAdressUserCase> shareAdressUserCaseLazy;
    PreferencesUtil preferences;
    String courseId;
    KejianPicAdapter kejianPicAdapter;
    JieShaoPicAdapter jieShaoPicAdapter;
    PingjiaAdapter pingjiaAdapter;
    /**
     * Last response whose code was "000000". It stays null until one arrives and is not cleared
     * when a later load fails.
     */
    InfoCourseJsonBean infoCourseJsonBean;

    /**
     * Only courseId is put in the Intent, so the IsLiveRoom and isEditShow lookups below fall back
     * to their default of true.
     */
    public static void startActivity(Context context, String courseId) {
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences=new PreferencesUtil(this);
        StatusBarCompat.compat( this);
        // Injection has to finish before onStart calls courseInfoUserCaseLazy.get(); otherwise
        // that field is still null.
        getLiveActivityComponent().inject(this);
        courseId = getIntent().getStringExtra("courseId");

    }
    @Override
    protected void onStart() {
        super.onStart();
        // The load runs on every onStart, so coming back to the screen refetches the course and
        // rebuilds the lists. The adapter fields are set only by the get...Adapter methods, so
        // those must have run before a response arrives.
        courseInfoUserCaseLazy.get().fill(courseId,preferences.gPrefStringValue("TOKEN")).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                // If no good response has been stored, or the stored course has no photos, one
                // empty Pictur is added so the photo list is not empty. For example, an empty
                // coursePhoto list yields one blank item.
                if (infoCourseJsonBean==null)
                {kejianPicAdapter.add(new InfoCourseJsonBean.Pictur());}
                else if (infoCourseJsonBean.data.coursePhoto==null||infoCourseJsonBean.data.coursePhoto.size()==0){
                    kejianPicAdapter.add(new InfoCourseJsonBean.Pictur());
                }
            }

            // Errors are ignored, so a failed request leaves the screen as it was.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String infoCourser = responseBody.string();
                    Log.e("infoCourserResult",infoCourser);
                    // This local variable hides the field of the same name, which is why the
                    // assignment below goes through InfoActivity.this.
                    InfoCourseJsonBean infoCourseJsonBean = JsonUtilChain.json2Bean(infoCourser, InfoCourseJsonBean.class);
                    if (infoCourseJsonBean==null)return;
                    // A null parse or any code other than "000000" stops here, before the view or
                    // the adapters are changed, so the old lists stay on screen.
                    if (!"000000".equals(infoCourseJsonBean.code))return;
                    getVu().setData(infoCourseJsonBean);
                    InfoActivity.this.infoCourseJsonBean=infoCourseJsonBean;
                    // The photo, intro and comment adapters are emptied before refilling.
                    kejianPicAdapter.clear();
                    jieShaoPicAdapter.clear();
                    pingjiaAdapter.clear();
                    // Each list is refilled only when the response has entries. A null or empty
                    // list leaves its adapter empty after the clear above.
                    if (infoCourseJsonBean.data.coursePhoto!=null&&infoCourseJsonBean.data.coursePhoto.size()>0){

                        kejianPicAdapter.addAll(infoCourseJsonBean.data.coursePhoto);
                        kejianPicAdapter.notifyDataSetChanged();
                    }

                    if (infoCourseJsonBean.data.lastCommentList!=null&&infoCourseJsonBean.data.lastCommentList.size()>0){

                        pingjiaAdapter.addAll(infoCourseJsonBean.data.lastCommentList);
                        pingjiaAdapter.notifyDataSetChanged();
                    }
                    if (infoCourseJsonBean.data.courseImgList!=null&&infoCourseJsonBean.data.courseImgList.size()>0)
                    {

                        jieShaoPicAdapter.addAll(infoCourseJsonBean.data.courseImgList);
                        jieShaoPicAdapter.notifyDataSetChanged();
                    }
                    // Called after all three adapters are refilled, so the view updates once on
                    // the final data.
                    getVu().noti();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


    }
    @Override
    protected Class<? extends VuInfo> getVuClass() {
        return ViewInfo.class;
    }
    @Override
    public Boolean getIsLiveRoom() {
        // Falls back to true when the extra is missing, which is the case for every launch through
        // startActivity.
        return getIntent().getBooleanExtra("IsLiveRoom",true);
    }

    @Override
    public Boolean getIsEditShow() {
        return getIntent().getBooleanExtra("isEditShow",true);
    }

    @Override
    public void back() {
        finish();
    }



    @Override
    public PingjiaAdapter getPingjiaAdapter() {
        // Each call makes a new adapter over the same backing list and replaces the field, so
        // onNext always updates the adapter that was built last.
        pingjiaAdapter=new PingjiaAdapter(this, pingjienList, R.layout.item_pingjia);
        return pingjiaAdapter;
    }

    @Override
    public KejianPicAdapter getKejianpicAdapter() {
        kejianPicAdapter=new KejianPicAdapter(this, kejianList, R.layout.item_pic);
        return kejianPicAdapter;
    }

    @Override
    public JieShaoPicAdapter getJieShaopicAdapter() {
        jieShaoPicAdapter=new JieShaoPicAdapter(this, jieShaoList, R.layout.item_pic);
        return jieShaoPicAdapter;
    }



    @Override
    public void share() {
        // The courseId is read from the Intent again, not from the field, although both come from
        // the same extra.
        String courseId = getIntent().getStringExtra("courseId");
        preferences.gPrefStringValue("title" + courseId);
        preferences.gPrefStringValue("content" + courseId);
        preferences.gPrefStringValue("pic" + courseId);
        // Arguments are passed as token then courseId, the reverse of the order used for the
        // course-info request.
        shareAdressUserCaseLazy.get().fill(preferences.gPrefStringValue("TOKEN"),courseId).execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody shareAdress) {
                try {
                    String s = shareAdress.string();
                    Log.e("shareInfo",s);
                    JSONObject jobect = JSONObject.parseObject(s);
                    String code = jobect.getString("code");
                    // Only a "000000" code opens sharing. Any other code, or a parse failure,
                    // means nothing happens.
                    if ("000000".equals(code))
                    {
                        JSONObject data = jobect.getJSONObject("data");
                        String shareAddress = data.getString("shareAddress");
                        String shareTitle = data.getString("shareTitle");
                        String shareContent = data.getString("shareContent");
                        String inviCardArress = data.getString("inviCardArress");

                        // The title, content, card image and link are read from the response's
                        // data object and handed on as they are.
                        UiUtils.share(null,InfoActivity.this,shareTitle,shareContent,inviCardArress,shareAddress,getIntent().getStringExtra("courseId"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void enterLive() {
        // The activity finishes first and then posts EndSetting on the default EventBus, so
        // subscribers get the event as this screen closes.
        finish();
        EventBus.getDefault().post(new EndSetting());
    }

    @Override
    public void startEdit() {
        // Editing needs a successful load. Before one arrives, or if every load failed, a toast is
        // shown and nothing opens.
        if (infoCourseJsonBean==null)
        {
            Toast.makeText(this,"数据没有加载完毕或者加载失败，请稍后",Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> kejiainPicList = new ArrayList<>();
        ArrayList<String> jieShaoPicList = new ArrayList<>();
        // Only each picture's address is passed on. For example, two course photos with addresses
        // a and b give kejiainPicList [a, b], and a null or empty list gives an empty list.
        if (infoCourseJsonBean.data.coursePhoto!=null&&infoCourseJsonBean.data.coursePhoto.size()>0)
        {
            for (int i1=0;i1<infoCourseJsonBean.data.coursePhoto.size();i1++)
            {
                kejiainPicList.add(infoCourseJsonBean.data.coursePhoto.get(i1).address);
            }
        }
        if (infoCourseJsonBean.data.courseImgList!=null&&infoCourseJsonBean.data.courseImgList.size()>0)
        {
            for (int i1=0;i1<infoCourseJsonBean.data.courseImgList.size();i1++)
            {
                jieShaoPicList.add(infoCourseJsonBean.data.courseImgList.get(i1).address);
            }
        }
        InfoCourseJsonBean.Data data = infoCourseJsonBean.data;
        EditInfoActivity.startActivitys(this,getIntent().getStringExtra("courseId"),data.topic,data.stratTime,data.remark,kejiainPicList,jieShaoPicList,data.targetUsers,data.coverssAddress,data.isShowWare);
    }

    @Override
    protected InfoCommand getCommand() {
        // The activity itself implements InfoCommand, so the view's actions call the methods of
        // this class.
        return this;
    }


}
