/*
 * A View that plots float values as a line over a fading gradient fill, with a dashed grid, y-axis
 * value labels, first and last x labels, a title, a marked last point with a value bubble, and
 * touch selection. Data arrives through setChartData, which pairs the date and value lists, or
 * through addLine. Both set needsRedraw and post an invalidate. onDraw rebuilds a cached bitmap
 * only when it is missing or needsRedraw is set, drawing border, grid, fill, line and selection
 * overlay in that order. drawFills records the last point's position, and drawLines writes each
 * point's screen x and y back into its DataPoint for the overlay and onTouchEvent to read.
 * Selection, the bubble and the axis labels use only the first series.
 */
package com.dradafen.mobile.ec.widget.linegraph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dradafen.mobile.ec.util.ScreenUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("DrawAllocation")
public class LineGraph extends View {

	/**
	 * Series to draw; index 0 drives selection, labels and the last-point bubble.
	 */
	private ArrayList<LineSeries> lines = new ArrayList<LineSeries>();

	Paint paint = new Paint();

	private float cachedMinY = 0;

	private float cachedMinX = 0;

	private float cachedMaxY = 0;

	private float cachedMaxX = 0;

	private boolean useFixedRange = false;

	private int lineToFill = -1;

	/**
	 * When true, the next onDraw rebuilds cachedBitmap. drawLines and drawSelectionOverlay set it
	 * back to false.
	 */
	private boolean needsRedraw = false;

	/**
	 * Set by touch down or move when hasHorizontalLine is on, and cleared by any other touch
	 * action.
	 */
	private boolean horizontalGuideVisible = false;

	private boolean verticalGuideVisible = false;

	/**
	 * Master switch for touch handling; while false, onTouchEvent returns false.
	 */
	private boolean hasVerticalLine = false;

	private boolean hasHorizontalLine = false;

	private boolean showLastPoint = true;

	/**
	 * -1 means no selection; otherwise an index into the first series' points.
	 */
	public int selectedIndex = -1;

	private int pointCount = 0;

	private OnPointClickedListener pointClickedListener;
	/**
	 * 默认背景
	 */
	private int bulletinBackgroundRes;
	/**
	 * 日期列表
	 */
	private List<String> lineDates = new ArrayList<String>();
	/**
	 * 值列表
	 */
	private List<Float> lineValues = new ArrayList<Float>();

	private List<Float> newLineValues = new ArrayList<Float>();

	/**
	 * 底部偏移y
	 */
	float marginBottom = 20f;
	/**
	 * 顶部偏移y
	 */
	float marginTop = 100f;
	/**
	 * 左边偏移x
	 */
	float marginLeft = 70f;
	/**
	 * 右边偏移x
	 */
	float marginRight = 10f;

	/**
	 * 是否使用气泡提示
	 */
	boolean bubbleTooltip = false;

	/**
	 * 表格间距
	 */
	int gridStep = 100;
	/**
	 * 标签间距
	 */
	int labelSpacing = 20;
	/**
	 * 标题大小
	 */
	int titleSize;

	/**
	 * Set only by setContext and used for dp conversion, title centring and the bubble button, so
	 * setContext must run before the first draw.
	 */
	private Context context;

	/**
	 * 标题
	 */
	public String title;
	/**
	 * Suffix appended to every formatted value. drawGrid replaces null with an empty string.
	 */
	public String yUnit;
	int labelTextSize;
	private int pointRadius;
	/**
	 * 曲线宽度
	 */
	private int lineStrokeWidth;

	/**
	 * @param context
	 */
	public LineGraph(Context context) {
		super(context);
		// setContext overwrites this size. The attribute constructor leaves titleSize at 0 until
		// setContext runs.
		titleSize = toPx(context, 25);

	}

	public LineGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getBulletinBoradBackgroundRes() {
		return bulletinBackgroundRes;
	}

	public void setBulletinBoradBackgroundRes(int bulletinBackground) {
		this.bulletinBackgroundRes = bulletinBackground;
	}

	public List<Float> getNewLineValueList() {
		return newLineValues;
	}

	public void setNewLineValueList(List<Float> lineValues) {
		this.newLineValues = lineValues;
	}

	/**
	 * 日期列表
	 * @return
	 */
	public List<String> getLineDateList() {
		return lineDates;
	}

	public void setLineDateList(List<String> lineDates) {
		this.lineDates = lineDates;
	}

	/**
	 * 值列表
	 * @return
	 */
	public List<Float> getLineValueList() {
		return lineValues;
	}

	public void setLineValueList(List<Float> lineValues) {
		this.lineValues = lineValues;
	}

	public void setHasHorizontalLine(boolean hasHorizontalLine) {
		this.hasHorizontalLine = hasHorizontalLine;
	}

	public void setHasVerticalLine(boolean hasVerticalLine) {
		this.hasVerticalLine = hasVerticalLine;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public void setYText(String yUnit) {
		this.yUnit = yUnit;
	}

	/**
	 * 不起作用
	 * @param value
	 */
	public void setMinY(float value) {
	}

	public void clear() {
		selectedIndex = -1;
		// Empties the list in place rather than replacing it, so a list handed to setLines is
		// emptied as well.
		while (lines.size() > 0) {
			lines.remove(0);
		}
		needsRedraw = true;
		postInvalidate();
	}

	/**
	 * 
	 * @param line
	 */
	public void addLine(LineSeries line) {
		// The check counts the series already present: a stack trace is logged once two or more
		// exist, but the new series is still added.
		if (lines.size() > 1) {
			try {
				throw new Exception();
			} catch (Exception e) {
				Log.e("不支持", "不支持多曲线绘制", e);
			}
		}
		lines.add(line);
		needsRedraw = true;
		postInvalidate();
	}

	public ArrayList<LineSeries> getLines() {
		return lines;
	}

	public void setLineToFill(int what) {
		this.lineToFill = what;
		needsRedraw = true;
		postInvalidate();
	}

	public int getLineToFill() {
		return this.lineToFill;
	}

	public void setLines(ArrayList<LineSeries> lines) {
		// Stores the caller's list by reference and does not schedule a redraw.
		this.lines = lines;
	}

	public int getSize() {
		return lines.size();
	}

	public float getMaxY() {
		if (this.useFixedRange) {
			return cachedMaxY;
		}

		// Seeds from the first point of the first series, so it needs at least one series with at
		// least one point; an empty series makes getPoint(0) throw.
		cachedMaxY = lines.get(0).getPoint(0).getValue();
		for (LineSeries line : lines) {
			for (DataPoint point : line.getPoints()) {
				if (point.getValue() > cachedMaxY) {
					cachedMaxY = point.getValue();
				}
			}
		}

		// The 0.01 pad keeps max and min apart when all values are equal. With every value 5, max
		// is 5.01 and min is 4.99, so the y fraction never divides by zero.
		return cachedMaxY + 0.01f;
	}

	public float getMinY() {
		if (this.useFixedRange) {
			return cachedMinY;
		}

		cachedMinY = lines.get(0).getPoint(0).getValue();
		for (LineSeries line : lines) {
			for (DataPoint point : line.getPoints()) {
				if (point.getValue() < cachedMinY) {
					cachedMinY = point.getValue();
				}
			}
		}

		return cachedMinY - 0.01f;
	}

	public float getMaxX() {
		// X positions are point indices, so the domain is 0 to count-1. For 12 points this returns
		// 11.
		int maxX = lines.get(0).getPointCount();
		for (LineSeries line : lines) {
			maxX = line.getPointCount() > maxX ? line.getPointCount() : maxX;
		}
		cachedMaxX = maxX - 1;
		return cachedMaxX;
	}

	public float getMinX() {
		cachedMinX = 0;
		return cachedMinX;
	}

	public void setContext(Context context) {
		this.context = context;

		// Every size is converted from dp to px here. With density 2, marginLeft becomes 80 and
		// gridStep 60.
		titleSize = toPx(context, 15);
		labelTextSize = toPx(context, 11);
		marginBottom = toPx(context, 15);
		marginTop = toPx(context, 35);
		marginLeft = toPx(context, 40);
		marginRight = toPx(context, 2);
		gridStep = toPx(context, 30);
		labelSpacing = toPx(context, 10);
		pointRadius = toPx(context, 4);
		lineStrokeWidth = toPx(context, 1);
	}

	@Override
	@SuppressLint("DrawAllocation")
	public void onDraw(Canvas canvas) {
			try {
				// The static graph is rendered once into this bitmap and reused until needsRedraw
				// is set again.
				if (cachedBitmap == null || needsRedraw) {
					cachedBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
					Canvas c = new Canvas(cachedBitmap);
					// With no series this returns before the bitmap reaches the screen, so nothing
					// is drawn this frame.
					if (lines == null || lines.size() == 0) return;
					float graphWidth = getWidth() - marginLeft - marginRight;
					// Plot area inside the margins. A 300 px tall view with marginTop 35 and
					// marginBottom 15 gives graphHeight 250.
					float graphHeight = getHeight() - marginBottom - marginTop;
					Paint temp = new Paint();

					temp.reset();
					temp.setAlpha(0xFF);
					temp.setAntiAlias(true);
					temp.setTextSize(labelTextSize);
					temp.setColor(Color.parseColor("#969696"));
					// Order matters: the border's white fill must come first, drawFills sets
					// lastX/lastY, and drawLines fills in point x/y before the overlay reads them.
					setGraphBorad(c);
					drawGrid(c, temp);
					drawFills(c, graphHeight, graphWidth);
					drawLines(c, graphHeight, graphWidth, temp);
					drawSelectionOverlay(c, temp);
				}
				// The last-point marker and bubble below are drawn over the cached bitmap on every
				// frame, not cached.
				canvas.drawBitmap(cachedBitmap, 0, 0, null);

				/****最后一个点*****/
				if (showLastPoint) {
					paint.setAntiAlias(true);
					paint.setColor(Color.parseColor("#fffe8d01"));
					paint.setStrokeWidth(3);
					paint.setStyle(Paint.Style.STROKE);//空心圆
					// lastX and lastY come from drawFills, so they reflect the most recent
					// rebuild.
					canvas.drawCircle(lastX, lastY, pointRadius, paint);
					Button bulletinBoardView = new Button(context);
					if (bulletinBackgroundRes != 0) {
						bulletinBoardView.setBackgroundResource(bulletinBackgroundRes);
					}
					int nummax = lines.get(0).getPointCount() - 1;
					// Shows the last point of the first series with three decimals followed by
					// yUnit.
					bulletinBoardView.setText(new DecimalFormat("##0.000").format(lines.get(0).getPoint(nummax).getValue()) + yUnit);
					bulletinBoardView.setTextSize(13);
					bulletinBoardView.setTextColor(Color.parseColor("#ffffff"));

					int width = toPx(context, 40);
					int height = toPx(context, 25 - 0.5f);
					// A Button is rendered off-screen to a bitmap at the given px size, then drawn
					// above and to the left of the last point.
					canvas.drawBitmap(ViewBitmapUtil.renderToBitmap(bulletinBoardView, width, height),
										lastX - toPx(context, 40 - pointRadius / 2 + toPx(context, 2)),
										lastY - toPx(context, 25 - 0.5f + pointRadius / 2 - toPx(context, 1)),
										paint);
				}

			} catch (Exception e) {
				// Any failure, such as an empty series or an unparseable colour name, is logged
				// and the rest of the frame is skipped.
				Log.e("LinGraph", e.toString());
			}
	}

	/**
	 * 绘制标题与选中点
	 * @param canvas
	 * @param temp
	 */
	private void drawSelectionOverlay(Canvas canvas, Paint temp) {
		if (lines.size() == 0 || lines.get(0).getPointCount() == 0) {
			return;
		}
		int valueIndex = 0;
		//默认为最后一个值
		int numMax = lines.get(0).getPointCount() - 1;
		// The bubble label shows the selected point, or the last point when nothing is selected.
		valueIndex = selectedIndex != -1 ? selectedIndex : numMax;

		if (!bubbleTooltip) {
			temp.setTextSize(titleSize);
			//标题字体颜色
			temp.setColor(Color.parseColor("#565656"));
			temp.setTextAlign(Paint.Align.CENTER);
			// Centred on the screen width rather than the view width, with the baseline at
			// titleSize px from the top.
			canvas.drawText(title, ScreenUtil.getScreenSize(context).x / 2, titleSize, temp);
		}
		if (selectedIndex != -1) {

			if (verticalGuideVisible) {
				paint.setColor(Color.parseColor("#00a1e9"));
				paint.setStrokeWidth(2);
				// Uses the x that drawLines stored in the point and spans the plot height.
				canvas.drawLine(lines.get(0).getPoint(selectedIndex).x, marginTop, lines.get(0).getPoint(selectedIndex).x, getHeight() - marginBottom, paint);
			}

			if (horizontalGuideVisible) {
				paint.setColor(Color.parseColor("#00a1e9"));
				paint.setStrokeWidth(2);
				// Spans the full screen width at the point's stored y.
				canvas.drawLine(0, lines.get(0).getPoint(selectedIndex).y, ScreenUtil.getScreenSize(getContext()).x, lines.get(0).getPoint(selectedIndex).y, paint);
			}


			paint.setAntiAlias(true);
			paint.setColor(Color.parseColor("#fffe8d01"));
			paint.setStrokeWidth(2);


			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// pointRadius / 2 is integer division, so a radius of 9 gives a dot of radius 4.
			canvas.drawCircle(lines.get(0).getPoint(selectedIndex).x, lines.get(0).getPoint(selectedIndex).y, pointRadius / 2, paint);

			// Centre of the plot area; the bubble is placed on the side of the point nearer this
			// centre so it stays inside.
			float middleH = ((getHeight() - marginBottom) + marginTop) / 2f;
			float middleW = ((getWidth() - marginRight) + marginLeft) / 2f;

			// With middleW 200 and a point at x 300, the triangle edge is at 250 and the rectangle
			// edge at 220. A point at x 100 gives 150 and 180.
			float xtriangle = lines.get(0).getPoint(selectedIndex).x > middleW ? lines.get(0).getPoint(selectedIndex).x - 50 : lines.get(0).getPoint(selectedIndex).x + 50;
			//计算气泡矩形距离点的距离
			float xrectangle = lines.get(0).getPoint(selectedIndex).x > middleW ? lines.get(0).getPoint(selectedIndex).x - 50 - 30 : lines.get(0).getPoint(selectedIndex).x + 50 + 30;
			float ytriangle = lines.get(0).getPoint(selectedIndex).y > middleH ? lines.get(0).getPoint(selectedIndex).y - 50 : lines.get(0).getPoint(selectedIndex).y + 50;

			if (bubbleTooltip) {
				Path path1 = new Path();
				path1.moveTo(xtriangle, ytriangle);
				path1.lineTo(lines.get(0).getPoint(selectedIndex).x, lines.get(0).getPoint(selectedIndex).y);
				path1.lineTo(xrectangle, ytriangle);

				paint.setColor(Color.parseColor("#ffc000"));

				canvas.drawPath(path1, paint);

				// The box is 120 px wide and 50 px tall and extends away from the point toward the
				// centre.
				float BOX_WIDTH = 30 * 4f;
				//矩形
				RectF rect = new RectF();
				if (lines.get(0).getPoint(selectedIndex).x > middleW) {
					rect.right = lines.get(0).getPoint(selectedIndex).x - 3f;
					rect.left = rect.right - BOX_WIDTH;
				} else {
					rect.left = lines.get(0).getPoint(selectedIndex).x + 3f;
					rect.right = rect.left + BOX_WIDTH;
				}

				if (lines.get(0).getPoint(selectedIndex).y > middleH) {
					rect.bottom = ytriangle;
					rect.top = rect.bottom - 50;
				} else {
					rect.top = ytriangle;
					rect.bottom = ytriangle + 50;
				}

				canvas.drawRoundRect(rect, 10, 10, paint);

				float labelX = (rect.left + rect.right) / 2f;
				float labelY = (rect.top + rect.bottom + titleSize) / 2f - 5;
				String label = "";
				label = new DecimalFormat("##0.000").format(lines.get(0).getPoint(valueIndex).getValue()) + yUnit;
				temp.setTextSize(titleSize);
				temp.setTextAlign(Paint.Align.CENTER);
				// DecimalFormat puts a minus sign only on negative values, so negatives are green
				// and all others red.
				if (label != null && label.contains("-")) {
					temp.setColor(Color.rgb(0, 160, 0));
				} else {
					temp.setColor(Color.RED);
				}
				canvas.drawText(label, labelX, labelY, temp);
			}
		}

		// Last step of a rebuild, so the cached bitmap is reused until something sets needsRedraw
		// again.
		needsRedraw = false;

	}

	/**
	 * 
	 * @param canvas
	 * @param graphHeight
	 * @param graphWidth
	 * @param temp
	 */
	private void drawLines(Canvas canvas, float graphHeight, float graphWidth, Paint temp) {
		for (LineSeries line : lines) {
			if (line.getPointCount() > 0) {
				int count = 0;//计算点的总数目
				float oldX = 0;
				float oldY = 0;
				// Recomputed over all series for each one, so every series shares one scale.
				float maxY = getMaxY();
				float minY = getMinY();
				float maxX = getMaxX();
				float minX = getMinX();
				paint.reset();
				// The series name must be a colour string that Color.parseColor accepts.
				paint.setColor(Color.parseColor(line.getName()));
				paint.setAlpha(0xFF);
				paint.setAntiAlias(true);
				paint.setStrokeWidth(lineStrokeWidth);

				int i = 0;
				for (DataPoint point : line.getPoints()) {
					// Maps value and index to 0..1. With min 4.99, max 5.01 and value 5, y is 0.5;
					// index 2 of 5 points gives x 0.5.
					float yValueAsPercent = (point.getValue() - minY) / (maxY - minY);
					float xValueAsPercent = (i - minX) / (maxX - minX);

					if (i == 0) {
						oldX = marginLeft + (xValueAsPercent * graphWidth);
						oldY = (getHeight() - marginBottom) - (yValueAsPercent * graphHeight);
					} else {
						// Every point after the first is shifted 10 px left, so the last point
						// lands 10 px inside the right edge of the plot area.
						float x = marginLeft + (xValueAsPercent * graphWidth) - 10;//y轴跟首个点之间的间距
						float y = (getHeight() - marginBottom) - (yValueAsPercent * graphHeight);
						canvas.drawLine(oldX, oldY, x, y, paint);
						oldX = x;
						oldY = y;
					}
					// Stores screen coordinates in the point for onTouchEvent and the selection
					// overlay.
					line.getPoint(i).x = oldX;
					line.getPoint(i).y = oldY;

					i++;
					count = i;
				}
				pointCount = count;
				System.out.println("lines.size==" + lines.size());
				System.out.println("count==" + count);
				temp.setTextAlign(Paint.Align.LEFT);
				//x轴绘制第一个日期
				canvas.drawText(line.getPoint(0).getLabel(), marginLeft, getHeight(), temp);
				temp.setTextAlign(Paint.Align.RIGHT);
				//第n个
				canvas.drawText(line.getPoint(line.getPointCount() - 1).getLabel(), getWidth() - marginRight, getHeight(), temp);

			}
			needsRedraw = false;

		}

	}

	/**
	 * 最后一个点坐标
	 */
	private float lastX;
	/**
	 * 最后一个点坐标
	 */
	private float lastY;

	/**
	 * 绘制背景图
	 * @param canvas
	 * @param graphHeight
	 * @param graphWidth
	 */
	private void drawFills(Canvas canvas, float graphHeight, float graphWidth) {
		for (LineSeries line : lines) {
			if (line.getPointCount() > 0) {
				Path path = new Path();
				float maxY = getMaxY();
				float minY = getMinY();
				float maxX = getMaxX();
				float minX = getMinX();

				int i = 0;
				for (DataPoint point : line.getPoints()) {
					float yValueAsPercent = (point.getValue() - minY) / (maxY - minY);
					float xValueAsPercent = (i - minX) / (maxX - minX);

					if (i == 0) {
						float startX = marginLeft + (xValueAsPercent * graphWidth);
						float startY = (getHeight() - marginBottom) - (yValueAsPercent * graphHeight);
						// The outline starts at the bottom-right corner, runs to the bottom-left
						// and then through every point. Filling closes it back to the start,
						// giving the area under the line.
						path.moveTo(getWidth() - marginRight, getHeight() - marginBottom);
						path.lineTo(marginLeft, getHeight() - marginBottom);
						path.lineTo(startX, startY);
					} else {
						// Uses the same 10 px shift as drawLines so the fill edge matches the
						// line.
						float x = marginLeft + (xValueAsPercent * graphWidth) - 10;
						float y = (getHeight() - marginBottom) - (yValueAsPercent * graphHeight);
						path.lineTo(x, y);
						//最后一个点记录
						lastX = x;
						lastY = y;
					}
					i++;
				}
				Paint temp = new Paint();
				// Prefixes an alpha to the series colour: a name of "#ff9424" fades from
				// "#50ff9424" at the top to fully transparent "#00ff9424" at the bottom. The name
				// must therefore be in #RRGGBB form.
				Shader shader = new LinearGradient(0, 0, 0, this.getHeight(), Color.parseColor("#50" + line.getName().replace("#", "")), Color.parseColor("#00" + line.getName().replace("#", "")), Shader.TileMode.CLAMP);
				temp.setShader(shader);
				temp.setAntiAlias(true);
				temp.setStyle(Paint.Style.FILL_AND_STROKE);
				canvas.drawPath(path, temp);
			}
		}
	}

	/**
	 * 绘制表格
	 * 
	 * @param canvas
	 * @param temp
	 */
	private void drawGrid(Canvas canvas, Paint temp) {
		paint.reset();
		paint.setColor(Color.BLACK);
		paint.setAlpha(50);
		paint.setAntiAlias(true);
		// Dashes of 5 px on and 5 px off for the grid lines.
		DashPathEffect dashPathEffect = new DashPathEffect(new float[] { 5, 5, 5, 5 }, 1);
		paint.setPathEffect(dashPathEffect);

		temp.setTextAlign(Paint.Align.LEFT);
		// Number of rows that fit. A 250 px plot with a 30 px step gives 8 rows, each 31.25 px
		// tall, and 7 interior dashed lines.
		int VERTICAL_GRID_COUNT = (int) ((getHeight() - marginTop - marginBottom) / gridStep);
		if (VERTICAL_GRID_COUNT > 1) {
			float gridHeight = (getHeight() - marginTop - marginBottom) / VERTICAL_GRID_COUNT;
			for (int i = 1; i < VERTICAL_GRID_COUNT; i++) {
				canvas.drawLine(marginLeft, i * gridHeight + marginTop, getWidth() - marginRight, i * gridHeight + marginTop, paint);
			}
		}

		if (lines.size() > 0 && lines.get(0).getPointCount() > 0) {
			// At least one row, so the row-height division below never divides by zero.
			if (VERTICAL_GRID_COUNT == 0) {
				VERTICAL_GRID_COUNT = 1;
			}
			float gridHeight = (getHeight() - marginTop - marginBottom) / VERTICAL_GRID_COUNT;
			//y的点数比画线多一个
			for (int i = 0; i < VERTICAL_GRID_COUNT + 1; i++) {
				// Steps from max down to min, giving one more label than rows. With max 10, min 2
				// and 8 rows, the labels are 10, 9, ... 2, ignoring the 0.01 pads.
				float labelValue = getMaxY() - (((getMaxY() - getMinY()) * i) / VERTICAL_GRID_COUNT);
				//空值处理
				if (yUnit == null) {
					yUnit = "";
				}
				String label = "";
				label = new DecimalFormat("##0.000").format(labelValue) + yUnit;
				if (i == 0) {
					// The top label's baseline sits 10 px below the top edge; every other label
					// sits 5 px below its grid line.
					canvas.drawText(padLabel("" + label), 0, marginTop + i * gridHeight + 10, temp);
				} else {
					canvas.drawText(padLabel("" + label), 0, marginTop + i * gridHeight + 5, temp);
				}
			}
		}

		// Same fitting rule across the width for the vertical dashed lines.
		int HORIZONTAL_GRID_COUNT = (int) ((getWidth() - marginLeft - marginRight) / gridStep);
		if (HORIZONTAL_GRID_COUNT > 1) {
			//x间距
			float gridWidth = (getWidth() - marginLeft - marginRight) / HORIZONTAL_GRID_COUNT;
			//画x轴竖向表格线
			for (int i = 1; i < HORIZONTAL_GRID_COUNT; i++) {
				canvas.drawLine(marginLeft + (i * gridWidth), marginTop, marginLeft + (i * gridWidth), getHeight() - marginBottom, paint);
			}
		}

	}

	/**
	 * 绘制表格边框
	 * 
	 * @param canvas
	 */
	private void setGraphBorad(Canvas canvas) {
		paint.reset();
		paint.setColor(Color.BLACK);
		paint.setAlpha(50);
		paint.setAntiAlias(true);
		//上边线
		canvas.drawLine(marginLeft, marginTop, getWidth() - marginRight, marginTop, paint);
		//下边线
		canvas.drawLine(marginLeft, getHeight() - marginBottom, getWidth() - marginRight, getHeight() - marginBottom, paint);
		//左边线
		canvas.drawLine(marginLeft, marginTop, marginLeft, getHeight() - marginBottom, paint);
		//右边线
		canvas.drawLine(getWidth() - marginRight, marginTop, getWidth() - marginRight, getHeight() - marginBottom, paint);


		// setColor also sets alpha, so the plot area is filled opaque white.
		paint.setColor(Color.WHITE);
		canvas.drawRect(marginLeft, marginTop, getWidth() - marginRight, getHeight() - marginBottom, paint);

	}

	public void setOnPointClickedListener(OnPointClickedListener listener) {
		this.pointClickedListener = listener;
	}

	public interface OnPointClickedListener {
		void onPointClicked(int polyIndex, int pointIndex);
	}


	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public int toPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 40 dp at density 1.5 gives 60.5, which truncates to 60.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 显示值补0
	 * @param label
	 * @return
	 */
	public String padLabel(String label) {

		// Values from drawGrid always have three decimals, so these branches apply only to short
		// labels such as "1.5%", which becomes "1.50%".
		if (label.contains("%") && (label.contains(".")) && (label.length() < 5)) {
			String tempString = label.replace("%", "");
			for (int i = 0; i < 4 - tempString.length(); i++) {
				tempString = tempString + "0";
			}
			label = tempString + "%";
		} else if (label.contains("%") && (!label.contains(".")) && (label.length() < 5)) {
			String tempString = label.replace("%", ".");
			for (int i = 0; i < 4 - tempString.length(); i++) {
				tempString = tempString + "0";
			}
			label = tempString + "%";
		} else if ((!label.contains("%")) && (label.contains(".")) && (label.length() < 4)) {
			for (int i = 0; i < 4 - label.length(); i++) {
				label = label + "0";
			}
		} else if ((!label.contains("%")) && (!label.contains(".")) && (label.length() < 4)) {
			label = label + ".";
			for (int i = 0; i < 4 - label.length(); i++) {
				label = label + "0";
			}
		}
		// Labels shorter than six characters get two spaces prepended per loop pass. "5.000" goes
		// through once and becomes "  5.000", while "12.000" is left as is.
		if (label.length() < 6) {
			//不够六位
			int maxTen = 6;
			for (int i = 0; i <= maxTen - label.length(); i++) {
				label = "  " + label;
			}
		}
		return label;
	}

	@SuppressLint("ClickableViewAccessibility") @Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = true;
		consumed = super.onTouchEvent(event);
		if (hasVerticalLine) {
			//动态十字线开关
			if (!bubbleTooltip && (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN)) {
				if (lines.size() > 0) {
					// Nearest point by horizontal distance, ignoring points 999 px or more away.
					float closestDistance = 999;
					for (int i = 0; i < lines.get(0).getPointCount(); i++) {
						if (Math.abs(lines.get(0).getPoint(i).x - event.getX()) < closestDistance) {
							closestDistance = Math.abs(lines.get(0).getPoint(i).x - event.getX());
							selectedIndex = i;
							// The listener fires each time a closer point is found, so it can be
							// called several times per event, with the last call carrying the
							// nearest index.
							if (pointClickedListener != null) {
								pointClickedListener.onPointClicked(0, selectedIndex);
							}
						}
					}

					if (hasHorizontalLine) {
						horizontalGuideVisible = true;
					}
					if (hasVerticalLine) {
						verticalGuideVisible = true;
					}
					needsRedraw = true;
					postInvalidate();
					// Claiming the event keeps later move events of the gesture coming to this
					// view.
					consumed = true;
				}
			} else {
				// Hides the guides but keeps selectedIndex, so the selected dot stays drawn.
				horizontalGuideVisible = false;
				verticalGuideVisible = false;
				needsRedraw = true;
				postInvalidate();
			}
		} else {
			consumed = false;
		}

		return consumed;

	}

	private Bitmap cachedBitmap;

	/**
	 * 设置数据，展示图片
	 */
	public void setChartData(String dateTitle) {
		try {
			// The graph is cleared first, so a failure below leaves it empty.
			clear();
			LineSeries lineSeries = new LineSeries();
			for (int i = 0; i < lineDates.size(); i++) {
				DataPoint point = new DataPoint();
				point.setLabel(lineDates.get(i));
				// lineValues must hold at least as many entries as lineDates; a shorter list
				// throws, and the error is logged below.
				point.setValue(lineValues.get(i));
				lineSeries.addPoint(point);
			}
			// Fixed colour name, in the #RRGGBB form that drawFills needs.
			lineSeries.setName("#ff9424");
			addLine(lineSeries);
			setTitle(dateTitle);

			invalidate();
		} catch (Exception e) {
			Log.e("line", e.toString());
		}
	}

	public void setShowLastPoint(boolean showLast) {
		this.showLastPoint = showLast;
	}

}
