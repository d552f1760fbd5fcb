/*
 * Line element of type 4 whose endpoints are stored in a RectF: the start point becomes left/top
 * and the end point becomes right/bottom. RectF.set does not sort the values, so getLeft() exceeds
 * getRight() for a line drawn right to left.
 */
package com.valbedor.d.shape;

import android.graphics.RectF;

import com.valbedor.render2.Element;

public class LineElement extends Element {

    /** 颜色2 */
    public int color2 = 0;
    /** 线宽 */
    public float lineWidth = 0;
    /** 区域 */
    public RectF bounds = new RectF();

    public LineElement() {
        this.setType(4);
    }

    public void setColor2(int color2) {
        this.color2 = color2;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setBounds(float startX, float startY , float endX ,float endY){
        bounds.set(startX,startY,endX,endY);
    }

    public float getLeft(){
        return bounds.left;
    }

    public float getTop(){
        return bounds.top;
    }

    public float getRight(){
        return bounds.right;
    }

    public float getBottom(){
        return bounds.bottom;
    }

}
