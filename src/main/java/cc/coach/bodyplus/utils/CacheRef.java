/*
 * Holds selection state in a single shared instance so that screens can pass it between each
 * other. It keeps the chosen device, the chosen student, selected actions and courses, selected
 * units and a working list of actions. Callers get the instance through getInstance and may call
 * release to discard everything, after which the next getInstance starts with fresh empty
 * collections.
 */
package cc.coach.bodyplus.utils;

import cc.bodyplus.sdk.ble.utils.DeviceInfo;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.me.entity.CustomBean;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 缓存调用函数
 */
public class CacheRef {
    private int cstep;

    private DeviceInfo selectDeviceInfo;
    private BPStudentModelBean selectStudentModel;
    /**
     * Starts as a LinkedHashMap that keeps insertion order, but setSelectMap can replace it with
     * any map.
     */
    private Map<String, PersonalActionListBean> selectMap = new LinkedHashMap<String, PersonalActionListBean>();
    private Map<String, CustomBean> selectCourseMap = new HashMap<String, CustomBean>();
    private ArrayList<PersonalActionListBean> dataList = new ArrayList<PersonalActionListBean>();
    private CacheRef() {
    }

    /**
     * Created lazily by getInstance, and set back to null by release.
     */
    private static CacheRef mInstanceRef;
    private ArrayList<Integer> selectUnits = new ArrayList<>();

    public int getCstep() {
        return cstep;
    }

    public void setCstep(int cstep) {
        this.cstep = cstep;
    }

    public ArrayList<Integer> getSelectUnits() {
        return selectUnits;
    }

    /**
     * Takes a raw ArrayList, so elements that are not Integer reach getSelectUnits unchecked.
     */
    public void setSelectUnits(ArrayList selectUnits) {
        this.selectUnits = selectUnits;
    }

    /**
     * The first call creates the instance, and every later call returns that same one until
     * release.
     */
    public static CacheRef getInstance() {
        if (mInstanceRef == null) {
            mInstanceRef = new CacheRef();
        }
        return mInstanceRef;
    }

    public static void release() {
        mInstanceRef = null;
    }

    /**
     * Stores the caller's map itself, so later changes the caller makes show up here. A null map
     * makes getSelectMapCount throw, though cleanMap skips it.
     */
    public void setSelectMap(Map<String, PersonalActionListBean> map) {
        selectMap = map;
    }

    public Map<String, PersonalActionListBean> getSelectMap() {
        return selectMap;
    }

    public int getSelectMapCount() {
        return selectMap.size();
    }

    public void setSelectCourseMap(Map<String, CustomBean> map) {
        selectCourseMap = map;
    }

    public Map<String, CustomBean> getSelectCourseMap() {
        return selectCourseMap;
    }

    public void cleanMap() {
        if (selectMap != null) {
            selectMap.clear();
        }
    }

    public void cleanCourseMap() {
        if (selectCourseMap != null) {
            selectCourseMap.clear();
        }
    }

    public DeviceInfo getSelectDeviceInfo() {
        return selectDeviceInfo;
    }

    public void setSelectDeviceInfo(DeviceInfo selectDeviceInfo) {
        this.selectDeviceInfo = selectDeviceInfo;
    }

    public BPStudentModelBean getSelectStudentModel() {
        return selectStudentModel;
    }

    public void setSelectStudentModel(BPStudentModelBean selectStudentModel) {
        this.selectStudentModel = selectStudentModel;
    }

    public ArrayList<PersonalActionListBean> getCreateDataList() {
        // Returns the live list, so changes a caller makes to it change the cached list.
        return dataList != null ? dataList:new ArrayList<PersonalActionListBean>();
    }

    public void setCreateDataList(ArrayList<PersonalActionListBean> data) {
        // Copies data, then clears the old list, so a list previously returned by getCreateDataList()
        // ends up empty. A copy of data is stored, so later changes to data do not reach the cache. A
        // null data throws before the clear.
        if(dataList != null){
            ArrayList<PersonalActionListBean> copy = new ArrayList<>(data);
            dataList.clear();
            dataList = copy;
        }
    }

    public void cleanCreateCourseData() {
        if(dataList != null){
            dataList.clear();
        }
    }
}
