/*
 * Shows the intro page for the current FMS item inside AssessFMSItemActivity: the item name, a
 * cover image, numbered description lines, the score criteria and buttons to play the demo video,
 * start filming or close. showData pulls the item from the host's getCurrentFmsItemBean and fills
 * the views, but only once onViewCreated has found them and set isViewCreate. showData is public,
 * so it can run again later, and it rebuilds the lists each time. Both the close button and the
 * back key go to the host's onClose.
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
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.assess.entity.FmsItemBean;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessFMSItemActivity;
import cc.coach.bodyplus.mvp.view.video.utils.SuperPlayerActivity;
import cc.coach.bodyplus.widget.MyScrollView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/*
* describe:fms项目开始界面，包括fms动作描述以及开始按钮
*/
public class FmsItemInfoFragment extends Fragment implements View.OnClickListener,OnKeyBackListener {

    private TextView tv_fms_item_name;
    private ImageView iv_fms_item_cover;
    private LinearLayout ll_fms_item_desc;
    private LinearLayout ll_fms_item_score;
    private ImageView iv_fms_play;//播放视频按钮
    private Button btn_start;//开始按钮
    private FmsItemBean fmsItemBean;
    /**
     * Set only in onViewCreated; it stops showData from touching view fields that are still null.
     */
    private boolean isViewCreate;//视图是否已创建，用于数据加载
    private ImageButton imageButton_close;//关闭
    private MyScrollView my_scroll;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_fms_item_info,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btn_start=(Button)view.findViewById(R.id.btn_start);
        tv_fms_item_name=(TextView)view.findViewById(R.id.tv_fms_item_name);
        iv_fms_item_cover=(ImageView)view.findViewById(R.id.iv_fms_item_cover);
        ll_fms_item_desc=(LinearLayout)view.findViewById(R.id.ll_fms_item_desc);
        ll_fms_item_score=(LinearLayout)view.findViewById(R.id.ll_fms_item_score);
        iv_fms_play=(ImageView)view.findViewById(R.id.iv_fms_play);
        my_scroll=(MyScrollView)view.findViewById(R.id.my_scroll);
        imageButton_close=(ImageButton)view.findViewById(R.id.imageButton_close);
        imageButton_close.setOnClickListener(this);
        iv_fms_play.setOnClickListener(this);
        btn_start.setOnClickListener(this);

        // Must be set before the showData call below, or the first load would be skipped.
        isViewCreate=true;
        showData();
    }

    @Override
    public void onClick(@NotNull View v) {
        if(v==imageButton_close){
            onKeyBackPressed();
        }else if(v==btn_start){
            // The cast assumes the host is AssessFMSItemActivity. The null check covers a fragment
            // that is no longer attached.
            AssessFMSItemActivity activity=(AssessFMSItemActivity)getActivity();
            if(activity!=null){
                activity.initVideoShoot();
            }
        }else if(v==iv_fms_play){//播放动作示例视频
            // Nothing is loaded yet if the host was missing or returned no item, so there is no
            // video URL to play.
            if(fmsItemBean==null){
                return;
            }
            Intent intent = new Intent();
            intent.setClass(getActivity(), SuperPlayerActivity.class);
            intent.putExtra("video", fmsItemBean.videoUrl);
            intent.putExtra("title", "");
            intent.putExtra("BPFMSTest","BPFMSTest");
            // The shared-element transition from the cover view, named "IMAGE1", needs API 21 or
            // later, so older devices start the player without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Pair<View, String> pair = new Pair<>((View) iv_fms_item_cover, "IMAGE1");
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair);
                ActivityCompat.startActivity(getActivity(), intent, activityOptions.toBundle());
            } else {
                getActivity().startActivity(intent);
            }

        }
    }

    /**
     * 页面数据加载
     */
    public void showData(){
        // The item is re-read on every call, even before the views exist, so a later call renders
        // whatever the host holds now.
        AssessFMSItemActivity activity=(AssessFMSItemActivity)getActivity();
        if(activity!=null){
            fmsItemBean=activity.getCurrentFmsItemBean();
        }

        //数据加载
        if(isViewCreate&&fmsItemBean!=null){
            // For example, itemIndex 2 and itemName "X" display as "2：X".
            tv_fms_item_name.setText(fmsItemBean.itemIndex+"：" +fmsItemBean.itemName);
            Glide.with(getActivity())
                    .load(fmsItemBean.coverUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.ic_assess_fms_desc)
                    .into(iv_fms_item_cover);
            // Type 0 numbers the description lines from 1, while type 1 labels the score lines
            // from 0 and stacks them in reverse.
            addTextViewToLinearLayout(ll_fms_item_desc,fmsItemBean.itemDesc,0);
            addTextViewToLinearLayout(ll_fms_item_score,fmsItemBean.itemScore,1);
            // The 100 ms delay lets the rows added above be laid out before the scroll resets to
            // the top.
            my_scroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //滚动回页面顶部
                    my_scroll.scrollTo(0, 0);
                }
            },100);
        }
    }

    /**
     *LinearLayout添加数据
     */
    private void addTextViewToLinearLayout(LinearLayout linearLayout,List<String> datas,int type){
        // Cleared first so that repeated showData calls replace rows instead of appending
        // duplicates.
        linearLayout.removeAllViews();
        LayoutInflater inflater=LayoutInflater.from(getActivity());
        for (int i=0;i<datas.size();i++){
            TextView tv=(TextView)inflater.inflate(R.layout.item_fms_info_text,linearLayout,false);
            String data=datas.get(i);
            // Type 0 appends rows, so ["a","b","c"] shows "1.a", "2.b", "3.c" from top to bottom.
            // Any other type value inflates rows but adds none.
            if(type==0){
                tv.setText(i+1+"."+data);
                linearLayout.addView(tv);
            }else if(type==1){
                // Each row is inserted at index 0, so ["a","b","c"] shows "2分—c", "1分—b", "0分—a"
                // from top to bottom, with the highest score first.
                tv.setText(i+"分—"+data);
                linearLayout.addView(tv,0);
            }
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
