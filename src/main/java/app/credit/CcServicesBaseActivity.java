package app.credit;

import app.ui.BaseActivity;

/**
 * Base of the credit services menu; the generated subclass sets the layout and wires its rows.
 */
public abstract class CcServicesBaseActivity extends BaseActivity {
}
