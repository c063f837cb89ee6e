// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path in the
// in-memory tree that reads, writes, pushes and listens.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the Realtime Database client, setValue applies the write at once and returns an already
 * completed Task, with no server round trip. The CompletionListener is posted to the main looper
 * and always gets a null error.
 */
public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        super(db, path);
    }

    static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    public DatabaseReference child(String pathString) {
        List<String> p = new ArrayList<>(path);
        p.addAll(segments(pathString));
        return new DatabaseReference(db, Collections.unmodifiableList(p));
    }

    public DatabaseReference push() {
        return child(db.nextPushId());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(db, path.subList(0, path.size() - 1));
    }

    public DatabaseReference getRoot() {
        return db.getReference();
    }

    public Task<Void> setValue(Object value) {
        setValue(value, null);
        return Tasks.forResult(null);
    }

    public void setValue(Object value, CompletionListener listener) {
        Map<List<String>, Object> change = new LinkedHashMap<>();
        change.put(path, value);
        db.write(change);
        complete(listener);
    }

    private void complete(CompletionListener listener) {
        if (listener != null) db.post(() -> listener.onComplete(null, this));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && ((DatabaseReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
