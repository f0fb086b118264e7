package de.selvivo.android.module.search;

import de.selvivo.android.R;
import de.selvivo.android.ui.ExtrasActivity;

/**
 * The search; shows the extras it was opened with.
 */
public class SearchActivity extends ExtrasActivity {

    public SearchActivity() {
        super(R.string.title_search);
    }
}
