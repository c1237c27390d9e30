// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat). The game's activities use only
// framework Activity API and the fragment manager, so this adds nothing to FragmentActivity: no AppCompat
// delegate and no Theme.AppCompat check, so any framework theme will do.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
