/*
 * One ECG row as an element of type 2: a sample array, its cached minimum and maximum, and a label
 * text.
 */
package com.valbedor.d.shape;

import com.valbedor.render2.Element;

/**
 * 描述：心电图的数据
 */

public class WaveData extends Element {

    short min;//最小值
    short max;//最大值
    short values[];//值得数组

    String text = "";

    public WaveData() {
        this.setType(2);
    }

    public short[] getValues() {
        return values;
    }

    public String getText(){
        return text;
    }

    /**
     * A null text is ignored, so the previous text is kept.
     */
    public void setText(String text) {
        if(text != null) {
            this.text = text;
        }
    }

    /**
     * One pass over the samples caches min and max; for example {3, -2, 7} gives min -2 and max 7.
     * A null array leaves the old min and max, and an empty array throws
     * ArrayIndexOutOfBoundsException at values[0].
     */
    public void setValues(short[] values) {
        this.values = values;
        if(this.values != null) {
            int max = values[0];
            int min = values[0];
            for (int i = 0; i < values.length; i++) {
                short item = values[i];
                max = Math.max(item, max);
                min = Math.min(item, min);
            }
            this.max = (short) max;
            this.min = (short) min;
        }
    }

}
