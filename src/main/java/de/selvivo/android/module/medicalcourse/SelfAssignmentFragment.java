/*
 * Builds a plain alert dialog whose message is the dueDate string argument and whose OK button
 * only dismisses it.
 */
package de.selvivo.android.module.medicalcourse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import de.selvivo.android.R;

/**
 * Dialog of a self-assigned task; shows its "dueDate" argument.
 */
public class SelfAssignmentFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws if the fragment has no arguments; a missing dueDate key gives a
        // null message.
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString("dueDate"))
                .setPositiveButton(R.string.response_ok, null)
                .create();
    }
}
