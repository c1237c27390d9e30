package ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the coin shop; it adds nothing to AppCompatActivity, the base of the other screens.
 */
public class BaseActivity extends AppCompatActivity {
}
