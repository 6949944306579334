/*
 * Turns registrar class names supplied by the l reader into live ComponentRegistrar instances. a()
 * asks the reader for names using the stored Context, then loads each one by reflection. It keeps
 * only classes that implement ComponentRegistrar and can be built with a no-argument constructor.
 * Names that fail are logged and skipped, so the returned list keeps input order minus the
 * failures.
 */
package com.google.firebase.components;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ComponentDiscovery {
    private final Context a;
    private final l b;

    public ComponentDiscovery(Context context) {
        // The public constructor always uses a new k as the reader.
        this(context, new k());
    }

    private ComponentDiscovery(Context context, l metadataReader) {
        this.a = context;
        this.b = metadataReader;
    }

    /**
     * Only the three caught exceptions are skipped. Anything else thrown while loading or
     * constructing a class, such as an error from a static initializer or a constructor,
     * propagates to the caller.
     */
    private static List<ComponentRegistrar> a(List<String> classNames) {
        List<ComponentRegistrar> registrars = new ArrayList<>();
        for (String className : classNames) {
            try {
                Class<?> clazz = Class.forName(className);
                // The type is checked before the cast, so a class of the wrong type gives a
                // warning instead of a ClassCastException.
                if (!ComponentRegistrar.class.isAssignableFrom(clazz)) {
                    Log.w("ComponentDiscovery",
                            String.format("Class %s is not an instance of %s", className, "com.google.firebase.components.ComponentRegistrar"));
                    continue;
                }

                // newInstance needs an accessible no-argument constructor; when there is none, one
                // of the catches below logs it.
                registrars.add((ComponentRegistrar) clazz.newInstance());
            } catch (ClassNotFoundException e) {
                Log.w("ComponentDiscovery", String.format("Class %s is not an found.", className), e);
            } catch (IllegalAccessException e) {
                Log.w("ComponentDiscovery", String.format("Could not instantiate %s.", className), e);
            } catch (InstantiationException e) {
                Log.w("ComponentDiscovery", String.format("Could not instantiate %s.", className), e);
            }
        }
        return registrars;
    }

    public final List<ComponentRegistrar> a() {
        // The reader is consulted on every call; nothing is cached between calls.
        List<String> registrarNames = b.a(a);
        return a(registrarNames);
    }
}
