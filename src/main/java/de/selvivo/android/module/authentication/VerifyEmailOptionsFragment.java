/*
 * Shows the logged-in user's username in the email field and offers two actions: request the
 * confirmation email again, or open the feedback view. Resend calls
 * ApiService.startActionResendEmail and shows a progress bar. A ResendEmailEvent from the default
 * EventBus then hides the bar and opens a dialog naming the username. The fragment is on the bus
 * only between onResume and onPause, so an event posted while it is paused is not delivered to it.
 * The user field is loaded in onActivityCreated and read by both the click handler and the event
 * handler.
 */
package de.selvivo.android.module.authentication;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ModuleMediator;
import de.selvivo.android.R;
import de.selvivo.android.model.User;
import de.selvivo.android.service.api.ApiService;
import de.selvivo.android.service.api.events.ResendEmailEvent;
import de.selvivo.android.ui.BaseAppFragment;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VerifyEmailOptionsFragment extends BaseAppFragment {

    private static final String TAG_LOG = VerifyEmailOptionsFragment.class.getSimpleName();

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.email)
    TextView emailAddress;

    @Inject
    @Named("b2b")
    ModuleMediator moduleMediator;

    @Inject
    SelvivoApplication application;

    private User user;

    @Inject
    public VerifyEmailOptionsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_verify_email_options, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After the superclass setup, the application component injects this fragment. This runs
        // before onStart and onActivityCreated read application, and it happens even if the
        // fragment was built by a plain constructor call.
        super.onCreate(savedInstanceState);
        ((SelvivoApplication) getActivity().getApplication()).component().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        application.trackView("Signup Confirmation");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The user is cached here for onClick and onResendEmail. It must be non-null for the
        // setText below and for both handlers.
        user = application.getLoggedInUser();

        emailAddress.setText(user.getUsername());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens before onRefresh runs and is undone in onPause, so registrations
        // and removals stay paired. EventBus throws if the same subscriber registers twice without
        // unregistering.
        EventBus.getDefault().register(this);
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.action_resend_email, R.id.action_contact_customer_support})
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Only the two ids bound to this method have a case;
        // any other id does nothing.
        switch (view.getId()) {
            case R.id.action_resend_email:
                ApiService.startActionResendEmail(getActivity(), user.getUsername());
                // The bar is hidden only in onResendEmail, so it stays visible until a
                // ResendEmailEvent reaches this fragment while it is registered.
                progressBar.setVisibility(View.VISIBLE);
                break;

            case R.id.action_contact_customer_support:
                moduleMediator.showFeedbackView(getContext(), "feedback");
                break;
        }
    }

    /**
     * No thread mode is set, so EventBus calls this on the posting thread. The progress bar and
     * dialog calls below touch views.
     */
    @Subscribe
    public void onResendEmail(ResendEmailEvent event) {
        progressBar.setVisibility(View.GONE);

        // build an alert dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The resource string is used as a format pattern, and the username fills its placeholder.
        // For example, with the pattern "Sent to %s" and the username user1, the message is "Sent
        // to user1". Locale.US fixes the formatting regardless of the device locale.
        builder.setMessage(String.format(Locale.US,
                getString(R.string.message_resent_email_successfully),
                user.getUsername()));

        // set an action button
        builder.setPositiveButton(R.string.response_got_it, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }
}
