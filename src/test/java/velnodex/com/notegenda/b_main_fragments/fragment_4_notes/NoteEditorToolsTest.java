/*
 * Drives the plain-note editor's toolbar on a new note: font size steps, sharing the body through
 * a chooser, opening the in-app browser and picking the note's date. It then saves the note and
 * finds it by that date in notes_db.db. Each tool is checked through what it leaves behind: the
 * text size, the started intent, the loaded page, the date label and a database row.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.web_browser.WebBrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NoteEditorToolsTest extends AppTestBase {

    @Test
    public void fontSizeShareDateAndBrowserFromTheNoteEditor() {
        startApp();
        View page = fragment(NotesFragment.class).getView();
        click(page, R.id.notes_new_note);
        click(page, R.id.main_menu_sub_menu_plain_note_btn);
        View editor = fragment(B_DialogNewNoteEditNote.class).getView();
        EditText text = editor.findViewById(R.id.notes_new_note_main_edit_text);
        ((EditText) editor.findViewById(R.id.notes_new_note_title_edit_text)).setText("Tools");
        text.setText("shared words");

        float size = text.getTextSize();
        click(editor, R.id.notes_new_note_font_increase);
        click(editor, R.id.notes_new_note_font_increase);
        click(editor, R.id.notes_new_note_font_decrease);
        // Two increases followed by one decrease must leave the size exactly 2 pixels above where
        // it started, within a small float tolerance.
        assertEquals(size + 2, text.getTextSize(), 0.01);

        click(editor, R.id.notes_new_note_share);
        // Robolectric records started activities instead of launching them, so the chooser is read
        // back from the activity's shadow and its wrapped send intent is unpacked.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("shared words", send.getStringExtra(Intent.EXTRA_TEXT));

        click(editor, R.id.notes_new_note_web_browser);
        // The browser dialog's WebView must have loaded its fixed start page. The dialog is then
        // dismissed so that the editor is in front again for the date step.
        WebView web = dialogView(WebBrowser.class).findViewById(R.id.web_view);
        assertEquals("https://www.google.com.tr", shadowOf(web).getLastLoadedUrl());
        fragment(WebBrowser.class).dismiss();
        idle();

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -40);
        // The date is changed through the picker dialog and confirmed with its positive button, as
        // a user would; the editor's label then shows only the day of the month.
        click(editor, R.id.notes_new_notes_tarih_btn);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)),
                ((TextView) editor.findViewById(R.id.notes_new_notes_tarih_mini_tv)).getText().toString());
        click(editor, R.id.notes_new_notes_okey_btn);

        // Local midnight of the chosen day and 86400000 ms (24 hours) later bound the query
        // window, and exactly one note must fall inside it.
        Calendar start = (Calendar) day.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        assertEquals(1, new NotlarDbHelper(activity, "notes_db.db", null, 1).getNotesBetweenDates(null,
                String.valueOf(start.getTimeInMillis()), String.valueOf(start.getTimeInMillis() + 86400000L)).size());
    }
}
