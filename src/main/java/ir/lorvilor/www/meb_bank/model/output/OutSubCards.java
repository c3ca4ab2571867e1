/*
 * A response extending OutBase that carries an array of OutCardObjsInner in result. The getter
 * returns the stored array as it is, not a copy.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

public class OutSubCards extends OutBase{

    public OutCardObjsInner[] result;

    public OutCardObjsInner[] getResult() {
        return result;
    }

    public void setResult(OutCardObjsInner[] result) {
        this.result = result;
    }
}
