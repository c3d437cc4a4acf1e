/*
 * Fills course rows for a BaseQuickAdapter list; the library inflates the row layout and calls
 * convert for each bound entity. Each row picks its icons and labels from string codes on the
 * entity: the series flag, the live way, the status and the charge amount. Rows are recycled. The
 * series and charge branches therefore set both states of the views they toggle, and the static
 * status icons first clear any Glide request on the view.
 */
package com.obbero.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obbero.core.bean.ClassifyListEntity;
import com.obbero.core.utils.ImageLoaderUtils;
import com.obbero.core.utils.UiUtils;
import com.obbero.core.widget.XCRoundRectImageViews;
import com.obbero.live.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class ClassifyListAdapter extends BaseQuickAdapter<ClassifyListEntity, BaseViewHolder> {

    private Context context;

    public ClassifyListAdapter(Context context) {
        // The row layout id goes to BaseQuickAdapter, which inflates it for each new holder.
        super(R.layout.item_classify_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyListEntity item) {

        LinearLayout ll_item = helper.getView(R.id.ll_item);
        XCRoundRectImageViews iv_cover = helper.getView(R.id.iv_cover);
        ImageView iv_type = helper.getView(R.id.iv_type);
        ImageView iv_state = helper.getView(R.id.iv_state);
        TextView tv_want_num = helper.getView(R.id.tv_want_num);

        TextView tv_name = helper.getView(R.id.tv_name);
        RelativeLayout rl_center_content = helper.getView(R.id.rl_center_content);
        ImageView iv_series_icon = helper.getView(R.id.iv_series_icon);
        TextView tv_teacher_name = helper.getView(R.id.tv_teacher_name);

        RelativeLayout rl_botton_content = helper.getView(R.id.rl_botton_content);
        ImageView iv_time_icon = helper.getView(R.id.iv_time_icon);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_money_unit = helper.getView(R.id.tv_money_unit);


        View v_1 = helper.getView(R.id.v_1);
        View v_2 = helper.getView(R.id.v_2);

        ImageLoaderUtils.displayBigPhoto(context, iv_cover, item.getCoverssAddress());
        tv_name.setText(item.getTopic());
        // "1" marks a series course. The per-session type icon is hidden, the series icon is
        // shown, and the update count is written. Example: an updated count of 5 gives "系列课 |
        // 已更新5节".
        if ("1".equals(item.getIsSeriesCourse())) {
            iv_type.setVisibility(View.GONE);
            iv_series_icon.setVisibility(View.VISIBLE);
            tv_teacher_name.setText("系列课 | 已更新" + item.getUpdatedCount() + "节");
        } else {
            iv_type.setVisibility(View.VISIBLE);
            iv_series_icon.setVisibility(View.GONE);
            // Live way "0" uses the player icon and "1" the voice icon. Any other value leaves
            // whatever background the recycled view last had.
            if ("0".equals(item.getLiveWay())) {
                iv_type.setBackgroundResource(R.mipmap.player);
            } else if ("1".equals(item.getLiveWay())) {
                iv_type.setBackgroundResource(R.mipmap.voice);
            }
            tv_teacher_name.setText("主讲: " + item.getUserName());
        }


        // Status "2" plays an animated image, with DiskCacheStrategy.ALL caching both the source
        // and the decoded result.
        if ("2".equals(item.getStatusStr())) {
            Glide.with(context).load(R.mipmap.gif_anmition).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_state);
        } else if ("1".equals(item.getStatusStr())) {
            // Clearing first stops a running animated load from later drawing over the static
            // review icon.
            Glide.with(context).clear(iv_state);
            iv_state.setImageResource(R.mipmap.icon_review);
        } else if ("0".equals(item.getStatusStr())) {
            // Same clear as above, done before the playback icon is set.
            Glide.with(context).clear(iv_state);
            iv_state.setImageResource(R.mipmap.playback_icon);
        }


        tv_time.setText(item.getStartTimeStr());
        tv_want_num.setText(item.getJoinCount() + "人");

        // Free is detected by an exact string match. "0.00" shows green "免费" with an empty unit,
        // while "0" or "0.0" would fall into the paid branch.
        if ("0.00".equals(item.getChargeAmt())) {
            tv_money.setTextColor(Color.parseColor("#2Dcd59"));
            tv_money.setText("免费");
            tv_money_unit.setText("");
        } else {
            tv_money.setTextColor(Color.parseColor("#d53c3e"));
            // Screens below 420 dpi get the smaller sp_9 dimension and others get sp_11.
            // getDimension returns pixels, hence COMPLEX_UNIT_PX.
            if (ScreenUtil.densityDpi < 420) {
                tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
                tv_money_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_9));
            } else {
                tv_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
                tv_money_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_11));
            }
            tv_money.setText(UiUtils.subZeroAndDot(item.getChargeAmt()));
            // The paid branch always writes the unit, and the free branch blanks it, so a recycled
            // row never keeps a stale unit.
            tv_money_unit.setText("学币");
        }

    }
}
