/*
 * Holds one entry of the notes list, with Gson matching JSON keys to field names.
 */
package de.selvivo.android.app.core.data.patientnotes

data class PatientNote(
        val clerkship:String,
        val id:Int,
        val note_date:String
)
