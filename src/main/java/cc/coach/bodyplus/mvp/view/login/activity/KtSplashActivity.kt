/*
 * Runs the splash screen: it sets up the BLE manager, captures any deep link from the launch
 * intent, and either hands straight off to home when the task is brought to front or plays an
 * intro. The intro waits for layout to size the logo, then requests six permissions, then slides
 * the logo up. When the slide ends, a stored login starts an auto-login request; otherwise a
 * looping welcome video plays with a button leading to the login choice screen. A denied
 * permission ends the process, and the captured deep link is passed to home as an extra.
 */
package cc.coach.bodyplus.mvp.view.login.activity

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout

import butterknife.BindView
import butterknife.OnClick

import cc.bodyplus.sdk.ble.manger.BleConnectionManger
import cc.coach.bodyplus.App
import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean
import cc.coach.bodyplus.mvp.presenter.base.PresenterLife
import cc.coach.bodyplus.mvp.presenter.login.impl.LoginPresenterImpl
import cc.coach.bodyplus.mvp.view.base.LoginBaseActivity
import cc.coach.bodyplus.mvp.view.home.HomeActivity
import cc.coach.bodyplus.mvp.view.login.view.LoginView
import cc.coach.bodyplus.net.service.LoginApi
import cc.coach.bodyplus.spref.UserPrefHelperUtils
import cc.coach.bodyplus.utils.AppUtils
import cc.coach.bodyplus.utils.LoginUtil
import cc.coach.bodyplus.utils.annotation.BPLoginRouter
import cc.coach.bodyplus.widget.dialog.ProgressDialog

import cn.jpush.android.api.JPushInterface

import com.umeng.analytics.MobclickAgent

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_login_before.*

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

class KtSplashActivity : LoginBaseActivity(), LoginView {
    @Inject
    internal lateinit var splashPresenter: LoginPresenterImpl
    @Inject
    internal lateinit var loginApi: LoginApi
    @BindView(R.id.iv_logo)
    lateinit var ivLogo: ImageView
    @BindView(R.id.rl_logo)
    lateinit var rllogo: RelativeLayout
    @BindView(R.id.base_title_view)
    lateinit var baseTitleView: RelativeLayout

    override fun toSMSCodeView(data: ArrayList<ResponseBean>?) {

    }

    override fun getContentView(): Int {
        return R.layout.activity_login_before
    }

    override fun initView() {
        try {
            // Any exception from fetching the DFU listener or initialising the BLE manager is
            // printed and ignored, so the splash goes on without BLE.
            val bpDfuListener = (application as App).bpDfuListener
            BleConnectionManger.getInstance().init(application, bpDfuListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppUtils.getInstance().setAppStatus(2)
        setAllowFullScreenBaseView(baseTitleView)
        analyzeIntent(intent)

        val flags = intent.flags
        // Reopening an existing task skips the intro: go home if a user is logged in, and finish
        // in either case.
        if (flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            if (App.isUserLogin) {
                toHomeActivity()
            }
            finish()
        } else {
            titleTextView!!.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            progressDialog = ProgressDialog(this)
            progressDialog.setMessage(getString(R.string.login_logining_activity))
            // Read once here; the end listener in startAnimation uses it to choose auto-login over
            // the video.
            appIsLogin = UserPrefHelperUtils.getInstance().appIsLogin
            rllogo.visibility = View.VISIBLE
            animate()
        }
    }

    override fun createPresenter() {
        mPresenter = splashPresenter
        mPresenter?.onBindView(this)
    }

    override fun initInject() {
        mComponent.inject(this)
    }

    private fun toHomeActivity() {
        val intent = Intent(this@KtSplashActivity, HomeActivity::class.java)
        // The deep link is forwarded only when analyzeIntent or onNewIntent found one.
        if (trinIntentUrl != null)
            intent.putExtra(LAUNCHER_BROWSABLE_DATA, trinIntentUrl)
        startActivity(intent)
        finish()
    }


    private fun toLoginActivity() {
        val intent = Intent(this@KtSplashActivity, LoginChoiceActivity::class.java)
        intent.putExtra("SplashActivityFailedToLogin", true)
        startActivity(intent)
        finish()

    }

    /**
     * Extra key under which the rewritten deep link reaches HomeActivity.
     */
    var LAUNCHER_BROWSABLE_DATA = "launcher_browsable_data"
    /**
     * After 200 ms, loads the bundled raw clip through an android.resource URI, shows its
     * container and restarts playback on each completion so it loops; onResume relies on that
     * container's visibility.
     */
    private fun showSPVideo() {
        //视频显示
        postDelayed({
            sp_video.setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.cc_wellcom_min}"))
            val rl_sp_video = findViewById(R.id.rl_sp_video) as RelativeLayout
            rl_sp_video.visibility = View.VISIBLE
            sp_video.start()
            sp_video.setOnCompletionListener { sp_video.start() }

        }, 200L)
    }

    private fun animate() {
        //获取手机屏幕高度
        height = App.PHONE_HEIGHT
        // Wait for layout so the logo drawable's height is known
        ivLogo.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself so this runs once. Example: PHONE_HEIGHT 2000 and a
                // 300 px drawable give 2000*52/100-300 = 740, so the logo rises 740 px;
                // checkPermission runs only after this value is set.
                val height = ivLogo.drawable.intrinsicHeight
                ivLogo.viewTreeObserver.removeOnGlobalLayoutListener(this)
                translationHeight = (this@KtSplashActivity.height * 52 / 100 - height).toFloat()
                checkPermission()
            }
        })
    }
    /**
     * Moves the logo up by translationHeight (negative translationY) over 900 ms, and picks the
     * next step when it ends.
     */
    private fun startAnimation(translationHeight: Float) {
        //位移动画(y坐标)
        val translationY =
                ObjectAnimator.ofFloat(ivLogo, "translationY", -translationHeight)
        translationY.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (appIsLogin) {
                    autoLogin()
                } else {
                    showSPVideo()
                }
            }
        })
        translationY.duration = 900L
        translationY.start()
    }

    /**
     * Encrypts the stored account and decrypts the stored access token, then encrypts the token
     * together with a timestamp in epoch seconds. The result of BPLoginRouter.autoLoginFromPhone
     * is handed to the presenter's setDisposable.
     */
    private fun autoLogin() {
        val phoneNum = LoginUtil.encryptString(UserPrefHelperUtils.getInstance().userAccount)
        val loginToken = LoginUtil.decryptString(UserPrefHelperUtils.getInstance().accessToken)
        val timestamp = (System.currentTimeMillis() / 1000).toString() + ""
        val smStoken = LoginUtil.encryptString("authToken=" + loginToken + "&timestamp=" + timestamp)
        val autoLoginFromPhone = BPLoginRouter.autoLoginFromPhone(this, loginApi, "users?do=autoLogin", phoneNum, smStoken, timestamp, trinIntentUrl)
        if (splashPresenter != null) {
            splashPresenter!!.setDisposable(autoLoginFromPhone)
        }
    }

    @OnClick(R.id.bt_in)
    public override fun onClickView(v: View) {
        when (v.id) {
            R.id.bt_in -> toLoginActivity()
            else -> {


            }
        }
    }

    override fun onResume() {
        JPushInterface.onResume(this)
        val rl_sp_video = findViewById(R.id.rl_sp_video) as RelativeLayout
        // The container is visible only after showSPVideo has run, so playback resumes only once
        // the video has been shown.
        if (rl_sp_video.visibility == View.VISIBLE) {
            sp_video.start()
        }
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        sp_video.pause()
        JPushInterface.onPause(this)

    }

    override fun onDestroy() {
        // Playback is stopped only while the video is playing.
        if (sp_video.isPlaying) {
            sp_video.stopPlayback()
        }
        super.onDestroy()

    }

    private fun analyzeIntent(intent: Intent?) {
        if (intent == null) return
        val scheme = intent.scheme
        val uri = intent.dataString
        if (scheme != null && uri != null) {
            trinIntentUrl = uri.replace("$scheme:", "http:")
        }
    }

    /**
     * Redoes the deep-link parsing for an intent delivered to the running activity. It only
     * updates trinIntentUrl and does not restart the intro.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return
        val scheme = intent.scheme
        val uri = intent.dataString
        if (scheme != null && uri != null) {
            trinIntentUrl = uri.replace("$scheme:", "http:")
        }
    }

    private val perms = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO)

    /**
     * When all six permissions are held, the animation starts at once. Otherwise EasyPermissions
     * asks for them under request code 0, and the outcome arrives through onPermissionsGranted,
     * onPermissionsDenied and onRequestPermissionsResult.
     */
    private fun checkPermission() {
        if (EasyPermissions.hasPermissions(this, *perms)) {
            startAnimation(translationHeight)
        } else {
            val p = PermissionRequest.Builder(this, 0, *perms)
                    .setRationale(R.string.permisson_add)
                    .setTheme(R.style.permission_dialog)
                    .build()
            EasyPermissions.requestPermissions(p)
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 0) {
            if (perms.isNotEmpty()) {
                // Only storage read, storage write and camera must be in the granted list; the
                // location and audio permissions do not gate the animation.
                if (perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        perms.contains(Manifest.permission.CAMERA))
                    startAnimation(translationHeight)
            }
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After any result, if any of the six permissions is still missing, this signs off the
        // analytics profile, calls App's exitJVM and finishes the activity.
        if (!EasyPermissions.hasPermissions(this, *perms)) {
            MobclickAgent.onProfileSignOff()
            App.getInstance().exitJVM()
            finish()
        }
    }

    /**
     * A denial takes the same shutdown path as a missing permission in onRequestPermissionsResult.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        super.onPermissionsDenied(requestCode, perms)
        MobclickAgent.onProfileSignOff()
        App.getInstance().exitJVM()
        finish()
    }


    override fun showErrorMsg(errorMsg: String) {
        // An error reported through the view falls back to the welcome video, so the login button
        // is still reachable.
        showSPVideo()
    }

    override fun loadData(pullToRefresh: Boolean) {

    }

    override fun showProgress(pullToRefresh: Boolean) {

    }

    override fun hideProgress() {

    }


    /**
     * The logo shift in pixels, set in the layout callback before checkPermission runs.
     */
    private var translationHeight: Float = 0.toFloat()
    /**
     * Screen height copied from App.PHONE_HEIGHT in animate; it is kept apart from the drawable
     * height used in onGlobalLayout.
     */
    private var height: Int = 0
    private var appIsLogin: Boolean = false
    /**
     * The deep link from the launching intent or the latest new intent, with its scheme rewritten
     * to http:, or null when there is none.
     */
    private var trinIntentUrl: String? = null
    private lateinit var progressDialog: ProgressDialog
}
