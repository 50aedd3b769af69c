/*
 * Lets the user choose how to log in. The phone button opens LoginPhoneActivity, while the WeChat
 * and QQ buttons fetch a ShareSDK platform on a background thread and then request that user's
 * profile. The platform answers through the PlatformActionListener callbacks, which post codes 0,
 * 1 or 2 to mHandler, and receiveMessage switches on those same codes. On success the profile
 * fields are saved to UserPrefHelperUtils and login() sends them to the server through
 * BPLoginRouter. loginType is set by the click and read only later by login(), so the click must
 * come before any callback.
 */
package cc.coach.bodyplus.mvp.view.login.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Message
import android.view.View
import android.widget.RelativeLayout

import butterknife.OnClick

import cc.coach.bodyplus.App
import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean
import cc.coach.bodyplus.mvp.presenter.login.impl.LoginPresenterImpl
import cc.coach.bodyplus.mvp.view.base.LoginBaseActivity
import cc.coach.bodyplus.mvp.view.login.view.LoginView
import cc.coach.bodyplus.net.service.LoginApi
import cc.coach.bodyplus.spref.UserPrefHelperUtils
import cc.coach.bodyplus.utils.annotation.BPLoginRouter
import cc.coach.bodyplus.widget.dialog.ProgressDialog
import cc.coach.bodyplus.widget.dialog.ToastUtil
import cc.coach.bodyplus.widget.login.LoginInputPhoneView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

/**
 * 登录选择页面
 */
@SuppressLint("Registered")
class LoginChoiceActivity : LoginBaseActivity(), LoginView, PlatformActionListener {

    @Inject
    internal lateinit var loginApi: LoginApi
    @Inject
    internal lateinit var mLoginPresenter: LoginPresenterImpl
    private var mPlatform: Platform? = null
    /**
     * accessToken, unionid, openId, nickname, avatarUrl and gender are filled from the platform
     * store in receiveMessage case 0 and read afterwards by login().
     */
    private var accessToken: String? = null
    private var unionid: String? = null
    private var openId: String? = null
    private var nickname: String? = null
    private var avatarUrl: String? = null
    private var gender: String? = null
    /**
     * "1" is phone, "2" is WeChat and "3" is QQ, as set in onClickView; the value is both saved to
     * prefs and sent with the login request.
     */
    private var loginType = "1"  //登录类型

    private lateinit var progressDialog: ProgressDialog

    override fun getContentView(): Int {
        return R.layout.activity_login_v4
    }

    override fun initView() {
        App.addActivityToStack(this)
        // progressDialog is lateinit, so hideProgress, showErrorMsg and onDestroy depend on
        // initView having run first.
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getString(R.string.login_logining_activity))

        setAllowFullScreenBaseView(findViewById<RelativeLayout>(R.id.base_title_view))

    }


    @OnClick(R.id.bt_login, R.id.ig_wechat, R.id.ig_qq)
    public override fun onClickView(v: View) {
        when (v.id) {
            R.id.bt_login -> {
                loginType = "1"
                val intent = Intent()
                intent.putExtra("LOGIN_SMSTYPE", LoginInputPhoneView.SEND_SMS_TYPE_LOGIN)
                intent.putExtra("LOGIN_TYPE", LoginInputPhoneView.LOGIN_TYPE_PHONE)
                intent.setClass(this, LoginPhoneActivity::class.java)
                startActivity(intent)
            }
            R.id.ig_wechat -> {
                loginType = "2"
                getPlatForm(Wechat.NAME)
            }
            R.id.ig_qq -> {
                loginType = "3"
                getPlatForm(QQ.NAME)
            }
            else -> {
            }
        }
    }


    /**
     * Shows a dialog that cannot be cancelled while ShareSDK.getPlatform runs off the main thread.
     * It then switches back to the UI thread to start authorization and close the dialog.
     */
    private fun getPlatForm(name: String) {
        progressDialog.show()
        progressDialog.setCancelable(false)
        object : Thread() {
            override fun run() {
                mPlatform = ShareSDK.getPlatform(name)
                runOnUiThread {
                    authorize()
                    progressDialog.dismiss()
                }

            }
        }.start()
    }

    /**
     * 授权
     */
    internal fun authorize() {

        // Registers this activity as the listener before the request, so that the showUser result
        // reaches onComplete, onError or onCancel.
        if (mPlatform != null) {
            mPlatform!!.setPlatformActionListener(this)
        }
        // Clears any stored account first, so each tap asks for authorization again instead of
        // reusing a cached one.
        mPlatform?.removeAccount(true)
        mPlatform?.SSOSetting(false)
        mPlatform?.showUser(null)
    }

    override fun createPresenter() {

        // mLoginPresenter is lateinit, so this needs initInject to have filled it before this
        // runs.
        mPresenter = mLoginPresenter
        (mPresenter as LoginPresenterImpl?)?.onBindView(this)
    }

    override fun initInject() {
        mComponent.inject(this)
    }

    override fun toSMSCodeView(data: ArrayList<ResponseBean>?) {

    }

    override fun showProgress(pullToRefresh: Boolean) {

    }

    override fun hideProgress() {
        progressDialog.dismiss()
    }

    override fun showErrorMsg(errorMsg: String) {
        ToastUtil.show(errorMsg)
        progressDialog.dismiss()
    }

    override fun loadData(pullToRefresh: Boolean) {
    }

    override fun receiveMessage(msg: Message) {
        when (msg.what) {
            0 // 成功
            -> {
                // msg.obj is the array built in onComplete. Index 0 holds the platform name, and
                // the map at index 1 is not used here. The platform is looked up again by name and
                // read from its db.
                val platformId = (msg.obj as Array<Any>)[0] as String
                val platform = ShareSDK.getPlatform(platformId)
                val db = platform.db
                openId = db.userId
                accessToken = db.token
                nickname = db.userName
                avatarUrl = db.userIcon
                gender = db.userGender
                unionid = platform.db.get("unionid")
                // The comparison ignores case, so "m" or "M" becomes "1". Any other value,
                // including null, becomes "2".
                if ("m".equals(gender, ignoreCase = true)) {
                    gender = "1"
                } else {
                    gender = "2"
                }

                UserPrefHelperUtils.getInstance().setPlaform(platformId)
                UserPrefHelperUtils.getInstance().setPlaformNickName(nickname!!)
                // Each of these values must be non-null, because !! throws a NullPointerException
                // otherwise.
                UserPrefHelperUtils.getInstance().setUnionid(unionid!!)
                UserPrefHelperUtils.getInstance().setUserOpenId(openId!!)
                UserPrefHelperUtils.getInstance().setAccessToken(accessToken!!)
                progressDialog.dismiss()
                login()

            }
            // Code 1 comes from onError and code 2 from onCancel. Both only close the dialog and
            // show a message.
            1 -> { //失败
                progressDialog.dismiss()
                ToastUtil.show(R.string.login_authorization_failed)
            }
            2 ->  //取消
            {
                progressDialog.dismiss()
                ToastUtil.show(R.string.login_cancel_authorization)
            }
        }
    }

    /**
     * 执行第三方登录
     */
    private fun login() {
        // Saves loginType, then sends the stored profile fields, the empty strings and the saved
        // birthday to the "users?do=login" path. The returned Disposable is handed to the
        // presenter.
        UserPrefHelperUtils.getInstance().setAppLoginType(loginType)
        val disposable = BPLoginRouter.loginFromShareSdk(this, loginApi,
                "users?do=login", loginType, openId, accessToken, avatarUrl, nickname, "", gender,
                UserPrefHelperUtils.getInstance().userBirthday, "", true

        )
        mLoginPresenter.setDisposable(disposable)
    }

    override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
        // Only results of the ACTION_USER_INFOR request are forwarded, as message 0 with [platform
        // name, map]. Other actions, or a null mHandler, are ignored.
        if (i == Platform.ACTION_USER_INFOR) {
            val msg = Message()
            msg.what = 0
            msg.obj = arrayOf<Any>(platform!!.name, hashMap!!)
            if (mHandler != null) {
                mHandler?.sendMessage(msg)
            }
        }
    }

    override fun onCancel(platform: Platform?, action: Int) {

        if (action == Platform.ACTION_USER_INFOR && mHandler != null) {
            mHandler?.sendEmptyMessage(2)
        }
    }

    /**
     * Back finishes this screen and then calls App.exitJVM.
     */
    override fun onKeyBack() {
        finish()
        (application as App).exitJVM()
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        if (action == Platform.ACTION_USER_INFOR && mHandler != null) {
            mHandler?.sendEmptyMessage(1)
        }
        throwable?.printStackTrace()
    }

    override fun onDestroy() {

        // Detaches this activity as the platform listener so that callbacks arriving after
        // destruction no longer reach it.
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        if (mPlatform != null) {
            mPlatform?.setPlatformActionListener(null)
        }
        super.onDestroy()
    }
}
