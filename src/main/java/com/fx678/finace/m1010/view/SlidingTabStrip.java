/*
 * Paints the tab row's decorations. Each title tagged "tvintab" is tinted, the selected one in the
 * selected color, with a colored bar under the selected tab and short vertical lines between
 * neighbouring tabs. selectedPosition and selectionOffset, set from outside, slide and blend the
 * bar between tabs. The custom colorizer is used when set, and the default one otherwise.
 */
package com.fx678.finace.m1010.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class SlidingTabStrip extends LinearLayout {
	private final int borderColor;
	private final Paint dividerPaint;
	private final Paint borderPaint;
	private final Paint indicatorPaint;
	private final SimpleTabColorizer defaultColorizer;

	private TabColorizer customColorizer;
	/**
	 * Title text colors: one for the selected tab and one for all the others.
	 */
	private int selectedColor = 0xFFFB8C00;
	private int dividerColor = 0xFF616161;
	private static final float DefaultBottomBorderThickness = 2f;

	private final float dividerHeightRatio;
	private final int dividerWidth;
	private final int indicatorHeight;
	private int selectedPosition;
	private float selectionOffset;
	private IndicatorWidthListener indicatorWidthListener;

	SlidingTabStrip(Context context) {
		this(context, null);
	}

	SlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ViewGroups skip onDraw by default; clearing that flag lets the bar and dividers be
		// drawn.
		setWillNotDraw(false);

		final float density = getResources().getDisplayMetrics().density;
		TypedValue outValue = new TypedValue();

		context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
		final int themeForegroundColor = outValue.data;

		// The border is the theme foreground at alpha 0x26, about 15 percent opacity. The default
		// dividers use alpha 0, so they stay invisible until setDividerColors is called.
		this.borderColor = withAlpha(themeForegroundColor, (byte) 0x26);

		defaultColorizer = new SimpleTabColorizer();
		defaultColorizer.setIndicatorColors(0xFFFB8C00);
		defaultColorizer.setDividerColors(withAlpha(themeForegroundColor, (byte) 0x00));

		dividerHeightRatio = 0.5f;

		dividerWidth = (int) (DefaultBottomBorderThickness * density);
		borderPaint = new Paint();
		borderPaint.setColor(borderColor);

		// On a density 2.0 screen the bar is 8 px tall and the divider stroke is 2 px.
		indicatorHeight = (int) (4 * density);
		indicatorPaint = new Paint();

		dividerPaint = new Paint();
		dividerPaint.setStrokeWidth((int) (1 * density));
	}

	private static int withAlpha(int color, byte alpha) {
		return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
	}

	private static int blendColors(int color1, int color2, float ratio) {
		// Mixes each channel linearly: ratio 1 yields color1 and 0 yields color2, so red 200
		// against 0 at ratio 0.25 gives 50. The result is always opaque.
		final float inverseRatio = 1f - ratio;
		float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
		float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
		float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
		return Color.rgb((int) r, (int) g, (int) b);
	}

	public int getSelectedIndicatorColor() {
		return selectedColor;
	}

	void setSelectedPositionAndOffset(int position, float offset) {
		this.selectedPosition = position;
		this.selectionOffset = offset;
		// Each update redraws, so the bar follows the swipe.
		invalidate();
	}

	void setCustomTabColorizer(TabColorizer customTabColorizer) {
		this.customColorizer = customTabColorizer;
		invalidate();
	}

	public void setIndicatorWidthListener(IndicatorWidthListener indicatorWidthListener) {
		this.indicatorWidthListener = indicatorWidthListener;
	}

	void setSelectedIndicatorColors(int... colors) {
		// Make sure that the custom colorizer is removed
		customColorizer = null;
		defaultColorizer.setIndicatorColors(colors);
		invalidate();
	}

	public int getDividerColor() {
		return dividerColor;
	}

	void setDividerColors(int... colors) {
		// Make sure that the custom colorizer is removed
		customColorizer = null;
		defaultColorizer.setDividerColors(colors);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();
		// The ratio is clamped to 0..1. At 0.5 on a 48 px strip, the dividers are 24 px tall and
		// start 12 px down.
		final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeightRatio), 1f) * height);
		final TabColorizer colorizer = customColorizer != null ? customColorizer : defaultColorizer;

		// Thick colored underline below the current selection
		if (childCount > 0) {

			View selectedTitle;
			// All titles are reset first, so the tab selected before loses its tint; every child
			// must contain the tagged TextView.
			for (int i = 0; i < childCount; i++) {
				selectedTitle = this.getChildAt(i);
				TextView selectedTitleTextView = (TextView) selectedTitle.findViewWithTag("tvintab");
				selectedTitleTextView.setTextColor(getDividerColor());
			}

			selectedTitle = this.getChildAt(selectedPosition);
			TextView selectedTitleTextView = (TextView) selectedTitle.findViewWithTag("tvintab");
			selectedTitleTextView.setTextColor(getSelectedIndicatorColor());

			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int color = colorizer.getIndicatorColor(selectedPosition);

			// If we're not at the last tab...
			if ((selectionOffset > 0f) && (selectedPosition < (getChildCount() - 1))) {
				// Partway to the next tab, the color and bounds move toward it by selectionOffset.
				// On the last tab there is no next one, so the bar stays put.
				int nextColor = colorizer.getIndicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					color = blendColors(nextColor, color, selectionOffset);
				}

				// Draw the selection partway between the tabs
				View nextTitle = getChildAt(selectedPosition + 1);
				// With the current tab at 0..100, the next at 100..300 and an offset of 0.5, left
				// is 50 and right is 200, so 150 goes to the width listener.
				left = (int) ((selectionOffset * nextTitle.getLeft()) + ((1.0f - selectionOffset) * left));
				right = (int) ((selectionOffset * nextTitle.getRight()) + ((1.0f - selectionOffset) * right));
				indicatorWidthListener.onWidthChanged(right - left);
			}
			indicatorPaint.setColor(color);
			// The bar covers the bottom indicatorHeight pixels.
			canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);

		}

		// Vertical separators between the titles
		final int divedeHeight = (height - dividerHeightPx) / 2;

		// n tabs get n-1 dividers, each at a child's right edge and colored by that child's index.
		for (int i = 0; i < childCount - 1; i++) {
			View child = this.getChildAt(i);

			dividerPaint.setColor(colorizer.getDividerColor(i));
			/**
			 * draw line
			 */
			canvas.drawLine(child.getRight(), divedeHeight, child.getRight(), divedeHeight + dividerHeightPx,
					dividerPaint);
		}
	}
}
