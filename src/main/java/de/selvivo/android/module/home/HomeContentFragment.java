package de.selvivo.android.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.selvivo.android.R;

import javax.inject.Inject;

/**
 * Default content of the Home tab.
 */
public class HomeContentFragment extends Fragment {

    @Inject
    public HomeContentFragment() {
        super(R.layout.fragment_plain_title);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view).setText(R.string.action_home);
    }
}
