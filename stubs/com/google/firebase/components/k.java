// Stand-in for Firebase components: registrar names from the manifest's application meta-data.
package com.google.firebase.components;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class k implements l {
    @Override
    public List<String> a(Context context) {
        List<String> names = new ArrayList<>();
        try {
            // This reads application meta-data and uses each key whole. Firebase itself reads the
            // prefixed keys of its discovery service's meta-data.
            Bundle md = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            for (String key : md == null ? List.<String>of() : md.keySet()) {
                if ("com.google.firebase.components.ComponentRegistrar".equals(md.get(key))) {
                    names.add(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return names;
    }
}
