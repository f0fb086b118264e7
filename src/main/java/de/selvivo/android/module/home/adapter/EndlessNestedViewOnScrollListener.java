package de.selvivo.android.module.home.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Calls onLoadMore with the next page number when the scroll view reaches the bottom of its
 * content, once per page: the next call waits until the list has grown.
 */
public abstract class EndlessNestedViewOnScrollListener implements NestedScrollView.OnScrollChangeListener {

    private final GridLayoutManager layoutManager;

    private int currentPage = 1;

    private int previousTotalItemCount = 0;

    // True while a page is awaited; the first page comes with the list itself.
    private boolean loading = true;

    public EndlessNestedViewOnScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View content = v.getChildAt(v.getChildCount() - 1);
        if (content == null) {
            return;
        }

        int totalItemCount = layoutManager.getItemCount();

        // The list was replaced by a shorter one: start counting pages again.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 1;
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }

        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        if (!loading && scrollY >= content.getMeasuredHeight() - v.getMeasuredHeight()) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}
