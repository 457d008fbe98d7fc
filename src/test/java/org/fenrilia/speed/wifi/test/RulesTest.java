/*
 * Checks the plain rules behind the list and detail screens: WifiHelper's security, signal and
 * channel conversions, and what MacVendorLookup looks up and keeps in storage across instances.
 */
package org.fenrilia.speed.wifi.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import org.fenrilia.speed.wifi.test.util.MacVendorLookup;
import org.fenrilia.speed.wifi.test.util.WifiHelper;

public class RulesTest extends AppTestBase {

    @Test
    public void securityTypeTakesTheStrongestToken() {
        // The strongest token wins wherever it stands: EAP beats PSK and PSK beats WEP, while no
        // known token, or null, gives Open.
        assertEquals("Enterprise(802.1x)", WifiHelper.getSecurityType("[WPA2-EAP-CCMP][WPA2-PSK-CCMP]"));
        assertEquals("WPA/WPA2 PSK", WifiHelper.getSecurityType("[WEP][WPA2-PSK-CCMP]"));
        assertEquals("WEP", WifiHelper.getSecurityType("[WEP][ESS]"));
        assertEquals("Open", WifiHelper.getSecurityType("[ESS]"));
        assertEquals("Open", WifiHelper.getSecurityType(null));
    }

    @Test
    public void signalStrengthMapsMinus100To40OntoAPercentage() {
        // A linear map from -100..-40 dBm onto 0..100, clamped at both ends: -70 is halfway,
        // giving 50.
        assertEquals(0, WifiHelper.getSignalStrength(-100));
        assertEquals(0, WifiHelper.getSignalStrength(-120));
        assertEquals(50, WifiHelper.getSignalStrength(-70));
        assertEquals(100, WifiHelper.getSignalStrength(-40));
        assertEquals(100, WifiHelper.getSignalStrength(-30));
    }

    @Test
    public void channelComesFromTheFrequencyTable() {
        // A fixed table, not a 5 MHz step formula: 2484 is channel 14, and 2400, which is not in
        // the table, gives 0.
        assertEquals(1, WifiHelper.getChannelFromFrequency(2412));
        assertEquals(14, WifiHelper.getChannelFromFrequency(2484));
        assertEquals(36, WifiHelper.getChannelFromFrequency(5180));
        assertEquals(165, WifiHelper.getChannelFromFrequency(5825));
        assertEquals(0, WifiHelper.getChannelFromFrequency(2400));
    }

    @Test
    public void vendorSelectionAndRatingAreLookedUpAndKept() {
        MacVendorLookup lookup = new MacVendorLookup(app);
        // The lookup ignores the case of the hex digits, and an unknown prefix gives null.
        assertEquals("Cisco Systems, Inc", lookup.findVendor("00:00:0C:AA:BB:CC"));
        assertEquals("NETGEAR", lookup.findVendor("38:94:ed:01:02:03"));
        assertNull(lookup.findVendor("02:11:22:33:44:55"));

        // A name never stored counts as selected. setSelection takes all the names plus the
        // indices of the chosen ones, and a new instance reads the choice back.
        assertTrue(lookup.isSelected("new"));
        lookup.setSelection(new String[]{"a", "b", "c"}, new Integer[]{0, 2});
        MacVendorLookup later = new MacVendorLookup(app);
        assertTrue(later.isSelected("a"));
        assertFalse(later.isSelected("b"));
        assertTrue(later.isSelected("c"));

        // The rating flag is stored too, so once it is marked, shouldShowRating stays false.
        assertTrue(MacVendorLookup.shouldShowRating(app));
        MacVendorLookup.markRated(app);
        assertFalse(MacVendorLookup.shouldShowRating(app));
    }
}
