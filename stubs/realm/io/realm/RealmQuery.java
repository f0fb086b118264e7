// Stand-in for Realm (io.realm), which cannot run on a JVM host: an in-memory object store.
package io.realm;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Finds stored objects of one class whose fields, read by name, equal all given values.
 */
public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> type;
    private final List<Map.Entry<String, Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return condition(field, value);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return condition(field, value);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return condition(field, value);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    /**
     * Unlike Realm, whose findAll gives live results that follow later changes to the store, this
     * stub copies the objects that match into a new list at the time of the call, so later writes
     * do not show in it.
     */
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (Object row : realm.rows(type)) {
            if (matches(row)) {
                results.add(type.cast(row));
            }
        }
        return results;
    }

    public long count() {
        return findAll().size();
    }

    private RealmQuery<E> condition(String field, Object value) {
        conditions.add(new AbstractMap.SimpleEntry<>(field, value));
        return this;
    }

    private boolean matches(Object row) {
        for (Map.Entry<String, Object> condition : conditions) {
            Object value = Realm.fieldValue(row, condition.getKey());
            boolean equal = value instanceof Number && condition.getValue() instanceof Number
                    ? ((Number) value).longValue() == ((Number) condition.getValue()).longValue()
                    : Objects.equals(value, condition.getValue());
            if (!equal) {
                return false;
            }
        }
        return true;
    }
}
