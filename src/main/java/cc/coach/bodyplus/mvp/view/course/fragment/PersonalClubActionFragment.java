/*
 * Lists the club's action topics and opens PersonalActionCoachActivity for the tapped topic, or
 * for the coach's own actions. On setup, initView shows the topics cached for the current user id;
 * only when that cache is empty does it ask the presenter for them. The presenter's answer arrives
 * in toSpecialListData, which replaces the shared dataList, saves it to the cache and refreshes
 * the list. ClubAdapter reads the same dataList object, so every change to it needs
 * notifyDataSetChanged. The rest of the PersonalTypeView callbacks do nothing here, apart from the
 * error toast.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.AddPersonalActionBean;
import cc.coach.bodyplus.mvp.module.course.entity.SpecialBean;
import cc.coach.bodyplus.mvp.module.course.entity.SpecialListBean;
import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionTypePersonterImpl;
import cc.coach.bodyplus.mvp.view.base.CourseBaseFragment;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionCoachActivity;
import cc.coach.bodyplus.mvp.view.course.view.PersonalTypeView;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.utils.greendao.ActionTypeBean;
import cc.coach.bodyplus.utils.subject.TrainCache;
import cc.coach.bodyplus.widget.GlideRoundTransform;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 俱乐部动作库: the club's action topics (cached per user, else fetched) plus the entry to the
 * coach's own actions; a topic opens PersonalActionCoachActivity in browse mode.
 */
public class PersonalClubActionFragment extends CourseBaseFragment implements PersonalTypeView {

    /**
     * Set by injection in initInject, which must run before setPresenter, because setPresenter
     * binds this view to it.
     */
    @Inject
    PersonalActionTypePersonterImpl presenter;

    private ListView listView;
    private ClubAdapter clubAdapter;
    /**
     * One list shared with ClubAdapter; it is cleared and refilled in place and never reassigned,
     * so the adapter keeps seeing the current topics.
     */
    private ArrayList<SpecialBean> dataList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_club_action;
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
        // Binding registers this fragment as the target of toSpecialListData and showErrorMsg
        // before initView may start a request.
        presenter.onBindView(this);
    }

    @Override
    protected void initView(View view) {
        listView = (ListView) view.findViewById(R.id.list_view);
        LinearLayout linearMyAction = (LinearLayout) view.findViewById(R.id.linear_my_action);
        clubAdapter = new ClubAdapter(getActivity(), dataList);
        listView.setAdapter(clubAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps arriving in quick succession are dropped, so one topic does not open
                // several activities.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                // The position indexes dataList directly, because ClubAdapter shows exactly that
                // list in the same order.
                SpecialBean bean = dataList.get(position);
                startCoachActivity(bean.getClubId(), bean.getTopicId(), bean.getTopicName());
            }
        });
        linearMyAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtil.isFastClick()) {
                    // Club id and parent id "0" together with the fixed title select the coach's
                    // own action library instead of a club topic.
                    startCoachActivity("0", "0", "我的动作库");
                }
            }
        });
        // The cache is keyed by user id, so switching user does not show another user's topics.
        ArrayList<SpecialBean> actions = TrainCache.getActionListData(UserPrefHelperUtils.Companion.getInstance().getUserUid());
        // A non-empty cache is used as is and no request is made; topics are fetched only when the
        // cache is empty.
        if (actions.size() > 0) {
            dataList.clear();
            dataList.addAll(actions);
            clubAdapter.notifyDataSetChanged();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("clubId", UserPrefHelperUtils.Companion.getInstance().getClubId());
            // The request starts at index 0, so one call brings the first page of topics.
            params.put("startIndex", "0");
            presenter.getPersonalSpecialData(params);
        }
    }

    /**
     * Opens the coach activity with the given ids and title under the extras "clubId", "parentId"
     * and "parentname", plus "step" and "select" both fixed at 1 for every caller.
     */
    private void startCoachActivity(String clubId, String parentId, String parentName) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PersonalActionCoachActivity.class);
        intent.putExtra("clubId", clubId);
        intent.putExtra("parentId", parentId);
        intent.putExtra("parentname", parentName);
        intent.putExtra("step", 1);
        intent.putExtra("select", 1);
        startActivity(intent);
    }

    @Override
    protected void receiveMessage(Message msg) {
        switch (msg.what) {
            // Message 1 comes from toSpecialListData and refreshes the list once more through the
            // handler.
            case 1:
                clubAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void toSpecialListData(SpecialListBean data) {
        // A null answer leaves both the list and the cache unchanged.
        if (data != null) {
            dataList.clear();
            dataList.addAll(data.getDataList());
            clubAdapter.notifyDataSetChanged();
            // Saving the fresh topics for this user id makes the next initView show them from the
            // cache without a request.
            TrainCache.saveActionListData(UserPrefHelperUtils.Companion.getInstance().getUserUid(), data.getDataList());
            // The handler may not exist yet, so the extra refresh message is sent only when it
            // does.
            if (getMHandler() != null) {
                getMHandler().sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void toPersonTypeData(ArrayList<ActionTypeBean> data) {

    }

    @Override
    public void toAddPersonTypeData(ActionTypeBean data) {

    }

    @Override
    public void toUpdatePersonTypeData(AddPersonalActionBean data) {

    }

    @Override
    public void toDelPersonTypeData(ResponseBody data) {

    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    /**
     * Shows dataList rows, each with a topic title and an image; row views are reused through
     * ViewHolder tags.
     */
    class ClubAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<SpecialBean> data;

        ClubAdapter(Context context, ArrayList<SpecialBean> data) {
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
            // The position doubles as the id, because the topics carry no numeric id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered; a recycled row brings
            // its holder back through getTag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.frag_personal_club_type, null);
                holder.image_icon = (ImageView) convertView.findViewById(R.id.image_icon);
                holder.text_title = (TextView) convertView.findViewById(R.id.text_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SpecialBean bean = data.get(position);
            holder.text_title.setText(bean.getTopicName());
            // A null or empty image address falls back to a local drawable, so every row gets an
            // image.
            if (bean.getImage() != null && !bean.getImage().equalsIgnoreCase("")) {
                // The remote image is center-cropped and given rounded corners with a radius of 5,
                // with a placeholder shown until it loads.
                Glide.with(context).load(bean.getImage()).asBitmap().centerCrop()
                        .transform(new BitmapTransformation[]{new CenterCrop(App.getContext()), new GlideRoundTransform(App.getContext(), 5)})
                        .placeholder(R.drawable.selector_item_bg)
                        .into(holder.image_icon);
            } else {
                Glide.with(context).load(R.drawable.bp_myaction_selector).asBitmap()
                        .transform(new BitmapTransformation[]{new CenterCrop(App.getContext()), new GlideRoundTransform(App.getContext(), 5)})
                        .centerCrop()
                        .into(holder.image_icon);
            }
            return convertView;
        }

        class ViewHolder {
            ImageView image_icon;
            TextView text_title;
        }
    }
}
