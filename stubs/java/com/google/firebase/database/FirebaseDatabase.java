// Stand-in for the Firebase Realtime Database client: an in-memory tree in the app's process.
// Writes replace nodes copy-on-write, so snapshots handed to listeners never change afterwards;
// every write re-evaluates the listeners on related paths and posts their events to the main looper.
package com.google.firebase.database;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

/**
 * Unlike the Realtime Database client, the whole tree lives in this process's memory. Nothing
 * reaches a server or other devices, and the tree starts empty at each launch. There are no
 * security rules, so no listener's onCancelled is ever called. Every write is applied and fires
 * its events at once, with no local-then-server confirmation.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private Object root; // null, a leaf (String, Long, Double, Boolean) or a TreeMap in key order

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private final Random random = new Random();
    private final int[] lastPushRandom = new int[12];
    private long lastPushTime = -1;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /** Kept only in memory: there is no disk cache to switch on. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** The host names the project; the tree is the same one, so only the URL's path is used. */
    public DatabaseReference getReferenceFromUrl(String url) {
        String path = Uri.parse(url).getPath();
        return path == null || path.replace("/", "").isEmpty() ? getReference() : getReference(path);
    }

    // ---- tree access ----

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    void write(Map<List<String>, Object> changes) {
        synchronized (this) {
            for (Map.Entry<List<String>, Object> change : changes.entrySet()) {
                root = setIn(root, change.getKey(), 0, Nodes.toNode(change.getValue()));
            }
            for (Registration reg : new ArrayList<>(registrations)) {
                for (List<String> changed : changes.keySet()) {
                    if (related(reg.query.path, changed)) {
                        reg.update(read(reg.query.path));
                        break;
                    }
                }
            }
        }
    }

    private static Object setIn(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> copy = new TreeMap<>(Nodes.KEY_ORDER);
        if (node instanceof Map) copy.putAll(Nodes.<Map<String, Object>>cast(node));
        Object child = setIn(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) copy.remove(path.get(i));
        else copy.put(path.get(i), child);
        return copy.isEmpty() ? null : copy;
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            int i = 11;
            while (i >= 0 && lastPushRandom[i] == 63) lastPushRandom[i--] = 0;
            if (i >= 0) lastPushRandom[i]++;
        } else {
            lastPushTime = now;
            for (int i = 0; i < 12; i++) lastPushRandom[i] = random.nextInt(64);
        }
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(lastPushRandom[i]);
        return new String(id);
    }

    // ---- listeners ----

    synchronized void addValueListener(Query query, ValueEventListener listener, boolean single) {
        final DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(this, query.path), read(query.path));
        if (single) {
            post(() -> listener.onDataChange(snapshot));
            return;
        }
        Registration reg = new Registration(query, listener, null);
        reg.last = snapshot.node;
        registrations.add(reg);
        post(() -> {
            if (reg.active) listener.onDataChange(snapshot);
        });
    }

    synchronized void addChildListener(Query query, ChildEventListener listener) {
        Registration reg = new Registration(query, null, listener);
        registrations.add(reg);
        reg.update(read(query.path));
    }

    synchronized void removeListener(Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration reg = it.next();
            if (reg.valueListener == listener || reg.childListener == listener) {
                reg.active = false;
                it.remove();
            }
        }
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** One continuous listener on one query; remembers what it last reported. */
    private class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        volatile boolean active = true;
        Object last;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }

        void update(Object now) {
            Object before = last;
            last = now;
            if (valueListener != null) {
                if (Objects.equals(before, now)) return;
                DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(FirebaseDatabase.this, query.path), now);
                post(() -> {
                    if (active) valueListener.onDataChange(snapshot);
                });
                return;
            }
            Map<String, Object> old = children(before), cur = children(now);
            DatabaseReference ref = new DatabaseReference(FirebaseDatabase.this, query.path);
            for (Map.Entry<String, Object> e : old.entrySet()) {
                if (!cur.containsKey(e.getKey())) {
                    DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                    post(() -> {
                        if (active) childListener.onChildRemoved(s);
                    });
                }
            }
            String prev = null;
            for (Map.Entry<String, Object> e : cur.entrySet()) {
                String key = e.getKey();
                DataSnapshot s = new DataSnapshot(ref.child(key), e.getValue());
                String prevKey = prev;
                if (!old.containsKey(key)) {
                    post(() -> {
                        if (active) childListener.onChildAdded(s, prevKey);
                    });
                } else if (!Objects.equals(old.get(key), e.getValue())) {
                    post(() -> {
                        if (active) childListener.onChildChanged(s, prevKey);
                    });
                }
                prev = key;
            }
        }

        private Map<String, Object> children(Object node) {
            return node instanceof Map ? Nodes.<Map<String, Object>>cast(node) : new LinkedHashMap<>();
        }
    }
}
