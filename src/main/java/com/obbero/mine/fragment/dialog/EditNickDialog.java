/*
 * Lets the user edit a nickname of at most 12 characters. initView wires a TextWatcher that strips
 * text reported as emoji, updates the count label and truncates anything past 12 characters. The
 * same watcher enables confirm only when the text is non-empty and differs from the value given to
 * setContent. Confirm forwards the text to the IntroConfirmListener only while the network is
 * connected.
 */
package com.obbero.mine.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obbero.core.utils.NetworkUtil;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;

public class EditNickDialog extends Dialog {

    private EditText et_intro;
    private IntroConfirmListener listener;
    private TextView tv_cancel;
    private TextView tv_opinion_count;
    private TextView tv_confirm;
    private PreferencesUtil sp;
    InputMethodManager imm;

    public EditNickDialog(Context context) {
        super(context, R.style.DialogStyle);
    }



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_nick);

        setCanceledOnTouchOutside(false);

        initView();
    }

    /**
     * Value given to setContent; the watcher compares the trimmed text against it, and it stays
     * null until setContent succeeds.
     */
    private String nickName;

    private void initView() {
        sp = new PreferencesUtil(getContext());
        et_intro = (EditText) findViewById(R.id.et_nick);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_opinion_count = (TextView) findViewById(R.id.tv_opinion_count);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_intro.getWindowToken(), 0);
                dismiss();
            }
        });
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        et_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only edits that insert more characters than they replace are checked. Typing one
                // character at index 3 gives start 3, before 0 and count 1, so s[3,4) is tested
                // with StringUtils2.isEmoji and deleted on a match. The cast assumes the buffer is
                // a SpannableStringBuilder.
                if (before + 1 <= count) {
                    if (StringUtils2.isEmoji(s.subSequence(start + before, start + count)
                            .toString())) {
                        ((SpannableStringBuilder) s).delete(before + start, start + count);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tv_opinion_count.setVisibility(View.GONE);
                    tv_confirm.setTextColor(Color.parseColor("#bdbdbd"));
                    tv_confirm.setClickable(false);
                } else {
                    // The counter is made visible only in the else branch below, so text equal to
                    // nickName updates the count without changing its visibility.
                    tv_opinion_count.setText((s.length()) + "/12");
                    if (TextUtils.equals(nickName, s.toString().trim())) {
                        tv_confirm.setTextColor(Color.parseColor("#bdbdbd"));
                        tv_confirm.setClickable(false);
                    } else {
                        tv_confirm.setClickable(true);
                        tv_opinion_count.setVisibility(View.VISIBLE);
                        tv_confirm.setTextColor(Color.parseColor("#007aff"));
                    }
                }

                // Deleting inside afterTextChanged fires the watcher again: a 15-character paste
                // first shows "15/12", then the truncated text re-enters the watcher and shows
                // "12/12".
                if (s.length() > 12) {
                    ToastUitl.showShort("最多不超过12个字", 2000);
                    s.delete(12, s.length());
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank text does nothing; the untrimmed text is passed on, and the dialog is not
                // dismissed here.
                if (listener != null && !TextUtils.isEmpty(et_intro.getText().toString().trim())) {
                    if (NetworkUtil.isNetworkConnect(getContext())) {
                        listener.introConfirm(et_intro.getText().toString());
                    } else {
                        ToastUitl.showShort("网络已断开，请检查网络");
                    }
                }
            }
        });
        // Must follow setOnClickListener, which makes the view clickable; confirm starts disabled
        // until the text changes.
        tv_confirm.setClickable(false);

        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // With no focused view, SHOW_FORCED toggles the keyboard on; otherwise the keyboard is
        // requested for the focused view.
        if (getCurrentFocus() == null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            imm.showSoftInput(getCurrentFocus(), 0);
        }

    }


    public interface IntroConfirmListener {
        void introConfirm(String intro);
    }

    public void setListener(IntroConfirmListener listener) {
        this.listener = listener;
    }

    public void setContent(String content) {
        // Ignored before onCreate has found the views, and for null or empty content.
        if (et_intro != null && !TextUtils.isEmpty(content)) {
            // Set before setText, because setText fires the watcher, which then finds the text
            // equal to nickName and keeps confirm disabled.
            nickName = content;
            et_intro.setText(content);
            // For content over 12 characters the watcher has already cut the text to 12, so
            // setSelection at the original length is out of range and the catch leaves the cursor
            // where it is.
            try {
                et_intro.setSelection(content.length());
            } catch (Exception e) {

            }
        }
    }
}
