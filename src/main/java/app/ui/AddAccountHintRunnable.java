/*
 * Shows a delayed hint anchored on the beneficiary screen's add button, with a localized title and
 * body; the last argument is passed as null.
 */
package app.ui;

import app.util.AppHelper;

public class AddAccountHintRunnable implements Runnable {
    public final BeneficiaryActivity owner;
    public AddAccountHintRunnable(BeneficiaryActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppHelper.showPromptDelayed(owner.context, owner.addButton, AppHelper.getLocalizedString(owner.context, "ben_hint_add_account"), AppHelper.getLocalizedString(owner.context, "ben_hint_content_add_account"), null);
    }
}
