// Stands in for Realm Java 10.15.1 (io.realm.RealmQuery): Realm's native core can't load on a plain JVM.
// Conditions are read from the model fields by name (inherited fields included) through reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Filters one class of a store: conditions are ANDed, or() starts another alternative. */
public class RealmQuery<E> {
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new HashMap<>();

    final BaseRealm realm;
    final Class<E> clazz;
    private final RealmResults<E> source;
    private final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private long limit = -1;

    RealmQuery(BaseRealm realm, Class<E> clazz) { this(realm, clazz, null); }

    RealmQuery(BaseRealm realm, Class<E> clazz, RealmResults<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        alternatives.add(new ArrayList<>());
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        realm.checkIfValid();
        final Field f = field(clazz, fieldName);
        alternatives.get(alternatives.size() - 1).add(o -> test.test(getField(o, f)));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) { return where(fieldName, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String fieldName, Integer value) { return where(fieldName, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String fieldName, Long value) { return where(fieldName, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String fieldName, Double value) { return where(fieldName, v -> same(v, value)); }
    public RealmQuery<E> equalTo(String fieldName, Boolean value) { return where(fieldName, v -> same(v, value)); }

    public RealmQuery<E> notEqualTo(String fieldName, String value) { return where(fieldName, v -> !same(v, value)); }
    public RealmQuery<E> notEqualTo(String fieldName, Integer value) { return where(fieldName, v -> !same(v, value)); }
    public RealmQuery<E> notEqualTo(String fieldName, Long value) { return where(fieldName, v -> !same(v, value)); }
    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) { return where(fieldName, v -> !same(v, value)); }

    public RealmQuery<E> in(String fieldName, String[] values) { return in(fieldName, (Object[]) values); }
    public RealmQuery<E> in(String fieldName, Integer[] values) { return in(fieldName, (Object[]) values); }
    public RealmQuery<E> in(String fieldName, Long[] values) { return in(fieldName, (Object[]) values); }

    private RealmQuery<E> in(String fieldName, Object[] values) {
        if (values == null || values.length == 0) throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        final List<Object> list = Arrays.asList(values);
        return where(fieldName, v -> {
            for (Object x : list) if (same(v, x)) return true;
            return false;
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) { return where(fieldName, v -> v != null && compare(v, value) > 0); }
    public RealmQuery<E> greaterThan(String fieldName, double value) { return where(fieldName, v -> v != null && compare(v, value) > 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) { return where(fieldName, v -> v != null && compare(v, value) >= 0); }
    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) { return where(fieldName, v -> v != null && compare(v, value) >= 0); }
    public RealmQuery<E> lessThan(String fieldName, long value) { return where(fieldName, v -> v != null && compare(v, value) < 0); }
    public RealmQuery<E> lessThan(String fieldName, double value) { return where(fieldName, v -> v != null && compare(v, value) < 0); }
    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) { return where(fieldName, v -> v != null && compare(v, value) <= 0); }
    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) { return where(fieldName, v -> v != null && compare(v, value) <= 0); }

    public RealmQuery<E> contains(String fieldName, String value) {
        return where(fieldName, v -> v != null && value != null && v.toString().contains(value));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return where(fieldName, v -> v != null && value != null && v.toString().startsWith(value));
    }

    public RealmQuery<E> isNull(String fieldName) { return where(fieldName, v -> v == null); }

    public RealmQuery<E> isNotNull(String fieldName) { return where(fieldName, v -> v != null); }

    /** Conditions are ANDed by default. */
    public RealmQuery<E> and() { return this; }

    /** The conditions that follow form another alternative (AND binds tighter than OR). */
    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName) { return sort(fieldName, Sort.ASCENDING); }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        field(clazz, fieldName);
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        this.limit = limit;
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        List<E> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() { return execute().size(); }

    public Number max(String fieldName) { return extreme(fieldName, 1); }

    public Number min(String fieldName) { return extreme(fieldName, -1); }

    private Number extreme(String fieldName, int sign) {
        Field f = field(clazz, fieldName);
        Number best = null;
        for (E e : execute()) {
            Object v = getField(e, f);
            if (v instanceof Number && (best == null || sign * compare(v, best) > 0)) best = (Number) v;
        }
        return best;
    }

    /** Runs the query now over the current objects. */
    List<E> execute() {
        realm.checkIfValid();
        List<?> rows = source != null ? new ArrayList<>(source) : realm.store.snapshot(clazz);
        List<E> out = new ArrayList<>();
        for (Object o : rows) if (matches(o)) out.add(clazz.cast(o));
        // Ties follow the first sort's direction too: descending puts the last stored first.
        if (!sortOrders.isEmpty() && sortOrders.get(0) == Sort.DESCENDING) Collections.reverse(out);
        for (int i = sortFields.size() - 1; i >= 0; i--) {
            final Field f = field(clazz, sortFields.get(i));
            final int dir = sortOrders.get(i) == Sort.DESCENDING ? -1 : 1;
            Collections.sort(out, (a, b) -> dir * compare(getField(a, f), getField(b, f)));
        }
        return limit > 0 && out.size() > limit ? new ArrayList<>(out.subList(0, (int) limit)) : out;
    }

    private boolean matches(Object o) {
        for (List<Predicate<Object>> all : alternatives) {
            boolean ok = true;
            for (Predicate<Object> p : all) if (!p.test(o)) { ok = false; break; }
            if (ok) return true;
        }
        return false;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float)
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    /** Nulls sort first, numbers by value, the rest by their natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float)
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    static Field field(Class<?> clazz, String name) {
        synchronized (FIELDS) {
            Map<String, Field> byName = FIELDS.get(clazz);
            if (byName == null) {
                byName = new HashMap<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass())
                    for (Field f : c.getDeclaredFields())
                        if (!byName.containsKey(f.getName())) {
                            f.setAccessible(true);
                            byName.put(f.getName(), f);
                        }
                FIELDS.put(clazz, byName);
            }
            Field f = byName.get(name);
            if (f == null) throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
            return f;
        }
    }

    static Object getField(Object o, Field f) {
        try {
            f.setAccessible(true);
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void setField(Object o, Field f, Object v) {
        try {
            f.setAccessible(true);
            Class<?> t = f.getType();
            if (v instanceof Number && t.isPrimitive()) {
                Number n = (Number) v;
                if (t == long.class) v = n.longValue();
                else if (t == int.class) v = n.intValue();
                else if (t == double.class) v = n.doubleValue();
                else if (t == float.class) v = n.floatValue();
                else if (t == short.class) v = n.shortValue();
            }
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
