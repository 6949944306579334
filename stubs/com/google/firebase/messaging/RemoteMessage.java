// Stand-in for Firebase Messaging's message: built from a notification body, or null for none.
package com.google.firebase.messaging;

public class RemoteMessage {
    private final Notification notification;

    public RemoteMessage(String notificationBody) {
        notification = notificationBody == null ? null : new Notification(notificationBody);
    }

    public Notification a() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String a() {
            return body;
        }
    }
}
