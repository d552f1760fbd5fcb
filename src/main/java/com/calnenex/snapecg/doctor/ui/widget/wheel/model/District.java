package com.calnenex.snapecg.doctor.ui.widget.wheel.model;

/**
 * A district or county of a city, with its postal code.
 */
public class District {

    private final String name;
    private final String zipcode;

    public District(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public String getZipcode() {
        return zipcode;
    }
}
