/*
 * Binds items waiting for a signature to rows with a title and accept and reject buttons, and
 * sends the chosen action to the server. A click checks actionsEnabled, the listener and the row
 * position. If the host activity is not already processing, it locks the activity and every row,
 * shows progress and starts a finishSignNeededProcess call; the reply goes to
 * SignQueueActivity.onFinishSignResult, which unlocks them again. SignQueueActivity replaces the
 * items array directly.
 */
package app.midevex.signqueue;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpFinishSignNeededProcess;
import ir.lorvilor.www.meb_bank.model.output.OutFinishSignNeededProcess;
import ir.lorvilor.www.meb_bank.model.output.OutResultChakadtSignedList;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class SignQueueAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    /**
     * Array shown as rows; SignQueueActivity assigns it and then calls notifyDataSetChanged.
     */
    public OutResultChakadtSignedList[] items;
    public SignQueueListener listener;
    /**
     * Applied to both buttons at bind time and checked again in onClick, so a row bound before a
     * change still ignores taps.
     */
    public boolean actionsEnabled = true;

    public SignQueueAdapter(OutResultChakadtSignedList[] items, Context context) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowViewHolder viewHolder = (RowViewHolder) holder;
        OutResultChakadtSignedList item = items[position];
        viewHolder.titleView.setText(item.getTitle());
        // The subtitle is cleared on every bind, so a recycled row keeps no old text.
        viewHolder.subtitleView.setText("");
        viewHolder.acceptButton.setEnabled(actionsEnabled);
        viewHolder.rejectButton.setEnabled(actionsEnabled);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_digital_sign_queue_list, parent, false);
        return new RowViewHolder(view);
    }

    public void setActionsEnabled(boolean actionsEnabled) {
        this.actionsEnabled = actionsEnabled;
        // Rebinding every row is what makes the new enabled state visible on screen.
        notifyDataSetChanged();
    }

    /**
     * One click listener serves both buttons, and the clicked view's id tells them apart.
     */
    public class RowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SpTextView titleView;
        public SpTextView subtitleView;
        public SpButton acceptButton;
        public SpButton rejectButton;

        public RowViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_title);
            subtitleView = itemView.findViewById(R.id.text_sub_title);
            acceptButton = itemView.findViewById(R.id.btn_action);
            acceptButton.setOnClickListener(this);
            rejectButton = itemView.findViewById(R.id.btn_reject);
            rejectButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION covers a row whose adapter position is not known, for example while an
            // update is pending.
            if (actionsEnabled && listener != null && position != RecyclerView.NO_POSITION) {
                OutResultChakadtSignedList item = items[position];
                // The listener is always the hosting SignQueueActivity
                SignQueueActivity activity = (SignQueueActivity) listener;
                // A tap on reject sets cancel, which becomes the request's reject status and
                // selects the reject path in onFinishSignResult.
                boolean cancel = v.getId() == R.id.btn_reject;
                String signToken = item.getSigningToken();
                if (!activity.processing) {
                    if (signToken != null && !signToken.trim().isEmpty()) {
                        // Locking before the request starts means a second tap is ignored until
                        // onFinishSignResult clears the flag.
                        activity.processing = true;
                        activity.adapter.setActionsEnabled(false);
                        ProgressHelper.showProgress(activity);
                        ICallBack<OutFinishSignNeededProcess> callBack = (result, error) ->
                                activity.onFinishSignResult(cancel, signToken, result, error);
                        InpFinishSignNeededProcess input = new InpFinishSignNeededProcess();
                        input.setSigningToken(signToken);
                        input.setRejectStatus(cancel);
                        AsyncTask callTask = new ServerCallTask<>(activity, OutFinishSignNeededProcess.class,
                                InpFinishSignNeededProcess.class, "finishSignNeededProcess", callBack, false);
                        callTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                new InpFinishSignNeededProcess[]{input});
                    } else {
                        // A blank signing token shows an error and sends nothing, leaving the list
                        // unlocked.
                        ProgressHelper.showError(activity,
                                AppHelper.getLocalizedString(activity, "general_operation_error_desc"));
                    }
                }
            }
        }
    }
}
