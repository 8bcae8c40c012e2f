/*
 * Reports fixed adapter metadata to MoPub for the IMobile network and finishes network
 * initialization at once with a success code, without calling any network SDK.
 */
package com.mopub.mobileads;

import android.content.Context;

import com.mopub.common.BaseAdapterConfiguration;
import com.mopub.common.OnNetworkInitializationFinishedListener;
import com.mopub.common.Preconditions;

import java.util.Map;

public class IMobileAdapterConfiguration extends BaseAdapterConfiguration {

    private static final String MOPUB_NETWORK_NAME = "IMobile";
    private static final String ADAPTER_VERSION = "1.501";

    @Override
    public String getAdapterVersion() {
        return ADAPTER_VERSION;
    }

    @Override
    public String getBiddingToken(Context context) {
        return null;
    }

    @Override
    public String getMoPubNetworkName() {
        return MOPUB_NETWORK_NAME;
    }

    @Override
    public String getNetworkSdkVersion() {
        final String adapterVersion = getAdapterVersion();
        // Drops everything from the last dot on: "1.501" has its last dot at index 1, so the
        // result is "1".
        return adapterVersion.substring(0, adapterVersion.lastIndexOf('.'));
    }

    @Override
    public void initializeNetwork(final Context context,
                                  final Map<String, String> configuration,
                                  final OnNetworkInitializationFinishedListener listener) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(listener);

        // Initialization success is reported synchronously, after both arguments pass the non-null
        // checks.
        listener.onNetworkInitializationFinished(IMobileAdapterConfiguration.class,
                MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);

    }
}
