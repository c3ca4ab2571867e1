/*
 * Wraps an ICallBack for the account request and decides when the account is cached and forwarded.
 * On an error, or on a null account, it only forwards to the delegate and leaves the cache
 * untouched. On success it either stores the account in BankApi.cachedAccount and forwards it, or,
 * when loadSubCards is set, first runs a getSubCards call and caches and forwards the account only
 * after that call returns. The silent flag suppresses every delegate call, so a silent instance
 * only updates the cache. In every path the delegate receives the OutAccount, never the sub-card
 * result.
 */
package app.common.net;

import android.content.Context;
import android.os.AsyncTask;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.OutSubCards;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Handles account call results, loads sub-cards if requested, caches account, and delegates to original callback.
 */
public final class AccountCallback implements ICallBack {

    public final ICallBack delegate;
    public final Context context;
    public final boolean silent;
    public final boolean loadSubCards;

    public AccountCallback(ICallBack callback, boolean silent, boolean loadSubCards, Context context) {
        this.delegate = callback;
        this.silent = silent;
        this.loadSubCards = loadSubCards;
        this.context = context;
    }

    @Override
    public void onResult(Object obj, ErrorInfo errorInfo) {
        OutAccount account = (OutAccount) obj;

        // An exception is checked before the null check, so a failed call keeps the previously
        // cached account.
        if (errorInfo != null && errorInfo.hasException()) {
            if (this.delegate != null && !this.silent) {
                this.delegate.onResult(account, errorInfo);
            }
            return;
        }

        // A null account with no exception is also passed on without touching the cache.
        if (account == null) {
            if (this.delegate != null && !this.silent) {
                this.delegate.onResult(null, errorInfo);
            }
            return;
        }

        if (this.loadSubCards) {
            Class<OutSubCards> outClz = OutSubCards.class;
            Class<InpEmpty> inClz = InpEmpty.class;
            final Context subCtx = this.context;
            final ICallBack subDelegate = this.delegate;
            final boolean subSilent = this.silent;

            OutAccount finalAccount = account;
            // Captures copies of the fields so the callback can run after this method has
            // returned.
            ICallBack<OutSubCards> subCallback = new ICallBack<OutSubCards>() {
                @Override
                public void onResult(OutSubCards out, ErrorInfo error) {
                    // When the sub-card call fails, the account is forwarded with the sub-card
                    // error but is not cached.
                    if (error != null && error.hasException()) {
                        if (subDelegate != null && !subSilent) {
                            subDelegate.onResult(finalAccount, error);
                        }
                    } else {
                        if (out != null) {
                            // A null sub-card result leaves the account's sub-cards as they were,
                            // but the account is still cached.
                            finalAccount.setSubCards(out.getResult());
                        }
                        BankApi.cachedAccount = finalAccount;
                        if (subDelegate != null && !subSilent) {
                            subDelegate.onResult(finalAccount, error);
                        }
                    }
                }
            };

            ServerCallTask subTask = new ServerCallTask(subCtx, outClz, inClz, "getSubCards", subCallback, true);
            InpEmpty[] inputs = new InpEmpty[]{new InpEmpty()};
            // Runs on the thread-pool executor, so this call can run alongside other AsyncTasks
            // instead of queuing behind them on the serial executor.
            subTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inputs);
            // Caching and forwarding are left to subCallback, so the delegate is called once,
            // after the sub-cards arrive.
            return;
        }

        BankApi.cachedAccount = account;

        if (this.delegate != null && !this.silent) {
            this.delegate.onResult(account, errorInfo);
        }
    }
}
