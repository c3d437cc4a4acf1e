/*
 * Lists every bank card of the logged-in user. onCreate injects the lazily created use case, binds
 * the views and at once requests the list with the saved "TOKEN" preference. A "000000" reply is
 * mapped onto CheckCardListBean and handed to CheckBankCardListAdapter. An empty list, or any code
 * other than "000000" and "000101", swaps the list for an empty-state image, and "000101" opens
 * the login screen. Both the top button and the system back key leave by starting
 * AddBandCardActivity and finishing this screen.
 */
package com.obbero.mine.fragment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obbero.base.base.domain.usercase.mine.NoGetAllBankUserCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.utils.JsonUtilChain;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.mine.R;
import com.obbero.mine.fragment.adapter.CheckBankCardListAdapter;
import com.obbero.mine.fragment.base.BaseActivity;
import com.obbero.mine.fragment.bean.CheckCardListBean;
import com.obbero.mine.fragment.navigate.MineNavigate;

import dagger.Lazy;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看所有银行卡
 */


public class BankCardListActivity extends BaseActivity {
    @Inject
    Lazy<NoGetAllBankUserCase> noGetAllBankUserCase;
    private ListView lv_bank_list;
    private ImageView iv_empty_checkbankcard;
    //用来存储一些程序配置信息的SP工具
    private PreferencesUtil sp;
    private LinearLayout ll_check_banks;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        (getDaggerInstance()).inject(this);
        // Despite its id, this button opens the add-card screen instead of simply going back, and
        // finish() removes this list from the back stack.
        findViewById(R.id.iv_checkcard_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addbankIntent=new Intent(BankCardListActivity.this,AddBandCardActivity.class);
                startActivity(addbankIntent);
                finish();
            }
        });
        // Created after injection and before getBankCardList, which reads the token from it.
        sp = new PreferencesUtil(this);
        lv_bank_list = (ListView) findViewById(R.id.lv_bank_list);
        iv_empty_checkbankcard = (ImageView) findViewById(R.id.iv_empty_checkbankcard);
        ll_check_banks = (LinearLayout) findViewById(R.id.ll_check_banks);
        getBankCardList();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so the back key also opens the add-card screen, the
        // same as the top button.
        Intent addbankIntent=new Intent(this,AddBandCardActivity.class);
        startActivity(addbankIntent);
        finish();
    }

    private void getBankCardList() {
        noGetAllBankUserCase.get().fill(sp.gPrefStringValue("TOKEN")).execute(new PerSubscriber<ResponseBody>(this) {
            @Override
            public void onNext(ResponseBody response) {
                super.onNext(response);
                try {
                    String result = response.string();
                    Log.e("全部银行卡列表", result);
                    // Parsed here only to read "code". The full string is then mapped onto the
                    // bean separately.
                    JSONObject jsonArray=new JSONObject(result);
                    String code=jsonArray.getString("code");
                    if (code.equals("000000")) {
                        CheckCardListBean checkCardListBean = JsonUtilChain.json2Bean(result, CheckCardListBean.class);
                        List<CheckCardListBean.DataBean> bankLoadingList = checkCardListBean.data;
                        // Each successful reply builds a new adapter. With zero items the list is
                        // hidden and the empty image is shown instead.
                        if (bankLoadingList.size() > 0) {
                            CheckBankCardListAdapter adapter = new CheckBankCardListAdapter(BankCardListActivity.this);
                            adapter.setClueList(bankLoadingList);
                            lv_bank_list.setAdapter(adapter);
                        }else{
                            lv_bank_list.setVisibility(View.GONE);
                            iv_empty_checkbankcard.setVisibility(View.VISIBLE);
                        }
                    } else if (code.equals("000101")) {
                        MineNavigate.mine2Login(BankCardListActivity.this, false);
                    } else {
                        lv_bank_list.setVisibility(View.GONE);
                        iv_empty_checkbankcard.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // Failures are only printed, leaving the list and the empty image as laid out.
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
}
