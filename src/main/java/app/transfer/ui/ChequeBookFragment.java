/*
 * Shows the cheque books of one account as a list of rows. loadChequeBooks clears the container,
 * shows the list area and starts a background getChequeBooks call. populateBooks then inflates one
 * row per returned book, with its serial range, sheet count, media badge and one chip for each
 * non-zero status count. showEmptyState and showListContent switch between the scroller and the
 * empty-state view. Tapping a row opens the detail screen with an empty status code, while tapping
 * a chip passes that chip's code; rootView must be inflated before any of this runs.
 */
package app.transfer.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.text.BidiFormatter;
import androidx.core.text.TextDirectionHeuristicsCompat;

import app.common.net.ServerCallTask;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpChequeBook;
import ir.lorvilor.www.meb_bank.model.output.OutChequeBook;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChequeBookInner;
import ir.lorvilor.www.meb_bank.ui.CheckDetailActivity_;

public class ChequeBookFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_cheque_frg, viewGroup, false);
        // Mirroring follows isRtl(), so the whole tree is laid out right-to-left only when
        // AppHelper reports "rtl".
        boolean isRtl = isRtl();
        rootView.setLayoutDirection(isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        SpTextView heading = rootView.findViewById(R.id.cheque_books_heading);
        heading.setTypeface(heading.getTypeface(), Typeface.BOLD);
        return rootView;
    }

    /**
     * Must run after onCreateView because it reads views from rootView; ChequeBookScreen calls it
     * each time its view is created.
     */
    public void loadChequeBooks() {
        attachScrollListeners();
        LinearLayout container = rootView.findViewById(R.id.container);
        // Rows from an earlier load are removed first, so a reload does not show books twice.
        container.removeAllViews();
        showListContent();
        ((BaseActivity) getActivity()).beginDelayedFinish();
        triggerHostUpdate();
        ChequeBookResultCallback callback = new ChequeBookResultCallback(this);
        InpChequeBook request = new InpChequeBook();
        // The account comes from the fragment argument "p1", and the index is fixed at 0.
        request.setAccount(getArguments().getString("p1"));
        request.setIndex(0);
        AsyncTask task = new ServerCallTask<>(getActivity(), OutChequeBook.class, InpChequeBook.class, "getChequeBooks", callback, true);
        // THREAD_POOL_EXECUTOR runs this call in parallel instead of queueing it behind other
        // AsyncTasks on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[]{request});
    }

    /**
     * Each element of getResult() becomes one row, appended after the existing rows in array
     * order.
     */
    public static void populateBooks(ChequeBookFragment f, OutChequeBook response) {
        OutChequeBookInner[] result = response.getResult();
        LinearLayout container = f.rootView.findViewById(R.id.container);
        for (OutChequeBookInner book : result) {
            LayoutInflater inflater = f.getActivity().getLayoutInflater();
            View row = inflater.inflate(R.layout.layout_cheque_info, container, false);
            TextView title = (SpTextView) row.findViewById(R.id.from_to);
            TextView subtitle = (SpTextView) row.findViewById(R.id.cheque_book_title);
            // A row tap passes an empty status code, unlike a chip tap, which passes that chip's
            // code.
            row.setOnClickListener((View v) -> {
                f.openChequeDetail(book.getId(), "");
            });
            // The arrow keeps its drawn orientation in RTL and is turned half a circle in LTR.
            row.findViewById(R.id.cheque_book_arrow).setRotation(f.isRtl() ? 0f : 180f);
            String range = AppHelper.localizeNumbers(f.getContext(), book.getFrom() + " - " + book.getTo());
            // Wrapping the range as LTR keeps "from - to" in reading order when it sits inside RTL
            // text.
            title.setText(BidiFormatter.getInstance(f.isRtl()).unicodeWrap(range, TextDirectionHeuristicsCompat.LTR));
            int totalSheet = 0;
            String fromStr = book.getFrom();
            String toStr = book.getTo();
            Long fromVal = AppHelper.parseTrailingNumber(fromStr);
            Long toVal = AppHelper.parseTrailingNumber(toStr);
            // The sheet count is the inclusive range size: parsed values 1001 and 1025 give 25. It
            // stays 0 when either side fails to parse, when to is below from, or when the size
            // exceeds Integer.MAX_VALUE.
            if (fromVal != null && toVal != null && toVal >= fromVal) {
                long diff = (toVal - fromVal) + 1;
                if (diff <= Integer.MAX_VALUE) {
                    totalSheet = (int) diff;
                }
            }
            String count = AppHelper.localizeNumbers(f.getContext(), String.valueOf(totalSheet));
            String noun = AppHelper.getLocalizedString(f.getContext(), "cheque_sheet");
            String prefix = AppHelper.getLocalizedString(f.getContext(), "cheque_book") + " ";
            CharSequence text = prefix + (count + " " + noun);
            SpannableString span = new SpannableString(text);
            int start = prefix.length();
            // The colour span starts after the prefix, so only the count and noun are blue; with a
            // 12-character prefix it covers index 12 to the end. Bold then covers the whole text.
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(f.requireContext(), R.color.meb_blue)), start, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            subtitle.setText(span);
            int mediaType = book.getChequeMedia();
            SpTextView mediaBadge = row.findViewById(R.id.cheque_media_badge);
            // Media type 1 shows the paper badge, 2 shows the digital badge, and any other value
            // hides the badge.
            if (mediaType != 1) {
                if (mediaType != 2) {
                    mediaBadge.setVisibility(View.GONE);
                } else {
                    mediaBadge.setBackgroundResource(R.drawable.bg_cheque_media_digital);
                    mediaBadge.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.digital_cheque_book_title));
                    mediaBadge.setText(AppHelper.getLocalizedString(f.requireContext(), "cheque_media_digital"));
                    mediaBadge.setVisibility(View.VISIBLE);
                }
            } else {
                mediaBadge.setBackgroundResource(R.drawable.bg_cheque_media_paper);
                mediaBadge.setTextColor(ContextCompat.getColor(f.requireContext(), R.color.paper_cheque_book_title));
                mediaBadge.setText(AppHelper.getLocalizedString(f.requireContext(), "cheque_media_paper"));
                mediaBadge.setVisibility(View.VISIBLE);
            }

            ChipGroup status = row.findViewById(R.id.cheque_book_statuses);
            String id = book.getId();
            // Each status adds a chip only when its count is above zero; the short code passed
            // here becomes the detail screen's status filter when the chip is tapped.
            f.addStatusChip(status, id, "S", "mafghoodi_lost", book.getMafghoodi(),
                    R.color.cheque_state_lost_background, R.color.cheque_state_lost,
                    R.color.cheque_state_lost
            );
            f.addStatusChip(status, id, "U", "taslimshode_submitted", book.getTaslimshode(),
                    R.color.cheque_state_submitted_background, R.color.cheque_state_submitted_border,
                    R.color.cheque_state_submitted_text
            );
            f.addStatusChip(status, id, "I", "not_used_issued", book.getSader(),
                    R.color.cheque_state_issued_background, R.color.cheque_state_issued,
                    R.color.cheque_state_issued
            );
            f.addStatusChip(status, id, "R", "bargashti_bounced", book.getBargashti(),
                    R.color.cheque_state_returned_background, R.color.cheque_state_returned,
                    R.color.cheque_state_returned
            );
            f.addStatusChip(status, id, "PAR", "pardakhtibargashti_bounced_clearance", book.getPardakhtibargashti(),
                    R.color.cheque_state_returned_background, R.color.cheque_state_returned,
                    R.color.cheque_state_returned
            );
            f.addStatusChip(status, id, "PP", "returned_partialy_bounced", book.getBargashtighesmati(),
                    R.color.cheque_state_returned_background, R.color.cheque_state_returned,
                    R.color.cheque_state_returned
            );
            f.addStatusChip(status, id, "C", "ebtal_revoked", book.getEbtal(),
                    R.color.cheque_state_revoked_background, R.color.cheque_state_revoked,
                    R.color.cheque_state_revoked
            );
            f.addStatusChip(status, id, "P", "payed_cleared", book.getVosool(),
                    R.color.cheque_state_paid_background, R.color.cheque_state_paid,
                    R.color.cheque_state_paid
            );
            f.addStatusChip(status, id, "SBR", "banned_blocked", book.getMasdood(),
                    R.color.cheque_state_blocked_background, R.color.cheque_state_blocked,
                    R.color.cheque_state_blocked
            );
            container.addView(row, container.getChildCount());
            row.requestLayout();
        }
    }

    /**
     * Only makes the list area visible again; it neither fetches nor rebuilds rows.
     */
    public static void reloadList(ChequeBookFragment f) {
        f.showListContent();
    }

    /**
     * The inverse of showListContent. It does nothing once the view is gone and tolerates either
     * view being absent from the layout.
     */
    public static void showEmptyState(ChequeBookFragment f) {
        if (f.rootView != null) {
            View thing = f.rootView.findViewById(R.id.tab1Scroller);
            View emptyState = f.rootView.findViewById(R.id.emptyStateView);
            if (thing != null) {
                thing.setVisibility(View.GONE);
            }
            if (emptyState != null) {
                emptyState.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void addStatusChip(ChipGroup status, String id, String initCode, String text,
                                    int count, int bgColor, int border, int textColor) {
        // A zero or negative count adds no chip; the three colour arguments are resource IDs that
        // are resolved below.
        if (count > 0) {
            TextView value = (SpTextView) getLayoutInflater().inflate(R.layout.layout_cheque_book_status, status, false);
            int bg = ContextCompat.getColor(requireContext(), bgColor);
            int borderColor = ContextCompat.getColor(requireContext(), border);
            StateListDrawable sel = new StateListDrawable();
            // Pressed and focused states blend the fill 15% toward the border colour, so a white
            // fill with a black border becomes about 85% white.
            int l = ColorUtils.blendARGB(bg, borderColor, 0.15f);
            sel.addState(new int[]{android.R.attr.state_pressed}, createChipBackground(l, borderColor));
            sel.addState(new int[]{android.R.attr.state_focused}, createChipBackground(l, borderColor));
            // An empty state set matches every state, so it must be added last to act as the
            // fallback after the pressed and focused entries.
            sel.addState(new int[]{}, createChipBackground(bg, borderColor));
            value.setBackground(sel);
            value.setTextColor(ContextCompat.getColor(requireContext(), textColor));
            String count1 = AppHelper.localizeNumbers(getContext(), String.valueOf(count));
            String label = AppHelper.getLocalizedString(requireContext(), text);
            // The label reads the count and then the text, with the localized count wrapped LTR so
            // its digits stay together beside RTL text.
            label = BidiFormatter.getInstance(isRtl()).unicodeWrap(count1, TextDirectionHeuristicsCompat.LTR) + " " + label;
            value.setText(label);
            // opens the cheque book details filtered by this status
            value.setOnClickListener((View v) -> {
                openChequeDetail(id, initCode);
            });
            status.addView(value);
        }
    }

    public final void showListContent() {
        if (rootView != null) {
            View content = rootView.findViewById(R.id.tab1Scroller);
            View empty = rootView.findViewById(R.id.emptyStateView);
            if (content != null) {
                content.setVisibility(View.VISIBLE);
            }
            if (empty != null) {
                empty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True only when AppHelper.getDirection() returns exactly "rtl"; null or any other value means
     * LTR.
     */
    public final boolean isRtl() {
        return "rtl".equals(AppHelper.getDirection());
    }

    public final GradientDrawable createChipBackground(int fillColor, int strokeColor) {
        // mutate() gives this drawable its own state, so colouring one chip does not recolour
        // other drawables loaded from the same resource.
        GradientDrawable d = (GradientDrawable) ContextCompat.getDrawable(requireContext(), R.drawable.background_cheque_status_default).mutate();
        d.setColor(fillColor);
        // The stroke is 1dp converted to pixels and rounded; a density of 2.625 gives 3px.
        d.setStroke(Math.round(1 * getResources().getDisplayMetrics().density), strokeColor);
        return d;
    }

    public final void openChequeDetail(String check, String statusCode) {
        // The book id goes under "CheckId" and the status code under "chequeStatusFilter"; row
        // taps pass an empty code.
        Intent intent = new Intent(requireContext(), CheckDetailActivity_.class);
        intent.putExtra("CheckId", check);
        intent.putExtra("chequeStatusFilter", statusCode);
        startActivity(intent);
    }
}
