/*
 * Orders OutMessageInner items by the natural ordering of their getSignType values. The
 * DraftsScreen argument is not kept, and items of any other type fail the cast.
 */
package app.ui;

import ir.lorvilor.www.meb_bank.model.output.inner.OutMessageInner;

import java.util.Comparator;

public class SignTypeComparator3 implements Comparator {

    public SignTypeComparator3(DraftsScreen draftsActivity) {

    }

    @Override
    public int compare(Object left, Object right) {
        OutMessageInner trans1 = (OutMessageInner) left;
        OutMessageInner trans2 = (OutMessageInner) right;
        return trans1.getSignType().compareTo(trans2.getSignType());
    }
}
