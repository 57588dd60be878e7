/*
 * A relative layout that takes its checked state from its first child, which must implement
 * Checkable. isChecked, setChecked and toggle all forward to that child.
 */
package com.fx678.finace.m1010.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * Delegates the checked state to its first child.
 */
public class CheckableLinearLayout extends RelativeLayout implements Checkable {
	private Checkable checkable;

	public CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isChecked() {
		return checkable.isChecked();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The child is known only once inflation ends, so these methods rely on the layout being
		// inflated from XML.
		checkable = (Checkable) getChildAt(0);
	}

	public void setChecked(boolean checked) {
		checkable.setChecked(checked);
	}

	public void toggle() {
		checkable.toggle();
	}

}
