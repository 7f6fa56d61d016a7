/*
 * Covers the profile screens: first-time details in Ziliao, the person-info page, its height,
 * weight and birthday editors, and the about-me page with its update check. Saved values are
 * checked both in UserInfo and on the test server, read back through getCustomerInfo. Refusals
 * from the server and a lost network must leave UserInfo unchanged and show a toast.
 */
package com.welrovio.Launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bt.notification.R;
import com.welrovio.AppTestSupport;
import com.welrovio.Launcher1.HttpRequester;
import com.welrovio.Launcher1.LoginActivity;
import com.welrovio.Launcher1.Ziliao;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestSupport {
    /**
     * Reads back the profile the test server holds for the current UserInfo.sessionId and returns
     * its "results" object. getJSONObject throws when the answer has no such object.
     */
    private static JSONObject serverProfile() throws Exception {
        String answer = HttpRequester.request(server.address() + "/c/getCustomerInfo", Map.of("z", UserInfo.sessionId));
        return new JSONObject(answer).getJSONObject("results");
    }

    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A null active network makes the app see no connection for the rest of the test.
     */
    private static void dropNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void ziliaoSendsTheNewUsersDetailsAndOpensHome() throws Exception {
        registeredSession("13800000001", "secret1");
        UserInfo.nickname = "Ann";
        Ziliao ziliao = Robolectric.buildActivity(Ziliao.class).setup().get();
        setText(ziliao, R.id.ziliao_height, "170");
        setText(ziliao, R.id.ziliao_weight, "60");
        setText(ziliao, R.id.ziliao_birthday, "1990-1-2");
        // Choosing the woman option makes the server store gender "1", while UserInfo.gender holds
        // the localized ziliao_woman label.
        ziliao.findViewById(R.id.ziliao_woman).performClick();
        ziliao.findViewById(R.id.ziliao_ok).performClick();
        assertEquals(LeftsideHomepageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("170", UserInfo.height);
        assertEquals(ziliao.getString(R.string.ziliao_woman), UserInfo.gender);
        JSONObject saved = serverProfile();
        assertEquals("Ann", saved.getString("nickname"));
        assertEquals("1", saved.getString("gender"));
        assertEquals("1990-1-2", saved.getString("birthday"));
    }

    @Test
    public void personInfoShowsTheUserAndOpensTheEditors() {
        UserInfo.height = "182";
        SettingPersonInfoActivity info = Robolectric.buildActivity(SettingPersonInfoActivity.class).setup().get();
        TextView height = info.findViewById(R.id.info_height);
        // The text is checked only at its end because the height value follows a label.
        assertTrue(height.getText().toString().endsWith("182"));
        height.performClick();
        assertEquals(HeightActivity.class.getName(), nextStarted().getComponent().getClassName());
        info.findViewById(R.id.info_birthday).performClick();
        assertEquals(BirthdayActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void heightSavedOnTheServerReturnsToPersonInfo() throws Exception {
        registeredSession("13800000002", "secret1");
        HeightActivity activity = Robolectric.buildActivity(HeightActivity.class).setup().get();
        setText(activity, R.id.value_edit, "175");
        activity.findViewById(R.id.value_save).performClick();
        // Saving a height goes straight back to SettingPersonInfoActivity.
        assertEquals(SettingPersonInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("175", UserInfo.height);
        assertEquals("175", serverProfile().getString("height"));
    }

    @Test
    public void weightStaysOnScreenOnceSavedAndBackReturns() throws Exception {
        registeredSession("13800000003", "secret1");
        WeightActivity activity = Robolectric.buildActivity(WeightActivity.class).setup().get();
        setText(activity, R.id.value_edit, "64");
        activity.findViewById(R.id.value_save).performClick();
        // The weight save finishes asynchronously, so the test waits for UserInfo.weight. Unlike
        // the height editor it starts no screen; only the back button does.
        waitFor(() -> "64".equals(UserInfo.weight));
        assertEquals("64", serverProfile().getString("weight"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        activity.findViewById(R.id.back_top_tab).performClick();
        assertEquals(SettingPersonInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void noNetworkOrARefusedUpdateLeavesTheUserAsItWas() throws Exception {
        // The server refuses the unknown session with a "not logged in" answer, which each editor
        // shows as a toast.
        UserInfo.sessionId = "unknown";
        UserInfo.birthday = "1990-1-2";
        ProfileEditActivity activity = null;
        for (Class<? extends ProfileEditActivity> page : List.of(HeightActivity.class, WeightActivity.class, BirthdayActivity.class)) {
            activity = Robolectric.buildActivity(page).setup().get();
            setText(activity, R.id.value_edit, "1991-3-4");
            // The toast is reset before each click so that waitForToast returns this page's toast
            // and not the previous page's.
            ShadowToast.reset();
            activity.findViewById(R.id.value_save).performClick();
            assertEquals("not logged in", waitForToast());
            assertFalse(activity.progressDialog.isShowing());
        }
        // The refusals leave the birthday unchanged and both height and weight empty, so their
        // concatenation is "".
        assertEquals("1990-1-2", UserInfo.birthday);
        assertEquals("", UserInfo.height + UserInfo.weight);
        // The loop's last page is BirthdayActivity. With the network gone, its Ziliao1_inter toast
        // is read at once, without waiting.
        dropNetwork();
        activity.findViewById(R.id.value_save).performClick();
        assertEquals(activity.getString(R.string.Ziliao1_inter), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutMeOpensLoginOrPersonInfo() {
        Robolectric.buildActivity(LeftsideAboutmeActivity.class).setup().get().findViewById(R.id.about_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        UserInfo.sessionId = "s1";
        Robolectric.buildActivity(LeftsideAboutmeActivity.class).setup().get().findViewById(R.id.about_login).performClick();
        assertEquals(SettingPersonInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aboutMeUpdateCheckTellsLatestOrNewerOrNoNetwork() {
        LeftsideAboutmeActivity about = Robolectric.buildActivity(LeftsideAboutmeActivity.class).setup().get();
        View update = about.findViewById(R.id.about_update);
        update.performClick();
        // With the server's default latest version, the check reports AboutMe_latest.
        assertEquals(about.getString(R.string.AboutMe_latest), waitForToast());
        assertEquals(View.VISIBLE, update.getVisibility());
        // A server version of 2.0 makes the toast append ": version 2.0" to AboutMe_new_version.
        server.latestVersion = "2.0";
        ShadowToast.reset();
        update.performClick();
        assertEquals(about.getString(R.string.AboutMe_new_version) + ": version 2.0", waitForToast());
        server.latestVersion = "1.0";
        // With no network, the AboutMe_check_network toast is read at once, without waiting.
        dropNetwork();
        update.performClick();
        assertEquals(about.getString(R.string.AboutMe_check_network), ShadowToast.getTextOfLatestToast());
    }
}
