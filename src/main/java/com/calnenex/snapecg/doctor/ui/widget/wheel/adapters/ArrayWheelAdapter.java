package com.calnenex.snapecg.doctor.ui.widget.wheel.adapters;

import android.content.Context;

/**
 * Items of a WheelView taken from an array; each item shows its toString().
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItemText(int index) {
        return items[index].toString();
    }
}
