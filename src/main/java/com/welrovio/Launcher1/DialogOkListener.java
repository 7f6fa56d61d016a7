package com.welrovio.Launcher1;

import android.content.DialogInterface;

/** The user keeps the short password: registration goes on. */
class DialogOkListener implements DialogInterface.OnClickListener {
	final UserReister activity;

	DialogOkListener(UserReister activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startRegisterTask();
	}
}
