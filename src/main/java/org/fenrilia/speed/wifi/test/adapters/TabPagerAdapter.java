/*
 * Supplies the four tabs of a ViewPager: booster, network list, signal chart and apps, in that
 * order, with titles from string resources. Pages are created by getItem and kept by the
 * FragmentManager. The two getters find an existing page by the tag FragmentPagerAdapter assigns
 * it, so the positions they use must match the order in getItem.
 */
package org.fenrilia.speed.wifi.test.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

import org.fenrilia.speed.wifi.test.R;
import org.fenrilia.speed.wifi.test.fragments.BoosterFragment;
import org.fenrilia.speed.wifi.test.fragments.ChartFragment;
import org.fenrilia.speed.wifi.test.fragments.NetworkListFragment;
import org.fenrilia.speed.wifi.test.fragments.OurAppsFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;

    /**
     * containerId must be the id of the ViewPager this adapter is set on, because the page tags
     * are built from it.
     */
    public TabPagerAdapter(AppCompatActivity activity, int containerId) {
        super(activity.getSupportFragmentManager());
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
    }

    /**
     * ワイヤレス一覧の fragment 取得
     */
    public NetworkListFragment getNetworkListFragment() {
        int position = 1;
        return (NetworkListFragment) this.findFragment(position);
    }

    /**
     * グラフ表示の fragment 取得
     */
    public ChartFragment getChartFragment() {
        int position = 2;
        return (ChartFragment) this.findFragment(position);
    }

    private Fragment findFragment(int position) {
        // Rebuilds the tag FragmentPagerAdapter gives a page whose item id is its position; for
        // example, container 42 and position 1 give android:switcher:42:1. The lookup returns null
        // if that page has not been created yet.
        String tag = String.format("android:switcher:%d:%d", containerId, position) ;
        return this.fragmentManager.findFragmentByTag(tag);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = BoosterFragment.newInstance();
                break;
            case 1:
                fragment = NetworkListFragment.newInstance();
                break;
            case 2:
                fragment = ChartFragment.newInstance();
                break;
            case 3:
                fragment = OurAppsFragment.newInstance();
                break;
            default:
        }
        // Positions outside 0–3 yield null; getCount keeps the pager within that range.
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem and getPageTitle.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        int resourceId;
        switch (position) {
            case 0:
                resourceId = R.string.tab_title_booster;
                break;
            case 1:
                resourceId = R.string.tab_title_list;
                break;
            case 2:
                resourceId = R.string.tab_title_signals;
                break;
            case 3:
                resourceId = R.string.tab_title_our_apps;
                break;
            default:
                return null;
        }
        return this.context.getString(resourceId);
    }
}
