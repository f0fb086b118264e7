/*
 * For an existing note, a fragment-scoped PatientNotesViewModel is injected from the application's
 * component. Its note LiveData fills the date and notes views, and the load starts only once the
 * observer is attached.
 */
package de.selvivo.android.app.presentation.patientnotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import de.selvivo.android.R
import de.selvivo.android.SelvivoApplication

/**
 * Shows the note given by the "noteId" argument; 0 (a new note) shows an empty note.
 */
class PatientNoteDataFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.patient_note_data_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing key or missing arguments both give 0, which shows an empty note.
        val noteId = arguments?.getInt("noteId") ?: 0
        if (noteId == 0) return
        // Scoped to this fragment, so the same ViewModel comes back after a configuration change
        // and is injected again.
        val viewModel = ViewModelProvider(this).get(PatientNotesViewModel::class.java)
        (requireContext().applicationContext as SelvivoApplication).component().inject(viewModel)
        // Bound to the view's lifecycle, so the observer goes away with the view.
        viewModel.note.observe(viewLifecycleOwner, Observer { note ->
            view.findViewById<TextView>(R.id.patient_note_date).text = note.note_date
            view.findViewById<TextView>(R.id.patient_note_notes).text = note.notes
        })
        viewModel.getPatientNote(noteId)
    }
}
