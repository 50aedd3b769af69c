/*
 * Shows the club's action topics and opens PersonalActionCoachActivity, either for a tapped topic
 * or for the user's own actions, passing on the "step" and "select" extras it received. initView
 * first tries the per-user list in TrainCache. Only when that list is empty does it ask the
 * presenter for the club's list. That reply arrives in toSpecialListData, is cached, and reaches
 * the adapter through handler message 1. dataList is shared by the activity and ClubAdapter, so it
 * is cleared and refilled in place. setPresenter uses the injected presenter, so injection has to
 * happen first.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.AddPersonalActionBean;
import cc.coach.bodyplus.mvp.module.course.entity.SpecialBean;
import cc.coach.bodyplus.mvp.module.course.entity.SpecialListBean;
import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionTypePersonterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.course.view.PersonalTypeView;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.utils.greendao.ActionTypeBean;
import cc.coach.bodyplus.utils.subject.TrainCache;
import cc.coach.bodyplus.widget.GlideRoundTransform;
import cc.coach.bodyplus.widget.MyListView;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

public class PersonalActionListActivity extends MeBaseActivity implements PersonalTypeView {


    @BindView(R.id.list_view)
    MyListView listView;
    public static final String TAG_CLUB = "TAG_CLUB";

    @Inject
    PersonalActionTypePersonterImpl presenter;
    @BindView(R.id.linear_video)
    LinearLayout linear_video;
    /**
     * From the "select" extra, default 1, and forwarded to the next screen; a value of 2 also
     * makes onKeyBack return RESULT_OK.
     */
    private int select_type;
    /**
     * From the "step" extra, default 1; it is passed unchanged to PersonalActionCoachActivity.
     */
    private int step;
    private ClubAdapter clubAdapter;
    /**
     * The same instance ClubAdapter reads; reassigning it instead of refilling it would leave the
     * adapter showing the old list.
     */
    private ArrayList<SpecialBean> dataList = new ArrayList<>();
    public static final String TAG_ME = "TAG_ME";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    public int getContentView() {

        return R.layout.activity_personal_action_all;
    }

    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
        // Registers this activity so the presenter's callbacks below, such as toSpecialListData
        // and showErrorMsg, reach it.
        presenter.onBindView(this);
    }

    @Override
    public void initView() {
        linear_video.setVisibility(View.VISIBLE);
        select_type = getIntent().getIntExtra("select", 1);
        step = getIntent().getIntExtra("step", 1);
        setTitle("动作库");
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        clubAdapter = new ClubAdapter(getActivity(), dataList);
        listView.setAdapter(clubAdapter);
        // Forwards the tapped topic's club id, topic id and name, together with step and select,
        // so the next screen opens that topic.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(PersonalActionListActivity.this, PersonalActionCoachActivity.class);
                intent.putExtra("clubId", dataList.get(position).getClubId());
                intent.putExtra("parentId", dataList.get(position).getTopicId());
                intent.putExtra("parentname", dataList.get(position).getTopicName());
                intent.putExtra("step", step);
                intent.putExtra("select", select_type);
                startActivity(intent);
            }
        });
        // Keyed by the user uid: a non-empty cached list is shown at once and no request is made,
        // so the server list is fetched only when the cache is empty.
        ArrayList<SpecialBean> actions = TrainCache.getActionListData(UserPrefHelperUtils.Companion.getInstance().getUserUid());
        if (actions.size() > 0) {
            dataList.clear();
            dataList.addAll(actions);
            clubAdapter.notifyDataSetChanged();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("clubId", UserPrefHelperUtils.Companion.getInstance().getClubId());
            // Requests from index 0; the result comes back through toSpecialListData.
            params.put("startIndex", "0");
            presenter.getPersonalSpecialData(params);
        }
        // Clears CacheRef's map each time the screen is set up; onKeyBack also clears it when
        // select is 2.
        CacheRef.getInstance().cleanMap();
    }

    /**
     * Opens the coach screen with "0" as both parentId and clubId and a fixed title, instead of a
     * topic taken from the list.
     */
    public void showSelfAction() {
        Intent intent = new Intent();
        intent.setClass(this, PersonalActionCoachActivity.class);
        intent.putExtra("parentId", "0");
        intent.putExtra("clubId", "0");
        intent.putExtra("parentname", "我的动作库");
        intent.putExtra("step", step);
        intent.putExtra("select", select_type);
        startActivity(intent);
    }

    @OnClick({R.id.linear_video, R.id.back_view})
    @Override
    protected void onClickView(View v) {
        // Drops taps that FastClickUtil reports as too quick, in addition to the binder's
        // debouncing listeners.
        if (!FastClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.back_view:
                    onKeyBack();
                    break;
                case R.id.linear_video:
                    showSelfAction();
                    break;
            }
        }
    }

    @Override
    protected void onKeyBack() {
        // Only when select is 2 does the caller get a result: RESULT_OK, with a "data" extra.
        if (select_type == 2) {
            CacheRef.getInstance().cleanMap();
            Intent mIntent = new Intent();
            mIntent.putExtra("data", "data");
            setResult(RESULT_OK, mIntent);
            finish();
        }
        finish();
    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(@NotNull String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void toPersonTypeData(ArrayList<ActionTypeBean> data) {

    }

    @Override
    public void toAddPersonTypeData(ActionTypeBean data) {

    }

    @Override
    public void toDelPersonTypeData(ResponseBody data) {

    }

    @Override
    public void toUpdatePersonTypeData(AddPersonalActionBean data) {

    }

    @Override
    protected void receiveMessage(Message msg) {
        // Message 1 is sent by toSpecialListData after dataList has been refilled, so the adapter
        // redraws on the handler.
        switch (msg.what) {
            case 1:
                clubAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void toSpecialListData(SpecialListBean data) {
        // A null reply leaves both the shown list and the cache unchanged.
        if (data != null) {
            dataList.clear();
            dataList.addAll(data.getDataList());
            // Stored under the user uid, so the next initView shows this list without making a
            // request.
            TrainCache.saveActionListData(UserPrefHelperUtils.Companion.getInstance().getUserUid(), data.getDataList());
            getMHandler().sendEmptyMessage(1);
        }
    }

    /**
     * Reads the activity's dataList by reference, so getCount and getView always reflect its
     * current contents.
     */
    class ClubAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<SpecialBean> data;

        public ClubAdapter(Context context, ArrayList<SpecialBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row has id 0; the item click listener relies on position, not id.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when there is none to reuse, and keeps its views in a ViewHolder
            // tag so findViewById runs once per row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.frag_personal_club_type, null);
                holder.image_icon = (ImageView) convertView.findViewById(R.id.image_icon);
                holder.text_title = (TextView) convertView.findViewById(R.id.text_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text_title.setText(data.get(position).getTopicName());
            // An image URL that is null or empty falls back to a local drawable; both paths apply
            // CenterCrop and GlideRoundTransform with 5.
            if (data.get(position).getImage() != null && !data.get(position).getImage().equalsIgnoreCase("")) {
                Glide.with(context).load(data.get(position).getImage()).asBitmap().centerCrop().
                        transform(new BitmapTransformation[]{new CenterCrop(App.getContext()), new GlideRoundTransform(App.getContext(), 5)})
                        .placeholder(R.drawable.selector_item_bg)
                        .into(holder.image_icon);
            } else {
                // Unlike the URL path, this load sets no placeholder.
                Glide.with(context).load(R.drawable.bp_myaction_selector)
                        .asBitmap().transform(new BitmapTransformation[]{new CenterCrop(App.getContext()), new GlideRoundTransform(App.getContext(), 5)})
                        .centerCrop()
                        .into(holder.image_icon);
            }
            return convertView;
        }

        class ViewHolder {
            private ImageView image_icon;
            private TextView text_title;

            public ViewHolder() {

            }
        }
    }
}
