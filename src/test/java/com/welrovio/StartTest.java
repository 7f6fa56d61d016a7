/*
 * Runs the app's start screens under Robolectric and prints the visible text of each one. The
 * splash screen is built directly. Each later screen is built from the intent that the screen
 * before it started, after checking that the intent names the expected activity class. On the
 * login screen the phone and password fields are filled and the button is clicked, and the next
 * screen started must be the home screen. print walks the window's view tree depth-first and
 * gathers each TextView that is shown and has text.
 */
package com.welrovio;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bt.notification.R;
import com.welrovio.Launcher1.LoginActivity;
import com.welrovio.Launcher1.SplashActivity;
import com.welrovio.Launcher2.LeftsideHomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The program's start as a user meets it: splash, log in, home. Prints what each screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {
    static void print(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        // Output looks like "[LoginActivity] | text | text", with each piece of text prefixed by "
        // | ".
        System.out.println("[" + activity.getClass().getSimpleName() + "]" + text);
    }

    private static void collect(View view, StringBuilder text) {
        // EditText and Button extend TextView, so typed field contents and button labels are
        // printed too. isShown also skips views hidden by an ancestor.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            text.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails when the intent targets another activity. An intent with no component would throw
        // NullPointerException here instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() creates, starts, resumes and shows the activity, so its layout exists before
        // print reads it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        print(activity);
        return activity;
    }

    @Test
    public void startLogInAndSeeHome() throws Exception {
        registeredSession("13900000000", "secret1");
        print(Robolectric.buildActivity(SplashActivity.class).setup().get());
        LoginActivity login = open(LoginActivity.class, nextStarted());
        ((EditText) login.findViewById(R.id.userEdit)).setText("13900000000");
        ((EditText) login.findViewById(R.id.pwdEdit)).setText("secret1");
        // The click must start the home screen, or the next open fails its class check.
        login.findViewById(R.id.Login_btn).performClick();
        open(LeftsideHomepageActivity.class, nextStarted());
    }
}
