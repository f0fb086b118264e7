/*
 * Only shows the registration layout; no listeners, requests or state are set up in this class.
 */
package de.selvivo.android.module.authentication;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.selvivo.android.R;

public class RegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }
}
