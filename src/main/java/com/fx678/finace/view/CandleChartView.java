/*
 * Draws an intraday price chart on a SurfaceView. A background thread, started in surfaceCreated,
 * calls drawChart about every 200 ms until surfaceDestroyed clears isRender. setData, and later
 * updateLatest, rebuild the running volume-weighted averages and the high, low and volume extremes
 * through recalculate; updateLatest also derives priceRange around lastClose. drawChart reads
 * these shared fields under the same monitor and maps prices onto a band of lastClose ±
 * priceRange. configure supplies the visible slot count and the date labels used by setData and
 * drawChart.
 */
package com.fx678.finace.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Path;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fx678.finace.data.Const;
import com.fx678.finace.data.KData;
import com.fx678.finace.util.DensityUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * K线View
 */
@SuppressLint({ "ViewConstructor", "DefaultLocale" })
public class CandleChartView extends SurfaceView implements SurfaceHolder.Callback,
		Runnable{
	// Gates the close, average and volume series and the scale labels; while false, the
	// placeholder labels "0.00" and "0" are drawn.
	private boolean initFlag = false; //是否画数据

	private SurfaceHolder holder = null;
	private Canvas canvas; //当前锁定的画布
    // Polled by run on each pass; surfaceDestroyed sets it false to end the render loop.
    boolean isRender=true;  //线程标记,默认为真
    private String dateLabelsText = "";
    private Paint axisPaint; // 画图用的paint
	private Paint dashedPaint; //用来画虚线
	private Path path; //画背景用的路径
	private Paint textPaint; //画文字用的paint
	private Paint linePaint = null; //画线用的paint
	private Paint tagPaint; //画价格框用的paint
	private int textSize,padding; //字的大小，空白
	private float bottomPadding, edgeOffset, rightMargin,topMargin; //各种边距
	float textHeight, textBaseline, labelOffset; //文字高度及基线偏移
	private float width, height; //画布的宽高
	private float chartHeight, plotWidth, volumeHeight, bottomY; //表的高度,宽度,交易量的高度,底部的Y轴坐标
	// Number of equal slots the plot width is split into; configure replaces it.
	private int visibleCount = 38; //显示的条数
	private float slotWidth; //每条数据的宽度
	private String[] labels; //标注的时间轴上的字
	
	// 默认的颜色
	int gridColor = Color.argb(255, 100, 100, 100), //格子的颜色
	dashedLineColor = Color.argb(255, 60, 60, 60), //虚线颜色
	lastPriceColor=Color.argb(120, 50, 180, 230);
	private int tagColor=Color.argb(255,100,100,100);

	// minLow starts high so the first bar's low replaces it; priceRange is half the price band
	// shown, so the chart spans lastClose - priceRange to lastClose + priceRange.
	private float maxHigh=0,minLow=1000000,lastClose=0,priceRange, currentLow, currentHigh, currentVolume, maxVolume = 0;

	private DecimalFormat decimalFormat;
	// Stays null until the first updateLatest, so that first call only recomputes and does not
	// overwrite the last bar.
	private KData lastData=null;
	public float xValue=-1;
	public List<KData> kDataList = null;
	public List<Float> averages=null;
	private int period=1;
	/**
	 * 第1个参数时Context，第3个参数是精度
	 * @param context 应用的上下文
	 * @param precision 精度，有0,1,2,3,4多种。
	 */
	public CandleChartView( Context context , String type , String precision ) {
		super( context );
		// A precision outside "0" to "4", or null, leaves decimalFormat null.
		if ( precision != null ) {
			if ( "0".equals( precision ) ) {
				decimalFormat = Const.df0;
			}
			else if ( "1".equals( precision ) ) {
				decimalFormat = Const.df1;
			}
			else if ( "2".equals( precision ) ) {
				decimalFormat = Const.df2;
			}
			else if ( "3".equals( precision ) ) {
				decimalFormat = Const.df3;
			}
			else if ( "4".equals( precision ) ) {
				decimalFormat = Const.df4;
			}
		}

		holder = this.getHolder();
		holder.addCallback( this );
		textSize = DensityUtil.dip2px( context , 12 );
		padding = DensityUtil.dip2px( context , 2 );
		bottomPadding = DensityUtil.dip2px( context , 16 );
		edgeOffset = DensityUtil.dip2px( context , 1 );
		rightMargin = DensityUtil.dip2px( context , 50 );
		topMargin=DensityUtil.dip2px( context , 6 ); //距离顶部的Y轴坐标

		axisPaint = new Paint(); // 初始化坐标轴格子画笔
		axisPaint.setStyle( Paint.Style.FILL );
		axisPaint.setStrokeWidth( 1 );
		axisPaint.setColor( gridColor );

		dashedPaint = new Paint(); // 初始化虚线画笔
		dashedPaint.setStyle( Paint.Style.STROKE );
		dashedPaint.setColor( dashedLineColor ); // 颜色可以根据需要调整
		dashedPaint.setPathEffect( new DashPathEffect( new float[] { 6, 8, 6, 8 } , 1 ) ); // 虚线效果

		path = new Path(); // 初始化路径Path
		textPaint = new Paint(); // 初始化文字画笔
		textPaint.setStyle( Paint.Style.FILL );// 填充
		textPaint.setPathEffect( null );
		textPaint.setStrokeWidth( 1 );
		textPaint.setAntiAlias( true ); // 抗锯齿
		textPaint.setTextSize( textSize );// 字体大小 dp
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		// For example, top -14 and bottom 4 give a height of 18 and a textBaseline of 9 - 4 = 5;
		// adding textBaseline to a y value centres the text on that y.
		textHeight=fontMetrics.bottom-fontMetrics.top;
		//放在Y轴中间显示。
	    textBaseline=textHeight/2-fontMetrics.bottom;
	    labelOffset=edgeOffset-padding;

		tagPaint = new Paint();// 价格框的画笔
		tagPaint.setStyle( Paint.Style.STROKE );// 画空心矩形
		tagPaint.setColor( Color.RED );
		tagPaint.setColor( tagColor );
		tagPaint.setStyle( Paint.Style.FILL );

		linePaint = new Paint(); // 初始化线条画笔
		linePaint.setStyle( Paint.Style.FILL );
		linePaint.setPathEffect( null );
		linePaint.setStrokeWidth( 1 );
		linePaint.setAntiAlias( true ); // 抗锯齿
	}

	/**
	 * 绘制方法 绘制背景表，背景格子，文字，折线
	 */
	public synchronized void drawChart() {
		try {
			if ( holder != null ) {
			canvas = holder.lockCanvas();
			canvas.drawColor( Color.BLACK ); // 先画背景
			height=canvas.getHeight();
			width=canvas.getWidth();
			bottomY=height-bottomPadding;
			// For example, bottomY 500 and topMargin 6 give chartHeight 0.7 × 494 = 345.8 and
			// volumeHeight 148.2.
			chartHeight = (bottomY-topMargin) * 0.7f; // 70%的区域给表
			volumeHeight = bottomY-chartHeight-topMargin; // 余下的给交易量表
			plotWidth = width - rightMargin-edgeOffset; //这个宽度是表的宽度
			
			canvas.drawLine( edgeOffset,topMargin+chartHeight,width-rightMargin ,topMargin+ chartHeight, axisPaint );// 画表底下的横线
			canvas.drawLine( edgeOffset ,bottomY ,width-rightMargin,bottomY, axisPaint ); // 画坐标底下横线
			canvas.drawLine( edgeOffset ,topMargin,width-rightMargin,topMargin, axisPaint ); // 画表的顶部横线
			canvas.drawLine(edgeOffset, bottomY, edgeOffset, topMargin, axisPaint); // 画表左边竖线
			// 画表右边竖线
			canvas.drawLine( width-rightMargin, bottomY, width-rightMargin, topMargin, axisPaint );
			
			// 画表横的虚线
			for ( int i = 1 ; i < 6 ; i++ ) {
				// Passes 1 to 3 draw the quarter lines of the price area, and pass 5 draws the
				// midline of the volume area.
				if ( i == 4 ) { // 表底线已画实线，不画虚线
					continue;
				}
				else if ( i == 5 ) { //交易量的中轴线
					path.moveTo( edgeOffset , topMargin+chartHeight + volumeHeight / 2 ); // 中轴线
					path.lineTo(width-rightMargin, topMargin+chartHeight + volumeHeight / 2 );
				}
				else {
					path.moveTo( edgeOffset , chartHeight * i / 4+topMargin );
					path.lineTo(width-rightMargin, chartHeight * i / 4 +topMargin);
				}
				canvas.drawPath( path , dashedPaint ); // 画横线
			}

			for ( int i = 1 ; i < 6 ; i++ ) { // 画竖的虚线
				path.moveTo( plotWidth* i / 6+edgeOffset, topMargin);
				path.lineTo(plotWidth* i / 6+edgeOffset, height-bottomPadding);
				canvas.drawPath( path , dashedPaint ); // 画虚线
			}

			// 格子画完，计算刻度文字
			String oHigh = "0.00", high = "0.00", close = "0.00", low = "0.00", oLow = "0.00", volume = "0", avolume = "0";
			// Pixels per price unit: the band 2 × priceRange fills chartHeight, so chartHeight
			// 345.8 and priceRange 5 give 34.58.
			double scale = chartHeight / (priceRange * 2);
			// 计算交易量的比例
			if (initFlag) {
				// Pixels per volume unit, chosen so the largest bar fills volumeHeight; it is 0
				// when there is no volume, so the bars stay flat.
				float v = maxVolume > 0 ? volumeHeight / maxVolume : 0;
				textPaint.setColor(Color.RED); //画文本
				textPaint.setTextSize(textSize);
				textPaint.setTextAlign(Align.RIGHT); //右对齐
				
				Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
				float baseline = (fontMetrics.bottom - fontMetrics.top)/ 2 - fontMetrics.bottom;
				float labelY=edgeOffset-padding;
				// These five values sit at the top, quarter, middle, three-quarter and bottom of
				// the price band, matching the dashed lines.
				oHigh = String.valueOf( decimalFormat.format( lastClose + priceRange ) );
				high = String.valueOf( decimalFormat.format( lastClose + priceRange / 2 ) );
				close = String.valueOf( decimalFormat.format( lastClose ) );
				low = String.valueOf( decimalFormat.format( lastClose - priceRange / 2 ) );
				oLow = String.valueOf( decimalFormat.format( lastClose - priceRange ) );
				volume = String.valueOf((int) maxVolume );
				avolume = String.valueOf((int) ( maxVolume / 2 ));
				
				// 画收盘价线、均价线及交易量
				linePaint.setStyle( Paint.Style.STROKE );
				int size=kDataList.size();
				// Bounded by both lists, so a shorter averages list limits how many bars are
				// drawn.
				for(int i=0;i<size && i<averages.size();i++){
					//画收盘价线及均价线
					if ((i > 0) && averages.size()>0) {
						linePaint.setColor( Color.WHITE );						
						linePaint.setStrokeWidth(  2 );
						canvas.drawLine( slotWidth * i+slotWidth/2+edgeOffset-slotWidth, (float) ((chartHeight+topMargin)-( parseValue(kDataList.get(i-1).getK_close()) -( lastClose - priceRange ))*scale), slotWidth * i+slotWidth/2+edgeOffset, (float) ((chartHeight+topMargin)-( parseValue(kDataList.get(i).getK_close())-( lastClose - priceRange ))*scale) , linePaint );
						linePaint.setColor( Color.YELLOW );						
						canvas.drawLine( slotWidth * i+slotWidth/2+edgeOffset-slotWidth, (float) ((chartHeight+topMargin)-( averages.get(i-1) -( lastClose - priceRange ))*scale), slotWidth * i+slotWidth/2+edgeOffset, (float) ((chartHeight+topMargin)-( averages.get(i) -( lastClose - priceRange ))*scale), linePaint );
					}
					linePaint.setStrokeWidth( 1 );
					linePaint.setColor( Color.RED );
					// A bar is green only when its close fell from the previous bar's close; the
					// first bar is always red.
					if (i>0 && parseValue(kDataList.get(i-1).getK_close() ) > parseValue(kDataList.get(i).getK_close())) {
						linePaint.setColor( Color.GREEN );
					}
					// 画交易量图
					canvas.drawLine( slotWidth * i+slotWidth/2+edgeOffset, bottomY, slotWidth * i+slotWidth/2+edgeOffset, bottomY-( parseValue(kDataList.get(i).getK_volume() ) ) * v,linePaint );
				}
			}
			
			// 画表格文字 数值计算
			textPaint.setTextAlign( Align.LEFT ); //左对齐
			textPaint.setColor( Color.RED );
			// Doubling textBaseline keeps the top label below the top border instead of centred on
			// it.
			canvas.drawText( oHigh, width-rightMargin, topMargin + textBaseline*2 , textPaint );
			canvas.drawText( high, width-rightMargin, topMargin + textBaseline +  chartHeight * 1 / 4 , textPaint );

			textPaint.setColor( Color.WHITE );
			canvas.drawText( close, width-rightMargin, topMargin+textBaseline+chartHeight * 2 / 4, textPaint );

			textPaint.setColor( Color.GREEN );
			canvas.drawText(low, width-rightMargin, topMargin+textBaseline+chartHeight* 3 / 4, textPaint);
			canvas.drawText(oLow, width-rightMargin, topMargin-padding+chartHeight, textPaint);
			textPaint.setColor( Color.YELLOW );
			canvas.drawText( volume, width-rightMargin, topMargin + textBaseline * 2 + padding + chartHeight, textPaint );
			canvas.drawText( avolume, width-rightMargin, topMargin + textBaseline + chartHeight+volumeHeight / 2, textPaint );

			// 画横轴日期字符串
			// 对齐方式3种：Align.LEFT, Align.CENTER, Align.RIGHT
			textPaint.setColor( Color.YELLOW );
			textPaint.setTextAlign( Align.LEFT ); //左对齐
			// labelstr split on "-" needs at least three parts; with fewer, no dates are drawn.
			if(labels.length>2){
				canvas.drawText(labels[0], edgeOffset,height, textPaint);
				textPaint.setTextAlign( Align.RIGHT ); //右对齐
				canvas.drawText(labels[2], width-rightMargin,height, textPaint);
				textPaint.setTextAlign( Align.CENTER ); //居中
				canvas.drawText(labels[1], ((width-rightMargin)-edgeOffset)/2+edgeOffset,height, textPaint);
			}
			
				// 画价格线及价格
				linePaint.setStrokeWidth( 2 );
				linePaint.setColor( lastPriceColor ); //颜色
				if ( kDataList != null ) {
					// Offset of the last close above the chart bottom; kDataList must be non-empty
					// here.
					float y = (float) ((parseValue(kDataList.get(kDataList.size() - 1).getK_close()) - (lastClose - priceRange)) * scale);
					canvas.drawLine( edgeOffset, chartHeight+topMargin-y, width-rightMargin, chartHeight+topMargin-y, linePaint );
					// 画框及价格
					canvas.drawRect( width-rightMargin, (float) ((chartHeight+topMargin-y) - textBaseline*1.5), width-edgeOffset, (float) (chartHeight+topMargin-y + textBaseline*1.5), tagPaint );
					textPaint.setTextAlign(Align.LEFT);
					textPaint.setColor( Color.WHITE );
					// Unlike parseValue, this throws on a non-numeric close; the catch below ends
					// the frame, and finally still posts the canvas.
					double last = Double.parseDouble( kDataList.get( kDataList.size() - 1 ).getK_close() ) ;
					canvas.drawText( String.valueOf( decimalFormat.format(last )), width-rightMargin, chartHeight+topMargin-y +textBaseline, textPaint );
				}
			}
		}
		catch ( Exception e ) {
			e.printStackTrace();
		}
		finally {
			// Posting in finally releases the locked surface even when drawing throws midway.
			if ( canvas != null )
				holder.unlockCanvasAndPost( canvas );
		}
	}
	
	//用最新数据替换最后一条kdata，并重新计算均价及最大最小值
	public synchronized void updateLatest(KData newPeriod){
		KData bp = null;
		// Copies the new values into the existing last bar in place, so the list passed to setData
		// sees the change.
		if ( lastData != null ) {
			long codeDate = Long.parseLong( kDataList.get( kDataList.size()-1 ).getK_timeLong() ); // 最后一条的K时日期
			long thisDate = Long.parseLong( newPeriod.getK_timeLong() ); 	// 最新数据的K时日期
			bp = kDataList.get( kDataList.size()-1 );
			bp.setK_average( newPeriod.getK_average() );
			bp.setK_close( newPeriod.getK_close() );
			bp.setK_date( newPeriod.getK_date() );
			bp.setK_high( newPeriod.getK_high() );
			bp.setK_low( newPeriod.getK_low() );
			bp.setK_open( newPeriod.getK_open() );
			bp.setK_volume( newPeriod.getK_volume() );
		}
		
		// Recomputes from the whole list so the edited bar's high, low and volume are included.
		recalculate();
		
		priceRange=0;
		// Takes the larger distance from lastClose to an extreme, so every bar fits in the band;
		// lastClose 100, maxHigh 103 and minLow 98 give 3.
		priceRange = Math.max( Math.abs( maxHigh - lastClose ) , Math.abs( lastClose-minLow ));
		lastData=newPeriod;
	}

	// Returns 0 for null or unparsable text, so bad fields count as zero in sums and extremes.
	public float parseValue(String value){
		float val = 0;
		try {
			val = Float.valueOf(value);
		} catch (Exception e) {
			val = 0;
		}
		return val;
	}
	
	/**
	 * 为目前有的数据设置初始值，如果来了新数据，这里会处理一遍。
	 * @param newList 所有的数据
	 */
	public synchronized void setData(List<KData> newList) {
		// Keeps the caller's list reference rather than a copy.
		kDataList=newList;
		// Uses plotWidth from the last drawChart, so slotWidth is 0 if no frame has been drawn
		// yet.
		slotWidth=plotWidth/visibleCount; //这里要重新算一下
		recalculate();
	}

	// 重新计算均价及最大最小值
	private void recalculate() {
		// A fresh list is built each time, with one cumulative average per bar.
		averages=new ArrayList<Float>();
		maxHigh=0; minLow=1000000; maxVolume=0;
		float sumC = 0, sumV = 0;		
		for(int i=0;i<kDataList.size();i++){
			float cl = parseValue(kDataList.get(i).getK_close());
			float vl = parseValue(kDataList.get( i ).getK_volume());
			sumC = sumC + cl * vl;
			sumV = sumV + vl;
			// Running volume-weighted average: closes 10 and 12 with volumes 1 and 3 give (10 +
			// 36) / 4 = 11.5. While total volume is 0, the float division gives NaN.
			float k_average = sumC / sumV;
			averages.add( k_average );
			currentLow = parseValue(kDataList.get(i).getK_low());
			currentHigh = parseValue(kDataList.get(i).getK_high());
			currentVolume = parseValue(kDataList.get(i).getK_volume());
			
			if (maxHigh < currentHigh) {maxHigh = currentHigh;}
			if (minLow > currentLow) {minLow = currentLow;}
			if (maxVolume < currentVolume) {maxVolume = currentVolume;}
			
		}
	}
	
	public void configure( String type , String day , String labelstr ) {
		// A non-numeric day throws NumberFormatException.
		visibleCount=Integer.parseInt( day );
		dateLabelsText=labelstr;
		labels=dateLabelsText.split("-");
	}
	
	// period is only stored and returned; nothing in this class reads it.
	public int getN() {
		return period;
	}

	@Override
	public float getX() {
		return xValue;
	}

	@Override
	public void run() {
        // About five frames a second; the loop stops on interrupt or when isRender becomes false.
        while (!Thread.currentThread().isInterrupted() && isRender) {
            try {
            	drawChart();
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag makes the while condition fail and ends the thread.
                Thread.currentThread().interrupt();
            }
        }
    }
	public void setInitFlag( boolean initFlag ) {
		this.initFlag = initFlag;
	}
			
	public void setLastClose(float lstClose) {
		lastClose=lstClose;
	}
	
	public void setN(int type) {
		period=type;
	}
	
	@Override
	public void setX(float xvalue) {
		xValue=xvalue;
	}
	
	@Override
	public void surfaceChanged( SurfaceHolder holder , int format , int width , int height ) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Each surface creation starts a new drawing thread.
		isRender=true;
        // 启动绘图线程
        new Thread(this).start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		isRender=false;
        // 给绘图一定时间结束
        try {
            // Waits longer than one 200 ms render pass so the loop can see isRender before the
            // surface goes away.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();    
        }
	}

}
