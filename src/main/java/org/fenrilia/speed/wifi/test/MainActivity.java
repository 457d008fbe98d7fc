/*
 * Main screen that hosts a tabbed pager and a navigation drawer, and runs a WifiScanner from
 * onResume to onPause. Each scan list arrives through updateNetworkList, which passes it to the
 * network list tab and the chart tab. Tapping a network comes back through onScanResult, which may
 * show an interstitial ad first and then opens WifiDetailActivity with the ScanResult as an extra.
 * Back presses close the drawer first, then step to the previous tab, and on the first tab either
 * show the rating dialog or need a second press within 2.5 seconds to exit.
 */
package org.fenrilia.speed.wifi.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.InterstitialAd;

import io.fabric.sdk.android.Fabric;

import java.util.List;

import org.fenrilia.speed.wifi.test.adapters.TabPagerAdapter;
import org.fenrilia.speed.wifi.test.fragments.ChartDataHost;
import org.fenrilia.speed.wifi.test.fragments.NetworkListFragment;
import org.fenrilia.speed.wifi.test.fragments.ScanResultListener;
import org.fenrilia.speed.wifi.test.util.AdManager;
import org.fenrilia.speed.wifi.test.util.AppLauncher;
import org.fenrilia.speed.wifi.test.util.ChartData;
import org.fenrilia.speed.wifi.test.util.MacVendorLookup;
import org.fenrilia.speed.wifi.test.util.WifiHost;
import org.fenrilia.speed.wifi.test.util.WifiScanner;

public class MainActivity extends AppCompatActivity implements WifiHost, ChartDataHost, ScanResultListener {

    /**
     * These are package-private so NavigationItemListener can close the drawer. They are filled by
     * ButterKnife.bind and assigned again in setupDrawer.
     */
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawer;

    @Bind(R.id.navigation_view)
    NavigationView mNavView;

    /**
     * This is package-private so AdClosedListener can call resetAd after an ad closes.
     */
    AdManager adManager;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private ChartData chartData;
    /**
     * Keeps the detail-info snackbar to at most one showing per activity instance.
     */
    private boolean snackbarShown;
    /**
     * Holds the time in milliseconds of the last back press that showed the exit toast. Because it
     * starts at 0, the first press on tab 0 is always far more than 2500 ms later.
     */
    private long lastBackPressTime = 0;

    private WifiScanner wifiScanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Crashlytics is set up here, before the layout is built. registerReceiverSafely and
        // unregisterReceiverSafely later report exceptions through it.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        // Binding has to come after setContentView, because it looks up views in the inflated
        // layout.
        ButterKnife.bind(this);

        chartData = new ChartData();
        // The scanner gets this activity as its WifiHost, and scan lists come back through
        // updateNetworkList.
        wifiScanner = new WifiScanner(700, this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setupDrawer(toolbar);

        setupViewPager();
        snackbarShown = false;

        adManager = new AdManager(this);
    }

    private void setupDrawer(Toolbar toolbar) {

        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        mNavView = (NavigationView) findViewById(R.id.navigation_view);
        mNavView.inflateHeaderView(R.layout.drawer_header);

        mNavView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerToggle.syncState();
    }

    // Returns whether the drawer should be closed afterwards.
    boolean handleMenuItem(int id) {

        // Feedback and rating return false, so the drawer stays open. Every other id, including
        // unknown ones, falls through to true.
        switch (id) {

            case R.id.action_feedback:
                AppLauncher.sendFeedback(this);
                return false;

            case R.id.action_rating:
                AppLauncher.openStore(this);
                return false;

            case R.id.action_ads:
                adManager.requestAd(this, true);
                break;

            case R.id.action_license:
                AppLauncher.openLicense(this);
                break;

            case R.id.action_about:
                AppLauncher.openAbout(this);
                break;

            default:
                break;
        }

        return true;
    }

    private void setupViewPager() {

        viewPager = (ViewPager) findViewById(R.id.container);
        // Keeps up to four pages on each side of the current one alive, so the tab fragments can
        // stay attached while another tab is shown.
        viewPager.setOffscreenPageLimit(4);

        pagerAdapter = new TabPagerAdapter(this, viewPager.getId());
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Links the tabs to the pager, so getSelectedTabPosition follows the visible page.
        // updateNetworkList and onBackPressed both rely on this.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar item requests an ad, as the drawer's action_ads item does. Every other item
        // goes to the default handling.
        if (item.getItemId() == R.id.action_recommended_apps) {
            adManager.requestAd(this, true);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void updateNetworkList(List<ScanResult> nwList) {

        // Tab 1 is treated as the network list and tab 2 as the chart. For example, with tab 2
        // selected, the list only updates if it is still empty, while the chart is redrawn.
        int index = tabLayout.getSelectedTabPosition();

        refreshNetworkList(nwList, index == 1);
        refreshChartFragment(nwList, index == 2);
    }

    private void refreshNetworkList(final List<ScanResult> nwList, boolean force) {

        NetworkListFragment fragment = pagerAdapter.getNetworkListFragment();
        // Updates when the fragment exists and either its tab is selected or it has no networks
        // yet. A hidden list therefore still gets its first data once.
        if (fragment != null && (force || fragment.getNetworkCount() == 0)) {

            pagerAdapter.getNetworkListFragment().updateNetworks(nwList);

            // The snackbar appears only on the first update made while the list tab is selected.
            if (!snackbarShown && force) {

                snackbarShown = true;
                Snackbar.make(viewPager, R.string.network_detail_info, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    private void refreshChartFragment(final List<ScanResult> nwList, boolean force) {

        // If the chart fragment is missing, force is cleared. chartData is still updated with true
        // as the second argument, but nothing is drawn.
        force &= pagerAdapter.getChartFragment() != null;
        chartData.update(nwList, !force);

        if (force) {
            pagerAdapter.getChartFragment().showChartData(chartData);
        }
    }

    @Override
    public void onBackPressed() {

        // An open drawer takes priority: back closes it and does nothing else.
        if (mDrawer.isDrawerVisible(mNavView)) {

            mDrawer.closeDrawers();
            return;
        }

        int index = tabLayout.getSelectedTabPosition();

        // Back walks the tabs leftwards, for example from tab 2 to tab 1. Only on tab 0 does it
        // reach the exit logic.
        if (index > 0) {

            TabLayout.Tab previousTab = tabLayout.getTabAt(index - 1);
            if (previousTab != null) {
                previousTab.select();
            }
            
        } else {

            handleBackPress();
        }
    }

    private void handleBackPress() {

        long mills = System.currentTimeMillis();
        // Example: the toast is shown at t=10000. A press at 12000 gives 2000 ≤ 2500 and exits
        // through the default back handling. A press at 13000 gives 3000, so the toast shows again
        // and the timer restarts. The rating path does not update lastBackPressTime.
        if (mills - lastBackPressTime <= 2500) {

            super.onBackPressed();

        } else if (MacVendorLookup.shouldShowRating(this)) {

            showRatingDialog();

        } else {

            Toast.makeText(this, R.string.toast_back_again_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = mills;
        }
    }

    private void showRatingDialog() {

        // The positive button marks the app as rated and opens the store while this activity keeps
        // running. The negative button and cancelling both finish the activity.
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.ic_star_48dp)
                .title(R.string.dlg_rating_title)
                .content(R.string.dlg_rating_text)
                .positiveText(R.string.dlg_ration_btn_pos)
                .negativeText(R.string.dlg_ration_btn_neg)
                .onPositive(new RatingPositiveListener(this))
                .onNegative(new FinishOnClickListener(this))
                .cancelListener(new FinishOnCancelListener(this))
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning runs only while the activity is resumed. onPause stops it and onStop releases
        // the scanner.
        wifiScanner.startScan(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        wifiScanner.stopScan(this);
    }

    @Override
    protected void onStop() {
        wifiScanner.release();
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {

        // Only the first grant result is checked. The request code shows the request came from
        // WifiScanner, so the grant is handed back to it.
        if (requestCode == WifiScanner.PERMISSION_REQUEST_CODE && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            wifiScanner.onPermissionGranted(this);
        }
    }

    @Override
    public void onScanResult(ScanResult result) {

        // The ad is shown only when the manager reports it ready and MacVendorLookup.isConnected
        // is true. AdClosedListener then opens the details once the ad is dismissed.
        if (adManager.isAdReady(this) && MacVendorLookup.isConnected(this)) {

            InterstitialAd ad = adManager.getAd();
            ad.setAdListener(new AdClosedListener(this, result));
            ad.show();

        } else {

            startDetailActivity(result);
        }
    }

    final void startDetailActivity(ScanResult result) {

        Intent intent = new Intent(this, WifiDetailActivity.class);
        // This key must match the one WifiDetailActivity reads in onCreate and
        // onSaveInstanceState. ScanResult can be passed because it is Parcelable.
        intent.putExtra("wifi_detail_scan_result", result);

        startActivity(intent);
    }

    @Override
    public WifiManager getWifiManager() {
        return wifiScanner.getWifiManager();
    }

    @Override
    public ChartData getChartData() {
        // A single ChartData instance is shared. It is updated on every scan, even while the chart
        // tab is hidden.
        return chartData;
    }

    @Override
    public void refreshConnection() {
        adManager.requestAd(this, false);
    }

    @Override
    public void registerReceiverSafely(BroadcastReceiver receiver, IntentFilter filter) {

        // Failures are printed and logged to Crashlytics instead of thrown, so the caller cannot
        // tell whether registration worked.
        try {
            registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void unregisterReceiverSafely(BroadcastReceiver receiver) {

        // unregisterReceiver throws for a receiver that is not registered. Catching the exception
        // keeps a double or early unregister from crashing the activity.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public Context getContext() {
        // Gives WifiHost and ChartDataHost users the activity itself as their Context.
        return this;
    }
}
