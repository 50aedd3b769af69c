/*
 * Lets the user pick up to three muscle tags, grouped by body part, and hands them back to the
 * caller. initView loads the tags already chosen from the "TAG_MUSCLE" extra and asks the injected
 * presenter for part and muscle data. The presenter answers through toActionMuscle, which builds
 * three tag layouts: the selected tags, the parts, and the muscles of the part last clicked.
 * Clicking a part swaps the muscle list and marks muscles already chosen. Clicking a muscle
 * toggles it in tagsList, and submit returns that list only when it is non-empty.
 */
package cc.coach.bodyplus.mvp.view.course.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.course.entity.ActionTagsBean
import cc.coach.bodyplus.mvp.module.course.entity.MuscleBean
import cc.coach.bodyplus.mvp.module.course.entity.MuscleTagBean
import cc.coach.bodyplus.mvp.module.course.entity.PartBean
import cc.coach.bodyplus.mvp.presenter.base.PresenterLife
import cc.coach.bodyplus.mvp.presenter.course.impl.ActionTagsPersenterImpl
import cc.coach.bodyplus.mvp.view.base.BaseView
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity
import cc.coach.bodyplus.mvp.view.course.adapter.TagsAllAdapter
import cc.coach.bodyplus.mvp.view.course.view.ActionTagsView
import cc.coach.bodyplus.widget.dialog.ToastUtil
import cc.coach.bodyplus.widget.flowlayout.FlowLayout
import cc.coach.bodyplus.widget.flowlayout.TagAdapter
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout

import kotlinx.android.synthetic.main.activity_personal_action_tags.*

import javax.inject.Inject

class PersonalAddMuscleActivity : MeBaseActivity(), ActionTagsView {

    @Inject
    internal lateinit var presenter: ActionTagsPersenterImpl
    private lateinit var mTagsAdapter: TagsAdapter<MuscleTagBean>
    private lateinit var mTagsAllAdapter: TagsAllAdapter<MuscleTagBean>
    /**
     * Current selection and the result sent back on submit; the muscle click handler stops adding
     * once it holds three entries.
     */
    private val tagsList = ArrayList<MuscleTagBean>()
    /**
     * Replaced by the presenter's data; the part click handler dereferences it with !!, so it must
     * be non-null by the time a part is clicked.
     */
    private var tagsAllList: ArrayList<MuscleTagBean>? = ArrayList()
    /**
     * After a part click this is the same list object as that part's muscle list, so setTagType
     * changes the beans stored in tagsAllList too.
     */
    private var tagsMuscleList: ArrayList<MuscleBean>? = ArrayList()
    private lateinit var mTagsMuscleAdapter: TagsAllAdapter<MuscleBean>
    private var delPosition = -1
    /**
     * Reset to a fresh PartBean on each part click; every tag added afterwards carries this part
     * and its partId.
     */
    private var curpart: PartBean = PartBean()
    override fun toActionApliance(data: ArrayList<ActionTagsBean>?) {

    }

    /**
     * Rebuilds all three adapters and listeners from scratch on every callback.
     */
    override fun toActionMuscle(data: ArrayList<MuscleTagBean>?) {
        tagsAllList = data
        setTaglayout()
    }

    override fun setPresenter() {
        mPresenter = presenter
        presenter.onBindView(this)
    }

    override fun getContentView(): Int {

        return R.layout.activity_personal_action_tags

    }

    override fun initView() {
        // The caller must pass this extra, since the cast is to a non-null list.
        tagsList.addAll(intent.getSerializableExtra("TAG_MUSCLE") as ArrayList<MuscleTagBean>)
        tv_tagtitle.setText(R.string.action_tags_addmuscle)
        tv_tagdecument.setText(R.string.muscle_decument)
        tv_tag1.setTextColor(resources.getColor(R.color.bp_color_r2))
        // Placeholder label shown until a part is clicked, when it is replaced by that part's
        // name.
        tv_tag1.setText("胸部")

        image_back.setOnClickListener { finish() }
        text_submit.setOnClickListener {
            // An empty selection keeps the screen open and shows a warning instead of returning.
            if (tagsList.isNotEmpty()) {
                val mIntent = Intent()

                mIntent.putExtra("TAG_MUSCLE", tagsList)
                setResult(Activity.RESULT_OK, mIntent)
                finish()
            } else {
                ToastUtil.showToast(R.string.muscle_warm_text)
            }
        }
        initData()
    }

    private fun initData() {
        val params = java.util.HashMap<String, String>()
        params[""] = ""
        presenter.getPersonMuscleTagsData(params)
    }

    private fun setTaglayout() {
        // TagsAdapter copies tagsList at creation, so later edits to tagsList only show after
        // clearAndAddAll.
        mTagsAdapter = TagsAdapter(this, tagsList)
        tag_flow_layout_selector.setAdapter(mTagsAdapter)
        mTagsAllAdapter = TagsAllAdapter(activity, tagsAllList)
        tag_flow_layout.setAdapter(mTagsAllAdapter)
        tag_flow_layout.setOnTagClickListener { view, position, parent ->
            showMuscleList()
            curpart = PartBean()
            curpart.partId = tagsAllList!![position].part.partId
            curpart.partName = tagsAllList!![position].part.partName
            tv_tag1.text = curpart.partName
            tagsMuscleList = tagsAllList!![position].muscle

            // Clears the flag on every part before setting it on the clicked one, so exactly one
            // part is highlighted.
            for (partt in tagsAllList!!) {
                partt.part.setTagType(0)
            }
            tagsAllList!![position].part.tagType = 1
            // mark the muscles of this part that are already selected
            if (!tagsMuscleList.isNullOrEmpty()) {
                if (!tagsList.isNullOrEmpty()) {
                    // Flags each muscle whose id matches a selected tag, so reopening a part shows
                    // its earlier picks; flags are only set here, never cleared.
                    for (muscle in tagsMuscleList as ArrayList<MuscleBean>) {
                        for (tag in tagsList) {
                            if (muscle.muscleId.equals(tag.muscleId)) {
                                muscle.setTagType(1)
                            }
                        }
                    }
                }

            }
            mTagsMuscleAdapter.clearAndAddAll(tagsMuscleList)
            mTagsAllAdapter.clearAndAddAll(tagsAllList)
            false
        }

        // Assigned after the part listener is registered, but that listener only runs on a later
        // click, so this lateinit is set by then. The layout starts with whatever tagsMuscleList
        // holds, empty at first.
        mTagsMuscleAdapter = TagsAllAdapter(activity, tagsMuscleList)
        tag_flow_layout_muscle.setAdapter(mTagsMuscleAdapter)
        tag_flow_layout_muscle.visibility = View.VISIBLE
        tag_flow_layout_muscle.setOnTagClickListener { view, position, parent ->
            if (!tagsMuscleList.isNullOrEmpty()) {
                // A flagged muscle is deselected: its flag is cleared and the first tag with the
                // same muscleId is removed.
                if (tagsMuscleList!![position].tagType == 1) {
                    tagsMuscleList!![position].tagType = 0
                    for (muscle in tagsList) {
                        if (tagsMuscleList!![position].muscleId.equals(muscle.muscleId)) {
                            tagsList.remove(muscle)
                            // Stopping right after remove matters, because continuing a for-each
                            // over an ArrayList after removing from it throws
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                    mTagsAdapter.clearAndAddAll(tagsList)
                    mTagsMuscleAdapter.clearAndAddAll(tagsMuscleList)
                } else {
                    // With 2 tags selected a click adds the third; with 3 selected the click only
                    // shows a toast.
                    if (tagsList.size < 3) {
                        tagsMuscleList!![position].tagType = 1
                        val bean = MuscleTagBean()
                        bean.currMuscleName = tagsMuscleList!![position].muscleName
                        bean.muscleId = tagsMuscleList!![position].muscleId
                        bean.part = curpart

                        // tagId is filled with the part id, not a muscle id.
                        bean.tagId = curpart.partId
                        tagsList.add(bean)
                        mTagsAdapter.clearAndAddAll(tagsList)
                        mTagsMuscleAdapter.clearAndAddAll(tagsMuscleList)
                    } else {
                        ToastUtil.show("标签最多只能添加三个！")
                    }

                }
            }
            false
        }

    }

    private fun showMuscleList() {
    }

    override fun initInject() {
        meComponent.inject(this)
    }

    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        val mode: Int
        // WRAP_CONTENT gives an UNSPECIFIED spec; any other value gives EXACTLY. In both cases the
        // size bits of the input are kept.
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED
        } else {
            mode = View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }

    /**
     * Lists come from its own mDataList copy rather than the list passed to the superclass, so
     * counts and items change only through onlyAddAll and clearAndAddAll.
     */
    inner class TagsAdapter<T>(private val mContext: Context, list: ArrayList<T>) : TagAdapter<T>(list) {
        private val mDataList = ArrayList<T>()

        init {
            mDataList.addAll(list)
        }

        override fun getCount(): Int {
            return mDataList.size
        }

        override fun getItem(position: Int): T {
            return mDataList[position]
        }

        @SuppressLint("SetTextI18n")
        override fun getView(parent: FlowLayout, position: Int, o: T): View {
            val inflater = LayoutInflater.from(mContext)
            val tv = inflater.inflate(R.layout.item_personla_tags_list, null)
            val textView = tv.findViewById(R.id.tv_tag) as TextView
            // Only MuscleTagBean items get text and color; any other item type renders as the bare
            // inflated layout.
            if (mDataList[position] is MuscleTagBean) {
                val muscleBean = mDataList[position] as MuscleTagBean
                textView.text = "#" + muscleBean.currMuscleName
                textView.setTextColor(mContext.resources.getColor(R.color.appColor))
            }

            return tv
        }

        fun onlyAddAll(datas: List<T>) {
            mDataList.addAll(datas)
            notifyDataChanged()
        }

        /**
         * Replaces the contents, then relies on onlyAddAll to notify the layout once.
         */
        fun clearAndAddAll(datas: List<T>) {
            mDataList.clear()
            onlyAddAll(datas)
        }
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
