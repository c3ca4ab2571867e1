/*
 * Handles a tap on a distributor logo: records the chosen distributor on the payment steps
 * activity, stamps its id onto the list fragment's payment request, and opens the factor list
 * step. The adapter's listener must be a DistributorListenerHolder whose fragment is the
 * distributor list, and that fragment's activity must be a ScmPaymentStepsActivity.
 */
package app.credit.scm.invoice;

import android.view.View;

import app.payment.factor.DistributesListBase;
import app.payment.factor.DistributorListenerHolder;
import app.payment.factor.FactorListFragment;

import app.credit.scm.ScmPaymentStepsActivity;

import ir.lorvilor.www.meb_bank.model.input.InpCcPayment;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDistributorInner;

import org.androidannotations.api.builder.FragmentBuilder;

public class DistributorClickListener implements View.OnClickListener
{
    public final DistributorAdapter adapter;
    public final OutDistributorInner distributor;
    public final int position;

    public DistributorClickListener(final DistributorAdapter adapter, OutDistributorInner distributor, final int position)
    {
        this.adapter = adapter;
        this.distributor = distributor;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        DistributorAdapter.DistributorListener listener = adapter.listener;
        OutDistributorInner selected = distributor;
        DistributorListenerHolder holder = (DistributorListenerHolder)listener;

        // Remember the chosen distributor and continue with the factor list step
        ((ScmPaymentStepsActivity)holder.fragment.getActivity()).distributor = selected;
        // The distributor id is written before the factor list fragment is created and shown.
        DistributesListBase.getRequest(holder.fragment).setDistributorId(selected.getDistributorId());
        DistributesListBase listFragment = holder.fragment;

        // Builds the same factor list fragment that createStepFragment gives for step 1, with the
        // payment under "mRequest".
        FragmentBuilder argsBuilder = FactorListFragment.builder();
        InpCcPayment payment = listFragment.payment;
        argsBuilder.args().putSerializable("mRequest", payment);
        FactorListFragment fragment = new FactorListFragment();
        fragment.setArguments(argsBuilder.args());

        // showStepFragment then moves the indicator and sets currentStep from the new fragment's
        // type.
        if (listFragment.getActivity() instanceof ScmPaymentStepsActivity)
        {
            ((ScmPaymentStepsActivity)listFragment.getActivity()).showStepFragment(fragment);
        }
    }
}
