// Stands in for Realm Java 10.15.1 (io.realm.RealmResults): Realm's native core can't load on a plain JVM.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The live result of a query: re-run whenever the store has changed since it was last read. */
public class RealmResults<E> extends AbstractList<E> {
    final BaseRealm realm;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long version = Long.MIN_VALUE;

    RealmResults(BaseRealm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private synchronized List<E> rows() {
        realm.checkIfValid();
        long now = realm.store.version;
        if (rows == null || version != now) {
            rows = query.execute();
            version = now;
        }
        return rows;
    }

    @Override
    public E get(int location) { return rows().get(location); }

    @Override
    public int size() { return rows().size(); }

    /** Iterates a snapshot, so deleting while iterating is safe. */
    @Override
    public Iterator<E> iterator() { return new ArrayList<>(rows()).iterator(); }

    public E first() {
        List<E> r = rows();
        if (r.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return r.get(0);
    }

    public E last() {
        List<E> r = rows();
        if (r.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return r.get(r.size() - 1);
    }

    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        List<E> r = new ArrayList<>(rows());
        for (E e : r) realm.remove(e);
        return !r.isEmpty();
    }

    public void deleteFromRealm(int location) {
        realm.checkInTransaction();
        realm.remove(rows().get(location));
    }

    public RealmResults<E> sort(String fieldName) { return where().sort(fieldName).findAll(); }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) { return where().sort(fieldName, sortOrder).findAll(); }

    public RealmQuery<E> where() { return new RealmQuery<>(realm, query.clazz, this); }

    /** The rows and all their field values, to tell whether a commit changed these results. */
    List<Object> contentState() {
        List<Object> state = new ArrayList<>();
        for (E e : rows()) {
            state.add(System.identityHashCode(e));
            for (Class<?> c = e.getClass(); c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass())
                for (java.lang.reflect.Field f : c.getDeclaredFields())
                    if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) state.add(RealmQuery.getField(e, f));
        }
        return state;
    }

    public boolean isValid() { return !realm.isClosed(); }

    public boolean isLoaded() { return true; }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        realm.checkIfValid();
        realm.store.listeners.add(new BaseRealm.Store.Registration(realm, this, listener));
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        for (BaseRealm.Store.Registration r : realm.store.listeners)
            if (r.owner == this && r.listener == listener) realm.store.listeners.remove(r);
    }

    public void removeAllChangeListeners() { realm.store.removeListeners(realm, this); }
}
