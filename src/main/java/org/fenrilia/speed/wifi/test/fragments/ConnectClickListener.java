/*
 * Forwards a click on the connect button to BoosterFragment.connectToWifi with the clicked view;
 * the ButterKnife debouncing base class filters rapid repeated clicks.
 */
package org.fenrilia.speed.wifi.test.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConnectClickListener extends DebouncingOnClickListener {
  private final BoosterFragment$$ViewBinder binder;

  private final BoosterFragment fragment;

  ConnectClickListener(BoosterFragment$$ViewBinder binder, BoosterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View p0) {
    fragment.connectToWifi(p0);
  }
}
