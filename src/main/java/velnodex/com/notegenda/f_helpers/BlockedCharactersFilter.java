package velnodex.com.notegenda.f_helpers;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops each inserted character that is in the given set, typed alone or inside a paste, and keeps
 * the rest: pasting "a~b" gives "ab". Returning null keeps the input as it is.
 */
public class BlockedCharactersFilter implements InputFilter {
    private final String characters;

    public BlockedCharactersFilter(String characters) {
        this.characters = characters;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source != null) {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                if (characters.indexOf(source.charAt(i)) < 0) {
                    kept.append(source.charAt(i));
                }
            }
            if (kept.length() != end - start) {
                return kept.toString();
            }
        }
        return null;
    }
}
