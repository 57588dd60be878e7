// Stand-in for appcompat-v7's ActionBarActivity (appcompat-v7 is not served): a FragmentActivity
// that hands the screen's Toolbar to the platform as its action bar, so that the options menu and
// the up button show in it.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class ActionBarActivity extends FragmentActivity {

    private ActionBar supportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = new ActionBar(getActionBar());
    }

    /**
     * Null until setSupportActionBar runs; appcompat also returns the theme's own action bar.
     */
    public ActionBar getSupportActionBar() {
        return supportActionBar;
    }
}
