/*
 * Builds and shows alert dialogs at once. The two fixed alerts fill in resource strings and route
 * through showAlert.
 */
package com.sg.zenviria.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.sg.zenviria.R;

public class AlertHelper {

	// a null positive text gives a plain OK; the negative button shows only with its text
	public static void showAlert(Context context, String title, String message,
			String positiveText, DialogInterface.OnClickListener positiveListener,
			String negativeText, DialogInterface.OnClickListener negativeListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(positiveText != null ? positiveText : context.getString(android.R.string.ok),
						positiveListener);
		if (negativeText != null) {
			builder.setNegativeButton(negativeText, negativeListener);
		}
		// show creates and displays the dialog in one step, so the context must be able to host a
		// window; both callers below pass an Activity.
		builder.show();
	}

	public static void showInternetAlert(Activity activity, DialogInterface.OnClickListener onOk) {
		// Only an OK button is shown, and onOk runs when it is tapped; a null onOk just closes the
		// dialog.
		showAlert(activity, activity.getString(R.string.generic_error_msg_title),
				activity.getString(R.string.no_internet), null, onOk, null, null);
	}

	/**
	 * The positive button opens the system location settings screen, while Cancel has no listener
	 * and only dismisses the dialog.
	 */
	public static void showEnableLocationProviderAlert(final Activity activity) {
		showAlert(activity, activity.getString(R.string.location_disabled_title),
				activity.getString(R.string.enable_location), activity.getString(R.string.settings),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				}, activity.getString(android.R.string.cancel), null);
	}
}
