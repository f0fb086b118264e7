package de.selvivo.android.module.search;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.selvivo.android.R;

/**
 * The search; shows the extras it was opened with.
 */
public class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extras);
        setTitle(R.string.search_screen_title);

        TextView extrasTextView = findViewById(R.id.extras_text);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                extrasTextView.append(key + ": " + extras.get(key) + "\n");
            }
        }
    }
}
