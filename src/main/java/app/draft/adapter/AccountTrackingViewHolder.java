/*
 * Holds the three views of an account tracking row, looked up by id once when the row is created
 * so each bind can reuse them.
 */
package app.draft.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class AccountTrackingViewHolder extends RecyclerView.ViewHolder {
    public SpTextView descText;
    public SpTextView accountNoText;
    public LinearLayout layout;

    public AccountTrackingViewHolder(View view) {
        super(view);
        descText = (SpTextView) view.findViewById(R.id.account_desc);
        accountNoText = (SpTextView) view.findViewById(R.id.account_no);
        // Taps on this layout go to AccountTrackingClickListener.
        layout = (LinearLayout) view.findViewById(R.id.account_layout);
    }
}
