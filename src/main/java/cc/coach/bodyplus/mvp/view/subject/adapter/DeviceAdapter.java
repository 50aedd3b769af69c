/*
 * Shows a list of BLE devices, one row per MyBleDevice with its name and signal strength. getView
 * either makes a new DeviceHolder or takes the one stored on the recycled row. It hands that
 * holder the device for the position and returns the holder's view. The holder's initView builds
 * the row and refreshView fills it.
 */
package cc.coach.bodyplus.mvp.view.subject.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.bodyplus.sdk.ble.utils.MyBleDevice;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.view.subject.adapter.base.BaseHolder;
import cc.coach.bodyplus.utils.UiUtils;

import java.util.List;

/**
 * Scan results of the bind screen: one row per heart-rate core with its name and signal strength.
 * The list is the caller's own, refilled in place before notifyDataSetChanged.
 */
public class DeviceAdapter extends BaseAdapter {

    /**
     * The caller's list, held by reference; null counts as empty.
     */
    private List<MyBleDevice> mDatas;

    public DeviceAdapter(List<MyBleDevice> datas) {
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyBleDevice getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceHolder holder;
        if (convertView == null) {
            holder = new DeviceHolder();
        } else {
            // A recycled row must carry its DeviceHolder as its tag, otherwise this cast fails.
            holder = (DeviceHolder) convertView.getTag();
        }
        holder.setData(getItem(position));
        return holder.convertView;
    }

    static class DeviceHolder extends BaseHolder<MyBleDevice> {
        private TextView tvName;
        private TextView tvRssi;

        @Override
        public View initView() {
            View view = View.inflate(UiUtils.getContext(), R.layout.item_bind_device, null);
            tvName = (TextView) view.findViewById(R.id.tv_device_name);
            tvRssi = (TextView) view.findViewById(R.id.tv_device_rssi);
            return view;
        }

        @Override
        public void refreshView() {
            tvName.setText(mData.getDeviceName());
            // The raw RSSI value with the unit appended, e.g. -67 becomes "-67dBm".
            tvRssi.setText(mData.getRssi() + "dBm");
        }
    }
}
