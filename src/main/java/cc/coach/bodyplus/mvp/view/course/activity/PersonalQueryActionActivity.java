/*
 * Lets a coach search a club's action list by keyword and, depending on the mode passed in, either
 * browse the hits or tick them into a selection map. initView reads parentId, clubId, step and the
 * select mode from the intent, loads the shared selection map from CacheRef, wires the list and
 * the search key, and pops up the keyboard. Pressing search stores the keyword, and initData asks
 * the presenter for results, which come back through toQueryActionData. Those results are marked
 * against the selection map and shown by ActionAdapter, which shares the listData list with the
 * activity. Tapping a row opens the detail screen for a result, and the returned item replaces
 * that row.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.course.entity.QueryPersonalActionBean;
import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionPersenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.course.fragment.CourseUnitDialogFragmnet;
import cc.coach.bodyplus.mvp.view.course.view.PersonalActionView;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.utils.greendao.PersonalActionBean;
import cc.coach.bodyplus.widget.DeleteEditText;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 描述：搜索动作
 */
public class PersonalQueryActionActivity extends MeBaseActivity implements View.OnClickListener,PersonalActionView{
    @BindView(R.id.edit_each)
    DeleteEditText editEach;
    @BindView(R.id.text_qx)
    TextView textQx;
    @Inject
    PersonalActionPersenterImpl coursePresenter;
    @BindView(R.id.iv_back)
    ImageView ivback;
    private ActionAdapter actionAdapter;

    @BindView(R.id.listview)
    ListView listview;

    /**
     * Empty until the first search; onResume reruns the query only once this is non-empty.
     */
    private String keyWord="";
    private ArrayList<PersonalActionListBean> listData = new ArrayList<>();

    /**
     * Keyed by stuffId. initView replaces it with the map held in CacheRef, and backData hands it
     * back there.
     */
    private Map<String, PersonalActionListBean> selectMap = new TreeMap<>();

    private ProgressDialog progressDialog;

    /**
     * Mode from the intent: 1 hides the add icon on each row, and 2 shows it and turns text_qx
     * into a confirm button. In 3, tapping the add icon stores the item straight into CacheRef's
     * map and opens the unit dialog.
     */
    private int select_type = 1;
    /**
     * Stage number from the intent (default 1), written onto each item as its stage when it is
     * ticked, and passed to the dialog.
     */
    private int step;
    /**
     * Row last tapped. onActivityResult writes the returned item back at this index, so it stays
     * -1 until a row has been opened.
     */
    private int updatePositionData=-1;

    private String parentId = "";

    private String clubId = "";

  @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_query;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        parentId = getIntent().getStringExtra("parentId");
        clubId = getIntent().getStringExtra("clubId");
        step=getIntent().getIntExtra("step",1);
        select_type=getIntent().getIntExtra("select",1);
        editEach.setClearDrawableVisible(false);
        // Must be set before any row is drawn, since both toQueryActionData and the add icon read
        // and write this map.
        selectMap=CacheRef.getInstance().getSelectMap();
        progressDialog = new ProgressDialog(this);
      if (select_type==2){
        textQx.setText(R.string.confirm);
        }
       // The adapter is given listData itself, so later clear and addAll calls on listData change
       // what it shows, and setData(listData) only triggers a redraw.
       actionAdapter = new ActionAdapter(getActivity(), listData);
        listview.setAdapter(actionAdapter);
        // 设置列表的点击事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                updatePositionData=position;
                Intent intent = new Intent();
                intent.setClass(getActivity(), PersonalActionDetailsActivity.class);
                intent.putExtra("data", (Serializable) listData.get(position));
                // Rows whose isMy is "0" open the detail screen in mode 3 whatever the current
                // mode; other rows carry the current select mode.
                if (listData.get(position).getIsMy().equalsIgnoreCase("0")){
                    intent.putExtra("select", 3);
                 }else{
                    intent.putExtra("select", select_type);
                 }
              intent.putExtra("categoryId", listData.get(position).getCategoryId());
              // Request code 1 is the case onActivityResult matches to replace the tapped row.
              startActivityForResult(intent, 1);
            }
        });
        editEach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId== EditorInfo.IME_ACTION_SEARCH){
                    keyWord=editEach.getText().toString();
                    initData();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        //弹框输入框获取焦点
        editEach.setFocusable(true);
        editEach.setFocusableInTouchMode(true);
        editEach.requestFocus();
        //弹出输入法
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300);
    }

    @OnClick({R.id.iv_back, R.id.text_qx})
    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.text_qx:
                // In mode 2 the button confirms and closes with the selection; in other modes it
                // clears the search text.
                if (select_type==2){
                    backData();
                }else{
                    editEach.setText("");
                }
                break;
        }
    }

    private void backData(){
        // Stores the possibly edited map back into CacheRef before closing, so the selection
        // outlives this screen.
        CacheRef.getInstance().setSelectMap(selectMap);
        finish();
    }

    @Override
    protected void onKeyBack() {
        this.finish();
    }

    @Override
    protected void receiveMessage(Message msg) {
        // Both message codes show the same "added" toast.
        switch (msg.what) {
            case 1:
                ToastUtil.show(getString(R.string.train_add_success));
                break;
            case 2:
                ToastUtil.show(getString(R.string.train_add_success));
                break;
        }
    }

    @Override
    protected void setPresenter() {
        setMPresenter(coursePresenter);
        coursePresenter.onBindView(this);
    }

    /**
     * 获取数据
     */
    private void initData() {
        // Each search sends keyWord, parentId and clubId. parentId and clubId are whatever the
        // intent held, which is null if those extras were absent.
        HashMap<String, String> params = new HashMap<>();
        params.put("keyWord", keyWord);
        params.put("parentId", parentId);
        params.put("clubId", clubId);
        coursePresenter.toQueryActionData(params);
    }


    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {
     progressDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.show(errorMsg);
        progressDialog.dismiss();
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the last search whenever the screen comes back, for example after the detail
        // screen closes, so the list reflects changes made there. A fresh screen with no keyword
        // issues no request.
        if (!keyWord.equalsIgnoreCase("")){
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void toPersonActionData(ArrayList<PersonalActionBean> listData) {

    }

    @Override
    public void toAddActionData(PersonalActionListBean data) {

    }

    @Override
    public void toDelActionData(ResponseBody data) {

    }

    @Override
    public void toQueryActionData(QueryPersonalActionBean data) {
        // A null response leaves the current list untouched.
        if (data!=null) {
            listData.clear();
            listData.addAll(data.getDataList());
            // Each result whose stuffId equals a key in the selection map, ignoring case, is
            // marked isStuff "1" so its add icon draws selected; for example, a map keyed "A12"
            // marks a result with stuffId "a12". Results not in the map keep whatever isStuff the
            // response carried.
            for (int i = 0; i < listData.size(); i++) {
                Iterator<Map.Entry<String, PersonalActionListBean>> iterator = selectMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, PersonalActionListBean> entry = iterator.next();
                    if (listData.get(i).getStuffId().equalsIgnoreCase(entry.getKey())) {
                        listData.get(i).setIsStuff("1");
                    }
                }
            }
            actionAdapter.setData(listData);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Because && binds tighter than ||, the body runs when the request code is 1001, or when
        // the result is RESULT_OK with data. The superclass call happens only in that case.
        if (1001 == requestCode || resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    if (data.getSerializableExtra("data")!=null) {
                        PersonalActionListBean dataStr = (PersonalActionListBean) data.getSerializableExtra("data");
                        if (dataStr != null) {
                            // Replaces the tapped row in place. listData is the adapter's list, so
                            // setData just redraws.
                            listData.set(updatePositionData, dataStr);
                            actionAdapter.setData(listData);
                        }
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void toUpdateActionData(PersonalActionListBean data) {

    }

    @Override
    public void toActionDetails(PersonalActionListBean data) {

    }

    /**
     * Draws each search hit as a row with a name, a picture and an add icon. The list it holds is
     * the activity's listData unless setData or setDataList is given another list.
     */
    public class ActionAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<PersonalActionListBean> list;

        public ActionAdapter(Context context, ArrayList<PersonalActionListBean> list) {
            this.context = context;
            this.list = list;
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
            return position;
        }


        public void setData(ArrayList<PersonalActionListBean> mList) {
            this.list = mList;
            notifyDataSetChanged();
        }


        public void setDataList(ArrayList<PersonalActionListBean> mList) {
            this.list  = mList;
            notifyDataSetChanged();
            // Unlike setData, this also invalidates the data set, which tells the ListView its
            // current data is no longer valid.
            notifyDataSetInvalidated();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Rows are inflated once and then reused; the ViewHolder stored as the tag saves the view
        // lookups on reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_personal_home, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.item_home_name);

            viewHolder.image_add = (ImageView) convertView.findViewById(R.id.image_add);
            viewHolder.image_pic=(ImageView) convertView.findViewById(R.id.image_pic);
            viewHolder.image_array=(ImageView) convertView.findViewById(R.id.image_array);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
         }
            viewHolder.tv_name.setText(list.get(position).getStuffName());
            if (select_type==1){
                viewHolder.image_add.setVisibility(View.GONE);
                viewHolder.image_array.setVisibility(View.GONE);
            }else{
                viewHolder.image_add.setVisibility(View.VISIBLE);
                viewHolder.image_array.setVisibility(View.GONE);
                // An isStuff of null, "0" or "-1" draws the icon unselected; any other value draws
                // it selected.
                if (list.get(position).getIsStuff() == null || list.get(position).getIsStuff().equalsIgnoreCase("0")
                        ||list.get(position).getIsStuff().equalsIgnoreCase("-1")) {
                    viewHolder.image_add.setSelected(false);
                } else {
                    viewHolder.image_add.setSelected(true);
                }
            }
            // Items whose image URL is null or empty get the fixed no-image picture; others load
            // from the URL, with a placeholder shown while loading.
            if (list.get(position).getImage()!=null&&!list.get(position).getImage().equalsIgnoreCase("")){
                Glide.with(context).load(list.get(position).getImage()).asBitmap()
                        .centerCrop().placeholder(R.drawable.ic_img_personal_action_img_ing).into(viewHolder.image_pic);
            }else{
                Glide.with(context).load(R.drawable.ic_img_personal_action_no_img).asBitmap()
                        .centerCrop().into(viewHolder.image_pic);

            }
            // The listener is set on every bind, not only on inflation, so a reused row acts on
            // its current position.
            viewHolder.image_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (select_type==3){
                        CacheRef.getInstance().getSelectMap().put(list.get(position).getStuffId(), list.get(position));
                        showDialog();
                    }else {
                        // The icon's selected state drives the toggle. Selecting marks the item
                        // "1", stamps the current step as its stage and adds it under its stuffId;
                        // deselecting marks it "0" and removes that key.
                        if (!v.isSelected()) {
                            v.setSelected(true);
                            list.get(position).setIsStuff("1");
                            list.get(position).setStage("" + step);
                            selectMap.put(list.get(position).getStuffId(), list.get(position));
                            notifyDataSetChanged();
                        } else {
                            v.setSelected(false);
                            list.get(position).setIsStuff("0");
                            if (selectMap != null && selectMap.size() > 0) {
                                if (selectMap.containsKey(list.get(position).getStuffId())) {
                                    selectMap.remove(list.get(position).getStuffId());
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }
                }
            });
            return convertView;
        }

        public class ViewHolder {
            private TextView tv_name;
            private ImageView image_add;
            private ImageView image_pic;
            private ImageView image_array;
        }
    }

    /**
     * Removes any dialog already shown under the same tag before adding a fresh one with the
     * current selection count, step and mode, so repeated taps replace the dialog rather than
     * stack it.
     */
    private void showDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("CourseUnitDialogFragmnet");
        if (null != prev) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment newFragment = CourseUnitDialogFragmnet.newInstance(CacheRef.getInstance().getSelectMapCount(), step,select_type);
        ft.add(newFragment, "CourseUnitDialogFragmnet");
        ft.show(newFragment).commit();
    }

}
