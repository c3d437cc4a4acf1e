// Stand-in for the drag-to-top layout library's AttachUtil (github.chenupt.dragtoplayout): tells
// whether a scrolling view sits at its very top, so an enclosing drag layout may take the gesture.
package github.chenupt.dragtoplayout;

import android.view.View;
import android.widget.AbsListView;

public class AttachUtil {

    /** True when the list is empty or shows its first row with nothing of it scrolled away. */
    public static boolean isAdapterViewAttach(AbsListView view) {
        if (view == null || view.getChildCount() == 0) return true;
        return view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop();
    }

    public static boolean isScrollViewAttach(View view) {
        return view == null || view.getScrollY() == 0;
    }
}
