/*
 * Base screen for the app's activities: it locks portrait, inflates the subclass layout, binds
 * views and wires a shared title bar, then hands over to the subclass hooks and an optional
 * presenter. onCreate fixes the call order (getContentView, initComponent, presenter onCreate,
 * initView), and onDestroy releases the presenter, view binding, handler, disposables and any
 * firmware-update dialog in turn. Title-bar clicks and the back key all end in overridable hooks
 * that default to finish(). A weakly held handler carries posted work and messages to
 * receiveMessage. Touch dispatch hides the keyboard on taps outside a focused EditText, and
 * EasyPermissions results are routed back here.
 */
package cc.coach.bodyplus.mvp.view.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.support.annotation.NonNull
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.ButterKnife
import butterknife.Unbinder

import cc.coach.bodyplus.App
import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.presenter.base.PresenterLife
import cc.coach.bodyplus.mvp.view.login.activity.KtSplashActivity
import cc.coach.bodyplus.utils.AppUtils
import cc.coach.bodyplus.widget.UIutils
import cc.coach.bodyplus.widget.dialog.BleDfuProgressDialog

import com.umeng.analytics.MobclickAgent

import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseActivity<P : PresenterLife> : FragmentActivity(), EasyPermissions.PermissionCallbacks, View.OnClickListener {


    /**
     * Set to this in onCreate and cleared first thing in onDestroy, so it is null both before
     * creation and after destruction.
     */
    var activity: Activity? = null

    /**
     *
     * 释放点
     */
    protected var mDisposables: CompositeDisposable? = null

    /**
     * <p>访问具体实现的P的方法</p>
     */
    protected var mPresenter: P? = null

    /**
     * <p>butterknife的unbind</p>
     */
    private var mUbinder: Unbinder? = null

    /**
     * <p>中间的textview</p>
     */
    protected var titleCenterTextView: TextView? = null
    /**
     * <p>左边的图片button</p>
     */
    protected var titleLeftImageButton: ImageButton? = null
    /**
     * <p>右边的图片按钮</p>
     */
    protected var titleRightImageButton: ImageButton? = null
    /**
     * <p>左边的textView</p>
     */
    protected var titleLeftTextView: TextView? = null
    /**
     * <p>右边的textview</p>
     */
    protected var titleRightTextView: TextView? = null
    /**
     * <p>左边的图片上的View</p>
     */
    protected var titleLeftImageButtonTextView: TextView? = null

    /**
     * <p>中间的imageView</p>
     */
    protected var centerImageView: ImageView? = null
    /**
     * <p>顶部标题栏布局</p>
     */
    protected var titleTextView: RelativeLayout? = null

    /**
     * True whenever activity is null, which covers the time before onCreate sets it and after
     * onDestroy clears it.
     */
    protected val isActivityFinished:Boolean get() {
        return  if(activity!= null) activity!!.isDestroyed else true
    }

    /**
     * Throws if the layout had no center image view, because the lookup result is force-unwrapped.
     */
    protected val titleCenterImageView:View get(){
        return centerImageView!!
    }
    // 下面是，为线性布局设置的
    protected var titleLeftlinearLayoutTextView: TextView? = null
    protected var titleLeftlinearLayoutImage: ImageView? = null
    protected var titleLeftRelativeLayout: RelativeLayout? = null
    protected var tabUnreadMessage: TextView? = null
        private set
    /**
     * <p>具体实现的handler</p>
     *
     * @see MyStaticHandler
     */
    var mHandler: MyStaticHandler? = null
        protected set
    /**
     * <p>蓝牙升级弹窗</p>
     */
    private var bleDfuProgressDialog: BleDfuProgressDialog? = null
    /**
     * <p>This subclass need implement this method to tell  which will inject the view</p>
     */
    protected abstract fun getContentView(): Int

    /**
     * <p>启动时,用于初始化</p>
     */
    protected abstract fun initComponent()

    /**
     * <p>具体实现类view的初始化</p>
     */
    protected abstract fun initView()


    /**
     * 生命周期方法
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is set before setContentView so the layout is inflated for that orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//强制为竖屏
        // The layout must be set before ButterKnife.bind and generateBaseTitleView, which both
        // look views up in it.
        setContentView(getContentView())
        mUbinder = ButterKnife.bind(this)
        generateBaseTitleView()
        activity = this
        mHandler = MyStaticHandler(this)
        mDisposables = CompositeDisposable()
        // Subclasses assign mPresenter here; if it is still null, the presenter's onCreate on the
        // next line is skipped.
        initComponent()
        mPresenter?.onCreate()
        initView()
        // An app status of -1 sends the user to the splash screen; this activity is not finished
        // by it.
        when(AppUtils.getInstance().appStatus){
            -1->  restartApp()
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        // Runs on every resume, so the app-wide current activity follows whichever screen was
        // resumed last.
        App.getInstance().setActivity(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onClick(v: View) {
        // Only the right text and right image button are routed here by generateBaseTitleView;
        // onClickView runs afterwards for every click, matched or not.
        when (v.id) {
            R.id.tv_right_base_title -> onRightTextClick()
            R.id.base_title_right_imageButton -> onRightImageClick()
        }
        onClickView(v)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        var handler = false
        // The back key is always consumed; any other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onKeyBack()
            handler = true
        }
        return handler
    }

    protected open fun onKeyBack() {
        finish()
    }

    protected open fun onClickView(v: View) {

    }

    /**
     * 子类根据需求实现，此方法
     *
     * @param msg
     */
    protected open fun receiveMessage(msg: Message) {

    }

    /**
     * mHandler is cleared so later post/postDelayed calls do nothing; messages already queued
     * are removed first.
     */
    override fun onDestroy() {
        activity = null

        // The presenter is told first, while views are still bound, so its teardown can still
        // reach them.
        mPresenter?.onDestroy()
        mUbinder?.unbind()
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        mDisposables?.dispose()
        mDisposables = null
        // Closes a dialog passed in through setBleDfuProgressDialog so it does not outlive the
        // window.
        bleDfuProgressDialog?.disMiss()
        super.onDestroy()
    }

    override fun onContentChanged() {
        super.onContentChanged()
    }

    fun generateBaseTitleView() {
        // Every layout given by getContentView must contain these title ids; the casts below throw
        // if a lookup returns null.
        titleTextView = findViewById(R.id.rlayout_top_base_title)
        titleCenterTextView = findViewById<View>(R.id.tv_center_base_title) as TextView
        titleLeftImageButton = findViewById<View>(R.id.ibtn_left_base_title) as ImageButton
        titleRightImageButton = findViewById<View>(R.id.base_title_right_imageButton) as ImageButton
        titleRightImageButton!!.setOnClickListener(this)
        // The left image button and left text go to their own hooks, which default to onKeyBack.
        titleLeftImageButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@BaseActivity.onClickLeftButton()
            }
        })
        titleRightImageButton = findViewById<View>(R.id.base_title_right_imageButton) as ImageButton
        titleRightImageButton!!.setOnClickListener(this)
        titleLeftTextView = findViewById<View>(R.id.base_title_left_textView) as TextView
        titleLeftTextView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@BaseActivity.onClickLeftTextView()
            }
        })
        titleRightTextView = findViewById<View>(R.id.tv_right_base_title) as TextView
        titleRightTextView!!.setOnClickListener(this)
        centerImageView = findViewById<View>(R.id.base_title_center_imageView) as ImageView

        titleLeftImageButtonTextView = findViewById<View>(R.id.base_title_left_bg_text) as TextView

        titleLeftRelativeLayout = findViewById<View>(R.id.base_title_left_linearLayout) as RelativeLayout
        titleLeftlinearLayoutImage = findViewById<View>(R.id.base_title_left_linearLayout_ig) as ImageView
        titleLeftlinearLayoutTextView = findViewById<View>(R.id.base_title_left_linearLayout_txt) as TextView
        tabUnreadMessage = findViewById<View>(R.id.tv_tab_unread_message) as TextView
    }

    protected open fun onRightTextClick() {}

    protected open fun onRightImageClick() {}

    protected fun onClickLeftButton() {
        onKeyBack()
    }

    protected open fun onClickLeftTextView() {

        onKeyBack()
    }

    /**
     * The wrapper is posted with r as its token, so removeCallbacks(r) can later find it through
     * removeCallbacksAndMessages(r).
     */
    fun post(r: Runnable) {
        mHandler?.postAtTime(object : Runnable {
            override fun run() {
                // Skips the work once the activity is finishing; after onDestroy nothing is queued
                // at all, because mHandler is null.
                if (!this@BaseActivity.isFinishing) {
                    r.run()
                }
            }
        }, r, SystemClock.uptimeMillis())
    }

    /**
     * Example: delayMillis 500 at uptime 10000 schedules the wrapper for uptime 10500.
     */
    fun postDelayed(r: Runnable, delayMillis: Long) {
        mHandler?.postAtTime(object : Runnable {
            override fun run() {
                if (!this@BaseActivity.isFinishing) {
                    r.run()
                }
            }
        }, r, SystemClock.uptimeMillis() + delayMillis)
    }

    fun removeCallbacks(r: Runnable) {
        // The first call only matches r when it was posted directly to mHandler; the second
        // removes wrappers from post and postDelayed, whose token is r.
        mHandler?.removeCallbacks(r)
        mHandler?.removeCallbacksAndMessages(r)
    }

    fun setTitle(title: String) {
        titleCenterTextView?.text = title
    }

    override fun setTitle(resId: Int) {
        titleCenterTextView?.text = getString(resId)
    }

    fun setTitleLeftImgBtnRes(resId: Int) {
        titleLeftImageButton?.setImageResource(resId)
        titleLeftImageButton?.visibility = View.VISIBLE
    }

    fun setTitleLeftImgBtnText(text: String) {
        titleLeftImageButtonTextView?.text = text
    }

    fun setTitleLeftImgBtnRes(drawable: Drawable) {
        titleLeftImageButton?.visibility = View.VISIBLE
        titleLeftImageButton?.setImageDrawable(drawable)
    }

    fun setTitleLeftTextView(resId: Int) {
        titleLeftTextView?.visibility = View.VISIBLE
        titleLeftTextView?.text = getString(resId)
    }

    fun setTitleLeftTextView(text: String) {
        titleLeftTextView?.visibility = View.VISIBLE
        titleLeftTextView?.text = text
    }

    fun setTitleRightImgBtnRes(resId: Int) {
        titleRightImageButton?.setImageResource(resId)
        titleRightImageButton?.visibility = View.VISIBLE
    }

    fun setTitleRightImgBtnRes(drawable: Drawable) {
        titleRightImageButton?.setImageDrawable(drawable)
        titleRightImageButton?.visibility = View.VISIBLE
    }

    fun setTitleRightTextView(resId: Int) {
        titleRightTextView?.visibility = View.VISIBLE
        titleRightTextView?.text = getString(resId)
    }

    fun setTitleRightTextView(text: String) {
        titleRightTextView?.visibility = View.VISIBLE
        titleRightTextView?.text = text
    }


    /**
     * No-arg Handler binds to the looper of the creating thread, here the thread running onCreate.
     */
    class MyStaticHandler(activity: BaseActivity<*>) : Handler() {
        /**
         * A weak reference keeps queued messages from holding a destroyed activity in memory.
         */
        internal var reference: WeakReference<BaseActivity<*>>

        init {
            this.reference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            val baseActivity = reference.get()
            // Messages that arrive after the activity has been collected are dropped silently.
            if (baseActivity != null) {
                baseActivity.receiveMessage(msg)
            }
        }
    }

    /*
    按下时，若当前获得焦点的View是EditText且触摸点不在其范围内，则隐藏输入法。
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v!!.windowToken, 0)
            }
            // Down events still go through the normal activity dispatch once the keyboard check is
            // done.
            return super.dispatchTouchEvent(ev)
        }

        // Other events go straight to the window, and fall back to onTouchEvent when no view
        // handles them.
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    /**
     * Open so subclasses can change when a tap dismisses the keyboard.
     */
    open fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取v在窗口内的位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            //当触摸点不在EditText范围内，才消失
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, @NonNull permissions: Array<String>, @NonNull grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Some permissions have been granted
        Log.i("EasyPermissions", "获取成功的权限$perms")
    }


    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Example: [CAMERA, RECORD_AUDIO] becomes "CAMERA\nRECORD_AUDIO\n", then loses its
        // trailing newline.
        val permissions = StringBuffer()
        for (permission in perms) {
            permissions.append(permission).append("\n")
        }

        // 去掉末尾的换行符
        permissions.replace(permissions.length - 1, permissions.length, "")

        //是否勾选了不在询问
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Toast.makeText(this, "已拒绝权限${permissions}并不再询问", Toast.LENGTH_SHORT).show()
            //显示对话框
            AppSettingsDialog.Builder(this)
                    .setRationale("此功能需要${permissions}权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("好")
                    .setNegativeButton("不行")
                    .build()
                    .show()
        }

    }

    private fun restartApp() {
        val intent = Intent(activity, KtSplashActivity::class.java)
        // Tells the splash screen, through the extra "start_launch_action", that the launch came
        // from this restart.
        intent.putExtra("start_launch_action", -1)
        startActivity(intent)
    }


    protected fun <T : ViewGroup> setAllowFullScreenBaseView(view: T) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val parent = view.parent
            // A view whose parent is not a ViewGroup is left untouched, and this early return also
            // skips the transparent background below.
            if (parent as? ViewGroup == null) {
                return
            }
            val window = window
            val decorView = window.decorView
            // Lets content draw under a transparent status bar; the view is then pushed down by
            // the status bar height to stay visible.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            val layoutParams = window.attributes
            layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window.statusBarColor = Color.TRANSPARENT
            window.attributes = layoutParams

            val params = view.layoutParams
            val marginParams: ViewGroup.MarginLayoutParams = if (params is ViewGroup.MarginLayoutParams) {
                params
            } else {
                // Non-margin params are wrapped so a top margin can be set; the other three
                // margins are always reset to 0.
                ViewGroup.MarginLayoutParams(params)
            }
            marginParams.setMargins(0, UIutils.getStatusBarHeight(this), 0, 0)
            view.layoutParams = marginParams
        }
        view.setBackgroundColor(this.resources.getColor(R.color.transparent))
    }

    /**
     * Extension for subclasses: the block builds the transaction, and commitAllowingStateLoss lets
     * it commit even after state is saved, at the cost of possibly losing it.
     */
    fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
        beginTransaction().func().commitAllowingStateLoss()
    }

    fun setBleDfuProgressDialog(dialog: BleDfuProgressDialog?) {
        bleDfuProgressDialog = dialog
    }

}
