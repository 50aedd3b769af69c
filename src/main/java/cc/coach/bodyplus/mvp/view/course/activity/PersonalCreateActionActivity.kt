/*
 * Edits a drag-sortable list of training items, keeping a total training time in step with
 * reorders, removals and quantity edits. Every change is made to dataItem in a listener, which
 * then posts message 1 or 2 to mHandler. receiveMessage handles that message by refreshing the
 * adapter for 1 and recomputing totalTime via CustUtil.getTrainTime for both. showGroupWindow
 * records which item is being edited and opens a three-column picker, whose callback rewrites that
 * item's unitQty JSON and posts message 1. initOptionsPopup has to run before showGroupWindow,
 * because groupWindow is null until then and every call on it is skipped.
 */
package cc.coach.bodyplus.mvp.view.course.activity

import android.os.Message
import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.me.entity.CustomBean
import cc.coach.bodyplus.mvp.view.base.CourseBaseActivity
import cc.coach.bodyplus.mvp.view.course.adapter.CustomAdapter
import cc.coach.bodyplus.utils.JsonMap
import cc.coach.bodyplus.utils.subject.TrainUtil
import cc.coach.bodyplus.widget.CustUtil
import cc.coach.bodyplus.widget.dialog.OptionsDialog
import cc.coach.bodyplus.widget.sortview.DragSortListView
import kotlinx.android.synthetic.main.activity_personal_create_action.*
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class PersonalCreateActionActivity : CourseBaseActivity()  {
    private var dataItem: ArrayList<CustomBean>? = ArrayList<CustomBean>()
    private var adapter: CustomAdapter? = null

    private var groupWindow: OptionsDialog? = null
    private val optionsItems = ArrayList<String>()
    private val optionsItemsNum = ArrayList<String>()
    private val optionsItemsNumKg = ArrayList<String>()
    /**
     * Index in dataItem of the item the picker is editing. It is set by showGroupWindow and read
     * by the picker callback.
     */
    private var selectPosition: Int = 0
    /**
     * Recomputed from the whole list after every change message. It is never updated item by item.
     */
    private var totalTime: Float = 0.toFloat()

    override fun getContentView(): Int {
        return R.layout.activity_personal_create_action
    }

    override fun initView() {
        initOptionsPopup()
        initList()
    }

    private fun initList() {
        adapter = CustomAdapter(this, dataItem)
        sortlistView.setAdapter(adapter)
        sortlistView.setEmptyView(null_view)
        // One controller acts as both float view manager and touch listener, so dragging needs
        // both registrations.
        val controller = CustUtil.buildController(sortlistView)
        sortlistView.setFloatViewManager(controller)
        sortlistView.setOnTouchListener(controller)
        sortlistView.setDragEnabled(true)

        sortlistView.setDropListener(onDrop)
        sortlistView.setRemoveListener(onRemove)
    }

    /**
     * The item is removed, then inserted at the target index. For example, [A,B,C] with from 0 and
     * to 2 becomes [B,C] and then [B,C,A].
     */
    private val onDrop = DragSortListView.DropListener { from, to ->
        if (from != to) {
            val item = dataItem?.removeAt(from)
            dataItem?.add(to, item!!)
            mHandler!!.sendEmptyMessage(1)
        }
    }

    /**
     * The adapter is notified here directly, so message 2 only recomputes the time.
     */
    private val onRemove = DragSortListView.RemoveListener { which ->
        dataItem?.also {
            it.removeAt(which)
        }
        adapter?.notifyDataSetChanged()
        mHandler!!.sendEmptyMessage(2)
    }

    override fun initInject() {
    }

    override fun setPresenter() {
    }

    /**
     * Message 1 (reorder or edit) refreshes the rows and recomputes the time. Message 2 (removal,
     * already refreshed) only recomputes it. Any other code is ignored.
     */
    override fun receiveMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                adapter?.notifyDataSetChanged()
                totalTime = CustUtil.getTrainTime(dataItem)!!
            }
            2 -> totalTime = CustUtil.getTrainTime(dataItem)!!
            else -> {
            }
        }
    }

    fun showGroupWindow(title: String, position: Int) {
        selectPosition = position
        val bean = dataItem?.get(selectPosition)
        // For customType 1 the middle column is labeled as a count (次); otherwise it is labeled as
        // minutes (分). The first column is sets and the last is kilograms.
        if (bean?.customType == 1) {
            groupWindow?.setLabels("组", "次", "公斤")
        } else {
            groupWindow?.setLabels("组", "分", "公斤")
        }
        groupWindow?.setTitle(title)
        groupWindow?.show()
    }


    private fun initOptionsPopup() {
        groupWindow = OptionsDialog(activity)
        // Columns hold 1–20 sets and 1–120 for the middle value. The weight column runs from 0 to
        // 1000 in steps of 5, which gives 201 entries.
        for (i in 1..20) {
            optionsItems.add("" + i)
        }
        for (i in 1..120) {
            optionsItemsNum.add("" + i)
        }
        var i0 = 0
        while (i0 <= 1000) {
            optionsItemsNumKg.add("" + (i0))
            i0 += 5
        }
        groupWindow?.setPickers(optionsItems, optionsItemsNum, optionsItemsNumKg, false)
        groupWindow?.setSelectOptions(0, 0,0)
        groupWindow?.setLabels("组", "次", "公斤")
        groupWindow?.setOnoptionsSelectListener(object : OptionsDialog.OnOptionsSelectListener {
            // A new JSON object is built, so only keys that appear in the map JsonMap.getMap
            // returns for unitQty get values. The middle pick goes into "1" and "5", the set count
            // into "2", and any other key is dropped. For example, keys {2,5} with picks 4, 45 and
            // 0 kg give {"2":"4","5":"45"}.
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int) {
                val group = optionsItems.get(options1)
                val txItem = optionsItemsNum.get(option2)
                val txkg = optionsItemsNumKg.get(options3)
                try {
                    val item = dataItem?.get(selectPosition)
                    val json = JsonMap.getMap(item?.unitQty)
                    val obj = JSONObject()
                    val iterator = json!!.entries.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        if (entry.key.equals("1", ignoreCase = true)) {
                            obj.put("1", txItem)
                        }
                        if (entry.key.equals("2", ignoreCase = true)) {
                            obj.put("2", group)
                        }
                        if (entry.key.equals("5", ignoreCase = true)) {
                            obj.put("5", txItem)
                        }
                    }
                    // Weight is written under "7" only when above zero, so picking 0 kg removes
                    // it.
                    if (TrainUtil.getIntOfString(txkg) > 0) {
                        obj.put("7", txkg)
                    }
                    dataItem?.get(selectPosition)?.setUnitQty(obj.toString())
                    // Message 1 redraws the edited row's text and recomputes totalTime with the
                    // new quantities.
                    if (mHandler != null) {
                        mHandler!!.sendEmptyMessage(1)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
    }
}
