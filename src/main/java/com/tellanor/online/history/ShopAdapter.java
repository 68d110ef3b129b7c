package com.tellanor.online.history;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;

public class ShopAdapter extends ArrayAdapter<String> {
	/**
	 * Rows are the shopItems string array, shown in the platform's single-line layout.
	 */
	public ShopAdapter(Context context) {
		// the application context lacks the app's light theme, so its rows would get white text
		super(new ContextThemeWrapper(context, context.getApplicationInfo().theme), android.R.layout.simple_list_item_1,
				context.getResources().getStringArray(R.array.shopItems));
	}
}
