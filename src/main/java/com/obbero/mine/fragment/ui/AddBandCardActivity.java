/*
 * Collects a bank card's holder name, card number and ID number, together with a bank name and
 * bank id from the launching Intent, and submits them through NoAddBankCardUserCase. The three
 * text fields are mirrored in preferences under "card_name", "card_number" and "user_id". They are
 * saved before this screen closes to open BankCardListActivity, and initView loads them back into
 * the fields whenever the screen is created again. The back key, the back icon and a successful
 * submit all clear those keys, so a later visit starts empty. A "000000" reply returns result code
 * 99 and finishes, and "000101" sends the user to login.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.NoAddBankCardUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.navigate.MineNavigate;

import dagger.Lazy;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBandCardActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_add_band_card;
    private ImageView iv_addcard_back;
    private EditText et_card_name;
    private EditText et_card_number;
    private EditText et_user_id;
    private TextView tv_addcard_button;
    private PreferencesUtil sp;
    /**
     * Bank chosen for this card, read from the "name", "photourl" and "bankId" extras in initView.
     * getStringExtra returns null when an extra is absent, so these can be null despite the ""
     * initializers.
     */
    String name = "";
    String photo = "";
    String bankId = "";
    private RelativeLayout rl_select_bankcard;
    private TextView tv_bank_card;
    /**
     * Lazy, so the use case is only obtained on the first get() in addBankCard.
     */
    @Inject
    Lazy<NoAddBankCardUserCase> noAddBankCardUserCase;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_band_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any click can reach addBankCard, which dereferences the injected Lazy.
        getDaggerInstance().inject(this);
        initView();
    }

    private void initView() {
        sp = new PreferencesUtil(this);
        name = getIntent().getStringExtra("name");
        photo = getIntent().getStringExtra("photourl");
        bankId = getIntent().getStringExtra("bankId");
        ll_add_band_card = (LinearLayout) findViewById(R.id.ll_add_band_card);
        iv_addcard_back = (ImageView) findViewById(R.id.iv_addcard_back);
        et_card_name = (EditText) findViewById(R.id.et_card_name);
        et_card_number = (EditText) findViewById(R.id.et_card_number);
        et_user_id = (EditText) findViewById(R.id.et_user_id);
        rl_select_bankcard = (RelativeLayout) findViewById(R.id.rl_select_bankcard);
        tv_addcard_button = (TextView) findViewById(R.id.tv_addcard_button);
        tv_bank_card = (TextView) findViewById(R.id.tv_bank_card);
        // Refills the fields with any draft saved by the bank-selection branch of onClick. Keys
        // never written give back whatever PreferencesUtil returns for a missing value.
        et_card_name.setText(sp.gPrefStringValue("card_name"));
        Log.e("名字==", sp.gPrefStringValue("card_name"));
        et_card_number.setText(sp.gPrefStringValue("card_number"));
        et_user_id.setText(sp.gPrefStringValue("user_id"));
        // Shows the selected bank name, which is null when the screen was opened without a "name"
        // extra.
        tv_bank_card.setText(name);
        setListener();
    }

    private void setListener() {
        iv_addcard_back.setOnClickListener(this);
        tv_addcard_button.setOnClickListener(this);
        rl_select_bankcard.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the saved draft so the next fresh visit does not refill old input. The writes
        // still run after super has started finishing the activity.
        sp.setPreferenceStringValue("card_name", "");
        sp.setPreferenceStringValue("card_number", "");
        sp.setPreferenceStringValue("user_id", "");
    }

    @Override
    public void onClick(View v) {
        String cardname = "";
        String cardnumbber = "";
        String userid = "";
        int id = v.getId();
        if (id == R.id.iv_addcard_back) {
            UiUtils.closeKeyboard(this);
            sp.setPreferenceStringValue("card_name", "");
            sp.setPreferenceStringValue("card_number", "");
            sp.setPreferenceStringValue("user_id", "");
            finish();
        } else if (id == R.id.tv_addcard_button) {
            cardname = et_card_name.getText().toString().trim();
            cardnumbber = et_card_number.getText().toString().trim();
            userid = et_user_id.getText().toString().trim();
            Log.e("填写的银行卡数据", name + "+" + bankId);
            // Checks run in a fixed order: card number, bank selection, holder name, ID number.
            // Only the first failing check shows a toast. For example, an empty number with no
            // bank selected only reports the empty number.
            if (cardnumbber.equals("")) {
                ToastUitl.showShort("银行卡不能为空");

            } else if (name == null) {
                ToastUitl.showShort("请选择银行卡");

            } else if (cardname.equals("")) {
                ToastUitl.showShort("持卡人姓名不能为空");

            } else if (userid.equals("")) {
                ToastUitl.showShort("身份证号不能为空");

            } else {
                // Second guard that returns without a message when the bank name or bank id is an
                // empty string. cardname was already checked non-empty above.
                if (name.equals("") || bankId.equals("") || cardname.equals("")) {
                    return;
                }
                addBankCard(cardname, cardnumbber, userid);
            }
        } else if (id == R.id.rl_select_bankcard) {
            // Stores the current input before this instance finishes, so the fields can be
            // refilled by initView when this screen is created again.
            cardname = et_card_name.getText().toString().trim();
            cardnumbber = et_card_number.getText().toString().trim();
            userid = et_user_id.getText().toString().trim();
            sp.setPreferenceStringValue("card_name", cardname);
            sp.setPreferenceStringValue("card_number", cardnumbber);
            sp.setPreferenceStringValue("user_id", userid);
            Intent intent = new Intent(AddBandCardActivity.this, BankCardListActivity.class);
            // This instance is finished before the bank list opens, so the draft survives only in
            // preferences.
            finish();
            startActivity(intent);
        }

    }

    /**
     * The name parameter is the holder name and shadows the field; this.name is the bank name. The
     * use case receives the token, bank id, holder name, card number, ID number and bank name in
     * that order.
     */
    private void addBankCard(String name, String number, String userid) {
        noAddBankCardUserCase.get().fill(sp.gPrefStringValue("TOKEN"), bankId, name, number, userid, this.name).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                try {
                    String s = responseBody.string();
                    Log.e("添加银行卡", s);
                    JSONObject jsonObject = new JSONObject(s);
                    // "000000" is the success code.
                    if (jsonObject.getString("code").equals("000000")) {
                        ToastUitl.showShort("添加成功");
                        sp.setPreferenceStringValue("card_name", "");
                        sp.setPreferenceStringValue("card_number", "");
                        sp.setPreferenceStringValue("user_id", "");
                        Intent intent = new Intent(AddBandCardActivity.this, MyBankCardActivity.class);
                        // Result code 99 goes to whichever activity started this one for a result.
                        setResult(99, intent);
                        UiUtils.closeKeyboard(AddBandCardActivity.this);
                        finish();
                        // Clearing the views after finish() still works because the activity is
                        // not destroyed until later.
                        et_card_name.setText("");
                        tv_bank_card.setText("");
                        et_card_number.setText("");
                        et_user_id.setText("");
                    } else if (jsonObject.getString("code").equals("000101")) {
                        MineNavigate.mine2Login(AddBandCardActivity.this, false);
                    } else {
                        ToastUitl.showShort(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Error reporting is left entirely to PerSubscriber.
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }
}
