/*
 * Callback contract receiving an ObservableScrollView's new and previous scroll offsets.
 */
package com.obbero.core.widget.XScrollView;

public interface ScrollViewListener {
	void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
