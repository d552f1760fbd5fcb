/*
 * Row listener in an action sheet. It reports the row's 1-based position to the item listener,
 * then dismisses the sheet, so the callback runs while the dialog is still showing.
 */
package com.calnenex.snapecg.doctor.ui.widget;

import android.view.View;

class ItemClickListener implements android.view.View.OnClickListener{
    
    final ActionSheetDialog sheet;
    final OnItemClickListener itemListener;
    final int position;
    
    ItemClickListener(ActionSheetDialog sheet, OnItemClickListener listener, int position){
        this.sheet = sheet;
        this.itemListener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        itemListener.onItemClick(position);
        sheet.dialog.dismiss();
    }

}
