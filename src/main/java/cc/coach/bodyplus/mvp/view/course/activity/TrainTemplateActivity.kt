/*
 * Shows a paged list of training templates loaded through the presenter, lets the user tick
 * templates one at a time or all at once, and after a confirmation dialog sends the ticked
 * template ids, with the student, parent and club ids, back to the presenter. Paging is driven by
 * startIndex and pendingLength: loadMore moves startIndex forward before initData requests,
 * showTrainTqlList appends the page and clears pendingLength, and showErrorMsg rolls startIndex
 * back by pendingLength. Selection lives in each TrainTplData's selected flag, which the adapter
 * and the confirm handler share. A finished sync returns RESULT_OK and closes the screen.
 */
package cc.coach.bodyplus.mvp.view.course.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.course.entity.PersonalStudentBean
import cc.coach.bodyplus.mvp.module.course.entity.TrainTplData
import cc.coach.bodyplus.mvp.presenter.course.impl.StudentCoursePresenterImpl
import cc.coach.bodyplus.mvp.view.base.CourseBaseActivity
import cc.coach.bodyplus.mvp.view.course.view.StudentCourseView
import cc.coach.bodyplus.spref.UserPrefHelperUtils
import cc.coach.bodyplus.utils.FastClickUtil
import cc.coach.bodyplus.utils.courseFile.netbean.CourseFileNetData
import cc.coach.bodyplus.widget.dialog.OrderDialog
import cc.coach.bodyplus.widget.dialog.ToastUtil
import cc.coach.bodyplus.widget.xRecyclerView

import kotlinx.android.synthetic.main.activity_train_template.*

import javax.inject.Inject

class TrainTemplateActivity : CourseBaseActivity(), StudentCourseView {
    /**
     * Filled by meComponent.inject in initInject; setPresenter then binds this activity to it as
     * its view.
     */
    @Inject
    lateinit var presenter: StudentCoursePresenterImpl
    private var nickname: String? = null
    private var studentId: Int = 0
    private var clubId: String? = null
    /**
     * Estimated item count set in showTrainTqlList; load-more sends a request only while datas is
     * smaller than this.
     */
    internal var totalCount: Int = 0
    /**
     * Offset sent as "startIndex"; it starts at 0, so the first request asks for the first page.
     */
    private var startIndex: Int = 0
    /**
     * Page step added to startIndex but not yet confirmed by a response. For example, startIndex
     * 10 and loadMore(10) give 20 with pendingLength 10; a failure subtracts 10 and goes back to
     * 10.
     */
    private var pendingLength: Int = 0

    /**
     * Holds every loaded page in order; the adapter keeps this same list, so appending and then
     * notifying redraws the rows.
     */
    val datas=ArrayList<TrainTplData>()
    private var cycleAdapter: CycleAdapter?=null
    /**
     * Rebuilt from scratch on each confirm, so ids from an earlier attempt are never sent again.
     */
    private val commitdatas=ArrayList<String>()
    private var parentId: String?=null
    /**
     * View callback for a finished sync: it tells the opening screen RESULT_OK and closes this
     * one.
     */
    override fun toAsynTrainTpl() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showTrainTqlList(data: List<TrainTplData>?) {
        // The page step is now confirmed, so a later error must not undo it; on null data only the
        // footer stops and the list, totalCount and button stay as they were.
        pendingLength = 0
        xxrecycler_view.stopLoadingMore()
        if (data !=null){
            datas.addAll(data!!)
            // The list comes without a total, so a full page of 10 counts one item more than is
            // loaded and a shorter page ends the list.
            totalCount = if (data.size >= 10) datas.size + 1 else datas.size
            // The empty placeholder shows only when no item has been loaded at all.
            if (datas.size>0){
                xlinear_null.visibility=View.GONE
            }else{
                xlinear_null.visibility=View.VISIBLE
            }

            // Using the estimate, the "more" footer shows exactly when the last page was full.
            if (totalCount>datas.size){
                xxrecycler_view.setShowFooterMore(true)
            }else{
                xxrecycler_view.setShowFooterMore(false)
            }
            cycleAdapter?.notifyDataSetChanged()
            // The add button is enabled after the first non-null response.
            btn_add_action.isEnabled = true
        }
    }

    override fun showStudentCourseList(data: MutableList<PersonalStudentBean>?) {
    }

    override fun showStudentCourse(data: CourseFileNetData?) {
    }

    override fun delCourse() {
    }

    override fun showProgress(pullToRefresh: Boolean) {
    }

    override fun hideProgress() {
    }

    override fun showErrorMsg(errorMsg: String) {
        xxrecycler_view.stopRefreshing()
        xxrecycler_view.stopLoadingMore()
        // Undo the page step so the next load-more asks for the same offset again.
        startIndex -= pendingLength
        pendingLength = 0
        ToastUtil.show(errorMsg)
    }

    override fun loadData(pullToRefresh: Boolean) {
    }

    override fun setPresenter() {
        mPresenter = presenter
        presenter.onBindView(this)
    }

    /**
     * Reads startIndex at call time, so loadMore must update it first; clubId is left out when the
     * preference has none.
     */
    private fun initData() {
        val params = HashMap<String, String>()
        params["startIndex"] = startIndex.toString()
        if (clubId != null) {
            params["clubId"] = clubId!!
        }
        presenter.getTrainTql(params)
    }

    fun loadMore(length: Int) {
        startIndex += length
        pendingLength = length
        initData()
    }
    override fun getContentView(): Int {
        return R.layout.activity_train_template
    }

    /**
     * Reads the intent extras (studentId defaults to 0), attaches the adapter over datas and
     * requests the first page. Pull-to-refresh does not reload; it only stops the spinner after
     * 2000 ms.
     */
    override fun initView() {
        base_title_right_textView.visibility=View.VISIBLE
        base_title_left_imageButton.visibility=View.VISIBLE
        base_title_right_textView.text="全选"
        base_title_right_textView.isEnabled=true
        clubId = UserPrefHelperUtils.getInstance().clubId
        nickname = intent.getStringExtra("nickname")
        studentId = intent.getIntExtra("studentId", 0)
         parentId = intent.getStringExtra("parentId")
        if (nickname != null) {
            setTitle("训练模板计划")
        }
         cycleAdapter = CycleAdapter(this, datas)
        xxrecycler_view.setAdapter(cycleAdapter)
        xxrecycler_view.setListener(object : xRecyclerView.xAdapterListener{
            override fun startRefresh() {
                postDelayed({
                    xxrecycler_view.stopRefreshing()
                }, 2000)
            }
            override fun startLoadMore() {
                // After a short page, totalCount equals datas.size, so scrolling to the end sends
                // no further request.
                if (datas.size < totalCount) {
                    loadMore(10)
                }
            }
        })
        initData()
    }

    override fun initInject() {
        meComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    @OnClick(R.id.base_title_right_textView, R.id.btn_add_action)
    public override fun onClickView(view: View) {
        super.onClickView(view)
        // Fast repeated taps are dropped before any action runs.
        if (FastClickUtil.isFastClick()) {
            return
        }
        when (view.id) {
            // Marks every loaded item selected; items loaded later keep their own flag.
            R.id.base_title_right_textView -> {
                for (data in datas) {
                    data.selected=true
                }
                cycleAdapter?.notifyDataSetChanged()
            }
            R.id.btn_add_action -> {
                showAsynDialog()
            }
        }
    }

    private fun showAsynDialog() {
        var dialog = OrderDialog(activity)
        dialog.setTitleTxt("是否同步训练计划模板中的课程？")
        dialog.setDialogClickListener(object : OrderDialog.OnInputDialogClickListener {
            override fun onCancelBtnClick() {
            }

            override fun onConfirmBtnClick() {
                commitdatas.clear()
                datas!!.forEach {
                    if (it.selected){
                        commitdatas!!.add(it.templateId)
                    }
                }
                // With nothing ticked, only a toast is shown and no request is made.
                if (commitdatas.isEmpty()){
                    ToastUtil.showToast("请选择模板计划")
                }else{

                    var params=HashMap<String,String>()
                    // ArrayList.toString gives the ids bracketed and comma-separated, e.g. "[7,
                    // 9]", and that string is sent as one value.
                    var tplIds=commitdatas.toString()
                    params.put("tplIds",tplIds)
                    params.put("studentId",studentId.toString())
                    // parentId and clubId are added only when they are non-null.
                    parentId?.let {
                        params.put("parentId", it) }
                    clubId?.let { params.put("clubId", clubId as String) }
                    presenter.toAsynTrainTpl(params,this@TrainTemplateActivity)
                }
            }
        })
        dialog.show()
    }

    internal inner class CycleAdapter(private val mContext: Context, var mTrainTplDataBeans: List<TrainTplData>) : xRecyclerView.xAdapter<RecordViewHolder>() {
        private var mItemClickListener: OnmItemClickListener? = null


        override fun getxItemCount(): Int {
            return mTrainTplDataBeans.size
        }

        override fun onCreatexViewHolder(viewGroup: ViewGroup?, itemType: Int): RecordViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_train_template_file, viewGroup, false)
            return RecordViewHolder(view)
        }

        override fun onBindxViewHolder(holder: RecordViewHolder?, position: Int) {
            // Each tap flips the icon and copies the state into the bean, so the flag survives
            // rebinding and the confirm handler reads it; a fresh listener is set on every bind.
            holder?.image_add?.setOnClickListener {
                it.isSelected= !it.isSelected
                mTrainTplDataBeans[position].selected=it.isSelected
            }

            setRecordInfoValues(holder!!, position)
        }

        /**
         * Always sets image_add from bean.selected, so a recycled row never keeps another item's
         * tick. The count text is totalStep followed by a fixed suffix.
         */
        private fun setRecordInfoValues(viewHolder: RecordViewHolder, position: Int) {
            val bean = mTrainTplDataBeans[position]
            viewHolder.igIcon.setImageResource(R.drawable.ic_course_file)
            viewHolder.tvName.text=bean.templateName
            viewHolder.tvCourseNum.text = "${bean.totalStep}个动作"
            if (bean.selected) {
                viewHolder.image_add.isSelected = true
            } else {
                viewHolder.image_add.isSelected = false
            }

        }
    }

    internal inner class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val igIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        val tvCourseNum: TextView = itemView.findViewById(R.id.tv_course_num)
        val image_add: ImageView = itemView.findViewById(R.id.image_add)

    }


    interface OnmItemClickListener {
        fun onItemClick(position: Int)
    }
}
