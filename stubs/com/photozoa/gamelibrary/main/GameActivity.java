/*
 * Stand-in for the maker's game library, which no registry serves.
 * It only shows the mode it was started with (the "modeType" extra).
 */
package com.photozoa.gamelibrary.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class GameActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView mode = new TextView(this);
		mode.setText(getIntent().getStringExtra("modeType"));
		setContentView(mode);
	}
}
