/*
 * Holds only a district name; not Serializable, like the CityModel that lists it.
 */
package cc.coach.bodyplus.mvp.module.me.entity;


/**
 * 区县
 */
public class DistrictModel {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
