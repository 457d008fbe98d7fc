/*
 * Fills WifiDetailActivity's six view fields from the inflated layout and clears them again. bind
 * pairs each field with one layout id: the donut progress, the donut's surrounding layout, the
 * recycler view, the percentage and dBm texts, and the network-lost label. findRequiredView throws
 * when a view is absent, using the given description in its message, and castView converts the
 * view to the field's declared type.
 */
package org.fenrilia.speed.wifi.test;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class WifiDetailActivity$$ViewBinder implements ViewBinder<WifiDetailActivity> {
  @Override
  public void bind(Finder finder, WifiDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'");
    target.mDonut = finder.castView(view, R.id.donut_progress, "field 'mDonut'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxPercentage'");
    target.mTxPercentage = finder.castView(view, R.id.wifi_strength, "field 'mTxPercentage'");
    view = finder.findRequiredView(source, R.id.wifi_strength_dbm, "field 'mTxDBm'");
    target.mTxDBm = finder.castView(view, R.id.wifi_strength_dbm, "field 'mTxDBm'");
    view = finder.findRequiredView(source, R.id.network_lost, "field 'mTxNetworkLost'");
    target.mTxNetworkLost = finder.castView(view, R.id.network_lost, "field 'mTxNetworkLost'");
    view = finder.findRequiredView(source, R.id.donut_layout, "field 'mDonutLayout'");
    target.mDonutLayout = finder.castView(view, R.id.donut_layout, "field 'mDonutLayout'");
  }

  @Override
  public void unbind(WifiDetailActivity target) {
    target.mDonut = null;
    target.mRecyclerView = null;
    target.mTxPercentage = null;
    target.mTxDBm = null;
    target.mTxNetworkLost = null;
    target.mDonutLayout = null;
  }
}
