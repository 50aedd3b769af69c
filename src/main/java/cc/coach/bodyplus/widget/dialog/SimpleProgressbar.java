package cc.coach.bodyplus.widget.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainItemBean;

import java.util.ArrayList;

/**
 * A progress bar drawn as reached and unreached strokes. Separator marks split the width into one
 * segment per dataAll entry.
 */
public class SimpleProgressbar extends ProgressBar {

  private static final String TAG = "SimpleProgressbar";

  /**
   * default value for unreach color
   */
  public static final int DEFAULT_UNREACHED_COLOR = Color.parseColor("#80FFFFFF");

  /**
   * default value for reached color
   */
  public static final int DEFAULT_REACHED_COLOR = Color.parseColor("#FFFFFF");
  /**
   * default value for number color
   */
  public static final int DEFAULT_GZ_COLOR = Color.parseColor("#FFFF512E");

  private int numberPosition;

  /**
   * data of all
   */
  private ArrayList<TrainItemBean> dataAll = new ArrayList<TrainItemBean>();

  private Paint paint = new Paint();
  /**
   * unreach color value in interface
   */
  private int unreachedColor = DEFAULT_UNREACHED_COLOR;

  /**
   * reach color value in interface
   */
  private int reachedColor = DEFAULT_REACHED_COLOR;

  /**
   * number color value in interface
   */
  private int numberColor = DEFAULT_GZ_COLOR;

  private int number;

  /**
   * <p>
   * in this structure, read number definition in xml
   * </p>
   *
   * @param context should be context of activity or view when use this view
   * @param attrs attributes of the XML tag that is inflating the view.
   * @param defStyleAttr An attribute in the current theme that contains a reference to a style
   * resource that supplies default values for the view. Can be 0 to not look for defaults.
   */
  public SimpleProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleProgressbar);
    // Reads the first SimpleProgressbar attribute, defaulting to 1.
    number = mTypedArray.getInteger(0, 1);
    mTypedArray.recycle();
  }

  /**
   * @see #SimpleProgressbar(Context, AttributeSet, int)
   */
  public SimpleProgressbar(Context context) {
    this(context, null);
  }

  /**
   * @see #SimpleProgressbar(Context, AttributeSet, int)
   */
  public SimpleProgressbar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * <p>draw
   * </p>
   *
   * @param canvas use canvas to draw progressbar
   */
  @Override
  protected synchronized void onDraw(Canvas canvas) {

    int width = getWidth();
    int height = getHeight();
    int lineWidth = width - getPaddingLeft() - getPaddingRight();
    int contentHeight = height - getPaddingTop() - getPaddingBottom();
    // For example, progress 25 of max 100 with lineWidth 200 gives ratio 0.25, unreachedWidth 150
    // and reachedWidth 50.
    float ratio = getProgress() * 1.0f / getMax();
    int unreachedWidth = (int) (lineWidth * (1.0f - ratio));
    // Taken as the remainder so both parts always add up to lineWidth exactly.
    int reachedWidth = lineWidth - unreachedWidth;
    // draw reached
    int startX = getPaddingLeft();
    // Both lines run along the bottom edge with stroke width equal to the height. The stroke is
    // centred on that edge, so only its upper half lies within the view.
    int startY = getHeight();
    int stopX = startX + reachedWidth;
    int stopY = startY;
    paint.setColor(reachedColor);
    paint.setStrokeWidth(height);
    canvas.drawLine(startX, startY, stopX, stopY, paint);
    paint.setColor(unreachedColor);
    // draw unreached
    startX = getPaddingLeft() + reachedWidth;
    stopX = width - getPaddingRight();
    canvas.drawLine(startX,
        startY,
        stopX,
        stopY,
        paint);
    // draw segment separators
    paint.setColor(numberColor);
    int numdata = dataAll.size();
    // With no data, there is one segment and no separators are drawn.
    if (numdata == 0) {
      numdata = 1;
    }
    // For example, lineWidth 300 with 3 entries gives numberW 100, so 10px marks are drawn at
    // x=100 and x=200. The positions start at x=0, not at the left padding.
    int numberW = lineWidth / (numdata + 0);
    for (int i = 0; i < numdata; i++) {
      numberPosition = i * numberW;
      if (i < dataAll.size()) {
        Integer.valueOf(dataAll.get(i).getTotalNum()).intValue();
      }

      // Skips i=0 so there is no mark at the left edge.
      if (i * numberW != 0) {
        Rect rect = new Rect(i * numberW, 0, i * numberW + 10, height);
        canvas.drawRect(rect, paint);
      }
    }
  }

  /**
   * @return number
   */
  public synchronized int getNumber() {
    return number;
  }

  public synchronized void setNumber(int number) {
    // Rejects negatives; zero is allowed.
    if (number < 0) {
      throw new IllegalArgumentException("max not less than 0");
    }
    this.number = number;
  }

  public synchronized void setNumberData(ArrayList<TrainItemBean> numData) {
    // Null or empty input leaves the current data unchanged. Otherwise the entries are copied in,
    // with no redraw requested, so new segments appear on the next draw.
    if (numData != null && numData.size() > 0) {
      dataAll.clear();
      dataAll.addAll(numData);
    }
  }
}
