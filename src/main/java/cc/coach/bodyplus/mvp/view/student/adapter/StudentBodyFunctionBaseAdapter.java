/*
 * Lists body foundation items, one row each with the item name and its selected value followed by
 * the unit. Items come from BaseAdapter's getItem. Each row is inflated into its parent, and the
 * holder looks up its two text views once, at creation.
 */
package cc.coach.bodyplus.mvp.view.student.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.assess.entity.BodyFoundationItemBean;
import cc.coach.bodyplus.widget.studentListView.adapter.BaseAdapter;

public class StudentBodyFunctionBaseAdapter extends BaseAdapter<BodyFoundationItemBean, StudentBodyFunctionBaseAdapter.FunctionBaseViewHolder> {

    @NonNull
    @Override
    public FunctionBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_body_function_base,
                parent, false);
        FunctionBaseViewHolder contactViewHolder = new FunctionBaseViewHolder(view);
        // The holder is stored under the layout id as a keyed tag, which keeps it separate from
        // the plain position tag set in onBindViewHolder.
        view.setTag(R.layout.item_student_body_function_base, contactViewHolder);
        return contactViewHolder;
    }

    @Override
    public void onBindViewHolder(FunctionBaseViewHolder viewHolder, int position) {
        BodyFoundationItemBean movement = getItem(position);
        viewHolder.tv_name.setText(movement.name);
        // A space is appended to the value before the unit. select_value 72 with unit "kg" shows
        // "72 kg", and a null unit shows as the text "null".
        viewHolder.tv_value.setText(String.format("%s%s", (movement.select_value + " "), movement.unit));
        // Reset on each bind because a recycled row view moves to a new position.
        viewHolder.itemView.setTag(position);
    }


    class FunctionBaseViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_value;


        public FunctionBaseViewHolder(View convertView) {
            super(convertView);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_value = (TextView) convertView.findViewById(R.id.tv_value);
        }
    }
}
