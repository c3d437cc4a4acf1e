/*
 * Supplies ViewPager pages from a list of image URLs, each page being an image_vp layout whose
 * ImageView is center-cropped and filled by Glide from the URL at its position. instantiateItem
 * takes a view from mViewCache when it holds one, or else inflates a view and stores a ViewHolder
 * in its tag. The returned view is the page key, which isViewFromObject matches by identity, and
 * destroyItem removes it from the container. A null data list gives zero pages.
 */
package com.alibaba.livecloud.yunxin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.livecloud.R;
import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 展示图片的viewpager适配器
 * <p/>
 * 使用viewHolder机制
 *
 */
public class ViewPagerRadiusAdapter extends PagerAdapter {

    /**
     * setDatas only swaps the reference; the ViewPager sees the change only after
     * notifyDataSetChanged.
     */
    private ArrayList<String> datas = null;

    private Context mContext;

    /**
     * Views taken from the front by instantiateItem; each carries its ViewHolder in its tag.
     */
    private LinkedList<View> mViewCache = null;

    private LayoutInflater mLayoutInflater = null;


    public ViewPagerRadiusAdapter(ArrayList<String> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mViewCache = new LinkedList<>();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public ArrayList<String> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<String> datas) {
        this.datas = datas;
    }

    @Override
    public boolean isViewFromObject(View v, Object arg1) {
        return v == arg1;
    }

    /**
     * The default returns POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages, and
     * the images they already show, in place.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // 缓存为空，则重新创建
        View v = null;
        ViewHolder vh = null;
        if (mViewCache.size() == 0) {
            // The tag set below is what the reuse branch reads back, so a view must come through
            // this path before it can be reused.
            v = mLayoutInflater.inflate(R.layout.image_vp, null, false);
            ImageView imageView = (ImageView) v.findViewById(R.id.iv_show);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            vh = new ViewHolder();
            vh.iv = imageView;
            v.setTag(vh);
        } else {
            // 缓存不为空，重复利用
            v = mViewCache.removeFirst();
            vh = (ViewHolder) v.getTag();
        }
        // Loading on every call replaces whatever image a reused view still held with the one for
        // this position.
        Glide.with(mContext).load(datas.get(position)).into(vh.iv);
        container.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public final class ViewHolder {
        public ImageView iv;
    }

    /**
     * 回收图片所占内存空间
     */
    public void releaseImageViewResouce(ImageView imageView) {
        // Recycles the bitmap only when the drawable is a BitmapDrawable with a bitmap that is not
        // yet recycled; the ImageView must not draw that bitmap afterwards.
        if (imageView == null)
            return;

        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * @return ImageView图片外接矩形的最大边长
     */
    public static int getImageMaxEdge() {

        // Multiplies ScreenUtil.screenWidth by a fixed factor and truncates, so a width of 1080
        // gives 556.
        return (int) (ScreenUtil.screenWidth * 0.515625);
    }

    private int maskBg() {
        return com.netease.nim.uikit.R.drawable.nim_message_item_round_bg;
    }

}
