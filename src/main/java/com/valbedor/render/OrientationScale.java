/*
 * Derives X, Y and Z scale factors from a position (x, y, z). The shared INSTANCE holds the latest
 * values for other code to read, and copyFrom loads another object's position into it.
 */
package com.valbedor.render;

public  class OrientationScale extends ScaleFactors{
    private float x, y, z;
    
    public void setPosition(float x, float y, float z){
        this.x = x;
        this.y = y;
        this.z = z;
        updateScales();
    }
    
    public float getZ() {
        return z;
    }
    public float getX() {
        return x;
    }
    
    /**
     * Example with x 3, y 4, z 5: the angle is atan(0.75), with cos 0.8 and sin 0.6. That gives
     * realY 101.6 and realX 76.2, so both scales are about 0.0394, and scaleZ is 5 / 5 = 1. z must
     * be non-zero.
     */
    private void updateScales(){
        float orient = (float)Math.atan(x/y);
        float realY = (float)Math.cos(orient)*z*25.4f;
        scaleY = y/realY;
        float realX = (float)Math.sin(orient)*z*25.4f;
        scaleX = x/realX;
        float h = (float)Math.sqrt(x*x + y*y);
        scaleZ = h/z;
    }
    static OrientationScale INSTANCE = new OrientationScale();
    public static OrientationScale getInstance() {
        return INSTANCE;
    }

    public static void copyFrom(OrientationScale from){
        INSTANCE.setPosition(from.x, from.y, from.z);
    }
    
}
