// Stand-in for the watch vendor's Bluetooth service (outside code, a device): it plays the watch.
// It keeps what the app sends, renames the watch on a "device_name" command, and hands the app
// the watch's space-separated messages as the real service does, in the "EXTRA_DATA" bytes.
package com.mtk.service;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class MainService {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    private static MainService instance;

    public final RemoteDevice remoteDevice = new RemoteDevice();
    public final RemoteDevice bluetoothConnection = remoteDevice;
    public final List<String> sent = new ArrayList<String>();
    private String pendingCommand;

    public static synchronized MainService getInstance() {
        if (instance == null) {
            instance = new MainService();
        }
        return instance;
    }

    public static synchronized void reset() {
        instance = null;
    }

    public void sendMessage(String command) {
        sendCommand(command);
    }

    public void sendCommand(String command) {
        sent.add(command);
        pendingCommand = command;
    }

    public void sendData(byte[] data) {
        String value = new String(data);
        sent.add(value);
        if (pendingCommand != null && pendingCommand.startsWith("device_name ")) {
            remoteDevice.name = value;
        }
        pendingCommand = null;
    }

    /** An intent carrying one message of the watch. */
    public static Intent watchIntent(String message) {
        return new Intent().putExtra(EXTRA_DATA, message.getBytes());
    }

    /** The watch sends a message: the app's screens get it as the "RefreshSportsActivitydata" broadcast. */
    public void receive(Context context, String message) {
        context.sendBroadcast(watchIntent(message).setAction("RefreshSportsActivitydata"));
    }

    /** The watch goes out of range. */
    public void disconnect(Context context) {
        remoteDevice.connected = false;
        context.sendBroadcast(new Intent("BTConnectLostRefreshSportsActivity"));
    }

    public static class RemoteDevice {
        public boolean connected = true;
        String name = "Watch";

        public boolean isConnected() {
            return connected;
        }

        public String getDeviceName() {
            return name;
        }
    }
}
