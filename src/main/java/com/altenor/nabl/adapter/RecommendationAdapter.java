/*
 * Lists recommendation rows for one organization, labels each row by group, discipline or
 * sub-category, and records an Adequate/Inadequate choice plus a remark that is expected when the
 * choice is Inadequate. The integer type chosen by the caller (1 to 5) drives three things: the
 * label shown, the DatabaseHandler method that persists a row (medical for 3, testing otherwise),
 * and which parent organization adapter is told to refresh its row at orgPosition. Every change,
 * whether a radio click or a keystroke in the remark, is written at once to the shared model list
 * and to the database, so there is no separate save step.
 */
package com.altenor.nabl.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.RecommendationModel;
import com.altenor.nabl.util.AppUtil;

import java.util.List;

public class RecommendationAdapter extends RecyclerView.Adapter<RecommendationAdapter.MyViewHolder> {

    /**
     * Shared by reference with the caller; changes made by the listeners land in these same
     * objects.
     */
    private List<RecommendationModel> arrayList;
    private Context context;
    /**
     * orgPosition is the parent organization adapter's row that owns this list; type selects the
     * label, the persistence method and the parent refresh used in onBindViewHolder.
     */
    private int orgPosition, type;
    /**
     * Each constructor fills just one of these five parent adapters and leaves the rest null, so
     * the refresh in the Inadequate branch relies on type matching the constructor that was used.
     */
    private TestingOrganizationAdapter testingOrganizationAdapter;
    private CalibrationOrganizationAdapter calibrationOrganizationAdapter;
    private MedicalOrganizationAdapter medicalOrganizationAdapter;
    private RMPOrganizationAdapter rmpOrganizationAdapter;
    private PTPOrganizationAdapter ptpOrganizationAdapter;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSno, tvGroup, tvGroupValue;
        private RadioGroup rgRecommend;
        private RadioButton rbRecommend, rbNotRecommend;
        private LinearLayout linLayRemark;
        private EditText etRemark;

        public MyViewHolder(View view) {
            super(view);
            tvSno = view.findViewById(R.id.tvSno);
            tvGroup = view.findViewById(R.id.tvGroup);
            tvGroupValue = view.findViewById(R.id.tvGroupValue);
            rgRecommend = view.findViewById(R.id.rgRecommend);
            rbRecommend = view.findViewById(R.id.rbRecommend);
            rbNotRecommend = view.findViewById(R.id.rbNotRecommend);
            linLayRemark = view.findViewById(R.id.linLayRemark);
            etRemark = view.findViewById(R.id.etRemark);
        }
    }


    /**
     * Used for testing organizations; the other constructors differ only in which parent adapter
     * they keep.
     */
    public RecommendationAdapter(Context context, List<RecommendationModel> arrayList, int orgPosition,
                                 TestingOrganizationAdapter testingOrganizationAdapter, int type) {
        this.arrayList = arrayList;
        this.context = context;
        this.orgPosition = orgPosition;
        this.testingOrganizationAdapter = testingOrganizationAdapter;
        this.type = type;
    }

    public RecommendationAdapter(Context context, List<RecommendationModel> arrayList, int orgPosition, CalibrationOrganizationAdapter calibrationOrganizationAdapter, int type) {
        this.arrayList = arrayList;
        this.context = context;
        this.orgPosition = orgPosition;
        this.calibrationOrganizationAdapter = calibrationOrganizationAdapter;
        this.type = type;
    }

    public RecommendationAdapter(Context context, List<RecommendationModel> arrayList, int orgPosition, MedicalOrganizationAdapter medicalOrganizationAdapter, int type) {
        this.arrayList = arrayList;
        this.context = context;
        this.orgPosition = orgPosition;
        this.medicalOrganizationAdapter = medicalOrganizationAdapter;
        this.type = type;
    }

    public RecommendationAdapter(Context context, List<RecommendationModel> arrayList, int orgPosition, RMPOrganizationAdapter rmpOrganizationAdapter, int type) {
        this.arrayList = arrayList;
        this.context = context;
        this.orgPosition = orgPosition;
        this.rmpOrganizationAdapter = rmpOrganizationAdapter;
        this.type = type;
    }

    public RecommendationAdapter(Context context, List<RecommendationModel> arrayList, int orgPosition, PTPOrganizationAdapter ptpOrganizationAdapter, int type) {
        this.arrayList = arrayList;
        this.context = context;
        this.orgPosition = orgPosition;
        this.ptpOrganizationAdapter = ptpOrganizationAdapter;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_recommendation, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // One-based serial number, shown as plain text.
        holder.tvSno.setText((position + 1) + "");
        // Types 1 and 2 show groupName under "Group", type 3 shows disciplineName under
        // "Discipline", and types 4 and 5 show groupName under "Sub Category"; any other type
        // leaves the label and value views untouched.
        if (type == 1 || type == 2) {
            holder.tvGroup.setText("Group  :");
            holder.tvGroupValue.setText(arrayList.get(position).groupName);
        } else if (type == 3) {
            holder.tvGroup.setText("Discipline :");
            holder.tvGroupValue.setText(arrayList.get(position).disciplineName);
        } else if (type == 4 || type == 5) {
            holder.tvGroup.setText("Sub Category  :");
            holder.tvGroupValue.setText(arrayList.get(position).groupName);
        }

        // Restores the saved choice case-insensitively. Adequate hides the remark area (INVISIBLE
        // keeps its space in the layout), and Inadequate shows it with the saved remark and flags
        // an empty remark with an error. recommendOrNot, and remark for Inadequate rows, are
        // dereferenced directly, so both are expected to be non-null; any other value leaves the
        // radio buttons untouched.
        if (arrayList.get(position).recommendOrNot.equalsIgnoreCase("Adequate")) {
            holder.rbRecommend.setChecked(true);
            holder.linLayRemark.setVisibility(View.INVISIBLE);
        } else if (arrayList.get(position).recommendOrNot.equalsIgnoreCase("Inadequate")) {
            holder.rbNotRecommend.setChecked(true);
            holder.linLayRemark.setVisibility(View.VISIBLE);
            holder.etRemark.setText(arrayList.get(position).remark);
            if (arrayList.get(position).remark.length() == 0)
                holder.etRemark.setError("Please enter remark!");
        }

        holder.rgRecommend.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Choosing Adequate discards any remark in both the model and the field before
                // saving. Clearing the field fires the remark watcher below, but with rbRecommend
                // checked neither of its branches runs, so nothing extra is saved. The stored
                // value is the button's label, which the bind step compares against "Adequate", so
                // the label text and that literal must agree. No parent refresh happens on this
                // path.
                if (holder.rbRecommend.isChecked()) {
                    holder.linLayRemark.setVisibility(View.INVISIBLE);
                    arrayList.get(position).recommendOrNot = holder.rbRecommend.getText().toString();
                    arrayList.get(position).remark = "";
                    holder.etRemark.setText("");

                    if (type == 1 || type == 2) {
                        DatabaseHandler.getInstance(context).updateTestingRecommendation(arrayList.get(position));
                    } else if (type == 3) {
                        DatabaseHandler.getInstance(context).updateMedicalRecommendation(arrayList.get(position));
                    } else if (type == 4) {
                        DatabaseHandler.getInstance(context).updateTestingRecommendation(arrayList.get(position));
                    } else if (type == 5) {
                        DatabaseHandler.getInstance(context).updateTestingRecommendation(arrayList.get(position));
                    }
                } else if (holder.rbNotRecommend.isChecked()) {

                    // With an empty remark field, the inadequate choice is saved with a blank
                    // remark and the parent row is refreshed. If a remark is already typed,
                    // the choice is saved here with that remark.
                    if (holder.etRemark.getText().length() == 0) {
                        holder.linLayRemark.setVisibility(View.VISIBLE);
                        AppUtil.showToast("Enter Inadequate Remark");

                        arrayList.get(position).remark = "";
                        arrayList.get(position).recommendOrNot = holder.rbNotRecommend.getText().toString();

                        // Only this path asks a parent organization adapter to refresh the row at
                        // orgPosition: type 1 refreshes the testing adapter, 2 the calibration
                        // adapter, 3 the medical adapter, 4 ptpOrganizationAdapter and 5
                        // rmpOrganizationAdapter.
                        if (type == 1) {
                            DatabaseHandler.getInstance(context).updateTestingRecommendation(arrayList.get(position));
                            testingOrganizationAdapter.updateList(orgPosition);
                        } else if (type == 2) {
                            DatabaseHandler.getInstance(context).updateTestingRecommendation(arrayList.get(position));
                            calibrationOrganizationAdapter.updateList(orgPosition);
                        } else if (type == 3) {
                            DatabaseHandler.getInstance(context).updateMedicalRecommendation(arrayList.get(position));
                            medicalOrganizationAdapter.updateList(orgPosition);
                        } else if (type == 4) {
                            DatabaseHandler.getInstance(context).updateTestingRecommendation(arrayList.get(position));
                            ptpOrganizationAdapter.updateList(orgPosition);
                        } else if (type == 5) {
                            DatabaseHandler.getInstance(context).updateTestingRecommendation(arrayList.get(position));
                            rmpOrganizationAdapter.updateList(orgPosition);
                        }


                    } else {
                        // A remark typed before switching to Inadequate is kept and saved together
                        // with the choice, without refreshing the parent.
                        arrayList.get(position).remark = holder.etRemark.getText().toString();
                        arrayList.get(position).recommendOrNot = holder.rbNotRecommend.getText().toString();

                        if (type == 3)
                            DatabaseHandler.getInstance(context).updateMedicalRecommendation(arrayList.get(position));
                        else
                            DatabaseHandler.getInstance(context).updateTestingRecommendation(arrayList.get(position));
                    }
                }
            }
        });


        holder.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every text change, so each keystroke while Inadequate is checked
                // rewrites the model and makes one database update.
                if (holder.rbNotRecommend.isChecked()) {

                    arrayList.get(position).remark = editable.toString();
                    arrayList.get(position).recommendOrNot = holder.rbNotRecommend.getText().toString();

                    if (type == 3)
                        DatabaseHandler.getInstance(context).updateMedicalRecommendation(arrayList.get(position));
                    else
                        DatabaseHandler.getInstance(context).updateTestingRecommendation(arrayList.get(position));
                } else if (!holder.rbRecommend.isChecked()) {
                    arrayList.get(position).remark = "";
                    arrayList.get(position).recommendOrNot = "";

                    if (type == 3)
                        DatabaseHandler.getInstance(context).updateMedicalRecommendation(arrayList.get(position));
                    else
                        DatabaseHandler.getInstance(context).updateTestingRecommendation(arrayList.get(position));

                    holder.etRemark.setError("Please enter remark!");
                    AppUtil.showToast("Enter Inadequate Remark");
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so the recycled-view pool does not give this row's
        // holder, whose listeners capture this position, to a different position.
        return position;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
