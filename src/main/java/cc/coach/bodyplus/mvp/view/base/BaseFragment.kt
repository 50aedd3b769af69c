/*
 * Base fragment that inflates getContentView, then in onViewCreated binds ButterKnife views,
 * creates a weakly-held handler and a disposable container, and calls initComponent, the
 * presenter's onCreate and initView in that order. mPresenter must be set by initComponent for its
 * onCreate to run, since that call comes right after it. onDestroyView releases the presenter,
 * bindings, queued messages and subscriptions, so these members are null between views. Permission
 * results go through EasyPermissions to the granted and denied callbacks, and a permanent denial
 * leads to an app-settings prompt.
 */
package cc.coach.bodyplus.mvp.view.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import butterknife.ButterKnife
import butterknife.Unbinder
import cc.coach.bodyplus.mvp.presenter.base.PresenterLife
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * 所有的Fragment继承这个类
 */
abstract class BaseFragment<P : PresenterLife> : Fragment(), EasyPermissions.PermissionCallbacks {
    /**
     * Null unless a subclass sets it; nulled in onDestroyView, so it must be set again each time
     * the view is recreated.
     */
    protected var mPresenter: P? = null
    protected var mUnbinder: Unbinder? = null
    protected var activityContext: Context? = null
    /**
     * Null before onViewCreated and after onDestroyView, so post, postDelayed and removeCallbacks
     * then do nothing.
     */
    protected var mHandler: MyStaticHandler? = null
    protected var mDisposables: CompositeDisposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getContentView(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mUnbinder = ButterKnife.bind(this, view)
        mHandler = MyStaticHandler(this)
        mDisposables = CompositeDisposable()
        //初始化组件
        initComponent()
        //初始化Presenter
        mPresenter?.onCreate()
        //初始化View
        initView(view)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        activityContext = context
    }

    /**
     * 资源回收
     */
    override fun onDestroyView() {
        // view 回收
        mPresenter?.onDestroy()
        mPresenter = null
        mUnbinder?.unbind()
        // Passing null drops every queued message and runnable, so nothing posted runs after the
        // view is gone.
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        // Disposes all added subscriptions; a fresh container is made on the next onViewCreated.
        mDisposables?.clear()
        mDisposables = null
        super.onDestroyView()
    }

    /**
     * 主线程Handler的回调
     */
    protected open fun receiveMessage(msg: Message) {

    }

    /**
     * Runs the runnable on the thread that built the handler, the main thread, since onViewCreated
     * runs there.
     */
    fun post(r: Runnable) {
        mHandler?.post(r)
    }

    fun postDelayed(r: Runnable, delayMillis: Long) {
        mHandler?.postDelayed(r, delayMillis)
    }

    fun removeCallbacks(r: Runnable) {
        mHandler?.removeCallbacks(r)
    }

    /**
     * 弱引用持有Fragment的Handler
     */
    class MyStaticHandler(fragment: BaseFragment<*>) : Handler() {

        internal var reference: WeakReference<BaseFragment<*>> = WeakReference(fragment)

        /**
         * If the fragment has already been collected, the message is dropped.
         */
        override fun handleMessage(msg: Message) {
            val fragment = reference.get()
            fragment?.receiveMessage(msg)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions checks the results and calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        Log.i("EasyPermissions", "获取成功的权限$permissions")
    }

    /**
     * 权限获取成功后的方法
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Log.i("EasyPermissions", "获取成功的权限$perms")
    }

    /**
     * 权限拒绝后的方法
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Joins names with newlines, e.g. [A, B] gives "A\nB\n", then the trailing newline is cut
        // to "A\nB"; an empty list skips the cut.
        val stringBuffer = StringBuffer()
        for (str in perms) {
            stringBuffer.append(str)
            stringBuffer.append("\n")
        }
        if (stringBuffer.isNotEmpty()) {
            stringBuffer.replace(stringBuffer.length - 1, stringBuffer.length, "")
        }
        //用户选中了拒绝并且不再提示按钮，或者系统设定禁止权限，此时需要开启设置打开应用设置界面
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Reached only on permanent denial; an ordinary denial shows nothing. The dialog
            // offers to open the app's system settings.
            Toast.makeText(activity, "已拒绝权限" + stringBuffer + "并不再询问", Toast.LENGTH_SHORT).show()
            //跳转到系统设置权限页面
            AppSettingsDialog.Builder(this)
                    .setRationale("此功能需要" + stringBuffer + "权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("好")
                    .setNegativeButton("不行")
                    .build()
                    .show()
        }
    }

    /**
     * 获得布局文件的id
     */
    protected abstract fun getContentView(): Int

    /**
     * 初始化组件
     */
    protected abstract fun initComponent()

    /**
     * 初始化View
     */
    protected abstract fun initView(view: View)

    /**
     * The fragment's root view; throws while it has none.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")
}
