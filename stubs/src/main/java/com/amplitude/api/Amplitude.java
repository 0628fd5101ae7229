// Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk, not served here). Replaces
// com.amplitude.api.Amplitude: hands out the one AmplitudeClient of the process.
package com.amplitude.api;

public final class Amplitude {
    private static final AmplitudeClient instance = new AmplitudeClient();

    private Amplitude() {
    }

    public static AmplitudeClient getInstance() {
        return instance;
    }
}
