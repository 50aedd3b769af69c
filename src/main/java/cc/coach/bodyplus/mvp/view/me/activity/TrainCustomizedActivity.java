/*
 * Lets a coach browse a paged catalogue of training actions, filter it by three category lists,
 * search it by keyword, and pick actions into a selection that is handed back to the calling
 * screen. On start it requests the filter parameters; toParam builds the three category lists and
 * posts message 8, which sets the filter labels and loads the first page. List requests go through
 * the injected presenter, with isQuery allowing only one pending request. Responses arrive in
 * toActionListView, which appends to the browse or the search list and posts a message so
 * receiveMessage rebinds the adapter.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.me.entity.ActionBean;
import cc.coach.bodyplus.mvp.module.me.entity.ActionListBean;
import cc.coach.bodyplus.mvp.module.me.entity.CustomBean;
import cc.coach.bodyplus.mvp.module.me.entity.ParamBean;
import cc.coach.bodyplus.mvp.module.me.entity.ParamListBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.ActionPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.me.view.ActionView;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.UIutils;
import cc.coach.bodyplus.widget.dialog.ListPopuWindow;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.waterdroplistview.view.WaterDropListView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, row-click and pull-to-refresh listener and as the ActionView the
 * presenter calls back. Every UI change after a response is posted to the base class handler and
 * applied in receiveMessage.
 */
public class TrainCustomizedActivity extends MeBaseActivity implements View.OnClickListener, ActionView, AdapterView.OnItemClickListener, WaterDropListView.IWaterDropListViewListener {

    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.linear3)
    LinearLayout linear3;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.edit_each)
    EditText editEach;
    @BindView(R.id.image_cancel)
    ImageView image_cancel;
    @BindView(R.id.listview)
    WaterDropListView listview;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    @BindView(R.id.relative_title_top)
    RelativeLayout relative_title_top;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.image_each)
    ImageView image_each;
    @BindView(R.id.relative_title_top_left_imageButton)
    ImageButton relative_title_top_left_imageButton;
    @BindView(R.id.base_title_view)
    RelativeLayout baseTitleView;
    @BindView(R.id.text_num)
    TextView text_num;
    @BindView(R.id.linear_confirm)
    LinearLayout linear_confirm;

    /**
     * Filled by initInject. initView calls onBindView on it, so injection has to happen before
     * initView runs.
     */
    @Inject
    ActionPresenterImpl actionPresenter;

    private ActionAdapter actionAdapter;
    private ProgressDialog progressDialog;

    /**
     * Created lazily by showPopu and set back to null after each pick.
     */
    private ListPopuWindow listPopuWindow;

    /**
     * Filter ids sent with browse requests. Each one is set from the categoryId chosen in the
     * matching popup and stays empty until a choice is made.
     */
    private String runType = "";
    private String muscle = "";
    private String equip = "";
    /**
     * Used only by searchData; browse requests always send an empty keyword.
     */
    private String keyWord = "";
    /**
     * Paging offsets, advanced in steps of 10: startIndex for the browse list and startSearchIndex
     * for search. An offset of 0 makes the next response replace its list instead of appending to
     * it.
     */
    private int startIndex = 0;
    private int startSearchIndex = 0;
    /**
     * Sent with every list request. Replaced by the clubType in the parameter response, where "3"
     * selects the alternative label set in message 8.
     */
    private String clubType = "1";

    /**
     * Also used as the message code that sets the label: message 1, 2 or 3 updates text1, text2 or
     * text3.
     */
    private int TYPE = 1; //动作，部位，器材的标示  1 2 3
    /**
     * Browse and search results are kept in separate lists, so leaving search can show the browse
     * list again without a reload. The adapter points at one of them at a time.
     */
    private ArrayList<ActionListBean> listData = new ArrayList<>();
    private ArrayList<ActionListBean> HisListData = new ArrayList<>();
    /**
     * Chooses which list, offset and request method refresh, load-more, responses and row clicks
     * use.
     */
    private boolean isSearch = false;
    /**
     * Default labels for the three filter buttons; message 8 reassigns all three.
     */
    private String text_value1 = "运动方式";
    private String text_value2 = "锻炼部位";
    private String text_value3 = "使用器材";
    /**
     * Selected actions keyed by stuffId, so selecting the same action twice still leaves one
     * entry. Its size is the count shown in text_num and the value returned on confirm.
     */
    private Map<String, CustomBean> selectCourseMap = new HashMap<String, CustomBean>();

    /**
     * True while a list request is outstanding, and cleared on a response or an error. While it is
     * true, initData and searchData do nothing, and messages 5 and 7 do not advance their offsets.
     */
    private boolean isQuery = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_action_fragment;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.train_action_name));
        ScreenUtils.setAllowFullScreen(relative_title_top, this, true);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        getTitleRightImageButton().setVisibility(View.VISIBLE);
        getTitleRightImageButton().setImageResource(R.drawable.ic_img_train_action_seach);
        // Registers this activity with the presenter, so toActionListView, toParam and
        // showErrorMsg are called back here.
        actionPresenter.onBindView(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.loading));

        // The adapter holds listData itself, not a copy, so adding rows to listData and then
        // notifying is enough to show them.
        actionAdapter = new ActionAdapter(getActivity(), listData);
        listview.setAdapter(actionAdapter);
        listview.setOnItemClickListener(this);
        listview.setWaterDropListViewListener(this);
        // Load-more stays off until a response returns a full page of 10 rows.
        listview.setPullLoadEnable(false);


        //搜索绑定事件
        editEach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“搜索键”
                if (actionId == 3) {
                    // A new keyword always restarts at offset 0, so its response replaces
                    // HisListData instead of appending to it.
                    keyWord = editEach.getText().toString();
                    startSearchIndex = 0;
                    searchData();
                }
                return false;
            }
        });

        // Requests the filter parameters. The response arrives in toParam, which triggers the
        // first list load through message 8; initView itself never calls initData.
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("data", "");
        actionPresenter.toActionParam(params1);

    }

    @Override
    @OnClick({R.id.image_cancel, R.id.image_each, R.id.linear1, R.id.linear2, R.id.linear3, R.id.relative_title_top_left_imageButton, R.id.linear_confirm})
    protected void onClickView(View v) {
        // All seven bound views arrive here and are told apart by id.
        switch (v.getId()) {
            case R.id.image_cancel:
                // Leaving search shows the filter bar again and drops the keyword and the search
                // results. Load-more is derived again from the browse list size because search may
                // have turned it off: 20 browse rows turn it on, 7 turn it off. Message 4 points
                // the adapter back at listData.
                isSearch = false;
                relative_title_top.setVisibility(View.VISIBLE);
                linear.setVisibility(View.VISIBLE);
                relativeTitle.setVisibility(View.GONE);
                keyWord = "";
                editEach.setText("");
                HisListData.clear();
                if (listData.size() >= 10) {
                    listview.setPullLoadEnable(true);
                } else {
                    listview.setPullLoadEnable(false);
                }
                if (getMHandler() != null){
                    getMHandler().sendEmptyMessage(4);
                }
                break;
            case R.id.image_each:
                // Entering search hides the filter bar and shows the search field. Message 6
                // points the adapter at HisListData, which is empty after a cancel, and load-more
                // stays off until a search returns a full page.
                isSearch = true;
                relative_title_top.setVisibility(View.GONE);
                relativeTitle.setVisibility(View.VISIBLE);
                linear.setVisibility(View.GONE);
                listview.setPullLoadEnable(false);
                startSearchIndex = 0;
                if (getMHandler() != null){
                    getMHandler().sendEmptyMessage(6);
                }
                break;
            case R.id.linear1:
                // The popups need dataParam, which stays null until toParam has parsed a
                // successful response; taps before that do nothing.
                if (null != dataParam) {
                    TYPE = 1;
                    showPopu(dataParam.getMovement());
                }
                break;
            case R.id.linear2:
                if (null != dataParam) {
                    TYPE = 2;
                    showPopu(dataParam.getMuscle());
                }
                break;
            case R.id.linear3:
                if (null != dataParam) {
                    TYPE = 3;
                    showPopu(dataParam.getMachine());
                }
                break;

            case R.id.linear_confirm:
                // Hands the selection to CacheRef for the caller to read, and puts only its size
                // in the "data" extra of the RESULT_OK result.
                CacheRef.getInstance().setSelectCourseMap(selectCourseMap);
                final Intent mIntent = new Intent();
                mIntent.putExtra("data", selectCourseMap.size());
                this.setResult(RESULT_OK, mIntent);
                this.finish();
                break;

            case R.id.relative_title_top_left_imageButton:
                // Closes without setting a result.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void receiveMessage(Message msg) {
        // Message codes: 1 to 3 set a filter label from msg.obj; 4 and 6 show the browse or search
        // list; 5 and 7 advance the browse or search offset and run initData or searchData on the
        // handler's thread when no request is pending; 8 applies the label
        // set and starts the first load; 9 refreshes the selection count.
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
                try {
                    // Rebinds the adapter to the browse list and ends any running refresh or
                    // load-more animation.
                    actionAdapter.setData(listData);
                    listview.stopRefresh();
                    listview.stopLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                if (!isQuery) {
                    // Example: after a first page the offset is 0, so load-more moves it to 10 and
                    // requests rows from 10 on. If a request is still pending, the offset is left
                    // as it was.
                    startIndex = startIndex + 10;
                    initData();
                }
                break;
            case 6:
                try {
                    actionAdapter.setData(HisListData);
                    listview.stopRefresh();
                    listview.stopLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                if (!isQuery) {
                    startSearchIndex = startSearchIndex + 10;
                    searchData();
                }
                break;
            case 8:
                // clubType "3" gets one label set and any other value gets the default set. Both
                // replace whatever filter name message 1 to 3 had shown.
                if (clubType.equalsIgnoreCase("3")) {
                    text_value1 = "部位分类";
                    text_value2 = "功能分类";
                    text_value3 = "器械分类";
                } else {
                    text_value1 = "运动方式";
                    text_value2 = "锻炼部位";
                    text_value3 = "使用器材";
                }
                text1.setText(text_value1);
                text2.setText(text_value2);
                text3.setText(text_value3);
                // The screen's first list load happens here, after the parameters have been
                // handled.
                initData();
                break;

            case 9:
                if (text_num != null) {
                    // Shows the selection count in brackets, e.g. three selected actions show
                    // "(3)".
                    text_num.setText("(" + selectCourseMap.size() + ")");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void setPresenter() {
        setMPresenter(actionPresenter);
    }

    /**
     * 拉取数据
     */
    private void initData() {
        // Browse request with the three current filter ids, an empty keyword and startIndex.
        // isQuery is set only after the call, and it blocks further requests until the response or
        // an error clears it.
        if (!isQuery) {
            HashMap<String, String> params = new HashMap<>();
            params.put("runType", runType);
            params.put("muscle", muscle);
            params.put("equip", equip);
            params.put("keyWord", "");
            params.put("startIndex", startIndex + "");
            params.put("clubType", clubType);
            actionPresenter.toActionList(params);
            isQuery = true;
        }
    }

    /**
     * 搜索数据
     */
    private void searchData() {
        // Search ignores the filters: it sends empty filter ids with the keyword and the search
        // offset.
        if (!isQuery) {
            HashMap<String, String> params = new HashMap<>();
            params.put("runType", "");
            params.put("muscle", "");
            params.put("equip", "");
            params.put("keyWord", keyWord);
            params.put("startIndex", startSearchIndex + "");
            params.put("clubType", clubType);
            actionPresenter.toActionList(params);
            isQuery = true;
        }
    }

    @Override
    public void toActionListView(ActionBean Bean) {
        // Cleared first, so the next page can be requested even when Bean is null. A null Bean
        // leaves both lists and the adapter unchanged.
        isQuery = false;
        if (null != Bean) {
            if (isSearch) {
                // A search offset of 0 means a new search or a refresh, so the old results are
                // dropped before the new page is added.
                if (startSearchIndex == 0) {
                    HisListData.clear();
                }
                // A page of 10 or more rows enables load-more, and a shorter page marks the end.
                // Example: pages of 10 and then 4 leave 14 rows with load-more turned off.
                if (Bean.getDataList().size() >= 10) {
                    listview.setPullLoadEnable(true);
                } else {
                    listview.setPullLoadEnable(false);
                }

                HisListData.addAll(Bean.getDataList());
                // The adapter switch and the end of the refresh animation are posted through the
                // handler rather than done here.
                if (getMHandler() != null){
                    getMHandler().sendEmptyMessage(6);
                }
            } else {
                if (startIndex == 0) {
                    listData.clear();
                }
                // Same end-of-data rule as in search, applied to the browse list.
                if (Bean.getDataList().size() >= 10) {
                    listview.setPullLoadEnable(true);
                } else {
                    listview.setPullLoadEnable(false);
                }
                listData.addAll(Bean.getDataList());
                if (getMHandler() != null){
                    getMHandler().sendEmptyMessage(4);
                }
            }
        }

    }

    /**
     * Detail responses are not handled on this screen.
     */
    @Override
    public void toActionDetailsView(PersonalActionListBean Bean) {
    }


    /**
     * 最新参数
     */
    private ParamBean dataParam;

    @Override
    public void toParam(ResponseBody Bean) {
        if (null != Bean) {
            try {
                // The body is read as one string and then parsed; the finally block closes the
                // body afterwards.
                String body = Bean.string();
                JSONObject jsonObj = new JSONObject(body);
                int status = jsonObj.optInt("status");
                String msg = jsonObj.optString("msg", "错误");
                ParamBean paramBean = new ParamBean();
                ArrayList<ParamListBean> Pmovement = new ArrayList<>();
                ArrayList<ParamListBean> Pmuscle = new ArrayList<>();
                ArrayList<ParamListBean> Pmachine = new ArrayList<>();

                // Only status 200 can produce dataParam. Any other status throws with the server's
                // msg, or the fallback text when msg is missing.
                if (status == 200) {
                    if (jsonObj.has("data")) {
                        JSONObject data = jsonObj.getJSONObject("data");
                        // Falls back to "1" when the response has no clubType.
                        clubType = data.optString("clubType", "1");
                        paramBean.setClubType(clubType);
                        JSONArray movement = data.getJSONArray("movement");
                        // Each category list starts with a fixed entry from the string resources
                        // with id "0", followed by the server entries. The popup shows this same
                        // list, so popup position n maps straight to element n here.
                        ParamListBean moveFirstBean = new ParamListBean();
                        moveFirstBean.setCategoryName(getString(R.string.train_action_move_first));
                        moveFirstBean.setCategoryId("0");
                        Pmovement.add(moveFirstBean);
                        for (int i = 0; i < movement.length(); i++) {
                            ParamListBean paramListBean = new ParamListBean();
                            paramListBean.setCategoryName(movement.getJSONObject(i).optString("categoryName"));
                            paramListBean.setCategoryId(movement.getJSONObject(i).optString("categoryId"));

                            Pmovement.add(paramListBean);
                        }
                        paramBean.setMovement(Pmovement);

                        JSONArray muscle = data.getJSONArray("muscle");
                        ParamListBean muscleFirstBean = new ParamListBean();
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

                        JSONArray machine = data.getJSONArray("equip");
                        ParamListBean machineFirstBean = new ParamListBean();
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

                        dataParam = paramBean;
                    }

                } else {
                    throw new RuntimeException(msg);
                }
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            } finally {
                Bean.close();
                // Runs whether parsing succeeded or threw, so message 8 always sets the labels and
                // starts the first load, even when dataParam stayed null.
                getMHandler().sendEmptyMessage(8);
            }
        }
    }


    /**
     * Creates the popup once, wired to itemsOnClick, and then replaces its rows with the list for
     * the tapped filter before showing it below the filter bar.
     */
    private void showPopu(List<ParamListBean> list) {
        if (listPopuWindow == null) {
            listPopuWindow = new ListPopuWindow(getActivity(), list, itemsOnClick);
        }
        listPopuWindow.setData(list);
        listPopuWindow.showAsDropDown(linear);
    }


    //为弹出窗口实现监听类
    private AdapterView.OnItemClickListener itemsOnClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String name;
            // TYPE, set by the filter button that opened the popup, chooses the category list. The
            // tapped position indexes the same list the popup was given, so the chosen name and id
            // always come from the same entry.
            if (TYPE == 1) {
                name = dataParam.getMovement().get(position).getCategoryName();
                runType = dataParam.getMovement().get(position).getCategoryId();
                // Message 1, 2 or 3 writes the chosen name into that filter's label.
                sendMessage(TYPE, name);
            } else if (TYPE == 2) {
                name = dataParam.getMuscle().get(position).getCategoryName();
                muscle = dataParam.getMuscle().get(position).getCategoryId();
                sendMessage(TYPE, name);
            } else {
                name = dataParam.getMachine().get(position).getCategoryName();
                equip = dataParam.getMachine().get(position).getCategoryId();
                sendMessage(TYPE, name);
            }
            // Any filter change reloads from the first page, so the response replaces listData.
            startIndex = 0;
            initData();
            listPopuWindow.dismiss();
            // Dropping the reference makes the next showPopu build a new popup.
            listPopuWindow = null;
        }
    };

    /**
     * Posts a label update to the handler; when no handler is available the update is dropped.
     */
    private void sendMessage(int what, String obj) {
        Message message = new Message();
        message.obj = obj;
        message.what = what;
        if (getMHandler() != null) {
            getMHandler().sendMessage(message);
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
        // Clears the pending-request guard so a refresh or load-more can try again after a
        // failure.
        isQuery = false;
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    /**
     * 刷新时调用的方法
     */
    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads the first page of the current mode; it does nothing while a
        // request is pending.
        if (isSearch) {
            startSearchIndex = 0;
            searchData();
        } else {
            startIndex = 0;
            initData();
        }
    }

    /**
     * 加载更多时调用的方法
     */
    @Override
    public void onLoadMore() {
        if (isSearch) {
            // After a 200 ms pause, message 7 (search) or 5 (browse) advances the offset and
            // starts the request on the handler's thread, only when no request is pending there.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(200);
                        if (getMHandler() != null){
                            getMHandler().sendEmptyMessage(7);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(200);
                        if (getMHandler() != null){
                            getMHandler().sendEmptyMessage(5);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * item点击事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 never opens anything, and data rows start at position 1. Tapping position 3
        // opens element 2 of whichever list the current mode shows, passing its stuffId, the bean
        // itself and type 0 to ActionDetailsActivity.
        if (position != 0) {
            if (isSearch) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActionDetailsActivity.class);
                intent.putExtra("stuffId", HisListData.get(position - 1).getStuffId());
                intent.putExtra("data", HisListData.get(position - 1));
                intent.putExtra("type", 0);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActionDetailsActivity.class);
                intent.putExtra("stuffId", listData.get(position - 1).getStuffId());
                intent.putExtra("data", listData.get(position - 1));
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        }

    }

    /**
     * Row adapter over whichever list setData last gave it; it reads that list directly, so
     * changes made to the list appear on the next notify.
     */
    public class ActionAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<ActionListBean> list;

        public ActionAdapter(Context context, ArrayList<ActionListBean> list) {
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
            // The row id is just the position.
            return position;
        }

        /**
         * Swaps the list reference and redraws the rows; nothing is copied.
         */
        public void setData(ArrayList<ActionListBean> mList) {
            this.list = mList;
            notifyDataSetChanged();
        }

        /**
         * Like setData, but it also marks the current data invalid.
         */
        public void setDataList(ArrayList<ActionListBean> mList) {
            this.list = mList;
            this.notifyDataSetChanged();
            this.notifyDataSetInvalidated();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a row only when no recycled view is given, and caches its child views in a
            // ViewHolder tag so recycled rows skip the lookups.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.frag_item_train_action_chick, null);
                viewHolder.text_title = (TextView) convertView.findViewById(R.id.text_title);
                viewHolder.text_txt = (TextView) convertView.findViewById(R.id.text_txt);
                viewHolder.image_center = (ImageView) convertView.findViewById(R.id.image_center);
                viewHolder.image_add = (ImageView) convertView.findViewById(R.id.image_add);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.text_title.setText(list.get(position).getStuffName());
            // Subtitle joins run type, equipment and field with " / ".
            viewHolder.text_txt.setText(list.get(position).getRunType() + " / " + list.get(position).getEquip() + " / " + list.get(position).getField());
            // Loads the image as a centre-cropped bitmap, showing the placeholder drawable until
            // it arrives.
            Glide.with(context).load(list.get(position).getImage()).asBitmap().centerCrop()
                    .placeholder(R.drawable.ic_img_image_null).into(viewHolder.image_center);

            // An isstuff value that is null or "0" shows as unselected, and any other value as
            // selected. Keeping the flag on the bean lets the state survive scrolling and view
            // recycling.
            if ((list.get(position).getIsstuff() != null) && (!list.get(position).getIsstuff().equalsIgnoreCase("0"))) {
                viewHolder.image_add.setSelected(true);
            } else {
                viewHolder.image_add.setSelected(false);
            }

            // A new listener is set on every bind, so the captured position always matches the row
            // this view currently shows.
            viewHolder.image_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!v.isSelected()) {
                        v.setSelected(true);
                        // Marks the bean selected and builds a CustomBean with rest time "0", the
                        // action's duration, and group and type counts of "1".
                        list.get(position).setIsstuff("1");
                        try {
                            ArrayList<CustomBean> data = new ArrayList<>();
                            CustomBean customBean = new CustomBean();
                            customBean.setStuffId(list.get(position).getStuffId());
                            customBean.setStuffName(list.get(position).getStuffName());
                            customBean.setRestTime("0");
                            customBean.setDuration(list.get(position).getDuration());
                            customBean.setCustomGroupNum("1");
                            customBean.setCustomTypeNum("1");
                            JSONObject unitQty = new JSONObject();
                            // Each unit id gets a default quantity: "1" gets 15, "6" gets 30, "5"
                            // gets 5, and any other id gets 1. customType ends up as the last unit
                            // id that is not "2". Example: units "1" and "2" give customType 1 and
                            // unitQty {"1":"15","2":"1"}.
                            for (int i = 0; i < list.get(position).getFieldUnit().size(); i++) {
                                String unitId = list.get(position).getFieldUnit().get(i).getUnitId();
                                // A unit id that is not a number would make Integer.valueOf throw
                                // NumberFormatException, which the JSONException catch does not
                                // handle.
                                if (!unitId.equalsIgnoreCase("2")) {
                                    customBean.setCustomType(Integer.valueOf(unitId));
                                }
                                if (unitId.equalsIgnoreCase("1")) {
                                    unitQty.put(unitId, "15");
                                } else if (unitId.equalsIgnoreCase("6")) {
                                    unitQty.put(unitId, "30");
                                } else if (unitId.equalsIgnoreCase("5")) {
                                    unitQty.put(unitId, "5");
                                } else {
                                    unitQty.put(unitId, "1");
                                }
                            }
                            customBean.setUnitQty(unitQty.toString());
                            data.add(customBean);
                            // Keyed by stuffId, so selecting an action again overwrites its entry;
                            // message 9 refreshes the count shown in text_num.
                            selectCourseMap.put(customBean.getStuffId(), customBean);
                            getMHandler().sendEmptyMessage(9);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        v.setSelected(false);
                        list.get(position).setIsstuff("0");
                        // Deselecting removes the entry by the same stuffId key and refreshes the
                        // count.
                        selectCourseMap.remove(list.get(position).getStuffId());
                        getMHandler().sendEmptyMessage(9);
                    }
                }
            });
            return convertView;
        }

        public class ViewHolder {
            private TextView text_title;
            private TextView text_txt;
            private ImageView image_center;
            private ImageView image_add;
        }
    }

    /**
     * 透明状态栏，深色状态栏图标
     */
    @SuppressWarnings("ResourceType")
    protected void setSystemBarTransparentPlan() {
        // Only on API 23 and above, and only when the search bar's parent is a LinearLayout. It
        // lays the content out under a transparent status bar with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewParent v = relativeTitle.getParent();
            if (v instanceof LinearLayout) {
                Window window = getWindow();
                //内容延伸到状态栏，并使用深色状态栏图标
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                //授予窗口绘制状态栏背景权限
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                // The window must be allowed to draw the system bar background before the status
                // bar colour takes effect.
                localLayoutParams.flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | localLayoutParams.flags;
                //设置状态栏透明
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setAttributes(localLayoutParams);
                // Adds a top margin equal to the status bar height, so the search bar sits below
                // the transparent status bar instead of under it.
                LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) relativeTitle.getLayoutParams();
                para.setMargins(0, UIutils.getStatusBarHeight(this), 0, 0);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Clears the course map held by CacheRef when this screen is destroyed.
        CacheRef.getInstance().cleanCourseMap();
        super.onDestroy();
    }
}
