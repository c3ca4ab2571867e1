/*
 * Orders messages by natural string order of their sign types; the constructor's activity argument
 * is not kept.
 */
package app.ui;

import ir.lorvilor.www.meb_bank.model.output.inner.OutMessageInner;

import java.util.Comparator;

public class SignTypeComparator2 implements Comparator<OutMessageInner>
{
    public SignTypeComparator2(DraftsScreen activity) {

    }

    @Override
    public int compare(OutMessageInner left, OutMessageInner right) {
        return left.getSignType().compareTo(right.getSignType());
    }
}
