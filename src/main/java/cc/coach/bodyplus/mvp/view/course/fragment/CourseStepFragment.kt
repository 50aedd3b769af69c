/*
 * Lists the exercise actions of one course stage and lets the user adjust each action's quantities
 * in a multi-column picker, edit its tags in another screen, play its video or remove it. The
 * stage comes from the "step" argument set by newInstance. showList copies only the matching
 * actions into dataList, which the inner MyAdapter shares by reference, so every change to
 * dataList shows after a notify. Each bind rewrites the action's qtyUnit into a fixed list through
 * setQtyUnit and getQtyUnit, and picker choices flow back through setQtyUnitSubmit. A tag tap
 * stores the row in selectTagPosition before starting the tags screen, and onActivityResult uses
 * it to put the returned tags on that row.
 */
package cc.coach.bodyplus.mvp.view.course.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean
import cc.coach.bodyplus.mvp.module.course.entity.TagsBean
import cc.coach.bodyplus.mvp.module.me.entity.StuffUnitBean
import cc.coach.bodyplus.mvp.presenter.base.PresenterLife
import cc.coach.bodyplus.mvp.view.base.BaseFragment
import cc.coach.bodyplus.mvp.view.course.adapter.PersonalUpdateAdapter
import cc.coach.bodyplus.mvp.view.course.adapter.TagsAllAdapter
import cc.coach.bodyplus.utils.subject.TrainUtil
import cc.coach.bodyplus.widget.dialog.OptionsStepDialog
import cc.coach.bodyplus.widget.flowlayout.FlowLayout
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout

import cc.coach.bodyplus.mvp.view.video.utils.SuperPlayerActivity
import cc.coach.bodyplus.mvp.view.course.activity.CourseCreateStepActivity
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionTagsActivity

import java.io.Serializable

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_couse_step.*

class CourseStepFragment : BaseFragment<PresenterLife>() {
    // Created in onViewCreated and null before then, which is why showList and onActivityResult
    // call it with ?. so that early calls only change the data.
    private var myAdapter: MyAdapter? = null
    // Holds the actions of the current stage only. The adapter receives this same list object, so
    // clearing, removing or replacing items here changes what the adapter counts and binds.
    var dataList = ArrayList<PersonalActionListBean>()
    // Passed to the adapter as nList; nothing in this class adds to it.
    private var nameList = ArrayList<String>()
    // Request code for the tags screen; onActivityResult acts only on results that carry this
    // code.
    val REQUEST_TAG_UPDATE: Int = 101
    // Position of the row whose tags were last tapped, or -1 when none has been; onActivityResult
    // writes the returned tags to dataList at this index.
    var selectTagPosition = -1
    // Stage that showList keeps; onViewCreated replaces it from the arguments and uses "2" when no
    // "step" was given.
    private var step: String = "2"
    // Layout resource for the fragment's view, which holds rv_step_detail.
    override fun getContentView(): Int {
        return R.layout.fragment_couse_step
    }

    override fun initComponent() {


    }

    // Hands the eight picker lists to TrainUtil.initOptionsPopup. showWindowUnit later indexes
    // these same lists with the picker positions, so they must hold the values the pickers
    // display.
    override fun initView(view: View) {
        TrainUtil.initOptionsPopup(
            optionsItems1, optionsItems2, optionsItems3,
            optionsItems4, optionsItems5, optionsItems6,
            optionsItems7, optionsItems8
        )


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs arguments to be set, as newInstance does. A missing "step" key yields "2", but a
        // fragment without any arguments throws here.
        step = arguments!!.getString("step", "2")
        // The adapter is built over dataList itself, so any filtering showList did before this
        // point is already visible.
        myAdapter = MyAdapter(activity!!, dataList, nameList)
        // Row changes never resize the RecyclerView itself, so it can skip a full layout pass on
        // item updates.
        rv_step_detail.setHasFixedSize(true)
        rv_step_detail.adapter = myAdapter

    }

    // Replaces the shown rows with the actions from datas whose stage equals step. For example,
    // with step "1", actions with stage "1" are kept while those with stage "2" or a null stage
    // are dropped. The order from datas is kept, and calling it again discards the previous
    // selection first.
    fun showList(datas: ArrayList<PersonalActionListBean>) {
        dataList.clear()
        datas.forEach { data ->
            if (data.stage != null) {
                // contentEquals compares the characters exactly, so " 1" or "01" do not match "1".
                if (data.stage.contentEquals(step)) {
                    dataList.add(data)
                }
            }
        }

        // Rebinds every row, which also reruns setQtyUnit on each kept action.
        myAdapter?.notifyDataSetChanged()
    }

    // Handles only the tags screen. The result must be RESULT_OK with an intent, the code must be
    // REQUEST_TAG_UPDATE, and the "data" extra must be present; anything else is ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_TAG_UPDATE) {
                if (data.getSerializableExtra("data") != null) {
                    // The extra is cast unchecked to a list of TagsBean, matching what onTagClick
                    // sent under the same key.
                    val dataStr = data.getSerializableExtra("data") as ArrayList<TagsBean>
                    // -1 means no tag was tapped since the fragment was created, so there is no
                    // row to update.
                    if (selectTagPosition > -1) {
                        // The returned list replaces the action's tags; the full notify then
                        // rebuilds that row's tag adapter from it.
                        dataList[selectTagPosition].tags = dataStr
                        myAdapter?.notifyDataSetChanged()
                    }

                }
            }
        }
    }


    companion object {

        /**
         * Creates the fragment with its stage under "step", the only key onViewCreated reads.
         */
        @JvmStatic
        fun newInstance(data: String) =
            CourseStepFragment().apply {
                arguments = Bundle().apply {
                    putString("step", data)
                }
            }
    }


    // Holds the views of one item_step_action row, looked up once when the row is created; the tag
    // list held here is not used by the adapter's bind.
    inner class TagHolder(itemView: View, mContext: Context) : RecyclerView.ViewHolder(itemView) {
        val tvName = itemView.findViewById(R.id.tv_action_name) as TextView
        val tv_units = itemView.findViewById(R.id.tv_units) as TextView
        val tgflow = itemView.findViewById(cc.coach.bodyplus.R.id.tgflow) as TagFlowLayout
        val relative_num = itemView.findViewById(R.id.relative_num) as RelativeLayout
        val iv_playx = itemView.findViewById(R.id.iv_playx) as ImageView
        val iv_del = itemView.findViewById(R.id.iv_del) as ImageView

        var tagsList = ArrayList<TagsBean>()
    }

    // The number in each list's name matches the unit id passed with it to
    // TrainUtil.getOptionsItemValue. In the pickers below, list 7 fills the 公斤 (kg) column, 1 the
    // 次 (reps) column, 2 the 组 (sets) column, 6 the 秒 (seconds) column, 3 the 公里/时 (km/h) column,
    // 5 the 分 (minutes) column, 8 the 阻力 (resistance) column and 4 the 坡度 (incline) column.
    private val optionsItems1 = ArrayList<String>()
    private val optionsItems2 = ArrayList<String>()
    private val optionsItems3 = ArrayList<String>()
    private val optionsItems4 = ArrayList<String>()
    private val optionsItems5 = ArrayList<String>()
    private val optionsItems6 = ArrayList<String>()
    private val optionsItems7 = ArrayList<String>()
    private val optionsItems8 = ArrayList<String>()

    // Opens a new picker dialog for one action, with columns chosen by bean.ffUnit: "1"
    // kg/reps/sets, "2" kg/seconds/sets, "3" km/h/kg/minutes/sets, "4"
    // km/h/resistance/minutes/sets and "5" km/h/incline/minutes/sets. A null ffUnit or any other
    // value shows nothing. The listener writes the chosen text straight into tv_units and stores
    // the values in bean through setQtyUnitSubmit, without notifying the adapter.
    fun showWindowUnit(bean: PersonalActionListBean, tv_units: TextView) {
        val numIndex = bean.ffUnit
        var pvOptions = OptionsStepDialog(activity)
        numIndex?.let {
            when (numIndex) {
                "1" -> {
                    // Three columns: weight, reps, sets.
                    pvOptions.setPickers(optionsItems7, optionsItems1, optionsItems2, false);

                    // Starts each column at the position TrainUtil.getOptionsItemValue finds for
                    // that unit id in the action's current qtyUnit, given in the same order as the
                    // columns.
                    pvOptions.setSelectOptions(
                        TrainUtil.getOptionsItemValue("7", bean.qtyUnit, optionsItems7),
                        TrainUtil.getOptionsItemValue("1", bean.qtyUnit, optionsItems1),
                        TrainUtil.getOptionsItemValue("2", bean.qtyUnit, optionsItems2)
                    );

                    pvOptions.setLabels("公斤", "次", "组")
                    // Column indices come back as options1, option2 and options3; options4 is not
                    // read with three columns.
                    pvOptions.setOnoptionsSelectListener(object :
                        OptionsStepDialog.OnOptionsSelectListener {
                        override fun onOptionsSelect(
                            options1: Int,
                            option2: Int,
                            options3: Int,
                            options4: Int
                        ) {

                            // A reps value of "0" is shown as 至力竭 (to failure) instead of a count.
                            // For example, weight "20", reps "0" and sets "3" display as "20公斤
                            // 至力竭     3组", while "0" is still what gets stored.
                            if (optionsItems1[option2].equals("0")) {
                                tv_units.setText(
                                    "${optionsItems7[options1]}公斤     至力竭     ${optionsItems2[options3]}组"
                                )

                            } else {
                                tv_units.setText(
                                    "${optionsItems7[options1]}公斤     ${optionsItems1[option2]}次     ${optionsItems2[options3]}组"
                                )

                            }
                            // Arguments go in column order (weight, reps, sets) with "" for the
                            // absent fourth; setQtyUnitSubmit reorders them into sets, reps,
                            // weight.
                            setQtyUnitSubmit(
                                bean,
                                optionsItems7[options1],
                                optionsItems1[option2],
                                optionsItems2[options3],
                                ""
                            )
                        }
                    })
                    pvOptions.show()


                }
                "2" -> {
                    // Same as the "1" layout, with seconds from list 6 in the middle column.
                    pvOptions.setPickers(optionsItems7, optionsItems6, optionsItems2, false);

                    pvOptions.setSelectOptions(
                        TrainUtil.getOptionsItemValue("7", bean.qtyUnit, optionsItems7),
                        TrainUtil.getOptionsItemValue("6", bean.qtyUnit, optionsItems6),
                        TrainUtil.getOptionsItemValue("2", bean.qtyUnit, optionsItems2)
                    );

                    pvOptions.setLabels("公斤", "秒", "组")
                    pvOptions.setOnoptionsSelectListener(object :
                        OptionsStepDialog.OnOptionsSelectListener {
                        override fun onOptionsSelect(
                            options1: Int,
                            option2: Int,
                            options3: Int,
                            options4: Int
                        ) {
                            // This layout always shows the seconds count; there is no to-failure
                            // text.
                            tv_units.setText(
                                "${optionsItems7[options1]}公斤     ${optionsItems6[option2]}秒     ${optionsItems2[options3]}组"
                            )
                            // Saved by setQtyUnitSubmit as sets, seconds, weight.
                            setQtyUnitSubmit(
                                bean,
                                optionsItems7[options1],
                                optionsItems6[option2],
                                optionsItems2[options3],
                                ""
                            )

                        }
                    })
                    pvOptions.show()

                }
                "3" -> {
                    // Four columns: speed, weight, minutes, sets.
                    pvOptions.setPickers(
                        optionsItems3,
                        optionsItems7,
                        optionsItems5,
                        optionsItems2,
                        false
                    );

                    pvOptions.setSelectOptions(
                        TrainUtil.getOptionsItemValue("3", bean.qtyUnit, optionsItems3),
                        TrainUtil.getOptionsItemValue("7", bean.qtyUnit, optionsItems7),
                        TrainUtil.getOptionsItemValue("5", bean.qtyUnit, optionsItems5),
                        TrainUtil.getOptionsItemValue("2", bean.qtyUnit, optionsItems2)
                    );

                    pvOptions.setLabels("公里/时", "公斤", "分", "组")
                    pvOptions.setOnoptionsSelectListener(object :
                        OptionsStepDialog.OnOptionsSelectListener {
                        override fun onOptionsSelect(
                            options1: Int,
                            option2: Int,
                            options3: Int,
                            options4: Int
                        ) {
                            // options4 is read here because this layout has a fourth column.
                            tv_units.setText(
                                "${optionsItems3[options1]}公里/时     ${optionsItems7[option2]}公斤     ${optionsItems5[options3]}分     ${optionsItems2[options4]}组"
                            )
                            // Passed in column order: speed, weight, minutes, sets.
                            setQtyUnitSubmit(
                                bean,
                                optionsItems3[options1],
                                optionsItems7[option2],
                                optionsItems5[options3],
                                optionsItems2[options4]
                            )
                        }
                    })
                    pvOptions.show()
                }
                "4" -> {
                    // Like the "3" layout, but the second column is resistance from list 8.
                    pvOptions.setPickers(
                        optionsItems3,
                        optionsItems8,
                        optionsItems5,
                        optionsItems2,
                        false
                    );

                    pvOptions.setSelectOptions(
                        TrainUtil.getOptionsItemValue("3", bean.qtyUnit, optionsItems3),
                        TrainUtil.getOptionsItemValue("8", bean.qtyUnit, optionsItems8),
                        TrainUtil.getOptionsItemValue("5", bean.qtyUnit, optionsItems5),
                        TrainUtil.getOptionsItemValue("2", bean.qtyUnit, optionsItems2)
                    );

                    pvOptions.setLabels("公里/时", "阻力", "分", "组")
                    pvOptions.setOnoptionsSelectListener(object :
                        OptionsStepDialog.OnOptionsSelectListener {
                        override fun onOptionsSelect(
                            options1: Int,
                            option2: Int,
                            options3: Int,
                            options4: Int
                        ) {
                            tv_units.setText(
                                "${optionsItems3[options1]}公里/时     ${optionsItems8[option2]}阻力     ${optionsItems5[options3]}分     ${optionsItems2[options4]}组"
                            )
                            setQtyUnitSubmit(
                                bean,
                                optionsItems3[options1],
                                optionsItems8[option2],
                                optionsItems5[options3],
                                optionsItems2[options4]
                            )
                        }
                    })
                    pvOptions.show()

                }
                "5" -> {
                    // Like the "3" layout, but the second column is incline from list 4.
                    pvOptions.setPickers(
                        optionsItems3,
                        optionsItems4,
                        optionsItems5,
                        optionsItems2,
                        false
                    );

                    pvOptions.setSelectOptions(
                        TrainUtil.getOptionsItemValue("3", bean.qtyUnit, optionsItems3),
                        TrainUtil.getOptionsItemValue("4", bean.qtyUnit, optionsItems4),
                        TrainUtil.getOptionsItemValue("5", bean.qtyUnit, optionsItems5),
                        TrainUtil.getOptionsItemValue("2", bean.qtyUnit, optionsItems2)
                    );

                    pvOptions.setLabels("公里/时", "坡度", "分", "组")
                    pvOptions.setOnoptionsSelectListener(object :
                        OptionsStepDialog.OnOptionsSelectListener {
                        override fun onOptionsSelect(
                            options1: Int,
                            option2: Int,
                            options3: Int,
                            options4: Int
                        ) {
                            tv_units.setText(
                                "${optionsItems3[options1]}公里/时     ${optionsItems4[option2]}坡度     ${optionsItems5[options3]}分     ${optionsItems2[options4]}组"
                            )
                            setQtyUnitSubmit(
                                bean,
                                optionsItems3[options1],
                                optionsItems4[option2],
                                optionsItems5[options3],
                                optionsItems2[options4]
                            )
                        }
                    })
                    pvOptions.show()

                }
            }
        }
    }

    // Rebuilds bean.qtyUnit as a fresh list holding exactly the units its ffUnit needs, each taken
    // from the existing qtyUnit or given a default by getQtyUnit. The order is: "1" sets, reps,
    // weight; "2" sets, seconds, weight; "3" sets, speed, weight, minutes; "4" sets, speed,
    // resistance, minutes; "5" sets, speed, incline, minutes. Units not named for the ffUnit are
    // dropped, and a null or other ffUnit leaves qtyUnit unchanged. It runs on every bind, and
    // running it again on its own output gives the same values.
    fun setQtyUnit(bean: PersonalActionListBean) {
        val numIndex = bean.ffUnit

        numIndex?.let {
            when (numIndex) {
                "1" -> {

                    var listUnit = ArrayList<StuffUnitBean>()
                    // For example, an action with ffUnit "1" whose qtyUnit holds only unit "1"
                    // with qty "12" ends with sets "1", reps "12" and weight "0".
                    listUnit.add(getQtyUnit("2", bean))
                    listUnit.add(getQtyUnit("1", bean))
                    listUnit.add(getQtyUnit("7", bean))
                    bean.qtyUnit = listUnit

                }
                "2" -> {

                    var listUnit = ArrayList<StuffUnitBean>()
                    listUnit.add(getQtyUnit("2", bean))
                    listUnit.add(getQtyUnit("6", bean))
                    listUnit.add(getQtyUnit("7", bean))
                    bean.qtyUnit = listUnit

                }
                "3" -> {

                    var listUnit = ArrayList<StuffUnitBean>()
                    listUnit.add(getQtyUnit("2", bean))
                    listUnit.add(getQtyUnit("3", bean))
                    listUnit.add(getQtyUnit("7", bean))
                    listUnit.add(getQtyUnit("5", bean))
                    bean.qtyUnit = listUnit

                }
                "4" -> {

                    var listUnit = ArrayList<StuffUnitBean>()
                    listUnit.add(getQtyUnit("2", bean))
                    listUnit.add(getQtyUnit("3", bean))
                    listUnit.add(getQtyUnit("8", bean))
                    listUnit.add(getQtyUnit("5", bean))
                    bean.qtyUnit = listUnit

                }
                "5" -> {

                    var listUnit = ArrayList<StuffUnitBean>()
                    listUnit.add(getQtyUnit("2", bean))
                    listUnit.add(getQtyUnit("3", bean))
                    listUnit.add(getQtyUnit("4", bean))
                    listUnit.add(getQtyUnit("5", bean))
                    bean.qtyUnit = listUnit

                }
            }
        }


    }

    // Stores picker values in bean.qtyUnit, replacing the whole list; the four strings arrive in
    // the dialog's column order and are placed under fixed unit ids. For "1" and "2", only the
    // first three are used, saved as sets, then reps or seconds, then weight. For "3" to "5", all
    // four are saved in column order with sets last. A null or other ffUnit leaves the bean
    // unchanged.
    fun setQtyUnitSubmit(
        bean: PersonalActionListBean,
        optionsItems1: String,
        optionsItems2: String,
        optionsItems3: String,
        optionsItems4: String
    ) {
        val numIndex = bean.ffUnit

        numIndex?.let {
            when (numIndex) {
                "1" -> {

                    var listUnit = ArrayList<StuffUnitBean>()
                    // The third column is sets, so its value goes first under unit "2", matching
                    // the order setQtyUnit builds for this layout.
                    listUnit.add(getQtyUnit("2", optionsItems3))
                    listUnit.add(getQtyUnit("1", optionsItems2))
                    listUnit.add(getQtyUnit("7", optionsItems1))
                    bean.qtyUnit = listUnit

                }
                "2" -> {

                    var listUnit = ArrayList<StuffUnitBean>()
                    listUnit.add(getQtyUnit("2", optionsItems3))
                    listUnit.add(getQtyUnit("6", optionsItems2))
                    listUnit.add(getQtyUnit("7", optionsItems1))
                    bean.qtyUnit = listUnit

                }
                "3" -> {

                    var listUnit = ArrayList<StuffUnitBean>()
                    // Here the saved order follows the columns and differs from the order
                    // setQtyUnit builds; getQtyUnit looks entries up by unitId, so the order does
                    // not change the values it finds on the next bind.
                    listUnit.add(getQtyUnit("3", optionsItems1))
                    listUnit.add(getQtyUnit("7", optionsItems2))
                    listUnit.add(getQtyUnit("5", optionsItems3))
                    listUnit.add(getQtyUnit("2", optionsItems4))
                    bean.qtyUnit = listUnit

                }
                "4" -> {

                    var listUnit = ArrayList<StuffUnitBean>()
                    listUnit.add(getQtyUnit("3", optionsItems1))
                    listUnit.add(getQtyUnit("8", optionsItems2))
                    listUnit.add(getQtyUnit("5", optionsItems3))
                    listUnit.add(getQtyUnit("2", optionsItems4))
                    bean.qtyUnit = listUnit

                }
                "5" -> {

                    var listUnit = ArrayList<StuffUnitBean>()
                    listUnit.add(getQtyUnit("3", optionsItems1))
                    listUnit.add(getQtyUnit("4", optionsItems2))
                    listUnit.add(getQtyUnit("5", optionsItems3))
                    listUnit.add(getQtyUnit("2", optionsItems4))
                    bean.qtyUnit = listUnit

                }
            }
        }


    }

    // Returns a new unit with id state, whose qty is copied from the first entry in bean.qtyUnit
    // with the same unitId, or a default when qtyUnit is null or has no such entry. Defaults by id
    // are "1" 10, "2" 1, "3" 8, "4" 0, "5" 30, "6" 60, "7" 0 and "8" 3. Any other state is treated
    // as "1", and the bean itself is not modified.
    fun getQtyUnit(state: String, bean: PersonalActionListBean): StuffUnitBean {

        when (state) {
            "1" -> {
                var stuffUnit = StuffUnitBean()
                stuffUnit.unitId = "1"
                if (bean.qtyUnit != null) {
                    bean.qtyUnit!!.forEach {
                        if (it?.unitId!!.contentEquals("1")) {
                            stuffUnit.qty = it!!.qty
                            // forEach is inline, so this return leaves getQtyUnit itself; later
                            // entries with the same id are never read.
                            return stuffUnit
                        }
                    }
                    // Reached when the list has no entry for this id, including when the list is
                    // empty.
                    stuffUnit.qty = "10"
                    return stuffUnit
                } else {
                    stuffUnit.qty = "10"
                    return stuffUnit
                }


            }
            "2" -> {
                var stuffUnit = StuffUnitBean()
                stuffUnit.unitId = "2"
                if (bean.qtyUnit != null) {
                    bean.qtyUnit!!.forEach {
                        if (it?.unitId!!.contentEquals("2")) {
                            stuffUnit.qty = it!!.qty
                            return stuffUnit
                        }
                    }
                    // Sets default to 1 when no stored entry exists.
                    stuffUnit.qty = "1"
                    return stuffUnit
                } else {
                    stuffUnit.qty = "1"
                    return stuffUnit
                }


            }
            "3" -> {
                var stuffUnit = StuffUnitBean()
                stuffUnit.unitId = "3"
                if (bean.qtyUnit != null) {
                    bean.qtyUnit!!.forEach {
                        if (it?.unitId!!.contentEquals("3")) {
                            stuffUnit.qty = it!!.qty
                            return stuffUnit
                        }
                    }
                    stuffUnit.qty = "8"
                    return stuffUnit
                } else {
                    stuffUnit.qty = "8"
                    return stuffUnit
                }


            }
            "4" -> {
                var stuffUnit = StuffUnitBean()
                stuffUnit.unitId = "4"
                if (bean.qtyUnit != null) {
                    bean.qtyUnit!!.forEach {
                        if (it?.unitId!!.contentEquals("4")) {
                            stuffUnit.qty = it!!.qty
                            return stuffUnit
                        }
                    }
                    stuffUnit.qty = "0"
                    return stuffUnit
                } else {
                    stuffUnit.qty = "0"
                    return stuffUnit
                }


            }
            "5" -> {
                var stuffUnit = StuffUnitBean()
                stuffUnit.unitId = "5"
                if (bean.qtyUnit != null) {
                    bean.qtyUnit!!.forEach {
                        if (it?.unitId!!.contentEquals("5")) {
                            stuffUnit.qty = it!!.qty
                            return stuffUnit
                        }
                    }
                    stuffUnit.qty = "30"
                    return stuffUnit
                } else {
                    stuffUnit.qty = "30"
                    return stuffUnit
                }

            }
            "6" -> {
                var stuffUnit = StuffUnitBean()
                stuffUnit.unitId = "6"
                if (bean.qtyUnit != null) {
                    bean.qtyUnit!!.forEach {
                        if (it?.unitId!!.contentEquals("6")) {
                            stuffUnit.qty = it!!.qty
                            return stuffUnit
                        }
                    }
                    stuffUnit.qty = "60"
                    return stuffUnit
                } else {
                    stuffUnit.qty = "60"
                    return stuffUnit
                }


            }
            "7" -> {
                var stuffUnit = StuffUnitBean()
                stuffUnit.unitId = "7"
                if (bean.qtyUnit != null) {
                    bean.qtyUnit!!.forEach {
                        if (it?.unitId!!.contentEquals("7")) {
                            stuffUnit.qty = it!!.qty
                            return stuffUnit
                        }
                    }
                    stuffUnit.qty = "0"
                    return stuffUnit
                } else {
                    stuffUnit.qty = "0"
                    return stuffUnit
                }


            }
            "8" -> {
                var stuffUnit = StuffUnitBean()
                stuffUnit.unitId = "8"
                if (bean.qtyUnit != null) {
                    bean.qtyUnit!!.forEach {
                        if (it?.unitId!!.contentEquals("8")) {
                            stuffUnit.qty = it!!.qty
                            return stuffUnit
                        }
                    }
                    stuffUnit.qty = "3"
                    return stuffUnit
                } else {
                    stuffUnit.qty = "3"
                    return stuffUnit
                }


            }
        }
        // Fallback for a state outside "1" to "8": the result carries unitId "1" and the reps
        // lookup, not the requested id.
        var stuffUnit = StuffUnitBean()
        stuffUnit.unitId = "1"
        if (bean.qtyUnit != null) {
            bean.qtyUnit!!.forEach {
                if (it?.unitId!!.contentEquals("1")) {
                    stuffUnit.qty = it!!.qty
                    return stuffUnit
                }
            }
            stuffUnit.qty = "10"
            return stuffUnit
        } else {
            stuffUnit.qty = "10"
            return stuffUnit
        }
    }

    // Builds a new unit with id state and the given qty unchanged, without checking the value.
    fun getQtyUnit(state: String, qty: String): StuffUnitBean {

        when (state) {
            "1" -> {
                var stuffUnit = StuffUnitBean()
                stuffUnit.unitId = "1"
                stuffUnit.qty = qty
                return stuffUnit


            }
            "2" -> {
                var stuffUnit = StuffUnitBean()
                stuffUnit.unitId = "2"
                stuffUnit.qty = qty
                return stuffUnit


            }
            "3" -> {
                var stuffUnit = StuffUnitBean()
                stuffUnit.unitId = "3"
                stuffUnit.qty = qty
                return stuffUnit


            }
            "4" -> {
                var stuffUnit = StuffUnitBean()
                stuffUnit.unitId = "4"
                stuffUnit.qty = qty
                return stuffUnit


            }
            "5" -> {
                var stuffUnit = StuffUnitBean()
                stuffUnit.unitId = "5"
                stuffUnit.qty = qty
                return stuffUnit


            }
            "6" -> {
                var stuffUnit = StuffUnitBean()
                stuffUnit.unitId = "6"
                stuffUnit.qty = qty
                return stuffUnit


            }
            "7" -> {
                var stuffUnit = StuffUnitBean()
                stuffUnit.unitId = "7"
                stuffUnit.qty = qty
                return stuffUnit


            }
            "8" -> {
                var stuffUnit = StuffUnitBean()
                stuffUnit.unitId = "8"
                stuffUnit.qty = qty
                return stuffUnit


            }
        }
        // A state outside "1" to "8" keeps its qty but is labelled unit "1".
        var stuffUnit = StuffUnitBean()
        stuffUnit.unitId = "1"
        stuffUnit.qty = qty
        return stuffUnit
    }


    // Binds the shared action list to item_step_action rows. As an inner class, it calls the
    // fragment's showWindowUnit, setQtyUnit and startActivityForResult directly and edits dataList
    // on delete.
    inner class MyAdapter(
        mContext: Context, mList: ArrayList<PersonalActionListBean>,
        nList: ArrayList<String>
    ) :
        RecyclerView.Adapter<TagHolder>() {
        private var mContext: Context
        private val inflater: LayoutInflater
        private var mList = ArrayList<PersonalActionListBean>()
        private var nlist = ArrayList<String>()

        init {
            this.mContext = mContext
            this.inflater = LayoutInflater.from(this.mContext)
            // Keeps the reference passed in, so mList and the fragment's dataList are the same
            // object.
            this.mList = mList
            this.mContext = this.mContext
            this.nlist = nList
        }

        private var mhold: CourseUnitDialogFragmnet.TagHolder? = null
        /**
         * Row clicks are wired in onBindViewHolder only when this is set.
         */
        private var mItemClickListener: OnItemClickListener? = null
        private var mTagsAllAdapter: TagsAllAdapter<TagsBean>? = null

        private fun setItemClickListener(mItemClickListener: OnItemClickListener) {
            this.mItemClickListener = mItemClickListener
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
            val view = inflater.inflate(R.layout.item_step_action, parent, false)
            return TagHolder(view, mContext)
        }

        /**
         * Each bind recreates all listeners for the row, capturing bean and position at that
         * moment. The full notifies used after deletes and tag updates rebind every row, so
         * captured positions follow the list again.
         */
        override fun onBindViewHolder(holder: TagHolder, position: Int) {

            var bean: PersonalActionListBean = mList.get(position)
            if (mItemClickListener != null) {

                holder.itemView.setOnClickListener { view ->
                    mItemClickListener!!.onItemClick(position)
                }
            }
            // The play button shows when video differs from the empty string; tapping it opens
            // SuperPlayerActivity with the video and an empty title.
            if (bean.video != "") {
                holder.iv_playx.visibility = View.VISIBLE
            } else {
                holder.iv_playx.visibility = View.GONE
            }
            holder.iv_playx.setOnClickListener {
                var intent = Intent()
                intent.setClass(activity!!, SuperPlayerActivity::class.java)
                intent.putExtra("video", bean.video)
                intent.putExtra("title", "")
                activity!!.startActivity(intent)

            }

            // Clears stuffId on the action, then removes it from dataList, which is also mList.
            holder.iv_del.setOnClickListener {

                dataList.get(position).stuffId = null
                dataList!!.removeAt(position)
                // The host is cast to CourseCreateStepActivity so that it can revalidate after the
                // removal, so the fragment must be hosted by that activity.
                if (activity != null) {
                    (activity as CourseCreateStepActivity).validationData()
                }
                // A full notify rather than an item removal, so every remaining row is rebound
                // with its new number and listeners.
                notifyDataSetChanged()
            }
            if (!mList.isEmpty()) {

                // Fills in qtyUnit before the summary text is built from it, so actions without
                // stored quantities show the defaults.
                setQtyUnit(bean)
                // Numbers rows from 1; for example, position 0 with stuffName "Squat" shows
                // "1.Squat".
                holder!!.tvName.setText("" + (position + 1) + "." + bean.stuffName)
                // With a null or empty qtyUnit, the summary text is left as the view already had
                // it.
                if (bean.qtyUnit != null) {
                    if (bean.qtyUnit!!.isNotEmpty()) {
                        holder!!.tv_units.setText(TrainUtil.getDwString(bean))
                    }
                }
                // The ffUnit is kept on the text view as its tag.
                holder!!.tv_units.setTag(bean.ffUnit)


            }
            // Tapping the quantity area opens the picker for this action, which writes the choice
            // into this row's text view.
            holder.relative_num.setOnClickListener { view ->

                showWindowUnit(bean, holder.tv_units)

            }
            // A new tag adapter is built on every bind from the action's current tags.
            var actionadapter = PersonalUpdateAdapter(activity, bean.tags)
            holder.tgflow.setAdapter(actionadapter)

            holder.tgflow.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                // Remembers which row's tags are being edited, sends its current tags under "data"
                // and waits for REQUEST_TAG_UPDATE; returning true marks the tap as handled.
                override fun onTagClick(view: View?, index: Int, parent: FlowLayout?): Boolean {
                    selectTagPosition = position
                    var intent = Intent()
                    intent.setClass(activity!!, PersonalActionTagsActivity::class.java)
                    intent.putExtra("data", bean.tags as Serializable?)
                    startActivityForResult(intent, REQUEST_TAG_UPDATE)
                    return true
                }
            })
        }

        override fun getItemCount(): Int {
            return mList.size
        }
    }

    /**
     * 实现Item点击的接口
     */
    interface OnItemClickListener {
        /**
         * Receives the bound position of the clicked row.
         */
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
    }


}
