/*
 * Runs the same purchase flow for the remove_ads item and marks ads as removed on success.
 */
package com.tellanor.online.history;

public class ItemPurchaseActivityAdRemover extends ItemPurchaseActivity {

	String getItem() {
		return "remove_ads";
	}

	void record(DetailList detailList) {
		detailList.setAdRemoved(true);
	}
}
