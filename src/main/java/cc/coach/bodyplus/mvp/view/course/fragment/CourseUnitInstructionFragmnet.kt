/*
 * Shows a full-screen, cancelable dialog that lists unit titles, each paired with an example
 * string, both read from parallel string-array resources. onCreate sets the style, onCreateView
 * inflates the layout, and onViewCreated wires the close button, hides the save button and sets
 * the header text. It then calls setUnitList, which builds the two lists and attaches MyAdapter to
 * the RecyclerView. MyAdapter creates a TagHolder per row and fills its two text views from the
 * same index of both lists.
 */
package cc.coach.bodyplus.mvp.view.course.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.me.entity.StuffUnitBean

/**
 * 课程训练单位说明界面
 */
class CourseUnitInstructionFragmnet : DialogFragment() {

    /**
     * Assigned only in setUnitList, so it is uninitialized until onViewCreated has run.
     */
    private lateinit var myAdapter: MyAdapter
    private var step = 1
    private var select = 1
    private var keys = ArrayList<String>()
    private var dataList = ArrayList<ArrayList<StuffUnitBean>>()

    companion object {
        @JvmStatic
        fun newInstance(): CourseUnitInstructionFragmnet {
            return CourseUnitInstructionFragmnet()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for DialogFragment to
        // apply it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
        this.isCancelable = true

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.course_unit_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getView() is non-null here because onViewCreated runs only after onCreateView has
        // returned the inflated layout.
        getView()!!.findViewById<ImageButton>(R.id.ib_left_imageButton)!!.setImageResource(R.drawable.ic_close_frag)
        getView()!!.findViewById<ImageButton>(R.id.ib_left_imageButton).setOnClickListener {
            this.dismiss()
        }

        val view1 = getView()!!.findViewById<TextView>(R.id.btn_save_unit)
        view1.visibility = View.GONE
        getView()!!.findViewById<TextView>(R.id.tv_center_textView)!!.text = "动作单位说明"

        setUnitList()
    }

    private fun setUnitList() {
        val titles = resources.getStringArray(R.array.unit_title)
        val strs = resources.getStringArray(R.array.unit_example)
        val titleList = ArrayList<String>()
        val nameList = ArrayList<String>()
        // The bound comes from titles alone, so unit_example needs at least as many entries; with
        // 5 titles and 4 examples, strs[4] throws ArrayIndexOutOfBoundsException.
        for (i in 0..(titles.size - 1)) {
            titleList.add(titles[i])
            nameList.add(strs[i])
        }
        // activity!! throws if the fragment is detached; here it runs from onViewCreated, while
        // the fragment is attached.
        myAdapter = MyAdapter(activity!!, nameList, titleList)
        // Tells the RecyclerView that content changes do not alter its own size, so it can skip
        // re-measuring itself.
        getView()!!.findViewById<RecyclerView>(R.id.my_recycler_view).setHasFixedSize(true)
        getView()!!.findViewById<RecyclerView>(R.id.my_recycler_view).adapter = myAdapter
    }

    inner class MyAdapter : RecyclerView.Adapter<TagHolder> {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
            val view = inflater.inflate(R.layout.item_dialog_unit_instruction, parent, false)
            return TagHolder(view, mContext)
        }

        private var nlist: ArrayList<String>
        private var tlist: ArrayList<String>
        private var mContext: Context
        private val inflater: LayoutInflater

        constructor(mContext: Context, nList: ArrayList<String>,
                    tList: ArrayList<String>) {
            this.mContext = mContext
            this.inflater = LayoutInflater.from(this.mContext)
            this.nlist = nList
            this.tlist = tList
        }

        override fun onBindViewHolder(holder: TagHolder, position: Int) {
            // Stores the row index on the item view.
            holder.itemView.tag = position
            // getItemCount uses nlist, so an empty nlist yields no rows; tlist is read at the same
            // position and must be at least as long.
            if (!nlist.isEmpty()) {
                //title
                holder.tvTitle.text = tlist[position]

                //example
                holder.tvName.text = nlist[position]

            }
        }

        override fun getItemCount(): Int {
            return nlist.size
        }
    }

    inner class TagHolder : RecyclerView.ViewHolder {
        val tvTitle: TextView
        val tvName: TextView
        var newlist: ArrayList<StuffUnitBean> = ArrayList()

        /**
         * Both text views are looked up once per holder, so binding does not repeat findViewById.
         */
        constructor(v: View, mContext: Context) : super(v) {
            tvTitle = v.findViewById<View>(R.id.tv_title) as TextView
            tvName = v.findViewById<View>(R.id.tv_name) as TextView
        }
    }
}
