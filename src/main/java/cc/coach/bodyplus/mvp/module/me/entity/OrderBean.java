/*
 * Serializable wrapper for a list of bookings; the list is null until set and the getter returns
 * the same instance.
 */
package cc.coach.bodyplus.mvp.module.me.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 预约列表
 */
public class OrderBean implements Serializable {

    private ArrayList<OrderListBean> dataList;

    public ArrayList<OrderListBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<OrderListBean> dataList) {
        this.dataList = dataList;
    }
}
