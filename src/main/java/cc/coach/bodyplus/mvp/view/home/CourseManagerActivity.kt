/*
 * Shows one CourseFragment inside the content container and lets the back key unwind that
 * fragment's back stack before the activity handles it. initView reuses a fragment already
 * registered under COURSE_FG_TAG, for example after the activity is recreated, and only adds a new
 * one when none exists.
 */
package cc.coach.bodyplus.mvp.view.home

import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.widget.RelativeLayout

import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.presenter.base.PresenterLife
import cc.coach.bodyplus.mvp.view.base.BaseActivity
import cc.coach.bodyplus.utils.ScreenUtils

/**
 * 课程列表界面
 */
class CourseManagerActivity : BaseActivity<PresenterLife>() {
    /**
     * Tag built from the fragment's simple class name, so lookups find the same instance across
     * recreation instead of stacking duplicates.
     */
    private val COURSE_FG_TAG: String = CourseFragment::class.java.simpleName
    override fun getContentView(): Int {
        return R.layout.activity_course2
    }


    override fun initComponent() {

    }

    override fun initView() {
        ScreenUtils.setAllowFullScreen(findViewById(R.id.base_title_view) as RelativeLayout, this)

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        var courseFragment: Fragment? = fragmentManager.findFragmentByTag(COURSE_FG_TAG)

        // A null lookup means first creation, so the fragment is added under the tag; otherwise
        // the existing one is only shown.
        when {
            courseFragment == null -> {
                courseFragment = CourseFragment()
                fragmentTransaction.add(R.id.content, courseFragment, COURSE_FG_TAG)
            }
            else -> fragmentTransaction.show(courseFragment)
        }
        // Commits even if the activity state was already saved; the transaction may then be lost
        // on restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While entries remain, back pops one and returns false without calling super, so the
            // activity is not closed.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
