/*
 * Extends OutBase with an ArrayList of OutCA items as its result.
 */
package ir.lorvilor.www.meb_bank.model.output;

import ir.lorvilor.www.meb_bank.model.output.inner.OutCA;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class OutGetCAList extends OutBase{
    
    /**
     * Has the concrete ArrayList type, stays null until set, and is shared by reference.
     */
    public ArrayList<OutCA> result;

    public ArrayList<OutCA> getResult() {
        return result;
    }

    public void setResult(ArrayList<OutCA> result) {
        this.result = result;
    }
    
}
