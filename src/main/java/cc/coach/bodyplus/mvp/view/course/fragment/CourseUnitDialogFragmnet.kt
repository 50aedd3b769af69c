/*
 * A full-screen dialog lets the user pick one unit for each action held in CacheRef's selectMap,
 * then passes the result on to the next screen. When the view is created, it reads the step and
 * select arguments, copies each bean's fieldUnit list, stuffId and stuffName into three parallel
 * lists and preselects the first unit. It then binds a RecyclerView whose TagHolder rows show
 * those units in a TagFlowLayout. A tag tap reports the row index and unitId through
 * OnItemClickListener, and the fragment writes that unitId into the matching bean's ffUnit. Saving
 * requires every bean to have an ffUnit, then starts PersonalTrainSportActivity when select is 3
 * or CourseCreateStepActivity otherwise, and finishes the host activity.
 */
package cc.coach.bodyplus.mvp.view.course.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean
import cc.coach.bodyplus.mvp.module.me.entity.StuffUnitBean
import cc.coach.bodyplus.mvp.view.course.activity.CourseCreateStepActivity
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainSportActivity
import cc.coach.bodyplus.mvp.view.course.adapter.TagsAllAdapter
import cc.coach.bodyplus.utils.CacheRef
import cc.coach.bodyplus.utils.FastClickUtil
import cc.coach.bodyplus.widget.dialog.ToastUtil
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout

import kotlin.jvm.JvmStatic

class CourseUnitDialogFragmnet constructor() : DialogFragment() {
    private lateinit var myAdapter: MyAdapter
    private var step = 1
    /**
     * Defaults to 1 and is replaced from the arguments; the value 3 selects the personal-train
     * save path and the map cleanup in onDestroyView.
     */
    private var select = 1
/**
 * Holds the stuffId of each row at the same index as dataList and the adapter's name list, so a
 * row position can be turned back into a selectMap key.
 */
private var keys :ArrayList<String> = ArrayList()
    private var dataList: ArrayList<ArrayList<StuffUnitBean>> = arrayListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
        isCancelable = true
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.course_unit_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getView()!!.findViewById<ImageButton>(R.id.ib_left_imageButton).setOnClickListener { dismiss() }
        getView()!!.findViewById<TextView>(R.id.tv_center_textView).text = "选择动作单位"
        // The arguments must be set, as newInstance does, or the !! throws here.
        step = arguments!!.getInt("step", 1)
        select = arguments!!.getInt("select", 1)
        // This must run before the listener is attached because it creates the lateinit myAdapter,
        // and the listener must be in place before layout creates holders, since
        // onCreateViewHolder requires it to be non-null.
        setUnitList()
        myAdapter.setItemClickListener(object : OnItemClickListener {
            override fun onItemLongClick(position: Int) {

            }

            // Here position is the row index taken from itemView.tag and tag is a unitId from
            // getunit; tapping the second unit in row 0 sets selectMap[keys[0]].ffUnit to that
            // unit's unitId.
            override fun onItemClick(position: Int, tag: String) {
                if(keys.isNotEmpty()){
                    CacheRef.getInstance().selectMap[keys[position]]!!.ffUnit=tag
                }
            }

        })

        getView()!!.findViewById<TextView>(R.id.btn_save_unit).setOnClickListener {
            if (!FastClickUtil.isFastClick()) {
                if (!isAllUnit()) {
                    ToastUtil.showToast("请填选完成所有动作单位")
                } else {
                    if (select == 3) {
                        var intent = Intent(activity, PersonalTrainSportActivity::class.java)

                        // Each entry overwrites the same "data" extra, so the intent carries the
                        // value of the last entry iterated.
                        for ((k, v) in CacheRef.getInstance().selectMap) {
                            intent.putExtra("data", v)
                        }

                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                        // The map is cleared only after the activity has been started with the
                        // chosen value.
                        CacheRef.getInstance().selectMap.clear()
                        activity?.finish()

                    } else {
                        var mIntent = Intent(activity, CourseCreateStepActivity::class.java)
                        mIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        // With CLEAR_TOP and SINGLE_TOP together, an existing
                        // CourseCreateStepActivity receives this intent through onNewIntent
                        // instead of being recreated.
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                         // This path sends selectMapCount and leaves selectMap in CacheRef.
                         mIntent.putExtra("data",CacheRef.getInstance().selectMapCount)
                        startActivity(mIntent)
                        activity?.finish()
                    }
                }
            }
        }
    }

    private fun setUnitList() {
        val dd = CacheRef.getInstance().selectMap.values
        val  nameList=ArrayList<String>()

        for (bean in dd) {
            // tagType 3 marks the selected unit, 4 an unselected one; the first unit is preselected
            bean.fieldUnit.forEach { it.tagType = 4 }
            // A bean with no units keeps its current ffUnit, so isAllUnit fails for it unless that
            // value was already set.
            if (bean.fieldUnit.isNotEmpty()) {
               bean. setFfUnit(bean.fieldUnit[0].unitId)
               bean.fieldUnit[0].tagType = 3
            }
            dataList.add(bean.fieldUnit)
            keys.add(bean.stuffId)
            nameList.add(bean.stuffName)

        }

        myAdapter = MyAdapter(activity!!, dataList,nameList)
        getView()!!.findViewById<RecyclerView>(R.id.my_recycler_view).setHasFixedSize(true)

        var view = getView()!!.findViewById<RecyclerView>(R.id.my_recycler_view)
        view.adapter = myAdapter
    }

    /**
     * Returns false on the first bean whose ffUnit is null; an empty map yields true.
     */
    fun isAllUnit(): Boolean {
        for ((k, v) in CacheRef.getInstance().selectMap) {
            if (v.ffUnit == null) {
                return false
            }
        }
        return true
    }

    override fun onDestroyView() {
        // Only the select-3 flow discards the cached selection when the view is torn down.
        if (select == 3) {
            CacheRef.getInstance().cleanMap()
        }
        super.onDestroyView()
    }




    inner class MyAdapter(private val mContext: Context, private val mList: ArrayList<ArrayList<StuffUnitBean>>,private val nlist: ArrayList<String>) : RecyclerView.Adapter<TagHolder>() {
        private var mItemClickListener: OnItemClickListener? = null
        private val inflater: LayoutInflater = LayoutInflater.from(mContext)

        fun setItemClickListener(onItemClickListener: OnItemClickListener) {
            mItemClickListener = onItemClickListener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
            return TagHolder(inflater.inflate(R.layout.item_dialog_unit_set, parent, false), mContext, mItemClickListener!!)
        }

        override fun onBindViewHolder(holder: TagHolder, position: Int) {
            if (mItemClickListener != null) {
            }
            // The row index is stored on the item view, where TagHolder's tap handler reads it
            // back as an Int.
            holder.itemView.tag = position

            if (mList.isNotEmpty()) {
                holder.tvName.text=nlist[position]
                holder.setUnits(mList[position],position)
            }
        }

        override fun getItemCount(): Int {
            return mList.size
        }


    }

    interface OnItemClickListener {

        fun onItemClick(tag: Int, position: String)

        fun onItemLongClick(position: Int)
    }

    inner class TagHolder(itemView: View, mContext: Context, private val mOnItemClickListener: OnItemClickListener) : RecyclerView.ViewHolder(itemView) {
        var newlist: ArrayList<StuffUnitBean> = arrayListOf()
        val tvName :TextView=itemView.findViewById(R.id.tv_set_unit)
        val tgflow: TagFlowLayout = itemView.findViewById(R.id.tg_FlowLayout)
        /**
         * Created over an empty list; setUnits refills it for each bound row.
         */
        internal var actionadapter: TagsAllAdapter<StuffUnitBean> = TagsAllAdapter(mContext, newlist)


        init {
            tgflow.adapter = actionadapter
            tgflow.setOnTagClickListener { _, position, _ ->
                for (i in newlist) {
                    i.tagType=4
                }
                // newlist is the same list object held in dataList, so the new tagType persists
                // when the row is rebound.
                newlist[position].tagType=3

                actionadapter.clearAndAddAll(newlist)

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(itemView.tag as Int, getunit()!!)
                }
                false
            }

        }

        fun setUnits(mLists: ArrayList<StuffUnitBean>,position :Int) {
            // Keeps a reference to the row's list rather than a copy, so the tap handler mutates
            // the shared beans.
            newlist=mLists
            actionadapter.clearAndAddAll(newlist)
        }

        /**
         * Returns the unitId of the first unit marked with tagType 3, or an empty string if none
         * is marked.
         */
        fun getunit() :String?{
            val str=""
            for (i in newlist.indices){
                if (newlist[i].tagType==3){
                    return newlist[i].unitId
                }
            }
            return str
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(num: Int, step: Int, select: Int): CourseUnitDialogFragmnet {
            // The step and select values stored here are read back in onViewCreated.
            val f = CourseUnitDialogFragmnet()
            val args = Bundle()
            args.putInt("num", num)
            args.putInt("step", step)
            args.putInt("select", select)
            f.arguments = args
            return f
        }
    }
}
