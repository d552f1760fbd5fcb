/*
 * Maps each FailType constant's ordinal to a small case number: IO_ERROR 1, DECODING_ERROR 2,
 * NETWORK_DENIED 3, OUT_OF_MEMORY 4, UNKNOWN 5. The table is filled once, in a static initializer,
 * when the class loads.
 */
package com.calnenex.snapecg.doctor.fragment;

/**
 * Ordinal lookup table for switches over the image loading failure type.
 */
class ImageErrorSwitchMap
{
    /**
     * Sized from FailType.values() at runtime, so every ordinal is a valid index; entries not set
     * below stay 0.
     */
    static final int[] $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType = new int[com.nostra13.universalimageloader.core.assist.FailReason.FailType.values().length];

    static
    {
        // Each assignment is wrapped separately, so a FailType that lacks one of these constants
        // only leaves that entry at 0 instead of failing class initialization.
        try
        {
            $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType[com.nostra13.universalimageloader.core.assist.FailReason.FailType.IO_ERROR.ordinal()] = 1;
        }
        catch (NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType[com.nostra13.universalimageloader.core.assist.FailReason.FailType.DECODING_ERROR.ordinal()] = 2;
        }
        catch (NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType[com.nostra13.universalimageloader.core.assist.FailReason.FailType.NETWORK_DENIED.ordinal()] = 3;
        }
        catch (NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType[com.nostra13.universalimageloader.core.assist.FailReason.FailType.OUT_OF_MEMORY.ordinal()] = 4;
        }
        catch (NoSuchFieldError _ex) { }
        try
        {
            $SwitchMap$com$nostra13$universalimageloader$core$assist$FailReason$FailType[com.nostra13.universalimageloader.core.assist.FailReason.FailType.UNKNOWN.ordinal()] = 5;
        }
        catch (NoSuchFieldError _ex) { }
    }
}
