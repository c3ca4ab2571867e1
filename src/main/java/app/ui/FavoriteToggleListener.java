/*
 * Restyles a favorite-account card when its toggle changes. Checked shows the favn icon with dark
 * gray account text and a black title; unchecked shows favd with both texts gray.
 */
package app.ui;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class FavoriteToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AccountConfigScreen owner;
    public FavoriteToggleListener(AccountConfigScreen owner){
        this.owner=owner;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The card is taken to be the toggle's grandparent view. The icon and texts are found
        // inside it, so the toggle must sit exactly two levels below the view that holds fav,
        // account_no and title.
        ViewParent row = buttonView.getParent();
        ViewGroup card = (ViewGroup) row.getParent();
        ImageView img = (ImageView) card.findViewById(R.id.fav);
        TextView acc = (SpTextView)card.findViewById(R.id.account_no);
        TextView ttl = (SpTextView) card.findViewById(R.id.title);
        if (isChecked) {
            img.setImageDrawable(owner.getResources().getDrawable(R.drawable.favn)  );
            acc.setTextColor(owner.getResources().getColor(R.color.meb_darkgray));
            ttl.setTextColor(owner.getResources().getColor(R.color.meb_black));
        } else {

            img.setImageDrawable(owner.getResources().getDrawable(R.drawable.favd) );
            acc.setTextColor(owner.getResources().getColor(R.color.meb_gray));
            ttl.setTextColor(owner.getResources().getColor(R.color.meb_gray));

        }
    }
}
