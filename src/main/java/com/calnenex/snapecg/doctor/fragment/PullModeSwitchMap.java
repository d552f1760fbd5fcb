/*
 * Gives PULL_FROM_START the case number 1 and PULL_FROM_END the number 2, indexed by Mode ordinal;
 * the array is sized from Mode.values(), and every other mode keeps 0.
 */
package com.calnenex.snapecg.doctor.fragment;

/**
 * Ordinal lookup table for switches over the pull-to-refresh mode.
 */
class PullModeSwitchMap
{
    static final int[] $SwitchMap$com$handmark$pulltorefresh$library$PullToRefreshBase$Mode = new int[com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.values().length];

    static
    {
        // Each entry is set in its own try block, so a Mode that lacks that constant at runtime
        // leaves the entry at 0 rather than failing class load.
        try
        {
            $SwitchMap$com$handmark$pulltorefresh$library$PullToRefreshBase$Mode[com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START.ordinal()] = 1;
        }
        catch (NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$handmark$pulltorefresh$library$PullToRefreshBase$Mode[com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END.ordinal()] = 2;
        }
        catch (NoSuchFieldError _ex) { }
    }
}
