/*
 * Holds a province's name and code from the constructor, and a city list that starts empty and is
 * filled by adding to the list getCityList returns.
 */
package com.calnenex.snapecg.doctor.ui.widget.wheel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A province, with its area code and its cities.
 */
public class Province {

    private final String name;
    private final String code;
    private final List<City> cityList = new ArrayList<City>();

    public Province(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<City> getCityList() {
        return cityList;
    }
}
