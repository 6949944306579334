// Stand-in for the support library's NotificationCompat: hands each call to Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {
    public static class Builder {
        private final Notification.Builder b;

        public Builder(Context context) {
            b = new Notification.Builder(context);
        }

        public Builder setLargeIcon(Bitmap icon) { b.setLargeIcon(icon); return this; }
        public Builder setSmallIcon(int icon) { b.setSmallIcon(icon); return this; }
        public Builder setContentTitle(CharSequence title) { b.setContentTitle(title); return this; }
        public Builder setAutoCancel(boolean autoCancel) { b.setAutoCancel(autoCancel); return this; }
        public Builder setContentIntent(PendingIntent intent) { b.setContentIntent(intent); return this; }

        public Notification build() {
            return b.build();
        }
    }
}
