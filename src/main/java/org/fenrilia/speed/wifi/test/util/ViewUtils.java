/*
 * Stateless static helpers for view visibility, int clamping, color lookup and toolbar setup in an
 * AppCompat activity.
 */
package org.fenrilia.speed.wifi.test.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ViewUtils {

    /**
     * Hidden views are GONE, so they take no room.
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static int clamp(int value, int min, int max) {
        // Example: clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0; when min is larger than
        // max, the result is min.
        return Math.max(min, Math.min(max, value));
    }

    public static int getColor(int colorRes, Context context) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Makes the toolbar the action bar, with the up arrow when showUp is true and the given
     * subtitle.
     */
    public static void setupToolbar(AppCompatActivity activity, int toolbarId, boolean showUp, int subtitleRes) {
        activity.setSupportActionBar((Toolbar) activity.findViewById(toolbarId));

        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar can return null, and then the up arrow and the subtitle are left
        // unset.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showUp);
            actionBar.setSubtitle(subtitleRes);
        }
    }
}
