package de.selvivo.android.module.qbank.model;

/**
 * A question bank category, as sent by the server.
 */
public class CategoryItem {

    private int id;

    private String title;
}
