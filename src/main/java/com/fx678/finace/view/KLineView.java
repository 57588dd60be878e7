/*
 * Draws a candlestick pane and one indicator below it on a SurfaceView, from a thread that redraws
 * about every 200 ms while the surface exists. setData swaps the bar list and resets scrolling and
 * the extra price range. onTouchEvent, on the UI thread, moves the crosshair or shifts offset by
 * whole bars, and drawChart reads that state under the same lock. drawChart shows visibleCount
 * bars ending offset bars before the newest. It computes the indicator over the whole list so the
 * first visible points use earlier bars. BOLL lines share the price scale; other indicators use
 * the lower pane.
 */
package com.fx678.finace.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fx678.finace.data.Const;
import com.fx678.finace.data.KData;
import com.fx678.finace.util.DensityUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 行情K线View: 主图为蜡烛图, 副图为所选指标 (MACD, VOL, RSI, BOLL, KDJ, OBV, CCI, PSY).
 * 横向拖动查看历史K线, 开启十字光标后触摸处显示该K线的数据.
 */
@SuppressLint("ViewConstructor")
public class KLineView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	private boolean initFlag = false; //是否画数据
	private boolean isRender = true;
	private boolean choiceline = false; //十字光标
	private boolean right2edge = false; //是否已离开最新一根K线
	private String index = "MACD"; //当前指标
	private List<KData> kDataList;
	private int visibleCount = 45; //显示的K线条数
	private int offset = 0; //离最新K线的条数
	private float touchX = -1, downX;
	/**
	 * Extra price bounds from setPriceRange; the MAX_VALUE sentinels add nothing, because
	 * drawChart widens them with the visible highs and lows.
	 */
	private float rangeLow = Float.MAX_VALUE, rangeHigh = -Float.MAX_VALUE;
	private DecimalFormat decimalFormat = Const.df2;
	private final Paint paint = new Paint();
	/**
	 * Pixel sizes from dp; rightMargin is the strip right of the chart that holds the price
	 * labels.
	 */
	private final int textSize, rightMargin, topMargin;
	private final int upColor = Color.RED, downColor = Color.rgb(0, 200, 0), gridColor = Color.argb(255, 100, 100, 100);
	/**
	 * Indexed by line number in the indicator result, which has at most three lines in every case.
	 */
	private final int[] lineColors = { Color.WHITE, Color.YELLOW, Color.MAGENTA };

	/**
	 * @param decimal 价格精度 "0".."4"
	 */
	public KLineView(Context context, String decimal) {
		super(context);
		// Any other value, "2" or null included, keeps df2.
		if ("0".equals(decimal)) {
			decimalFormat = Const.df0;
		} else if ("1".equals(decimal)) {
			decimalFormat = Const.df1;
		} else if ("3".equals(decimal)) {
			decimalFormat = Const.df3;
		} else if ("4".equals(decimal)) {
			decimalFormat = Const.df4;
		}
		textSize = DensityUtil.dip2px(context, 10);
		rightMargin = DensityUtil.dip2px(context, 50);
		topMargin = DensityUtil.dip2px(context, 14);
		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		getHolder().addCallback(this);
	}

	public void setInitFlag(boolean flag) {
		this.initFlag = flag;
	}

	public boolean getChoiceline() {
		return choiceline;
	}

	public void setChoiceline(boolean choiceline) {
		this.choiceline = choiceline;
		// -1 hides the crosshair until the next touch, because drawChart requires touchX >= 0.
		touchX = -1;
	}

	public boolean getRight2edge() {
		return right2edge;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	/**
	 * 新的K线数据及显示条数 (缩放), 从最新一根K线开始显示.
	 */
	public synchronized void setData(List<KData> data, int visible) {
		// Synchronized with drawChart, so a frame never pairs the new list with an old offset.
		this.kDataList = data;
		this.visibleCount = visible;
		this.offset = 0;
		this.right2edge = false;
		// Clears any range widened for the previous data.
		this.rangeLow = Float.MAX_VALUE;
		this.rangeHigh = -Float.MAX_VALUE;
	}

	public void drawKLine(List<KData> data, int visible) {
		setData(data, visible);
	}

	/**
	 * 让主图的价格范围至少包含 low..high.
	 */
	public synchronized void setPriceRange(float low, float high) {
		// Only widens; calls add up until the next setData.
		rangeLow = Math.min(rangeLow, low);
		rangeHigh = Math.max(rangeHigh, high);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With the crosshair on, every touch action moves it and nothing scrolls.
		if (choiceline) {
			touchX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && kDataList != null) {
			// Bar width, e.g. (500 - 50) / 45 = 10 px; a 25 px drag to the right gives moved = 2,
			// so offset grows by 2 and older bars come into view.
			float candle = (getWidth() - rightMargin) / (float) visibleCount;
			int moved = (int) ((event.getX() - downX) / candle);
			if (moved != 0) {
				synchronized (this) {
					// offset stays within 0..size - visibleCount; with fewer bars than
					// visibleCount it stays 0.
					offset = Math.max(0, Math.min(kDataList.size() - visibleCount, offset + moved));
					right2edge = offset > 0;
				}
				// Reset only after a whole bar, so small moves add up across events.
				downX = event.getX();
			}
		}
		// Consuming every event keeps the MOVE events coming after DOWN.
		return true;
	}

	/**
	 * Null or non-numeric text reads as 0.
	 */
	private static float value(String s) {
		try {
			return Float.parseFloat(s);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 计算指标, 返回若干条线, 每条线与 K线一一对应.
	 */
	float[][] indicator(List<KData> list) {
		// Parses the four columns once; every returned line has one value per bar, so drawChart
		// can index them by bar position.
		int n = list.size();
		float[] close = new float[n], high = new float[n], low = new float[n], vol = new float[n];
		for (int i = 0; i < n; i++) {
			close[i] = value(list.get(i).getK_close());
			high[i] = value(list.get(i).getK_high());
			low[i] = value(list.get(i).getK_low());
			vol[i] = value(list.get(i).getK_volume());
		}
		float[][] r;
		if ("VOL".equals(index)) {
			// Raw volume plus its 5- and 10-bar averages.
			r = new float[][] { vol, average(vol, 5), average(vol, 10) };
		} else if ("RSI".equals(index)) {
			r = new float[][] { rsi(close, 6), rsi(close, 12), rsi(close, 24) };
		} else if ("BOLL".equals(index)) {
			float[] mid = average(close, 20), up = new float[n], down = new float[n];
			for (int i = 0; i < n; i++) {
				float sum = 0;
				int from = Math.max(0, i - 19);
				for (int j = from; j <= i; j++) {
					sum += (close[j] - mid[i]) * (close[j] - mid[i]);
				}
				// Standard deviation over up to 20 closes around that bar's 20-bar mean; the early
				// bars use fewer closes.
				float sd = (float) Math.sqrt(sum / (i - from + 1));
				up[i] = mid[i] + 2 * sd;
				down[i] = mid[i] - 2 * sd;
			}
			r = new float[][] { mid, up, down };
		} else if ("KDJ".equals(index)) {
			float[] k = new float[n], d = new float[n], j = new float[n];
			for (int i = 0; i < n; i++) {
				float hh = high[i], ll = low[i];
				// Looks back over bars i-8..i, at most 9, e.g. i = 3 uses bars 0..3.
				for (int x = Math.max(0, i - 8); x < i; x++) {
					hh = Math.max(hh, high[x]);
					ll = Math.min(ll, low[x]);
				}
				// When high equals low the raw value is taken as 50.
				float rsv = hh > ll ? (close[i] - ll) / (hh - ll) * 100 : 50;
				// Smoothing seeded with 50: a first rsv of 80 gives K = 60, D = 53.33, J = 73.33.
				k[i] = (i > 0 ? k[i - 1] : 50) * 2 / 3 + rsv / 3;
				d[i] = (i > 0 ? d[i - 1] : 50) * 2 / 3 + k[i] / 3;
				j[i] = 3 * k[i] - 2 * d[i];
			}
			r = new float[][] { k, d, j };
		} else if ("OBV".equals(index)) {
			float[] obv = new float[n];
			for (int i = 1; i < n; i++) {
				// Adds the volume on an up close, subtracts it on a down close and adds nothing
				// when unchanged; obv[0] stays 0.
				obv[i] = obv[i - 1] + Math.signum(close[i] - close[i - 1]) * vol[i];
			}
			r = new float[][] { obv, average(obv, 12) };
		} else if ("CCI".equals(index)) {
			float[] tp = new float[n], cci = new float[n];
			for (int i = 0; i < n; i++) {
				tp[i] = (high[i] + low[i] + close[i]) / 3;
			}
			float[] ma = average(tp, 14);
			for (int i = 0; i < n; i++) {
				float md = 0;
				int from = Math.max(0, i - 13);
				for (int x = from; x <= i; x++) {
					md += Math.abs(tp[x] - ma[i]);
				}
				md /= (i - from + 1);
				// 0.015 scales the mean deviation; a zero deviation gives 0.
				cci[i] = md > 0 ? (tp[i] - ma[i]) / (0.015f * md) : 0;
			}
			r = new float[][] { cci };
		} else if ("PSY".equals(index)) {
			float[] psy = new float[n];
			for (int i = 0; i < n; i++) {
				// Counts up closes over at most the last 12 bar-to-bar steps; bar 0 has none and
				// gets 50.
				int up = 0, from = Math.max(1, i - 11);
				for (int x = from; x <= i; x++) {
					up += close[x] > close[x - 1] ? 1 : 0;
				}
				psy[i] = i > 0 ? up * 100f / (i - from + 1) : 50;
			}
			r = new float[][] { psy, average(psy, 24) };
		} else {
			// Any index not matched above, "MACD" included, gets MACD: EMA12 and EMA26 seeded with
			// the first close, DEA smoothing DIF by 2/10, and bar = 2 × (DIF − DEA).
			float[] dif = new float[n], dea = new float[n], bar = new float[n];
			float ema12 = n > 0 ? close[0] : 0, ema26 = ema12;
			for (int i = 0; i < n; i++) {
				ema12 = ema12 * 11 / 13 + close[i] * 2 / 13;
				ema26 = ema26 * 25 / 27 + close[i] * 2 / 27;
				dif[i] = ema12 - ema26;
				dea[i] = (i > 0 ? dea[i - 1] * 8 / 10 : 0) + dif[i] * 2 / 10;
				bar[i] = 2 * (dif[i] - dea[i]);
			}
			r = new float[][] { dif, dea, bar };
		}
		return r;
	}

	private static float[] average(float[] v, int period) {
		float[] r = new float[v.length];
		float sum = 0;
		for (int i = 0; i < v.length; i++) {
			// Running sum: the value leaving the window is subtracted; early bars divide by their
			// count, e.g. period 5 over 2, 4, 6 gives 2, 3, 4.
			sum += v[i] - (i >= period ? v[i - period] : 0);
			r[i] = sum / Math.min(i + 1, period);
		}
		return r;
	}

	private static float[] rsi(float[] close, int period) {
		float[] r = new float[close.length];
		for (int i = 0; i < close.length; i++) {
			float up = 0, all = 0;
			// Share of upward movement in the last period changes, e.g. closes 10, 11, 10, 12 give
			// 3 / 4 → 75; no movement gives 50.
			for (int x = Math.max(1, i - period + 1); x <= i; x++) {
				up += Math.max(0, close[x] - close[x - 1]);
				all += Math.abs(close[x] - close[x - 1]);
			}
			r[i] = all > 0 ? up / all * 100 : 50;
		}
		return r;
	}

	private synchronized void drawChart(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		float width = canvas.getWidth() - rightMargin, height = canvas.getHeight();
		// The price pane takes 65% of the height below topMargin, and the indicator pane starts
		// one topMargin below it.
		float mainBottom = topMargin + (height - topMargin) * 0.65f, subTop = mainBottom + topMargin;
		paint.setColor(gridColor);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(0, topMargin, width, mainBottom, paint);
		canvas.drawRect(0, subTop, width, height - 1, paint);
		// The frames are drawn even with no data.
		if (!initFlag || kDataList == null || kDataList.isEmpty()) {
			return;
		}
		// E.g. 100 bars, offset 10, visibleCount 45: end 90, start 45, so bars 45..89 show.
		int end = kDataList.size() - offset, start = Math.max(0, end - visibleCount);
		List<KData> shown = kDataList.subList(start, end);
		// Lines are indexed by absolute bar position i, not by position within shown.
		float[][] lines = indicator(kDataList);
		boolean onMain = "BOLL".equals(index);
		// The price scale starts from the setPriceRange bounds.
		float max = rangeHigh, min = rangeLow, subMax = -Float.MAX_VALUE, subMin = Float.MAX_VALUE;
		for (int i = start; i < end; i++) {
			max = Math.max(max, value(kDataList.get(i).getK_high()));
			min = Math.min(min, value(kDataList.get(i).getK_low()));
			for (float[] line : lines) {
				subMax = Math.max(subMax, line[i]);
				subMin = Math.min(subMin, line[i]);
			}
		}
		if (onMain) {
			max = Math.max(max, subMax);
			min = Math.min(min, subMin);
		}
		// The lower pane's scale always reaches down to at least 0.
		subMin = Math.min(subMin, 0);
		// The 1e-6 floor avoids dividing by zero when every value is equal.
		float candle = width / visibleCount, scale = (mainBottom - topMargin) / Math.max(max - min, 1e-6f);
		float subScale = (height - 1 - subTop) / Math.max(subMax - subMin, 1e-6f);
		paint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < shown.size(); i++) {
			KData k = shown.get(i);
			float open = value(k.getK_open()), close = value(k.getK_close()), x = i * candle + candle / 2;
			// An unchanged close counts as up.
			paint.setColor(close >= open ? upColor : downColor);
			canvas.drawLine(x, topMargin + (max - value(k.getK_high())) * scale, x,
					topMargin + (max - value(k.getK_low())) * scale, paint);
			// The body is 80% of the bar width; +1 keeps an open equal to the close visible as a 1
			// px line.
			canvas.drawRect(x - candle * 0.4f, topMargin + (max - Math.max(open, close)) * scale,
					x + candle * 0.4f, topMargin + (max - Math.min(open, close)) * scale + 1, paint);
		}
		for (int l = 0; l < lines.length; l++) {
			paint.setColor(lineColors[l]);
			// Each segment joins the previous bar to this one, so it starts at start + 1; x is
			// measured from start.
			for (int i = start + 1; i < end; i++) {
				float x0 = (i - 1 - start) * candle + candle / 2, x1 = x0 + candle;
				float y0 = onMain ? topMargin + (max - lines[l][i - 1]) * scale : subTop + (subMax - lines[l][i - 1]) * subScale;
				float y1 = onMain ? topMargin + (max - lines[l][i]) * scale : subTop + (subMax - lines[l][i]) * subScale;
				canvas.drawLine(x0, y0, x1, y1, paint);
			}
		}
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Align.LEFT);
		canvas.drawText(decimalFormat.format(max), width + 2, topMargin + textSize, paint);
		canvas.drawText(decimalFormat.format(min), width + 2, mainBottom, paint);
		canvas.drawText(index, 2, subTop - 2, paint);
		int touched = (int) (touchX / candle);
		// The bounds check drops a touch to the right of the last shown bar.
		if (choiceline && touchX >= 0 && touched < shown.size()) {
			KData k = shown.get(touched);
			canvas.drawLine(touched * candle + candle / 2, topMargin, touched * candle + candle / 2, height, paint);
			canvas.drawText(k.getK_date() + " 开" + k.getK_open() + " 高" + k.getK_high() + " 低" + k.getK_low()
					+ " 收" + k.getK_close(), 2, topMargin - 2, paint);
		}
	}

	@Override
	public void run() {
		while (isRender) {
			// lockCanvas gives null while the surface is unavailable; that frame is skipped.
			Canvas canvas = getHolder().lockCanvas();
			if (canvas != null) {
				drawChart(canvas);
				getHolder().unlockCanvasAndPost(canvas);
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Each new surface starts a new thread; surfaceDestroyed clears isRender so an older loop
		// stops after its current sleep.
		isRender = true;
		new Thread(this).start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		isRender = false;
	}
}
