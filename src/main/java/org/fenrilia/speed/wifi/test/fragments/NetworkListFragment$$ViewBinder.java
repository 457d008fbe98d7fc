/*
 * Puts the recycler view into NetworkListFragment's field, throwing if the layout lacks it, and
 * clears that field on unbind; no click listeners are wired.
 */
package org.fenrilia.speed.wifi.test.fragments;

import butterknife.ButterKnife;

import org.fenrilia.speed.wifi.test.R;

public class NetworkListFragment$$ViewBinder implements ButterKnife.ViewBinder<NetworkListFragment> {
  @Override public void bind(ButterKnife.Finder finder, NetworkListFragment target, Object source) {
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(NetworkListFragment target) {
    target.mRecyclerView = null;
  }
}
