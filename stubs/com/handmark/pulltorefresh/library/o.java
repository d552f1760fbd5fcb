// Replacement of a PullToRefresh type for this build (not served): o is the single refresh
// listener (onRefresh), called for a refresh from either end.
package com.handmark.pulltorefresh.library;

public interface o {

    void a(g refreshView);
}
