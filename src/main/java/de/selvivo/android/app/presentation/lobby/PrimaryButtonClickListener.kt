package de.selvivo.android.app.presentation.lobby

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import de.selvivo.android.app.core.data.lobby.TestAssignment
import de.selvivo.android.module.lecture.quiz.QuizActivity

/**
 * Opens the test in QuizActivity with the lobby's extras ("assignmentId", "assignment") and the
 * assignment's "action" (start, restart or resume).
 */
class PrimaryButtonClickListener(
    private val assignment: TestAssignment,
    private val fragment: Fragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.startActivity(
            Intent(fragment.requireContext(), QuizActivity::class.java)
                .putExtras(fragment.requireActivity().intent)
                .putExtra("action", assignment.action)
        )
    }
}
