// Stand-in for Firebase components' precondition helper.
package com.google.firebase.components;

public class q {
    public static <T> T a(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
