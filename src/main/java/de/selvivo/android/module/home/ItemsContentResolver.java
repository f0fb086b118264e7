package de.selvivo.android.module.home;

/**
 * How a received page of items is applied to a list: it replaces the list or is appended to it.
 */
public enum ItemsContentResolver {
    REFRESH,
    APPEND
}
