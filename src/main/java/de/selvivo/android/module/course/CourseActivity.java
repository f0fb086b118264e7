package de.selvivo.android.module.course;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.selvivo.android.R;

/**
 * A course; shows the extras it was opened with ("arg_course_uid").
 */
public class CourseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extras);
        setTitle(R.string.course_screen_title);

        TextView extrasTextView = findViewById(R.id.extras_text);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                extrasTextView.append(key + ": " + extras.get(key) + "\n");
            }
        }
    }
}
