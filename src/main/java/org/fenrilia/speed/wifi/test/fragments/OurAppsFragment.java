/*
 * Inflates a layout with three app cards and fills each one in place: the card's own view ID picks
 * its package, text and icon through OurAppInfo, and a click listener bound to that info is
 * attached.
 */
package org.fenrilia.speed.wifi.test.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.fenrilia.speed.wifi.test.R;

/**
 * "Our apps" section.
 */
public class OurAppsFragment extends Fragment {
    public static OurAppsFragment newInstance() { return new OurAppsFragment(); }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_our_apps, container, false);

        // Set up the app cards
        addAppCard(view.findViewById(R.id.our_app_cleaner_layout));
        // Each card layout needs an ID that OurAppInfo recognises, or it shows the cleaner app's
        // details.
        addAppCard(view.findViewById(R.id.our_app_scanner_layout));
        addAppCard(view.findViewById(R.id.our_app_hacker_layout));

        return view;
    }

    private void addAppCard(View layout) {
        // Each card must contain our_app_icon, our_app_name and our_app_desc children, or
        // findViewById returns null and the call on it throws.
        OurAppInfo app = new OurAppInfo(this, layout.getId());

        ((ImageView) layout.findViewById(R.id.our_app_icon)).setImageResource(app.iconResId);
        ((TextView) layout.findViewById(R.id.our_app_name)).setText(app.nameResId);
        ((TextView) layout.findViewById(R.id.our_app_desc)).setText(app.descResId);
        layout.setOnClickListener(new OurAppClickListener(this, app));
    }
}
