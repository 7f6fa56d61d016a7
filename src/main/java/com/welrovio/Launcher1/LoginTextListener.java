package com.welrovio.Launcher1;

/** "Cannot log in?" leads to the same forgotten-password screen. */
class LoginTextListener extends PasswordTextListener {
	LoginTextListener(LoginActivity activity) {
		super(activity);
	}
}
