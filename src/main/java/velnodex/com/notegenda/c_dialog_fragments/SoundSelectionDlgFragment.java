/*
 * Shows a dialog listing the sounds that can be chosen for an alarm. The list holds bundled
 * sounds, a row that opens the system document picker, the system notification, alarm and ringtone
 * sounds, and files the user picked earlier. Every entry is a "uri#title" string in soundList.
 * getAllSounds builds the list before the adapter is attached. The adapter splits each entry on
 * '#' to show its title, and tapping a row broadcasts the entry locally and closes the dialog. The
 * play button passes the entry to playMedia, which shares one mediaPlayer and the playing flag
 * with onPause and onDestroy; those two stop and release the player. A pick or a deletion rewrites
 * SoundFileList.txt so that picked files come back the next time the dialog opens.
 */
package velnodex.com.notegenda.c_dialog_fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.f_helpers.CopyResourcesToInternal;
import velnodex.com.notegenda.f_helpers.GlobalSaveRead;
import velnodex.com.notegenda.s_settings.SettingsParameters;

public class SoundSelectionDlgFragment extends DialogFragment {
    private RecyclerView soundRecyclerView;
    private RecyclerViewAdapter rvAdapter;

    LinearLayout parentLayout;

    private MediaPlayer mediaPlayer;

    /**
     * Index 0 is always the picker row once getAllSounds has run. Every entry needs a '#', because
     * binding reads the title at index 1 of the split.
     */
    private List<String> soundList = new ArrayList<>();

    private static final int READ_STORAGE_PERM_REQ_ID = 522;
    private static final int GET_USER_AUDIO_URI_ID = 990;

    int posOld = 0;
    /**
     * Set to true only when playMedia throws. The play click then shows the listen icon instead of
     * the stop icon and clears the flag again.
     */
    boolean isPressed = false;
    /**
     * Becomes true only inside onPrepared. It becomes false on completion and on every stop path,
     * and each stop path checks it before touching mediaPlayer.
     */
    private boolean playing = false;

    private boolean stringNullOrEmpty (String text){
        if (text == null){
            return true;
        } else {
            return text.isEmpty();
        }
    }

    private boolean listnullOrEmpty(Collection<?> list){
        if (list == null){
            return true;
        } else {
            return list.isEmpty();
        }
    }


    @Override
    public void onDestroy() {
        // Stops and releases the player only while a sound is flagged as playing, so the sound
        // does not outlive the dialog.
        if (playing){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            playing = false;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {

        // Leaving the dialog, for example to open the document picker, cuts off any sound that is
        // playing.
        if (playing){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            playing = false;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the picker result; a cancelled pick changes nothing.
        if (requestCode == GET_USER_AUDIO_URI_ID){
            if( resultCode == Activity.RESULT_OK){
                Uri uri = data.getData();
                Log.d("ÇIKTI","selectedMediaUri: " + uri);
                // Keeps read access to the picked document across restarts, so the saved entry can
                // still be played later.
                getContext().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String uriString;

                Cursor mCursor = getContext().getContentResolver().query(uri, null, null, null, null);
                if (mCursor != null && mCursor.moveToFirst()) {
                    // Note it's called "Display Name".  This is
                    // provider-specific, and might not necessarily be the file name.
                    String displayName = mCursor.getString(
                            mCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    // Uses the same "uri#title" layout as every other entry, so binding and
                    // playMedia can split it on '#'. A '~' is dropped from the name, as the alarm
                    // records that store the sound separate their fields with it.
                    uriString = uri + "#" + displayName.replace("~", "");
                    Log.e("ÇIKTI", "onActivityResult: " + uriString );
                } else {
                    uriString = "";
                }
                if (mCursor != null) {
                    mCursor.close();
                }
                // Returns without changing the list when the provider gives no row, so a pick with
                // no display name is dropped.
                if (stringNullOrEmpty(uriString)) {
                    return;
                }
                // Slot 2 is also where getAllSounds restores saved picks, so the order shown now
                // matches the order after reopening. The newest pick goes first.
                soundList.add(2    , uriString);
                rvAdapter.notifyDataSetChanged();
                // Writes the whole list, system and bundled entries included. getAllSounds filters
                // this file when it reads it back.
                GlobalSaveRead.saveFileToInternalStorageAsList(getContext(), "SoundFileList.txt", soundList);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.x_dlg_frg_sound_selection_lyt, container, false);

        parentLayout = view.findViewById(R.id.sound_selection_dlg_parent_layout);

        // The list must be filled before the adapter is set so that the first layout already
        // counts every row.
        getAllSounds();
        soundRecyclerView = view.findViewById(R.id.sound_selection_recycler_view);
        rvAdapter = new RecyclerViewAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MainActivity.getMainActivity(), LinearLayoutManager.VERTICAL, false);
        soundRecyclerView.setLayoutManager(mLayoutManager);
        soundRecyclerView.setAdapter(rvAdapter);

        // Looks up the background colour resource by the name held in the settings.
        int id = MainActivity.getMainActivity().getResources().getIdentifier(SettingsParameters._mainBackroundColor , "color", MainActivity.getMainActivity().getPackageName());
        parentLayout.setBackgroundColor(ContextCompat.getColor(getContext(), id));

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private class RecyclerViewAdapter extends RecyclerView.Adapter<RvViewHolder> {

        @NonNull
        @Override
        public RvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_sound_selc_rv_item_lyt, parent, false);
            RvViewHolder holder = new RvViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RvViewHolder holder, final int position) {
            // The tag holds the bound position, and the check below tells the picker row apart by
            // that tag.
            holder.parentLayout.setTag(position);

            String[] splittedArray = soundList.get(position).split("\\#");

            final String mainString = splittedArray[1];

            holder.mainText.setText(mainString);
            holder.holderItemTag = soundList.get(position);

            // Row 0 is the picker row: bold text, a list icon, no delete button, and its text
            // opens the picker. The else branch resets each of these because holders are reused
            // for other positions.
            if (holder.parentLayout.getTag().toString().equals("0")){
                holder.parentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.z_dly_alm_green_rv_item_back));
                holder.mainText.setTypeface(holder.mainText.getTypeface(), Typeface.BOLD);

                holder.playBtn.setImageDrawable(getContext().getResources().getDrawable(R.drawable.getlistblack));
                holder.deleteBtn.setVisibility(View.INVISIBLE);

                holder.mainText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the picker only when read-storage permission is already granted.
                        // Otherwise it asks first, and the picker opens on a later tap once
                        // permission has been given.
                        if (storageHasUserPermission(getContext())){
                            Intent intent = new Intent();
                            intent.setType("audio/*");
                            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                            startActivityForResult(intent, GET_USER_AUDIO_URI_ID);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle(getContext().getResources().getString(R.string.warning_sdcard_perm_title_text));
                            builder.setMessage(getContext().getResources().getString(R.string.warning_sdcard_perm_descr_text));
                            builder.setPositiveButton(getContext().getResources().getString(R.string.yes_no_ok_btn_text), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    askUserForStoragePermission(getContext());
                                }
                            });
                            builder.setNegativeButton(getContext().getResources().getString(R.string.yes_no_cancel_btn_text), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    }
                });

            } else {
                holder.parentLayout.setBackground(getContext().getResources().getDrawable(R.drawable.z_city_selc_rv_item_background));

                holder.playBtn.setImageDrawable(getContext().getResources().getDrawable(R.drawable.soundlistenblack));

                holder.mainText.setTypeface(holder.mainText.getTypeface(), Typeface.NORMAL);
                holder.mainText.setOnClickListener(null);
                holder.mainText.setClickable(false);

                String uriString = splittedArray[0];

                // Shows the delete button only for entries whose uri part contains "com.android".
                // getAllSounds uses the same test to decide which saved entries to restore.
                if (uriString.contains("com.android")){
                    holder.deleteBtn.setVisibility(View.VISIBLE);
                } else {
                    holder.deleteBtn.setVisibility(View.INVISIBLE);
                }
            }

            // The position is captured at bind time. Tapping row 0 does nothing.
            holder.playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("ÇIKTI", "onClick: " + holder.holderItemTag);
                    if (position == 0){
                        return;
                    } else {
                        if (!stringNullOrEmpty(holder.holderItemTag)){
                            if (playing){
                                posOld = holder.getOldPosition();
                                // Rebinding resets every other row's icon to the listen icon,
                                // because binding sets it for every non-zero row.
                                rvAdapter.notifyDataSetChanged();
                                if(posOld == position){
                                    holder.playBtn.setImageResource(R.drawable.soundlistenblack);
                                }
                            }
                            // If a sound is already playing, playMedia only stops it and does not
                            // start this entry.
                            playMedia(holder.holderItemTag, holder.playBtn);
                            if (isPressed){
                                holder.playBtn.setImageResource(R.drawable.soundlistenblack);
                                isPressed = !isPressed;
                            } else {
                                holder.playBtn.setImageResource(R.drawable.soundstopblack);
                            }
                        }
                    }
                }
            });

            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes every entry equal to this row's string, duplicates included. The i--
                    // keeps the loop on the element that shifted into the freed slot.
                    for (int i = 0; i<soundList.size(); i++){
                        if (soundList.get(i).equals(holder.holderItemTag)){
                            soundList.remove(i);
                            i--;
                        }
                    }
                    showToast(getContext().getResources().getString(R.string.settings_media_deleted_text));
                    rvAdapter.notifyDataSetChanged();
                    GlobalSaveRead.saveFileToInternalStorageAsList(getContext(), "SoundFileList.txt", soundList);
                }
            });

            // Sends the full "uri#title" string as "soundName". Receivers must split it the same
            // way. Row 0 holds no sound, so a tap beside its text picks nothing.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 0) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction("ALARM_SOUND_SELECTION_RETURN");
                    intent.putExtra("soundName" , holder.holderItemTag);
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                    dismiss();
                }
            });
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return soundList.size();
        }
    }

    /**
     * Caches the views of one row. holderItemTag holds the full entry string last bound to the
     * row, and the play, delete and select handlers use it.
     */
    private class RvViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentLayout;
        TextView mainText;
        ImageView playBtn, deleteBtn;
        String holderItemTag;

        public RvViewHolder(@NonNull View itemView) {
            super(itemView);
            this.parentLayout = itemView.findViewById(R.id.sound_selc_parent_layout);
            this.mainText = itemView.findViewById(R.id.sound_selc_text_view);
            this.playBtn = itemView.findViewById(R.id.sound_selc_img_vw);
            this.deleteBtn = itemView.findViewById(R.id.sound_delete_img_vw);
        }
    }

    /**
     * Rebuilds the list: bundled names first, the picker row at index 0, then system sounds, and
     * the files picked before from the saved list.
     */
    private void getAllSounds() {
        soundList = new ArrayList<>();

        // Copies into a new ArrayList because the list from Arrays.asList is fixed-size and the
        // adds below would throw. Bundled entries take the form "name#title", where name is the
        // file stem that playMedia looks up.
        soundList = new ArrayList<>(Arrays.asList(CopyResourcesToInternal._mp3FilesList));
        // The picker row uses "/" as its uri part, which contains neither "content:" nor
        // "com.android". So it is never played, deleted or restored.
        soundList.add(0, "/#" + getContext().getResources().getString(R.string.settings_alarmses_sdcard_text));
        try {
            // Makes three passes: notification, alarm, then ringtone sounds. Cursor columns 0, 1
            // and 2 are id, title and base URI; a '~' is dropped from the title, as from a picked
            // file's name. A sound found by more than one pass is added more than once.
            RingtoneManager manager = new RingtoneManager(getContext());
            manager.setType(RingtoneManager.TYPE_NOTIFICATION);
            Cursor cursor = manager.getCursor();
            while (cursor.moveToNext()) {
                String id = cursor.getString(0), uri = cursor.getString(2), title;
                title = cursor.getString(1).replace("~", "");

                if(uri.contains("content:")){
                    soundList.add(uri + "/" + id + "#" + title);
                }
            }

            manager = new RingtoneManager(getContext());
            manager.setType(RingtoneManager.TYPE_ALARM);
            cursor = manager.getCursor();
            while (cursor.moveToNext()) {
                String id = cursor.getString(0), uri = cursor.getString(2), title;
                title = cursor.getString(1).replace("~", "");

                if(uri.contains("content:")){
                    soundList.add(uri + "/" + id + "#" + title);
                }
            }

            manager = new RingtoneManager(getContext());
            manager.setType(RingtoneManager.TYPE_RINGTONE);
            cursor = manager.getCursor();
            while (cursor.moveToNext()) {
                String id = cursor.getString(0), uri = cursor.getString(2), title;
                title = cursor.getString(1).replace("~", "");

                if(uri.contains("content:")){
                    soundList.add(uri + "/" + id + "#" + title);
                }
            }

            // Files picked before (the entries that can be deleted) come back from the saved
            // list, in their order, at index 2 where a pick puts them.
            List<String> savedList = GlobalSaveRead.readFileFromInternalStorageToList(getContext(), "SoundFileList.txt");
            if (savedList != null) {
                // Walks backwards and inserts each entry at 2. For saved [A, B], B goes in first
                // and A then lands in front of it, giving A, B. The contains check skips entries
                // that are already in the list, such as those the system passes just added.
                for (int i = savedList.size() - 1; i >= 0; i--) {
                    String saved = savedList.get(i);
                    if (saved.split("\\#")[0].contains("com.android") && !soundList.contains(saved)) {
                        soundList.add(2, saved);
                    }
                }
            }

            // Rewrites the file with the full rebuilt list, so it always mirrors the list
            // currently shown.
            GlobalSaveRead.saveFileToInternalStorageAsList(getContext(), "SoundFileList.txt", soundList);
        } catch (Exception e){}
    }

    private boolean storageHasUserPermission(Context context){
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void askUserForStoragePermission(Context context){
        // Below API 23 the permission is granted at install time, so there is nothing to request.
        // The result goes to the host activity with code 522, not to this fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    READ_STORAGE_PERM_REQ_ID);
        }
    }

    /**
     * Works as a toggle. When playing is set, it stops and releases the current player, resets the
     * given icon and returns without starting the source. Content sources are parsed directly.
     * Other sources map to files/DefaultSounds/<name>.mp3, so "bell#Bell" resolves to
     * .../DefaultSounds/bell.mp3.
     */
    public void playMedia(String source, final ImageView view){
        try {
            String[] splittedArray = source.split("\\#");
            String uriString = splittedArray[0];

            if (source.contains("content:")){
                Uri uri = Uri.parse(uriString);
                if (playing){
                    view.setImageResource(R.drawable.soundlistenblack);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    playing = false;
                    return;
                }
                // MediaPlayer.create returns null when the source cannot be opened. The next call
                // then throws, and the catch block sets isPressed.
                mediaPlayer = MediaPlayer.create(getContext(), uri);
                mediaPlayer.setLooping(false);
            } else {
                String soundPath = getContext().getFilesDir().getAbsolutePath() + "/DefaultSounds/";
                Uri uri = Uri.fromFile(new File(soundPath+ uriString + ".mp3"));
                if (playing){
                    view.setImageResource(R.drawable.soundlistenblack);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    playing = false;
                    return;
                }
                mediaPlayer = MediaPlayer.create(getContext(), uri);
                mediaPlayer.setLooping(false);
            }

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    playing = true;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e("ÇIKTI", "Alarm Sureleri Custom Dialog Media Finished: 4");
                    // Releases the player when the sound ends. The field still refers to it, but
                    // with playing set to false no path touches it again before a new player
                    // replaces it.
                    mp.release();
                    playing = false;
                    view.setImageResource(R.drawable.soundlistenblack);
                }
            });


        } catch (Exception e){
            Log.e("ÇIKTI", "EXCEPT");
            isPressed = true;
        }

    }
    private void showToast(String text){
        MainActivity.showToast(text, Gravity.TOP, 0, 400);
    }
}
