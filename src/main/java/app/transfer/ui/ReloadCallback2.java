package app.transfer.ui;

import app.codeinput.u;

public class ReloadCallback2 implements u {

    public final BeneficiaryCardFragment owner;

    public ReloadCallback2(BeneficiaryCardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(Object o, int errorCode) {
        owner.submitCard();
    }
}
