// Stand-in for appcompat-v7's Toolbar (appcompat-v7 is not served): a plain horizontal bar that
// holds the child views the layout gives it.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Toolbar extends LinearLayout {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
