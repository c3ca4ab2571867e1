/*
 * A response extending OutBase whose result is an ArrayList of OutSignDetailsDocumentsInner rather
 * than an array. The getter and setter pass the same list reference, so changes made through
 * either are shared.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutSignDetailsDocumentsInner;

import java.util.ArrayList;

public class OutSignDetailsDocuments extends OutBase {

    public ArrayList<OutSignDetailsDocumentsInner> result;

    public ArrayList<OutSignDetailsDocumentsInner> getResult() {
        return result;
    }

    public void setResult(ArrayList<OutSignDetailsDocumentsInner> result) {
        this.result = result;
    }
}
