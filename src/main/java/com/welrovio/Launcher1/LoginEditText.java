package com.welrovio.Launcher1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The text field of the account screens. */
public class LoginEditText extends EditText {
	public LoginEditText(Context context) {
		super(context);
	}

	public LoginEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
