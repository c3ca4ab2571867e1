/*
 * Binds each branch/ATM entry to an item_location row and passes navigate and call clicks on to
 * the listener. Each adapter shows either ATMs or branches, fixed by atmMode at construction: ATM
 * rows hide the code, shift label, phone, work time and call button. The list is held by
 * reference, so changes to it show only after a notify call on this adapter.
 */
package app.branch.atmlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBranchAtmInner;

import java.util.List;
import java.util.Locale;

public class BranchListAdapter extends RecyclerView.Adapter {

    /**
     * Implemented by the host; both callbacks receive the entry bound to the row that was clicked.
     */
    public interface OnBranchActionListener {
        void onNavigateClicked(OutBranchAtmInner branch);
        void onCallClicked(OutBranchAtmInner branch);
    }

    public final List<OutBranchAtmInner> branches;
    public final OnBranchActionListener listener;
    public final boolean atmMode;

    public BranchListAdapter(List<OutBranchAtmInner> branches,
                             boolean atmMode,
                             OnBranchActionListener listener) {
        this.branches = branches;
        this.atmMode = atmMode;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
        return new BranchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BranchViewHolder holder = (BranchViewHolder) viewHolder;
        OutBranchAtmInner branch = branches.get(position);

        // The whole title gets black bold spans; a null title appends nothing, so the span range
        // is empty (start == end == 0).
        SpannableStringBuilder text = new SpannableStringBuilder();


        int start = text.length();

        text.append(branch.getTitle() == null ? "" : branch.getTitle());

        int end = text.length();

        text.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.nameText.setText(text);

        // Shows the localized label, ": ", then the branch code passed through localizeDigits; it
        // is set in both modes, though ATM mode hides it.
        holder.codeText.setText(
                AppHelper.getLocalizedString(holder.codeText.getContext(), "branch_code") +
                ": " +
                 AppHelper.localizeDigits(holder.codeText.getContext(), branch.getBranchCode()));

        holder.addressText.setText(branch.getAddress());

        if (atmMode) {
            holder.typeIcon.setImageResource(R.drawable.ic_atm);
            // Holders are recycled between rows, so each mode sets every visibility explicitly;
            // leaving one out would keep the state from the row the holder showed before. The call
            // button becomes INVISIBLE rather than GONE, so it keeps its space.
            holder.codeText.setVisibility(View.GONE);
            holder.typeText.setVisibility(View.GONE);
            holder.phoneLayout.setVisibility(View.GONE);
            holder.workTimeLayout.setVisibility(View.GONE);
            holder.callButton.setVisibility(View.INVISIBLE);
        } else {
            holder.typeIcon.setImageResource(R.drawable.ic_bank);
            holder.codeText.setVisibility(View.VISIBLE);
            // The shift label shows only when getShift is TRUE; null counts as false.
            holder.typeText.setVisibility(Boolean.TRUE.equals(branch.getShift()) ? View.VISIBLE : View.GONE);
            holder.phoneLayout.setVisibility(View.VISIBLE);
            holder.workTimeLayout.setVisibility(View.VISIBLE);
            holder.callButton.setVisibility(View.VISIBLE);

            holder.phoneText.setText(AppHelper.localizeDigits(holder.phoneText.getContext(), branch.getPhone()));
            holder.workTimeText.setText(branch.getWorkTime());
        }

        // Double.MAX_VALUE is the unknown-distance marker set by BranchLocatorActivity; zero or a
        // negative value is treated the same way, and both show a dash before the kilometre label.
        if(branch.getDistanceInKm() == Double.MAX_VALUE || branch.getDistanceInKm() <= 0) {
            holder.distanceText.setText(new StringBuilder("- ").append(AppHelper.getLocalizedString(holder.codeText.getContext(), "kilometer")).toString());
        } else {
            Context ctx = holder.itemView.getContext();
            double dist = branch.getDistanceInKm();

            String dis;

            // Under 1 km the distance shows in whole metres: 0.4567 km rounds to 457. From 1 km up
            // it shows one decimal, so 2.36 becomes "2.4". Locale.US keeps the digits and the '.'
            // fixed whatever the device locale is, before localizeDigits runs.
            if (dist < 1.0) {
                int meters = (int) Math.round(dist * 1000);
                dis = new StringBuilder().append(meters).append(" ").append(AppHelper.getLocalizedString(ctx, "meter")).toString();
            } else {
                dis = String.format(
                        Locale.US,
                        new StringBuilder("%.1f ").append(AppHelper.getLocalizedString(ctx, "kilometer")).toString(),
                        dist
                );
            }

            holder.distanceText.setText(
                    AppHelper.localizeDigits(ctx, dis)
            );
        }

        holder.workTimeText.setText(branch.getWorkTime());

        // The listeners are replaced on every bind, so a recycled row reports its current entry
        // and not the one it showed before.
        holder.callButton.setOnClickListener(v -> listener.onCallClicked(branch));

        holder.navigationButton.setOnClickListener(v -> listener.onNavigateClicked(branch));

        // For any language but "fa", the drawable padding becomes -20dp and the end padding 20dp;
        // at a density of 2.0 that is -40 px and 40 px.
        if(!AppHelper.getLanguage().toLowerCase(Locale.US).equals("fa")) {
            holder.navigationButton.setCompoundDrawablePadding((int) (-20 * holder.itemView.getContext().getResources().getDisplayMetrics().density));
            holder.navigationButton.setPaddingRelative (holder.navigationButton.getPaddingStart(),
                    holder.navigationButton.getPaddingTop(),
                    (int) (20 * holder.itemView.getContext().getResources().getDisplayMetrics().density),
                    holder.navigationButton.getPaddingBottom());
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return branches == null ? 0 : branches.size();
    }
}
