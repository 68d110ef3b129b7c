/*
 * The screen MainActivity opens while the trial lasts; it adds nothing to Activity.
 */
package com.tellanor.online.history;

import android.app.Activity;

public class TabListActivity extends Activity {
}
