// Stand-in for Realm (io.realm:realm-android-library, whose native library cannot load on a desktop JVM): keeps the stored objects of each class in memory and in a JSON file in the app's files folder.
package io.realm;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.Ignore;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Every instance shares one store: the objects of each class, in the order they were stored. Objects
 * linked from a stored object (User.region, User.userIdCard) are stored inside it. A commit writes
 * the whole store to the file; cancelTransaction restores the store as it was at beginTransaction.
 */
public class Realm {
    private static final String FILE_NAME = "default.realm.json";
    private static final Gson GSON = new GsonBuilder().serializeNulls()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(Ignore.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            }).create();
    /** One write transaction at a time, on the thread that began it. */
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static File file;
    private static Map<String, List<Object>> tables;
    private static String snapshot;

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Points Realm at the app's files folder. The file is read again on the next getDefaultInstance. */
    public static synchronized void init(Context context) {
        file = new File(context.getFilesDir(), FILE_NAME);
        tables = null;
    }

    public static synchronized Realm getDefaultInstance() {
        if (file == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        if (tables == null) {
            try {
                tables = read(file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "{}");
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (WRITE_LOCK.isHeldByCurrentThread()) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    public void beginTransaction() {
        WRITE_LOCK.lock();
        synchronized (Realm.class) {
            snapshot = write();
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        try {
            String json;
            synchronized (Realm.class) {
                json = write();
            }
            File tmp = new File(file.getPath() + ".tmp");
            file.getParentFile().mkdirs();
            Files.write(tmp.toPath(), json.getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        } finally {
            snapshot = null;
            WRITE_LOCK.unlock();
        }
    }

    public void cancelTransaction() {
        checkInTransaction();
        synchronized (Realm.class) {
            tables = read(snapshot);
        }
        snapshot = null;
        WRITE_LOCK.unlock();
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of object and returns the stored copy. */
    public <E> E copyToRealm(E object) {
        checkInTransaction();
        E copy = copy(object);
        synchronized (Realm.class) {
            table(object.getClass().getName()).add(copy);
        }
        return copy;
    }

    /** Stores a copy of each object. */
    public void insert(Collection<?> objects) {
        checkInTransaction();
        for (Object object : objects) {
            copyToRealm(object);
        }
    }

    /** A new object with its defaults; it is stored through the stored object that links to it. */
    public <E> E createObject(Class<E> clazz) {
        checkInTransaction();
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz + " needs a no-argument constructor", e);
        }
    }

    /** Detached copies: changing them does not change the store. */
    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    @SuppressWarnings("unchecked")
    <E> List<E> rows(Class<E> clazz) {
        synchronized (Realm.class) {
            return new ArrayList<>((List<E>) table(clazz.getName()));
        }
    }

    void delete(Class<?> clazz, List<?> rows) {
        checkInTransaction();
        synchronized (Realm.class) {
            for (Iterator<Object> it = table(clazz.getName()).iterator(); it.hasNext(); ) {
                Object row = it.next();
                for (Object r : rows) {
                    if (r == row) {
                        it.remove();
                        break;
                    }
                }
            }
        }
    }

    private static void checkInTransaction() {
        if (!WRITE_LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static List<Object> table(String className) {
        List<Object> table = tables.get(className);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(className, table);
        }
        return table;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
    }

    private static String write() {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, List<Object>> e : tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (Object row : e.getValue()) {
                rows.add(GSON.toJsonTree(row));
            }
            json.add(e.getKey(), rows);
        }
        return GSON.toJson(json);
    }

    private static Map<String, List<Object>> read(String text) {
        Map<String, List<Object>> read = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
            try {
                Class<?> clazz = Class.forName(e.getKey());
                List<Object> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(GSON.fromJson(row, clazz));
                }
                read.put(e.getKey(), rows);
            } catch (ClassNotFoundException ex) {
                throw new IllegalStateException("Unknown class in " + file, ex);
            }
        }
        return read;
    }
}
