/*
 * Binds BottomTabBaseActivity's bottom tab bar to its view and clears it again on unbind.
 */
package de.selvivo.android.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.selvivo.android.R;

public class BottomTabBaseActivity_ViewBinding implements Unbinder {
  private BottomTabBaseActivity target;

  public BottomTabBaseActivity_ViewBinding(BottomTabBaseActivity target) {
    // Without a source view, the activity's window decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BottomTabBaseActivity_ViewBinding(BottomTabBaseActivity target, View source) {
    this.target = target;

    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    BottomTabBaseActivity target = this.target;
    // A second unbind fails rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
  }
}
