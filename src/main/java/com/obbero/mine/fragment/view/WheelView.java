/*
 * Draws a five-row vertical picker whose middle row is the selected item and lets the user drag it
 * row by row. Items come from the adapter when one is set, else from the internal data list;
 * getItemsCount and itemAt pick the source on every call, so setting an adapter hides the list
 * without clearing it. currentItem is the shared state: setCurrentItem range-checks or wraps it,
 * onDraw lays rows out around it shifted by the in-progress dragOffset, and onTouchEvent turns
 * finger movement into whole-row steps, snapping on release.
 */
package com.obbero.mine.fragment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: five rows are shown, the middle one is the current item, and dragging
 * moves it by whole rows. Items come from a WheelAdapter, or from addData for a plain list.
 * A cyclic wheel wraps around at both ends.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private final List<Object> data = new ArrayList<Object>();
    private String label;
    private boolean cyclic;
    private int currentItem;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    /**
     * Pixel shift of the rows during a drag; the move loop keeps it under one row in size and
     * release resets it to 0.
     */
    private float dragOffset;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        linePaint.setColor(Color.parseColor("#dddddd"));
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Clamps into the new range, e.g. currentItem 9 with a 4-item adapter becomes 3; with an
        // empty adapter it becomes 0.
        if (currentItem >= getItemsCount()) {
            currentItem = Math.max(0, getItemsCount() - 1);
        }
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Appends one item to the wheel's plain list (used when no adapter is set).
     */
    public void addData(Object item) {
        data.add(item);
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setTextSize(float sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Out of range: a plain wheel ignores the call, a cyclic one wraps, e.g. with 12 items
        // index 13 becomes 1 and -1 becomes (-1 % 12 + 12) % 12 = 11.
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        currentItem = index;
        invalidate();
    }

    /**
     * The item in the middle row.
     */
    public Object getCenterItem() {
        return getItemsCount() == 0 ? null : itemAt(currentItem);
    }

    public void setCenterItem(int index) {
        setCurrentItem(index);
    }

    /**
     * Centres the first item equal to the given text; leaves the wheel as it is when none is.
     */
    public void setCenterItem(String item) {
        for (int i = 0; i < getItemsCount(); i++) {
            // Matches by the item's string form, the same text onDraw shows without the label.
            if (String.valueOf(itemAt(i)).equals(item)) {
                setCurrentItem(i);
                return;
            }
        }
    }

    private int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : data.size();
    }

    private Object itemAt(int index) {
        return adapter != null ? adapter.getItem(index) : data.get(index);
    }

    private int rowHeight() {
        // E.g. 16 px text gives 32 px rows, so the wanted height is 160 px.
        return (int) (textPaint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(rowHeight() * VISIBLE_ITEMS, heightMeasureSpec);
        // Six text sizes of width; resolveSize lets an exact or smaller parent spec override
        // either wish.
        int width = resolveSize((int) (textPaint.getTextSize() * 6), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int row = rowHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - row / 2f, getWidth(), centerY - row / 2f, linePaint);
        canvas.drawLine(0, centerY + row / 2f, getWidth(), centerY + row / 2f, linePaint);
        if (count == 0) {
            return;
        }
        // i runs from -2 to 2: two rows above and two below the current one.
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // E.g. current 0 of 5 items shows items 3 and 4 above it; a plain wheel leaves
                // those rows blank.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = String.valueOf(itemAt(index));
            if (i == 0 && label != null) {
                text = text + label;
            }
            textPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#aaaaaa"));
            // ascent is negative, so subtracting half of descent + ascent lowers the baseline
            // until the glyphs are centred on the row.
            float y = centerY + i * row + dragOffset - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, x, y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int row = rowHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingStarted(this);
                    }
                }
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // each full row dragged moves the current item one step against the drag
                while (Math.abs(dragOffset) >= row) {
                    int step = dragOffset > 0 ? -1 : 1;
                    int before = currentItem;
                    setCurrentItem(currentItem + step);
                    // The step changed nothing, as at either end of a plain wheel; the offset is
                    // dropped so the rows don't slide past the end.
                    if (before == currentItem) {
                        dragOffset = 0;
                        break;
                    }
                    dragOffset += step * row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A leftover beyond half a row counts as one more step: 20 px of 32 snaps, 6 px
                // does not.
                if (Math.abs(dragOffset) > row / 2f) {
                    setCurrentItem(currentItem + (dragOffset > 0 ? -1 : 1));
                }
                dragOffset = 0;
                invalidate();
                // A tap without movement never set scrolling, so it fires no finished event.
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : scrollingListeners) {
                        l.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
