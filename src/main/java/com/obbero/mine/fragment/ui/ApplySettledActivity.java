/*
 * Collects a real name, an ID card number and a live-room introduction, then submits them with the
 * stored token through an injected use case. Text watchers keep three emptiness flags, one per
 * field. These flags decide whether the submit text view has a click listener at all, so submit
 * only runs once every field has text. The introduction is capped at 800 characters by a custom
 * input filter, with a counter and a toast at the limit. On the success code, the login state,
 * user type and returned room id are saved to preferences, and a main screen is started by intent
 * action before this activity finishes.
 */
package com.obbero.mine.fragment.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.ApplySettledUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastTwoLine;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;

import dagger.Lazy;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ApplySettledActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by the injection call in onCreate. get is only called in submit, so the use case is
     * first obtained on the first submission.
     */
    @Inject
    Lazy<ApplySettledUserCase> applySettledUserCaseLazy;
    private TextView tv_Submit;
    private EditText et_name;
    private EditText et_card;
    private EditText et_introduce;
    private ImageView iv_delete;
    private ImageView iv_delete1;
    /**
     * Created in initView. It supplies the TOKEN for the request and receives the login values on
     * success.
     */
    PreferencesUtil sp;
    /**
     * These flags belong to the name, card and introduction fields in that order. Each is true
     * until its watcher sees at least one character, and all three must be false before
     * tabBtn(true) runs.
     */
    private Boolean isEmpty=true;
    private Boolean isEmpty1=true;
    private Boolean isEmpty2=true;
    private TextView tv_opinion_count;
    private ProgressDialog pd;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_apply_settled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from API 21. The second setSystemUiVisibility call
        // replaces the flags of the first rather than adding to them, leaving light status bar and
        // layout fullscreen set.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The zero alpha in this color makes the status bar transparent, so the layout drawn
            // behind it shows through.
            getWindow().setStatusBarColor(Color.parseColor("#00ffffff"));
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Injection must run before initView wires any click that can reach submit, since submit
        // dereferences applySettledUserCaseLazy.
        getDaggerInstance().inject(this);
        initView();
    }

    private void initView() {
        sp = new PreferencesUtil(ApplySettledActivity.this);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_delete1 = (ImageView) findViewById(R.id.iv_delete1);
        tv_opinion_count = (TextView) findViewById(R.id.tv_opinion_count);
        et_name = (EditText) findViewById(R.id.et_name);
        et_card = (EditText) findViewById(R.id.et_card);
        et_introduce = (EditText) findViewById(R.id.et_introduce);
        tv_Submit = (TextView) findViewById(R.id.tv_Submit);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplySettledActivity.this.finish();
            }
        });
        // The submit view starts with no click listener. tabBtn attaches this activity as the
        // listener only when all three fields hold text, and detaches it as soon as any field is
        // empty.
        tv_Submit.setOnClickListener(null);
        iv_delete.setOnClickListener(this);
        iv_delete1.setOnClickListener(this);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // For example, typing one character into an empty name field sets isEmpty to
                // false. Submit is enabled only if the card and introduction fields already hold
                // text; otherwise it stays disabled until the last of the three is filled.
                if (charSequence.length() > 0) {
                    isEmpty = false;
                    if (!isEmpty&&!isEmpty1&&!isEmpty2) {
                        tabBtn(true);
                    }
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    // Emptying any one field disables submit, whatever the other two flags say.
                    isEmpty = true;
                    if (isEmpty) {
                        tabBtn(false);
                    }
                    iv_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    isEmpty1 = false;
                    if (!isEmpty&&!isEmpty1&&!isEmpty2) {
                        tabBtn(true);
                    }
                    iv_delete1.setVisibility(View.VISIBLE);
                } else {
                    isEmpty1 = true;
                    if (isEmpty1) {
                        tabBtn(false);
                    }
                    iv_delete1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_introduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length out of 800, for example "12/800" after
                // twelve characters.
                tv_opinion_count.setText(charSequence.length() + "/800");
                if (charSequence.length() > 0) {
                    isEmpty2 = false;
                    if (!isEmpty&&!isEmpty1&&!isEmpty2) {
                        tabBtn(true);
                    }
                } else {
                    isEmpty2 = true;
                    if (isEmpty2) {
                        tabBtn(false);
                    }
                }
                // The length filter keeps the text at 800 characters or fewer, so this toast fires
                // when an edit lands exactly on the limit.
                if (charSequence.length() == 800) {
                    ToastUitl.showShort("直播间介绍最多不超过800个字");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Replaces any filters set on this field in the layout with just the 800-character limit.
        et_introduce.setFilters(new InputFilter[]{ new LengthFilter(800)});
        // The clear icon is shown only while the field is focused and non-empty, and is hidden
        // when focus leaves even if text remains.
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (!isEmpty) {
                        iv_delete.setVisibility(View.VISIBLE);
                    } else {
                        iv_delete.setVisibility(View.GONE);
                    }
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
        et_card.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (!isEmpty1) {
                        iv_delete1.setVisibility(View.VISIBLE);
                    } else {
                        iv_delete1.setVisibility(View.GONE);
                    }
                } else {
                    iv_delete1.setVisibility(View.GONE);
                }
            }
        });
        // While a finger is down on the introduction, the parent is asked not to intercept
        // touches, so drags stay with the multi-line field; the request is lifted on ACTION_UP.
        // Returning false lets the EditText still handle the event as usual.
        et_introduce.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view == et_introduce) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }

                }
                return false;
            }
        });
        // Created once here and reused by every submission.
        pd = new ProgressDialog(this);
        pd.setMessage("正在实名认证");
        pd.setCancelable(false);
    }


    @Override
    public void onClick(View view) {
        // Submit is reachable only while tabBtn(true) has attached this listener, but both delete
        // icons are always attached. Clearing a field with setText("") also fires its watcher,
        // which marks the field empty and disables submit.
        if (view == tv_Submit) {
            submit();
        }
        if (view == iv_delete) {
            et_name.setText("");
            iv_delete.setVisibility(View.GONE);
        }
        if (view == iv_delete1) {
            et_card.setText("");
            iv_delete1.setVisibility(View.GONE);
        }
    }

    class LengthFilter implements InputFilter {
        private  int mMax;
        public LengthFilter(int max) {
            mMax = max;
        }
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the room left once the replaced range is removed. For example, with a max of
            // 800, 790 characters present and 5 of them being replaced, keep = 800 - (790 - 5) =
            // 15.
            int keep = mMax - (dest.length() - (dend - dstart));
            // When there is no room, returning an empty string drops the whole insertion, and the
            // limit toast is shown.
            if (keep <= 0) {
                ToastUitl.showShort("直播间介绍最多不超过800个字");
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                // On a partial fit, keep becomes an end index in source. Pasting 20 characters
                // from start 0 with keep 15 gives index 15. If the character at index 14 is a high
                // surrogate, the cut moves back to 14 so a surrogate pair is never split, and if
                // that leaves nothing the insertion is dropped.
                keep += start;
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

    /**
     * Enables or disables submit by attaching or removing the click listener. The disabled state
     * is shown in partly transparent white.
     */
    private void tabBtn(Boolean flag) {
        if (flag) {
            tv_Submit.setOnClickListener(this);
            tv_Submit.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tv_Submit.setOnClickListener(null);
            tv_Submit.setTextColor(Color.parseColor("#A6ffffff"));
        }
    }

    private void submit() {
        // These checks repeat the watcher rule, so a call made while a field is empty still sends
        // nothing.
        if(TextUtils.isEmpty(et_name.getText())){
            ToastUitl.showShort("请输入您的真实姓名");
            return;
        }
        if(TextUtils.isEmpty(et_card.getText())){
            ToastUitl.showShort("请输入您的身份证号");
            return;
        }
        if(TextUtils.isEmpty(et_introduce.getText())){
            ToastUitl.showShort("请输入您创建的直播间介绍");
            return;
        }
        // The dialog is not cancelable. It is dismissed on a success code, on any other code, on a
        // reply that cannot be read, and in onError.
        pd.show();
        // fill takes the token, card number, name and introduction in this order. All four are
        // plain strings, so swapping two would not fail to compile.
        applySettledUserCaseLazy.get().fill(sp.gPrefStringValue("TOKEN"),et_card.getText().toString(),et_name.getText().toString(),et_introduce.getText().toString()).execute(new PerSubscriber<ResponseBody>(this){
            @Override
            public void onNext(ResponseBody data) {
                super.onNext(data);
                try {
                    // The body is read once through string(). Missing code or message keys make
                    // getString throw, and the catch then only dismisses the dialog, with no
                    // message to the user.
                    String s = data.string();
                    Log.e("applyResult", s);
                    JSONObject object=new JSONObject(s);
                    String code=object.getString("code");
                    String message=object.getString("message");
                    // Only "000000" counts as success; every other code shows the returned
                    // message.
                    if("000000".equals(code)){
                        pd.dismiss();
                        // Marks the user as logged in, stores user type "1" and the reply's data
                        // field as ROOM_ID, then opens the screen registered for this action and
                        // closes this one.
                        sp.setPreferenceBooleanValue("IS_LOGIN", true);
                        sp.setPreferenceStringValue("USER_TYPE","1");
                        sp.setPreferenceStringValue("ROOM_ID", object.getString("data"));
                        Intent intent = new Intent("android.intent.action.ll_main");
                        Log.e("errosssss","android.intent.action.ll_main44");
                        startActivity(intent);
                        finish();
                    }else {
                        pd.dismiss();
                        // A message longer than 15 characters goes to the two-line toast for 2000
                        // ms, and a shorter one to the short toast.
                        if(message.length()>15){
                            ToastTwoLine.makeText(ApplySettledActivity.this,message,2*1000).show();
                        }else {
                            ToastUitl.showShort(message);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                }

            }
            @Override
            public void onError(Throwable e) {
                // Dismisses the dialog before handing the error to PerSubscriber's own handling.
                pd.dismiss();
                super.onError(e);
            }
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

        });
    }
}
