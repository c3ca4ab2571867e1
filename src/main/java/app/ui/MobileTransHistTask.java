/*
 * An abstract Runnable that carries one of two history results for ReprintListActivity. Each
 * constructor sets only its own field, so the other field stays null.
 */
package app.ui;

import ir.lorvilor.www.meb_bank.model.output.OutMobileTransHist;
import ir.lorvilor.www.meb_bank.model.output.OutMobileTransHistScm;

public abstract class MobileTransHistTask implements Runnable{

    public OutMobileTransHist transHist;

    public OutMobileTransHistScm transHistScm;

    public MobileTransHistTask(ReprintListActivity owner, OutMobileTransHist transHist){
        this.transHist=transHist;
    }

    public MobileTransHistTask(ReprintListActivity owner, OutMobileTransHistScm transHistScm){
        this.transHistScm=transHistScm;
    }
}
