/*
 * Maps the active network to one of three fixed texts. It stores that text in the application
 * object and also returns it, so the caller and later readers of gas see the same value.
 */
package com.vellanex.grade12english;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Reads the active network and stores its status text in gas, where the screens read it. */
public class NetworkStatus {

    public String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        String status = "Not connected to Internet";
        // No active network, or one not connected, keeps the not-connected text. A connected
        // network of any type other than Wi-Fi or mobile also keeps it.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                status = "Wifi enabled";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                status = "Mobile data enabled";
            }
        }
        ((GlobalApplicationClass) context.getApplicationContext()).setNetworkStatus(status);
        return status;
    }
}
