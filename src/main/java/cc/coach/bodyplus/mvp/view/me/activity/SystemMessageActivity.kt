/*
 * Shows the message hub, with three rows that each open their own message screen and two red
 * badges fed by stored counters. onResume calls initView on every return to the screen, so the
 * badges and row captions follow the counters read from UserPrefHelperUtils each time. Clicks come
 * through onClickView, which the view binder registers for all three rows.
 */
package cc.coach.bodyplus.mvp.view.me.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.view.base.BaseView
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity
import cc.coach.bodyplus.spref.UserPrefHelperUtils
import cc.coach.bodyplus.widget.dialog.ToastUtil

import de.hdodenhof.circleimageview.CircleImageView

class SystemMessageActivity : MeBaseActivity(), BaseView {

    override fun getContentView(): Int {
        return R.layout.activity_system_message
    }

    override fun setPresenter() {
    }

    override fun initInject() {
        meComponent.inject(this)
    }

    @BindView(R.id.linear_student)
    lateinit var linear_student: LinearLayout
    @BindView(R.id.linear_system)
    lateinit var linear_system: LinearLayout
    @BindView(R.id.linear_comment)
    lateinit var linear_comment: LinearLayout


    @BindView(R.id.image_red)
    lateinit var image_red: CircleImageView
    @BindView(R.id.image_comment_red)
    lateinit var image_comment_red: CircleImageView


    @OnClick(R.id.linear_comment, R.id.linear_student, R.id.linear_system)
    override fun onClickView(v: View) {
        when (v.id) {
            R.id.linear_student -> {
                var intent = Intent()
                intent.setClass(this,MessageStudentActivity::class.java)
                startActivity(intent)
            }
            R.id.linear_comment -> {
                var intent = Intent()
                intent.setClass(this,MessageCommentActivity::class.java)
                startActivity(intent)
            }
            R.id.linear_system -> {
                var intents = Intent()
                intents.setClass(this,MessageSystemActivity::class.java)
                startActivity(intents)
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        // Runs before super.onResume, so the badges are refreshed each time the screen returns,
        // for example after leaving the student messages screen.
        initView()

        super.onResume()
    }

    override fun initView() {

        setTitle("消息")
        //设置左边的按钮
        if (titleLeftImageButton != null) {
            titleLeftImageButton!!.visibility = View.VISIBLE
        }

        // A count of 3 shows the red dot with the new-application caption; 0 or a negative count
        // hides it and shows the no-new-message caption.
        if (UserPrefHelperUtils.getInstance().studentAddNum > 0) {
            image_red.visibility = View.VISIBLE
            // This caption view is not bound, so it is looked up on every refresh; the cast throws
            // if the layout has no such TextView.
            val text_student_txt = findViewById<View>(R.id.text_student_txt) as TextView
            text_student_txt.setText("您有新的学员申请")
        } else {
            image_red.visibility = View.GONE

            val text_student_txt = findViewById<View>(R.id.text_student_txt) as TextView
            text_student_txt.setText("暂无新消息")
        }

        // Same rule for review messages: any value above zero shows the comment badge and its
        // caption.
        if (UserPrefHelperUtils.getInstance().reviewTrainMessage > 0) {
            image_comment_red.visibility = View.VISIBLE
            val text_comment_txt = findViewById<View>(R.id.text_comment_txt) as TextView
            text_comment_txt.setText("您有新的点评信息")
        } else {
            image_comment_red.visibility = View.GONE
            val text_comment_txt = findViewById<View>(R.id.text_comment_txt) as TextView
            text_comment_txt.setText("暂无新消息")
        }


    }


    override fun showProgress(pullToRefresh: Boolean) {

    }

    override fun hideProgress() {
    }

    override fun showErrorMsg(errorMsg: String) {
        ToastUtil.show(errorMsg)
    }

    override fun loadData(pullToRefresh: Boolean) {

    }

}
