/*
 * Binds assignment items into list rows and turns taps on them into navigation. The constructor
 * fills the mediator and preferences from the application component. onBindViewHolder then
 * compares each item's assigner with the stored user id, fills the title, due date, duration, exam
 * and status views, and takes icon, badges and click target from the first content entry. Row
 * clicks route lectures and courses through the mediator, open the lobby screen for plain
 * question-bank types and show a dialog for secured or proctored exams, while the overflow menu
 * posts edit and remove events on the default EventBus. getItemCount caps the rows at an optional
 * limit, and setItems and appendItems replace or extend the backing list.
 */
package de.selvivo.android.module.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.selvivo.android.SelvivoApplication;
import de.selvivo.android.ModuleMediator;
import de.selvivo.android.R;
import de.selvivo.android.app.core.data.lobby.AssignmentContent;
import de.selvivo.android.app.presentation.lobby.LobbyActivity;
import de.selvivo.android.dao.model.assignments.Item;
import de.selvivo.android.model.Course;
import de.selvivo.android.model.Lecture;
import de.selvivo.android.module.medicalcourse.OpenSelfAssignmentViewEvent;
import de.selvivo.android.module.medicalcourse.RemoveSelfAssignmentViewEvent;
import de.selvivo.android.utils.AppSharedPreferences;
import de.selvivo.android.utils.DateUtils;

import io.realm.Realm;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;

public class AssignmentsAdapter extends RecyclerView.Adapter<AssignmentsViewHolder> {

	/**
	 * Backing list, held by reference: setItems swaps the reference and appendItems adds to it in
	 * place, so a list that will be appended to must be mutable.
	 */
	private List<Item> items;

	//Maximum number of items displayed
	private Integer limit;

	/**
	 * When false the overflow menu is hidden on every row, whoever assigned the item.
	 */
	private boolean canRemove;

	/**
	 * Receives lecture and course navigation from the row click handler; it is set by the
	 * component's injector, not by a constructor argument.
	 */
	@Inject
	@Named("b2b")
	ModuleMediator moduleMediator;

	/**
	 * Supplies the current user's uid, which each bind parses to decide the assigner line and the
	 * menu visibility.
	 */
	@Inject
	AppSharedPreferences preferences;

	/**
	 * Used for strings, colors and starting activities, and as the base for the dialogs and popup
	 * menus built in the click handlers.
	 */
	private final Context context;

	/**
	 * The application context must be a SelvivoApplication. The injected fields stay null until
	 * inject runs at the end of this constructor.
	 */
	public AssignmentsAdapter(
			Context context,
			List<Item> items,
			final Integer limit,
			final boolean canRemove) {

		this.items = items;
		this.limit = limit;
		this.canRemove = canRemove;
		this.context = context;
		((SelvivoApplication)
				context.getApplicationContext())
				.component().inject(this);
	}

	@NonNull
	@Override
	public AssignmentsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches the row itself; the parent only
		// supplies the layout params.
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.listitem_assignment, parent, false);
		return new AssignmentsViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull AssignmentsViewHolder holder, final int position) {

		// position is always below getItemCount, which can be smaller than items.size() under a
		// limit, so get stays in bounds.
		final Item item = items.get(position);

		holder.assignmentTitleTextView.setText(item.getTitle());

		// Integer.valueOf throws NumberFormatException if the stored uid is not numeric; the
		// result is unboxed for the assigner id comparisons below.
		final int userId = Integer.valueOf(this.preferences.getUserUid());

		//AssignerName
		if (item.getAssigner() != null && item.getAssigner().getId() != userId) {
			// Reached only for items assigned by someone else: with assigner id 12 and user id 12
			// the line is hidden, and items with no assigner hide it too.
			holder.assignerTextView.setVisibility(View.VISIBLE);
			// label_assigner takes first name then last name as its two format arguments;
			// Locale.US keeps the formatting independent of the device locale.
			holder.assignerTextView.setText(String.format(Locale.US,
					context.getString(R.string.label_assigner),
					item.getAssigner().getFirstName(),
					item.getAssigner().getLastName()));
		} else {
			holder.assignerTextView.setVisibility(View.GONE);
		}
		//Duration
		holder.durationTextView.setText(item.getFormattedSublineTextVideo(context));
		//DueDate
		String mmddyyyy = item.getDueDate() != null ? DateUtils.getMMDDYYYYByDate(item.getDueDate()) : null;

		// mmddyyyy is null only when the item has no due date, which hides the due line.
		if (mmddyyyy != null) {
			holder.dueDateTextView.setVisibility(View.VISIBLE);
			holder.dueDateTextView.setText(String.format(Locale.US,
					context.getString(R.string.label_due),
					mmddyyyy));
		} else {
			holder.dueDateTextView.setVisibility(View.GONE);
		}
		//IsMandatory
		holder.isMandatoryView.setVisibility(item.isMandatory() ? View.VISIBLE : View.GONE);
		//Exams
		if (item.getExam() != null) {

			// Exam views appear for any item that has an exam; the default case leaves the image
			// background and tint as they were.
			holder.examStateView.setVisibility(View.VISIBLE);
			holder.examStateImageView.setVisibility(View.VISIBLE);

			// All three handled states use the same quiz icon and differ only by tint: grey for
			// not completed, cosmopolitan_600 for failed, le_frog_600 for completed.
			switch (item.getExam().getExamState()) {

				case NON_COMPLETED:
					holder.examStateImageView.setBackgroundResource(R.drawable.ic_quiz_exam);
					holder.examStateImageView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.grey));
					break;
				case FAILED:
					holder.examStateImageView.setBackgroundResource(R.drawable.ic_quiz_exam);
					holder.examStateImageView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.cosmopolitan_600));
					break;
				case COMPLETED:
					holder.examStateImageView.setBackgroundResource(R.drawable.ic_quiz_exam);
					holder.examStateImageView.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.le_frog_600));
					break;
				default:
					break;
			}
		} else {
			holder.examStateView.setVisibility(View.GONE);
			holder.examStateImageView.setVisibility(View.GONE);
		}

		//ProgressBar
		holder.linearProgressBar.setProgress(item.getProgress() != null ? item.getProgress().getPercentage() : 0);

		// Only the first content entry drives the icon, the badges, the click target and the menu;
		// get(0) throws if the content list is empty.
		final AssignmentContent content = item.getContent().get(0);

		if (content != null) {

			//Recycled holders may still show the badges of a previous item
			holder.securedExamStateView.setVisibility(View.GONE);
			holder.proctoredExamStateView.setVisibility(View.GONE);

			//Types
			switch (content.getType()) {

				// Types not listed here leave the icon unchanged; secured and proctored exams
				// share the exam icon and each adds its own badge.
				case "lecture":
					holder.iconImageView.setImageResource(R.drawable.ic_play_arrow_24px);
					break;
				case "course":
					holder.iconImageView.setImageResource(R.drawable.ic_playlist_video_24px);
					break;
				case "qbank_test":
					holder.iconImageView.setImageResource(R.drawable.ic_qbank_24px);
					break;
				case "qbank_exam":
					holder.iconImageView.setImageResource(R.drawable.ic_exam_24px);
					break;
				case "secure_qbank_exam":
					holder.iconImageView.setImageResource(R.drawable.ic_exam_24px);
					holder.securedExamStateView.setVisibility(View.VISIBLE);
					break;
				case "proctored_exam":
					holder.iconImageView.setImageResource(R.drawable.ic_exam_24px);
					holder.proctoredExamStateView.setVisibility(View.VISIBLE);
					break;
				case "basic_course":
					holder.iconImageView.setImageResource(R.drawable.ic_playlist_video_24px);
					break;
			}

			//Status
			if (item.getProgress() != null && item.getProgress().getStatus() != null) {

				// Runs only when progress carries a status; unknown status strings fall back to
				// the not-attempted icon, and overdue uses the not-in-progress drawable.
				switch (item.getProgress().getStatus()) {

					case "in-progress":
						holder.statusImageView.setBackgroundResource(R.drawable.ic_assignment_in_progress);
						break;
					case "not-attempted":
						holder.statusImageView.setBackgroundResource(R.drawable.ic_assignment_not_attempted);
						break;
					case "completed":
						holder.statusImageView.setBackgroundResource(R.drawable.ic_assignment_completed);
						break;
					case "not-on-track":
						holder.statusImageView.setBackgroundResource(R.drawable.ic_assignment_not_on_track);
						break;
					case "overdue":
						holder.statusImageView.setBackgroundResource(R.drawable.ic_assignment_not_in_progress);
						break;
					default:
						holder.statusImageView.setBackgroundResource(R.drawable.ic_assignment_not_attempted);
						break;
				}
			}

			// The listener captures this item and its content, so each bind of a recycled holder
			// replaces it.
			holder.itemView.setOnClickListener(v -> {

				Bundle bundle = new Bundle();

				switch (content.getType()) {

					case "lecture":

						// The lecture screen gets the uid from Lecture.getLuid applied to the
						// content id, plus both titles.
						bundle.putString("arg_lecture_uid",
								Lecture.getLuid(content.getId()));
						bundle.putString("normalized_title",
								content.getNormalizedTitle());
						bundle.putString("title",
								content.getTitle());
						moduleMediator.openLecture(bundle);
						break;

					case "course":
					case "basic_course":

						// Both course types open the same way: a Course holding only the titles
						// and the id is written through Course.updateCourse inside a Realm
						// transaction, then only its uid travels in the bundle.
						Course course = new Course();
						course.setNormalizedTitle(content.getNormalizedTitle());
						course.setTitle(content.getTitle());
						course.setUId(String.valueOf(content.getId()));

						// try-with-resources closes the default Realm instance even if the
						// transaction throws.
						try (Realm realm = Realm.getDefaultInstance()) {
							realm.executeTransaction(r -> Course.updateCourse(course));
						}

						bundle = new Bundle();
						bundle.putString("arg_course_uid", course.getUId());

						moduleMediator.openCourse(bundle);
						break;

					case "qbank_test":
					case "qbank_exam":
					case "secure_qbank_exam":
					case "proctored_exam":

						// Plain tests and exams open LobbyActivity with the user assignment id and
						// the content as extras; secured and proctored exams only get an
						// informational dialog.
						if (!content.getType().equals("secure_qbank_exam")
								&& !content.getType().equals("proctored_exam")) {

							Intent intent = new Intent(context, LobbyActivity.class);
							intent.putExtra("assignmentId", item.getUserAssignmentId());
							// This putExtra overload needs AssignmentContent to be Serializable or
							// Parcelable.
							intent.putExtra("assignment", content);
							context.startActivity(intent);

						} else {

							// The dialog title names the exam kind; the message formats the
							// not-supported text with one fixed string argument.
							final String title = content.getType().equals("secure_qbank_exam")
									? context.getString(R.string.dialog_qbank_label_secured_exam)
									: context.getString(R.string.dialog_qbank_label_proctored_exam);

							new AlertDialog
									.Builder(context)
									.setTitle(title)
									.setMessage(String
											.format(context
															.getString(R.string.dialog_qbank_test_type_not_supported_content),
													"https://www.learning-site.example/"))
									.setPositiveButton(R.string.response_ok, (d, w) -> {

										d.dismiss();
									})
									.create()
									.show();
						}
						break;
				}
			});

			// The menu is offered only for lecture and course types, only with canRemove set, and
			// only on items the current user assigned; a self-assigned qbank_exam gets no menu.
			final boolean viewMenuImage = content.getType().equals("lecture")
					|| content.getType().equals("basic_course")
					|| content.getType().equals("course");

			holder.menuImage.setVisibility(viewMenuImage
							&& canRemove
							&& item.getAssigner() != null
							&& item.getAssigner().getId() == userId
							? View.VISIBLE
							: View.GONE);

			// A new PopupMenu is built on each tap, and its click listener is set before the menu
			// resource is inflated.
			holder.menuImage.setOnClickListener(v -> {

				final PopupMenu menu = new PopupMenu(context, v);

				menu.setOnMenuItemClickListener(menuItem -> {

					int itemId = menuItem.getItemId();

					// Edit posts the content type and id, the item id parsed as an int
					// (Integer.valueOf throws if it is not numeric) and the due date.
					if (itemId == R.id.edit) {

						EventBus.getDefault()
								.post(new OpenSelfAssignmentViewEvent(content.getType(),
										content.getId(),
										Integer.valueOf(item.getId()),
										item.getDueDate()));

					} else if (itemId == R.id.remove) {

						// Remove asks for confirmation in a dialog that cannot be cancelled by
						// back or outside taps; only the positive button posts the removal event.
						AlertDialog.Builder builder = new AlertDialog.Builder(context);

						builder.setCancelable(false);

						builder.setTitle(R.string.title_remove_self_assigned_task)
								.setMessage(R.string.text_remove_self_assigned_task)
								.setNegativeButton(R.string.response_cancel,
										(dialog, which) -> dialog.dismiss())
								.setPositiveButton(R.string.action_remove_self_assigned_task, (dialog, which) -> {

									EventBus.getDefault()
											.post(new RemoveSelfAssignmentViewEvent(item.getUserAssignmentId()));

									dialog.dismiss();
								})
								.show();
					}
					// Returning true marks every menu click as handled, including ids that match
					// neither action.
					return true;
				});

				menu.inflate(R.menu.context_self_assignments_remove);
				menu.show();
			});
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		int count = items != null
				? items.size()
				: 0;
		// limit can only lower the count: with 8 items, limit 5 gives 5, limit 10 gives 8 and a
		// null limit gives 8.
		return limit != null && limit < count ? limit : count;
	}

	/**
	 * Stores the given list without copying; notifyDataSetChanged redraws every row.
	 */
	public void setItems(List<Item> pItems) {
		this.items = pItems;
		notifyDataSetChanged();
	}

	/**
	 * Adds to the current list in place, so it needs a non-null, mutable list; after setItems it
	 * is the newly set list that grows.
	 */
	public void appendItems(List<Item> pItems) {
		this.items.addAll(pItems);
		notifyDataSetChanged();
	}
}
