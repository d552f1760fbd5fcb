/*
 * Holds X, Y and Z scale factors that subclasses compute and callers read.
 */
package com.valbedor.render;

public abstract class ScaleFactors {
    protected float scaleX;
    protected float scaleY;
    protected float scaleZ;
    
    public float getScaleZ() {
        return scaleZ;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }
}
