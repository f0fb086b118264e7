package de.selvivo.android;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Every user has a database of their own.
 */
public class RealmConfig {

    public static void setDefaultRealmForUser(String userUid) {
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("selvivo_" + userUid + ".realm")
                .build());
    }
}
