/*
 * Robolectric tests for the notes home-screen widget. Each test calls placeWidget first, which
 * starts the app, sets ctx and places WidgetNotes through the shadow AppWidgetManager. The buttons
 * and list rows are clicked to capture the intents they start. Those intents are fed back with
 * controller.newIntent to check which page or dialog the app shows. The list's rows come from the
 * factory of WidgetNotesWidgetService, driven the way a widget host drives it.
 */
package velnodex.com.notegenda.w_widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.B_DialogNewNoteEditNote;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotlarDbHelper;
import velnodex.com.notegenda.b_main_fragments.fragment_8_settings.F_Settings_Dlg_Ortak_Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WidgetNotesTest extends AppTestBase {

    private Context ctx;

    /**
     * createWidget builds the widget from the w_widget_notes layout, and getViewFor returns the
     * view its update produced.
     */
    private View placeWidget() {
        startApp();
        idle(6);
        ctx = activity.getApplicationContext();
        AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
        int id = shadowOf(manager).createWidget(WidgetNotes.class, R.layout.w_widget_notes);
        return shadowOf(manager).getViewFor(id);
    }

    /**
     * Each call takes the next started activity off the queue, so clicks and reads must pair up
     * one by one.
     */
    private Intent clickAndGetStarted(View root, int id) {
        click(root, id);
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }


    /** Saves a note dated now as the note dialog does (text through enControl). */
    private void saveNote(String title, String text, long when, String locked) {
        // Unlike saveReminderNote, the columns that there carry the reminder time and repeat hold
        // "0" here.
        String w = String.valueOf(when);
        String parola = locked.equals("true") ? F_Settings_Dlg_Ortak_Screen.enControl("1234") : "";
        new NotlarDbHelper(ctx, "notes_db.db", null, 1).insertToDb(null, w, "0000", w, title, "", "", locked, "notes_grey",
                "0", "notification", "0", "0", "", parola, "", "false", "false", "normalEditText",
                F_Settings_Dlg_Ortak_Screen.enControl(text));
    }

    @Test
    public void widgetShowsTodayAndItsButtonsOpenTheAppWithTheirMessages() {
        View widget = placeWidget();
        // The date line must match today formatted with the default locale as "dd MMMM yyyy EEEE".
        assertEquals(new SimpleDateFormat("dd MMMM yyyy EEEE", Locale.getDefault()).format(new Date()),
                text(widget, R.id.widget_miladi_tarih_tv));

        // Each button is told apart only by the widget_message extra of the activity intent it
        // starts.
        assertEquals("WIDGETTEN_OPEN_NEW_NOTE", clickAndGetStarted(widget, R.id.widget_new_note_btn).getStringExtra("widget_message"));
        assertEquals("WIDGETTEN_OPEN_NEW_CALC_NOTE", clickAndGetStarted(widget, R.id.widget_open_kuran_btn).getStringExtra("widget_message"));
        assertEquals("WIDGETTEN_OPEN_NOTES", clickAndGetStarted(widget, R.id.widget_open_notes_btn).getStringExtra("widget_message"));
        Intent alarms = clickAndGetStarted(widget, R.id.widget_open_alarms_btn);
        assertEquals("WIDGETTEN_OPEN_ALARMS", alarms.getStringExtra("widget_message"));
        controller.newIntent(alarms);
        idle();
        // The alarms message must switch the main pager to page 1.
        assertEquals(1, activity.mainViewPager.getCurrentItem());
    }

    @Test
    public void factoryGivesTodaysNotesNewestFirstLockedMaskedAndARowTapOpensTheNote() {
        View widget = placeWidget();
        long now = System.currentTimeMillis();
        // Bank is a minute older than Shopping, so newest-first order puts Shopping before Bank.
        saveNote("Bank", "PIN 9876", now - 60000L, "true");
        saveNote("Shopping", "Milk and eggs", now, "false");

        Intent adapter = new Intent(ctx, WidgetNotesWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1);
        RemoteViewsService.RemoteViewsFactory factory =
                Robolectric.buildService(WidgetNotesWidgetService.class, adapter).create().get().onGetViewFactory(adapter);
        // as the widget host does: create, then load the data
        factory.onCreate();
        factory.onDataSetChanged();
        List<View> rows = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            RemoteViews row = factory.getViewAt(i);
            row.addFlags(2); // RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD, which the host's list adapter sets on each row
            View v = row.apply(ctx, new FrameLayout(ctx));
            rows.add(v);
            titles.add(text(v, R.id.notes_tabs_title_text_view));
        }
        // the rows shown in the widget's list, whose click template the widget set
        ListView list = widget.findViewById(R.id.widget_notes_listview);
        list.setAdapter(new BaseAdapter() {
            public int getCount() { return rows.size(); }
            public Object getItem(int p) { return rows.get(p); }
            public long getItemId(int p) { return p; }
            public View getView(int p, View convertView, ViewGroup parent) { return rows.get(p); }
        });
        // Measuring and laying out puts the rows in the list as children, so a row click can reach
        // the click template the widget set on the list.
        list.measure(1000, 5000);
        list.layout(0, 0, 1000, 5000);
        int shopping = titles.indexOf("Shopping");
        int bank = titles.indexOf("Bank");
        assertTrue(shopping >= 0 && bank > shopping);

        int todayHeader = shopping;
        // Walks back from Shopping to the nearest row with a visible day separator, the head of
        // today's group, which must read "Today".
        while (rows.get(todayHeader).findViewById(R.id.notes_day_separator_layout).getVisibility() != View.VISIBLE) {
            todayHeader--;
        }
        assertEquals("Today", text(rows.get(todayHeader), R.id.notes_today_list_tv));
        // The row's max lines must follow the _widgetListRowSize preference, read here with its
        // default of 4 when unset.
        int lines = PreferenceManager.getDefaultSharedPreferences(ctx).getInt("_widgetListRowSize", 4);
        TextView shoppingText = rows.get(shopping).findViewById(R.id.widget_notes_listview_item_tv);
        assertEquals("Milk and eggs", shoppingText.getText().toString());
        assertEquals(lines, shoppingText.getMaxLines());
        assertEquals(View.VISIBLE, rows.get(bank).findViewById(R.id.notes_notf_mask_lyt).getVisibility());
        // The locked note's row shows its mask and its visible text must not contain the PIN
        // digits.
        assertTrue(!text(rows.get(bank), R.id.widget_notes_listview_item_tv).contains("9876"));

        // A row tap starts the app with WIDGETTEN_EDIT_NOTE, and feeding that intent back must
        // open the edit dialog on the Shopping note.
        Intent open = clickAndGetStarted(rows.get(shopping), R.id.widget_notes_listview_item_tv);
        assertEquals("WIDGETTEN_EDIT_NOTE", open.getStringExtra("widget_message"));
        controller.newIntent(open);
        idle();
        assertEquals("Shopping", text(dialogView(B_DialogNewNoteEditNote.class), R.id.notes_new_note_title_edit_text));
    }
}
