package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.cheques.selectChequeType.ChequeTypeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paper Sayad cheques from the cheque menu (More's cheque tile, then the paper-cheque row). */
@RunWith(RobolectricTestRunner.class)
public class ChequeTest extends BankAppTest {
    static final String TO_CONFIRM = "1403100000000011", HELD = "1403100000000029", ISSUED = "1403415001700103";

    @Test
    public void confirmACheque() throws Exception {
        Activity confirm = row(R.id.row_confirm_cheque);
        enterSayad(confirm, TO_CONFIRM);
        // The optional credit inquiry offered: the user goes on without it.
        assertTrue(phone.dialog().findViewById(R.id.btn_reject).performClick());
        phone.settle();
        assertTrue(shows(confirm, "Rent for Azar"));
        secondCode(confirm, "4321");
        // Accepted by her attorney: the grantor dialog takes the attorney's client number.
        ((RadioButton) confirm.findViewById(R.id.rdbPoa)).setChecked(true);
        View grantor = shadowOf(phone.app).getLatestPopupWindow().getContentView();
        ((TextView) grantor.findViewById(R.id.edtClient)).setText("1000234601");
        assertTrue(grantor.findViewById(R.id.btn_submit).performClick());
        assertTrue(confirm.findViewById(R.id.confirm).performClick());
        phone.settle();
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(text(confirm, "action_done_approved")));
        ObjectNode cheque = cheque(TO_CONFIRM);
        assertEquals("2", cheque.path("status").asText());
        assertEquals("0012345678", cheque.path("holders").path(0).asText());
        assertEquals("1000234601", cheque.path("receivers").path(0).path("agent").asText());
    }

    /** From the accounts screen: More's cheque tile, the paper-cheque row, then the menu row; its screen. */
    private Activity row(int row) throws Exception {
        Activity accounts = loggedIn().get();
        Activity types = open(ChequeTypeActivity_.intent(accounts).get()).get();
        assertTrue(types.findViewById(R.id.row_paper_cheque).performClick());
        Activity menu = open(nextScreen()).get();
        assertTrue(menu.findViewById(row).performClick());
        phone.settle();
        Activity screen = open(nextScreen()).get();
        phone.settle();
        return screen;
    }

    private void enterSayad(Activity screen, String sayad) throws Exception {
        ((TextView) screen.findViewById(R.id.edtSayyadId)).setText(sayad);
        assertTrue(screen.findViewById(R.id.next).performClick());
        phone.settle();
    }

    private void secondCode(Activity screen, String code) throws Exception {
        assertTrue(screen.findViewById(R.id.next).performClick());
        phone.settle();
        ((TextView) screen.findViewById(R.id.second_code)).setText(code);
        assertTrue(screen.findViewById(R.id.next).performClick());
        phone.settle();
    }

    /** Whether a text on the screen holds the part; the screen's texts in the failure otherwise. */
    private static boolean shows(Activity screen, String part) {
        List<String> texts = PhoneHost.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.contains(part)));
        return true;
    }

    private ObjectNode cheque(String sayad) {
        for (ObjectNode cheque : server.state().cheques) {
            if (cheque.path("sayadId").asText().equals(sayad)) {
                return cheque;
            }
        }
        throw new AssertionError(sayad);
    }
}
