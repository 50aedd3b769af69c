/*
 * Email or account login screen: reads a username and password, checks them, encrypts both and
 * sends them through the injected presenter together with the API. It also links to SMS login,
 * password recovery and an agreement page, and the back key returns to the choice screen.
 * initInject must run before createPresenter, because the presenter and API are lateinit fields
 * filled by injection. The progress dialog built in initView is shown on a login attempt and
 * dismissed by hideProgress or onDestroy.
 */
package cc.coach.bodyplus.mvp.view.login.activity

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import butterknife.OnClick

import cc.coach.bodyplus.App
import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean
import cc.coach.bodyplus.mvp.presenter.login.impl.LoginPresenterImpl
import cc.coach.bodyplus.mvp.view.base.LoginBaseActivity
import cc.coach.bodyplus.mvp.view.login.view.LoginView
import cc.coach.bodyplus.mvp.view.me.activity.MovementDetailsActivity
import cc.coach.bodyplus.net.service.LoginApi
import cc.coach.bodyplus.utils.LoginUtil
import cc.coach.bodyplus.widget.dialog.ProgressDialog
import cc.coach.bodyplus.widget.keyboard.KeyBoardListener

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_login_email.*

class LoginEmailActivity : LoginBaseActivity(), LoginView {
    @Inject
    internal lateinit var loginApi: LoginApi
    @Inject
    internal lateinit var mLoginPresenter: LoginPresenterImpl
    // Set only on a login click, so reading it earlier throws
    // UninitializedPropertyAccessException, as does reading userName.
    private lateinit var password: String
    private var progressDialog: ProgressDialog? = null
    private lateinit var userName: String

    override fun initInject() {
        mComponent.inject(this)
    }

    override fun createPresenter() {
        // Makes the injected presenter the base class's mPresenter and attaches this activity as
        // its view; mLoginPresenter must already be injected.
        mPresenter =  mLoginPresenter
        mLoginPresenter.onBindView(this)
    }

    override fun getContentView(): Int = R.layout.activity_login_email

    override fun initView() {
        App.addActivityToStack(this)

        val base_left_imageButton = findViewById<ImageButton>(R.id.base_title_left_imageButton)
        base_left_imageButton.visibility = View.VISIBLE

        val base_title_right_textView = findViewById<TextView>(R.id.base_title_right_textView)
        base_title_right_textView.visibility = View.VISIBLE

        findViewById<TextView>(R.id.base_title_right_textView).setText(R.string.sms_login)
        // Opens LoginPhoneActivity with both extras set to "1" and a slide-from-left animation,
        // then finishes this screen so it does not stay in the back stack.
        findViewById<TextView>(R.id.base_title_right_textView).setOnClickListener {
            val intent = Intent(activity, LoginPhoneActivity::class.java)
            intent.putExtra("LOGIN_SMSTYPE", "1")
            intent.putExtra("LOGIN_TYPE", "1")
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
            finish()
        }

        progressDialog = ProgressDialog(this)
        progressDialog?.setMessage(getString(R.string.login_logining_activity))
        KeyBoardListener.getKeyBoardHeight(this)
    }

    @OnClick(R.id.bt_login, R.id.tv_forgot_password, R.id.tv_secret)
    override fun onClickView(v: View) {
        when (v.id) {
            R.id.bt_login -> {
                userName = edit_email_num.text.toString().trim { it <= ' ' }
                password = edit_password_num.text.toString().trim { it <= ' ' }
                login()
            }
            R.id.tv_forgot_password -> {
                val intent = Intent()
                intent.setClass(this, LoginForgotPasswordActivity::class.java)
                startActivity(intent)
            }
            R.id.tv_secret -> {
                startMovementDetailsActivity()
            }
        }
    }

    private fun startMovementDetailsActivity() {
        val intent = Intent(this, MovementDetailsActivity::class.java)
        intent.putExtra("webUrl", "http://m.fitcoach.example/agreement/v2")
        intent.putExtra("title", getString(R.string.login_text_info2))
        startActivity(intent)
    }

    // loginSource is always "1". loginType "5" is added only when the username is an email, so
    // other account names are sent without it. If checkAcountLogin rejects the pair, nothing is
    // sent and no dialog is shown.
    private fun login() {
        val params = HashMap<String, String>()
        params.put("loginSource", "1")
        if (LoginUtil.checkAcountLogin(userName, password)) {
            progressDialog?.show()
            // Only encrypted values go into the map, and the plain userName is passed to the
            // presenter separately.
            val encryptNum = LoginUtil.encryptString(userName)
            val encryptPassword = LoginUtil.encryptString(password)
            params.put("username", encryptNum)
            params.put("password", encryptPassword)
            if (LoginUtil.isEmail(userName)) {
                params.put("loginType", "5")
            }
            mLoginPresenter.emailLogin(params, loginApi, userName)
        }
    }

    // Left empty, as are showProgress, showErrorMsg and loadData; the dialog is shown in login()
    // instead, and this class displays no error messages.
    override fun toSMSCodeView(data: ArrayList<ResponseBean>?) {}

    override fun showProgress(pullToRefresh: Boolean) {}

    override fun hideProgress() {
        progressDialog?.dismiss()
    }

    override fun showErrorMsg(errorMsg: String) {}

    override fun loadData(pullToRefresh: Boolean) {
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        progressDialog?.dismiss()
        super.onDestroy()
    }

    // Back navigation starts LoginChoiceActivity with fromLoginOrRegisterActivity set to true,
    // uses the same slide animation and finishes this activity.
    override fun onKeyBack() {
        val intent = Intent(this, LoginChoiceActivity::class.java)
        intent.putExtra("fromLoginOrRegisterActivity", true)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        finish()
    }

}
