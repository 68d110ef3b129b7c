/*
 * Robolectric tests that drive EkGhantaOver through its list rows, dialogs and lifecycle, checking
 * which Activity it starts. They prime its state through SharedPreferences and the JSON data file.
 * The helpers click a row of earnCoinsList, read the floating balance text, and press a button on
 * the latest dialog. dataFile and nextStarted come from MainActivityTest, so both classes address
 * the same file path.
 */
package com.tellanor.online.history;

import static com.tellanor.online.history.MainActivityTest.dataFile;
import static com.tellanor.online.history.MainActivityTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EkGhantaOverTest {

	/**
	 * The preference file the tests prime and inspect; its name and keys must match the ones
	 * EkGhantaOver reads.
	 */
	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivityPrefFile", Context.MODE_PRIVATE);
	}

	/**
	 * Passing a null view still fires the list's item listener for that position, with the
	 * position also used as the id.
	 */
	private void clickRow(EkGhantaOver activity, int position) {
		((ListView) activity.findViewById(R.id.earnCoinsList)).performItemClick(null, position, position);
	}

	private String balance(EkGhantaOver activity) {
		return ((TextView) activity.findViewById(R.id.coinBalFloating)).getText().toString();
	}

	private void pressDialogButton(int id) {
		// Targets whichever dialog was shown most recently, which is the one the previous step
		// opened.
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	@Test
	public void showsTextsAndBalanceAndUnlocksAt200() {
		// With level 3, a recorded rating and 30 coins in the file, the expected text reads 100,
		// so the screen combines preference and file values rather than showing the file's 30
		// alone.
		prefs().edit().putInt("LEVEL_SHARED_PREFFERENCE", 3).putBoolean("RATED_US_PREFERENCE", true).commit();
		DetailList detailList = new DetailList();
		detailList.setCoinBalance(30);
		new JsonParser<DetailList>().Serialize(detailList, dataFile());
		ActivityController<EkGhantaOver> controller = Robolectric.buildActivity(EkGhantaOver.class).setup();
		EkGhantaOver activity = controller.get();
		assertEquals("Your free hour is over", ((TextView) activity.findViewById(R.id.trialExpired)).getText());
		assertEquals("Coin balance:  100", balance(activity));
		// At this balance nothing has started yet.
		assertNull(shadowOf(activity).getNextStartedActivity());
		// After HIGHEST_SCORE is raised, a pause and resume makes the screen re-evaluate, open
		// TabListActivity and finish.
		prefs().edit().putInt("HIGHEST_SCORE", 25).commit();
		controller.pause().resume();
		assertEquals(TabListActivity.class.getName(), nextStarted(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateUsCancelThenOkRecordsRatingOnce() {
		ActivityController<EkGhantaOver> controller = Robolectric.buildActivity(EkGhantaOver.class).setup();
		EkGhantaOver activity = controller.get();
		clickRow(activity, 0);
		// Cancel on the rate-us dialog must neither record a rating nor open the store.
		pressDialogButton(R.id.alertCancel);
		assertFalse(prefs().getBoolean("RATED_US_PREFERENCE", false));
		assertNull(shadowOf(activity).getNextStartedActivity());
		clickRow(activity, 0);
		// The dialog is kept so the last step can check that a later click on row 0 shows no new
		// dialog.
		Dialog rateUs = ShadowDialog.getLatestDialog();
		assertEquals("Rate now", ((TextView) rateUs.findViewById(R.id.alertOk)).getText());
		pressDialogButton(R.id.alertOk);
		// OK opens the store listing for this package and records RATED_US_PREFERENCE.
		assertEquals("market://details?id=com.tellanor.online.history",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(prefs().getBoolean("RATED_US_PREFERENCE", false));
		controller.pause().resume();
		assertEquals("Coin balance:  50", balance(activity));
		clickRow(activity, 0);
		// Once a rating is recorded, row 0 shows no dialog, so the latest dialog is still the
		// earlier one.
		assertTrue(ShadowDialog.getLatestDialog() == rateUs);
	}

	@Test
	public void purchaseRowsOpenUntilBought() {
		EkGhantaOver activity = Robolectric.setupActivity(EkGhantaOver.class);
		// Row 1 starts the ad-remover purchase and row 2 starts the coin purchase.
		clickRow(activity, 1);
		assertEquals(ItemPurchaseActivityAdRemover.class.getName(), nextStarted(activity));
		clickRow(activity, 2);
		assertEquals(ItemPurchaseActivity.class.getName(), nextStarted(activity));
		DetailList detailList = new DetailList();
		detailList.setAdRemoved(true);
		detailList.setCoinBalance(10);
		new JsonParser<DetailList>().Serialize(detailList, dataFile());
		clickRow(activity, 1);
		clickRow(activity, 2);
		// getNextStartedActivity removes what it returns, so the earlier starts are already
		// consumed and null means the last two clicks started nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void gameRowsAndBackStartTheGame() {
		EkGhantaOver activity = Robolectric.setupActivity(EkGhantaOver.class);
		clickRow(activity, 3);
		// Rows 3 and 4 start the game in the levels and endless modes.
		assertEquals("levels", shadowOf(activity).getNextStartedActivity().getStringExtra("modeType"));
		clickRow(activity, 4);
		assertEquals("endless", shadowOf(activity).getNextStartedActivity().getStringExtra("modeType"));
		// Back also starts GameActivity, in levels mode.
		activity.onBackPressed();
		Intent game = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.photozoa.gamelibrary.main.GameActivity", game.getComponent().getClassName());
		assertEquals("levels", game.getStringExtra("modeType"));
	}

	@Test
	public void skipDialogOkOpensTabList() {
		EkGhantaOver activity = Robolectric.setupActivity(EkGhantaOver.class);
		// The skip control opens a dialog whose OK leads to TabListActivity.
		activity.findViewById(R.id.skipFloating).performClick();
		pressDialogButton(R.id.alertOk);
		assertEquals(TabListActivity.class.getName(), nextStarted(activity));
	}
}
