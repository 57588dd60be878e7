/*
 * Draws a row of tabs as a horizontal LinearLayout whose children each contain a TextView tagged
 * "tvintab". onDraw recolors every tab's text, paints an underline indicator beneath the selected
 * tab, and draws vertical dividers between neighbouring tabs. The selected index and the
 * fractional swipe offset arrive through setScrollPosition. During a swipe the indicator's edges
 * and color are interpolated toward the next tab, and the new width is reported to the registered
 * width listener. Colors come from a custom colorizer when one is set, otherwise from the built-in
 * default. Setting indicator or divider colors drops the custom colorizer.
 */
package com.fx678.finace.m1012.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * <h2>SlidingTabStrip</h2> <br>
 *
 *
 */
class SlidingTabStrip extends LinearLayout {
    private final int defaultBorderColor;
    private final DefaultTabColorizer defaultTabColorizer;
    private final Paint dividerPaint;
    private final float dividerHeightRatio;
    private final Paint bottomBorderPaint;
    private final Paint indicatorPaint;
    private final int dividerWidthPx;
    private final int bottomBorderThickness;
    private ViewHolder indicatorWidthListener;
    private int selectedPosition;
    private float selectionOffset;
    private TabColorizer customTabColorizer;
    private int selectedTextColor = 0xFFFB8C00;
    private int unselectedTextColor = 0xFF616161;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, so clearing this flag is what lets the indicator and
        // dividers be painted at all.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        // Resolves the theme's foreground color; outValue.data is then used as a raw color int for
        // the border and divider defaults.
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;

        // Field initializers have already run at this point, so the default indicator color
        // matches the selected text color.
        final int accentColor = selectedTextColor;
        // Keeps the foreground RGB but sets alpha to 0x26, which is 38 of 255, about 15 percent
        // opacity.
        defaultBorderColor = withAlpha(themeForegroundColor, (byte) 0x26);// 38
        defaultTabColorizer = new DefaultTabColorizer();
        defaultTabColorizer.setIndicatorColors(accentColor);// 指示器默认颜色
        // Alpha 0 makes the default dividers fully transparent until setDividerColors supplies
        // visible colors.
        defaultTabColorizer.setDividerColors(withAlpha(themeForegroundColor, (byte) 0));// 分隔条默认颜色

        dividerWidthPx = (int) (2 * density);

        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(defaultBorderColor);// 底部线条颜色

        // 4 dp converted to pixels and truncated; for example, density 3.0 gives 12 px, the height
        // of the indicator rectangle.
        bottomBorderThickness = (int) (4 * density); // 指示条厚度

        indicatorPaint = new Paint(); // 标签条

        // Clamped to 0..1 in onDraw; 0.5 makes each divider half the strip height, centered
        // vertically.
        dividerHeightRatio = 0.5f; // 分隔条高度百分之几

        dividerPaint = new Paint(); // 分隔条
        dividerPaint.setStrokeWidth((int) (1 * density));
    }

    /**
     * Replaces only the alpha channel and keeps red, green and blue from the input color.
     */
    private static int withAlpha(int color, byte alphaValue) {
        return Color.argb(alphaValue, Color.red(color), Color.green(color), Color.blue(color));
    }

    // 计算颜色渐变
    private static int blendColors(int color1, int color2, float ratio) {
        // ratio weights color1 and 1 - ratio weights color2; alpha is forced opaque. Example: reds
        // 255 and 0 at ratio 0.25 give 63.75, truncated to 63.
        final float inverseRatio = 1f - ratio;
        final float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        final float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        final float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    /**
     * position is the page whose left edge is showing, and positionOffset is the fraction scrolled
     * toward the next page; onDraw reads both on the next frame.
     */
    void setScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    /**
     * A custom colorizer overrides the default until either color setter below clears it.
     */
    void setCustomTabColorizer(TabColorizer colorizer) {
        customTabColorizer = colorizer;
        invalidate();
    }

    public void setIndicatorWidthListener(ViewHolder indicatorWidthListener) {
        this.indicatorWidthListener = indicatorWidthListener;
    }

    // 设置指示器颜色改变
    void setSelectedIndicatorColors(int... colors) {
        // Clears any custom colorizer so that the new default colors actually take effect.
        customTabColorizer = null;
        defaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    public int getUnselectedTextColor() {
        return unselectedTextColor;
    }

    // 设置分隔符颜色改变
    void setDividerColors(int... colors) {
        customTabColorizer = null;
        defaultTabColorizer.setDividerColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int tabCount = getChildCount();
        // Example: height 48 with ratio 0.5 gives a 24 px divider.
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeightRatio), 1f) * height);
        final TabColorizer tabColorizer =
                customTabColorizer != null ? customTabColorizer : defaultTabColorizer;

        /**
         * 画指示条
         */
        if (tabCount > 0) {
            // Resets every tab to the unselected color before the selected tab is highlighted;
            // each child must contain a TextView with this tag.
            for (int i = 0; i < tabCount; i++) {
                TextView tview = (TextView) getChildAt(i).findViewWithTag("tvintab");
                tview.setTextColor(getUnselectedTextColor());
            }

            // selectedPosition must be a valid child index; TabPageChangeListener filters
            // out-of-range positions before setting it.
            View selectedTitle = getChildAt(selectedPosition);
            ((TextView) selectedTitle.findViewWithTag("tvintab"))
                    .setTextColor(getSelectedTextColor());

            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolation runs only mid-swipe and only when a next tab exists; otherwise the
            // indicator keeps the selected tab's own bounds.
            if ((selectionOffset > 0f) && (selectedPosition < (getChildCount() - 1))) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    color = blendColors(nextColor, color, selectionOffset);
                }

                // 渐变
                View nextTitle = getChildAt(selectedPosition + 1);
                // Example: the current tab spans 0..100 and the next spans 100..250; at offset
                // 0.4, left = 40 and right = 0.4*250 + 0.6*100 = 160, so width 120 is reported.
                left =
                        (int) ((selectionOffset * nextTitle.getLeft()) + ((1f - selectionOffset)
                                * left));
                right =
                        (int) ((selectionOffset * nextTitle.getRight()) + ((1f - selectionOffset)
                                * right));
                // The width listener is called without a null check, so it must be registered
                // before any swipe is drawn.
                indicatorWidthListener.onIndicatorWidthChanged(right - left);
            }

            indicatorPaint.setColor(color);

            // The indicator fills the bottom bottomBorderThickness pixels between the interpolated
            // edges.
            canvas.drawRect(left, height - bottomBorderThickness, right, height, indicatorPaint);
        }

        // 画分隔条
        int separatorTop = (height - dividerHeightPx) / 2;
        // There is one divider fewer than there are tabs, each drawn at a tab's right edge. They
        // are centered vertically: with height 48 and a 24 px divider, the span is 12..36.
        for (int i = 0; i < (tabCount - 1); i++) {
            View child = getChildAt(i);
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(child.getRight(), separatorTop, child.getRight(), separatorTop + dividerHeightPx, dividerPaint);
        }
    }
}
