/*
 * Shared state for the registration and login screens: the fragments store the register reply and
 * the SMS code in public fields here, and call the two abstract hooks on the host.
 */
package app.ui;

import ir.lorvilor.www.meb_bank.model.output.OutRegister;

/**
 * The base of the registration and login host. It holds what the registration fragments hand on
 * to each other (the register answer and the SMS activation code) and the resets they ask for.
 */
public abstract class BaseAuthActivity extends BaseActivity {

    /**
     * Both start as null until a fragment sets them.
     */
    public OutRegister registerData;
    public String activationCode;

    /** Set while the exit confirmation is open, so a second back press does not open another. */
    public boolean backPressHandled = false;

    /** Forgets the registration, session and cached data of this device. */
    public abstract void clearLocalData();

    /** Shows the first step of the registration again. */
    public abstract void showSecondFragment();
}
