/*
 * Screen for exchanging part of the user's balance through transforZb2Xb. The balance comes from
 * the "totalAmount" intent extra, or from getAccountBalance when that extra is empty. A text
 * watcher trims input to two decimals and enables the confirm button only when the amount is above
 * zero and a balance is known. A confirm tap checks the amount against the balance, then asks for
 * confirmation in a dialog before the request is sent. Two seconds after a successful exchange the
 * activity closes.
 */
package com.obbero.mine.fragment.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.core.bean.AccountBalanceBean;
import com.obbero.core.bean.BaseDataWrapperBean;
import com.obbero.core.net.BaseObserver;
import com.obbero.core.net.RetrofitUtils;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastBox;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastError;
import com.obbero.core.widget.AppDialog;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 学币兑换
 */

public class MyExchangeCoinsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView exchaneg_iv_back;
    private TextView exchaneg_tv_allNum;
    private TextView exchaneg_tv_exchangeAll;
    private EditText exchaneg_et_num;
    private TextView exchaneg_btn_sure;
    private AppDialog appDialog;
    /**
     * Balance as a decimal string; empty means unknown, and while it is empty editTextstatus keeps
     * the confirm button disabled.
     */
    private String totalAmount;
    /**
     * Optional amount still needed, from the "needNum" extra; when present it is shown as a hint
     * line above the input.
     */
    private String needNum;
    /**
     * Holds either a Double or an Integer depending on whether the input has a dot, and is used
     * only to build the dialog message.
     */
    private Object parseDouble;
    private TextView exchaneg_tv_needNum;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_exchange_coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before initView so that injected members exist before any view or network
        // setup.
        getDaggerInstance().inject(this);
        initView();
    }

    /**
     * 初始
     */
    private void initView() {
        totalAmount = getIntent().getStringExtra("totalAmount");
        needNum = getIntent().getStringExtra("needNum");

        // The balance is fetched only when the caller passed none; the response updates
        // totalAmount and the label asynchronously.
        if (TextUtils.isEmpty(totalAmount)) {
            getAccountBalance();
        }

        exchaneg_et_num = (EditText) findViewById(R.id.exchaneg_et_num);
        exchaneg_iv_back = (ImageView) findViewById(R.id.exchaneg_iv_back);
        exchaneg_tv_allNum = (TextView) findViewById(R.id.exchaneg_tv_allNum);
        exchaneg_tv_exchangeAll = (TextView) findViewById(R.id.exchaneg_tv_exchangeAll);
        exchaneg_tv_needNum = (TextView) findViewById(R.id.exchaneg_tv_needNum);
        exchaneg_btn_sure = (TextView) findViewById(R.id.exchaneg_btn_sure);

        exchaneg_tv_allNum.setText("当前全部可兑换余额为" + (TextUtils.isEmpty(totalAmount) ? "0" : StringUtils2.twoDecimalPlaces(totalAmount)) + "枣币");
        setListener();
    }

    /**
     * 设置
     */
    private void setListener() {
        exchaneg_tv_exchangeAll.setOnClickListener(this);
        exchaneg_iv_back.setOnClickListener(this);
        exchaneg_btn_sure.setOnClickListener(this);

        // Without needNum only clickability is turned off and the layout's background stays; with
        // it, setBtnClickable also switches to the gray background.
        if (TextUtils.isEmpty(needNum)) {
            exchaneg_btn_sure.setClickable(false);
            exchaneg_tv_needNum.setVisibility(View.GONE);
        } else {
            setBtnClickable(false);
            exchaneg_tv_needNum.setVisibility(View.VISIBLE);
            exchaneg_tv_needNum.setText("购买该课程，还需兑换" + StringUtils2.twoDecimalPlaces(needNum) + "枣币为学币");
        }

        exchaneg_et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String string = s.toString();
                if (!TextUtils.isEmpty(string)) {
                    int i = string.indexOf(".");
                    // i <= 0 covers input without a dot and input starting with a dot;
                    // editTextstatus rewrites a lone "." to "0.".
                    if (i <= 0) {
                        editTextstatus();
                    } else {
                        //超过两位小数
                        if (string.length() - i - 1 > 2) {
                            s.delete(i + 3, i + 4);
                        }
                        editTextstatus();

                    }
                }
            }
        });
    }

    /**
     * 输入框内容改变listerner事件处理
     */
    private void editTextstatus() {
        // The button is enabled only when the text is non-empty, a balance is known, and the value
        // parses above zero.
        if (TextUtils.isEmpty(exchaneg_et_num.getText().toString().trim())) {//如果为空
            //按钮置灰
            setBtnClickable(false);
        } else {//如果不为空
            if (TextUtils.isEmpty(totalAmount)) {//如果总金额为空
                setBtnClickable(false);
            } else {//如果总金额不为空
                if (TextUtils.equals(".", exchaneg_et_num.getText().toString())) {//如果输入的是"."
                    // Setting "0." fires the watcher again; Double.parseDouble("0.") is 0.0, so
                    // the button stays disabled until a non-zero digit follows.
                    exchaneg_et_num.setText("0.");
                    //光标放在最后
                    exchaneg_et_num.setSelection(exchaneg_et_num.getText().toString().length());
                    setBtnClickable(false);
                } else {
                    //如果输入数大于0，可点击
                    if (Double.parseDouble(exchaneg_et_num.getText().toString()) > 0) {
                        setBtnClickable(true);
                    } else {
                        setBtnClickable(false);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.exchaneg_iv_back) {
            ((BaseActivity) MyExchangeCoinsActivity.this).finish();
            // The soft keyboard is hidden using the tapped view's window token after finish() has
            // been requested.
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (id == R.id.exchaneg_tv_exchangeAll) {
            //点全部将按钮设为可点击
            exchaneg_et_num.setText(TextUtils.isEmpty(totalAmount) ? "0" : totalAmount);
            if (!TextUtils.isEmpty(totalAmount)) {
                exchaneg_et_num.setSelection(exchaneg_et_num.getText().length());
            }
        } else if (id == R.id.exchaneg_btn_sure) {
            if (!TextUtils.isEmpty(exchaneg_et_num.getText().toString())) {
                //转换金额不能大于总金额
                if (Double.parseDouble(totalAmount) < Double.parseDouble(exchaneg_et_num.getText().toString())) {
                    ToastCustom.makeText(MyExchangeCoinsActivity.this, "输入金额超过枣币余额", 2000).show();
                } else {
                    showNetDialog();
                }
            }
        }
    }

    /**
     * 弹出弹窗
     */
    private void showNetDialog() {
        // "5" becomes Integer 5 and shows as "5", while "5.50" becomes Double 5.5 and shows as
        // "5.5" in the message.
        if (exchaneg_et_num.getText().toString().contains(".")) {
            parseDouble = Double.parseDouble(exchaneg_et_num.getText().toString());
        } else {
            parseDouble = Integer.parseInt(exchaneg_et_num.getText().toString());
        }
        appDialog = new AppDialog.Builder(mContext).setTitle(
                getResources().getString(R.string.prompt)).setMessage("您将要兑换" + parseDouble + "枣币为学币").setNegativeButton(
                getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appDialog.dismiss();
                    }
                }).setPositiveButton(getResources().getString(R.string.sure),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appDialog.dismiss();
                        //兑换
                        transforZb2Xb(exchaneg_et_num.getText().toString());
                    }
                }).create();
        appDialog.show();
        // Once this is set, the dialog closes only through its two buttons.
        appDialog.setCancelable(false);
    }

    /**
     * 设置按钮能否被点击
     */
    private void setBtnClickable(boolean clickable) {
        // Background and clickability are always changed together, so gray means the button
        // ignores taps.
        if (clickable) {
            exchaneg_btn_sure.setBackgroundResource(R.drawable.btn_red_bg);
            exchaneg_btn_sure.setClickable(true);
        } else {
            exchaneg_btn_sure.setBackgroundResource(R.drawable.btn_gray_round_bg);
            exchaneg_btn_sure.setClickable(false);
        }
    }

    /**
     * 获取枣币余额
     */
    private void getAccountBalance() {
        RetrofitUtils.getInstance().getAccountBalance(new BaseObserver<BaseDataWrapperBean<AccountBalanceBean>>() {
            @Override
            protected void doOnNext(BaseDataWrapperBean<AccountBalanceBean> bean) {
                // A new totalAmount lets editTextstatus enable the button, but only on the next
                // text change, because the button state is not recomputed here.
                totalAmount = bean.getData().getZb();
                exchaneg_tv_allNum.setText("当前全部金额为" + (TextUtils.isEmpty(totalAmount) ? "0" : StringUtils2.twoDecimalPlaces(totalAmount)) + "枣币");
            }

            @Override
            protected void doOnError(String s) {
            }
        });
    }

    /**
     * 兑换
     */
    private void transforZb2Xb(String value) {
        RetrofitUtils.getInstance().transforZb2Xb(new BaseObserver<BaseDataWrapperBean<String>>() {
            @Override
            protected void doOnError(String s) {
                // On failure the screen stays open and the input is kept, so the user can try
                // again.
                Log.e("兑换失败", s);
                ToastError.makeText(mContext, "兑换失败", 2000).show();
            }

            @Override
            protected void doOnNext(BaseDataWrapperBean<String> bean) {
                Log.e("兑换成功", bean.message);
                ToastBox.makeText(mContext,"兑换成功",1800).show();

                // The timer emits once after two seconds and finish() runs on the main thread, so
                // the 1800 ms success toast is shown before the screen closes.
                Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                finish();
                            }
                        });
            }
        }, value);
    }
}
