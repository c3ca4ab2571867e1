/*
 * Picasso callback for a banner image load; on success it marks the home screen's banners as
 * loaded and reveals its content, but only while the stack's generation still matches. Load errors
 * are ignored.
 */
package app.more;

import app.ui.BannerClickListener;
import app.ui.HomeActivity;

import ir.lorvilor.www.meb_bank.ui.more.MoreBannerStackView;

public class BannerSelectRunnable implements com.squareup.picasso.Callback {
    public final MoreBannerStackView bannerStack;
    public final int index;

    public BannerSelectRunnable(MoreBannerStackView bannerStack, int index) {
        this.bannerStack = bannerStack;
        this.index = index;
    }

    @Override
    public void onSuccess() {
        // A success counts only when index equals the stack's current generation; any other value
        // returns without touching the screen.
        if (index != bannerStack.generation) {
            return;
        }
        if (bannerStack.listener != null) {
            // The listener is cast to BannerClickListener, so a listener of another type would
            // throw ClassCastException here.
            HomeActivity screen = ((BannerClickListener) bannerStack.listener).screen;
            screen.bannersLoaded = true;
            screen.revealContent();
        }
    }

    @Override
    public void onError(Exception e) {
    }
}
