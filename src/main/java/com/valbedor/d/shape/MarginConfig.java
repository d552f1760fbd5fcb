/*
 * Element of type 6 that holds four margins, a ruler length, and x and y scale ratios that default
 * to 2 and 1.
 */
package com.valbedor.d.shape;

import com.valbedor.render2.Element;

public class MarginConfig extends Element{

    public float ratioX = 2;//横向的比例
    public float ratioY = 1;//纵向的比例
    public float marginTop;
    public float marginBottom;
    public float marginLeft;
    public float marginRight;
    /** total length of the ruler */
    public float length;

    public MarginConfig(){
        this.setType(6);
    }
}
