/*
 * Exposes a React Native method that gets one device position and returns it to JavaScript as a
 * JSON string with "lat" and "log" keys. checkLocationPermission stores the callback and options,
 * then either goes straight to initLoaction when fine-location permission is already held, or asks
 * the activity for it and lets the permission listener call initLoaction once it is granted.
 * initLoaction registers BSTLocationListener with the GPS or network provider and answers at once
 * from a cached fix if there is one; otherwise the listener answers on its first update. Both
 * paths report through invokeActive and then unregister through stopLocation.
 */
package com.app.ffcs.pkg.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.app.ffcs.model.GPS;
import com.app.ffcs.utils.GPSConverterUtils;
import com.facebook.common.logging.FLog;
import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

import org.json.JSONObject;

public class LocationModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "LocationModule";
    private ReactApplicationContext mContext;
    private LocationManager locationManager;
    /**
     * Passed with the permission request and matched in the listener's switch; a grant under any
     * other code returns true without starting location.
     */
    public static final int REQUEST_PERMISSIONS_FOR_LOCATION = 17001;
    private ReadableMap options;
    private boolean isActive = false;
    protected Callback callback;
    private ResponseHelper responseHelper = new ResponseHelper();
    public LocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void checkLocationPermission(ReadableMap options, Callback callback) {

        if (getCurrentActivity() == null) {
            responseHelper.invokeError(callback, "can't find current Activity");
            return;
        }
        // Kept in fields so the permission listener and location listener can answer the same
        // caller later; a newer call replaces the callback of an earlier one and may answer again.
        this.callback = callback;
        // Clearing the flag here lets this request report once, even if an earlier request already
        // reported.
        isActive = false;
        this.options = options;
        // A false result means permission is missing: either a request is now pending and the
        // listener will continue, or no request could be made and the caller gets no answer.
        if(!permissionsCheck(getCurrentActivity(),callback,REQUEST_PERMISSIONS_FOR_LOCATION)){
           return;
        }
        initLoaction(callback);
    }

    /**
     * Returns true only when ACCESS_FINE_LOCATION is already granted; otherwise it asks through a
     * ReactActivity or PermissionAwareActivity and returns false, and for any other activity type
     * it returns false without asking.
     */
    private boolean permissionsCheck(final @NonNull Activity activity, final @NonNull Callback callback, final @NonNull int requestCode) {
        boolean result = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (!result) {
            String permissions[] = {Manifest.permission.ACCESS_FINE_LOCATION};

            if (activity instanceof ReactActivity) {
                ((ReactActivity) activity).requestPermissions(permissions, requestCode, listener);
                return  false;
            } else if (activity instanceof PermissionAwareActivity) {
                ((PermissionAwareActivity) activity).requestPermissions(permissions, requestCode, listener);
                return false;
            }
        }
        return result;
    }
    private PermissionListener listener = new PermissionListener() {
        @Override
        public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean result = true;

            // All results must be granted; for example {GRANTED, DENIED} gives false, and an empty
            // permissions array leaves result true.
            for (int i = 0; i < permissions.length; i++) {
                boolean isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                result = result && isGranted;
            }

            // With no stored callback nothing is reported or started, and false is returned.
            if (callback != null) {
                if (result) {
                    switch (requestCode) {
                        case REQUEST_PERMISSIONS_FOR_LOCATION:
                        {
                            initLoaction(callback);
                            break;
                        }
                        default:
                            break;
                    }
                    return true;
                } else {
                    responseHelper.invokeError(callback, "Permissions weren't granted");
                }
            }

            return false;
        }
    };

    private final LocationListener BSTLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            FLog.w("com_welravia_media", "latitude is "+location.getLatitude() + "\n" +
                    "longitude is "+location.getLongitude());
            double lat = location.getLatitude();
            double log = location.getLongitude();
            // Each update is converted with GPSConverterUtils.gps84_To_Gcj02, and the raw
            // coordinates are used when that returns null; JSON errors are only printed.
            if (callback != null) {
                try{
                    GPS gps = GPSConverterUtils.gps84_To_Gcj02(lat,log);
                    JSONObject json = new JSONObject();

                    if(gps !=null) {
                        json.put("lat",gps.getLat());
                        json.put("log",gps.getLon());
                    }else {
                        json.put("lat",lat);
                        json.put("log",log);
                    }
                    invokeActive(json.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Runs even when the callback is null, so the listener is dropped from every provider
            // after the first update it gets.
            stopLocation();
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    /**
     * Registers for updates every 3000 ms with no minimum distance, then tries the last known
     * position so a cached fix can be returned without waiting for the listener.
     */
    public void initLoaction(Callback callback){
        try{
            JSONObject json = new JSONObject();
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            double lat = 0;
            double log = 0;
            // When GPS is on but has no cached fix, the listener ends up registered for both GPS
            // and network, and whichever update arrives first is reported.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000,  0, BSTLocationListener);
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if(location!=null) {
                    lat = location.getLatitude();
                    log = location.getLongitude();
                }else {
                    // no cached GPS fix, fall back to the network provider
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                            3000, 0, BSTLocationListener);
                    Location location1 = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if(location1 != null) {
                        lat = location1.getLatitude();
                        log = location1.getLongitude();
                    }
                }
            }else {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        3000, 0, BSTLocationListener);
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    lat = location.getLatitude();
                    log = location.getLongitude();
                }
            }
            // A coordinate of exactly 0 counts as "no fix"; for example lat 0.0, log 116.4 is not
            // reported here and is left to the listener.
            if(lat != 0 && log !=0) {
                GPS gps = GPSConverterUtils.gps84_To_Gcj02(lat,log);
                if(gps != null) {
                    json.put("lat",gps.getLat());
                    json.put("log",gps.getLon());
                }else {
                    json.put("lat",lat);
                    json.put("log",log);
                }
                FLog.w("com_welravia_media", json.toString());

                invokeActive(json.toString());
                // Removes the listener that was just registered, so a later update cannot produce
                // a second answer.
                stopLocation();
            }
        }catch (Exception exception) {
            // Failures while setting up location (for example a SecurityException) reach the
            // caller as the bare exception message.
            callback.invoke(exception.getMessage());
            exception.printStackTrace();
        }
    }

    /**
     * Reports at most one location per checkLocationPermission call: isActive is set here and
     * cleared when the next request starts, so later fixes of the same request are dropped.
     * Synchronized because both initLoaction and the listener can reach it.
     */
    private synchronized void invokeActive(String result) {
        if (!isActive) {
            isActive = true;
            responseHelper.invokeAlive(callback, result);
        }
    }
    private void stopLocation() {
        // locationManager stays null until initLoaction has run once.
        if (locationManager != null) {
            locationManager.removeUpdates(BSTLocationListener);
        }
    }

}
