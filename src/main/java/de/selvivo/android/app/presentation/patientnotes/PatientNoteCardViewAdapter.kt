/*
 * Lists PatientNote records as cards that show a formatted date and the clerkship, and forwards
 * taps and overflow-menu choices to one listener. A tap on the card calls onItemClick with the
 * note at its current position. The overflow button opens a popup whose two entries call
 * onItemEdit or onItemDelete. setData swaps the list and redraws all rows.
 */
package de.selvivo.android.app.presentation.patientnotes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.selvivo.android.R
import de.selvivo.android.app.core.data.patientnotes.PatientNote
import de.selvivo.android.app.core.extentions.toDate
import de.selvivo.android.app.core.extentions.toLongDateFormat

class PatientNoteCardViewAdapter(
    val context: Context,
    private var data: List<PatientNote>,
    var mItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<PatientNoteCardViewAdapter.DataViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    fun getItem(position: Int): PatientNote {
        return data[position]
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DataViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.listitem_patient_note, viewGroup, false)
        return DataViewHolder(v)
    }

    override fun onBindViewHolder(holder: PatientNoteCardViewAdapter.DataViewHolder, position: Int) {
        val record = data[position]

        // note_date is parsed with the MM/dd/yyyy pattern, then reformatted by toLongDateFormat
        // for display.
        holder.date.text = toDate(record.note_date, "MM/dd/yyyy").toLongDateFormat()
        holder.clerkship.text = record.clerkship
        // Overflow menu offering edit and delete for this note
        holder.overflowButton.setOnClickListener {
            // The listener is reset on every bind, so the popup acts on the record most recently
            // bound to this holder.
            val popup = PopupMenu(context, holder.overflowButton)
            val editItem = popup.menu.add("Edit")
            val deleteItem = popup.menu.add("Delete")
            // Items are matched by object identity against the two entries added above, not by id;
            // returning true marks the click as handled.
            popup.setOnMenuItemClickListener { item ->
                when (item) {
                    editItem -> mItemClickListener.onItemEdit(record)
                    deleteItem -> mItemClickListener.onItemDelete(record)
                }
                true
            }
            popup.show()
        }
    }

    fun setData(data: List<PatientNote>) {
        this.data = data
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(data: PatientNote)
        fun onItemEdit(data: PatientNote)
        fun onItemDelete(data: PatientNote)
    }

    inner class DataViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var date: TextView
        var clerkship: TextView
        var overflowButton: ImageView

        init {
            // The date and clerkship ids come from the de.selvivo.android.kalaidos R class, while
            // the overflow button uses this package's R.
            date = v.findViewById(de.selvivo.android.kalaidos.R.id.date)
            clerkship = v.findViewById(de.selvivo.android.kalaidos.R.id.clerkship)
            overflowButton = v.findViewById(R.id.card_header_button_overflow)

            v.setOnClickListener {
                // Skips clicks while the holder has no valid adapter position, so getItem is never
                // called with NO_POSITION.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(getItem(position))
                }
            }
        }
    }
}
