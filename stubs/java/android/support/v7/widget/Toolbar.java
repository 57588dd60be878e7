// Stand-in for appcompat-v7's Toolbar (appcompat-v7 is not served): the platform Toolbar, which
// lays out the layout's child views beside its navigation button, title and menu items.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
