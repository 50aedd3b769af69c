/*
 * Scoring page for the current FMS item: it shows the item's name, cover and criteria, lets the
 * coach pick a score from 0 to 3, record and upload a video, and then hands a FmsItemResultBean to
 * the host's initNextItemFragment. Every showData call starts a fresh result with score "0" and
 * disables the start button. Upload progress reaches the fragment through mAction, which is
 * registered with App in onViewCreated and removed in onDestroy. Codes 33, 31 and 34 switch the
 * video area between uploading, uploaded and failed states. In this code the start button is
 * enabled only by code 31, so an uploaded video is required before moving on.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.assess.entity.FmsItemBean;
import cc.coach.bodyplus.mvp.module.assess.entity.FmsItemResultBean;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessFMSItemActivity;
import cc.coach.bodyplus.mvp.view.video.utils.SuperPlayerActivity;
import cc.coach.bodyplus.mvp.view.video.utils.TXVideoStartUtils;
import cc.coach.bodyplus.mvp.view.video.videoupload.TXUGCPublishTypeDef;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.widget.MyScrollView;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.bumptech.glide.Glide;

/**
*describe:fms动作评分界面
*/
public class FmsItemScoreFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,OnKeyBackListener {

    private TextView tv_fms_item_name;
    private ImageView iv_fms_item_cover;
    private ImageView iv_fms_item_cover2;
    private LinearLayout ll_item_score;
    private RadioGroup radio_group;
    private ImageView iv_fms_play,iv_fms_play2;//播放视频按钮
    /**
     * Created in showData. The radio group fills in the score, the code-31 callback fills in the
     * video and cover URLs, and the start button passes it to the host.
     */
    private FmsItemResultBean resultBean;
    private Button btn_start;//开始按钮
    private FmsItemBean fmsItemBean;
    /**
     * Set only in onViewCreated; it keeps showData from using view fields before they are found.
     */
    private boolean isViewCreate;//视图是否已创建，用于数据加载
    private TextView tv_add_video;//添加视频
    private ProgressBar progress_bar;
    private ImageButton imageButton_close;//关闭
    private  MyScrollView my_scroll;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_fms_item_score,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ll_item_score=(LinearLayout)view.findViewById(R.id.ll_item_score);
        tv_fms_item_name=(TextView)view.findViewById(R.id.tv_fms_item_name);
        iv_fms_item_cover=(ImageView)view.findViewById(R.id.iv_fms_item_cover);
        iv_fms_item_cover2=(ImageView)view.findViewById(R.id.iv_fms_item_cover2);
        iv_fms_play=(ImageView)view.findViewById(R.id.iv_fms_play);
        iv_fms_play2=(ImageView)view.findViewById(R.id.iv_fms_play2);
        tv_add_video=(TextView)view.findViewById(R.id.tv_add_video);
        progress_bar=(ProgressBar)view.findViewById(R.id.progress_bar);
        imageButton_close=(ImageButton)view.findViewById(R.id.imageButton_close);
        radio_group=(RadioGroup)view.findViewById(R.id.radio_group);
        my_scroll=(MyScrollView)view.findViewById(R.id.my_scroll);
        imageButton_close.setOnClickListener(this);
        tv_add_video.setOnClickListener(this);
        iv_fms_play.setOnClickListener(this);
        iv_fms_play2.setOnClickListener(this);
        btn_start=(Button)view.findViewById(R.id.btn_start);
        btn_start.setOnClickListener(this);
        radio_group.setOnCheckedChangeListener(this);

        // Must come before showData, or the first load would be skipped.
        isViewCreate=true;
        showData();
        // Paired with removeAction in onDestroy.
        App.getInstance().regeditAction(mAction);//注册Action事件
    }

    /**
     * 页面数据加载
     */
    public void showData() {
        AssessFMSItemActivity activity = (AssessFMSItemActivity) getActivity();
        if (activity != null) {
            fmsItemBean = activity.getCurrentFmsItemBean();
        }
        //数据加载
        if (isViewCreate && fmsItemBean != null && activity != null) {
            tv_fms_item_name.setText(fmsItemBean.itemIndex+"：" +fmsItemBean.itemName);
            // The host's item count and current index decide whether this is the last item: for
            // example, size 7 and id 6 relabel the button "完成".
            int size=activity.getFmsItemBeanSize();
            int id=activity.getCurrentItemId();
            if(id==size-1){//最后一个动作测试
                btn_start.setText("完成");
            }
            LayoutInflater inflater=LayoutInflater.from(getActivity());
            Glide.with(getActivity())
                    .load(fmsItemBean.coverUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.ic_assess_fms_desc)
                    .into(iv_fms_item_cover);
            ll_item_score.removeAllViews();
            // Each row is inserted at index 0, so four criteria display as 3分, 2分, 1分, 0分 from top
            // to bottom. The i==0 row has its divider hidden and ends up at the bottom.
            for(int i=0;i<fmsItemBean.itemScore.size();i++){
                View itemView=inflater.inflate(R.layout.item_fms_score_desc,ll_item_score,false);
                TextView add_tv_content=(TextView)itemView.findViewById(R.id.add_tv_content);
                TextView add_tv_score=(TextView)itemView.findViewById(R.id.add_tv_score);
                add_tv_content.setText(fmsItemBean.itemScore.get(i));
                add_tv_score.setText(i+"分");
                View divider_view=itemView.findViewById(R.id.divider_view);
                if(i==0){
                    divider_view.setVisibility(View.GONE);
                }
                ll_item_score.addView(itemView,0);
            }
            // The 100 ms delay lets the new rows lay out before the scroll resets to the top.
            my_scroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //滚动回页面顶部
                    my_scroll.scrollTo(0, 0);
                }
            },100);


            //测试结果初始化
            tv_add_video.setVisibility(View.VISIBLE);
            progress_bar.setVisibility(View.GONE);
            iv_fms_play2.setVisibility(View.GONE);
            iv_fms_item_cover2.setVisibility(View.VISIBLE);
            // Stays disabled until a code-31 upload result arrives in mAction.
            btn_start.setEnabled(false);
            // A new bean on each load, so nothing from a previous item carries over to this one.
            resultBean=new FmsItemResultBean();
            // Set directly because RadioGroup.check does not fire onCheckedChanged when rb_0 is
            // already checked. The bean must exist before the check call, because the listener
            // writes into it.
            resultBean.score="0";
            radio_group.check(R.id.rb_0);
            resultBean.itemName=fmsItemBean.itemName;
            resultBean.itemIndex=fmsItemBean.itemIndex;

        }
    }

    /**
     * 添加action监听，用于接收视频上传状态
     */
    private Action mAction = new Action() {
        @Override
        public boolean callBack(int code, Object object) {
            // On upload success the object carries the published video and cover URLs. A null
            // object is ignored with true, and every other path returns false.
            if(code==31){//上传成功
                if(object==null){
                    return true;
                }
                // The cast assumes code 31 always carries a TXPublishResult.
                TXUGCPublishTypeDef.TXPublishResult bean=(TXUGCPublishTypeDef.TXPublishResult)object;

                resultBean.videoUrl=bean.videoURL;
                resultBean.coverUrl=bean.coverURL;
                progress_bar.setVisibility(View.GONE);
                tv_add_video.setVisibility(View.GONE);
                iv_fms_play2.setVisibility(View.VISIBLE);
                iv_fms_item_cover2.setVisibility(View.VISIBLE);
                btn_start.setEnabled(true);
            }else if(code==33){//开始上传
                // The object's string form is loaded as the preview in the second cover, and the
                // start button stays disabled while the progress bar shows.
                Glide.with(getActivity())
                        .load(object.toString())
                        .asBitmap()
                        .centerCrop()
                        .into(iv_fms_item_cover2);
                iv_fms_item_cover2.setVisibility(View.VISIBLE);
                tv_add_video.setVisibility(View.GONE);
                iv_fms_play2.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                btn_start.setEnabled(false);
            }else if(code==34){//上传失败
                // On failure the video area goes back to the "add video" entry, the preview is
                // hidden and the start button stays disabled.
                tv_add_video.setVisibility(View.VISIBLE);
                iv_fms_play2.setVisibility(View.GONE);
                iv_fms_item_cover2.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                btn_start.setEnabled(false);
                ToastUtil.show("视频上传失败，请检查网络！");
            }
            return false;
        }
    };



    /**
     * Unregistering stops App from calling mAction after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        //注销Action监听
        App.getInstance().removeAction(mAction);
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio id to a score string. Any other id leaves the current score unchanged.
        switch (checkedId){
            case R.id.rb_0:
                resultBean.score="0";
                break;
            case R.id.rb_1:
                resultBean.score="1";
                break;
            case R.id.rb_2:
                resultBean.score="2";
                break;
            case R.id.rb_3:
                resultBean.score="3";
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        if(v==imageButton_close){
            onKeyBackPressed();
        }else if(v==btn_start){//更新测试结果，并进入下一个界面
            AssessFMSItemActivity activity=(AssessFMSItemActivity)getActivity();
            if(activity!=null){
                // Hands over the current result, with its score and uploaded URLs, and lets the
                // host move on to the next page.
                activity.initNextItemFragment(resultBean);
            }
        }else if(v==iv_fms_play){
            if(fmsItemBean!=null){
                showVideo(iv_fms_item_cover,fmsItemBean.videoUrl);
            }
        }else if(v==iv_fms_play2){
            // The recorded video can be played only after a code-31 callback has set its URL.
            if(resultBean.videoUrl!=null){
                showVideo(iv_fms_item_cover2,resultBean.videoUrl);
            }
        }else if(v==tv_add_video){//添加视频
            // Opens video recording with the user's uid, the tag "fms" and true. After that, this
            // fragment changes only through mAction callbacks.
            TXVideoStartUtils.startVideoShoot(getActivity(), UserPrefHelperUtils.Companion.getInstance().getUserUid(), "fms", true);
        }

    }

    /**
     * 视频播放
     * @param coverView
     * @param url
     */
    private void showVideo(View coverView, String url){
        // Starts SuperPlayerActivity with the same extras the intro page uses, pairing the given
        // cover view with the "IMAGE1" transition name.
        Intent intent = new Intent();
        intent.setClass(getActivity(), SuperPlayerActivity.class);
        intent.putExtra("video", url);
        intent.putExtra("title", "");
        intent.putExtra("BPFMSTest", "BPFMSTest");
        // The scene transition needs API 21 or later, so older devices start the player without
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Pair<View, String> pair = new Pair<>(coverView, "IMAGE1");
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair);
            ActivityCompat.startActivity(getActivity(), intent, activityOptions.toBundle());
        } else {
            getActivity().startActivity(intent);
        }
    }




    @Override
    public void onKeyBackPressed() {
        // Shared by the close button and the back key. It does nothing when the fragment is
        // detached.
        AssessFMSItemActivity activity=(AssessFMSItemActivity)getActivity();
        if(activity!=null){
            activity.onClose();
        }
    }
}
