/*
 * Holds the shared state and actions of the branch list screen: view references bound by a
 * subclass, the item list, and the host kept while attached. Row buttons reach the static
 * dialPhone and openNavigation through BranchActionListener, and the filter button reaches the
 * host through BranchFilterClickListener. Each helper returns early when the fragment has no
 * activity and shows an error dialog when the branch lacks a number or coordinates.
 */
package app.branch.atmlist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AlertTemplate;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBranchAtmInner;

import java.util.ArrayList;

public class BranchListBase extends BaseFragment
{
    public RecyclerView locationList;
    public BranchListAdapter adapter;
    public LinearLayout filterButton;
    public SpTextView filterText;

    public ArrayList<OutBranchAtmInner> branches = new ArrayList<>();

    public interface BranchListHost
    {
    }

    /**
     * Assigned in onAttach only if the context implements BranchListHost, and reset in onDetach,
     * so it is null whenever the fragment is not attached.
     */
    public BranchListHost host;

    /**
     * Returns to row 0 only when views exist, the layout manager is linear and the first visible
     * row is beyond index 1.
     */
    public void scrollToTop()
    {
        if ( locationList == null )
            return;

        RecyclerView.LayoutManager lm = locationList.getLayoutManager();
        if ( ! ( lm instanceof LinearLayoutManager ) )
            return;

        // Already at or near the top: nothing to scroll
        if ( ( ( LinearLayoutManager ) lm ).findFirstVisibleItemPosition() <= 1 )
            return;

        // An empty list gives -1 and has already returned. If row 7 is first visible, the scroll
        // is posted to the view's queue and runs on a later UI-thread pass.
        locationList.post( () -> {
            locationList.scrollToPosition( 0 );
        } );
    }

    @Override
    public void onAttach( Context context )
    {
        super.onAttach( context );
        if ( context instanceof BranchListHost )
        {
            host = ( BranchListHost ) context;
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        host = null;
    }

    /**
     * ACTION_DIAL opens the dialer with the number prefilled without placing the call. A null,
     * empty or whitespace-only number shows the error dialog; otherwise the original, untrimmed
     * string forms the tel: URI.
     */
    public static void dialPhone( BranchListBase fragment, String phoneNumber )
    {
        if ( fragment.getActivity() == null )
            return;

        if ( phoneNumber == null || phoneNumber.trim().isEmpty() )
        {
            // Show error dialog if no phone number is available
            AlertTemplate.showErrorDialog( fragment.getActivity(), null );
            return;
        }

        // Create an intent to open the dialer app
        Intent dialIntent = new Intent( Intent.ACTION_DIAL );
        dialIntent.setData( Uri.parse( "tel:" + phoneNumber ) );

        // Start the activity
        fragment.startActivity( dialIntent );
    }

    /**
     * For lat 35.7 and lon 51.4 the URI is geo:35.7,51.4?q=35.7,51.4(Location), shown through a
     * chooser. If starting it throws, a web map search for the same point is tried next, and if
     * that throws too, a short toast reports that no app was found.
     */
    public static void openNavigation( BranchListBase fragment, Double lat, Double lon )
    {
        if ( fragment.getActivity() == null )
            return;

        if ( lat == null || lon == null )
        {
            // Show error dialog if no coordinates are available
            AlertTemplate.showErrorDialog( fragment.getActivity(), null );
            return;
        }

        // Create a universal geo intent that will show chooser
        Uri gmmIntentUri = Uri.parse( "geo:" + lat + "," + lon + "?q=" + lat + "," + lon + "(" + Uri.encode( "Location" ) + ")" );
        Intent geoIntent = new Intent( Intent.ACTION_VIEW, gmmIntentUri );

        try
        {
            // Use createChooser to let user select app
            Intent chooser = Intent.createChooser( geoIntent,
                    AppHelper.getLocalizedString( fragment.requireContext(), "select_navigation_app" ) );
            fragment.startActivity( chooser );
        }
        catch ( Exception e )
        {
            // Fallback: try Google Maps web URL if the chooser could not be started
            if ( fragment.getActivity() != null )
            {
                Uri webUri = Uri.parse( "https://www.google.com/maps/search/?api=1&query=" + lat + "," + lon );
                Intent webIntent = new Intent( Intent.ACTION_VIEW, webUri );
                try
                {
                    fragment.startActivity( webIntent );
                }
                catch ( Exception ex )
                {
                    // If all fails, show error
                    Toast.makeText( fragment.getActivity(),
                            AppHelper.getLocalizedString( fragment.requireContext(), "navigation_app_not_found" ),
                            Toast.LENGTH_SHORT ).show();
                }
            }
        }
    }
}
