package com.welrovio.Launcher1;

/**
 * Runs the registration request by calling the activity's registerAccount on whatever thread posts
 * this task.
 */
class RegisterTask implements Runnable {
	final UserReister activity;

	RegisterTask(UserReister activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.registerAccount();
	}
}
