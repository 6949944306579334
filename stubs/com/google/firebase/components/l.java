// Stand-in for Firebase components: reads registrar class names from a context.
package com.google.firebase.components;

import android.content.Context;
import java.util.List;

public interface l {
    List<String> a(Context context);
}
