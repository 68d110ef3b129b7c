/*
 * Robolectric tests of InternetCheckActivity's gate. With a WhatsApp launcher entry and an active
 * network, it moves on to MainActivity. Without either one, it shows the refresh control and a
 * toast that names what is missing. The refresh test shows that the check runs again through
 * onRefreshClick.
 */
package com.tellanor.online.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InternetCheckActivityTest {

	private void installWhatsapp() {
		Application app = RuntimeEnvironment.getApplication();
		// Registers com.whatsapp as launchable, which means adding both the activity and a
		// MAIN/LAUNCHER intent filter, as a real install provides.
		ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
		IntentFilter launcher = new IntentFilter("android.intent.action.MAIN");
		launcher.addCategory("android.intent.category.LAUNCHER");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, launcher);
	}

	@Test
	public void withoutWhatsappShowsRefresh() {
		InternetCheckActivity activity = Robolectric.setupActivity(InternetCheckActivity.class);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh).getVisibility());
		assertEquals("No Whatsapp found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withWhatsappAndNetworkStartsMain() {
		installWhatsapp();
		InternetCheckActivity activity = Robolectric.setupActivity(InternetCheckActivity.class);
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refreshSeesWhatsappInstalledLater() {
		InternetCheckActivity activity = Robolectric.setupActivity(InternetCheckActivity.class);
		installWhatsapp();
		// Called directly with a null View; the check must run again and now find WhatsApp.
		activity.onRefreshClick(null);
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutNetworkSaysSo() {
		installWhatsapp();
		Application app = RuntimeEnvironment.getApplication();
		// A null active network makes the device look offline, while WhatsApp is present, so only
		// the network check fails.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		InternetCheckActivity activity = Robolectric.setupActivity(InternetCheckActivity.class);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh).getVisibility());
		assertEquals("Network is NOT available", ShadowToast.getTextOfLatestToast());
	}
}
