/*
 * The factory returns a builder whose noteId starts at 0, which PatientNoteDataFragment treats as
 * a new note. Navigating with it passes the action id and a Bundle holding noteId.
 */
package de.selvivo.android.app.presentation.patientnotes;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import de.selvivo.android.R;

/**
 * Hand-written equivalent of the Safe Args (Java) Directions class for patient_notes_graph.
 */
public class PatientNotesFragmentDirections {
    private PatientNotesFragmentDirections() {
    }

    @NonNull
    public static ActionPatientNotesFragmentToPatientNoteDataFragment actionPatientNotesFragmentToPatientNoteDataFragment() {
        return new ActionPatientNotesFragmentToPatientNoteDataFragment();
    }

    public static class ActionPatientNotesFragmentToPatientNoteDataFragment implements NavDirections {
        private int noteId = 0;

        private ActionPatientNotesFragmentToPatientNoteDataFragment() {
        }

        @NonNull
        public ActionPatientNotesFragmentToPatientNoteDataFragment setNoteId(int noteId) {
            this.noteId = noteId;
            return this;
        }

        public int getNoteId() {
            return noteId;
        }

        @Override
        public int getActionId() {
            return R.id.action_patientNotesFragment_to_patientNoteDataFragment;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            // A new Bundle on each call; the "noteId" key must match the one
            // PatientNoteDataFragment reads.
            Bundle arguments = new Bundle();
            arguments.putInt("noteId", noteId);
            return arguments;
        }
    }
}
