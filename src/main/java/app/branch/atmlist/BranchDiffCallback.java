/*
 * Compares two snapshots of branch/ATM entries so RecyclerView's DiffUtil can work out moves and
 * changes between them. An entry keeps its identity when contentKey matches (title, coordinates
 * and the ATM and branch flags), and it counts as unchanged only if its displayed fields also
 * match. Both lists are held by reference, so a caller must run the diff before it changes either
 * list.
 */
package app.branch.atmlist;

import ir.lorvilor.www.meb_bank.model.output.inner.OutBranchAtmInner;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class BranchDiffCallback extends DiffUtil.Callback {

    public final List<OutBranchAtmInner> oldList;
    public final List<OutBranchAtmInner> newList;

    public BranchDiffCallback(List<OutBranchAtmInner> oldList, List<OutBranchAtmInner> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so the get calls below are never reached for it.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        OutBranchAtmInner oldItem = oldList.get(oldItemPosition);
        OutBranchAtmInner newItem = newList.get(newItemPosition);

        // A null entry on either side never matches, so DiffUtil treats it as removed and
        // re-added.
        if (oldItem == null || newItem == null) {
            return false;
        }

        // Null text fields compare as empty strings through safe. Distances are recomputed
        // doubles, so they match within 0.001 km (one metre): 1.2345 and 1.2349 count as equal. A
        // null shift counts as false.
        return safe(oldItem.getTitle()).equals(safe(newItem.getTitle()))
                && safe(oldItem.getPhone()).equals(safe(newItem.getPhone()))
                && safe(oldItem.getFromHour()).equals(safe(newItem.getFromHour()))
                && safe(oldItem.getToHour()).equals(safe(newItem.getToHour()))
                && Math.abs(oldItem.getDistanceInKm() - newItem.getDistanceInKm()) < 0.001
                && Boolean.TRUE.equals(oldItem.getShift()) == Boolean.TRUE.equals(newItem.getShift());
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        OutBranchAtmInner oldItem = oldList.get(oldItemPosition);
        OutBranchAtmInner newItem = newList.get(newItemPosition);

        if (oldItem == null || newItem == null) {
            return false;
        }

        return contentKey(oldItem).equals(contentKey(newItem));
    }

    /**
     * Builds an identity string such as "Main_35.7_51.4_true_false"; two entries with the same
     * title, coordinates and flags share a key and so count as the same item.
     */
    public final String contentKey(OutBranchAtmInner item) {
        return safe(item.getTitle()) + "_"
                + safe(item.getLat()) + "_"
                + safe(item.getLon()) + "_"
                + Boolean.TRUE.equals(item.getAtm()) + "_"
                + Boolean.TRUE.equals(item.getBranch());
    }

    /**
     * Null becomes "", so a null field and an empty one compare as equal.
     */
    private String safe(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
