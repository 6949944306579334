// Stand-in for Play services' KeepForSdk marker: no effect.
package com.google.android.gms.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
public @interface KeepForSdk {}
