/*
 * Builds a shared z6.h_2 instance once, at class load, from a map binding three classes to handler
 * singletons; subclasses supply getHelper.
 */
package app.async;

import java.util.HashMap;

public abstract class TypeRegistry {
    public static final z6.h_2 typeRegistry;

    static {
        HashMap hashMap = new HashMap<>();
        HashMap hashMap2 = new HashMap<>();
        z6.g_2 k = z6.h_2.a_2.a;
        hashMap.put(TypeRegistry.class, TypeRegistryHandler.INSTANCE);
        // Each removal targets the second map, which is never filled, so an empty map is passed
        // on.
        hashMap2.remove(TypeRegistry.class);
        hashMap.put(k7.b_2.class, HelperHandler.INSTANCE);
        hashMap2.remove(k7.b_2.class);
        hashMap.put(k7.a_2.class, EntryHandler.INSTANCE);
        hashMap2.remove(k7.a_2.class);
        z6.h_2 taskRunner = new z6.h_2(new HashMap<>(hashMap), new HashMap<>(hashMap2), k);
        typeRegistry = taskRunner;
    }

    public abstract k7.b_2 getHelper();

}
