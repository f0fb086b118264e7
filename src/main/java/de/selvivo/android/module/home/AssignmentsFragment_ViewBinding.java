/*
 * Connects the fragment's five view fields to views in the inflated layout and clears them again.
 * The constructor looks up each id under the given root and throws if a view is missing or of the
 * wrong type, naming the field in the message. unbind nulls the fields and may run only once; a
 * second call throws IllegalStateException.
 */
package de.selvivo.android.module.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.selvivo.android.R;

public class AssignmentsFragment_ViewBinding implements Unbinder {
	private AssignmentsFragment target;

	@UiThread
	public AssignmentsFragment_ViewBinding(AssignmentsFragment target, View source) {
		this.target = target;

		target.assignmentsRecycler = Utils.findRequiredViewAsType(source, R.id.items_recycler, "field 'assignmentsRecycler'", RecyclerView.class);
		target.headerSubtitle = Utils.findRequiredViewAsType(source, R.id.header_subtitle, "field 'headerSubtitle'", TextView.class);
		target.dividerView = Utils.findRequiredView(source, R.id.chapter_divider, "field 'dividerView'");
		target.progressBarView = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBarView'");
		target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AssignmentsFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first is what makes any later unbind hit the already-cleared check.
		this.target = null;

		target.assignmentsRecycler = null;
		target.headerSubtitle = null;
		target.dividerView = null;
		target.progressBarView = null;
		target.nestedScrollView = null;
	}
}
