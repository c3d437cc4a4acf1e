/*
 * Hosts two creation screens, one for a single course and one for a course series, as fragments in
 * a single container, and switches between them from two tabs. The fragments call back into this
 * activity: setIsPic chooses which fragment receives an uploaded image URL, isCourseFragment
 * chooses which one gets a title posted on the EventBus, and startIntent or startIntent2 open the
 * image picker. Picked images return through onActivityResult, are JPEG-encoded and posted to the
 * upload endpoint, and the returned URL goes to the fragment chosen by isPic. The activity listens
 * on the default EventBus from onCreate until onDestroy, and a posted true closes it.
 */
package com.obbero.mine.fragment.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.obbero.core.Constant;
import com.obbero.core.dialog.LoadingNewDialog;
import com.obbero.core.utils.FileUtils;
import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.WindowUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.fragment.CreateCourseFragment;
import com.obbero.mine.fragment.fragment.CreateSeriesFragment;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateCourseFragmentActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout activity_create_course_fragment;
    private ImageView iv_createfragment_back;
    private FrameLayout fl_createfmt_room;
    private RelativeLayout rl_createfmt_course;
    private RelativeLayout rl_createfmt_series;
    private TextView tv_createfmt_course;
    private TextView tv_createfmt_series;
    private View v_course_1;
    private View v_course_2;
    private FragmentManager manager;
    private FragmentTransaction tran;
    private FragmentTransaction tran1;
    private CreateCourseFragment createCourseFragment;
    private CreateSeriesFragment createSeriesFragment;
    /**
     * Set through isCourseFragment(Boolean); false sends EventBus titles to the course fragment
     * and true sends them to the series fragment.
     */
    Boolean isCourseFragment = false;

    /**
     * Both startIntent variants use this code, so their results are handled alike.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Only checked for back results, where the preview list is read.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    private PreferencesUtil sp;
    private ArrayList<String> jianjie;
    /**
     * Replaced on every picker result; it holds the most recent list only.
     */
    ArrayList<ImageItem> images = null;//选中返回的list
    /**
     * "head" sends the upload URL to the course fragment's setUrl and "fengmian" to the series
     * fragment's setSeriesHead; any other value, including null before setIsPic runs, drops the
     * URL. It is read when the response arrives, not when the upload starts.
     */
    private String isPic;//标记传动的是哪一个页面
    private String fileName;
    private Bitmap bitmap;
    private Uri imageUri;
    private LoadingNewDialog loading;
    private File tempFile;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_create_course_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; finishThis and setTitlename only receive events
        // while registered.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        loading = new LoadingNewDialog(this);
        // The dialog cannot be dismissed by tapping outside, so it stays until an Upload path
        // dismisses it.
        loading.setCanceledOnTouchOutside(false);

        sp = new PreferencesUtil(this);
        manager = getSupportFragmentManager();
        if (jianjie == null) {
            jianjie = new ArrayList<>();
        }
        activity_create_course_fragment = findViewById(R.id.activity_create_course_fragment);
        iv_createfragment_back = findViewById(R.id.iv_createfragment_back);
        fl_createfmt_room = findViewById(R.id.fl_createfmt_room);
        rl_createfmt_course = findViewById(R.id.rl_createfmt_course);
        rl_createfmt_series = findViewById(R.id.rl_createfmt_series);
        tv_createfmt_course = findViewById(R.id.tv_createfmt_course);
        tv_createfmt_series = findViewById(R.id.tv_createfmt_series);
        v_course_1 = findViewById(R.id.v_course_1);
        v_course_2 = findViewById(R.id.v_course_2);

        iv_createfragment_back.setOnClickListener(this);
        rl_createfmt_course.setOnClickListener(this);
        rl_createfmt_series.setOnClickListener(this);

        // A stored USER_TYPE of "0" opens BindPhoneActivity and finishes this screen; finish()
        // only schedules closing, so the course fragment below is still added.
        if ("0".equals(sp.gPrefStringValue("USER_TYPE"))) {
            ToastUitl.showShort("请先创建直播间");
            startActivity(new Intent(this, BindPhoneActivity.class));
            finish();
        }

        // Starts on the course screen, index 0, which matches the default isCourseFragment value
        // of false.
        showFragment(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_createfragment_back) {
            finish();
        } else if (id == R.id.rl_createfmt_course) {//课程
            changeTebView(0);
        } else if (id == R.id.rl_createfmt_series) {//课程系列
            changeTebView(1);
        }
    }

    /**
     * 切换标签的选中样式并显示对应的fragment
     *
     * @param index 0 课程，1 课程系列
     */
    private void changeTebView(int index) {
        // The chosen tab gets the highlight text color and a visible underline view while the
        // other reverts to the neutral color and an invisible underline, which keeps its space;
        // any index other than 0 or 1 does nothing.
        switch (index) {
            case 0:
                tv_createfmt_course.setTextColor(Color.parseColor("#d53c3e"));
                tv_createfmt_series.setTextColor(Color.parseColor("#333333"));
                v_course_1.setVisibility(View.VISIBLE);
                v_course_2.setVisibility(View.INVISIBLE);
                showFragment(0);

                break;
            case 1:
                tv_createfmt_series.setTextColor(Color.parseColor("#d53c3e"));
                tv_createfmt_course.setTextColor(Color.parseColor("#333333"));
                v_course_1.setVisibility(View.INVISIBLE);
                v_course_2.setVisibility(View.VISIBLE);
                showFragment(1);
                break;

        }
    }

    /**
     * 切换fragment
     *
     * @param index 0 课程，1 课程系列
     */
    public void showFragment(int index) {
        // Two transactions are used: hide() commits the first after hiding every existing
        // fragment, then the second shows or adds the requested one. Each fragment is created once
        // and then only hidden or shown, so its input survives tab switches. Example: the first
        // switch to index 1 hides the course fragment and adds a new series fragment to
        // fl_createfmt_room. Any other index commits an empty second transaction and leaves both
        // hidden.
        tran = manager.beginTransaction();
        hide(tran);
        tran1 = manager.beginTransaction();
        switch (index) {
            case 0:

                if (createCourseFragment != null) {
                    tran1.show(createCourseFragment);
                } else {
                    createCourseFragment = new CreateCourseFragment();
                    tran1.add(R.id.fl_createfmt_room, createCourseFragment);
                }
                break;
            case 1:
                if (createSeriesFragment != null) {
                    tran1.show(createSeriesFragment);
                } else {
                    createSeriesFragment = new CreateSeriesFragment();
                    tran1.add(R.id.fl_createfmt_room, createSeriesFragment);
                }
                break;
        }
        tran1.commit();
    }

    /**
     * Null checks skip fragments not created yet; this method commits the transaction itself, so
     * callers must not commit it again.
     */
    private void hide(FragmentTransaction transaction) {
        if (createCourseFragment != null) {
            transaction.hide(createCourseFragment);
        }
        if (createSeriesFragment != null) {
            transaction.hide(createSeriesFragment);
        }
        transaction.commit();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked result is handled whatever the request code, so both startIntent variants land
        // here. Every selected image is decoded and uploaded separately. decodeFile gives null for
        // an unreadable file, and Upload reports that with a toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            Log.e("上传封面", "-----");
            if (data != null) {
                // The picker returns its selection under "extra_result_items"; a missing extra
                // leaves images null and nothing is uploaded.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        Log.e("文件名字", "" + images.get(i).path);
                        Bitmap bitmap = BitmapFactory.decodeFile(images.get(i).path);
                        // Each image gets a fresh name from createFileName and its own request, so
                        // several images mean several callbacks, and the chosen fragment keeps the
                        // URL from whichever response is handled last.
                        Upload(bitmap, StringUtils2.createFileName());
                    }
                }
            }

        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // The list is only read when a back result comes from a preview request, and is then
            // stored but otherwise only logged.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    Log.e("预览", "========");
                }
            }
        }
    }

    /**
     * 关闭当前页面
     *
     * @param flag
     */
    @Subscribe
    public void finishThis(Boolean flag) {
        // Receives every Boolean posted on the default EventBus; only true closes the activity.
        if (flag) {
            finish();
        }
    }

    /**
     * 根据标签标记来针对性，设置标题
     *
     * @param msg
     */
    @Subscribe
    public void setTitlename(String msg) {
        // Receives every String posted on the default EventBus and routes it by isCourseFragment:
        // false goes to the course fragment, true to the series fragment.
        Log.e("isCourseFragment", "" + isCourseFragment);
        if (!isCourseFragment) {
            createCourseFragment.setTitle(msg);
        } else {
            createSeriesFragment.setTitle(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 开始调用上传接口
     *
     * @param bitmap
     */
    public void Upload(final Bitmap bitmap, String fileName) {
        // The constructor argument is a timeout in milliseconds, so a request waits up to 20
        // seconds.
        HttpUtils httpUtils = new HttpUtils(20000);
        String url = Constant.Url.URL + "/file/upload";
        // The null check comes before the dialog is shown, so an image that failed to decode never
        // leaves the dialog open.
        if (bitmap == null) {
            ToastUitl.showShort("图片加载失败");
            return;
        }
        loading.show();
        int bitmapSize = FileUtils.getBitmapSize(bitmap);
        Log.e("bitmap大小", "" + bitmapSize);
        // The limit is 1024 * 1024 * 80 = 83,886,080 bytes of bitmap size as measured by
        // FileUtils.getBitmapSize; a larger bitmap is rejected before any encoding and the dialog
        // is dismissed.
        if (bitmapSize > 1024 * 1024 * 80) {
            ToastUitl.showShort("图片过大(限制9M)");
            loading.dismiss();
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes at JPEG quality 100 whatever the source format; the byte length goes with the
        // stream so the multipart file part has a known size.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] photoBytes = baos.toByteArray();
        int byteAvailable = photoBytes.length;
        ByteArrayInputStream in = new ByteArrayInputStream(photoBytes);
        DataInputStream dis = new DataInputStream(in);
        RequestParams params = new RequestParams();

        // The stored login token is sent as a form field beside the file.
        params.addBodyParameter("token", sp.gPrefStringValue("TOKEN"));
        params.addBodyParameter("file", dis, byteAvailable, fileName);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.e("-------------", msg);
                error.printStackTrace();
                loading.dismiss();
                // The failure message depends on connectivity at the time the callback runs, not
                // at the time the request started.
                if (!NetworkUtil.isNetworkConnect(CreateCourseFragmentActivity.this)) {
                    ToastUitl.showShort("网络已断开，请检查网络");
                } else {
                    ToastUitl.showShort("更改图片失败，请重新尝试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                loading.dismiss();
                // Only HTTP 200 is parsed, and the body must contain data.url; a missing key
                // throws JSONException, which is only printed and leaves both fragments unchanged.
                if (responseInfo.statusCode == 200) {
                    String json = responseInfo.result;
                    Log.e("json", json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject object = jsonObject.getJSONObject("data");
                        String url = object.getString("url");
                        if ("head".equals(isPic)) {
                            createCourseFragment.setUrl(url);
                        } else if ("fengmian".equals(isPic)) {
                            createSeriesFragment.setSeriesHead(url);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The value must be set before the upload response arrives, because onSuccess reads it then.
     */
    public void setIsPic(String flag) {
        isPic = flag;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * 实现点击屏幕收起软键盘，实时可过去Ev
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, WindowUtils decides from the focused view and the touch position whether
        // to hide the keyboard, and the event then goes through normal dispatch. Every other
        // action is passed straight to the window and falls back to onTouchEvent when no view
        // consumes it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (WindowUtils.isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Changing this flag only affects titles that arrive after the change.
     */
    public void isCourseFragment(Boolean flag) {
        isCourseFragment = flag;
    }

    /**
     * 打开相册开始调用接口
     */
    public void startIntent() {
        // Differs from startIntent2 only by the TAKE extra set to true, which ImageGridActivity
        // reads.
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, CreateCourseFragmentActivity.REQUEST_CODE_SELECT);
    }

    public void startIntent2() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, CreateCourseFragmentActivity.REQUEST_CODE_SELECT);
    }
}
