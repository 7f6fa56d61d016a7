/*
 * Click handler tied to one SportsDetailActivity. It finishes that screen, then starts
 * LeftsideHomepageActivity using the same activity as the intent's context.
 */
package com.welrovio.Launcher2;

import android.content.Intent;
import android.view.View;

class SportsDetailHomeClickListener implements
    android.view.View.OnClickListener
{

    final SportsDetailActivity activity;

    SportsDetailHomeClickListener(SportsDetailActivity sportsdetailactivity)
    {
        activity = sportsdetailactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        Intent intent = new Intent(activity, LeftsideHomepageActivity.class);
        activity.startActivity(intent);
    }
}
