/*
 * Shows the appliance tags as a list with sticky group headers and a letter sidebar, lets the user
 * pick one, and returns the pick to the calling screen. initView reads the previously chosen name
 * from the intent, sets up the confirm button and asks the presenter for tags. The presenter
 * answers through toActionApliance, which groups the tags, marks the entry matching the incoming
 * name and only then builds the RecyclerView and its adapter. Because the adapter exists only
 * after data arrives, confirming earlier returns a result with no extra.
 */
package cc.coach.bodyplus.mvp.view.course.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.course.entity.ActionTagsBean
import cc.coach.bodyplus.mvp.module.course.entity.MuscleTagBean
import cc.coach.bodyplus.mvp.presenter.course.impl.ActionTagsPersenterImpl
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity
import cc.coach.bodyplus.mvp.view.course.view.ActionTagsView
import cc.coach.bodyplus.utils.FastClickUtil
import cc.coach.bodyplus.utils.LogUtil
import cc.coach.bodyplus.widget.studentListView.adapter.expand.StickyRecyclerHeadersDecoration
import cc.coach.bodyplus.widget.tagrecycleview.LetterTagAdapter
import cc.coach.bodyplus.widget.tagrecycleview.TagModelConversion
import kotlinx.android.synthetic.main.activity_personal_appliance_tag.*
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject

class PersonalApplianceTagActivity : MeBaseActivity(), ActionTagsView {
    private var mAllLists: List<ActionTagsBean> = arrayListOf()
    /**
     * Grouped buckets built from mAllLists by TagModelConversion. It stays null until the first
     * non-empty response arrives, and setApplianceListUi relies on it being set.
     */
    private var mAllMap: HashMap<Int, List<ActionTagsBean>>? = null
    /**
     * Name of the previously chosen appliance, used only to pre-mark a matching entry when the
     * list loads.
     */
    private var aplStr: String? = null

    private var adapter: LetterTagAdapter? = null
    private lateinit var headersDecor: StickyRecyclerHeadersDecoration

    @Inject
    internal lateinit var presenter: ActionTagsPersenterImpl

    override fun loadData(pullToRefresh: Boolean) {}
    override fun showProgress(pullToRefresh: Boolean) {}
    override fun hideProgress() {}
    override fun showErrorMsg(errorMsg: String) {}
    override fun toActionMuscle(data: java.util.ArrayList<MuscleTagBean>?) {}
    /**
     * A null or empty response is ignored, so whatever list is already on screen stays as it is.
     */
    override fun toActionApliance(data: ArrayList<ActionTagsBean>?) {
        if (null!=data&&data.size>0){
            mAllLists=data
            mAllMap = TagModelConversion.generateBPStudentForAdapter(mAllLists)

            //标记
            if (!aplStr.isNullOrEmpty()&&null!=mAllMap){
                // The break leaves only the inner loop, so the first exact (case-sensitive)
                // equipName match in each bucket is marked. A name present in two buckets is
                // therefore marked twice.
                for ((_, v) in mAllMap!!) {
                    for (bean in v) {
                        if (aplStr.equals(bean.equipName,false)){
                            bean.starTag="1"
                            break
                        }
                    }
                }
            }
            setApplianceListUi()
        }
    }
    override fun setPresenter() {
        mPresenter = presenter
        presenter.onBindView(this)

    }

    override fun getContentView(): Int {
        return R.layout.activity_personal_appliance_tag
    }

    override fun initView() {
        // The same key carries the result back in the confirm handler, so callers read and write
        // one extra name.
        aplStr=intent.getStringExtra("TAG_APPLICANCE")
        titleLeftImageButton?.visibility= View.VISIBLE
        titleCenterTextView?.setText(R.string.use_appliance)
        base_title_right_textView.visibility= View.VISIBLE
        base_title_right_textView.text=getString(R.string.confirm)
        base_title_right_textView.setOnClickListener {
            val mIntent = Intent()
            // If no data ever arrived, adapter is null and the result intent is sent with
            // RESULT_OK but without the extra.
            adapter?.let { it1 -> mIntent.putExtra("TAG_APPLICANCE", it1.getAppliance() as Serializable?) }
            this@PersonalApplianceTagActivity.setResult(RESULT_OK, mIntent)
            this@PersonalApplianceTagActivity.finish()
        }
        var param= HashMap<String,String>()
        param.put("","")
        presenter.getPersonTagsData(param)
    }

    private fun setApplianceListUi() {
        // Both non-null assertions hold only because the sole caller, toActionApliance, assigns
        // mAllMap just before calling this.
        adapter = LetterTagAdapter(activity!!, mAllLists, false,mAllMap!!)
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false)
        var itemAnimator = student_member.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        student_member.layoutManager = linearLayoutManager
        student_member.adapter = adapter
        headersDecor = StickyRecyclerHeadersDecoration(adapter)
        student_member.addItemDecoration(headersDecor)
        // Sticky headers are cached by the decoration, so any full data change must invalidate
        // them or stale headers stay drawn.
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })
        adapter?.setmItemClickListener(object : LetterTagAdapter.OnApplianceItemClickListener {
            override fun onItemClick(holder: LetterTagAdapter.ContactViewHolder, position: Int) {
                if (FastClickUtil.isFastClick()) {
                }
            }
        })

        student_member.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            // Each time the scroll state changes, the sidebar is synced to the first visible row.
            // The header for that row is then rebuilt and given the top background color.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val linearManager = layoutManager as LinearLayoutManager?
                    //获取最后一个可见view的位置
                    val lastItemPosition = linearManager!!.findLastVisibleItemPosition()
                    //获取第一个可见view的位置
                    val firstItemPosition = linearManager.findFirstVisibleItemPosition()
                    student_zsidebar.setSelectItem(firstItemPosition)
                    LogUtil.wshLog().i("第一个可见view的位置 ： " + firstItemPosition + " 最后一个可见view的位置 : " + lastItemPosition)

                    headersDecor.invalidateHeaders()
                    val view = headersDecor.getHeaderView(recyclerView, firstItemPosition)
                    view.setBackgroundColor(resources.getColor(R.color.bp_color_bg_top))
                }
            }
        })

        // Links the sidebar to the list so that choosing a letter can move the list.
        student_zsidebar.setupWithRecycler(student_member)
    }

    override fun initInject() {
        // Fills the @Inject presenter, which setPresenter then binds to this view.
        meComponent.inject(this)
    }

}
