/*
 * Binds a list of MessageDataBean items to message rows, each showing content, time, a type label,
 * a dot while status is "0", and a check icon whose visibility follows the edit flag. Tapping the
 * icon area toggles the item's checked flag, repaints the row and posts an EventBusMessageBean
 * with the new state. In edit mode a row tap does the same. Outside edit mode a row tap sets
 * status to "1", posts the item id as a String and opens a screen chosen by the item's type. A
 * long press posts a MessageEvens with the id and position. All of these notifications go through
 * the default EventBus.
 */
package com.obbero.mine.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obbero.core.bean.EventBusMessageBean;
import com.obbero.core.bean.MessageDataBean;
import com.obbero.core.html5.Html5Activity;
import com.obbero.core.utils.NoDoubleListener;
import com.obbero.core.utils.PreferencesUtil;
import com.obbero.core.utils.ToastUitl;
import com.obbero.mine.R;
import com.obbero.mine.fragment.events.MessageEvens;
import com.obbero.mine.fragment.navigate.MineNavigate;
import com.obbero.mine.fragment.ui.MessageDetailActivity;
import com.obbero.mine.fragment.ui.MyLiveRoomActivity;
import com.obbero.mine.fragment.ui.MyProfitActivity;
import com.obbero.mine.fragment.ui.MyWalletActivity;
import com.obbero.mine.fragment.ui.tourist.FlowPayActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageListAdapter extends BaseAdapter {
    private Context context;
    private List<MessageDataBean> list;
    /**
     * When true, every bound row shows its check icon, and a row tap toggles selection instead of
     * navigating.
     */
    private boolean isEdit;

    public MessageListAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * Switches edit mode and rebinds the visible rows so the check icons appear or disappear
     * together.
     */
    public void isEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so checked and status changes made by
     * the rows show up in that list and in getDatas. A null or empty list is ignored and the
     * previous rows stay shown.
     */
    public void addDataList(List<MessageDataBean> list) {
        if (list != null && list.size() != 0) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null before any data is set, which matches getCount returning 0.
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ChainMessageHolder holder;
        View inflate;
        // A null view means a new row, so it is inflated and its child views are cached in a
        // holder stored as the tag. Otherwise the holder of the recycled row is reused.
        if (view == null) {
            holder = new ChainMessageHolder();
            inflate = View.inflate(context, R.layout.item_chainmessage_list, null);
            holder.v_message_icon = inflate.findViewById(R.id.v_message_icon);
            holder.tv_message_icon = (ImageView) inflate.findViewById(R.id.tv_message_icon);
            holder.rl_message_icon = (RelativeLayout) inflate.findViewById(R.id.rl_message_icon);
            holder.rl_message_rooyView = (RelativeLayout) inflate.findViewById(R.id.rl_message_rooyView);
            holder.tv_title_name = (TextView) inflate.findViewById(R.id.tv_title_name);
            holder.tv_title_content = (TextView) inflate.findViewById(R.id.tv_title_content);
            holder.tv_message_time = (TextView) inflate.findViewById(R.id.tv_message_time);
            inflate.setTag(holder);
        } else {
            holder = (ChainMessageHolder) view.getTag();
            inflate = view;
        }
        // list is non-null here because getCount reports 0 until data is set, so no row is
        // requested before then.
        final MessageDataBean bean = list.get(position);
        holder.tv_title_content.setText(bean.getContent());
        holder.tv_message_time.setText(bean.getCreateTime());
        holder.tv_title_name.setText(bean.getMsgType());
        holder.tv_message_icon.setSelected(bean.isChecked());
        // Status "0" shows the dot; a row tap outside edit mode sets status "1" and hides it.
        if ("0".equals(bean.getStatus())) {
            holder.v_message_icon.setVisibility(View.VISIBLE);
        } else {
            holder.v_message_icon.setVisibility(View.GONE);
        }

        // Both branches set visibility because a recycled row may still carry the other mode's
        // state.
        if (isEdit) {
            holder.tv_message_icon.setVisibility(View.VISIBLE);
        } else {
            holder.tv_message_icon.setVisibility(View.GONE);
        }
        // Backgrounds are reset from the bean on every bind, since a recycled row may still show
        // another item's selection colours.
        if (bean.isChecked()) {
            holder.tv_message_icon.setBackgroundResource(R.mipmap.icon_msg_select);
            holder.rl_message_rooyView.setBackgroundResource(R.color.app_item_select);
        } else {
            holder.tv_message_icon.setBackgroundResource(R.mipmap.icon_msg_noselect);
            holder.rl_message_rooyView.setBackgroundResource(R.color.white);
        }
        // These final copies let the anonymous listener below reach this row's holder and item.
        final ChainMessageHolder holder1 = holder;
        final MessageDataBean bean1 = bean;
        holder.rl_message_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles selection without checking edit mode, then paints the row directly
                // instead of calling notifyDataSetChanged.
                bean1.setChecked(!bean1.isChecked());

                final EventBusMessageBean messages = new EventBusMessageBean();
                messages.setChecked(bean1.isChecked());
                // Subscribers receive only the new checked state, not which item changed.
                EventBus.getDefault().post(messages);
                if (bean1.isChecked()) {
                    holder1.tv_message_icon.setBackgroundResource(R.mipmap.icon_msg_select);
                    holder1.rl_message_rooyView.setBackgroundResource(R.color.app_item_select);
                } else {
                    holder1.tv_message_icon.setBackgroundResource(R.mipmap.icon_msg_noselect);
                    holder1.rl_message_rooyView.setBackgroundResource(R.color.white);
                }
            }
        });

        final ChainMessageHolder finalHolder = holder;
        inflate.setOnClickListener(new NoDoubleListener() {


            @Override
            public void onNoDoubleClick(View v) {
                // In edit mode the row tap repeats the icon-area toggle: it flips checked, posts
                // the state and repaints.
                if (isEdit) {
                    bean.setChecked(!bean.isChecked());

                    final EventBusMessageBean messages = new EventBusMessageBean();
                    messages.setChecked(bean.isChecked());
                    EventBus.getDefault().post(messages);
                    if (bean.isChecked()) {
                        finalHolder.tv_message_icon.setBackgroundResource(R.mipmap.icon_msg_select);
                        finalHolder.rl_message_rooyView.setBackgroundResource(R.color.app_item_select);
                    } else {
                        finalHolder.tv_message_icon.setBackgroundResource(R.mipmap.icon_msg_noselect);
                        finalHolder.rl_message_rooyView.setBackgroundResource(R.color.white);
                    }
                } else {
                    // Outside edit mode the tap marks the item as status "1" in memory, hides its
                    // dot and posts the id as a String before routing.
                    finalHolder.v_message_icon.setVisibility(View.GONE);
                    bean.setStatus("1");
                    EventBus.getDefault().post(String.valueOf(bean.getId()));

                    // 按消息类型跳转
                    switch (list.get(position).getType()) {
                        // Routing by type: 1 and 14 open course detail; 3, 16, 90, 91 and 111 open
                        // profit; 11 opens the live room; 88 and 89 open the wallet; 93 opens
                        // login; 94 opens message detail by id; 100 opens the flow pay screen; 103
                        // opens a web page. Any other type gets only the status change.
                        case 1:
                        case 14:
                            toCourseDetail(list.get(position));
                            break;
                        case 3:
                        case 16:
                        case 90:
                        case 91:
                        case 111:
                            toMyProfit();
                            break;
                        case 11:
                            toLiveRoom(list.get(position));
                            break;
                        case 88:
                        case 89:
                            toAccount();
                            break;
                        case 93:
                            MineNavigate.mine2Login(context);
                            break;
                        case 94:
                            toMessageDetail(String.valueOf(list.get(position).getId()));
                            break;
                        case 100:
                            context.startActivity(new Intent(context, FlowPayActivity.class));
                            break;
                        case 103:
                            // Html5Activity is started with the push URL as "url" only when that
                            // URL is non-empty; otherwise the tap does nothing more.
                            if (!TextUtils.isEmpty(list.get(position).getPushUrl())) {
                                Intent openIntent = new Intent();
                                openIntent.setClass(context, Html5Activity.class);
                                openIntent.putExtra("url", list.get(position).getPushUrl());
                                context.startActivity(openIntent);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

        });
        // A long press posts the item id and adapter position in a MessageEvens for a subscriber
        // to act on.
        inflate.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                final MessageEvens messages = new MessageEvens();
                messages.id = String.valueOf(bean.getId());
                messages.positiong = position;
                EventBus.getDefault().post(messages);

                // Returning true consumes the long press, so the row's click listener does not
                // also run.
                return true;
            }
        });
        return inflate;
    }

    /**
     * 跳转至课程详情
     */
    private void toCourseDetail(MessageDataBean bean) {
        // Only courseStatus "0" opens a detail screen; any other value shows a toast instead.
        if ("0".equals(bean.getCourseStatus())) {
            // Detail screens are reached through implicit intent actions, chosen by isSeriesCourse
            // "1" for series, with the table id passed as "id".
            if ("1".equals(bean.getIsSeriesCourse())) {
                final Intent intent = new Intent("ll.live.seriese_detail");
                intent.putExtra("id", bean.getTableId());
                // isStudent is false only when the stored USER_ID equals the course's teacher id.
                if (new PreferencesUtil(context).gPrefStringValue("USER_ID").equals(bean.getTeacherId())) {
                    intent.putExtra("isStudent", false);
                } else {
                    intent.putExtra("isStudent", true);
                }

                context.startActivity(intent);
            } else {
                final Intent intent = new Intent("ll.live.course_detail");
                intent.putExtra("id", bean.getTableId());
                intent.putExtra("isSerise", false);
                if (new PreferencesUtil(context).gPrefStringValue("USER_ID").equals(bean.getTeacherId())) {
                    intent.putExtra("isStudent", false);
                } else {
                    intent.putExtra("isStudent", true);
                }

                context.startActivity(intent);
            }
        } else {
            ToastUitl.showShort("课程已下架");
        }
    }

    /**
     * 跳转至账户
     */
    private void toAccount() {
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至消息详情
     */
    private void toMessageDetail(String id) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 跳转至我的获利
     */
    private void toMyProfit() {
        Intent intent = new Intent(context, MyProfitActivity.class);
        context.startActivity(intent);
    }

    /**
     * 直播间
     */
    private void toLiveRoom(MessageDataBean bean) {
        Intent intent = new Intent(context, MyLiveRoomActivity.class);
        // ROOM_ID is added only when the item's room differs from the stored ROOM_ID; when they
        // match, the activity starts without it.
        if (!bean.getRoomId().equals(new PreferencesUtil(context).gPrefStringValue("ROOM_ID"))) {
            intent.putExtra("ROOM_ID", bean.getRoomId());
        }
        context.startActivity(intent);
    }


    /**
     * Caches a row's child views so that rebinding a recycled row skips findViewById.
     */
    class ChainMessageHolder {
        ImageView tv_message_icon;
        RelativeLayout rl_message_icon;
        RelativeLayout rl_message_rooyView;
        TextView tv_title_name;
        TextView tv_title_content;
        TextView tv_message_time;
        View v_message_icon;
    }

    /**
     * 获取数据
     */
    public List<MessageDataBean> getDatas() {
        // Returns the same list passed to addDataList, including checked flags set by row taps, or
        // null if none was set.
        return list;
    }


}
