/*
 * Click handler tied to one SportsWeekDayDetailActivity. It finishes that screen, then starts
 * SportsWeekdataFragmentActivity using the same activity as the context of the intent.
 */
package com.welrovio.Launcher2;

import android.content.Intent;
import android.view.View;

class SportsWeekDayDetailHomeClickListener implements
    android.view.View.OnClickListener
{

    final SportsWeekDayDetailActivity activity;

    SportsWeekDayDetailHomeClickListener(SportsWeekDayDetailActivity sportsweekdaydetailactivity)
    {
        activity = sportsweekdaydetailactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        Intent intent = new Intent(activity, SportsWeekdataFragmentActivity.class);
        activity.startActivity(intent);
    }
}
