// Stand-in for appcompat-v7's ActionBarActivity (appcompat-v7 is not served): a FragmentActivity
// whose support action bar is the Toolbar the screen hands it.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class ActionBarActivity extends FragmentActivity {

    private ActionBar supportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        supportActionBar = new ActionBar();
    }

    public ActionBar getSupportActionBar() {
        return supportActionBar;
    }
}
