/*
 * Shows a coach's classes for one selected day under a week calendar. getData turns a date into a
 * Monday-to-Sunday range and asks the presenter for events; showEvents keeps the whole week in
 * mData, puts one calendar dot per event date and calls clickCalendar, which copies the chosen day
 * into listData with courseType 11 entries last. Handler message 1 pushes listData to the adapter,
 * 2 jumps to today using the week already held, and 3 shows the month title. An Action registered
 * with App in initView and removed in onDestroyView reloads the last requested date on several
 * codes.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.presenter.subject.impl.TimeTablePresenterImpl;
import cc.coach.bodyplus.mvp.view.base.SubjectBaseFragment;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseDetailsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalReportActivity;
import cc.coach.bodyplus.mvp.view.home.AttendClassFragment;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.SubjectCourseActivity;
import cc.coach.bodyplus.mvp.view.subject.view.TimeTableView;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.subject.SubjectUtil;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.widget.adapter.BaseRecyclerAdapter;
import cc.coach.bodyplus.widget.adapter.BaseRecyclerHolder;
import cc.coach.bodyplus.widget.adapter.DefaultAdapter;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.weekCalendar.WeekCalendar;
import cc.coach.bodyplus.widget.weekCalendar.eventbus.WeekBean;
import cc.coach.bodyplus.widget.weekCalendar.listener.OnDateClickListener;
import cc.coach.bodyplus.widget.weekCalendar.listener.OnWeekChangeListener;
import cc.coach.bodyplus.widget.weekview.WeekViewEvent;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public class AttendClassDayFragment extends SubjectBaseFragment implements TimeTableView {

	private static final String TAG = "[AttendClassDayFragment]";
	@BindView(R.id.weekCalendar)
	WeekCalendar weekCalendar;
	@Inject
	TimeTablePresenterImpl presenter;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	private MyRecyclerAdapter myAdapter;
	@BindView(R.id.my_linear)
	LinearLayout myLinear;
	@BindView(R.id.linear_switch_day)
	LinearLayout linear_switch_day;
	@BindView(R.id.relative_data_null)
	RelativeLayout relative_data_null;
	@BindView(R.id.text_date_day)
	TextView text_date_day;
	@BindView(R.id.image_switch)
	ImageView image_switch;

	/**
	 * Last date passed to getData; reloads and showEvents reuse it, so it also decides which day
	 * clickCalendar selects after a fetch.
	 */
	private DateTime requestDateTime;
	/**
	 * Every event of the fetched week; cleared and refilled by showEvents, read by clickCalendar
	 * and by message 2.
	 */
	private List<WeekViewEvent> mData = new ArrayList<>();
	/**
	 * Events of the selected day only; the adapter is given this same list, so the click
	 * listener's position indexes it directly.
	 */
	private ArrayList<WeekViewEvent> listData = new ArrayList<>();
	/**
	 * Selected day minus today in days, from getDayTrain; a negative value marks a past day, where
	 * unstarted bookings are reported as expired.
	 */
	public int isToday = 0;
	/**
	 * 0 while today is selected, 1 otherwise; decides what the switch button does.
	 */
	private int typeDay = 0;

	private String titleDate;

	private final Action action = new Action() {

		@Override
		public boolean callBack(int code, Object object) {
			// Each listed code reloads the week of requestDateTime and any other code is ignored;
			// false is returned for every code.
			switch (code) {
				case 103:
				case 22:
				case 13:
				case 24:
				case 25:
				case 261:
				case 26:
					getData(requestDateTime);
					break;
				default:
					break;
			}
			return false;
		}
	};

	public static AttendClassDayFragment newInstance(int studentType, String clubId) {
		AttendClassDayFragment trialFragment = new AttendClassDayFragment();
		Bundle bundle = new Bundle();
		trialFragment.setArguments(bundle);
		return trialFragment;
	}

	@Override
	protected int getContentView() {
		return R.layout.frag_attend_class_day;
	}

	@Override
	protected void initInject() {
		mComponent.inject(this);
	}

	@Override
	protected void createPresenter() {
		setMPresenter(presenter);
		presenter.onBindView(this);
	}

	@Override
	protected void initView(View v) {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(linearLayoutManager);
		myAdapter = new MyRecyclerAdapter(getActivity(), R.layout.frag_item_attend_day, listData);
		mRecyclerView.setAdapter(myAdapter);
		myAdapter.setOnItemClickListener(new DefaultAdapter.OnItemClickListener() {
			@Override
			public void onClick(View view, RecyclerView.ViewHolder viewHolder, Object o, int position) {
				WeekViewEvent info = listData.get(position);
				Intent intent = new Intent();
				// courseType 11 entries open the report on state 1 and the template details
				// otherwise; other types open the report on state 1, the course on state 0 unless
				// the day is past, and nothing on other states such as 2.
				if ("11".equalsIgnoreCase(info.courseType)) {
					if ("1".equalsIgnoreCase(info.state)) {
						intent.putExtra("trainId", info.trainId);
						intent.putExtra("studentId", info.studentId);
						intent.putExtra("type", 1);
						intent.putExtra("trainType", info.trainType);
						intent.setClass(UiUtils.getContext(), PersonalReportActivity.class);
						startActivity(intent);
					} else {
						PersonalCourseDetailsActivity.startSelfWithParams2(getActivity(), info.templateId, "", 1, null, false, "", 0, "1");
					}
				} else {
					if ("1".equalsIgnoreCase(info.state)) {
						// 已经结束
						intent.putExtra("trainId", info.trainId);
						intent.putExtra("studentId", info.studentId);
						intent.putExtra("type", 1);
						intent.putExtra("trainType", info.trainType);
						intent.setClass(UiUtils.getContext(), PersonalReportActivity.class);
						startActivity(intent);
					} else if ("0".equalsIgnoreCase(info.state)) {
						// 未开始
						if (isToday < 0) {
							ToastUtil.show("预约已过期！");
						} else {
							intent.putExtra("studentType", 1);
							intent.putExtra("weekEvent", info);
							intent.putExtra("isToday", isToday);
							intent.setClass(UiUtils.getContext(), SubjectCourseActivity.class);
							startActivity(intent);
						}
					}
				}
			}
		});

		weekCalendar.setOnDateClickListener(new OnDateClickListener() {
			@Override
			public void onDateClick(DateTime dateTime) {
				clickCalendar(dateTime);
			}
		});

		weekCalendar.setOnWeekChangeListener(new OnWeekChangeListener() {
			@Override
			public void onWeekChange(final DateTime firstDayOfTheWeek, boolean forward) {
				// Fetches the new week 400 ms after the change, and not at all when no handler
				// exists.
				if(getMHandler()!=null)
				getMHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						getData(firstDayOfTheWeek);
					}
				}, 400);

			}
		});

		linear_switch_day.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Not viewing today: message 2 redraws today from the week already in mData, then
				// getData fetches today's week, whose result reselects today. Viewing today: the
				// parent AttendClassFragment is asked to select item 1.
				if (typeDay == 1) {
					getMHandler().sendEmptyMessage(2);
					setTitle(new DateTime().toString("yyyy年MM月dd日"));
					setTitleType(new DateTime());
					getData( new DateTime());
				} else {
					Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(HomeActivity.CLASS_FG_TAG);
					if (fragment != null && fragment instanceof AttendClassFragment) {
						((AttendClassFragment) fragment).setSelectItem(1);
					}
				}
			}
		});
		// Initial load for today; the Action registered next must stay paired with removeAction in
		// onDestroyView.
		getData(new DateTime());
		App.getInstance().regeditAction(action);
	}

	/**
	 * Keeps events whose courseDate equals the day as yyyy-MM-dd, ignoring case, and skips events
	 * without a date. Message 1 is sent even when mData is empty, so the adapter and empty view
	 * still update.
	 */
	private void clickCalendar(DateTime dateTime){
		String dataStr = dateTime.toString("yyyy-MM-dd");
		setTitle(dateTime.toString("yyyy年MM月dd日"));
		setTitleType(dateTime);
		listData.clear();
		ArrayList<WeekViewEvent> listMyData = new ArrayList<>();
		if (mData != null && mData.size() > 0) {
			for (int i = 0; i < mData.size(); i++) {
				if (mData.get(i).courseDate != null) {
					if (mData.get(i).courseDate.equalsIgnoreCase(dataStr)) {
						// All matches share the same date, so isToday ends as selected day minus
						// today, e.g. tomorrow gives 1; with no match it keeps its previous value.
						isToday = getDayTrain(mData.get(i).courseDate, new DateTime().toString("yyyy-MM-dd"));
						if ("11".equalsIgnoreCase(mData.get(i).courseType)) {
							listMyData.add(mData.get(i));
						} else {
							listData.add(mData.get(i));
						}
					}
				}
			}
			// Appending listMyData after the loop puts courseType 11 entries after the others,
			// each group in its original order.
			listData.addAll(listMyData);
			if(getMHandler()!=null) {
				getMHandler().sendEmptyMessage(1);
			}
		} else {
			if(getMHandler()!=null) {
				getMHandler().sendEmptyMessage(1);
			}
		}
	}

	private void setTitle(String titleDate){
		Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(HomeActivity.CLASS_FG_TAG);
		if (fragment != null && fragment instanceof AttendClassFragment) {
			((AttendClassFragment) fragment).setTitleDate(titleDate);
		}
	}

	/**
	 * Compares calendar dates only; today shows 日 with the switch icon, any other day shows 今
	 * without it.
	 */
	private void setTitleType(DateTime dateTime){
		if (dateTime.toString("yyyy-MM-dd").equalsIgnoreCase(new DateTime().toString("yyyy-MM-dd"))) {
			text_date_day.setText("日");
			typeDay = 0;
			image_switch.setVisibility(View.VISIBLE);
		} else {
			text_date_day.setText("今");
			typeDay = 1;
			image_switch.setVisibility(View.GONE);
		}
	}

	@Override
	protected void receiveMessage(@NotNull Message msg) {
		switch (msg.what) {
			case 1:
				// Passing false resets the adapter's per-refresh flags before the rows are bound
				// again.
				myAdapter.setData(listData, false);
				if(listData.size()>0){
					 relative_data_null.setVisibility(View.GONE);
				}else{
					relative_data_null.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				// Uses the week already held in mData with today as the calendar date; does
				// nothing when mData is empty.
				if (mData.size() > 0) {
					ArrayList<WeekBean> dataWeek = new ArrayList<>();
					for (int i = 0; i < mData.size(); i++) {
						WeekBean weekBean = new WeekBean();
						weekBean.setTrainDate(mData.get(i).courseDate);
						weekBean.setPercent("1");
						dataWeek.add(weekBean);
					}
					weekCalendar.setDataNotiaciton(new DateTime(), dataWeek);

					clickCalendar(new DateTime());
				}
				break;
			case 3:
				setTitle(titleDate);
				break;
		}
	}

	@Override
	public void showProgress(boolean pullToRefresh) {

	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void showErrorMsg(String errorMsg) {
		ToastUtil.show(errorMsg);
		// After the toast, falls back to the presenter's cached data.
		if (presenter != null) {
			presenter.getCacheData();
		}
	}

	@Override
	public void loadData(boolean pullToRefresh) {

	}

	/**
	 * Stores the date, queues the month title as message 3, then requests Monday to Sunday of its
	 * ISO week. A Sunday moves one week ahead first: for Sunday the 10th, plusWeeks(1) gives the
	 * 17th, withDayOfWeek(3) the 13th, and the range becomes the 11th to the 17th.
	 */
	private void getData(DateTime midDate) {
		requestDateTime = midDate;
		// The month is zero-padded, so March gives the year, subject_year, 03 and subject_month.
		titleDate = midDate.getYear()+getString(R.string.subject_year)+getMonthStr(midDate.getMonthOfYear()) + getString(R.string.subject_month);
		if(getMHandler()!=null) {
			getMHandler().sendEmptyMessage(3);
		}
		// Both sides keep the time of day, so they are equal only when midDate is itself a Sunday.
		if (midDate.withDayOfWeek(7).toString().equalsIgnoreCase(midDate.plusWeeks(0).toString())) {
			midDate = midDate.plusWeeks(1);
		}
		midDate = midDate.withDayOfWeek(3);
		Map<String, String> params = new HashMap<>();
		params.put("startTime", midDate.plusDays(-3).toString("yyyy-MM-dd"));
		params.put("endTime", midDate.plusDays(3).toString("yyyy-MM-dd"));
		presenter.getEventsData(params, false);
	}

	@Override
	public void showEvents(List<WeekViewEvent> eventList) {
		// The previous week is discarded first, so a null or empty result leaves mData empty.
		mData.clear();
		if (!SubjectUtil.isEmpty(eventList)) {
			mData.addAll(eventList);
		}

		// Calendar and list updates run in the posted Runnable; both branches give one dot per
		// event with percent 1, none when empty, and then reselect requestDateTime.
		post(new Runnable() {
			@Override
			public void run() {
				if (mData.size() > 0) {
					ArrayList<WeekBean> dataWeek = new ArrayList<>();
					for (int i = 0; i < mData.size(); i++) {
						WeekBean weekBean = new WeekBean();
						weekBean.setTrainDate(mData.get(i).courseDate);
						weekBean.setPercent("1");
						dataWeek.add(weekBean);
					}
					weekCalendar.setDataNotiaciton(requestDateTime,dataWeek);
					clickCalendar(requestDateTime);
				}else{
					ArrayList<WeekBean> dataWeek = new ArrayList<>();
					weekCalendar.setDataNotiaciton(requestDateTime,dataWeek);
					clickCalendar(requestDateTime);
				}
			}
		});
	}

	@Override
	public void deleteSuccess() {
		getData(requestDateTime);
	}

	@Override
	public void cancelCourseSucceed() {
		// 22 is among the codes this fragment's own Action answers with a reload.
		App.getInstance().execCallBack(22, null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK reloads; any other result leaves the list as it is.
		if (resultCode == Activity.RESULT_OK) {
			getData(requestDateTime);
		}
	}

	@Override
	public void onDestroyView() {
		// Removed before the view goes away, matching regeditAction in initView.
		App.getInstance().removeAction(action);
		super.onDestroyView();
	}

	/**
	 * 月份补足两位
	 */
	private String getMonthStr(int month) {
		// Pads to two digits: 3 gives 03, while 11 stays 11.
		if (month < 10) {
			return "0" + month;
		}
		return "" + month;
	}

	/**
	 * 两个日期相差的天数，解析失败时返回0
	 */
	private int getDayTrain(String xDate, String zDate) {
		// Returns xDate minus zDate in whole days, rounded to the nearest day. One day earlier gives
		// -1. A parse failure or null gives 0, which is treated as today.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		int day;
		try {
			Date d1 = df.parse(xDate);
			Date d2 = df.parse(zDate);
			// Rounding rather than truncating keeps a 23- or 25-hour day across a clock change at
			// one whole day.
			long days = Math.round((d1.getTime() - d2.getTime()) / (1000.0 * 60 * 60 * 24));
			day = (int) days;
		} catch (Exception e) {
			e.printStackTrace();
			day = 0;
		}
		return day;
	}

	/**
	 * isTime and isMyShow are per-refresh flags that setData clears and convert sets while
	 * binding, so their effect follows bind order.
	 */
	class MyRecyclerAdapter extends BaseRecyclerAdapter<WeekViewEvent> {
		private boolean isTime = false;
		private boolean isMyShow = false;
		private int isPosition = -1;

		public MyRecyclerAdapter(Context context, int layoutId) {
			super(context, layoutId);
		}

		public MyRecyclerAdapter(Context context, int layoutId, ArrayList<WeekViewEvent> datas) {
			super(context, layoutId, datas);
		}

		public void setData(ArrayList<WeekViewEvent> dataListBeans, boolean isMyShow) {
			if (dataListBeans != null) {
				isTime = false;
				this.mDatas = dataListBeans;
				this.isMyShow = isMyShow;
				notifyDataSetChanged();
			}
		}

		@Override
		public void convert(BaseRecyclerHolder holder, WeekViewEvent item, int position) {
			CircleImageView civ_user_head = holder.getView(R.id.civ_user_head);
			ImageView image_time_type = holder.getView(R.id.image_time_type);
			LinearLayout linear_left_type = holder.getView(R.id.linear_left_type);
			RelativeLayout relative_bg = holder.getView(R.id.relative_bg);

			// remarkName wins when set and non-empty; otherwise nickName is shown.
			if (item.remarkName != null && !item.remarkName.equalsIgnoreCase("")) {
				holder.setText(R.id.text_name, "姓名  " + item.remarkName);
			} else {
				holder.setText(R.id.text_name, "姓名  " + item.nickName);
			}
			//课程
			holder.setText(R.id.text_course_name, "课程  " + item.templateName);
			//时长
			holder.setText(R.id.text_time, "时长  " + getTimeDate(item.duration));
			//教时类型
			holder.setText(R.id.text_type, getTrainType(item.trainType));
			//时间
			holder.setText(R.id.text_date, TrainUtil.getHourMinDate(item.startTime));
			//状态
			holder.setText(R.id.text_state, getStateString(item.state));
			//小点点
			long eClTime = TrainUtil.getMinTrain(item.startTime, new DateTime().toString("yyyy-MM-dd  HH:mm:ss"));
			// Negative getMinTrain results get the normal dot; the first other row bound since
			// setData gets the pressed dot and sets isTime, so later rows fall back to the normal
			// dot.
			if (eClTime < 0) {
				image_time_type.setImageResource(R.drawable.ic_img_subject_list_normal);
			} else if (!isTime) {
				isTime = true;
				image_time_type.setImageResource(R.drawable.ic_img_subject_list_pressed);
			} else {
				image_time_type.setImageResource(R.drawable.ic_img_subject_list_normal);
			}

			// trainType 11 rows hide the left type strip, use the other background, and show 自己练
			// in the time slot only on the first such row bound since setData, kept in isPosition;
			// the others get an empty slot.
			if ("11".equalsIgnoreCase(item.trainType)) {
				relative_bg.setBackgroundResource(R.drawable.selector_subject_my_item_onclick);
				linear_left_type.setVisibility(View.INVISIBLE);
				if (!isMyShow) {
					isPosition = position;
					isMyShow = true;
					holder.setText(R.id.text_date, "自己练");
				} else {
					holder.setText(R.id.text_date, "");
				}
				if(isPosition==position){
					holder.setText(R.id.text_date, "自己练");
				}else{
					holder.setText(R.id.text_date, "");
				}
			} else {
				linear_left_type.setVisibility(View.VISIBLE);
				holder.setText(R.id.text_date, TrainUtil.getHourMinDate(item.startTime));
				relative_bg.setBackgroundResource(R.drawable.selector_subject_item_onclick);
			}

			// 加载学员头像
			Glide.with(mContext)
					.load(item.avatarUrl)
					.asBitmap()
					.centerCrop()
					.placeholder(R.drawable.ic_default_small_user_head)
					.into(civ_user_head);

		}

		/**
		 * 转成分钟显示，不足一分钟的部分进一
		 */
		private String getTimeDate(String date) {
			String time;
			// Null, empty or 0 shows dashes; any other non-numeric value makes parseFloat throw
			// NumberFormatException.
			if (date == null || date.equalsIgnoreCase("") || date.equalsIgnoreCase("0")) {
				time = "--" + getString(R.string.train_sport_min);
			} else {
				String str = date;
				float f = Float.parseFloat(str);
				// Divides by 60 and rounds a whole-unit remainder up: 90 gives 2, 120 gives 2, 30
				// gives 1; a fractional remainder alone is dropped, so 60.5 gives 1.
				int h = (int) (f / 60);
				int i = (int) (f % 60);
				if (i > 0) {
					int o = h + 1;
					time = o + getString(R.string.train_sport_min);
				} else {
					time = h + getString(R.string.train_sport_min);
				}
			}
			return time;
		}

		private String getTrainType(String type) {
			// Only 3 maps to 团课; null, 10 and every other value give 私教.
			if (type == null) {
				return "私教";
			} else if (type.equalsIgnoreCase("3")) {   //团课
				return "团课";
			} else if (type.equalsIgnoreCase("10")) {
				return "私教";
			} else {
				return "私教";
			}
		}

		private String getStateString(String string) {
			// Null and unknown codes both fall back to 未开始.
			if (string == null) {
				return "未开始";
			}
			//0-预约（待上课） 1-上课结束 2-上课中
			if (string.equalsIgnoreCase("0")) {
				return "未开始";
			}
			if (string.equalsIgnoreCase("1")) {
				return "已结束";
			}
			if (string.equalsIgnoreCase("2")) {
				return "进行中";
			}
			return "未开始";
		}
	}
}
