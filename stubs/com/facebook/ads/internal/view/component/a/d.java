// Stand-in for the Facebook Audience Network in-page ad layout.
package com.facebook.ads.internal.view.component.a;

import android.content.Context;
import android.view.View;
import com.facebook.ads.internal.adapters.j;
import com.facebook.ads.internal.q.a.v;
import com.facebook.ads.internal.view.e.c.o;

public class d extends b {
    public static final int a = v.a(8);

    public d(Context context, com.facebook.ads.internal.m.c ad,
             com.facebook.ads.internal.view.a_2.a attributes, View parent, o dialog,
             View clickTarget, boolean tall, j colors) {}
}
