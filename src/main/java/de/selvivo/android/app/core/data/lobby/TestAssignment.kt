package de.selvivo.android.app.core.data.lobby

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A test assignment as the lobby shows it. Dates are read in the format of
 * AssignmentRepository's Gson.
 */
data class TestAssignment(
    @SerializedName("due_date")
    val dueDate: Date? = null,
    @SerializedName("is_tutor_mode")
    val isTutorMode: Boolean = false,
    @SerializedName("is_results_hidden")
    val isResultsHidden: Boolean = false,
    @SerializedName("is_time_mode")
    val isTimeMode: Boolean = false,
    @SerializedName("is_pause_allowed")
    val isPauseAllowed: Boolean = false,
    @SerializedName("start_date")
    val startDate: Date? = null,
    @SerializedName("end_date")
    val endDate: Date? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("time_limit")
    val timeLimit: Int = 0,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("available_attempts")
    val availableAttempts: Int = 0
)
