package velnodex.com.notegenda.z_custom_views.notes_calendar.domain;

/**
 * One calendar dot: its color, its day in milliseconds and any data. It is the calendar
 * library's Event, so getColor, getTimeInMillis and getData come from there.
 */
public class Event extends com.github.sundeepk.compactcalendarview.domain.Event {

    public Event(int color, long timeInMillis, Object data) {
        super(color, timeInMillis, data);
    }
}
