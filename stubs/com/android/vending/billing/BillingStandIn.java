/*
 * Stand-in for the Play Store's billing service, which is not rebuilt here.
 * Every purchase answers unpaid; only a test's own call to setPaid makes it answer paid.
 */
package com.android.vending.billing;

public final class BillingStandIn {
	private static boolean paid = false;

	private BillingStandIn() {
	}

	public static void setPaid(boolean paid) {
		BillingStandIn.paid = paid;
	}

	public static boolean purchase(String item) {
		return paid;
	}
}
