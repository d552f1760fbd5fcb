package com.calnenex.snapecg.doctor.ui.widget;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;

/**
 * Row text colors resolved from application resources when the enum class initialises, so
 * EcgApplication.getAppContext() must return a context before any constant is first used.
 * getColor2 returns the resolved color int.
 */
public enum SheetItemColor {
    GREEN(EcgApplication.getAppContext().getResources().getColor(R.color.colorAccent0)), 
    RED(EcgApplication.getAppContext().getResources().getColor(R.color.colorAccent1)), 
    GRAY(EcgApplication.getAppContext().getResources().getColor(R.color.colorAccent2));

    private int colorValue;

    SheetItemColor(int value) {
        this.colorValue = value;
    }

    public int getColor2() {
        return colorValue;
    }
}
