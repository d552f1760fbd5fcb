// Replacement of a PullToRefresh type for this build (not served): g is PullToRefreshBase as the
// short-named refresh listeners (o, p) receive it.
package com.handmark.pulltorefresh.library;

public interface g {

    PullToRefreshBase.LoadingLayoutProxy getLoadingLayoutProxy();
}
