package com.welrovio.Launcher2;

/** The logged-in user, shared by all screens. An empty sessionId means nobody is logged in. */
public class UserInfo {
	public static String sessionId = "";
	public static String phoneNumber = "";
	public static String password = "";
	public static String nickname = "";
	public static String gender = "";
	public static String height = "";
	public static String weight = "";
	public static String birthday = "";
	public static String email = "";
	/** "0" once the server said the app is up to date. */
	public static String updateFlag = "";
	public static boolean pushEnabled = false;
}
