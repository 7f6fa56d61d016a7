/*
 * Turns a message of counted 11-number sleep records into the sleep of one day, uploads new
 * records to a server and can fetch stored ones back. loadRecords takes the latest wake date and
 * the day before it. It then keeps records that start or wake between the previous day's boundary
 * time and the latest day's, clipping any record that crosses a boundary and giving it a matching
 * share of deep sleep. uploadSleepData uses prepareLatestRecords to drop records already sent for
 * that day, then posts the rest one by one. Results sit in static fields, but the sent-record list
 * belongs to each instance.
 */
package com.welrovio.Launcher2;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welrovio.Launcher1.HttpRequester;

public class SleepData {

	/**
	 * Parsed records of 11 ints each: sleep start year, month, day, hour and minute at 0 to 4,
	 * wake year, month, day, hour and minute at 5 to 9, and deep sleep at 10. recordNum counts the
	 * rows.
	 */
	public static int[][] records;

	public static int recordNum;
	/**
	 * Records of the latest day, some clipped to the day window. Only the first latestRecordNum
	 * rows are filled, because the array is sized for every parsed record.
	 */
	public static int[][] latestRecords;
	public static int latestRecordNum = 0;
	/**
	 * Wake date of the latest record, found by comparing year, then month, then day.
	 */
	public static int latestYear = 0;
	public static int latestMonth = 0;
	public static int latestDay = 0;
	/**
	 * Day sums: deep sleep from field 10 (prorated for clipped records) and minutes asleep inside
	 * the window. Both are reset to 0 by each loadRecords call that has a valid, positive count.
	 */
	public static int latestDayDeepTotalMin = 0;
	public static int latestDayTotalMin = 0;

	/**
	 * The day before the latest day, set by computePreviousDay. It must be set before
	 * isInDayWindow runs, because the window starts at this day's boundary time.
	 */
	public static int preLatestYear;
	public static int preLatestMonth;
	public static int preLatestDay;

	/**
	 * Time of day at which one sleep day ends and the next begins. With 20 and 0, the latest day
	 * runs from 20:00 on the previous day up to 20:00 on the latest day.
	 */
	public static int boundaryHour = 20;
	public static int boundaryMinute = 0;

	/**
	 * Records chosen for upload by prepareLatestRecords, with the count of filled rows.
	 */
	public static int[][] tempLatestRecords;
	public static int tempLatestRecordNum;

	/**
	 * Day of the last upload batch. All three at 0 means nothing has been sent yet, which
	 * prepareLatestRecords treats like a new day.
	 */
	public static int tempLatestYear = 0;
	public static int tempLatestMonth = 0;
	public static int tempLatestDay = 0;

	// true if the time lies between the previous day's boundary and the latest day's boundary
	private boolean isInDayWindow(int year, int month, int day, int hour,
			int minute) {
		// m1 and m2 are the minutes from the window's start and from its end to the given time.
		// The start is inclusive (m1 >= 0) and the end exclusive (m2 < 0). With the boundary at
		// 20:00, exactly 20:00 on the previous day is in and exactly 20:00 on the latest day is
		// out.
		long m1 = minutesBetween(preLatestYear, preLatestMonth, preLatestDay,
				boundaryHour, boundaryMinute, year, month, day, hour, minute);
		long m2 = minutesBetween(latestYear, latestMonth, latestDay,
				boundaryHour, boundaryMinute, year, month, day, hour, minute);
		if (m1 >= 0) {
			com.mtk.a.e.b("Sleepdata", "wwj>>>此时间在给定--开始时间--之后");
			if (m2 < 0) {
				com.mtk.a.e.b("Sleepdata", "wwj>>>此时间在给定--结束时间--之前");
				return true;
			} else {
				com.mtk.a.e.b("Sleepdata", "wwj>>>此时间在给定--结束时间--之后");
				return false;
			}
		} else {
			com.mtk.a.e.b("Sleepdata", "wwj>>>此时间在给定--开始时间--之前");
			return false;
		}
	}

	/**
	 * Record of what has been sent. Each group is one record held as its 11 fields in String form,
	 * so a record can be found again with ArrayList equality.
	 */
	ArrayList currentRecordList;
	ArrayList recordGroups = new ArrayList();

	/**
	 * Returns true when some stored group equals the record in all 11 fields. The inner loop
	 * breaks at the first differing field and reports a match only on reaching index 10, so a
	 * group shorter than 11 never matches. Stored Strings are turned back into ints with
	 * Integer.valueOf before comparing.
	 */
	private boolean isAlreadyStored(int[] data) {
		boolean isInside = false;
		for (int i = 0; i < recordGroups.size(); i++) {
			ArrayList temp_list = (ArrayList) recordGroups.get(i);
			com.mtk.a.e.b("Sleepdata", "wwj>>>temp_list[" + i + "]=" + temp_list);
			for (int j = 0; j < temp_list.size(); j++) {
				int temp_data = Integer.valueOf((String) temp_list.get(j));
				com.mtk.a.e.b("Sleepdata", "wwj>>>temp_data[" + j + "]=" + temp_data);
				com.mtk.a.e.b("Sleepdata", "wwj>>>latest_data[" + j + "]="
						+ data[j]);
				if (data[j] != temp_data) {
					break;
				} else if (j == 10) {
					isInside = true;
					return isInside;
				}
			}
		}
		return isInside;
	}

	/**
	 * Fills tempLatestRecords with the records to upload. If the last batch was for the same day
	 * as the latest, it takes only records not yet in recordGroups and adds them there. Otherwise
	 * (first run or a new day) it takes every latest record, adds all of them to recordGroups and
	 * remembers the day.
	 */
	private void prepareLatestRecords() {
		tempLatestRecords = new int[latestRecordNum][11];
		tempLatestRecordNum = 0;

		com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.temp_latest_year="
				+ tempLatestYear);
		com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.temp_latest_month="
				+ tempLatestMonth);
		com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.temp_latest_day="
				+ tempLatestDay);
		com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.latest_year="
				+ latestYear);
		com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.latest_month="
				+ latestMonth);
		com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.latest_day="
				+ latestDay);

		// True only when the temp day is set and equals the latest day, so the same day is being
		// sent again.
		if (!((tempLatestYear == 0 && tempLatestMonth == 0 && tempLatestDay == 0)
				|| (tempLatestYear != SleepData.latestYear
						|| tempLatestMonth != SleepData.latestMonth || tempLatestDay != SleepData.latestDay))) {
			for (int i = 0; i < latestRecordNum; i++) {
				// check if is is stored already
				com.mtk.a.e.b("Sleepdata", "wwj>>>IS_inside_temp="
						+ isAlreadyStored(latestRecords[i]));
				if (!isAlreadyStored(latestRecords[i])) {
					currentRecordList = new ArrayList();
					for (int j = 0; j < 11; j++) {
						tempLatestRecords[tempLatestRecordNum][j] = latestRecords[i][j];
						currentRecordList
								.add(String.valueOf(latestRecords[i][j]));
					}
					// The count advances only for new records, so the upload loop sees a packed
					// list of them.
					tempLatestRecordNum++;
					recordGroups.add(currentRecordList);
				}
			}
		} else {
			for (int i = 0; i < latestRecordNum; i++) {
				currentRecordList = new ArrayList();
				for (int j = 0; j < 11; j++) {
					currentRecordList.add(String.valueOf(latestRecords[i][j]));
				}
				recordGroups.add(currentRecordList);
			}
			tempLatestYear = latestYear;
			tempLatestMonth = latestMonth;
			tempLatestDay = latestDay;
			for (int i = 0; i < latestRecordNum; i++) {
				for (int j = 0; j < 11; j++) {
					tempLatestRecords[i][j] = latestRecords[i][j];
				}
			}
			tempLatestRecordNum = latestRecordNum;
		}
	}

	/**
	 * Derives the day before the latest day by parsing it and stepping back one calendar day. The
	 * month and year roll back as needed, so the first of a month gives the last day of the month
	 * before.
	 */
	private void computePreviousDay() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.latest_year="
					+ latestYear);
			com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.latest_month="
					+ latestMonth);
			com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.latest_day="
					+ latestDay);
			// Parsing MM and dd accepts a single digit, so unpadded months and days such as 3
			// work. If parsing fails, c keeps the current time and the previous day is taken from
			// that.
			c.setTime(sdf.parse(String.valueOf(latestYear) + "-"
					+ String.valueOf(latestMonth) + "-"
					+ String.valueOf(latestDay)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		c.add(Calendar.DAY_OF_MONTH, -1);
		preLatestYear = c.get(Calendar.YEAR);
		// Calendar months are 0-based, hence the +1 to match the 1-based months in the records.
		preLatestMonth = c.get(Calendar.MONTH) + 1;
		preLatestDay = c.get(Calendar.DAY_OF_MONTH);

		com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.pre_latest_year="
				+ preLatestYear);
		com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.pre_latest_month="
				+ preLatestMonth);
		com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.pre_latest_day="
				+ preLatestDay);

	}

	/**
	 * Returns the signed whole minutes from the first time to the second, negative when the second
	 * is earlier. Each time is built as text and parsed with yyyy-MM-dd HH:mm. The millisecond gap
	 * is divided by 1000 and then by 60, truncating toward zero. Example: 22:30 to 06:15 the next
	 * day is 27900 seconds, so 465 minutes.
	 */
	public long minutesBetween(int year1, int month1, int day1, int hour1,
			int minute1, int year2, int month2, int day2, int hour2, int minute2) {

		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date d1 = null;
		try {
			d1 = sd.parse(String.valueOf(year1) + "-" + String.valueOf(month1)
					+ "-" + String.valueOf(day1) + " " + String.valueOf(hour1)
					+ ":" + String.valueOf(minute1));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date d2 = null;
		try {
			d2 = sd.parse(String.valueOf(year2) + "-" + String.valueOf(month2)
					+ "-" + String.valueOf(day2) + " " + String.valueOf(hour2)
					+ ":" + String.valueOf(minute2));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long between = (d2.getTime() - d1.getTime()) / 1000;// 除以1000是为了转换成秒
		com.mtk.a.e.b("Sleepdata", "wwj>>>onCreate--between=" + between);
		long minutes = between / 60;
		com.mtk.a.e.b("Sleepdata", "wwj>>>onCreate--total_minute=" + minutes);

		return minutes;
	}


	/**
	 * Same minute count, taken from two yyyy-MM-dd HH:mm strings. Returns 0 when either string is
	 * null.
	 */
	public long minutesBetween(String date_start, String date_end) {
		long minutes = 0;
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date time1 = null;
		Date time2 = null;
		if (date_start != null & date_end != null) {
			try {
				time1 = sd.parse(date_start);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			try {
				time2 = sd.parse(date_end);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long between = (time2.getTime() - time1.getTime()) / 1000;// 除以1000是为了转换成秒
			com.mtk.a.e.b("Sleepdata", "wwj>>>onCreate--between=" + between);
			minutes = between / 60;
			com.mtk.a.e.b("Sleepdata", "wwj>>>onCreate--total_minute=" + minutes);
		}
		return minutes;
	}

	/**
	 * Posts each record picked by prepareLatestRecords as a separate request, with type 2, the
	 * session id, deep sleep, and the sleep and wake times. A reply whose state is not 1 counts as
	 * a failure, and so does a reply that is not JSON or has no state, because state then stays
	 * empty.
	 */
	public void uploadSleepData() {
		com.mtk.a.e.b("Sleepdata","wwj>>>睡眠数据-ToServer");

		prepareLatestRecords();

		for (int i = 0; i < tempLatestRecordNum; i++) {
			HashMap<String, String> params = new HashMap<String, String>();

			// Only hour and minute are padded to two digits; year, month and day go out as plain
			// numbers. Month 3, day 7, hour 6 and minute 5 give ...-3-7 06:05:00.
			DecimalFormat df = new DecimalFormat("00");
			String deepsleep = String.valueOf(tempLatestRecords[i][10]);
			String sleeptime = String.valueOf(tempLatestRecords[i][0]) + '-'
					+ String.valueOf(tempLatestRecords[i][1]) + '-'
					+ String.valueOf(tempLatestRecords[i][2]) + ' '
					+ df.format(tempLatestRecords[i][3]) + ':'
					+ df.format(tempLatestRecords[i][4]) + ':' + "00";
			String waketime = String.valueOf(tempLatestRecords[i][5]) + '-'
					+ String.valueOf(tempLatestRecords[i][6]) + '-'
					+ String.valueOf(tempLatestRecords[i][7]) + ' '
					+ df.format(tempLatestRecords[i][8]) + ':'
					+ df.format(tempLatestRecords[i][9]) + ':' + "00";
			params.put(recordKeys[0], "2");
			params.put(recordKeys[1], UserInfo.sessionId);
			params.put(recordKeys[2], deepsleep);
			params.put(recordKeys[3], sleeptime);
			params.put(recordKeys[4], waketime);
			com.mtk.a.e.b("Sleepdata", "wwj>>>deepsleep[" + i + "]="
					+ deepsleep);
			com.mtk.a.e.b("Sleepdata", "wwj>>>sleeptime[" + i + "]="
					+ sleeptime);
			com.mtk.a.e.b("Sleepdata", "wwj>>>waketime[" + i + "]="
					+ waketime);
			com.mtk.a.e.b("Sleepdata", "wwj>>>conn.sessionid="+UserInfo.sessionId);
			com.mtk.a.e.b("Sleepdata", "wwj>>>睡眠数据-ToServer-11");
			String sendSportsdata = HttpRequester.request("http://203.0.113.10:8080/c/setRecord", params);
			com.mtk.a.e.b("Sleepdata", "wwj>>>睡眠数据-ToServer-22-sendSportsdata=" + sendSportsdata);
			String state = "";
			try {
				JSONObject jsonObject = new JSONObject(sendSportsdata);
				state = jsonObject.getString("state");
				com.mtk.a.e.b("Sleepdata", "wwj>>>睡眠数据-ToServer-state=" + state);
			} catch (JSONException e) {
				com.mtk.a.e.b("Sleepdata", "wwj>>>睡眠数据-ToServer-异常");
				e.printStackTrace();
			}
			if (!state.equals("1")) {
				// the server did not take it: forget it, so that the next send of the night uploads it again
				ArrayList failed = new ArrayList();
				for (int j = 0; j < 11; j++) {
					failed.add(String.valueOf(tempLatestRecords[i][j]));
				}
				recordGroups.remove(failed);
			}
		}
	}

	/**
	 * Takes in a sleep message: dataMsg[4] holds the record count, and the records follow from
	 * index 5, 11 strings each. Integer.valueOf throws NumberFormatException on a non-numeric
	 * field. After parsing, it picks the latest day, sorts records by the day window, fills
	 * latestRecords and the day totals, and calls uploadSleepData.
	 */
	public void loadRecords(String dataMsg[]) {
		recordNum = Integer.valueOf(dataMsg[4]);

		com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.record_num=" + recordNum);
		// Rejects a count the message cannot hold. With 27 strings there is room for (27 - 5) / 11
		// = 2 records, so a count of 3 resets recordNum to 0 and returns without touching the
		// other fields.
		if (recordNum > (dataMsg.length - 5) / 11) {
			com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.record_num exceeds message length=" + dataMsg.length);
			recordNum = 0;
			return;
		}
		// A zero or negative count also does nothing more, so earlier results stay in place.
		if (recordNum > 0) {
			records = new int[recordNum][11];
			int index = 5;
			for (int i = 0; i < recordNum; i++) {
				for (int j = 0; j < 11; j++) {
					records[i][j] = Integer.valueOf(dataMsg[index++]);
					com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata[" + i + "][" + j +"]" + SleepData.records[i][j]);
				}
			}

			// Keeps the greatest wake date (fields 5 to 7) by comparing year, then month within
			// the same year, then day within the same month.
			latestYear = records[0][5];
			latestMonth = records[0][6];
			latestDay = records[0][7];
			for (int i = 1; i < recordNum; i++) {
				if (latestYear < records[i][5]) {
					latestYear = records[i][5];
					latestMonth = records[i][6];
					latestDay = records[i][7];
				} else if (latestYear == records[i][5]) {
					if (latestMonth < records[i][6]) {
						latestMonth = records[i][6];
						latestDay = records[i][7];
					} else if (latestMonth == records[i][6]) {
						if (latestDay < records[i][7]) {
							latestDay = records[i][7];
						} else if (latestDay == records[i][7]) {
							latestDay = records[i][7];
						}
					}
				}
			}

			com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.latest_year="
					+ latestYear);
			com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.latest_month="
					+ latestMonth);
			com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.latest_day="
					+ latestDay);

			// Must run before the loop below, because isInDayWindow reads the previous-day fields
			// it sets.
			computePreviousDay();

			latestRecords = new int[recordNum][11];
			latestRecordNum = 0;
			latestDayDeepTotalMin = 0;
			latestDayTotalMin = 0;
			for (int i = 0; i < recordNum; i++) {

				// Only records shorter than 24 hours are considered. A record with neither its
				// start nor its wake inside the window is dropped.
				if (minutesBetween(records[i][0], records[i][1],
						records[i][2], records[i][3], records[i][4],
						records[i][5], records[i][6], records[i][7],
						records[i][8], records[i][9]) < 24 * 60) {
					if (isInDayWindow(records[i][0], records[i][1],
							records[i][2], records[i][3], records[i][4])) {
						if (isInDayWindow(records[i][5], records[i][6],
								records[i][7], records[i][8], records[i][9])) {
							// 一、开始睡眠和结束睡眠时间均在这个时间段内
							com.mtk.a.e.b("Sleepdata", "wwj>>>一、开始睡眠和结束睡眠时间均在这个时间段内");
							for (int j = 0; j < 11; j++) {
								latestRecords[latestRecordNum][j] = records[i][j];
								com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.latest_data[" + latestRecordNum + "][" + j +"]" +
												latestRecords[latestRecordNum][j]);
							}
							latestDayDeepTotalMin += records[i][10];
							com.mtk.a.e.b("Sleepdata",
									"wwj>>>Sleepdata.latest_day_deep_total_min="
											+ latestDayDeepTotalMin);
							// The whole record lies in the day, so its full duration is added.
							long total_d_time = minutesBetween(records[i][0],
									records[i][1], records[i][2], records[i][3],
									records[i][4], records[i][5], records[i][6],
									records[i][7], records[i][8], records[i][9]);
							com.mtk.a.e.b("Sleepdata", "wwj>>>total_d_time="
									+ total_d_time);
							latestDayTotalMin += total_d_time;
							com.mtk.a.e.b("Sleepdata",
									"wwj>>>Sleepdata.latest_day_total_min="
											+ latestDayTotalMin);
							latestRecordNum++;
						} else {
							com.mtk.a.e.b("Sleepdata", "// 二、开始睡眠在这个时间段，但结束睡眠不在这个时间段；");
							for (int j = 0; j < 11; j++) {
								latestRecords[latestRecordNum][j] = records[i][j];
							}
							// 修改结束时间为本天的20:00，总读时间的总时间也为修改后的时间
							latestRecords[latestRecordNum][5] = latestYear;
							latestRecords[latestRecordNum][6] = latestMonth;
							latestRecords[latestRecordNum][7] = latestDay;
							latestRecords[latestRecordNum][8] = boundaryHour;
							latestRecords[latestRecordNum][9] = boundaryMinute;
							for (int j = 0; j < 11; j++) {
								com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.latest_data[" + latestRecordNum + "][" + j +"]" +
										latestRecords[latestRecordNum][j]);
							}

							// total_d_time_1 is the part before the latest day's boundary and
							// total_d_time_2 the part after it. Example: sleep at 18:00 and wake
							// at 22:00 on the latest day with 60 deep gives 120 and 120, so 60 *
							// 120 / 240 = 30 deep and 120 minutes are kept. The product is
							// computed as long and truncated when cast to int.
							long total_d_time_1 = minutesBetween(records[i][0],
									records[i][1], records[i][2], records[i][3],
									records[i][4], latestYear, latestMonth,
									latestDay, boundaryHour, boundaryMinute);

							com.mtk.a.e.b("Sleepdata", "wwj>>>total_d_time_1="
											+ total_d_time_1);

							long total_d_time_2 = minutesBetween(latestYear,
									latestMonth, latestDay, boundaryHour,
									boundaryMinute, records[i][5],
									records[i][6], records[i][7],
									records[i][8], records[i][9]);

							com.mtk.a.e.b("Sleepdata", "wwj>>>total_d_time_2="
											+ total_d_time_2);
							// 计算深度睡眠的时间,深度睡眠总时间  total_d_time_1对应的深度时间占总的深度睡眠时间的比例
							latestRecords[latestRecordNum][10] = (int) (records[i][10] * total_d_time_1 / (total_d_time_1 + total_d_time_2));

							com.mtk.a.e.b("Sleepdata",
											"wwj>>>Sleepdata.latest_data["
													+ latestRecordNum + "][10]"
													+ latestRecords[latestRecordNum][10]);

							latestDayDeepTotalMin += latestRecords[latestRecordNum][10];
							com.mtk.a.e.b("Sleepdata",
									"wwj>>>Sleepdata.latest_day_deep_total_min="
											+ latestDayDeepTotalMin);
							
							// Only the minutes before the boundary count toward the latest day.
							latestDayTotalMin += total_d_time_1;
							com.mtk.a.e.b("Sleepdata",
									"wwj>>>Sleepdata.latest_day_total_min="
											+ latestDayTotalMin);
							latestRecordNum++;
						}
					} else {
						if (isInDayWindow(records[i][5], records[i][6],
								records[i][7], records[i][8], records[i][9])) {
							com.mtk.a.e.b("Sleepdata",
									"//三、开始睡眠不在这个时间段，但结束睡眠在这个时间段");
							for (int j = 0; j < 11; j++) {
								latestRecords[latestRecordNum][j] = records[i][j];
							}
							// 修改开始时间为pre_day的20:00，总读时间的总时间也为修改后的时间
							latestRecords[latestRecordNum][0] = preLatestYear;
							latestRecords[latestRecordNum][1] = preLatestMonth;
							latestRecords[latestRecordNum][2] = preLatestDay;
							latestRecords[latestRecordNum][3] = boundaryHour;
							latestRecords[latestRecordNum][4] = boundaryMinute;

							for (int j = 0; j < 11; j++) {
								com.mtk.a.e.b("Sleepdata", "wwj>>>Sleepdata.latest_data[" + latestRecordNum + "][" + j +"]" +
										latestRecords[latestRecordNum][j]);
							}

							// Here total_d_time_1 is the part before the previous day's boundary,
							// outside the window, and total_d_time_2 the part inside it, so field
							// 10 keeps the second share. Example: sleep at 19:00 and wake at 21:00
							// on the previous day with 40 deep gives 60 and 60, so 40 * 60 / 120 =
							// 20.
							long total_d_time_1 = minutesBetween(records[i][0],
									records[i][1], records[i][2], records[i][3],
									records[i][4], preLatestYear, preLatestMonth,
									preLatestDay, boundaryHour, boundaryMinute);

							com.mtk.a.e.b("Sleepdata","wwj>>>total_d_time_1="
											+ total_d_time_1);

							long total_d_time_2 = minutesBetween(preLatestYear,
									preLatestMonth, preLatestDay, boundaryHour,
									boundaryMinute, records[i][5],
									records[i][6], records[i][7],
									records[i][8], records[i][9]);

							com.mtk.a.e.b("Sleepdata","wwj>>>total_d_time_2="
											+ total_d_time_2);

							latestRecords[latestRecordNum][10] = (int) (records[i][10] * total_d_time_2 / (total_d_time_1 + total_d_time_2));

							com.mtk.a.e.b("Sleepdata",
											"wwj>>>Sleepdata.latest_data["
													+ latestRecordNum + "][10]"
													+ latestRecords[latestRecordNum][10]);
							latestDayDeepTotalMin += latestRecords[latestRecordNum][10];
							com.mtk.a.e.b("Sleepdata",
									"wwj>>>Sleepdata.latest_day_deep_total_min="
											+ latestDayDeepTotalMin);
							// Only the minutes after the previous day's boundary count toward the
							// latest day.
							latestDayTotalMin += total_d_time_2;
							com.mtk.a.e.b("Sleepdata",
									"wwj>>>Sleepdata.latest_day_total_min="
											+ latestDayTotalMin);
							latestRecordNum++;
						}
					}
				}
			}
			// Upload runs after every message with a valid, positive count, even when no record
			// fell in the window.
			uploadSleepData();
		}
	}

	/**
	 * Asks the server for records between the given times. On state 1, it reads results.list into
	 * serverRecords, one row per entry, holding deepsleep, sleeptime and waketime in serverKeys
	 * order. Any other state only reads msg. A JSONException at any step is caught, and the fields
	 * keep whatever had been set up to that point.
	 */
	public void fetchSleepData(String sleepTime, String wakeTime) {
		com.mtk.a.e.b("Sleepdata","wwj>>>--从服务器--获取睡眠数据 ---");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("z", UserInfo.sessionId);
		params.put("sleepTime", sleepTime);
		params.put("wakeTime", wakeTime);

		String getSleepdata = HttpRequester.request("http://203.0.113.10:8080/c/getRecords", params);
		com.mtk.a.e.b("Sleepdata","wwj>>>--获取睡眠数据 ---getSleepdata=" + getSleepdata);

		try {
			JSONObject jsonObject = new JSONObject(getSleepdata);
			String state = jsonObject.getString("state");
			com.mtk.a.e.b("Sleepdata","crh>>> --获取睡眠数据--jsonObject state = " + state);
			if (state.equals("1")) {
				String results_str = jsonObject.getString("results");
				com.mtk.a.e.b("Sleepdata","wwj>>>  results = " + results_str);

				JSONObject results_jsonobject = new JSONObject(results_str);
				String list = results_jsonobject.getString("list");
				JSONArray list_array = new JSONArray(list);
				com.mtk.a.e.b("Sleepdata","wwj>>> 获取睡眠数据-- list_array.length() = " + list_array.length());
				com.mtk.a.e.b("Sleepdata","wwj>>> 获取睡眠数据-- list_array = " + list_array);
				// An empty list sets serverRecordNum to 0 but leaves serverRecords as it was.
				serverRecordNum = list_array.length();
				if (serverRecordNum > 0) {
					serverRecords = new String[serverRecordNum][3];
					for (int i = 0; i < serverRecordNum; i++) {
						JSONObject list_arrayJsonObject = (JSONObject) list_array.get(i);
						com.mtk.a.e.b("Sleepdata","wwj>>>获取睡眠数据--  list_arrayJsonObject = " + list_arrayJsonObject);

						// An entry without a deepsleep key leaves its row all null. Within a kept
						// entry, each missing key is stored as null.
						if (list_arrayJsonObject.has(serverKeys[0])) {
							if (list_arrayJsonObject
									.getString(serverKeys[0]) != null) {
								for (int j = 0; j < 3; j++) {
									if (list_arrayJsonObject
											.has(serverKeys[j])) {
										serverRecords[i][j] = list_arrayJsonObject
												.getString(serverKeys[j]);
									} else {
										serverRecords[i][j] = null;// 为null
										com.mtk.a.e.b("Sleepdata","wwj>>>--此睡眠数据为空");
									}
									com.mtk.a.e.b("Sleepdata","wwj>>>获取睡眠数据-server_data["
													+ i
													+ "]["
													+ j
													+ "] = "
													+ serverRecords[i][j]);
								}
							}
						}
					}
				}

			} else {
				String msg = jsonObject.getString("msg");
				com.mtk.a.e.b("Sleepdata","wwj>>> jsonObject msg = " + msg);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			com.mtk.a.e.b("Sleepdata","wwj>>> 获取睡眠数据-- 异常 ");
		}
	}

	/**
	 * Request field names used by position in uploadSleepData: type at 0, the session id at 1,
	 * deep sleep at 2, sleep time at 3, wake time at 4.
	 */
	public static final String recordKeys[] = { "type", "z", "deepsleep",
			"sleeptime", "waketime" };

	/**
	 * Field names read from each server entry; their order sets the column order of serverRecords.
	 */
	public static final String serverKeys[] = { "deepsleep", "sleeptime",
			"waketime" };

	public static int serverRecordNum;

	public static String[][] serverRecords;



	public static float sleepScores[];

	public static String sleepLabels[];

	public static LinearLayout sleepLayout;
	public static TextView sleepSummaryView;

	public static int sleepCountA = 0;
	public static long sleepTimeB = 0;
	public static int sleepCountD = 0;
	public static long sleepTimeE = 0;
	public static int sleepCountG = 0;
	public static long sleepTimeH = 0;
	public static int sleepCountJ = 0;
	public static long sleepTimeK = 0;
	public static int sleepCountM = 0;
	public static long sleepTimeN = 0;
	public static int sleepCountP = 0;
	public static long sleepTimeQ = 0;
	public static int sleepCountS = 0;
	public static long sleepTimeT = 0;

	public static int sleepIndexAf;
	public static int sleepIndexAg;
	public static int sleepIndexAh;

	public static int sleepIndexAj = 0;
	public static int sleepIndexAk = 0;

	public static int sleepTotalAm = 0;
	public static int sleepTotalAn = 0;
	public static int sleepTotalAo = 0;

	public static Calendar sleepCalendarU = Calendar.getInstance();
	public static Calendar sleepCalendarV = Calendar.getInstance();
	public static Calendar sleepCalendarW = Calendar.getInstance();
	public static Calendar sleepCalendarX = Calendar.getInstance();
	public static Calendar sleepCalendarY = Calendar.getInstance();
	public static Calendar sleepCalendarZ = Calendar.getInstance();
	public static int selectedDay = -1;
	public static int selectedIndex = 0;

	public static LinearLayout sleepContainer = null;
	public static LinearLayout sleepContainerB = null;

	public static LinearLayout.LayoutParams sleepLayoutParams = null;

	public static String[][] sixDaysAgoRecords;

	public static String[][] fiveDaysAgoRecords;

	public static String[][] fourDaysAgoRecords;

	public static String[][] threeDaysAgoRecords;

	public static String todayRecords[][];

	public static String[][] twoDaysAgoRecords;

	public static String[][] yesterdayRecords;


}
