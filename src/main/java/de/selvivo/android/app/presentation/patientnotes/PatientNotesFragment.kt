/*
 * Shows the patient's notes as a list of cards, with a loading bar, a no-connection banner and an
 * empty-list placeholder. onViewCreated gets the injected ViewModel, builds the adapter with click
 * callbacks and subscribes to the ViewModel's LiveData and to the network status. Data flows one
 * way: onResume asks the ViewModel to load, and the data observer pushes each new list into the
 * adapter. Tapping or editing a card, or tapping the empty-list view, navigates to the note
 * details screen, while deleting goes through the ViewModel.
 */
package de.selvivo.android.app.presentation.patientnotes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager

import de.selvivo.android.SelvivoApplication
import de.selvivo.android.R
import de.selvivo.android.app.core.data.patientnotes.PatientNote
import de.selvivo.android.app.framework.network.NetworkLiveData

import kotlinx.android.synthetic.main.patient_notes_fragment.view.*

class PatientNotesFragment : Fragment() {

    companion object {
        fun newInstance(): PatientNotesFragment {
            return PatientNotesFragment()
        }
    }

    // Starts empty and is filled only by the data observer through setData.
    private lateinit var patientNotesAdapter: PatientNoteCardViewAdapter
    private lateinit var viewModel: PatientNotesViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.patient_notes_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.title_patient_notes)

        // Must run before attachObserver and before any card callback, because viewModel is
        // lateinit and both use it.
        viewModel = createViewModel()

        val recyclerView = requireView().recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        patientNotesAdapter = PatientNoteCardViewAdapter(
            recyclerView.context,
            mutableListOf(),
            object : PatientNoteCardViewAdapter.OnItemClickListener {
                override fun onItemClick(data: PatientNote) {
                    goToNoteDetails(data.id)
                }

                override fun onItemEdit(data: PatientNote) {
                    goToNoteDetails(data.id)
                }

                // The list is not changed locally; the ViewModel reloads it after the delete
                // succeeds, and the data observer then refreshes the cards.
                override fun onItemDelete(data: PatientNote) {
                    viewModel.deletePatientNote(data.id)
                }
            })

        recyclerView.adapter = patientNotesAdapter

        attachObserver()
        attachNetworkObserver()
        attachOnClickListeners()
    }

    private fun attachOnClickListeners() {
        // Tapping the empty-list view uses the default noteId of 0, while cards pass their own id.
        requireView().add_note_empty_view.setOnClickListener {
            goToNoteDetails()
        }
    }

    private fun goToNoteDetails(noteId: Int = 0) {
        val direction =
            PatientNotesFragmentDirections.actionPatientNotesFragmentToPatientNoteDataFragment()
        direction.noteId = noteId
        NavHostFragment.findNavController(this).navigate(direction)
    }

    private fun attachNetworkObserver() {
        // If the fragment has no context at this point, no network observer is attached and the
        // banner keeps its layout visibility.
        context?.applicationContext?.let {
            NetworkLiveData.init(it)
            NetworkLiveData.observe(viewLifecycleOwner, Observer { hasInternetConnection ->
                if (hasInternetConnection) {
                    requireView().noInternetConnectionView.visibility = View.GONE
                } else {
                    requireView().noInternetConnectionView.visibility = View.VISIBLE
                }
            })
        }
    }

    private fun attachObserver() {
        // A null value is ignored, so the progress bar keeps whatever state it last had.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { isLoading ->
            isLoading?.let { showLoadingDialog(it) }
        })
        viewModel.apiError.observe(viewLifecycleOwner, Observer { })
        viewModel.data.observe(viewLifecycleOwner, Observer { patientNotes ->
            patientNotes?.let { data ->
                patientNotesAdapter.setData(data)
                // An empty list shows the placeholder. For example, deleting the last note reloads
                // [] and the placeholder appears.
                requireView().no_patient_notes_view.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Loads on every resume, not only on first creation, so returning from the details screen
        // refreshes the list.
        viewModel.getPatientNotes()
    }

    private fun createViewModel(): PatientNotesViewModel {
        val viewModel = ViewModelProvider(this).get(PatientNotesViewModel::class.java)
        (context?.applicationContext as SelvivoApplication).component().inject(viewModel)
        return viewModel
    }

    private fun showLoadingDialog(show: Boolean) {
        if (show) {
            requireView().progressBar.visibility = View.VISIBLE
        } else {
            requireView().progressBar.visibility = View.GONE
        }
    }
}
