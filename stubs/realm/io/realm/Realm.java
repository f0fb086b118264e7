// Stand-in for Realm (io.realm), which cannot run on a JVM host: an in-memory object store.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-memory store, kept per configuration name for the life of the process. Objects are kept by
 * class and by the value of their {@link PrimaryKey} field (the object itself when it has none).
 * The stored instance is the caller's own object, so later setter calls on it are visible to
 * queries. Cancelling a transaction restores which objects are stored, not their field values.
 */
public class Realm implements Closeable {

    private static final Map<String, Map<Class<?>, LinkedHashMap<Object, Object>>> STORE = new HashMap<>();

    private static RealmConfiguration defaultConfiguration = new RealmConfiguration.Builder().build();

    final RealmConfiguration configuration;
    private Map<Class<?>, LinkedHashMap<Object, Object>> snapshot;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * The body is empty in this stub, whereas Realm's init loads the library and sets a default
     * configuration.
     */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        // Each call returns a new instance, while Realm hands out a cached, reference-counted
        // instance per thread.
        return new Realm(defaultConfiguration);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        // No check for open instances here; Realm throws IllegalStateException when asked to
        // delete a Realm that is still open.
        synchronized (STORE) {
            return STORE.remove(configuration.getRealmFileName()) != null;
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            throw e;
        }
    }

    private void beginTransaction() {
        synchronized (STORE) {
            snapshot = new HashMap<>();
            tables().forEach((type, table) -> snapshot.put(type, new LinkedHashMap<>(table)));
        }
    }

    private void commitTransaction() {
        snapshot = null;
    }

    private void cancelTransaction() {
        synchronized (STORE) {
            if (snapshot != null) {
                STORE.put(configuration.getRealmFileName(), snapshot);
            }
            snapshot = null;
        }
    }

    /**
     * Stores the object and every model reachable through its fields and list fields, replacing
     * the objects stored under the same keys, and returns the object.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // Realm throws IllegalStateException outside a write transaction and requires a primary
        // key for this call; the stub stores at any time and keys an object that has no primary
        // key by the object itself.
        synchronized (STORE) {
            store(object, Collections.newSetFromMap(new IdentityHashMap<>()));
        }
        return object;
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    /**
     * A detached deep copy: model and list fields are copied too.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        return (E) copy(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    /**
     * Closing does nothing here, while Realm's close releases the instance and makes it unusable.
     */
    @Override
    public void close() {
    }

    List<Object> rows(Class<?> type) {
        synchronized (STORE) {
            LinkedHashMap<Object, Object> table = tables().get(type);
            return table == null ? new ArrayList<>() : new ArrayList<>(table.values());
        }
    }

    static void deleteFromStore(String realmName, Collection<?> objects) {
        synchronized (STORE) {
            Map<Class<?>, LinkedHashMap<Object, Object>> tables = STORE.get(realmName);
            for (Object object : objects) {
                LinkedHashMap<Object, Object> table = tables == null ? null : tables.get(object.getClass());
                if (table != null) {
                    table.remove(key(object));
                }
            }
        }
    }

    static Object fieldValue(Object object, String name) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(name)) {
                return get(field, object);
            }
        }
        throw new IllegalArgumentException("Field not found: " + name);
    }

    private Map<Class<?>, LinkedHashMap<Object, Object>> tables() {
        return STORE.computeIfAbsent(configuration.getRealmFileName(), name -> new HashMap<>());
    }

    private void store(Object object, Set<Object> stored) {
        if (!stored.add(object)) {
            return;
        }
        tables().computeIfAbsent(object.getClass(), type -> new LinkedHashMap<>()).put(key(object), object);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                store(value, stored);
            } else if (value instanceof RealmList) {
                for (Object element : (RealmList<?>) value) {
                    store(element, stored);
                }
            }
        }
    }

    private static Object copy(Object object, Map<Object, Object> copies) {
        if (copies.containsKey(object)) {
            return copies.get(object);
        }
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            copies.put(object, copy);
            for (Field field : fields(object.getClass())) {
                if (field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                Object value = field.get(object);
                if (value instanceof RealmModel) {
                    value = copy(value, copies);
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object element : (RealmList<?>) value) {
                        list.add(element instanceof RealmModel ? copy(element, copies) : element);
                    }
                    value = list;
                }
                field.set(copy, value);
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can not copy " + object.getClass().getName(), e);
        }
    }

    private static Object key(Object object) {
        for (Field field : fields(object.getClass())) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return get(field, object);
            }
        }
        return object;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
