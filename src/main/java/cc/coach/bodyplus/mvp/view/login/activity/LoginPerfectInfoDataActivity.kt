/*
 * Collects a new user's nickname, gender, birthday, optional invitation code and avatar, then
 * submits them through the injected presenter. initData fills the form from stored preferences.
 * The avatar path goes from the picker dialog to the album or camera, then to cropping, then to
 * compression, and the resulting file path is kept in picturePath for updateUserProfile. The
 * confirm button goes through nextStep, which needs a non-blank nickname. onFillBodyData then
 * saves the response and opens HomeActivity. When the screen is launched from login, other stacked
 * activities are finished and back presses are ignored.
 */
package cc.coach.bodyplus.mvp.view.login.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup
import butterknife.OnClick
import cc.coach.bodyplus.App
import cc.coach.bodyplus.R
import cc.coach.bodyplus.constant.Config
import cc.coach.bodyplus.mvp.module.login.entity.FillBodyDataBean
import cc.coach.bodyplus.mvp.module.me.entity.EditorProfileInfo
import cc.coach.bodyplus.mvp.presenter.me.impl.EditorProfilePresenterimpl
import cc.coach.bodyplus.mvp.view.base.LoginBaseActivity
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity
import cc.coach.bodyplus.mvp.view.home.HomeActivity
import cc.coach.bodyplus.mvp.view.login.view.LoginView
import cc.coach.bodyplus.mvp.view.me.view.EditorProfileView
import cc.coach.bodyplus.net.service.MeApi
import cc.coach.bodyplus.spref.UserPrefHelperUtils
import cc.coach.bodyplus.utils.DateUtils
import cc.coach.bodyplus.widget.dialog.GlobalDialog
import cc.coach.bodyplus.widget.dialog.ProgressDialog
import cc.coach.bodyplus.widget.dialog.ToastUtil
import cc.coach.bodyplus.widget.ucrop.UCrop
import com.bigkoo.pickerview.TimePopupWindow
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.StringSignature
import kotlinx.android.synthetic.main.activity_info_data.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.UUID
import javax.inject.Inject
import org.joda.time.DateTime

class LoginPerfectInfoDataActivity : MeBaseActivity(), EditorProfileView, RadioGroup.OnCheckedChangeListener {

    /**
     * True from the moment the date picker is shown until 300 ms after it is dismissed. While it
     * is true, taps on the avatar and the birth field do nothing.
     */
    private var open = false
    /**
     * Request codes that onActivityResult uses to tell camera results from album results,
     * alongside UCrop.REQUEST_CROP.
     */
    private val TAKE_PICTURE = 520
    private val TAKE_PHOTO_ALBUM = 521
    /**
     * Set first to the cropped file by handleCropResult, then replaced by the path passed to
     * compressImgSuccess. Null means no avatar is sent.
     */
    private var picturePath: String? = null
    private var startFromLogin = false
    /**
     * "1" means male and "0" means female. It is sent as the gender parameter and kept in step
     * with the radio group by onCheckedChanged.
     */
    private var gander = "1"

    /**
     * mDestinationUri is one fixed cache file, so each crop overwrites the last one. cameraUri is
     * the file the camera is told to write to, and it is read back on TAKE_PICTURE.
     */
    private var mDestinationUri: Uri? = null
    private var cameraUri: Uri? = null

    private lateinit var timePopupWindow: TimePopupWindow
    private lateinit var progressDialog: ProgressDialog

    /**
     * Both fields are filled by meComponent in initInject. They are lateinit, so reading either
     * one before injection throws.
     */
    @Inject
    lateinit var editorProfilePresenter: EditorProfilePresenterimpl

    @Inject
    internal lateinit var meApi: MeApi

    override fun initInject() {
        meComponent.inject(this)
    }

    override fun setPresenter() {
        mPresenter = editorProfilePresenter
    }

    override fun getContentView(): Int = R.layout.activity_info_data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editorProfilePresenter.onBindView(this)

        startFromLogin = intent.getBooleanExtra("startFromLogin", false)
        // Only a launch through toFillInfoActivity sets this extra. That launch clears the
        // activity stack down to this screen, and onKeyBack then ignores back presses.
        if (startFromLogin) {
            App.finishAllActivitiesFromStack(this, false)
            App.addActivityToStack(this)
        }
    }

    override fun initView() {
        setTitle(resources.getString(R.string.show_yourself))
        setAllowFullScreenBaseView(titleTextView!!)
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getString(R.string.me_updating))
        mDestinationUri = Uri.fromFile(File(cacheDir, "CropImage.jpg"))
        initData()
    }

    protected fun initData() {
        Glide.with(this)
                .load(UserPrefHelperUtils.getInstance().userHeadUrl)
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.ic_login_info_img)
                .into(cv_avatar)
        // An empty birthday, or one starting with "0", falls back to 1990-06-01. For example, a
        // stored "0000-00-00" shows that default. The picker's default date is parsed from this
        // text, so it must stay in a format DateUtils can read.
        val birth = UserPrefHelperUtils.getInstance().userBirthday
        if ("" == birth) {
            tv_birth.text = "1990-06-01"
        } else if (birth.startsWith("0")) {
            tv_birth.text = "1990-06-01"
        } else {
            tv_birth.text = birth
        }
        // The listener is set before check(), so the first check already runs onCheckedChanged and
        // sets gander and the colours. A stored gender of "0" selects female; any other value,
        // including empty, selects male.
        radio_group.setOnCheckedChangeListener(this)
        if ("0" == UserPrefHelperUtils.getInstance().userGender) {
            radio_group.check(R.id.rb_female)
        } else {
            radio_group.check(R.id.rb_male)
        }

        // The selectable years run from 90 to 3 years before the current year. A current year Y
        // gives the range Y-90 to Y-3.
        timePopupWindow = TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY)
        //设置可选时间
        timePopupWindow.setRange(DateTime().year - 90, DateTime().year - 3)
        //设置默认时间
        timePopupWindow.setTime(DateUtils.strToDate(tv_birth.text.toString().trim { it <= ' ' }))
        //设置时间选择监听
        timePopupWindow.setOnTimeSelectListener { date -> tv_birth.text = DateUtils.dateToStr(date) }
        // Restores full window alpha and drops any pending handler posts. It then clears open
        // after 300 ms, so a tap within that window is ignored.
        timePopupWindow.setOnDismissListener {
            setBackgroundAlpha(1.0f)
            mHandler?.removeCallbacksAndMessages(null)
            mHandler?.postDelayed({ open = false }, 300)
        }

        val name = UserPrefHelperUtils.getInstance().userName
        et_name.setText(name)
        if (name.length > 0) {
            bt_confirm.isEnabled = true
        }
        // The button starts enabled whatever the stored name is. afterTextChanged then toggles it
        // by text length.
        bt_confirm.isEnabled = true
        et_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // The length counts untrimmed text, so a name of only spaces still enables the
                // button. nextStep trims the name and rejects that case.
                checkStatus(editable.toString().length)
            }
        })
    }

    private fun checkStatus(length: Int) {
        if (length > 0) {

            bt_confirm.isEnabled = true
        } else {

            bt_confirm.isEnabled = false
        }
    }

    /**
     * Selecting male highlights it in appColor; selecting female highlights it in red. The other
     * button is set to grey.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_male -> {
                gander = "1"
                rb_male.setTextColor(resources.getColor(R.color.appColor))
                rb_female.setTextColor(resources.getColor(R.color.bp_color_r7))
            }
            R.id.rb_female -> {
                gander = "0"
                rb_female.setTextColor(resources.getColor(R.color.red))
                rb_male.setTextColor(resources.getColor(R.color.bp_color_r7))
            }
        }
    }

    /**
     * The ViewBinder below attaches debounced click listeners on these three ids, and they all
     * call this method.
     */
    @OnClick(R.id.cv_avatar, R.id.tv_birth, R.id.bt_confirm)
    public override fun onClickView(v: View) {
        when (v.id) {
            R.id.cv_avatar -> if (!open) clickSelectPicture()
            R.id.tv_birth -> if (!open) {
                setBackgroundAlpha(0.8f)
                timePopupWindow.showAtLocation(tv_birth, Gravity.BOTTOM, 0, 0,
                        DateUtils.strToDate(tv_birth.text.toString().trim { it <= ' ' }))
                open = true
            }
            // Unlike the other two taps, confirm is not blocked by open.
            R.id.bt_confirm -> nextStep(1)
        }
    }


    override fun showProgress(pullToRefresh: Boolean) {
        progressDialog.show()
    }

    override fun hideProgress() {
        progressDialog.dismiss()
    }

    /**
     * Only closes the progress dialog; the error text is not shown.
     */
    override fun showErrorMsg(errorMsg: String) {
        progressDialog.dismiss()
    }

    override fun loadData(pullToRefresh: Boolean) {

    }

    /**
     * Returns RESULT_OK to the caller and closes this screen.
     */
    override fun toActivityFinish(data: EditorProfileInfo?) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Called after compression; it replaces the cropped path with the compressed one. If confirm
     * is pressed before this runs, the cropped file path is sent.
     */
    override fun compressImgSuccess(picturePath: String?) {
        this.picturePath = picturePath
    }

    /**
     * Province, city and profile are always sent empty, and the nickname is trimmed. inviteCode is
     * added only when the field holds at least one character.
     */
    private fun updateUserProfile() {
        val params = HashMap<String, String>()
        params.put("gender", gander.toString())
        params.put("birth", tv_birth.text.toString())
        params.put("province", "")
        params.put("city", "")
        params.put("profile", "")
        params.put("nickname", et_name.text.toString().trim { it <= ' ' })
        if (et_invitation_code.text != null) {
            if (et_invitation_code.text.toString().length > 0) {
                params.put("inviteCode", et_invitation_code.text.toString())
            }
        }
        if (picturePath != null) {
            editorProfilePresenter.fillBodyData(params, picturePath, meApi)
        } else {
            editorProfilePresenter.fillBodyData(params, null, meApi)
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    fun setBackgroundAlpha(bgAlpha: Float) {
        // Changes the whole window's alpha: 0.8 while the date picker is open and 1.0 after it
        // closes. FLAG_DIM_BEHIND is added on every call.
        val lp = window
                .attributes
        lp.alpha = bgAlpha //0.0-1.0
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }

    override fun onKeyBack() {
        if (!startFromLogin) {
            super.onKeyBack()
        }
    }

    /**
     * Results with RESULT_OK are routed by request code. A UCrop.RESULT_ERROR result is checked on
     * its own, whatever the request code, and cancelled results do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TAKE_PHOTO_ALBUM) {
                val selectedUri = data?.data
                if (selectedUri != null) {
                    startCropActivity(data?.data)
                } else {
                    ToastUtil.show(getString(R.string.me_cannot_pick_this_picture))
                }
            } else if (requestCode == TAKE_PICTURE) {
                // cameraUri is null when getOutputMediaFileUri could not create the directory.
                if (cameraUri != null) {
                    startCropActivity(cameraUri)
                } else {
                    ToastUtil.show(getString(R.string.me_invalid_picture))
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // Assumes the crop result intent is non-null; a null intent throws here.
                handleCropResult(data!!)
            }
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data!!)
        }
    }

    /**
     * Stores the target file in cameraUri before launching, because the camera result intent is
     * not read; onActivityResult crops from cameraUri.
     */
    protected fun goCamera() {
        val openCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraUri = getOutputMediaFileUri()
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
        this@LoginPerfectInfoDataActivity.startActivityForResult(openCameraIntent,
                TAKE_PICTURE)
    }

    /**
     * The picked item is compared with the album label, ignoring case. Any other item opens the
     * camera.
     */
    private fun clickSelectPicture() {
        GlobalDialog.showListDialog(this, getString(R.string.me_pick_up_picture),
                arrayOf(getString(R.string.me_from_album), getString(R.string.me_take_a_picture)), true,
                object : GlobalDialog.DialogItemClickListener {

                    override fun confirm(item: String?) {
                        val str = getString(R.string.me_from_album)
                        if (item.equals(str, ignoreCase = true)) {
                            val i = Intent()
                            i.type = "image/*"
                            i.action = Intent.ACTION_GET_CONTENT

                            // Always show the chooser (if there are multiple options
                            // available)
                            i.addCategory(Intent.CATEGORY_OPENABLE)
                            this@LoginPerfectInfoDataActivity.startActivityForResult(
                                    Intent.createChooser(i, getString(R.string.me_label_select_picture)),
                                    TAKE_PHOTO_ALBUM)
                        } else {
                            goCamera()
                        }

                    }

                })
    }

    private fun handleCropError(result: Intent) {
        val cropError = UCrop.getError(result)
        if (cropError != null) {
            ToastUtil.show(cropError!!.message)
        } else {
            ToastUtil.show("Unexpected error")
        }
    }

    /**
     * Starts compression of the cropped file and previews it straight away. A random signature
     * changes Glide's cache key, so the fixed crop file is not served from cache. Exceptions from
     * starting compression are only printed, and the preview still loads.
     */
    private fun handleCropResult(result: Intent) {
        val resultUri = UCrop.getOutput(result)
        if (resultUri != null) {
            try {
                picturePath = resultUri.path
                editorProfilePresenter.compressIMG(resultUri.path)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Glide.with(this)
                    .load("file://" + picturePath)
                    .signature(StringSignature(UUID.randomUUID().toString()))
                    .centerCrop()
                    .into(cv_avatar)
        } else {
            ToastUtil.show(getString(R.string.me_unable_to_get_cut_picture))
        }
    }

    /**
     * Crops to at most 200x200 as JPEG at quality 60, written to mDestinationUri. The result comes
     * back with UCrop.REQUEST_CROP.
     */
    private fun startCropActivity(uri: Uri?) {
        val options = UCrop.Options()
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        options.setCompressionQuality(60)
        UCrop.of(uri, mDestinationUri!!)
                .withMaxResultSize(200, 200)
                .withOptions(options)
                .start(this)
    }

    /**
     * Only i == 1 does anything. A trimmed name that is empty shows a toast; otherwise
     * updateUserProfile sends the request.
     */
    private fun nextStep(i: Int) {
        if (i == 1) {
            val name = et_name.text.toString().trim { it <= ' ' }
            if (name.length > 0) {
                progressDialog.dismiss()
                updateUserProfile()
            } else {
                ToastUtil.show(getString(R.string.me_nick_cannot_null))
                progressDialog.dismiss()
            }
        }
    }

    /**
     * Profile data is saved only when the bean is non-null. HomeActivity is opened and this screen
     * finished in every case.
     */
    override fun onFillBodyData(fillBodyDataBean: FillBodyDataBean?) {
        if (fillBodyDataBean != null) {
            UserPrefHelperUtils.getInstance().setUserPerfectInfo(fillBodyDataBean)
        }
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Names the file from a timestamp accurate to the second, giving names like
     * IMG_yyyyMMdd_HHmmss.jpg. Two shots in the same second get the same name. Returns null if the
     * directory cannot be created.
     */
    protected fun getOutputMediaFileUri(): Uri? {
        val mediaStorageDir = File(Config.CAMERA_IMG_PATH)

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null
            }
        }

        // Create a media file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val mediaFile = File(mediaStorageDir.path + File.separator
                + "IMG_" + timeStamp + ".jpg")
        return Uri.fromFile(mediaFile)
    }

    companion object {
        @JvmStatic
        fun toFillInfoActivity(loginView: LoginView) {
            try {
                val activity = loginView as LoginBaseActivity
                val intent = Intent(activity, LoginPerfectInfoDataActivity::class.java)
                intent.putExtra("startFromLogin", true)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
