package de.selvivo.android.dao.model.home;

/**
 * The question of the day, as the server sends it: the address of its page.
 */
public class Qotd {

    private String url;

    public String getUrl() {
        return url;
    }
}
