// Stand-in for a Facebook Audience Network layout constant: a small padding in px.
package com.facebook.ads.internal.view.component;

import com.facebook.ads.internal.q.a.v;

public class a_2 {
    public static final int a = v.a(12);
}
