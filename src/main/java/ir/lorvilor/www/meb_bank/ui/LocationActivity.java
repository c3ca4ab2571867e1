/*
 * Shows bank branches or ATMs on a map around the user. On resume it starts GPS updates if the
 * device has GPS and it is enabled. It also requests branches from BankApi for the last known
 * position or a fixed default. Two asynchronous results must meet: the map passed to a() and the
 * filtered branch list. The ready flag lets whichever arrives second build the MarkerInfo list and
 * place the markers. Location updates go to the user marker and stop in onPause; the "kind" extra
 * chooses ATMs or branches.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.c;
import com.google.android.gms.maps.e;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBranchAtm;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBranchAtmInner;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Alerts;
import ir.lorvilor.www.meb_bank.util.ErrorBox;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity implements LocationListener, e {

    /**
     * Set from the argument of a(); markers are only placed once it is present.
     */
    c googleMap;
    /**
     * Rebuilt from branches by buildMarkers and read by addMarkers.
     */
    private List<MarkerInfo> markers;
    /**
     * Kept so onLocationChanged can reposition the user's marker; updates arriving while it is
     * null are ignored.
     */
    private com.google.android.gms.maps.model.c userMarker;
    /**
     * Results that match kind; replaced on each response.
     */
    private List<OutBranchAtmInner> branches;
    /**
     * Position used for the user marker; set in loadBranches only while null, then replaced by
     * each accepted location update.
     */
    private LatLng userLatLng;
    private LocationManager locationManager;
    private int markerIconRes;
    /**
     * Read from the "kind" extra in onResume; only "atm" and "branch" select any results.
     */
    private String kind = "";
    /**
     * Counts permission prompts, so a second check without permission leaves the screen instead of
     * prompting again.
     */
    private int permissionRequests = 0;
    // Set by whichever of map and branch list becomes available first
    boolean ready = false;
    private int iconId;

    @Override
    public void a(c map) {
        googleMap = map;
        // If the branch list has already arrived, markers are built and placed now; otherwise
        // ready records that the map is here for the branch callback.
        if (ready) {
            buildMarkers();
            addMarkers();
        } else {
            ready = true;
        }

        com.google.android.gms.maps.a_2 cameraUpdate = com.google.android.gms.maps.b_2.a(userLatLng);
        com.google.android.gms.maps.a_2 zoom = com.google.android.gms.maps.b_2.a(12.0F);
        googleMap.a(cameraUpdate);
        googleMap.a(zoom, 2000, null);

    }

    @Override
    public void onResume() {
        super.onResume();
        // kind is read after the fetch starts, but it is only used inside the response callback.
        setupLocation();
        loadBranches();
        kind = getIntent().getStringExtra("kind");
    }

    private void loadBranches() {
        double lat ;
        double lon ;
        // Fixed fallback coordinates used until a location is known. lastLocation is static, so a
        // fix from an earlier visit is reused instead.
        lat = 35.7112302;
        lon  = 51.4273987;
        if (lastLocation != null) {
            lat = lastLocation.getLatitude();
            lon = lastLocation.getLongitude();
        }
        // Setting this only when null keeps a position from a location update from being
        // overwritten on resume.
        if (userLatLng == null) {
            userLatLng = new LatLng(lat, lon);
        }
        BankApi.fetchBranches(this, lat, lon, new ICallBack() {
            @Override
            public void response(Object response, ErrorBox error) {
                handleBranches((OutBranchAtm)response, error);
            }

            public void handleBranches(OutBranchAtm out, ErrorBox error) {
                if(error.hasException()){
                    Alerts.hideProgress();
                    Alerts.hideWaiting();
                    AlertTemplate.errorAlert(LocationActivity.this, error.getException());
                    return;
                }
                List<OutBranchAtmInner> branchs = new ArrayList<>();
                List<OutBranchAtmInner> atms = new ArrayList<>();
                branches = new ArrayList<>();
                // Each result is kept only if its atm or branch flag matches kind; any other kind
                // leaves the list empty.
                for (int i = 0; i < out.getResult().length; i++) {
                    if (kind.equals("atm")) {
                        if (out.getResult()[i].getAtm())
                            branches.add(out.getResult()[i]);
                    }
                    if (kind.equals("branch")) {
                        if (out.getResult()[i].getBranch())
                            branches.add(out.getResult()[i]);
                    }
                }
                // Markers are built at once but placed only if the map has already arrived; either
                // way ready is then true for the other side.
                buildMarkers();
                if (ready)
                    addMarkers();
                ready = true;
            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (locationManager != null) {
            // Stops GPS updates while paused; setupLocation requests them again on the next
            // resume.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes are dropped until the user marker exists. Each accepted fix is passed to the
        // marker and copied into the static lastLocation and into userLatLng.
        if (userMarker != null) {
            userMarker.a(new LatLng(location.getLatitude(), location.getLongitude()));
            lastLocation = new Location("");
            lastLocation.setLongitude(location.getLongitude());
            lastLocation.setLatitude(location.getLatitude());
            userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.a(this);


    }

    private void addMarkers() {
        // Each MarkerInfo's position and title go into options with the branch_mdpi icon. The
        // user's options use userLatLng, markerIconRes and the localized "ur_here" text, and the
        // result is kept in userMarker.
        if (ready) {
            for (MarkerInfo info : markers) {
                googleMap.a(new MarkerOptions().a(info.getPosition()).a(com.google.android.gms.maps.model.b_2.a(R.drawable.branch_mdpi)).a(info.getTitle()));
            }
            userMarker = googleMap.a(new MarkerOptions().a(userLatLng).a(com.google.android.gms.maps.model.b_2.a(markerIconRes)).a(TextLocalizer.localize(this, "ur_here")));
        }

    }

    private void buildMarkers() {
        // The "icon" extra defaults to -1, while markerIconRes is set to a fixed drawable.
        iconId = Integer.valueOf(getIntent().getIntExtra("icon", -1));
        markerIconRes = R.drawable.aaa;
        markers = new ArrayList<>();
        // Needs branches to be non-null, which holds after a branch response. For example, two
        // matching results give two MarkerInfo entries with lat and lon converted to double.
        for (int i = 0; i < branches.size(); i++) {
            MarkerInfo info = new MarkerInfo();
            info.setPosition(new LatLng(branches.get(i).getLat().doubleValue(), branches.get(i).getLon().doubleValue()));
            info.setTitle(branches.get(i).getTitle());
            markers.add(info);
        }

    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MoreActivity_.class));
        finish();
    }

    /**
     * Static, so it is shared across instances and outlives this activity; loadBranches prefers it
     * over the default coordinates.
     */
    static Location lastLocation;

    private void setupLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // getting GPS status
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
            // A failure while checking the provider is logged and treated as disabled, so no
            // updates are requested.
            boolean isGPSEnabled = false;
            try {
                isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (isGPSEnabled) {
                requestLocation(locationManager);

            }
        }
    }

    private void requestLocation(LocationManager locationManager) {
        // Without permission, the first check shows an AlertTemplate prompt, and its response
        // triggers the system request with code 1. A later check leaves the screen through
        // onBackPressed.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (permissionRequests > 0) {
                onBackPressed();
                return;
            }
            permissionRequests++;
            AlertTemplate.getAccess(this, new ICallBack() {
                @Override
                public void response(Object response, ErrorBox error) {
                    onAccessPrompt((String)response, error);
                }
                public void onAccessPrompt(String a, ErrorBox error){
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }

            });
        } else {
            if (locationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
                // Asks for GPS fixes at most every 10000 ms and 10 m of movement, delivered to
                // onLocationChanged.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, this);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // An empty result, as when the request is interrupted, is ignored.
        if (grantResults.length == 0)
            return;
        if (requestCode == 1) {
            // On grant, requestLocation runs again and now takes the update branch. On denial a
            // localized "no_access" error is shown; permissionRequests is already 1, so the next
            // check leaves the screen.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation(locationManager);
            } else {
                Alerts.showErrorSimple(this, TextLocalizer.localize(this, "no_access"));
            }
        }
    }

    /**
     * Holds a marker's position and title; filled by buildMarkers and read by addMarkers.
     */
    private class MarkerInfo {
        private LatLng position;
        private String title;

        public LatLng getPosition() {
            return position;
        }

        public void setPosition(LatLng position) {
            this.position = position;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
