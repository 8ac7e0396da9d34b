/*
 * Shows a list of InAdequate observations as editable rows, each with a clause field and a remark
 * field, and keeps the list and the database in step. Binding a row attaches new text watchers.
 * Remark edits are written straight to the row's record. Clause edits are checked against question
 * display ids that DatabaseHandler returns for the row's assessor, walking main questions, their
 * sub questions and those sub questions' children. The add link stores a blank copy of the row's
 * identifiers and appends it, while the remove link drops the row and deletes its record; both
 * change the caller's list in place.
 */
package com.altenor.nabl.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.Question;
import com.altenor.nabl.util.StringUtil;

import java.util.List;
import java.util.regex.Pattern;

public class InAdequateAdapter extends RecyclerView.Adapter<InAdequateAdapter.MyViewHolder> {

    /**
     * Holds one row's views plus the watchers currently attached to its two EditTexts, so a later
     * bind can detach them first.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView labAddMore, remove;
        EditText labClosureValue, labRemarkValue;
        /**
         * Kept on the holder because the watchers are anonymous objects: without this reference,
         * removeTextChangedListener could not find the old watcher when the holder is rebound.
         */
        TextWatcher clauseWatcher, remarkWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            labClosureValue = (EditText) itemView.findViewById(R.id.labClosureValue);
            labRemarkValue = (EditText) itemView.findViewById(R.id.labRemarkValue);
            labAddMore = (TextView) itemView.findViewById(R.id.labAddMore);
            remove = itemView.findViewById(R.id.remove);
        }
    }

    /**
     * Used only to reach the DatabaseHandler singleton from the click handlers and watchers.
     */
    private Context context;
    /**
     * The caller's list itself, not a copy, so the add and remove handlers also change the list
     * the caller holds.
     */
    private List<InAdequate> arrayList;

    public InAdequateAdapter(Context context, List<InAdequate> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The watchers and click handlers below capture this item, so edits made through this
        // holder go to this object until the holder is rebound.
        final InAdequate inAdequate = arrayList.get(position);
        holder.labAddMore.setVisibility(View.VISIBLE);
        holder.labAddMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new row copies the identifying fields of the row whose link was tapped and
                // starts with an empty clause and statement, so the user fills it in afterwards.
                InAdequate ia = new InAdequate();
                ia.aId = inAdequate.aId;
                ia.appId = inAdequate.appId;
                ia.orgId = inAdequate.orgId;
                ia.assessorId = inAdequate.assessorId;
                ia.assessmentId = inAdequate.assessmentId;
                ia.category = inAdequate.category;
                ia.clauseNo = "";
                ia.ncStatement = "";
                // The row is stored first so the database id can be set on the item; the long
                // value returned is narrowed to int to fit the id field.
                int localId = (int) DatabaseHandler.getInstance(context).addAssessorObservation(ia);
                ia.id = localId;
                arrayList.add(ia);
                // The new item is always appended, so only the last index is announced as
                // inserted.
                notifyItemInserted(arrayList.size() - 1);
            }
        });

        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound, and the item captured then
                // is the one passed to the delete call.
                arrayList.remove(position);
                DatabaseHandler.getInstance(context).deleteAssessorObservation(inAdequate);
                // Refreshes every row, which rebinds them with positions that match the shortened
                // list.
                notifyDataSetChanged();
            }
        });
        // A recycled holder still carries the watcher from its previous bind; detaching it stops
        // edits here from being written into the earlier item.
        if (holder.clauseWatcher != null) {
            holder.labClosureValue.removeTextChangedListener(holder.clauseWatcher);
        }
        holder.clauseWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Validates the entered clause against main, sub and sub-sub question ids
            @Override
            public void afterTextChanged(Editable s) {
                // Set true only when some question id matches, and used to break out of the nested
                // loops; the error and clauseNo left at the end come from the last check made.
                boolean iCFlag = false;
                // If the assessor has no main questions, the loop never runs, so no error is shown
                // and clauseNo keeps its old value.
                List<Question> questions = DatabaseHandler.getInstance(context)
                        .getMainQuestions(inAdequate.assessorId);
                for (Question question : questions) {
                    // A main question whose id is blank, the literal text "null", or not contained
                    // in the input is skipped after marking the field invalid; a later question
                    // can still clear the error.
                    if (question.disId.isEmpty() || question.disId.equals("null") || !s.toString().contains(question.disId)) {
                        holder.labClosureValue.setError("Please enter a valid clause!");
                        inAdequate.clauseNo = "";
                        // The clause is written to the database only when a remark is present;
                        // otherwise clauseNo changes only in memory until the remark watcher's
                        // update writes the whole object.
                        if(StringUtil.isNonEmptyStr(holder.labRemarkValue.getText().toString())) {
                            DatabaseHandler.getInstance(context).updateObservation(inAdequate);
                        }
                        iCFlag = false;
                        continue;
                    }
                    // An exact, case-sensitive match on the main id is accepted at once, before
                    // any sub questions are fetched.
                    if (s.toString().equals(question.disId)) {
                        holder.labClosureValue.setError(null);
                        inAdequate.clauseNo = s.toString();
                        if(StringUtil.isNonEmptyStr(holder.labRemarkValue.getText().toString())) {
                            DatabaseHandler.getInstance(context).updateObservation(inAdequate);
                        }
                        iCFlag = true;
                        break;
                    } else {
                        // Sub questions are looked up by the main question's Id, and children of a
                        // sub question by its own Id through the same call.
                        List<Question> subQuestions = DatabaseHandler.getInstance(context).getSubQuestions
                                (inAdequate.assessorId, question.Id);
                        if (subQuestions.size() > 0) {
                            for (Question question1 : subQuestions) {
                                // Same rules as for main ids: a sub question whose id does not
                                // appear in the input is passed over with the field marked
                                // invalid.
                                if (question1.subQDisId.isEmpty() || question1.subQDisId.equals("null") || !s.toString().contains(question1.subQDisId)) {
                                    holder.labClosureValue.setError("Please enter a valid clause!");
                                    inAdequate.clauseNo = "";
                                    if(StringUtil.isNonEmptyStr(holder.labRemarkValue.getText().toString())) {
                                        DatabaseHandler.getInstance(context).updateObservation(inAdequate);
                                    }
                                    iCFlag = false;
                                    continue;
                                }

                                // With main id "4" and sub id "4.2", input "4.2" contains "4", is
                                // not equal to it, and matches this sub question exactly, so it is
                                // accepted.
                                if (s.toString().equals(question1.subQDisId)) {
                                    holder.labClosureValue.setError(null);
                                    inAdequate.clauseNo = s.toString();
                                    if(StringUtil.isNonEmptyStr(holder.labRemarkValue.getText().toString())) {
                                        DatabaseHandler.getInstance(context).updateObservation(inAdequate);
                                    }
                                    iCFlag = true;
                                    break;
                                } else {
                                    List<Question> subSubQuestions = DatabaseHandler.getInstance(context).getSubQuestions
                                            (inAdequate.assessorId, question1.Id);
                                    if (subSubQuestions.size() > 0) {
                                        for (Question question2 : subSubQuestions) {
                                            // The pattern matches when the input holds at least
                                            // one ASCII letter; only such input is compared
                                            // against the dotted sub and child form.
                                            if (!question2.subSubQDisId.isEmpty() && !question2.subSubQDisId.equals("null")
                                                    && Pattern.compile(".*[a-zA-Z]+.*").matcher(s.toString()).matches()) {
                                                // With sub id "4.2" and child id "a", input "4.2.a"
                                                // or "4.2.A" passes, because this comparison ignores
                                                // case; any other lettered input moves on to the
                                                // next child.
                                                if (!s.toString().equalsIgnoreCase(question1.subQDisId + "." +
                                                        question2.subSubQDisId)) {
                                                    holder.labClosureValue.setError("Please enter a valid clause!");
                                                    inAdequate.clauseNo = "";
                                                    if(StringUtil.isNonEmptyStr(holder.labRemarkValue.getText().toString())) {
                                                        DatabaseHandler.getInstance(context).updateObservation(inAdequate);
                                                    }
                                                    iCFlag = false;
                                                    continue;
                                                }
                                                holder.labClosureValue.setError(null);
                                                inAdequate.clauseNo = s.toString();
                                                if(StringUtil.isNonEmptyStr(holder.labRemarkValue.getText().toString())) {
                                                    DatabaseHandler.getInstance(context).updateObservation(inAdequate);
                                                }
                                                iCFlag = true;
                                                break;
                                            } else {
                                                if (question1.subQDisId.isEmpty() || question1.subQDisId.equals("null")) {
                                                    holder.labClosureValue.setError("Please enter a valid clause!");
                                                    inAdequate.clauseNo = "";
                                                    if(StringUtil.isNonEmptyStr(holder.labRemarkValue.getText().toString())) {
                                                        DatabaseHandler.getInstance(context).updateObservation(inAdequate);
                                                    }
                                                    iCFlag = false;
                                                    continue;
                                                }
                                                // Reached when the child id is blank or "null", or
                                                // the input has no letter; the input must then equal
                                                // the child id itself, ignoring case.
                                                if (s.toString().equalsIgnoreCase(question2.subSubQDisId)) {
                                                    holder.labClosureValue.setError(null);
                                                    inAdequate.clauseNo = s.toString();
                                                    if(StringUtil.isNonEmptyStr(holder.labRemarkValue.getText().toString())) {
                                                        DatabaseHandler.getInstance(context).updateObservation(inAdequate);
                                                    }
                                                    iCFlag = true;
                                                    break;
                                                } else {
                                                    holder.labClosureValue.setError("Please enter a valid clause!");
                                                    inAdequate.clauseNo = "";
                                                    if(StringUtil.isNonEmptyStr(holder.labRemarkValue.getText().toString())) {
                                                        DatabaseHandler.getInstance(context).updateObservation(inAdequate);
                                                    }
                                                    iCFlag = false;
                                                }
                                            }
                                        }
                                        // A match found among the children ends the sub question
                                        // loop here, and the check after that loop ends the main
                                        // loop.
                                        if (iCFlag)
                                            break;
                                    } else {
                                        // A sub question with no children accepts, for lettered
                                        // input, either the main and sub ids joined by a dot or
                                        // the sub id alone, both ignoring case.
                                        if (Pattern.compile(".*[a-zA-Z]+.*").matcher(s.toString()).matches()) {
                                            if (s.toString().equalsIgnoreCase(question.disId + "." +
                                                    question1.subQDisId)) {
                                                holder.labClosureValue.setError(null);
                                                inAdequate.clauseNo = s.toString();
                                                if(StringUtil.isNonEmptyStr(holder.labRemarkValue.getText().toString())) {
                                                    DatabaseHandler.getInstance(context).updateObservation(inAdequate);
                                                }
                                                iCFlag = true;
                                                break;
                                            } else {
                                                if (s.toString().equalsIgnoreCase(question1.subQDisId)) {
                                                    holder.labClosureValue.setError(null);
                                                    inAdequate.clauseNo = s.toString();
                                                    if(StringUtil.isNonEmptyStr(holder.labRemarkValue.getText().toString())) {
                                                        DatabaseHandler.getInstance(context).updateObservation(inAdequate);
                                                    }
                                                    iCFlag = true;
                                                    break;
                                                } else {
                                                    holder.labClosureValue.setError("Please enter a valid clause!");
                                                    inAdequate.clauseNo = "";
                                                    if(StringUtil.isNonEmptyStr(holder.labRemarkValue.getText().toString())) {
                                                        DatabaseHandler.getInstance(context).updateObservation(inAdequate);
                                                    }
                                                    iCFlag = false;
                                                }
                                            }
                                        } else {
                                            // Without letters, only the sub id itself, ignoring
                                            // case, is accepted.
                                            if (s.toString().equalsIgnoreCase(question1.subQDisId)) {
                                                holder.labClosureValue.setError(null);
                                                inAdequate.clauseNo = s.toString();
                                                if(StringUtil.isNonEmptyStr(holder.labRemarkValue.getText().toString())) {
                                                    DatabaseHandler.getInstance(context).updateObservation(inAdequate);
                                                }
                                                iCFlag = true;
                                                break;
                                            } else {
                                                holder.labClosureValue.setError("Please enter a valid clause!");
                                                inAdequate.clauseNo = "";
                                                if(StringUtil.isNonEmptyStr(holder.labRemarkValue.getText().toString())) {
                                                    DatabaseHandler.getInstance(context).updateObservation(inAdequate);
                                                }
                                                iCFlag = false;
                                            }
                                        }
                                    }
                                }
                            }
                            // Carries a match found at any deeper level out of the main question
                            // loop, so later questions cannot overwrite the accepted clause.
                            if (iCFlag)
                                break;
                        } else {
                            // A main question with no sub questions accepts only its own id; the
                            // case-sensitive contains check above has already passed.
                            if (s.toString().equalsIgnoreCase(question.disId)) {
                                holder.labClosureValue.setError(null);
                                inAdequate.clauseNo = s.toString();
                                if(StringUtil.isNonEmptyStr(holder.labRemarkValue.getText().toString())) {
                                    DatabaseHandler.getInstance(context).updateObservation(inAdequate);
                                }
                                iCFlag = true;
                                break;
                            }else{
                                holder.labClosureValue.setError("Please enter a valid clause!");
                                inAdequate.clauseNo = "";
                                if(StringUtil.isNonEmptyStr(holder.labRemarkValue.getText().toString())) {
                                    DatabaseHandler.getInstance(context).updateObservation(inAdequate);
                                }
                                iCFlag = false;
                            }
                        }
                    }
                }
            }
        };
        // Attached before the text is set at the end of this method, so setting the stored clause
        // also runs this validation once for the bound row.
        holder.labClosureValue.addTextChangedListener(holder.clauseWatcher);

        if (holder.remarkWatcher != null) {
            holder.labRemarkValue.removeTextChangedListener(holder.remarkWatcher);
        }
        // Unlike the clause watcher, this one writes every change, including an empty remark,
        // straight to the database.
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only ncStatement is set, but the whole object is written, so a clauseNo held
                // only in memory is stored here too.
                inAdequate.ncStatement = s.toString();
                DatabaseHandler.getInstance(context).updateObservation(inAdequate);
            }
        };
        holder.labRemarkValue.addTextChangedListener(holder.remarkWatcher);

        // The clause is set before the remark, so the validation triggered here sees whatever
        // remark text the view holds at that moment, which on a recycled holder may still be the
        // previous row's.
        holder.labClosureValue.setText(inAdequate.clauseNo);
        // Setting the remark fires the new remark watcher, which writes the bound item back to the
        // database.
        holder.labRemarkValue.setText(inAdequate.ncStatement);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position counts as its own view type, so RecyclerView only reuses a holder for a
        // position with the same number.
        return (position);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list each time, so rows added or removed by the click handlers are
        // counted right away.
        return arrayList.size();
    }
}
