/*
 * DiffUtil callback that compares two raw lists of TransactionItem. Two entries are the same item
 * when their action fields are equal by ==. Their contents match when action, iconRes, enabled and
 * title are all equal, with null titles treated as equal to each other.
 */
package app.cards.secondpin;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

public class TransactionDiffCallback extends DiffUtil.Callback
{

    /**
     * Raw lists whose elements are cast to TransactionItem; any other element type throws
     * ClassCastException.
     */
    public final ArrayList oldItems;
    public final ArrayList newItems;

    public TransactionDiffCallback(CardActionAdapter adapter, ArrayList oldItems, ArrayList newItems)
    {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
    {
        TransactionItem oldItem = ((TransactionItem)oldItems.get(oldItemPosition));
        TransactionItem newItem = ((TransactionItem)newItems.get(newItemPosition));
        if((oldItem.action == newItem.action) && (oldItem.iconRes == newItem.iconRes) &&
                (oldItem.enabled == newItem.enabled))
        {
            String oName = oldItem.title;
            String nName = newItem.title;
            // Null-safe title check: two null titles are equal, and null against a non-null title
            // is not.
            if((oName != null ? oName.equals(nName) : nName == null))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
    {
        // Identity depends on action alone, so two entries with the same action are treated as the
        // same item.
        return ((TransactionItem)oldItems.get(oldItemPosition)).action == ((TransactionItem)newItems.get(newItemPosition)).action;
    }

    @Override
    public int getNewListSize()
    {
        return this.newItems.size();
    }

    @Override
    public int getOldListSize()
    {
        return this.oldItems.size();
    }

}
