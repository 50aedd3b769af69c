/*
 * Screen where the user edits their profile: avatar, nickname, gender, birthday, height, weight,
 * region and introduction. initView calls initData, which fills the labels from the stored user
 * preferences and builds the picker popups; picker choices only change the labels, their tags, or
 * the province and city fields. Nickname and introduction are edited in separate activities, and
 * the avatar comes from the album or camera through a crop step, all returning through
 * onActivityResult. The confirm button validates nickname and age, gathers the labels into a
 * parameter map and hands it to the presenter, whose success callbacks set RESULT_OK and finish. A
 * shared open flag, cleared when a picker opens and restored after it closes, blocks most other
 * taps meanwhile.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.constant.Config;
import cc.coach.bodyplus.mvp.module.login.entity.FillBodyDataBean;
import cc.coach.bodyplus.mvp.module.me.entity.CityModel;
import cc.coach.bodyplus.mvp.module.me.entity.DistrictModel;
import cc.coach.bodyplus.mvp.module.me.entity.EditorProfileInfo;
import cc.coach.bodyplus.mvp.module.me.entity.ProvinceModel;
import cc.coach.bodyplus.mvp.module.me.entity.XmlCityHandler;
import cc.coach.bodyplus.mvp.presenter.me.impl.EditorProfilePresenterimpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.me.view.EditorProfileView;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.DateUtils;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.dialog.GlobalDialog;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.ucrop.UCrop;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.bigkoo.pickerview.TimePopupWindow;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.joda.time.DateTime;
import org.xml.sax.SAXException;

/**
 * 修改个人资料
 */

public class EditorProfileActivity extends MeBaseActivity implements EditorProfileView {

    public static final int UPDATE_PROFILE_REQUEST_CODE = 0x65;

    //头像
    @BindView(R.id.view_user_head)
    View headView;
    //性别
    @BindView(R.id.view_user_sex)
    View sexView;
    //昵称
    @BindView(R.id.view_user_name)
    View nameView;
    //生日
    @BindView(R.id.view_user_birthday)
    View birthdayView;
    //身高
    @BindView(R.id.view_user_height)
    View heightView;
    //体重
    @BindView(R.id.view_user_weight)
    View weightView;
    //地区
    @BindView(R.id.view_user_address)
    View addressView;
    //个人简介
    @BindView(R.id.view_profile)
    View profileView;
    //个人简介
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    //用户名
    @BindView(R.id.tv_user_name)
    TextView tvName;
    //性别
    @BindView(R.id.tv_gender)
    TextView tvGender;
    //出生日期
    @BindView(R.id.txt_birthday)
    TextView birthdayTxt;
    //体重
    @BindView(R.id.txt_weight)
    TextView weightTxt;
    //身高
    @BindView(R.id.txt_height)
    TextView heightTxt;
    //地区
    @BindView(R.id.txt_address)
    TextView addressTxt;
    //头像
    @BindView(R.id.img_user_head)
    CircleImageView headImg;

    /**
     * Request codes for the nickname and introduction editors; they share one onActivityResult
     * switch with the album, camera and UCrop.REQUEST_CROP codes, so all must stay distinct.
     */
    private static final int CODE_MODIFY_NAME = 11;
    private static final int CODE_MODIFY_INTRODUCTION = 12;
    //防止快速点击,弹出个窗口
    private boolean open = true;

    private ArrayList<String> heightOptionsItems = new ArrayList<>();
    private ArrayList<String> weightOptionsItems = new ArrayList<>();
    /**
     * Index-aligned lists: provinceItems.get(i) names a province, cityItems.get(i) lists its
     * cities, and districtItems.get(i).get(j) lists the districts of city j in that province.
     */
    private ArrayList<String> provinceItems = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtItems = new ArrayList<>();
    private ArrayList<String> sexOptionsItems = new ArrayList<>();

    //身高选择器
    private OptionsPopupWindow heightOptionsPw;
    //生日
    private TimePopupWindow timePopupWindow;
    //体重选择器
    private OptionsPopupWindow weightOptionPw;
    //城市选择器
    private OptionsPopupWindow cityPopupWindow;
    //性别选择器
    private OptionsPopupWindow sexOptionsPw;

    //------------------------------------------
    //-------------选择图片相关
    //相册
    private static final int TAKE_PHOTO_ALBUM = 0x209;
    //拍照
    private static final int TAKE_PICTURE = 0x208;
    /**
     * Stays null until a crop succeeds; updateUserProfile uploads a file only when it is set, and
     * compressImgSuccess may later replace it with the compressed copy's path.
     */
    private String picturePath; //照片路径
    /**
     * Kept in a field because the camera result is handled from this stored Uri, not from the
     * returned intent.
     */
    private Uri cameraUri;
    private ProgressDialog progressDialog;

    //省份和城市
    private String province;
    /**
     * province and city stay null until the region picker fires; updateUserProfile then falls back
     * to the stored preference values.
     */
    private String city;
    private Uri mDestinationUri;


    /**
     * Used in onCreate right after super.onCreate, so initInject must have filled it by then.
     */
    @Inject
    EditorProfilePresenterimpl editorProfilePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches this activity as the presenter's view, so callbacks such as loadData,
        // toActivityFinish and compressImgSuccess reach this screen.
        editorProfilePresenter.onBindView(this);
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    public int getContentView() {
        return R.layout.act_editor_profile;
    }

    @Override
    public void initView() {
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        getTitleRightTextView().setVisibility(View.VISIBLE);
        setTitleRightTextView(getString(R.string.confirm_qd));
        setTitle(getString(R.string.editor_data));
        // The dialog must exist before any presenter callback calls showProgress, hideProgress or
        // showErrorMsg, and before updateUserProfile dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));

        // The pickers used by onClickView are created here, so a click handled before this would
        // reach null popups.
        initData();

    }


    /**
     * 图片裁剪路径
     *
     * @return
     */
    public File getFilePath() {
        // Shared directory for crop output; startCropActivity writes each new file here.
        File file = new File(Config.CROP_IMG_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    @Override
    @OnClick({R.id.view_user_head, R.id.view_user_sex,
            R.id.view_user_name, R.id.view_user_birthday,
            R.id.view_user_height, R.id.view_user_weight,
            R.id.view_user_address, R.id.view_profile,
            R.id.right_button})
    public void onClickView(View view) {
        // One intent is made for every click, but only the nickname and introduction branches fill
        // and use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.view_user_head:
                // The avatar, nickname, introduction and confirm branches check open without
                // clearing it; only the popup branches set it false.
                if (open)
                    clickSelectPicture();
                break;
            case R.id.view_user_sex:
                // The gender picker ignores open and never clears it; its dismiss listener sets
                // open back to true at once rather than after a delay.
                setBackgroundAlpha(0.4f);
                sexOptionsPw.showAtLocation(sexView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.view_user_name:
                if (open) toModifyName(intent);
                break;
            case R.id.view_user_birthday:
                if (open) {
                    setBackgroundAlpha(0.8f);
                    // The current label text is parsed to preselect the shown date, so the picker
                    // opens on the birthday last chosen.
                    timePopupWindow.showAtLocation(birthdayView, Gravity.BOTTOM, 0, 0,
                            DateUtils.strToDate(birthdayTxt.getText().toString().trim()));
                    // Stays false until the popup's dismiss listener restores it 300 ms later, so
                    // taps on guarded rows do nothing meanwhile.
                    open = false;
                }
                break;
            case R.id.view_user_height:
                if (open) {
                    setBackgroundAlpha(0.8f);
                    heightOptionsPw.showAtLocation(heightView, Gravity.BOTTOM, 0, 0);
                    open = false;
                }
                break;
            case R.id.view_user_weight:
                if (open) {
                    setBackgroundAlpha(0.8f);
                    weightOptionPw.showAtLocation(weightView, Gravity.BOTTOM, 0, 0);
                    open = false;
                }
                break;
            case R.id.view_user_address:
                if (open) {
                    setBackgroundAlpha(0.8f);
                    cityPopupWindow.showAtLocation(addressView, Gravity.BOTTOM, 0, 0);
                    open = false;
                }
                break;
            case R.id.view_profile:
                if (open) toModifyIntroduction(intent);
                break;
            case R.id.right_button:
                if (open) updateUserProfile();
                break;
        }
    }

    //修改个人简介
    private void toModifyIntroduction(Intent intent) {
        // The extra key "introduction" is the same one onActivityResult reads back from the
        // editor's result.
        String oldIntroduction = tvIntroduction.getText().toString().trim();
        intent.putExtra("introduction", oldIntroduction);
        intent.setClass(this, ModifyIntroductionActivity.class);
        startActivityForResult(intent, CODE_MODIFY_INTRODUCTION);
    }

    //修改昵称
    private void toModifyName(Intent intent) {
        // The extra key "nick" matches the key read back in onActivityResult for CODE_MODIFY_NAME.
        String oldName = tvName.getText().toString().trim();
        intent.putExtra("nick", oldName);
        intent.setClass(this, ModifyNickActivity.class);
        startActivityForResult(intent, CODE_MODIFY_NAME);
    }

    private void initData() {

        String account = UserPrefHelperUtils.Companion.getInstance().getUserUid();
        String headpath = UserPrefHelperUtils.Companion.getInstance().getUserHeadUrl();
        // Glide shows the default head drawable until the stored head URL loads; dontAnimate skips
        // the fade when it swaps in.
        Glide.with(this).load(UserPrefHelperUtils.Companion.getInstance().getUserHeadUrl()).dontAnimate().placeholder(R.drawable.ic_default_small_user_head).into(headImg);
        String userName = UserPrefHelperUtils.Companion.getInstance().getUserName();
        tvName.setText(userName);
        // Gender is stored as a code: "1" shows the male label and any other value the female
        // label; updateUserProfile maps the label back to "1" or "2".
        tvGender.setText(UserPrefHelperUtils.Companion.getInstance().getUserGender().equals("1") ? getString(R.string.me_male) : getString(R.string.me_female));
        birthdayTxt.setText(UserPrefHelperUtils.Companion.getInstance().getUserBirthday());
        weightTxt.setText(UserPrefHelperUtils.Companion.getInstance().getBodyWeight() + "公斤");
        // The tag keeps the bare number without the unit suffix; updateUserProfile sends the tag,
        // not the label text, and the same holds for height below.
        weightTxt.setTag(UserPrefHelperUtils.Companion.getInstance().getBodyWeight());
        heightTxt.setText(UserPrefHelperUtils.Companion.getInstance().getBodyHeight() + "cm");
        heightTxt.setTag(UserPrefHelperUtils.Companion.getInstance().getBodyHeight());
        String province = UserPrefHelperUtils.Companion.getInstance().getUserProvince();
        String city = UserPrefHelperUtils.Companion.getInstance().getUserCity();
        // The region label is province and city joined with no separator.
        addressTxt.setText(UserPrefHelperUtils.Companion.getInstance().getUserProvince() + UserPrefHelperUtils.Companion.getInstance().getUserCity());
        tvIntroduction.setText(UserPrefHelperUtils.Companion
                .getInstance().getUserIntroduction());

        // Must run before the city picker is built, because setPicker receives the province and
        // city lists this fills.
        initCityData();

        //城市选择器
        cityPopupWindow = new OptionsPopupWindow(this);
        // Only provinces and cities are passed, giving two linked wheels; the listener never reads
        // options3.
        cityPopupWindow.setPicker(provinceItems, cityItems, true);
        cityPopupWindow.setCyclic(false);
        cityPopupWindow.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 picks the province and option2 a city inside it, e.g. options1 = 2 and
                // option2 = 0 give the first city of the third province.
                String txt = provinceItems.get(options1) + cityItems.get(options1).get(option2);
                addressTxt.setText(txt);
                EditorProfileActivity.this.province = provinceItems.get(options1);
                EditorProfileActivity.this.city = cityItems.get(options1).get(option2);


            }
        });
        cityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                // Removing pending callbacks first keeps a single delayed reset queued even when
                // popups close in quick succession.
                getMHandler().removeCallbacksAndMessages(null);
                getMHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        open = true;
                    }
                }, 300);
            }
        });

        //生日
        timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        // With current year Y, birth years from Y - 89 through Y - 3 are offered.
        timePopupWindow.setRange(new DateTime().getYear() - 89, new DateTime().getYear() - 3);//最大89岁,新手必须要三岁
        timePopupWindow.setTime(DateUtils.strToDate(birthdayTxt.getText().toString().trim()));

        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A date inside the offered years can still fail checkAge, e.g. a day later in the
                // year than today, in year Y - 3, is under three full years; the label then keeps
                // its old value.
                if (!checkAge(DateUtils.dateToStr(date))) {
                    ToastUtil.show(getString(R.string.me_age_too_young));
                } else {
                    birthdayTxt.setText(DateUtils.dateToStr(date));
                }
            }
        });
        timePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                getMHandler().removeCallbacksAndMessages(null);
                getMHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        open = true;
                    }
                }, 300);
            }
        });

        //体重
        for (Double i = 30.0; i <= 200; i += 0.5) {
            weightOptionsItems.add(i + "");
        }
        weightOptionPw = new OptionsPopupWindow(this);
        weightOptionPw.setPicker(weightOptionsItems);
        // Index 60 preselects 30.0 + 60 × 0.5 = 60.0 kg, whatever the stored weight is.
        weightOptionPw.setSelectOptions(60);
        weightOptionPw.setLabels("公斤");
        weightOptionPw.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = weightOptionsItems.get(options1);
                weightTxt.setText(tx + "公斤");
                // The tag is updated with the label so the value sent on confirm matches the
                // displayed choice.
                weightTxt.setTag(tx);
            }
        });
        weightOptionPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                getMHandler().removeCallbacksAndMessages(null);
                getMHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        open = true;
                    }
                }, 300);
            }
        });

        //身高,
        heightOptionsPw = new OptionsPopupWindow(this);
        // 120 through 200 gives 81 entries; index 40 below preselects 160 cm.
        for (int i = 120; i <= 200; i++) {
            heightOptionsItems.add(i + "");
        }
        heightOptionsPw.setPicker(heightOptionsItems);
        heightOptionsPw.setSelectOptions(40);
        heightOptionsPw.setLabels("cm");
        heightOptionsPw.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String tx = heightOptionsItems.get(options1);
                heightTxt.setText(tx + "cm");
                heightTxt.setTag(tx);
            }
        });
        heightOptionsPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                getMHandler().removeCallbacksAndMessages(null);
                getMHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        open = true;
                    }
                }, 300);
            }
        });

        //性别选择
        sexOptionsPw = new OptionsPopupWindow(this);
        // Index 0 is the male label and index 1 the female label; updateUserProfile matches on the
        // male label's text.
        sexOptionsItems.add(getString(R.string.me_male));
        sexOptionsItems.add(getString(R.string.me_female));
        sexOptionsPw.setPicker(sexOptionsItems);
        sexOptionsPw.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvGender.setText(sexOptionsItems.get(options1));
            }
        });
        sexOptionsPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                open = true;
            }
        });
    }

    @Override
    protected void setPresenter() {
        setMPresenter(editorProfilePresenter);
    }

    @Override
    protected void receiveMessage(Message msg) {

    }


    /**
     * 修改个人信息
     */
    private void updateUserProfile() {
        // Checks run in order: nickname, then age, then birthday format; the first failure shows a
        // toast and nothing is sent.
        if (tvName.getText().toString().trim().length() <= 0) {
            progressDialog.dismiss();
            ToastUtil.show(getString(R.string.me_nick_cannot_null));
        } else if (!checkAge(birthdayTxt.getText().toString())) {
            ToastUtil.show(getString(R.string.me_age_too_young));
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("nickname", tvName.getText().toString().trim());
            // Any label other than the exact male string maps to "2".
            params.put("gender", tvGender.getText().toString().equals(getString(R.string.me_male)) ? "1" : "2");
            params.put("birth", birthdayTxt.getText().toString());
            // getTag returns the number set by initData or a picker, without unit, so both tags
            // must have been set by initData first.
            params.put("weight", weightTxt.getTag().toString());
            params.put("height", heightTxt.getTag().toString());
            params.put("province", TextUtils.isEmpty(province) ? UserPrefHelperUtils.Companion.getInstance().getUserProvince() : province);
            params.put("city", TextUtils.isEmpty(city) ? UserPrefHelperUtils.Companion.getInstance().getUserCity() : city);
            // An empty or whitespace-only introduction is sent as an empty string rather than left
            // out of the map.
            params.put("profile", TextUtils.isEmpty(tvIntroduction.getText().toString().trim()) ? "" : tvIntroduction.getText().toString().trim());
            // DateUtils.getBirTh returning a negative value rejects the birthday even after
            // checkAge passed.
            if (DateUtils.getBirTh(birthdayTxt.getText().toString()) < 0)
                ToastUtil.show(getString(R.string.me_enter_correct_birthday));
            else {
                // A chosen avatar switches to the upload call carrying the file at picturePath;
                // otherwise only the text fields are sent.
                if (picturePath != null)
                    editorProfilePresenter.updateUserFileInfo(params, new File(picturePath));
                else
                    editorProfilePresenter.updateUserInfo(params);
            }
        }
    }


    //初始化城市数据
    private void initCityData() {
        ArrayList<String> options1Items = new ArrayList<>();
        AssetManager assetManager = getAssets();
        InputStream inputStream;
        try {
            // The SAX handler collects ProvinceModel objects, each holding its cities and their
            // districts, and getDataList returns them after parse.
            inputStream = assetManager.open("city_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            XmlCityHandler xmlCityHandler = new XmlCityHandler();
            parser.parse(inputStream, xmlCityHandler);
            // On a read or parse failure the catch blocks only print the trace, so the lists may
            // be empty or partly filled and the city picker shows whatever was added.
            inputStream.close();
            List<ProvinceModel> provinceModelList = xmlCityHandler.getDataList();
            for (int i = 0; i < provinceModelList.size(); i++) {
                provinceItems.add(provinceModelList.get(i).getName());
                List<CityModel> cityModelList = provinceModelList.get(i).getCityList();
                ArrayList<String> cityNames = new ArrayList<>();
                ArrayList<ArrayList<String>> cityDistrictNames = new ArrayList<>();
                for (int j = 0; j < cityModelList.size(); j++) {
                    cityNames.add(cityModelList.get(j).getName());
                    List<DistrictModel> districtModels = cityModelList.get(j).getDistrictList();
                    ArrayList<String> districtNames = new ArrayList<>();
                    for (int k = 0; k < districtModels.size(); k++) {
                        districtNames.add(districtModels.get(k).getName());
                    }
                    cityDistrictNames.add(districtNames);
                }
                districtItems.add(cityDistrictNames);
                cityItems.add(cityNames);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
    }


    //选择头像图片:相册或拍照
    private void clickSelectPicture() {
        GlobalDialog.showListDialog(this, getString(R.string.me_pick_up_picture), new String[]{getString(R.string.me_from_album), getString(R.string.me_take_a_picture)}, true, new GlobalDialog.DialogItemClickListener() {
            @Override
            public void confirm(String result) {
                // The chosen text is compared with the album label; any other choice, including
                // the camera label, opens the camera.
                if (result.equalsIgnoreCase(getString(R.string.me_from_album))) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // GET_CONTENT with CATEGORY_OPENABLE asks for an image that can be opened as a
                    // stream; its Uri comes back through data.getData under TAKE_PHOTO_ALBUM.
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.me_label_select_picture)), TAKE_PHOTO_ALBUM);
                } else {
                    goCamera();
                }
            }
        });
    }

    /**
     * 打开相机
     */
    protected void goCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes its image to this Uri; if the directory cannot be created it is null,
        // and onActivityResult then shows an invalid picture toast.
        cameraUri = getOutputMediaFileUri();
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, this.cameraUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * Create a file Uri for saving an image or video
     */
    protected Uri getOutputMediaFileUri() {
        File mediaStorageDir = new File(Config.CAMERA_IMG_PATH);

        // Create the storage directory if it does not exist
        Uri uri;
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            // Create a media file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            uri = Uri.fromFile(mediaFile);
        } else uri = null;
        return uri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every case below needs RESULT_OK; a cancelled result changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE://相机
                    if (cameraUri != null) {
                        startCropActivity(cameraUri);
                    } else {
                        ToastUtil.show(getString(R.string.me_invalid_picture));
                    }
                    break;
                case TAKE_PHOTO_ALBUM://相册
                    // The album case reads the picked Uri from the returned intent, unlike the
                    // camera case, which uses the stored cameraUri.
                    Uri selectedUri = data.getData();
                    if (selectedUri != null) {
                        startCropActivity(data.getData());
                    } else {
                        ToastUtil.show(getString(R.string.me_cannot_pick_this_picture));
                    }
                    break;
                case CODE_MODIFY_NAME:
                    // The name and introduction editors return their text under the same keys they
                    // were started with.
                    String nick = data.getStringExtra("nick");
                    tvName.setText(nick);
                    break;
                case CODE_MODIFY_INTRODUCTION:
                    tvIntroduction.setText(data.getStringExtra("introduction"));
                    break;
                case UCrop.REQUEST_CROP://剪裁图片
                    handleCropResult(data);
                    break;
            }
        }
        // Checked separately because a crop failure arrives as UCrop.RESULT_ERROR rather than
        // RESULT_OK.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    /**
     * * 打开截图界面
     **/
    private void startCropActivity(Uri uri) {
        // A millisecond timestamp in the name gives each crop its own output file in the crop
        // directory.
        mDestinationUri = Uri.fromFile(new File(getFilePath(), "CropImage_" + System.currentTimeMillis() + ".jpg"));
        UCrop uCrop = UCrop.of(uri, mDestinationUri);
        // The crop result is at most 240 by 240 pixels and saved as JPEG at quality 60.
        uCrop.withMaxResultSize(240, 240);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(60);
        uCrop.withOptions(options);
        // The crop result returns to onActivityResult under UCrop.REQUEST_CROP.
        uCrop.start(this);
    }

    /**
     * * 处理剪切成功的返回值
     * *
     * * @param result
     **/
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (null != resultUri) {
            try {
                // The cropped file's path is stored first, so the preview and an upload can use it
                // before compression finishes; compressImgSuccess later swaps in the compressed
                // path.
                picturePath = resultUri.getPath();
                editorProfilePresenter.compressIMG(picturePath);
            } catch (Exception e) {
                //ignore
            }
            // Runs even if compressIMG threw, because the preview depends only on picturePath.
            Glide.with(this).load("file://" + picturePath).centerCrop().into(headImg);
        } else {
            ToastUtil.show(getString(R.string.me_unable_to_get_cut_picture));
        }
    }


    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            ToastUtil.show(cropError.getMessage());
        } else {
            ToastUtil.show("Unexpected error");
        }
    }

    @Override
    public void showProgress(boolean pullToRefresh) {
        progressDialog.show();

    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        progressDialog.dismiss();

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Both this and toActivityFinish end the screen with RESULT_OK, so the starting activity
        // sees a successful edit.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Values below 1 dim the whole window while a picker is up; the dismiss listeners pass 1f
        // to restore it.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    /**
     * 判断输入日期与当前日期之间的时间差
     *
     * @param pickDate
     * @return
     */
    private boolean checkAge(String pickDate) {
        // Today is formatted and then reparsed, so both dates carry no time of day before
        // differentDays compares them.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String today = formatter.format(curDate);
        boolean isdate = false;
        Date todayTime;
        Date pickTime;
        try {
            todayTime = formatter.parse(today);
            // A pickDate not in yyyy-MM-dd form throws ParseException, which is swallowed, so the
            // method returns false.
            pickTime = formatter.parse(pickDate);
            isdate = differentDays(pickTime, todayTime);
        } catch (ParseException e) {
        }
        return isdate;
    }

    @Override
    public void toActivityFinish(EditorProfileInfo editorProfileInfo) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void compressImgSuccess(String picture) {
        // Replaces the cropped file path with the compressed one, so updateUserProfile uploads the
        // smaller file.
        picturePath = picture;
    }

    @Override
    public void onFillBodyData(FillBodyDataBean fillBodyDataBean) {

    }

    /**
     * 返回 false 表示小于 3岁 或超过90岁 不合法
     *
     * @param pickTime
     * @param todayTime
     * @return
     */
    public boolean differentDays(Date pickTime, Date todayTime) {
        // Rejects any two dates in the same calendar year, however far apart. Otherwise it sums
        // whole year lengths from year1 up to year2 - 1 using the Gregorian leap rule, adds the
        // day-of-year difference, and sets ages = days / 365. Example: day 100 of year Y to
        // day 100 of Y+2 with no leap year gives 730 / 365 = 2, which fails. The accepted
        // range is 3..90 inclusive.
        boolean isdate = false;
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(pickTime);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(todayTime);
        // Day-of-year values count from 1, so their difference lies between -365 and 365.
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) //不同一年
        {
            int timeDistance = 0;
            // When the picked year is after today's, this loop never runs. The total is then only
            // day2 - day1, between -365 and 365. Integer division gives ages -1 to 1, so future
            // dates always fail.
            for (int i = year1; i < year2; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0)    //闰年
                {
                    timeDistance += 366;
                } else    //不是闰年
                {
                    timeDistance += 365;
                }
            }

            // Example: picked day 200 of Y and today day 100 of Y + 3 with no leap years gives
            // (1095 - 100) / 365 = 2, so a third birthday not yet reached still fails.
            int ages = (timeDistance + (day2 - day1)) / 365;
            if (ages < 3 || ages > 90) isdate = false;
            else isdate = true;
        } else    //同年
        {
            isdate = false;
        }
        return isdate;
    }

    @Override
    protected void onDestroy() {
        // Dropping queued callbacks keeps a delayed open reset from running after the activity is
        // gone.
        if (getMHandler() != null) getMHandler().removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
