/*
 * Stored settings for one action sheet row, read by addItemViews when show builds the rows. A
 * textSize of 0 and a null color select the defaults, 18 and GREEN.
 */
package com.calnenex.snapecg.doctor.ui.widget;

public class SheetItem {
    final ActionSheetDialog sheet;
    String title;
    SheetItemColor color;
    int textSize = 0;
    OnItemClickListener listener;

    public SheetItem(ActionSheetDialog sheet, String title, SheetItemColor color, int textSize, OnItemClickListener listener) {
        super();
        this.sheet = sheet;
        this.title = title;
        this.color = color;
        this.textSize = textSize;
        this.listener = listener;
    }

}
