// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a location in the
// in-memory tree with optional ordering, range and limit, and the listeners registered on it.
package com.google.firebase.database;

import java.util.Arrays;
import java.util.List;

public class Query {

    static final int ORDER_BY_KEY = 0, ORDER_BY_CHILD = 1, ORDER_BY_VALUE = 2;

    final FirebaseDatabase db;
    final List<String> path;
    int orderBy = ORDER_BY_KEY;
    List<String> orderChild;
    Object start, end;
    boolean hasStart, hasEnd, limitLast, filtered;
    int limit;

    Query(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = path;
    }

    boolean isFiltered() {
        return filtered;
    }

    private Query copy() {
        Query q = new Query(db, path);
        q.orderBy = orderBy;
        q.orderChild = orderChild;
        q.start = start;
        q.end = end;
        q.hasStart = hasStart;
        q.hasEnd = hasEnd;
        q.limitLast = limitLast;
        q.limit = limit;
        q.filtered = true;
        return q;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.addValueListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.addValueListener(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.addChildListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.removeListener(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        db.removeListener(listener);
    }

    /** Everything is held in memory already. */
    public void keepSynced(boolean keepSynced) {
    }

    public Query orderByChild(String childPath) {
        Query q = copy();
        q.orderBy = ORDER_BY_CHILD;
        q.orderChild = DatabaseReference.segments(childPath);
        return q;
    }

    public Query orderByKey() {
        Query q = copy();
        q.orderBy = ORDER_BY_KEY;
        return q;
    }

    public Query orderByValue() {
        Query q = copy();
        q.orderBy = ORDER_BY_VALUE;
        return q;
    }

    public Query startAt(String value) {
        return range(value, true, false);
    }

    public Query startAt(double value) {
        return range(value, true, false);
    }

    public Query endAt(String value) {
        return range(value, false, true);
    }

    public Query endAt(double value) {
        return range(value, false, true);
    }

    public Query equalTo(String value) {
        return range(value, true, true);
    }

    public Query equalTo(double value) {
        return range(value, true, true);
    }

    public Query equalTo(boolean value) {
        return range(value, true, true);
    }

    private Query range(Object value, boolean setStart, boolean setEnd) {
        Query q = copy();
        if (setStart) {
            q.start = value;
            q.hasStart = true;
        }
        if (setEnd) {
            q.end = value;
            q.hasEnd = true;
        }
        return q;
    }

    public Query limitToFirst(int limit) {
        Query q = copy();
        q.limit = limit;
        q.limitLast = false;
        return q;
    }

    public Query limitToLast(int limit) {
        Query q = copy();
        q.limit = limit;
        q.limitLast = true;
        return q;
    }

    @Override
    public String toString() {
        return "Query " + path + (filtered ? " orderBy=" + orderBy + " " + Arrays.asList(start, end, limit) : "");
    }
}
