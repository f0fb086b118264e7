/*
 * Looks up the quiz question screen's views in an inflated layout and stores them into the
 * matching fields of a QuestionFragment, then clears those fields again on unbind. The constructor
 * must run after the fragment's layout is inflated, because every lookup is required. Unbind may
 * run at most once: a second call finds no target and throws.
 */
package de.selvivo.android.module.lecture.quiz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.selvivo.android.R;

public class QuestionFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows which fragment to clear. It becomes null once unbind has run, which
   * also marks a repeated call.
   */
  private QuestionFragment target;

  /**
   * Each required lookup throws an exception naming the field if the id is absent from source. The
   * typed lookups also throw when the view is of another class. A layout change that drops or
   * retypes one of these ids therefore breaks binding immediately.
   */
  public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
    this.target = target;

    target.flashRightAnswerView = Utils.findRequiredView(source, R.id.flash_right_answer, "field 'flashRightAnswerView'");
    target.flashWrongAnswerView = Utils.findRequiredView(source, R.id.flash_wrong_answer, "field 'flashWrongAnswerView'");
    target.fullScreenImageContainer = Utils.findRequiredView(source, R.id.image_fullscreen_container, "field 'fullScreenImageContainer'");
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.quiz_question_content, "field 'questionTextView'", TextView.class);
    target.fullScreenImageView = Utils.findRequiredViewAsType(source, R.id.image_fullscreen, "field 'fullScreenImageView'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.quiz_image, "field 'image'", ImageView.class);
    // This id comes from the de.selvivo.android.kalaidos R class rather than de.selvivo.android.R,
    // so the scroll view id must exist in that package's resources.
    target.mainContainerScrollView = Utils.findRequiredViewAsType(source, de.selvivo.android.kalaidos.R.id.scroll_view, "field 'mainContainerScrollView'", ScrollView.class);
    target.answerConfirmationButton = Utils.findRequiredViewAsType(source, R.id.action_cta, "field 'answerConfirmationButton'", Button.class);
    target.optionsContainer = Utils.findRequiredViewAsType(source, R.id.checkboxes_container, "field 'optionsContainer'", ViewGroup.class);
    target.radioGroupView = Utils.findRequiredViewAsType(source, R.id.radio_group_view, "field 'radioGroupView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind call hit the exception
    // above.
    this.target = null;

    target.flashRightAnswerView = null;
    target.flashWrongAnswerView = null;
    target.fullScreenImageContainer = null;
    target.questionTextView = null;
    target.fullScreenImageView = null;
    target.image = null;
    target.mainContainerScrollView = null;
    target.answerConfirmationButton = null;
    target.optionsContainer = null;
    target.radioGroupView = null;
  }
}
