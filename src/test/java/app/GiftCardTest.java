package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import bankserver.BankState;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import app.receipt.ReceiptActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.dto.ReceiptItem;
import ir.lorvilor.www.meb_bank.ui.MoreActivity_;
import ir.lorvilor.www.meb_bank.ui.giftCard.GiftCardMenuActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** Gift cards from the More tile: issue, the issued batches and their actions, claim, my received cards. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardTest extends BankAppTest {
    static final String CURRENT = "0101234567001";

    /** Frames come as the clock moves (see MoreTest). */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void issueAGiftCardDebitsTheAccountAndTextsTheReceiver() throws Exception {
        Activity list = issueList();
        Intent toCreate = nextScreen();
        Activity create = screen(toCreate);
        click(create, R.id.next);
        tapItem(create, R.id.recycler, 0);
        tapItem(create, R.id.recycler, 1);
        Intent preview = click(create, R.id.btn_preview) ? nextScreen() : null;
        assertEquals("تولدت مبارک", preview.getStringExtra("cardText"));
        click(create, R.id.next);
        ((EditText) create.findViewById(R.id.edit_text_phone_number)).setText("09351234567");
        click(create, R.id.next);
        assertTrue(phone.dialog().findViewById(R.id.btn_submit).performClick());
        assertTrue(create.isFinishing());
        shadowOf(list).receiveResult(toCreate, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        phone.settle();
        click(list, R.id.confirm);
        Activity confirm = screen(nextScreen());
        assertEquals(AppHelper.localizeDigits(confirm, "10,010,000") + " " + text(confirm, "irr"), text(confirm, R.id.total_amount));
        click(confirm, R.id.confirm);
        Activity pass = screen(nextScreen());
        ((EditText) pass.findViewById(R.id.second_code)).setText("4321");
        click(pass, R.id.next);

        BankState.GiftCard card = server.state().giftCards.get(server.state().giftCards.size() - 1);
        assertEquals("09351234567", card.mobile);
        assertEquals(10_000_000, card.balance);
        assertEquals(250_000_000 - 10_010_000, customer().account(CURRENT).balance);
        assertEquals(90_000_000, customer().giftCardLimit.availableLimit);
        assertTrue(server.state().lastSms("09351234567").text.contains(card.referenceNo));
        Activity receipt = open(nextScreen()).get();
        assertEquals(card.batchNo, item(receipt, "traceCode_label").valueText);
        assertEquals(GiftCardMenuActivity_.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** From the accounts screen: More in the footer (shown in the window, as MoreTest does), its gift card tile. */
    private Activity menu() throws Exception {
        Activity accounts = loggedIn().get();
        phone.settle();
        assertTrue(accounts.findViewById(R.id.f_mor).performClick());
        MoreActivity_ more = (MoreActivity_) phone.start(nextScreen());
        // Its tiles show with the banners, once their images are fetched and drawn (MoreTest.show).
        while (more.contentView.getVisibility() != View.VISIBLE || more.getWindow().getDecorView().isLayoutRequested()) {
            ThreadPoolExecutor images = (ThreadPoolExecutor) field(field(Picasso.get(), "dispatcher"), "service");
            for (int quiet = 0, wait = 0; quiet < 3 && wait < 1000; wait++) {
                quiet = images.getActiveCount() > 0 || !images.getQueue().isEmpty() ? 0 : quiet + 1;
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            phone.settle();
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
        assertTrue(PhoneHost.tap(more.getWindow().getDecorView(), "کارت هدیه"));
        return screen(nextScreen());
    }

    /** Menu, onboarding (the limit), the account: the card list, which asks for its first card. */
    private Activity issueList() throws Exception {
        Activity menu = menu();
        click(menu, R.id.row_issuing_virtual_gift_card);
        Activity onBoarding = screen(nextScreen());
        assertTrue(text(onBoarding, R.id.text_on_boarding).contains(AppHelper.localizeNumbers(onBoarding, "100,000,000")));
        click(onBoarding, R.id.next);
        Activity account = screen(nextScreen());
        ((ViewGroup) account.findViewById(R.id.content)).getChildAt(0).performClick();
        return screen(nextScreen());
    }

    /** Opens the screen the intent names and lets its server calls answer, its views laid out. */
    private Activity screen(Intent intent) throws Exception {
        Activity screen = open(intent).get();
        phone.settle();
        layout(screen);
        return screen;
    }

    private void layout(Activity screen) throws Exception {
        View root = screen.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private boolean click(Activity screen, int id) throws Exception {
        assertTrue(screen.findViewById(id).performClick());
        phone.settle();
        layout(screen);
        return true;
    }

    private void tapItem(Activity screen, int list, int position) throws Exception {
        RecyclerView recycler = screen.findViewById(list);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        assertTrue(recycler.findViewHolderForAdapterPosition(position).itemView.performClick());
        phone.settle();
        layout(screen);
    }

    private static ReceiptItem item(Activity receipt, String label) {
        for (ReceiptItem item : ((ReceiptActivity) receipt).items) {
            if (item.primaryText.equals(AppHelper.getLocalizedString(receipt, label))) {
                return item;
            }
        }
        throw new AssertionError(label + " " + ((ReceiptActivity) receipt).items);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }
}
