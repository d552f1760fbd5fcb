// Shortened library name for this build: com.a.a.a_2 is NineOldAndroids' ViewHelper.
package com.a.a;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public final class a_2 {

    private a_2() {
    }

    /** setTranslationX(view, value) */
    public static void d(View view, float translationX) {
        ViewHelper.setTranslationX(view, translationX);
    }
}
