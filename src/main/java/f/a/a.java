/*
 * A store of typed attributes keyed by c_2 instances, which are compared by identity rather than
 * by name. a() opens a builder b_2 on a store. The builder's c stages a value, b drops a key, and
 * its a() merges the staged values over the base and returns a new store. b is the shared store
 * built on the empty map a_3.
 */
package f.a;

import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

public final class a {
    public static final IdentityHashMap<c_2<?>, Object> a_3 = new IdentityHashMap<>();
    public static final a b = new a(a_3);
    public final IdentityHashMap<c_2<?>, Object> c;

    public static final class b_2 {
        public IdentityHashMap<c_2<?>, Object> b;
        public a a;

        public b_2(a valueStore) {
            this.a = valueStore;
        }

        /**
         * The staging map is created on first use with capacity 1. When a() merges, staged values
         * win over base values with the same key.
         */
        public <T> b_2 c(c_2<T> key, T obj) {
            if (this.b == null) {
                this.b = new IdentityHashMap<>(1);
            }
            this.b.put(key, obj);
            return this;
        }

        public <T> b_2 b(c_2<T> key) {
            // The base map is copied before the key is removed, so the store this builder started
            // from stays unchanged.
            if (this.a.c.containsKey(key)) {
                IdentityHashMap identityHashMap = new IdentityHashMap(this.a.c);
                identityHashMap.remove(key);
                this.a = new a(identityHashMap);
            }
            IdentityHashMap identityHashMap2 = this.b;
            if (identityHashMap2 != null) {
                identityHashMap2.remove(key);
            }
            return this;
        }

        public a a() {
            if (this.b != null) {
                // For example, a base of {K1=1, K2=2} with c(K1, 5) staged yields {K1=5, K2=2}. K1
                // is skipped here because staging already holds it.
                for (Map.Entry entry : this.a.c.entrySet()) {
                    if (!this.b.containsKey(entry.getKey())) {
                        this.b.put((c_2) entry.getKey(), entry.getValue());
                    }
                }
                this.a = new a(this.b);
                // Clearing the staging map lets the builder be reused, with the new store as its
                // base. If nothing is staged, the current base is returned as it is.
                this.b = null;
            }
            return this.a;
        }
    }

    public static final class c_2<T> {
        /**
         * The name is used only by toString; two keys with the same name are still distinct keys.
         */
        public final String a;

        public c_2(String name) {
            this.a = name;
        }

        @Override
        public String toString() {
            return this.a;
        }
    }

    /**
     * The map is stored without a copy. The builder's a() passes its staging map in this way and
     * then drops its own reference to it.
     */
    public a(IdentityHashMap<c_2<?>, Object> values) {
        this.c = values;
    }

    public b_2 a() {
        return new b_2(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || a.class != obj.getClass()) {
            return false;
        }
        a valueStore = (a) obj;
        if (this.c.size() != valueStore.c.size()) {
            return false;
        }
        Iterator it = this.c.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (!valueStore.c.containsKey(entry.getKey())) {
                return false;
            }
            // Keys are matched by identity, and values are compared with o0.
            if (!e.d.b.c.a.o0(entry.getValue(), valueStore.c.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode;
        Iterator it = this.c.entrySet().iterator();
        int i = 0;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object[] objArr = new Object[2];
            objArr[0] = entry.getKey();
            objArr[1] = entry.getValue();
            // Summing the per-entry hashes makes the result independent of iteration order. c_2
            // keeps Object's identity hashCode, which matches the identity-based key lookup.
            hashCode = Arrays.hashCode(objArr);
            i += hashCode;
        }
        return i;
    }

    @Override
    public String toString() {
        return this.c.toString();
    }
}
