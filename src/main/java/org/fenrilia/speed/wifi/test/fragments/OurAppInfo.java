/*
 * Maps an app card's view ID to four resources (package-name string, display name, description and
 * icon) and resolves the package name to text at once through the fragment.
 */
package org.fenrilia.speed.wifi.test.fragments;

import org.fenrilia.speed.wifi.test.R;

/**
 * Tiny class holding resource IDs for our app
 */
class OurAppInfo {
    final OurAppsFragment fragment;
    public final String pcgName;
    public final int nameResId, descResId, iconResId;

    public OurAppInfo(OurAppsFragment fragment, int viewId) {
        this.fragment = fragment;

        // Index order is fixed: 0 package string, 1 name, 2 description, 3 icon, and the fields
        // below read them by position.
        int[] appInfo = getResourceIds(viewId);
        pcgName = fragment.getString(appInfo[0]);
        nameResId = appInfo[1];
        descResId = appInfo[2];
        iconResId = appInfo[3];
    }

    private int[] getResourceIds(int viewId) {
        switch (viewId) {
            case R.id.our_app_scanner_layout: return new int[] {
                    R.string.our_apps_scanner_pcg, R.string.our_apps_scanner_name,
                    R.string.our_apps_scanner_desc, R.drawable.ic_our_apps_scanner
            };
            case R.id.our_app_hacker_layout: return new int[] {
                    R.string.our_apps_hacker_pcg, R.string.our_apps_hacker_name,
                    R.string.our_apps_hacker_desc, R.drawable.ic_our_apps_hacker
            };
            // Any ID other than the scanner or hacker layout, the cleaner layout included, falls
            // back to the cleaner entries.
            default: return new int[] {
                    R.string.our_apps_cleaner_pcg, R.string.our_apps_cleaner_name,
                    R.string.our_apps_cleaner_desc, R.drawable.ic_our_apps_cleaner
            };
        }
    }
}
