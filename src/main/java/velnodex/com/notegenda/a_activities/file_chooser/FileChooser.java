/*
 * Lets the user browse external storage from its root and returns a chosen folder path to the
 * activity that launched it. onCreate reads the title and two mode strings from the launching
 * intent. It then calls initialize right away if read or write permission is already held;
 * otherwise it asks through a YesNoDialog, and the permission result can lead to initialize later.
 * initialize wires the up and exit buttons and calls updateView, which lists url_cur into the
 * shared names and paths lists, rebuilds the adapter and updates the path label. Tapping a folder
 * row moves url_cur into it and runs updateView again, and the exit button sends url_cur back with
 * CODE_RESULT.
 */
package velnodex.com.notegenda.a_activities.file_chooser;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;
import velnodex.com.notegenda.c_dialog_fragments.YesNoDialog;

public class FileChooser extends AppCompatActivity {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int CODE_PERMISSION = 273;
    /**
     * Result code used both when a folder is returned and when permission is denied; the caller
     * tells the two apart by the "path" extra, which is the string "null" on denial.
     */
    public static final int CODE_RESULT = 274;
    /**
     * Storage root with a trailing separator; each initialize starts browsing here.
     */
    private final String url_root = Environment.getExternalStorageDirectory() + File.separator;

    private TextView button_up, button_exit, selected_path_tv, title_text_tv;
    private RecyclerView recycler_view;
    /**
     * The up button and folder taps push the folder being left or entered onto list_urlback, and
     * folder taps clear list_urlforward.
     */
    private LinkedList<String> list_urlback, list_urlforward;
    private List<Map<String, String>> fileContents;
    /**
     * names and paths are parallel lists where the same index is the same entry; they are cleared
     * and refilled in place, and the adapter is given these same list objects.
     */
    private List<String> names, paths;
    private String url_cur;
    String titleText, yedekleme_referans, yedekten_al_referans;
    FChooserRvAdapter fChooserRvAdapter;

    /**
     * Same scroll-switchable linear layout manager as in the alarm dialog; it swallows
     * IndexOutOfBoundsException during layout.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public CustomLinearLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public boolean isScrollEnabled = true;

        public void setScrollEnabled(boolean scrollEnabled){
            isScrollEnabled = scrollEnabled;
        }

        @Override
        public boolean canScrollHorizontally(){
            return isScrollEnabled && super.canScrollHorizontally();
        }

        @Override
        public boolean canScrollVertically() {
            return isScrollEnabled && super.canScrollVertically();
        }
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // Handle or ignore exception
            }
        }

    }

    /**
     * Returns true for null or "", which lets callers test a string before calling equals on it.
     */
    private boolean stringNullOrEmpty(String strText){
        boolean stringIsNull = ((strText==null || strText.isEmpty()) ? true : false);
        return stringIsNull;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_chooser);

        final Window window = getWindow();
        // The status bar colour is set only on Lollipop or later, where Window.setStatusBarColor
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(getResources().getColor(R.color.colorLightGrey));
            }
        }

        Intent chooseFileIntent = getIntent();
        titleText = chooseFileIntent.getStringExtra("titleText");
        yedekleme_referans = chooseFileIntent.getStringExtra("yedekleme_referans");
        yedekten_al_referans = chooseFileIntent.getStringExtra("yedekten_al_referans");

        int isPermissionRead = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int isPermissionWrite = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Either permission being granted is enough to start browsing.
        if (isPermissionRead == PackageManager.PERMISSION_GRANTED || isPermissionWrite == PackageManager.PERMISSION_GRANTED) {
            initialize();
        } else {
            // On yes, getPermissionReadWrite may request permissions and return false, in which
            // case initialize runs from onRequestPermissionsResult instead. On no, nothing is
            // called and the views are not wired.
            YesNoDialog yesNoDialog = new YesNoDialog(new YesNoDialog.YesNoDialogListener() {
                @Override
                public void onFinishYesNoDialog(boolean yesBtn) {
                    if (yesBtn) {
                        if (getPermissionReadWrite()) {
                            initialize();
                        }
                    }
                }
            });
            getApplicationContext().getResources().getString(R.string.file_chooser_permission_text);
            yesNoDialog.titleString = getApplicationContext().getResources().getString(R.string.file_chooser_permission_text);
            yesNoDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
            yesNoDialog.setCancelable(true);
            yesNoDialog.show(getSupportFragmentManager(), "yesNoDialog");
        }
    }

    private void initialize() {
        button_up = (TextView) findViewById(R.id.fchooser_button_up);
        button_exit = (TextView) findViewById(R.id.fchooser_button_exit);
        selected_path_tv = (TextView) findViewById(R.id.fchooser_path_tview);
        title_text_tv = (TextView) findViewById(R.id.fchooser_title_tview);

        title_text_tv.setText(titleText);

        recycler_view = (RecyclerView) findViewById(R.id.fchooser_recyclerview);

        url_cur = url_root;

        // yedekleme_referans must be present in the intent because equals is called on it; the
        // value "file" hides the exit button and any other value shows it.
        if(yedekleme_referans.equals("file")){
            button_exit.setVisibility(View.GONE);
        }else {
            button_exit.setVisibility(View.VISIBLE);
        }
        button_exit.setBackgroundResource(R.drawable.back_mubr_resmi_btn);




        // The lists are created before updateView because getFoldersFilesDetails fills them and
        // the adapter holds them.
        paths = new ArrayList<>();
        names = new ArrayList<>();
        fileContents = new ArrayList<>();
        list_urlback = new LinkedList<>();
        list_urlforward = new LinkedList<>();

        updateView();

        button_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the parent only when it exists and can be read, first pushing the
                // current path onto list_urlback; for example "/a/b/c" becomes "/a/b". Otherwise
                // the activity finishes without setting a result.
                File file_cur = new File(url_cur);
                if (file_cur.getParentFile() != null && file_cur.getParentFile().exists() && file_cur.getParentFile().canRead()) {
                    list_urlback.add(url_cur);
                    url_cur = file_cur.getParent();
                    updateView();
                } else {
                    finish();
                }
            }
        });

        button_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launching intent is reused as the result data, with the current path and
                // fchooser_referans "folder" added to it.
                Intent passIntent = getIntent();
                passIntent.putExtra("path", url_cur);
                passIntent.putExtra("fchooser_referans", "folder");
                setResult(CODE_RESULT, passIntent);
                finish();
            }
        });
    }

    private void updateView() {

        getFoldersFilesDetails(url_cur);
        updateRecyclerView();
        setSelectedPath();
    }

    /**
     * A new adapter and a new layout manager are made on every refresh, so the list starts again
     * from its first row after each navigation.
     */
    private void updateRecyclerView() {
        fChooserRvAdapter = new FChooserRvAdapter(names, paths);

        FileChooser.CustomLinearLayoutManager llm = new FileChooser.CustomLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(llm);
        recycler_view.setAdapter(fChooserRvAdapter);
    }

    private boolean getPermissionReadWrite() {
        // Below Android M, permissions are granted at install time, so true is returned with no
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            int isAllowed_read = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            int isAllowed_write = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (isAllowed_read == PackageManager.PERMISSION_GRANTED || isAllowed_write == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                // Both permissions are requested and false is returned; the user's answer arrives
                // later in onRequestPermissionsResult.
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, CODE_PERMISSION);
                return false;
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CODE_PERMISSION) {
            // Only the first result is read, which is WRITE_EXTERNAL_STORAGE given the order of
            // the request.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("ÇIKTI", "permission_tamam");
                initialize();
            } else {
                // On denial the result carries the string "null" as the path and the activity
                // closes.
                Intent passIntent = getIntent();
                passIntent.putExtra("path", "null");
                setResult(CODE_RESULT, passIntent);
                finish();
            }
        }
    }

    private void getFoldersFilesDetails(String f_directory) {
        fileContents.clear();

        File f = new File(f_directory);
        Log.e("ÇIKTI", "url: " + f_directory);

        // listFiles returns null for a path that is not a readable directory, and the loop
        // condition turns that into an empty listing.
        File file[] = f.listFiles();

        for (int i = 0; file != null && i < file.length; i++) {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("path", file[i].getPath());
            maps.put("name", file[i].getName());
            fileContents.add(maps);



        }

        // Folders and files are sorted together by name with String.compareTo, which is
        // case-sensitive, so "Zeta" comes before "alpha".
        Collections.sort(fileContents, new Comparator<Map<String, String>>() {
            @Override
            public int compare(Map<String, String> map1, Map<String, String> map2) {
                return map1.get("name").compareTo(map2.get("name"));
            }
        });

        // The lists are cleared and refilled rather than replaced, so every holder of these list
        // objects sees the new listing.
        paths.clear();
        names.clear();

        for (int i = 0; i < fileContents.size(); i++) {


            paths.add(fileContents.get(i).get("path"));
            names.add(fileContents.get(i).get("name"));
        }

    }

    private void setSelectedPath() {
        selected_path_tv.setText(url_cur);
        // Takes the text after the last '/', for example "/x/NoteAgendaBackup" gives
        // "NoteAgendaBackup", and a path ending in '/' such as the root gives "".
        String ss = url_cur.substring(url_cur.lastIndexOf('/') + 1, url_cur.length());
        Log.e("ÇIKTI", "ss: " + ss);

        // The exit button is highlighted and a toast shown only when the folder name contains
        // NoteAgendaBackup and the yedekten_al mode was requested. The null-or-empty check guards
        // the equals call on yedekten_al_referans.
        if (ss.contains("NoteAgendaBackup") && stringNullOrEmpty(yedekten_al_referans)==false && yedekten_al_referans.equals("yedekten_al")) {
            button_exit.setBackgroundResource(R.drawable.file_chooser_active);
            showToast(getApplicationContext().getResources().getString(R.string.yedekleme_hasenat_folder_found));
        }else {
            button_exit.setBackgroundResource(R.drawable.back_mubr_resmi_btn);
        }

    }

    public class FChooserRvAdapter extends RecyclerView.Adapter<FChooserViewHolder> {

        List<String> fileNames;
        List<String> path;

        public FChooserRvAdapter(List<String> fileNames,List<String> path) {
            this.fileNames = fileNames;
            this.path = path;
        }

        @NonNull
        @Override
        public FChooserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.z_activity_file_chooser_rv_item,parent,false);
            FChooserViewHolder fChooserViewHolder = new FChooserViewHolder(itemView);
            return fChooserViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull FChooserViewHolder holder, int pos) {
            // String.valueOf turns a null list element into the text "null" instead of throwing.
            String titleD = String.valueOf(fileNames.get(pos));
            String pathHolder = String.valueOf(path.get(pos));
            holder.titleTv.setText(titleD);
            holder.titleTv.setTag(pathHolder);

            // Reads the activity's paths list rather than the adapter's copy of the reference;
            // both point at the same list object given in updateRecyclerView.
            String fileName = paths.get(pos);
            File file = new File(fileName);
            if(file.isDirectory()){
                holder.imgVw.setImageDrawable(getApplicationContext().getApplicationContext().getResources().getDrawable(R.drawable.folder));
            }else{
                holder.imgVw.setImageDrawable(getApplicationContext().getApplicationContext().getResources().getDrawable(R.drawable.document));
            }


            // The listener keeps the position it was bound with and looks the path up in paths
            // when tapped.
            holder.titleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // url_cur is assigned before the directory check, so after tapping a file it
                    // holds that file's path while the listing stays on its folder.
                    url_cur = paths.get(pos);
                    File file_cur = new File(url_cur);
                    if(file_cur.isDirectory()){

                        list_urlforward.clear();
                        list_urlback.add(url_cur);
                        // In folder mode, entering any folder shows the exit button again, even if
                        // a file tap had hidden it.
                        if(yedekleme_referans.equals("folder")){
                            button_exit.setVisibility(View.VISIBLE);
                        }

                        updateView();
                    }else {
                        // A file tap hides the exit button, and in folder mode a toast also tells
                        // the user that a folder must be chosen.
                        button_exit.setVisibility(View.GONE);
                        if(yedekleme_referans.equals("folder")){
                            if (file_cur.isFile()){
                                showToast(getApplicationContext().getResources().getString(R.string.file_chooser_folder_selc_toast));
                            }
                        }
                    }


                }
            });

        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }

    public class FChooserViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        ImageView imgVw;

        public FChooserViewHolder(@NonNull final View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.fchooser_rv_item_title_tv);
            imgVw = itemView.findViewById(R.id.fchooser_rv_item_imgvw);
        }
    }

    /**
     * The toast is placed at the top with a width of 0 and a vertical offset of 400, and
     * MainActivity.showToast displays it.
     */
    private void showToast(String toast) {
        int width;

        int y_offset;

        width = 0;
        y_offset = 400;

        MainActivity.showToast(toast , Gravity.TOP, width, y_offset);
    }

}
