/*
 * Exercises the watch-facing screens: the settings grid, the g-sensor page and its step-target
 * editor, watch renaming, the what's-new pager, the features page and the e-book link. Commands to
 * the watch are checked through the sent list of the MainService instance. Replies from the watch
 * arrive as new intents built by MainService.watchIntent. Web pages are checked by the last URL
 * loaded into R.id.webview.
 */
package com.welrovio.Launcher1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bt.notification.R;
import com.mtk.service.MainService;
import com.welrovio.AppTestSupport;
import com.welrovio.Launcher2.LeftsideSettingActivity;
import com.welrovio.Launcher2.UserInfo;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WatchScreensTest extends AppTestSupport {
    /**
     * Makes the ActivityManager report GsensorActivity as the top running task, then builds the
     * activity through setup. The returned controller lets tests deliver new intents, restart it
     * or destroy it.
     */
    private static ActivityController<GsensorActivity> gsensor() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, GsensorActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        return Robolectric.buildActivity(GsensorActivity.class).setup();
    }

    /**
     * Reads the URL most recently loaded into the screen's R.id.webview through the Robolectric
     * WebView shadow.
     */
    private static String lastLoadedUrl(android.app.Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void settingsGridShowsTheUserAndSixItemsThatOpenTheirScreens() {
        UserInfo.sessionId = "s1";
        UserInfo.phoneNumber = "13500000001";
        GridViewActivity grid = Robolectric.buildActivity(LeftsideSettingActivity.class).setup().get();
        assertEquals("13500000001", text(grid, R.id.username_show));
        GridView items = grid.findViewById(R.id.gridview);
        // The grid has six entries, of which only positions 0, 3 and 5 are clicked. They lead to
        // the Bluetooth settings action, GsensorActivity and RecommendedAppActivity. The two
        // buttons below the grid open WhatsnewActivity and FeaturesActivity.
        assertEquals(6, items.getAdapter().getCount());
        items.performItemClick(null, 0, 0);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, nextStarted().getAction());
        items.performItemClick(null, 3, 3);
        assertEquals(GsensorActivity.class.getName(), nextStarted().getComponent().getClassName());
        items.performItemClick(null, 5, 5);
        assertEquals(RecommendedAppActivity.class.getName(), nextStarted().getComponent().getClassName());
        grid.findViewById(R.id.button1).performClick();
        assertEquals(WhatsnewActivity.class.getName(), nextStarted().getComponent().getClassName());
        grid.findViewById(R.id.button2).performClick();
        assertEquals(FeaturesActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void gsensorAsksTheWatchShowsItsDataAndStopsOnLeaving() {
        ActivityController<GsensorActivity> controller = gsensor();
        GsensorActivity activity = controller.get();
        // The date line starts with today's date in the default locale's full style, so the assert
        // depends on the clock at run time.
        assertTrue(text(activity, R.id.dateText).startsWith(DateFormat.getDateInstance(DateFormat.FULL).format(new Date())));
        List<String> sent = MainService.getInstance().sent;
        // Starting the screen sends exactly two commands in this order: the gsensor_set request,
        // which ends in a space, then "1".
        assertEquals(List.of("gsensor_set oviphone_apk 0 0 1 ", "1"), sent);
        // The watch's data message arrives through onNewIntent. Its 1200 lands in row2 and its
        // 31.2 in row4; the 0.6 is not checked.
        controller.newIntent(MainService.watchIntent("gsensor_data oviphone_apk 0 0 1200 0.6 31.2"));
        assertEquals("1200", text(activity, R.id.row2));
        assertEquals("31.2", text(activity, R.id.row4));
        // A gsensor_set reply ending in 0 is shown to the user as the gsensor_stopped_prompt
        // toast.
        controller.newIntent(MainService.watchIntent("gsensor_set oviphone_apk 0 0 0"));
        assertEquals(activity.getString(R.string.gsensor_stopped_prompt), ShadowToast.getTextOfLatestToast());
        // External storage is marked mounted before itemImage1 is clicked. The click must leave
        // WELROVIO/WELROVIO.png under the external storage folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.itemImage1).performClick();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "WELROVIO/WELROVIO.png").exists());
        controller.destroy();
        // Destroying the screen makes "0" the last command sent to the watch.
        assertEquals("0", sent.get(sent.size() - 1));
    }

    @Test
    public void stepTargetIsSavedAndReadBackAndAnEmptyOneIgnored() {
        ActivityController<GsensorActivity> controller = gsensor();
        controller.get().findViewById(R.id.itemImage2).performClick();
        // The editor is built from the intent that GsensorActivity started when itemImage2 was
        // clicked.
        GsensorSettingActivity setting = Robolectric.buildActivity(GsensorSettingActivity.class, nextStarted()).setup().get();
        EditText target = setting.findViewById(R.id.editText1);
        // A target of only whitespace is rejected and the editor stays open. A target of 6000
        // closes it.
        target.setText(" ");
        setting.findViewById(R.id.itemImage1).performClick();
        assertFalse(setting.isFinishing());
        target.setText("6000");
        setting.findViewById(R.id.itemImage1).performClick();
        assertTrue(setting.isFinishing());
        // Pausing, stopping and restarting GsensorActivity makes it read the target again, so the
        // saved 6000 appears without rebuilding the screen.
        controller.pause().stop().restart();
        assertEquals("6000", text(controller.get(), R.id.textView1));
    }

    @Test
    public void watchNameReachesTheWatchOrAsksToConnect() {
        WatchActivity watch = Robolectric.buildActivity(WatchActivity.class).setup().get();
        ((EditText) watch.findViewById(R.id.editText1)).setText("Tom");
        // While the watch is connected, saving renames the remote device to Tom and sends a
        // device_name command that ends in a space.
        watch.findViewById(R.id.OK_setting_button).performClick();
        MainService service = MainService.getInstance();
        assertEquals("Tom", service.remoteDevice.getDeviceName());
        assertEquals("device_name oviphone_apk 0 0 3 ", service.sent.get(0));
        // The watch is marked disconnected and the sent list is cleared, so the next click can
        // prove nothing is sent and only the connect prompt shows.
        service.remoteDevice.connected = false;
        service.sent.clear();
        watch.findViewById(R.id.OK_setting_button).performClick();
        assertEquals(watch.getString(R.string.connect_device_prompt), ShadowToast.getTextOfLatestToast());
        assertTrue(service.sent.isEmpty());
        watch.findViewById(R.id.back_top_tab).performClick();
        assertTrue(watch.isFinishing());
    }

    @Test
    public void whatsNewPagesFollowTheDotsAndTheLastPageStarts() {
        WhatsnewActivity whatsnew = Robolectric.buildActivity(WhatsnewActivity.class).setup().get();
        ViewPager pager = whatsnew.findViewById(R.id.viewpager);
        LinearLayout dots = whatsnew.findViewById(R.id.ll);
        // Dot 4 is the fifth page. The dot for the current page becomes disabled and the others
        // stay enabled.
        dots.getChildAt(4).performClick();
        assertEquals(4, pager.getCurrentItem());
        assertFalse(dots.getChildAt(4).isEnabled());
        assertTrue(dots.getChildAt(0).isEnabled());
        // The start button lives inside the last page of the pager, so it is looked up through the
        // pager.
        pager.findViewById(R.id.whatsnew_start).performClick();
        assertTrue(whatsnew.isFinishing());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void featuresPageFollowsTheLanguage() {
        FeaturesActivity features = Robolectric.buildActivity(FeaturesActivity.class).setup().get();
        assertEquals("file:///android_asset/features-TW/features-tw.html", lastLoadedUrl(features));
    }

    @Test
    public void featuresPageInEnglishAndTheEbookFromItsPreference() {
        assertEquals("file:///android_asset/features-EN/features-en.html",
                lastLoadedUrl(Robolectric.buildActivity(FeaturesActivity.class).setup().get()));
        RecommendedAppActivity apps = Robolectric.buildActivity(RecommendedAppActivity.class).setup().get();
        android.preference.Preference ebook = apps.findPreference("ebook_preference");
        // The preference's click listener is called directly. The intent it starts is then used to
        // build EbookActivity, and only the https scheme of its page is checked.
        ebook.getOnPreferenceClickListener().onPreferenceClick(ebook);
        EbookActivity activity = Robolectric.buildActivity(EbookActivity.class, nextStarted()).setup().get();
        assertTrue(lastLoadedUrl(activity).startsWith("https://"));
    }
}
