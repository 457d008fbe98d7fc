/*
 * Routes drawer item taps to MainActivity.handleMenuItem and closes the drawer only when it
 * returns true. It always returns true, so the tapped item is shown as selected.
 */
package org.fenrilia.speed.wifi.test;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    final MainActivity activity;

    NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        if (activity.handleMenuItem(menuItem.getItemId())) {
            activity.mDrawer.closeDrawers();
        }

        return true;
    }
}
