/*
 * Turns step records read from a command array into segments for the most recent day, uploads the
 * segments not yet sent for that day, fetches stored records, and computes distance and calories
 * from the user's height and weight. All shared state is static. reactOfSportsData fills data and
 * latest_data, then calls sendSportsdataToServer. That method runs prepareDataToSend, which picks
 * rows and updates the per-day cache in temp_latest_data, and then posts each row.
 * forgetSentRecord takes any refused row out of that cache. getSportsdataFromServer fills
 * server_data separately.
 */
package com.welrovio.Launcher2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bt.notification.R;
import com.mtk.a.e;
import com.welrovio.Launcher1.HttpRequester;

public class SportsData {
	
	public static TextView tv;
    public static String dayRecords[][];
    public static String weekRecords[][];
    public static String monthRecords[][];
    public static String yearRecords[][];
    public static String sleepDayRecords[][];
    public static String sleepWeekRecords[][];
    public static String sleepMonthRecords[][];
    public static String[] chartLabels;
    public static int chartMax;
    public static int chartMin;
    public static int chartStep;
    public static float[] chartValues;
    public static int chartWidth;
    public static int chartHeight;
    public static int chartLeft;
    public static int chartTop;
    public static int chartBottom;
	
	
	/**
	 * Each row holds eight values in command order: steps at 0, record type at 1 (1 opens or
	 * continues a segment, 2 closes it), year, month and day at 3 to 5, and hour and minute at 6
	 * and 7.
	 */
	public static int[][] data;//解析出的运动数据
	public static int record_num = 0;
	/**
	 * Eleven columns per segment: start year, month, day, hour and minute at 0 to 4, the same five
	 * end values at 5 to 9, and the summed steps at 10; only the first latest_data_row rows are
	 * filled.
	 */
	public static int[][] latest_data;//latest_data是最后一天的运动数据
	/**
	 * Segments already queued for upload on the day held in tempLatestYear, tempLatestMonth and
	 * tempLatestDay, in the latest_data layout; every assignment sizes it to temp_latest_data_row,
	 * so its length equals that count.
	 */
	private static int[][] temp_latest_data;//用于对比
	private static int temp_latest_data_row = 0;
	public static int latest_data_row = 0;
	public static LinearLayout rootLayout;
	public static int latest_year = 0;//数据记录显示，最新的年
	public static int latest_month = 0;//数据记录显示，最新的月
	public static int latest_day = 0;//数据记录显示，最新的日
	public static int latest_day_total_steps = 0;//最近一天 运动总步数
	protected static boolean isbegin;
	/**
	 * Date the cache belongs to; all three zero means nothing has been cached yet.
	 */
	public static int tempLatestYear = 0;
	public static int tempLatestMonth = 0;
	public static int tempLatestDay = 0;
	public static boolean dataChanged = false;
	
	/**
	 * Rows chosen for the current upload, in the latest_data layout; sized to latest_data_row
	 * because at most every segment of the day is chosen.
	 */
	public static int[][] data_sendto_server;
	public static int data_sendto_server_row = 0;
	/**
	 * One row per entry of the fetched list, with columns in serverKeys order.
	 */
	public static String[][] server_data;
	public static int server_data_row = 0;
	
	/**
	 * recordKeys is read by index when each upload is built, so its order decides which value goes
	 * under which key.
	 */
	public static final String[] recordKeys = {"type","z","actualstep","km","sports_start_time","sports_end_time"};
	public static final String[] serverKeys = {"actualstep","km","sports_start_time","sports_end_time"};

	public static int dayRecordRows = 0;
	public static int dayRecordColumns = 0;
	public static int weekRecordRows = 0;
	public static int weekRecordColumns = 0;
	public static int monthRecordRows = 0;
	public static int monthRecordColumns = 0;
	public static int yearRecordRows = 0;
	public static int yearRecordColumns = 0;
	public static int sleepDayRecordRows = 0;
	public static int sleepDayRecordColumns = 0;
	public static int sleepWeekRecordRows = 0;
	public static int sleepWeekRecordColumns = 0;
	public static int sleepMonthRecordRows = 0;
	public static int sleepMonthRecordColumns = 0;
	
	
    public static Calendar startCalendar = Calendar.getInstance();
    public static Calendar endCalendar = Calendar.getInstance();
    public static Calendar dayCalendar = Calendar.getInstance();
    public static Calendar weekCalendar = Calendar.getInstance();
    public static Calendar monthCalendar = Calendar.getInstance();
    public static Calendar yearCalendar = Calendar.getInstance();
    public static LinearLayout listLayout = null;
    public static LinearLayout layout = null;
    public static LinearLayout.LayoutParams layoutParams = null;
    public static int selectedIndex = -1;
    public static int pageIndex = 0;
	/**
	 * Lists of string rows that prepareDataToSend uses only while merging new rows into the cache.
	 */
	ArrayList cacheRows;
	ArrayList cacheRow;
	
	
	private boolean isNumeric(String str){ 
		// The pattern allows only digits but also matches the empty string, which is why callers
		// test for empty first; a digit string beyond int range still makes Integer.valueOf throw.
		Pattern pattern = Pattern.compile("[0-9]*"); 
		return pattern.matcher(str).matches();    
	 } 
	
	
	// 与缓存中的某一条完全相同时返回true（老的数据）
	private boolean isAlreadySent(int[] record) { 		
		// Each cached row is compared column by column and the check stops at the first mismatch,
		// so a count of 11 means every column matched. temp_latest_data must already exist; the
		// first branch of prepareDataToSend creates it before the same-day branch can run.
		boolean result = false;
		for(int j=0;j<11;j++){
			e.b("Sportsdata","wwj>>>打印新的数据-latest_data["+j+"]="+record[j]);
		}
		
		for(int k=0;k<temp_latest_data.length;k++){
			int the_same_num = 0;
			for(int j=0;j<11;j++){
				e.b("Sportsdata","wwj>>>Sportsdata.temp_latest_data["+k+"]["+j+"]="+temp_latest_data[k][j]);
				e.b("Sportsdata","wwj>>>latest_data["+j+"]="+record[j]);
				if(record[j] == temp_latest_data[k][j]){
					the_same_num++;
				}else{
					break;
				}
			}
			
			if(the_same_num == 11){
				e.b("Sportsdata","wwj>>> 老的数据--retrun true");
				return true;
			}
		}
		
		e.b("Sportsdata","wwj>>> 新的数据--retrun false");//新的数据
		return result;
	}

	/**
	 * Decides which segments of latest_data to upload and adds them to the cache before any
	 * request is made.
	 */
	private void prepareDataToSend() {
		data_sendto_server = new int[latest_data_row][11];
		data_sendto_server_row = 0;
		e.b("Sportsdata","wwj>>>Sportsdata.temp_latest_year="+tempLatestYear);
		e.b("Sportsdata","wwj>>>Sportsdata.temp_latest_month="+tempLatestMonth);
		e.b("Sportsdata","wwj>>>Sportsdata.temp_latest_day="+tempLatestDay);
		e.b("Sportsdata","wwj>>>Sportsdata.latest_year="+latest_year);
		e.b("Sportsdata","wwj>>>Sportsdata.latest_month="+latest_month);
		e.b("Sportsdata","wwj>>>Sportsdata.latest_day="+latest_day);
		// On the first run or a new latest day, the cache is replaced by a copy of every segment
		// and all of them are sent, so rows cached for an earlier day are never compared.
		if((tempLatestYear == 0 && tempLatestMonth == 0 && tempLatestDay == 0) || tempLatestYear != latest_year || tempLatestMonth != latest_month || tempLatestDay != latest_day){//第一次或日期改变时，重新缓存并全部上传
			temp_latest_data = new int[latest_data_row][11];
			temp_latest_data_row = 0;
			for(int j=0;j<latest_data_row;j++){
				for(int k=0;k<11;k++){
					temp_latest_data[j][k] = latest_data[j][k];
				}
			}
			temp_latest_data_row = latest_data_row;
			tempLatestYear = latest_year;
			tempLatestMonth = latest_month;
			tempLatestDay = latest_day;
			for(int j=0;j<latest_data_row;j++){					
				for(int k=0;k<11;k++){
					data_sendto_server[j][k] = latest_data[j][k];
				}
			}
			data_sendto_server_row = latest_data_row;
			return;
		}
		//同一天：只上传缓存中没有的运动数据
		for(int j=0;j<temp_latest_data_row;j++){
			for(int k=0;k<11;k++){
				e.b("Sportsdata","wwj>>>打印缓存数组-Sportsdata.temp_latest_data["+j+"]["+k+"]="+temp_latest_data[j][k]);
			}				
		}
		// On the same day, only segments with no identical cached row are copied, packed from
		// index 0. For example, a cache of A and B with latest_data A, B, C gives one row, C.
		for(int j=0;j<latest_data_row;j++){
			if(isAlreadySent(latest_data[j]) == false){
				for(int k=0;k<11;k++){					
					data_sendto_server[data_sendto_server_row][k] = latest_data[j][k];
				}
				data_sendto_server_row++;						
			}
		}

		// New rows join the cache now, through lists of strings that are parsed back into a fresh
		// array. In the example above the cache becomes A, B, C with three rows.
		if(data_sendto_server_row>0){
			cacheRows = new ArrayList();
			e.b("Sportsdata","wwj>>>temp_arraylist.size()="+cacheRows.size());
			for(int j=0;j<temp_latest_data_row;j++){
				cacheRow = new ArrayList<String>();
				for(int k=0;k<11;k++){					
					cacheRow.add(String.valueOf(temp_latest_data[j][k]));
				}
				cacheRows.add(cacheRow);			
			}
			e.b("Sportsdata","wwj>>>22-temp_arraylist.size()="+cacheRows.size());
			for(int j=0;j<cacheRows.size();j++){
				e.b("Sportsdata","wwj>>>22-temp_arraylist.get("+j+")="+cacheRows.get(j));
			}
			
			for(int j=0;j<data_sendto_server_row;j++){					
				cacheRow = new ArrayList<String>();
				for(int k=0;k<11;k++){					
					cacheRow.add(String.valueOf(data_sendto_server[j][k]));
				}
				cacheRows.add(cacheRow);			
			}
			e.b("Sportsdata","wwj>>>33-temp_arraylist.size()="+cacheRows.size());
			for(int j=0;j<cacheRows.size();j++){
				e.b("Sportsdata","wwj>>>33-temp_arraylist.get("+j+")="+cacheRows.get(j));
			}
			
			ArrayList<String> temp_list = new ArrayList<String>();
			temp_latest_data = new int[cacheRows.size()][11];
			temp_latest_data_row = cacheRows.size();
			for(int j=0;j<cacheRows.size();j++){
				temp_list = (ArrayList<String>) cacheRows.get(j);
				e.b("Sportsdata","wwj>>>44--temp_arraylist.get("+j+")="+temp_list);
				for(int k=0;k<temp_list.size();k++){
					temp_latest_data[j][k] = Integer.valueOf(temp_list.get(k));
					e.b("Sportsdata","wwj>>>55--temp_list.get("+k+")="+temp_list.get(k));
				}
			}
		}
		
	}
	
	// A record the server did not take leaves the cache, so the next sync of the day sends it again.
	private void forgetSentRecord(int[] record) {
		// Arrays.equals compares contents, so every cached row equal to the record is dropped,
		// duplicates included; kept is trimmed with copyOf so its length matches the new row
		// count.
		int[][] kept = new int[temp_latest_data_row][];
		int row = 0;
		for (int j = 0; j < temp_latest_data_row; j++) {
			if (!Arrays.equals(temp_latest_data[j], record)) {
				kept[row++] = temp_latest_data[j];
			}
		}
		temp_latest_data = Arrays.copyOf(kept, row);
		temp_latest_data_row = row;
	}
	
	public float calculatedCaloriesData(float i_km_num) {
		// Weight defaults to 55 when it is missing or not digits. Calories are weight times km
		// times 1.036, rounded to one decimal: 60 and 5.5 km give 341.88, returned as 341.9.
		int i_weight = 55;
		if(!UserInfo.weight.equals("") && isNumeric(UserInfo.weight)){
			i_weight = Integer.valueOf(UserInfo.weight);
		}
		e.b("Sportsdata","wwj>>>calculated_calories_data-weight="+i_weight);
		e.b("Sportsdata","wwj>>>distance()="+i_km_num);
		float calories_num_base = (float)(i_weight*i_km_num*1.036);//体重*距离*1.036
		e.b("Sportsdata","wwj>>>calories_num_base="+calories_num_base);
		float calories_num = Math.round(calories_num_base*10)/10f;
		e.b("Sportsdata","wwj>>>calories_num="+calories_num);
		
		return calories_num;
	}
	
	public float calculatedKmData(int i_actualstep) {
		// The stride in metres is height / 7 * 2.2 / 100, or 0.5 when height is missing or not
		// digits. A height of 175 gives 0.55, so 10000 steps give 5500 / 1000 = 5.5 km, rounded to
		// two decimals.
		float step_num = 0.5f;
		float km_num = 0.5f;		
		if(!UserInfo.height.equals("") && isNumeric(UserInfo.height)){
			int i_height = Integer.valueOf(UserInfo.height);
			step_num = ((float)((i_height/7f)*2.2))/100;//step=((height/7)*2.2)/100
		}
		
		e.b("Sportsdata","wwj>>>calculated_km_data-total_steps="+i_actualstep);
		e.b("Sportsdata","wwj>>>step_num="+step_num);
		float km_num_base = i_actualstep*step_num/1000;
		e.b("Sportsdata","wwj>>>km_num_base="+km_num_base);
		km_num = Math.round(km_num_base*100)/100f;		
		e.b("Sportsdata","wwj>>>km_num="+km_num);
		return km_num;
	}

	
	
	/**
	 * The dialog cannot be closed with the back key and is returned unshown, so the caller must
	 * show and dismiss it.
	 */
	public Dialog createLoadingDialog(Context context, String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
		// 使用ImageView显示动画
		spaceshipImage.startAnimation(hyperspaceJumpAnimation);
		tipTextView.setText(msg);// 设置加载信息

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

		loadingDialog.setCancelable(false);// 不可以用“返回键”取消
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;

	}
	
	public void sendSportsdataToServer() {
		
		e.b("Sportsdata","wwj>>>sendSportsdataToServer");
		// Must run first: it fills data_sendto_server and already adds those rows to the cache.
		prepareDataToSend();
		e.b("Sportsdata","wwj>>>data_sendto_server_row="+data_sendto_server_row);
		for(int j=0;j<data_sendto_server_row;j++){
			
			for(int k=0;k<11;k++){
				e.b("Sportsdata","wwj>>>Sportsdata.data_sendto_server["+j+"]["+k+"]"+data_sendto_server[j][k]);
			}
		}
		HashMap params;
		String answer;
		String actualstep;
		String sports_start_time;
		String sports_end_time;
		float distance1;
		String distance;
		DecimalFormat formatter;
		for(int j=0;j<data_sendto_server_row;j++){
			params = new HashMap();			
			// Hour and minute are padded to two digits and seconds are fixed, but date parts are
			// not padded: hour 5 and minute 9 give 05:09:00, while month 3 stays 3.
			formatter = new DecimalFormat("00");
			actualstep = String.valueOf(data_sendto_server[j][10]);//steps
			// Distance is recomputed from the summed steps in column 10 with the current height;
			// it is not stored with the segment.
			distance1 = calculatedKmData(data_sendto_server[j][10]);
			
			distance = String.valueOf(distance1);

			e.b("Sportsdata","wwj>>>distance["+j+"]"+distance1);
			
			sports_start_time = String.valueOf(data_sendto_server[j][0])+"-"+String.valueOf(data_sendto_server[j][1])+"-"+String.valueOf(data_sendto_server[j][2])+" "+formatter.format(data_sendto_server[j][3])+":"+formatter.format(data_sendto_server[j][4])+":"+"00";
			sports_end_time = String.valueOf(data_sendto_server[j][5])+"-"+String.valueOf(data_sendto_server[j][6])+"-"+String.valueOf(data_sendto_server[j][7])+" "+formatter.format(data_sendto_server[j][8])+":"+formatter.format(data_sendto_server[j][9])+":"+"00";
			
			
			params.put(recordKeys[0], "1");//type
			params.put(recordKeys[1], UserInfo.sessionId);//z,用户会话
			params.put(recordKeys[2], actualstep);//steps
			params.put(recordKeys[3], distance);//km				
			params.put(recordKeys[4], sports_start_time);//sports_start_time
			params.put(recordKeys[5], sports_end_time);//sports_end_time
			
			e.b("Sportsdata","wwj>>>actualstep["+j+"]="+actualstep);
			e.b("Sportsdata","wwj>>>km["+j+"]="+distance);
			e.b("Sportsdata","wwj>>>sports_start_time["+j+"]="+sports_start_time);
			e.b("Sportsdata","wwj>>>sports_end_time["+j+"]="+sports_end_time);
			e.b("Sportsdata","wwj>>>conn.sessionid=***");
			e.b("Sportsdata","wwj>>>sendSportsdataToServer-11");
			
			// One request per segment, and each reply is read before the next row is built.
			answer = HttpRequester.request("http://203.0.113.10:8080/c/setRecord", params);
			
			e.b("Sportsdata","wwj>>>sendSportsdataToServer-22-sendSportsdata="+answer);
			String state = "";
			try {
				JSONObject json = new JSONObject(answer);
				state = json.getString("state");
				e.b("Sportsdata","wwj>>>sendSportsdataToServer-state="+state);
			} catch (JSONException ex) {
				e.b("Sportsdata","wwj>>>sendSportsdataToServer-异常");
				ex.printStackTrace();
			}
			// state stays the empty string when the reply is not JSON or has no state, so such
			// replies also remove the row from the cache, and it is sent again on the next
			// same-day sync.
			if (!state.equals("1")) {
				forgetSentRecord(data_sendto_server[j]);
			}
			
			
			
		}
	}
	
	public void getSportsdataFromServer(String startDate,String endDate) {
		e.b("Sportsdata","wwj>>>--从服务器--获取运动数据 ---");
		
		// Asks for the records between the two given dates; results arrives as text that is parsed
		// again as JSON holding the list.
		HashMap<String, String> params = new HashMap<>();
		params.put("z", UserInfo.sessionId);
		params.put("startDate", startDate);
		params.put("endDate", endDate);

		String getRecords = HttpRequester.request("http://203.0.113.10:8080/c/getRecords", params);
		try {
			JSONObject jsonObject = new JSONObject(getRecords);
			if (jsonObject.getString("state").equals("1")) {
				String results = jsonObject.getString("results");
				e.b("Sportsdata",
						"wwj>>> 获取运动数据-- results = " + results);

				JSONObject jsonObj = new JSONObject(results);
				String records_list = jsonObj.getString("list");

				JSONArray list_jsonArray = new JSONArray(records_list);
				server_data_row = list_jsonArray.length();
				// An empty list sets server_data_row to 0 but leaves server_data from any earlier
				// call in place.
				if (server_data_row > 0) {
					server_data = new String[server_data_row][4];
					JSONObject list_arrayJsonObject;
					for (int l = 0; l < server_data_row; l++) {

						list_arrayJsonObject = (JSONObject) list_jsonArray.get(l);
						e.b("Sportsdata",
								"wwj>>>获取运动数据--  list_arrayJsonObject = "
										+ list_arrayJsonObject);
						// Entries without actualstep are skipped, so their row stays all null but
						// still counts in server_data_row; any other missing key leaves only that
						// column null.
						if (!list_arrayJsonObject.has(serverKeys[0])
								|| list_arrayJsonObject
										.getString(serverKeys[0]) == null) {// actualstep为空，过滤掉此项
							continue;
						} else {
							for (int m = 0; m < 4; m++) {
								if (!list_arrayJsonObject
										.has(serverKeys[m])) {
									server_data[l][m] = null;
									e.b("Sportsdata", "wwj>>>--此运动数据为空");
								} else {
									server_data[l][m] = list_arrayJsonObject
											.getString(serverKeys[m]);
								}
							}
						}
					}
					e.b("Sportsdata",
							"wwj>>>数据记录条数--  SERVER_DATA_ROW = "
									+ server_data_row);
					e.b("Sportsdata", "wwj>>>--成功--获取--运动数据--over");
				}
			} else {
				e.b("Sportsdata",
						"wwj>>> jsonObject msg = " + jsonObject.getString("msg"));
			}
		} catch (JSONException ex) {

			ex.printStackTrace();
			e.b("Sportsdata",
					"wwj>>>获取运动数据-- 异常 ");
		}
	}
	
	public void reactOfSportsData(String[] commands) {
		
		
		
		// commands[4] holds the record count, and the records start at index 5 with eight values
		// each, so 2 records read indexes 5 to 20. A shorter array or a non-numeric value throws.
		// A count of 0 or less changes nothing and sends nothing.
		record_num = Integer.valueOf(commands[4]);
		e.b("Sportsdata","wwj>>> Sportsdata.record_num=" + record_num);
		if (record_num > 0) {
			data = new int[record_num][8];
			int k = 5;
			for (int j = 0; j < record_num; j++) {
				for (int m = 0; m < 8; m++) {
					data[j][m] = Integer.valueOf(commands[k]);
					k++;
					e.b("Sportsdata","wwj>>>k =" + k);
					e.b("Sportsdata","wwj>>>Sportsdata.data["+j+"]["+m+"]"+ data[j][m]);
				}
			}
			// The latest date is found by comparing year, then month, then day; a later month in
			// the same year also takes that record's day, even when it is smaller.
			latest_year = data[0][3];
			latest_month = data[0][4];
			latest_day = data[0][5];
			for (int j = 1; j < record_num; j++) {
				if(latest_year < data[j][3]){
					latest_year = data[j][3];
					latest_month = data[j][4];
					latest_day = data[j][5];
				}else if(latest_year == data[j][3]){
					if(latest_month < data[j][4]){
						latest_month = data[j][4];
						latest_day = data[j][5];
					}else if(latest_month == data[j][4]){
						if(latest_day < data[j][5]){
							latest_day = data[j][5];
						}else if(latest_day == data[j][5]){
							continue;
						}else{
							continue;
						}
					}else{
						continue;
					}
				}else{
					continue;
				}
			
			}
			e.b("Sportsdata","wwj>>>Sportsdata.latest_year="+latest_year);
			e.b("Sportsdata","wwj>>>Sportsdata.latest_month="+latest_month);
			e.b("Sportsdata","wwj>>>Sportsdata.latest_day="+latest_day);
			
			latest_data = new int[record_num][11];
			
			latest_data_row = 0;
			isbegin = false;
			// Records of the latest day with a valid time are merged into segments. The first type
			// 1 record opens a segment and gives its start time and steps, and any later type 1
			// records only add steps. A type 2 record adds its steps, gives the end time and
			// closes the segment. Steps 10, 20 and then a closing 5 make one row with 35 steps.
			for (int j = 0; j < record_num; j++) {
				if(isTheTargetDay(data[j][3], data[j][4], data[j][5], data[j][6], data[j][7])){
					if(data[j][1] == 1){
						if(isbegin == false){
							for(int l=0;l<5;l++){
								latest_data[latest_data_row][l] = data[j][l+3];								
								e.b("Sportsdata","wwj>>>Sportsdata.latest_data["+latest_data_row+"]["+l+"]"+ latest_data[latest_data_row][l]);
							}
							latest_data[latest_data_row][10] = data[j][0];
							e.b("Sportsdata","wwj>>>--首次-Sportsdata.latest_data["+latest_data_row+"][10]"+ latest_data[latest_data_row][10]);
							isbegin = true;
						}else{
							latest_data[latest_data_row][10] = latest_data[latest_data_row][10] + data[j][0];
							e.b("Sportsdata","wwj>>>--累加--Sportsdata.latest_data["+latest_data_row+"][10]"+ latest_data[latest_data_row][10]);
						}					
					}else if(data[j][1] == 2){
						isbegin = false;
						latest_data[latest_data_row][10] = latest_data[latest_data_row][10] + data[j][0];
						e.b("Sportsdata","wwj>>>--最终--Sportsdata.latest_data["+latest_data_row+"][10]"+ latest_data[latest_data_row][10]);
						// A segment with zero steps is not kept; the row index is not advanced, so
						// the next segment writes over that row.
						if(latest_data[latest_data_row][10] != 0){
							for(int q=5;q<10;q++){
								latest_data[latest_data_row][q] = data[j][q-2];
								e.b("Sportsdata","wwj>>>Sportsdata.latest_data["+latest_data_row+"]["+q+"]"+ latest_data[latest_data_row][q]);						
							}
							latest_data_row++;
						}
					
					}else{
						continue;
					}
				}
				
				
			}			
			// Sums column 10 of the kept segments only, so records from other days are not
			// counted.
			latest_day_total_steps = 0;//统计最后一天运动步数
			e.b("Sportsdata","wwj>>>Sportsdata.latest_data_row="+latest_data_row);
			for(int m=0;m<latest_data_row;m++){
				latest_day_total_steps = latest_day_total_steps + latest_data[m][10];
				e.b("Sportsdata","wwj>>>--统计--Sportsdata.latest_data["+m+"][10]"+ latest_data[m][10]);
			}
			e.b("Sportsdata","wwj>>>Sportsdata.latest_day_total_steps="+latest_day_total_steps);	
			
			sendSportsdataToServer();

		}
	}
		
	

	public boolean isTheTargetDay(int year1, int month1, int day1,int hour1, int minute1) {
		// True only for the date chosen as latest with hour 0 to 23 and minute 0 to 59, so records
		// with out-of-range times are left out of every segment.
		if((year1 == latest_year && month1 == latest_month && day1 == latest_day) && (hour1 >=0 && hour1<=23) && (minute1 >=0 && minute1<=59)){
			return true;
		}else{
			return false;
		}
		
		
		
	}


}
