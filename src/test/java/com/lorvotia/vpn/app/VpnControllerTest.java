/*
 * Checks that, for CONNECTING, VpnController reports nothing while ignoreStateChange is set and
 * reports DEFAULT once the flag is cleared.
 */
package com.lorvotia.vpn.app;

import static org.junit.Assert.*;

import com.galleno.lorvotia.bean.ServerState;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VpnControllerTest {
    /**
     * Every ServerState the controller reports, in order; JUnit makes a new test instance for each
     * test, so the list starts empty each time.
     */
    private final List<ServerState> heard = new ArrayList<>();

    @Before
    public void listen() {
        VpnController.INSTANCE.setCallback(heard::add);
    }

    @Test
    public void otherStatesAreSilentDuringAttemptAndDefaultOtherwise() {
        VpnController.INSTANCE.setIgnoreStateChange(true);
        VpnController.INSTANCE.handleState("CONNECTING");
        assertEquals(List.of(), heard);
        VpnController.INSTANCE.setIgnoreStateChange(false);
        VpnController.INSTANCE.handleState("CONNECTING");
        assertEquals(List.of(ServerState.DEFAULT), heard);
    }
}
