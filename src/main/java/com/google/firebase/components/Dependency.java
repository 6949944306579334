/*
 * Value object naming one interface a component depends on, plus two int flags: required, where 1
 * means required, and injectionType, where 0 means direct. The only public factory, required,
 * fixes both flags to required and direct. equals, hashCode and toString all use the same three
 * fields, so equal instances hash alike.
 */
package com.google.firebase.components;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class Dependency {
    private final Class<?> dependencyInterface;
    /**
     * Stored as an int; only the value 1 counts as required in isRequired.
     */
    private final int required;
    /**
     * Only the value 0 counts as direct in isDirect.
     */
    private final int injectionType;

    private Dependency(Class<?> dependency, int required, int injectionType) {
        this.dependencyInterface = q.a(dependency, "Null dependency interface.");
        this.required = required;
        this.injectionType = injectionType;
    }

    @KeepForSdk
    public static Dependency required(Class<?> interfaceClass) {
        return new Dependency(interfaceClass, 1, 0);
    }

    public final Class<?> getInterface() {
        return dependencyInterface;
    }

    public final boolean isRequired() {
        return required == 1;
    }

    public final boolean isDirect() {
        return injectionType == 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Dependency) {
            Dependency other = (Dependency) obj;
            // Interface classes are compared by identity, so same-named classes from different
            // class loaders are not equal.
            return dependencyInterface == other.dependencyInterface
                    && required == other.required
                    && injectionType == other.injectionType;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by XOR after multiplying the running value by 1000003.
        return ((dependencyInterface.hashCode() ^ 1000003) * 1000003 ^ required) * 1000003 ^ injectionType;
    }

    @Override
    public final String toString() {
        // Flags print as booleans: required(X) prints Dependency{interface=interface X,
        // required=true, direct=true}.
        return new StringBuilder("Dependency{interface=")
                .append(dependencyInterface).append(", required=").append(required == 1)
                .append(", direct=").append(injectionType == 0).append("}").toString();
    }
}
