/*
 * Builds and shows an AlertDialog over the activity GameApp last saw resumed, posting the work to
 * that activity's UI thread, so it may be called from any thread.
 */
package com.tortatix.mini.chuhan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface.OnClickListener;

public class SystemUIUtil
{
	/** Shows an alert over the activity in front, on the UI thread; a button with empty text is left out. */
	public static void showDialog(final String title, final String message, final String positiveText,
			final OnClickListener positiveListener, final String negativeText,
			final OnClickListener negativeListener, final boolean cancelable)
	{
		// Needs an activity to have been resumed: before that getFrontActivity is null and this
		// line throws.
		final Activity activity = GameApp.getApp().getFrontActivity();
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
						.setPositiveButton(positiveText, positiveListener)
						.setNegativeButton(negativeText, negativeListener)
						.setCancelable(cancelable).show();
			}
		});
	}
}
