/*
 * Holds one province of the region data: its name and its city list, which XmlCityHandler creates
 * empty and fills as it reads each closing city tag.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.util.List;

/**
 * 省
 */
public class ProvinceModel {

    private String name;
    private List<CityModel> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
