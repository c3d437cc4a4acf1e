// Stand-in for the banner library's click listener (com.youth.banner.listener).
package com.youth.banner.listener;

public interface OnBannerListener {

    /** A tap on the page showing the image at this position of the list given to setImages. */
    void OnBannerClick(int position);
}
