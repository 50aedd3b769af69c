/*
 * Shows letter groups of action tags in a RecyclerView, one row per entry of mAllMap, with each
 * row's tags in a TagFlowLayout under a sticky header of the group's initial. A single selection
 * across all groups is kept in two places: the starTag flag on each bean ("1" marks it) and
 * listPosition/tagPosition, which hold the group and tag index of the last click. The tag click
 * handler changes the flags and refreshes the rows, and getAppliance reads the selection back. Row
 * clicks go to OnApplianceItemClickListener through the holder and position stored as view tags.
 */
package cc.coach.bodyplus.widget.tagrecycleview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.course.entity.ActionTagsBean
import cc.coach.bodyplus.mvp.view.course.adapter.ApplianceTagAdapter
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout
import cc.coach.bodyplus.widget.studentListView.adapter.expand.StickyRecyclerHeadersAdapter
import cc.coach.bodyplus.widget.studentListView.widget.IndexAdapter
import cc.coach.bodyplus.widget.studentListView.widget.Indexable

class LetterTagAdapter(private val mContext: Context, private val mLists: List<ActionTagsBean>, private val isSwipeAble: Boolean, private val mAllMap: HashMap<Int, List<ActionTagsBean>>) : RecyclerView.Adapter<LetterTagAdapter.ContactViewHolder>(), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, IndexAdapter, View.OnClickListener {
    // 记录当前选中的位置
    var listPosition = -1
    /**
     * Index of the last clicked tag inside group listPosition, only meaningful once listPosition
     * is no longer -1.
     */
    var tagPosition = 0
    private var clicktags: MutableList<ActionTagsBean> = ArrayList()
    private var mItemClickListener: OnApplianceItemClickListener? = null


    /**
     * Counts letter groups, not beans, so mAllMap must be keyed 0 to size-1, as
     * generateBPStudentForAdapter builds it, because getItem and onBindViewHolder look rows up by
     * position.
     */
    override fun getItemCount(): Int {
        return mAllMap.size
    }

    fun getmItemClickListener(): OnApplianceItemClickListener? {
        return mItemClickListener
    }

    fun setmItemClickListener(mItemClickListener: OnApplianceItemClickListener) {
        this.mItemClickListener = mItemClickListener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ContactViewHolder {

        val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_appliance, viewGroup
                , false)
        val holder = ContactViewHolder(v)
        v.setOnClickListener(this)
        // The holder is stored under the layout id as key, which leaves the plain tag free for the
        // position set in onBindViewHolder; onClick reads both.
        v.setTag(R.layout.item_appliance, holder)
        return holder
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {

        val item = getItem(position)

        if (item != null) {
            val appliance = item as ActionTagsBean
            if (appliance?.equipName != null && appliance?.getEquipName()!!.length > 0) {
                // The cast needs the group list to be a java.util.ArrayList, which
                // generateBPStudentForAdapter supplies.
                val tagAdapter = ApplianceTagAdapter(mContext, mAllMap.get(position) as java.util.ArrayList<ActionTagsBean>)
                holder.tagsview.adapter = tagAdapter
                holder.tagsview.setOnTagClickListener { view, i, flowLayout ->

                    if (listPosition == -1) {
                        // 尚未选中过任何标签

                        notifyDataSetChanged()
                        // First click ever: a tag already flagged "1" is cleared, otherwise every
                        // flag in every group is reset so only the clicked tag ends up "1".
                        val position1 = mAllMap[position]
                        if (position1?.get(i)!!.starTag.equals("1")) {
                            mAllMap[position]?.get(i)!!.starTag = "0"
                        } else {
                            //循环便利所有标签 一切初始化为0
                            for (map in mAllMap) {
                                // 循环遍历当前的
                                for (tags: ActionTagsBean in map.value) {
                                    tags.setStarTag("0")
                                }
                            }

                            mAllMap[position]?.get(i)!!.setStarTag("1")

                        }

                    } else {

                        // Same tag clicked again: its flag is toggled and only this row is
                        // refreshed.
                        if (position == listPosition && tagPosition == i) {
                            if (position == listPosition && tagPosition == i) {
                                // 刷新当前的显示 只改变当前的
                                notifyItemChanged(listPosition)


                                val position1 = mAllMap[position]
                                if (position1?.get(i)!!.starTag.equals("1")) {
                                    mAllMap[position]?.get(i)!!.starTag = "0"
                                } else {
                                    mAllMap[position]?.get(i)!!.setStarTag("1")
                                }
                            }
                        } else {
                            //循环便利所有标签 一切初始化为0
                            for (map in mAllMap) {
                                // 循环遍历当前的
                                for (tags: ActionTagsBean in map.value) {
                                    tags.setStarTag("0")
                                }
                            }
                            //刷新单挑数据 这样就行了
                            notifyItemChanged(listPosition)
                            // A different tag: all flags are cleared and the previous row is
                            // refreshed so its old mark goes away, then the clicked tag is
                            // flagged; e.g. last pick group 0 tag 2, click group 3 tag 1, leaves
                            // only group 3 tag 1 at "1".
                            val position1 = mAllMap.get(position)
                            // 刷新当前的显示 只改变当前的
                            position1?.get(i)!!.setStarTag("1")

                        }
                    }
                    // The coordinates are recorded even when the click toggled the flag off, so
                    // getAppliance also checks starTag.
                    listPosition = position
                    tagPosition = i
                    // Redraws this row's tags so the changed flags show at once.
                    holder.tagsview.adapter.notifyDataChanged()
                    return@setOnTagClickListener false

                }

            }
            // The position stored here is the one onClick reports, so it stays as of the last bind
            // of this view.
            holder.itemView.setTag(position)
        }
    }


    inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.tv_appliance) as TextView
        var tagsview: TagFlowLayout = itemView.findViewById(R.id.tag_flow_layout_appliance) as TagFlowLayout
    }

    override fun onClick(v: View) {
        if (mItemClickListener != null) {
            val tag = v.getTag(R.layout.item_appliance) as ContactViewHolder
            mItemClickListener!!.onItemClick(tag, v.getTag() as Int)
        }
    }

    override fun getHeaderId(position: Int): Long {
        var item = getItem(position) as ActionTagsBean
        val tag = item.getSortLetters()
        // The header id is the character code of the group's initial, e.g. "B" gives 66, so rows
        // only share a header when they share a letter.
        return tag.get(0).code.toLong()
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val holder = LayoutInflater.from(parent.context).inflate(R.layout.item_student_header, parent, false)
        return object : RecyclerView.ViewHolder(holder) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).setText((getItem(position) as ActionTagsBean).getSortLetters().get(0).toString())
    }

    /**
     * Returns the first bean of the group; the header methods use it to get the letter that all
     * its members share.
     */
    override fun getItem(position: Int): Indexable {

        val bean = mAllMap[position]
        return bean!![0]

    }

    interface OnApplianceItemClickListener {
        fun onItemClick(holder: ContactViewHolder, position: Int)
    }


    /**
     * Gives the selected bean only while its flag is "1"; null when nothing was clicked or the
     * last click cleared it.
     */
    fun getAppliance(): ActionTagsBean? {
        var appliance: ActionTagsBean? = null
        if (listPosition != -1) {
            if (mAllMap[listPosition]?.get(tagPosition)!!.starTag.equals("1")) {
                appliance = mAllMap[listPosition]?.get(tagPosition)
            }
        }

        return appliance

    }

}
