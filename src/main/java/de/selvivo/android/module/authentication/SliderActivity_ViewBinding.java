/*
 * Connects a SliderActivity to its page indicator and pager by looking both up by id in a source
 * view and storing them in the activity's fields. unbind nulls those fields and may run only once,
 * since the target reference is cleared on the first call.
 */
package de.selvivo.android.module.authentication;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import de.selvivo.android.R;

public class SliderActivity_ViewBinding implements Unbinder {
  private SliderActivity target;

  public SliderActivity_ViewBinding(SliderActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set. Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SliderActivity_ViewBinding(SliderActivity target, View source) {
    this.target = target;

    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SliderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circlePageIndicator = null;
    target.viewPager = null;
  }
}
