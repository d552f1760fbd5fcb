// Replacement of a PullToRefresh type for this build (not served): p is OnRefreshListener2 under
// its short name, a(g) = onPullDownToRefresh and b(g) = onPullUpToRefresh.
package com.handmark.pulltorefresh.library;

@SuppressWarnings("rawtypes")
public interface p extends PullToRefreshBase.OnRefreshListener2 {

    void a(g refreshView);

    void b(g refreshView);

    @Override
    default void onPullDownToRefresh(PullToRefreshBase refreshView) {
        a(refreshView);
    }

    @Override
    default void onPullUpToRefresh(PullToRefreshBase refreshView) {
        b(refreshView);
    }
}
