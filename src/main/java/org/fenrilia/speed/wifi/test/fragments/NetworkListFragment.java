/*
 * Lists Wi-Fi scan results through NetworkAdapter, marking the current connection, and lets
 * WifiWarningView stand in for the list. Results arrive through updateNetworks, which also tells
 * the warning view whether the list is empty, and each resume asks it to recheck Wi-Fi. The host
 * activity, cast in onAttach, provides the WifiManager and is handed to the adapter.
 */
package org.fenrilia.speed.wifi.test.fragments;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import org.fenrilia.speed.wifi.test.R;
import org.fenrilia.speed.wifi.test.adapters.NetworkAdapter;
import org.fenrilia.speed.wifi.test.util.DividerDecoration;
import org.fenrilia.speed.wifi.test.util.WifiWarningView;

public class NetworkListFragment extends Fragment {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private WifiWarningView stateLayout;
    ScanResultListener host;
    private NetworkAdapter adapter;

    public NetworkListFragment() {
    }

    public static NetworkListFragment newInstance() {
        return new NetworkListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_network_list, container, false);
        ButterKnife.bind(this, root);

        setupRecyclerView(root.getContext());

        stateLayout = new WifiWarningView(root, mRecyclerView, new NetworkListWifiProvider(this));

        return root;
    }

    private void setupRecyclerView(Context context) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new DividerDecoration(context, null));

        // onAttach runs before onCreateView, so host is already set when the adapter receives it.
        adapter = new NetworkAdapter(context, host);
        mRecyclerView.setAdapter(adapter);
    }

    public void updateNetworks(final List<ScanResult> networks) {
        // Uses the same SSID-and-IP test as BoosterFragment; with no host the connected network is
        // null.
        WifiInfo connected = host == null ? null : BoosterFragment.getConnectedInfo(host.getWifiManager());
        adapter.updateNetworks(networks, connected);

        // An empty list turns the no-networks warning on, and a non-empty one turns it off.
        stateLayout.setNoNetworks(networks.size() == 0);
    }

    /**
     * Returns -1 before onCreateView has made the adapter, so a caller can tell a missing list
     * from an empty one.
     */
    public int getNetworkCount() {
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Override
    public void onResume() {
        super.onResume();

        stateLayout.checkWifiState(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement ScanResultListener.
        host = (ScanResultListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }
}
