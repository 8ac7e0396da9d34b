package com.altenor.nabl.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Reads the device position from the LocationManager. Callers check ACCESS_FINE_LOCATION before
 * constructing it.
 */
public class GPSTracker implements LocationListener {
    private Location location;
    private boolean canGetLocation;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                // asks for a fresh fix so that the last known location is current the next time
                locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
                if (location == null) location = locationManager.getLastKnownLocation(provider);
            }
        }
        canGetLocation = location != null;
    }

    public boolean isCanGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    // devices before API 30 have no default bodies for these
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
