// Stand-in for the Facebook Audience Network full-page ad layout.
package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.view.View;
import com.facebook.ads.internal.adapters.j;
import com.facebook.ads.internal.view.e.c.o;

public class a extends b {
    public a(Context context, com.facebook.ads.internal.m.c ad,
             com.facebook.ads.internal.view.a_2.a attributes, View parent, o dialog,
             View clickTarget, int reservedHeight, j colors, boolean landscape) {}
}
