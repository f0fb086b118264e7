/*
 * Holds one patient note as a flat, mutable record: three numbered diagnosis slots and three
 * numbered procedure slots, each with its own history and physical-exam findings, alongside
 * integer-coded demographics and visit details.
 */
package de.selvivo.android.app.core.data.patientnotes

/**
 * Every property has a default, so the class can be built with no arguments; integer codes default
 * to 0, free text to null, and note_date to an empty string, so a 0 cannot be told apart from an
 * unset value. Equality, hashCode and copy cover every property, mutable ones included, so
 * changing a field after storing an instance in a hash-based collection breaks lookups.
 */
data class PatientNoteData(
    var id: Int = 0,
    var age: Int = 0,
    var clerkship: Int = 0,
    var diagnosis_1: String? = null,
    var diagnosis_1_history_findings: String? = null,
    var diagnosis_1_physical_exam_findings: String? = null,
    var diagnosis_2: String? = null,
    var diagnosis_2_history_findings: String? = null,
    var diagnosis_2_physical_exam_findings: String? = null,
    var diagnosis_3: String? = null,
    var diagnosis_3_history_findings: String? = null,
    var diagnosis_3_physical_exam_findings: String? = null,
    var diagnostic_studies: String? = null,
    var gender: Int = 0,
    var history: String? = null,
    var is_seen_before: Boolean = false,
    var note_date: String = "",
    var notes: String? = null,
    var physical_examination: String? = null,
    var procedure_1: String? = null,
    var procedure_1_history_findings: String? = null,
    var procedure_1_level_of_involvement: Int = 0,
    var procedure_1_physical_exam_findings: String? = null,
    var procedure_2: String? = null,
    var procedure_2_history_findings: String? = null,
    var procedure_2_level_of_involvement: Int = 0,
    var procedure_2_physical_exam_findings: String? = null,
    var procedure_3: String? = null,
    var procedure_3_history_findings: String? = null,
    var procedure_3_level_of_involvement: Int = 0,
    var procedure_3_physical_exam_findings: String? = null,
    var race: Int = 0,
    var role_in_diagnosis_1: Int = 0,
    var role_in_diagnosis_2: Int = 0,
    var role_in_diagnosis_3: Int = 0,
    var setting: Int = 0,
    var specific_location: String? = null,
    var type_of_visit: Int = 0
)
