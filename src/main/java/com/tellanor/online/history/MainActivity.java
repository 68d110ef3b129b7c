/*
 * Routes to the trial-over screen or to the tab list, then finishes. On the first launch it stamps
 * the install time into the JSON data file. Later launches compare the current time against that
 * stamp.
 */
package com.tellanor.online.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

public class MainActivity extends Activity {
	/**
	 * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
	 */
	static final long TRIAL_MILLIS = 60 * 60 * 1000L;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String fileAddress = Environment.getExternalStorageDirectory().getPath() + "/.important/"
				+ StaticVariables.getFileName(getPackageName());
		JsonParser<DetailList> parser = new JsonParser<DetailList>();
		DetailList detailList = parser.DeSerialize(fileAddress, DetailList.class);
		long now = System.currentTimeMillis();
		// A date of 0 is taken to mean that no launch has stamped the file yet. The date is saved
		// at once so that later launches measure from this moment.
		if (detailList.getInstallDate() == 0) {
			detailList.setInstallDate(now);
			parser.Serialize(detailList, fileAddress);
		}
		// For example, an install at 1,000,000 and a launch at 4,600,000 give a gap equal to
		// TRIAL_MILLIS, and because the test is >=, that exact hour already counts as over.
		boolean trialOver = now - detailList.getInstallDate() >= TRIAL_MILLIS;
		startActivity(new Intent(this, trialOver ? EkGhantaOver.class : TabListActivity.class));
		finish();
	}
}
