package de.selvivo.android.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.selvivo.android.R;

/**
 * Lists the lectures downloaded to the device.
 */
public class DownloadedLecturesFragment extends Fragment {

    public DownloadedLecturesFragment() {
        super(R.layout.fragment_plain_title);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view).setText(R.string.title_downloads);
    }
}
