/*
 * Shows an in-app web browser as a bottom-anchored dialog that opens a Google search for
 * searchText, or the start page when there is no query. onCreate first normalises the query, and
 * onCreateView then builds the WebView, wires its navigation buttons and starts the first load
 * unless a saved page was restored. A clipboard listener catches text copied from the page and
 * opens a small menu. From that menu the text can go back to the clipboard or be prepended to the
 * multiCopy.txt list file through MultiCopyHelper and the shared MainActivity.multiCopyList. The
 * listener is registered in onCreateView and removed in onDestroyView.
 */
package velnodex.com.notegenda.web_browser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.Locale;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.c_dialog_fragments.TamamDialogDoNotShowAgain;
import velnodex.com.notegenda.multi_copy_helper.MultiCopyHelper;
import velnodex.com.notegenda.s_settings.SettingsParameters;

public class WebBrowser extends DialogFragment{

    WebView webView;
    ImageButton refresh;
    ImageButton stop;
    ImageButton back;
    ImageButton forward;
    ImageButton homeButton;
    ProgressBar progressBar;
    private RelativeLayout popupMenuFrmLyt;
    private LinearLayout copyBtn;
    private LinearLayout multiCopyBtn;
    private LinearLayout closeBtn;
    public String searchText = "";
    /**
     * Punctuation stripped from non-Arabic queries in onCreate; each entry is removed wherever it
     * occurs, not only at the end.
     */
    String[] noktalama = {".",",",";",":","!","-","'","\u02BC","\u2019","\u201C","(",")","\"","\u00B4"};
    private String clipBoardText = "";
    private ClipboardManager listenedClipboard;
    private ClipboardManager.OnPrimaryClipChangedListener clipChangedListener;
    /**
     * Set just before the copy button writes the clipboard, so the listener skips exactly one
     * change event (the button's own) instead of reopening the menu.
     */
    private boolean ignoreOwnClipChange = false;

    private boolean stringNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's page and history in the fragment's bundle; onCreateView reads it
        // back with restoreState and then skips the initial load.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops the system clipboard from calling back into a destroyed view;
        // nulling the listener keeps a second call from removing it again.
        if (listenedClipboard != null && clipChangedListener != null) {
            listenedClipboard.removePrimaryClipChangedListener(clipChangedListener);
            clipChangedListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // searchText is normalised only here, so it must be assigned before the fragment is
        // created; later changes are used as they stand.
        searchText = searchText.toLowerCase(Locale.getDefault());

        boolean containsArabic = textContainsArabic(searchText);

        // Mixed text counts as non-Arabic. For "Hello, world!" the lowercased text fails the
        // Arabic check at 'h', so "," and "!" are removed, giving "hello world". An empty query
        // passes the check and stays empty.
        if (!containsArabic) {
            for (int i = 0; i < noktalama.length; i= i + 1) {
                if (searchText.endsWith(noktalama[i]) || searchText.contains(noktalama[i])) {
                    searchText = searchText.replace(noktalama[i], "");
                }
            }
        } else {
            // Strip Arabic diacritics (harakat) and spaces
            String newWord = "";
        char[] result = searchText.toCharArray();
            for(char c: result) {
                // Marks the listed Arabic diacritic code points; these, and every space, are
                // dropped, so a multi-word Arabic query becomes one unbroken run of letters.
                boolean teshdid = c == '\u064E' | c == '\u064F' | c == '\u0650' | c == '\u0651' | c == '\u0670' | c == '\u0652' | c == '\u0656' | c == '\u064C' | c == '\u064B' | c == '\u064D';
                if (!teshdid && c != ' ') {
                    newWord += c;
                }
            }
            searchText = newWord;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.x_web_browser_dialog_fragment, container, false);

        back = view.findViewById(R.id.back_arrow);
        forward = view.findViewById(R.id.forward_arrow);
        stop = view.findViewById(R.id.stop);
        refresh = view.findViewById(R.id.refresh);
        homeButton = view.findViewById(R.id.home);

        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setMax(100);
        progressBar.setVisibility(View.VISIBLE);

        webView = view.findViewById(R.id.web_view);

        popupMenuFrmLyt = view.findViewById(R.id.notlar_popup_menu_frm_layout);

        copyBtn = view.findViewById(R.id.lnr_lyt_prg_copy);
        multiCopyBtn = view.findViewById(R.id.lnr_lyt_multi_copy);
        closeBtn = view.findViewById(R.id.lnr_lyt_close);

        // Settings and the progress client are applied on every creation. A saved page is then
        // brought back by restoreState.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setSupportMultipleWindows(false);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webView.setBackgroundColor(Color.WHITE);
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    progressBar.setProgress(newProgress);
                    // Shows the bar for any value below 100 and hides it at 100. For example, 40
                    // sets the bar to 40 and makes it visible, and 100 hides it until the next
                    // load reports progress.
                    if (newProgress < 100 && progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            });

        // restoreState returns null when the bundle holds no usable WebView state, so restored is
        // true only when a previous page really came back.
        boolean restored = savedInstanceState != null && webView.restoreState(savedInstanceState) != null;

        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app. It also applies after a restore.
        webView.setWebViewClient(new WebViewClient());

        ClipboardManager clipboard = (ClipboardManager) MainActivity.getMainActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        listenedClipboard = clipboard;
        // Any text change to the primary clip, including text copied from the page but not the
        // copy button's own, stores the text and opens the copy/multi-copy/close menu. It also
        // hides the keyboard.
        clipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                if (ignoreOwnClipChange) {
                    ignoreOwnClipChange = false;
                    return;
                }
                // Only the first item's text is used; clips with no items or non-text content are
                // ignored, and clipBoardText keeps its previous value.
                ClipData primaryClip = ((ClipboardManager) MainActivity.getMainActivity().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
                if (primaryClip == null || primaryClip.getItemCount() == 0 || primaryClip.getItemAt(0).getText() == null) {
                    return;
                }
                String text = primaryClip.getItemAt(0).getText().toString();
                clipBoardText = text;
                // If the menu is already open, only the stored text is replaced. The keyboard is
                // hidden only when the menu first appears, using the inflated root view's window
                // token.
                if (popupMenuFrmLyt.getVisibility() == View.GONE) {
                    popupMenuFrmLyt.setVisibility(View.VISIBLE);
                    popupMenuFrmLyt.bringToFront();

                    InputMethodManager imm = (InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        };
        clipboard.addPrimaryClipChangedListener(clipChangedListener);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and forward act only when the WebView's history allows, so taps at either
                // end of the history do nothing.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoForward()) {
                    webView.goForward();
                }
            }
        });

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a connection; offline, only a toast is shown. Any exception, such as a
                // missing context, is printed and swallowed.
                try {
                    if (!NetworkState.connectionAvailable(getContext())) {
                        MainActivity.showToast(getResources().getString(R.string.no_internet_conn_text), Gravity.TOP, 0, 300);
                    } else {
                        webView.loadUrl("https://www.google.com.tr");
                    }
                } catch (Exception e) {e.printStackTrace();}
            }
        });
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same check as above: offline shows a toast, otherwise the start page loads.
                    // Errors are only printed.
                    if (!NetworkState.connectionAvailable(getContext())) {
                        MainActivity.showToast(getResources().getString(R.string.no_internet_conn_text), Gravity.TOP, 0, 300);
                    } else {
                        webView.loadUrl("https://www.google.com.tr");
                    }
                } catch (Exception e) {e.printStackTrace();}
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupMenuFrmLyt.getVisibility() == View.VISIBLE) {
                    popupMenuFrmLyt.setVisibility(View.GONE);
                }
            }
        });

        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when no text has been captured yet, so the menu stays open in
                // that case.
                if (clipBoardText.length() > 0) {
                    ClipboardManager clipboard = (ClipboardManager) MainActivity.getMainActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("ClipBoard", clipBoardText);
                    // Must be set before setPrimaryClip, since the listener may run as a result of
                    // that call and must see the flag.
                    ignoreOwnClipChange = true;
                    clipboard.setPrimaryClip(clip);
                    if (popupMenuFrmLyt.getVisibility() == View.VISIBLE) {
                        popupMenuFrmLyt.setVisibility(View.GONE);
                    }
                }
            }
        });

        multiCopyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paragraph breaks are cleaned from the captured text before it is stored in the
                // multi-copy list.
                String textToCopy = MultiCopyHelper.paragrafBreakleriTemizle(clipBoardText);
                File mCopiFile_txt = new File(MainActivity.getMainActivity().getApplicationContext().getFilesDir() + "/" + "multiCopy.txt");
                // With an existing file, the list is reloaded from disk and the new text is
                // inserted at index 0, so the newest entry comes first. Without a file, the text
                // is appended to the in-memory list, then the file is created and saved.
                if (mCopiFile_txt.exists()) {
                    MainActivity.multiCopyList = MultiCopyHelper.readMultiCopyFileToList(MainActivity.getMainActivity().getApplicationContext());
                    MainActivity.multiCopyList.add(0, textToCopy);
                    MultiCopyHelper.saveMultiCopyFileAsList(MainActivity.getMainActivity().getApplicationContext(), "multiCopy.txt", MainActivity.multiCopyList);
                } else {
                    MainActivity.multiCopyList.add(textToCopy);
                    MultiCopyHelper.createMultiCopyFileToTemp(MainActivity.getMainActivity().getApplicationContext(), "multiCopy.txt");
                    MultiCopyHelper.saveMultiCopyFileAsList(MainActivity.getMainActivity().getApplicationContext(), "multiCopy.txt", MainActivity.multiCopyList);
                }
                // The confirmation toast appears only while help popups are enabled in settings.
                if (SettingsParameters._helpPopupsVisible) {
                    MainActivity.showToast(MainActivity.getMainActivity().getResources().getString(R.string.multi_copy_it_is_copied_toast), Gravity.TOP, 0, 300);
                }
                // Clearing the shared list after saving leaves the file as the only copy, and the
                // next click reads it back from disk.
                MainActivity.multiCopyList.clear();
                if (popupMenuFrmLyt.getVisibility() == View.VISIBLE) {
                    popupMenuFrmLyt.setVisibility(View.GONE);
                }
            }
        });

    try {
        // The first load happens only when online. A restored page is left as it is; otherwise a
        // query is searched, and an empty one opens the start page.
        if (!NetworkState.connectionAvailable(getContext())) {
            MainActivity.showToast(getResources().getString(R.string.no_internet_conn_text), Gravity.TOP, 0, 300);

        } else {
            if (!restored && !stringNullOrEmpty(searchText)) {
                // Uri.encode escapes the query for the URL, so "hello world" is sent as
                // q=hello%20world.
                webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(searchText));
            } else if (!restored) {
                webView.loadUrl("https://www.google.com.tr");
            }
            // The home button's icon is swapped only on the online path.
            homeButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.gogl));
        }
    } catch (Exception e) {e.printStackTrace();}


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Anchors the dialog window to the bottom edge at full screen width.
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.y = 0;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);

        // The description dialog appears until this preference is true; the same key is passed to
        // that dialog as dialogReferans.
        boolean dialogVisible = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("_internetBrowserDescriptionReferans", false);

        if (!dialogVisible) {
            TamamDialogDoNotShowAgain tamamDialog = new TamamDialogDoNotShowAgain(new TamamDialogDoNotShowAgain.YesNoDialogListener() {
                @Override
                public void onFinishYesNoDialog(boolean isYes) {
                }
            });
            tamamDialog.titleString = getString(R.string.internet_giris_description);
            tamamDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
            tamamDialog.dialogReferans = "_internetBrowserDescriptionReferans";
            // Not cancellable, so back presses and outside taps do not dismiss it; its listener
            // does nothing with the answer.
            tamamDialog.setCancelable(false);
            tamamDialog.show(getChildFragmentManager(), "tmmDlg");
        }

    }

    /**
     * Returns true only if every code point, after removing spaces, is in 0x0600–0x06FF or
     * 0xFE70–0xFEFF. An empty or all-space string also returns true, since the loop never runs.
     * The parameter is a local copy, so the caller's searchText is not changed.
     */
    private boolean textContainsArabic(String searchText) {
        searchText = searchText.trim();
        searchText = searchText.replaceAll(" ","");

        // Stepping by Character.charCount moves past a whole code point each time, so surrogate
        // pairs are read as one character. The first code point outside the ranges ends the loop
        // with false.
        for (int i = 0; i < searchText.length();) {
            int c = searchText.codePointAt(i);
            if ((c >= 0x0600 && c <= 0x06FF) || (c >= 0xFE70 && c <= 0xFEFF)) {
                i += Character.charCount(c);
            } else {
                return false;
            }
        }
        return true;
    }

}
