/*
 * Shows two video entries, the club's videos and the collection, each with a count read from
 * UserPrefHelperUtils. Each entry opens an activity when tapped. The collection entry opens
 * ClubVideoActivity with the collection extra set to true.
 */
package cc.coach.bodyplus.mvp.view.course.fragment

import android.content.Intent
import android.view.View

import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.view.base.CourseBaseFragment
import cc.coach.bodyplus.mvp.view.course.activity.ClubVideoActivity
import cc.coach.bodyplus.mvp.view.course.activity.ClubVideoDirListActivity
import cc.coach.bodyplus.spref.UserPrefHelperUtils
import kotlinx.android.synthetic.main.fragment_clubvideo.*

class ClubVideoFragment : CourseBaseFragment() {
    override fun getContentView(): Int = R.layout.fragment_clubvideo
    override fun initInject() {
        meComponent.inject(this)
    }

    // There is no presenter; all data here comes from stored preferences.
    override fun setPresenter() {

    }

    override fun initView(view: View) {
        // Read only once, when the view is built, unlike the collection count, which is read again
        // on every resume.
        var vediocount = UserPrefHelperUtils.getInstance().vediocount
        this.tv_course_num.setText(vediocount + "个视频")

        this.rl_club_video.setOnClickListener(View.OnClickListener {
            this.startActivity(Intent(activityContext, ClubVideoDirListActivity::class.java))
        })

        this.rl_collection.setOnClickListener(View.OnClickListener {
            val intent = Intent(activityContext, ClubVideoActivity::class.java)
            // The collection row and the club videos lead to different screens; this one reaches
            // ClubVideoActivity through this boolean extra.
            intent.putExtra("collection", true)
            this.startActivity(intent)
        })
    }

    override fun onResume() {
        // Re-read on every resume, so a count stored while another screen was in front appears on
        // return.
        var videocount = UserPrefHelperUtils.getInstance().videoCollectionCount

        this.tv_course_num2.setText(videocount.toString() + "个视频")
        super.onResume()
    }

}
