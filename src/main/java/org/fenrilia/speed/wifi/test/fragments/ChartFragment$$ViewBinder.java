/*
 * Puts the chart and its connected-state layout into ChartFragment's fields and wires the
 * pick-networks button to onBtnPickNetworksClick through a debounced listener; unbind clears only
 * the two view fields and leaves the listener on the button.
 */
package org.fenrilia.speed.wifi.test.fragments;

import android.view.View;

import butterknife.ButterKnife;

import org.fenrilia.speed.wifi.test.R;

public class ChartFragment$$ViewBinder implements ButterKnife.ViewBinder<ChartFragment> {
  @Override public void bind(ButterKnife.Finder finder, ChartFragment target, Object source) {
    View view;
    target.mChart = finder.castView(finder.findRequiredView(source, R.id.chart, "field 'mChart'"), R.id.chart, "field 'mChart'");
    target.mChartLayout = finder.castView(finder.findRequiredView(source, R.id.chart_connected_layout, "field 'mChartLayout'"), R.id.chart_connected_layout, "field 'mChartLayout'");
    // Throws if the layout has no such button, naming the method it was meant for.
    view = finder.findRequiredView(source, R.id.btn_pick_networks, "method 'onBtnPickNetworksClick'");
    view.setOnClickListener(new PickNetworksClickListener(this, target));
  }

  @Override public void unbind(ChartFragment target) {
    target.mChart = null;
    target.mChartLayout = null;
  }
}
