/*
 * Declares callback-based operations for listing, reading, creating, editing and deleting patient
 * notes. Callers pass a success lambda and a failure lambda instead of receiving a return value.
 */
package de.selvivo.android.app.core.repository.patientnotes

import de.selvivo.android.app.core.data.patientnotes.PatientNote
import de.selvivo.android.app.core.data.patientnotes.PatientNoteData

interface PatientNotesDataSource {
        /**
         * Lists come back as the lighter PatientNote summary, while single-note calls work with
         * PatientNoteData.
         */
        fun getPatientNotes(
                successHandler: (List<PatientNote>) -> Unit,
                failureHandler: (Throwable) -> Unit
        )
        fun savePatientNote(
                patientNoteData: PatientNoteData,
                successHandler: (PatientNoteData?) -> Unit,
                failureHandler: (Throwable) -> Unit
        )
        fun editPatientNote(
                patientNoteData: PatientNoteData,
                successHandler: (PatientNoteData?) -> Unit,
                failureHandler: (Throwable) -> Unit
        )

        fun getPatientNote(
                id: Int,
                successHandler: (PatientNoteData) -> Unit,
                failureHandler : (Throwable) -> Unit
        )
        /**
         * Delete reports success with Unit, so the handler receives no data.
         */
        fun deletePatientNote(
                id: Int,
                successHandler: (Unit) -> Unit,
                failureHandler: (Throwable) -> Unit
        )


}
