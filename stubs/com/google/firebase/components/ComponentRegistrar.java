// Stand-in for Firebase components: the type every discovered registrar has.
package com.google.firebase.components;

public interface ComponentRegistrar {}
