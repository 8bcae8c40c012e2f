/*
 * Initializes IMobileAdapterConfiguration with empty server extras and expects two things: a
 * network SDK version cut from the adapter version, giving "1", and a single success callback
 * naming the configuration class.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;

import com.mopub.common.OnNetworkInitializationFinishedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IMobileAdapterConfigurationTest {

    @Test
    public void sdkVersionIsCutFromAdapterVersionAndInitializationSucceeds() {
        final RecordingListener listener = new RecordingListener();
        final IMobileAdapterConfiguration configuration = new IMobileAdapterConfiguration();
        configuration.initializeNetwork(RuntimeEnvironment.getApplication(), Map.of(),
                listener.as(OnNetworkInitializationFinishedListener.class));

        assertEquals("1", configuration.getNetworkSdkVersion());
        // RecordingListener writes a Class argument by its simple name and an enum by its
        // constant, which gives this expected string.
        assertEquals(List.of("onNetworkInitializationFinished IMobileAdapterConfiguration ADAPTER_INITIALIZATION_SUCCESS"),
                listener.calls);
    }
}
