package velnodex.com.notegenda.z_custom_views.notes_calendar;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Month calendar drawn by the calendar library's view. Days with events show a dot. Month scrolls
 * are reported with the month's first and last day, the month (0-based) and the year, and
 * clickedRef tells the scroll's direction, "next" or "prev".
 */
public class CompactCalendarView extends com.github.sundeepk.compactcalendarview.CompactCalendarView {

    public String clickedRef = "";
    private CompactCalendarViewListener listener;
    private long shownMonthMiladi;
    private boolean isRtl = false;
    private int skipMonthScrolls = 0;

    public CompactCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shownMonthMiladi = getFirstDayOfCurrentMonth().getTime();
        super.setListener(new com.github.sundeepk.compactcalendarview.CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                if (listener != null) {
                    listener.onDayClick(dateClicked);
                }
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // scrollToMonth reports only its last step.
                if (skipMonthScrolls > 0) {
                    skipMonthScrolls--;
                    return;
                }
                // The direction comes from the month shown before, so arrows and swipes alike set it.
                clickedRef = firstDayOfNewMonth.getTime() > shownMonthMiladi ? "next" : "prev";
                shownMonthMiladi = firstDayOfNewMonth.getTime();

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(firstDayOfNewMonth);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                // The last day at 23:59:59, so that the whole last day is taken in.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                if (listener != null) {
                    listener.onMonthScroll(firstDayOfNewMonth.getTime(), month, year, calendar.getTimeInMillis());
                }
            }
        });
    }

    public void setListener(CompactCalendarViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setIsRtl(boolean isRtl) {
        this.isRtl = isRtl;
        super.setIsRtl(isRtl);
    }

    /**
     * Takes a list of this package's Event, which is the library's Event, and passes it on.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void addEvents(List events) {
        super.addEvents(events);
    }

    /**
     * Moves monthsToMove months, back when negative, with one onMonthScroll for the whole move.
     */
    public void scrollToMonth(int monthsToMove) {
        skipMonthScrolls = Math.abs(monthsToMove) - 1;
        for (int i = 0; i < Math.abs(monthsToMove); i++) {
            // Back is to the left, or to the right when right-to-left.
            if ((monthsToMove < 0) != isRtl) {
                scrollLeft();
            } else {
                scrollRight();
            }
        }
    }

    public interface CompactCalendarViewListener {
        void onDayClick(Date dateClicked);

        void onMonthScroll(long firstDayOfNewMonthMiladi, int month, int year, long lastDayOfNewMonthMiladi);
    }
}
