/*
 * Base screen for a list of drafts; it keeps the list, its adapter and its layout manager as
 * shared fields for subclasses and listeners. When a screen it started returns a result whose
 * State extra is "finish", it calls finishWithActionAndPatch with the returned action and patch
 * number. This passes the finish further back down the chain.
 */
package app.draft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.draft.adapter.DraftsAdapter;

import ir.lorvilor.www.meb_bank.model.output.inner.OutDraftsInner;

import java.util.ArrayList;

public abstract class DraftListActivity extends BaseActivity
{
    public Context context;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ArrayList<OutDraftsInner> drafts;
    public DraftsAdapter adapter;
    public ActivityWrapper activityHolder;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, as from plain back navigation, is ignored. The request and result
        // codes are never checked.
        if (data == null)
        {
            return;
        }
        String action = data.getStringExtra("action");
        String state = data.getStringExtra("State");
        String patchNo = data.getStringExtra("patchNo");
        if (state != null && state.equals("finish"))
            finishWithActionAndPatch(action, patchNo);
    }
}
