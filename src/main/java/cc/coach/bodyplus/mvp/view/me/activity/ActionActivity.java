/*
 * Shows a paged list of training actions that can be narrowed by three category filters and opened
 * for details. At start it asks the presenter for the filter options and the first page; toParam
 * parses the options JSON into listParamBean, and toActionListView puts each returned page into
 * listData. A click on a filter row opens a ListPopuWindow, and picking an entry stores its
 * category id, resets startIndex to 0 and reloads. UI updates go through the base activity's
 * handler as message codes: 1 to 3 set a filter label, 4 refreshes the adapter and stops the
 * list's refresh and load indicators, and 5 runs the query again.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.me.entity.ActionBean;
import cc.coach.bodyplus.mvp.module.me.entity.ActionListBean;
import cc.coach.bodyplus.mvp.module.me.entity.ParamBean;
import cc.coach.bodyplus.mvp.module.me.entity.ParamListBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.ActionPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.me.view.ActionView;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.dialog.ListPopuWindow;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.waterdroplistview.view.WaterDropListView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionActivity extends MeBaseActivity implements View.OnClickListener, ActionView, AdapterView.OnItemClickListener, WaterDropListView.IWaterDropListViewListener {
    /**
     * Assigned by ActionActivity_MembersInjector when initInject runs; it serves both the filter
     * option request and the list request.
     */
    @Inject
    ActionPresenterImpl actionPresenter;

    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.linear3)
    LinearLayout linear3;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;

    @BindView(R.id.listview)
    WaterDropListView listview;
    /**
     * Built on demand by showPopu and dropped after each selection, so the next filter click
     * builds a fresh window.
     */
    private ListPopuWindow listPopuWindow;

    private ProgressDialog progressDialog;
    /**
     * runType, muscle and equip hold the category ids picked in the popups; an empty string means
     * nothing has been picked yet, and "0" is the id of each list's leading "no limit" entry.
     */
    private String runType = "";//运动类型
    private String muscle = "";//肌群
    private String equip = "";//器械
    private String keyWord = "";//关键字
    /**
     * Replaced by the clubType in the options response; when the two differ, the list reloads from
     * the first page.
     */
    private String clubType = "1";

    /**
     * Offset of the next page: onLoadMore advances it by 10, and a pull refresh, a new filter or a
     * club change resets it to 0. toActionListView treats 0 as "replace the list" and any other
     * value as "append".
     */
    private int startIndex = 0; //起始位置

    /**
     * Null until toParam succeeds, and while it is null the filter rows ignore clicks.
     */
    private ParamBean listParamBean;
    private ActionAdapter actionAdapter;
    /**
     * Remembers which filter list the open popup shows, so itemsOnClick indexes the right list and
     * sends the matching message code 1 to 3 to update that label.
     */
    private int TYPE = 1;//1:类型  2:肌群  3:器械

    /**
     * The same object is handed to the adapter, and toActionListView changes it in place.
     */
    private ArrayList<ActionListBean> listData = new ArrayList<ActionListBean>();

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_train_action_list;
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setTitle(getString(R.string.train_action_name));
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        getTitleRightImageButton().setVisibility(View.VISIBLE);
        getTitleRightImageButton().setImageResource(R.drawable.ic_img_train_action_seach);
        // The presenter must be bound to this view before either request below is made.
        actionPresenter.onBindView(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        actionAdapter = new ActionAdapter(getActivity(), listData);
        listview.setAdapter(actionAdapter);
        listview.setOnItemClickListener(this);
        listview.setWaterDropListViewListener(this);
        // Loading more stays off until toActionListView receives a full page.
        listview.setPullLoadEnable(false);

        // The options request and the first list request are sent back to back, so the first page
        // uses the default empty filters and clubType "1".
        HashMap<String, String> params1 = new HashMap<String, String>();
        params1.put("data", "");
        actionPresenter.toActionParam(params1);
        initData();
    }

    @Override
    @OnClick({R.id.linear1, R.id.linear2, R.id.linear3, R.id.base_title_right_imageButton})
    protected void onClickView(View view) {
        // The three filter rows do nothing until listParamBean has arrived.
        switch (view.getId()) {
            case R.id.base_title_right_imageButton://搜索
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActionSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.linear1://类型  转换肌群类型
                if (listParamBean != null) {
                    TYPE = 1;
                    showPopu(listParamBean.getMovement());
                }
                break;
            case R.id.linear2://肌群 转换肌群类型
                if (listParamBean != null) {
                    TYPE = 2;
                    showPopu(listParamBean.getMuscle());
                }
                break;
            case R.id.linear3://器械 转换肌群类型
                if (listParamBean != null) {
                    TYPE = 3;
                    showPopu(listParamBean.getMachine());
                }
                break;
        }
    }

    @Override
    protected void onKeyBack() {
        finish();
    }

    @Override
    protected void receiveMessage(Message msg) {
        // Codes 1 to 3 match the TYPE values that sendMessage posts, so the label that changes is
        // the one whose filter was just picked.
        switch (msg.what) {
            case 1:
                text1.setText(msg.obj.toString());
                break;
            case 2:
                text2.setText(msg.obj.toString());
                break;
            case 3:
                text3.setText(msg.obj.toString());
                break;
            case 4:
                // Any exception while refreshing the list is printed and swallowed, so the handler
                // keeps running.
                try {
                    actionAdapter.setData(listData);
                    listview.stopRefresh();
                    listview.stopLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                initData();
                break;
        }
    }

    @Override
    protected void setPresenter() {
        setMPresenter(actionPresenter);
    }

    /**
     * Builds the query from the current filter state and sends every value as a string; for
     * example, startIndex 20 becomes "20".
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("runType", runType);
        params.put("muscle", muscle);
        params.put("equip", equip);
        params.put("keyWord", keyWord);
        params.put("startIndex", startIndex + "");
        params.put("clubType", clubType + "");
        actionPresenter.toActionList(params);
    }

    @Override
    public void toActionListView(ActionBean Bean) {
        // A null result is ignored and the list stays as it was.
        if (Bean != null) {
            // Offset 0 means a fresh query, so the old rows are dropped before the new page is
            // added.
            if (startIndex == 0) {
                listData.clear();
            }
            // A page of 10 or more rows turns on loading more, and fewer rows count as the last
            // page; for example, 10 rows enable it and 7 rows disable it. The 10 matches the step
            // onLoadMore adds.
            if (Bean.getDataList().size() >= 10) {
                listview.setPullLoadEnable(true);
            } else {
                listview.setPullLoadEnable(false);
            }
            listData.addAll(Bean.getDataList());
            // The adapter is refreshed through message 4 rather than directly here.
            if (getMHandler() != null) {
                getMHandler().sendEmptyMessage(4);
            }
        }
    }

    @Override
    public void toActionDetailsView(PersonalActionListBean Bean) {
    }

    @Override
    public void toParam(ResponseBody Bean) {
        String body;
        if (Bean != null) {
            try {
                // ResponseBody.string reads the whole body at once; the finally block closes the
                // body on success and on failure.
                body = Bean.string();
                JSONObject jsonObj = new JSONObject(body);
                int status = jsonObj.optInt("status");
                String msg = jsonObj.optString("msg", "错误");
                ParamBean paramBean = new ParamBean();
                ArrayList<ParamListBean> Pmovement = new ArrayList<>();
                ArrayList<ParamListBean> Pmuscle = new ArrayList<>();
                ArrayList<ParamListBean> Pmachine = new ArrayList<>();
                // Any status other than 200 throws with the server's msg, and the catch below
                // throws every exception again, keeping only its message.
                if (status == 200) {
                    if (jsonObj.has("data")) {
                        JSONObject data = jsonObj.getJSONObject("data");
                        // Falls back to "1" when the data has no clubType. When the value differs
                        // from the current one, for example "1" against "2", the list restarts
                        // from offset 0 through message 5.
                        String newClubType = data.optString("clubType","1");
                        if (!newClubType.equals(clubType)) {
                            clubType = newClubType;
                            startIndex = 0;
                            if (getMHandler() != null) {
                                getMHandler().sendEmptyMessage(5);
                            }
                        }
                        //类型
                        JSONArray movement = data.getJSONArray("movement");
                        // Each filter list starts with a "no limit" entry whose id is "0", so
                        // popup position 0 clears that filter and positions 1 to n map to the
                        // server's entries in order.
                        ParamListBean moveFirstBean = new ParamListBean();//参数不限
                        moveFirstBean.setCategoryName(getString(R.string.train_action_move_first));
                        moveFirstBean.setCategoryId("0");
                        Pmovement.add(moveFirstBean);
                        // optString returns "" for a missing key, so an entry without a name or id
                        // still appears, with an empty value.
                        for (int i = 0; i < movement.length(); i++) {
                            ParamListBean paramListBean = new ParamListBean();
                            paramListBean.setCategoryName(movement.getJSONObject(i).optString("categoryName"));
                            paramListBean.setCategoryId(movement.getJSONObject(i).optString("categoryId"));
                            Pmovement.add(paramListBean);
                        }
                        paramBean.setMovement(Pmovement);
                        //肌群
                        JSONArray muscle = data.getJSONArray("muscle");
                        ParamListBean muscleFirstBean = new ParamListBean();//参数不限
                        muscleFirstBean.setCategoryName(getString(R.string.train_action_muscle_first));
                        muscleFirstBean.setCategoryId("0");
                        Pmuscle.add(muscleFirstBean);
                        for (int i = 0; i < muscle.length(); i++) {
                            ParamListBean paramListBean = new ParamListBean();
                            paramListBean.setCategoryName(muscle.getJSONObject(i).optString("categoryName"));
                            paramListBean.setCategoryId(muscle.getJSONObject(i).optString("categoryId"));
                            Pmuscle.add(paramListBean);
                        }
                        paramBean.setMuscle(Pmuscle);
                        //器械
                        JSONArray machine = data.getJSONArray("equip");
                        ParamListBean machineFirstBean = new ParamListBean();//参数不限
                        machineFirstBean.setCategoryName(getString(R.string.train_action_machine_first));
                        machineFirstBean.setCategoryId("0");
                        Pmachine.add(machineFirstBean);
                        for (int i = 0; i < machine.length(); i++) {
                            ParamListBean paramListBean = new ParamListBean();
                            paramListBean.setCategoryName(machine.getJSONObject(i).optString("categoryName"));
                            paramListBean.setCategoryId(machine.getJSONObject(i).optString("categoryId"));
                            Pmachine.add(paramListBean);
                        }
                        paramBean.setMachine(Pmachine);
                        // Only replaced after all three arrays have parsed; getJSONArray throws
                        // when a key is missing, which leaves the earlier value in place.
                        listParamBean = paramBean;
                    }
                } else {
                    throw new RuntimeException(msg);
                }
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            } finally {
                Bean.close();
            }
        }
    }

    @Override
    public void showProgress(boolean pullToRefresh) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }

    /**
     * The first call builds the window with this list, and setData still runs so that a reused
     * window shows the list passed in now. The window opens below the linear row.
     */
    private void showPopu(final List<ParamListBean> list) {
        if (listPopuWindow == null) {
            listPopuWindow = new ListPopuWindow(getActivity(), list, itemsOnClick);
        }
        listPopuWindow.setData(list);
        listPopuWindow.showAsDropDown(linear, 0, 0);
    }

    /**
     * The position indexes the same list that showPopu was given, chosen by TYPE; for example,
     * TYPE 2 with position 0 sets muscle to "0" and shows the "no limit" name on the muscle label.
     * It then reloads from the first page and discards the window.
     */
    private AdapterView.OnItemClickListener itemsOnClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            if (TYPE == 1) {
                String name = listParamBean.getMovement().get(arg2).getCategoryName();
                runType = listParamBean.getMovement().get(arg2).getCategoryId();
                sendMessage(TYPE, name);
            } else if (TYPE == 2) {
                String name = listParamBean.getMuscle().get(arg2).getCategoryName();
                muscle = listParamBean.getMuscle().get(arg2).getCategoryId();
                sendMessage(TYPE, name);
            } else {
                String name = listParamBean.getMachine().get(arg2).getCategoryName();
                equip = listParamBean.getMachine().get(arg2).getCategoryId();
                sendMessage(TYPE, name);
            }
            startIndex = 0;
            initData();
            listPopuWindow.dismiss();
            listPopuWindow = null;
        }
    };

    /**
     * Posts only when the handler exists; what carries the filter TYPE, so receiveMessage knows
     * which label to set.
     */
    private void sendMessage(int what, String obj) {
        if (getMHandler() != null) {
            Message message = new Message();
            message.obj = obj;
            message.what = what;
            getMHandler().sendMessage(message);
        }
    }

    @Override
    public void onRefresh() {
        // A pull refresh restarts from offset 0, so toActionListView replaces the list instead of
        // appending to it.
        startIndex = 0;
        // 刷新动作
        initData();

    }

    @Override
    public void onLoadMore() {
        // After 200 ms, moves the offset forward by one page and asks for it through message 5;
        // successive loads request offsets 10, 20, 30 and so on.
        getMHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startIndex = startIndex + 10;
                if (getMHandler() != null) {
                    getMHandler().sendEmptyMessage(5);
                }
            }
        }, 200);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ActionDetailsActivity.class);
        // The list counts one row ahead of the data, so position - 1 indexes listData.
        intent.putExtra("stuffId", listData.get(position - 1).getStuffId());
        intent.putExtra("data", listData.get(position - 1));
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    /**
     * Keeps a reference to the list it was given. initView and message 4 both pass the same
     * listData, so setData mainly triggers a redraw after changes made in place.
     */
    public class ActionAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<ActionListBean> list;

        public ActionAdapter(Context mContext, ArrayList<ActionListBean> mList) {
            this.context = mContext;
            this.list = mList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is just the row position, not an id from the data.
            return position;
        }

        public void setData(ArrayList<ActionListBean> mList) {
            this.list = mList;
            notifyDataSetChanged();
        }

        public void setDataList(ArrayList<ActionListBean> mList) {
            this.list = mList;
            notifyDataSetChanged();
            // Besides notifying a change, this also tells observers that the old data is no longer
            // valid.
            notifyDataSetInvalidated();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Newly inflated rows store their ViewHolder in the tag, so a recycled convertView
            // reuses the child views it already found.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.frag_item_train_action, null);
                viewHolder.text_title= (TextView) convertView.findViewById(R.id.text_title);
                viewHolder.text_txt = (TextView) convertView.findViewById(R.id.text_txt);
                viewHolder.image_center = (ImageView) convertView.findViewById(R.id.image_center);
                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.text_title.setText(list.get(position).getStuffName());
            // The subtitle joins three fields, for example "runType / equip / field".
            viewHolder.text_txt.setText(list.get(position).getRunType() + " / " + list.get(position).getEquip()+ " / " + list.get(position).getField());
            // Loads the image as a bitmap, center-cropped, and shows the placeholder until it
            // arrives; into() on a recycled ImageView replaces that view's earlier Glide request.
            Glide.with(context).load(list.get(position).getImage()).asBitmap().
                    centerCrop().
                    placeholder(R.drawable.ic_img_image_null).
                    into(viewHolder.image_center);
            return convertView;
        }

        public class ViewHolder {
            private TextView text_title;
            private TextView text_txt;
            private ImageView image_center;

        }
    }
}
