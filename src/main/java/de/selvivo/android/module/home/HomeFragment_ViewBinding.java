/*
 * Fills HomeFragment's progress bar and toolbar fields from a view tree and clears them again;
 * each binding can be unbound only once.
 */
package de.selvivo.android.module.home;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.selvivo.android.R;

public class HomeFragment_ViewBinding implements Unbinder {
	private HomeFragment target;

	@UiThread
	public HomeFragment_ViewBinding(HomeFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType fails with the quoted field description if the id is absent or
		// has another type.
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_assignments, "field 'progressBar'", ProgressBar.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HomeFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the reference first makes any later unbind hit the check above.
		this.target = null;

		target.progressBar = null;
		target.toolbar = null;
	}
}
