/*
 * Lists the user's saved bank cards and lets the user add one, reloading whenever the screen
 * returns to the foreground or the add screen reports back. getBankCareList fetches the cards with
 * the stored token and, on success, builds a new adapter around them, passing it the form value
 * from the launching intent. The back button reports result 99 to the caller when no cards are
 * loaded.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbero.base.base.domain.usercase.mine.NoMyWalletUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.MyBankCardListAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.MyBankCardBean;
import com.obbero.mine.fragment.navigate.MineNavigate;

import dagger.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBankCardActivity extends BaseActivity implements View.OnClickListener {
    private ListView lv_bankcard;
    private ImageView iv_empty_bankcard;
    private ImageView iv_bankcard_back;
    private TextView tv_bankcard_add;
    private PreferencesUtil sp;
    /**
     * Read from the form_tixian intent extra, with 0 when it is absent, and only passed on to the
     * adapter.
     */
    private int form;
    private LinearLayout ll_mybankcard_f;
    /**
     * Starts empty and is replaced by the server's card list on each success; the code allows it
     * to be null after that.
     */
    List<MyBankCardBean.DataBean> list;
    private LinearLayout ll_bank_add;
    @Inject
    Lazy<NoMyWalletUserCase> noMyWalletUserCase;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_bank_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDaggerInstance().inject(this);
        initView();
    }

    private void initView() {
        form = getIntent().getIntExtra("form_tixian" , 0);
        sp = new PreferencesUtil(this);
        list = new ArrayList<MyBankCardBean.DataBean>();
        ll_mybankcard_f = (LinearLayout) findViewById(R.id.ll_mybankcard_f);
        iv_bankcard_back = (ImageView) findViewById(R.id.iv_bankcard_back);
        tv_bankcard_add = (TextView) findViewById(R.id.tv_bankcard_add);
        lv_bankcard = (ListView) findViewById(R.id.lv_bankcard);
        iv_empty_bankcard = (ImageView) findViewById(R.id.iv_empty_bankcard);
        ll_bank_add = (LinearLayout) findViewById(R.id.ll_bank_add);
        // The first load starts here and onResume starts another, so a fresh screen sends the
        // request twice.
        getBankCareList();
        iv_bankcard_back.setOnClickListener(this);
        tv_bankcard_add.setOnClickListener(this);
        ll_bank_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_bankcard_back) {
            // With no cards loaded, result code 99 is set before finishing so the caller can tell;
            // with cards, the default result is left.
            if (list == null || list.size() == 0){
                setResult(99);
            }
            finish();
        } else if (id == R.id.tv_bankcard_add) {
            //添加银行卡
            Intent intent = new Intent(this, AddBandCardActivity.class);
            // Both add controls use request code 99, which onActivityResult turns into a reload.
            startActivityForResult(intent,99);
        } else if (id == R.id.ll_bank_add) {
            Intent intent1 = new Intent(this, AddBandCardActivity.class);
            startActivityForResult(intent1,99);
        }
    }

    private void getBankCareList(){
        noMyWalletUserCase.get().fill(sp.gPrefStringValue("TOKEN"))
                .execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody t) {
                super.onNext(t);
                try {
                    String result = t.string();
                    Log.e("\u6211\u7684\u94f6\u884c\u5361\u63a5\u53e3", result);
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if (code.equals("000000")) {
                        MyBankCardBean bean = JsonUtilChain.json2Bean(result, MyBankCardBean.class);
                        list = bean.data;
                        // A new adapter is built for each response, so no row state carries over
                        // between reloads.
                        MyBankCardListAdapter adapter = new MyBankCardListAdapter(MyBankCardActivity.this,form);
                        adapter.setDataList(list);
                        lv_bankcard.setAdapter(adapter);
                        // Every branch keeps the add row visible and the empty image hidden; only
                        // the list's visibility depends on whether any cards came back.
                        if (list != null && list.size() != 0) {
                            lv_bankcard.setVisibility(View.VISIBLE);
                            ll_bank_add.setVisibility(View.VISIBLE);
                            iv_empty_bankcard.setVisibility(View.GONE);
                        } else {
                            lv_bankcard.setVisibility(View.GONE);
                            ll_bank_add.setVisibility(View.VISIBLE);
                            iv_empty_bankcard.setVisibility(View.GONE);
                        }
                    } else if (code.equals("000101")) {
                        MineNavigate.mine2Login(MyBankCardActivity.this);
                    } else {
                        // Other failure codes hide the list and leave the add row as the only
                        // control.
                        lv_bankcard.setVisibility(View.GONE);
                        ll_bank_add.setVisibility(View.VISIBLE);
                        iv_empty_bankcard.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // Parse and read failures are only printed, and the views stay as they were.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads on every return to the foreground. The listeners set again here are the same
        // activity instance that initView already registered.
        getBankCareList();
        iv_bankcard_back.setOnClickListener(this);
        tv_bankcard_add.setOnClickListener(this);
        ll_bank_add.setOnClickListener(this);
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads after the add screen closes, whatever its result code. Android calls this before
        // onResume, so the list is fetched twice on the way back.
        if (requestCode == 99){
            getBankCareList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
