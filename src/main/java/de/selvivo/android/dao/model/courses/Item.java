/*
 * Plain holder for one library entry; type is kept as a raw string and nothing here checks it
 * against the entry kinds.
 */
package de.selvivo.android.dao.model.courses;

/**
 * A library entry: a category, a catalog or a course.
 */
public class Item {

    /**
     * Boxed, so an absent id stays null instead of 0.
     */
    private Integer id;
    private String title;
    private String type;
    private String logo;
    private String normalizedTitle;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getLogo() {
        return logo;
    }

    public String getNormalizedTitle() {
        return normalizedTitle;
    }
}
