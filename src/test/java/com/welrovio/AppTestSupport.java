package com.welrovio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mtk.service.MainService;
import com.welrovio.Launcher1.HttpRequester;
import com.welrovio.Launcher2.UserInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.CloudServer;

/** Starts the stand-in server, points the app at it and clears the shared user before each test. */
public abstract class AppTestSupport {
    protected static CloudServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new CloudServer(0);
        System.setProperty(HttpRequester.SERVER_PROPERTY, server.address());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clearUser() throws IllegalAccessException {
        for (Field field : UserInfo.class.getFields()) {
            field.set(null, field.getType() == String.class ? "" : Boolean.FALSE);
        }
        MainService.reset();
    }

    /** The saved user file, in the app's private files. */
    public static File userFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "rwatchuser/userInfo.txt");
    }

    /** Runs a step while the server can't be reached. */
    public static void offline(Runnable step) {
        System.setProperty(HttpRequester.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            step.run();
        } finally {
            System.setProperty(HttpRequester.SERVER_PROPERTY, server.address());
        }
    }

    /** Runs the main looper until the condition holds, while the app's own threads work. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** What a text view of the activity shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next activity the app starts, once it has started one. */
    public static Intent nextStarted() {
        Intent[] found = new Intent[1];
        waitFor(() -> found[0] != null || (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    public static String waitForToast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers an account on the server the way UserReister does and logs it in; returns the session. */
    public static String registeredSession(String phone, String password) throws Exception {
        HttpRequester.postBody(server.address() + "/c/reg", "23|12345|0|imei|imsi|1|" + phone + "|1248|" + password + "|321");
        String login = HttpRequester.postLogin(server.address() + "/c/login", phone, password);
        UserInfo.sessionId = new JSONObject(login).getJSONObject("results").getString("session");
        UserInfo.phoneNumber = phone;
        return UserInfo.sessionId;
    }
}
