/*
 * Dialog button handler for the transaction details screen: a positive press opens the approve
 * popup or the reject popup, chosen by the flag given at construction and anchored to the stored
 * view; neutral and negative presses do nothing here.
 */
package app.ui;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public class PopupAnimationListener extends MaterialDialog.ButtonCallback
{

    public final TransactionDetailsActivity owner;
    public final boolean approve;
    public final View view;

    public PopupAnimationListener( final TransactionDetailsActivity h, final boolean b, final View v )
    {
        owner = h;
        approve = b;
        view = v;
    }

    @Override
    public void onPositive( final MaterialDialog dialog )
    {
        if ( approve )
        {
            owner.showPopup( view );
        } else
        {
            owner.showPopupReject( view );
        }
    }

    @Override
    public void onNeutral( final MaterialDialog dialog )
    {
    }

    @Override
    public void onNegative( final MaterialDialog dialog )
    {
    }
}
