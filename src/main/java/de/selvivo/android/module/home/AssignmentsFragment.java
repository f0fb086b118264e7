/*
 * Shows the full, paged list of assignments below a subtitle header. onCreateView reads the
 * initial response from the arguments to get the subtitle and total count, then attaches an empty
 * adapter with no limit and removal allowed. Each onResume registers on the default EventBus and
 * requests page 1 tagged REFRESH, sized to cover the rows already shown, while scrolling near the
 * end requests further pages tagged APPEND. Responses arrive as AssignmentsResponseEvent on the
 * main thread and either replace or extend the adapter's list. Edit and remove events from the
 * adapter open SelfAssignmentFragment or run RemoveSelfAssignmentService only when online, and a
 * status update or a successful removal reloads through onResume.
 */
package de.selvivo.android.module.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.R;
import de.selvivo.android.dao.model.assignments.AssignmentsResponse;
import de.selvivo.android.module.home.adapter.EndlessNestedViewOnScrollListener;
import de.selvivo.android.module.home.events.AssignmentsResponseEvent;
import de.selvivo.android.module.medicalcourse.NotDeliveredErrorEvent;
import de.selvivo.android.module.medicalcourse.OpenSelfAssignmentViewEvent;
import de.selvivo.android.module.medicalcourse.RemoveSelfAssignmentViewEvent;
import de.selvivo.android.module.medicalcourse.SelfAssignmentFragment;
import de.selvivo.android.module.medicalcourse.SelfAssignmentUpdatedEvent;
import de.selvivo.android.module.medicalcourse.UpdateAssignmentStatusEvent;
import de.selvivo.android.module.medicalcourse.service.RemoveSelfAssignmentService;
import de.selvivo.android.service.api.ApiService;
import de.selvivo.android.ui.BaseAppFragment;
import de.selvivo.android.utils.AppSharedPreferences;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssignmentsFragment extends BaseAppFragment {

	/**
	 * Argument key for the Serializable AssignmentsResponse that has to be present when the view
	 * is created.
	 */
	public static final String EXTRA_RESPONSE = "extra_response";

	@BindView(R.id.items_recycler)
	RecyclerView assignmentsRecycler;

	@BindView(R.id.header_subtitle)
	TextView headerSubtitle;

	@BindView(R.id.chapter_divider)
	View dividerView;

	@BindView(R.id.progress_bar)
	View progressBarView;

	@BindView(R.id.nested_scroll_view)
	NestedScrollView nestedScrollView;

	/**
	 * Last page requested by loadNextPage; it starts at 1 so the first scroll asks for page 2.
	 */
	private int page = 1;

	/**
	 * Total reported by the latest response, compared with the adapter's row count to decide
	 * whether more pages exist.
	 */
	private int totalItemsCount;

	@Inject
	SelvivoApplication application;

	@Inject
	AppSharedPreferences preferences;

	private AssignmentsAdapter assignmentsAdapter;

	@Inject
	public AssignmentsFragment() {
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_assignments, container, false);

		((SelvivoApplication) getActivity().getApplication()).component().inject(this);

		// Must follow inflation and come before any use of the @BindView fields below.
		ButterKnife.bind(this, rootView);

		// The arguments must contain EXTRA_RESPONSE. It supplies the initial subtitle and the
		// total count that paging starts from.
		final AssignmentsResponse response = (AssignmentsResponse) getArguments().getSerializable(EXTRA_RESPONSE);
		totalItemsCount = response.getMeta().getTotalItemsCount();

		final String assignmentsSubtitle = HomeCardsAdapter.getAssignmentsSubtitle(response, getActivity());

		headerSubtitle.setText(assignmentsSubtitle);
		headerSubtitle.setVisibility(View.VISIBLE);
		dividerView.setVisibility(View.VISIBLE);

		// A single-column grid; the same manager is given to the scroll listener and then set on
		// the recycler.
		final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);

		// Starts empty, so rows arrive only through onAssignmentsReceived.
		assignmentsAdapter = new AssignmentsAdapter(getContext(), new ArrayList<>(), null, true);
		assignmentsRecycler.setAdapter(assignmentsAdapter);

		nestedScrollView.setOnScrollChangeListener(new EndlessNestedViewOnScrollListener(gridLayoutManager) {

			@Override
			public void onLoadMore(int current_page) {

				Log.d("http", "assignmentsAdapter.getItemCount():" + assignmentsAdapter.getItemCount());

				// More pages are requested only while fewer rows are shown than the total count of
				// the latest response.
				if (assignmentsAdapter.getItemCount() < totalItemsCount) {
					loadNextPage();
				}
			}
		});

		assignmentsRecycler.setLayoutManager(gridLayoutManager);

		return rootView;
	}

	private void loadNextPage() {

		// Incremented before the request, so the first call asks for page 2 with the standard page
		// size and the response gets appended.
		page++;
		progressBarView.setVisibility(View.VISIBLE);

		Log.d("http", "Load for page:" + page);

		ApiService.startActionGetAssignments(getContext(),
				application.getLoggedInUser().getUId(),
				page,
				ApiService.ASSIGNMENTS_REQUEST_LIMIT,
				ItemsContentResolver.APPEND);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Each resume reloads from page 1 with enough rows to cover what is shown: with 35 rows it
		// asks for 35, and with none it uses ASSIGNMENTS_REQUEST_LIMIT.
		progressBarView.setVisibility(View.VISIBLE);

		// The guard is needed because event handlers also call onResume while the fragment is
		// already registered, and EventBus throws on a second registration.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		ApiService.startActionGetAssignments(getContext(),
				application.getLoggedInUser().getUId(),
				1,
				assignmentsAdapter != null && assignmentsAdapter.getItemCount() != 0
						? assignmentsAdapter.getItemCount()
						: ApiService.ASSIGNMENTS_REQUEST_LIMIT,
				ItemsContentResolver.REFRESH);
	}

	@Subscribe
	public void onOpenSelfAssignmentViewEvent(OpenSelfAssignmentViewEvent selfAssignmentViewEvent) {

		// Editing needs a connection; offline, only an alert is shown.
		if (application.isConnected()) {

			FragmentManager fm = getChildFragmentManager();

			SelfAssignmentFragment fragment = new SelfAssignmentFragment();

			Bundle bundle = new Bundle();
			bundle.putString("scope", selfAssignmentViewEvent.getType());
			// The content id goes under arg_course_uid as an int for every content type, lectures
			// included.
			bundle.putInt("arg_course_uid", selfAssignmentViewEvent.getContentId());
			bundle.putString("dueDate", selfAssignmentViewEvent.getDueDate());
			bundle.putInt("assignmentId", selfAssignmentViewEvent.getAssignmentId());
			fragment.setArguments(bundle);

			fragment.show(fm, "tag");

		} else {

			uiMessagesHandler.setAlert(getActivity(), getString(R.string.message_self_assign_task_when_online));
		}
	}

	@Subscribe
	public void updateAssignmentStatusEvent(UpdateAssignmentStatusEvent updateAssignmentStatusEvent) {
		// A status update re-runs onResume to reload the list from page 1.
		onResume();
	}

	@Subscribe
	public void onRemoveSelfAssignmentViewEvent(RemoveSelfAssignmentViewEvent removeSelfAssignmentViewEvent) {

		if (application.isConnected()) {

			progressBarView.setVisibility(View.VISIBLE);

			// The callback reuses the EventBus handlers directly and passes null events, which
			// neither handler reads.
			new RemoveSelfAssignmentService(success -> {

				if (success) {
					onSelfAssignmentRemovedEvent(null);
				} else {
					onNotDeliveredErrorEvent(null);
				}
			}, getActivity()).execute(removeSelfAssignmentViewEvent.getId());

		} else {
			uiMessagesHandler.setAlert(getActivity(), getString(R.string.message_self_assign_task_when_online));
		}
	}

	@Subscribe
	public void onNotDeliveredErrorEvent(NotDeliveredErrorEvent notDeliveredErrorEvent) {

		progressBarView.setVisibility(View.GONE);

		uiMessagesHandler.showToastMessage(getActivity(), getString(R.string.no_internet_connection));
	}

	@Subscribe
	public void onSelfAssignmentRemovedEvent(SelfAssignmentUpdatedEvent selfAssignmentRemovedEvent) {

		progressBarView.setVisibility(View.GONE);
		onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// While paused no events are delivered, so responses that arrive then are dropped; the
		// next onResume requests the list again.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * MAIN thread mode keeps the view updates below on the UI thread; the other subscribers use
	 * EventBus's default posting thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAssignmentsReceived(AssignmentsResponseEvent event) {

		progressBarView.setVisibility(View.GONE);

		final String assignmentsSubtitle = HomeCardsAdapter.getAssignmentsSubtitle(
				event.getResponse(), getActivity());

		headerSubtitle.setText(assignmentsSubtitle);
		// The total is taken from every response, so paging stops once the shown rows reach it.
		totalItemsCount = event.getResponse().getMeta().getTotalItemsCount();

		// An empty page, whether a refresh or an append, closes the screen by simulating a back
		// press.
		if (!event.getResponse().getItems().isEmpty()) {

			switch (event.getContentResolver()) {

				case REFRESH:
					assignmentsAdapter.setItems(event.getResponse().getItems());
					break;
				case APPEND:
					assignmentsAdapter.appendItems(event.getResponse().getItems());
					break;
			}

		} else {
			getActivity().onBackPressed();
		}
	}
}
