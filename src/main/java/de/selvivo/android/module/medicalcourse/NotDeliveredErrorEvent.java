package de.selvivo.android.module.medicalcourse;

/**
 * A request about a self assigned task could not be delivered.
 */
public class NotDeliveredErrorEvent {
}
