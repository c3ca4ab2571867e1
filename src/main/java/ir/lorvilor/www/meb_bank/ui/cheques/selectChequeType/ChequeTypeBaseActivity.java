package ir.lorvilor.www.meb_bank.ui.cheques.selectChequeType;

import app.ui.BaseActivity;

/**
 * Base of the cheque type menu (paper or digital); the generated subclass sets the layout and
 * wires its rows.
 */
public abstract class ChequeTypeBaseActivity extends BaseActivity {
}
