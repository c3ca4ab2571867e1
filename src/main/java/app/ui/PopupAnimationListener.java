package app.ui;

import android.view.View;

import f.a.a.k_2;

/**
 * When c is called, opens the approve or the reject popup at the stored view, depending on
 * approve. a and b do nothing.
 */
public class PopupAnimationListener extends k_2.a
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
    public void c( final k_2 dialog )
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
    public void a( final k_2 dialog )
    {
    }

    @Override
    public void b( final k_2 dialog )
    {
    }
}
