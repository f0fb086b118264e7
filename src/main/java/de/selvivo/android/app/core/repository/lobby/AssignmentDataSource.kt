/*
 * Loads one test assignment by id and reports it, or the failure, through the callbacks.
 */
package de.selvivo.android.app.core.repository.lobby

import de.selvivo.android.app.core.data.lobby.TestAssignment

interface AssignmentDataSource {
    fun getTestAssignment(
        id: Int,
        successHandler: (TestAssignment) -> Unit,
        failureHandler: (Throwable) -> Unit
    )
}
