package com.calnenex.snapecg.doctor.model;

/**
 * 消息页轮播项: count holds a drawable resource id, label the title.
 */
public class LabelCount {

    private int count;// 图片资源id
    private String label = "";// 标题

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
