/*
 * Lists card beneficiaries in swipeable rows showing the grouped card number, the title with the
 * bank, and a bank logo. Each bind fills these, sets a star-separated summary tag, sends a delete
 * tap to BenefCardSelectListener and sends a logo tap to BenefCardSwipeToggleListener. For the
 * first row, while the ben_swipeLayout hint is not marked as shown, it also posts
 * BenefCardHintRunnable to open the row and show a delete prompt.
 */
package app.draft.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;
import app.view.ViewUtils;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;

import java.util.ArrayList;

public class BenefCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<OutBenefInner> benefs;
    public Context context;
    /**
     * This must be a BeneficiaryListListener at runtime, since BenefCardSelectListener casts it to
     * that type to read its fragment field.
     */
    public BenefCardListener listener;

    public BenefCardAdapter(Context context, ArrayList<OutBenefInner> benefs, BenefCardListener listener) {
        this.context = context;
        this.benefs = benefs;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return benefs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BenefCardViewHolder viewHolder = (BenefCardViewHolder) holder;
        OutBenefInner benef = benefs.get(position);
        viewHolder.cardNumberView.setText(AppHelper.formatCardGrouped(benef.getBen(), 1));
        // Three spaces separate the title from the bank name.
        viewHolder.cardNameView.setText(benef.getTitle() + "   " + benef.getBank());
        // The row's tag is set again from the bound beneficiary.
        holder.itemView.setTag(benef.getBen() + "*" + AppHelper.formatCardGrouped(benef.getBen(), 1)
                + "*" + benef.getTitle() + "*" + benef.getBank() + "*"
                + AppHelper.localizeNumbers(context, AppHelper.formatCardGrouped(benef.getBen(), 1)) + "*"
                + AppHelper.localizeNumbers(context, AppHelper.formatCardGrouped(benef.getBen(), 1)) + "*");
        try {
            // The characters at indexes 1 and 2 of the bank id pick the logo; for example "X12Y"
            // gives "12" and the drawable name "p12". A short or null id ends in the catch below,
            // which prints the trace and leaves the image unchanged. So does a name with no
            // drawable, because getIdentifier then returns 0 and getDrawable throws.
            String bankCode = benef.getBankId().substring(1, 3);
            int drawableRes = context.getResources().getIdentifier("p" + bankCode, "drawable", context.getPackageName());
            viewHolder.cardImageView.setImageDrawable(context.getResources().getDrawable(drawableRes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.deleteView.setOnClickListener(new BenefCardSelectListener(this, benef, viewHolder));
        viewHolder.cardImageView.setOnClickListener(new BenefCardSwipeToggleListener(this, viewHolder));

        // Shows the delete hint on the first item until it has been seen
        if (position == 0 && !AppHelper.isHintShown(context, "ben_swipeLayout")) {
            // The Handler uses the looper of the thread running the bind, so the runnable runs on
            // that thread about 200 ms later with this holder.
            new Handler().postDelayed(new BenefCardHintRunnable(this, viewHolder), 200);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType stays 0 because getItemViewType is not overridden, so this first tag always
        // comes from the first beneficiary and is replaced on bind.
        View view = ViewUtils.inflate(parent, R.layout.layout_card_select_sweep, parent, false);
        // The tag is built from the item at index viewType
        view.setTag(benefs.get(viewType).getBen() + "*" + AppHelper.formatCardGrouped(benefs.get(viewType).getBen(), 1)
                + "*" + benefs.get(viewType).getTitle() + "*" + benefs.get(viewType).getBank() + "*"
                + AppHelper.localizeNumbers(context, AppHelper.formatCardGrouped(benefs.get(viewType).getBen(), 1)) + "*"
                + AppHelper.localizeNumbers(context, AppHelper.formatCardGrouped(benefs.get(viewType).getBen(), 1)) + "*");
        BenefCardViewHolder holder = new BenefCardViewHolder(view);
        return holder;
    }

    public interface BenefCardListener {
    }
}
