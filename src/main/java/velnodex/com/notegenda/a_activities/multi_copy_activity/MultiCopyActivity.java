/*
 * Shows a reorderable list of saved text snippets kept in the app file multiCopy.txt, and adds
 * text shared to the app through a SEND intent. Two lists are kept aligned by index. multiCopyList
 * holds the plain texts that MultiCopyHelper reads and writes. cloneOfMultiCopyList holds the same
 * texts, each ending in "~false" or "~true" as a check flag, and the adapter displays that list.
 * onCreate loads the file, builds the flagged list and then handles a share; dragging reorders the
 * flagged list, and the order is written back to the file when the drag ends.
 */
package velnodex.com.notegenda.a_activities.multi_copy_activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.c_dialog_fragments.TamamDialogDoNotShowAgain;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;
import velnodex.com.notegenda.f_helpers.LinkPreview;
import velnodex.com.notegenda.h_interfaces.AsyncTaskInterfaceLinkPreview;
import velnodex.com.notegenda.multi_copy_helper.MultiCopyHelper;
import velnodex.com.notegenda.multi_copy_helper.MultiCopyItemMoveHelper;

public class MultiCopyActivity extends AppCompatActivity {

    private View toast_layout;
    private Intent newIntent;
    int displayWidth = 0;
    String textBeforeCursorPos = "";
    String textAfterCursorPos = "";
    int getCursorPos = 0;
    String receivedText;
    /**
     * Set only from an image share's EXTRA_STREAM; text shares leave it unchanged.
     */
    Uri fileUri;

    FrameLayout multiPasteParentLyt;

    ImageView multiCopyCloseBtn;

    RecyclerView multiCopyRecyclerView;
    MultiCopyRecycViewAdapter multiCopyRVAdapter;

    /**
     * Plain texts in file order; after a save it is replaced by a fresh read of the file, not
     * edited in place.
     */
    List<String> multiCopyList;
    /**
     * Same entries as multiCopyList with a "~true" or "~false" flag appended; it is indexed by
     * adapter position and gives getItemCount.
     */
    List<String> cloneOfMultiCopyList;

    List<String> multiPasteCheckedList;
    List<String> multiPasteUnCheckedList;

    /**
     * True only while onBindViewHolder runs; onRowMoved and onRowClear do nothing while it is set.
     */
    boolean onBind = false;

    /**
     * The LinkPreview callback reads this field when it runs, not when the task starts, and puts
     * it after the preview result.
     */
    String sharedContent = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the in-memory lists are cleared; multiCopy.txt stays on disk.
        multiCopyList.clear();
        cloneOfMultiCopyList.clear();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when the running activity gets another intent; only a SEND intent replaces
        // newIntent and is handled.
        if (intent!=null) {
            if (intent.getAction().equals("android.intent.action.SEND")) {
                newIntent = intent;
                onSharedIntent();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_copy);
        newIntent = getIntent();

        LayoutInflater inflater = getLayoutInflater();
        // The custom toast view is inflated once here and reused by showToast.
        toast_layout = inflater.inflate(R.layout.custom_toast, findViewById(R.id.custom_toast_container));

        multiPasteParentLyt = findViewById(R.id.notes_multi_copy_parent_layout);
        multiCopyCloseBtn = findViewById(R.id.multi_copy_close_btn);
        multiCopyRecyclerView = findViewById(R.id.multi_copy_recycler_view);

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        multiCopyRVAdapter = new MultiCopyRecycViewAdapter();
        multiCopyRecyclerView.setLayoutManager(llm);
        multiCopyRecyclerView.setAdapter(multiCopyRVAdapter);

        // The move helper is given the adapter, which implements its ItemTouchHelperInterface, so
        // drag events reach onRowMoved, onRowSelected and onRowClear.
        MultiCopyItemMoveHelper moveHelper = new MultiCopyItemMoveHelper(multiCopyRVAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(moveHelper);
        touchHelper.attachToRecyclerView(multiCopyRecyclerView);

        // Starts empty and is replaced by the file's contents only when multiCopy.txt exists in
        // the app files directory.
        multiCopyList = new ArrayList<>();
        if (new File(getFilesDir() + "/multiCopy.txt").exists()) {
            multiCopyList = MultiCopyHelper.readMultiCopyFileToList(MultiCopyActivity.this);
        }

        multiCopyCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cloneOfMultiCopyList = new ArrayList<>();
        if (multiCopyList != null) {
            // Every loaded entry starts unchecked, e.g. "abc" becomes "abc~false".
            for (int x = 0; x < multiCopyList.size(); x++) {
                cloneOfMultiCopyList.add(multiCopyList.get(x) + "~" + String.valueOf(false));
            }
        }

        // The share is handled last because onSharedIntent writes into both lists and notifies the
        // adapter, so both must already exist. An activity recreated (on rotation) has added it
        // already.
        if (newIntent!=null && savedInstanceState == null) {
            if (newIntent.getAction().equals("android.intent.action.SEND")) {
                onSharedIntent();
            }
        }
    }

    private void onSharedIntent() {
        // Falls back to the launch intent when no newer intent was stored.
        if (newIntent == null){
            newIntent = getIntent();
        }

        String action = newIntent.getAction();
        String type = newIntent.getType();

        if (action.equals("android.intent.action.SEND")) {
            // Text shares are stored in the list. Image shares only record their stream Uri, and
            // other MIME types are ignored.
            if (type.startsWith("text/")) {
                receivedText = newIntent.getStringExtra(Intent.EXTRA_TEXT);
                if (receivedText != null) {
                    sharedContent = receivedText;
                    try {
                        // The LinkPreview task delivers its result to the callback below. Any
                        // exception from starting it is swallowed, and the list is left unchanged in
                        // that case.
                        new LinkPreview(new AsyncTaskInterfaceLinkPreview() {
                            @Override
                            public String interfaceTaskResultData(String result) {
                                if (result != null) {
                                    result = result + " " + sharedContent;
                                }else{
                                    result = sharedContent;
                                }

                                // The combined text is converted by paragrafBreakleriTemizle
                                // before it is saved; onBindViewHolder applies
                                // paragrafBreakleriYenidenYukle to restore it for display.
                                String stripped = MultiCopyHelper.paragrafBreakleriTemizle(result);
                                // When the file exists it is reread first, so the new entry goes
                                // to the top of the current file contents before the list is saved
                                // again.
                                if (new File(getApplicationContext().getFilesDir() + "/multiCopy.txt").exists()) {
                                    multiCopyList = MultiCopyHelper.readMultiCopyFileToList(getApplicationContext());
                                    multiCopyList.add(0,stripped);
                                    MultiCopyHelper.saveMultiCopyFileAsList(getApplicationContext(),"multiCopy.txt" ,multiCopyList);

                                    // Rebuilding the flagged list resets every entry to "~false",
                                    // so earlier checkbox changes are dropped.
                                    cloneOfMultiCopyList = new ArrayList<>();
                                    if (multiCopyList != null) {
                                        for (int x = 0; x < multiCopyList.size(); x++) {
                                            cloneOfMultiCopyList.add(multiCopyList.get(x) + "~" + String.valueOf(false));
                                        }
                                    }
                                    multiCopyRVAdapter.notifyDataSetChanged();
                                } else {
                                    // Without a file, the entry is appended to the in-memory list,
                                    // and the file is created before the list is saved into it.
                                    multiCopyList.add(stripped);
                                    MultiCopyHelper.createMultiCopyFileToTemp(getApplicationContext(),"multiCopy.txt");
                                    MultiCopyHelper.saveMultiCopyFileAsList(getApplicationContext(),"multiCopy.txt" ,multiCopyList);

                                    cloneOfMultiCopyList = new ArrayList<>();
                                    if (multiCopyList != null) {
                                        for (int x = 0; x < multiCopyList.size(); x++) {
                                            cloneOfMultiCopyList.add(multiCopyList.get(x) + "~" + String.valueOf(false));
                                        }
                                    }
                                    multiCopyRVAdapter.notifyDataSetChanged();
                                }
                                return null;
                            }
                        }).execute(sharedContent);
                    } catch (Exception ignored) { }

                    // Cleared right after the task starts; the callback works from sharedContent
                    // instead.
                    receivedText = "";

                    SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    boolean multiCopyActivityDoNotShowAgain = shared.getBoolean("_multiCopyActivityDoNotShowAgain",false);

                    // The notice is shown on each text share until the preference
                    // _multiCopyActivityDoNotShowAgain reads true; the same key is handed to the
                    // dialog as dialogReferans.
                    if (multiCopyActivityDoNotShowAgain == false){
                        TamamDialogDoNotShowAgain tamamDialog = new TamamDialogDoNotShowAgain(new TamamDialogDoNotShowAgain.YesNoDialogListener() {
                            @Override
                            public void onFinishYesNoDialog(boolean isOkClicked) {
                            }
                        });
                        tamamDialog.titleString = getString(R.string.multi_copy_activity_access_warn);
                        tamamDialog.dialogReferans = "_multiCopyActivityDoNotShowAgain";
                        // Not cancelable, so it closes only through its own button; the listener
                        // ignores the result.
                        tamamDialog.setCancelable(false);
                        tamamDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                        tamamDialog.show(getSupportFragmentManager(), "tmmDlg");
                    }
                }

            } else if (type.startsWith("image/")) {
                Uri imageUri = newIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri != null) {
                    fileUri = imageUri;
                }
            }
        }else if (action.equals("android.intent.action.MAIN")){
            // A launch with MAIN and no share only logs this message.
            Log.e("ÇIKTI", "onSharedIntent: nothing shared" );
        }
    }

    /**
     * Binds rows from cloneOfMultiCopyList and, as the drag interface, reorders that list in place
     * during a drag.
     */
    public class MultiCopyRecycViewAdapter extends RecyclerView.Adapter<MultiCopyViewHolder> implements MultiCopyItemMoveHelper.ItemTouchHelperInterface{

        @NonNull
        @Override
        public MultiCopyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_multi_copy_rv_item_lyt, parent, false);
            MultiCopyViewHolder viewHolder = new MultiCopyViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MultiCopyViewHolder holder, int position) {
            onBind = true;
            // Splitting "hello~false" at its last '~' gives ["hello", "false"], also when the text
            // holds a '~'. The flag is kept as the row tag and read back below to set the checkbox.
            String strArr[] = cloneOfMultiCopyList.get(position).split(MultiCopyHelper.TEXT_FLAG_SPLIT);
            String temp = MultiCopyHelper.paragrafBreakleriYenidenYukle(strArr[0]);
            holder.mainText.setText(temp);
            holder.parentLayout.setTag(strArr[1]);
            // The position is stored on the delete button and also captured by the listeners
            // below, so both lists are edited at the index the row had when it was bound.
            holder.deleteBtn.setTag(position);

            // Links are highlighted but set to not clickable, so tapping the text does not open
            // them.
            Linkify.addLinks(holder.mainText, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
            holder.mainText.setLinkTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTurkuaz));
            holder.mainText.setLinksClickable(false);

            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YesNoDialog ynDelete = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                        @Override
                        public void onFinishYesNoDialog(boolean isOkClicked) {
                            if (isOkClicked) {
                                // The same index is removed from both lists, keeping them aligned;
                                // the file is rewritten only if it already exists.
                                cloneOfMultiCopyList.remove(position);
                                multiCopyList.remove(position);
                                multiCopyRVAdapter.notifyDataSetChanged();

                                if (new File(getFilesDir() + "/multiCopy.txt").exists()) {
                                    MultiCopyHelper.saveMultiCopyFileAsList(MultiCopyActivity.this, "multiCopy.txt", multiCopyList);
                                    multiCopyList = MultiCopyHelper.readMultiCopyFileToList(MultiCopyActivity.this);
                                }
                            }
                        }
                    });
                    ynDelete.titleString = getApplicationContext().getResources().getString(R.string.multi_copy_item_delete);
                    ynDelete.setCancelable(false);
                    ynDelete.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
                    ynDelete.show(getSupportFragmentManager(), "YESNODIALOG");
                }
            });

            // The flag stored as the row tag decides the checkbox state, so a recycled holder
            // never keeps the previous row's check.
            if (holder.parentLayout.getTag().toString().equals("true")){
                holder.selectionChkBox.setChecked(true);
            }else{
                holder.selectionChkBox.setChecked(false);
            }

            holder.selectionChkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.selectionChkBox.isChecked()){
                        // Only the trailing flag is rewritten, e.g. "abc~false" becomes
                        // "abc~true"; the $ anchor leaves a "~false" inside the text untouched.
                        String changeTemp = cloneOfMultiCopyList.get(position).replaceAll("~false$","~true");
                        cloneOfMultiCopyList.remove(position);
                        cloneOfMultiCopyList.add(position,changeTemp);
                    }else{
                        String changeTemp = cloneOfMultiCopyList.get(position).replaceAll("~true$","~false");
                        cloneOfMultiCopyList.remove(position);
                        cloneOfMultiCopyList.add(position,changeTemp);
                    }
                }
            });

            onBind = false;
        }

        @Override
        public int getItemCount() {
            return cloneOfMultiCopyList.size();
        }

        @Override
        public void onRowMoved(int fromPosition, int toPosition) {
            // Only the flagged list is swapped here; multiCopyList and the file are updated once
            // the drag ends in onRowClear. Exceptions, such as an index out of range, are
            // swallowed.
            try {
                if (!onBind) {
                    Collections.swap(cloneOfMultiCopyList, fromPosition, toPosition);
                    notifyItemMoved(fromPosition, toPosition);
                }
            }catch (Exception ex){}
        }

        @Override
        public void onRowSelected(RecyclerView.ViewHolder myViewHolder) {
            // The dragged row gets the highlighted background until onRowClear restores the normal
            // one.
            myViewHolder.itemView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.multi_copy_rv_item_highlighted_background, null));
        }

        @Override
        public void onRowClear(RecyclerView.ViewHolder myViewHolder) {
            if (!onBind) {
                myViewHolder.itemView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.back_yes_no_cancel_btn, null));
                // A full rebind after the drag gives each row's listeners and tags the positions
                // of the new order.
                notifyDataSetChanged();
                try {
                    // The texts of the reordered clone list, without their "~flag", become
                    // multiCopyList and are saved when the file exists, then reloaded from the file.
                    multiCopyList = new ArrayList<>();
                    // Each flagged entry is split at the flag separator and its text part is kept,
                    // e.g. "abc~true" gives "abc", so the check flags are not saved.
                    for (String item : cloneOfMultiCopyList) multiCopyList.add(item.split(MultiCopyHelper.TEXT_FLAG_SPLIT)[0]);
                    if (new File(getFilesDir() + "/multiCopy.txt").exists()) {
                        MultiCopyHelper.saveMultiCopyFileAsList(MultiCopyActivity.this, "multiCopy.txt", multiCopyList);
                        multiCopyList = MultiCopyHelper.readMultiCopyFileToList(MultiCopyActivity.this);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    public class MultiCopyViewHolder extends RecyclerView.ViewHolder{

        LinearLayout parentLayout;
        ImageView dragBtn;
        ImageView deleteBtn;
        TextView mainText;
        CheckBox selectionChkBox;

        public MultiCopyViewHolder(@NonNull View itemView) {
            super(itemView);

            parentLayout =  itemView.findViewById(R.id.z_settings_meal_rv_item_parent_layout);
            dragBtn =  itemView.findViewById(R.id.z_settings_meal_rv_item_drag_ImgVw);
            deleteBtn =  itemView.findViewById(R.id.z_multi_copy_rv_item_delete_imgvw);
            mainText = itemView.findViewById(R.id.z_settings_meal_rv_item_meal_name_txview);
            selectionChkBox = itemView.findViewById(R.id.z_settings_meal_rv_item_mealler_checkBox);
            // The checkbox is hidden on every row, although onBindViewHolder still sets its state
            // and click listener.
            selectionChkBox.setVisibility(View.GONE);

        }

    }

    /**
     * The single inflated toast_layout is reused for every toast; its text is replaced on each
     * call, and the toast is shown for LENGTH_LONG at the given gravity and offsets.
     */
    public void showToast(String message, int gravity, int offsetX, int offsetY) {
        TextView toast_text = (TextView) toast_layout.findViewById(R.id.custom_toast_text);
        toast_text.setText(message);
        Toast toast = new Toast(MultiCopyActivity.this);
        toast.setGravity(gravity, offsetX, offsetY);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toast_layout);
        toast.show();
    }
}
