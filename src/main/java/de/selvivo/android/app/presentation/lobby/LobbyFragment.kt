/*
 * Shows a lobby screen for one test assignment before the user opens it. The fragment inflates a
 * data-bound layout and gets a fragment-scoped LobbyViewModel. It reads the assignment id and a
 * serialized AssignmentContent from the host activity's intent. Three view-model streams (loading
 * flag, API error, assignment) and a connectivity stream drive the views. The assignment observer
 * does most of the work: it toggles each info row, picks the status icon and label, sets the
 * primary button's label, enabled state and click handler, and starts countdowns for future start
 * or end dates. onResume fetches the assignment again, so each return to the screen re-renders it.
 */
package de.selvivo.android.app.presentation.lobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar

import de.selvivo.android.SelvivoApplication
import de.selvivo.android.R
import de.selvivo.android.app.core.data.lobby.AssignmentContent
import de.selvivo.android.app.core.extentions.minus
import de.selvivo.android.app.core.extentions.secondsToDuration
import de.selvivo.android.app.core.extentions.toFullDateFormat
import de.selvivo.android.app.core.extentions.toLongDateFormat
import de.selvivo.android.app.core.extentions.withinTimeWindow
import de.selvivo.android.app.framework.network.NetworkLiveData
import de.selvivo.android.databinding.LobbyFragmentBinding

import java.util.Date

/**
 * Every view update goes through requireView(), so the observers below must only fire while the
 * fragment has a view; registering them with viewLifecycleOwner gives that guarantee.
 */
class LobbyFragment : Fragment() {

    /**
     * Assigned in onCreateView; the layout variable lobbyviewmodel is bound through it, and it is
     * replaced each time the view is recreated.
     */
    private lateinit var binding: LobbyFragmentBinding

    private lateinit var viewModel: LobbyViewModel

    /**
     * Taken from the activity intent rather than from the fetched assignment; only its
     * isSingleAttempt flag is read, to decide whether the attempts rows are shown.
     */
    private lateinit var content: AssignmentContent

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.lobby_fragment, container, false)
        viewModel = createViewModel()
        // The id is read from the host activity's intent, with 0 as the default when the extra is
        // absent; the view model needs it before getTestAssignment runs in onResume.
        viewModel.assignmentId =
            activity?.intent?.getIntExtra("assignmentId", 0)!!
        content = activity?.intent?.getSerializableExtra("assignment")  as AssignmentContent
        binding.lobbyviewmodel = viewModel
        // Binding expressions that read LiveData only update when a lifecycle owner is set; using
        // the view lifecycle stops updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        attachObserver()
        attachNetworkObserver()
        return binding.root
    }

    private fun attachNetworkObserver() {
        context?.applicationContext?.let {
            // The application context is passed so the connectivity source does not hold on to
            // this fragment or its activity.
            NetworkLiveData.init(it)
            // The offline banner is shown whenever the stream reports no connection and hidden
            // again when a connection returns.
            NetworkLiveData.observe(viewLifecycleOwner, Observer<Boolean> { hasInternetConnection ->
                if (hasInternetConnection) {
                    requireView().findViewById<View>(R.id.noInternetConnectionView).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<View>(R.id.noInternetConnectionView).visibility =
                        View.VISIBLE
                }
            })
        }
    }

    private fun attachObserver() {

        // A null emission is ignored, so the progress views keep their last state until a real
        // true or false arrives.
        viewModel.isLoading().observe(viewLifecycleOwner, Observer { loading ->
            loading?.run {
                showLoadingDialog(this)
            }
        })

        viewModel.apiError.observe(viewLifecycleOwner, Observer { error ->
            error?.run {
                // The snackbar is anchored to the testAssignment layout and shows the throwable's
                // localized message for the long duration.
                Snackbar.make(
                    requireView().findViewById<ConstraintLayout>(R.id.testAssignment),
                    this.localizedMessage,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        })

        // Runs on every emission of the assignment. Views are always reset from the new value
        // rather than relying on earlier state, so a later emission can hide rows or the button
        // that an earlier one showed.
        viewModel.assignment.observe(viewLifecycleOwner, Observer { value ->
            value?.run {
                viewModel.assignment.value?.let {
                    // Each optional row is hidden when its field is null or its flag is false, so
                    // the text set further down only becomes visible when there is data behind it.
                    requireView().findViewById<TextView>(R.id.date).visibility =
                        if (it.dueDate != null) View.VISIBLE else View.GONE
                    requireView().findViewById<TextView>(R.id.tutorMode).visibility =
                        if (it.isTutorMode) View.VISIBLE else View.GONE
                    requireView().findViewById<TextView>(R.id.hiddenResults).visibility =
                        if (it.isResultsHidden) View.VISIBLE else View.GONE
                    requireView().findViewById<TextView>(R.id.timeLimits).visibility =
                        if (it.isTimeMode) View.VISIBLE else View.GONE
                    requireView().findViewById<TextView>(R.id.pausedAllowed).visibility =
                        if (it.isPauseAllowed) View.VISIBLE else View.GONE
                    requireView().findViewById<TextView>(R.id.startDate).visibility =
                        if (it.startDate != null) View.VISIBLE else View.GONE
                    requireView().findViewById<TextView>(R.id.endDate).visibility =
                        if (it.endDate != null) View.VISIBLE else View.GONE
                    requireView().findViewById<TextView>(R.id.assignmentStatus).visibility =
                        if (it.status != null) View.VISIBLE else View.GONE
                    requireView().findViewById<TextView>(R.id.assignmentStatusText).visibility =
                        if (it.status != null) View.VISIBLE else View.GONE
                    // The time-limit text is built from an HTML string template with the duration
                    // from secondsToDuration. It is rendered in legacy HTML mode, so tags in the
                    // resource string show as formatting.
                    requireView().findViewById<TextView>(R.id.timeLimits).text =
                        HtmlCompat.fromHtml(
                            String.format(getString(R.string.label_test_assignment_time_limit),
                                secondsToDuration(it.timeLimit) ), HtmlCompat.FROM_HTML_MODE_LEGACY)

                    // When a date is null, String.format prints the word null into the text, but
                    // the matching row was already hidden above, so the user never sees it.
                    requireView().findViewById<TextView>(R.id.date).text = String.format(
                        getString(R.string.label_test_assignment_due_date),
                        it.dueDate?.toLongDateFormat()
                    )
                    requireView().findViewById<TextView>(R.id.startDate).text =
                        HtmlCompat.fromHtml(
                            String.format(
                                getString(R.string.label_test_assignment_start_date),
                                it.startDate?.toFullDateFormat()
                            ), HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    requireView().findViewById<TextView>(R.id.endDate).text =
                        HtmlCompat.fromHtml(
                            String.format(
                                getString(R.string.label_test_assignment_end_date),
                                it.endDate?.toFullDateFormat()
                            ), HtmlCompat.FROM_HTML_MODE_LEGACY
                        )

                    // Only a non-empty status picks an icon and label; an unknown value falls back
                    // to the not-attempted icon and text, the same as not-attempted itself.
                    if (it.status != null && it.status != "") {
                        when (it.status) {
                            "completed" -> {
                                requireView().findViewById<ImageView>(R.id.assignmentStatusImgResource)
                                    .setImageResource(
                                        R.drawable.ic_assignment_completed
                                    )
                                requireView().findViewById<TextView>(R.id.assignmentStatus).text =
                                    getString(R.string.assignment_status_completed)
                            }
                            "in-progress" -> {
                                requireView().findViewById<ImageView>(R.id.assignmentStatusImgResource)
                                    .setImageResource(
                                        R.drawable.ic_assignment_in_progress
                                    )
                                requireView().findViewById<TextView>(R.id.assignmentStatus).text =
                                    getString(R.string.assignment_status_in_progress)
                            }
                            "overdue" -> {
                                requireView().findViewById<ImageView>(R.id.assignmentStatusImgResource)
                                    .setImageResource(
                                        R.drawable.ic_assignment_not_in_progress
                                    )
                                requireView().findViewById<TextView>(R.id.assignmentStatus).text =
                                    getString(R.string.assignment_status_overdue)
                            }
                            "not-on-track" -> {
                                requireView().findViewById<ImageView>(R.id.assignmentStatusImgResource).setImageResource(
                                    R.drawable.ic_assignment_not_on_track
                                )
                                requireView().findViewById<TextView>(R.id.assignmentStatus).text =
                                    getString(R.string.assignment_status_not_on_track)
                            }
                            "not-attempted" -> {
                                requireView().findViewById<ImageView>(R.id.assignmentStatusImgResource).setImageResource(
                                    R.drawable.ic_assignment_not_attempted
                                )
                                requireView().findViewById<TextView>(R.id.assignmentStatus).text =
                                    getString(R.string.assignment_status_not_attempted)
                            }
                            else -> {
                                requireView().findViewById<ImageView>(R.id.assignmentStatusImgResource).setImageResource(
                                    R.drawable.ic_assignment_not_attempted
                                )
                                requireView().findViewById<TextView>(R.id.assignmentStatus).text =
                                    getString(R.string.assignment_status_not_attempted)
                            }
                        }
                    }

                     // Button visibility and the warning are reset first because the action
                     // branches below only change what differs from the start case.
                     requireView().findViewById<Button>(R.id.primaryButton).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.warningTextView).visibility =
                        View.GONE
                    // An action value not listed here leaves the button visible with whatever text
                    // it had before.
                    when (it.action) {
                        "start" -> requireView().findViewById<Button>(R.id.primaryButton).text =
                            getString(R.string.action_start_test)
                        "restart" -> {
                            requireView().findViewById<Button>(R.id.primaryButton).text =
                                getString(R.string.action_restart_test)
                            // Restart and resume also show a warning explaining the consequence;
                            // start shows none.
                            requireView().findViewById<TextView>(R.id.warningTextView).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.warningTextView).text =
                                getString(R.string.label_test_assignment_restart)
                        }
                        "resume" -> {
                            requireView().findViewById<Button>(R.id.primaryButton).text =
                                getString(R.string.action_resume_test)
                            requireView().findViewById<TextView>(R.id.warningTextView).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.warningTextView).text =
                                getString(R.string.label_test_assignment_paused_test)
                        }

                        "disabled" -> {
                            requireView().findViewById<Button>(R.id.primaryButton).visibility =
                                View.GONE
                        }

                    }

                    val today = Date()
                    // The button is enabled only when the action is not disabled and either today
                    // falls inside the start/end window as withinTimeWindow judges it, or the
                    // action is resume. Resume is allowed outside the window. For example, with an
                    // end date already past and action start, the button is disabled.
                    val isPrimaryButtonEnabled = it.action != "disabled"
                            && (today.withinTimeWindow(it.startDate, it.endDate) || it.action == "resume")

                    // A countdown starts only for a date still in the future, with the gap from
                    // now computed by the minus extension. A start date already passed starts no
                    // timer.
                    it.startDate?.run {
                        if (this.after(today))
                            viewModel.startStartDateTimer(this.minus(today))
                    }

                    it.endDate?.run {
                        if (this.after(today))
                            viewModel.startEndDateTimer(this.minus(today))
                    }

                    // Applied after the timers are started, so the current window decides the
                    // initial state regardless of what the timers do later.
                    requireView().findViewById<Button>(R.id.primaryButton).isEnabled =
                        isPrimaryButtonEnabled

                    // Both attempt messages are reset to hidden so that an assignment that no
                    // longer qualifies does not keep a message from an earlier emission.
                    requireView().findViewById<TextView>(R.id.errorTextView).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.infoTextView).visibility =
                        View.GONE
                    // For single-attempt content, zero attempts shows the error row. Any other
                    // count shows an info line unless the action is disabled. A count of 1 uses
                    // the one-attempt text; a count of 3 formats the plural text with 3.
                    if (content.isSingleAttempt) {
                        when (it.availableAttempts) {
                            0 -> {
                                requireView().findViewById<TextView>(R.id.errorTextView).visibility =
                                    View.VISIBLE
                            }
                            else -> {
                                if (it.action != "disabled") {
                                    requireView().findViewById<TextView>(R.id.infoTextView).visibility =
                                        View.VISIBLE
                                    requireView().findViewById<TextView>(R.id.infoTextView).text =
                                        if (it.availableAttempts == 1) getString(
                                            R.string.label_test_assignment_one_attempt
                                        ) else
                                            String.format(
                                                getString(R.string.label_test_assignment_more_attempt),
                                                it.availableAttempts
                                            )
                                }
                            }
                        }
                    }

                    // A fresh listener is set on every emission, holding the latest assignment, so
                    // a click always acts on the most recently shown data.
                    requireView().findViewById<Button>(R.id.primaryButton).setOnClickListener(
                        PrimaryButtonClickListener(it, this@LobbyFragment)
                    )
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than once in onCreateView reloads the assignment each time the
        // screen comes back to the foreground, for example after returning from the test.
        viewModel.getTestAssignment()
    }

    private fun createViewModel(): LobbyViewModel {
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the fragment lives.
        val viewModel = ViewModelProvider(this).get(LobbyViewModel::class.java)
        (context?.applicationContext as SelvivoApplication).component().inject(viewModel)
        return viewModel
    }

    /**
     * The spinner and its overlay view are always shown or hidden together.
     */
    private fun showLoadingDialog(isLoading: Boolean) {
        if (isLoading) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.progressBarView).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            requireView().findViewById<View>(R.id.progressBarView).visibility = View.GONE
        }
    }

    companion object {
        /**
         * Stores the id in the fragment's arguments bundle, which the platform keeps when it
         * recreates the fragment.
         */
        fun newInstance(assignmentId: Int): LobbyFragment {
            val fragment = LobbyFragment()
            val args = Bundle()
            args.putInt("assignmentId", assignmentId)
            fragment.arguments = args
            return fragment
        }
    }
}
