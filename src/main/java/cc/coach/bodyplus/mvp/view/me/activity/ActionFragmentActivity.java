/*
 * Shows a paged list of actions that can be browsed through three category filters or searched by
 * keyword; tapping a row opens a detail screen. initView requests the filter categories, and
 * toParam parses them and sends message 8, which sets the labels and loads the first browse page.
 * initData and searchData send at most one request at a time. toActionListView appends the rows
 * into listData or HisListData and posts message 4 or 6 to show that list. Pull-to-refresh
 * restarts at offset 0, and load-more advances the offset through message 5 or 7.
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
import android.view.inputmethod.EditorInfo;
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
import cc.coach.bodyplus.mvp.module.me.entity.ParamBean;
import cc.coach.bodyplus.mvp.module.me.entity.ParamListBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.ActionPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.me.view.ActionView;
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

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 *动作库
 *
 */
public class ActionFragmentActivity extends MeBaseActivity implements View.OnClickListener, ActionView,
        AdapterView.OnItemClickListener, WaterDropListView.IWaterDropListViewListener {

    /**
     * Current filter category ids (empty means unfiltered) and the search keyword. Only initData
     * sends the filter ids, and only searchData sends the keyword.
     */
    private String runType = "", muscle = "", equip = "", keyWord = "";
    /**
     * Server offsets for browse and search are kept apart, so leaving search keeps the browse
     * position.
     */
    private int startIndex = 0, startSearchIndex = 0;
    /**
     * Replaced by the parameter response (default "1") and sent with every list request; "3"
     * selects the alternate filter labels in message 8.
     */
    private String clubType = "1";
    /**
     * Which filter pop-up is open: 1 movement, 2 muscle, 3 machine. It picks the list that
     * itemsOnClick indexes and the message number used for the label.
     */
    private int TYPE = 1;
    /**
     * listData holds browse results and HisListData holds search results; the adapter shows
     * whichever list was last passed to setData.
     */
    private ArrayList<ActionListBean> listData = new ArrayList<>();
    private ArrayList<ActionListBean> HisListData = new ArrayList<>();
    /**
     * True while the search bar is shown; it decides which list, offset and request each action
     * uses.
     */
    private boolean isSearch = false;
    @BindView(R.id.image_cancel)
    ImageView image_cancel;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.edit_each)
    EditText editEach;
    @BindView(R.id.image_each)
    ImageView image_each;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.linear3)
    LinearLayout linear3;
    @BindView(R.id.text2)
    TextView text2;

    @BindView(R.id.text3)
    TextView text3;

    @BindView(R.id.listview)
    WaterDropListView listview;

    @BindView(R.id.baseTitleView)
    RelativeLayout baseTitleView;

    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;

    @BindView(R.id.relative_title_top)
    RelativeLayout relative_title_top;

    @BindView(R.id.text_title)
    TextView text_title;

    @BindView(R.id.relative_title_top_left_imageButton)
    ImageButton relative_title_top_left_imageButton;

    @BindView(R.id.linear_confirm)
    LinearLayout linear_confirm;

    @Inject
    ActionPresenterImpl actionPresenter;
    private ActionAdapter actionAdapter;

    private String text_value1 = "运动方式", text_value2 = "锻炼部位", text_value3 = "使用器材";

    private ListPopuWindow listPopuWindow;

    /**
     * Null until toParam has parsed all three category arrays; the filter buttons do nothing while
     * it is null.
     */
    private ParamBean dataParam;
    private ProgressDialog progressDialog;
    /**
     * isQuery is true while a list request is in flight. querySearch records whether that request
     * was a search, and reloadPending asks for a fresh browse request once the in-flight one
     * returns.
     */
    private boolean isQuery=false;
    private boolean querySearch = false;
    private boolean reloadPending = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_action_fragment;
    }

    /**
     * Binds the presenter before any request and builds the adapter over listData itself.
     * Load-more stays off until a page of at least 10 rows arrives. The closing parameter request
     * starts the chain that ends in the first list load.
     */
    @Override
    protected void initView() {
        setTitle(getString(R.string.train_action_name));
        ScreenUtils.setAllowFullScreen(relative_title_top, this, true);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        actionPresenter.onBindView(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.loading));
        actionAdapter = new ActionAdapter(getActivity(), listData);
        listview.setAdapter(actionAdapter);
        listview.setOnItemClickListener(this);
        listview.setWaterDropListViewListener(this);
        listview.setPullLoadEnable(false);
        linear_confirm.setVisibility(View.GONE);
        editEach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search, and a new keyword restarts at
                // offset 0. Returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = editEach.getText().toString();
                    startSearchIndex = 0;
                    searchData();
                }
                return false;
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("data", "");
        actionPresenter.toActionParam(params);
    }

    @OnClick({R.id.relative_title_top_left_imageButton, R.id.image_cancel, R.id.image_each, R.id.linear1, R.id.linear2, R.id.linear3})
    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            //标题栏左边按钮
            case R.id.relative_title_top_left_imageButton:
                finish();
                break;
            // Leaves search mode: restores the filter bar, drops the search results and re-shows
            // listData. Load-more comes back only if the browse list holds at least 10 rows, so 20
            // rows enable it and 7 do not.
            case R.id.image_cancel:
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
                if (getMHandler() != null) {
                    getMHandler().sendEmptyMessage(4);
                }
                break;
            // Enters search mode and shows HisListData. Load-more stays off until a search page
            // decides it.
            case R.id.image_each:
                isSearch = true;
                relative_title_top.setVisibility(View.GONE);
                relativeTitle.setVisibility(View.VISIBLE);
                linear.setVisibility(View.GONE);
                listview.setPullLoadEnable(false);
                startSearchIndex = 0;
                if (getMHandler() != null) {
                    getMHandler().sendEmptyMessage(6);
                }
                break;
            // TYPE is set before the pop-up opens, so itemsOnClick knows which category list the
            // chosen position indexes.
            case R.id.linear1:
                if (dataParam != null) {
                    TYPE = 1;
                    showPopu(dataParam.getMovement());
                }
                break;
            case R.id.linear2:
                if (dataParam != null) {
                    TYPE = 2;
                    showPopu(dataParam.getMuscle());
                }

                break;
            case R.id.linear3:
                if (dataParam != null) {
                    TYPE = 3;
                    showPopu(dataParam.getMachine());
                }
                break;
        }
    }

    /**
     * In search mode, back leaves search through the cancel button's handler instead of closing
     * the screen.
     */
    @Override
    protected void onKeyBack() {
        if (isSearch) {
            image_cancel.performClick();
        } else {
            super.onKeyBack();
        }
    }

    /**
     * UI updates run here on the handler's thread. Messages 1–3 set a filter label, 4 and 6 show
     * the browse or search list and end the refresh and load-more animations, and 5 and 7 are
     * load-more requests.
     */
    @Override
    protected void receiveMessage(Message msg) {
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
                    actionAdapter.setData(listData);
                    listview.stopRefresh();
                    listview.stopLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A load-more that arrives while a request is in flight is dropped without moving the
            // offset. For example, with startIndex 10 and a busy request, the offset stays 10 and
            // no page is skipped.
            case 5:
                if (!isQuery) {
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
            // Reached after toParam even when parsing failed, so the browse page is still
            // requested with the clubType in effect; clubType "3" gets the alternate label set.
            case 8:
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
                initData();
                break;
        }
    }

    @Override
    protected void setPresenter() {
        setMPresenter(actionPresenter);
    }

    /**
     * On API 23 and up, and only when relativeTitle's parent is a LinearLayout, draws the layout
     * under a transparent light status bar. It then gives relativeTitle a top margin equal to the
     * status bar height so the bar does not cover it.
     */
    protected void setSystemBarTransparentPlan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewParent viewParent = relativeTitle.getParent();
            if (viewParent instanceof LinearLayout) {
                Window window = getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                WindowManager.LayoutParams winParams = window.getAttributes();
                winParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setAttributes(winParams);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) relativeTitle.getLayoutParams();
                linearParams.setMargins(0, UIutils.getStatusBarHeight(this), 0, 0);
            }
        }
    }

    //加载运动知识的集合
    private void initData() {
       // Skipped while a request is pending; the filter pop-up makes up for this through
       // reloadPending. The keyword is sent empty, so browse results ignore the search text.
       if(!isQuery) {
           HashMap<String, String> params = new HashMap<>();
           params.put("runType", runType);
           params.put("muscle", muscle);
           params.put("equip", equip);
           params.put("keyWord", "");
           // The server pages in steps of 10. A load-more advances the index by 10, and index 0
           // means the first page, which replaces the list instead of appending to it.
           params.put("startIndex", "" + startIndex);
           params.put("clubType", clubType);
           actionPresenter.toActionList(params);
           isQuery=true;
           // Marks this as a browse request for the mode check in toActionListView.
           querySearch = false;
       }

    }

    private void searchData() {
       // Search ignores all three filters and sends only the keyword and the search offset. Like
       // initData, it is skipped while another request is pending.
       if(!isQuery) {
           HashMap<String, String> params = new HashMap<>();
           params.put("runType", "");
           params.put("muscle", "");
           params.put("equip", "");
           params.put("keyWord", keyWord);
           params.put("startIndex", "" + startSearchIndex);
           params.put("clubType", clubType);
           actionPresenter.toActionList(params);
           isQuery=true;
           querySearch = true;
       }
    }

    /**
     * Clears the in-flight flag first so a follow-up request can go out. A pending filter change
     * wins over the arriving page: that page is thrown away and the browse request is resent with
     * the new filters.
     */
    @Override
    public void toActionListView(ActionBean Bean) {
        isQuery=false;
        if (reloadPending && !isSearch) {
            reloadPending = false;
            initData();
            return;
        }
        // A response from the other mode is discarded, for example a browse page that arrives
        // after the user opened search.
        if (querySearch != isSearch) {
            return;
        }
        if (Bean != null) {
            if (isSearch) {
                // Offset 0 means a new search or a refresh, so earlier results are replaced; any
                // other offset appends. A page of 10 or more rows leaves load-more on, and a
                // shorter page marks the end.
                if (startSearchIndex == 0) {
                    HisListData.clear();
                }
                if (Bean.getDataList().size() >= 10) {
                    listview.setPullLoadEnable(true);
                } else {
                    listview.setPullLoadEnable(false);
                }
                HisListData.addAll(Bean.getDataList());
                if (getMHandler() != null) {
                    getMHandler().sendEmptyMessage(6);
                }

            } else {
                // The same paging rule applies to the browse list and startIndex.
                if (startIndex == 0) {
                    listData.clear();
                }
                if (Bean.getDataList().size() >= 10) {
                    listview.setPullLoadEnable(true);
                } else {
                    listview.setPullLoadEnable(false);
                }
                listData.addAll(Bean.getDataList());
                if (getMHandler() != null) {
                    getMHandler().sendEmptyMessage(4);
                }
            }
        }
    }

    @Override
    public void toActionDetailsView(PersonalActionListBean Bean) {
    }

    /**
     * Parses the raw parameter response by hand. Each category list starts with an extra entry of
     * id "0", labelled from a string resource, followed by the server's categories in order.
     * Pop-up position 0 is therefore that entry, and position n is server item n-1.
     */
    @Override
    public void toParam(ResponseBody Bean) {
        if (Bean != null) {
            try {
                String body = Bean.string();
                JSONObject jsonObj = new JSONObject(body);
                int status = jsonObj.optInt("status");
                String msg = jsonObj.optString("msg", "错误");
                ParamBean paramBean = new ParamBean();
                ArrayList<ParamListBean> Pmovement = new ArrayList<>();
                ArrayList<ParamListBean> Pmuscle = new ArrayList<>();
                ArrayList<ParamListBean> Pmachine = new ArrayList<>();
                if (status == 200) {
                    if (jsonObj.has("data")) {
                        JSONObject data = jsonObj.getJSONObject("data");
                        // clubType is read before the arrays, so it is updated even if a missing
                        // array stops the parsing.
                        clubType = data.optString("clubType", "1");
                        paramBean.setClubType(clubType);
                        //运动方式
                        JSONArray movement = data.getJSONArray("movement");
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
                        //锻炼部位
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
                        //使用器材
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
                        // Assigned only after all three arrays have parsed, so a partial response
                        // leaves the filters disabled.
                        dataParam = paramBean;
                    }
                } else {
                    // A non-200 status becomes an exception that carries the server's msg.
                    throw new RuntimeException(msg);
                }
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            } finally {
                // Closes the body and sends message 8 even when parsing threw, so the list load
                // still starts.
                Bean.close();
                getMHandler().sendEmptyMessage(8);
            }
        }
    }

    /**
     * Reuses an existing pop-up and swaps in the list. itemsOnClick nulls the field after a
     * choice, so the next call builds a new pop-up.
     */
    private void showPopu(List<ParamListBean> list) {
        if (listPopuWindow == null) {
            listPopuWindow = new ListPopuWindow(getActivity(), list, itemsOnClick);
        }
        listPopuWindow.setData(list);
        listPopuWindow.showAsDropDown(linear);
    }

    private AdapterView.OnItemClickListener itemsOnClick = new AdapterView.OnItemClickListener() {

        // position indexes the list that showPopu received, found again through TYPE. The chosen
        // id becomes the filter, and message TYPE shows the name on label TYPE. If a browse page
        // at offset 10 is in flight when the user picks a muscle, startIndex becomes 0,
        // reloadPending is set and initData does nothing. When that page returns, toActionListView
        // drops it and reloads from 0 with the new muscle.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (TYPE == 1) {
                String name = dataParam.getMovement().get(position).getCategoryName();
                runType = dataParam.getMovement().get(position).getCategoryId();
                sendMessage(TYPE, name);
            } else if (TYPE == 2) {
                String name = dataParam.getMuscle().get(position).getCategoryName();
                muscle = dataParam.getMuscle().get(position).getCategoryId();
                sendMessage(TYPE, name);
            } else {
                String name = dataParam.getMachine().get(position).getCategoryName();
                equip = dataParam.getMachine().get(position).getCategoryId();
                sendMessage(TYPE, name);
            }
            startIndex = 0;
            if (isQuery) {
                reloadPending = true;
            }
            initData();
            listPopuWindow.dismiss();
            listPopuWindow = null;
        }
    };

    /**
     * The message is dropped without notice when no handler is present.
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

    /**
     * Clears the in-flight flag so a failed request does not block the next one.
     */
    @Override
    public void showErrorMsg(String errorMsg) {
       isQuery=false;
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    /**
     * Pull-to-refresh reloads the active mode from offset 0, and the arriving page replaces that
     * mode's list.
     */
    @Override
    public void onRefresh() {
        if (isSearch) {
            startSearchIndex = 0;
            searchData();
        } else {
            startIndex = 0;
            initData();
        }
    }

    /**
     * Waits 200 ms on a worker thread, then asks for the load through message 7 (search) or 5
     * (browse). Each page index advances by 10 only when message 7 or 5 actually sends the
     * request.
     */
    @Override
    public void onLoadMore() {
        if (isSearch) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(200);
                        if (getMHandler() != null) {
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
                        if (getMHandler() != null) {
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
     * Position 0 is ignored and the data index is position - 1, so row n maps to item n-1 of the
     * active list. The detail screen gets the item's stuffId, the item itself and type 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
     * Keeps the list reference it is given, so appends to listData or HisListData show after
     * notifyDataSetChanged; setData switches which list is shown.
     */
    public class ActionAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<ActionListBean> list = new ArrayList<>();

        public ActionAdapter(Context context, ArrayList<ActionListBean> list) {
            super();
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return this.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setData(ArrayList<ActionListBean> mList) {
            this.list = mList;
            this.notifyDataSetChanged();
        }

        public void setDataList(ArrayList<ActionListBean> mList) {
            this.list = mList;
            this.notifyDataSetChanged();
            this.notifyDataSetInvalidated();
        }

        /**
         * Reuses convertView and its tagged ViewHolder to skip inflation and view lookups. The
         * subtitle joins run type, equipment and field with slashes, and Glide loads the image
         * center-cropped, showing a placeholder until it arrives.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (null == convertView) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.frag_item_train_action, null);
                viewHolder.text_title = (TextView) convertView.findViewById(R.id.text_title);
                viewHolder.text_txt = (TextView) convertView.findViewById(R.id.text_txt);
                viewHolder.image_center = (ImageView) convertView.findViewById(R.id.image_center);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.text_title.setText(list.get(position).getStuffName());
            viewHolder.text_txt.setText(list.get(position).getRunType() +" / "+ list.get(position).getEquip() + " / "+ list.get(position).getField());

            Glide.with(context).load(list.get(position).getImage()).asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.ic_img_image_null).into(viewHolder.image_center);

            return convertView;
        }

        public class ViewHolder {
            private TextView text_title, text_txt;
            private ImageView image_center;
        }
    }
}
