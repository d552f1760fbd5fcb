/*
 * SAX handler that builds a province, city and district tree as elements start: each province goes
 * into the result list, each city into the province started last, and each district into the city
 * started last. The province and city fields hold those last elements, so nesting in the XML
 * decides where children land, and end tags need no handling. getDataList gives the list as filled
 * so far, whole once parsing ends.
 */
package com.calnenex.snapecg.doctor.ui.widget.wheel.parser;

import com.calnenex.snapecg.doctor.ui.widget.wheel.model.City;
import com.calnenex.snapecg.doctor.ui.widget.wheel.model.District;
import com.calnenex.snapecg.doctor.ui.widget.wheel.model.Province;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads assets/province_data.xml: province elements (name, code) hold city elements (name, code),
 * which hold district elements (name, zipcode).
 */
public class AreaXmlHandler extends DefaultHandler {

    private final List<Province> provinceList = new ArrayList<Province>();
    private Province province;
    private City city;

    public List<Province> getDataList() {
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("province".equals(qName)) {
            province = new Province(attributes.getValue("name"), attributes.getValue("code"));
            provinceList.add(province);
        } else if ("city".equals(qName)) {
            city = new City(attributes.getValue("name"), attributes.getValue("code"));
            province.getCityList().add(city);
        } else if ("district".equals(qName)) {
            city.getDistrictList().add(new District(attributes.getValue("name"), attributes.getValue("zipcode")));
        }
    }
}
