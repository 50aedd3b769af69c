package cc.coach.bodyplus.widget;

import cc.coach.bodyplus.mvp.module.me.entity.CustomBean;
import cc.coach.bodyplus.widget.sortview.DragSortListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Helpers for the custom action list: the drag controller of its sort list and the list's total
 * training time.
 */
public class CustUtil {

    /**
     * Builds the controller that is both the list's float view manager and its touch listener.
     */
    public static DragSortListView.DragSortController buildController(DragSortListView dslv) {
        return new DragSortListView.DragSortController(dslv);
    }

    /**
     * Total time in seconds. unitQty keys: 2 = sets (1 when absent), 5 = minutes per set,
     * 6 = seconds per set, 1 = repetitions per set, each taking the bean's duration in seconds.
     * The rest time (seconds) is added once per action. Values that are not numbers count 0.
     */
    public static Float getTrainTime(List<CustomBean> list) {
        float total = 0f;
        if (list == null) {
            return total;
        }
        for (CustomBean bean : list) {
            JSONObject qty;
            try {
                qty = new JSONObject(bean.getUnitQty() == null ? "{}" : bean.getUnitQty());
            } catch (JSONException e) {
                qty = new JSONObject();
            }
            float sets = qty.has("2") ? toFloat(qty.optString("2")) : 1f;
            float perSet;
            if (qty.has("5")) {
                perSet = toFloat(qty.optString("5")) * 60f;
            } else if (qty.has("6")) {
                perSet = toFloat(qty.optString("6"));
            } else if (qty.has("1")) {
                perSet = toFloat(qty.optString("1")) * toFloat(bean.getDuration());
            } else {
                perSet = toFloat(bean.getDuration());
            }
            total += sets * perSet + toFloat(bean.getRestTime());
        }
        return total;
    }

    private static float toFloat(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
