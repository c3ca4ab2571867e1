/*
 * Watches the card pager of CardsActivity. While cards are dragged or settling it turns refresh
 * off; once scrolling is idle it asks the screen to snap and turns refresh back on 120 ms later.
 * On each scroll it finds the cards whose centers lie nearest on either side of the pager's
 * content center. It then hands their positions and the progress between them to
 * animateIndicators.
 */
package app.cards.secondpin;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that:
 * 1. Disables refresh while the cards are dragged or settling
 * 2. snaps on the current card once scrolling stops
 * 3. Animates the dot indicators as the user scrolls between cards
 */
public class CenterSnapScrollListener extends RecyclerView.OnScrollListener
{

    /**
     * Supplies the pager, layout manager, indicator row and card list, all read on every callback.
     */
    public final CardsActivity screen;

    public CenterSnapScrollListener(CardsActivity screen)
    {
        this.screen = screen;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        // disable refresh while scrolling
        if(newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING)
            screen.setRefreshEnabled(false);

        if(newState == RecyclerView.SCROLL_STATE_IDLE)
        {
            screen.snapToCurrentCard();
            // Refresh is turned back on through a delayed post on the pager, 120 ms after
            // scrolling stops.
            screen.cardsPager.postDelayed(
                    () -> screen.setRefreshEnabled(true),
                    120
            );
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        // Scroll callbacks can arrive before the screen's views are set up, so missing pieces end
        // the pass quietly.
        if(screen.cardsPager == null || screen.layoutManager == null)
            return;

        LinearLayout pageIndicators = screen.pageIndicators;
        if(pageIndicators == null || pageIndicators.getChildCount() == 0 ||
                screen.cardList.isEmpty())
        {
            return;
        }

        // rawCenter is the horizontal middle of the area inside the padding. With width 1000, left
        // padding 40 and right padding 60: 40 + 900 / 2 = 490.
        final int scrollOffset = screen.cardsPager.getPaddingLeft();
        final int rawCenter = scrollOffset +
                ((screen.cardsPager.getWidth() -
                        screen.cardsPager.getPaddingLeft() -
                        screen.cardsPager.getPaddingRight()
                ) / 2);

        // insures we grab the pair of cards closest to the center point
        View cardPrevious = null;
        View cardNext = null;
        // These hold card center x positions rather than distances; they start at the extremes so
        // that any qualifying card replaces them.
        int centerDistPrev = Integer.MIN_VALUE;
        int centerDistNext = Integer.MAX_VALUE;

        for(int i = 0; i < screen.cardsPager.getChildCount(); i++)
        {
            View card = screen.cardsPager.getChildAt(i);
            int cardStart = screen.layoutManager.getDecoratedLeft(card);
            int cardCenter = (screen.layoutManager.getDecoratedRight(card) + cardStart) / 2;

            // card to element before center point
            if(cardCenter <= rawCenter && cardCenter > centerDistPrev)
            {
                centerDistPrev = cardCenter;
                cardPrevious = card;
            }

            // card to element after center point
            if(cardCenter >= rawCenter && cardCenter < centerDistNext)
            {
                centerDistNext = cardCenter;
                cardNext = card;
            }
        }

        if(cardPrevious == null && cardNext == null)
            return;

        // two different cards lie around the center point
        if(cardPrevious != cardNext && cardPrevious != null && cardNext != null)
        {
            int positionPrev = screen.layoutManager.getPosition(cardPrevious);
            int positionNext = screen.layoutManager.getPosition(cardNext);

            if(positionPrev == RecyclerView.NO_POSITION || positionNext == RecyclerView.NO_POSITION)
                return;
            // Guards the division below against a zero span between the two centers.
            if(centerDistNext <= centerDistPrev)
                return;

            // With the previous center at 300, the next at 700 and rawCenter at 490: 190 / 400 =
            // 0.475 of the way to the next card.
            float scrolledFraction = (float)(rawCenter - centerDistPrev) / (float)(centerDistNext - centerDistPrev);

            screen.animateIndicators(
                    positionPrev,
                    positionNext,
                    scrolledFraction
            );
        } else
        {
            // update corresponding indicator for single active card
            View fallback = cardPrevious != null ? cardPrevious : cardNext;
            int position = screen.layoutManager.getPosition(fallback);

            if(position != RecyclerView.NO_POSITION)
                screen.animateIndicators(
                        position,
                        position,
                        0f
                );
        }
    }

}
