/*
 * Holds a timestamp in milliseconds together with a list of Event objects in final fields. It
 * gives value equality and a matching hash over both, so two instances with the same time and
 * equal lists compare equal and hash alike.
 */
package velnodex.com.notegenda.z_custom_views.notes_calendar;

import java.util.List;

import velnodex.com.notegenda.z_custom_views.notes_calendar.domain.Event;

class Events {

    private final long timeInMillis;
    private final List<Event> events;

    Events(long timeInMillis, List<Event> events) {
        this.timeInMillis = timeInMillis;
        this.events = events;
    }

    long getTimeInMillis() {
        return timeInMillis;
    }

    List<Event> getEvents() {
        return events;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Events events1 = (Events) o;

        if (timeInMillis != events1.timeInMillis) return false;
        // A null list equals only another null list; otherwise the lists' own equals decides.
        return events != null ? events.equals(events1.events) : events1.events == null;
    }

    @Override
    public int hashCode() {
        int result = events != null ? events.hashCode() : 0;
        // The 64-bit time is folded to an int by XOR of its high and low halves, then combined
        // with the list hash using the factor 31.
        result = 31 * result + (int) (timeInMillis ^ (timeInMillis >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "Events{" +
                "events=" + events +
                ", timeInMillis=" + timeInMillis +
                '}';
    }
}
