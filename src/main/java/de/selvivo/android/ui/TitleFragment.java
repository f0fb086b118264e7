/*
 * Base for title-only screens. The layout goes to the Fragment constructor, and once the view
 * exists it shows the subclass's string.
 */
package de.selvivo.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import de.selvivo.android.R;

/**
 * A plain screen that shows its title.
 */
public abstract class TitleFragment extends Fragment {

    private final int titleId;

    protected TitleFragment(@StringRes int titleId) {
        super(R.layout.fragment_plain_title);
        this.titleId = titleId;
    }

    /**
     * The cast needs the layout's root view to be a TextView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((TextView) view).setText(titleId);
    }
}
