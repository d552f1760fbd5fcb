/*
 * Declares the integer IDs of three layout resources as compile-time constants.
 */
package com.igexin.sdk;

public final class R$layout
{
    public static final int getui_notification = 2130968750;
    public static final int increment_popup_dialog = 2130968751;
    public static final int notification_inc = 2130968785;
}
