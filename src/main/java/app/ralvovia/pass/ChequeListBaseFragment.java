/*
 * Holds the list, return button and host activity references that the final status step fills in
 * and uses.
 */
package app.ralvovia.pass;

import android.widget.ListView;

import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.fontcontrol.SpButton;

public class ChequeListBaseFragment extends BaseFragment {

    public ListView listView;
    public SpButton returnButton;
    public LansaNexActivity chequeActivity;
}
