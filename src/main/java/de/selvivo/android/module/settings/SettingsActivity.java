/*
 * Shows one SettingsFragment in the container layout and forwards all intent extras to it as
 * arguments.
 */
package de.selvivo.android.module.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.selvivo.android.R;

/**
 * Hosts the settings; the "arg_fragment_intance" extra names the requested part and is shown as
 * the subtitle.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        // Under a theme without an action bar this returns null, so the subtitle is set only when
        // an action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(getIntent().getStringExtra("arg_fragment_intance"));
        }

        // After recreation the fragment manager restores the fragment with its arguments; creating
        // it again would add a duplicate.
        if (savedInstanceState == null) {
            SettingsFragment settingsFragment = new SettingsFragment();
            settingsFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, settingsFragment)
                    .commit();
        }
    }
}
