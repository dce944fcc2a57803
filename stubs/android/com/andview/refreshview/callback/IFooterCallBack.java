// Stand-in for XRefreshView's footer callback: a custom footer that implements it is told which
// load-more state to show. (A footer that doesn't is only shown and hidden.)
package com.andview.refreshview.callback;

public interface IFooterCallBack {
    /** Being pulled up, not far enough yet. */
    void onStateReady();

    /** Pulled far enough: releasing loads more. */
    void onReleaseToLoadMore();

    /** Loading more. */
    void onStateRefreshing();

    /** Loading ended; the footer is hidden when hideFooter. */
    void onStateFinish(boolean hideFooter);

    /** No more data. */
    void onStateComplete();
}
