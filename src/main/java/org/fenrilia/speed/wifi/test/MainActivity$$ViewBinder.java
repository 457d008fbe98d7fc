/*
 * Fills MainActivity's drawer and navigation view fields and clears them again. bind looks up each
 * required view by id in the source and casts it to the field's type, and unbind sets both fields
 * back to null.
 */
package org.fenrilia.speed.wifi.test;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MainActivity$$ViewBinder implements ViewBinder<MainActivity> {
  @Override
  public void bind(Finder finder, MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawer'");
    target.mDrawer = finder.castView(view, R.id.drawer_layout, "field 'mDrawer'");
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavView'");
    target.mNavView = finder.castView(view, R.id.navigation_view, "field 'mNavView'");
  }

  @Override
  public void unbind(MainActivity target) {
    target.mDrawer = null;
    target.mNavView = null;
  }
}
