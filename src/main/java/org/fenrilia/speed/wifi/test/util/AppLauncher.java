/*
 * Static helpers that start other activities or show MaterialDialog boxes; no call keeps any
 * state. Store pages go through a market: intent with a web fallback. open tries the package's
 * launch intent first.
 */
package org.fenrilia.speed.wifi.test.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;

import org.fenrilia.speed.wifi.test.R;

/**
 * Opens mail, the store, other apps and the app's own information dialogs.
 */
public class AppLauncher {

    public static void sendFeedback(Context context) {
        // SENDTO with a mailto: URI is answered by mail apps; the subject line is the app's name.
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(intent);
    }

    public static void openStore(Context context) {
        // Uses this app's own package name.
        openStore(context, context.getPackageName());
    }

    /**
     * The store app's page, or the store's web page when no store app handles it.
     */
    private static void openStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // resolveActivity returns null when no installed app handles market: links, so the same
        // package's web page is opened instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        context.startActivity(intent);
    }

    /**
     * Starts the app when it is installed, else opens its store page.
     */
    public static void open(Activity activity, String packageName) {
        // getLaunchIntentForPackage returns null for a package that is not installed or has no
        // launch activity.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        } else {
            openStore(activity, packageName);
        }
    }

    public static void openLicense(Context context) {
        new MaterialDialog.Builder(context)
                .title(R.string.dlg_license_title)
                .content(R.string.license_text)
                .positiveText(R.string.dlg_ok)
                .show();
    }

    public static void openAbout(Context context) {
        // The version stays empty if the package lookup fails, and the dialog then shows the
        // about_version text with an empty version.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(context.getString(R.string.about_version, version))
                .positiveText(R.string.dlg_ok)
                .show();
    }
}
