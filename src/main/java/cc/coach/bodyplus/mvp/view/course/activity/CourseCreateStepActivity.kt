/*
 * Collects a course's actions across three stages (preparation, training and wrap-up), shown as
 * three CourseStepFragment pages in a ViewPager that is kept in step with a RadioGroup, and then
 * sends them to the presenter to create or edit a course. The CacheRef singleton carries state
 * between screens. cstep records the current stage. selectMap delivers actions picked in
 * PersonalActionListActivity. createDataList holds the list saved in onDestroy so the next launch
 * can restore it. initView reads the extras, builds the pages, restores cached data and shows the
 * requested stage, and onResume merges new picks and shows the cached stage again.
 */
package cc.coach.bodyplus.mvp.view.course.activity

import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.RadioGroup

import butterknife.OnClick

import cc.coach.bodyplus.App
import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean
import cc.coach.bodyplus.mvp.module.me.entity.CourseCustomSuccess
import cc.coach.bodyplus.mvp.module.me.entity.CourseDetailsBean
import cc.coach.bodyplus.mvp.presenter.base.PresenterLife
import cc.coach.bodyplus.mvp.presenter.me.impl.CourseCustomPresenterImpl
import cc.coach.bodyplus.mvp.view.base.CourseBaseActivity
import cc.coach.bodyplus.mvp.view.course.adapter.CourseStepAdapter
import cc.coach.bodyplus.mvp.view.course.fragment.CourseStepFragment
import cc.coach.bodyplus.mvp.view.me.view.CourseCustomView
import cc.coach.bodyplus.spref.UserPrefHelperUtils
import cc.coach.bodyplus.utils.CacheRef
import cc.coach.bodyplus.utils.courseFile.CourseFileDirFragmentControl
import cc.coach.bodyplus.utils.courseFile.StuCourseFileDirFragmentControl
import cc.coach.bodyplus.widget.dialog.ProgressDialog
import cc.coach.bodyplus.widget.dialog.ToastUtil

import com.alibaba.fastjson.JSON

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_course_create_step.*

import org.json.JSONArray
import org.json.JSONObject

class CourseCreateStepActivity : CourseBaseActivity(), CourseCustomView {

    @Inject
    lateinit var presenter: CourseCustomPresenterImpl

    //判断是编辑状态还是新建状态
    private var edit: Int = 0
    private var progressDialog: ProgressDialog? = null
    private var studentId: Int = 0
    /**
     * Number of stage pages built by initFragment; a stage number maps to page and list index
     * stage minus one.
     */
    private val STEPCOUNT: Int = 3
    private val REQUEST_ACTION_CODE = 101
    private val listFragment = ArrayList<CourseStepFragment>()
    private val STEP_ONE = 1 //准备阶段
    private val STEP_TWO = 2 //训练阶段
    private val STEP_THREE = 3 //收尾阶段

    private var parentId = "0"//课程目录

    private var templateName = ""
    private var describe = ""
    private var file = ""
    private var templateId = ""


    /**
     * Current stage from 1 to 3, kept equal to cacheRef.cstep by switchFrag, the page listener,
     * the action picker click and commitData.
     */
    private var step: Int = 1

    /**
     * Binding this view lets the presenter deliver toCourseCustomView, toEditCourseCustomView and
     * showErrorMsg to this activity.
     */
    override fun setPresenter() {
        mPresenter = presenter
        presenter.onBindView(this)
    }

    override fun getContentView(): Int {
        return R.layout.activity_course_create_step
    }

    override fun initView() {
        setAllowFullScreenBaseView(titleTextView!!)
        edit = intent.getIntExtra("edit", 0)
        parentId = intent.getStringExtra("parentId")
        studentId = intent.getIntExtra("studentId", 0)
        templateName = intent.getStringExtra("templateName")
        describe = intent.getStringExtra("describe")
        file = intent.getStringExtra("file")
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(getString(R.string.train_cust))
        // initFragment must run before switchFrag further down, because switchFrag indexes
        // listFragment.
        initUI()
        initFragment()
        rg_step.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.tv_step1 -> {
                        switchFrag(STEP_ONE)
                    }
                    R.id.tv_step2 -> {
                        switchFrag(STEP_TWO)
                    }
                    R.id.tv_step3 -> {
                        switchFrag(STEP_THREE)
                    }
                }
            }
        })
        // Falls back to the training stage when the caller passes no step.
        step = intent.getIntExtra("step", STEP_TWO)
        //恢复上次保存的数据状态
        val cacheRef = CacheRef.getInstance()
        // A list saved by an earlier onDestroy replaces the current one, and initData then appends
        // any fresh picks to it.
        if (cacheRef.createDataList != null) {
            datas.clear()
            datas.addAll(cacheRef.createDataList)
        }
        initEditData()
        switchFrag(step)
        initData()
    }

    /**
     * One list holds the actions of all three stages; the whole list is passed to whichever page
     * is shown.
     */
    private var datas = ArrayList<PersonalActionListBean>()

    /**
     * Accepts only 1 to 3, because any other value makes listFragment[step - 1] throw. For
     * example, step 2 selects page index 1, checks tv_step2 and shows the list on the second
     * fragment.
     */
    fun switchFrag(step: Int) {
        //保存数据状态
        val cacheRef = CacheRef.getInstance()
        cacheRef.cstep = step
        this@CourseCreateStepActivity.step = step
        vp_step.currentItem = step - 1
        when (step) {
            STEP_ONE -> {
                rg_step.check(R.id.tv_step1)
            }

            STEP_TWO -> {
                rg_step.check(R.id.tv_step2)
            }
            STEP_THREE -> {
                rg_step.check(R.id.tv_step3)
            }
        }
        // Rows without a stuffId are dropped before the list reaches the fragment.
        validationData()
        val currentFragment = listFragment[step - 1]
        currentFragment.showList(datas)
    }


    /**
     * 初始化选择数据
     */
    private fun initData() {
        // Moves every picked action into datas and then clears selectMap, so initView and
        // onResume, which both call this, never add the same pick twice.
        val cacheRef = CacheRef.getInstance()
        val selectData = cacheRef.selectMap
        if (!selectData.isEmpty()) {
            val iterator = selectData.entries.iterator()
            while (iterator.hasNext()) {
                datas.add(iterator.next().value)

            }
            cacheRef.selectMap.clear()//清空选择项
        }
    }


    /**
     * 验证数据
     */
    fun validationData() {
        //验证删除的数据
        val deleteDatas = ArrayList<Int>()
        // Collects indexes first. With nulls at 1 and 3 in a list of five, removing 3 and then 1
        // keeps index 1 pointing at the right row.
        for (i in 0 until datas.size) {
            if (datas[i].stuffId == null) {
                deleteDatas.add(i)
            }
        }
        //从后往前删除，避免下标偏移
        for (delItem in deleteDatas.reversed()) {
            datas.removeAt(delItem)
        }

        // Shows the empty placeholder when no action is left.
        if (datas.size == 0) {
            linear_null.visibility = View.VISIBLE
        } else {
            linear_null.visibility = View.GONE
        }
    }


    /**
     * 初始化编辑数据
     */
    private fun initEditData() {
        // Any nonzero edit needs a CourseDetailsBean under "data", or the cast throws; its
        // templateId is sent when the edit is submitted.
        if (edit != 0) {
            title = "编辑课程动作"
            val data = intent.getSerializableExtra("data") as CourseDetailsBean
            templateId = data.templateId
        }
    }

    private fun initFragment() {
        listFragment.clear()
        for (i in 1..STEPCOUNT) {
            // Each page gets its stage number, "1" to "3", as its argument.
            val fragmentOne = CourseStepFragment.newInstance(i.toString())
            listFragment.add(fragmentOne)
        }
        val mAdapter = CourseStepAdapter(supportFragmentManager, listFragment)
        vp_step.adapter = mAdapter
        // A limit of 3 keeps all pages alive, so every fragment exists when showList is called.
        vp_step.setOffscreenPageLimit(3)
        vp_step.addOnPageChangeListener(pageListener)
        vp_step.currentItem = 1
    }


    /**
     * After returning from the action picker, appends the new picks and shows the stage that
     * tv_actionsTitle stored in cstep before leaving.
     */
    override fun onResume() {
        super.onResume()
        initData()
        val cacheRef = CacheRef.getInstance()
        switchFrag(cacheRef.cstep)
    }

    private fun initUI() {
        // initEditData runs later in initView and overwrites this title in edit mode.
        title = "添加课程动作"

        base_title_left_imageButton.visibility = View.VISIBLE
        base_title_right_textView.visibility = View.VISIBLE
        if (edit == 0) {
            base_title_right_textView.setText(R.string.btn_save)
        } else {
            base_title_right_textView.text = "完成"
        }

    }

    @OnClick(
            R.id.tv_actionsTitle,
            R.id.base_title_right_textView)
    public override fun onClickView(v: View) {
        when (v.id) {
            R.id.base_title_left_imageButton -> {
                onKeyBack()
            }
            R.id.base_title_right_textView -> {
                commitData()
            }

            R.id.tv_actionsTitle -> {
                //保存数据状态
                val cacheRef = CacheRef.getInstance()
                // Storing the stage lets onResume return to it. Picks come back through
                // cacheRef.selectMap, not through an activity result.
                cacheRef.cstep = step
                val i = Intent()
                i.setClass(App.getContext(), PersonalActionListActivity::class.java)
                i.putExtra("select", 2)
                i.putExtra("step", step)
                startActivityForResult(i, REQUEST_ACTION_CODE)
            }
        }
    }

    override fun onKeyBack() {
        finish()
    }


    /**
     * 提交课程动作数据
     */
    private fun commitData() {
        // Refuses to submit an empty list.
        if (datas!!.size <= 0) {
            ToastUtil.show(getString(R.string.train_custom_txt))
            return
        }
        val count = datas!!.size
        try {
            // At least one real action must be in stage "2". If none is, the training radio button
            // is checked, step and cstep become 2, and submission stops with a toast.
            var isTrain = false
            for (i in 0 until count) {
                if (datas[i].stuffId != null && datas[i].stage == "2") {
                    isTrain = true
                }
            }
            if (!isTrain) {
                rg_step.check(R.id.tv_step2)
                //切换到第二阶段
                val cacheRef = CacheRef.getInstance()
                cacheRef.cstep = 2
                step = 2
                ToastUtil.show("请添加训练阶段动作")
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val jsonArray = JSONArray()
        try {
            for (i in datas.indices) {
                // Only actions with a stuffId are sent. Rest time and duration are always sent as
                // "0".
                if (datas[i].stuffId == null) {
                    continue
                }
                val jsonObject = JSONObject()
                jsonObject.put("stuffId", datas[i].stuffId)
                jsonObject.put("restTime", "0")
                jsonObject.put("stage", datas[i].stage)
                jsonObject.put("restTime", "0")
                jsonObject.put("duration", "0")
                jsonObject.put("unitId", datas[i].ffUnit)
                if (datas[i].qtyUnit != null) {
                    // fastjson turns the list into a string, which org.json parses back, so
                    // qtyUnit and tags nest as arrays rather than as quoted strings.
                    jsonObject.put("qtyUnit", JSONArray(JSON.toJSONString(datas[i].qtyUnit)))
                }
                if (datas[i].tags != null) {
                    jsonObject.put("tags", JSONArray(JSON.toJSONString(datas[i].tags)))
                }
                jsonArray.put(jsonObject)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        println("====jsonData: " + jsonArray.toString())
        val params = HashMap<String, String>()
        params.put("jsonData", jsonArray.toString())
        params.put("templateName", templateName)
        params.put("describe", describe)
        params.put("studentId", studentId.toString())
        params.put("clubId", UserPrefHelperUtils.getInstance().clubId)
        // The dialog stays up until a success or error callback dismisses it.
        if (progressDialog != null) {
            progressDialog!!.show()
        }
        // Editing sends templateId to the edit call; anything else creates the course under
        // parentId. file goes with both calls.
        if (edit == 1) {
            //编辑
            params.put("templateId", templateId)
            presenter.toCourseCustomEditData(params, file)
        } else {
            params.put("parentId", parentId)
            presenter.toCourseCustomData(params, file)
        }
    }


    /**
     * On a swipe, maps page index 0 to 2 onto stage 1 to 3, checks the matching radio button and
     * stores cstep. Unlike switchFrag, it does not call validationData or showList.
     */
    var pageListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(arg0: Int) {

        }

        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

        }

        override fun onPageSelected(index: Int) {
            when (index) {
                0 -> {
                    rg_step.check(R.id.tv_step1)
                    val cacheRef = CacheRef.getInstance()
                    cacheRef.cstep = 1
                    step = 1
                }

                1 -> {
                    rg_step.check(R.id.tv_step2)
                    val cacheRef = CacheRef.getInstance()
                    cacheRef.cstep = 2
                    step = 2
                }
                2 -> {
                    rg_step.check(R.id.tv_step3)
                    val cacheRef = CacheRef.getInstance()
                    cacheRef.cstep = 3
                    step = 3
                }

            }
        }
    }

    override fun initInject() {
        meComponent.inject(this)
    }

    override fun compressImgSuccess(picturePath: String?) {
    }

    override fun showProgress(pullToRefresh: Boolean) {
    }

    override fun hideProgress() {
    }

    /**
     * Failures close the progress dialog so the user can retry.
     */
    override fun showErrorMsg(errorMsg: String) {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        ToastUtil.show(errorMsg)
    }

    override fun loadData(pullToRefresh: Boolean) {
    }

    /**
     * The toast shows before the null check. With data present, it refreshes the student's or the
     * root course folder, closes PersonalCourseCreateActivity if it is alive, opens the details of
     * the new templateId and finishes.
     */
    override fun toCourseCustomView(data: CourseCustomSuccess?) {
        ToastUtil.show("创建成功")
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        if (data != null) {
            if (studentId != 0) {
                //个人课程
                StuCourseFileDirFragmentControl.getInstance().createNewFileSucceed(parentId)
            } else {
                //根目录新建课程
                CourseFileDirFragmentControl.getInstance().createNewFileSucceed(parentId)
            }
            val personalCourseCreateActivity = PersonalCourseCreateActivity.personalCourseCreateActivity
            if (personalCourseCreateActivity != null) {
                personalCourseCreateActivity.finish()
            }
            PersonalCourseDetailsActivity.startSelfWithParams(activity, data.templateId, "", 0, null, false, parentId, studentId, "1")
            finish()
        }
    }

    /**
     * Same flow as creation, but the folder is reloaded with updateDataFromNet and an open
     * PersonalCourseDetailsActivity is closed before a fresh one is started.
     */
    override fun toEditCourseCustomView(data: CourseCustomSuccess?) {
        ToastUtil.show("编辑成功")
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        if (data != null) {
            if (studentId != 0) {
                StuCourseFileDirFragmentControl.getInstance().updateDataFromNet(parentId)
            } else {
                CourseFileDirFragmentControl.getInstance().updateDataFromNet(parentId)
            }

            val personalCourseCreateActivity = PersonalCourseCreateActivity.personalCourseCreateActivity
            if (personalCourseCreateActivity != null) {
                personalCourseCreateActivity.finish()
            }
            val personalCourseDetailsActivity = PersonalCourseDetailsActivity.Instance
            if (personalCourseDetailsActivity != null) {
                personalCourseDetailsActivity.finish()
            }
            PersonalCourseDetailsActivity.startSelfWithParams(activity, data.templateId, "", 0, null, false, parentId, studentId, "1")
            finish()
        }
    }

    override fun onDestroy() {
        // Saves the current list so the next initView can restore it from createDataList.
        val cacheRef = CacheRef.getInstance()
        cacheRef.setCreateDataList(datas)
        super.onDestroy()
    }

}
