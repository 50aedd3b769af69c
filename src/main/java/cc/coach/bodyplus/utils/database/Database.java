/*
 * Stores and queries samples in one SQLite database: a fifteen-column front table, a twelve-column
 * back table, an itemID-tagged value table, an hrRate/brRate table and two log tables. The readers
 * turn these into arrays, maps, JSON and down-sampled chart points. A static Context and the
 * counted open()/close() pair manage the shared handle sdb. Only DelData, DelDataAll,
 * DelDatebetween and SaveAllData open and close around their own work; every other method expects
 * sdb to be open already. Save methods mask parsed sample bytes to 0..255 and insert them inside
 * one transaction. Readers catch exceptions raised in their query block, print them and return a
 * default such as zeros, an empty list or false.
 */
package cc.coach.bodyplus.utils.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cc.coach.bodyplus.mvp.module.subject.entity.TrainRecordingBean;
import cc.coach.bodyplus.utils.ByteUtil;
import cc.coach.bodyplus.utils.train.proxy.generate.OperationRecordBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class Database {
	/**
	 * Table that saveOperationRecord fills with six literal column names. Unlike the other table
	 * names it is public and static, so it can be read without an instance.
	 */
	public static final String TABLE_OPERATION = "tb_bpOperation_data";
	private static final String TAG = "[AnalyzeSavaActivity]";
	/**
	 * Static, so it is shared by every instance. Any constructor or open(Context) given a non-null
	 * Context overwrites it for all of them. open() does nothing while it is still null.
	 */
	public static Context mContent = null;
	/**
	 * Null until the first counted open and set back to null when the count returns to zero.
	 * Methods that do not call open() themselves dereference it directly, so a null handle raises
	 * NullPointerException in them.
	 */
	private SQLiteDatabase sdb = null;
	private final String TABLE_MESSAGE = "tb_muscle_upper_data";
	private final String TABLE_MESSAGE_BACK = "tb_muscle_lower_data";
	private final String ID = "dataID";
	private final String DATE = "dateTime";
	private final String CONTENT = "value";
	private final String TYPE = "type";
	private final String ITEMID = "itemID";
	private final String FREETYPE = "freeType";
	private final String DESCRIBE = "describe";
	/**
	 * Column names ONE to FIFTEEN belong to the front table, and the back table uses only ONE to
	 * TWELVE. The same strings are the keys of the maps and JSON objects the readers return.
	 * getNumberName maps indexes 0..14 onto them in order.
	 */
	public final String ONE = "ONE";
	public final String TWO = "TWO";
	public final String THREE = "THREE";
	public final String FOUR = "FOUR";
	public final String FIVE = "FIVE";
	public final String SIX = "SIX";
	public final String SEVEN = "SEVEN";
	public final String EIGHT = "EIGHT";
	public final String NINE = "NINE";
	public final String TEN = "TEN";
	public final String ELEVEN = "ELEVEN";
	public final String TWELVE = "TWELVE";
	public final String THIRTEEN = "THIRTEEN";
	public final String FOURTEEN = "FOURTEEN";
	public final String FIFTEEN = "FIFTEEN";
	/**
	 * The readers pick rows from this table by itemID: the getDataHr* methods use "2" and the
	 * getDataBr* methods use "5". The save methods copy each sample's own item into that column.
	 */
	private final String TABLE_MESSAGE_HRANDBR = "tb_hrAndBr_data";
	/**
	 * Rows written by saveNewDatabase carry only an hrRate and a brRate. Rows are paired by
	 * insertion order, not by a timestamp.
	 */
	private final String TABLE_NEW_HRANDBR = "tb_bpHrBr_data";
	private final String TABLE_FREE_LOG = "tb_free_log_data";
	private final String HRRATE = "hrRate";
	private final String BRRATE = "brRate";
	/**
	 * These are set only by the three-argument constructor and read only by open(). With the other
	 * constructors they keep their initial values.
	 */
	private String fileDbName = "";
	private String FilePath = "";

	/**
	 * Leaves the static mContent as any earlier instance left it. open() therefore only creates a
	 * handle if some Context was stored before.
	 */
	public Database() {
	}

	/**
	 * Stores the Context only when it is non-null, so a null argument keeps the previously shared
	 * Context.
	 */
	public Database(Context context) {
		if (context != null) {
	        mContent = context;
	    }
	}

	/**
	 * The path and name are kept for open(), which passes them to DBProvider.open. No database is
	 * opened until open() is called.
	 */
	public Database(Context context, String path, String dbName) {
		if (context != null) {
	        mContent = context;
	    }
		FilePath = path;
		fileDbName = dbName;

	}

	/**
	 * Counts open calls not yet matched by close. The handle is created when the count goes from 0
	 * to 1 and released when it falls from 1 to 0. This lets nested open/close pairs on one
	 * instance share a single handle. Every change to it happens inside synchronized methods.
	 */
	private AtomicInteger mOpenCounter = new AtomicInteger();


	/**
	 * Opens through DBProvider.open(Context) without the file path or name and counts toward
	 * mOpenCounter like open(), so it is paired with one close(). If sdb is already set, the
	 * existing handle is kept.
	 */
	public synchronized void open(Context context) {
		if (context != null) {
	        mContent = context;
	    }
	    mOpenCounter.incrementAndGet();
	    if (sdb == null) {
			sdb = DBProvider.open(mContent);
		}
	}


	/**
	 * Increments the counter only when a Context is stored. With a null mContent nothing changes:
	 * the counter stays put and sdb stays null, so the caller's next query fails. A handle is
	 * requested only on the first counted open, and only if sdb is still null.
	 */
	public synchronized void open() {
		if (mContent != null) {
			if (mOpenCounter.incrementAndGet() == 1) {
		        // Opening new database
		        if (sdb == null) {
					sdb = DBProvider.open(mContent, FilePath, fileDbName);
				}
		    }
		}
	}

	/**
	 * Each call must pair with one counted open(), because the counter is decremented every time.
	 * The handle is released only when the count lands exactly on zero. After that, sdb is null
	 * until the next counted open.
	 */
	public synchronized void close() {
		// 关闭数据库
		if (mOpenCounter.decrementAndGet() == 0) {
	        // Closing database : 关闭数据库
			DBProvider.close(sdb);
			sdb = null;
	    }
	}

	/**
	 * Deletes the row of the front table whose dataID equals id, wrapped in its own open/close
	 * pair. If the caller already holds an open count, the handle stays open afterwards. The
	 * method returns true when at least one row was removed and false when none matched or the
	 * delete threw.
	 */
	public synchronized boolean DelData(int id) {
		boolean flag = false;
		try {
			// 打开数据库
			open();
			// The int is bound as text through the selection arguments, so id 7 is passed as "7".
			int i = sdb.delete(TABLE_MESSAGE, ID + " = ?", new String[] { id + "" });
			if (i > 0) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 关闭数据库
			close();
		}
		return flag;
	}

	/**
	 * Empties the front, back, itemID-tagged and hrRate/brRate tables under one counted
	 * open/close. The deletes are not in a transaction, so an exception in a later delete leaves
	 * the earlier tables already emptied.
	 */
	public synchronized boolean DelDataAll() {
		boolean flag = false;
		try {
			// 打开数据库
			open();
			int i = sdb.delete(TABLE_MESSAGE, null, null);
			sdb.delete(TABLE_MESSAGE_BACK, null, null);
			sdb.delete(TABLE_MESSAGE_HRANDBR, null, null);
			sdb.delete(TABLE_NEW_HRANDBR, null, null);
			// The result reflects only the front table. It is true when that table had rows, even
			// if the other tables were empty.
			if (i > 0) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 关闭数据库
			close();
		}
		return flag;
	}

	


	/**
	 * 清空数据库
	 */
	public synchronized boolean DeleteTableAll() {
	    // Does not call open() or close(), so sdb must already be open. It clears the front, back
	    // and itemID-tagged tables but leaves TABLE_NEW_HRANDBR. It returns true only if the front
	    // table had rows.
	    boolean flag = false;
		try {
			int i = sdb.delete(TABLE_MESSAGE, null, null);
			sdb.delete(TABLE_MESSAGE_BACK, null, null);
			sdb.delete(TABLE_MESSAGE_HRANDBR, null, null);
			if (i > 0) {
				flag = true;
			} else {
				flag = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/*
	 * 保留三位小数
	 */
	private String getStringDouble(Double more) {
		// Fixed three decimals with DecimalFormat's default half-even rounding and US symbols,
		// so '.' separates the decimals on any device. 100.5 - 0.032 gives "100.468"; 0.0004 gives "0.000".
		DecimalFormat format = new DecimalFormat("######0.000", new DecimalFormatSymbols(Locale.US));
		return format.format(more);
	}

	/**
	 * Finds front-table rows whose dateTime lies within 0.032 either side of date and returns
	 * their fifteen columns as ints. Index 0 holds ONE and index 14 holds FIFTEEN. The bounds are
	 * formatted to three decimals and bound as text in a BETWEEN clause, which is inclusive at
	 * both ends.
	 */
	public synchronized int[] getDataFront(String date) {
		int temp[] = new int[15];

		// Parsing happens before the try block. A null or non-numeric date therefore throws
		// NullPointerException or NumberFormatException to the caller instead of yielding zeros.
		// For "100.5" the upper bound is "100.532".
		String top_data = "" + getStringDouble(Double.parseDouble(date) - 0.032);
		String bottom_data = "" + getStringDouble(Double.parseDouble(date) + 0.032);
		Cursor cur = null;
		System.out.println("...top_data..." + top_data + "...bottom_data..." + bottom_data);
		try {
			cur = sdb.query(TABLE_MESSAGE, new String[] { DATE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE, THIRTEEN, FOURTEEN, FIFTEEN },
					DATE + " between  ? and  ? ", new String[] { top_data, bottom_data },
					null,
					null,
					null);
			System.out.println("====cur.getCount()====" + cur.getCount());
			// When several rows fall inside the window, each one overwrites the array, so the last
			// row the cursor returns wins. With no match every element stays 0.
			while (cur != null && cur.moveToNext()) {
				temp[0] = cur.getInt(cur.getColumnIndex(ONE));
				temp[1] = cur.getInt(cur.getColumnIndex(TWO));
				temp[2] = cur.getInt(cur.getColumnIndex(THREE));
				temp[3] = cur.getInt(cur.getColumnIndex(FOUR));
				temp[4] = cur.getInt(cur.getColumnIndex(FIVE));
				temp[5] = cur.getInt(cur.getColumnIndex(SIX));
				temp[6] = cur.getInt(cur.getColumnIndex(SEVEN));
				temp[7] = cur.getInt(cur.getColumnIndex(EIGHT));
				temp[8] = cur.getInt(cur.getColumnIndex(NINE));
				temp[9] = cur.getInt(cur.getColumnIndex(TEN));
				temp[10] = cur.getInt(cur.getColumnIndex(ELEVEN));
				temp[11] = cur.getInt(cur.getColumnIndex(TWELVE));
				temp[12] = cur.getInt(cur.getColumnIndex(THIRTEEN));
				temp[13] = cur.getInt(cur.getColumnIndex(FOURTEEN));
				temp[14] = cur.getInt(cur.getColumnIndex(FIFTEEN));


			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return temp;
	}

	/**
	 * Returns one map per front-table row, read as strings under the same keys as the column
	 * names, including dateTime. An empty table or a failed query gives an empty list.
	 */
	public synchronized List<Map<String, String>> getDataFrontAll() {
		List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
		Cursor cur = null;
		try {

			cur = sdb.query(TABLE_MESSAGE, new String[] {DATE,ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE, THIRTEEN, FOURTEEN, FIFTEEN },
					
					null,
					null,
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				Map<String, String> map = new HashMap<String, String>();
				map.put(ONE, cur.getString(cur.getColumnIndex(ONE)));
				map.put(TWO, cur.getString(cur.getColumnIndex(TWO)));
				map.put(THREE, cur.getString(cur.getColumnIndex(THREE)));
				map.put(FOUR, cur.getString(cur.getColumnIndex(FOUR)));
				map.put(FIVE, cur.getString(cur.getColumnIndex(FIVE)));
				map.put(SIX, cur.getString(cur.getColumnIndex(SIX)));
				map.put(SEVEN, cur.getString(cur.getColumnIndex(SEVEN)));
				map.put(EIGHT, cur.getString(cur.getColumnIndex(EIGHT)));
				map.put(NINE, cur.getString(cur.getColumnIndex(NINE)));
				map.put(TEN, cur.getString(cur.getColumnIndex(TEN)));
				map.put(ELEVEN, cur.getString(cur.getColumnIndex(ELEVEN)));
				map.put(TWELVE, cur.getString(cur.getColumnIndex(TWELVE)));
				map.put(THIRTEEN, cur.getString(cur.getColumnIndex(THIRTEEN)));
				map.put(FOURTEEN, cur.getString(cur.getColumnIndex(FOURTEEN)));
				map.put(FIFTEEN, cur.getString(cur.getColumnIndex(FIFTEEN)));
				map.put(DATE, cur.getString(cur.getColumnIndex(DATE)));
				mData.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return mData;
	}

	/*
	 * 正面动态范围
	 */
	public synchronized RateValueBean getDataFieldNum(String tableField, int num) {
		// Counts front-table rows whose tableField is at least num. The count is returned as a
		// string in the time field of a RateValueBean, and it stays "0" if the query fails.
		// tableField is placed straight into the WHERE text, so it must be a column name of the
		// front table. num is written inside single quotes.
		RateValueBean rateValueBean = new RateValueBean();
		rateValueBean.setTime("0");
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE, new String[] { DATE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE, THIRTEEN, FOURTEEN, FIFTEEN },
					tableField + " >= '" + num + "'",
					null,
					null,
					null,
					null);

			// Only the row count is read. The selected columns are never fetched from the cursor.
			rateValueBean.setTime(cur.getCount() + "");

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return rateValueBean;
	}

	/**
	 * Counts front-table rows whose tableField lies from min inclusive to max exclusive. min is
	 * quoted in the SQL text and max is not. With min 20 and max 40, the clause reads "ONE >= '20'
	 * and ONE < 40" for tableField ONE.
	 */
	public synchronized RateValueBean getDataFieldNum(String tableField, int min, int max) {
		RateValueBean rateValueBean = new RateValueBean();
		rateValueBean.setTime("0");
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE, new String[] { DATE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE, THIRTEEN, FOURTEEN, FIFTEEN },
					tableField + " >= '" + min + "' and " + tableField + " < " + max,
					null,
					null,
					null,
					null);

			rateValueBean.setTime(cur.getCount() + "");

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return rateValueBean;
	}

	/*
	 * 反面动态范围
	 */
	public synchronized RateValueBean getBackDataFieldNum(String tableField, int num) {
		// Back-table version of the single-threshold count. Valid fields are ONE to TWELVE, and
		// the result is again carried as text in the time field, defaulting to "0".
		RateValueBean rateValueBean = new RateValueBean();
		rateValueBean.setTime("0");
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_BACK, new String[] { DATE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE },
					tableField + " >= '" + num + "'",
					null,
					null,
					null,
					null);

			rateValueBean.setTime(cur.getCount() + "");

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return rateValueBean;
	}

	/**
	 * Back-table version of the range count: min is inclusive, max exclusive, and a failure gives
	 * "0".
	 */
	public synchronized RateValueBean getBackDataFieldNum(String tableField, int min, int max) {
		RateValueBean rateValueBean = new RateValueBean();
		rateValueBean.setTime("0");
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_BACK, new String[] { DATE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE },
					tableField + " >= '" + min + "' and " + tableField + " < " + max,
					null,
					null,
					null,
					null);

			rateValueBean.setTime(cur.getCount() + "");

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return rateValueBean;
	}

	/**
	 * Back-table counterpart of getDataFront. It uses the same ±0.032 window formatted to three
	 * decimals and returns twelve ints. When several rows match, the last row wins; with no match
	 * the array stays all zeros. A null or non-numeric date throws before the try block.
	 */
	public synchronized int[] getDataBack(String date) {
		int temp[] = new int[12];

		String top_data = "" + getStringDouble(Double.parseDouble(date) - 0.032);
		String bottom_data = "" + getStringDouble(Double.parseDouble(date) + 0.032);

		Cursor cur = null;
		try {

			cur = sdb.query(TABLE_MESSAGE_BACK, new String[] { DATE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE },
					DATE + " between  ? and  ? ", new String[] { top_data, bottom_data },
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				temp[0] = cur.getInt(cur.getColumnIndex(ONE));
				temp[1] = cur.getInt(cur.getColumnIndex(TWO));
				temp[2] = cur.getInt(cur.getColumnIndex(THREE));
				temp[3] = cur.getInt(cur.getColumnIndex(FOUR));
				temp[4] = cur.getInt(cur.getColumnIndex(FIVE));
				temp[5] = cur.getInt(cur.getColumnIndex(SIX));
				temp[6] = cur.getInt(cur.getColumnIndex(SEVEN));
				temp[7] = cur.getInt(cur.getColumnIndex(EIGHT));
				temp[8] = cur.getInt(cur.getColumnIndex(NINE));
				temp[9] = cur.getInt(cur.getColumnIndex(TEN));
				temp[10] = cur.getInt(cur.getColumnIndex(ELEVEN));
				temp[11] = cur.getInt(cur.getColumnIndex(TWELVE));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return temp;
	}

	/**
	 * Back-table counterpart of getDataFrontAll. It returns one string map per row, keyed by ONE
	 * to TWELVE and dateTime.
	 */
	public synchronized List<Map<String, String>> getDataBackAll() {
		List<Map<String, String>> mData = new ArrayList<Map<String, String>>();
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_BACK, new String[] { DATE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE },
					null,
					null,
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				Map<String, String> map = new HashMap<String, String>();
				map.put(ONE, cur.getString(cur.getColumnIndex(ONE)));
				map.put(TWO, cur.getString(cur.getColumnIndex(TWO)));
				map.put(THREE, cur.getString(cur.getColumnIndex(THREE)));
				map.put(FOUR, cur.getString(cur.getColumnIndex(FOUR)));
				map.put(FIVE, cur.getString(cur.getColumnIndex(FIVE)));
				map.put(SIX, cur.getString(cur.getColumnIndex(SIX)));
				map.put(SEVEN, cur.getString(cur.getColumnIndex(SEVEN)));
				map.put(EIGHT, cur.getString(cur.getColumnIndex(EIGHT)));
				map.put(NINE, cur.getString(cur.getColumnIndex(NINE)));
				map.put(TEN, cur.getString(cur.getColumnIndex(TEN)));
				map.put(ELEVEN, cur.getString(cur.getColumnIndex(ELEVEN)));
				map.put(TWELVE, cur.getString(cur.getColumnIndex(TWELVE)));
				map.put(DATE, cur.getString(cur.getColumnIndex(DATE)));
				mData.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return mData;
	}

	/**
	 * Returns the value text of the itemID-tagged row whose itemID equals type and whose dateTime
	 * lies within the same ±0.032 window as getDataFront. If several rows match, the last one is
	 * returned; if none match, the result is "".
	 */
	public synchronized String getDataHr(String type, String date) {
		String temp = "";
		String top_data = "" + getStringDouble(Double.parseDouble(date) - 0.032);
		String bottom_data = "" + getStringDouble(Double.parseDouble(date) + 0.032);
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_HRANDBR, new String[] { DATE, CONTENT }, ITEMID + " = ? AND dateTime between  ? and  ? ", new String[] { type, top_data, bottom_data },
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				temp = cur.getString(cur.getColumnIndex(CONTENT));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return temp;
	}

	/**
	 * Averages values of itemID "2", leaving out zeros so they do not pull the mean down, and
	 * rounds the result up. For values 70, 0 and 75 the zero is excluded, the mean is 72.5 and 73
	 * is returned.
	 */
	public synchronized int getDataHrAVG() {
		double temp = 0;
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_HRANDBR, new String[] { "AVG(" + CONTENT + ")" }, ITEMID + " = ?  AND " + CONTENT + " != 0 ", new String[] { "2" },
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				temp = cur.getDouble(cur.getColumnIndex("AVG(" + CONTENT + ")"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		System.out.println("temp..HR.." + temp);
		return (int) Math.ceil(temp);
	}

	/**
	 * Largest value among itemID "2" rows. Unlike the average, zeros are not excluded here. The
	 * result is 0 if the query throws.
	 */
	public synchronized int getDataHrMax() {
		int temp = 0;
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_HRANDBR, new String[] { "MAX(" + CONTENT + ")" }, ITEMID + " = ? ", new String[] { "2" },
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				temp = cur.getInt(cur.getColumnIndex("MAX(" + CONTENT + ")"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		System.out.println("temp..HR.." + temp);
		return temp;
	}

	/**
	 * Down-samples itemID "2" values into chart points. Each point is the integer mean of a bucket
	 * of n consecutive rows, taken in the cursor's order. The point's time is the index of the
	 * bucket's first row, counted from zero and stored as text.
	 */
	public synchronized List<RateValueBean> getHrDataListValue() {
		List<RateValueBean> list = new ArrayList<RateValueBean>();
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_HRANDBR, new String[] { DATE, CONTENT }, ITEMID + " = ? ", new String[] { "2" },
					null,
					null,
					null);
			// Rows are grouped into buckets of n so the chart gets at most 40 points: n is the
			// count divided by 40, rounded up. 40 rows give n = 1, 60 give n = 2, 100 give 3 and
			// 200 give 5.
			int dataNum = cur.getCount();
			int n = 1;
			if (dataNum <= 40) {
				n = 1;
			} else if (dataNum > 40 && dataNum < 80) {
				n = 2;
			} else {
				n = ((dataNum + 39) / 40);
			}
			int x = 0;
			int hrTotalValue = 0;
			// For 100 rows n is 3. Rows 1 to 3 are summed, and at x = 3 the mean is stored with
			// time "0"; the next point comes at x = 6 with time "3". The last full bucket ends at
			// x = 99 with time "96", giving 33 points. Row 100 is summed but never emitted, and
			// any remainder of fewer than n rows is treated the same way.
			while (cur != null && cur.moveToNext()) {

				x++;
				hrTotalValue += cur.getInt(cur.getColumnIndex(CONTENT));

				if (x % n == 0) {
					RateValueBean rateValueBean = new RateValueBean();
					// Integer division truncates the mean. Values 70, 71 and 73 sum to 214, which
					// gives 71.
					rateValueBean.setValue((hrTotalValue / n));
					rateValueBean.setTime((x - n) + "");
					if (list.size() <= 40) {
						list.add(rateValueBean);
						System.out.println("h........" + hrTotalValue + "...." + n + "....." + rateValueBean.getTime().toString() + "...." + rateValueBean.getValue().toString());
						// The running sum is reset only when the point is actually added to the
						// list.
						hrTotalValue = 0;
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return list;
	}

	/**
	 * Same bucketing as getHrDataListValue, applied to itemID "5" rows. Each point is the
	 * truncated mean of n rows, labelled with its bucket's first row index.
	 */
	public synchronized List<RateValueBean> getBrDataListValue() {
		List<RateValueBean> list = new ArrayList<RateValueBean>();
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_HRANDBR, new String[] { DATE, CONTENT }, ITEMID + " = ? ", new String[] { "5" },
					null,
					null,
					null);
			int dataNum = cur.getCount();
			int n = 1;
			if (dataNum <= 40) {
				n = 1;
			} else if (dataNum > 40 && dataNum < 80) {
				n = 2;
			} else {
				n = ((dataNum + 39) / 40);
			}
			int x = 0;
			int brTotalValue = 0;
			while (cur != null && cur.moveToNext()) {

				x++;
				brTotalValue += cur.getInt(cur.getColumnIndex(CONTENT));

				if (x % n == 0) {
					RateValueBean rateValueBean = new RateValueBean();
					rateValueBean.setValue((brTotalValue / n));
					rateValueBean.setTime((x - n) + "");
					if (list.size() <= 40) {
						list.add(rateValueBean);
						brTotalValue = 0;
						System.out.println("b........." + rateValueBean.getTime().toString() + "...." + rateValueBean.getValue().toString());
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return list;
	}

	/**
	 * Every itemID "2" value as text, in cursor order, with zeros included.
	 */
	public synchronized List<String> getDataHrAll() {
		List<String> mData = new ArrayList<String>();
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_HRANDBR, new String[] { DATE, CONTENT }, ITEMID + " = ? ", new String[] { "2" },
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				String temp = cur.getString(cur.getColumnIndex(CONTENT));
				mData.add(temp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return mData;
	}

	
	/**
	 * Same rows as getDataHrAll, read as ints instead of strings.
	 */
	public synchronized ArrayList<Integer> getDataHrAllInteger() {
		ArrayList<Integer> mData = new ArrayList<Integer>();
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_HRANDBR, new String[] { DATE, CONTENT }, ITEMID + " = ? ", new String[] { "2" },
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				mData.add(cur.getInt(cur.getColumnIndex(CONTENT)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return mData;
	}

	/**
	 * Counts itemID "2" rows in five bands relative to maxHeart: at most 0.6 of it, then (0.6,
	 * 0.7], (0.7, 0.8], (0.8, 0.9], and above 0.9. Each map key matches a column alias, and a
	 * failed query leaves the map empty.
	 */
	public synchronized Map<String, Integer> getHeartMax(int maxHeart) {
		Map<String, Integer> data = new HashMap<String, Integer>();

		Cursor cur = null;
		try {
			// Each bound is maxHeart times a fraction, concatenated as a Java double. A maxHeart
			// of 200 writes 120.0, 140.0, 160.0 and 180.0 into the SQL. A value of 140 then counts
			// in heart_60_70 and 141 in heart_70_80. Each count(case ...) counts only rows whose
			// dateTime is not null.
			cur = sdb.query(TABLE_MESSAGE_HRANDBR, new String[] {
					"count(case when " + CONTENT + "<=" + maxHeart * 0.6 + " then " + DATE + " end) AS heart_0_60",
					"count(case when " + CONTENT + ">" + maxHeart * 0.6 + " and " + CONTENT + " <=" + (maxHeart * 0.7) + " then " + DATE + " end) AS heart_60_70",
					"count(case when " + CONTENT + ">" + maxHeart * 0.7 + " and " + CONTENT + " <=" + (maxHeart * 0.8) + " then " + DATE + " end) AS heart_70_80",
					"count(case when " + CONTENT + ">" + maxHeart * 0.8 + " and " + CONTENT + " <=" + (maxHeart * 0.9) + " then " + DATE + " end) AS heart_80_90",
					"count(case when " + CONTENT + ">" + maxHeart * 0.9 + " then " + DATE + " end) AS heart_90" }, ITEMID + " = ? ", new String[] { "2" },
					null,
					null,
					null);
			// An aggregate query without GROUP BY returns a single row, so the map is filled once.
			while (cur != null && cur.moveToNext()) {
				data.put("heart_0_60", cur.getInt(cur.getColumnIndex("heart_0_60")));
				data.put("heart_60_70", cur.getInt(cur.getColumnIndex("heart_60_70")));
				data.put("heart_70_80", cur.getInt(cur.getColumnIndex("heart_70_80")));
				data.put("heart_80_90", cur.getInt(cur.getColumnIndex("heart_80_90")));
				data.put("heart_90", cur.getInt(cur.getColumnIndex("heart_90")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return data;
	}

	/**
	 * Every itemID "5" value as an int, in cursor order, with zeros kept.
	 */
	public synchronized ArrayList<Integer> getDataBrAllInteger() {
		ArrayList<Integer> mData = new ArrayList<Integer>();
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_HRANDBR, new String[] { DATE, CONTENT }, ITEMID + " = ? ", new String[] { "5" },
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				mData.add(cur.getInt(cur.getColumnIndex(CONTENT)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return mData;
	}

	/**
	 * Like getDataHr but with a different window. date is parsed as a long and widened by 32 whole
	 * units, with no decimal formatting.
	 */
	public synchronized String getDataBr(String type, String date) {
		String temp = "";
		// "1000" gives the bounds "968" and "1032". Fractional text such as "12.5" makes
		// Long.parseLong throw to the caller, because parsing happens before the try block.
		String top_data = "" + (Long.parseLong(date) - 32);
		String bottom_data = "" + (Long.parseLong(date) + 32);
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_HRANDBR, new String[] { DATE, CONTENT }, ITEMID + " = ? AND dateTime between  ? and  ? ", new String[] { type, top_data, bottom_data },
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				temp = cur.getString(cur.getColumnIndex(CONTENT));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return temp;
	}

	/**
	 * Every itemID "5" value as text, in cursor order.
	 */
	public synchronized List<String> getDataBrAll() {
		List<String> mData = new ArrayList<String>();
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_HRANDBR, new String[] { DATE, CONTENT }, ITEMID + " = ? ", new String[] { "5" },
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				String temp = cur.getString(cur.getColumnIndex(CONTENT));
				mData.add(temp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return mData;
	}

	/**
	 * Mean of the non-zero itemID "5" values, rounded up as in getDataHrAVG. A mean of 18.2
	 * returns 19.
	 */
	public synchronized int getDataBrAVG() {
		double temp = 0;
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_HRANDBR, new String[] { "AVG(" + CONTENT + ")" }, ITEMID + " = ?  AND " + CONTENT + " != 0 ", new String[] { "5" },
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				temp = cur.getDouble(cur.getColumnIndex("AVG(" + CONTENT + ")"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return (int) Math.ceil(temp);
	}

	/**
	 * Largest itemID "5" value, zeros included, or 0 if the query throws.
	 */
	public synchronized int getDataBrMax() {
		int temp = 0;
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_HRANDBR, new String[] { "MAX(" + CONTENT + ")" }, ITEMID + " = ? ", new String[] { "5" },
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				temp = cur.getInt(cur.getColumnIndex("MAX(" + CONTENT + ")"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		System.out.println("temp..br.." + temp);
		return temp;
	}


	/**
	 * Deletes front-table rows whose dateTime lies between day and day_, inclusive, under its own
	 * open/close pair. It returns true when any row was removed.
	 */
	public synchronized boolean DelDatebetween(String day, String day_) {
		boolean flag = false;
		// open() sits outside the try block, while close() runs in the finally. That close pairs
		// with this open only when the open was counted, that is when mContent was set.
		open();
		try {
			int i = sdb.delete(TABLE_MESSAGE,
					DATE + " between  ? and  ? ",
					new String[] { day, day_ });
			if (i > 0) {
				flag = true;
			} else {
				flag = false;
			}
			System.out.println("_flag................." + flag);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close();
		}
		return flag;
	}

	
	/**
	 * Writes the four lists in one transaction inside its own open/close pair. Each front item
	 * needs at least 15 data bytes and each back item at least 12. Heart and breath items use only
	 * their first byte. Any exception rolls back every insert from this call and returns false.
	 */
	synchronized public boolean SaveAllData(ArrayList<BodyDataParser.BodyDataMeta> FrontData, ArrayList<BodyDataParser.BodyDataMeta> BackData, ArrayList<BodyDataParser.BodyDataMeta> HrData, ArrayList<BodyDataParser.BodyDataMeta> BrData, String gender) {

		boolean flag = false;
		boolean began = false;
		try {
			open();
			sdb.beginTransaction();
			// began records that beginTransaction succeeded, so endTransaction is only called for
			// a transaction that was actually started.
			began = true;

			// gender is parsed inside the transaction. A null or non-numeric value throws
			// NumberFormatException, which ends the transaction without success, so nothing is
			// written.
			if (Integer.valueOf(gender) == 3) {

				for (int i = 0; i < FrontData.size(); i++) {
					ContentValues values = new ContentValues();
					byte datafront[] = FrontData.get(i).data;
					// For gender 3 the front bytes are stored with two swaps, index 0 with 12 and
					// index 1 with 5. ONE therefore takes byte 12, TWO byte 5, SIX byte 1 and
					// THIRTEEN byte 0. Masking with 0xFF turns a signed byte into 0..255, so -1 is
					// stored as 255.
					values.put(ONE, (datafront[12] & 0xFF));
					values.put(TWO, (datafront[5] & 0xFF));
					values.put(THREE, (datafront[2] & 0xFF));
					values.put(FOUR, (datafront[3] & 0xFF));
					values.put(FIVE, (datafront[4] & 0xFF));
					values.put(SIX, (datafront[1] & 0xFF));
					values.put(SEVEN, (datafront[6] & 0xFF));
					values.put(EIGHT, (datafront[7] & 0xFF));
					values.put(NINE, (datafront[8] & 0xFF));
					values.put(TEN, (datafront[9] & 0xFF));
					values.put(ELEVEN, (datafront[10] & 0xFF));
					values.put(TWELVE, (datafront[11] & 0xFF));
					values.put(THIRTEEN, (datafront[0] & 0xFF));
					values.put(FOURTEEN, (datafront[13] & 0xFF));
					values.put(FIFTEEN, (datafront[14] & 0xFF));
					values.put(DATE, FrontData.get(i).timeStamp);
					sdb.insert(TABLE_MESSAGE, "", values);
				}
			} else {
				for (int i = 0; i < FrontData.size(); i++) {
					ContentValues values = new ContentValues();
					byte datafront[] = FrontData.get(i).data;
					values.put(ONE, (datafront[0] & 0xFF));
					values.put(TWO, (datafront[1] & 0xFF));
					values.put(THREE, (datafront[2] & 0xFF));
					values.put(FOUR, (datafront[3] & 0xFF));
					values.put(FIVE, (datafront[4] & 0xFF));
					values.put(SIX, (datafront[5] & 0xFF));
					values.put(SEVEN, (datafront[6] & 0xFF));
					values.put(EIGHT, (datafront[7] & 0xFF));
					values.put(NINE, (datafront[8] & 0xFF));
					values.put(TEN, (datafront[9] & 0xFF));
					values.put(ELEVEN, (datafront[10] & 0xFF));
					values.put(TWELVE, (datafront[11] & 0xFF));
					values.put(THIRTEEN, (datafront[12] & 0xFF));
					values.put(FOURTEEN, (datafront[13] & 0xFF));
					values.put(FIFTEEN, (datafront[14] & 0xFF));
					values.put(DATE, FrontData.get(i).timeStamp);
					sdb.insert(TABLE_MESSAGE, "", values);
				}
			}

			// Back samples always use bytes 0 to 11 in order. A null list or a shorter array
			// throws, which rolls back the whole call.
			for (int i = 0; i < BackData.size(); i++) {
				ContentValues values = new ContentValues();
				byte databack[] = BackData.get(i).data;
				values.put(ONE, (databack[0] & 0xFF));
				values.put(TWO, (databack[1] & 0xFF));
				values.put(THREE, (databack[2] & 0xFF));
				values.put(FOUR, (databack[3] & 0xFF));

				values.put(FIVE, (databack[4] & 0xFF));
				values.put(SIX, (databack[5] & 0xFF));
				values.put(SEVEN, (databack[6] & 0xFF));
				values.put(EIGHT, (databack[7] & 0xFF));


				values.put(NINE, (databack[8] & 0xFF));
				values.put(TEN, (databack[9] & 0xFF));
				values.put(ELEVEN, (databack[10] & 0xFF));
				values.put(TWELVE, (databack[11] & 0xFF));
				values.put(DATE, BackData.get(i).timeStamp);
				sdb.insert(TABLE_MESSAGE_BACK, "", values);
			}

			// Heart and breath items go to the same itemID-tagged table. Each row keeps its own
			// item, its timestamp, the first byte as value and the literal type "dzfx".
			for (int i = 0; i < HrData.size(); i++) {
				ContentValues values = new ContentValues();
				values.put(ITEMID, HrData.get(i).item);

				values.put(DATE, HrData.get(i).timeStamp);
				values.put(CONTENT, HrData.get(i).data[0] & 0xFF);
				values.put(TYPE, "dzfx");
				sdb.insert(TABLE_MESSAGE_HRANDBR, "", values);
			}
			for (int i = 0; i < BrData.size(); i++) {
				ContentValues values = new ContentValues();
				values.put(ITEMID, BrData.get(i).item);

				values.put(DATE, BrData.get(i).timeStamp);
				values.put(CONTENT, BrData.get(i).data[0] & 0xFF);
				values.put(TYPE, "dzfx");
				sdb.insert(TABLE_MESSAGE_HRANDBR, "", values);
			}

			// The transaction commits only when setTransactionSuccessful is reached. Without it,
			// endTransaction discards every insert made above.
			sdb.setTransactionSuccessful();
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (began) {
				sdb.endTransaction();
			}
			close();
		}
		return flag;
	}

	/**
	 * Same layout as SaveAllData, with three differences. It does not call open() or close(), so
	 * sdb must already be open. It skips any null list. Heart and breath values come from
	 * ByteUtil.byteArrayToInt over the whole data array rather than its first byte, and no type
	 * column is set.
	 */
	synchronized public boolean SaveAllDataAndRecord(
	        ArrayList<BodyDataParser.BodyDataMeta> FrontData,
			ArrayList<BodyDataParser.BodyDataMeta> BackData,
			ArrayList<BodyDataParser.BodyDataMeta> HrData, 
			ArrayList<BodyDataParser.BodyDataMeta> BrData) {
		boolean flag = false;
		try {
			// beginTransaction is outside any null check on sdb. The finally block calls
			// endTransaction on the same handle, so the handle must be open for both calls.
			sdb.beginTransaction();

			// getSexBooleanInteger() returns 1 here, so front bytes are stored in their original
			// order.
			if (getSexBooleanInteger() == 3) {
				if(FrontData != null ){
					for (int i = 0; i < FrontData.size(); i++) {
						ContentValues values = new ContentValues();
						byte datafront[] = FrontData.get(i).data;
						values.put(ONE, (datafront[12] & 0xFF));
						values.put(TWO, (datafront[5] & 0xFF));
						values.put(THREE, (datafront[2] & 0xFF));
						values.put(FOUR, (datafront[3] & 0xFF));
						values.put(FIVE, (datafront[4] & 0xFF));
						values.put(SIX, (datafront[1] & 0xFF));
						values.put(SEVEN, (datafront[6] & 0xFF));
						values.put(EIGHT, (datafront[7] & 0xFF));
						values.put(NINE, (datafront[8] & 0xFF));
						values.put(TEN, (datafront[9] & 0xFF));
						values.put(ELEVEN, (datafront[10] & 0xFF));
						values.put(TWELVE, (datafront[11] & 0xFF));
						values.put(THIRTEEN, (datafront[0] & 0xFF));
						values.put(FOURTEEN, (datafront[13] & 0xFF));
						values.put(FIFTEEN, (datafront[14] & 0xFF));
						values.put(DATE, FrontData.get(i).timeStamp);
						sdb.insert(TABLE_MESSAGE, "", values);
					}
				}
				
			} else {
				if(FrontData != null ){
					for (int i = 0; i < FrontData.size(); i++) {
						ContentValues values = new ContentValues();
						byte datafront[] = FrontData.get(i).data;
						values.put(ONE, (datafront[0] & 0xFF));
						values.put(TWO, (datafront[1] & 0xFF));
						values.put(THREE, (datafront[2] & 0xFF));
						values.put(FOUR, (datafront[3] & 0xFF));
						values.put(FIVE, (datafront[4] & 0xFF));
						values.put(SIX, (datafront[5] & 0xFF));
						values.put(SEVEN, (datafront[6] & 0xFF));
						values.put(EIGHT, (datafront[7] & 0xFF));
						values.put(NINE, (datafront[8] & 0xFF));
						values.put(TEN, (datafront[9] & 0xFF));
						values.put(ELEVEN, (datafront[10] & 0xFF));
						values.put(TWELVE, (datafront[11] & 0xFF));
						values.put(THIRTEEN, (datafront[12] & 0xFF));
						values.put(FOURTEEN, (datafront[13] & 0xFF));
						values.put(FIFTEEN, (datafront[14] & 0xFF));
						values.put(DATE, FrontData.get(i).timeStamp);
						sdb.insert(TABLE_MESSAGE, "", values);
					}
				}
				
			}

			if(BackData != null ){
				for (int i = 0; i < BackData.size(); i++) {
					ContentValues values = new ContentValues();
					byte databack[] = BackData.get(i).data;
					values.put(ONE, (databack[0] & 0xFF));
					values.put(TWO, (databack[1] & 0xFF));
					values.put(THREE, (databack[2] & 0xFF));
					values.put(FOUR, (databack[3] & 0xFF));
					values.put(FIVE, (databack[4] & 0xFF));
					values.put(SIX, (databack[5] & 0xFF));
					values.put(SEVEN, (databack[6] & 0xFF));
					values.put(EIGHT, (databack[7] & 0xFF));
					values.put(NINE, (databack[8] & 0xFF));
					values.put(TEN, (databack[9] & 0xFF));
					values.put(ELEVEN, (databack[10] & 0xFF));
					values.put(TWELVE, (databack[11] & 0xFF));
					values.put(DATE, BackData.get(i).timeStamp);
					sdb.insert(TABLE_MESSAGE_BACK, "", values);
				}
			}
			if(HrData != null ){
				for (int i = 0; i < HrData.size(); i++) {
					ContentValues values = new ContentValues();
					values.put(ITEMID, HrData.get(i).item);
					values.put(DATE, HrData.get(i).timeStamp);
					byte[] heartByte = HrData.get(i).data;
					// The stored value is whatever ByteUtil.byteArrayToInt derives from the full
					// byte array. That can exceed 255, unlike the single masked byte stored by
					// SaveAllData.
					values.put(CONTENT, ByteUtil.byteArrayToInt(heartByte));
					sdb.insert(TABLE_MESSAGE_HRANDBR, "", values);
				}
			}
			if(BrData != null ){
				for (int i = 0; i < BrData.size(); i++) {
					ContentValues values = new ContentValues();
					values.put(ITEMID, BrData.get(i).item);
					values.put(DATE, BrData.get(i).timeStamp);
					byte[] breathByte = BrData.get(i).data;
					values.put(CONTENT, ByteUtil.byteArrayToInt(breathByte));
					sdb.insert(TABLE_MESSAGE_HRANDBR, "", values);
				}
			}
			
			sdb.setTransactionSuccessful();
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sdb.endTransaction();
		}
		return flag;
	}

    /**
     * Behaves like SaveAllDataAndRecord, but it does not null-check its lists and it stores only
     * the first masked byte of each heart and breath item, without a type column. It also expects
     * sdb to be open already. Any null list throws inside the transaction and rolls back all rows
     * of the call.
     */
    synchronized public boolean SaveAllDataNo(ArrayList<BodyDataParser.BodyDataMeta> FrontData, ArrayList<BodyDataParser.BodyDataMeta> BackData,
            ArrayList<BodyDataParser.BodyDataMeta> HrData, ArrayList<BodyDataParser.BodyDataMeta> BrData) {

        boolean flag = false;
        try {
            sdb.beginTransaction();

            if (getSexBooleanInteger() == 3) {
                for (int i = 0; i < FrontData.size(); i++) {
                    ContentValues values = new ContentValues();
                    byte datafront[] = FrontData.get(i).data;
                    values.put(ONE, (datafront[12] & 0xFF));
                    values.put(TWO, (datafront[5] & 0xFF));
                    values.put(THREE, (datafront[2] & 0xFF));
                    values.put(FOUR, (datafront[3] & 0xFF));
                    values.put(FIVE, (datafront[4] & 0xFF));
                    values.put(SIX, (datafront[1] & 0xFF));
                    values.put(SEVEN, (datafront[6] & 0xFF));
                    values.put(EIGHT, (datafront[7] & 0xFF));
                    values.put(NINE, (datafront[8] & 0xFF));
                    values.put(TEN, (datafront[9] & 0xFF));
                    values.put(ELEVEN, (datafront[10] & 0xFF));
                    values.put(TWELVE, (datafront[11] & 0xFF));
                    values.put(THIRTEEN, (datafront[0] & 0xFF));
                    values.put(FOURTEEN, (datafront[13] & 0xFF));
                    values.put(FIFTEEN, (datafront[14] & 0xFF));
                    values.put(DATE, FrontData.get(i).timeStamp);
                    sdb.insert(TABLE_MESSAGE, "", values);
                }
            } else {
                for (int i = 0; i < FrontData.size(); i++) {
                    ContentValues values = new ContentValues();
                    byte datafront[] = FrontData.get(i).data;
                    values.put(ONE, (datafront[0] & 0xFF));
                    values.put(TWO, (datafront[1] & 0xFF));
                    values.put(THREE, (datafront[2] & 0xFF));
                    values.put(FOUR, (datafront[3] & 0xFF));
                    values.put(FIVE, (datafront[4] & 0xFF));
                    values.put(SIX, (datafront[5] & 0xFF));
                    values.put(SEVEN, (datafront[6] & 0xFF));
                    values.put(EIGHT, (datafront[7] & 0xFF));
                    values.put(NINE, (datafront[8] & 0xFF));
                    values.put(TEN, (datafront[9] & 0xFF));
                    values.put(ELEVEN, (datafront[10] & 0xFF));
                    values.put(TWELVE, (datafront[11] & 0xFF));
                    values.put(THIRTEEN, (datafront[12] & 0xFF));
                    values.put(FOURTEEN, (datafront[13] & 0xFF));
                    values.put(FIFTEEN, (datafront[14] & 0xFF));
                    values.put(DATE, FrontData.get(i).timeStamp);
                    sdb.insert(TABLE_MESSAGE, "", values);
                }
            }

            for (int i = 0; i < BackData.size(); i++) {
                ContentValues values = new ContentValues();
                byte databack[] = BackData.get(i).data;
                values.put(ONE, (databack[0] & 0xFF));
                values.put(TWO, (databack[1] & 0xFF));
                values.put(THREE, (databack[2] & 0xFF));
                values.put(FOUR, (databack[3] & 0xFF));
                values.put(FIVE, (databack[4] & 0xFF));
                values.put(SIX, (databack[5] & 0xFF));
                values.put(SEVEN, (databack[6] & 0xFF));
                values.put(EIGHT, (databack[7] & 0xFF));
                values.put(NINE, (databack[8] & 0xFF));
                values.put(TEN, (databack[9] & 0xFF));
                values.put(ELEVEN, (databack[10] & 0xFF));
                values.put(TWELVE, (databack[11] & 0xFF));
                values.put(DATE, BackData.get(i).timeStamp);
                sdb.insert(TABLE_MESSAGE_BACK, "", values);
            }

            for (int i = 0; i < HrData.size(); i++) {
                ContentValues values = new ContentValues();
                values.put(ITEMID, HrData.get(i).item);
                values.put(DATE, HrData.get(i).timeStamp);
                values.put(CONTENT, HrData.get(i).data[0] & 0xFF);
                sdb.insert(TABLE_MESSAGE_HRANDBR, "", values);
            }
            for (int i = 0; i < BrData.size(); i++) {
                ContentValues values = new ContentValues();
                values.put(ITEMID, BrData.get(i).item);
                values.put(DATE, BrData.get(i).timeStamp);
                values.put(CONTENT, BrData.get(i).data[0] & 0xFF);
                sdb.insert(TABLE_MESSAGE_HRANDBR, "", values);
            }

            sdb.setTransactionSuccessful();
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sdb.endTransaction();
        }
        return flag;
    }

	/**
	 * Sums each front column over the whole table with one aggregate row. Index 0 holds the sum of
	 * ONE and index 14 the sum of FIFTEEN. Each sum is read with getInt.
	 */
	public synchronized int[] getDataFrontSum() {
		int temp[] = new int[15];
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE, new String[] { "Sum(" + ONE + ")", "Sum(" + TWO + ")", "Sum(" + THREE + ")", "Sum(" + FOUR + ")", "Sum(" + FIVE + ")", "Sum(" + SIX + ")",
					"Sum(" + SEVEN + ")",
					"Sum(" + EIGHT + ")",
					"Sum(" + NINE + ")",
					"Sum(" + TEN + ")",
					"Sum(" + ELEVEN + ")",
					"Sum(" + TWELVE + ")",
					"Sum(" + THIRTEEN + ")",
					"Sum(" + FOURTEEN + ")",
					"Sum(" + FIFTEEN + ")" },
					null,
					null,
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				temp[0] = cur.getInt(cur.getColumnIndex("Sum(" + ONE + ")"));
				temp[1] = cur.getInt(cur.getColumnIndex("Sum(" + TWO + ")"));
				temp[2] = cur.getInt(cur.getColumnIndex("Sum(" + THREE + ")"));
				temp[3] = cur.getInt(cur.getColumnIndex("Sum(" + FOUR + ")"));
				temp[4] = cur.getInt(cur.getColumnIndex("Sum(" + FIVE + ")"));
				temp[5] = cur.getInt(cur.getColumnIndex("Sum(" + SIX + ")"));
				temp[6] = cur.getInt(cur.getColumnIndex("Sum(" + SEVEN + ")"));
				temp[7] = cur.getInt(cur.getColumnIndex("Sum(" + EIGHT + ")"));
				temp[8] = cur.getInt(cur.getColumnIndex("Sum(" + NINE + ")"));
				temp[9] = cur.getInt(cur.getColumnIndex("Sum(" + TEN + ")"));
				temp[10] = cur.getInt(cur.getColumnIndex("Sum(" + ELEVEN + ")"));
				temp[11] = cur.getInt(cur.getColumnIndex("Sum(" + TWELVE + ")"));
				temp[12] = cur.getInt(cur.getColumnIndex("Sum(" + THIRTEEN + ")"));
				temp[13] = cur.getInt(cur.getColumnIndex("Sum(" + FOURTEEN + ")"));
				temp[14] = cur.getInt(cur.getColumnIndex("Sum(" + FIFTEEN + ")"));

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return temp;
	}

	/**
	 * Twelve-column back-table version of getDataFrontSum, indexed from ONE at 0 to TWELVE at 11.
	 */
	public synchronized int[] getDataBackSum() {
		int temp[] = new int[12];
		Cursor cur = null;
		try {

			cur = sdb.query(TABLE_MESSAGE_BACK, new String[] { "Sum(" + ONE + ")", "Sum(" + TWO + ")", "Sum(" + THREE + ")", "Sum(" + FOUR + ")", "Sum(" + FIVE + ")", "Sum(" + SIX + ")",
					"Sum(" + SEVEN + ")",
					"Sum(" + EIGHT + ")",
					"Sum(" + NINE + ")",
					"Sum(" + TEN + ")",
					"Sum(" + ELEVEN + ")",
					"Sum(" + TWELVE + ")"
			},
					null,
					null,
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				temp[0] = cur.getInt(cur.getColumnIndex("Sum(" + ONE + ")"));
				temp[1] = cur.getInt(cur.getColumnIndex("Sum(" + TWO + ")"));
				temp[2] = cur.getInt(cur.getColumnIndex("Sum(" + THREE + ")"));
				temp[3] = cur.getInt(cur.getColumnIndex("Sum(" + FOUR + ")"));
				temp[4] = cur.getInt(cur.getColumnIndex("Sum(" + FIVE + ")"));
				temp[5] = cur.getInt(cur.getColumnIndex("Sum(" + SIX + ")"));
				temp[6] = cur.getInt(cur.getColumnIndex("Sum(" + SEVEN + ")"));
				temp[7] = cur.getInt(cur.getColumnIndex("Sum(" + EIGHT + ")"));
				temp[8] = cur.getInt(cur.getColumnIndex("Sum(" + NINE + ")"));
				temp[9] = cur.getInt(cur.getColumnIndex("Sum(" + TEN + ")"));
				temp[10] = cur.getInt(cur.getColumnIndex("Sum(" + ELEVEN + ")"));
				temp[11] = cur.getInt(cur.getColumnIndex("Sum(" + TWELVE + ")"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return temp;
	}

	/**
	 * Returns every value of one column, in cursor order. item 0 to 14 selects front columns ONE
	 * to FIFTEEN. A larger item selects a back column after subtracting 15.
	 */
	public synchronized ArrayList<Integer> getDataSum(int item) {
		ArrayList<Integer> data = new ArrayList<Integer>();
		Cursor cur = null;
		try {
			// 反面
			if (item > 14) {
				// Item 17 becomes 2, which getNumberName turns into THREE of the back table.
				item = item - 15;
				cur = sdb.query(TABLE_MESSAGE_BACK, new String[] { getNumberName(item) },
						null,
						null,
						null,
						null,
						null);
				while (cur != null && cur.moveToNext()) {
					data.add(cur.getInt(cur.getColumnIndex(getNumberName(item))));
				}
			}
			// 正面
			else {
				cur = sdb.query(TABLE_MESSAGE, new String[] { getNumberName(item) },
						null,
						null,
						null,
						null,
						null);
				while (cur != null && cur.moveToNext()) {
					data.add(cur.getInt(cur.getColumnIndex(getNumberName(item))));

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return data;
	}

	/**
	 * Maps a zero-based index to a column name: 0 gives ONE and 14 gives FIFTEEN. Any index
	 * outside 0..14 falls to the default and returns "".
	 */
	private String getNumberName(int item) {
		String s = "";
		switch (item + 1) {
		case 1:
			s = ONE; // 一
			break;
		case 2:
			s = TWO; // 二
			break;
		case 3:
			s = THREE; // 三
			break;
		case 4:
			s = FOUR; // 四
			break;
		case 5:
			s = FIVE; // 五
			break;
		case 6:
			s = SIX; // 六
			break;
		case 7:
			s = SEVEN; // 七
			break;
		case 8:
			s = EIGHT; // 八
			break;
		case 9:
			s = NINE; // 九
			break;
		case 10:
			s = TEN; // 十
			break;
		case 11:
			s = ELEVEN; // 十一
			break;
		case 12:
			s = TWELVE; // 十二
			break;
		case 13:
			s = THIRTEEN; // 十三
			break;
		case 14:
			s = FOURTEEN; // 十四
			break;
		case 15:
			s = FIFTEEN; //十五
			break;

		default:
			break;
		}
		return s;
	}

	/**
	 * Builds a JSON array with one object per back-table row, each holding dateTime and the twelve
	 * columns as ints. A failure stops the loop, and the rows gathered so far are returned.
	 */
	public synchronized JSONArray getDataBackJson() {
		JSONArray mData = new JSONArray();
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_BACK, new String[] { DATE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE },
					null,
					null,
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				JSONObject map = new JSONObject();

				// The date text goes through BigDecimal, so its digits reach the JSON as a number
				// without passing through a double. A null or non-numeric dateTime throws here and
				// ends the loop.
				BigDecimal sData = new BigDecimal(cur.getString(cur.getColumnIndex(DATE)));
				map.put(DATE, sData);
				map.put(ONE, cur.getInt(cur.getColumnIndex(ONE)));
				map.put(TWO, cur.getInt(cur.getColumnIndex(TWO)));
				map.put(THREE, cur.getInt(cur.getColumnIndex(THREE)));
				map.put(FOUR, cur.getInt(cur.getColumnIndex(FOUR)));
				map.put(FIVE, cur.getInt(cur.getColumnIndex(FIVE)));
				map.put(SIX, cur.getInt(cur.getColumnIndex(SIX)));
				map.put(SEVEN, cur.getInt(cur.getColumnIndex(SEVEN)));
				map.put(EIGHT, cur.getInt(cur.getColumnIndex(EIGHT)));
				map.put(NINE, cur.getInt(cur.getColumnIndex(NINE)));
				map.put(TEN, cur.getInt(cur.getColumnIndex(TEN)));
				map.put(ELEVEN, cur.getInt(cur.getColumnIndex(ELEVEN)));
				map.put(TWELVE, cur.getInt(cur.getColumnIndex(TWELVE)));
				mData.put(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return mData;

	}

	/**
	 * Front-table version of getDataBackJson, with fifteen integer columns per object.
	 */
	public synchronized JSONArray getDataFrontJson() {
		// 正面各个肌肉的数据

		JSONArray mData = new JSONArray();
		Cursor cur = null;
		try {

			cur = sdb.query(TABLE_MESSAGE, new String[] {DATE,ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE, THIRTEEN, FOURTEEN, FIFTEEN},
					null,
					null,
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				JSONObject map = new JSONObject();
				// The same BigDecimal conversion as in the back version: a row with a null or
				// non-numeric dateTime ends the loop early.
				BigDecimal sData = new BigDecimal(cur.getString(cur.getColumnIndex(DATE)));
				map.put(DATE, sData);
			 
				map.put(ONE, cur.getInt(cur.getColumnIndex(ONE)));
				map.put(TWO, cur.getInt(cur.getColumnIndex(TWO)));
				map.put(THREE, cur.getInt(cur.getColumnIndex(THREE)));
				map.put(FOUR, cur.getInt(cur.getColumnIndex(FOUR)));
				map.put(FIVE, cur.getInt(cur.getColumnIndex(FIVE)));
				map.put(SIX, cur.getInt(cur.getColumnIndex(SIX)));
				map.put(SEVEN, cur.getInt(cur.getColumnIndex(SEVEN)));
				map.put(EIGHT, cur.getInt(cur.getColumnIndex(EIGHT)));
				map.put(NINE, cur.getInt(cur.getColumnIndex(NINE)));
				map.put(TEN, cur.getInt(cur.getColumnIndex(TEN)));
				map.put(ELEVEN, cur.getInt(cur.getColumnIndex(ELEVEN)));
				map.put(TWELVE, cur.getInt(cur.getColumnIndex(TWELVE)));
				map.put(THIRTEEN, cur.getInt(cur.getColumnIndex(THIRTEEN)));
				map.put(FOURTEEN, cur.getInt(cur.getColumnIndex(FOURTEEN)));
				map.put(FIFTEEN, cur.getInt(cur.getColumnIndex(FIFTEEN)));

				mData.put(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return mData;

	}

	/**
	 * One JSON object per row of the itemID-tagged table, holding dateTime as a BigDecimal and
	 * itemID and value as ints. Rows for every item are included, not only "2" or "5".
	 */
	public synchronized JSONArray getDataHrAndBrJson() {
		JSONArray mData = new JSONArray();
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_HRANDBR, new String[] {
					DATE,
					CONTENT,
					ITEMID },
					null,
					null,
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				JSONObject map = new JSONObject();

				BigDecimal sData = new BigDecimal(cur.getString(cur.getColumnIndex(DATE)));
				map.put(DATE, sData);
				map.put(ITEMID, cur.getInt(cur.getColumnIndex(ITEMID)));
				map.put(CONTENT, cur.getInt(cur.getColumnIndex(CONTENT)));
				mData.put(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return mData;
	}
	
	/*
	 * 动态范围
	 */
	public synchronized int getDataNum(String tableField, int num) {
		// Plain-int version of getDataFieldNum: it counts front rows whose tableField is at least
		// num and returns 0 on failure.
		int count = 0;
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE, new String[] { DATE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE, THIRTEEN, FOURTEEN, FIFTEEN },
					tableField + " >= '" + num + "'",
					null,
					null,
					null,
					null);

			count = cur.getCount();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return count;
	}

	/**
	 * Plain-int range count on the front table. The lower bound is inclusive and the upper
	 * exclusive.
	 */
	public synchronized int getDataNum(String tableField, int min, int max) {
		int count = 0;
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE, new String[] { DATE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE, THIRTEEN, FOURTEEN, FIFTEEN },
					tableField + " >= '" + min + "' and " + tableField + " < " + max,
					null,
					null,
					null,
					null);

			count = cur.getCount();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return count;
	}

	/**
	 * Plain-int threshold count on the back table, where only ONE to TWELVE exist.
	 */
	public synchronized int getBackDataNum(String tableField, int num) {
		int count = 0;
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_BACK, new String[] { DATE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE },
					tableField + " >= '" + num + "'",
					null,
					null,
					null,
					null);

			count = cur.getCount();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return count;
	}

	/**
	 * Plain-int range count on the back table, from min inclusive to max exclusive.
	 */
	public synchronized int getBackDataNum(String tableField, int min, int max) {
		int count = 0;
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_BACK, new String[] { DATE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE },
					tableField + " >= '" + min + "' and " + tableField + " < " + max,
					null,
					null,
					null,
					null);

			count = cur.getCount();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return count;
	}

	/**
	 * Adds an inclusive dateTime window to the threshold count. startTime and endTime are inserted
	 * into the SQL unquoted, so they must be numeric literals; an empty or non-numeric string
	 * makes the query fail and return 0.
	 */
	public synchronized int getDataNum(String tableField, int num, String startTime, String endTime) {
		int count = 0;
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE, new String[] { DATE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE, THIRTEEN, FOURTEEN, FIFTEEN },
					tableField + " >= '" + num + "' and " + DATE + " between " + startTime + " and " + endTime,
					null,
					null,
					null,
					null);

			count = cur.getCount();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return count;
	}

	/**
	 * Back-table threshold count limited to an inclusive dateTime window. The same unquoted time
	 * literals are required.
	 */
	public synchronized int getBackDataNum(String tableField, int num, String startTime, String endTime) {
		int count = 0;
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_BACK, new String[] { DATE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE },
					tableField + " >= '" + num + "' and " + DATE + " between " + startTime + " and " + endTime,
					null,
					null,
					null,
					null);

			count = cur.getCount();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return count;
	}

	/**
	 * Back-table range count, min inclusive and max exclusive, further limited to dateTime between
	 * startTime and endTime.
	 */
	public synchronized int getBackDataNum(String tableField, int min, int max, String startTime, String endTime) {
		int count = 0;
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE_BACK, new String[] { DATE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE },
					tableField + " >= '" + min + "' and " + tableField + " < " + max + " and " + DATE + " between " + startTime + " and " + endTime,
					null,
					null,
					null,
					null);

			count = cur.getCount();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return count;
	}

	/**
	 * Front-table range count limited to an inclusive dateTime window written unquoted into the
	 * SQL.
	 */
	public synchronized int getDataNum(String tableField, int min, int max, String startTime, String endTime) {
		int count = 0;
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_MESSAGE, new String[] { DATE, ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, ELEVEN, TWELVE, THIRTEEN, FOURTEEN, FIFTEEN },
					tableField + " >= '" + min + "' and " + tableField + " < " + max + " and " + DATE + " between " + startTime + " and " + endTime,
					null,
					null,
					null,
					null);

			count = cur.getCount();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return count;
	}

	/**
	 * 性别参数模型，固定返回 1
	 */
	private int getSexBooleanInteger() {
		// SaveAllDataAndRecord and SaveAllDataNo compare this value with 3 to choose the front
		// byte order.
		return 1;
	}

	/**
	 * 计算正面iemg值
	 */
	public synchronized Float[] getFrontDataIemg() {
		// Each front column is summed after scaling every value by 0.01 × 0.064, that is 0.00064
		// per unit. A column summing to 2500 gives about 1.6. The results are read as Float
		// objects into a fifteen-element array, from ONE to FIFTEEN.
		Float[] data = new Float[15];

		Cursor cur = null;
		try {

			cur = sdb.query(TABLE_MESSAGE, new String[] { 
					"Sum(" + ONE + " * 0.01 * 0.064 ) AS I_ONE", 
							"Sum(" + TWO + " * 0.01 * 0.064 ) AS I_TWO", 
									"Sum(" + THREE + " * 0.01 * 0.064 ) AS I_THREE",
									"Sum(" + FOUR + " * 0.01 * 0.064 ) AS I_FOUR", 
									"Sum(" + FIVE + " * 0.01 * 0.064 ) AS I_FIVE", 
									"Sum(" + SIX + " * 0.01 * 0.064 ) AS I_SIX",
									"Sum(" + SEVEN + " * 0.01 * 0.064 ) AS I_SEVEN",
									"Sum(" + EIGHT + " * 0.01 * 0.064 ) AS I_EIGHT",
									"Sum(" + NINE + " * 0.01 * 0.064 ) AS I_NINE",
									"Sum(" + TEN + " * 0.01 * 0.064 ) AS I_TEN",
									"Sum(" + ELEVEN + " * 0.01 * 0.064 ) AS I_ELEVEN",
									"Sum(" + TWELVE + " * 0.01 * 0.064 ) AS I_TWELVE",
									"Sum(" + THIRTEEN + " * 0.01 * 0.064 ) AS I_THIRTEEN",
									"Sum(" + FOURTEEN + " * 0.01 * 0.064 ) AS I_FOURTEEN",
									"Sum(" + FIFTEEN + " * 0.01 * 0.064 ) AS I_FIFTEEN" }, 
									null, 
									null, 
									null, 
									null, 
									null);
			while (cur != null && cur.moveToNext()) {
				data[0] = cur.getFloat(cur.getColumnIndex("I_ONE"));
				data[1] = cur.getFloat(cur.getColumnIndex("I_TWO"));
				data[2] = cur.getFloat(cur.getColumnIndex("I_THREE"));
				data[3] = cur.getFloat(cur.getColumnIndex("I_FOUR"));
				data[4] = cur.getFloat(cur.getColumnIndex("I_FIVE"));
				data[5] = cur.getFloat(cur.getColumnIndex("I_SIX"));
				data[6] = cur.getFloat(cur.getColumnIndex("I_SEVEN"));
				data[7] = cur.getFloat(cur.getColumnIndex("I_EIGHT"));
				data[8] = cur.getFloat(cur.getColumnIndex("I_NINE"));
				data[9] = cur.getFloat(cur.getColumnIndex("I_TEN"));
				data[10] = cur.getFloat(cur.getColumnIndex("I_ELEVEN"));
				data[11] = cur.getFloat(cur.getColumnIndex("I_TWELVE"));
				data[12] = cur.getFloat(cur.getColumnIndex("I_THIRTEEN"));
				data[13] = cur.getFloat(cur.getColumnIndex("I_FOURTEEN"));
				data[14] = cur.getFloat(cur.getColumnIndex("I_FIFTEEN"));
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return data;
	}

	/**
	 * 计算反面iemg值
	 */
	public synchronized Float[] getBackDataIemg() {

		 // Twelve-column back-table version of the scaled sums, using the same 0.00064 factor per
		 // unit.
		 Float[] data = new  Float[12];

		Cursor cur = null;
		try {

			cur = sdb.query(TABLE_MESSAGE_BACK, new String[] { 
							"Sum(" + ONE + " * 0.01 * 0.064 ) AS I_ONE", 
									"Sum(" + TWO + " * 0.01 * 0.064 ) AS I_TWO", 
											"Sum(" + THREE + " * 0.01 * 0.064 ) AS I_THREE",
											"Sum(" + FOUR + " * 0.01 * 0.064 ) AS I_FOUR", 
											"Sum(" + FIVE + " * 0.01 * 0.064 ) AS I_FIVE", 
											"Sum(" + SIX + " * 0.01 * 0.064 ) AS I_SIX",
											"Sum(" + SEVEN + " * 0.01 * 0.064 ) AS I_SEVEN",
											"Sum(" + EIGHT + " * 0.01 * 0.064 ) AS I_EIGHT",
											"Sum(" + NINE + " * 0.01 * 0.064 ) AS I_NINE",
											"Sum(" + TEN + " * 0.01 * 0.064 ) AS I_TEN",
											"Sum(" + ELEVEN + " * 0.01 * 0.064 ) AS I_ELEVEN",
											"Sum(" + TWELVE + " * 0.01 * 0.064 ) AS I_TWELVE",
							}, 
							null, 
							null, 
							null, 
							null,
							null
							);
			while (cur != null && cur.moveToNext()) {

				data[0] = cur.getFloat(cur.getColumnIndex("I_ONE"));
				data[1] = cur.getFloat(cur.getColumnIndex("I_TWO"));
				data[2] = cur.getFloat(cur.getColumnIndex("I_THREE"));
				data[3] = cur.getFloat(cur.getColumnIndex("I_FOUR"));
				data[4] = cur.getFloat(cur.getColumnIndex("I_FIVE"));
				data[5] = cur.getFloat(cur.getColumnIndex("I_SIX"));
				data[6] = cur.getFloat(cur.getColumnIndex("I_SEVEN"));
				data[7] = cur.getFloat(cur.getColumnIndex("I_EIGHT"));
				data[8] = cur.getFloat(cur.getColumnIndex("I_NINE"));
				data[9] = cur.getFloat(cur.getColumnIndex("I_TEN"));
				data[10] = cur.getFloat(cur.getColumnIndex("I_ELEVEN"));
				data[11] = cur.getFloat(cur.getColumnIndex("I_TWELVE"));
				
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return data;
	}

	/**
	 * 正面iemg值
	 */
	public synchronized Float[] getFrontDataIemgTime(String startTime , String endTime) {
		// Same scaled sums as getFrontDataIemg, restricted to dateTime between startTime and
		// endTime, both ends inclusive.
		Float[] data = new Float[15];

		Cursor cur = null;
		try {

			// The time bounds are spliced unquoted into the WHERE text, so they must be numeric
			// literals for the query to run.
			cur = sdb.query(TABLE_MESSAGE, new String[] { 
					"Sum(" + ONE + " * 0.01 * 0.064 ) AS I_ONE", 
							"Sum(" + TWO + " * 0.01 * 0.064 ) AS I_TWO", 
									"Sum(" + THREE + " * 0.01 * 0.064 ) AS I_THREE",
									"Sum(" + FOUR + " * 0.01 * 0.064 ) AS I_FOUR", 
									"Sum(" + FIVE + " * 0.01 * 0.064 ) AS I_FIVE", 
									"Sum(" + SIX + " * 0.01 * 0.064 ) AS I_SIX",
									"Sum(" + SEVEN + " * 0.01 * 0.064 ) AS I_SEVEN",
									"Sum(" + EIGHT + " * 0.01 * 0.064 ) AS I_EIGHT",
									"Sum(" + NINE + " * 0.01 * 0.064 ) AS I_NINE",
									"Sum(" + TEN + " * 0.01 * 0.064 ) AS I_TEN",
									"Sum(" + ELEVEN + " * 0.01 * 0.064 ) AS I_ELEVEN",
									"Sum(" + TWELVE + " * 0.01 * 0.064 ) AS I_TWELVE",
									"Sum(" + THIRTEEN + " * 0.01 * 0.064 ) AS I_THIRTEEN",
									"Sum(" + FOURTEEN + " * 0.01 * 0.064 ) AS I_FOURTEEN",
									"Sum(" + FIFTEEN + " * 0.01 * 0.064 ) AS I_FIFTEEN" }, 
									DATE + " between " + startTime + " and " + endTime,
									null,
									null, 
									null,
									null);
			while (cur != null && cur.moveToNext()) {
				data[0] = cur.getFloat(cur.getColumnIndex("I_ONE"));
				data[1] = cur.getFloat(cur.getColumnIndex("I_TWO"));
				data[2] = cur.getFloat(cur.getColumnIndex("I_THREE"));
				data[3] = cur.getFloat(cur.getColumnIndex("I_FOUR"));
				data[4] = cur.getFloat(cur.getColumnIndex("I_FIVE"));
				data[5] = cur.getFloat(cur.getColumnIndex("I_SIX"));
				data[6] = cur.getFloat(cur.getColumnIndex("I_SEVEN"));
				data[7] = cur.getFloat(cur.getColumnIndex("I_EIGHT"));
				data[8] = cur.getFloat(cur.getColumnIndex("I_NINE"));
				data[9] = cur.getFloat(cur.getColumnIndex("I_TEN"));
				data[10] = cur.getFloat(cur.getColumnIndex("I_ELEVEN"));
				data[11] = cur.getFloat(cur.getColumnIndex("I_TWELVE"));
				data[12] = cur.getFloat(cur.getColumnIndex("I_THIRTEEN"));
				data[13] = cur.getFloat(cur.getColumnIndex("I_FOURTEEN"));
				data[14] = cur.getFloat(cur.getColumnIndex("I_FIFTEEN"));
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return data;
	}

	/**
	 * 反面iemg值
	 */
	public synchronized Float[] getBackDataIemgTime(String startTime , String endTime) {

		// Back-table scaled sums over an inclusive dateTime window, with the bounds spliced in
		// unquoted as in the front version.
		Float[] data = new Float[12];

		Cursor cur = null;
		try {

			cur = sdb.query(TABLE_MESSAGE_BACK, new String[] { 
							"Sum(" + ONE + " * 0.01 * 0.064 ) AS I_ONE", 
									"Sum(" + TWO + " * 0.01 * 0.064 ) AS I_TWO", 
											"Sum(" + THREE + " * 0.01 * 0.064 ) AS I_THREE",
											"Sum(" + FOUR + " * 0.01 * 0.064 ) AS I_FOUR", 
											"Sum(" + FIVE + " * 0.01 * 0.064 ) AS I_FIVE", 
											"Sum(" + SIX + " * 0.01 * 0.064 ) AS I_SIX",
											"Sum(" + SEVEN + " * 0.01 * 0.064 ) AS I_SEVEN",
											"Sum(" + EIGHT + " * 0.01 * 0.064 ) AS I_EIGHT",
											"Sum(" + NINE + " * 0.01 * 0.064 ) AS I_NINE",
											"Sum(" + TEN + " * 0.01 * 0.064 ) AS I_TEN",
											"Sum(" + ELEVEN + " * 0.01 * 0.064 ) AS I_ELEVEN",
											"Sum(" + TWELVE + " * 0.01 * 0.064 ) AS I_TWELVE",
							}, 
							DATE + " between " + startTime + " and " + endTime,
							null,
							null, 
							null,
							null
							);
			while (cur != null && cur.moveToNext()) {

				data[0] = cur.getFloat(cur.getColumnIndex("I_ONE"));
				data[1] = cur.getFloat(cur.getColumnIndex("I_TWO"));
				data[2] = cur.getFloat(cur.getColumnIndex("I_THREE"));
				data[3] = cur.getFloat(cur.getColumnIndex("I_FOUR"));
				data[4] = cur.getFloat(cur.getColumnIndex("I_FIVE"));
				data[5] = cur.getFloat(cur.getColumnIndex("I_SIX"));
				data[6] = cur.getFloat(cur.getColumnIndex("I_SEVEN"));
				data[7] = cur.getFloat(cur.getColumnIndex("I_EIGHT"));
				data[8] = cur.getFloat(cur.getColumnIndex("I_NINE"));
				data[9] = cur.getFloat(cur.getColumnIndex("I_TEN"));
				data[10] = cur.getFloat(cur.getColumnIndex("I_ELEVEN"));
				data[11] = cur.getFloat(cur.getColumnIndex("I_TWELVE"));
				
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return data;
	}
	
	
	/**
	 * 
	 * 获取自由训练记录
	 */
	public synchronized ArrayList<TrainRecordingBean> getDataRecord() {
		// Reads every row of the free log table that has a non-null dateTime into a
		// TrainRecordingBean. Each bean carries freeType, describe and dateTime. An empty table or
		// a failed query gives an empty list.
		ArrayList<TrainRecordingBean> mData = new ArrayList<TrainRecordingBean>();
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_FREE_LOG, new String[] { DATE, FREETYPE, DESCRIBE },
					DATE + " is not null ",
					null,
					null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {

				TrainRecordingBean bean = new TrainRecordingBean();
				// dateTime is read with getInt, so the bean receives it as an int.
				int dateTime = cur.getInt(cur.getColumnIndex(DATE));
				String freeType = cur.getString(cur.getColumnIndex(FREETYPE));
				String describe = cur.getString(cur.getColumnIndex(DESCRIBE));
				bean.setFreeType(freeType);
				bean.setDateTime(dateTime);
				bean.setDescribe(describe);
				mData.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return mData;
	}

	/**
	 * Inserts each operation record in one transaction. It is the only public method that is not
	 * synchronized, and it expects sdb to be open. A null or empty list commits nothing and still
	 * returns true, while any exception rolls back every insert and returns false.
	 */
	public boolean saveOperationRecord(ArrayList<OperationRecordBean> operationRecordList) {
		boolean flag = false;
		try {
			sdb.beginTransaction();

			if (operationRecordList != null && operationRecordList.size() > 0) {
				for (int i = 0; i < operationRecordList.size(); i++) {
					ContentValues values = new ContentValues();
					values.put("stamp", operationRecordList.get(i).stamp);
					values.put("offsets", operationRecordList.get(i).offset);
					values.put("type", operationRecordList.get(i).type);
					values.put("descs", operationRecordList.get(i).desc);
					values.put("rssi", operationRecordList.get(i).rssi);
					values.put("extends", operationRecordList.get(i).extens);
					sdb.insert(TABLE_OPERATION, "", values);
				}
			}
			sdb.setTransactionSuccessful();
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			sdb.endTransaction();
		}
		return flag;
	}
	
	/**
	 * Inserts one hrRate/brRate row per heart value in a single transaction, pairing the two lists
	 * by index. If HrData is null or empty nothing is written and true is returned. A null BrData
	 * with heart values present throws and rolls back, returning false.
	 */
	synchronized public boolean saveNewDatabase( ArrayList<Integer>HrData ,ArrayList<Integer>BrData) {
		boolean flag = false;
		try {
			sdb.beginTransaction();
			if(HrData != null && HrData.size() > 0){
				
				// A shorter BrData is padded with zeros to the heart length. Five heart values and
				// three breath values store breath rows b0, b1, b2, 0, 0. The copy replaces only
				// the local reference, so the caller's list is left unchanged. Extra breath values
				// beyond the heart count are ignored.
				if(HrData.size() > BrData.size()){
					ArrayList<Integer>newBr = new ArrayList<Integer>();
					for (int i = 0; i < HrData.size(); i++) {
						if(i < BrData.size()){
							newBr.add(BrData.get(i));
						}else{
							newBr.add(0);
						}
					}
					BrData = new ArrayList<Integer>(newBr);
				}
				
				
				for (int i = 0; i < HrData.size(); i++) {
					ContentValues values = new ContentValues();
					values.put(HRRATE, HrData.get(i));
					values.put(BRRATE, BrData.get(i));
					sdb.insert(TABLE_NEW_HRANDBR, "", values);
				    
				}
				
			}
			sdb.setTransactionSuccessful();
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sdb.endTransaction();
		}
		return flag;
	}
	
	/**
	 * Largest hrRate across all rows of the rate table, zeros included, or 0 on failure.
	 */
	public synchronized int getNewDatabaseHrMax() {
		int temp = 0;
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_NEW_HRANDBR, new String[] { "MAX(" + HRRATE + ")" }, null, null, null,
					null, null);
			while (cur != null && cur.moveToNext()) {
				temp = cur.getInt(cur.getColumnIndex("MAX(" + HRRATE + ")"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return temp;
	}
	

	/**
	 * Largest brRate across all rows of the rate table, zeros included, or 0 on failure.
	 */
	public synchronized int getNewDatabaseBrMax() {
		int temp = 0;
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_NEW_HRANDBR, new String[] { "MAX(" + BRRATE + ")" }, null, null, null,
					null, null);
			while (cur != null && cur.moveToNext()) {
				temp = cur.getInt(cur.getColumnIndex("MAX(" + BRRATE + ")"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return temp;
	}
	
	/**
	 * Mean of the non-zero hrRate values, rounded up. For 60, 0 and 61 the mean is 60.5 and 61 is
	 * returned.
	 */
	public synchronized int getNewDatabaseHrAVG() {
		double temp = 0;
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_NEW_HRANDBR, new String[] { "AVG(" + HRRATE + ")" }, HRRATE + " != 0 ", null, null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				temp = cur.getDouble(cur.getColumnIndex("AVG(" + HRRATE + ")"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		return (int) Math.ceil(temp);
	}
	
	/**
	 * Every hrRate value in cursor order. Zeros padded in by saveNewDatabase belong to brRate, not
	 * to this column.
	 */
	public synchronized ArrayList<Integer> getNewDatabaseHrList() {
		ArrayList<Integer> mData = new ArrayList<Integer>();
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_NEW_HRANDBR, new String[] { HRRATE }, null, null, null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				int temp = cur.getInt(cur.getColumnIndex(HRRATE));
				mData.add(temp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return mData;
	}

	
	/**
	 * Down-samples hrRate values with the same bucket size rule as getHrDataListValue.
	 */
	public synchronized List<RateValueBean> getNewDatabaseHrChart() {
		List<RateValueBean> list = new ArrayList<RateValueBean>();
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_NEW_HRANDBR, new String[] { HRRATE }, null, null, null,
					null,
					null);
			// For 150 rows step is 4. Points are emitted at rows 4, 8, …, 148 with times "0" to
			// "144", giving 37 points, and rows 149 and 150 are never emitted.
			int dataNum = cur.getCount();
			int step = 1;
			if (dataNum <= 40) {
				step = 1;
			} else if (dataNum > 40 && dataNum < 80) {
				step = 2;
			} else {
				step = (dataNum + 39) / 40;
			}
			int x = 0;
			int hrTotalValue = 0;
			while (cur != null && cur.moveToNext()) {

				x++;
				hrTotalValue += cur.getInt(cur.getColumnIndex(HRRATE));

				if (x % step == 0) {
					RateValueBean rateValueBean = new RateValueBean();
					rateValueBean.setValue(hrTotalValue / step);
					rateValueBean.setTime((x - step) + "");
					if (list.size() <= 40) {
						list.add(rateValueBean);
						hrTotalValue = 0;
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return list;
	}
	
	
	/**
	 * Every brRate value in cursor order, including any zeros saveNewDatabase padded in.
	 */
	public synchronized List<Integer> getNewDatabaseBrList() {
		List<Integer> mData = new ArrayList<Integer>();
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_NEW_HRANDBR, new String[] { BRRATE }, null, null, null,
					null,
					null);
			while (cur != null && cur.moveToNext()) {
				int temp = cur.getInt(cur.getColumnIndex(BRRATE));
				mData.add(temp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return mData;
	}

	/**
	 * brRate counterpart of getNewDatabaseHrChart. Each point is the truncated mean of step rows,
	 * labelled with the zero-based index of its first row. Padded zeros lower the means of the
	 * buckets they fall in.
	 */
	public synchronized List<RateValueBean> getNewDatabaseBrChart() {
		List<RateValueBean> list = new ArrayList<RateValueBean>();
		Cursor cur = null;
		try {
			cur = sdb.query(TABLE_NEW_HRANDBR, new String[] { BRRATE }, null, null, null,
					null,
					null);
			int dataNum = cur.getCount();
			int step = 1;
			if (dataNum <= 40) {
				step = 1;
			} else if (dataNum > 40 && dataNum < 80) {
				step = 2;
			} else {
				step = (dataNum + 39) / 40;
			}
			int x = 0;
			int brTotalValue = 0;
			while (cur != null && cur.moveToNext()) {

				x++;
				brTotalValue += cur.getInt(cur.getColumnIndex(BRRATE));

				if (x % step == 0) {
					RateValueBean rateValueBean = new RateValueBean();
					rateValueBean.setValue(brTotalValue / step);
					rateValueBean.setTime((x - step) + "");
					if (list.size() <= 40) {
						list.add(rateValueBean);
						brTotalValue = 0;
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}

		return list;
	}

	
}
