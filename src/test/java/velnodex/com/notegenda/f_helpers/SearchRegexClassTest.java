/*
 * Tests SearchRegexClass both through the notes search box and directly. turkishRegexOlustur turns
 * typed text into a pattern in which a plain letter also matches its Turkish or accented forms,
 * regex characters count literally, and blank-separated words become alternatives. finds compiles
 * that pattern and looks for it anywhere in the text.
 */
package velnodex.com.notegenda.f_helpers;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import java.util.regex.Pattern;

import velnodex.com.notegenda.AppTestBase;
import velnodex.com.notegenda.R;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotesFragment;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.B_DialogNewNoteEditNote;

import androidx.recyclerview.widget.RecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchRegexClassTest extends AppTestBase {

    private static boolean finds(String typed, String text) {
        // find succeeds on a match anywhere in the text; the whole string does not have to match.
        return Pattern.compile(new SearchRegexClass().turkishRegexOlustur(typed)).matcher(text).find();
    }

    @Test
    public void searchBoxListsTheNoteWhoseTurkishLettersWereTypedPlain() {
        startApp();
        NotesFragment notes = fragment(NotesFragment.class);
        // A new plain note, saved from the editor.
        click(notes.getView(), R.id.notes_new_note);
        click(notes.getView(), R.id.main_menu_sub_menu_plain_note_btn);
        View editor = fragment(B_DialogNewNoteEditNote.class).getView();
        ((EditText) editor.findViewById(R.id.notes_new_note_title_edit_text)).setText("Çiğdem");
        ((EditText) editor.findViewById(R.id.notes_new_note_main_edit_text)).setText("ılık su");
        // Saving adds the note to the list that the search filters.
        click(editor, R.id.notes_new_notes_okey_btn);
        RecyclerView list = notes.getView().findViewById(R.id.notes_main_notes_rv);

        ((EditText) notes.getView().findViewById(R.id.notes_search_edittext)).setText("cigdem ilik");
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Çiğdem", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.notes_tabs_title_text_view)).getText().toString());

        ((EditText) notes.getView().findViewById(R.id.notes_search_edittext)).setText("");
        // Clearing the box brings back every note, six including the new one.
        idle();
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void turkishLettersMatchTheirPlainLettersAndWordsAreSearchedApart() {
        assertTrue(finds("i", "ı"));
        assertTrue(finds("i", "İ"));
        assertTrue(finds("I", "ı"));
        assertTrue(finds("g", "ğ"));
        assertTrue(finds("c", "Ç"));
        assertTrue(finds("u", "ü"));
        assertTrue(finds("a", "Â"));
        // A dot is a dot, not any character, and other regex characters are plain too.
        assertFalse(finds("a.b", "axb"));
        // Parentheses and plus match only themselves.
        assertTrue(finds("(1+1)", "(1+1)"));
        // Leading and trailing blanks are dropped; words are alternatives.
        assertTrue(finds(" kedi ", "kedi"));
        // Either word is enough, so "fare" alone matches.
        assertTrue(finds("kedi fare", "bir fare"));
    }
}
