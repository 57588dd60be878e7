/*
 * Caches child lookups on the parent view's tag, in a SparseArray keyed by id, so later calls skip
 * findViewById.
 */
package com.fx678.finace.view;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
    /**
     * 根据ID查找子View。如果之前已经查找过，则立即返回。
     * <p>
     * 本方法虽然代码很简洁，但利用了<code>SparseArray</code>和view的<code>tag</code> <br>
     *
     * @param view
     *            父view
     * @param id
     *            子view的id
     * @param <T>
     *            实际类型，可以是View的任意子类。（子View已有的API都可以使用）
     * @return 子View。
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findCachedView(View view, int id) {
        // 取出本view缓存的子view
        SparseArray<View> childrenCache = (SparseArray<View>) view.getTag();
        // Any other object already in the tag makes the cast above fail.
        if (childrenCache == null) {
            // 如果还没缓存过的话，新建
            childrenCache = new SparseArray<View>();
            view.setTag(childrenCache);
        }
        View childView = childrenCache.get(id);
        // 如果之前找过就不再查找
        if (childView == null) {
            // A null result is cached, but it reads as absent, so missing ids are searched again
            // on every call.
            childView = view.findViewById(id);
            childrenCache.put(id, childView);
        }
        return (T) childView;
    }
}
