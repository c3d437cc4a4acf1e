/*
 * Form view for editing a course. It binds the widgets, attaches two horizontal RecyclerViews to
 * adapters the EditCommand supplies, and forwards add, jianjieadd, upload, cover, and back clicks
 * to that command. It keeps the shown start time and the isRbid flag, which the command sets
 * through the setters and reads through the getters. A time can be picked in the CustomDatePicker
 * dialog or in the inline rl_time panel, and both write the same "yyyy-MM-dd HH:mm" text into
 * mTv_chooice_time.
 */
package com.obbero.live.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.obbero.core.presenter.mvp.view.ActivitySuperView;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.TimeUtils;
import com.obbero.live.R;
import com.obbero.live.cmd.EditCommand;
import com.obbero.live.ui.ui_interface.VuEdit;
import com.obbero.live.utils.widget.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ViewEdit extends ActivitySuperView<EditCommand> implements VuEdit ,RadioGroup.OnCheckedChangeListener {
    private RadioButton cb_display_no;
    private RadioButton cb_display_yes;
    private RadioGroup rg_select_display;
    private LinearLayout mActivity_edit_info;
    private ImageView mBack;
    private EditText mEt_subject;
    private TextView mTv_chooice_time;
    private EditText mEt_coures_info;
    private RecyclerView mRv;
    private ImageView mIv_add;
    private RecyclerView rv_jianjie;
    private ImageView iv_add_jianjie;
    /**
     * Holds "0" or "1" for the radio choice. It stays null until setShowWare runs or a radio
     * button is checked, and getRbId returns it unchanged.
     */
    String isRbid;

    private CustomDatePicker customDatePicker2;
    private Button bt_ok;
    private EditText et_suitable_crowd;

    private ImageView iv_cover;
    private Button bt_o;
    private Button bt_c;
    /**
     * Inline panel holding datepicker and timepicker. bt_c, bt_o, and any touch on the panel
     * itself hide it.
     */
    RelativeLayout rl_time;
    DatePicker datepicker;
    TimePicker timepicker;


    @Override
    public void onCreated() {
        super.onCreated();
        // Must run first, because every widget field is null until bindViews assigns it and the
        // setAdapter calls below would throw.
        bindViews();
        // The command owns the adapter and its data; this view only gives it a horizontal layout.
        mRv.setAdapter(getCommand().getAdapter());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(linearLayoutManager);

        rv_jianjie.setAdapter(getCommand().getjianjieAdapter());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_jianjie.setLayoutManager(linearLayoutManager1);

        // Uses mActivity_edit_info's window token, so it depends on bindViews having run.
        hideInputMethod();
    }

    private void bindViews() {
        cb_display_no = (RadioButton) getView().findViewById(R.id.cb_display_no);
        cb_display_yes = (RadioButton)getView(). findViewById(R.id.cb_display_yes);
        rg_select_display = (RadioGroup) getView().findViewById(R.id.rg_select_display);
        mActivity_edit_info = (LinearLayout) getView().findViewById(R.id.activity_edit_info);
        mBack = (ImageView) getView().findViewById(R.id.iv_left);
        mEt_subject = (EditText) getView().findViewById(R.id.et_subject);
        mTv_chooice_time = (TextView) getView().findViewById(R.id.tv_chooice_time);
        mEt_coures_info = (EditText) getView().findViewById(R.id.et_coures_info);
        mRv = (RecyclerView) getView().findViewById(R.id.rv);
        mIv_add = (ImageView) getView().findViewById(R.id.iv_add);
        rv_jianjie = (RecyclerView) getView().findViewById(R.id.rv_jianjie);
        iv_add_jianjie = (ImageView) getView().findViewById(R.id.iv_add_jianjie);
        bt_ok = (Button) getView().findViewById(R.id.bt_ok);
        bt_o=(Button)getView().findViewById(R.id.bt_o);
        bt_c= (Button) getView().findViewById(R.id.bt_c);
        rl_time= (RelativeLayout) getView().findViewById(R.id.rl_time);
        datepicker = (DatePicker) getView().findViewById(R.id.datepicker);
        timepicker = (TimePicker) getView(). findViewById(R.id.timepicker);
        et_suitable_crowd = (EditText) getView().findViewById(R.id.et_suitable_crowd);
        iv_cover = (ImageView) getView().findViewById(R.id.iv_cover);

        // Runs after mTv_chooice_time is bound, because it writes the current time into that field
        // as the default value.
        initDatePicker();
        rg_select_display.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the checked id from the group itself, which is the same id the listener
                // gets as i.
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) getView().findViewById(radioButtonId);
                // The label picks the flag: the first literal sets "0" and the second sets "1".
                // Any other label leaves isRbid at its previous value.
                String string = rb.getText().toString().trim();
                if ("否".equals(string)) {
                    isRbid = "0";
                } else if ("是".equals(string)) {
                    isRbid = "1";
                }
            }
        });
// 增加课
        mIv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCommand().add();
            }
        });
// 增加简介
        iv_add_jianjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCommand().jianjieadd();
            }
        });

        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCommand().upload();
            }
        });
        iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCommand().uploadCover();
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCommand().back();
            }
        });
        mTv_chooice_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 日期格式为yyyy-MM-dd HH:mm
                customDatePicker2.show(mTv_chooice_time.getText().toString());
            }
        });
        bt_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_time.setVisibility(View.GONE);
            }
        });
        bt_o.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // DatePicker months are zero-based, so one is added before padding. For example,
                // month index 2, hour 9 and minute 5 become "03", "09" and "05", which gives the
                // same pattern the dialog picker produces.
                mTv_chooice_time.setText(datepicker.getYear() + "-" + getFormatString((datepicker.getMonth() + 1) + "") + "-" + getFormatString(datepicker.getDayOfMonth() + "") + " "+
                        getFormatString(timepicker.getCurrentHour() + "") + ":" + getFormatString(timepicker.getCurrentMinute() + ""));
                rl_time.setVisibility(View.GONE);

            }
        });
        // Returning false leaves the event unconsumed, so the panel hides on the first touch and
        // the view's normal touch handling still runs.
        rl_time.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                rl_time.setVisibility(View.GONE);
                return false;
            }
        });
    }
    /**
     * Zero-pads a one-character string, so "7" becomes "07" while "12" and the empty string come
     * back unchanged. Null returns null.
     */
    public String getFormatString(String str){
        if(str==null)
            return null;
        if(str.length()==1)
            return "0"+str;
        return str;
    }
    /** 初始化时间日期 */
    private void initDatePicker() {
        // 当前时间
        String now;
        // This local time string is both the field's initial text and the first bound given to the
        // picker, so all three share one pattern.
        now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        mTv_chooice_time.setText(now);

        String end;
        // Derived from now with the same pattern string and passed to the picker as its second
        // bound.
        end = TimeUtils.getStringByOffset(now, "yyyy-MM-dd HH:mm", 1, 2);

        // 通过日期字符串初始化日期，格式为yyyy-MM-dd HH:mm
        customDatePicker2 = new CustomDatePicker(getActivity(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Writes into the same TextView that getTime reads, so a picked time is what the
                // command receives.
                mTv_chooice_time.setText(time);
            }
        }, now, end);
        customDatePicker2.showSpecificTime(true); // 显示时和分
        customDatePicker2.setIsLoop(true); // 允许循环滚动
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit_info;
    }


    @Override
    public void setSbuject(String topic) {
        mEt_subject.setText(topic);
    }

    @Override
    public void setTime(String time) {
        mTv_chooice_time.setText(time);
    }

    @Override
    public void setInfo(String remark) {
        mEt_coures_info.setText(remark);
    }

    @Override
    public void setShowWare(String isRbid) {
        // Stores the flag before checking a button. Checking a button then fires the group
        // listener, which sets isRbid again from the label. Any value other than "0", null
        // included, selects the yes button.
        this.isRbid = isRbid;
        if ("0".equals(isRbid)) {
            cb_display_no.setChecked(true);
        } else {
            cb_display_yes.setChecked(true);
        }
    }

    @Override
    public void setSuitableCrowd(String targetUsers) {
        et_suitable_crowd.setText(targetUsers);
    }

    @Override
    public void setCover(String imageUrl) {
        ImageLoaderUtils.display(getView().getContext(),iv_cover,imageUrl);
    }

    @Override
    public String getTopic() {
        // Appending "" turns the Editable into a String, which gives the same result as the
        // toString call in getSuitable.
        return mEt_subject.getText()+"";
    }

    @Override
    public String getInfo() {
        return mEt_coures_info.getText()+"";
    }

    @Override
    public String getTime() {
        return mTv_chooice_time.getText()+"";
    }

    @Override
    public String getSuitable() {
        return et_suitable_crowd.getText().toString();
    }

    @Override
    public String getRbId() {
        // Can be null if neither setShowWare nor a radio change has happened yet.
        return isRbid;
    }

    //隐藏输入法
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) ((getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(mActivity_edit_info.getWindowToken(), 0);
        // Clears focus so that no EditText keeps the cursor after the keyboard is hidden.
        mActivity_edit_info.clearFocus();
    }
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        int id = radioGroup.getId();
        if (id == R.id.cb_display_no) {
            isRbid="0";
        } else if (id == R.id.cb_display_yes) {
            isRbid="1";
        }
    }
}
