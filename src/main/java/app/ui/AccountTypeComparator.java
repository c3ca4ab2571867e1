/*
 * Orders account entries by their type value, using the natural ordering of what getType returns;
 * both elements must be OutAccountInner or the casts throw ClassCastException.
 */
package app.ui;

import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.Comparator;

public class AccountTypeComparator implements Comparator
{

    public AccountTypeComparator( final AccountsActivity accountsActivity )
    {
    }

    @Override
    public int compare( Object left, Object right )
    {
        OutAccountInner leftAcct = ( OutAccountInner ) left;
        OutAccountInner rightAcct = ( OutAccountInner ) right;
        return leftAcct.getType().compareTo( rightAcct.getType() );
    }
}
