/*
 * Puts the booster layout's views into BoosterFragment's fields and wires its boost and connect
 * buttons to the fragment's boost and connectToWifi methods through debounced listeners. bind must
 * run before the fragment touches any of these fields, and unbind sets them back to null.
 */
package org.fenrilia.speed.wifi.test.fragments;

import android.view.View;

import butterknife.ButterKnife;

import org.fenrilia.speed.wifi.test.R;

public class BoosterFragment$$ViewBinder implements ButterKnife.ViewBinder<BoosterFragment> {
  @Override public void bind(ButterKnife.Finder finder, BoosterFragment target, Object source) {
    View view;
    // Each required lookup throws if the id is missing from the layout, naming the quoted field or
    // method, and castView converts the found view to the field's declared type.
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mTxCurrentNetwork = finder.castView(finder.findRequiredView(source, R.id.current_network, "field 'mTxCurrentNetwork'"), R.id.current_network, "field 'mTxCurrentNetwork'");
    target.mTxWifiStrength = finder.castView(finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxWifiStrength'"), R.id.wifi_strength, "field 'mTxWifiStrength'");
    target.mDonut = finder.castView(finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'"), R.id.donut_progress, "field 'mDonut'");
    target.mImgNoWifi = finder.castView(finder.findRequiredView(source, R.id.img_no_wifi, "field 'mImgNoWifi'"), R.id.img_no_wifi, "field 'mImgNoWifi'");
    target.mLayoutConnected = finder.castView(finder.findRequiredView(source, R.id.layout_connected, "field 'mLayoutConnected'"), R.id.layout_connected, "field 'mLayoutConnected'");
    target.mLayoutNotConnected = finder.castView(finder.findRequiredView(source, R.id.layout_not_connected, "field 'mLayoutNotConnected'"), R.id.layout_not_connected, "field 'mLayoutNotConnected'");
    view = finder.findRequiredView(source, R.id.btn_boost, "method 'boost'");
    view.setOnClickListener(new BoostClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_connect, "method 'connectToWifi'");
    view.setOnClickListener(new ConnectClickListener(this, target));
  }

  /**
   * Only the seven view fields are cleared; the click listeners set in bind stay on their buttons.
   */
  @Override public void unbind(BoosterFragment target) {
    target.mRecyclerView = null;
    target.mTxCurrentNetwork = null;
    target.mTxWifiStrength = null;
    target.mDonut = null;
    target.mImgNoWifi = null;
    target.mLayoutConnected = null;
    target.mLayoutNotConnected = null;
  }
}
