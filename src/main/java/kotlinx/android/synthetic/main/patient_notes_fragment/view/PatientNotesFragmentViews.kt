// Hand-written replacement for kotlin-android-extensions' synthetic view properties of patient_notes_fragment.xml
package kotlinx.android.synthetic.main.patient_notes_fragment.view

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.selvivo.android.R

/**
 * Each property runs findViewById on every read, searching the receiver and its children, so the
 * receiver must be the inflated fragment view or an ancestor of it; nothing is cached.
 */
val View.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val View.add_note_empty_view: Button get() = findViewById(R.id.add_note_empty_view)
val View.noInternetConnectionView: TextView get() = findViewById(R.id.noInternetConnectionView)
/**
 * The element with this id must be a LinearLayout, or reading the property fails with a cast
 * error.
 */
val View.no_patient_notes_view: LinearLayout get() = findViewById(R.id.no_patient_notes_view)
val View.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
