/*
 * Holds a city name and its list of districts; it does not implement Serializable, so it cannot go
 * through Java serialization.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.util.List;

/**
 * 市
 */
public class CityModel {

    private String name;
    private List<DistrictModel> districtList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
