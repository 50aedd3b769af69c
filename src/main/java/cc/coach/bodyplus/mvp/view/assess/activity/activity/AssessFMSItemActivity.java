/*
 * Runs the FMS test sequence in one activity. Item definitions are read from the bundled
 * fms/FmsItem.json asset, and each item first shows an info fragment; initVideoShoot then moves to
 * the score fragment and launches video recording. initNextItemFragment appends each finished
 * result to itemResultBeans and either advances currentItemId or, after the last item, shows the
 * result fragment. pushFmsResult caches the combined upload bean under the user's uid and sends it
 * through the presenter, whose callbacks close the screen. Fragments in the shared container are
 * switched by tag with hide and show, onKeyBackListener follows the one in front, and a broadcast
 * receiver returns to the info fragment when recording is cancelled.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.assess.entity.FmsItemBean;
import cc.coach.bodyplus.mvp.module.assess.entity.FmsItemResultBean;
import cc.coach.bodyplus.mvp.module.assess.entity.FmsUploadDataBean;
import cc.coach.bodyplus.mvp.presenter.assess.FmsPersenterImpl;
import cc.coach.bodyplus.mvp.view.assess.activity.fragment.FmsItemInfoFragment;
import cc.coach.bodyplus.mvp.view.assess.activity.fragment.FmsItemScoreFragment;
import cc.coach.bodyplus.mvp.view.assess.activity.fragment.FmsResultFragment;
import cc.coach.bodyplus.mvp.view.assess.activity.fragment.OnKeyBackListener;
import cc.coach.bodyplus.mvp.view.assess.activity.view.AssessFmsView;
import cc.coach.bodyplus.mvp.view.video.utils.TXVideoStartUtils;
import cc.coach.bodyplus.mvp.view.video.videorecord.TCVideoRecordActivity;
import cc.coach.bodyplus.net.service.AssessApiService;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.CacheData;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.widget.dialog.OrderDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * fms进入测试模块
 */

public class AssessFMSItemActivity extends BaseFMSActivity implements AssessFmsView {


    /**
     * Simple class names serve as fragment tags, so each switch finds the fragment that an earlier
     * call added under that tag and reuses it.
     */
    public static final String CLASS_FMS_INFO = FmsItemInfoFragment.class.getSimpleName();
    public static final String CLASS_FMS_SCORE = FmsItemScoreFragment.class.getSimpleName();
    public static final String CLASS_FMS_RESULT = FmsResultFragment.class.getSimpleName();

    @Inject
    AssessApiService assessApiService;
    @Inject
    FmsPersenterImpl presenter;

    /**
     * Set in initView before initData, because every fragment-switching method below uses it.
     */
    private FragmentManager fragmentManager;

    /**
     * 当前FMS测试集合
     */
    private List<FmsItemBean> fmsItemBeans;

    /**
     * 所有FMS测试结果的集合
     */
    private List<FmsItemResultBean> itemResultBeans = new ArrayList<>();

    /**
     * 当前测试项的ID
     */
    private int currentItemId = 0;


    /**
     * 监听返回按钮
     */
    private OnKeyBackListener onKeyBackListener;



    @Override
    protected void initInject() {
        assessComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        setMPresenter(presenter);
        presenter.onBindView(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_assess_fms_item;
    }

    @Override
    protected void initView() {
        // The title bar's back button is shown here; back presses are routed through onKeyBack to
        // the fragment in front.
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        getTitleLeftImageButton().setImageResource(R.drawable.ic_img_personal_type_back);

        fragmentManager = getSupportFragmentManager();

        initData();

    }

    /**
     * 初次从本地获取FMS测试数据，加载头个fragment
     */
    private void initData(){
        fmsItemBeans = getFmsItemBeanFromAssets();
        // A null list, which means the read or parse failed, and an empty list are both treated as
        // a read error, and the screen closes.
        if (fmsItemBeans != null && !fmsItemBeans.isEmpty()){
            initItemInfoFragment(0);
            // The receiver is registered only after data loads; the null check in
            // unRegistTCReveiver covers screens that finished before this point.
            registTCReceiver();
        } else {
            ToastUtil.show("数据读取异常！");
            finish();
        }
    }

    /**
     * 短视频取消广播接收器
     */
    private VideoCancelReceiver videoCancelReceiver;
    private void registTCReceiver() {
        videoCancelReceiver = new VideoCancelReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(TCVideoRecordActivity.TC_VIDEO_CANCEL);
        registerReceiver(videoCancelReceiver, filter);
    }

    private void unRegistTCReveiver() {
        if (videoCancelReceiver != null) {
            unregisterReceiver(videoCancelReceiver);
        }
        videoCancelReceiver = null;
    }

    /**
     * 初始化测试信息fragment
     * @param itemId
     */
    public void initItemInfoFragment(int itemId){

        // Fragments read the current item through getCurrentFmsItemBean, which indexes
        // fmsItemBeans with this value.
        currentItemId = itemId;

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Every switch first hides all three tagged fragments, so only the one shown below is
        // visible in the shared fl_fms_content container.
        hideAllFragment(fragmentTransaction);

        fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right);

        FmsItemInfoFragment infoFg = (FmsItemInfoFragment) fragmentManager.findFragmentByTag(CLASS_FMS_INFO);

        // The first call adds the fragment. Later items reuse the same instance and call showData
        // on it before unhiding it.
        if (infoFg == null) {
            infoFg = new FmsItemInfoFragment();
            fragmentTransaction.add(R.id.fl_fms_content, infoFg, CLASS_FMS_INFO);

        } else {
            infoFg.showData();
            fragmentTransaction.show(infoFg);
        }
        // Back presses now go to whichever fragment this switch brings to the front.
        onKeyBackListener = infoFg;

        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, accepting that the change may not survive a state restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 进入分数打分fragment
     */
    public void initScoreFragment(){
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        hideAllFragment(fragmentTransaction);

        fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right);

        FmsItemScoreFragment scoreFragment = (FmsItemScoreFragment) fragmentManager.findFragmentByTag(CLASS_FMS_SCORE);

        if (scoreFragment == null) {
            scoreFragment = new FmsItemScoreFragment();
            fragmentTransaction.add(R.id.fl_fms_content, scoreFragment, CLASS_FMS_SCORE);

        } else {
            scoreFragment.showData();
            fragmentTransaction.show(scoreFragment);
        }
        onKeyBackListener = scoreFragment;

        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Unlike initItemInfoFragment, this keeps currentItemId and skips showData, so the info
     * fragment returns as it was; VideoCancelReceiver calls it when recording is cancelled.
     */
    public void backToReShowInfoFragment(){
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        hideAllFragment(fragmentTransaction);

        fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right);

        FmsItemInfoFragment infoFragment = (FmsItemInfoFragment) fragmentManager.findFragmentByTag(CLASS_FMS_INFO);

        if (infoFragment == null) {
            infoFragment = new FmsItemInfoFragment();
            fragmentTransaction.add(R.id.fl_fms_content, infoFragment, CLASS_FMS_INFO);

        } else {
            fragmentTransaction.show(infoFragment);
        }

        onKeyBackListener = infoFragment;

        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 保存测试结果并加载下一项
     * @param resultBean
     */
    public void initNextItemFragment(FmsItemResultBean resultBean){
        // The result is appended before the index check, so the list keeps one entry per finished
        // item, in order. Example with 7 items: at currentItemId 5 the index moves to 6 and the
        // info fragment reloads; at 6, which is size minus 1, the result fragment is shown
        // instead.
        itemResultBeans.add(resultBean);
        if (currentItemId < fmsItemBeans.size() - 1){
            currentItemId++;
            initItemInfoFragment(currentItemId);
        } else if (currentItemId == fmsItemBeans.size() -1){
            initResultFragment();
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see results added later.
     */
    public List<FmsItemResultBean> getItemResultBean(){
        return itemResultBeans;
    }

    public int getFmsItemBeanSize(){
        return fmsItemBeans.size();
    }

    public int getCurrentItemId(){
        return currentItemId;
    }






    /**
     * 发起视频拍摄
     */
    public void initVideoShoot(){
        // The score fragment is brought to the front before the recorder opens, and a cancel
        // broadcast switches back to the info fragment.
        initScoreFragment();
        // The recorder is launched in a posted Runnable, after the fragment switch queued just
        // above.
        post(new Runnable() {
            @Override
            public void run() {
                TXVideoStartUtils.startVideoShoot(AssessFMSItemActivity.this, UserPrefHelperUtils.Companion.getInstance().getUserUid(), "fms", true);
            }
        });
    }

    public FmsItemBean getCurrentFmsItemBean(){
        // Returns null only before the asset list is loaded; otherwise it indexes with
        // currentItemId.
        return fmsItemBeans == null ? null : fmsItemBeans.get(currentItemId);
    }





    /**
     * 进入结果fragment
     */
    private void initResultFragment(){
        // Unlike the info and score switches, a reused result fragment is shown without a showData
        // call.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        hideAllFragment(fragmentTransaction);

        fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right, R.anim.slide_in_from_right, R.anim.slide_out_to_right);

        FmsResultFragment resultFragment = (FmsResultFragment) fragmentManager.findFragmentByTag(CLASS_FMS_RESULT);

        if (resultFragment == null) {
            resultFragment = new FmsResultFragment();
            fragmentTransaction.add(R.id.fl_fms_content, resultFragment, CLASS_FMS_RESULT);

        } else {
            fragmentTransaction.show(resultFragment);
        }

        onKeyBackListener = resultFragment;

        fragmentTransaction.commitAllowingStateLoss();
    }


    /* -------------------------------------- fragment管理 -------------------------------------- */
    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        // A lookup returns null for any fragment type not yet added, so each hide is guarded.
        FmsResultFragment resultFragment = (FmsResultFragment) fragmentManager.findFragmentByTag(CLASS_FMS_RESULT);
        FmsItemScoreFragment scoreFragment = (FmsItemScoreFragment) fragmentManager.findFragmentByTag(CLASS_FMS_SCORE);
        FmsItemInfoFragment infoFg = (FmsItemInfoFragment) fragmentManager.findFragmentByTag(CLASS_FMS_INFO);


        if (resultFragment != null) {
            fragmentTransaction.hide(resultFragment);
        }
        if (scoreFragment != null) {
            fragmentTransaction.hide(scoreFragment);
        }
        if (infoFg != null) {
            fragmentTransaction.hide(infoFg);
        }
    }
    /* ----------------------------------- fragment管理end -----------------------------------*/





    public void onClose() {
        // The exit dialog reports how many items already have results; for example, after three
        // finished items it says 3 tests are done.
        showExitDialog(itemResultBeans.size());
    }

    private void showExitDialog(int size){
        OrderDialog dialog = new OrderDialog(getActivity());
        dialog.setTitleTxt("退出FMS身体功能测试");
        dialog.setContent("已完成" + size + "项测试，是否退出？");
        dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
            @Override
            public void onCancelBtnClick() {

            }

            @Override
            public void onConfirmBtnClick() {
                // Confirm only finishes the activity; results collected so far are neither cached
                // nor uploaded on this path.
                finish();
            }
        });
        dialog.show();
    }



    /**
     * Description: 结果提交及网络数据缓存
     * @param desc
     * @param score
     */
    public void pushFmsResult(String desc, String score) {

        // The bean is saved under the user's uid, the key that AssessFMSDescActivity's cache check
        // reads, before the upload is attempted.
        FmsUploadDataBean dataBean = generateCacheData(desc, score);

        presenter.uploadAssessData(assessApiService, dataBean);
    }

    private FmsUploadDataBean generateCacheData(String desc, String score){
        FmsUploadDataBean dataBean = new FmsUploadDataBean();
        dataBean.desc = desc;
        dataBean.totalScore = score;
        // This needs a student selected in CacheRef; AssessFMSDescActivity opens this screen only
        // when one is set.
        dataBean.studentId = CacheRef.getInstance().getSelectStudentModel().getStudentId();
        dataBean.studentRemarkName = CacheRef.getInstance().getSelectStudentModel().getRemarkName();
        dataBean.studentNickName = CacheRef.getInstance().getSelectStudentModel().getNickname();
        // items refers to the live itemResultBeans list, not a copy of it.
        dataBean.items = itemResultBeans;

        CacheData.saveFMSNetCacheBean(UserPrefHelperUtils.Companion.getInstance().getUserUid(), dataBean);

        return dataBean;
    }


    @Override
    protected void onKeyBack() {
        // The listener stays null until the first fragment switch, so a back press before that
        // does nothing here.
        if (onKeyBackListener != null) {
            onKeyBackListener.onKeyBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        unRegistTCReveiver();
        super.onDestroy();
    }




    /**
     * 获取assets下面的FMS测试信息数据
     * @return
     */
    private List<FmsItemBean> getFmsItemBeanFromAssets() {
        // Lines are joined without separators; JSON still parses, because line breaks between
        // tokens are only whitespace.
        StringBuilder stringBuilder = new StringBuilder();
        List<FmsItemBean> outlineList = null;
        BufferedReader bf = null;
        try {

            AssetManager assetManager = getAssets();
            bf = new BufferedReader(new InputStreamReader(assetManager.open("fms/FmsItem.json")));

            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }

            String result = stringBuilder.toString();
            JSONObject object = new JSONObject(result);
            // Only the fmsItem array of the top-level object is used. The TypeToken keeps the
            // generic element type, so Gson builds FmsItemBean objects rather than maps.
            JSONArray jsonArray = object.getJSONArray("fmsItem");
            Type listType = new TypeToken<List<FmsItemBean>>(){}.getType();
            Gson gson = new Gson();
            outlineList = gson.fromJson(jsonArray.toString(), listType);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outlineList;
    }



    @Override
    public void uploadSucceed() {
        // Success also closes the test screen, returning to whatever opened it.
        ToastUtil.show("FMS测试完成！");
        finish();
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
    public void showErrorMsg(@NotNull String errorMsg) {
        // Failure also closes the screen. The bean written by generateCacheData sits under the uid
        // key that AssessFMSDescActivity checks the next time it opens or Start is pressed.
        ToastUtil.show("FMS测试提交失败，请稍后重试！");
        finish();
    }




    /**
     * 短视频拍摄取消时，返回并重新显示测试信息fragment
     */
    public class VideoCancelReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is a non-static inner class, so it can call backToReShowInfoFragment on
            // this activity; the action check ignores any other intent it receives.
            String strAction = intent.getAction();
            if (TCVideoRecordActivity.TC_VIDEO_CANCEL.equals(strAction)) {
                backToReShowInfoFragment();
            }
        }
    }



}
