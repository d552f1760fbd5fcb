/*
 * Rectangle element of type 5. The RectF is public and mutable, and the getters read its edges
 * directly, so any write to rect shows through at once.
 */
package com.valbedor.d.shape;

import android.graphics.RectF;

import com.valbedor.render2.Element;

public class RectElement extends Element {
    public RectF rect = new RectF();

    public RectElement() {
        this.setType(5);
    }

    public float getLeft(){
        return rect.left;
    }

    public float getTop(){
        return rect.top;
    }

    public float getRight(){
        return rect.right;
    }

    public float getBottom(){
        return rect.bottom;
    }
}
