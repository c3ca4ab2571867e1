/*
 * Lists the documents passed in the "documentList" intent extra, one row each showing the file
 * name and a file-type icon, and downloads a document when its row is tapped. downloadDocument
 * calls beginDelayedFinish before starting FileDownloader. The download callback calls
 * decrementPending, clears the row's in-progress tag and shows a toast with the outcome.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.DonutProgress;

import app.common.FileDownloader;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSignDetailsDocumentsInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.ArrayList;

public abstract class DocumentsPreviewActivity extends BaseActivity {

    public LinearLayout documentsLayout;

    public void downloadDocument(final View v, DonutProgress p, String id, String extension) {

        // Clearing the tag lets the row be tapped again whatever the outcome. A null result, or a
        // status other than COMPLETED, CANCELED or ERROR, shows no toast.
        ICallBack listener = (o, result) -> {
            decrementPending();
            v.setTag(null);
            if (o != null) {
                String result2 = (String) o;
                if (result2.equals("COMPLETED")) {
                    Toast.makeText(this, AppHelper.getLocalizedString(this, "download_completed")
                            , Toast.LENGTH_SHORT).show();
                } else if (result2.equals("CANCELED")) {
                    Toast.makeText(this, AppHelper.getLocalizedString(this, "download_canceled")
                            , Toast.LENGTH_SHORT).show();
                } else if (result2.equals("ERROR")) {
                    Toast.makeText(this, AppHelper.getLocalizedString(this, "download_error")
                            , Toast.LENGTH_SHORT).show();
                }
            }
        };

        // Paired with the decrementPending call in the listener above.
        beginDelayedFinish();
        FileDownloader.getInstance().download(this, p, id, extension, "branch", listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notif__transact_details_documents_preview);

        titleText = AppHelper.getLocalizedString(this, "info_account_branch_document_title");
        setupToolbar();

        ArrayList<OutSignDetailsDocumentsInner> documents =
                (ArrayList<OutSignDetailsDocumentsInner>) getIntent().getSerializableExtra("documentList");

        for (final OutSignDetailsDocumentsInner d : documents) {

            View v = getLayoutInflater().inflate(R.layout.layout_item_transaction_detail_documents, null);

            LinearLayout layoutItem = (LinearLayout) v.findViewById(R.id.layout_item);
            TextView title = (SpTextView) v.findViewById(R.id.title);
            DonutProgress progress = (DonutProgress) v.findViewById(R.id.progress);
            // The progress view's tag holds the document id, which the click handler reads back as
            // the download id.
            progress.setTag(d.getId());

            title.setText(d.getFileName());
            // The type is lowercased and trimmed, so "PDF " picks the pdf icon. Any other type
            // keeps the layout's default background.
            String at = d.getAttachmentType().toLowerCase().trim();
            switch (at) {
                case "pdf":
                    progress.setBackgroundResource(R.drawable.pdf);
                    break;
                case "png":
                    progress.setBackgroundResource(R.drawable.png);
                    break;
                case "jpg":
                    progress.setBackgroundResource(R.drawable.jpg);
                    break;
            }


            // the "1" tag marks a download in progress
            layoutItem.setOnClickListener(v12 -> {
                // A tap while the tag is "1" does nothing, so one row never runs two downloads at
                // once. The raw attachment type, not the normalized one, is passed as the
                // extension.
                if (v12.getTag() == null || !v12.getTag().toString().equals("1")) {
                    v12.setTag("1");
                    downloadDocument(v12, progress, progress.getTag().toString(), d.getAttachmentType());
                }
            });
            documentsLayout.addView(v);

        }
    }
}
