/*
 * Checks the app's two Firebase services. A message with a notification must post one whose title
 * is the body and whose tap opens HomeActivity. A token refresh must reach the service declared
 * for the instance-id action, storing and starting nothing.
 */
package com.pelvadex.plumbergame.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServicesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void messageWithANotificationPostsItsBodyOpeningTheLauncher() {
		final PAFirebaseMessagingService service = Robolectric.setupService(PAFirebaseMessagingService.class);
		final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// A message without a notification part must post nothing.
		service.onMessageReceived(new RemoteMessage(null));
		assertEquals(0, shadowOf(manager).size());

		service.onMessageReceived(new RemoteMessage("New levels are in"));
		// The posted notification is expected under id 0.
		final Notification notification = shadowOf(manager).getNotification(0);
		assertEquals("New levels are in", shadowOf(notification).getContentTitle());
		final Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(HomeActivity.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void tokenRefreshGoesToTheDeclaredServiceAndKeepsNothing() {
		// The action is resolved against the manifest, so this also fails if the service is not
		// declared for it.
		final Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
		assertEquals(PAFirebaseInstanceIDService.class.getName(),
				app.getPackageManager().resolveService(refresh, 0).serviceInfo.name);

		Robolectric.setupService(PAFirebaseInstanceIDService.class).onTokenRefresh();
		// The game_sett_new preferences must still be empty after the refresh.
		assertEquals(0, app.getSharedPreferences("game_sett_new", 0).getAll().size());
		assertNull(shadowOf(app).getNextStartedService());
	}
}
