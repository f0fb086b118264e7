/*
 * Bookmarks screen whose only behavior is passing its title resource to TitleFragment.
 */
package de.selvivo.android.module.bookmarks;

import de.selvivo.android.R;
import de.selvivo.android.ui.TitleFragment;

/**
 * The user's bookmarks.
 */
public class BookmarksFragment extends TitleFragment {

    public BookmarksFragment() {
        super(R.string.title_bookmarks);
    }
}
