/*
 * Keeps a list of image URLs and rebuilds every cell from it on each change, so the views always
 * match the list. Each image cell captures its index and URL when it is built; taps report them
 * and never change the list themselves. The add cell always comes last, even when the list is
 * empty.
 */
package com.obbero.live.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbero.core.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of images, four to a row, each with a delete mark, followed by an add cell. Taps on an
 * image, a delete mark or the add cell go to the OnImageClickListener; the box itself changes only
 * through addImage, removeImage and removeAllImages.
 */
public class ZzImageBox extends GridLayout {
    /**
     * Also sets the cell size: the screen width divided by one more than this value.
     */
    private static final int COLUMNS = 4;

    /**
     * The order of this list is the order of the cells and of the positions reported to the
     * listener.
     */
    private final List<String> images = new ArrayList<>();
    private OnImageClickListener listener;

    public ZzImageBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMNS);
        rebuild();
    }

    public void addImage(String url) {
        images.add(url);
        rebuild();
    }

    public void removeImage(int position) {
        // An index outside the list throws IndexOutOfBoundsException before rebuild runs.
        images.remove(position);
        rebuild();
    }

    public void removeAllImages() {
        images.clear();
        rebuild();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    private void rebuild() {
        // Every cell, the add cell included, is dropped and made anew, so each image is loaded
        // again on every change.
        removeAllViews();
        // Example: a 1080 px wide screen gives 1080 / 5 = 216 px cells, which leaves spare width
        // beside the four columns.
        int size = getResources().getDisplayMetrics().widthPixels / (COLUMNS + 1);
        for (int i = 0; i < images.size(); i++) {
            // Captured on each rebuild; since every change rebuilds, the reported position always
            // indexes the current list.
            final int position = i;
            final String url = images.get(i);
            FrameLayout cell = new FrameLayout(getContext());
            final ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtils.display(getContext(), image, url);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(position, url, image);
                    }
                }
            });
            cell.addView(image, new FrameLayout.LayoutParams(size, size));
            TextView delete = new TextView(getContext());
            delete.setText("删除");
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Only reports the tap: the listener has to call removeImage(position) for
                        // the cell to go.
                        listener.onDeleteClick(position, url);
                    }
                }
            });
            cell.addView(delete, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            addView(cell);
        }
        TextView add = new TextView(getContext());
        add.setText("添加");
        add.setGravity(Gravity.CENTER);
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddClick();
                }
            }
        });
        // The add cell is square, the same size as the image cells, and comes after all the images
        // in the grid's reading order.
        addView(add, new LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
    }

    public interface OnImageClickListener {
        void onImageClick(int position, String imageUrl, ImageView imageView);

        void onDeleteClick(int position, String imageUrl);

        void onAddClick();
    }
}
