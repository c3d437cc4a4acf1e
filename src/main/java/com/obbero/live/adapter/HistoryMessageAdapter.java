/*
 * Renders a chat history list in which each row is drawn as a left bubble, a right bubble or a
 * gift row, chosen from the sender and the message type. getView reuses a HistoryViewHolder stored
 * in the row's tag. It resets shared views, then sets the visibility of the notify, left, right
 * and reward rows for the current message. CUSTOM messages carry a JSON attachment whose "type"
 * picks between an icon-prefixed text bubble and a gift row. getWenMessage and getTeacherName
 * build styled text from small HTML snippets. Avatar taps go to an OnAvatarClick listener that
 * callers register through setOnAvatarClick.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.obbero.core.bean.HistoryMessage;
import com.obbero.live.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.List;

public class HistoryMessageAdapter extends BaseAdapter {
    /**
     * Held for view inflation, Glide requests and resource lookups in the HTML helpers.
     */
    private Context context;
    /**
     * Read directly on every getCount and getView call, so the caller must notify the adapter
     * after changing this list.
     */
    private List<HistoryMessage> messages;
    /**
     * Compared with each message's sender account; a match draws the message on the right side.
     */
    private String userId;
    /**
     * Compared with the sender account of messages on the left side; a match gets the coloured
     * prefix from getTeacherName.
     */
    private String appId;

    public HistoryMessageAdapter(Context context,List<HistoryMessage> messages,String userId,String appId){
        this.context = context;
        this.messages = messages;
        this.userId = userId;
        this.appId = appId;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A holder is built only when ListView hands in no recycled row; otherwise the one stored
        // in the row's tag is reused, which skips repeated findViewById calls.
        HistoryViewHolder hodler =null;
        final HistoryMessage message = messages.get(i);
        if (view == null){
            hodler = new HistoryViewHolder();
            // The null parent means the root's layout params from the XML are not applied.
            view = View.inflate(context, R.layout.item_student_yuyin_history,null);
            hodler.rl_notify = (RelativeLayout) view.findViewById(R.id.rl_notify);
            hodler.rl_left = (RelativeLayout) view.findViewById(R.id.rl_left);
            hodler.rl_right = (RelativeLayout) view.findViewById(R.id.rl_right);
            hodler.rl_content_left = (RelativeLayout) view.findViewById(R.id.rl_content_left);
            hodler.rl_content_right =  (RelativeLayout) view.findViewById(R.id.rl_content_right);
            hodler.rl_audio = (RelativeLayout) view.findViewById(R.id.rl_audio);
            hodler.rl_audio_right = (RelativeLayout) view.findViewById(R.id.rl_audio_right);

            hodler.tv_notify = (TextView) view.findViewById(R.id.tv_notify);
            hodler.tv_name_left = (TextView) view.findViewById(R.id.tv_name_left);
            hodler.tv_content_left =  (TextView) view.findViewById(R.id.tv_content_left);
            hodler.tv_name_right =  (TextView) view.findViewById(R.id.tv_name_right);
            hodler.tv_content_right =  (TextView) view.findViewById(R.id.tv_content_right);
            hodler.iv_icon_left =  (HeadImageView) view.findViewById(R.id.iv_icon_left);
            hodler.iv_icon_right =  (HeadImageView) view.findViewById(R.id.iv_icon_right);
            hodler.iv_left_jiao =  (ImageView) view.findViewById(R.id.iv_left_jiao);
            hodler.iv_right_jiao =  (ImageView) view.findViewById(R.id.iv_right_jiao);
            hodler.iv_right_wen =  (ImageView) view.findViewById(R.id.iv_right_wen);

            hodler.rl_reward= (RelativeLayout) view.findViewById(R.id.rl_reward);
            hodler.tv_name= (TextView) view.findViewById(R.id.tv_name);
            hodler.tv_reward_name= (TextView) view.findViewById(R.id.tv_reward_name);
            hodler.iv_avatar= (HeadImageView) view.findViewById(R.id.iv_avatar);
            hodler.iv_reward= (ImageView) view.findViewById(R.id.iv_reward);

            // Stores the holder so the else branch can read it back when this row is recycled.
            view.setTag(hodler);
        }else {
            hodler = (HistoryViewHolder) view.getTag();
        }
        // Recycled rows may keep earlier state, so these views are hidden on every bind before any
        // branch runs.
        hodler.rl_audio.setVisibility(View.GONE);
        hodler.rl_audio_right.setVisibility(View.GONE);
        hodler.tv_name_right.setVisibility(View.GONE);

        // equals is called on the sender account, so each message needs a non-null fromAccount.
        if (message.getFromAccount().equals(userId)){
            Glide.with(context).load(message.getFromAvator()).into(hodler.iv_icon_right);
            hodler.tv_name_right.setText(message.getFromNick());
            if ("TEXT".equals(message.getMsgType())){
                hodler.rl_left.setVisibility(View.GONE);
                hodler.rl_notify.setVisibility(View.GONE);
                hodler.rl_right.setVisibility(View.VISIBLE);
                hodler.rl_reward.setVisibility(View.GONE);
                // For TEXT messages the attachment holds the plain text shown in the bubble.
                hodler.tv_content_right.setText(message.getAttach());
            }else if ("CUSTOM".equals(message.getMsgType())){
                hodler.rl_left.setVisibility(View.GONE);
                hodler.rl_notify.setVisibility(View.GONE);
                hodler.rl_right.setVisibility(View.VISIBLE);
                hodler.rl_reward.setVisibility(View.GONE);
                // The attachment must parse to an object that has a "data" object, because
                // "data.value" is read before "type" is checked, including for gift messages that
                // never use it.
                JSONObject jsonObject = JSON.parseObject(message.getAttach());
                JSONObject jsonData = jsonObject.getJSONObject("data");
                String data = jsonData.getString("value");
                // Type "5" keeps the right bubble and shows the value behind the icon that
                // getWenMessage adds.
                if ("5".equals(jsonObject.getString("type"))){//问题
                    hodler.iv_right_wen.setVisibility(View.GONE);
                    hodler.rl_content_right.setVisibility(View.VISIBLE);
                    hodler.tv_content_right.setText(getWenMessage(data));
                }else if ("11".equals(jsonObject.getString("type"))){ //礼物
                    hodler.rl_left.setVisibility(View.GONE);
                    hodler.rl_notify.setVisibility(View.GONE);
                    hodler.rl_right.setVisibility(View.GONE);
                    hodler.rl_reward.setVisibility(View.VISIBLE);
                    JSONObject jsonGift = jsonObject.getJSONObject("data");
                    // Without an integer "ids" in data, every row is hidden and the item takes no
                    // visible space.
                    if (jsonGift.getInteger("ids")!=null){
                        int id = jsonObject.getJSONObject("data").getInteger("ids");
                        String name = null;
                        hodler.tv_name.setText(message.getFromNick());
                        Glide.with(context).load(message.getFromAvator()).into(hodler.iv_avatar);
                        // ids 1 to 4 each choose a gift image and a fixed gift name; for example,
                        // ids 2 shows star_middle with its name appended to the reward caption.
                        switch (id){
                            case 1: hodler.iv_reward.setBackgroundResource(R.mipmap.clapping_middle);
                                name = "掌声";
                                break;
                            case 2: hodler.iv_reward.setBackgroundResource(R.mipmap.star_middle);
                                name = "小星星";
                                break;
                            case 3: hodler.iv_reward.setBackgroundResource(R.mipmap.kiss_middle);
                                name = "么么哒";
                                break;
                            case 4: hodler.iv_reward.setBackgroundResource(R.mipmap.doctor_middle);
                                name = "小博士";
                                break;
                        }
                        hodler.tv_reward_name.setText("送了一个"+name);

                    }else {
                        hodler.rl_left.setVisibility(View.GONE);
                        hodler.rl_notify.setVisibility(View.GONE);
                        hodler.rl_right.setVisibility(View.GONE);
                        hodler.rl_reward.setVisibility(View.GONE);
                    }
                }else {
                    hodler.rl_left.setVisibility(View.GONE);
                    hodler.rl_notify.setVisibility(View.GONE);
                    hodler.rl_right.setVisibility(View.GONE);
                    hodler.rl_reward.setVisibility(View.GONE);
                }
            }else {
                hodler.rl_left.setVisibility(View.GONE);
                hodler.rl_notify.setVisibility(View.GONE);
                hodler.rl_right.setVisibility(View.GONE);
                hodler.rl_reward.setVisibility(View.GONE);
            }
        }else {
            // Messages from other accounts start with only the left row visible; the CUSTOM branch
            // below may replace this.
            hodler.rl_left.setVisibility(View.VISIBLE);
            hodler.rl_notify.setVisibility(View.GONE);
            hodler.rl_right.setVisibility(View.GONE);
            hodler.rl_reward.setVisibility(View.GONE);
            // appId sits on the left of equals here, so a null sender account does not fail this
            // comparison.
            if (appId.equals(message.getFromAccount())){
                hodler.tv_name_left.setText(getTeacherName("老师·",message.getFromNick()));
            }else {
                hodler.tv_name_left.setText(message.getFromNick());
            }

            Glide.with(context).load(message.getFromAvator()).into(hodler.iv_icon_left);
            if ("TEXT".equals(message.getMsgType())){
                hodler.tv_content_left.setText(message.getAttach());
            }else if ("CUSTOM".equals(message.getMsgType())){
                hodler.rl_left.setVisibility(View.VISIBLE);
                hodler.rl_notify.setVisibility(View.GONE);
                hodler.rl_right.setVisibility(View.GONE);
                hodler.rl_reward.setVisibility(View.GONE);
                // Resets the name to the plain nickname, which replaces the teacher prefix set
                // just above for custom messages.
                hodler.tv_name_left.setText(message.getFromNick());
                Glide.with(context).load(message.getFromAvator()).into(hodler.iv_icon_left);

                JSONObject jsonObject = JSON.parseObject(message.getAttach());
                // fastjson returns null for null or empty input, and in that case every row is
                // hidden. The right-hand branch has no such check.
                if (jsonObject != null){

                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    String data = jsonData.getString("value");
                    if ("5".equals(jsonObject.getString("type"))){//问题
                        hodler.rl_content_left.setVisibility(View.VISIBLE);
                        hodler.tv_content_left.setText(getWenMessage(data));
                    }else if ("11".equals(jsonObject.getString("type"))){ //礼物
                        hodler.rl_left.setVisibility(View.GONE);
                        hodler.rl_notify.setVisibility(View.GONE);
                        hodler.rl_right.setVisibility(View.GONE);
                        hodler.rl_reward.setVisibility(View.VISIBLE);
                        JSONObject jsonGift = jsonObject.getJSONObject("data");
                        if (jsonGift.getInteger("ids")!=null){
                            int id = jsonObject.getJSONObject("data").getInteger("ids");
                            String name = null;
                            hodler.tv_name.setText(message.getFromNick());
                            Glide.with(context).load(message.getFromAvator()).into(hodler.iv_avatar);
                            switch (id){
                                case 1: hodler.iv_reward.setBackgroundResource(R.mipmap.clapping_middle);
                                    name = "掌声";
                                    break;
                                case 2: hodler.iv_reward.setBackgroundResource(R.mipmap.star_middle);
                                    name = "小星星";
                                    break;
                                case 3: hodler.iv_reward.setBackgroundResource(R.mipmap.kiss_middle);
                                    name = "么么哒";
                                    break;
                                case 4: hodler.iv_reward.setBackgroundResource(R.mipmap.doctor_middle);
                                    name = "小博士";
                                    break;
                            }
                            hodler.tv_reward_name.setText("送了一个"+name);

                        }else {
                            hodler.rl_left.setVisibility(View.GONE);
                            hodler.rl_notify.setVisibility(View.GONE);
                            hodler.rl_right.setVisibility(View.GONE);
                            hodler.rl_reward.setVisibility(View.GONE);
                        }
                    }else {
                        hodler.rl_left.setVisibility(View.GONE);
                        hodler.rl_notify.setVisibility(View.GONE);
                        hodler.rl_right.setVisibility(View.GONE);
                        hodler.rl_reward.setVisibility(View.GONE);
                    }
                }else {
                    hodler.rl_left.setVisibility(View.GONE);
                    hodler.rl_notify.setVisibility(View.GONE);
                    hodler.rl_right.setVisibility(View.GONE);
                    hodler.rl_reward.setVisibility(View.GONE);
                }

            }else {
                hodler.rl_left.setVisibility(View.GONE);
                hodler.rl_notify.setVisibility(View.GONE);
                hodler.rl_right.setVisibility(View.GONE);
                hodler.rl_reward.setVisibility(View.GONE);
            }
        }

        // Listeners are set again on every bind so each one captures the current row's message.
        // onAvatarClick must be set before a tap, because it is read without a null check.
        hodler.iv_icon_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAvatarClick.onClick(message.getFromAccount(),message.getFromNick(),message.getFromAvator());
            }
        });
        hodler.iv_icon_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAvatarClick.onClick(message.getFromAccount(),message.getFromNick(),message.getFromAvator());
            }
        });

        return view;
    }

    /**
     * Holds the view references for one row, filled once per inflated row in getView.
     */
    public class HistoryViewHolder{
        RelativeLayout rl_notify;
        RelativeLayout rl_left;
        RelativeLayout rl_right;
        RelativeLayout rl_content_left;
        RelativeLayout rl_content_right;
        RelativeLayout rl_audio;
        RelativeLayout rl_audio_right;

        TextView tv_notify;
        TextView tv_name_left;
        TextView tv_content_left;
        TextView tv_name_right;
        TextView tv_content_right;

        HeadImageView iv_icon_left;
        HeadImageView iv_icon_right;
        ImageView iv_left_jiao;
        ImageView iv_right_jiao;
        ImageView iv_right_wen;
        //礼物
        RelativeLayout rl_reward;
        TextView tv_name; //人名字
        TextView tv_reward_name; //礼物名称
        HeadImageView iv_avatar;
        ImageView iv_reward; //送礼物图片
    }

    /**
     * 问在聊天内容前增加一个"?"号
     * @param message1
     * @return
     */
    public CharSequence getWenMessage(String message1){
        // Html.fromHtml asks the ImageGetter for the img tag, and the getter ignores the src and
        // always returns the same icon. setBounds gives the drawable its natural size, because
        // without bounds it draws at zero size. The value is inserted as raw HTML, so markup in it
        // is interpreted.
        String html="<img src='strawberry'><font> "+message1+"</font>";

        return Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String arg0) {
                Drawable d = context.getResources().getDrawable(com.netease.nim.uikit.R.mipmap.wenhao);
                d.setBounds(0,0,d.getIntrinsicWidth(),d.getIntrinsicHeight());
                return d;
            }
        }, null);
    }

    /***
     * 老师姓名前加上彩色前缀
     * @param messageBig
     * @param message1
     * @return
     */
    public CharSequence getTeacherName(String messageBig,String message1){
        // Builds two font spans with different colours: the prefix first, then the name. For
        // example, a call with the prefix used in getView and a nickname gives the prefix followed
        // by the nickname in a second colour.
        String html="<font color='#ffa42f'>"+messageBig+"</font>"+
                "<font color='#9DA0A5'>"+message1+"</font>";

        return Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String arg0) {
                Drawable d = context.getResources().getDrawable(com.netease.nim.uikit.R.drawable.applause);
                d.setBounds(0,0,d.getIntrinsicWidth(),d.getIntrinsicHeight());
                return d;
            }
        }, null);
    }

    /**
     * Package-private; set through setOnAvatarClick and called from both avatar listeners in
     * getView.
     */
    OnAvatarClick onAvatarClick;
    public interface OnAvatarClick{
        void onClick(String account,String nick,String avator);
    }

    /**
     * Replaces any earlier listener; rows read the field at tap time, so rows already bound see
     * the new listener.
     */
    public void setOnAvatarClick(OnAvatarClick avatarClick){
        this.onAvatarClick = avatarClick;
    }
}
