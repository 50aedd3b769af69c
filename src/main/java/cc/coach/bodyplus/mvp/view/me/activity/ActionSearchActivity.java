/*
 * Search screen for training actions. Pressing the keyboard search action stores the typed
 * keyword, resets startIndex to 0 and asks the presenter for the list. Results arrive in
 * toActionListView, which replaces or extends listData and sends handler message 4. That message
 * refreshes the adapter and stops the pull animations. Pull-to-refresh starts again from offset 0.
 * Load-more adds 10 to the offset and, after a one-second sleep on a worker thread, sends message
 * 5 so initData runs through the handler. Paging stays off until a reply brings back nine or more
 * items.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.me.entity.ActionBean;
import cc.coach.bodyplus.mvp.module.me.entity.ActionListBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.ActionPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.me.view.ActionView;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.UIutils;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.waterdroplistview.view.WaterDropListView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Description: 训练 动作 搜素界面
 */
public class ActionSearchActivity extends MeBaseActivity implements View.OnClickListener, ActionView, WaterDropListView.IWaterDropListViewListener {
    /**
     * These three view fields are filled by the generated ViewBinder, not by findViewById.
     */
    @BindView(R.id.edit_each)
    EditText editEach;//搜素内容输入框
    @BindView(R.id.text_qx)
    TextView textQx;       //取消
    @BindView(R.id.listview)
    WaterDropListView listview;
    /**
     * Built in initView over the same listData object, so filling listData and notifying the
     * adapter is enough to update the rows.
     */
    private ActionAdapter actionAdapter;
    @Inject
    ActionPresenterImpl actionPresenter;
    @Inject
    MeApi trainService;
    private ProgressDialog progressDialog;
    /**
     * runType, muscle and equip are always sent empty from this screen. Only keyWord and
     * startIndex change between requests.
     */
    private String runType = "";
    private String muscle = "";
    private String equip = "";
    private String keyWord = "";
    /**
     * Offset of the page to fetch next. A value of 0 tells toActionListView to clear listData
     * before adding the reply.
     */
    private int startIndex = 0;
    /**
     * Shared by the adapter and the item click handler, and filled only in toActionListView.
     */
    private ArrayList<ActionListBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_train_action_seach;
    }

    @Override
    protected void initView() {
        LinearLayout linear_title = (LinearLayout) findViewById(R.id.linear_title);
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) linear_title.getLayoutParams();
        // The title bar gets a top margin equal to the status bar height, so it sits below the
        // status bar when the layout extends to full screen.
        titleLayoutParams.setMargins(0, UIutils.getStatusBarHeight(getActivity()), 0, 0);
        ScreenUtils.setAllowFullScreen(linear_title, this,true);
        actionPresenter.onBindView(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.loading));
        actionAdapter = new ActionAdapter(getActivity(), listData);
        listview.setAdapter(actionAdapter);
        // Load-more starts off. toActionListView turns it on once a reply has 9 or more items.
        listview.setPullLoadEnable(false);
        listview.setWaterDropListViewListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActionDetailsActivity.class);
                // The click position is one ahead of the listData index. Tapping position 1 opens
                // listData.get(0), and the same item supplies both the stuffId and the whole bean.
                intent.putExtra("stuffId", listData.get(position - 1).getStuffId());
                intent.putExtra("data", listData.get(position - 1));
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        editEach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the value of EditorInfo.IME_ACTION_SEARCH, so only the keyboard's search
                // key starts a new search from offset 0.
                if (actionId == 3) {
                    keyWord = editEach.getText().toString();
                    startIndex = 0;
                    initData();
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after the search is started.
                return false;
            }
        });


        editEach.setFocusable(true);//设置输入框可聚集
        editEach.setFocusableInTouchMode(true);//设置触摸聚焦
        editEach.requestFocus();//请求焦点
        // Waits 300 ms before toggling the soft keyboard for the focused input. The task cancels
        // its own Timer, so the timer thread stops after this one run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }       },
                300);
    }

    @Override
    @OnClick({R.id.text_qx})
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.text_qx:         //取消
                // Cancel simply closes the screen and does not clear the search.
                finish();
                break;
        }
    }

    @Override
    protected void onKeyBack() {
        finish();
    }

    @Override
    protected void receiveMessage(Message msg) {
        switch (msg.what) {
            // Sent by toActionListView after listData has changed. setData passes in the same list
            // again and notifies the adapter. Both stopRefresh and stopLoadMore are called because
            // either kind of pull may have started the request.
            case 4:
                try {
                    actionAdapter.setData(listData);
                    listview.stopRefresh();
                    listview.stopLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Sent by the onLoadMore worker thread, so initData runs with the already advanced
            // startIndex on the handler instead of the worker.
            case 5:
                initData();
                break;

        }
    }

    @Override
    protected void setPresenter() {
        setMPresenter(actionPresenter);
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

    //获取动作列表
    private void initData() {
        // Every filter is sent as a string. For example, startIndex 20 becomes "20".
        HashMap<String, String> params = new HashMap<>();
        params.put("runType", runType);
        params.put("muscle", muscle);
        params.put("equip", equip);
        params.put("keyWord", keyWord);
        params.put("startIndex", startIndex + "");
        actionPresenter.toActionList(params);
    }

    /**
     * 请求动作列表结果
     *
     * @param Bean
     */
    @Override
    public void toActionListView(ActionBean Bean) {
        if (Bean != null) {
            // Offset 0 means a new search or a refresh, so the old rows are replaced instead of
            // appended to.
            if (startIndex == 0) {
                listData.clear();
            }
            // Nine or more items lets the user pull for more. For example, a reply of 10 turns
            // load-more on and a reply of 8 turns it off.
            if (Bean.getDataList().size() >= 9) {
                listview.setPullLoadEnable(true);
            } else {
                listview.setPullLoadEnable(false);
            }
            listData.addAll(Bean.getDataList());
            // The list view is refreshed through handler message 4, not directly from this
            // callback.
            if (getMHandler() != null)
                getMHandler().sendEmptyMessage(4);
        }
    }

    @Override
    public void toActionDetailsView(PersonalActionListBean Bean) {

    }

    @Override
    public void toParam(ResponseBody Bean) {

    }

    /**
     * 列表刷新监听
     */
    @Override
    public void onRefresh() {
        // A refresh drops back to the first page, and toActionListView then clears listData.
        startIndex = 0;
        initData();
    }

    /**
     * 列表更多监听
     */
    @Override
    public void onLoadMore() {
        // Moves the offset to the next page (0 to 10, 10 to 20) here on the main thread, then waits
        // 1 s on a new thread and asks the handler to fetch it with message 5.
        startIndex = startIndex + 10;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    if (getMHandler() != null) {
                        getMHandler().sendEmptyMessage(5);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Row adapter for the search results. It keeps a reference to the list it is given, not a
     * copy.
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

        public void setData(ArrayList<ActionListBean> list) {
            this.list = list;
            this.notifyDataSetChanged();
        }

        /**
         * Unlike setData, this also marks the data set invalidated after notifying the adapter.
         */
        public void setDataList(ArrayList<ActionListBean> list) {
            this.list = list;
            this.notifyDataSetChanged();
            this.notifyDataSetInvalidated();
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row view is inflated only when there is none to reuse. Its child views are
            // looked up once and stored in the tag, so recycled rows skip findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.frag_item_train_action, null);
                viewHolder.text_title = (TextView) convertView.findViewById(R.id.text_title);
                viewHolder.text_txt = (TextView) convertView.findViewById(R.id.text_txt);
                viewHolder.image_center = (ImageView) convertView.findViewById(R.id.image_center);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.text_title.setText(list.get(position).getStuffName());
            // The subtitle joins three fields with slashes: run type / equipment / field.
            viewHolder.text_txt.setText(list.get(position).getRunType() + " / " + list.get(position).getEquip() + " / " + list.get(position).getField());
            // Glide loads the image as a center-cropped bitmap and shows the empty-image drawable
            // until it arrives.
            Glide.with(context).load(list.get(position).getImage()).asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.ic_img_image_null)
                    .into(viewHolder.image_center);
            return convertView;
        }

        public class ViewHolder {
            private TextView text_title, text_txt;
            private ImageView image_center;
        }
    }
}
