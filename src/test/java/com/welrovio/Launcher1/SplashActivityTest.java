/*
 * Checks the three ways SplashActivity can route a user at start-up, and the values it leaves in
 * the static UserInfo fields. Each test looks at the screen started next. A saved user is one
 * comma-separated line written to the file that userFile returns. With the network up, the profile
 * comes back from the server. With the network down, the saved line alone fills UserInfo.
 */
package com.welrovio.Launcher1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.welrovio.AppTestSupport;
import com.welrovio.Launcher2.LeftsideHomepageActivity;
import com.welrovio.Launcher2.UserInfo;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestSupport {
    /**
     * The parent folder is created first because FileWriter fails when it is missing. The line
     * replaces any earlier contents of the file.
     */
    private static void saveUser(String line) throws Exception {
        File file = userFile();
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(line);
        }
    }

    /**
     * No saved-user file and no record_key preference, so the splash screen ends at LoginActivity.
     */
    @Test
    public void firstStartWithoutSavedUserOpensLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void savedUserIsCheckedWithServerAndGoesHome() throws Exception {
        String session = registeredSession("13800000001", "secret1");
        // Ann and height 170 exist only on the server, since the saved line leaves every profile
        // field empty. The asserts below therefore prove the values were read back from the
        // server.
        Map<String, Object> profile = new HashMap<>();
        profile.put("z", session);
        profile.put("nickname", "Ann");
        profile.put("height", "170");
        HttpRequester.request(server.address() + "/c/updateCustomerInfo", profile);
        // Cleared so that the later equality check shows the splash screen set the session again
        // from the saved line.
        UserInfo.sessionId = "";
        // Both saved-user tests set record_key to 1 in the preferences opened with a null name.
        // The first test leaves it unset.
        RuntimeEnvironment.getApplication().getSharedPreferences((String) null, Context.MODE_PRIVATE)
                .edit().putInt("record_key", 1).commit();
        saveUser(session + ",13800000001,secret1,,,,,,");

        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = nextStarted();
        assertEquals(LeftsideHomepageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(session, UserInfo.sessionId);
        assertEquals("Ann", UserInfo.nickname);
        assertEquals("170", UserInfo.height);
        // The online route leaves updateFlag as "0". The offline test below expects it to stay
        // empty.
        assertEquals("0", UserInfo.updateFlag);
    }

    @Test
    public void savedUserWithoutNetworkGoesHomeDirectly() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences((String) null, Context.MODE_PRIVATE)
                .edit().putInt("record_key", 1).commit();
        saveUser("s1,13800000002,pw,Bob,60,180,Male,2000-1-1,b@example.com");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so Bob and the other fields come
        // from the saved line itself.
        shadowOf(cm).setActiveNetworkInfo(null);

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(LeftsideHomepageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Bob", UserInfo.nickname);
        assertTrue(UserInfo.updateFlag.isEmpty());
    }
}
