/*
 * Shows the coach's homepage and keeps each part current while its editor is open. initView fills
 * the header from intent extras and the stored profile, then asks the presenter for the homepage
 * data; toUserGetView fills the experience, qualification, work, award and photo state and redraws
 * the rows. Each click starts an editor under its own request code. onActivityResult uses that
 * code to take the returned value into local state and redraw only that part. Work and award rows
 * are rebuilt in full from the lists each time, so the lists are the only state that decides what
 * is shown.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.PersonExperinceInfo;
import cc.coach.bodyplus.mvp.module.me.entity.PersonPrize;
import cc.coach.bodyplus.mvp.module.me.entity.PhotoInfo;
import cc.coach.bodyplus.mvp.module.me.entity.UserHomePageBean;
import cc.coach.bodyplus.mvp.module.me.entity.UserPhotoBean;
import cc.coach.bodyplus.mvp.module.me.entity.UserUpdateBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.UserPhotoPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.me.view.UserPhotoView;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * The coach's homepage: profile header with the private-course count and teaching time passed by
 * the Me tab, personal experience, professional qualification, work experience, awards and the
 * photo album. Each part opens its editor and shows the editor's result when it comes back.
 */
public class UserExperienceActivity extends MeBaseActivity implements View.OnClickListener, UserPhotoView {

    /**
     * onActivityResult tells the six editors apart by these codes, so each code must stay unique.
     */
    private static final int REQUEST_EDIT_PROFILE = 1;
    private static final int REQUEST_EXPERIENCE = 2;
    private static final int REQUEST_QUALIFICATION = 3;
    private static final int REQUEST_ADD_WORK = 4;
    private static final int REQUEST_ADD_PRIZE = 5;
    private static final int REQUEST_PHOTO = 6;

    @Inject
    UserPhotoPresenterImpl presenter;

    private ImageView civUserHead;
    private TextView tvNick, tvIntroduction, tvCourseNum, tvDuration;
    private TextView tvExperience, tvQualification, tvPhotoNum;
    private LinearLayout llWorkList, llPrizeList;

    /**
     * The current text, sent to the editor as "content" and replaced by what the editor returns;
     * empty until the homepage data arrives.
     */
    private String experience = "";
    private String qualification = "";
    /**
     * The lists behind the work rows, award rows and photo count; each show method rebuilds its
     * view from its list.
     */
    private ArrayList<PersonExperinceInfo> workList = new ArrayList<>();
    private ArrayList<PersonPrize> prizeList = new ArrayList<>();
    private ArrayList<PhotoInfo> photoList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_user_experience;
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
    }

    @Override
    public void initView() {
        // The view is bound before the data request below, so the answer reaches toUserGetView.
        presenter.onBindView(this);
        setTitle("个人主页");
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);

        civUserHead = (ImageView) findViewById(R.id.civ_user_head);
        tvNick = (TextView) findViewById(R.id.tv_nick);
        tvIntroduction = (TextView) findViewById(R.id.tv_introduction);
        tvCourseNum = (TextView) findViewById(R.id.tv_course_num);
        tvDuration = (TextView) findViewById(R.id.tv_duration);
        tvExperience = (TextView) findViewById(R.id.tv_experience);
        tvQualification = (TextView) findViewById(R.id.tv_qualification);
        tvPhotoNum = (TextView) findViewById(R.id.tv_photo_num);
        llWorkList = (LinearLayout) findViewById(R.id.ll_work_list);
        llPrizeList = (LinearLayout) findViewById(R.id.ll_prize_list);

        findViewById(R.id.ll_edit_profile).setOnClickListener(this);
        findViewById(R.id.ll_experience).setOnClickListener(this);
        findViewById(R.id.ll_qualification).setOnClickListener(this);
        findViewById(R.id.ll_photo).setOnClickListener(this);
        findViewById(R.id.tv_add_work).setOnClickListener(this);
        findViewById(R.id.tv_add_prize).setOnClickListener(this);

        // Both counts come from the launching intent and show 0 when missing; the number is
        // converted to text by string concatenation.
        tvCourseNum.setText(getIntent().getIntExtra("privateCourseNum", 0) + "");
        tvDuration.setText(getIntent().getIntExtra("dateTimeNum", 0) + "");
        showProfile();

        // The request carries an empty parameter map.
        presenter.toGetUserData(new HashMap<String, String>());
    }

    /**
     * Avatar, nickname and introduction come from the stored profile, which the profile editor
     * updates.
     */
    private void showProfile() {
        String name = UserPrefHelperUtils.Companion.getInstance().getUserName();
        // An empty stored name shows the placeholder nickname string instead of a blank.
        tvNick.setText(TextUtils.isEmpty(name) ? getString(R.string.me_none_nick) : name);
        tvIntroduction.setText(UserPrefHelperUtils.Companion.getInstance().getUserIntroduction());
        Glide.with(this)
                .load(UserPrefHelperUtils.Companion.getInstance().getUserHeadUrl())
                .dontAnimate()
                .placeholder(R.drawable.ic_default_small_user_head)
                .into(civUserHead);
    }

    @Override
    public void onClick(View v) {
        // Taps in quick succession are ignored, so one tap does not start the same editor twice.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_edit_profile:
                intent.setClass(this, EditorProfileActivity.class);
                startActivityForResult(intent, REQUEST_EDIT_PROFILE);
                break;
            case R.id.ll_experience:
                intent.setClass(this, UserUpdateActivity.class);
                // Both text editors use UserUpdateActivity; "type" "1" marks experience and "2"
                // qualification, and "content" preloads the current text.
                intent.putExtra("type", "1");
                intent.putExtra("content", experience);
                startActivityForResult(intent, REQUEST_EXPERIENCE);
                break;
            case R.id.ll_qualification:
                intent.setClass(this, UserUpdateActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("content", qualification);
                startActivityForResult(intent, REQUEST_QUALIFICATION);
                break;
            case R.id.tv_add_work:
                intent.setClass(this, AddExperienceActivity.class);
                startActivityForResult(intent, REQUEST_ADD_WORK);
                break;
            case R.id.tv_add_prize:
                intent.setClass(this, AddPrizeActivity.class);
                startActivityForResult(intent, REQUEST_ADD_PRIZE);
                break;
            case R.id.ll_photo:
                intent.setClass(this, UserPhotoActivity.class);
                // The whole photo list goes to the album, which sends back its own list when it
                // closes.
                intent.putExtra("photo", photoList);
                startActivityForResult(intent, REQUEST_PHOTO);
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The profile is re-read before the result check, so the header refreshes even when the
        // editor ends with a cancel.
        if (requestCode == REQUEST_EDIT_PROFILE) {
            // The editor saves to the stored profile; re-read it whatever the result.
            showProfile();
            return;
        }
        // From here on, a cancelled editor or a missing result intent changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_EXPERIENCE:
                experience = data.getStringExtra("experience");
                tvExperience.setText(experience);
                break;
            case REQUEST_QUALIFICATION:
                // The qualification text is read from the "experience" extra, the same key the
                // experience case uses.
                qualification = data.getStringExtra("experience");
                tvQualification.setText(qualification);
                break;
            case REQUEST_ADD_WORK:
                // A returned work entry is appended to the local list only and all work rows are
                // rebuilt; a missing extra changes nothing.
                PersonExperinceInfo work = (PersonExperinceInfo) data.getSerializableExtra("user");
                if (work != null) {
                    workList.add(work);
                    showWorkList();
                }
                break;
            case REQUEST_ADD_PRIZE:
                PersonPrize prize = (PersonPrize) data.getSerializableExtra("prize");
                if (prize != null) {
                    prizeList.add(prize);
                    showPrizeList();
                }
                break;
            case REQUEST_PHOTO:
                // The album's list replaces the local one in full rather than being merged, so
                // deletions made there carry over.
                ArrayList<PhotoInfo> photos = (ArrayList<PhotoInfo>) data.getSerializableExtra("photo");
                if (photos != null) {
                    photoList.clear();
                    photoList.addAll(photos);
                    showPhotoNum();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void toUserGetView(UserHomePageBean data) {
        if (data == null) {
            return;
        }
        // Null fields become empty strings, so the editors later receive "" instead of null as
        // "content".
        experience = data.getExperience() == null ? "" : data.getExperience();
        qualification = data.getQualification() == null ? "" : data.getQualification();
        tvExperience.setText(experience);
        tvQualification.setText(qualification);
        // Each list is cleared before it is refilled, so a repeated answer does not duplicate
        // rows; a null part leaves that list empty.
        workList.clear();
        if (data.getRecord() != null) {
            workList.addAll(data.getRecord());
        }
        prizeList.clear();
        if (data.getPrize() != null) {
            prizeList.addAll(data.getPrize());
        }
        photoList.clear();
        if (data.getPhoto() != null) {
            photoList.addAll(data.getPhoto());
        }
        showWorkList();
        showPrizeList();
        showPhotoNum();
    }

    /**
     * One line per work experience: "gym  start ~ end".
     */
    private void showWorkList() {
        // Removing all rows first keeps the view equal to workList after each add; for example gym
        // "A", start 2015 and end 2018 give the row "A  2015 ~ 2018".
        llWorkList.removeAllViews();
        for (PersonExperinceInfo info : workList) {
            llWorkList.addView(createRow(info.gym + "  " + info.startTime + " ~ " + info.endTime));
        }
    }

    /**
     * One line per award: "date  name".
     */
    private void showPrizeList() {
        // The rows are rebuilt the same way; an award dated 2019 named "B" shows as "2019  B".
        llPrizeList.removeAllViews();
        for (PersonPrize prize : prizeList) {
            llPrizeList.addView(createRow(prize.prizeTime + "  " + prize.prizeName));
        }
    }

    private void showPhotoNum() {
        // The count is the list size followed by the photo unit, e.g. three photos show "3张".
        tvPhotoNum.setText(photoList.size() + "张");
    }

    private TextView createRow(String text) {
        TextView textView = new TextView(this);
        // Converts 8 dp to pixels; at a density of 2.0 that is 16 pixels above and below the text.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setText(text);
        return textView;
    }

    @Override
    public void toUpdateUserView(UserUpdateBean data) {

    }

    @Override
    public void toUserUploadPhotoView(UserPhotoBean bean) {

    }

    @Override
    public void toUserDelPhotoView(ResponseBody body) {

    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * The presenter already toasts a failed fetch.
     */
    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }
}
