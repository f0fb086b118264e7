/*
 * Base for screens that show a title given by the subclass and list every extra of the starting
 * intent as text.
 */
package de.selvivo.android.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import de.selvivo.android.R;

/**
 * A plain screen that shows its title and the extras it was opened with.
 */
public abstract class ExtrasActivity extends AppCompatActivity {

    private final int titleId;

    protected ExtrasActivity(@StringRes int titleId) {
        this.titleId = titleId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extras);
        setTitle(titleId);

        TextView extrasTextView = findViewById(R.id.extras_text);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Each extra adds one line; for example, key "id" with value 5 appends "id: 5".
                // With no extras, the text view keeps its layout content.
                extrasTextView.append(key + ": " + extras.get(key) + "\n");
            }
        }
    }
}
