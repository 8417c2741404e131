/*
 * Draws a 3x3 gesture grid and tracks which points a finger passes over. onSizeChanged lays out
 * the points, onTouchEvent adds points through selectPointAt, and finger-up reports the joined
 * indexes to the listener. onDraw renders lines, circles and optional arrows from a snapshot of
 * the selection. Callers respond with markError and clearPassword. clearPassword schedules an
 * InvalidateTask on a daemon Timer, and a new touch cancels that task before resetting. The saved
 * gesture lives in the main preferences under "mpassword" and is compared by exact string
 * equality.
 */
package com.dradafen.mobile.ec.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 九宫格手势密码控件：画出 3x3 的 9 个点，记录手指依次经过的点并连线，
 * 松手后把经过的点的序号（从左上角 0 起，按行到右下角 8，以逗号分隔，如 "0,1,2,5,8"）交给 OnCompleteListener。
 * 手势密码保存在偏好设置 "mpassword" 中。
 */
public class LocusPassWordView extends View {

	/** 清除轨迹前保留的时间（毫秒），让用户看清刚画的轨迹或错误状态 */
	private static final long CLEAR_TIME = 500;

	/**
	 * Unselected circles are grey. The selected or error color covers both the lines and the
	 * selected circles.
	 */
	private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
	private static final int COLOR_SELECTED = Color.parseColor("#2E8AE6");
	private static final int COLOR_ERROR = Color.parseColor("#E64340");

	/** 9 个点的圆心坐标，序号 i 的点为 (pointX[i], pointY[i]) */
	private final float[] pointX = new float[9];
	private final float[] pointY = new float[9];

	/** 点的半径 */
	private float radius;

	/** 依次选中的点的序号；定时器线程会清空它，所以用线程安全的列表 */
	private final List<Integer> selected = new CopyOnWriteArrayList<Integer>();

	/** 手指当前位置，画最后一个点到手指之间的连线 */
	private float moveX, moveY;

	/** 手指是否正在绘制 */
	private volatile boolean drawing;

	/** 是否显示错误状态 */
	private volatile boolean error;

	private Bitmap locus_arrow;

	private boolean showArrow;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Matrix arrowMatrix = new Matrix();

	/**
	 * A daemon timer, so its thread does not keep the process alive. Its tasks run off the UI
	 * thread.
	 */
	private final Timer timer = new Timer(true);

	/**
	 * The pending delayed clear. It is kept so that a new touch or another clearPassword call can
	 * cancel it.
	 */
	private TimerTask clearTask;

	private OnCompleteListener completeListener;

	public LocusPassWordView(Context context) {
		super(context);
	}

	public LocusPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LocusPassWordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 九宫格居中放在控件内最大的正方形里
		float side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
		// Example: a 300x400 view without padding gives side 300, left 0, top 50 and cell 100.
		// Point 4 then sits at (150, 200) with radius 30.
		float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2;
		float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2;
		float cell = side / 3;
		for (int i = 0; i < 9; i++) {
			// i % 3 is the column and i / 3 the row, so index 5 is row 1, column 2.
			pointX[i] = left + cell * (i % 3) + cell / 2;
			pointY[i] = top + cell * (i / 3) + cell / 2;
		}
		radius = cell * 0.3f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int lineColor = error ? COLOR_ERROR : COLOR_SELECTED;
		// 定时器线程可能同时清空轨迹，所以按一份快照来画
		List<Integer> path = new ArrayList<Integer>(selected);

		// 连线
		paint.setStyle(Paint.Style.STROKE);
		// The line width scales with the radius, e.g. radius 30 gives 7.5 px.
		paint.setStrokeWidth(radius / 4);
		paint.setColor(lineColor);
		Integer last = null;
		for (Integer index : path) {
			if (last != null) {
				canvas.drawLine(pointX[last], pointY[last], pointX[index], pointY[index], paint);
			}
			last = index;
		}
		// The line to the finger is drawn only while drawing, so after finger-up only the
		// point-to-point lines remain.
		if (drawing && last != null) {
			canvas.drawLine(pointX[last], pointY[last], moveX, moveY, paint);
		}

		// 9 个点：未选中为灰色圆圈，选中的圆圈和圆心着色
		for (int i = 0; i < 9; i++) {
			boolean isSelected = path.contains(i);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(radius / 10);
			paint.setColor(isSelected ? lineColor : COLOR_NORMAL);
			canvas.drawCircle(pointX[i], pointY[i], radius, paint);
			if (isSelected) {
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(pointX[i], pointY[i], radius / 3, paint);
			}
		}

		// 箭头：画在每个选中点上，指向下一个选中点（箭头图片朝上）
		if (showArrow && locus_arrow != null) {
			// One arrow per segment: a path of n points gets n-1 arrows, and the last point gets
			// none.
			for (int i = 0; i < path.size() - 1; i++) {
				int from = path.get(i);
				int to = path.get(i + 1);
				// The y difference runs from "from" minus "to", flipping screen y so that up is
				// positive before the angle is computed.
				float degrees = (float) ToastUtil.angleDegrees(pointX[to] - pointX[from], pointY[from] - pointY[to]);
				arrowMatrix.reset();
				// The translation centers the image horizontally on the point with its top one
				// radius above the center. The rotation about the center then turns it.
				arrowMatrix.postTranslate(pointX[from] - locus_arrow.getWidth() / 2f,
						pointY[from] - radius);
				arrowMatrix.postRotate(degrees, pointX[from], pointY[from]);
				canvas.drawBitmap(locus_arrow, arrowMatrix, null);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// getAction keeps pointer-index bits for secondary pointers, so those events fall through
		// to the default branch.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 开始新的手势：取消未执行的清除并清掉上一次的轨迹
			if (clearTask != null) {
				// Cancelling the pending delayed clear stops it from wiping the new gesture.
				clearTask.cancel();
				clearTask = null;
			}
			reset();
			drawing = true;
			// The first point can be picked on the down event itself.
			selectPointAt(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			if (drawing) {
				selectPointAt(x, y);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// An up or cancel without a preceding down in this view is consumed without reporting.
			if (!drawing) {
				return true;
			}
			drawing = false;
			// Only a real ACTION_UP with at least one point reports. A cancel ends drawing
			// silently.
			if (event.getAction() == MotionEvent.ACTION_UP && !selected.isEmpty()
					&& completeListener != null) {
				// The listener runs before the invalidate below, so a markError call inside it
				// takes effect in that redraw.
				completeListener.onComplete(getPattern());
			}
			break;
		default:
			return super.onTouchEvent(event);
		}
		// The last position is stored for every handled event and feeds the line to the finger in
		// onDraw.
		moveX = x;
		moveY = y;
		invalidate();
		return true;
	}

	/**
	 * 手指落在某个未选中的点上时，把它加入轨迹
	 */
	private void selectPointAt(float x, float y) {
		for (int i = 0; i < 9; i++) {
			// The first unselected point that ToastUtil.isNear accepts is added, and the method
			// returns. One event therefore adds at most one point.
			if (!selected.contains(i) && ToastUtil.isNear(pointX[i], pointY[i], radius, x, y)) {
				selected.add(i);
				return;
			}
		}
	}

	private String getPattern() {
		// For example, a selection of [0, 4, 8] gives "0,4,8".
		return TextUtils.join(",", selected);
	}

	/**
	 * 清空轨迹和错误状态，不重绘
	 */
	void reset() {
		// Does not redraw. onTouchEvent invalidates right after calling it on ACTION_DOWN.
		selected.clear();
		error = false;
		drawing = false;
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		this.completeListener = listener;
	}

	public void setLocus_arrow(Bitmap locus_arrow) {
		this.locus_arrow = locus_arrow;
	}

	public void setShowArrow(boolean showArrow) {
		this.showArrow = showArrow;
	}

	/**
	 * 把当前轨迹显示为错误状态
	 */
	public void markError() {
		error = true;
		// postInvalidate lets this be called from any thread.
		postInvalidate();
	}

	/**
	 * 稍后清除轨迹（期间仍显示刚画的轨迹或错误状态）
	 */
	public void clearPassword() {
		// Cancelling the old task means only the latest call's delay counts. Two calls 300 ms
		// apart clear 500 ms after the second.
		if (clearTask != null) {
			clearTask.cancel();
		}
		clearTask = new InvalidateTask(this);
		// The timer runs the task once on its own thread after CLEAR_TIME.
		timer.schedule(clearTask, CLEAR_TIME);
	}

	/**
	 * 是否已设置手势密码
	 */
	public boolean hasPassword() {
		// A missing key reads as "", so no saved gesture gives false.
		return !TextUtils.isEmpty(PreferencesHelper.getStringPreference(getContext(), "mpassword"));
	}

	/**
	 * 保存手势密码
	 */
	public void setPattern(String pattern) {
		PreferencesHelper.savePreference(getContext(), "mpassword", pattern);
	}

	/**
	 * 手势是否与保存的手势密码一致
	 */
	public boolean verifyPassword(String pattern) {
		// pattern must not be null. The comparison is exact, so "0,1,2" and "2,1,0" differ.
		return pattern.equals(PreferencesHelper.getStringPreference(getContext(), "mpassword"));
	}

	/**
	 * 手势绘制完成（手指抬起）时回调，参数为经过的点的序号，以逗号分隔
	 */
	public interface OnCompleteListener {
		void onComplete(String password);
	}
}
