/*
 * Draws a banded line chart: six coloured horizontal bands with labels, an x axis with ticks, a
 * smoothed white curve through the data, and a gradient image clipped to the area under that
 * curve. SetInfo supplies the label and data arrays, and setWindowsWH or setImages loads and
 * scales the gradient bitmap. onDraw derives every coordinate from screen-width-based fields and
 * converts data values with YCoord and initPoints.
 */
package cc.coach.bodyplus.widget.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.View;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;

import java.util.ArrayList;

/**
 * description: 自定义View类，报表
 */
public class ChartView extends View {

	/**
	 * 渐变图宽度的预留量
	 */
	private static final float SPACING_SCALE = 40;

	/**
	 * 渐变区域的纵向偏移
	 */
	private static final float SPACING_HEIGHT = 60;

	/**
	 * 坐标轴所占宽度
	 */
	public int XLength = App.PHONE_WIDTH / 10 * 8;
	/**
	 * 左侧边距
	 */
	public int x_ping = App.PHONE_WIDTH / 10;
	/**
	 * 每段x距离
	 */
	public int XScale = XLength / 10;
	/**
	 * 每段y距
	 */
	public int YScale = XLength / 10 - 20;
	/**
	 * x坐标原点
	 */
	public int XPoint = x_ping;
	/**
	 * y坐标原点
	 */
	public int YPoint = XScale * 6;
	/**
	 * y轴所占高度
	 */
	public int YLength = XScale * 6;
	/**
	 * x轴坐标
	 */
	public String[] XLabel = new String[10];
	/**
	 * y轴坐标
	 */
	public String[] YLabel = new String[10];

	/**
	 * Right-hand labels for the seven band boundaries, counted from the bottom; the empty first
	 * entry leaves the baseline unlabelled.
	 */
	public String[] YLabelV = { "", "50%", "60%", "70%", "80%", "90%", "100%" };

	private String[] DataMin = new String[10];

	public String[] Data = new String[10]; // 数据
	private float mGradientWidth;
	private Bitmap mGradientLine;
	private float mGradientHeight;
	/**
	 * Rebuilt from Data on every draw; only its size is checked, to stop before the gradient fill
	 * when there is no data.
	 */
	private ArrayList<PointF> points = new ArrayList<PointF>();

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public ChartView(Context context) {
		super(context);
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param attrs
	 */
	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置数据
	 */
	public void SetInfo(String[] XLabels, String[] YLabels, String[] DataMins,
			String[] AllData) {
		// The arrays are stored as given, not copied, and nothing here requests a redraw, so the
		// caller must invalidate the view for new values to appear.
		XLabel = XLabels;
		YLabel = YLabels;
		DataMin = DataMins;
		Data = AllData;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		/**
		 * 文字画笔
		 */
		Paint paint_text = new Paint();
		paint_text.setStyle(Paint.Style.STROKE);
		paint_text.setAntiAlias(true);
		paint_text.setColor(Color.parseColor("#474747"));
		paint_text.setTextSize(24);

		/**
		 * 主线画笔
		 */
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setTextSize(24);
		paint.setColor(Color.parseColor("#EAEBEC"));
		paint.setAlpha(180);

		Paint paintPath = new Paint();
		paintPath.setStyle(Paint.Style.STROKE);
		paintPath.setAntiAlias(true);
		paintPath.setColor(Color.parseColor("#FFFFFF"));
		paintPath.setStrokeWidth(2);

		Paint paintBase = new Paint();
		paintBase.setStyle(Paint.Style.STROKE);

		paintBase.setAntiAlias(true);
		paintBase.setColor(Color.DKGRAY);

		// 创建一个渐变
		int color1 = Color.WHITE;
		int color2 = Color.TRANSPARENT;
		LinearGradient gradient = new LinearGradient(0, 0, 0, YLength, color1,
				color2, android.graphics.Shader.TileMode.CLAMP);

		canvas.drawLine(XPoint, YPoint - YLength, XPoint, YPoint, paint);
		// On a 1080px-wide screen the fields give XLength 864, x_ping 108, XScale 86, YScale 66
		// and YPoint 516, so band i spans y 516-66(i+1) to 516-66i and the six bands reach y 120.
		for (int i = 0; i < 6; i++) {
			canvas.drawLine(XPoint, YPoint - YScale * i, XLength
					+ x_ping, YPoint - YScale * i + 1, paint);
			
			Paint paintBar = new Paint();
			paintBar.setStyle(Paint.Style.FILL);
			paintBar.setAntiAlias(true);
			switch (i) {
				case 0:
					paintBar.setColor(Color.parseColor("#EFEFEF"));
					break;
				case 1:
					paintBar.setColor(Color.parseColor("#D9E7EC"));
					break;
				case 2:
					paintBar.setColor(Color.parseColor("#9DC5D7"));
					break;
				case 3:
					paintBar.setColor(Color.parseColor("#A7C95E"));
					break;
				case 4:
					paintBar.setColor(Color.parseColor("#F5BB5A"));
					break;
				case 5:
					paintBar.setColor(Color.parseColor("#EB6250"));
					break;
			}
			paintBar.setStrokeWidth(2);
			
			canvas.drawRect(XPoint, YPoint - YScale * (i + 1), XLength + x_ping - 5,
					YPoint - YScale * i, paintBar);
			
			// A missing or short label array throws here; the catch skips the rest of that row's
			// labels, but the next band is still drawn.
			try {
				canvas.drawText(YLabelV[i], XLength + x_ping - 50, YPoint
						- YScale * i - 5, paint_text);
				canvas.drawText(YLabel[i], XPoint - 46, YPoint - YScale * i + 5,
						paint_text);
				canvas.drawText(DataMin[i], (XLength + x_ping) / 2, YPoint
						- YScale * i - YScale / 3, paint_text);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		try {
			canvas.drawText(YLabel[6], XPoint - 46, YPoint - YScale * 6 + 5,
					paint_text);
			canvas.drawText(YLabelV[6], XLength + x_ping - 50, YPoint - YScale
					* 6 - 5, paint_text);
		} catch (Exception e) {
			
		}
		
		canvas.drawLine(XPoint, YPoint, XLength + x_ping, YPoint, paint);
		
		// X轴刻度和XLabel
		for (int i = 0; XScale * i < XLength + x_ping; i++) {

			// Ticks repeat while XScale*i stays left of the axis end, which at 1080px is i from 0
			// to 11. Labels are drawn only for indexes XLabel has.
			canvas.drawLine(XPoint + XScale * i, YPoint, XPoint + XScale * i,
					YPoint - 5, paint);

			try {
				if (i < XLabel.length)
					canvas.drawText(XLabel[i * 1], XPoint + XScale * i - 5,
							YPoint + 30, paint_text);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Path path = new Path();
		if (Data.length > 0)
			path.moveTo(XPoint, YCoord(Data[0]));
		
		// Each sample serves as the quadratic control point and the midpoint to the next sample as
		// the end point. The curve therefore bends smoothly near the samples and finishes with a
		// straight segment to the last one.
		for (int i = 0; i < Data.length; i++) {
			// 画折线图
			if (getNm() != 0) {
				
				if (i < Data.length - 1) {
					// Samples are XScale/getNm() apart, four per x division; the product is
					// divided as an int, so at XScale 86 sample 1 sits 21px right of the axis.
					path.quadTo(XPoint + XScale * i / getNm(),
							YCoord(Data[i]),
							(XPoint + XScale * i / getNm() + XPoint + (i + 1)
									* XScale / getNm()) / 2,
							(YCoord(Data[i]) + YCoord(Data[i + 1])) / 2);
				} else if (i == Data.length - 1) {
					path.lineTo(XPoint + XScale * i / getNm(), YCoord(Data[i]));
				}
			}
		}
		canvas.drawPath(path, paintPath);

		// Float.parseFloat throws on a non-numeric entry and the exception leaves onDraw, whereas
		// YCoord maps such an entry to -999.
		initPoints(Data);

		if (points.size() == 0) {
			return;
		}

		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(3);
		
		Path pathimage = new Path();
		// The fill outline repeats the curve shifted up by SPACING_HEIGHT, because the clipped
		// bitmap is drawn SPACING_HEIGHT lower; the two offsets cancel, so the fill's top edge
		// meets the white line.
		pathimage.moveTo(XPoint, YCoord(Data[0]) - SPACING_HEIGHT);
		
		for (int i = 0; i < Data.length; i++) {
			// 画折线图
			if (getNm() != 0) {
				PointF f = points.get(i);
				if (i < Data.length - 1) {
					pathimage.quadTo(XPoint + XScale * i / getNm(),
							YCoord(Data[i]) - SPACING_HEIGHT,
							(XPoint + XScale * i / getNm() + XPoint + (i + 1)
									* XScale / getNm()) / 2,
							(YCoord(Data[i]) + YCoord(Data[i + 1])) / 2
									- SPACING_HEIGHT);
				} else if (i == Data.length - 1) {
					pathimage.lineTo(XPoint + XScale * i / getNm(),
							YCoord(Data[i]) - SPACING_HEIGHT);
				}

			}
		}
		
		// Closing down to the bottom and back to the axis encloses the region under the curve,
		// which becomes the clip.
		pathimage.lineTo(XPoint + (Data.length - 1) * XScale / getNm(), mGradientHeight + SPACING_HEIGHT);
		pathimage.lineTo(XPoint, mGradientHeight + SPACING_HEIGHT);
		pathimage.close();
		
		// The size comes from setImages; before that call both dimensions are 0 and bitmap
		// creation fails.
		Bitmap bmp = Bitmap.createBitmap((int) mGradientWidth,
				(int) mGradientHeight, Bitmap.Config.ARGB_8888);
		Bitmap creatBitmap = creatBitmap(paint, pathimage, bmp);
		canvas.drawBitmap(creatBitmap, 0, SPACING_HEIGHT, paint);
	}

	/**
	 * Fills the path, scaled from a 250 by 250 space, with a tiled 250 by 250 crop of a drawable
	 * at low alpha, drawn at the canvas origin. The crop needs a source image at least that large.
	 */
	public void drawableShape(Path path, Canvas canvas) {
		ShapeDrawable mDrawable = new ShapeDrawable(new PathShape(path, 250, 250));
		// 获取背景 图片
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.test);
		// BitmapShader：用位图填充，Shader.TileMode.REPEAT：像瓷砖一样重复
		Bitmap b1 = Bitmap.createBitmap(bitmap, 0, 0, 250, 250);
		Shader aShader = new BitmapShader(b1, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		// 画笔获取色彩渲染器 ，给Shape上色
		mDrawable.getPaint().setShader(aShader);
		// 设置Shape显示位置
		mDrawable.setBounds(0, 0, 250, 250);
		mDrawable.setAlpha(80);
		// 允许绘制
		mDrawable.draw(canvas);
	}

	/**
	 * 设置每两个坐标之间点的个数nm
	 * 
	 * @return
	 */
	private int getNm() {
		// Samples per x division: every x position, including the fill's right edge, divides by
		// this value.
		return 4;
	}

	private void initPoints(String[] chartss) {

		points = new ArrayList<PointF>();

		float y;
		float x;
		for (int i = 0; i < chartss.length; i++) {
			float f = Float.parseFloat(chartss[i]);
			// Same mapping as YCoord, kept as float: 93 sits one band above the axis and every 18
			// units is one band. At YScale 66 and YPoint 516, value 111 gives y 384 and 75 gives
			// 516.
			y = YPoint - YScale - (f - 93) * (YScale / 18.0f);
			x = XPoint + XScale * i / getNm();

			PointF point = new PointF(x, y);
			points.add(point);
		}
	}

	public void setImages() {
		// 区间渐变
		mGradientLine = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_image_gradient_line_opt);
		// Scales the image to the screen width less SPACING_SCALE and to three quarters of its
		// height. For a 1080px screen and a 520px-wide image the width factor is 2.
		int windowW = (int) (App.PHONE_WIDTH - SPACING_SCALE);
		int bitMapW = mGradientLine.getWidth();
		float gradientLineScale = (float) windowW / bitMapW;

		mGradientLine = scaleBmp(mGradientLine, gradientLineScale, 0.75f);
		// 渐变长宽度
		mGradientWidth = mGradientLine.getWidth();
		mGradientHeight = mGradientLine.getHeight() + 100;
	}

	/**
	 * 裁切出渐变色
	 * 
	 * @param pt
	 * @param p
	 * @param bmp
	 * @return
	 */
	private Bitmap creatBitmap(Paint pt, Path p, Bitmap bmp) {
		Canvas canvas1 = new Canvas(bmp);
		canvas1.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		// Clipping before drawing keeps only the part of the gradient that lies under the curve;
		// the bitmap passed in is drawn into and returned.
		canvas1.clipPath(p, Region.Op.INTERSECT); // 设置图形为裁切图形

		canvas1.drawBitmap(mGradientLine, 0, 0, pt);
		return bmp;
	}

	public Bitmap scaleBmp(Bitmap bitmap, float x, float y) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(x, y);
		Bitmap newBM = Bitmap
				.createBitmap(bitmap, 0, 0, width, height, matrix, false);

		// The source is recycled once scaled, so callers must use only the returned bitmap, as
		// setImages does by reassigning the field.
		bitmap.recycle();
		return newBM;
	}

	public void setWindowsWH() {
		// 渐变的图片
		setImages();

	}

	/**
	 *
	 * @param _y0
	 * @return y坐标
	 */
	private int YCoord(String _y0) {
		int y0 = -999;
		try {
			// Integer.parseInt accepts only whole numbers, so decimal strings also fall through
			// and return -999, which lies above the top of the view.
			y0 = Integer.parseInt(_y0);
			y0 = (int) (YPoint - YScale - (y0 - 93) * (YScale / 18.0f));
		} catch (Exception e) {
		}
		return y0;
	}
}
