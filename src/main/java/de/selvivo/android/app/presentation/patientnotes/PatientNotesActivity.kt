/*
 * Creates the navigation host only on first creation and lets it handle Back.
 */
package de.selvivo.android.app.presentation.patientnotes

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import de.selvivo.android.R

/**
 * Hosts patient_notes_graph: the notes list, then a note's details.
 */
class PatientNotesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the NavHostFragment itself; adding another
        // would stack a second one.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.navigation.patient_notes_graph)
            // As the primary navigation fragment, the host lets system Back pop the graph's back
            // stack before the activity closes.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host)
                .commit()
        }
    }
}
