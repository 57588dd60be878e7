/*
 * Draws a price line chart on a SurfaceView from a background thread that repaints every 200 ms
 * while the surface exists. setData replaces the list of bars and updateLastData patches its
 * newest bar; both call recalculate, which derives a vertical price band from the newest 160 bars.
 * drawChart maps closes into that band and draws the grid, five price labels, three time labels
 * and a marker at the latest close. drawChart, setData and updateLastData are synchronized on the
 * view, so a frame never reads a half-updated band. Labels and the close line appear only after
 * setInitFlag(true).
 */
package com.fx678.finace.m2005.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fx678.finace.data.Const;
import com.fx678.finace.data.KData;
import com.fx678.finace.util.DataFetcher;
import com.fx678.finace.util.DensityUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class KLineView extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {
	/**
	 * Low, high and volume of the bar recalculate visited last; after its loop this is the oldest
	 * bar it scanned.
	 */
	float lastLow, lastHigh, lastVolume;
	// 设置涨颜色
	int riseColor = Color.argb(255, 100, 0, 0);
	// 设置跌颜色
	int fallColor = Color.argb(255, 100, 0, 0);
	// 设置平颜色
	int flatColor = Color.argb(255, 100, 0, 0);
	int volumeColor = Color.argb(255, 100, 100, 0);
	int axisColor = Color.argb(255, 100, 100, 100);
	int gridColor = Color.argb(255, 60, 60, 60);
	int avgLineColor = Color.argb(120, 50, 180, 230);
	private int boxColor = Color.argb(255, 100, 100, 100);
	/**
	 * Colour of the close line and of the two lower price labels.
	 */
	String upColorHex = "#548416";

	private boolean running = true;
	private Canvas canvas;
	private DataFetcher numberParser = new DataFetcher();
	private boolean initFlag = false;
	private String title = "";
	private Paint linePaint = null;
	private int candleCount = 38;
	private float barWidth;
	private float height, width;
	private float bottomY;
	private float plotWidth;
	private float plotHeight;
	/**
	 * maxHigh and minLow start at sentinels so the first bar scanned replaces both. The visible
	 * price band is midPrice ± halfRange.
	 */
	private float maxHigh = 0, minLow = 1000000, midPrice = 0;
	private float halfRange;
	/**
	 * Previous bar passed to updateLastData. It is null until the first call, which therefore only
	 * records the bar.
	 */
	private KData lastData = null;
	/**
	 * Returned by the overridden getX in place of the view's position.
	 */
	public float xValue = -1;
	public List<KData> kLines = null;
	public List<Float> vwapList = null;
	/**
	 * Read and written only through getN and setN.
	 */
	private int period = 1;
	long lastTime = 0;
	final Handler handler = new KLineHandler(this);

	private DecimalFormat priceFormat;


	public KLineView(Context context, String precision) {
		super(context);
		// Picks the shared decimal format by digit count. Any other value, or null, leaves
		// priceFormat null, so the label formatting in drawChart throws and the frame ends in its
		// catch block.
		if (precision != null) {
			if ("0".equals(precision)) {
				priceFormat = Const.df0;
			} else if ("1".equals(precision)) {
				priceFormat = Const.df1;
			} else if ("2".equals(precision)) {
				priceFormat = Const.df2;
			} else if ("3".equals(precision)) {
				priceFormat = Const.df3;
			} else if ("4".equals(precision)) {
				priceFormat = Const.df4;
			}
		}
		// Registering the callback makes surfaceCreated start the drawing thread.
		holder = getHolder();
		holder.addCallback(this);

		// Sizes are given in dp and converted to pixels, so text and margins scale with screen
		// density.
		textSize = DensityUtil.dip2px(context, 12);
		padding = DensityUtil.dip2px(context, 2);

		bottomMargin = DensityUtil.dip2px(context, 16);
		leftEdge = DensityUtil.dip2px(context, 1);
		// The right margin holds the price labels and the latest-price box.
		rightMargin = DensityUtil.dip2px(context, 50);
		topMargin = DensityUtil.dip2px(context, 6);

		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setStrokeWidth(1);
		fillPaint.setColor(axisColor);

		dashPaint = new Paint();
		dashPaint.setStyle(Paint.Style.STROKE);
		dashPaint.setColor(gridColor);
		dashPaint.setPathEffect(new DashPathEffect(new float[] { 6, 8, 6, 8 },
				1));
		path = new Path();

		textPaint = new Paint();
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setPathEffect(null);
		textPaint.setStrokeWidth(1);
		textPaint.setAntiAlias(true);

		textPaint.setTextSize(textSize);

		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		textHeight = fontMetrics.bottom - fontMetrics.top;
		// This is half the text height less the descent. Adding it to a y coordinate centres text
		// vertically on that y.
		textBaseline = (textHeight / 2 - fontMetrics.bottom);

		labelX = leftEdge - padding;

		boxPaint = new Paint();
		boxPaint.setStyle(Paint.Style.STROKE);
		boxPaint.setColor(boxColor);
		boxPaint.setStyle(Paint.Style.FILL);

		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setPathEffect(null);
		linePaint.setStrokeWidth(1);
		linePaint.setAntiAlias(true);
	}

	private SurfaceHolder holder;

	int textSize, padding;

	private float bottomMargin, leftEdge, rightMargin, topMargin;

	private Paint fillPaint, dashPaint;
	private Path path;
	private Paint textPaint;
	float textHeight, textBaseline, labelX;

	private Paint boxPaint;

	/**
	 * Takes seconds since the epoch as a decimal string, multiplies by 1000 for Date, and formats
	 * in the GMT+8 zone. A non-numeric string throws NumberFormatException.
	 */
	public String formatTime(String time, String format) {
		Long timelong = Long.parseLong(time) * 1000;
		String d = null;
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		Date date = new Date(timelong);
		d = sdf.format(date);
		return d;
	}

	public synchronized void drawChart() {
		try {
			if (holder != null) {

				// lockCanvas returns null when no surface is available; the exception that follows
				// is caught below.
				canvas = holder.lockCanvas();

				canvas.drawColor(Color.WHITE);

				height = canvas.getHeight();
				width = canvas.getWidth();
				// Layout is recomputed from the canvas size on every frame, so a resize needs no
				// extra call.
				bottomY = height - bottomMargin;
				plotHeight = bottomY - topMargin;
				plotWidth = width - rightMargin - leftEdge;
				barWidth = plotWidth / candleCount;

				canvas.drawLine(leftEdge, plotHeight + topMargin, width
						- rightMargin, plotHeight + topMargin, fillPaint);

				canvas.drawLine(leftEdge, bottomY, width - rightMargin,
						bottomY, fillPaint);
				canvas.drawLine(leftEdge, topMargin, width - rightMargin,
						topMargin, fillPaint);

				canvas.drawLine(leftEdge, bottomY, leftEdge, topMargin,
						fillPaint);

				canvas.drawLine(width - rightMargin, bottomY, width
						- rightMargin, topMargin, fillPaint);

				// Dashed horizontal lines are drawn at quarter heights. i == 4 would fall on the
				// bottom border and is skipped, and i == 5 adds no new segment before drawing.
				for (int i = 1; i < 6; i++) {

					if (i == 4) {
						continue;
					}
					if (i != 5) {
						path.moveTo(leftEdge, plotHeight * i / 4 + topMargin);

						path.lineTo(width - rightMargin, plotHeight * i / 4
								+ topMargin);
					}
					canvas.drawPath(path, dashPaint);

				}

				// Dashed vertical lines split the plot width into sixths.
				for (int i = 1; i < 6; i++) {

					path.moveTo(leftEdge + (plotWidth * i / 6), topMargin);
					path.lineTo(leftEdge + (plotWidth * i / 6), height
							- bottomMargin);
					canvas.drawPath(path, dashPaint);

				}

				// Until setInitFlag(true) is called, all five labels read "0.00" and no close line
				// is drawn.
				String t0 = "0.00";
				String t1 = "0.00";
				String t2 = "0.00";
				String t3 = "0.00";
				String t4 = "0.00";

				// Pixels per price unit, chosen so the band of 2 * halfRange fills plotHeight.
				// Example: plotHeight 220 and halfRange 11 give 10 pixels per unit.
				double scale = plotHeight / (halfRange * 2);
				if (initFlag) {

					textPaint.setColor(Color.RED);

					textPaint.setTextSize(textSize);

					textPaint.setTextAlign(Paint.Align.RIGHT);
					Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
					float tb = (fontMetrics.bottom - fontMetrics.top) / 2
							- fontMetrics.bottom;

					float labelX0 = leftEdge - padding;

					// Labels run from top to bottom at quarter steps of the band, from midPrice +
					// halfRange down to midPrice - halfRange.
					t0 = String.valueOf(priceFormat.format(midPrice
							+ halfRange));
					t1 = String.valueOf(priceFormat.format(midPrice
							+ halfRange / 2));
					t2 = String.valueOf(priceFormat.format(midPrice));
					t3 = String.valueOf(priceFormat.format(midPrice
							- halfRange / 2));
					t4 = String.valueOf(priceFormat.format(midPrice
							- halfRange));

					linePaint.setStyle(Paint.Style.STROKE);
					int size = kLines.size();
					// Bounded by both lists, because vwapList covers at most the last 160 bars;
					// first is the oldest of those bars.
					int first = size - vwapList.size();
					// From i = 1 on, each step joins the close of bar first + i - 1 to that of bar
					// first + i, one barWidth apart. Each y is measured up from the plot bottom by
					// (close - band bottom) * scale.
					for (int i = 0; i < size && i < vwapList.size(); i++) {

						if (i > 0 && vwapList.size() > 0) {
							linePaint.setColor(Color.parseColor(upColorHex));
							linePaint.setStrokeWidth(3);
							canvas.drawLine(
									barWidth * i + barWidth / 2 + leftEdge
											- barWidth,
									(float) (plotHeight
											+ topMargin
											- (numberParser
													.parseFloatSafely(kLines
															.get(first + i - 1)
															.getK_close()) - (midPrice - halfRange))
											* scale),
									barWidth * i + barWidth / 2 + leftEdge,
									(float) (plotHeight
											+ topMargin
											- (numberParser
													.parseFloatSafely(kLines
															.get(first + i)
															.getK_close()) - (midPrice - halfRange))
											* scale), linePaint);
						}
						linePaint.setStrokeWidth(1);
					
						linePaint.setColor(Color.RED);
						if (i > 0) {
							if (numberParser.parseFloatSafely(kLines.get(first + i - 1)
									.getK_close()) > numberParser
									.parseFloatSafely(kLines.get(first + i)
											.getK_close())) {
								linePaint.setColor(Color.parseColor(upColorHex));
							}
						}

					}

				}

				textPaint.setTextAlign(Paint.Align.LEFT);

				textPaint.setColor(Color.RED);
				// t0 sits just below the top border, and t4 sits just above the bottom border,
				// raised by padding.
				canvas.drawText(t0, width - rightMargin, topMargin
						+ (textBaseline * 2), textPaint);

				canvas.drawText(t1, width - rightMargin, topMargin
						+ textBaseline + plotHeight * 1 / 4, textPaint);

				textPaint.setColor(Color.BLACK);

				canvas.drawText(t2, width - rightMargin, topMargin
						+ textBaseline + plotHeight * 2 / 4, textPaint);

				textPaint.setColor(Color.parseColor(upColorHex));

				canvas.drawText(t3, width - rightMargin, topMargin
						+ textBaseline + plotHeight * 3 / 4, textPaint);

				canvas.drawText(t4, width - rightMargin, topMargin - padding
						+ plotHeight, textPaint);

				linePaint.setColor(Color.parseColor(upColorHex));

				try {
					textPaint.setTextAlign(Paint.Align.LEFT);
		
					// The time labels come from the newest bar's timestamp. The right label is
					// that time, the centre label 4740 seconds earlier and the left label 9540
					// seconds earlier. A failure here, such as a null or empty kLines, skips only
					// these labels.
					long timespan = Long.parseLong(this.kLines.get(
							this.kLines.size() - 1).getK_timeLong());

					canvas.drawText(formatTime(timespan - 9540 + "", "HH:mm"),
							leftEdge, height, textPaint);
					textPaint.setTextAlign(Paint.Align.RIGHT);
					canvas.drawText(formatTime(timespan + "", "HH:mm"), width
							- rightMargin, height, textPaint);

					textPaint.setTextAlign(Paint.Align.CENTER);
					canvas.drawText(formatTime(timespan - 4740 + "", "HH:mm"),
							(width - rightMargin - leftEdge) / 2 + leftEdge,
							height, textPaint);
				} catch (Exception exp) {

				}

				linePaint.setStrokeWidth(2);

				linePaint.setStrokeWidth(1);
				linePaint.setColor(avgLineColor);

				// Marks the latest close with a line across the plot and a filled box in the right
				// margin, 3 * textBaseline tall and centred on the line. Example: close 101, band
				// bottom 90 and scale 10 give y = 110, halfway up a 220-pixel plot.
				if (kLines != null) {
					float y = (float) ((numberParser.parseFloatSafely(kLines
							.get(kLines.size() - 1).getK_close()) - (midPrice - halfRange)) * scale);
					canvas.drawLine(leftEdge, plotHeight + topMargin - y,
							width - rightMargin, plotHeight + topMargin - y,
							linePaint);
					canvas.drawRect(width - rightMargin, (float) (plotHeight
							+ topMargin - y - textBaseline * 1.5), width
							- leftEdge,
							(float) (plotHeight + topMargin - y + textBaseline * 1.5),
							boxPaint);

					textPaint.setTextAlign(Paint.Align.LEFT);

					textPaint.setColor(Color.WHITE);
					canvas.drawText(
							String.valueOf(priceFormat
									.format(Double.parseDouble(kLines.get(
											kLines.size() - 1).getK_close()))),
							width - rightMargin, plotHeight + topMargin - y
									+ textBaseline, textPaint);
				}
				
			}
	} catch (Exception e) {
		e.printStackTrace();
	} finally {
		// Posting the canvas shows the frame, and this runs even when drawing threw part way
		// through.
		if (canvas != null)
			holder.unlockCanvasAndPost(canvas);

	}
	}

	/**
	 * Only n is used. It sets how many bar widths the plot width is divided into, and it throws
	 * NumberFormatException when n is not an integer.
	 */
	public void setCandleCount(String code, String n) {
		this.candleCount = Integer.parseInt(n);
	}

	public synchronized void updateLastData(KData data) {
		// The local lastData shadows the field: it is the newest bar in kLines, overwritten in
		// place with every value of data. kLines must be non-null and non-empty.
		if (lastData != null) {
			KData lastData = kLines.get(kLines.size() - 1);
			lastData.setK_average(data.getK_average());
			lastData.setK_close(data.getK_close());
			lastData.setK_date(data.getK_date());
			lastData.setK_timeLong(data.getK_timeLong());
			lastData.setK_high(data.getK_high());
			lastData.setK_low(data.getK_low());
			lastData.setK_open(data.getK_open());
			lastData.setK_volume(data.getK_volume());
		}
	
		// Recalculating after the copy lets the new close and extremes move the band.
		recalculate();
		lastData = data;
	}

	public synchronized void setData(List<KData> lines) {
		this.kLines = lines;
	
		// Uses the plotWidth of the last drawn frame; each frame sets barWidth again from its own.
		barWidth = plotWidth / candleCount;
		// kLines must be non-null, because recalculate reads its size at once.
		recalculate();
	}

	/**
	 * Rebuilds the VWAP line and the price extremes of the newest 160 bars, and the range the
	 * chart is drawn over.
	 */
	private void recalculate() {
		// A fresh list is built on each call. Its size, at most 160, is what drawChart uses to
		// pick the first bar.
		vwapList = new ArrayList<Float>();
		this.maxHigh = 0;
		this.minLow = 1000000;
		float totalpv = 0, totalv = 0;
        // Walks back from the newest bar over at most 160 bars, stopping at index 0 when the list
        // is shorter.
        for(int i = kLines.size()-1; i >= kLines.size() - 160 && i>=0; i--){
        	
			float close;
			close = numberParser.parseFloatSafely(kLines.get(i).getK_close());
			totalpv += close
			* numberParser.parseFloatSafely(kLines.get(i).getK_volume());
			totalv += numberParser.parseFloatSafely(kLines.get(i)
					.getK_volume());
			// Running volume-weighted average of the closes seen so far, newest first. While total
			// volume is still zero, the float division gives NaN instead of throwing.
			vwapList.add(totalpv / totalv);
			
			
			lastLow = numberParser.parseFloatSafely(kLines.get(i).getK_low());
			lastHigh = numberParser.parseFloatSafely(kLines.get(i).getK_high());
			lastVolume = numberParser.parseFloatSafely(kLines.get(i)
					.getK_volume());
	
			if (this.maxHigh < lastHigh) {
				this.maxHigh = lastHigh;
			}
			if (this.minLow > lastLow) {
				this.minLow = lastLow;
			}
        }
            

            // Stretches the extremes unevenly, then takes the larger distance so both extremes
            // fit. Example: maxHigh 110 and minLow 90 give midPrice (121 + 81) / 2 = 101 and
            // distances 9 and 11, so halfRange is 11 and the chart spans 90 to 112.
            midPrice = (maxHigh * 1.1f + minLow * 0.9f) / 2;
 
            float r1 = 0, r2 = 0;
            r1 = Math.abs(maxHigh-midPrice);

            r2 = Math.abs(midPrice - minLow);
        
            halfRange = Math.max(r1, r2);
	}

	@Override
	public float getX() {
		return this.xValue;
	}

	public int getN() {
		return period;
	}

	@Override
	public void run() {
		// The loop ends when surfaceDestroyed clears running or the thread is interrupted.
		// Re-setting the interrupt flag in the catch lets the loop condition see it.
		while (!Thread.currentThread().isInterrupted() && running) {
			try {

				drawChart();

				// 当前线程休眠200ms
				Thread.sleep(200);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public void setInitFlag(boolean initFlag) {
		this.initFlag = initFlag;
	}

	public void setN(int period) {
		this.period = period;
	}

	@Override
	public void setX(float xValue) {
		this.xValue = xValue;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Each new surface starts its own drawing thread.
		running = true;
		new Thread(this).start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing running ends the loop. The 300 ms wait spans one 200 ms pause of the drawing
		// thread, giving it time to leave before the surface goes.
		running = false;
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
