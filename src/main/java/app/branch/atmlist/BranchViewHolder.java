/*
 * Holds the views of one item_location row, looked up once when the holder is created, so
 * BranchListAdapter can rebind recycled rows without searching the layout again. The constructor
 * fills every field, and the adapter uses each one, so every id looked up here must exist in that
 * layout.
 */
package app.branch.atmlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class BranchViewHolder extends RecyclerView.ViewHolder {

    public ImageView typeIcon;
    public SpTextView nameText, codeText, distanceText, typeText, phoneText, addressText, workTimeText;
    public SpButton callButton, navigationButton;
    public LinearLayout workTimeLayout, phoneLayout;

    public BranchViewHolder(@NonNull View itemView) {
        super(itemView);

        typeIcon = itemView.findViewById(R.id.typeIcon);
        nameText = itemView.findViewById(R.id.nameText);
        codeText = itemView.findViewById(R.id.codeText);
        distanceText = itemView.findViewById(R.id.distanceText);
        typeText = itemView.findViewById(R.id.typeText);
        phoneText = itemView.findViewById(R.id.phoneText);
        addressText = itemView.findViewById (R.id.addressText);
        workTimeText = itemView.findViewById(R.id.workTimeText);
        // These two layouts wrap the work-time and phone rows, so the adapter can hide each one
        // whole in ATM mode.
        workTimeLayout = itemView.findViewById(R.id.layout_work_time);
        phoneLayout = itemView.findViewById(R.id.layout_phone);
        callButton = itemView.findViewById(R.id.callButton);
        navigationButton = itemView.findViewById(R.id.navigationButton);
    }
}
