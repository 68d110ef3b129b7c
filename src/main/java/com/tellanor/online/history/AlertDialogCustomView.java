/*
 * A themed confirmation dialog that callers configure through setters and that builds its views
 * from those values in onCreate. onCreate runs when the dialog is first shown, so the setters must
 * be called before then. Clicking OK or Cancel dismisses the dialog and then reports the choice to
 * the hosting Context, which must implement AlertInterface.
 */
package com.tellanor.online.history;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class AlertDialogCustomView extends Dialog {

	/**
	 * Callbacks the hosting Context receives after the dialog has already dismissed itself.
	 */
	public interface AlertInterface {
		void onOKPressed();

		void onCancelPressed();
	}

	private final AlertInterface alertInterface;
	private boolean cancelButtonVisibility;
	private boolean rateUs;
	private int bgResource;
	private int screenWidth;
	private int screenHeight;
	private int headerColor;
	private int textColor;
	private float messageTextSize;
	private String alertTitle;
	private String message;

	public AlertDialogCustomView(Context context, int theme) {
		super(context, theme);
		// The cast throws ClassCastException here if the Context does not implement
		// AlertInterface, so the dialog must be built from such a Context.
		alertInterface = (AlertInterface) context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);
		findViewById(R.id.alertRoot).setBackgroundResource(bgResource);
		TextView title = (TextView) findViewById(R.id.alertTitle);
		title.setBackgroundColor(headerColor);
		title.setText(alertTitle);
		TextView text = (TextView) findViewById(R.id.alertMessage);
		text.setTextColor(textColor);
		// The size is in raw pixels, so the caller must pass a value already scaled for screen
		// density.
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
		// This caps the message at half of screenHeight, so screenHeight must be set before the
		// dialog is shown; for example, 1920 gives a 960 px cap.
		text.setMaxHeight(screenHeight / 2);
		text.setText(message);
		Button ok = (Button) findViewById(R.id.alertOk);
		if (rateUs) {
			ok.setText(R.string.rateNow);
		}
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog dismisses first, so the callback runs with it already closed.
				dismiss();
				alertInterface.onOKPressed();
			}
		});
		Button cancel = (Button) findViewById(R.id.alertCancel);
		// GONE rather than INVISIBLE, so a hidden Cancel button takes no layout space.
		cancel.setVisibility(cancelButtonVisibility ? View.VISIBLE : View.GONE);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				alertInterface.onCancelPressed();
			}
		});
		// The width is 90% of screenWidth in integer math, for example 1080 * 9 / 10 = 972 px; the
		// height follows the content.
		getWindow().setLayout(screenWidth * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void setCancelButtonVisibility(boolean cancelButtonVisibility) {
		this.cancelButtonVisibility = cancelButtonVisibility;
	}

	/**
	 * When true, the OK button shows the rateNow string instead of the layout's own text.
	 */
	public void setRateUsTrue(boolean rateUs) {
		this.rateUs = rateUs;
	}

	public void setBgResource(int bgResource) {
		this.bgResource = bgResource;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public void setHeaderColor(int headerColor) {
		this.headerColor = headerColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setMessageTextSize(float messageTextSize) {
		this.messageTextSize = messageTextSize;
	}

	public void setAlertTitle(String alertTitle) {
		this.alertTitle = alertTitle;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
