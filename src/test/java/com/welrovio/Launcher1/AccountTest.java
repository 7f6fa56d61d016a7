/*
 * Robolectric tests of login, registration and password recovery against the server that
 * AppTestSupport starts, with UserInfo cleared before each test. Each test fills edit texts and
 * clicks buttons, then waits through nextStarted or waitForToast. Checks that fail locally are
 * read from ShadowToast at once, with no waiting.
 */
package com.welrovio.Launcher1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.bt.notification.R;
import com.welrovio.AppTestSupport;
import com.welrovio.Launcher2.LeftsideHomepageActivity;
import com.welrovio.Launcher2.UserInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {
    @Before
    public void allowPhoneState() {
        // Grants READ_PHONE_STATE before each test, so the screens' phone-state reads can run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Returns right after the click; the login request finishes later, so callers wait on its
     * effects.
     */
    private static LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userEdit)).setText(phone);
        ((EditText) login.findViewById(R.id.pwdEdit)).setText(password);
        login.findViewById(R.id.Login_btn).performClick();
        return login;
    }

    /**
     * Fills both password fields with the same value and the nickname "Ann", but leaves clicking
     * to the caller.
     */
    private static UserReister fillRegistration(String phone, String password) {
        UserReister register = Robolectric.buildActivity(UserReister.class).setup().get();
        ((EditText) register.findViewById(R.id.registerUser)).setText(phone);
        ((EditText) register.findViewById(R.id.users)).setText("Ann");
        ((EditText) register.findViewById(R.id.registerPwd)).setText(password);
        ((EditText) register.findViewById(R.id.reregisterPwd)).setText(password);
        return register;
    }

    @Test
    public void logInSavesTheUserAndOpensHome() throws Exception {
        String first = registeredSession("13700000001", "secret1");
        UserInfo.sessionId = "";
        logIn("13700000001", "secret1");
        assertEquals(LeftsideHomepageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(UserInfo.sessionId.equals(first));
        String session = UserInfo.sessionId;
        // The saved line holds the session, phone and password, then six empty fields, since
        // clearUser emptied the other strings.
        assertEquals(session + ",13700000001,secret1,,,,,,", Files.readString(userFile().toPath()).trim());
        // The user file must be in private storage and not on external storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "rwatchuser/userInfo.txt").exists());
        // With record_key at 1 and the session cleared, the splash screen is expected to reload
        // the session from the file and open home.
        RuntimeEnvironment.getApplication().getSharedPreferences((String) null, 0).edit().putInt("record_key", 1).commit();
        UserInfo.sessionId = "";
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LeftsideHomepageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(session, UserInfo.sessionId);
    }

    @Test
    public void logInRefusesEmptyFieldsAndWrongPassword() throws Exception {
        // An empty phone is rejected before the password is looked at, and the toast appears
        // without any waiting.
        logIn("", "x");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.UserReister_phonenumber_no_null),
                ShadowToast.getTextOfLatestToast());
        logIn("13700000002", "");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.UserReister_passwork_no_null),
                ShadowToast.getTextOfLatestToast());
        registeredSession("13700000002", "secret1");
        UserInfo.sessionId = "";
        // Reset, so that waitForToast waits for the login's answer and not for the earlier toast.
        ShadowToast.reset();
        logIn("13700000002", "wrong");
        assertEquals("wrong phone number or password", waitForToast());
        assertEquals("", UserInfo.sessionId);
    }

    @Test
    public void registerLogsInAndOpensZiliaoWithTheSession() {
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.Zhuce_btn).performClick();
        assertEquals(UserReister.class.getName(), nextStarted().getComponent().getClassName());
        fillRegistration("13700000003", "secret1").findViewById(R.id.register_btn).performClick();
        Intent ziliao = nextStarted();
        assertEquals(Ziliao.class.getName(), ziliao.getComponent().getClassName());
        // The Ziliao intent carries the same session bundle keys that LeftsideSettingActivity
        // builds.
        HashMap session = (HashMap) ziliao.getBundleExtra("session").getSerializable("sessionid");
        assertEquals(UserInfo.sessionId, session.get("s_sessionid"));
        assertEquals("13700000003", session.get("s_username"));
        assertEquals("Ann", UserInfo.nickname);
    }

    @Test
    public void registerRefusesAPhoneAlreadyRegisteredAndMismatchedPasswords() throws Exception {
        registeredSession("13700000004", "secret1");
        UserInfo.sessionId = "";
        UserReister register = fillRegistration("13700000004", "secret1");
        register.findViewById(R.id.register_btn).performClick();
        // A phone that is already registered gets this toast, and no session is set.
        assertEquals(register.getString(R.string.UserReister_mobile_phone), waitForToast());
        assertEquals("", UserInfo.sessionId);
        ((EditText) register.findViewById(R.id.reregisterPwd)).setText("other");
        register.findViewById(R.id.register_btn).performClick();
        // Mismatched passwords are refused at once, so the toast is read without waiting.
        assertEquals(register.getString(R.string.UserReister_passwork_no), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void shortPasswordAsksFirstAndRegistersOnOk() {
        // Under zh-rCN resources, a three-character password opens a confirmation dialog, and its
        // positive button goes on with registration.
        fillRegistration("13700000005", "123").findViewById(R.id.register_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Ziliao.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordSendsTheAccountAndShowsTheAnswer() throws Exception {
        registeredSession("13700000006", "secret1");
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.passwordText).performClick();
        Intent next = nextStarted();
        assertEquals(ForgetpasswordActivity.class.getName(), next.getComponent().getClassName());
        ForgetpasswordActivity forget = Robolectric.buildActivity(ForgetpasswordActivity.class, next).setup().get();
        // An empty phone field is refused at once, before any request.
        forget.findViewById(R.id.forgetpasswrodBtn).performClick();
        assertEquals(forget.getString(R.string.UserReister_phonenumber_no_null), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((EditText) forget.findViewById(R.id.forgetpasswordEdit)).setText("13700000006");
        forget.findViewById(R.id.forgetpasswrodBtn).performClick();
        assertEquals("the password was sent to 13700000006", waitForToast());
        // The back arrow returns to the login screen.
        forget.findViewById(R.id.back_top_tab).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
