/*
 * Lists clubs in a ListView through MyAdapter and offers a title-bar button that opens
 * HomeActivity and closes this screen. The adapter is built over clubData, and the list view shows
 * a placeholder layout while that list is empty. Each row shows the club name, address and venue
 * image, and switches between two action layouts based on the club's status string. Tapping a
 * row's add layout shows the shared progress dialog when the club is marked isDefault "0".
 */
package cc.coach.bodyplus.mvp.view.login.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import cc.coach.bodyplus.R
import cc.coach.bodyplus.mvp.module.login.entity.ClubListBean
import cc.coach.bodyplus.mvp.view.base.LoginBaseActivity
import cc.coach.bodyplus.mvp.view.home.HomeActivity
import cc.coach.bodyplus.widget.dialog.ProgressDialog

import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

/**
 * 添加俱乐部界面
 */
class AddClubActivity : LoginBaseActivity() {
    private var myAdapter: MyAdapter? = null
    /**
     * Assigned in initView before the adapter is created; row click handlers call show() on it, so
     * initView must run first.
     */
    private lateinit var progressDialog: ProgressDialog
    /**
     * Passed by reference to MyAdapter; setData or setDataList later replace the adapter's list
     * without updating this field.
     */
    private val clubData: ArrayList<ClubListBean> = ArrayList()
    override fun initInject() {
        mComponent.inject(this)
    }

    override fun createPresenter() {

    }

    override fun getContentView(): Int {
        return R.layout.activity_train_club_new
    }

    override fun initView() {
        // Keeps the display awake while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setTitle(getString(R.string.club_add_title))
        progressDialog = ProgressDialog(this)
        progressDialog.setCancelable(true)
        progressDialog.setMessage(getString(R.string.loading))
        myAdapter = MyAdapter(this, clubData)
        // The ListView shows linear_null whenever the adapter count is 0, which holds while
        // clubData stays empty.
        findViewById<ListView>(R.id.listview).emptyView = findViewById<LinearLayout>(R.id.linear_null)
        findViewById<ListView>(R.id.listview).adapter = myAdapter
        findViewById<TextView>(R.id.text_each).setOnClickListener { v ->
            ToCourseDetails(v)
        }
        initData()

        // 右上角按钮
        val base_title_right_textView = findViewById<TextView>(R.id.base_title_right_textView)
        base_title_right_textView.visibility = View.VISIBLE
        base_title_right_textView.setText(R.string.next_step)

        // 去主页面
        base_title_right_textView.setOnClickListener {
            startActivity(
                Intent(this, HomeActivity::class.java)
            )
                finish()
        }
    }

    private fun ToCourseDetails(v: View) {
    }

    private fun initData() {
        val params = HashMap<String, String>()
        params["data"] = ""

    }

    inner class MyAdapter(
        /**
         * 获取当前上下文对象
         */
        private val context: Context,
        private var list: ArrayList<ClubListBean>
    ) : BaseAdapter() {

        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Swaps the list reference and asks the ListView to rebind visible rows.
         */
        fun setData(mList: ArrayList<ClubListBean>) {
            list = mList
            notifyDataSetChanged()
        }

        fun setDataList(mList: ArrayList<ClubListBean>) {
            list = mList
            notifyDataSetChanged()
            // Also marks the data invalid, which tells the ListView its current data set is no
            // longer available.
            notifyDataSetInvalidated()
        }

        /**
         * Rows are recycled: a fresh view is inflated and its child views cached in a ViewHolder
         * stored as the tag; a reused view gets its holder back from the tag.
         */
        override fun getView(
            position: Int,
            convertViews: View?,
            parent: ViewGroup
        ): View {
            val viewHolder: ViewHolder
            var convertView = convertViews
            val bean = list[position]
            if (convertView == null) {
                viewHolder = ViewHolder()
                // With a null root, the item layout's own root layout params are not applied
                // against the list.
                convertView = LayoutInflater.from(context).inflate(R.layout.frag_item_club_query, null)
                viewHolder.text_name = convertView!!.findViewById<View>(R.id.text_name) as TextView
                viewHolder.text_address = convertView.findViewById<View>(R.id.text_address) as TextView
                viewHolder.linear_add = convertView.findViewById<View>(R.id.linear_add) as LinearLayout
                viewHolder.linear_ytj = convertView.findViewById<View>(R.id.linear_ytj) as LinearLayout
                viewHolder.image_header = convertView.findViewById<View>(R.id.image_header) as CircleImageView
                convertView.tag = viewHolder
            } else {
                viewHolder = convertView.tag as ViewHolder
            }
            viewHolder.text_name!!.text = list[position].clubName
            viewHolder.text_address!!.text = list[position].address
            // Status "0" shows the add layout and "1" the joined layout; any other value changes
            // neither, so a reused row keeps its previous visibility.
            if (bean.status.equals("0", ignoreCase = true)) {
                viewHolder.linear_add!!.visibility = View.VISIBLE
                viewHolder.linear_ytj!!.visibility = View.GONE
            } else if (bean.status.equals("1", ignoreCase = true)) {
                viewHolder.linear_add!!.visibility = View.GONE
                viewHolder.linear_ytj!!.visibility = View.VISIBLE
            }

            // Re-set on every bind so a recycled row's listener captures the current bean rather
            // than an earlier one.
            viewHolder.linear_add!!.setOnClickListener {
                if (bean.isDefault.equals("0", ignoreCase = true)) {
                    progressDialog.show()
                    val params = HashMap<String, String>()
                    val clubId: String? = bean.clubId
                    // Throws a NullPointerException if the bean has no clubId.
                    params["clubId"] = clubId!!

                }

            }
            // Loads the venue URL as a bitmap, center-cropped into the circular header; the
            // request is tied to the context passed to Glide.with.
            val manager = Glide.with(context)
            manager.load(list[position].venue)
                .asBitmap()
                .centerCrop()
                .into(viewHolder.image_header)
            return convertView!!
        }

        /**
         * Holds one row's child views so rebinding skips repeated findViewById calls.
         */
        inner class ViewHolder {
            var text_name: TextView? = null
            var text_address: TextView? = null
            var linear_add: LinearLayout? = null
            var linear_ytj: LinearLayout? = null
            var image_header: CircleImageView? = null

        }

    }
}
