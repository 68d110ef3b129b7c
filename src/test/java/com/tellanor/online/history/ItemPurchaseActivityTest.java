/*
 * Robolectric tests of both purchase Activities with BillingStandIn answering unpaid or paid. The
 * After method resets it to unpaid because its flag is static and would otherwise carry over into
 * later tests.
 */
package com.tellanor.online.history;

import static com.tellanor.online.history.MainActivityTest.dataFile;
import static com.tellanor.online.history.MainActivityTest.nextStarted;
import static com.tellanor.online.history.MainActivityTest.readData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.BillingStandIn;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ItemPurchaseActivityTest {

	@After
	public void unpaid() {
		BillingStandIn.setPaid(false);
	}

	@Test
	public void unpaidLeavesDataFileUnchanged() {
		ItemPurchaseActivity activity = Robolectric.setupActivity(ItemPurchaseActivity.class);
		assertEquals("The purchase did not complete", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		// On failure nothing is written, so the data file is never created.
		assertFalse(new File(dataFile()).exists());
	}

	@Test
	public void paidRecordsCoinsAndAdRemovalAndUnlocks() {
		BillingStandIn.setPaid(true);
		Robolectric.setupActivity(ItemPurchaseActivity.class);
		Robolectric.setupActivity(ItemPurchaseActivityAdRemover.class);
		// Both purchases update the same file: the second run reads the first run's 200 coins,
		// adds the ad flag, and writes both back.
		assertEquals(200, readData().getCoinBalance());
		assertTrue(readData().isAdRemoved());
		EkGhantaOver screen = Robolectric.setupActivity(EkGhantaOver.class);
		// With 200 coins and ads removed, EkGhantaOver moves straight on to TabListActivity.
		assertEquals(TabListActivity.class.getName(), nextStarted(screen));
	}
}
