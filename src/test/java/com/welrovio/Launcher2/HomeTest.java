/*
 * Tests the home page and its side menu, with the watch's messages fed straight into
 * MainService.receive. After each message the main looper is idled so that the UI updates it
 * posted have run before the asserts. Step records uploaded to the test server are read back with
 * server.records under type "1". Several tests also check that resending records uploads only the
 * ones not already sent.
 */
package com.welrovio.Launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import com.bt.notification.R;
import com.mtk.btconnection.BluetoothManager;
import com.mtk.service.MainService;
import com.welrovio.AppTestSupport;
import com.welrovio.Launcher1.LoginActivity;
import com.welrovio.Launcher1.PushActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {
    /**
     * Builds a fresh home page through create, start and resume.
     */
    private static LeftsideHomepageActivity home() {
        return Robolectric.buildActivity(LeftsideHomepageActivity.class).setup().get();
    }

    /** A walk as the watch records it: its start record and its end record, half an hour apart. */
    static String walk(String day, int hour, int startSteps, int endSteps) {
        // For example, walk("2026 12 20", 7, 100, 200) gives " 100 1 0 2026 12 20 7 0 200 2 0 2026
        // 12 20 7 30". The home page counts such a walk as 300 steps.
        return " " + startSteps + " 1 0 " + day + " " + hour + " 0 " + endSteps + " 2 0 " + day + " " + hour + " 30";
    }

    static void watchSends(String... walks) {
        // Every walk contributes two records, so three walks put 6 before the concatenated
        // records.
        String message = "gsensor_step_record_data oviphone_apk 0 0 " + walks.length * 2 + String.join("", walks);
        MainService.getInstance().receive(RuntimeEnvironment.getApplication(), message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseMenuItem(BaseActivity page, int position) {
        ((ListView) page.findViewById(R.id.menu_list)).performItemClick(null, position, position);
    }

    @Test
    public void homeShowsTheLatestDaysStepRecordsAndUploadsThem() throws Exception {
        String session = registeredSession("13900000001", "secret1");
        LeftsideHomepageActivity home = home();
        // Only the latest day, 2026-12-20, is shown, and only its two walks are uploaded. The walk
        // on the 19th counts for neither.
        watchSends(walk("2026 12 19", 9, 10, 20), walk("2026 12 20", 7, 100, 200), walk("2026 12 20", 8, 50, 70));
        assertEquals("2026-12-20", home.dateView.getText().toString());
        // 420 is 100 + 200 + 50 + 70, the start and end step figures of both walks on the 20th.
        assertEquals("420", text(home, R.id.sport_steps_num));
        assertEquals("0.21", text(home, R.id.sport_km_num));
        assertEquals("12.0", text(home, R.id.sport_calories_num));
        assertEquals("4%", home.percentText.getText().toString());
        List<Map<String, String>> sent = server.records(session, "1");
        assertEquals(2, sent.size());
        // The first uploaded walk has 300 steps (100 + 200) and starts at 07:00. The second ends
        // at 08:30.
        assertEquals("300", sent.get(0).get("actualstep"));
        assertEquals("2026-12-20 07:00:00", sent.get(0).get("sports_start_time"));
        assertEquals("2026-12-20 08:30:00", sent.get(1).get("sports_end_time"));
        home.findViewById(R.id.sport_steps_num).performClick();
        SportsDetailActivity detail = Robolectric.buildActivity(SportsDetailActivity.class, nextStarted()).setup().get();
        ListView rows = detail.findViewById(R.id.day_list);
        assertEquals(2, rows.getAdapter().getCount());
        // Each detail row begins with the date, the walk's start and end times, and its step
        // total.
        assertTrue(rows.getAdapter().getItem(0).toString().startsWith("2026-12-20 07:00\u201407:30  300 "));
        detail.findViewById(R.id.back_top_tab).performClick();
        assertEquals(LeftsideHomepageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theSameDaySentAgainUploadsOnlyItsNewWalks() throws Exception {
        String session = registeredSession("13900000002", "secret1");
        home();
        // Step totals are a = 300, b = 25, c = 70 and d = 30.
        String a = walk("2026 11 2", 7, 100, 200), b = walk("2026 11 2", 8, 10, 15), c = walk("2026 11 2", 9, 30, 40);
        String d = walk("2026 11 2", 10, 5, 25);
        // The sends upload a and b, then only c, then only d, then nothing. The total is four,
        // with c at index 2 and d at index 3.
        watchSends(a, b);
        watchSends(a, b, c);
        watchSends(a, b, c, d);
        watchSends(a, b, c, d);
        List<Map<String, String>> sent = server.records(session, "1");
        assertEquals(4, sent.size());
        assertEquals("70", sent.get(2).get("actualstep"));
        assertEquals("30", sent.get(3).get("actualstep"));
        String e = walk("2026 11 2", 11, 0, 8);
        // e is worth 8 steps. The send made inside offline must not count e as uploaded, so the
        // next online send uploads e as the fifth and only new record.
        offline(() -> watchSends(a, b, c, d, e));
        watchSends(a, b, c, d, e);
        sent = server.records(session, "1");
        assertEquals(5, sent.size());
        assertEquals("8", sent.get(4).get("actualstep"));
    }

    @Test
    public void liveFiguresStepTargetSportsSwitchAndLostConnection() {
        // The home page reads the step target of 8000 from key "keyname" in the "filename"
        // preferences. 2000 of 8000 gives 25%.
        RuntimeEnvironment.getApplication().getSharedPreferences("filename", 0).edit().putString("keyname", "8000").commit();
        LeftsideHomepageActivity home = home();
        MainService watch = MainService.getInstance();
        watch.receive(home, "gsensor_data oviphone_apk 0 0 2000 1.2 66.5");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2000", text(home, R.id.sport_steps_num));
        assertEquals("25%", home.percentText.getText().toString());
        // A step count that is not a number is shown as it came, and the percentage keeps its last
        // value of 25%.
        watch.receive(home, "gsensor_data oviphone_apk 0 0 lots 1.2 66.5");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("lots", text(home, R.id.sport_steps_num));
        assertEquals("25%", home.percentText.getText().toString());
        // A gsensor_set ending in 1 makes the home page broadcast the action spelled
        // GetSportsDataRequst.
        watch.receive(home, "gsensor_set oviphone_apk 0 0 1");
        shadowOf(Looper.getMainLooper()).idle();
        List<android.content.Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("GetSportsDataRequst", broadcasts.get(broadcasts.size() - 1).getAction());
        watch.receive(home, "gsensor_set oviphone_apk 0 0 0");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.gsensor_stopped_prompt), ShadowToast.getTextOfLatestToast());
        // Losing the watch resets both the step count and the percentage to 0.
        watch.disconnect(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", text(home, R.id.sport_steps_num));
        assertEquals("0%", home.percentText.getText().toString());
    }

    @Test
    public void homeControlsSwitchPushOpenItsSettingsAndLogInOrOut() {
        LeftsideHomepageActivity home = home();
        // Clicking the switch from its initial state turns UserInfo.pushEnabled on.
        home.findViewById(R.id.push_switch).performClick();
        assertTrue(UserInfo.pushEnabled);
        home.findViewById(R.id.push_setting).performClick();
        assertEquals(PushActivity.class.getName(), nextStarted().getComponent().getClassName());
        // IS_BAND_VERSION is static and shared by every test, so the finally block restores it
        // even when the assert fails.
        BluetoothManager.IS_BAND_VERSION = true;
        try {
            home.findViewById(R.id.push_setting).performClick();
            assertEquals(home.getString(R.string.band_not_support_push), ShadowToast.getTextOfLatestToast());
        } finally {
            BluetoothManager.IS_BAND_VERSION = false;
        }
        home.findViewById(R.id.unbind).performClick();
        assertEquals(home.getString(R.string.accessories_unbind_pop_msg), ShadowToast.getTextOfLatestToast());
        // While logged out, the button opens LoginActivity and carries the lgoin_or_register
        // label.
        home.findViewById(R.id.main_btn_below).performClick();
        assertEquals(home.getString(R.string.lgoin_or_register), text(home, R.id.main_btn_below));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // While logged in, the click clears UserInfo.sessionId and finishes the home page, and the
        // button shows the nickname.
        UserInfo.sessionId = "s1";
        UserInfo.nickname = "Ann";
        home.findViewById(R.id.main_btn_below).performClick();
        assertEquals("Ann", text(home, R.id.main_btn_below));
        assertEquals("", UserInfo.sessionId);
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuOpensEachPage() {
        // Menu positions run from 0 to 5. Position 3 has no page here and is covered by the two
        // tests below. Each position gets its own fresh home page.
        Class<?>[] pages = {LeftsideHomepageActivity.class, LeftsideSleepActivity.class, LeftsideHistoryActivity.class,
                null, LeftsideSettingActivity.class, LeftsideAboutmeActivity.class};
        UserInfo.sessionId = "s1";
        for (int position = 0; position < pages.length; position++) {
            if (pages[position] != null) {
                chooseMenuItem(home(), position);
                assertEquals(pages[position].getName(), nextStarted().getComponent().getClassName());
            }
        }
    }

    @Test
    public void historyAndSyncNeedALoginAndTheWatch() {
        LeftsideHomepageActivity home = home();
        // Menu item 3 without a session opens LoginActivity.
        chooseMenuItem(home, 3);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        UserInfo.sessionId = "s1";
        // With a session but no watch link, item 2 shows the connect prompt and the home page
        // stays open.
        MainService.getInstance().bluetoothConnection.connected = false;
        chooseMenuItem(home, 2);
        assertEquals(home.getString(R.string.connect_device_prompt), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void syncShowsTheLoadingDialogUntilTheServerAnswers() throws Exception {
        registeredSession("13900000003", "secret1");
        LeftsideHomepageActivity home = home();
        chooseMenuItem(home, 3);
        // With a registered session, item 3 shows a loading dialog at once. waitFor polls until
        // the dialog is dismissed after the server answers.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
    }
}
