/*
 * A preference screen built from an XML resource, where taps on the "ebook_preference" entry go to
 * an EbookClickListener bound to this activity. The lifecycle overrides only log or pass through
 * to the superclass.
 */
package com.welrovio.Launcher1;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.bt.notification.R;
import com.mtk.util.LogUtil;

public class RecommendedAppActivity
  extends PreferenceActivity
{
  public RecommendedAppActivity()
  {
    LogUtil.log("RecommendedAppActivity", "RecommendedAppActivity(), Create RecommendedAppActivity!");
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    LogUtil.log("RecommendedAppActivity", "onCreate(), RecommendedAppActivity UI");
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.layout.recommendedapp_activity_layout);
    // The resource must define a preference with this key, because the listener is set directly on
    // the result of the lookup.
    findPreference("ebook_preference").setOnPreferenceClickListener(new EbookClickListener(this));
  }
  
  public void onDestroy()
  {
    super.onDestroy();
  }
  
  public void onResume()
  {
    super.onResume();
  }
}
