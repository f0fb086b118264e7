package de.selvivo.android.ui;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import de.selvivo.android.ModuleMediator;
import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.module.course.download.ApplicationDownloadManager;
import de.selvivo.android.utils.AppSharedPreferences;

import javax.inject.Inject;

/**
 * Base of the app's activities. Its fields are filled when the component injects a subclass;
 * moduleMediator is the regular app's (unqualified) mediator.
 */
public class RequestedOrientationActivity extends AppCompatActivity {

    @Inject
    protected SelvivoApplication application;

    @Inject
    protected ModuleMediator moduleMediator;

    @Inject
    protected AppSharedPreferences preferences;

    @Inject
    protected SharedPreferences sharedPreferences;

    @Inject
    protected ApplicationDownloadManager applicationDownloadManager;
}
