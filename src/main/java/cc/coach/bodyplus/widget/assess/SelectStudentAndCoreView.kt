/*
 * Shows the currently selected student and/or the selected BLE core device, both read from the
 * shared CacheRef cache, and lets the user pick a student, bind or unbind a device, and rename a
 * connected device. The host calls onCreate with a display type, then onResume to register as a
 * BLE connection listener, redraw and request a power reading, and onDestroy to unregister. BLE
 * callbacks update the isConnect flag and the name and power labels, and the power callback is
 * what marks the device connected. Each redraw reports readiness to an optional StateListener.
 */
package cc.coach.bodyplus.widget.assess

import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import cc.bodyplus.sdk.ble.manger.BleConnectionInterface
import cc.bodyplus.sdk.ble.manger.BleConnectionManger
import cc.bodyplus.sdk.ble.utils.DeviceInfo
import cc.bodyplus.sdk.ble.utils.MyBleDevice
import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.student.StudentListType
import cc.coach.bodyplus.mvp.presenter.base.PresenterLife
import cc.coach.bodyplus.mvp.view.base.BaseActivity
import cc.coach.bodyplus.mvp.view.student.activity.StudentListActivity
import cc.coach.bodyplus.mvp.view.subject.activity.BindDeviceActivity
import cc.coach.bodyplus.utils.CacheRef
import cc.coach.bodyplus.widget.dialog.ModifyCoreNameDialog
import cc.coach.bodyplus.widget.dialog.ToastUtil

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.assess_select_student_core.view.*

class SelectStudentAndCoreView : LinearLayout, View.OnClickListener, BleConnectionInterface {
    // Context captured at construction; it is later cast to Activity or BaseActivity when starting
    // screens and dialogs.
    private val mContext: Context = context
    private var mListener: StateListener? = null
    // Decides which sections initView shows; it holds one of the companion TYPE_ values.
    // Constructors set it to TYPE_ALL and onCreate replaces it.
    private var showType = TYPE_ALL
    // True only from a power-level callback until a disconnect callback or an unbind; it gates the
    // rename dialog.
    private var isConnect = false
    // Name last submitted through the rename dialog, kept so reReNameSucceed can apply it once the
    // device confirms.
    private var contentName: String? = null

    // Every constructor inflates the same layout into this view before wiring clicks, because the
    // synthetic child references used in initClick resolve against the inflated children.
    constructor(context: Context) : super(context) {
        showType = TYPE_ALL
        LayoutInflater.from(getContext()).inflate(R.layout.assess_select_student_core, this)
        initClick()
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        showType = TYPE_ALL
        LayoutInflater.from(getContext()).inflate(R.layout.assess_select_student_core, this)
        initClick()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        showType = TYPE_ALL
        LayoutInflater.from(getContext()).inflate(R.layout.assess_select_student_core, this)
        initClick()
    }

    // Routes the five action labels to onClick, which dispatches by view identity.
    private fun initClick() {
        tv_no_core.setOnClickListener(this)
        tv_change_core.setOnClickListener(this)
        tv_no_student.setOnClickListener(this)
        tv_change_student.setOnClickListener(this)
        tv_core_rename.setOnClickListener(this)
    }

    fun setStateListener(listener: StateListener) {
        this.mListener = listener
    }

    /**是否已经连接了设备*/
    fun getConnectStatus(): Boolean {
        return isConnect
    }

    // showStudent and showCore set the change labels back to VISIBLE on every redraw, so this must
    // run after onResume's initView for the lock to hold.
    fun lockView() {
        tv_change_core.visibility = View.GONE
        tv_change_student.visibility = View.GONE
        tv_core_rename.visibility = View.GONE
    }

    // Only stores the type; it takes effect at the next initView, from onResume or an unbind.
    fun onCreate(type: Int = TYPE_ALL) {
        this.showType = type
    }

    // The listener is added before fetchPowerLevel so that the resulting blePowerLevel callback
    // can reach this view.
    fun onResume() {
        BleConnectionManger.getInstance().addConnectionListener(this, false)
        initView()
        BleConnectionManger.getInstance().fetchPowerLevel()
    }

    fun onDestroy() {
        BleConnectionManger.getInstance().removeConnectionListener(this)
    }

    // Redraws per showType, then reports readiness. With TYPE_ALL, ready needs both a cached
    // student and a cached device, so a student with no device gives false. The single-section
    // types check only their own entry, and any other type value changes nothing and reports
    // nothing.
    private fun initView() {
        if (showType == TYPE_ALL) {
            view_divider.visibility = View.VISIBLE
            showStudent()
            showCore()
            if (null != mListener) {
                val b = CacheRef.getInstance().getSelectStudentModel() != null && CacheRef.getInstance().getSelectDeviceInfo() != null
                mListener!!.onStateChange(b)
            }
        } else if (showType == TYPE_STUDENT) {
            view_divider.visibility = View.GONE
            rl_core_layout.visibility = View.GONE
            showStudent()
            if (null != mListener) {
                mListener!!.onStateChange(CacheRef.getInstance().getSelectStudentModel() != null)
            }
        } else if (showType == TYPE_CORE) {
            view_divider.visibility = View.GONE
            rl_student_layout.visibility = View.GONE
            showCore()
            if (null != mListener) {
                mListener!!.onStateChange(CacheRef.getInstance().getSelectDeviceInfo() != null)
            }
        }
    }

    private fun showStudent() {
        val studentModel = CacheRef.getInstance().getSelectStudentModel()
        if (studentModel != null) {
            ll_student_info.visibility = View.VISIBLE
            tv_no_student.visibility = View.GONE
            // Glide shows the default head placeholder while the avatar loads, and dontAnimate
            // skips the transition.
            Glide.with(mContext).load(studentModel.avatarUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.ic_default_small_user_head)
                    .into(iv_user_head)
            // Prefers the remark name and falls back to the nickname when the remark is null or
            // empty.
            if (TextUtils.isEmpty(studentModel.getRemarkName()))
                tv_stu_name.text = studentModel.nickname
            else
                tv_stu_name.text = studentModel.getRemarkName()
            tv_change_student.visibility = View.VISIBLE
        } else {
            tv_no_student.visibility = View.VISIBLE
            tv_change_student.visibility = View.GONE
            ll_student_info.visibility = View.GONE
        }
    }

    // Section visibility follows only whether a device is cached, not whether it is connected; the
    // connection state appears through the power label set by the BLE callbacks.
    private fun showCore() {
        val deviceInfo = CacheRef.getInstance().getSelectDeviceInfo()
        if (deviceInfo != null) {
            tv_no_core.visibility = View.GONE
            tv_change_core.visibility = View.VISIBLE
            ll_core_info.visibility = View.VISIBLE
            tv_core_name.text = String.format(mContext.getString(R.string.assess_select_stu_name), deviceInfo.bleName)
            tv_sn.text = String.format(mContext.getString(R.string.assess_select_core_sn), deviceInfo.sn)
        } else {
            tv_no_core.visibility = View.VISIBLE
            tv_change_core.visibility = View.GONE
            ll_core_info.visibility = View.GONE
        }
    }

    // Both student labels open the same picker. The "no core" label starts binding, while the
    // "change core" label only unbinds, after which the "no core" label reappears for a new bind.
    override fun onClick(v: View) {
        if (v == tv_no_core) {
            connectDevice()
        } else if (v == tv_change_core) {
            disconnectDevice()
        } else if (v == tv_no_student) {
            selectStudent()
        } else if (v == tv_change_student) {
            selectStudent()
        } else if (v == tv_core_rename) {
            // Renaming needs a cached device here, and showRenameDialog additionally needs a live
            // connection.
            val deviceInfo = CacheRef.getInstance().getSelectDeviceInfo()
            if (deviceInfo != null) {
                val coreName = deviceInfo.bleName
                showRenameDialog(coreName)
            }
        }
    }

    // Clears the flag and the cached device before disconnecting, then redraws so the empty-core
    // state shows and the listener receives not-ready.
    private fun disconnectDevice() {
        isConnect = false
        CacheRef.getInstance().setSelectDeviceInfo(null)
        BleConnectionManger.getInstance().disconnect()
        initView()
    }

    // Opens the binding screen only when Bluetooth is already on; otherwise hasBluetoothOpened
    // starts enabling it and the user must tap again.
    private fun connectDevice() {
        if (hasBluetoothOpened(mContext))
            mContext.startActivity(Intent(mContext, BindDeviceActivity::class.java))
    }

    private fun selectStudent() {
        try {
            // The picker is started for a result with request code 20, so the hosting BaseActivity
            // receives the choice; any exception, including a failed cast, is printed and dropped.
            val act = mContext as BaseActivity<PresenterLife>
            StudentListActivity.startStudentListActivityForResult(act, StudentListType.SHOW_RESERVE_COURSE, 20)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**设备重命名的提示对话框*/
    private fun showRenameDialog(name: String) {
        // Returns silently while disconnected, so the rename command is only sent over an active
        // link.
        if (!isConnect)
            return
        val dialog = ModifyCoreNameDialog(mContext as Activity)
        dialog.setContent(name)
        dialog.setTitleTxt(mContext.getString(R.string.ble_core_rename))
        dialog.setDialogClickListener(object : ModifyCoreNameDialog.OnInputDialogClickListener {
            override fun onCancelBtnClick() {

            }

            override fun onConfirmBtnClick(content: String?) {
                // Trimming drops every character up to the space code, so blank or whitespace-only
                // input shows a toast and sends nothing.
                if (content == null || content.trim { it <= ' ' }.isEmpty()) {
                    ToastUtil.show("请输入正确名称")
                } else {
                    // Stored before sending so that the success callback can display the new name.
                    contentName = content
                    BleConnectionManger.getInstance().changeBleName(content)
                }
            }
        })
        dialog.show()
    }

    override fun bleDataCallBack(dataType: Int, value: Int) {

    }

    override fun reDeviceList(list: ArrayList<MyBleDevice>) {

    }

    override fun reOfflineStatus(b: Boolean) {

    }

    override fun bleCoreModule(state: Byte) {

    }

    // Writes the pending name into the cached DeviceInfo so later redraws show it, and also
    // updates the label directly.
    override fun reReNameSucceed() {
        ToastUtil.show("设备名称已修改！")
        val deviceInfo = CacheRef.getInstance().getSelectDeviceInfo()
        if (deviceInfo != null)
            deviceInfo.bleName = contentName
        tv_core_name.text = String.format(mContext.getString(R.string.assess_select_stu_name), contentName)
    }

    override fun reBleStateOn() {

    }

    override fun bleHeartDataError() {

    }

    override fun bleReConnectDevice(deviceInfo: DeviceInfo?) {

    }

    // A power report is taken as proof of connection. For example, a value of 85 is rendered as
    // "85%" inside the power format string.
    override fun blePowerLevel(value: Byte) {
        isConnect = true
        tv_power.text = String.format(mContext.getString(R.string.assess_select_core_power), value.toString() + "%")
        tv_core_name.text = String.format(mContext.getString(R.string.assess_select_stu_name),
                CacheRef.getInstance().getSelectDeviceInfo()?.bleName)
    }

    // Marks the device disconnected, replaces the power text with a disconnect message and
    // switches to the disconnected name format; the cached device stays selected.
    override fun bleDeviceDisconnect(reason: Int) {
        isConnect = false
        tv_power.text = mContext.getString(R.string.subject_disconnect)
        tv_core_name.text = String.format(mContext.getString(R.string.assess_select_stu_name_dis),
                CacheRef.getInstance().getSelectDeviceInfo()?.bleName)
    }

    override fun reRssi(rssi: Int, rssiLevel: Int) {

    }

    // Receives true when every section required by showType has a cached selection.
    interface StateListener {
        fun onStateChange(ready: Boolean)
    }

    companion object {
        /**
         * Section choices for onCreate: both sections, student only, or core only.
         */
        val TYPE_ALL = 0
        val TYPE_STUDENT = 1
        val TYPE_CORE = 2

        /** Returns whether Bluetooth is on; if not, asks the adapter to enable it and returns false. */
        fun hasBluetoothOpened(context: Context): Boolean {
            val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
            val blueToothAdapter = bluetoothManager!!.adapter
            // BluetoothAdapter.enable only starts turning the radio on, so false is returned and
            // the caller skips this attempt after a toast.
            if (!blueToothAdapter.isEnabled) {
                ToastUtil.showToast(context.getString(R.string.subject_will_finish))
                blueToothAdapter.enable()
                return false
            }
            return true
        }
    }
}
