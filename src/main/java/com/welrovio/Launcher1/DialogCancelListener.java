package com.welrovio.Launcher1;

import android.content.DialogInterface;

/** The user chooses a longer password: the dialog closes and the form stays. */
class DialogCancelListener implements DialogInterface.OnClickListener {
	final UserReister activity;

	DialogCancelListener(UserReister activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.passwordInput.requestFocus();
	}
}
