/*
 * Shows one settings panel out of several kept in a shared dialog layout, picked by the string
 * ortakLayoutReferans, which the caller must set before the dialog is shown, together with
 * screenTitleText. onCreateView finds every panel, reveals the one whose key matches and loads its
 * current value from default shared preferences or the notes database. The OK handler branches on
 * the same key to save the value, update SettingsParameters or notify other screens by local
 * broadcast. For the password panel, text watchers copy the fields into member strings that
 * sifreProcessesAndSave checks, decrypting the stored password with deControl and encrypting the
 * new one with enControl.
 */
package velnodex.com.notegenda.b_main_fragments.fragment_8_settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.b_main_fragments.fragment_4_notes.NotlarDbHelper;
import velnodex.com.notegenda.c_dialog_fragments.TamamDialog;
import velnodex.com.notegenda.f_helpers.BlockedCharactersFilter;
import velnodex.com.notegenda.s_settings.PreferencesSaveRead;
import velnodex.com.notegenda.s_settings.SettingsParameters;

/***********************************************************

 = Shared settings dialog; shows the layout chosen by ortakLayoutReferans
 = It uses DialogFragment

 ***********************************************************/
public class F_Settings_Dlg_Ortak_Screen extends DialogFragment
{
    private LinearLayout parentLayout;
    private TextView titleTextView;
    private TextView okBtn, cancelBtn;

    private LinearLayout kerahatVaktiLayout;
    private EditText notesRowNumberEditText;

    private LinearLayout sifreMainLayout, eskiSifreLayout;
    private EditText sifreEskiEditText, sifreFirstEditText, sifreSecondEditText;
    /**
     * Characters handed to BlockedCharactersFilter; the single filter instance below is set on all
     * three password fields.
     */
    private String characters = "{[]}~#^.|$%&+*!\n";
    private InputFilter filter = new BlockedCharactersFilter(characters);

    private RelativeLayout hakkindaLayout;
    private TextView versionTv;

    private LinearLayout helpScreenLayout;
    private Switch helpSwitchOnOff;

    LinearLayout fontSizeLayout;
    private ImageView fontSizeOfListSpinnerBtn;
    private Spinner fontSizeOfListSpinner;

    private LinearLayout saveWarningScreenLayout;
    private Switch saveWarningSwitchOnOff;

    /**
     * Both must be assigned before the dialog creates its view: onCreateView calls equals on
     * ortakLayoutReferans, so a null key throws there.
     */
    public String ortakLayoutReferans, screenTitleText;

    /**
     * Recreated by both initSifreLayouts and sifreProcessesAndSave rather than kept open across
     * calls.
     */
    NotlarDbHelper notDbHelper;

    /**
     * Treats null and "" alike; used both for the stored password and for the user's entries.
     */
    private boolean stringNullOrEmpty(String string)
    {
        return string == null || string.isEmpty();
    }

    private long _namazCikmaUyariSuresi = 0;
    /**
     * Row count edited in the widget panel; the watcher only accepts 1 to 6 and falls back to 4
     * when the field is emptied.
     */
    private int _widgetListRowSize = 0;
    /**
     * These three mirror the password fields through their text watchers and hold "" rather than
     * null when a field is empty.
     */
    private String oldSifreEntry = "";
    private String newSifreEntry = "";
    private String newSifreConfirmEntry = "";
    /**
     * Set by sifreProcessesAndSave; when true the OK handler returns early so the dialog stays
     * open for correction.
     */
    private boolean sifreWrong = false;
    /**
     * Passed unchanged to every NotlarDbHelper call in this class.
     */
    SQLiteDatabase myDb = null;
    /**
     * Starts at 13, then is replaced by the stored size and afterwards by each spinner selection.
     */
    int _fontSizeOfMainNotList = 13;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // One layout holds every panel; the branches below decide which of them becomes visible.
        final View rootView = inflater.inflate(R.layout.x_dlg_settings_ortak_lyt, container, false);

        parentLayout = rootView.findViewById(R.id.dlg_settings_parent_layout);
        titleTextView = rootView.findViewById(R.id.dlg_settings_title_tv);

        kerahatVaktiLayout = rootView.findViewById(R.id.ortak_widget_kerahat_lyt);
        notesRowNumberEditText = rootView.findViewById(R.id.notes_row_number_edittext);

        sifreMainLayout = rootView.findViewById(R.id.ortak_sifre_giris_lyt);
        eskiSifreLayout = rootView.findViewById(R.id.ortak_sifre_eski_sifre_lyt);
        sifreEskiEditText = rootView.findViewById(R.id.ortak_sifre_eski_edittext);
        // setFilters replaces any filters the layout declared, so the shared blocked-character
        // filter is the only one on each password field.
        sifreEskiEditText.setFilters(new InputFilter[]{filter});
        sifreFirstEditText = rootView.findViewById(R.id.ortak_sifre_first_edittext);
        sifreFirstEditText.setFilters(new InputFilter[]{filter});
        sifreSecondEditText = rootView.findViewById(R.id.ortak_sifre_second_edittext);
        sifreSecondEditText.setFilters(new InputFilter[]{filter});

        hakkindaLayout = rootView.findViewById(R.id.ortak_hakkinda_lyt);
        versionTv = rootView.findViewById(R.id.settings_hakkinda_vers_tv);

        helpScreenLayout = rootView.findViewById(R.id.ortak_help_toast_screen_lyt);
        helpSwitchOnOff = rootView.findViewById(R.id.help_screen_switch_on_off);

        fontSizeLayout = rootView.findViewById(R.id.notes_list_font_size_parent_lyt);
        fontSizeOfListSpinnerBtn = rootView.findViewById(R.id.notes_list_font_size_spinner_btn);
        fontSizeOfListSpinner = rootView.findViewById(R.id.notes_list_font_size_spinner);

        saveWarningScreenLayout = rootView.findViewById(R.id.ortak_save_warning_screen_lyt);
        saveWarningSwitchOnOff = rootView.findViewById(R.id.save_warning_screen_switch_on_off);

        cancelBtn =  rootView.findViewById(R.id.dlg_settings_cancel_btn);
        okBtn =  rootView.findViewById(R.id.dlg_settings_ok_btn);

        // = Setting Title Text
        titleTextView.setText(screenTitleText);

        // = Setting Values and Visibilities =//
        if (ortakLayoutReferans.equals("kerahatVaktiLayout"))
        {
            // Only the panel matching the key is made visible; the others keep the visibility the
            // layout gives them.
            if (kerahatVaktiLayout.getVisibility() == View.GONE)
                kerahatVaktiLayout.setVisibility(View.VISIBLE);
            initKerahatVaktiViews();
        }

        if (ortakLayoutReferans.equals("sifreMainLayout"))
        {
            if (sifreMainLayout.getVisibility() == View.GONE)
                sifreMainLayout.setVisibility(View.VISIBLE);
            // Watchers are attached first so typing is captured; initSifreLayouts then shows the
            // old-password row only if a password is already stored.
            initSifreEditTexts();
            initSifreLayouts();
        }

        if (ortakLayoutReferans.equals("fontSizeOfListsMainLayout"))
        {
            if (fontSizeLayout.getVisibility() == View.GONE)
                fontSizeLayout.setVisibility(View.VISIBLE);
            initFontSizeLayout();
        }

        if (ortakLayoutReferans.equals("hakkindaLayout"))
        {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            // Version name comes from preferences with "1.0" as fallback, and is written only when
            // the panel was still hidden.
            String appVersionNum = prefs.getString("_appVersionName", "1.0");

            if (hakkindaLayout.getVisibility() == View.GONE)
            {
                hakkindaLayout.setVisibility(View.VISIBLE);
                versionTv.setText(getContext().getResources().getString(R.string.settings_main_about_version) + " " + appVersionNum);
            }
        }

        if (ortakLayoutReferans.equals("helpScreenLayout"))
        {
            if (helpScreenLayout.getVisibility() == View.GONE)
                helpScreenLayout.setVisibility(View.VISIBLE);

            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            // The switch mirrors the saved flag, which counts as on when it was never saved.
            boolean helpPopupSwitchChecked = prefs.getBoolean("_helpPopupsVisible", true);
            if (helpPopupSwitchChecked)
                helpSwitchOnOff.setChecked(true);
            else
                helpSwitchOnOff.setChecked(false);
        }

        if (ortakLayoutReferans.equals("saveWarningLayout"))
        {
            if (saveWarningScreenLayout.getVisibility() == View.GONE)
                saveWarningScreenLayout.setVisibility(View.VISIBLE);

            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            // Same pattern as the help switch, for the "_saveWarningVisible" flag.
            boolean helpPopupSwitchChecked = prefs.getBoolean("_saveWarningVisible", true);
            if (helpPopupSwitchChecked)
                saveWarningSwitchOnOff.setChecked(true);
            else
                saveWarningSwitchOnOff.setChecked(false);
        }

        // = The OK Button
        okBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The branches are separate ifs rather than else-ifs, but the keys are distinct
                // strings, so at most one of them matches.
                if (ortakLayoutReferans.equals("kerahatVaktiLayout"))
                {
                    // Saves whatever the watcher last left in _widgetListRowSize; an emptied field
                    // saves 4.
                    saveWidgetLineToPrefs();
                    dismiss();
                }

                if (ortakLayoutReferans.equals("sifreMainLayout"))
                {
                    // On success sifreProcessesAndSave dismisses the dialog itself; on a failed
                    // check it sets sifreWrong and this return keeps the dialog open.
                    sifreProcessesAndSave();
                    if (sifreWrong)
                        return;
                }

                if (ortakLayoutReferans.equals("fontSizeOfListsMainLayout"))
                {
                    // The size is saved before the broadcast so that receivers reading the
                    // preference see the new value.
                    PreferencesSaveRead.saveIntegersPref(getContext(), "_fontSizeOfMainNotList", _fontSizeOfMainNotList);

                    Intent intent = new Intent();
                    intent.setAction("FONT_SIZE_ADJUST_SCREEN_RETURN");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    dismiss();
                }

                if (ortakLayoutReferans.equals("helpScreenLayout"))
                {
                    if (helpSwitchOnOff.isChecked())
                    {
                        // SettingsParameters is updated alongside the preference so running code
                        // sees the change without rereading preferences.
                        PreferencesSaveRead.saveBoolsToPref(getContext(), "_helpPopupsVisible", true);
                        SettingsParameters._helpPopupsVisible = true;
                    }
                    else
                    {
                        PreferencesSaveRead.saveBoolsToPref(getContext(), "_helpPopupsVisible", false);
                        SettingsParameters._helpPopupsVisible = false;
                    }

                    dismiss();
                }

                if (ortakLayoutReferans.equals("saveWarningLayout"))
                {
                    // Only the preference is written here; no static copy is updated for this
                    // flag.
                    if (saveWarningSwitchOnOff.isChecked())
                        PreferencesSaveRead.saveBoolsToPref(getContext(), "_saveWarningVisible", true);
                    else
                        PreferencesSaveRead.saveBoolsToPref(getContext(), "_saveWarningVisible", false);

                    dismiss();
                }

                // The about panel has nothing to save.
                if (ortakLayoutReferans.equals("hakkindaLayout"))
                    dismiss();
            }
        });

        // = The Cancel Button
        cancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancel writes nothing, since the watchers only update member fields and all
                // saving happens in the OK handler.
                dismiss();
            }
        });
        return rootView;
    }

    /**
     * Loads the stored widget row count into the text field and installs the watcher that
     * validates each edit.
     */
    private void initKerahatVaktiViews()
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A count that was never saved defaults to 4.
        _widgetListRowSize = prefs.getInt("_widgetListRowSize",4);

        // Values 1 to 6 are shown as they are and anything above 6 is shown as "6". For example, a
        // stored 9 displays "6", but _widgetListRowSize stays 9 until the user edits the field.
        // Zero or negative values clear the field and show a warning.
        if (_widgetListRowSize == 1)
            notesRowNumberEditText.setText("1");
        else if (_widgetListRowSize == 2)
            notesRowNumberEditText.setText("2");
        else if (_widgetListRowSize == 3)
            notesRowNumberEditText.setText("3");
        else if (_widgetListRowSize == 4)
            notesRowNumberEditText.setText("4");
        else if (_widgetListRowSize == 5)
            notesRowNumberEditText.setText("5");
        else if (_widgetListRowSize == 6)
            notesRowNumberEditText.setText("6");
        else if (_widgetListRowSize > 6)
            notesRowNumberEditText.setText("6");
        else
        {
            notesRowNumberEditText.setText("");
            showToast(getContext().getResources().getString(R.string.settings_main_widget_not_rows_numb_warn));
        }

        // Added after the initial setText, so filling the field above does not run the watcher.
        notesRowNumberEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Only the exact strings "1" to "6" are accepted, so "7" or "12" clear the field
                // and warn. That setText("") runs the watcher again with empty text, which sets
                // the count to 4.
                if (s.length() > 0)
                {
                    if (s.toString().equals("1"))
                        _widgetListRowSize = 1;
                    else if (s.toString().equals("2"))
                        _widgetListRowSize = 2;
                    else if (s.toString().equals("3"))
                        _widgetListRowSize = 3;
                    else if (s.toString().equals("4"))
                        _widgetListRowSize = 4;
                    else if (s.toString().equals("5"))
                        _widgetListRowSize = 5;
                    else if (s.toString().equals("6"))
                        _widgetListRowSize = 6;
                    else
                    {
                        notesRowNumberEditText.setText("");
                        showToast(getContext().getResources().getString(R.string.settings_main_widget_not_rows_numb_warn));
                    }
                }
                else
                    _widgetListRowSize = 4;
            }
        });
    }

    private void saveWidgetLineToPrefs()
    {
        // Writes under the same key that initKerahatVaktiViews reads.
        PreferencesSaveRead.saveIntegersPref(getContext(), "_widgetListRowSize", _widgetListRowSize);
    }

    /**
     * Checks the password entries and stores the new password encrypted. The path depends on
     * whether notes exist and whether a password is already stored.
     */
    private void sifreProcessesAndSave()
    {
        // Database name and version are the same literals used in initSifreLayouts.
        notDbHelper = new NotlarDbHelper(MainActivity.getMainActivity().getApplicationContext(), "notes_db.db", null, 1);
        // A password can only be set or changed while at least one note exists; otherwise the
        // dialog at the end of this method informs the user.
        if (notDbHelper.getAllNotes(myDb).size() > 0)
        {
            boolean decrypt = true;
            // A null or empty stored password means none has been set yet, so the old-password
            // check is skipped.
            String oldSifreString = notDbHelper.getCurrentParolaFromDb(myDb);

            if (stringNullOrEmpty(oldSifreString))
                decrypt = false;

            // deControl returns its input unchanged when decryption throws, so a stored value that
            // fails to decrypt is compared as it is.
            if (decrypt)
                oldSifreString = deControl(oldSifreString);

            if (decrypt)
            {
                // Changing an existing password needs the old entry, the new entry and the
                // confirmation.
                if (stringNullOrEmpty(oldSifreEntry) || stringNullOrEmpty(newSifreEntry) || stringNullOrEmpty(newSifreConfirmEntry))
                {
                    showToast(getContext().getResources().getString(R.string.settings_main_sifre_warn_field_empty_text));
                    sifreWrong = true;
                    return;
                }

                // Exact, case-sensitive comparison with the decrypted stored password.
                if (!oldSifreEntry.equals(oldSifreString))
                {
                    sifreWrong = true;
                    showToast(getContext().getResources().getString(R.string.settings_main_sifre_warn_eski_wrong_text));
                    return;
                }

                if (newSifreEntry.equals(newSifreConfirmEntry))
                {
                    // newSifreEntry is overwritten with the ciphertext, so both the database
                    // update and the broadcast below carry the encrypted form.
                    newSifreEntry = enControl(newSifreEntry);
                    notDbHelper.updateAllParolaFields(myDb, newSifreEntry);
                    sifreWrong = false;

                    Intent intent = new Intent();
                    intent.setAction("PAROLA_SCREEN_RETURN");
                    intent.putExtra("mainParola", newSifreEntry);
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    showToast(getContext().getResources().getString(R.string.settings_main_sifre_saved_text));

                    // After a successful change, a non-cancelable TamamDialog shows a warning. If
                    // the user confirms, a "DLG_PAROLA_YEDEKLEME_WARNING_RETURN" broadcast tagged
                    // "parolaScreen" goes through MainActivity's broadcast manager.
                    TamamDialog dialog = new TamamDialog(new TamamDialog.YesNoDialogListener()
                    {
                        @Override
                        public void onFinishYesNoDialog(boolean yesClicked)
                        {
                            if (yesClicked)
                            {
                                Intent intentS = new Intent();
                                intentS.setAction("DLG_PAROLA_YEDEKLEME_WARNING_RETURN");
                                intentS.putExtra("comingReferans", "parolaScreen");
                                LocalBroadcastManager.getInstance(MainActivity.getMainActivity()).sendBroadcast(intentS);
                            }
                        }
                    });
                    dialog.titleString = getString(R.string.password_change_warning);
                    dialog.setCancelable(false);
                    dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                    // Shown with getFragmentManager rather than the child manager, so it does not
                    // depend on this dialog, which dismisses on the next line.
                    dialog.show(getFragmentManager(), "tamamDialog");

                    dismiss();
                }
                else
                {
                    sifreWrong = true;
                    showToast(getContext().getResources().getString(R.string.settings_main_sifre_warn_not_compatible_text));
                }
            }
            else
            {
                // With no stored password, only the new entry and its confirmation are required.
                if (stringNullOrEmpty(newSifreEntry) || stringNullOrEmpty(newSifreConfirmEntry))
                {
                    showToast(getContext().getResources().getString(R.string.settings_main_sifre_warn_field_empty_text));
                    sifreWrong = true;
                    return;
                }

                if (newSifreEntry.equals(newSifreConfirmEntry))
                {
                    sifreWrong = false;
                    // The ciphertext stays in a local here, and newSifreEntry keeps the plain
                    // entry.
                    String encryptedSifre = enControl(newSifreEntry);
                    notDbHelper.updateAllParolaFields(myDb, encryptedSifre);

                    Intent intent = new Intent();
                    intent.setAction("PAROLA_SCREEN_RETURN");
                    intent.putExtra("mainParola", encryptedSifre);
                    LocalBroadcastManager.getInstance(MainActivity.getMainActivity()).sendBroadcast(intent);
                    showToast(getContext().getResources().getString(R.string.settings_main_sifre_saved_text));

                    dismiss();
                }
                else
                {
                    sifreWrong = true;
                    showToast(getContext().getResources().getString(R.string.settings_main_sifre_warn_not_compatible_text));
                }
            }
        }
        else
        {
            // Reached when there are no notes; sifreWrong is left as it was, and confirming the
            // message dismisses this dialog as well.
            TamamDialog dialog = new TamamDialog(new TamamDialog.YesNoDialogListener()
            {
                @Override
                public void onFinishYesNoDialog(boolean yesClicked)
                {
                    if (yesClicked)
                        dismiss();
                }
            });
            dialog.titleString = getString(R.string.settings_main_sifre_first_entry_text);
            dialog.setCancelable(false);
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
            dialog.show(getChildFragmentManager(), "tmmDlg");
        }
    }

    /**
     * Shows the old-password row only when a password is stored. This matches the branch
     * sifreProcessesAndSave will take once notes exist.
     */
    private void initSifreLayouts()
    {
        notDbHelper = new NotlarDbHelper(MainActivity.getMainActivity().getApplicationContext(), "notes_db.db", null, 1);
        String mainParola = notDbHelper.getCurrentParolaFromDb(myDb);

        if (!stringNullOrEmpty(mainParola))
        {
            if (eskiSifreLayout.getVisibility() == View.GONE)
                eskiSifreLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            if (eskiSifreLayout.getVisibility() == View.VISIBLE)
                eskiSifreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each watcher copies its field into the matching member string after every edit, which is
     * what sifreProcessesAndSave reads on OK.
     */
    private void initSifreEditTexts()
    {
        sifreEskiEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // An empty field is stored as "" so that the later equals and stringNullOrEmpty
                // checks never see null.
                if (s.length() > 0)
                    oldSifreEntry = s.toString();
                else
                    oldSifreEntry ="";
            }
        });

        sifreFirstEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (s.length() > 0)
                    newSifreEntry = s.toString();
                else
                    newSifreEntry ="";
            }
        });

        sifreSecondEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (s.length() > 0)
                    newSifreConfirmEntry = s.toString();
                else
                    newSifreConfirmEntry = "";
            }
        });
    }

    /**
     * Fills the spinner with the allowed sizes and preselects the stored size, which defaults to
     * 13.
     */
    private void initFontSizeLayout()
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        _fontSizeOfMainNotList = prefs.getInt("_fontSizeOfMainNotList",13);

        // Sizes are kept as strings for the adapter and parsed back to int in onItemSelected.
        String[] spinnerValues = {"12", "13", "14", "15", "16", "17", "18"};
        final ArrayAdapter<String> symbolsSpinnerListAdapter = new ArrayAdapter<>(getContext(), R.layout.z_spinner_item_lyt, spinnerValues);
        fontSizeOfListSpinner.setAdapter(symbolsSpinnerListAdapter);

        // Each selection, including one the spinner reports for setSelection below, replaces
        // _fontSizeOfMainNotList.
        fontSizeOfListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                String selectedSize = (String) parent.getItemAtPosition(position);
                _fontSizeOfMainNotList = Integer.parseInt(selectedSize);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        // The image next to the spinner opens its dropdown.
        fontSizeOfListSpinnerBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                fontSizeOfListSpinner.performClick();
            }
        });

        // Finds the index of the stored size. A size outside 12 to 18, such as 20, keeps index 0,
        // so "12" is preselected, and the stored value becomes 12 once the spinner reports that
        // selection.
        int selection = 0;
        for (int i = 0; i < spinnerValues.length; i++)
        {
            if (spinnerValues[i].equals(String.valueOf(_fontSizeOfMainNotList)))
            {
                selection = i;
                break;
            }
        }
        fontSizeOfListSpinner.setSelection(selection);
    }

    private void showToast(String text)
    {
        // Passes Gravity.TOP with offsets 0 and 400 to MainActivity's static toast helper.
        MainActivity.showToast(text, Gravity.TOP, 0, 400);
    }

    /**
     * getMeal uses only its length, 16, as the number of words it processes.
     */
    static String arabicStr = "arabicharekeliV2";
    /**
     * getMeal splits this on spaces; only the first 16 of its 20 words are used, each giving one
     * IV character and one key character.
     */
    static String mealler = "hasan_basr_cantay h23d_donduren abdulkadr_golpnarl al_bulac arab1c_harekel arabc_harekesz arabc_latn arabc_tecvtl azer_alhanmusayev azer_vmmadandzya a_fkr_yavuz celal_yldrm " +
            "dyanet dyanetvakf elmal_orjnal elmal_sade_1 elmal_sade_2 eng_abdyusufal eng_mmpcktall fzlall_kuran";
    /**
     * Both strings are overwritten by getMeal at the start of deControl and enControl, so these
     * initial values are never used by either.
     */
    public static String m_in_v = "YOUR_AES_IV_HERE";
    public static String m_anh_v = "YOUR_AES_KEY_16B";

    // Builds the AES IV (m_in_v) and key (m_anh_v) from the words of the given text
    private static void getMeal(String source)
    {
        // Reset first so that repeated calls rebuild both strings instead of appending to them.
        m_in_v = "";
        m_anh_v = "";

        String words[] = source.split(" ");
        int charIndex = 0;
        for (int wordIndex = 0; wordIndex < words.length; wordIndex++)
        {
            // Words past arabicStr's length are skipped, so each string gets exactly 16
            // characters, the 16 bytes AES/CBC needs for a 128-bit key and IV.
            if (wordIndex < arabicStr.length())
            {
                // charIndex advances by one per word and restarts at 0 when it would run past the
                // current word. Without earlier restarts, the fifth word gives its character at
                // index 4.
                if (charIndex >= words[wordIndex].length())
                {
                    charIndex = 0;
                }

                // Even positions are uppercased, as is the key character taken from that word. For
                // example, index 4 is even, so both characters from that word become uppercase.
                if (charIndex % 2 == 0)
                {
                    m_in_v += ("" + words[wordIndex].substring(charIndex, charIndex + 1)).toUpperCase();
                    // The key always takes the word's character at index 2, so every processed
                    // word needs at least three characters or substring throws.
                    m_anh_v += ("" + words[wordIndex].substring(2, 3)).toUpperCase();
                }
                else
                {
                    m_in_v += ("" + words[wordIndex].substring(charIndex, charIndex + 1));
                    m_anh_v += ("" + words[wordIndex].substring(2, 3));
                }
                charIndex++;
            }
        }
    }

    public static String deControl(String encryptedText)
    {
        // Rebuilds the IV and key before each call, since both live in shared static fields.
        getMeal(mealler);

        byte[] data;
        try
        {
            SecretKeySpec skeyspec = new SecretKeySpec(m_anh_v.getBytes(), "AES");
            IvParameterSpec iv = new IvParameterSpec(m_in_v.getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeyspec, iv);
            // Base64 is decoded first, then the data is decrypted with AES/CBC/PKCS7Padding.
            data = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
            return new String(data, "UTF8");
        }
        catch (Exception e)
        {
            // Any failure, such as invalid Base64, bad padding or a value that was never
            // encrypted, returns the input unchanged instead of throwing.
            return encryptedText;
        }
    }

    public static String enControl(String textToEncrypt) throws NullPointerException
    {
        // Same key setup as deControl, so text produced here decrypts there.
        getMeal(mealler);

        Cipher cipher = null;
        String encryptedString = "";

        try
        {
            SecretKeySpec skeySpec = new SecretKeySpec(m_anh_v.getBytes(), "AES");
            byte[] clearText = textToEncrypt.getBytes("utf-8");

            if (m_in_v != null)
            {
                IvParameterSpec iv = new IvParameterSpec(m_in_v.getBytes());
                cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            }

            // Base64.DEFAULT wraps long output and ends it with a newline; Base64.decode in
            // deControl accepts that form.
            encryptedString = Base64.encodeToString(cipher.doFinal(clearText), Base64.DEFAULT);
            return encryptedString;
        }
        catch (Exception ne)
        {
            ne.printStackTrace();
            // Any failure returns an empty string, which callers then store or broadcast as is.
            return "";
        }
    }

    @Override
    public void onStart()
    {
        // Only delegates to DialogFragment; this dialog does no extra work when it starts.
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // Only delegates to DialogFragment; saving happens in the OK handler, not when the dialog
        // is dismissed.
        super.onDismiss(dialog);
    }
}
