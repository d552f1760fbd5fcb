package com.calnenex.snapecg.doctor.ui.widget.wheel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of a province, with its area code and its districts.
 */
public class City {

    private final String name;
    private final String code;
    private final List<District> districtList = new ArrayList<District>();

    public City(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<District> getDistrictList() {
        return districtList;
    }
}
