/*
 * Tracks one outstanding request at a time with a sequence token, and checks that every cheque
 * receiver was matched to a named inquiry result. A token from nextToken becomes ready only when
 * acknowledge is called with that same token; reset or a newer token makes older tokens fail.
 */
package cheque;

import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqReceiverInqInner;

public final class SequenceGuard {
    public boolean enabled;
    public long sequence;
    public boolean inProgress;
    public boolean ready;

    public SequenceGuard(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Each receiver needs a non-empty id code and id type and a result with equal code and type
     * and a non-blank name. For example, two receivers with only one match gives false; null or
     * empty receivers, or null results, also give false.
     */
    public static boolean allReceiversMatched(ChqReceiversEntity[] receivers, OutChqReceiverInqInner[] results) {
        if (receivers == null || receivers.length == 0 || results == null) {
            return false;
        }
        for (ChqReceiversEntity receiver : receivers) {
            if (receiver == null
                    || receiver.getIdCode() == null || receiver.getIdCode().isEmpty()
                    || receiver.getIdType() == null || receiver.getIdType().isEmpty()) {
                return false;
            }
            boolean matched = false;
            for (OutChqReceiverInqInner result : results) {
                if (result != null
                        && receiver.getIdCode().equals(result.getIdCode())
                        && receiver.getIdType().equals(result.getIdType())
                        && result.getReceiverName() != null
                        && !result.getReceiverName().trim().isEmpty()) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return false;
            }
        }
        return true;
    }

    public long nextToken() {
        // Returns -1 while a request is outstanding; the caller must acknowledge or reset before a
        // new token is issued.
        if (inProgress) {
            return -1;
        }
        enabled = true;
        inProgress = true;
        ready = false;
        sequence += 1;
        return sequence;
    }

    public boolean isReady() {
        // True only between a successful acknowledge and the next nextToken or reset.
        return ready && !inProgress;
    }

    public boolean acknowledge(long token) {
        // Only the current token of an outstanding request counts; for example, after token 3 is
        // issued, acknowledge(2) returns false.
        if (!inProgress || token != sequence) {
            return false;
        }
        inProgress = false;
        ready = true;
        return true;
    }

    public void reset() {
        // Bumping the sequence makes any token already handed out fail acknowledge: after token 3
        // and a reset, the sequence is 4 and acknowledge(3) returns false.
        sequence += 1;
        inProgress = false;
        ready = false;
    }
}
