/*
 * Each load asks the repository for assignmentId, sets loading around the request and publishes
 * either the assignment or the error. assignmentId must be set, and the repository injected,
 * before the first load. Both timers share one main-thread Handler.
 */
package de.selvivo.android.app.presentation.lobby

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.selvivo.android.app.core.data.lobby.TestAssignment
import de.selvivo.android.app.core.repository.lobby.AssignmentDataSource
import javax.inject.Inject

/**
 * Loads the test assignment, and loads it again when its start or end time is reached, so the
 * lobby's button follows the time window.
 */
class LobbyViewModel : ViewModel() {

    @Inject
    lateinit var repository: AssignmentDataSource

    var assignmentId = 0
    val assignment = MutableLiveData<TestAssignment>()
    val apiError = MutableLiveData<Throwable>()
    private val loading = MutableLiveData<Boolean>()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Two separate Runnables, though they do the same thing, so removeCallbacks in restart cancels
     * only the timer being reset.
     */
    private val startDateReached = Runnable { getTestAssignment() }
    private val endDateReached = Runnable { getTestAssignment() }

    fun isLoading(): LiveData<Boolean> = loading

    fun getTestAssignment() {
        loading.value = true
        repository.getTestAssignment(assignmentId,
            { testAssignment ->
                assignment.value = testAssignment
                loading.value = false
            },
            { error ->
                apiError.value = error
                loading.value = false
            })
    }

    fun startStartDateTimer(millis: Long) = restart(startDateReached, millis)

    fun startEndDateTimer(millis: Long) = restart(endDateReached, millis)

    /**
     * Rescheduling replaces the pending run: calling startStartDateTimer(60000) twice leaves one
     * reload, 60 s after the second call.
     */
    private fun restart(timer: Runnable, millis: Long) {
        handler.removeCallbacks(timer)
        handler.postDelayed(timer, millis)
    }

    override fun onCleared() {
        // Drops both pending reloads so none runs against a cleared ViewModel.
        handler.removeCallbacksAndMessages(null)
    }
}
