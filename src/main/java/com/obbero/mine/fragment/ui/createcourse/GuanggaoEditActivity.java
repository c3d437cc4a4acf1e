/*
 * Lets the user edit a link and hands it back to other screens. The field is prefilled from the
 * "Text" intent extra. On save, the trimmed text must be empty or start with a scheme prefix, and
 * it must pass the emoji check. It is then wrapped in a Guanggao and posted on the default
 * EventBus, and the screen closes.
 */
package com.obbero.mine.fragment.ui.createcourse;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.core.bean.Guanggao;
import com.obbero.core.utils.StringUtils2;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.base.BaseActivity;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class GuanggaoEditActivity extends BaseActivity implements View.OnClickListener{
    private ImageView iv_updatename_back;
    private EditText et_update_coursename;
   private TextView tv_opinion_count;
   private TextView tv_btn_keep;


    protected int getContentViewId() {
        return R.layout.activity_guanggao;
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
        tv_btn_keep = (TextView) findViewById(R.id.tv_btn_keep);
    }

    private void setListener() {
        iv_updatename_back.setOnClickListener(this);
        tv_btn_keep.setOnClickListener(this);
        tv_btn_keep.setOnClickListener(this);

        // The extra is read twice: once to test for null or empty, and once to set the text. The
        // cursor is then moved to the end of the prefilled link.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("Text"))){
            et_update_coursename.setText(getIntent().getStringExtra("Text"));
            Editable text = et_update_coursename.getText();
            et_update_coursename.setSelection(text.length());
        }

    }

    @Override
    public void onClick(View v) {
        Pattern p = Pattern.compile("^(http|ftp|https)://");
        // There is no return here, but a view can't equal both buttons, so finishing never reaches
        // the save branch.
        if(v == iv_updatename_back){
            finish();
        }

        if(v == tv_btn_keep){
            String result = et_update_coursename.getText().toString().trim();
            // An empty result skips the scheme check and still goes on through the emoji check, so
            // an empty link can be posted.
            if (!result.equals("") && !p.matcher(result).find()) {
               ToastUitl.showShort("请输入正确格式的链接");
                return;
            }

            if(StringUtils2.isEmoji(result)){
                ToastUitl.showShort("广告链接不能输入表情或特殊字符");
                return;
            }
            Guanggao data = new Guanggao();
            data.lianjie = result;
            // Any subscriber for Guanggao receives the link in lianjie before this screen
            // finishes.
            EventBus.getDefault().post(data);
            finish();
        }
    }

    }
