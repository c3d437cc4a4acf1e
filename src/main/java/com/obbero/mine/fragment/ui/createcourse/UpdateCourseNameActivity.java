/*
 * Edits a course name of at most 30 characters and posts the trimmed result as a String on the
 * default EventBus. Save is enabled or disabled by swapping its click listener between this
 * activity and null, with a red or gray background to match. A TextWatcher keeps that state and
 * the "n/30" counter in step with the text. LengthFilter stops typing or pasting past the limit.
 * onClick checks the text again, because the prefilled text is set before the filter is in place.
 */
package com.obbero.mine.fragment.ui.createcourse;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.WindowUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class UpdateCourseNameActivity extends BaseActivity implements View.OnClickListener{
    private ImageView iv_updatename_back;
    private EditText et_update_coursename;
   private TextView tv_opinion_count;
   private TextView tv_btn_keep;


    protected int getContentViewId() {
        return R.layout.activity_update_coursename;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        setListener();
    }

    private void findViews() {
        iv_updatename_back = (ImageView) findViewById(R.id.iv_updatename_back);
        et_update_coursename = (EditText) findViewById(R.id.et_update_coursename);
        tv_opinion_count = (TextView)findViewById(R.id.tv_opinion_count);
        tv_btn_keep = (TextView) findViewById(R.id.tv_btn_keep);

        et_update_coursename.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // 监听回车键
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Enter is consumed, so it does not trigger the editor's default action. Other
                // editor actions, or events with no KeyEvent, return false and are handled as
                // usual.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    private void setListener() {
        iv_updatename_back.setOnClickListener(this);
        // Save starts with no listener, so it does nothing until there is some text. Its
        // background is not changed here, so it keeps whatever the layout gives it.
        tv_btn_keep.setOnClickListener(null);

        //如果有传递回来的课程名显示
        if(!TextUtils.isEmpty(getIntent().getStringExtra("Text"))){
            // This setText runs before setFilters, so a prefilled name longer than 30 is not cut.
            // The counter can then show, for example, "35/30", and onClick rejects it.
            et_update_coursename.setText(getIntent().getStringExtra("Text"));
            Editable text = et_update_coursename.getText();
            et_update_coursename.setSelection(text.length());
            tv_btn_keep.setOnClickListener(this);
            tv_btn_keep.setBackgroundResource(R.drawable.btn_red_bg);
        }

        tv_opinion_count.setText(et_update_coursename.getText().toString().length()+ "/30");

        // From here on, each edit passes through LengthFilter, and afterTextChanged updates the
        // counter and save state.
        et_update_coursename.setFilters(new InputFilter[]{new LengthFilter(30)});
        et_update_coursename.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                tv_opinion_count.setText(s.length() + "/30");
                // A name made only of spaces still enables save. The trimmed check in onClick then
                // rejects it.
                if(s.length() > 0){
                    tv_btn_keep.setOnClickListener(UpdateCourseNameActivity.this);
                    tv_btn_keep.setBackgroundResource(R.drawable.btn_red_bg);
                }else {
                    tv_btn_keep.setOnClickListener(null);
                    tv_btn_keep.setBackgroundResource(R.drawable.btn_gray_bg1);
                }
            }
        });
    }

    class LengthFilter implements InputFilter {
        private int mMax;

        public LengthFilter(int max) {
            mMax = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // keep is how much room is left after the replaced range is removed. Example: a
            // 28-character name with no selection, pasting 5 characters, gives keep = 30 - 28 = 2.
            int keep = mMax - (dest.length() - (dend - dstart));
            // The field is full, so the input is dropped and a toast explains why.
            if (keep <= 0) {
                    ToastUitl.showShort("课程名称最多不超过30个字");
                return "";
            } else if (keep >= end - start) {
                // Returning null lets the whole insertion through unchanged.
                return null; // keep original
            } else {
                // keep becomes an end index in source. In the example, 2 + start keeps only the
                // first two characters pasted.
                keep += start;
                // If the cut would split a surrogate pair, the last unit is dropped as well. If
                // that leaves nothing, the insertion is rejected.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }

    @Override
    public void onClick(View v) {

        if(v == iv_updatename_back){
            finish();
        }

        if(v == tv_btn_keep){
            String result = et_update_coursename.getText().toString().trim();
            // Trimming means input made only of spaces counts as empty here.
            if(result.equals("")){
               ToastUitl.showShort("课程名称不能为空");
                return;
            }

            // This can only be reached with a prefilled name over 30, since typed input is already
            // capped by the filter.
            if(result.length() > 30){
                ToastUitl.showShort("名称不能超过30字");
                return;
            }
            // The name is posted as a plain String, so any subscriber to String on the default bus
            // receives it.
            EventBus.getDefault().post(result);
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden if WindowUtils decides the touch falls outside the
        // focused input. The press is then dispatched as usual.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if(WindowUtils.isShouldHideInput(v,ev)){
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm!=null){
                    imm.hideSoftInputFromWindow(v.getWindowToken(),0);
                }

            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window, and if nothing consumes them, to onTouchEvent.
        if(getWindow().superDispatchTouchEvent(ev)){
            return true;
        }
        return onTouchEvent(ev);
    }

}
