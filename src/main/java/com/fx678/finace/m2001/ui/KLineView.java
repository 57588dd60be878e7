/*
 * Draws a replayed candlestick chart on a SurfaceView, with a price panel on top and an indicator
 * panel below. The price panel can carry Bollinger bands, and the indicator panel shows one of
 * MACD, VOL, KDJ, RSI, OBV, CCI or PSY. setData installs the bar list and starts a playback
 * thread, and setIndex computes the chosen indicator over all bars and stores the value ranges
 * that drawChart uses for scaling. The thread in run reveals one more bar every refreshDelay
 * milliseconds, recomputes the price range of the visible window, redraws and reports the newest
 * bar to the TickListener. It stops after 60 bars or when running turns false. drawChart snapshots
 * kgData and the indicator arrays, slices out visibleCount bars from startIndex and maps values to
 * pixels with linear scales, so the hosting Context must implement the three listener interfaces
 * and setDecimal must run before prices get labels.
 */
package com.fx678.finace.m2001.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fx678.finace.data.Const;
import com.fx678.finace.data.KData;
import com.fx678.finace.data.KGData;
import com.fx678.finace.m2001.listener.PlaybackEndListener;
import com.fx678.finace.m2001.listener.PlaybackPauseListener;
import com.fx678.finace.m2001.listener.TickListener;
import com.fx678.finace.util.DataFetcher;
import com.fx678.finace.util.DensityUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: K线图主绘制界面
 * </p>
 */
public class KLineView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    // 各个指标的计算结果
    private float[][] macdValues; // 0:DIF,1:DEA,2:柱状图
    /**
     * Row 3 holds raw volume and rows 0 to 2 its 5, 10 and 20 bar averages. Like every indicator
     * array here, it has one column per bar of kgData and is non-null only while its indicator is
     * selected, because setIndex nulls all of them and rebuilds just one.
     */
    private float[][] volValues; // 0:MA1,1:MA2,2:MA3,3:成交量
    /**
     * All three rows stay zero for the first kdjParams[0] bars, and drawChart skips those bars
     * when plotting.
     */
    private float[][] kdjValues; // 0:K,1:D,2:J
    /**
     * One row per rsiParams period; a row is zero before its period fills, apart from the seeded
     * value at index period minus one.
     */
    private float[][] rsiValues;
    /**
     * The middle line is zero before index bollParams[0] - 1 and both bands are zero before index
     * 2 * bollParams[0] - 2, which is 50 with the current parameters; drawChart skips segments
     * that start at zero.
     */
    private float[][] bollValues; // 0:中轨,1:上轨,2:下轨
    /**
     * Only row 0 is filled, with a running on-balance value; row 1 stays zero.
     */
    private float[][] obvValues;
    /**
     * Row 0 holds CCI and row 1 the rolling mean typical price it is measured against.
     */
    private float[][] cciValues;
    /**
     * Only row 0 is filled, from index psyParams[0] onward.
     */
    private float[][] psyValues;
    /**
     * Raw argument of setDecimal; drawing reads only df.
     */
    private String decimalString;//精确到小数点后几位
    /**
     * Null until setDecimal receives one of "0" to "4". While it is null, formatting the first
     * price label throws and drawChart skips the whole chart body.
     */
    private DecimalFormat df; //几位小数
    /**
     * Simple moving averages of the close, one entry per bar and zero until the window fills.
     * setIndex rebuilds them for every type except BOLL, and drawChart copies them, so they must
     * be at least as long as kgData.
     */
    private List<Float> ma5List;
    private List<Float> ma10List;
    private List<Float> ma20List;
    /**
     * These layout values are recalculated from the canvas size at the start of every drawChart
     * call, so they are zero until the first draw.
     */
    private float canvasWidth;//画布宽度
    private float canvasHeight;//画布高度
    private float bottomY;// 图框的底部Y座标
    private float contentWidth;// 内容部分宽度
    private float mainHeight;// 主图高度
    /**
     * Horizontal slot per bar, contentWidth divided by the points argument of setData; bar i of
     * the window is centered at leftMargin + candleWidth * i + candleWidth / 2.
     */
    private float candleWidth; // 蜡烛宽度
    private float indexHeight; // 子图片的高度
    /**
     * Bars revealed so far by the playback thread. It advances together with visibleCount, so bar
     * playIndex + startIndex - 1 is the rightmost visible bar.
     */
    private int playIndex;
    /**
     * Canvas last locked by run or markKGame; the handler draws onto it whenever setIndex,
     * setIndex_touch or updateRange ask for a redraw.
     */
    private Canvas currentCanvas;
    /**
     * Cleared by surfaceDestroyed to end the playback loop and set again by surfaceCreated.
     */
    private boolean running = true;
    /**
     * Replaced by startPlayback only when no earlier thread is alive.
     */
    private Thread playback;
    /**
     * drawChart compares this with string literals, so BOLL or an unknown name leaves the lower
     * panel with only its frame and grid.
     */
    private String indexName = ""; // 当前使用的指标
    /**
     * setIndex clears it only for BOLL; setData reads it to decide which indicator to recompute
     * for new data.
     */
    private boolean subIndexMode = true; // true：子图指标 false: 主图BOLL
    /**
     * drawChart draws bars and price labels only while this is true.
     */
    private boolean initFlag = false;
    private int touchOffset = 0;
    private final int ma5Period = 5;
    private final int ma10Period = 10;
    private final int ma20Period = 20;
    /**
     * Fast EMA, slow EMA and signal periods; setIndex returns early without a redraw if any of
     * them exceeds the bar count or is below 1.
     */
    private final int[] macdParams = {12, 26, 9}; // MACD的参数值
    private final int[] volumeParams = {5, 10, 20}; // VOL的参数值
    private final int[] kdjParams = {9, 3, 3}; // KDJ的参数值
    private final int[] rsiParams = {6, 12, 24}; // RSI的参数值
    /**
     * Window length and band width in standard deviations.
     */
    private final int[] bollParams = {26, 2}; // BOLL的参数值
    private final int[] obvParams = {12}; // OBV的参数值
    private final int[] cciParams = {14}; // CCI的参数值
    private final int[] psyParams = {12, 24}; // PSY的参数值
    /**
     * Index in kgData of the leftmost drawn bar. setData sets it to the bar count minus points,
     * clamped at 0, and drawChart clamps it again so the window fits the data.
     */
    private int startIndex = 38; // 显示的起始位置
    private Paint paint = null;
    /**
     * Price range mapped onto the main panel height. The scans in setIndex and updateRange restart
     * from 0 and 100000 so the first real high and low replace them; zero lows are skipped, so if
     * every low is zero minPrice stays at 100000.
     */
    private float maxPrice = 0.0F; // 主图片的最大值
    private float minPrice = 1E06F; // 主图片的最小值
    /**
     * Value range of the selected indicator. setIndex fills it from startIndex to the last bar,
     * and setIndex_touch narrows it to the visible window; VOL sets only indexMax and scales from
     * zero.
     */
    private float indexMax = -1E06F; // 子图片的最大值
    private float indexMin = 1E06F;// 子图片的最小值
    public float touchX = -1.0F;
    /**
     * setData stores the caller's list itself, so later changes to that list show up in the next
     * draw.
     */
    public List<KGData> kgData = null; // 当前显示K线的数据
    /**
     * Number of bars in the drawn window; setData resets it to 0 and the playback thread adds one
     * per tick, up to 60.
     */
    private int visibleCount = 0; // 蜡烛数
    /**
     * Snapshots refilled by every drawChart call from kgData, the moving averages and the
     * indicator arrays, from which the window is sliced. run and markKGame read bars from
     * kgDataCopy, which holds the same KGData objects as kgData.
     */
    List<KGData> kgDataCopy = new ArrayList<KGData>();
    List<Float> ma5Copy = new ArrayList<Float>();
    List<Float> ma10Copy = new ArrayList<Float>();
    List<Float> ma20Copy = new ArrayList<Float>();
    /**
     * Reallocated with kgData's length on each draw, but only for indicators whose source array is
     * non-null; the obv, cci and psy copies keep two rows.
     */
    float[][] macdCopy = null;
    float[][] volCopy = null;
    float[][] kdjCopy = null;
    float[][] rsiCopy = null;
    float[][] bollCopy = null;
    float[][] obvCopy = null;
    float[][] cciCopy = null;
    float[][] psyCopy = null;
    private int bollColor = Color.argb(220, 100, 100, 100);

    /**
     * handleMessage only redraws onto currentCanvas. The callers use dispatchMessage, which runs
     * handleMessage at once on the calling thread instead of queuing it, so the draw finishes
     * before they return.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            KLineView.this.drawChart(currentCanvas);
        }
    };
    /**
     * Bars to move the window left on the next draw; drawChart subtracts it from startIndex,
     * clamps the result and resets it to 0 after every draw.
     */
    private int scrollStep = 0; // 图片滚动的步伐
    private boolean multiTouch = false;
    private int touchState = 0;
    private boolean choiceline = false;
    /**
     * Milliseconds the playback thread sleeps between bars.
     */
    private int refreshDelay = 2000;
    private boolean right2edge = false;
    int textColor = Color.argb(255, 100, 100, 100);
    int gridColor = Color.argb(255, 60, 60, 60);
    volatile boolean paused = false; // read by the playback thread while it waits
    /**
     * 1 means the current pause has not been reported; run reports it once and moves to 2, and
     * setPause puts it back to 1.
     */
    int pauseState = 1;
    /**
     * Turns bar fields into floats through parseFloatSafely and formats indicator values for the
     * headers through formatFloat.
     */
    private DataFetcher formatter = new DataFetcher();    //数据转化器
    private PointF touchPoint = new PointF(0.0F, 0.0F);
    /**
     * Marker bitmaps for bars whose kgame type is set. drawChart replaces them with scaled copies
     * when candles get narrow, so they can shrink during the view's life.
     */
    private Bitmap sellIcon;
    private Bitmap buyIcon;
    /**
     * Shared by both icon rescales; each rescale calls postScale on it without resetting it first.
     */
    private Matrix scaleMatrix;
    private TickListener tickListener;//更新K线数据的监听器
    private PlaybackEndListener endListener;//复盘结束的监听器
    private PlaybackPauseListener pauseListener;
    private SurfaceHolder holder;
    /**
     * Layout sizes in pixels, all obtained from DensityUtil.dip2px in the constructor.
     */
    private float topMargin;// 图框的上边线
    private float smallGap;
    private float titleGap;
    private float leftMargin;// 左台阶宽度
    private float rightMargin;// 右台阶宽度
    /**
     * Horizontal offsets of header values: 1 to 3 for the BOLL and VOL headers, 4 to 6 for the
     * KDJ, RSI, OBV, CCI and PSY headers.
     */
    private int titleLabel1, titleLabel2, titleLabel3, titleLabel4, titleLabel5, titleLabel6;
    int textSize;// 坐标文字的大小
    int textLabel;
    int textLineGap;
    private float strokeTop;
    private float yTextLabel;
    private Paint mainPaint;  //边框
    private Paint textPaint; // 坐标文字画笔
    private Paint tempPaint;
    private float fontOffset;
    private Paint bollPaint;//布林线
    /**
     * Dashes of 6 px separated by gaps of 8 px with phase 1, set in the constructor and used for
     * the grid lines.
     */
    private PathEffect effects;

    /**
     * Loads the marker bitmaps, takes the three listeners from the context, registers for surface
     * callbacks and prepares sizes and paints. No data is set here, so setData must be called
     * before any bars appear.
     */
    public KLineView(Context context) {
        super(context);
        sellIcon = ((BitmapDrawable) this.getResources().getDrawable(com.yuanyoudashi.finace.R.drawable.m2001_sell)).getBitmap();
        buyIcon = ((BitmapDrawable) this.getResources().getDrawable(com.yuanyoudashi.finace.R.drawable.m2001_buy)).getBitmap();
        scaleMatrix = new Matrix();
        // The same context object must implement TickListener, PlaybackEndListener and
        // PlaybackPauseListener, otherwise these casts throw ClassCastException and the view
        // cannot be built.
        tickListener = (TickListener) context;
        endListener = (PlaybackEndListener) context;
        pauseListener = (PlaybackPauseListener) context;
        // Registering this view as the callback is what makes surfaceCreated start the playback
        // thread once the surface exists.
        holder = getHolder();
        holder.addCallback(this);
        paint = new Paint();
        this.topMargin = DensityUtil.dip2px(context, 20);    // 图框的上边线
        this.smallGap = DensityUtil.dip2px(context, 4);
        this.titleGap = DensityUtil.dip2px(context, 16);

        this.leftMargin = DensityUtil.dip2px(context, 50); // 左台阶宽度
        this.rightMargin = DensityUtil.dip2px(context, 8);  // 右台阶宽度
        this.titleLabel1 = DensityUtil.dip2px(context, 30);// 标注
        this.titleLabel2 = DensityUtil.dip2px(context, 110);
        this.titleLabel3 = DensityUtil.dip2px(context, 190);
        this.titleLabel4 = DensityUtil.dip2px(context, 50);
        this.titleLabel5 = DensityUtil.dip2px(context, 120);
        this.titleLabel6 = DensityUtil.dip2px(context, 200);

        this.textSize = DensityUtil.dip2px(context, 12);// 坐标文字的大小
        this.textLabel = DensityUtil.dip2px(context, 2);
        this.textLineGap = DensityUtil.dip2px(context, 2);// 顶部坐标文字与图框的间隔
        this.strokeTop = DensityUtil.dip2px(context, 2);
        this.yTextLabel = DensityUtil.dip2px(context, 72);

        mainPaint = new Paint(); // 边框画笔
        mainPaint.setStyle(Paint.Style.FILL);
        mainPaint.setStrokeWidth(1);
        mainPaint.setColor(textColor);
        mainPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setPathEffect(null);
        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.RIGHT);

        tempPaint = new Paint();
        tempPaint.setStyle(Paint.Style.FILL);
        tempPaint.setColor(Color.BLACK);
        tempPaint.setStrokeWidth(1);
        tempPaint.setTextSize(DensityUtil.dip2px(context, 12));
        tempPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = tempPaint.getFontMetrics();
        // Distance from a text baseline to the vertical center of the glyph box, computed the same
        // way as textOffset in drawChart.
        fontOffset = (fm.bottom - fm.top) / 2 - fm.bottom;

        // BOLL的画笔
        bollPaint = new Paint();
        bollPaint.setStyle(Paint.Style.STROKE);
        bollPaint.setColor(Color.RED);
        // This color and the FILL style set next replace the red color and STROKE style set just
        // above.
        bollPaint.setColor(bollColor);
        bollPaint.setStyle(Paint.Style.FILL);

        // 虚线
        effects = new DashPathEffect(new float[]{6, 8, 6, 8}, 1);
    }

    public boolean getRight2edge() {
        return right2edge;
    }

    public boolean getChoiceline() {
        return this.choiceline;
    }

    /**
     * Returns playIndex, the number of bars revealed so far.
     */
    public int getN() {
        return playIndex;
    }

    /**
     * Returns startIndex, the first bar of the window, not the points count passed to setData.
     */
    public int getPoints() {
        return this.startIndex;
    }

    /**
     * Overrides View.getX, so anything asking this view for its x position receives the last
     * touchX value, -1 until set, instead of its layout position.
     */
    @Override
    public float getX() {
        return touchX;
    }

    /**
     * Overrides View.setX to store touchX; it does not move the view.
     */
    @Override
    public void setX(float x) {
        touchX = x;
    }

    public void setN(int np) {
        this.playIndex = np;
    }

    /**
     * While the flag is false, drawChart shows only the frame, grid and 0.00 labels.
     */
    public void setInitFlag(boolean flag) {
        this.initFlag = flag;
    }

    /**
     * Renders one complete frame onto canvas and always tries to post it through the holder in the
     * finally block. It holds this object's lock, shared with setData and startPlayback, for the
     * whole draw.
     */
    private synchronized void drawChart(Canvas canvas) {
        try {
            if (holder != null) {
                canvas.drawColor(Color.BLACK);
                this.canvasHeight = canvas.getHeight(); //画布高度
                this.canvasWidth = canvas.getWidth();   //画布宽度
                this.bottomY = canvasHeight - smallGap;
                // The main panel takes 70 percent of the height between topMargin and bottomY, and
                // the indicator panel gets the rest minus titleGap, which holds its header. For
                // bottomY 1000, topMargin 20 and titleGap 16, mainHeight is 686 and indexHeight
                // 278.
                this.mainHeight = (bottomY - topMargin) * 0.7f;
                this.indexHeight = bottomY - mainHeight - topMargin - titleGap;
                this.contentWidth = canvasWidth - rightMargin - leftMargin;
                // 绘制边框
                canvas.drawLine(leftMargin, bottomY, canvasWidth - rightMargin, bottomY, mainPaint); // 底
                canvas.drawLine(leftMargin, topMargin, canvasWidth - rightMargin, topMargin, mainPaint); // 上
                canvas.drawLine(leftMargin, topMargin, leftMargin, topMargin + mainHeight, mainPaint); // 左
                canvas.drawLine(leftMargin, bottomY - indexHeight, leftMargin, bottomY, mainPaint); // 指标区左
                canvas.drawLine(canvasWidth - rightMargin, topMargin, canvasWidth - rightMargin, topMargin + mainHeight, mainPaint); // 右
                canvas.drawLine(canvasWidth - rightMargin, bottomY - indexHeight, canvasWidth - rightMargin, bottomY, mainPaint); // 指标区右
                canvas.drawLine(leftMargin, topMargin + mainHeight, canvasWidth - rightMargin, topMargin + mainHeight, mainPaint); // 主图底

                // 指标区顶
                canvas.drawLine(leftMargin, topMargin + mainHeight + titleGap, canvasWidth - rightMargin, topMargin + mainHeight + titleGap, mainPaint);

                // --绘制表格--
                paint.setPathEffect(effects);
                paint.setColor(gridColor);
                // Three dashed lines at the quarter heights of the main panel and one across the
                // middle of the indicator panel, which MACD uses as its zero line.
                for (int i = 1; i < 4; i++) {
                    canvas.drawLine(leftMargin, topMargin + mainHeight * i / 4, canvasWidth - rightMargin, topMargin + mainHeight * i / 4, paint);
                }
                canvas.drawLine(leftMargin, topMargin + mainHeight + titleGap + indexHeight / 2, canvasWidth - rightMargin, topMargin + mainHeight + titleGap + indexHeight / 2, paint);

                // Shown when no bars are drawn or formatting fails before these are replaced.
                String max = "0.00";
                String maxDown = "0.00";
                String maxUp = "0.00";
                String min = "0.00";
                String minUp = "0.00";
                float textOffset;
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                // Offset that centers text vertically on a y value; for font metrics top -14 and
                // bottom 4 it is 9 - 4 = 5.
                textOffset = (fm.bottom - fm.top) / 2 - fm.bottom;
                // Price labels are right-aligned just left of the frame.
                float tmpX = leftMargin - textLabel;

                // Bars are drawn only with initFlag set and more than startIndex + 1 bars. A null
                // kgData throws here and the outer catch leaves just the frame to be posted.
                if (initFlag && (kgData.size() > startIndex + 1)) {

                    try {
                        // Five labels at quarter steps of the price range; for max 110 and min 100
                        // they read 110, 107.5, 105, 102.5 and 100 before df rounding.
                        max = String.valueOf(df.format(maxPrice));
                        maxDown = String.valueOf(df.format(maxPrice - (maxPrice - minPrice) / 4));
                        maxUp = String.valueOf(df.format((maxPrice + minPrice) / 2));
                        min = String.valueOf(df.format(minPrice + (maxPrice - minPrice) / 4));
                        minUp = String.valueOf(df.format(minPrice));
                        // If the lowest label rounds to zero, all five fall back to 0.00.
                        if (Double.parseDouble(minUp) == 0) {
                            minUp = "0.00";
                            min = "0.00";
                            maxUp = "0.00";
                            maxDown = "0.00";
                            max = "0.00";
                        }

                        // Each copy gets its indicator's row count and one column per bar.
                        if (macdValues != null) {
                            macdCopy = new float[3][kgData.size()];
                        }
                        if (volValues != null) {
                            volCopy = new float[4][kgData.size()];
                        }
                        if (kdjValues != null) {
                            kdjCopy = new float[3][kgData.size()];
                        }
                        if (rsiValues != null) {
                            rsiCopy = new float[3][kgData.size()];
                        }
                        if (bollValues != null) {
                            bollCopy = new float[3][kgData.size()];
                        }
                        if (obvValues != null) {
                            obvCopy = new float[2][kgData.size()];
                        }
                        if (cciValues != null) {
                            cciCopy = new float[2][kgData.size()];
                        }
                        if (psyValues != null) {
                            psyCopy = new float[2][kgData.size()];
                        }
                        if (kgDataCopy != null)
                            kgDataCopy.clear();
                        if (ma5Copy != null)
                            ma5Copy.clear();
                        if (ma10Copy != null)
                            ma10Copy.clear();
                        if (ma20Copy != null)
                            ma20Copy.clear();
                        // ma5List, ma10List and ma20List must be at least as long as kgData;
                        // otherwise get throws and the catch below skips the rest of the body.
                        for (int i = 0; i < kgData.size(); i++) {
                            kgDataCopy.add(kgData.get(i));
                            ma5Copy.add(ma5List.get(i));
                            ma10Copy.add(ma10List.get(i));
                            ma20Copy.add(ma20List.get(i));
                        }

                        // Copies only the arrays of indicators that setIndex left non-null.
                        for (int i = 0; i < kgData.size(); i++) {
                            if (macdValues != null) {
                                macdCopy[0][i] = macdValues[0][i];
                                macdCopy[1][i] = macdValues[1][i];
                                macdCopy[2][i] = macdValues[2][i];
                            }
                            if (volValues != null) {
                                volCopy[0][i] = volValues[0][i];
                                volCopy[1][i] = volValues[1][i];
                                volCopy[2][i] = volValues[2][i];
                                volCopy[3][i] = volValues[3][i];
                            }
                            if (kdjValues != null) {
                                kdjCopy[0][i] = kdjValues[0][i];
                                kdjCopy[1][i] = kdjValues[1][i];
                                kdjCopy[2][i] = kdjValues[2][i];
                            }
                            if (rsiValues != null) {
                                rsiCopy[0][i] = rsiValues[0][i];
                                rsiCopy[1][i] = rsiValues[1][i];
                                rsiCopy[2][i] = rsiValues[2][i];
                            }
                            if (bollValues != null) {
                                bollCopy[0][i] = bollValues[0][i];
                                bollCopy[1][i] = bollValues[1][i];
                                bollCopy[2][i] = bollValues[2][i];
                            }
                            if (obvValues != null) {
                                obvCopy[0][i] = obvValues[0][i];
                                obvCopy[1][i] = obvValues[1][i];
                            }
                            if (cciValues != null) {
                                cciCopy[0][i] = cciValues[0][i];
                                cciCopy[1][i] = cciValues[1][i];
                            }
                            if (psyValues != null) {
                                psyCopy[0][i] = psyValues[0][i];
                                psyCopy[1][i] = psyValues[1][i];
                            }
                        }

                        // The window slices; the arrays are sized visibleCount and filled from
                        // startIndex below.
                        List<KGData> subKGData = new ArrayList<KGData>();
                        List<Float> subMA5 = new ArrayList<Float>();
                        List<Float> subMA10 = new ArrayList<Float>();
                        List<Float> subMA20 = new ArrayList<Float>();
                        float[][] macdCopyArray = null;
                        float[][] volCopyArray = null;
                        float[][] kdjCopyArray = null;
                        float[][] rsiCopyArray = null;
                        float[][] bollCopyArray = null;
                        float[][] obvCopyArray = null;
                        float[][] cciCopyArray = null;
                        float[][] psyCopyArray = null;
                        if (macdValues != null) {
                            macdCopyArray = new float[3][visibleCount];
                        }
                        if (volValues != null) {
                            volCopyArray = new float[4][visibleCount];
                        }
                        if (kdjValues != null) {
                            kdjCopyArray = new float[3][visibleCount];
                        }
                        if (rsiValues != null) {
                            rsiCopyArray = new float[3][visibleCount];
                        }
                        if (bollValues != null) {
                            bollCopyArray = new float[3][visibleCount];
                        }
                        if (obvValues != null) {
                            obvCopyArray = new float[2][visibleCount];
                        }
                        if (cciValues != null) {
                            cciCopyArray = new float[2][visibleCount];
                        }
                        if (psyValues != null) {
                            psyCopyArray = new float[2][visibleCount];
                        }
                        // Applies any pending scroll and clamps startIndex into 0 to size -
                        // visibleCount. With 100 bars, 30 visible and startIndex 75 it becomes 70.
                        startIndex -= scrollStep;
                        if (startIndex > kgData.size() - visibleCount) {
                            startIndex = kgData.size() - visibleCount;
                            scrollStep = 0;
                        }
                        if (startIndex <= 0) {
                            startIndex = 0;
                            scrollStep = 0;
                        }
                        // A negative step is discarded once it has been applied.
                        if (scrollStep < 0) {
                            scrollStep = 0;
                        }

                        // subList returns a view of kgDataCopy. If the window runs past the end,
                        // subList throws and the whole list is drawn instead.
                        try {
                            subKGData = kgDataCopy.subList(startIndex, startIndex + visibleCount);
                        } catch (Exception e) {
                            subKGData = kgDataCopy;
                        }

                        try {
                            subMA5 = ma5Copy.subList(startIndex, startIndex + visibleCount);
                        } catch (Exception e) {
                            subMA5 = ma5Copy;
                        }
                        try {
                            subMA10 = ma10Copy.subList(startIndex, startIndex + visibleCount);
                        } catch (Exception e) {
                            subMA10 = ma10Copy;
                        }
                        try {
                            subMA20 = ma20Copy.subList(startIndex, startIndex + visibleCount);
                        } catch (Exception e) {
                            subMA20 = ma20Copy;
                        }
                        if (macdValues != null) {
                            // Only MACD checks the window against kgData's size. For the other
                            // indicators an out-of-range window makes System.arraycopy throw, and
                            // the catch below skips the rest of the chart body.
                            if (kgData.size() >= startIndex + visibleCount) {
                                System.arraycopy(macdCopy[0], startIndex, macdCopyArray[0], 0, visibleCount);
                                System.arraycopy(macdCopy[1], startIndex, macdCopyArray[1], 0, visibleCount);
                                System.arraycopy(macdCopy[2], startIndex, macdCopyArray[2], 0, visibleCount);
                            }
                        }
                        if (volValues != null) {
                            System.arraycopy(volCopy[0], startIndex, volCopyArray[0], 0, visibleCount);
                            System.arraycopy(volCopy[1], startIndex, volCopyArray[1], 0, visibleCount);
                            System.arraycopy(volCopy[2], startIndex, volCopyArray[2], 0, visibleCount);
                            System.arraycopy(volCopy[3], startIndex, volCopyArray[3], 0, visibleCount);
                        }
                        if (kdjValues != null) {
                            System.arraycopy(kdjCopy[0], startIndex, kdjCopyArray[0], 0, visibleCount);
                            System.arraycopy(kdjCopy[1], startIndex, kdjCopyArray[1], 0, visibleCount);
                            System.arraycopy(kdjCopy[2], startIndex, kdjCopyArray[2], 0, visibleCount);
                        }
                        if (rsiValues != null) {
                            System.arraycopy(rsiCopy[0], startIndex, rsiCopyArray[0], 0, visibleCount);
                            System.arraycopy(rsiCopy[1], startIndex, rsiCopyArray[1], 0, visibleCount);
                            System.arraycopy(rsiCopy[2], startIndex, rsiCopyArray[2], 0, visibleCount);
                        }
                        if (bollValues != null) {
                            System.arraycopy(bollCopy[0], startIndex, bollCopyArray[0], 0, visibleCount);
                            System.arraycopy(bollCopy[1], startIndex, bollCopyArray[1], 0, visibleCount);
                            System.arraycopy(bollCopy[2], startIndex, bollCopyArray[2], 0, visibleCount);
                        }
                        if (obvValues != null) {
                            System.arraycopy(obvCopy[0], startIndex, obvCopyArray[0], 0, visibleCount);
                            System.arraycopy(obvCopy[1], startIndex, obvCopyArray[1], 0, visibleCount);
                        }
                        if (cciValues != null) {
                            System.arraycopy(cciCopy[0], startIndex, cciCopyArray[0], 0, visibleCount);
                            System.arraycopy(cciCopy[1], startIndex, cciCopyArray[1], 0, visibleCount);
                        }
                        if (psyValues != null) {
                            System.arraycopy(psyCopy[0], startIndex, psyCopyArray[0], 0, visibleCount);
                            System.arraycopy(psyCopy[1], startIndex, psyCopyArray[1], 0, visibleCount);
                        }

                        // Pixels per price unit. A price p maps to y = topMargin + mainHeight - (p
                        // - minPrice) * rate. For example, mainHeight 700, max 110 and min 100 give
                        // rate 70, so a price of 105 sits 350 px above the bottom of the main
                        // chart.
                        double rate = mainHeight / (maxPrice - minPrice);

                        // Pixels per indicator unit, set by the branch for the selected indicator.
                        float indexRate = 0; // 子图纵向比例
                        // Prepares paint for header text, clearing the dash effect left by the
                        // grid.
                        paint.setColor(Color.RED);
                        paint.setAntiAlias(true);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setPathEffect(null);
                        paint.setStrokeWidth(1);
                        paint.setTextSize(textSize);
                        paint.setTextAlign(Paint.Align.RIGHT);
                        paint.setColor(Color.RED);

                        // Absolute index of the rightmost bar; header values are read from the
                        // full copies at this index. With startIndex 40 and visibleCount 20 it is
                        // 59.
                        int lastVisible = startIndex + visibleCount - 1; // 最后一根可见K线
                        //只显示主图
                        if (!subIndexMode) {
                            // BOLL header above the main panel. bollCopy is non-null here because
                            // setIndex builds bollValues in the same call that clears
                            // subIndexMode.
                            paint.setTextAlign(Paint.Align.LEFT);
                            paint.setColor(Color.YELLOW);
                            canvas.drawText("BOLL", leftMargin, topMargin - 3, paint);
                            paint.setColor(Color.WHITE);
                            canvas.drawText("MID=" + formatter.formatFloat(bollCopy[0][lastVisible]), leftMargin + titleLabel1, topMargin - textLineGap, paint);
                            paint.setColor(Color.YELLOW);
                            canvas.drawText("UPPER=" + formatter.formatFloat(bollCopy[1][lastVisible]), leftMargin + titleLabel2, topMargin - textLineGap, paint);
                            paint.setColor(Color.MAGENTA);
                            canvas.drawText("LOWER=" + formatter.formatFloat(bollCopy[2][lastVisible]), leftMargin + titleLabel3, topMargin - textLineGap, paint);
                        }
                        // Bars to draw; equals visibleCount unless the subList fallback above gave
                        // the whole list.
                        int nn = subKGData.size();
                        // Value drawn at bottomY; only the MACD branch changes it.
                        float indexBase = 0; // MACD的基准值
                        // Baseline for indicator headers, inside the gap above the indicator
                        // panel.
                        float indexTextY = bottomY - indexHeight - textLabel;

                        //仅当选择MACD指标使用
                        if ("MACD".equals(indexName)) {
                            // Lines are scaled by the extreme with the larger magnitude, E.
                            // indexBase becomes -|E| and indexRate indexHeight / (2|E|), so 0
                            // lands on the middle line, +|E| at the top and -|E| at the bottom.
                            // For indexHeight 200 and E = -2, the rate is 50 and the base -2, so a
                            // DIF of 1 is drawn 150 px above bottomY.
                            float idxRate2;
                            if (Math.abs(indexMax) > Math.abs(indexMin)) {
                                idxRate2 = indexHeight / (2 * indexMax);
                                if (indexMax > 0) {
                                    indexBase = 0 - indexMax;
                                } else {
                                    indexBase = indexMax;
                                }
                            } else {
                                idxRate2 = indexHeight / (2 * indexMin);
                                if (indexMin > 0) {
                                    indexBase = 0 - indexMin;
                                } else {
                                    indexBase = indexMin;
                                }
                            }
                            indexRate = Math.abs(idxRate2);
                            paint.setColor(Color.YELLOW);
                            paint.setTextAlign(Paint.Align.RIGHT);
                            paint.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText("MACD", leftMargin, indexTextY, paint);
                        }

                        if ("VOL".equals(indexName)) {
                            // Volume bars scale from zero to indexMax; for indexHeight 200 and
                            // indexMax 50000, a volume of 25000 rises 100 px.
                            indexRate = indexHeight / indexMax;
                            paint.setColor(Color.YELLOW);
                            paint.setTextAlign(Paint.Align.RIGHT);
                            // Axis labels at the top and bottom of the indicator panel, followed
                            // by the header values of the three volume averages.
                            canvas.drawText(String.valueOf(formatter.formatFloat(indexMax)), leftMargin - textLabel, (bottomY - indexHeight) + 2 * textOffset, paint);
                            canvas.drawText("0", leftMargin - textLabel, bottomY - textLabel, paint);
                            paint.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText("VOL", leftMargin, indexTextY, paint);
                            paint.setColor(Color.WHITE);
                            canvas.drawText("MA1=" + formatter.formatFloat(volCopy[0][lastVisible]), leftMargin + titleLabel1, indexTextY, paint);
                            paint.setColor(Color.YELLOW);
                            canvas.drawText("MA2=" + formatter.formatFloat(volCopy[1][lastVisible]), leftMargin + titleLabel2, indexTextY, paint);
                            paint.setColor(Color.MAGENTA);
                            canvas.drawText("MA3=" + formatter.formatFloat(volCopy[2][lastVisible]), leftMargin + titleLabel3, indexTextY, paint);
                        }

                        if ("KDJ".equals(indexName)) {
                            // KDJ, RSI, OBV, CCI and PSY map indexMin to bottomY and indexMax to
                            // the top of the panel. For indexMin 0, indexMax 100 and indexHeight
                            // 200 the rate is 2, so a value of 50 sits 100 px above bottomY.
                            indexRate = Math.abs(indexHeight / (indexMax - indexMin));
                            paint.setColor(Color.YELLOW);
                            paint.setTextAlign(Paint.Align.RIGHT);
                            canvas.drawText(String.valueOf(formatter.formatFloat(indexMax)), leftMargin - textLabel, (bottomY - indexHeight) + 2 * textOffset, paint);
                            canvas.drawText(String.valueOf(formatter.formatFloat(indexMin)), leftMargin - textLabel, bottomY - textLabel, paint);
                            paint.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText("KDJ", leftMargin, indexTextY, paint);
                            paint.setColor(Color.WHITE);
                            canvas.drawText("K=" + formatter.formatFloat(kdjCopy[0][lastVisible]), leftMargin + titleLabel4, indexTextY, paint);
                            paint.setColor(Color.YELLOW);
                            canvas.drawText("D=" + formatter.formatFloat(kdjCopy[1][lastVisible]), leftMargin + titleLabel5, indexTextY, paint);
                            paint.setColor(Color.MAGENTA);
                            canvas.drawText("J=" + formatter.formatFloat(kdjCopy[2][lastVisible]), leftMargin + titleLabel6, indexTextY, paint);
                        }

                        if ("RSI".equals(indexName)) {
                            indexRate = Math.abs(indexHeight / (indexMax - indexMin));
                            paint.setColor(Color.YELLOW);
                            paint.setTextAlign(Paint.Align.RIGHT);
                            canvas.drawText(String.valueOf(formatter.formatFloat(indexMax)), leftMargin - textLabel, (bottomY - indexHeight) + 2 * textOffset, paint);
                            canvas.drawText(String.valueOf(formatter.formatFloat(indexMin)), leftMargin - textLabel, bottomY - textLabel, paint);
                            paint.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText("RSI", leftMargin, indexTextY, paint);
                            paint.setColor(Color.WHITE);
                            canvas.drawText("RSI1=" + formatter.formatFloat(rsiCopy[0][lastVisible]), leftMargin + titleLabel4, indexTextY, paint);
                            paint.setColor(Color.YELLOW);
                            canvas.drawText("RSI2=" + formatter.formatFloat(rsiCopy[1][lastVisible]), leftMargin + titleLabel5, indexTextY, paint);
                            paint.setColor(Color.MAGENTA);
                            canvas.drawText("RSI3=" + formatter.formatFloat(rsiCopy[2][lastVisible]), leftMargin + titleLabel6, indexTextY, paint);
                        }

                        if ("OBV".equals(indexName)) {
                            indexRate = Math.abs(indexHeight / (indexMax - indexMin));
                            paint.setColor(Color.YELLOW);
                            paint.setTextAlign(Paint.Align.RIGHT);
                            canvas.drawText(String.valueOf(formatter.formatFloat(indexMax)), leftMargin - textLabel, (bottomY - indexHeight) + 2 * textOffset, paint);
                            canvas.drawText(String.valueOf(formatter.formatFloat(indexMin)), leftMargin - textLabel, bottomY - textLabel, paint);
                            paint.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText("OBV", leftMargin, indexTextY, paint);
                            canvas.drawText(String.valueOf(formatter.formatFloat(obvCopy[0][lastVisible])), leftMargin + titleLabel4, indexTextY, paint);
                        }

                        if ("CCI".equals(indexName)) {
                            indexRate = Math.abs(indexHeight / (indexMax - indexMin));
                            paint.setColor(Color.YELLOW);
                            paint.setTextAlign(Paint.Align.RIGHT);
                            canvas.drawText(String.valueOf(formatter.formatFloat(indexMax)), leftMargin - textLabel, (bottomY - indexHeight) + 2 * textOffset, paint);
                            canvas.drawText(String.valueOf(formatter.formatFloat(indexMin)), leftMargin - textLabel, bottomY - textLabel, paint);
                            paint.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText("CCI", leftMargin, indexTextY, paint);
                            canvas.drawText(String.valueOf(formatter.formatFloat(cciCopy[0][lastVisible])), leftMargin + titleLabel4, indexTextY, paint);
                        }

                        if ("PSY".equals(indexName)) {
                            indexRate = Math.abs(indexHeight / (indexMax - indexMin));
                            paint.setColor(Color.YELLOW);
                            paint.setTextAlign(Paint.Align.RIGHT);
                            canvas.drawText(String.valueOf(formatter.formatFloat(indexMax)), leftMargin - textLabel, (bottomY - indexHeight) + 2 * textOffset, paint);
                            canvas.drawText(String.valueOf(formatter.formatFloat(indexMin)), leftMargin - textLabel, bottomY - textLabel, paint);
                            paint.setTextAlign(Paint.Align.LEFT);
                            // The PSY title is drawn 5 px above the panel top, not at indexTextY
                            // like the other titles.
                            canvas.drawText("PSY", leftMargin, (bottomY - indexHeight) - 5, paint);
                            canvas.drawText(String.valueOf(formatter.formatFloat(psyCopy[0][lastVisible])), leftMargin + titleLabel4, indexTextY, paint);
                        }

                        // Draws each visible bar: marker icon, candle, Bollinger segments in BOLL
                        // mode, then the selected indicator. With leftMargin 50 and candleWidth
                        // 10, bar 3 is centered at x = 85. Line indicators draw the segment from
                        // bar i - 1 to bar i, so nothing is drawn for i = 0.
                        for (int i = 0; i < nn; i++) {
                            KGData data = subKGData.get(i);
                            // open and close pick the color; high and low are parsed again where
                            // the y values are computed.
                            float open = formatter.parseFloatSafely(data.getK_open());
                            float close = formatter.parseFloatSafely(data.getK_close());
                            // 蜡烛过窄时缩小买卖图标
                            if (candleWidth < sellIcon.getWidth() / 2) {
                                float scale = candleWidth / sellIcon.getWidth();
                                scaleMatrix.postScale(scale, scale);
                                sellIcon = Bitmap.createBitmap(sellIcon, 0, 0, sellIcon.getWidth(), sellIcon.getHeight(), scaleMatrix, true);
                                buyIcon = Bitmap.createBitmap(buyIcon, 0, 0, buyIcon.getWidth(), buyIcon.getHeight(), scaleMatrix, true);
                            }
                            //标注
                            if (data.getKgame_type() == 1 || data.getKgame_type() == 3) {//买入
                                // Types 1 and 3 draw the buy icon centered on the bar with its top
                                // edge at the low, so it hangs below the candle.
                                canvas.drawBitmap(buyIcon, candleWidth * i + candleWidth / 2f + leftMargin - buyIcon.getWidth() / 2, (float) (mainHeight + topMargin - (formatter.parseFloatSafely(data.getK_low()) - minPrice) * rate), null);
                            }

                            if (data.getKgame_type() == 2 || data.getKgame_type() == 4) {//卖出
                                // Types 2 and 4 draw the sell icon with its bottom edge at the
                                // high, so it sits above the candle.
                                canvas.drawBitmap(sellIcon, candleWidth * i + candleWidth / 2f + leftMargin - sellIcon.getWidth() / 2, (float) (mainHeight + topMargin - (formatter.parseFloatSafely(data.getK_high()) - minPrice) * rate) - sellIcon.getHeight(), null);
                            }
                            // Rising bars are red, falling bars green and unchanged bars red; this
                            // color also serves the wick and the body.
                            if (open - close < 0) {
                                paint.setColor(Color.RED);
                                paint.setStrokeWidth(2f);

                            } else if (open - close > 0) {
                                paint.setColor(Color.GREEN);
                                paint.setStrokeWidth(2f);
                            } else {
                                paint.setColor(Color.RED);
                                paint.setStrokeWidth(2f);

                            }

                            //影线
                            canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin, (float) (mainHeight + topMargin - (formatter.parseFloatSafely(data.getK_high()) - minPrice) * rate), candleWidth * i + candleWidth / 2f + leftMargin, (float) (mainHeight + topMargin - (formatter.parseFloatSafely(data.getK_low()) - minPrice) * rate), paint);
                            //实体
                            paint.setStrokeWidth(candleWidth - 2);
                            // The body is a vertical line from the open price to the close price,
                            // with stroke width candleWidth - 2 leaving 1 px free on each side of
                            // the slot.
                            canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin, (float) (mainHeight + topMargin - (formatter.parseFloatSafely(data.getK_open()) - minPrice) * rate), candleWidth * i + candleWidth / 2f + leftMargin, (float) (mainHeight + topMargin - (formatter.parseFloatSafely(data.getK_close()) - minPrice) * rate), paint);
                            //阳线绘制为空心
                            if (open - close < 0 && (((close - open) * rate) > 4)) {
                                paint.setStrokeWidth(candleWidth - 6);
                                paint.setColor(Color.BLACK);
                                canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin, (float) (mainHeight + topMargin - (formatter.parseFloatSafely(data.getK_open()) - minPrice) * rate) - 2, candleWidth * i + candleWidth / 2f + leftMargin, (float) (mainHeight + topMargin - (formatter.parseFloatSafely(data.getK_close()) - minPrice) * rate) + 2, paint);
                            } else if (open - close == 0) {
                                // An unchanged bar has a zero-length body, so it is redrawn 1 px
                                // past each end to show as a 2 px line.
                                paint.setStrokeWidth(candleWidth - 2);
                                canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin, (float) (mainHeight + topMargin - (formatter.parseFloatSafely(data.getK_open()) - minPrice) * rate) - 1, candleWidth * i + candleWidth / 2f + leftMargin, (float) (mainHeight + topMargin - (formatter.parseFloatSafely(data.getK_close()) - minPrice) * rate) + 1, paint);
                            }

                            // Bollinger segments go onto the main panel only in BOLL mode. A
                            // segment is skipped when its start value is zero, which covers the
                            // bars before the bands are computed.
                            if (i > 0 && !subIndexMode) {
                                paint.setStrokeWidth(1);
                                paint.setStyle(Paint.Style.FILL);
                                paint.setColor(Color.WHITE);
                                //布林线
                                if (bollCopyArray[0][i - 1] != 0) {
                                    canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, (float) (mainHeight + topMargin - (bollCopyArray[0][i - 1] - minPrice) * rate), candleWidth * i + candleWidth / 2f + leftMargin, (float) (mainHeight + topMargin - (bollCopyArray[0][i] - minPrice) * rate), paint);
                                }
                                paint.setColor(Color.YELLOW);
                                if (bollCopyArray[1][i - 1] != 0) {
                                    canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, (float) (mainHeight + topMargin - (bollCopyArray[1][i - 1] - minPrice) * rate), candleWidth * i + candleWidth / 2f + leftMargin, (float) (mainHeight + topMargin - (bollCopyArray[1][i] - minPrice) * rate), paint);
                                }
                                paint.setColor(Color.MAGENTA);
                                if (bollCopyArray[2][i - 1] != 0) {
                                    canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, (float) (mainHeight + topMargin - (bollCopyArray[2][i - 1] - minPrice) * rate), candleWidth * i + candleWidth / 2f + leftMargin, (float) (mainHeight + topMargin - (bollCopyArray[2][i] - minPrice) * rate), paint);
                                }
                            }

                            if ("MACD".equals(indexName)) {
                                // This keeps i inside the arrays sized visibleCount when the
                                // subList fallback made nn larger.
                                if (i < visibleCount) {
                                    paint.setStrokeWidth(4);
                                    // Histogram bars grow from the middle line, negative ones
                                    // scaled by |indexMin| and positive ones by |indexMax|, each
                                    // to at most half the panel. For indexMin -1 and indexHeight
                                    // 200, a bar of -0.5 ends 50 px below the middle line.
                                    if (macdCopyArray[2][i] < 0)
                                        paint.setColor(Color.GREEN);
                                    else
                                        paint.setColor(Color.RED);
                                    if (macdCopyArray[2][i] < 0) {
                                        canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin, (bottomY - indexHeight / 2), candleWidth * i + candleWidth / 2f + leftMargin, (bottomY - indexHeight / 2 - indexHeight / 2 * (macdCopyArray[2][i] / Math.abs(indexMin))), paint);
                                    } else {
                                        canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin, (bottomY - indexHeight / 2), candleWidth * i + candleWidth / 2f + leftMargin, (bottomY - indexHeight / 2 - indexHeight / 2 * (macdCopyArray[2][i] / Math.abs(indexMax))), paint);
                                    }
                                    // A 1 px white tick across each slot marks the zero line.
                                    paint.setStrokeWidth(candleWidth - 2);
                                    paint.setColor(Color.WHITE);

                                    canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin, (float) (bottomY - indexHeight / 2 - 0.5), candleWidth * i + candleWidth / 2f + leftMargin, (float) (bottomY - indexHeight / 2 + 0.5), paint);
                                    paint.setStrokeWidth(1);

                                    if (i > 0) {
                                        paint.setColor(Color.YELLOW);
                                        //DIF
                                        if (startIndex < 27) {
                                            // DIF segments start at absolute bar 27, counted as
                                            // startIndex + i. With the current macdParams dif
                                            // stays zero through bar 25, so both ends of every
                                            // drawn segment lie at bar 26 or later.
                                            if (i >= (27 - startIndex)) {
                                                canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, bottomY - (macdCopyArray[0][i - 1] - indexBase) * indexRate, candleWidth * i + candleWidth / 2f + leftMargin, bottomY - (macdCopyArray[0][i] - indexBase) * indexRate, paint);
                                            }
                                        } else {
                                            canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, bottomY - (macdCopyArray[0][i - 1] - indexBase) * indexRate, candleWidth * i + candleWidth / 2f + leftMargin, bottomY - (macdCopyArray[0][i] - indexBase) * indexRate, paint);
                                        }
                                        //DEA
                                        paint.setColor(Color.MAGENTA);
                                        // DEA segments start at absolute bar 35; dea stays zero
                                        // through bar 33 and is first set at bar 34.
                                        if (startIndex < 35) {
                                            if (i >= (35 - startIndex)) {
                                                canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, bottomY - (macdCopyArray[1][i - 1] - indexBase) * indexRate, candleWidth * i + candleWidth / 2f + leftMargin, bottomY - (macdCopyArray[1][i] - indexBase) * indexRate, paint);
                                            }
                                        } else {
                                            canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, bottomY - (macdCopyArray[1][i - 1] - indexBase) * indexRate, candleWidth * i + candleWidth / 2f + leftMargin, bottomY - (macdCopyArray[1][i] - indexBase) * indexRate, paint);
                                        }
                                    }
                                }
                            }//macd

                            if ("VOL".equals(indexName)) {
                                if (i < visibleCount) {
                                    // Volume bars rise from bottomY, red for rising bars and green
                                    // otherwise, so unlike the candles an unchanged bar is green
                                    // here.
                                    if (open - close < 0)
                                        paint.setColor(Color.RED);
                                    else
                                        paint.setColor(Color.GREEN);
                                    paint.setStrokeWidth(candleWidth - 2);
                                    canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin, bottomY, candleWidth * i + candleWidth / 2f + leftMargin, bottomY - volCopyArray[3][i] * indexRate, paint);
                                    if (open - close < 0) {
                                        paint.setStrokeWidth(candleWidth - 4);
                                        paint.setColor(Color.BLACK);
                                        canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin, bottomY - 1, candleWidth * i + candleWidth / 2f + leftMargin, 1 + (bottomY - volCopyArray[3][i] * indexRate), paint);
                                    }

                                    paint.setStrokeWidth(1);
                                    // The three average lines use the same scale as the volume
                                    // bars.
                                    if (i > 0) {
                                        //ma1:white
                                        paint.setColor(Color.WHITE);
                                        canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, bottomY - volCopyArray[0][i - 1] * indexRate, candleWidth * i + candleWidth / 2f + leftMargin, bottomY - volCopyArray[0][i] * indexRate, paint);
                                        //ma2:yellow
                                        paint.setColor(Color.YELLOW);
                                        canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, bottomY - volCopyArray[1][i - 1] * indexRate, candleWidth * i + candleWidth / 2f + leftMargin, bottomY - volCopyArray[1][i] * indexRate, paint);
                                        //ma3:magenta
                                        paint.setColor(Color.MAGENTA);
                                        canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, bottomY - volCopyArray[2][i - 1] * indexRate, candleWidth * i + candleWidth / 2f + leftMargin, bottomY - volCopyArray[2][i] * indexRate, paint);
                                    }
                                }
                            }

                            if ("KDJ".equals(indexName)) {
                                if (i < visibleCount) {
                                    paint.setStrokeWidth(1);
                                    if (i > 0) {
                                        // Skips segments ending before absolute bar 9, since the
                                        // KDJ rows are zero through bar kdjParams[0] - 1, which is
                                        // 8. The continue ends this bar's pass, which has no other
                                        // effect because the blocks that remain test other
                                        // indicator names.
                                        if (startIndex < 9 && i < (9 - startIndex)) {
                                            continue;
                                        }
                                        paint.setColor(Color.WHITE);
                                        canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, bottomY - (kdjCopyArray[0][i - 1] - indexMin) * indexRate, candleWidth * i + candleWidth / 2f + leftMargin, bottomY - (kdjCopyArray[0][i] - indexMin) * indexRate, paint);
                                        paint.setColor(Color.YELLOW);
                                        canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, bottomY - (kdjCopyArray[1][i - 1] - indexMin) * indexRate, candleWidth * i + candleWidth / 2f + leftMargin, bottomY - (kdjCopyArray[1][i] - indexMin) * indexRate, paint);
                                        paint.setColor(Color.MAGENTA);
                                        canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, bottomY - (kdjCopyArray[2][i - 1] - indexMin) * indexRate, candleWidth * i + candleWidth / 2f + leftMargin, bottomY - (kdjCopyArray[2][i] - indexMin) * indexRate, paint);
                                    }
                                }
                            }

                            if ("RSI".equals(indexName)) {
                                if (i < visibleCount) {
                                    paint.setStrokeWidth(1);
                                    if (i > 0) {

                                        paint.setColor(Color.WHITE);
                                        // Each RSI line skips segments that start at zero, which
                                        // covers the bars before its period fills.
                                        if (rsiCopyArray[0][i - 1] != 0)
                                            canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, bottomY - (rsiCopyArray[0][i - 1] - indexMin) * indexRate, candleWidth * i + candleWidth / 2f + leftMargin, bottomY - (rsiCopyArray[0][i] - indexMin) * indexRate, paint);
                                        paint.setColor(Color.YELLOW);
                                        if (rsiCopyArray[1][i - 1] != 0)
                                            canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, bottomY - (rsiCopyArray[1][i - 1] - indexMin) * indexRate, candleWidth * i + candleWidth / 2f + leftMargin, bottomY - (rsiCopyArray[1][i] - indexMin) * indexRate, paint);
                                        paint.setColor(Color.MAGENTA);
                                        if (rsiCopyArray[2][i - 1] != 0)
                                            canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, bottomY - (rsiCopyArray[2][i - 1] - indexMin) * indexRate, candleWidth * i + candleWidth / 2f + leftMargin, bottomY - (rsiCopyArray[2][i] - indexMin) * indexRate, paint);
                                    }
                                }
                            }

                            if ("OBV".equals(indexName)) {
                                if (i < visibleCount) {
                                    paint.setStrokeWidth(1);
                                    if (i > 0) {

                                        paint.setColor(Color.YELLOW);
                                        canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, bottomY - (obvCopyArray[0][i - 1] - indexMin) * indexRate, candleWidth * i + candleWidth / 2f + leftMargin, bottomY - (obvCopyArray[0][i] - indexMin) * indexRate, paint);
                                    }
                                }
                            }

                            if ("CCI".equals(indexName)) {
                                if (i < visibleCount) {
                                    paint.setStrokeWidth(1);
                                    if (i > 0) {
                                        // Skips segments ending before absolute bar 13; cci is
                                        // computed from bar cciParams[0] - 1, which is 13, and bar
                                        // 12 holds a zero written by setIndex.
                                        if (startIndex < 13 && i < (13 - startIndex)) {
                                            continue;
                                        }
                                        paint.setColor(Color.YELLOW);
                                        canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, bottomY - (cciCopyArray[0][i - 1] - indexMin) * indexRate, candleWidth * i + candleWidth / 2f + leftMargin, bottomY - (cciCopyArray[0][i] - indexMin) * indexRate, paint);
                                    }
                                }
                            }

                            if ("PSY".equals(indexName)) {
                                if (i < visibleCount) {
                                    paint.setStrokeWidth(1);
                                    if (i > 0) {
                                        // Draws only from absolute bar 13; psy is zero before bar
                                        // psyParams[0], which is 12.
                                        if (startIndex >= 13 || i >= (13 - startIndex)) {

                                            paint.setColor(Color.YELLOW);
                                            canvas.drawLine(candleWidth * i + candleWidth / 2f + leftMargin - candleWidth, bottomY - (psyCopyArray[0][i - 1] - indexMin) * indexRate, candleWidth * i + candleWidth / 2f + leftMargin, bottomY - (psyCopyArray[0][i] - indexMin) * indexRate, paint);
                                        }
                                    }
                                }
                            }
                        }
                        paint.setStyle(Paint.Style.FILL);

                    } catch (Exception e) {
                        // An exception anywhere in the chart body, for example from a null df or a
                        // short moving-average list, is printed, and the frame and price labels
                        // below are still drawn.
                        e.printStackTrace();
                    }
                }
                //主图的纵坐标值
                textPaint.setColor(Color.RED);
                // Labels go at the top, the three quarter lines and the bottom of the main panel,
                // showing 0.00 unless the chart body formatted them.
                canvas.drawText(max, tmpX, topMargin + textOffset * 2, textPaint);
                canvas.drawText(maxDown, tmpX, topMargin + textOffset + mainHeight * 1 / 4, textPaint);
                textPaint.setColor(Color.WHITE);
                canvas.drawText(maxUp, tmpX, topMargin + textOffset + mainHeight * 2 / 4, textPaint);
                textPaint.setColor(Color.GREEN);
                canvas.drawText(min, tmpX, topMargin + textOffset + mainHeight * 3 / 4, textPaint);
                canvas.drawText(minUp, tmpX, topMargin - textLabel + mainHeight, textPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Posts whatever was drawn, even after an exception; any exception from posting is
            // absorbed by the empty catch.
            if (canvas != null) {
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                }
            }
        }
        // Each scroll step is applied to at most one draw.
        this.scrollStep = 0;
    }

    /**
     * Recomputes maxPrice and minPrice from the highs and lows of the visible window only,
     * ignoring zero lows and, unlike setIndex, the moving averages and bands. It then draws
     * through the handler. An exception, such as a window that runs past the end of kgData, ends
     * the method silently with no draw.
     */
    private void updateRange() {
        try {
            maxPrice = 0;
            minPrice = 100000;
            for (int i = startIndex; i < startIndex + visibleCount; i++) {
                float low = formatter.parseFloatSafely(kgData.get(i).getK_low());
                float high = formatter.parseFloatSafely(kgData.get(i).getK_high());
                if (i >= startIndex) {
                    if (maxPrice < high) {
                        maxPrice = high;
                    }
                    if (minPrice > low && low != 0) {
                        minPrice = low;
                    }
                }
            }

            // dispatchMessage draws at once on the calling thread.
            Message msg = handler.obtainMessage();
            handler.dispatchMessage(msg);

        } catch (Exception e) {
        }
    }

    /**
     * drawChart reads the canvas size on every draw, so size changes need nothing here.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Starts the playback thread unless one is still playing. The thread stops when running
        // turns false or when 60 bars have been shown; setData starts it again for new bars.
        running = true;
        startPlayback();
    }

    /**
     * A thread whose run has returned, after 60 bars or after running went false, is replaced by a
     * new one; a live thread is left alone. The lock stops surfaceCreated and setData from
     * starting two threads at once.
     */
    private synchronized void startPlayback() {
        if (playback == null || !playback.isAlive()) {
            playback = new Thread(this);
            playback.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // run checks running only at the top of each pass, so the thread may still be inside its
        // refreshDelay sleep of 2000 ms when this 200 ms wait ends.
        running = false;
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumes every touch event; it only records whether more than one pointer is down and sets
     * touchOffset to -10.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        multiTouch = event.getPointerCount() > 1;
        touchOffset = -10;

        return true;
    }

    /**
     * 计算指标数据
     *
     * @param type
     */
    public void setIndex(String type) {
        // Recomputes the moving averages and price range, or the Bollinger bands, then the
        // selected indicator over every bar of kgData, taking its range from startIndex to the
        // last bar, and redraws. kgData must be set; any exception, such as too few bars for KDJ
        // or RSI, ends the method silently with no redraw.
        try {
            // Clearing every array first leaves only the selected indicator's array non-null,
            // which is how drawChart knows what to copy.
            macdValues = null;
            volValues = null;
            kdjValues = null;
            rsiValues = null;
            bollValues = null;
            obvValues = null;
            cciValues = null;
            psyValues = null;

            // For any type except BOLL, the price range is computed from the candles together with
            // the three moving averages.
            if (!"BOLL".equals(type)) {
                this.indexName = type;
                this.subIndexMode = true;

                if (ma5List != null) {
                    ma5List.clear();
                }
                if (ma10List != null) {
                    ma10List.clear();
                }
                if (ma20List != null) {
                    ma20List.clear();
                }

                ma5List = new ArrayList<Float>();
                ma10List = new ArrayList<Float>();
                ma20List = new ArrayList<Float>();

                //计算MA ma5ma10ma20
                for (int i = 0; i < kgData.size(); i++) {
                    // Each average is the mean of the last 5, 10 or 20 closes ending at bar i and
                    // stays 0 until that many bars exist; ma5 at bar 4 averages bars 0 to 4.
                    float ma5 = 0, ma10 = 0, ma20 = 0;
                    if (i >= 4) {
                        float k = 0;
                        for (int j = 0; j < 5; j++) {
                            k += formatter.parseFloatSafely(kgData.get(i - j).getK_close());
                        }
                        ma5 = k / 5;
                    }
                    if (i >= 9) {
                        float k = 0;
                        for (int j = 0; j < 10; j++) {
                            k += formatter.parseFloatSafely(kgData.get(i - j).getK_close());
                        }
                        ma10 = k / 10;
                    }
                    if (i >= 19) {
                        float k = 0;
                        for (int j = 0; j < 20; j++) {
                            k += formatter.parseFloatSafely(kgData.get(i - j).getK_close());
                        }
                        ma20 = k / 20;
                    }
                    ma5List.add(ma5);
                    ma10List.add(ma10);
                    ma20List.add(ma20);
                }

                // Scans from startIndex to the last bar, not just the visible window; zero lows
                // and zero averages are ignored so warm-up values do not pull minPrice to 0.
                maxPrice = 0;
                minPrice = 100000;

                for (int i = startIndex; i < kgData.size(); i++) {
                    float low = formatter.parseFloatSafely(kgData.get(i).getK_low());
                    float high = formatter.parseFloatSafely(kgData.get(i).getK_high());
                    float ma5v = ma5List.get(i);
                    float ma10v = ma10List.get(i);
                    float ma20v = ma20List.get(i);
                    if (i >= startIndex) {
                        if (maxPrice < high) {
                            maxPrice = high;
                        }
                        if (maxPrice < ma5v)
                            maxPrice = ma5v;
                        if (maxPrice < ma10v)
                            maxPrice = ma10v;
                        if (maxPrice < ma20v)
                            maxPrice = ma20v;
                        if (minPrice > low && low != 0) {
                            minPrice = low;
                        }
                        if (minPrice > ma5v && ma5v != 0)
                            minPrice = ma5v;
                        if (minPrice > ma10v && ma10v != 0)
                            minPrice = ma10v;
                        if (minPrice > ma20v && ma20v != 0)
                            minPrice = ma20v;
                    }
                }

            } else {
                // BOLL keeps maxPrice and minPrice from the previous computation and only widens
                // them with the bands; the moving-average lists are left as they were.
                this.indexName = type;
                this.subIndexMode = false;

                //0, mid 布林中轨线
                //1, upper 布林上轨线
                //2, lower 布林下轨线
                bollValues = new float[3][kgData.size()];
                float[] mid = bollValues[0];
                float[] upper = bollValues[1];
                float[] lower = bollValues[2];

                //方差累加值
                float std = 0;
                //先计算平均线  SUM(CLOSE,N)/N
                for (int i = 0; i < kgData.size(); i++) {
                    // mid is the simple average of the last bollParams[0] closes and stays 0
                    // before bar 25 with the current parameters.
                    float mid1 = 0;
                    if (i >= (bollParams[0] - 1)) {
                        float sum = 0;
                        for (int j = 0; j < bollParams[0]; j++) {
                            sum += formatter.parseFloatSafely(kgData.get(i - j).getK_close());
                        }
                        mid1 = sum / bollParams[0];
                    }
                    mid[i] = mid1;
                }
                float timeStrd;
                // Seeds the sum of squared deviations with bars 25 to 49, each deviation taken
                // against that bar's own mid value; that is 25 terms, one short of the window.
                for (int i = bollParams[0] - 1; i < bollParams[0] + bollParams[0] - 2; i++) {
                    timeStrd = (formatter.parseFloatSafely(kgData.get(i).getK_close()) - mid[i]);
                    std = timeStrd * timeStrd + std;
                }
                float last = 0;
                //滑动窗口更新方差累加值
                for (int i = bollParams[0] + bollParams[0] - 2; i < kgData.size(); i++) {
                    // Each step adds bar i's squared deviation and removes the one saved in last,
                    // so at bar i the sum covers bars i - 25 to i; at bar 50 last is still 0. The
                    // band half-width is bollParams[1] times the root of the mean, so a mean of 4
                    // gives a deviation of 2 and bands at mid plus and minus 4.
                    timeStrd = (formatter.parseFloatSafely(kgData.get(i).getK_close()) - mid[i]);
                    std = (std - last) + timeStrd * timeStrd;
                    float dev = (float) Math.sqrt(std / bollParams[0]) * bollParams[1];
                    upper[i] = mid[i] + dev;
                    lower[i] = mid[i] - dev;
                    // Only bands from startIndex onward, and only nonzero ones, widen the price
                    // range.
                    if (i >= startIndex && ((upper[i] != 0) && (lower[i]) != 0)) {
                        if (maxPrice < upper[i]) {
                            maxPrice = upper[i];
                        }
                        if (minPrice > lower[i]) {
                            minPrice = lower[i];
                        }
                    }
                    // Saves the squared deviation of bar i - 25, the oldest term in the sum, for
                    // removal on the next step.
                    last = (formatter.parseFloatSafely(kgData.get(i - bollParams[0] + 1).getK_close()) - mid[i - bollParams[0] + 1]);
                    last = last * last;
                }
            }

            if ("MACD".equals(type)) {

                indexMax = -1000000;
                indexMin = 1000000;

                macdValues = new float[3][kgData.size()]; // 其中的0:DIF,1:DEA 2:柱状图
                for (int i = 0; i < 3; i++) {
                    // When any period is larger than the bar count or below 1, the method returns
                    // with macdValues allocated but all zero, the range left at its sentinels and
                    // no redraw.
                    if (macdParams[i] > kgData.size() || macdParams[i] < 1) {
                        return;
                    }
                }
                float[] dif = macdValues[0];
                float[] dea = macdValues[1];
                float[] bars = macdValues[2];

                float[] ema = new float[2]; // 快线与慢线的EMA
                float[] multipleFactor = new float[3]; // 计算因子系数
                float[] emaS = new float[3]; // 前N周期的累加值
                int[] n = new int[3]; // 计算因子
                // Weight of the newest close, 2 / (n + 1): about 0.154 for 12 and 0.074 for 26.
                for (int i = 0; i < 3; i++) {
                    n[i] = macdParams[i];
                    multipleFactor[i] = 2.0f / (n[i] + 1);
                    emaS[i] = 0;
                }

                for (int i = 0; i < kgData.size(); i++) {
                    float value = formatter.parseFloatSafely(kgData.get(i).getK_close());

                    // Each EMA stays 0 until its first n closes have been summed, takes their
                    // plain average at bar n - 1, and then follows ema + (close - ema) * 2 / (n +
                    // 1).
                    if (i < n[0]) {
                        emaS[0] += value;
                        ema[0] = i != n[0] - 1 ? 0 : emaS[0] / n[0];
                    } else {
                        ema[0] = (value - ema[0]) * multipleFactor[0] + ema[0];
                    }

                    if (i < n[1]) {
                        emaS[1] += value;
                        ema[1] = i != n[1] - 1 ? 0 : emaS[1] / n[1];
                    } else {
                        ema[1] = (value - ema[1]) * multipleFactor[1] + ema[1];
                    }

                    //快慢线的差值
                    dif[i] = i >= (n[0] - 1) && i >= n[1] ? ema[0] - ema[1] : 0;

                    // dif is set from bar 26 with the current parameters, the first bar after the
                    // slow EMA is seeded, and stays 0 before it. dif, dea and the histogram all
                    // widen the range from startIndex to the last bar.
                    if (i >= startIndex) {
                        if (indexMax <= dif[i]) {
                            indexMax = dif[i];
                        }
                        if (indexMin >= dif[i]) {
                            indexMin = dif[i];
                        }
                    }

                    // dea sums dif through bar n[1] + n[2] - 1, which is 34, and divides by n[2].
                    // Since dif is 0 before bar 26, the nine values from 26 to 34 make up the sum,
                    // so the seed is their average. After that dea moves a fixed 0.2 of the way
                    // toward dif each bar, which equals 2 / (9 + 1) for the current signal period.
                    if (i < n[1] + n[2]) {
                        emaS[2] += dif[i];
                        dea[i] = i != n[1] + n[2] - 1 ? 0 : emaS[2] / n[2];
                    } else {
                        dea[i] = (float) ((dif[i] - dea[i - 1]) * 0.2) + dea[i - 1];
                    }

                    if (i >= startIndex) {
                        if (indexMax <= dea[i]) {
                            indexMax = dea[i];
                        }
                        if (indexMin >= dea[i]) {
                            indexMin = dea[i];
                        }
                    }

                    // 柱状图
                    bars[i] = dif[i] - dea[i];

                    // The histogram equals dif until dea is seeded at bar 34.
                    if (i >= startIndex) {
                        if (indexMax <= bars[i]) {
                            indexMax = bars[i];
                        }
                        if (indexMin >= bars[i]) {
                            indexMin = bars[i];
                        }
                    }

                }
            }// macd end;

            if ("VOL".equals(type)) {

                volValues = new float[4][kgData.size()]; // 0:MA1,1:MA2,2:MA3,3:volume
                // VOL sets only indexMax; indexMin keeps whatever an earlier computation left, and
                // drawChart scales volume from zero.
                indexMax = -1000000;
                float[] volume = volValues[3];
                float[] vol1 = volValues[0];
                float[] vol2 = volValues[1];
                float[] vol3 = volValues[2];
                for (int i = 0; i < kgData.size(); i++) {
                    KData data = kgData.get(i);
                    volume[i] = formatter.parseFloatSafely(data.getK_volume());
                    if (i >= startIndex) {
                        if (indexMax < volume[i]) {
                            indexMax = volume[i];
                        }
                    }

                    float v0 = 0;
                    // Each volume average stays 0 until its window of 5, 10 or 20 bars has filled.
                    if (i >= (volumeParams[0] - 1)) {
                        for (int j = 0; j < volumeParams[0]; j++) {
                            v0 += volume[i - j];
                        }
                        v0 = v0 / volumeParams[0];
                    }

                    float v1 = 0;
                    if (i >= (volumeParams[1] - 1)) {
                        for (int j = 0; j < volumeParams[1]; j++) {
                            v1 += volume[i - j];
                        }
                        v1 = v1 / volumeParams[1];
                    }

                    float v2 = 0;
                    if (i >= (volumeParams[2] - 1)) {
                        for (int j = 0; j < volumeParams[2]; j++) {
                            v2 += volume[i - j];
                        }
                        v2 = v2 / volumeParams[2];
                    }
                    vol1[i] = v0;
                    vol2[i] = v1;
                    vol3[i] = v2;
                }
            }// vol end

            if ("KDJ".equals(type)) {

                kdjValues = new float[3][kgData.size()]; // 0:K,1:D，2:J
                indexMax = -1000000;
                indexMin = 1000000;
                int n = kdjParams[0]; // N
                int m1 = kdjParams[1]; // M1
                int m2 = kdjParams[2]; // M2
                float[] k = kdjValues[0];
                float[] d = kdjValues[1];
                float[] j = kdjValues[2];

                if (m1 <= 0) {
                    m1 = 3;
                }
                if (m2 <= 0) {
                    m2 = 3;
                }

                // 找出N时间内的最高最低价
                float highest = formatter.parseFloatSafely(kgData.get(n - 1).getK_high());
                // Highest high and lowest low of bars 0 to n - 1. kgData.get(n - 1) throws when
                // there are fewer than n bars, which ends setIndex without a redraw.
                float lowest = formatter.parseFloatSafely(kgData.get(n - 1).getK_low());
                for (int i = (n - 1); i >= 0; i--) {
                    if (highest < formatter.parseFloatSafely(kgData.get(i).getK_high())) {
                        highest = formatter.parseFloatSafely(kgData.get(i).getK_high());
                    }
                    lowest = lowest > formatter.parseFloatSafely(kgData.get(i).getK_low()) ? formatter.parseFloatSafely(kgData.get(i).getK_low()) : lowest;
                }

                //计算rsv
                float rsv;
                // A window with no range gives rsv 50 instead of dividing by zero.
                if (highest <= lowest) {
                    rsv = 50;
                } else {
                    rsv = (formatter.parseFloatSafely(kgData.get(n - 1).getK_close()) - lowest) / (highest - lowest) * 100;
                }

                int nIdx = n - 1;
                j[nIdx] = rsv;
                d[nIdx] = rsv;
                k[nIdx] = rsv;

                int i;
                // Bars 0 to n - 1 are left at zero, so k and d start smoothing from zero at bar n.
                for (i = 0; i < n; i++) {
                    k[i] = 0;
                    d[i] = 0;
                    j[i] = 0;
                }
                float preRsv = rsv;
                for (i = n; i < kgData.size(); i++) {
                    float h = formatter.parseFloatSafely(kgData.get(i).getK_high());
                    float l = formatter.parseFloatSafely(kgData.get(i).getK_low());
                    // Together with bar i itself, h and l cover bars i - n + 1 to i, that is n
                    // bars; for n 9 and i 9 these are bars 1 to 9.
                    for (int x = (i - 1); x > (i - n); x--) {
                        if (h < formatter.parseFloatSafely(kgData.get(x).getK_high())) {
                            h = formatter.parseFloatSafely(kgData.get(x).getK_high());
                        }
                        l = l > formatter.parseFloatSafely(kgData.get(x).getK_low()) ? formatter.parseFloatSafely(kgData.get(x).getK_low()) : l;
                    }

                    float nextRsv;
                    // When the window has no range, rsv is not recomputed and keeps the value it
                    // received from the rotation at the end of the previous step.
                    if (h <= l) {
                        nextRsv = rsv;
                    } else {
                        rsv = (formatter.parseFloatSafely(kgData.get(i).getK_close()) - l) / (h - l) * 100;
                        nextRsv = preRsv;
                    }
                    // With m1 and m2 of 3, k moves a third of the way toward rsv and d a third of
                    // the way toward k, and j is 3k - 2d. For a previous k of 50 and rsv 80, k
                    // becomes 60.
                    k[i] = k[i - 1] * (m1 - 1) / m1 + rsv / m1;
                    d[i] = k[i] / m2 + d[i - 1] * (m2 - 1) / m2;
                    j[i] = 3 * k[i] - 2 * d[i];
                    if (i >= startIndex) {
                        if (indexMax < k[i]) {
                            indexMax = k[i];
                        }
                        if (indexMax < d[i]) {
                            indexMax = d[i];
                        }
                        if (indexMax < j[i]) {
                            indexMax = j[i];
                        }
                        if (indexMin > k[i]) {
                            indexMin = k[i];
                        }
                        if (indexMin > d[i]) {
                            indexMin = d[i];
                        }
                        if (indexMin > j[i]) {
                            indexMin = j[i];
                        }
                    }
                    // preRsv takes this step's rsv, and rsv takes nextRsv: the earlier preRsv when
                    // a new value was computed, or the unchanged rsv otherwise.
                    preRsv = rsv;
                    rsv = nextRsv;
                }

            }

            if ("RSI".equals(type)) {
                rsiValues = new float[3][kgData.size()];
                indexMax = 0;
                indexMin = 10000;
                float[] upSma = new float[3], downSma = new float[3];
                // Seeds each period p with the sums of gains and losses over the p - 1 changes
                // into bars 1 to p - 1, 5 changes for p 6, and writes their ratio at bar p - 1; a
                // flat start gives 50.
                for (int i = 0; i < 3; i++) {
                    for (int j = 1; j < rsiParams[i]; j++) {
                        if (formatter.parseFloatSafely(kgData.get(j).getK_close()) > formatter.parseFloatSafely(kgData.get((j - 1)).getK_close())) {
                            upSma[i] += formatter.parseFloatSafely(kgData.get(j).getK_close()) - formatter.parseFloatSafely(kgData.get((j - 1)).getK_close());
                        } else {
                            downSma[i] += formatter.parseFloatSafely(kgData.get((j - 1)).getK_close()) - formatter.parseFloatSafely(kgData.get(j).getK_close());
                        }
                    }
                    if ((upSma[i] + downSma[i]) == 0) {
                        rsiValues[i][rsiParams[i] - 1] = 50;
                    } else {
                        rsiValues[i][rsiParams[i] - 1] = upSma[i] / (upSma[i] + downSma[i]) * 100;
                    }
                }

                // Hold the change that leaves each window on the next step; both start at 0.
                float[] deltaDown = new float[3];
                float[] deltaUp = new float[3];
                for (int i = 1; i < kgData.size(); i++) {
                    // The loop stops at the first period that has not filled yet. This relies on
                    // rsiParams being in ascending order.
                    for (int m = 0; m < 3 && i >= rsiParams[m]; m++) {
                        // Removes the change saved last step and adds the change into bar i, so
                        // from bar p onward the sums cover the p changes into bars i - p + 1 to i.
                        upSma[m] -= deltaUp[m];
                        downSma[m] -= deltaDown[m];
                        if (formatter.parseFloatSafely(kgData.get((i)).getK_close()) > formatter.parseFloatSafely(kgData.get((i - 1)).getK_close())) {
                            upSma[m] += formatter.parseFloatSafely(kgData.get(i).getK_close()) - formatter.parseFloatSafely(kgData.get((i - 1)).getK_close());
                        } else {
                            downSma[m] += formatter.parseFloatSafely(kgData.get((i - 1)).getK_close()) - formatter.parseFloatSafely(kgData.get(i).getK_close());
                        }
                        // A window with no movement repeats the previous value instead of dividing
                        // by zero.
                        if ((upSma[m] + downSma[m]) == 0) {
                            rsiValues[m][i] = rsiValues[m][i - 1];
                        } else {
                            rsiValues[m][i] = upSma[m] / (upSma[m] + downSma[m]) * 100;
                        }
                        deltaDown[m] = 0;
                        deltaUp[m] = 0;
                        // Saves the change into bar i - p + 1, the oldest in the window, for
                        // removal on the next step.
                        if (formatter.parseFloatSafely(kgData.get((i - rsiParams[m] + 1)).getK_close()) > formatter.parseFloatSafely(kgData.get((i - rsiParams[m])).getK_close())) {
                            deltaUp[m] = formatter.parseFloatSafely(kgData.get((i - rsiParams[m] + 1)).getK_close()) - formatter.parseFloatSafely(kgData.get((i - rsiParams[m])).getK_close());
                        } else {
                            deltaDown[m] = formatter.parseFloatSafely(kgData.get((i - rsiParams[m])).getK_close()) - formatter.parseFloatSafely(kgData.get((i - rsiParams[m] + 1)).getK_close());
                        }
                        if (i >= startIndex) {
                            if (indexMax < rsiValues[m][i]) {
                                indexMax = rsiValues[m][i];
                            }
                            if (indexMin > rsiValues[m][i]) {
                                indexMin = rsiValues[m][i];
                            }
                        }
                    }
                }

            }

            if ("OBV".equals(type)) {
                obvValues = new float[2][kgData.size()];
                indexMax = -10000;
                indexMin = 10000;
                float[] obv = obvValues[0];
                obv[0] = 0;
                // vma is a running total of close times volume over every bar so far. It is never
                // reset, so each step moves obv by the whole accumulated total divided by 1000.
                float vma = formatter.parseFloatSafely(kgData.get(0).getK_close()) * formatter.parseFloatSafely(kgData.get(0).getK_volume());
                for (int i = 1; i < kgData.size(); i++) {
                    float vmt = formatter.parseFloatSafely(kgData.get(i).getK_close());
                    vma += formatter.parseFloatSafely(kgData.get(i).getK_volume()) * vmt;
                    // If the total has reached 50000 when a close rises, obv goes up by 50; a
                    // falling close subtracts the same amount and an unchanged close keeps obv.
                    if (formatter.parseFloatSafely(kgData.get(i).getK_close()) > formatter.parseFloatSafely(kgData.get(i - 1).getK_close())) {
                        obv[i] = obv[i - 1] + vma / 1000;
                    } else if (formatter.parseFloatSafely(kgData.get(i).getK_close()) < formatter.parseFloatSafely(kgData.get(i - 1).getK_close())) {
                        obv[i] = obv[i - 1] - vma / 1000;
                    } else {
                        obv[i] = obv[i - 1];
                    }
                    if (i >= startIndex) {
                        if (indexMax < obv[i]) {
                            indexMax = obv[i];
                        }
                        if (indexMin > obv[i]) {
                            indexMin = obv[i];
                        }
                    }
                }
            }

            if ("CCI".equals(type)) {
                cciValues = new float[2][kgData.size()];
                indexMax = -10000;
                indexMin = 10000;
                float[] cci = cciValues[0];
                float[] mtp = cciValues[1];
                cci[0] = 0;
                double mts = 0;
                float mt;
                // Seeds the running sum with the typical prices, (high + low + close) / 3, of bars
                // 0 to p - 2, 13 bars for p 14.
                for (int i = 0; i < cciParams[0] - 1; i++) {
                    mt = formatter.parseFloatSafely(kgData.get(i).getK_high()) + formatter.parseFloatSafely(kgData.get(i).getK_low());
                    mts += (double) ((formatter.parseFloatSafely(kgData.get(i).getK_close()) + mt) / 3);
                }
                float lastTp = 0; // 滑出窗口的典型价
                // Slides a p-bar sum of typical prices: add bar i, drop lastTp, which holds bar i
                // - p from the previous step and 0 at the first step, and store the mean in
                // mtp[i].
                for (int i = cciParams[0] - 1; i < kgData.size(); i++) {
                    mt = formatter.parseFloatSafely(kgData.get(i).getK_high()) + formatter.parseFloatSafely(kgData.get(i).getK_low());
                    mts = (formatter.parseFloatSafely(kgData.get(i).getK_close()) + mt) / 3 + (mts - lastTp);
                    mtp[i] = (float) (mts / cciParams[0]);
                    mt = formatter.parseFloatSafely(kgData.get(i - cciParams[0] + 1).getK_high()) + formatter.parseFloatSafely(kgData.get(i - cciParams[0] + 1).getK_low());
                    lastTp = (formatter.parseFloatSafely(kgData.get(i - cciParams[0] + 1).getK_close()) + mt) / 3;
                }

                // Gives the first computed bar a defined previous value for the flat-window case
                // below.
                cci[cciParams[0] - 2] = 0;
                for (int i = cciParams[0] - 1; i < kgData.size(); i++) {
                    // md sums the absolute deviations of the window's typical prices from mtp[i].
                    // Dividing by p inside the formula turns it into the mean deviation, so cci is
                    // (tp - mean) / (0.015 * mean deviation). For tp 105, mean 100 and mean
                    // deviation 2 this is 5 / 0.03, about 166.7.
                    double md = 0;
                    for (int j = i - cciParams[0] + 1; j <= i; j++) {
                        mt = formatter.parseFloatSafely(kgData.get(j).getK_high()) + formatter.parseFloatSafely(kgData.get(j).getK_low());
                        md += (double) Math.abs(((formatter.parseFloatSafely(kgData.get(j).getK_close()) + mt) / 3) - mtp[i]);
                    }
                    // A window with no deviation repeats the previous value instead of dividing by
                    // zero.
                    if (md == 0) {
                        cci[i] = cci[i - 1];
                    } else {
                        mt = formatter.parseFloatSafely(kgData.get(i).getK_high()) + formatter.parseFloatSafely(kgData.get(i).getK_low());
                        cci[i] = (float) ((((formatter.parseFloatSafely(kgData.get(i).getK_close()) + mt) / 3) - mtp[i]) / (md * 0.015 / cciParams[0]));
                    }
                    if (i >= startIndex) {
                        if (indexMax < cci[i]) {
                            indexMax = cci[i];
                        }
                        if (indexMin > cci[i]) {
                            indexMin = cci[i];
                        }
                    }
                }
            }

            if ("PSY".equals(type)) {
                psyValues = new float[2][kgData.size()];
                indexMax = -10000;
                indexMin = 10000;
                float[] psy = psyValues[0];
                double s = 0;
                // Counts up closes among the p - 1 changes into bars 1 to p - 1, 11 changes for p
                // 12.
                for (int i = 1; i < psyParams[0]; i++) {
                    if (formatter.parseFloatSafely(kgData.get(i).getK_close()) > formatter.parseFloatSafely(kgData.get((i - 1)).getK_close())) {
                        s++;
                    }
                }
                // Adds the change into bar i, stores the share of up closes among p changes as a
                // percentage, then drops the change into bar i - p + 1. Six up closes out of 12
                // give 50.
                for (int i = psyParams[0]; i < kgData.size(); i++) {
                    if (formatter.parseFloatSafely(kgData.get(i).getK_close()) > formatter.parseFloatSafely(kgData.get((i - 1)).getK_close())) {
                        s++;
                    }
                    psy[i] = (float) ((s / psyParams[0]) * 100);
                    if (formatter.parseFloatSafely(kgData.get((i - psyParams[0] + 1)).getK_close()) > formatter.parseFloatSafely(kgData.get((i - psyParams[0] + 1 - 1)).getK_close())) {
                        s--;
                    }
                    if (i >= startIndex) {
                        if (indexMax < psy[i]) {
                            indexMax = psy[i];
                        }
                        if (indexMin > psy[i]) {
                            indexMin = psy[i];
                        }
                    }
                }
            }

            // Redraws at once on the calling thread with the new arrays and ranges.
            Message msg = handler.obtainMessage();
            handler.dispatchMessage(msg);

        } catch (Exception e) {
        }
    }

    public void setChoiceline(Boolean choice) {
        this.choiceline = choice;
    }

    /**
     * Body of the playback thread. While paused it reports the pause once and then loops without
     * sleeping. Otherwise each pass reveals one more bar, redraws, reports the newest bar and
     * waits refreshDelay milliseconds, ending after 60 bars or when running turns false.
     */
    @Override
    public void run() {
        while (running) {
            if (paused) {
                if (pauseState == 1) {
                    pauseListener.onPlaybackPause();
                    pauseState++;
                }
                continue;
            }
            // After 60 bars both counters are pinned at 60, the end listener is told and the
            // thread exits; setData resets the counters and starts a new thread.
            if (visibleCount >= 60) {
                visibleCount = 60;
                playIndex = 60;
                endListener.onPlaybackEnd();
                break;
            }
            visibleCount++;
            playIndex++;
            // lockCanvas returns null while the surface is not ready; that pass then draws nothing
            // but still reports a bar and sleeps.
            currentCanvas = holder.lockCanvas();
            if (currentCanvas != null) {
                // updateRange also draws onto currentCanvas through the handler before this direct
                // call.
                this.updateRange();
                this.drawChart(currentCanvas);
            }
            // Reports bar playIndex + startIndex - 1, the rightmost visible bar, from the snapshot
            // filled by drawChart; with startIndex 140 and playIndex 3 it is bar 142. An index
            // past the snapshot's end throws IndexOutOfBoundsException out of run.
            if (kgDataCopy != null && kgDataCopy.size() > 0) {
                tickListener.onTick(kgDataCopy.get(playIndex + startIndex - 1));
            }
            try {
                Thread.sleep(refreshDelay);//这个值越小，更新速度越快
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Asks for a view redraw from this background thread.
            postInvalidate();//刷新本SurfaceView
        }
    }

    /**
     * 初始化小数点后几位
     *
     * @param length
     */
    public void setDecimal(String length) {
        this.decimalString = length;
        // Only "0" to "4" select a formatter; any other string or null leaves df unchanged, while
        // decimalString is stored either way.
        if (length != null) {
            if ("0".equals(length)) {
                df = Const.df0;
            } else if ("1".equals(length)) {
                df = Const.df1;
            } else if ("2".equals(length)) {
                df = Const.df2;
            } else if ("3".equals(length)) {
                df = Const.df3;
            } else if ("4".equals(length)) {
                df = Const.df4;
            }
        }
    }

    //按当前可见范围重新计算最大最小值
    public void setIndex_touch(String type) {
        // Only rescales: it reuses arrays that setIndex built for the same type, narrows indexMax
        // and indexMin to bars startIndex to startIndex + visibleCount - 1, and redraws. A null
        // array for the given type throws here, with no catch to absorb it.
        if (!"BOLL".equals(type)) {
            this.indexName = type;
            this.subIndexMode = true;
        } else {
            this.indexName = type;
            this.subIndexMode = false;

            // For BOLL the price range is widened by the bands inside the window but not reset
            // first, so it never shrinks here.
            float[] upper = bollValues[1];
            float[] lower = bollValues[2];
            for (int i = bollParams[0] + bollParams[0] - 2; i < kgData.size(); i++) {
                if (i >= startIndex && i < startIndex + visibleCount) {
                    if (maxPrice < upper[i]) {
                        maxPrice = upper[i];
                    }
                    if (minPrice > lower[i]) {
                        minPrice = lower[i];
                    }
                }
            }
        }
        if ("MACD".equals(type)) {
            indexMax = -1000000;
            indexMin = 1000000;
            // Same early return as in setIndex, which also skips the redraw.
            for (int i = 0; i < 3; i++) {
                if (macdParams[i] > kgData.size() || macdParams[i] < 1) {
                    return;
                }
            }
            float[] dif = macdValues[0];
            float[] dea = macdValues[1];
            float[] bars = macdValues[2];

            for (int i = 0; i < kgData.size(); i++) {
                // DIF also counts the bar just before the window, startIndex - 1.
                if (i >= startIndex - 1 && i < startIndex + visibleCount) {
                    if (indexMax <= dif[i]) {
                        indexMax = dif[i];
                    }
                    if (indexMin >= dif[i]) {
                        indexMin = dif[i];
                    }
                }
                if (i >= startIndex && i < startIndex + visibleCount) {
                    if (indexMax <= dea[i]) {
                        indexMax = dea[i];
                    }
                    if (indexMin >= dea[i]) {
                        indexMin = dea[i];
                    }
                }
                if (i >= startIndex && i < startIndex + visibleCount) {
                    if (indexMax <= bars[i]) {
                        indexMax = bars[i];
                    }
                    if (indexMin >= bars[i]) {
                        indexMin = bars[i];
                    }
                }

            }
        }// macd end;

        if ("VOL".equals(type)) {
            indexMax = -1000000;
            float[] volume = volValues[3];

            for (int i = 0; i < kgData.size(); i++) {
                if (i >= startIndex && i < startIndex + visibleCount) {
                    if (indexMax < volume[i]) {
                        indexMax = volume[i];
                    }
                }
            }
        }// vol end

        if ("KDJ".equals(type)) {
            indexMax = -1000000;
            indexMin = 1000000;
            int n = kdjParams[0]; // N
            float[] k = kdjValues[0];
            float[] d = kdjValues[1];
            float[] j = kdjValues[2];

            for (int i = n; i < kgData.size(); i++) {

                if (i >= startIndex && i < startIndex + visibleCount) {
                    if (indexMax < k[i]) {
                        indexMax = k[i];
                    }
                    if (indexMax < d[i]) {
                        indexMax = d[i];
                    }
                    if (indexMax < j[i]) {
                        indexMax = j[i];
                    }
                    if (indexMin > k[i]) {
                        indexMin = k[i];
                    }
                    if (indexMin > d[i]) {
                        indexMin = d[i];
                    }
                    if (indexMin > j[i]) {
                        indexMin = j[i];
                    }
                }
            }
        }

        if ("RSI".equals(type)) {
            indexMax = 0;
            indexMin = 10000;

            for (int i = 1; i < kgData.size(); i++) {
                for (int m = 0; m < 3; m++) {
                    if (i >= startIndex && i < startIndex + visibleCount) {
                        if (indexMax < rsiValues[m][i]) {
                            indexMax = rsiValues[m][i];
                        }
                        if (indexMin > rsiValues[m][i]) {
                            indexMin = rsiValues[m][i];
                        }
                    }
                }
            }
        }

        if ("OBV".equals(type)) {
            indexMax = -10000;
            indexMin = 10000;
            float[] obv = obvValues[0];
            for (int i = 1; i < kgData.size(); i++) {
                if (i >= startIndex && i < startIndex + visibleCount) {
                    if (indexMax < obv[i]) {
                        indexMax = obv[i];
                    }
                    if (indexMin > obv[i]) {
                        indexMin = obv[i];
                    }
                }
            }
        }

        if ("CCI".equals(type)) {
            indexMax = -10000;
            indexMin = 10000;
            float[] cci = cciValues[0];
            for (int i = cciParams[0] - 1; i < kgData.size(); i++) {
                if (i >= startIndex && i < startIndex + visibleCount) {
                    if (indexMax < cci[i]) {
                        indexMax = cci[i];
                    }
                    if (indexMin > cci[i]) {
                        indexMin = cci[i];
                    }
                }
            }
        }

        if ("PSY".equals(type)) {
            indexMax = -10000;
            indexMin = 10000;
            float[] psy = psyValues[0];
            for (int i = psyParams[0]; i < kgData.size(); i++) {
                if (i >= startIndex && i < startIndex + visibleCount) {
                    if (indexMax < psy[i]) {
                        indexMax = psy[i];
                    }
                    if (indexMin > psy[i]) {
                        indexMin = psy[i];
                    }
                }
            }
        }

        // Redraws at once with the narrowed ranges.
        Message msg = handler.obtainMessage();
        handler.dispatchMessage(msg);
    }

    /**
     * Renders the current chart into a new ARGB_8888 bitmap the size of this view, sharing
     * drawChart's state. A width or height of 0, as before layout, makes createBitmap throw
     * IllegalArgumentException.
     */
    public Bitmap createSnapshot() {
        Bitmap b = Bitmap.createBitmap(this.getWidth(), this.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        // Any exception from drawChart's posting step is caught inside drawChart, so the bitmap is
        // returned with the drawing.
        drawChart(canvas);
        return b;
    }

    public KGData markKGame(int type) {
        KGData data;
        // kgDataCopy is filled only by drawChart, so before the first draw with data this returns
        // null and tags nothing.
        if (kgDataCopy != null && kgDataCopy.size() > 0) {
            // Tags the bar at the current playback position (the first bar before the first tick),
            // redraws, and returns that bar. If the index is past the end, the last bar is used
            // instead.
            if (playIndex + startIndex - 1 < kgDataCopy.size()) {
                data = kgDataCopy.get(Math.max(playIndex + startIndex - 1, 0));
            } else {
                data = kgDataCopy.get(kgDataCopy.size() - 1);
            }
            // kgDataCopy holds the same KGData objects as kgData, so the tag shows in both, and
            // the redraw below puts the marker icon on that bar.
            data.setKgame_type(type);
            // Locks a canvas on the calling thread; while the surface is not ready lockCanvas
            // gives null and no redraw happens.
            currentCanvas = holder.lockCanvas();
            if (currentCanvas != null) {
                drawChart(currentCanvas);
            }
        } else {
            data = null;
        }
        return data;
    }

    //设置K线数据及显示的蜡烛数
    public synchronized void setData(List<KGData> kgData, int points) {
        // A null list is ignored and the current chart stays as it is.
        if (kgData != null) {
            this.kgData = kgData;
            this.playIndex = 0;
            // The window starts points bars before the end and grows from zero bars as playback
            // runs. For 200 bars and points 60, startIndex is 140, and after 60 ticks the window
            // covers bars 140 to 199.
            this.startIndex = this.kgData.size() - points;
            if (startIndex < 0) {
                startIndex = 0;
            }
            visibleCount = 0;
            // Starts a new playback thread only if the previous one has ended.
            startPlayback();
            // contentWidth comes from the last drawChart call, so before the first draw it is 0
            // and candles get zero width; points of 0 makes this float division give an infinite
            // or NaN width.
            this.candleWidth = this.contentWidth / points;
            // Recomputes the current indicator for the new data, defaulting to MACD when none has
            // been chosen yet.
            if ("".equals(indexName)) {
                setIndex("MACD");
            } else if (subIndexMode) {
                setIndex(indexName);
            } else {
                setIndex("BOLL");
            }
        }
    }

    public void setPause(boolean paused) {
        this.paused = paused;
        // Resetting pauseState lets run report the next pause once more.
        this.pauseState = 1;
    }
}
