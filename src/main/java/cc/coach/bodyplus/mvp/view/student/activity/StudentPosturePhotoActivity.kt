/*
 * Shows one student posture photo full screen and lets the coach delete it. The photo URL and
 * posture id come from the "img" and "postureId" intent extras. The photo loads into image_photo
 * 100 ms after initView runs, under the shared-element name "IMAGE1". Closing the screen runs
 * onKeyBack. Deleting asks for confirmation, then asks the presenter to delete the photo. When the
 * presenter calls showDeletePosture, the activity broadcasts "student_posture_delete" with the id
 * and finishes 300 ms later.
 */
package cc.coach.bodyplus.mvp.view.student.activity

import android.content.Intent
import android.os.Build
import android.support.v4.view.ViewCompat
import cc.coach.bodyplus.App
import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.student.FmsResultListBean
import cc.coach.bodyplus.mvp.module.student.StudentBodyFunctionBean
import cc.coach.bodyplus.mvp.module.student.StudentBodyPostureBean
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentBodyFunctionPresenterImpl
import cc.coach.bodyplus.mvp.view.base.StudentBaseActivity
import cc.coach.bodyplus.mvp.view.student.view.StudentBodyFunctionView
import cc.coach.bodyplus.utils.UiUtils
import cc.coach.bodyplus.widget.dialog.OrderDialog
import com.bumptech.glide.Glide
import javax.inject.Inject
import kotlinx.android.synthetic.main.act_student_posture_photo.*

class StudentPosturePhotoActivity : StudentBaseActivity(), StudentBodyFunctionView {

    // This is set by mComponent?.inject in initInject and then read in createPresenter. Because it
    // is lateinit, reading it before injection has run throws.
    @Inject
    lateinit var studentDetailPresenter: StudentBodyFunctionPresenterImpl

    // This is null when the launching intent carries no "postureId" extra. In that case
    // showDeleteDialog and removeImg do nothing.
    private var postureId: String? = null

    override fun getContentView() = R.layout.act_student_posture_photo

    override fun initInject() {
        mComponent?.inject(this)
    }

    override fun createPresenter() {
        mPresenter = studentDetailPresenter
        studentDetailPresenter.onBindView(this)
    }

    override fun initView() {
        titleTextView?.let { setAllowFullScreenBaseView(it) }
        val img = intent.getStringExtra("img")
        postureId = intent.getStringExtra("postureId")
        initTransition()
        // The Glide load is posted to image_photo's message queue to run 100 ms later, not run
        // inline.
        image_photo.postDelayed({
            initPhoto(img)
        }, 100)
        imageButton_close.setOnClickListener {
            onKeyBack()
        }
        // Tapping anywhere on the photo closes the screen, the same as the close button.
        image_photo.setOnViewTapListener { _, _, _ ->
            onKeyBack()
        }
        imageButton_delete.setOnClickListener {
            showDeleteDialog()
        }
    }

    private fun initTransition() {
        // Transition names and postponed enter transitions need API 21, so older devices skip this
        // step.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                // The transition name is set between postponing and restarting, so the enter
                // transition can match image_photo by "IMAGE1".
                postponeEnterTransition()
                ViewCompat.setTransitionName(image_photo, "IMAGE1")
                startPostponedEnterTransition()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initPhoto(img: String) {
        // The image is resized to the screen size in App.PHONE_WIDTH by App.PHONE_HEIGHT and
        // center-cropped. If loading fails, ic_test_posture is shown.
        Glide.with(UiUtils.getContext())//指定Context
                .load(img) //指定图片的URL
                .override(App.PHONE_WIDTH, App.PHONE_HEIGHT)
                .centerCrop()
                .error(R.drawable.ic_test_posture)
                .into(image_photo)//指定ImageView
    }

    private fun showDeleteDialog() {
        // Without a posture id there is nothing to delete, so no dialog is shown.
        if (postureId != null) {
            val dialog = OrderDialog(this)
            dialog.setTitleTxt("确定删除此体态图？")
            dialog.setDialogClickListener(object : OrderDialog.OnInputDialogClickListener {
                // Only confirming starts the deletion; cancelling leaves the photo in place.
                override fun onConfirmBtnClick() {
                    removeImg()
                }

                override fun onCancelBtnClick() {
                }
            })
            dialog.show()
        }
    }

    private fun removeImg() {
        postureId?.let {
            // The request carries a single parameter, "postureId". The presenter reports back
            // through showDeletePosture.
            val params = HashMap<String, String>()
            params["postureId"] = it
            studentDetailPresenter.deletePosture(params)
        }
    }

    private fun sendDeleteBroadcast() {
        postureId?.let {
            // Receivers must listen for this exact action string, and they read the deleted id
            // from the "postureId" extra.
            val intent = Intent("student_posture_delete")
            intent.putExtra("postureId", it)
            sendBroadcast(intent)
        }
    }

    override fun onKeyBack() {
        // On API 21 and later, onBackPressed finishes after the transition, so the shared-element
        // exit animation can play.
        if (Build.VERSION.SDK_INT >= 21) {
            super.onBackPressed()
        } else {
            super.onKeyBack()
        }
    }

    /**
     * 删除体态图的回调方法
     */
    override fun showDeletePosture() {
        // The broadcast goes out before the screen closes, so listeners learn the id while the 300
        // ms delay runs.
        sendDeleteBroadcast()
        postDelayed({
            finish()
        }, 300)
    }

    override fun showStudentBodyPostureList(studentPosturebean: MutableList<StudentBodyPostureBean>?) {
    }

    override fun showStudentBodyFunction(studentBodyFunctionBean: StudentBodyFunctionBean?) {
    }

    override fun showStudentFmsList(fmsResultList: MutableList<FmsResultListBean>?) {
    }

    override fun showProgress(pullToRefresh: Boolean) {
    }

    override fun hideProgress() {
    }

    override fun showErrorMsg(errorMsg: String) {
    }

    override fun loadData(pullToRefresh: Boolean) {
    }
}
