/*
 * Splits loaded branch/ATM entries into an ATM list and a branch list, and pushes them into two
 * fragments with animated DiffUtil updates. Entries arrive in onBranchesLoaded and are sorted by
 * priority; a quiet location request then fills in distances without changing their order. The
 * near-me toggle sorts both lists by distance, and the next press restores the saved order. A
 * location comes from the best last known fix or from one live update guarded by a 12 second
 * timeout. Permission requests resume in onRequestPermissionsResult, where nearMeRequested picks
 * the path. The location callbacks and timeouts shown all run on the main looper.
 */
package app.branch.atmlist;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.core.app.ActivityCompat;

import app.util.AppHelper;

import app.ui.BaseActivity;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBranchAtm;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBranchAtmInner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BranchLocatorActivity extends BaseActivity implements AtmListBase.AtmListHost, BranchListBase.BranchListHost {
    /**
     * Copies of the lists in their order before any distance sort; toggleNearMe restores atms and
     * branches from them.
     */
    public ArrayList<OutBranchAtmInner> shownAtms = new ArrayList<>();
    public ArrayList<OutBranchAtmInner> shownBranches = new ArrayList<>();

    /**
     * The lists pushed to the fragments; sortByDistanceAndShow reorders them in place.
     */
    public ArrayList<OutBranchAtmInner> atms = new ArrayList<>();
    public ArrayList<OutBranchAtmInner> branches = new ArrayList<>();
    /**
     * Meaningful only while hasLocation is true.
     */
    public double userLatitude = 0d;
    public double userLongitude = 0d;
    public boolean hasLocation = false;
    /**
     * True while the lists are in distance order; the filter button then reads "show_all", and the
     * next toggle restores the saved order.
     */
    public boolean showingAll = false;
    public AtmListBase atmFragment;
    public BranchListBase branchFragment;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2001;

    /**
     * Records which path asked for permission, so onRequestPermissionsResult resumes either the
     * near-me search or the quiet list request.
     */
    public boolean nearMeRequested = false;
    /**
     * Set while a live update and its timeout are outstanding; both request paths share it, so
     * only one live request runs at a time.
     */
    public boolean locationRequestPending = false;

    /**
     * Main-looper handler for the timeouts and delayed scrolls; removeCallbacks on it cancels a
     * timeout once a fix arrives.
     */
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());

    /**
     * Near-me path: a null location shows an error and leaves the lists alone; otherwise it stores
     * the coordinates and sorts by distance.
     */
    public final void onLocationFound(@Nullable Location location) {
        if (location == null) {
            showLocationNotAvailable();
            return;
        }

        userLatitude = location.getLatitude();
        userLongitude = location.getLongitude();
        hasLocation = true;
        sortByDistanceAndShow();
    }

    /**
     * Quiet path after loading: a null location clears the distances; otherwise it fills in
     * distances but keeps the priority order. It also refreshes the shown copies, so a later
     * toggle returns to this order.
     */
    public final void onLocationForList(@Nullable Location location) {
        if (location == null) {
            clearUserLocation();
            return;
        }

        userLatitude = location.getLatitude();
        userLongitude = location.getLongitude();
        hasLocation = true;
        updateDistances(atms);
        updateDistances(branches);
        shownAtms = new ArrayList<>(atms);
        shownBranches = new ArrayList<>(branches);
        showingAll = false;
        updateFilterButtons(false);
        refreshAdapters();
    }

    /**
     * Sets each entry's distance in km from the stored user position; entries without coordinates
     * get Double.MAX_VALUE, which sorts them last and makes the adapter show a dash.
     * distanceBetween writes metres into results[0], so 1530 m becomes 1.53 km.
     */
    public final void updateDistances(ArrayList<OutBranchAtmInner> list) {
        if (list == null) return;
        for (OutBranchAtmInner item : list) {
            if (item == null || item.getLat() == null || item.getLon() == null) {
                item.setDistanceInKm(Double.MAX_VALUE);
                continue;
            }
            final float[] results = new float[1];
            Location.distanceBetween(
                    userLatitude,
                    userLongitude,
                    item.getLat(),
                    item.getLon(),
                    results);
            double meters = results[0];
            item.setDistanceInKm(meters / 1000d);
        }
    }

    /**
     * Computes distances first, then sorts both lists in place in ascending order, with unknown
     * entries last. The shown copies are not touched, so they keep the earlier order for
     * toggleNearMe.
     */
    public final void sortByDistanceAndShow() {
        updateDistances(atms);
        updateDistances(branches);
        Collections.sort(atms, (x, y) -> Double.compare(x.getDistanceInKm(), y.getDistanceInKm()));
        Collections.sort(branches, (x, y) -> Double.compare(x.getDistanceInKm(), y.getDistanceInKm()));
        showingAll = true;
        updateFilterButtons(true);
        refreshAdapters();

        // Scrolls both lists to the top 300 ms later, after the diff has been dispatched and the
        // 250 ms fade has started.
        mainHandler2.postDelayed(() -> {
            if (atmFragment != null) {
                atmFragment.scrollToTop();
            }
            if (branchFragment != null) {
                branchFragment.scrollToTop();
            }
        }, 300);
    }
    @SuppressLint("MissingPermission")
    @Nullable
    public final Location getBestLastKnownLocation(@NonNull LocationManager lm) {
        // Chooses among the last fixes of the enabled providers: a later fix replaces the current
        // choice if it is newer or more accurate. Any exception returns whatever was chosen so
        // far, which may be null.
        Location best = null;

        try {
            // With true, only enabled providers are returned; an empty list means no fix can be
            // read.
            List<String> providers = lm.getProviders(true);
            if (providers == null || providers.isEmpty()) {
                return null;
            }

            for (String provider : providers) {
                Location loc = lm.getLastKnownLocation(provider);
                if (loc == null) continue;

                if (best == null) {
                    best = loc;
                    continue;
                }

                boolean newerTime = loc.getTime() > best.getTime();
                boolean betterAccuracy = loc.getAccuracy() < best.getAccuracy();

                if (newerTime || betterAccuracy) {
                    best = loc;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return best;
    }

    @SuppressLint("MissingPermission")
    public final void startNearMeSearch() {
        // The checks run in order: no data shows an error; a known location only re-sorts; missing
        // permission asks and resumes later; then come the service and provider checks and the
        // last known fix, and only after all of them a live request.
        if (atms.isEmpty() && branches.isEmpty()) {
            AlertTemplate.showErrorDialog(this, null);
            return;
        }

        if (hasLocation) {
            sortByDistanceAndShow();
            return;
        }

        // Setting nearMeRequested makes onRequestPermissionsResult call this method again on a
        // grant.
        if (!hasLocationPermission()) {
            nearMeRequested = true;
            requestLocationPermission();
            return;
        }

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (locationManager == null) {
            showLocationNotAvailable();
            return;
        }

        if (!isLocationEnabled(locationManager)) {
            AlertTemplate.showConnectionError(this, null, AppHelper.getLocalizedString(this, "enable_location"));
            return;
        }

        Location lastKnownLocation = getBestLastKnownLocation(locationManager);

        if (lastKnownLocation != null) {
            onLocationFound(lastKnownLocation);
            return;
        }

        // A live request from either path is already running, and its outcome will be handled when
        // it ends.
        if (locationRequestPending) {
            return;
        }

        locationRequestPending = true;
        ProgressHelper.show(this);

        // The one-element array lets the timeout, which is created first, reach the listener that
        // is assigned afterwards.
        final LocationListener[] ref = new LocationListener[1];

        // Runs after 12 s without a fix: it removes the listener, clears the pending flag, hides
        // the progress and shows the error.
        Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (ref[0] != null) {
                    try {
                        locationManager.removeUpdates(ref[0]);
                    } catch (Exception ignored) {
                    }
                }

                locationRequestPending = false;
                ProgressHelper.hide();
                showLocationNotAvailable();
            }
        };

        ref[0] = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                try {
                    // Removes the listener and cancels the timeout before reporting, so the
                    // timeout cannot also report a failure after a fix has arrived.
                    locationManager.removeUpdates(this);
                } catch (Exception ignored) {
                }

                locationRequestPending = false;
                ProgressHelper.hide();
                mainHandler2.removeCallbacks(timeoutRunnable);

                if (location == null) {
                    showLocationNotAvailable();
                } else {
                    onLocationFound(location);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {
            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {
            }
        };

        // If no provider is enabled, requestSingleLocationUpdate registers nothing and the timeout
        // shows the error after 12 s. A thrown exception fails at once and cancels the timeout.
        try {
            requestSingleLocationUpdate(locationManager, ref[0]);
            mainHandler2.postDelayed(timeoutRunnable, 12000);
        } catch (Exception e) {
            locationRequestPending = false;
            ProgressHelper.hide();
            mainHandler2.removeCallbacks(timeoutRunnable);
            showLocationNotAvailable();
        }
    }

    @SuppressLint("MissingPermission")
    public final void requestLocationForList() {
        // Quiet variant: with empty lists there is nothing to measure, and failures clear
        // distances instead of showing dialogs.
        if (atms.isEmpty() && branches.isEmpty()) {
            return;
        }

        if (!hasLocationPermission()) {
            // false sends a grant back to this method, not to startNearMeSearch.
            nearMeRequested = false;
            requestLocationPermission();
            return;
        }

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            clearUserLocation();
            return;
        }

        if (!isLocationEnabled(locationManager)) {
            clearUserLocation();
            return;
        }

        Location lastKnownLocation = getBestLastKnownLocation(locationManager);
        if (lastKnownLocation != null) {
            onLocationForList(lastKnownLocation);
            return;
        }

        if (locationRequestPending) {
            return;
        }

        locationRequestPending = true;
        final LocationListener[] ref = new LocationListener[1];
        // Same 12 s timeout but without a progress dialog; a timeout only clears the distances.
        Runnable timeoutRunnable = () -> {
            if (ref[0] != null) {
                try {
                    locationManager.removeUpdates(ref[0]);
                } catch (Exception ignored) {
                }
            }
            locationRequestPending = false;
            clearUserLocation();
        };

        ref[0] = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                try {
                    locationManager.removeUpdates(this);
                } catch (Exception ignored) {
                }
                locationRequestPending = false;
                mainHandler2.removeCallbacks(timeoutRunnable);
                if (location == null) {
                    clearUserLocation();
                } else {
                    onLocationForList(location);
                }
            }

            @Override public void onStatusChanged(String provider, int status, Bundle extras) {
            }
            @Override public void onProviderEnabled(@NonNull String provider) {
            }
            @Override public void onProviderDisabled(@NonNull String provider) {
            }
        };

        try {
            requestSingleLocationUpdate(locationManager, ref[0]);
            mainHandler2.postDelayed(timeoutRunnable, 12000);
        } catch (Exception e) {
            locationRequestPending = false;
            mainHandler2.removeCallbacks(timeoutRunnable);
            clearUserLocation();
        }
    }

    public final boolean hasLocationPermission() {
        // Either fine or coarse permission is enough.
        return ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public final boolean isLocationEnabled(LocationManager locationManager) {
        try {
            // Any of the three providers counts as enabled; an exception counts as disabled.
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * An exception in callbackResult is handled and returns early, so the existing lists stay as
     * they are.
     */
    public void onBranchesLoaded(OutBranchAtm outBranchAtm, ErrorInfo callbackResult) {
        ProgressHelper.hide();
        if (callbackResult != null && callbackResult.hasException()) {
            AlertTemplate.handleException(this, callbackResult.exception);
            return;
        }

        // An entry flagged as both ATM and branch goes into both lists as the same object, so both
        // lists share its distance.
        atms = new ArrayList<>();
        branches = new ArrayList<>();
        if (outBranchAtm != null && outBranchAtm.getResult() != null) {
            for (OutBranchAtmInner item : outBranchAtm.getResult()) {
                if (item == null) continue;
                if (Boolean.TRUE.equals(item.getAtm())) {
                    atms.add(item);
                }
                if (Boolean.TRUE.equals(item.getBranch())) {
                    branches.add(item);
                }
            }
            // Sorts by priority before copying, so the shown copies, and any later toggle, keep
            // priority order. The location is requested last so that it works on the sorted lists.
            sortListsByPriority();
            copyListsToShown();
            showingAll = false;
            updateFilterButtons(false);
            refreshAdapters();
            requestLocationForList();
        } else {
            // With no result both lists stay empty, and the refresh clears the fragments.
            copyListsToShown();
            refreshAdapters();
        }
    }

    /**
     * Drops the location, marks every distance as unknown and saves the current order as the shown
     * copy.
     */
    public final void clearUserLocation() {
        hasLocation = false;
        resetDistances(atms);
        resetDistances(branches);
        shownAtms = new ArrayList<>(atms);
        shownBranches = new ArrayList<>(branches);
        showingAll = false;
        updateFilterButtons(false);
        refreshAdapters();
    }

    /**
     * When showingAll is false this runs the near-me search. When it is true, the shown copies go
     * back into atms and branches, which restores the order from before the sort; the distances
     * already set on the entries stay.
     */
    public void toggleNearMe() {
        if (showingAll) {
            atms = new ArrayList<>(shownAtms);
            branches = new ArrayList<>(shownBranches);
            showingAll = false;
            updateFilterButtons(false);
            refreshAdapters();
            mainHandler2.postDelayed(() -> {
                if (atmFragment != null) {
                    atmFragment.scrollToTop();
                }
                if (branchFragment != null) {
                    branchFragment.scrollToTop();
                }
            }, 300);
        } else {
            nearMeRequested = true;
            startNearMeSearch();
        }
    }

    public final void requestLocationPermission() {
        // Asks for both permissions; the answer arrives in onRequestPermissionsResult under
        // LOCATION_PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(
                this,
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                },
                LOCATION_PERMISSION_REQUEST_CODE
        );
    }

    @SuppressLint("MissingPermission")
    public final void requestSingleLocationUpdate(LocationManager locationManager, LocationListener listener) {
        // Prefers network, then GPS, then passive, and delivers the fix on the main looper; if
        // none is enabled, nothing is registered.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestSingleUpdate(
                    LocationManager.NETWORK_PROVIDER,
                    listener,
                    getMainLooper()
            );
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestSingleUpdate(
                    LocationManager.GPS_PROVIDER,
                    listener,
                    getMainLooper()
            );
        } else if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
            locationManager.requestSingleUpdate(
                    LocationManager.PASSIVE_PROVIDER,
                    listener,
                    getMainLooper()
            );
        }
    }

    /**
     * Makes copies rather than aliases, so sorting atms and branches in place leaves the shown
     * lists in their earlier order.
     */
    public final void copyListsToShown() {
        shownAtms = new ArrayList<>(atms);
        shownBranches = new ArrayList<>(branches);
    }

    /**
     * Each call inflates a new custom view that replaces the old one, so colours set by
     * highlightTab are lost and must be set again. A position with no tab does nothing.
     */
    public final void setTabTitle(int position, String title) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab == null) return;

        View tabView = LayoutInflater.from(this)
                .inflate(R.layout.item_custom_tab, tabLayout, false);

        SpTextView tabText = tabView.findViewById(R.id.tabText);

        if (tabText != null) {
            tabText.setText(title);
        }

        TabLayout.Tab tabRef = tab;
        tabRef.setCustomView(tabView);
    }

    /**
     * MAX_VALUE is the unknown-distance marker that the adapter shows as a dash.
     */
    public final void resetDistances(ArrayList<OutBranchAtmInner> list) {
        if (list == null) return;
        for (OutBranchAtmInner item : list) {
            if (item == null) continue;
            item.setDistanceInKm(Double.MAX_VALUE);
        }
    }

    /**
     * Resets hasLocation and the filter button, but leaves the lists and showingAll as they are.
     */
    public final void showLocationNotAvailable() {
        hasLocation = false;
        updateFilterButtons(false);
        AlertTemplate.showConnectionError(
                this,
                null,
                AppHelper.getLocalizedString(this, "location_not_available")
        );
    }

    /**
     * Ascending priority puts lower numbers first; null entries go last in both lists.
     */
    public final void sortListsByPriority() {
        if (atms != null) {
            Collections.sort(atms, (l, r) -> {
                if (l == null && r == null) return 0;
                if (l == null) return 1;
                if (r == null) return -1;
                return Integer.compare(l.getAtmPriority(), r.getAtmPriority());
            });
        }

        if (branches != null) {
            Collections.sort(branches, (l, r) -> {
                if (l == null && r == null) return 0;
                if (l == null) return 1;
                if (r == null) return -1;
                return Integer.compare(l.getBranchPriority(), r.getBranchPriority());
            });
        }
    }

    /**
     * For each fragment that is present, the diff is computed against the fragment's current list
     * before that list is cleared and refilled, because BranchDiffCallback reads both lists by
     * reference; computed afterwards, it would compare the new list with itself. Each list then
     * fades from 0.65 to full opacity over 250 ms.
     */
    public final void refreshAdapters() {
        if (atmFragment != null) {
            ArrayList<OutBranchAtmInner> safeAtms = atms == null ? new ArrayList<>() : atms;
            DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new BranchDiffCallback(atmFragment.branches, safeAtms));

            atmFragment.branches.clear();
            atmFragment.branches.addAll(safeAtms);

            if (atmFragment.adapter != null) {
                diff.dispatchUpdatesTo(atmFragment.adapter);
            }

            ViewGroup list = atmFragment.locationList;
            if (list != null) {
                list.setAlpha(0.65f);
                list.animate().alpha(1f).setDuration(250).start();
            }
        }

        if (branchFragment != null) {
            ArrayList<OutBranchAtmInner> safeBranches = branches == null ? new ArrayList<>() : branches;
            DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new BranchDiffCallback(branchFragment.branches, safeBranches));

            branchFragment.branches.clear();
            branchFragment.branches.addAll(safeBranches);

            if (branchFragment.adapter != null) {
                diff.dispatchUpdatesTo(branchFragment.adapter);
            }

            ViewGroup list = branchFragment.locationList;
            if (list != null) {
                list.setAlpha(0.65f);
                list.animate().alpha(1f).setDuration(250).start();
            }
        }
    }

    /**
     * The parameter shadows the field. True sets the selected background and "show_all"; false
     * sets "near_me". requireContext throws for a fragment that is not attached, so this must only
     * run while the fragments are attached.
     */
    public final void updateFilterButtons(boolean showingAll) {
        if (atmFragment != null && atmFragment.filterButton != null) {
            if (showingAll) {
                atmFragment.filterText.setText(AppHelper.getLocalizedString(atmFragment.requireContext(), "show_all"));
                atmFragment.filterButton.setBackgroundResource(R.drawable.bg_filter_button_selected);
            } else {
                atmFragment.filterText.setText(AppHelper.getLocalizedString(atmFragment.requireContext(), "near_me"));
                atmFragment.filterButton.setBackgroundResource(R.drawable.bg_filter_button);
            }
        }
        if (branchFragment != null && branchFragment.filterButton != null) {
            if (showingAll) {
                branchFragment.filterText.setText(AppHelper.getLocalizedString(branchFragment.requireContext(), "show_all"));
                branchFragment.filterButton.setBackgroundResource(R.drawable.bg_filter_button_selected);
            } else {
                branchFragment.filterText.setText(AppHelper.getLocalizedString(branchFragment.requireContext(), "near_me"));
                branchFragment.filterButton.setBackgroundResource(R.drawable.bg_filter_button);
            }
        }
    }
    /**
     * Colours only tabs whose custom view has tabText, such as those set by setTabTitle; the
     * selected tab gets one fixed colour and every other tab another.
     */
    public final void highlightTab(int selectedPosition) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null || tab.getCustomView() == null) continue;

            View tabView = tab.getCustomView();
            SpTextView tabText = tabView.findViewById(R.id.tabText);
            if (tabText == null) continue;

            if (i == selectedPosition) {
                tabText.setTextColor(Color.parseColor("#123C82"));
            } else {
                tabText.setTextColor(Color.parseColor("#8A8D95"));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            return;
        }

        // Counts as granted if any requested permission was granted, which matches the
        // fine-or-coarse rule in hasLocationPermission.
        boolean granted = false;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                granted = true;
                break;
            }
        }

        if (granted) {
            if (nearMeRequested) {
                startNearMeSearch();
            } else {
                requestLocationForList();
            }
        } else {
            // On denial it resets nearMeRequested, drops any location and distances, and shows the
            // denial message.
            nearMeRequested = false;
            clearUserLocation();

            AlertTemplate.showConnectionError(
                    this,
                    null,
                    AppHelper.getLocalizedString(this, "location_permission_denied")
            );
        }
    }
}
