// Replacement of a PullToRefresh type for this build (not served): l is PullToRefreshBase.Mode
// under its short name; it holds the same constants.
package com.handmark.pulltorefresh.library;

public final class l {

    public static final PullToRefreshBase.Mode PULL_FROM_START = PullToRefreshBase.Mode.PULL_FROM_START;
    public static final PullToRefreshBase.Mode PULL_FROM_END = PullToRefreshBase.Mode.PULL_FROM_END;
    public static final PullToRefreshBase.Mode BOTH = PullToRefreshBase.Mode.BOTH;

    private l() {
    }

    public static PullToRefreshBase.Mode[] values() {
        return PullToRefreshBase.Mode.values();
    }
}
