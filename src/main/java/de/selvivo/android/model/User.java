/*
 * Realm-stored user keyed by uid. LoginActivity builds it from the sign-in JSON with Gson, which
 * fills fields by name, and saves it with insertOrUpdate; currentUser asks the application object
 * for the signed-in user.
 */
package de.selvivo.android.model;

import de.selvivo.android.SelvivoApplication;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in user, as the sign-in request returns it.
 */
public class User extends RealmObject {

    @PrimaryKey
    private String uId;
    private String username;
    private String email;
    private int internalId;
    /**
     * Not set by either constructor, so it starts false unless the JSON or the setter sets it.
     */
    private boolean hasActiveContent;

    public User() {
    }

    public User(String uId, String username, String email, int internalId) {
        this.uId = uId;
        this.username = username;
        this.email = email;
        this.internalId = internalId;
    }

    public static User currentUser() {
        return SelvivoApplication.getInstance().getLoggedInUser();
    }

    public String getUId() {
        return uId;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public int getInternalId() {
        return internalId;
    }

    public boolean hasActiveContent() {
        return hasActiveContent;
    }

    public void setHasActiveContent(boolean hasActiveContent) {
        this.hasActiveContent = hasActiveContent;
    }
}
