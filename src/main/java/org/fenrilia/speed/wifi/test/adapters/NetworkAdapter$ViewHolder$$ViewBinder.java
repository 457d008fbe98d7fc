/*
 * Copies each view of one NetworkAdapter list row into the matching ViewHolder field, and clears
 * them again on unbind. The ButterKnife.bind call in the ViewHolder constructor leads here, and
 * unbind reverses what bind set.
 */
package org.fenrilia.speed.wifi.test.adapters;

import butterknife.ButterKnife;

import org.fenrilia.speed.wifi.test.R;

public class NetworkAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<NetworkAdapter.ViewHolder> {

   /**
    * Each view is found by resource id inside the row view. findRequiredView fails if the id is
    * absent, and castView converts the view to the field's declared type. The quoted field name
    * appears in the error raised when either step fails, so all seven ids must exist in the row
    * layout.
    */
   @Override public void bind(ButterKnife.Finder finder, NetworkAdapter.ViewHolder target, Object source) {
      target.mTxTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTxTitle'"), R.id.title, "field 'mTxTitle'");

      target.mTxText1 = finder.castView(finder.findRequiredView(source, R.id.text1, "field 'mTxText1'"), R.id.text1, "field 'mTxText1'");

      target.mTxText2 = finder.castView(finder.findRequiredView(source, R.id.text2, "field 'mTxText2'"), R.id.text2, "field 'mTxText2'");

      target.mTxText3 = finder.castView(finder.findRequiredView(source, R.id.text3, "field 'mTxText3'"), R.id.text3, "field 'mTxText3'");

      target.mTxWifiStrength = finder.castView(finder.findRequiredView(source, R.id.wifi_strength, "field 'mTxWifiStrength'"), R.id.wifi_strength, "field 'mTxWifiStrength'");

      target.mDonut = finder.castView(finder.findRequiredView(source, R.id.donut_progress, "field 'mDonut'"), R.id.donut_progress, "field 'mDonut'");

      target.mImgConnected = finder.castView(finder.findRequiredView(source, R.id.img_connected, "field 'mImgConnected'"), R.id.img_connected, "field 'mImgConnected'");
   }

   /**
    * Sets every field bound above back to null so the holder no longer keeps those views.
    */
   @Override public void unbind(NetworkAdapter.ViewHolder target) {
      target.mTxTitle = null;

      target.mTxText1 = null;

      target.mTxText2 = null;

      target.mTxText3 = null;

      target.mTxWifiStrength = null;

      target.mDonut = null;

      target.mImgConnected = null;
   }
}
