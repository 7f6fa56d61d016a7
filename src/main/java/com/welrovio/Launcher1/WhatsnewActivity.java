/*
 * A five-page introduction pager with a row of dot indicators. initPages inflates five layouts
 * into a WhatsnewPagerAdapter. initDots takes the matching children of the R.id.ll layout as dots,
 * each tagged with its index, and the disabled dot marks the current page. Swiping reaches
 * onPageSelected and tapping a dot reaches onClick. Both update the dots through selectDot, which
 * keeps currentPage in step with the pager.
 */
package com.welrovio.Launcher1;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bt.notification.R;

import java.util.ArrayList;
import java.util.List;

public class WhatsnewActivity extends Activity implements
    ViewPager.OnPageChangeListener, View.OnClickListener {

  private List pageViews;
  private ViewPager viewPager;
  private WhatsnewPagerAdapter pagerAdapter;
  private ImageView[] dots;
  private int currentPage;

  private void initPages() {
    LayoutInflater inflater = LayoutInflater.from(this);
    pageViews = new ArrayList();
    pageViews.add(inflater.inflate(R.layout.whatsnew_00, null));
    pageViews.add(inflater.inflate(R.layout.whatsnew_01, null));
    pageViews.add(inflater.inflate(R.layout.whatsnew_02, null));
    pageViews.add(inflater.inflate(R.layout.whatsnew_03, null));
    pageViews.add(inflater.inflate(R.layout.whatsnew_04, null));

    pagerAdapter = new WhatsnewPagerAdapter(this, pageViews, this);
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(this);
  }

  private void initDots() {
    LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
    // The layout must hold an ImageView child for each page, because child i is cast and stored as
    // dot i.
    dots = new ImageView[pageViews.size()];
    for (int i = 0; i < pageViews.size(); i++) {
      dots[i] = (ImageView) ll.getChildAt(i);
      dots[i].setEnabled(true);
      dots[i].setOnClickListener(this);
      dots[i].setTag(i);
    }

    currentPage = 0;
    dots[currentPage].setEnabled(false);
  }

  private void goToPage(int page) {
    if (page >= 0 && page < pageViews.size()) {
      viewPager.setCurrentItem(page);
    }
  }

  /**
   * Ignores out-of-range pages and the page that is already current. For example, moving from 0 to
   * 2 disables dot 2, re-enables dot 0 and sets currentPage to 2.
   */
  private void selectDot(int page) {
    if (page >= 0 && page <= (pageViews.size() - 1)
        && (currentPage != page)) {
      dots[page].setEnabled(false);
      dots[currentPage].setEnabled(true);
      currentPage = page;
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {

    selectDot(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onClick(View view) {

    // setCurrentItem also reports onPageSelected when the page changes, so selectDot can run
    // twice. The second call finds currentPage already equal and does nothing.
    int tag = (Integer) view.getTag();
    goToPage(tag);
    selectDot(tag);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.whatsnew_activity_layout);

    initPages();
    // initDots reads pageViews, so it must run after initPages.
    initDots();
  }
}
