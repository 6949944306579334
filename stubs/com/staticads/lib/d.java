// Stand-in for the static-ads SDK (com.staticads.lib): no ad is ever shown.
package com.staticads.lib;

import android.app.Activity;
import android.content.Context;
import java.util.List;

public class d {
    public static void a(List<String> banners, List<String> interstitials, Context context) {}
    public static void a() {}
    public static void a(Activity activity) {}
    public static void a(Activity activity, String placement, BannerPosition position) {}
    public static void b(Activity activity) {}
    public static void c(Activity activity) {}
    public static void d(Activity activity) {}
}
