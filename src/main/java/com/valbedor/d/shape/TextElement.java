/*
 * Text element of type 1 that holds a string, a size and a Paint alignment. These default to an
 * empty string and size 0.
 */
package com.valbedor.d.shape;

import android.graphics.Paint;

import com.valbedor.render2.Element;

/**
 * 文字元素
 */
public class TextElement extends Element {

    /** 文字 */
    private String text = "";
    /** 文字大小 */
    private float textSize = 0;
    /** 对齐方式 */
    private Paint.Align align = null;

    public TextElement() {
        this.setType(1);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setAlign(Paint.Align align) {
        this.align = align;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public float getTextSize() {
        return textSize;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
