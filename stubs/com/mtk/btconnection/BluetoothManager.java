// Stand-in for the watch vendor's Bluetooth manager (outside code): only the build flag the app reads.
package com.mtk.btconnection;

public final class BluetoothManager {
    /** True on band builds, which cannot take pushed notifications. */
    public static boolean IS_BAND_VERSION = false;

    private BluetoothManager() {
    }
}
