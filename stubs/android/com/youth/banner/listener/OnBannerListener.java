// Stand-in for banner 1.4's OnBannerListener: a tap on page position (0-based).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
