/*
 * Copies its horizontal scroll to a partner; when two views point at each other, the getScrollX
 * check stops the echo once the partner already sits at the same x.
 */
package com.fx678.finace.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 与另一个横向滚动条同步滚动 (表头与表格).
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

	private SyncHorizontalScrollView partner;

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollView(SyncHorizontalScrollView view) {
		this.partner = view;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (partner != null && partner.getScrollX() != l) {
			partner.scrollTo(l, t);
		}
	}
}
