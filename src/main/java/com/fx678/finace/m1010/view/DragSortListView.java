package com.fx678.finace.m1010.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * 可拖动排序的列表: 长按一行后拖到另一行的位置松开, 通知 DragSortListener.
 */
public class DragSortListView extends ListView {

	private DragSortListener dragSortListener;
	private int dragFrom = INVALID_POSITION;

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Returning true consumes the long press, so no click follows it.
				dragFrom = position;
				return true;
			}
		});
	}

	public void setDragSortListener(DragSortListener listener) {
		this.dragSortListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dragFrom != INVALID_POSITION) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_UP) {
				// A drop outside every row gives INVALID_POSITION and is ignored. The drag state
				// is cleared before that check either way.
				int to = pointToPosition((int) event.getX(), (int) event.getY());
				int from = dragFrom;
				dragFrom = INVALID_POSITION;
				if (to != INVALID_POSITION && dragSortListener != null) {
					dragSortListener.onMove(from, to);
				}
				return true;
			} else if (action == MotionEvent.ACTION_CANCEL) {
				dragFrom = INVALID_POSITION;
			} else if (action == MotionEvent.ACTION_MOVE) {
				// Moves are consumed while dragging so the list does not scroll.
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Moves the checked states along with the moved row: the row's state goes to "to" and the
	 * rows between shift by one.
	 */
	public void moveItem(int from, int to) {
		SparseBooleanArray states = getCheckedItemPositions();
		// This is read before the loop, which overwrites position from first. For example, from 1
		// to 3: row 1 takes row 2's state, row 2 takes row 3's, and row 3 takes the moved one.
		boolean moved = states.get(from);
		int step = from < to ? 1 : -1;
		for (int i = from; i != to; i += step) {
			setItemChecked(i, states.get(i + step));
		}
		setItemChecked(to, moved);
	}
}
