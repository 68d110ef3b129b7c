/*
 * Runs one purchase on creation and then finishes, with no UI of its own. BillingStandIn.purchase
 * decides the outcome for the item from getItem. On success it loads the JSON data file, applies
 * record, and writes the file back. On failure it shows a toast and leaves the file untouched.
 */
package com.tellanor.online.history;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.android.vending.billing.BillingStandIn;

public class ItemPurchaseActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (BillingStandIn.purchase(getItem())) {
			String fileAddress = Environment.getExternalStorageDirectory().getPath() + "/.important/"
					+ StaticVariables.getFileName(getPackageName());
			JsonParser<DetailList> parser = new JsonParser<DetailList>();
			DetailList detailList = parser.DeSerialize(fileAddress, DetailList.class);
			record(detailList);
			parser.Serialize(detailList, fileAddress);
		} else {
			Toast.makeText(getApplicationContext(), R.string.purchaseFailed, Toast.LENGTH_SHORT).show();
		}
		finish();
	}

	String getItem() {
		return "coins_200";
	}

	void record(DetailList detailList) {
		detailList.setCoinBalance(200);
	}
}
