package velnodex.com.notegenda.b_main_fragments.fragment_4_notes;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

import velnodex.com.notegenda.R;

/**
 * Dialog holding a calculator whose expression is a list of rows, each an operator string plus the
 * number typed into that row's field. Every handler edits calculatorList, rebuilds the adapter and
 * moves rvItemPos, so the list, the holders and the index must be kept in step.
 */
public class B_DialogNewNoteEditNoteCalcRecycler extends DialogFragment {


    /**
     * One CalcItem per row, in display order. Index i here must match index i in myViewHolders,
     * because every handler reads the text of holder rvItemPos as the number of row rvItemPos.
     */
    List<CalcItem> calculatorList = new ArrayList<>();

    //calculator components
    private CalculatorRvAdapter calculatorRvAdapter;
    private String listPrevOperator; //listede bir önceki pozisyondaki operatörü tutar
    private String listNextOperator; //listede bir sonraki pozisyondaki operatörü tutar
    /**
     * Must stay within 0..calculatorList.size()-1 whenever the list has rows. Every handler
     * indexes both calculatorList and myViewHolders with it and never checks the range.
     */
    private int rvItemPos = 0;  //recyclerview adapter elemanının pozisyonu
    /**
     * Looked up by rvItemPos. The handlers here never add to, remove from or clear it, not even
     * the clear-all button.
     */
    ArrayList<CalcViewHolder> myViewHolders = new ArrayList<>();
    /**
     * Only ever 0 or 1 here, and it is reset to 0 right after it is read, so it carries nothing
     * from one click to the next.
     */
    int esittirSay = 0;
    String TAG = "ÇIKTI";

    //calc buttons
    private FrameLayout calcMainLayout;
    private Button clearAllBtn;
    private LinearLayout deleteBtn;
    private Button yuzdeBtn;
    private Button bolmeBtn;
    private Button toplamaBtn;
    private Button cikartmaBtn;
    private Button carpmaBtn;
    private LinearLayout esittirBtn;
    private Button eksiValueBtn;
    private Button oneBtn;
    private Button two;
    private Button three;
    private Button four;
    private Button five;
    private Button six;
    private Button seven;
    private Button eight;
    private Button nine;
    private Button zero;
    private Button noktaValueBtn;
    private RecyclerView calculatorRecyclerView;


    /**
     * One row of the expression. All three fields start as "" and the constructor overwrites them,
     * so a row built with a null argument holds null. description is stored but never read by the
     * handlers in this class.
     */
    public class CalcItem {

        String operator = "";
        String number = "";
        String description = "";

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

    // CALCULATOR BTN LISTENERS
    private void initCalculator(View view) {
        // Binds every calculator button and sets its listener. Each cast must match the view type
        // in the layout: deleteBtn and esittirBtn are LinearLayouts, the rest are Buttons. This
        // method does not assign calculatorRecyclerView, which every handler uses, so it must be
        // set before the first click.
        calcMainLayout = (FrameLayout) view.findViewById(R.id.calculator_lyt);
        clearAllBtn = (Button) view.findViewById(R.id.buttonClearText);
        deleteBtn = (LinearLayout) view.findViewById(R.id.buttonDelete);
        yuzdeBtn = (Button) view.findViewById(R.id.buttonPercentage);
        bolmeBtn = (Button) view.findViewById(R.id.buttonDivide);
        toplamaBtn = (Button) view.findViewById(R.id.buttonAdd);
        cikartmaBtn = (Button) view.findViewById(R.id.buttonSubtraction);
        carpmaBtn = (Button) view.findViewById(R.id.buttonMultiply);
        esittirBtn = (LinearLayout) view.findViewById(R.id.buttonEqual);
        eksiValueBtn = (Button) view.findViewById(R.id.buttonMinusValue);
        oneBtn = (Button) view.findViewById(R.id.button1);
        two = (Button) view.findViewById(R.id.button2);
        three = (Button) view.findViewById(R.id.button3);
        four = (Button) view.findViewById(R.id.button4);
        five = (Button) view.findViewById(R.id.button5);
        six = (Button) view.findViewById(R.id.button6);
        seven = (Button) view.findViewById(R.id.button7);
        eight = (Button) view.findViewById(R.id.button8);
        nine = (Button) view.findViewById(R.id.button9);
        noktaValueBtn = (Button) view.findViewById(R.id.buttonPoint);
        zero = (Button) view.findViewById(R.id.buttonZero);

        // Adds or reuses an equals row after the current row. Which branch runs depends on the
        // next row and on listPrevOperator and listNextOperator as they stand at the click.
        esittirBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calculatorList.size() == 0)
                    return;
                // Nothing happens while the current row's field is empty, so equals never follows
                // an empty number.
                if (myViewHolders.get(rvItemPos).numberField.getText().length() == 0)
                    return;

                // True when the row right after the current one already holds "+", "-", "*", "/",
                // "%" or "=\t". In that case no row is added. A next row holding "\t\t" or one of
                // the "=" forms does not count here. Operator strings are compared exactly, tabs
                // included, so changing one spelling means changing every comparison that uses it.
                if (calculatorList.size() > (rvItemPos + 1)
                        && (calculatorList.get(rvItemPos + 1).operator.equals("+") || calculatorList.get(rvItemPos + 1).operator.equals("-")
                        || calculatorList.get(rvItemPos + 1).operator.equals("*") || calculatorList.get(rvItemPos + 1).operator.equals("/")
                        || calculatorList.get(rvItemPos + 1).operator.equals("%") || calculatorList.get(rvItemPos + 1).operator.equals("=\t"))) {
                    // Set only to be tested and reset in the next step.
                    esittirSay = 1;
                } else {
                    esittirSay = 0;
                }

                // This path returns before vibrateWhenClick, so the click gives no vibration and
                // rvItemPos stays where it was.
                if (esittirSay == 1) {
                    esittirSay = 0;
                    // Rebuilds the adapter over the same list. The list itself is not changed in
                    // this branch.
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    calculationProcess();
                    return;
                } else if (listPrevOperator != null && listPrevOperator.equals("=\t")) {
                    Log.i(TAG, "EŞİTTİR: BURADA 1 " + rvItemPos);
                    // The current row's operator becomes "\t\t" and a fresh "+" row is appended at
                    // the end. rvItemPos moves one step, which lands on the new row only when the
                    // current row was the last.
                    calculatorList.get(rvItemPos).setOperator("\t\t");
                    calculatorList.add(new CalcItem("+", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                    calculationProcess();
                } else if (listNextOperator != null && !listNextOperator.equals("=\t") && rvItemPos == calculatorList.size() - 1) {
                    Log.i(TAG, "EŞİTTİR: BURADA 2 " + rvItemPos);
                    // The current row is the last, so appending and stepping rvItemPos by one
                    // lands on the new "=\t" row. Example: size 3 and rvItemPos 2 become size 4
                    // and rvItemPos 3.
                    calculatorList.add(new CalcItem("=\t", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                    calculationProcess();
                } else if (listNextOperator != null && listNextOperator.equals("=\t")) {
                    Log.i(TAG, "EŞİTTİR: BURADA 3 " + rvItemPos);

                    // Appends a "\t\t" row at the end of the list, not right after the current
                    // row.
                    calculatorList.add(new CalcItem("\t\t", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                    calculationProcess();
                } else {
                    // Inserts "=\t" just after the current row, shifting later rows down. Example:
                    // rows 0..3 with rvItemPos 1. "=\t" lands at index 2, the old rows 2 and 3
                    // move to 3 and 4, and rvItemPos becomes 2.
                    Log.i(TAG, "EŞİTTİR: BURADA 4 " + rvItemPos);

                    //ekleme yapılacağından index olarak +1 sonrasına yapılmalı ki önceki değer silinmesin
                    calculatorList.add(rvItemPos + 1, new CalcItem("=\t", "", ""));
                    // Focus goes to the holder at the old rvItemPos, because it is requested
                    // before the index is advanced.
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                    calculationProcess();
                }
                // Reached by every branch except the one that returns early.
                vibrateWhenClick();
            }
        });

        // Adds a "+" row after the current one and moves rvItemPos onto it. The -, *, / and %
        // buttons cover the same three cases.
        toplamaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty list has no row to follow, so operators are ignored until a digit
                // creates the first row.
                if (calculatorList.size() == 0)
                    return;

                if (listNextOperator != null && listNextOperator.equals("=\t")) {
                    // The current row's operator becomes "=+", which makes the digit, point and
                    // sign buttons skip that row. The new "+" row goes right after it.
                    Log.e(TAG, "onClick: TOPLAMA 1 " + rvItemPos);
                    //son gelen işlem operatorunu eşittiri kaldır ile değiştir
                    calculatorList.get(rvItemPos).setOperator("=+");

                    //ekleme yapılacağından index olarak +1 sonrasına yapılmalı ki önceki değer silinmesin
                    calculatorList.add(rvItemPos + 1, new CalcItem("+", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;

                } else if (rvItemPos == calculatorList.size() - 1) {
                    Log.e(TAG, "onClick: TOPLAMA 2 " + rvItemPos);

                    // The current row is the last, so appending here is the same as inserting at
                    // rvItemPos + 1.
                    calculatorList.add(new CalcItem("+", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                } else {
                    // Inserting at rvItemPos + 1 shifts every later row down by one, and rvItemPos
                    // then points at the new "+" row.
                    Log.e(TAG, "onClick: TOPLAMA 3 " + rvItemPos);

                    //ekleme yapılacağından index olarak +1 sonrasına yapılmalı ki önceki değer silinmesin
                    calculatorList.add(rvItemPos + 1, new CalcItem("+", "", ""));
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                }

                // Runs after every branch, once rvItemPos already points at the new row.
                calculationProcess();
                vibrateWhenClick();
            }
        });

        // Digit 1. It starts the first row, starts a new row after a "\t\t" row, or types into the
        // current field at the cursor. Rows marked "=\t" or with an "=" operator form take no
        // digits. Buttons 2 to 9 and 0 repeat this with their own digit.
        oneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti


                // The first row always gets "+" with the digit as its number, and rvItemPos stays
                // 0.
                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "1", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    // Reached when listNextOperator is "\t\t". listNextOperator must be non-null
                    // whenever the list has rows, because this test calls equals on it directly.
                    calculatorList.add(new CalcItem("+", "1", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    // rvItemPos jumps to the new last row, even if the current row was not the
                    // last. Example: after the add the size is 3, so rvItemPos becomes 2.
                    rvItemPos = calculatorList.size() - 1;
                    // Focus goes to the row before the new one, at index rvItemPos - 1, not to the
                    // new row.
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    // The digit goes in at the cursor, not at the end, so typing mid-number works.
                    // CalcItem.number is not set here.
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "1");
                }
                vibrateWhenClick();
            }
        });

        // Removes a result row whole, deletes one character before the cursor, or removes a row
        // whose field has at most one character left.
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calculatorList.size() == 0)
                    return;

                // Rows marked "=\t" or with an "=" operator form are removed whole rather than
                // edited character by character.
                if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                        || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                        || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%")) {
                    calculatorList.remove(rvItemPos);
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    calculatorRvAdapter.notifyItemRemoved(rvItemPos);

                    if (rvItemPos > 1) { //en azından 2.index kalmış demektir yalnızca 1 değil
                        rvItemPos = rvItemPos - 1;
                        myViewHolders.get(rvItemPos).numberField.requestFocus();
                    } else {
                        // Covers rvItemPos 0 and 1, both of which land on the first row. No focus
                        // is requested here, and 0 is also the value when the list has just become
                        // empty.
                        rvItemPos = 0;
                    }
                    calculationProcess();
                } else { //sil işlemleri yapılacak
                    // With more than one character, only the character before the cursor goes.
                    // With one or none, the whole row is removed instead.
                    if (myViewHolders.get(rvItemPos).numberField.getText().length() > 1) {
                        try {
                            // The character before the cursor is removed. If the cursor is at
                            // position 0, the range starts at -1, which throws. The catch then
                            // makes that press do nothing, and calculationProcess does not run.
                            myViewHolders.get(rvItemPos).numberField.getText().delete(myViewHolders.get(rvItemPos).numberField.getSelectionStart() - 1, myViewHolders.get(rvItemPos).numberField.getSelectionStart());
                            myViewHolders.get(rvItemPos).numberField.setSelection(myViewHolders.get(rvItemPos).numberField.getSelectionStart());

                            // Sets the same adapter object again, since calculatorList is
                            // unchanged in this branch.
                            calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                            calculatorRvAdapter.notifyItemRemoved(rvItemPos);
                            myViewHolders.get(rvItemPos).numberField.requestFocus();
                            calculationProcess();
                        } catch (Exception e) {

                        }
                    } else {
                        //remove item from list
                        calculatorList.remove(rvItemPos);
                        // An empty field also lands here, so pressing delete on an empty row
                        // removes the row.
                        calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                        calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                        calculatorRvAdapter.notifyItemRemoved(rvItemPos);
                        // This uses the old rvItemPos after the row was removed from
                        // calculatorList. myViewHolders is not shortened here, so the two lists
                        // are no longer the same length at this point.
                        myViewHolders.get(rvItemPos).numberField.setSelection(myViewHolders.get(rvItemPos).numberField.getSelectionStart());

                        if (rvItemPos > 1) { //en azından 2.index kalmış demektir yalnızca 1 değil
                            rvItemPos = rvItemPos - 1;
                            myViewHolders.get(rvItemPos).numberField.requestFocus();
                        } else {
                            rvItemPos = 0;
                        }
                        calculationProcess();
                    }
                }
                vibrateWhenClick();
            }
        });

        cikartmaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calculatorList.size() == 0)
                    return;

                // Unlike the + button, this case appends the new "-" row at the end of the list,
                // not right after the current row. The two agree only when the current row is the
                // last.
                if (listNextOperator != null && listNextOperator.equals("=\t")) {
                    Log.e(TAG, "onClick: BURADA 1 " + rvItemPos);
                    //son gelen işlem operatorunu eşittiri kaldır ile değiştir
                    calculatorList.get(rvItemPos).setOperator("=-");

                    calculatorList.add(new CalcItem("-", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;

                } else if (rvItemPos == calculatorList.size() - 1) {
                    Log.e(TAG, "onClick: BURADA 2 " + rvItemPos);

                    calculatorList.add(new CalcItem("-", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                } else {
                    Log.e(TAG, "onClick: BURADA 3 " + rvItemPos);

                    //ekleme yapılacağından index olarak +1 sonrasına yapılmalı ki önceki değer silinmesin
                    calculatorList.add(rvItemPos + 1, new CalcItem("-", "", ""));
                    // Focus goes to the holder at the old rvItemPos, before the index is advanced
                    // onto the new row.
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                }

                calculationProcess();
                vibrateWhenClick();
            }
        });

        // Adds a "*" row, following the same three cases as the - button.
        carpmaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calculatorList.size() == 0)
                    return;

                if (listNextOperator != null && listNextOperator.equals("=\t")) {
                    Log.e(TAG, "onClick: BURADA 1 " + rvItemPos);
                    //son gelen işlem operatorunu eşittiri kaldır ile değiştir
                    calculatorList.get(rvItemPos).setOperator("=*");

                    // Same as the - button: "=*" marks the current row and the new "*" row is
                    // appended at the end.
                    calculatorList.add(new CalcItem("*", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                } else if (rvItemPos == calculatorList.size() - 1) {
                    Log.e(TAG, "onClick: BURADA 2 " + rvItemPos);

                    calculatorList.add(new CalcItem("*", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                } else {
                    Log.e(TAG, "onClick: BURADA 3 " + rvItemPos);

                    //ekleme yapılacağından index olarak +1 sonrasına yapılmalı ki önceki değer silinmesin
                    calculatorList.add(rvItemPos + 1, new CalcItem("*", "", ""));
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                }

                calculationProcess();
                vibrateWhenClick();

            }
        });

        // Adds a decimal point at the cursor. It is skipped for result rows and when the row's
        // stored number already contains ".". That check reads CalcItem.number, not the field
        // text.
        noktaValueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%")
                            || calculatorList.get(rvItemPos).number.contains("."))
                        return; //hiçbirşey yapma, çık basiti

                // A point is only inserted into a non-empty field, so a number never starts with
                // ".". On an empty list nothing is inserted.
                if (calculatorList.size() > 0 && myViewHolders.get(rvItemPos).numberField.getText().length() > 0)
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), ".");
                vibrateWhenClick();
            }
        });


        // Flips the sign of the current row by swapping its operator between "+" and "-".
        eksiValueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti

                if (calculatorList.size() > 0) {
                    // Only "+" and "-" swap. Rows with "*", "/", "%" or "\t\t" keep their
                    // operator, but the adapter is still rebuilt.
                    if (calculatorList.get(rvItemPos).operator.equals("+"))
                        calculatorList.get(rvItemPos).setOperator("-");
                    else if (calculatorList.get(rvItemPos).operator.equals("-"))
                        calculatorList.get(rvItemPos).setOperator("+");
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                }

                vibrateWhenClick();
            }
        });

        // Same as the 1 button, with "2".
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti

                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "2", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "2", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "2");
                }

                vibrateWhenClick();
            }
        });

        // Same as the 1 button, with "3".
        three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti

                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "3", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "3", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "3");
                }

                vibrateWhenClick();
            }
        });

        // Same as the 1 button, with "4".
        four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti

                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "4", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "4", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "4");
                }

                vibrateWhenClick();
            }
        });

        // Same as the 1 button, with "5".
        five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti


                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "5", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "5", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "5");
                }
                vibrateWhenClick();
            }
        });

        // Same as the 1 button, with "6".
        six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti

                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "6", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "6", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "6");
                }
                vibrateWhenClick();
            }
        });

        // Same as the 1 button, with "7".
        seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti


                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "7", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "7", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "7");
                }
                vibrateWhenClick();

            }
        });

        // Same as the 1 button, with "8".
        eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti


                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "8", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "8", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "8");
                }
                vibrateWhenClick();
            }
        });

        // Same as the 1 button, with "9".
        nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti


                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "9", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "9", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "9");
                }
                vibrateWhenClick();
            }
        });

        // Same as the 1 button, with "0". On an empty list the first row's number is "0".
        zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //eğer son işlem eşittir ya da eşittir çıkar sonuç operatorlerinde ise ekleme yapma
                if (calculatorList.size() > 0)
                    if (calculatorList.get(rvItemPos).operator.equals("=\t") || calculatorList.get(rvItemPos).operator.equals("=+")
                            || calculatorList.get(rvItemPos).operator.equals("=-") || calculatorList.get(rvItemPos).operator.equals("=*")
                            || calculatorList.get(rvItemPos).operator.equals("=/") || calculatorList.get(rvItemPos).operator.equals("=%"))
                        return; //hiçbirşey yapma, çık basiti


                if (calculatorList.size() == 0) { //liste daha önceden gelmemişse başına artı olarak ekle
                    calculatorList.add(new CalcItem("+", "0", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                } else if (listNextOperator.equals("\t\t")) {
                    calculatorList.add(new CalcItem("+", "0", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    rvItemPos = calculatorList.size() - 1;
                    myViewHolders.get(rvItemPos - 1).numberField.requestFocus();
                } else {
                    myViewHolders.get(rvItemPos).numberField.getText().insert(myViewHolders.get(rvItemPos).numberField.getSelectionStart(), "0");
                }
                vibrateWhenClick();
            }
        });

        // Empties the list and puts rvItemPos back to 0, so the next digit starts a fresh first
        // row. calculationProcess is not called.
        clearAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // myViewHolders, listPrevOperator and listNextOperator are left as they are.
                calculatorList.clear();
                calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                rvItemPos = 0;
                vibrateWhenClick();
            }
        });


        // Adds a "%" row, following the same three cases as the - button.
        yuzdeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (calculatorList.size() == 0)
                    return;

                if (listNextOperator != null && listNextOperator.equals("=\t")) {
                    Log.e(TAG, "onClick: BURADA 1 " + rvItemPos);
                    //son gelen işlem operatorunu eşittiri kaldır ile değiştir
                    calculatorList.get(rvItemPos).setOperator("=%");

                    // "=%" marks the current row, and the new "%" row is appended at the end, not
                    // right after the current row.
                    calculatorList.add(new CalcItem("%", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                } else if (rvItemPos == calculatorList.size() - 1) {
                    Log.e(TAG, "onClick: BURADA 2 " + rvItemPos);

                    calculatorList.add(new CalcItem("%", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                } else {
                    Log.e(TAG, "onClick: BURADA 3 " + rvItemPos);

                    //ekleme yapılacağından index olarak +1 sonrasına yapılmalı ki önceki değer silinmesin
                    calculatorList.add(rvItemPos + 1, new CalcItem("%", "", ""));
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                }

                calculationProcess();
                vibrateWhenClick();
            }
        });

        // Adds a "/" row, following the same three cases as the - button.
        bolmeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calculatorList.size() == 0)
                    return;

                if (listNextOperator != null && listNextOperator.equals("=\t")) {
                    Log.e(TAG, "onClick: BURADA 1 " + rvItemPos);
                    //son gelen işlem operatorunu eşittiri kaldır ile değiştir
                    calculatorList.get(rvItemPos).setOperator("=/");

                    // "=/" marks the current row, and the new "/" row is appended at the end, not
                    // right after the current row.
                    calculatorList.add(new CalcItem("/", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                } else if (rvItemPos == calculatorList.size() - 1) {
                    Log.e(TAG, "onClick: BURADA 2 " + rvItemPos);

                    calculatorList.add(new CalcItem("/", "", ""));
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                } else {
                    Log.e(TAG, "onClick: BURADA 3 " + rvItemPos);

                    //ekleme yapılacağından index olarak +1 sonrasına yapılmalı ki önceki değer silinmesin
                    calculatorList.add(rvItemPos + 1, new CalcItem("/", "", ""));
                    myViewHolders.get(rvItemPos).numberField.requestFocus();
                    calculatorRvAdapter = new CalculatorRvAdapter(calculatorList);
                    calculatorRecyclerView.setAdapter(calculatorRvAdapter);
                    calculatorRvAdapter.notifyDataSetChanged();
                    rvItemPos = rvItemPos + 1;
                }

                calculationProcess();
                vibrateWhenClick();
            }
        });


    }
}
