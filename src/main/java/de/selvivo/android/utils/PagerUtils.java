package de.selvivo.android.utils;

/**
 * Provided by AppModule; holds no pager helpers yet.
 */
public class PagerUtils {
}
