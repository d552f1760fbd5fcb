/*
 * Element of type 3 that carries a rectangle; setBounds() keeps the given RectF object itself, so
 * later changes to it show through.
 */
package com.valbedor.d.shape;

import android.graphics.RectF;

import com.valbedor.render2.Element;

public class BoundsElement extends Element {

    RectF bounds = null;

    public BoundsElement() {
        this.setType(3);
    }

    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public RectF getBounds() {
        return bounds;
    }
}
