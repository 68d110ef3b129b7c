/*
 * Robolectric tests of MainActivity's trial routing, plus static helpers that the other test
 * classes import. dataFile builds the same external-storage path the app uses. readData loads that
 * file through JsonParser. nextStarted returns the class name of the Activity that the given
 * Activity started.
 */
package com.tellanor.online.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static String dataFile() {
		// The package name is written out here, so it must match the application's package.
		return Environment.getExternalStorageDirectory().getPath() + "/.important/"
				+ StaticVariables.getFileName("com.tellanor.online.history");
	}

	static DetailList readData() {
		return new JsonParser<DetailList>().DeSerialize(dataFile(), DetailList.class);
	}

	static String nextStarted(Activity activity) {
		// This throws NullPointerException when nothing was started, and it consumes the intent it
		// reads.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstRunSavesInstallDateAndOpensTabList() {
		long before = System.currentTimeMillis();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// A fresh file gets an install time no earlier than the start of the test.
		assertTrue(readData().getInstallDate() >= before);
		assertEquals(TabListActivity.class.getName(), nextStarted(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void afterAnHourOpensTrialOver() {
		DetailList detailList = new DetailList();
		// One hour plus one second before now, past the >= boundary, so routing picks
		// EkGhantaOver.
		detailList.setInstallDate(System.currentTimeMillis() - MainActivity.TRIAL_MILLIS - 1000);
		new JsonParser<DetailList>().Serialize(detailList, dataFile());
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(EkGhantaOver.class.getName(), nextStarted(activity));
	}
}
