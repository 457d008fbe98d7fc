/*
 * Keeps the card's app info and its fragment, so a click can start the app through the fragment's
 * activity and then report an analytics event.
 */
package org.fenrilia.speed.wifi.test.fragments;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import org.fenrilia.speed.wifi.test.util.AppLauncher;

/**
 * Opens the clicked app by its package name and logs the event
 */
class OurAppClickListener implements View.OnClickListener {
    final OurAppsFragment fragment;
    final OurAppInfo appInfo;

    OurAppClickListener(OurAppsFragment fragment, OurAppInfo appInfo) {
        this.fragment = fragment;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        // The package name is the string OurAppInfo already resolved, not a resource ID.
        AppLauncher.open(fragment.getActivity(), appInfo.pcgName);
        Answers.getInstance().logCustom(new CustomEvent("App opened")
                .putCustomAttribute("pcg", appInfo.pcgName));
    }
}
