/*
 * Holds the views and state of the step that shows the cheque inquiry result. LansaNexFragment
 * binds the text views and the presenter, and checks acceptable when its next button is pressed.
 */
package app.cheque.confirm;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import i.b.a.e.i.t9.l.confirm.ChequeConfirmView;
import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.fontcontrol.SpTextView;

public class LansaNexBaseFragment extends BaseFragment {

    public LinearLayout contentLayout;

    public SpTextView statusText;

    public SpTextView sayadIdText;

    public SpTextView amountText;

    public SpTextView dueDateText;

    public SpTextView seriesSerialText;

    public SpTextView bankNameText;

    public SpTextView reasonText;

    public SpTextView descriptionText;

    @Nullable
    public ChequeConfirmView presenter;

    /**
     * It starts as true, so next goes ahead until onViewChanged copies isAcceptable() from the
     * inquiry result.
     */
    public boolean acceptable = true;
}
