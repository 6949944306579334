/*
 * Checks two parts of the component layer. The first is how registrar classes are found from the
 * application's manifest meta-data. The second is the equality and null rules of
 * Dependency.required.
 */
package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

	/**
	 * Registrar is listed with the registrar value and Unlisted only under another value, so only
	 * Registrar should be instantiated.
	 */
	public static class Registrar implements ComponentRegistrar {
	}

	public static class Unlisted implements ComponentRegistrar {
	}

	@Test
	public void discoveryMakesEachRegistrarNamedInTheManifestAndSkipsTheRest() {
		final Application app = RuntimeEnvironment.getApplication();
		final Bundle metaData = new Bundle();
		final String registrar = "com.google.firebase.components.ComponentRegistrar";
		metaData.putString(Registrar.class.getName(), registrar);
		// A name with no class behind it must be skipped rather than stop discovery.
		metaData.putString("com.example.NoSuchRegistrar", registrar);
		// String exists but is not a ComponentRegistrar, so it must be dropped too.
		metaData.putString(String.class.getName(), registrar);
		// The value, not the key, marks an entry as a registrar.
		metaData.putString(Unlisted.class.getName(), "something else");
		// Robolectric's package manager returns this package info, so this meta-data is what
		// discovery reads.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData = metaData;

		final List<ComponentRegistrar> found = new ComponentDiscovery(app).a();
		assertEquals(1, found.size());
		assertTrue(found.get(0) instanceof Registrar);
	}

	@Test
	public void requiredDependencyIsDirectAndEqualByInterface() {
		final Dependency dependency = Dependency.required(Runnable.class);
		assertTrue(dependency.isRequired() && dependency.isDirect());
		assertEquals(Runnable.class, dependency.getInterface());
		assertEquals(Dependency.required(Runnable.class), dependency);
		assertEquals(Dependency.required(Runnable.class).hashCode(), dependency.hashCode());
		assertNotEquals(Dependency.required(Callable.class), dependency);

		// A null interface must fail at once, with exactly this message.
		final NullPointerException e = assertThrows(NullPointerException.class, () -> Dependency.required(null));
		assertEquals("Null dependency interface.", e.getMessage());
	}
}
