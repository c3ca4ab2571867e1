/*
 * Stateless comparator for the cheque messages of the drafts screen.
 */
package app.ui;

import ir.lorvilor.www.meb_bank.model.output.inner.OutMessageChqInner;

import java.util.Comparator;

/**
 * Orders cheque messages by signType ascending, so messages of one sign type end up next to each
 * other. A null sign type sorts first; the constructor argument is unused.
 */
public class SignTypeComparator implements Comparator<OutMessageChqInner> {

    public SignTypeComparator(DraftsScreen activity) {
    }

    @Override
    public int compare(OutMessageChqInner left, OutMessageChqInner right) {
        String l = left.getSignType() == null ? "" : left.getSignType();
        String r = right.getSignType() == null ? "" : right.getSignType();
        // compareTo works on character codes, so case matters: "B" sorts before "a".
        return l.compareTo(r);
    }
}
