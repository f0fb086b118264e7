/*
 * Holds the state of the patient-notes screens as LiveData and sends each request to the
 * repository. A request goes out through the repository with a success callback and an error
 * callback, and those callbacks write the result into data, note or noteCreated. Every failure
 * goes to apiError. isLoading brackets each request.
 */
package de.selvivo.android.app.presentation.patientnotes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import de.selvivo.android.app.core.data.patientnotes.PatientNote
import de.selvivo.android.app.core.data.patientnotes.PatientNoteData
import de.selvivo.android.app.core.repository.patientnotes.PatientNotesDataSource

import javax.inject.Inject

/**
 * The repository callbacks assign LiveData.value, which LiveData only accepts on the main thread.
 * Every request sets isLoading to true first, and both of its callbacks reset it, except that a
 * successful delete keeps it true and reloads the list, whose callbacks then reset it.
 */
class PatientNotesViewModel: ViewModel() {

    /**
     * lateinit, so any method called before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: PatientNotesDataSource
    var data = MutableLiveData<List<PatientNote>>()
    var note = MutableLiveData<PatientNoteData>()
    var isLoading = MutableLiveData<Boolean>()
    var noteCreated = MutableLiveData<Boolean>()
    var apiError = MutableLiveData<Throwable>()

    fun getPatientNotes() {
        isLoading.value = true
        repository.getPatientNotes(
                { apiResponse ->
                    data.value = apiResponse
                    isLoading.value = false
                },
                { error ->
                    apiError.value = error
                    isLoading.value = false
                })
    }

    fun getPatientNote(id: Int) {
        isLoading.value = true
        repository.getPatientNote(id, { apiResponse ->
            note.value = apiResponse
            isLoading.value = false
        },
            { error ->
                apiError.value = error
                isLoading.value = false
            })
    }

    fun savePatientNote(patientNoteData: PatientNoteData) {
        isLoading.value = true
        repository.savePatientNote(patientNoteData, { apiResponse ->
            isLoading.value = false
            noteCreated.value = true
        },
            { error ->
                apiError.value = error
                isLoading.value = false
            })
    }

    fun deletePatientNote(id: Int) {
        isLoading.value = true
        // Success never edits data directly. For example, isLoading goes true, true, then the
        // reload sets the new list and false.
        repository.deletePatientNote(id, {
            isLoading.value = true
            getPatientNotes()
        },
            { error ->
                apiError.value = error
                isLoading.value = false
            })
    }

    fun editPatientNote(patientNoteData: PatientNoteData) {
        isLoading.value = true
        repository.editPatientNote(patientNoteData, { apiResponse ->
            isLoading.value = false
            // Sets the same flag as savePatientNote, so an observer of noteCreated cannot tell an
            // edit from a create.
            noteCreated.value = true
        },
            { error ->
                apiError.value = error
                isLoading.value = false
            })
    }
}
