/*
 * Connects a VerifyEmailOptionsFragment to its layout. The constructor assigns the email TextView
 * and progress bar to the fragment and routes clicks on the resend and support buttons to the
 * fragment's onClick. It keeps both button views so unbind can remove their listeners before
 * nulling the fragment's view fields. A second unbind throws.
 */
package de.selvivo.android.module.authentication;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.selvivo.android.R;

public class VerifyEmailOptionsFragment_ViewBinding implements Unbinder {
  private VerifyEmailOptionsFragment target;

  /**
   * Held only so unbind can remove the resend button's listener.
   */
  private View view7f090064;

  /**
   * Held only so unbind can remove the customer support button's listener.
   */
  private View view7f090042;

  public VerifyEmailOptionsFragment_ViewBinding(final VerifyEmailOptionsFragment target,
      View source) {
    this.target = target;

    View view;
    target.emailAddress = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailAddress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.action_resend_email, "method 'onClick'");
    view7f090064 = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap on resend reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_contact_customer_support, "method 'onClick'");
    view7f090042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyEmailOptionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailAddress = null;
    target.progressBar = null;

    // These fields are the binding's only references to the buttons, so the listeners are removed
    // before the references are dropped.
    view7f090064.setOnClickListener(null);
    view7f090064 = null;
    view7f090042.setOnClickListener(null);
    view7f090042 = null;
  }
}
