/*
 * Shows a two-pane picker of training actions, with categories in the left list and the actions of
 * the chosen category in the right list. On setup it asks the injected presenter for categories
 * under the parent id from the arguments. The result arrives in toPersonActionData, which refills
 * the lists the adapters share and posts message 1, so receiveMessage refreshes both lists and
 * simulates a click on the first category. Menu clicks swap the right list's contents, and each
 * action's add button either toggles it in the CacheRef selection map or, in mode 3, opens the
 * training screen with it.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.course.entity.QueryPersonalActionBean;
import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionPersenterImpl;
import cc.coach.bodyplus.mvp.view.base.PersonalBaseFragment;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionDetailsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainSportActivity;
import cc.coach.bodyplus.mvp.view.course.view.PersonalActionView;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.utils.greendao.PersonalActionBean;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class PersonalCoachFragment extends PersonalBaseFragment implements View.OnClickListener, PersonalActionView {
    @BindView(R.id.lv_menu)
    ListView lv_menu;
    @BindView(R.id.lv_home)
    ListView lv_home;
    private MenuAdapter menuAdapter;
    private PersonalAdapter personalAdapter;
    /**
     * Shared by reference with personalAdapter, so it is only cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<PersonalActionListBean> listData = new ArrayList<>();
    /**
     * Category beans from the last presenter result, shared the same way with menuAdapter; each
     * entry's getDataList() supplies the actions for that category.
     */
    private ArrayList<PersonalActionBean> dataAll = new ArrayList<>();
    /**
     * Category of the rows now shown, passed along when an action's details are opened.
     */
    private String categoryId = "";
    /**
     * Display mode from the "select" argument, default 1: mode 1 shows only the arrow, other modes
     * show the add button, and mode 3 makes that button open the training screen.
     */
    private int select_type = 1;

    @Inject
    PersonalActionPersenterImpl presenter;

    /**
     * Arguments are how data and select reach the fragment, and initView(View) reads them back
     * under the same keys, so the fragment must be built through this method.
     */
    public static PersonalCoachFragment newInstance(String data, int select) {
        Bundle args = new Bundle();
        args.putString("data", data);
        args.putInt("select", select);
        PersonalCoachFragment fragment = new PersonalCoachFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parent id sent to the presenter as parentId; stays empty until initView(View) reads the
     * argument.
     */
    String data = "";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_personal_coach_item, null);
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        // Binding must come first because the adapter setup in initView() dereferences lv_menu and
        // lv_home.
        ButterKnife.bind(this, view);
        data = getArguments().getString("data");
        select_type = getArguments().getInt("select", 1);
        initView();
    }

    protected void initView() {
        // Adapters are wired before any data arrives, so both lists start empty until
        // toPersonActionData refills the backing lists.
        menuAdapter = new MenuAdapter(getActivity(), dataAll);
        personalAdapter = new PersonalAdapter(getActivity(), listData);
        lv_menu.setAdapter(menuAdapter);
        lv_home.setAdapter(personalAdapter);
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is recorded before the empty check, so the highlighted row follows
                // the click even when no categories are loaded.
                menuAdapter.setSelectItem(position);
                if (dataAll.size() > 0) {
                    categoryId = dataAll.get(position).getCategoryId();
                    listData.clear();
                    listData.addAll(dataAll.get(position).getDataList());
                    // Newly copied action beans keep whatever isStuff they carry, so the selection
                    // map is consulted to mark ones chosen earlier.
                    selectorStuff();
                }
                // Message 0 only redraws both lists; unlike message 1 it triggers no further
                // click.
                mHandler.sendEmptyMessage(0);
            }
        });

        lv_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PersonalActionDetailsActivity.class);
                // The bean travels as a Serializable extra, so the cast fails at runtime unless
                // PersonalActionListBean implements Serializable.
                intent.putExtra("data", (Serializable) listData.get(position));
                intent.putExtra("categoryId", categoryId);
                // The details screen always gets mode 3 here, whatever this fragment's own
                // select_type is.
                intent.putExtra("select", 3);
                startActivity(intent);
            }
        });
        HashMap<String, String> params = new HashMap<String, String>();
        // The request carries the club id from user preferences and the parent id from the
        // arguments; the reply comes back through toPersonActionData.
        params.put("clubId", UserPrefHelperUtils.Companion.getInstance().getClubId());
        params.put("parentId", data);
        presenter.getPersonalActionData(params);
    }

    // Marks every listed action that is already in the shared selection map.
    private void selectorStuff(){
        // Each row's stuffId is compared, ignoring case, with every key in the map, so the work
        // grows with rows times selections. For example, rows "A" and "B" with key "a": A gets "1"
        // and B keeps its current value, since nothing here sets "0".
        for(int j=0;j<listData.size();j++){
            for (Map.Entry<String, PersonalActionListBean> entry : CacheRef.getInstance().getSelectMap().entrySet()) {
                if(listData.get(j).getStuffId().equalsIgnoreCase(entry.getKey())){
                    listData.get(j).setIsStuff("1");
                }
            }
        }
    }

    @Override
    protected void receiveMessage(Message msg) {
        // Message 0 is posted after a category click, message 1 after a fresh data load.
        switch (msg.what) {
            case 0:
                menuAdapter.notifyDataSetInvalidated();
                personalAdapter.notifyDataSetInvalidated();
                break;
            case 1:
                menuAdapter.notifyDataSetInvalidated();
                personalAdapter.notifyDataSetInvalidated();
                if (dataAll.size() > 0) {
                    // Simulating a click on row 0 reuses the menu click path, which re-copies
                    // category 0 and posts message 0; with an empty result no click happens and
                    // both lists stay cleared.
                    lv_menu.performItemClick(lv_menu.getChildAt(0), 0, lv_menu.getItemIdAtPosition(0));
                }
                break;
        }
    }

    @Override
    protected void initInject() {
        // setPresenter dereferences presenter, so it relies on this injection having filled the
        // field.
        meComponent.inject(this);
    }

    @Override
    protected void setPresenter() {
        mPresenter = presenter;
        // Binding the view lets the presenter deliver results to the PersonalActionView callbacks
        // below, such as toPersonActionData.
        mPresenter.onBindView(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void toPersonActionData(ArrayList<PersonalActionBean> result) {
        dataAll.clear();
        dataAll.addAll(result);
        if (dataAll.size() > 0) {
            categoryId = dataAll.get(0).getCategoryId();
            listData.clear();
            listData.addAll(dataAll.get(0).getDataList());
            selectorStuff();
        } else {
            listData.clear();
        }
        // The adapters are notified only through message 1, which also triggers the first-row
        // click.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void toAddActionData(PersonalActionListBean result) {

    }

    @Override
    public void toUpdateActionData(PersonalActionListBean result) {

    }


    @Override
    public void toDelActionData(ResponseBody result) {

    }

    @Override
    public void toQueryActionData(QueryPersonalActionBean result) {

    }

    @Override
    public void toActionDetails(PersonalActionListBean result) {

    }

    //==============================控件适配器=======================================================
    class MenuAdapter extends BaseAdapter {
        /**
         * Index of the row drawn as highlighted; starts at 0 to match the category that
         * toPersonActionData preselects.
         */
        private int selectItem = 0;
        private boolean show = false;
        private ArrayList<PersonalActionBean> data = new ArrayList<>();
        private Context context;

        public MenuAdapter(Context context, ArrayList<PersonalActionBean> data) {
            super();
            this.context = context;
            // Keeps the caller's list itself, so changes to dataAll show up after the next notify.
            this.data = data;
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setShow(Boolean show) {
            this.show = show;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled, so a holder is created only for a new view and fetched from the
            // tag otherwise.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_personal_menu, null);
                holder.tv_name = (TextView) convertView.findViewById(R.id.item_name);
                holder.text_selector = (TextView) convertView.findViewById(R.id.text_selector);
                holder.linear_bg = (LinearLayout) convertView.findViewById(R.id.linear_bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TextPaint tp = holder.tv_name.getPaint();
            // Both branches set every styled property because a recycled row may still carry the
            // other state's look.
            if (position == selectItem) {
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.bp_color_r5));
                holder.linear_bg.setBackgroundColor(Color.WHITE);
                holder.text_selector.setVisibility(View.VISIBLE);
                tp.setFakeBoldText(true);
            } else {
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.bp_color_r5));
                holder.linear_bg.setBackgroundColor(context.getResources().getColor(R.color.color_bg_normal));
                holder.text_selector.setVisibility(View.INVISIBLE);
                tp.setFakeBoldText(false);
            }
            holder.tv_name.setGravity(Gravity.CENTER);
            // Row count and names both come from data, so position always indexes within data.
            holder.tv_name.setText(data.get(position).getCategoryName());
            return convertView;
        }

        class ViewHolder {
            private TextView tv_name;
            private TextView text_selector;
            private LinearLayout linear_bg;
        }
    }


    //==============================控件适配器=======================================================
    class PersonalAdapter extends BaseAdapter {
        private Context context;
        private List<PersonalActionListBean> listBeans;

        PersonalAdapter(Context context, List<PersonalActionListBean> listBeans) {
            this.context = context;
            this.listBeans = listBeans;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows instead of failing.
            return listBeans != null ? listBeans.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHold holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_personal_home, null);
                holder = new ViewHold();
                holder.tv_name = (TextView) convertView.findViewById(R.id.item_home_name);
                holder.image_add = (ImageView) convertView.findViewById(R.id.image_add);
                holder.image_pic = (ImageView) convertView.findViewById(R.id.image_pic);
                holder.image_array = (ImageView) convertView.findViewById(R.id.image_array);
                convertView.setTag(holder);
            } else {
                holder = (ViewHold) convertView.getTag();
            }
            holder.tv_name.setText(listBeans.get(position).getStuffName());
            // A null or empty image string gets the fixed no-image drawable; otherwise the URL
            // loads with a loading placeholder shown meanwhile.
            if (listBeans.get(position).getImage() == null || listBeans.get(position).getImage().equalsIgnoreCase("")) {
                Glide.with(context).load(R.drawable.ic_img_personal_action_no_img)
                        .asBitmap()
                        .centerCrop()
                        .into(holder.image_pic);
            } else {
                Glide.with(context).load(listBeans.get(position).getImage())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.drawable.ic_img_personal_action_img_ing)
                        .into(holder.image_pic);
            }
            // In mode 1 the add button is hidden, so its click handler below only matters in other
            // modes.
            if (select_type == 1) {
                holder.image_add.setVisibility(View.GONE);
                holder.image_array.setVisibility(View.VISIBLE);
            } else {
                holder.image_add.setVisibility(View.VISIBLE);
                holder.image_array.setVisibility(View.GONE);
                // An isStuff of null or "0" reads as unselected; any other value, such as "1",
                // shows the button selected.
                if (listBeans.get(position).getIsStuff() == null || listBeans.get(position).getIsStuff().equalsIgnoreCase("0")) {
                    holder.image_add.setSelected(false);
                } else {
                    holder.image_add.setSelected(true);
                }
            }
            // The listener is set on every bind, so a recycled row acts on its current position
            // and not the one it was first built for.
            holder.image_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode 3 hands the single chosen action to the training screen and closes the
                    // host activity instead of toggling a selection.
                    if(select_type == 3){
                        Intent intent = new Intent();
                        intent.setClass(App.getContext(), PersonalTrainSportActivity.class);
                        intent.putExtra("data", (Serializable) listBeans.get(position));
                        // If the training screen already runs in the task, this flag closes the
                        // activities above it and delivers the intent to that instance.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        getActivity().finish();
                    }else {
                        // Selecting writes "1" and adds the bean to the CacheRef map under its
                        // stuffId, while deselecting writes "0" and removes that key.
                        // selectorStuff then sees the same state on the next category switch.
                        if(!v.isSelected()){
                            v.setSelected(true);
                            listBeans.get(position).setIsStuff("1");
                            CacheRef.getInstance().getSelectMap().put(listBeans.get(position).getStuffId(),listBeans.get(position));
                            notifyDataSetChanged();
                            mHandler.sendEmptyMessage(2);
                        }else{
                            v.setSelected(false);
                            listBeans.get(position).setIsStuff("0");
                            CacheRef.getInstance().getSelectMap().remove(listBeans.get(position).getStuffId());
                            notifyDataSetChanged();
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                }
            });
            return convertView;
        }

        private class ViewHold {
            private TextView tv_name;
            private ImageView image_pic, image_add, image_array;
        }
    }
}
