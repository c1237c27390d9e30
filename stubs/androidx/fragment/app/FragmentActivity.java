// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX fragment library): a plain framework Activity
// that owns one fragment manager and drives it from its lifecycle.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    private final FragmentManager managerOfThisActivity = new FragmentManager(this, null);

    /** Containers of this manager are looked up with findViewById on this activity. */
    public FragmentManager getSupportFragmentManager() {
        return this.managerOfThisActivity;
    }

    // Records committed in onCreate (after setContentView) run here at the latest, or earlier when their
    // posted drain runs first.
    @Override
    protected void onStart() {
        super.onStart();
        this.managerOfThisActivity.runPendingRecords();
    }

    @Override
    protected void onDestroy() {
        this.managerOfThisActivity.destroyManager();
        super.onDestroy();
    }
}
