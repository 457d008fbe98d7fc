/*
 * Forwards a click on the boost button to BoosterFragment.boost with the clicked view; the
 * ButterKnife debouncing base class filters rapid repeated clicks before doClick runs.
 */
package org.fenrilia.speed.wifi.test.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BoostClickListener extends DebouncingOnClickListener {
  private final BoosterFragment$$ViewBinder binder;

  private final BoosterFragment fragment;

  BoostClickListener(BoosterFragment$$ViewBinder binder, BoosterFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View p0) {
    fragment.boost(p0);
  }
}
