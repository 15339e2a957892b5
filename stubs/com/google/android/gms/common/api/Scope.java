// Stand-in for Google Play services' Scope (an OAuth scope, by name); see README.
package com.google.android.gms.common.api;

public final class Scope {
    private final String name;

    public Scope(String name) {
        if (name == null || name.isEmpty()) throw new IllegalArgumentException("scope name is empty");
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && ((Scope) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    /** The scope's name, as kept in SharedPreferences. */
    @Override
    public String toString() {
        return name;
    }
}
