/*
 * Shows a list of cheque rows and narrows them by a status code picked from tabs. onCreate
 * resolves a starting filter from the launch intent or from saved state, keeping only recognized
 * codes. Subclasses assign the view fields and build the tabs. When a response arrives,
 * onChequesLoaded hides the loading skeleton and either shows an alert on error or stores a copy
 * of the result in allCheques and re-filters it by the selected tab's tag. showCheques rebuilds
 * the container on every call, inflating one row per non-null cheque, coloring its status badge by
 * code, and switching to the empty view when nothing renders.
 */
package app.ui;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import androidx.core.content.ContextCompat;

import app.util.AppHelper;

import app.font.FontLoader;
import app.common.ErrorInfo;
import app.common.AlertTemplate;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.EmptyStateView;
import ir.lorvilor.www.meb_bank.model.output.OutChqdtls;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqdtlsInner;
import ir.lorvilor.www.meb_bank.ui.ChequeDetailSkeletonView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * ChequeDetailActivity — base activity that lists cheque details and filters
 * them by status using tabs.
 */
public abstract class ChequeDetailActivity extends BaseActivity {

    /**
     * Intent extra key, read only on a fresh launch. Its value passes through normalizeFilter, so
     * a missing or unknown code means all statuses.
     */
    public static final String EXTRA_CHEQUE_STATUS_FILTER = "chequeStatusFilter";

    /**
     * Bundle key that carries statusFilter across recreation; when saved state exists it takes
     * precedence over the intent extra.
     */
    private static final String STATE_SELECTED_CHEQUE_STATUS_FILTER = "selectedChequeStatusFilter";
    /**
     * Empty-string sentinel meaning no filtering. It is used both as a normalized filter value and
     * as the tag that selects every cheque.
     */
    private static final String FILTER_ALL_STATUSES = "";

    // -------------------------------------------------------------------------
    // Views
    // -------------------------------------------------------------------------

    public ChequeDetailSkeletonView skeletonView;
    /**
     * None of these views are assigned in this class. tabLayout, chequesContainer, emptyView and
     * skeletonView are dereferenced without null checks in the tab, skeleton and render methods,
     * so they must be set before those run.
     */
    public TabLayout                tabLayout;
    public LinearLayout             chequesContainer;
    public EmptyStateView           emptyView;

    // -------------------------------------------------------------------------
    // State
    // -------------------------------------------------------------------------

    public String              lastQuery;
    /**
     * Stays null until the first successful response, and while null filterCheques does nothing.
     * Afterwards it holds a copy of the result array, or an empty array when the response had no
     * results.
     */
    public OutChqdtlsInner[] allCheques;
    /**
     * Holds either one of the codes accepted by normalizeFilter or the empty sentinel; it is set
     * in onCreate and written out in onSaveInstanceState.
     */
    public String                statusFilter = FILTER_ALL_STATUSES;

    // =========================================================================
    // Lifecycle
    // =========================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh launch, so the filter comes from the intent; otherwise the
        // previously saved value is restored. For example, an extra of " par " normalizes to
        // "PAR", while "X" becomes the all-statuses sentinel.
        String incomingFilter = savedInstanceState == null
                ? getIntent().getStringExtra(EXTRA_CHEQUE_STATUS_FILTER)
                : savedInstanceState.getString(STATE_SELECTED_CHEQUE_STATUS_FILTER);
        statusFilter = normalizeFilter(incomingFilter);
        setContentView(R.layout.activity_check_detail);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(STATE_SELECTED_CHEQUE_STATUS_FILTER, statusFilter);
    }

    @Override
    public void onPause() {
        // Stops the shimmer animation while the screen is paused; the null check covers a pause
        // before the skeleton field is assigned.
        if (skeletonView != null) skeletonView.stopShimmer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the shimmer only if the skeleton is still showing, so resuming after data has
        // loaded does not animate a hidden view.
        if (skeletonView != null && skeletonView.getVisibility() == View.VISIBLE) {
            skeletonView.startShimmer();
        }
    }

    // =========================================================================
    // Callback — response handler
    // =========================================================================

    /**
     * Response handler for the cheque details request.
     *
     * @param response  Parsed cheque history (may be null)
     * @param error     Error details; an alert is shown when it reports a failure
     */
    public void onChequesLoaded(OutChqdtls response, ErrorInfo error) {
        // Drops responses that arrive while the activity is closing, so no views are touched
        // during teardown.
        if (isFinishing()) return;
        // The skeleton is hidden before the error check, so the loading placeholder disappears on
        // both failure and success.
        hideSkeleton();

        // On failure allCheques keeps its previous value and the list is not re-rendered.
        if (error != null && error.hasError()) {
            AlertTemplate.handleException(this, error.exception);
            return;
        }

        OutChqdtlsInner[] cheques = (response == null) ? null : response.getResult();
        // The clone is shallow: later changes to the response's array do not affect the stored
        // list, but the cheque objects are shared. Turning a null result into an empty array lets
        // filterCheques reach showCheques and display the empty state instead of returning early.
        allCheques = (cheques == null) ? new OutChqdtlsInner[0] : cheques.clone();
        // Filtering follows the currently selected tab's tag, not statusFilter directly.
        applyCurrentFilter();
    }

    // =========================================================================
    // Tab Management (shared logic)
    // =========================================================================

    public final void addTab(String key, String status, boolean current) {
        // The tag carries the status code that applyCurrentFilter later passes to filterCheques;
        // the label text comes from the localized string looked up by key.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setTag(status);

        Typeface tf = null;
        // Font-loading failures are swallowed, and the tab then keeps the view's default typeface.
        try { tf = FontLoader.loadTypeface(this, "font1"); } catch (Exception ignored) {}

        SpTextView tv = new SpTextView(this);
        tv.setText(AppHelper.getLocalizedString(this, key));
        tv.setTextSize(14f);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        // Minimum width is 72 dp converted to pixels; for example, a density of 2.0 gives 144 px.
        tv.setMinWidth(Math.round(72 * getResources().getDisplayMetrics().density));
        // Right-to-left text and layout direction are applied on every tab regardless of what
        // isRtl reports.
        tv.setTextDirection(View.TEXT_DIRECTION_RTL);
        tv.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        if (tf != null) tv.setTypeface(tf, Typeface.NORMAL);
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        tab.setCustomView(tv);
        // Passing current as true makes this tab the selected one as it is added.
        tabLayout.addTab(tab, current);
    }

    public final void updateTabColors() {
        // The position is -1 when no tab is selected, and then no tab gets the highlighted style.
        int selected = tabLayout.getSelectedTabPosition();
        Typeface tf = null;
        try { tf = FontLoader.loadTypeface(this, "font1"); } catch (Exception ignored) {}

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View v = tab.getCustomView();
                // Only tabs whose custom view is an SpTextView, such as those built by addTab, are
                // restyled.
                if (v instanceof SpTextView) {
                    SpTextView tv = (SpTextView) v;
                    boolean isSel = (i == selected);
                    tv.setTextColor(ContextCompat.getColor(this,
                            isSel ? R.color.meb_blue : R.color.sub_title));
                    // Bold or normal weight is applied only when the font loaded; otherwise only
                    // the color changes.
                    if (tf != null) tv.setTypeface(tf, isSel ? Typeface.BOLD : Typeface.NORMAL);
                }
            }
        }
    }

    // =========================================================================
    // Filtering (shared logic)
    // =========================================================================

    public final void filterCheques(String status) {
        if (allCheques == null) return;
        // The empty status shows the stored array directly, without building a filtered copy.
        if (FILTER_ALL_STATUSES.equals(status)) {
            showCheques(allCheques);
            return;
        }
        // Matching is an exact, case-sensitive comparison with AppHelper.getChequeStatusCode, and
        // null entries are dropped. For example, the status "PAR" keeps cheques whose code is
        // "PAR" but not those whose code is "P".
        List<OutChqdtlsInner> filtered = new ArrayList<>();
        for (OutChqdtlsInner c : allCheques) {
            if (c != null && (FILTER_ALL_STATUSES.equals(status) || status.equals(AppHelper.getChequeStatusCode(c))))
                filtered.add(c);
        }
        // An empty filtered array is still passed on, so showCheques displays the empty view.
        showCheques(filtered.toArray(new OutChqdtlsInner[0]));
    }

    public final void applyCurrentFilter() {
        // With no selected tab (-1), or a tag that is not a String, the filter falls back to all
        // statuses.
        int sel = tabLayout.getSelectedTabPosition();
        Object tag = null;
        if (sel >= 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(sel);
            if (tab != null) tag = tab.getTag();
        }
        filterCheques(tag instanceof String ? (String) tag : FILTER_ALL_STATUSES);
    }

    // =========================================================================
    // Skeleton helpers (shared logic)
    // =========================================================================

    public final void hideSkeleton() {
        // Relies on skeletonView being set. The scroller is revealed here even before any rows
        // exist, and showCheques may hide it again if the result is empty.
        skeletonView.stopShimmer();
        skeletonView.setVisibility(View.GONE);
        View scroller = findViewById(R.id.scroller);
        if (scroller != null) scroller.setVisibility(View.VISIBLE);
    }

    // =========================================================================
    // Render
    // =========================================================================

    public final void showCheques(OutChqdtlsInner[] cheques) {
        // Old rows are removed first so that repeated filtering replaces the list instead of
        // appending to it.
        chequesContainer.removeAllViews();

        if (cheques == null || cheques.length == 0) {
            // INVISIBLE keeps the scroller's layout space while the empty view is shown.
            if (findViewById(R.id.scroller) != null)
                findViewById(R.id.scroller).setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        emptyView.setVisibility(View.GONE);
        View scroller = findViewById(R.id.scroller);
        if (scroller != null) scroller.setVisibility(View.VISIBLE);

        for (OutChqdtlsInner c : cheques) {
            // Null entries are skipped here, and the child-count check after the loop covers an
            // array made only of nulls.
            if (c == null) continue;

            LayoutInflater inflater = getLayoutInflater();
            // Inflating with attachToRoot false gives the row the container's layout params; the
            // row is added explicitly once it is filled in.
            View row = inflater.inflate(R.layout.layout_cheque_detail, chequesContainer, false);

            SpTextView numTV        = row.findViewById(R.id.cheque_number);
            SpTextView statusTV     = row.findViewById(R.id.cheque_state);
            SpTextView sayadIdTV    = row.findViewById(R.id.cheque_sayad_id);
            SpTextView metaTV       = row.findViewById(R.id.cheque_meta);

            String chequeNumber = c.getNo();
            // A blank number shows "-"; otherwise the trimmed number has its digits localized.
            String numText      = isBlank(chequeNumber) ? "-" : chequeNumber.trim();
            numTV.setText(AppHelper.toLocalizedDigits(this, numText));

            String statusText = c.getStatus();
            statusTV.setText(isBlank(statusText) ? "-" : statusText.trim());

            // SayadId row — hide when not available
            String sayadId = c.getSayadId();
            // The prefix label is looked up per row, then joined with the trimmed, digit-localized
            // id by a single space.
            if (isBlank(sayadId)) {
                sayadIdTV.setVisibility(View.GONE);
            } else {
                sayadIdTV.setVisibility(View.VISIBLE);
                String sayadPrefix = AppHelper.getLocalizedString(this, "cheque_sayad_number");
                sayadIdTV.setText(sayadPrefix + " " + AppHelper.toLocalizedDigits(this, sayadId.trim()));
            }

            // Meta row: date + amount (inline labels w/ keys, hide when both unavailable)
            String datestr = c.getDatestr();
            Double amount  = c.getAmount();
            String dateStr = isBlank(datestr) ? null : datestr.trim();
            // The date is cut to its first 10 characters, so a 16-character value loses its last
            // 6.
            if (dateStr != null && dateStr.length() > 10) {
                dateStr = dateStr.substring(0, 10);
            }
            dateStr = (dateStr == null) ? null : AppHelper.toLocalizedDigits(this, dateStr);
            // A null amount leaves amountStr null. Otherwise the amount is formatted, its digits
            // are localized, and the localized "rial" label is appended after a space.
            String amountStr = amount == null
                    ? null
                    : AppHelper.toLocalizedDigits(this, AppHelper.formatAmount(amount)) + " "
                            + AppHelper.getLocalizedString(this, "rial");

            String dateLabel = AppHelper.getLocalizedString(this, "date");
            String amountLabel = AppHelper.getLocalizedString(this, "amount");
            // Both flags check for blank text again after localization.
            boolean hasDate = dateStr != null && !dateStr.trim().isEmpty();
            boolean hasAmount = amountStr != null && !amountStr.trim().isEmpty();

            String metaText = "";
            // With both parts present they are joined by a spaced bullet, with one part only that
            // part is shown, and with neither metaText stays empty, which hides the meta row
            // below.
            if (hasDate || hasAmount) {
                String datePart = hasDate ? (dateLabel + " " + dateStr.trim()) : "";
                String amountPart = hasAmount ? (amountLabel + " " + amountStr.trim()) : "";
                if (hasDate && hasAmount) {
                    metaText = datePart + "  •  " + amountPart;
                } else {
                    metaText = hasDate ? datePart : amountPart;
                }
            }

            if (TextUtils.isEmpty(metaText)) {
                metaTV.setVisibility(View.GONE);
                metaTV.setText("");
            } else {
                metaTV.setVisibility(View.VISIBLE);
                metaTV.setText(metaText);
            }

            // Status badge styling
            String st = AppHelper.getChequeStatusCode(c);
            // Each row gets a mutated copy of this shared badge drawable; the cast below assumes
            // it is a GradientDrawable.
            int defaultBg = R.drawable.background_cheque_status_default;

            int bgColorRes;
            int textColorRes;
            int strokeColorRes;
            // st must not be null, because switching on a null String throws NullPointerException.
            // Each recognized code picks background, text and stroke colors, with R, PAR and PP
            // sharing one set. U is the only code with separate text and border colors, and any
            // other code gets the default colors.
            switch (st) {
                case "I":
                    bgColorRes     = R.color.cheque_state_issued_background;
                    textColorRes   = R.color.cheque_state_issued;
                    strokeColorRes = R.color.cheque_state_issued;
                    break;
                case "P":
                    bgColorRes     = R.color.cheque_state_paid_background;
                    textColorRes   = R.color.cheque_state_paid;
                    strokeColorRes = R.color.cheque_state_paid;
                    break;
                case "R":
                case "PAR":
                case "PP":
                    bgColorRes     = R.color.cheque_state_returned_background;
                    textColorRes   = R.color.cheque_state_returned;
                    strokeColorRes = R.color.cheque_state_returned;
                    break;
                case "C":
                    bgColorRes     = R.color.cheque_state_revoked_background;
                    textColorRes   = R.color.cheque_state_revoked;
                    strokeColorRes = R.color.cheque_state_revoked;
                    break;
                case "SBR":
                    bgColorRes     = R.color.cheque_state_blocked_background;
                    textColorRes   = R.color.cheque_state_blocked;
                    strokeColorRes = R.color.cheque_state_blocked;
                    break;
                case "U":
                    bgColorRes     = R.color.cheque_state_submitted_background;
                    textColorRes   = R.color.cheque_state_submitted_text;
                    strokeColorRes = R.color.cheque_state_submitted_border;
                    break;
                case "S":
                    bgColorRes     = R.color.cheque_state_lost_background;
                    textColorRes   = R.color.cheque_state_lost;
                    strokeColorRes = R.color.cheque_state_lost;
                    break;
                default:
                    bgColorRes     = R.color.cheque_state_default_background;
                    textColorRes   = R.color.cheque_state_default_text;
                    strokeColorRes = R.color.cheque_state_default_text;
                    break;
            }

            // mutate() keeps the color and stroke changes on this row's drawable, so other users
            // of the same resource are not recolored.
            GradientDrawable bg =
                    (GradientDrawable) ContextCompat.getDrawable(this, defaultBg).mutate();
            bg.setColor(ContextCompat.getColor(this, bgColorRes));

            float density = getResources().getDisplayMetrics().density;
            // The stroke is 1 dp rounded to whole pixels; for example, a density of 2.75 gives a 3
            // px stroke.
            bg.setStroke(Math.round(1 * density), ContextCompat.getColor(this, strokeColorRes));

            statusTV.setBackground(bg);
            statusTV.setTextColor(ContextCompat.getColor(this, textColorRes));

            chequesContainer.addView(row);
        }

        // If rows were skipped (e.g. null items), still show empty state when nothing was rendered
        if (chequesContainer.getChildCount() == 0) {
            if (findViewById(R.id.scroller) != null) {
                findViewById(R.id.scroller).setVisibility(View.INVISIBLE);
            }
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    // =========================================================================
    // Helpers (shared)
    // =========================================================================

    public final boolean isBlank(String value) {
        // Whitespace-only strings count as blank, for example "   ".
        return value == null || value.trim().isEmpty();
    }

    public final boolean isRtl() {
        // Either condition alone is enough, and both comparisons ignore case.
        return "rtl".equalsIgnoreCase(AppHelper.getDirection()) || "fa".equalsIgnoreCase(AppHelper.getLanguage());
    }

    /**
     * Trims and upper-cases with Locale.US so the result does not depend on the device locale. It
     * returns only the codes the badge switch recognizes and maps everything else, including null,
     * to the all-statuses sentinel.
     */
    private static String normalizeFilter(String status) {
        if (status == null) return FILTER_ALL_STATUSES;
        String normalized = status.trim().toUpperCase(Locale.US);
        switch (normalized) {
            case "I":
            case "P":
            case "R":
            case "PAR":
            case "PP":
            case "C":
            case "SBR":
            case "U":
            case "S":
                return normalized;
            default:
                return FILTER_ALL_STATUSES;
        }
    }

}
