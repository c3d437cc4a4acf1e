/*
 * Shows a share panel for a live room and passes the share text and links to several social
 * channels. initView builds the Dagger component, injects the lazy share use case, takes the room
 * id from the arguments or from stored preferences, routes every tile's clicks to this fragment,
 * and then requests the share data. The response fills the title, content, share address and
 * invite-card address, which the click handlers later pass to UiUtils.share or to the clipboard.
 * Clicks on the WeChat, moments and invite-card tiles and on the error view cast the host to
 * MyLiveRoomActivity, so the fragment must be hosted there.
 */
package com.obbero.mine.fragment.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obbero.base.base.di.modules.RepositoryModule;
import com.obbero.base.base.di.modules.StoreModule;
import com.obbero.base.base.domain.usercase.mine.ShareNewTeaCase;
import com.obbero.base.base.wrap.PerSubscriber;
import com.obbero.core.AndroidApplication;
import com.obbero.core.di.components.ApplicationComponent;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastCustom;
import com.obbero.core.utils.ToastUitl;
import com.obbero.core.utils.UiUtils;
import com.obbero.mine.R;
import com.obbero.mine.di.component.DaggerMineFragmentComponent;
import com.obbero.mine.di.component.MineFragmentComponent;
import com.obbero.mine.fragment.base.BaseFragment;
import com.obbero.mine.fragment.ui.MyLiveRoomActivity;
import com.obbero.mine.fragment.ui.PleaseCardActivity;

import dagger.Lazy;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLiveShareFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout tv_mylive_wx;
    private RelativeLayout tv_mylive_pyq;

    private RelativeLayout rl_qzone;
    private RelativeLayout rl_qq;
    private RelativeLayout rl_weibo;
    private RelativeLayout rl_link;

    private RelativeLayout tv_mylive_yqk;
    private PreferencesUtil sp;
    private String roomId;
    private String otherAppId;
    /**
     * True when the room id came from the fragment arguments, false when it fell back to the
     * stored ROOM_ID; the value is passed to the invite-card screen as IsOther.
     */
    private Boolean isOther;
    private String title;
    private String content;
    /**
     * Stays null until a response with code "000000" arrives; the WeChat handlers test it to tell
     * that the data has not loaded yet.
     */
    private String shareUrl;
    private String shareAdd;

    private FrameLayout fl_neterror;
    private LinearLayout ll_share;
    MineFragmentComponent fragmentComponent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_share;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        ApplicationComponent applicationComponent = ((AndroidApplication)getActivity().getApplication())
                .getApplicationComponent();
        fragmentComponent = DaggerMineFragmentComponent.builder()
                .repositoryModule(new RepositoryModule())
                .storeModule(new StoreModule())
                .applicationComponent(applicationComponent)
                .build();
        // Injection has to run before getShareData, which calls get() on the injected Lazy;
        // without it that field is null.
        fragmentComponent.inject(this);

        sp = new PreferencesUtil(getContext());
        // Requires arguments: a fragment added without a Bundle fails with a NullPointerException
        // here.
        otherAppId = getArguments().getString("OtherAppId");
        // A missing or empty roomid argument means the user's own room is shown. For example,
        // arguments without roomid give roomId = the stored ROOM_ID and isOther = false.
        if (TextUtils.isEmpty(getArguments().getString("roomid"))) {
            roomId = sp.gPrefStringValue("ROOM_ID");
            isOther = false;
        } else {
            roomId = getArguments().getString("roomid");
            isOther = true;
        }

        tv_mylive_wx = (RelativeLayout) view.findViewById(R.id.tv_mylive_wx);
        tv_mylive_pyq = (RelativeLayout) view.findViewById(R.id.tv_mylive_pyq);
        tv_mylive_yqk = (RelativeLayout) view.findViewById(R.id.tv_mylive_yqk);
        fl_neterror = (FrameLayout) view.findViewById(R.id.fl_neterror);
        ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
        rl_qzone = (RelativeLayout) view.findViewById(R.id.rl_qzone);
        rl_qq = (RelativeLayout) view.findViewById(R.id.rl_qq);
        rl_weibo = (RelativeLayout) view.findViewById(R.id.rl_weibo);
        rl_link = (RelativeLayout) view.findViewById(R.id.rl_link);
        tv_mylive_wx.setOnClickListener(this);
        tv_mylive_pyq.setOnClickListener(this);
        tv_mylive_yqk.setOnClickListener(this);
        fl_neterror.setOnClickListener(this);
        rl_qzone.setOnClickListener(this);
        rl_qq.setOnClickListener(this);
        rl_weibo.setOnClickListener(this);
        rl_link.setOnClickListener(this);
        // Runs last so that fl_neterror and ll_share are bound before the callbacks change their
        // visibility.
        getShareData();
    }

    /**
     * Resolved on the first get() in getShareData and reused for every retry after that.
     */
    @Inject
    Lazy<ShareNewTeaCase> ShareNewTeaCase;

    /**
     * 获取分享内容
     */

    private void getShareData() {
        // Sends the stored TOKEN and the current roomId; the subscriber is tied to this fragment
        // through PerSubscriber.
        ShareNewTeaCase.get().fill(sp.gPrefStringValue("TOKEN"), roomId)
                .execute(new PerSubscriber<ResponseBody>(this) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        // Any delivered response hides the error view and shows the share panel,
                        // even when its code is not "000000".
                        fl_neterror.setVisibility(View.GONE);
                        ll_share.setVisibility(View.VISIBLE);
                        // Read and parse failures are only printed, and the panel stays visible
                        // with whatever values were set before.
                        try {
                            // An OkHttp body can be read only once, so its text is kept in a
                            // string and parsed from memory.
                            String authcodeInfo = responseBody.string();
                            Log.e("获取分享内容", authcodeInfo);
                            JSONObject json = new JSONObject(authcodeInfo);
                            String code = json.getString("code");
                            // Only this code fills the share fields; any other code leaves them as
                            // they were, which is null on a first load.
                            if ("000000".equals(code)) {
                                JSONObject data = json.getJSONObject("data");
                                title = data.getString("shareTitle");
                                content = data.getString("shareContent");
                                shareUrl = data.getString("shareAddress");
                                shareAdd = data.getString("inviCardAddress");
                            } else if ("000110".equals(code)) {
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request swaps the panel for the error view, and a click on that
                        // view retries.
                        fl_neterror.setVisibility(View.VISIBLE);
                        ll_share.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // The WeChat, moments and invite-card tiles are matched by id, the rest by view reference;
        // both refer to the views bound in initView.
        int id = v.getId();
        if (id == R.id.tv_mylive_wx) {
            // countShare receives 0, 1 or 2 for WeChat, moments and the invite card. It is called
            // even when shareWeixin or sharePyq returned early because the data had not loaded.
            shareWeixin();
            ((MyLiveRoomActivity) getActivity()).countShare(0);
        } else if (id == R.id.tv_mylive_pyq) {
            sharePyq();
            ((MyLiveRoomActivity) getActivity()).countShare(1);
        } else if (id == R.id.tv_mylive_yqk) {
            // otherAppId comes from the arguments or from setOtherAppid; while it is empty, the
            // invite card does not open and only a loading toast appears.
            if (TextUtils.isEmpty(otherAppId)) {
                ToastUitl.showShort("数据加载中...");
                return;
            }
            Intent intent = new Intent(getContext(), PleaseCardActivity.class);
            intent.putExtra("IsOther", isOther);
            intent.putExtra("RoomId", roomId);
            intent.putExtra("OtherAppId", otherAppId);
            startActivity(intent);
            ((MyLiveRoomActivity) getActivity()).countShare(2);
        } else if (v == fl_neterror) {
            // A retry hides the error view at once and asks the host activity to reload before
            // requesting the share data again; the view reappears if the new request also fails.
            fl_neterror.setVisibility(View.GONE);
            ((MyLiveRoomActivity) getActivity()).reLoadMessage();
            getShareData();
        } else if (v == rl_qzone) {
            // Each of these channels tags shareUrl with its own wechatShareType value; for
            // example, QQ receives shareUrl + "&wechatShareType=qq".
            UiUtils.share(QZone.NAME, mContext, title, content,
                    shareAdd, shareUrl+"&wechatShareType=qzone", null);
        } else if (v == rl_qq) {
            UiUtils.share(QQ.NAME, mContext, title, content,
                    shareAdd, shareUrl+"&wechatShareType=qq", null);
        } else if (v == rl_weibo) {
            UiUtils.share(SinaWeibo.NAME, mContext, title, content,
                    shareAdd,shareUrl+"&wechatShareType=weibo", null);
        } else if (v == rl_link) {
            // Uses the older android.text.ClipboardManager and copies the plain shareUrl without a
            // channel tag.
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(shareUrl);
            ToastCustom.makeText(mContext, "复制成功", 2000).show();
        }
    }

    /**
     * 分享微信
     */
    public void shareWeixin() {
        // A null shareUrl means no successful response has arrived yet, so the user sees a retry
        // toast and nothing is shared.
        if (shareUrl == null) {
            Toast.makeText(getContext(), "数据加载中，请稍重试", Toast.LENGTH_SHORT).show();
            return;
        }
        UiUtils.share(Wechat.NAME, getContext(), title, content,
                shareAdd, shareUrl, null);
    }

    /**
     * 分享朋友圈
     */
    public void sharePyq() {
        if (shareUrl == null) {
            Toast.makeText(getContext(), "数据加载中，请稍重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Works like shareWeixin but targets the moments channel, again with the untagged
        // shareUrl.
        UiUtils.share(WechatMoments.NAME, getContext(), title, content,
                shareAdd, shareUrl, null);
    }

    /**
     * Lets the host supply the app id after the fragment is created, which enables the invite-card
     * tile.
     */
    public void setOtherAppid(String otherAppid) {
        this.otherAppId = otherAppid;
    }
}
