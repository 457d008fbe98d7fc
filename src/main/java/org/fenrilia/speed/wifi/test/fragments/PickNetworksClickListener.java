/*
 * Forwards a click on the pick-networks button to ChartFragment.onBtnPickNetworksClick with the
 * clicked view; the ButterKnife debouncing base class filters rapid repeated clicks.
 */
package org.fenrilia.speed.wifi.test.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PickNetworksClickListener extends DebouncingOnClickListener {
  private final ChartFragment$$ViewBinder binder;

  private final ChartFragment fragment;

  PickNetworksClickListener(ChartFragment$$ViewBinder binder, ChartFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View p0) {
    fragment.onBtnPickNetworksClick(p0);
  }
}
