/*
 * Screen shown once the free period is over. It lists ways to earn coins, starts the game, and
 * leaves for TabListActivity once the user has enough coins. onCreate styles the header views and
 * wires up the list and the skip button. onResume recomputes the coin balance from shared
 * preferences and the saved DetailList file each time the screen returns, so earnings made on
 * other screens count at once. One dialog field and the infoDialogForRateUs flag are shared, so
 * onOKPressed can tell whether OK came from the rate dialog or the skip dialog.
 */
package com.tellanor.online.history;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.photozoa.gamelibrary.main.GameActivity;

public class EkGhantaOver extends Activity implements AlertDialogCustomView.AlertInterface {
	ListView list;
	ShopAdapter adapter;
	int LRMargin;
	String fileAddress;
	int coinBalance = 0;
	float textSize;
	TextView trial;
	int textTopMargin;
	/**
	 * Folder on external storage that holds the saved DetailList file; the leading dot hides it
	 * from most file listings.
	 */
	final String hiddenFolder = ".important";
	TextView coins;
	TextView coinBal = null;
	AlertDialogCustomView alertDialog = null;
	/**
	 * True only while the rate dialog is the one showing. callItemPurchase sets it, and it is
	 * cleared on cancel and after a rated OK.
	 */
	boolean infoDialogForRateUs=false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ghanta_layout);
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager window = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		window.getDefaultDisplay().getMetrics(metrics);
		// Screen size goes into StaticVariables because both dialogs size themselves from it.
		StaticVariables.screenWidth = metrics.widthPixels;
		StaticVariables.screenHeight = metrics.heightPixels;
		Typeface tf = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
		// Margins and text size scale with screen width. At 1080 px wide, LRMargin is 30 (1080/35
		// = 30.86, truncated) and textTopMargin is 72.
		LRMargin = (int) (StaticVariables.screenWidth / 35.0);
		textTopMargin = (int) (StaticVariables.screenWidth * 2.0 / 30.0);
		textSize = StaticVariables.screenWidth / 25.0f;
		RelativeLayout.LayoutParams txtParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		txtParam.topMargin = textTopMargin;
		txtParam.bottomMargin = textTopMargin;
		txtParam.leftMargin = LRMargin;
		trial = (TextView) findViewById(R.id.trialExpired);
		trial.setTextSize(24);
		trial.setTextColor(Color.BLACK);
		trial.setText(getResources().getString(R.string.trialExpired));
		trial.setTypeface(tf);
		trial.setLayoutParams(txtParam);
		RelativeLayout.LayoutParams txtParam3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Places the coin line below the trial message; the rule needs trial's id, so trial is
		// looked up first.
		txtParam3.addRule(RelativeLayout.BELOW, trial.getId());
		txtParam3.topMargin = textTopMargin;
		txtParam3.bottomMargin = textTopMargin;
		txtParam3.leftMargin = LRMargin;
		coins = (TextView) findViewById(R.id.earnCoinsinFloating);
		coins.setTextSize(22);
		coins.setTextColor(Color.rgb(67, 216, 84));
		coins.setText(getResources().getString(R.string.earnCoinsFloating));
		Typeface tf2 = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
		coins.setTypeface(tf2);
		coins.setLayoutParams(txtParam3);
		adapter = new ShopAdapter(getApplicationContext());
		list = (ListView) findViewById(R.id.earnCoinsList);
		list.setDividerHeight(1);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each offer row acts only while its offer is still open: row 0 while the rated
				// flag is unset, row 1 while ads are not removed, and row 2 while the file's own
				// coin balance is 0. Row 3 starts the game in levels mode, and any later position
				// starts it in endless mode.
				if (position == 0) {
					String SHARED_PREF_NAME = "MainActivityPrefFile";
					String RATED_US = "RATED_US_PREFERENCE";
					SharedPreferences preferenceFile = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
					boolean val = preferenceFile.getBoolean(RATED_US, false);
					if (!val) {
						callItemPurchase(0);
					}
				} else if (position == 1) {
					// Reads the saved file again at tap time, so any change made since onResume is
					// seen.
					String fileName = StaticVariables.getFileName(getPackageName());
					fileAddress = Environment.getExternalStorageDirectory().getPath() + "/" + hiddenFolder + "/"
							+ fileName;
					DetailList existingdetailList = new JsonParser<DetailList>().DeSerialize(fileAddress,
							DetailList.class);
					if (!existingdetailList.isAdRemoved()) {
						callItemPurchase(1);
					}
				} else if (position == 2) {
					String fileName = StaticVariables.getFileName(getPackageName());
					fileAddress = Environment.getExternalStorageDirectory().getPath() + "/" + hiddenFolder + "/"
							+ fileName;
					DetailList existingdetailList = new JsonParser<DetailList>().DeSerialize(fileAddress,
							DetailList.class);
					if (existingdetailList.getCoinBalance() == 0) {
						callItemPurchase(2);
					}
				} else if (position == 3) {
					callGameNormally();
				} else {
					callGameForHighScore();
				}
			}
		});
		list.setAdapter(adapter);
		coinBal = (TextView) findViewById(R.id.coinBalFloating);
		TextView skip = (TextView) findViewById(R.id.skipFloating);
		skip.setText(getResources().getString(R.string.skip));
		// Skip does not leave directly; it shows a warning, and only OK on that dialog moves on to
		// TabListActivity through onOKPressed.
		skip.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				showInfoDialog(R.string.ekdhantaovermesaage, R.string.ekdhantaoverwarning);
			} // onClick
		});
	}

	/**
	 * Builds a new dialog on each call and keeps it in alertDialog; any exception while building
	 * it is printed, and the dialog is then not shown.
	 */
	void showInfoDialog(int message, int title) {
		try {
			alertDialog = new AlertDialogCustomView(EkGhantaOver.this, R.style.Theme_Custom_Dialog);
			alertDialog.setCancelable(false);
			alertDialog.setCancelButtonVisibility(true);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setBgResource(android.R.drawable.dialog_holo_light_frame);
			alertDialog.setScreenWidth(StaticVariables.screenWidth);
			alertDialog.setHeaderColor(Color.argb(255, 182, 0, 153));
			alertDialog.setTextColor(getResources().getColor(R.color.cameraBgColor));
			alertDialog.setScreenHeight(StaticVariables.screenHeight);
			alertDialog.setMessageTextSize(StaticVariables.screenHeight / 30.0f);
			alertDialog.setAlertTitle(getResources().getString(title));
			alertDialog.setMessage(getResources().getString(message));
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back closes this screen through the default handling, then starts the game in levels mode.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		callGameNormally();
	}

	protected void onResume() {
		super.onResume();
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager window = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		window.getDefaultDisplay().getMetrics(metrics);
		StaticVariables.screenWidth = metrics.widthPixels;
		StaticVariables.screenHeight = metrics.heightPixels;
		String fileName = StaticVariables.getFileName(getPackageName());
		fileAddress = Environment.getExternalStorageDirectory().getPath() + "/" + hiddenFolder + "/" + fileName;
		String SHARED_PREF_NAME = "MainActivityPrefFile";
		String LEVEL_SHARED_PREFFERENCE = "LEVEL_SHARED_PREFFERENCE";
		String HIGHEST_SCORE = "HIGHEST_SCORE";
		SharedPreferences preferenceFile = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
		// Level defaults to 1, so a new user earns 0 level coins.
		int levelShared = preferenceFile.getInt(LEVEL_SHARED_PREFFERENCE, 1);
		// Ten coins per level past the first: level 6 gives 10 * 5 = 50.
		int levelBasedCoin = 10 * (levelShared - 1);
		int highestScore = preferenceFile.getInt(HIGHEST_SCORE, 0);
		int holdingBal = 0;
		// A best score of 25 or more adds 200 coins, which alone passes the 200 check below.
		if (highestScore >= 25) {
			holdingBal = 200;
		}
		DetailList existingdetailList = new JsonParser<DetailList>().DeSerialize(fileAddress, DetailList.class);
		boolean val = preferenceFile.getBoolean("RATED_US_PREFERENCE", false);
		int rateUs = 0;
		if (val) {
			rateUs = 50;
		}
		// Example: level 6 (50), best score 10 (0), 0 coins in the file and rated (50) gives 100,
		// so the screen stays; level 21 alone gives 200 and moves on.
		coinBalance = levelBasedCoin + holdingBal + existingdetailList.getCoinBalance() + rateUs;
		// Guard for the case where onCreate left coinBal unset.
		if (coinBal == null) {
			coinBal = (TextView) findViewById(R.id.coinBalFloating);
		}
		coinBal.setText(getResources().getString(R.string.coin_bal) + "  " + coinBalance);
		// At 200 coins or more the user leaves this screen for TabListActivity; the check runs on
		// every resume.
		if (coinBalance >= 200) {
			Intent i = new Intent(this, TabListActivity.class);
			finish();
			startActivity(i);
		}
	}
 
	protected void onPause() {
		super.onPause();
	}

	void callGameNormally() {
		Intent i = new Intent(this, GameActivity.class);
		i.putExtra("modeType", "levels");
		startActivity(i);
	}

	void callGameForHighScore() {
		Intent i = new Intent(this, GameActivity.class);
		i.putExtra("modeType", "endless");
		startActivity(i);

	}

	/**
	 * Clears the flag first so that only the rate path leaves it set. Position 1 opens the
	 * ad-removal purchase screen, and every other non-zero position opens the coin purchase
	 * screen.
	 */
	void callItemPurchase(int position) {
		infoDialogForRateUs=false;
		if (position == 0) {
			infoDialogForRateUs=true;
			showRateUsDialog(R.string.rateUsAlertMsg, R.string.rateUSAlertTitle);
		} else if (position == 1) {
			Intent i = new Intent(this, ItemPurchaseActivityAdRemover.class);
			startActivity(i);
		}
		else{
			Intent i = new Intent(this, ItemPurchaseActivity.class);
			startActivity(i);
		}

	}

	/**
	 * Same as showInfoDialog, but with the rate option switched on and a different header colour.
	 */
	void showRateUsDialog(int message, int title) {
		try {
			alertDialog = new AlertDialogCustomView(EkGhantaOver.this, R.style.Theme_Custom_Dialog);
			alertDialog.setCancelable(false);
			alertDialog.setCancelButtonVisibility(true);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setRateUsTrue(true);
			alertDialog.setBgResource(android.R.drawable.dialog_holo_light_frame);
			alertDialog.setScreenWidth(StaticVariables.screenWidth);
			alertDialog.setHeaderColor(Color.argb(255, 0, 182, 153));
			alertDialog.setTextColor(getResources().getColor(R.color.cameraBgColor));
			alertDialog.setScreenHeight(StaticVariables.screenHeight);
			alertDialog.setMessageTextSize(StaticVariables.screenHeight / 30.0f);
			alertDialog.setAlertTitle(getResources().getString(title));
			alertDialog.setMessage(getResources().getString(message));
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * AlertInterface callback. For the rate dialog it opens this package's store page, trying the
	 * market: scheme first and falling back to the web page if no app handles it. It then records
	 * the rated flag, which onResume counts as 50 coins. For the skip dialog it finishes this
	 * screen and opens TabListActivity.
	 */
	@Override
	public void onOKPressed() {
		if(infoDialogForRateUs){
			String appPackageName = getPackageName();
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
			}
			SharedPreferences preferenceFile = getSharedPreferences("MainActivityPrefFile", MODE_PRIVATE);
			// apply writes in the background; once set, the flag also stops row 0 from offering
			// the rating again.
			preferenceFile.edit().putBoolean("RATED_US_PREFERENCE", true).apply();
			infoDialogForRateUs=false;
			
		}
		else{
			Intent i = new Intent(this, TabListActivity.class);
			finish();
			startActivity(i);
		}
	}

	/**
	 * Clearing the flag means a later OK on the skip dialog is not taken as a rating.
	 */
	@Override
	public void onCancelPressed() {
		infoDialogForRateUs=false;
	}
}
