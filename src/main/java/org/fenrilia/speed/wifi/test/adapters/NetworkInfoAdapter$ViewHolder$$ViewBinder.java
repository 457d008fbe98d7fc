/*
 * Binds the title and value TextViews of one NetworkInfoAdapter row into its ViewHolder and nulls
 * them on unbind. findRequiredView fails if either id is missing from the row layout.
 */
package org.fenrilia.speed.wifi.test.adapters;

import butterknife.ButterKnife;

import org.fenrilia.speed.wifi.test.R;

public class NetworkInfoAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<NetworkInfoAdapter.ViewHolder> {

   @Override public void bind(ButterKnife.Finder finder, NetworkInfoAdapter.ViewHolder target, Object source) {
      target.mTxTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTxTitle'"), R.id.title, "field 'mTxTitle'");

      target.mTxText = finder.castView(finder.findRequiredView(source, R.id.text, "field 'mTxText'"), R.id.text, "field 'mTxText'");
   }

   @Override public void unbind(NetworkInfoAdapter.ViewHolder target) {
      target.mTxTitle = null;

      target.mTxText = null;
   }
}
