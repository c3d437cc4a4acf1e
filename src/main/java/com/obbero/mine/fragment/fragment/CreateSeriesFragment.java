/*
 * Collects a new course series and sends it in one server call. initView injects the use cases and
 * binds the views. The cover url comes in through setSeriesHead, from the host or from
 * CoverUploader. The course type is chosen by name in a CustomSinglePickers built on first use
 * from BaseDataUtils. submit maps that name back to an id, validates in a fixed order and sends
 * the request, with isDataing blocking a second submit until the response or error arrives. On
 * success the series detail page opens and the host is closed.
 */
package com.obbero.mine.fragment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.mine.CreateSeriesUserCase;
import com.obbero.base.base.domain.usercase.mine.NewCreateSeriesUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.AndroidApplication;
import com.obbero.core.utils.BaseDataUtils;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.widget.ProcessingTools;
import com.obbero.mine.R;
import com.obbero.mine.di.component.DaggerMineFragmentComponent;
import com.obbero.mine.fragment.base.BaseFragment;
import com.obbero.mine.fragment.bean.CourseTypeBean;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.mine.fragment.ui.CreateCourseFragmentActivity;
import com.obbero.mine.fragment.view.CustomSinglePickers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.List;

import javax.inject.Inject;

import dagger.Lazy;
import okhttp3.ResponseBody;

/**
 * The "课程系列" page of course creation: cover, name, course type, planned number of lessons,
 * price and distribution share. A created series opens its detail page.
 */
public class CreateSeriesFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Lazy, so the use case is built on its first get(), which only happens after a submit passes
     * validation.
     */
    @Inject
    Lazy<NewCreateSeriesUserCase> newCreateSeriesUserCaseLazy;
    @Inject
    Lazy<CreateSeriesUserCase> createSeriesUserCase;

    private PreferencesUtil sp;
    private ImageView iv_series_head;
    private EditText et_series_name;
    private TextView tv_series_type;
    private EditText et_series_count;
    private EditText et_series_price;
    private EditText et_series_distribution;
    private TextView tv_create_series;
    /**
     * Built once, on the first tap that finds the course types loaded, and kept with that list
     * afterwards.
     */
    private CustomSinglePickers typePicker;
    /**
     * Null until an upload reports its url; submit checks it before anything else.
     */
    private String seriesHead;
    /**
     * True while the create request runs; it is reset on both the response and the error.
     */
    private boolean isDataing;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_series;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        DaggerMineFragmentComponent.builder()
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule())
                .applicationComponent(((AndroidApplication) getActivity().getApplication()).getApplicationComponent())
                .build()
                .inject(this);
        sp = new PreferencesUtil(getContext());
        iv_series_head = (ImageView) view.findViewById(R.id.iv_series_head);
        et_series_name = (EditText) view.findViewById(R.id.et_series_name);
        tv_series_type = (TextView) view.findViewById(R.id.tv_series_type);
        et_series_count = (EditText) view.findViewById(R.id.et_series_count);
        et_series_price = (EditText) view.findViewById(R.id.et_series_price);
        et_series_distribution = (EditText) view.findViewById(R.id.et_series_distribution);
        tv_create_series = (TextView) view.findViewById(R.id.tv_create_series);
        iv_series_head.setOnClickListener(this);
        tv_series_type.setOnClickListener(this);
        tv_create_series.setOnClickListener(this);
    }

    /**
     * The series name, from the host's name editor.
     */
    public void setTitle(String title) {
        // Writes straight into the view, so this must only be called after initView.
        et_series_name.setText(title);
    }

    /**
     * The uploaded cover's url, from the host.
     */
    public void setSeriesHead(String url) {
        // Stored before display, so submit accepts the cover even if loading the image fails.
        seriesHead = url;
        ImageLoaderUtils.display(getContext(), iv_series_head, url);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tells the host the series page is showing; the course page passes false here.
        if (!hidden && getActivity() instanceof CreateCourseFragmentActivity) {
            ((CreateCourseFragmentActivity) getActivity()).isCourseFragment(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this page's own picker result is uploaded, and its url is handled exactly like one
        // set by the host.
        CoverUploader.onResult(getActivity(), requestCode, resultCode, data, new CoverUploader.Listener() {
            @Override
            public void onUploaded(String url) {
                setSeriesHead(url);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == iv_series_head) {
            // Tag "fengmian" tells a CreateCourseFragmentActivity host that the pick is for the
            // series cover.
            CoverUploader.pick(this, "fengmian");
        } else if (v == tv_series_type) {
            if (typePicker == null) {
                List<CourseTypeBean.DataBean> types = BaseDataUtils.getCourseTypes(getContext());
                // An empty list means the types are not there yet. No picker is made, so the next
                // tap tries again.
                if (types.isEmpty()) {
                    ToastUitl.showShort("数据加载中...");
                    return;
                }
                typePicker = new CustomSinglePickers(getContext(), new CustomSinglePickers.ResultCallBack() {
                    @Override
                    public void onResult(String result) {
                        tv_series_type.setText(result);
                    }
                }, types);
            }
            // The current text is handed to the picker, and the picked name is written back as
            // plain text that courseTypeId later resolves.
            typePicker.show(tv_series_type.getText().toString());
        } else if (v == tv_create_series) {
            submit();
        }
    }

    /**
     * The id of the chosen course type, or null when none is chosen.
     */
    private String courseTypeId() {
        // Resolves by display name against the list at call time, and the first match wins. Text
        // that matches no type name gives null.
        String name = tv_series_type.getText().toString();
        for (CourseTypeBean.DataBean type : BaseDataUtils.getCourseTypes(getContext())) {
            if (type.getName().equals(name)) {
                return type.id;
            }
        }
        return null;
    }

    private void submit() {
        String name = et_series_name.getText().toString().trim();
        String count = et_series_count.getText().toString().trim();
        String price = et_series_price.getText().toString().trim();
        String distribution = et_series_distribution.getText().toString().trim();
        String typeId = courseTypeId();
        // Unlike the course page, the cover is checked first, and the type must resolve before the
        // lesson count is looked at.
        if (StringUtils2.isEmpty(seriesHead)) {
            ToastUitl.showShort("请上传封面图片");
            return;
        }
        if (name.isEmpty()) {
            ToastUitl.showShort("请输入系列课名称");
            return;
        }
        if (name.length() > 30) {
            ToastUitl.showShort("名称不能超过30字");
            return;
        }
        if (typeId == null) {
            ToastUitl.showShort("请选择课程类型");
            return;
        }
        // One to three digits with no leading zero, so 1 to 999: "7" and "999" pass, while "0",
        // "07" and "1000" fail.
        if (!count.matches("[1-9]\\d{0,2}")) {
            ToastUitl.showShort("请输入计划课程节数");
            return;
        }
        if (price.isEmpty()) {
            // An empty price goes out as "0".
            price = "0";
        }
        // At most 10000: "10000" passes, "10000.5" fails.
        if (!StringUtils2.isDouble(price) || Double.parseDouble(price) > 10000) {
            ToastUitl.showShort("请输入正确的价格");
            return;
        }
        // Optional. When filled in it must parse and be at most 100; a blank share is sent as an
        // empty string.
        if (!distribution.isEmpty() && (!StringUtils2.isDouble(distribution) || Double.parseDouble(distribution) > 100)) {
            ToastUitl.showShort("分销比例不能超过100%");
            return;
        }
        // Drops taps while a create is in flight.
        if (isDataing) {
            return;
        }
        isDataing = true;
        ProcessingTools.showProssingDialog(getContext(), "正在创建");
        // Arguments are positional and must match the use case's fill order.
        newCreateSeriesUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN"), seriesHead, name, price, distribution, count, typeId)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        ProcessingTools.dismissProcessing();
                        // Cleared before parsing, so any outcome, including an unreadable body,
                        // frees the button.
                        isDataing = false;
                        try {
                            String json = responseBody.string();
                            Log.e("创建系列课", json);
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            if ("000000".equals(code)) {
                                Intent intent = new Intent("ll.live.seriese_detail");
                                // Here data is the new series id itself, not an object holding it.
                                intent.putExtra("id", jsonObject.getString("data"));
                                intent.putExtra("isStudent", false);
                                intent.putExtra("isCreate", true);
                                startActivity(intent);
                                ToastUitl.showShort("系列课创建成功");
                                // A CreateCourseFragmentActivity host is closed by posting true;
                                // any other host still attached is finished directly.
                                if (getActivity() instanceof CreateCourseFragmentActivity) {
                                    EventBus.getDefault().post(true);
                                } else if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            } else if ("000101".equals(code)) {
                                // "000101" goes to the login page instead of showing the message.
                                MineNavigate.mine2Login(getContext(), false);
                            } else {
                                ToastUitl.showShort(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProcessingTools.dismissProcessing();
                        isDataing = false;
                        ToastUitl.showShort("网络已断开，请检查网络");
                    }
                });
    }
}
