// Stand-in for appcompat-v7's ActionBar (appcompat-v7 is not served): takes the display options
// that the screens set and shows the Toolbar as the layout draws it.
package android.support.v7.app;

public class ActionBar {

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
    }

    public void setHomeButtonEnabled(boolean enabled) {
    }
}
