package de.selvivo.android.module.home;

import de.selvivo.android.R;
import de.selvivo.android.ui.TitleFragment;

/**
 * Lists the lectures downloaded to the device.
 */
public class DownloadedLecturesFragment extends TitleFragment {

    public DownloadedLecturesFragment() {
        super(R.string.title_downloads);
    }
}
