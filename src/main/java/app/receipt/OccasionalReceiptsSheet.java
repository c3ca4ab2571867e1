/*
 * Bottom sheet that lists the occasion receipt styles in a horizontal row and hands the chosen one
 * to selectListener. onCreateView inflates the sheet, builds seven Occasion entries from localized
 * strings, icons and colors, and attaches an OccasionalReceiptAdapter. The adapter's click
 * callback notifies the listener and then closes the sheet. The host has to set selectListener
 * before the user taps a card if it wants to receive the choice.
 */
package app.receipt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

import java.util.ArrayList;

public class OccasionalReceiptsSheet extends BottomSheetDialogFragment {

    /**
     * This stays null unless the host assigns it, and with null a tap only closes the sheet.
     */
    public ReceiptSelectListener selectListener;
    public RecyclerView receiptsRecyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_occasional_receipts, container, false);
        receiptsRecyclerView = view.findViewById(R.id.rvOccasionalReceipts);

        // Each entry is built from a key string, two strings looked up by resource name, an icon
        // and a color resource. The order of additions here is the order of the cards in the row,
        // with birthday first and teacher last.
        ArrayList<Occasion> items = new ArrayList<>();
        String birthday = AppHelper.getLocalizedString(requireContext(), "occasion_birthday_name");
        String day = AppHelper.getLocalizedString(requireContext(), "occasion_birthday_title");
        Occasion birthdayReceipt = new Occasion("birthday", birthday, day, R.drawable.ic_birthday, R.color.background_receipt_birthday);

        items.add(birthdayReceipt);

        String day1 = AppHelper.getLocalizedString(requireContext(), "occasion_day_name");
        String day2 = AppHelper.getLocalizedString(requireContext(), "occasion_day_title");
        Occasion dayReceipt = new Occasion("day", day1, day2, R.drawable.ic_day, R.color.background_receipt_day);

        items.add(dayReceipt);

        String eid1 = AppHelper.getLocalizedString(requireContext(), "occasion_eid_name");
        String eid2 = AppHelper.getLocalizedString(requireContext(), "occasion_eid_title");
        Occasion eidReceipt = new Occasion("eid", eid1, eid2, R.drawable.ic_eid, R.color.background_receipt_eid);

        items.add(eidReceipt);

        String mother1 = AppHelper.getLocalizedString(requireContext(), "occasion_mother_name");
        String mother2 = AppHelper.getLocalizedString(requireContext(), "occasion_mother_title");
        Occasion motherReceipt = new Occasion("mother", mother1, mother2, R.drawable.ic_mother, R.color.background_receipt_mother);

        items.add(motherReceipt);

        String father1 = AppHelper.getLocalizedString(requireContext(), "occasion_father_name");
        String father2 = AppHelper.getLocalizedString(requireContext(), "occasion_father_title");
        Occasion fatherReceipt = new Occasion("father", father1, father2, R.drawable.ic_father, R.color.background_receipt_father);

        items.add(fatherReceipt);

        String nowruz1 = AppHelper.getLocalizedString(requireContext(), "occasion_nowruz_name");
        String nowruz2 = AppHelper.getLocalizedString(requireContext(), "occasion_nowruz_title");
        Occasion nowruzReceipt = new Occasion("nowruz", nowruz1, nowruz2, R.drawable.ic_nowruz, R.color.background_receipt_nowruz);

        items.add(nowruzReceipt);

        String teacher1 = AppHelper.getLocalizedString(requireContext(), "occasion_teacher_name");
        String teacher2 = AppHelper.getLocalizedString(requireContext(), "occasion_teacher_title");
        Occasion teacherReceipt = new Occasion("teacher", teacher1, teacher2, R.drawable.ic_teacher, R.color.background_receipt_teacher);

        items.add(teacherReceipt);

        // HORIZONTAL with reverseLayout false places the cards in list order along one scrolling
        // row.
        receiptsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // A new list is built on every onCreateView, so recreating the view looks up all seven
        // entries' strings again.
        receiptsRecyclerView.setAdapter(new OccasionalReceiptAdapter(items, item -> {
            if (selectListener != null) {
                selectListener.onReceiptSelected(item);
            }

            // dismiss runs even when no listener is set, so any tap closes the sheet.
            dismiss();
        }));
        

        return view;
    }

    public interface ReceiptSelectListener {
        void onReceiptSelected(Occasion item);
    }
}
