package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import velnodex.com.notegenda.R;
import velnodex.com.notegenda.a_activities.main_activity.MainActivity;

public class B_DialogNewNoteEditNoteCalcRecycler extends DialogFragment {

    private float _calcEditTextSize = 50f;
    private FrameLayout calcMainLayout;
    /**
     * Set by both the number and description watchers whenever a row's text changes.
     */
    boolean noteHasChanged = false;
    /**
     * rvItemPos is the row last clicked and rvFocusPos the row last focused. The number and
     * description watchers use them separately.
     */
    private int rvItemPos = 0, rvFocusPos = 0;
    private boolean editingActive = false;
    ListIterator<CalcItem> listIterator;
    private String listPrevOperator, listNextOperator;
    String TAG = "Ç" + "IKTI";

    private void vibrateWhenClick() {
        Vibrator vibrator =
                (Vibrator) MainActivity.getMainActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 100 milliseconds.
        vibrator.vibrate(100);
    }

    private void removeFormatDatabaseAnaMetinForListScreen() {
    }


    /**
     * RECYCLER VIEW İÇ SINIFLAR
     */


    public class CalculatorRvAdapter extends RecyclerView.Adapter<CalcViewHolder> {
        List<CalcItem> list;

        public CalculatorRvAdapter(List<CalcItem> list) {
            this.list = list;
        }


        @NonNull
        @Override
        public CalcViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_calc_rv_item_lyt, parent, false);
            return new CalcViewHolder(view);
        }

        /**
         * Binding and the item count read the fragment's calculatorList, not the list passed to
         * the constructor.
         */
        @Override
        public void onBindViewHolder(@NonNull final CalcViewHolder holder, final int position) {

            // ArrayList.add(index) shifts any later holders one place right. The rvItemPos lookups
            // in myViewHolders rely on the holder for each row sitting at that row's adapter
            // position.
            myViewHolders.add(position, holder);

            //Text Size
            holder.operatorField.setTextSize(TypedValue.COMPLEX_UNIT_PX, _calcEditTextSize);
            holder.numberField.setTextSize(TypedValue.COMPLEX_UNIT_PX, _calcEditTextSize);
            holder.descriptionField.setTextSize(TypedValue.COMPLEX_UNIT_PX, _calcEditTextSize);

            //Text
            holder.operatorField.setText(calculatorList.get(position).operator);
            holder.numberField.setText(calculatorList.get(position).number);
            holder.descriptionField.setText(calculatorList.get(position).description);

            //TAG
            holder.numberField.setTag(holder);

            //Text Style
            if (holder.operatorField.getText().toString().contains("=")) {
                holder.operatorField.setTypeface(holder.operatorField.getTypeface(), Typeface.BOLD);
                holder.numberField.setTypeface(holder.numberField.getTypeface(), Typeface.BOLD);
                holder.descriptionField.setTypeface(holder.descriptionField.getTypeface(), Typeface.BOLD);
            } else {
                holder.operatorField.setTypeface(holder.operatorField.getTypeface(), Typeface.NORMAL);
                holder.numberField.setTypeface(holder.numberField.getTypeface(), Typeface.NORMAL);
                holder.descriptionField.setTypeface(holder.descriptionField.getTypeface(), Typeface.NORMAL);
            }

            //Background
            if (position < calculatorList.size() - 1) {
                // A row directly above a "=" row gets the total background, marking the value that
                // is being totalled.
                if (calculatorList.get(position + 1).operator.contains("=")) {
                    holder.numberField.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.back_calc_total_rv_item));
                } else {
                    holder.numberField.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.back_calc_rv_item));
                }
            }

            //Eğer eksi rakkamsa veya operatör eksi ise kırmızı renk
            if (holder.numberField.getText().toString().contains("-") || holder.operatorField.getText().toString().equals("-")) {
                holder.operatorField.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightLightRed));
                holder.numberField.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightLightRed));
                holder.descriptionField.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightLightRed));
            } else {
                holder.operatorField.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                holder.numberField.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
                holder.descriptionField.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
            }


            /**
             * EDİTTEXT FOCUS DİNLEYİCİLERİ
             */

            //DESCRİPTİON
            holder.descriptionField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {


                    if (!hasFocus) {
                        // The description field and calcMainLayout are not shown at the same time:
                        // gaining focus here hides the layout, and losing it shows it again.
                        // Number focus at 207 shows it too.
                        if(calcMainLayout.getVisibility()==View.GONE){
                            calcMainLayout.setVisibility(View.VISIBLE);
                        }
                        editingActive = false;

                    } else if (hasFocus) {
                        editingActive = true;

                        holder.descriptionField.setSelection(holder.descriptionField.getText().length());
                        rvFocusPos = holder.getAdapterPosition();

                        Log.e(TAG, "rvFocusPos DESCRP: "+ rvFocusPos);

                        if(calcMainLayout.getVisibility()==View.VISIBLE){
                            calcMainLayout.setVisibility(View.GONE);
                        }



                        try {
                            // listIterator(n).previous() returns the item at n-1, and a fresh
                            // listIterator(n).next() returns the item at n. For rvFocusPos 3,
                            // listPrevOperator comes from row 2 and listNextOperator from row 3
                            // itself. At row 0 there is no previous item, so listPrevOperator
                            // keeps its earlier value.
                            listIterator = calculatorList.listIterator(rvFocusPos);
                            if (listIterator.hasPrevious()) {
                                listPrevOperator = listIterator.previous().operator;
                                Log.w(TAG, "eşittir DESCRİPTİON: -" + listPrevOperator + "-");
                            }

                            listIterator = calculatorList.listIterator(rvFocusPos);
                            if (listIterator.hasNext()) {
                                listNextOperator = listIterator.next().operator;
                                Log.w(TAG, "eşittir DESCRİPTİON: -" + listNextOperator + "-");
                            }
                        } catch (Exception ignore) {
                        }
                    }
                }
            });

            holder.descriptionField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    final String desText = holder.descriptionField.getText().toString();
                    /*
                     * calculatorList içindeki iteme editTextden olan değer kaydedilir.
                     */
                    calculatorList.get(rvFocusPos).setDescription(desText);

                    noteHasChanged = true;

                }
            });

            //NUMBER
            holder.numberField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (!hasFocus) {

                        editingActive = false;

                    } else if (hasFocus) {

                        editingActive = true;

                        if(calcMainLayout.getVisibility()==View.GONE){
                            calcMainLayout.setVisibility(View.VISIBLE);
                        }

                        holder.numberField.setSelection(holder.numberField.getText().length());
                        rvFocusPos = holder.getAdapterPosition();


                        try {
                            listIterator = calculatorList.listIterator(rvFocusPos);
                            if (listIterator.hasPrevious()) {
                                listPrevOperator = listIterator.previous().operator;
                            }

                            listIterator = calculatorList.listIterator(rvFocusPos);
                            if (listIterator.hasNext()) {
                                listNextOperator = listIterator.next().operator;
                            }
                        } catch (Exception ignore) {
                        }
                    }
                }
            });


            //ON CLICK
            holder.numberField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The soft keyboard is hidden because number input does not come from it; 324
                    // also keeps it from opening on focus.
                    rvItemPos = holder.getAdapterPosition();
                    ((InputMethodManager) MainActivity.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(holder.numberField.getWindowToken(), 0);

                }
            });

            //On Touch
            holder.numberField.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (editingActive) {

                        }

                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (editingActive) {
                            v.performClick();
                        }
                    }
                    // Returning false lets the EditText still handle the touch for focus and
                    // cursor placement. On ACTION_UP during editing, performClick also runs the
                    // click listener, which sets rvItemPos.
                    return false;
                }
            });

            //editTEXT Listener
            holder.numberField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                    // The watcher removes itself before replacing the text and re-adds itself at
                    // 285; otherwise the replace call would fire afterTextChanged again and
                    // recurse on every edit.
                    myViewHolders.get(rvItemPos).numberField.removeTextChangedListener(this);


                    final String beforeHashFormat = myViewHolders.get(rvItemPos).numberField.getText().toString();

                    myViewHolders.get(rvItemPos).numberField.getText().replace(0, myViewHolders.get(rvItemPos).numberField.getText().length(), beforeHashFormat);

                    // The row written here is rvItemPos, the row last clicked, not rvFocusPos.
                    // Both watchers depend on the click or focus listener having run for the row
                    // being edited.
                    calculatorList.get(rvItemPos).setNumber(getFormatedNumber(beforeHashFormat));

                    myViewHolders.get(rvItemPos).numberField.addTextChangedListener(this);

                    noteHasChanged = true;
                }
            });

        }

        @Override
        public void onViewAttachedToWindow(@NonNull CalcViewHolder holder) {
            super.onViewAttachedToWindow(holder);

            // Every time any row's view is attached, focus goes back to the number field of row
            // rvItemPos.
            myViewHolders.get(rvItemPos).numberField.requestFocus();
        }


        @Override
        public int getItemCount() {
            return calculatorList.size();
        }

    }


    public class CalcViewHolder extends RecyclerView.ViewHolder {

        EditText operatorField, numberField, descriptionField;
        LinearLayout parentLayout;

        public CalcViewHolder(final View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.notes_calc_rv_item_parent_layout);
            operatorField = itemView.findViewById(R.id.notes_calc_operator_edittext);
            numberField = itemView.findViewById(R.id.notes_calc_number_edittext);
            descriptionField = itemView.findViewById(R.id.notes_calc_descrp_edittext);


            operatorField.setShowSoftInputOnFocus(false);
            numberField.setShowSoftInputOnFocus(false);

        }

    }


    /**
     * A LinearLayoutManager whose scrolling can be switched off. When isScrollEnabled is false, it
     * reports no scrolling in either direction.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        public boolean isScrollEnabled = true;

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        public void setScrollEnabled(boolean flag) {
            this.isScrollEnabled = flag;
        }

        @Override
        public boolean canScrollHorizontally() {
            return isScrollEnabled && super.canScrollHorizontally();
        }

        @Override
        public boolean canScrollVertically() {
            return isScrollEnabled && super.canScrollVertically();
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException during layout is swallowed, so that layout pass ends
            // early instead of crashing.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (java.lang.IndexOutOfBoundsException e) {
            }
        }
    }

    List<CalcItem> calculatorList = new ArrayList<>();
    ArrayList<CalcViewHolder> myViewHolders = new ArrayList<>();

    public class CalcItem {
        /**
         * bind calls contains() on operator and number, so the constructor and setters must not be
         * given null.
         */
        String operator = "", number = "", description = "";

        public CalcItem(String operator, String number, String description) {
            this.operator = operator;
            this.number = number;
            this.description = description;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

    }


}
