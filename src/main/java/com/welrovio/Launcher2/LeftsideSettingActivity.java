package com.welrovio.Launcher2;

import com.welrovio.Launcher1.GridViewActivity;

/** The menu's settings page is the grid of settings and watch screens. */
public class LeftsideSettingActivity extends GridViewActivity {
}
