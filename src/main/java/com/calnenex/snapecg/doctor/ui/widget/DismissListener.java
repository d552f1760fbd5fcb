/*
 * Click listener for the action sheet's cancel row; it dismisses the sheet's dialog.
 */
package com.calnenex.snapecg.doctor.ui.widget;

import android.view.View;

class DismissListener implements View.OnClickListener{
    final ActionSheetDialog sheet;
    
    DismissListener(ActionSheetDialog sheet){
        this.sheet = sheet;
    }


    @Override
    public void onClick(View v) {
        sheet.dialog.dismiss();
    }
}
