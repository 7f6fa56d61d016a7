/*
 * Tests the sleep page, the history menu and the sports and sleep week pages against the test
 * server. Sleep nights arrive from the watch through MainService.receive and are read back with
 * server.records under type "2". Week data is stored straight on the server with store, then
 * loaded by the week pages. Rows are identified by the day strings of
 * SportsWeekdataFragmentActivity.weekDays.
 */
package com.welrovio.Launcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.bt.notification.R;
import com.mtk.service.MainService;
import com.welrovio.AppTestSupport;
import com.welrovio.Launcher1.HttpRequester;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SleepHistoryTest extends AppTestSupport {
    /**
     * Each test uses indices 0 to 7. Row i of a week list shows DAYS.get(i + 1), so DAYS.get(0)
     * appears only as the start day of a night.
     */
    private static final List<String> DAYS = SportsWeekdataFragmentActivity.weekDays();

    private static ListView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Map-backed rows return the value stored under key, and other rows return their toString. The
     * key is ignored for the latter, so null is passed there.
     */
    private static String row(ListView list, int position, String key) {
        Object item = list.getAdapter().getItem(position);
        return item instanceof Map ? (String) ((Map<?, ?>) item).get(key) : item.toString();
    }

    /**
     * record holds alternating keys and values, so its length must be even or the loop reads past
     * the end. The session goes under "z" in a mutable copy, because Map.of cannot take further
     * entries.
     */
    private static void store(String... record) {
        Map<String, String> params = new java.util.HashMap<>(Map.of("z", UserInfo.sessionId));
        for (int i = 0; i < record.length; i += 2) {
            params.put(record[i], record[i + 1]);
        }
        HttpRequester.request(server.address() + "/c/setRecord", params);
    }

    /**
     * The week pages load asynchronously, so open waits until week_list has an adapter.
     */
    private static <T extends Activity> T open(Class<T> page) {
        T activity = Robolectric.buildActivity(page).setup().get();
        waitFor(() -> list(activity, R.id.week_list).getAdapter() != null);
        return activity;
    }

    private static void pick(ListView list, int position) {
        list.performItemClick(null, position, position);
    }

    @Test
    public void aNightFromTheWatchShowsItsTotalsAndDetailAndIsUploaded() throws Exception {
        String session = registeredSession("13600000001", "secret1");
        ActivityController<LeftsideSleepActivity> page = Robolectric.buildActivity(LeftsideSleepActivity.class).setup();
        LeftsideSleepActivity sleep = page.get();
        // Two nights: 22:00 to 02:00 with 60, and 03:00 to 06:30 with 90.
        String night = "sleep_record_data oviphone_apk 0 0 2 2026 11 20 22 0 2026 11 21 2 0 60 2026 11 21 3 0 2026 11 21 6 30 90";
        MainService.getInstance().receive(sleep, night);
        shadowOf(Looper.getMainLooper()).idle();
        // The page shows the wake day of the nights, 2026-11-21.
        assertEquals("2026-11-21", text(sleep, R.id.sleep_date));
        String hour = sleep.getString(R.string.leftside_hour_unit);
        String min = sleep.getString(R.string.leftside_min_unit);
        // The total is 4h plus 3h30, giving 7h30. The deep figures are 60 + 90 = 150, shown as
        // 2h30.
        assertTrue(text(sleep, R.id.sleep_total).endsWith(":7" + hour + "30" + min));
        assertTrue(text(sleep, R.id.sleep_deep).endsWith(":2" + hour + "30" + min));
        List<Map<String, String>> sent = server.records(session, "2");
        assertEquals(2, sent.size());
        assertEquals("2026-11-20 22:00:00", sent.get(0).get("sleeptime"));
        assertEquals("90", sent.get(1).get("deepsleep"));

        sleep.findViewById(R.id.sleep_detail).performClick();
        page.destroy();
        SleepDetailActivity detail = Robolectric.buildActivity(SleepDetailActivity.class, nextStarted()).setup().get();
        ListView rows = list(detail, R.id.sleep_detail_id);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("2026.11.20 22:00\u20142026.11.21 02:00", row(rows, 0, "ItemText"));
        // Row 1's title ends with 3h30, the length of the second night.
        assertTrue(row(rows, 1, "ItemTitle").endsWith(":3" + hour + "30" + min));
        detail.findViewById(R.id.back_top_tab).performClick();
        Intent back = nextStarted();
        assertEquals(LeftsideSleepActivity.class.getName(), back.getComponent().getClassName());
        LeftsideSleepActivity reopened = Robolectric.buildActivity(LeftsideSleepActivity.class, back).setup().get();
        MainService.getInstance().receive(reopened, night);
        shadowOf(Looper.getMainLooper()).idle();
        // Sending the same night to the reopened page uploads nothing, so the count stays at 2.
        assertEquals(2, server.records(session, "2").size());
        // The count becomes 4, and the message adds 09:00 to 09:30 with 5 and 10:00 to 10:20 with
        // 3. It is received twice, but each new night is uploaded once.
        String longer = night.replace(" 0 0 2 ", " 0 0 4 ") + " 2026 11 21 9 0 2026 11 21 9 30 5 2026 11 21 10 0 2026 11 21 10 20 3";
        MainService.getInstance().receive(reopened, longer);
        MainService.getInstance().receive(reopened, longer);
        shadowOf(Looper.getMainLooper()).idle();
        sent = server.records(session, "2");
        assertEquals(4, sent.size());
        assertEquals("2026-11-21 09:00:00", sent.get(2).get("sleeptime"));
        assertEquals("2026-11-21 10:00:00", sent.get(3).get("sleeptime"));
        // Adds 11:00 to 11:10. The send inside offline must leave this night unsent, so the next
        // online send uploads only it as the fifth record.
        String fifth = longer.replace(" 0 0 4 ", " 0 0 5 ") + " 2026 11 21 11 0 2026 11 21 11 10 2";
        offline(() -> {
            MainService.getInstance().receive(reopened, fifth);
            shadowOf(Looper.getMainLooper()).idle();
        });
        MainService.getInstance().receive(reopened, fifth);
        shadowOf(Looper.getMainLooper()).idle();
        sent = server.records(session, "2");
        assertEquals(5, sent.size());
        assertEquals("2026-11-21 11:00:00", sent.get(4).get("sleeptime"));
    }

    @Test
    public void historyOpensTheSportsAndSleepWeekPages() {
        LeftsideHistoryActivity history = Robolectric.buildActivity(LeftsideHistoryActivity.class).setup().get();
        pick(list(history, R.id.history_list), 0);
        assertEquals(SportsWeekdataFragmentActivity.class.getName(), nextStarted().getComponent().getClassName());
        pick(list(history, R.id.history_list), 1);
        assertEquals(SleepWeekdataFragmentActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(history.getString(R.string.leftside_sleep_data_history), history.titleView.getText().toString());
    }

    @Test
    public void sportsWeekShowsEachDaysStepsAndADayItsRecords() throws Exception {
        registeredSession("13600000002", "secret1");
        // The stored walks are 300 steps on DAYS.get(1), and 120 and 90 on DAYS.get(7).
        store("type", "1", "actualstep", "300", "km", "0.15", "sports_start_time", DAYS.get(1) + " 07:00:00",
                "sports_end_time", DAYS.get(1) + " 07:30:00");
        store("type", "1", "actualstep", "120", "km", "0.06", "sports_start_time", DAYS.get(7) + " 08:00:00",
                "sports_end_time", DAYS.get(7) + " 08:30:00");
        store("type", "1", "actualstep", "90", "km", "0.05", "sports_start_time", DAYS.get(7) + " 09:00:00",
                "sports_end_time", DAYS.get(7) + " 09:30:00");
        SportsWeekdataFragmentActivity week = open(SportsWeekdataFragmentActivity.class);
        ListView days = list(week, R.id.week_list);
        // Row 0 is DAYS.get(1) with 300. Row 3 is DAYS.get(4), which has no records and shows 0.
        assertTrue(row(days, 0, null).startsWith(DAYS.get(1) + "  300 "));
        assertTrue(row(days, 3, null).startsWith(DAYS.get(4) + "  0 "));
        // Row 6 is DAYS.get(7), passed in the "day" extra. Its detail lists both walks, with the
        // 09:00 one second.
        pick(days, 6);
        Intent chosen = nextStarted();
        assertEquals(DAYS.get(7), chosen.getStringExtra("day"));
        SportsWeekDayDetailActivity day = Robolectric.buildActivity(SportsWeekDayDetailActivity.class, chosen).setup().get();
        ListView records = list(day, R.id.day_list);
        assertEquals(2, records.getAdapter().getCount());
        assertTrue(row(records, 1, null).startsWith(DAYS.get(7) + " 09:00:00\u2014"));
        day.findViewById(R.id.back_top_tab).performClick();
        assertEquals(SportsWeekdataFragmentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void sleepWeekFillsEachDaysTableAndTheFirstAndLastDayShowTheirRows() throws Exception {
        registeredSession("13600000003", "secret1");
        // The nights stored are: DAYS.get(0) 22:00 to DAYS.get(1) 06:00 with deep 60; DAYS.get(6)
        // 23:00 to DAYS.get(7) 02:00 with deep 95; and DAYS.get(7) 03:00 to 05:15 with deep 30.
        store("type", "2", "deepsleep", "60", "sleeptime", DAYS.get(0) + " 22:00:00", "waketime", DAYS.get(1) + " 06:00:00");
        store("type", "2", "deepsleep", "95", "sleeptime", DAYS.get(6) + " 23:00:00", "waketime", DAYS.get(7) + " 02:00:00");
        store("type", "2", "deepsleep", "30", "sleeptime", DAYS.get(7) + " 03:00:00", "waketime", DAYS.get(7) + " 05:15:00");
        SleepWeekdataFragmentActivity week = open(SleepWeekdataFragmentActivity.class);
        ListView days = list(week, R.id.week_list);
        String hour = week.getString(R.string.leftside_hour_unit);
        // A night counts under its wake day, so row 0, which is DAYS.get(1), shows 8h0min.
        assertEquals(DAYS.get(1) + "  8" + hour + "0" + week.getString(R.string.leftside_min_unit), row(days, 0, null));
        // Picking a row sets the static SleepData.selectedDay to its position. Row 0 shows one
        // night. Row 6 shows the two that woke on DAYS.get(7), with the 03:00 to 05:15 night
        // second.
        for (int position : new int[] {0, 6}) {
            pick(days, position);
            assertEquals(position, SleepData.selectedDay);
            SleepWeekDayDetailActivity day = Robolectric.buildActivity(SleepWeekDayDetailActivity.class, nextStarted()).setup().get();
            ListView rows = list(day, R.id.sleep_weekday_id);
            assertEquals(position == 0 ? 1 : 2, rows.getAdapter().getCount());
            assertEquals(position == 0 ? DAYS.get(0) + " 22:00:00\u2014" + DAYS.get(1) + " 06:00:00"
                    : DAYS.get(7) + " 03:00:00\u2014" + DAYS.get(7) + " 05:15:00", row(rows, position == 0 ? 0 : 1, "ItemText"));
        }
        // This detail screen is built without an intent, so it uses selectedDay, still 6 from the
        // last pick. Its first row's ItemTitle2 ends with 1h35, from the 95 deep minutes of the
        // night ending at 02:00.
        assertTrue(row(list(Robolectric.buildActivity(SleepWeekDayDetailActivity.class).setup().get(), R.id.sleep_weekday_id), 0,
                "ItemTitle2").endsWith(":1" + hour + "35" + week.getString(R.string.leftside_min_unit)));
    }

    @Test
    public void anEmptyRangeShowsEmptyDays() throws Exception {
        registeredSession("13600000004", "secret1");
        SleepWeekdataFragmentActivity week = open(SleepWeekdataFragmentActivity.class);
        // With no records stored, row 3 opens an empty detail, and sports row 6 shows 0 steps.
        pick(list(week, R.id.week_list), 3);
        SleepWeekDayDetailActivity day = Robolectric.buildActivity(SleepWeekDayDetailActivity.class, nextStarted()).setup().get();
        assertEquals(0, list(day, R.id.sleep_weekday_id).getAdapter().getCount());
        day.findViewById(R.id.back_top_tab).performClick();
        assertEquals(SleepWeekdataFragmentActivity.class.getName(), nextStarted().getComponent().getClassName());
        SportsWeekdataFragmentActivity sports = open(SportsWeekdataFragmentActivity.class);
        assertTrue(row(list(sports, R.id.week_list), 6, null).startsWith(DAYS.get(7) + "  0 "));
    }
}
