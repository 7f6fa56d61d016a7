/*
 * Gives a ViewPager the prepared list of what's-new page views. Pages are added to the pager when
 * shown and removed when dropped, and a start button on any page finishes the activity.
 */
package com.welrovio.Launcher1;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bt.notification.R;

import java.util.List;

/** Pages the what's-new views; the last page's start button closes the screen. */
class WhatsnewPagerAdapter extends PagerAdapter {
	final Activity activity;
	final List views;

	WhatsnewPagerAdapter(Activity activity, List views, Activity owner) {
		this.activity = activity;
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so the pager can match a view
		// to its key by identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = (View) views.get(position);
		container.addView(page);
		View start = page.findViewById(R.id.whatsnew_start);
		// Pages without a whatsnew_start view get no listener. The listener is attached again each
		// time a page is instantiated.
		if (start != null) {
			start.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
				}
			});
		}
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
