package com.altenor.nabl.fragment;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.InAdequateAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.LabDetails151Model;
import com.altenor.nabl.util.NABLSharedPreference;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for the testing-lab details form. Each assessment section has a radio group with
 * Adequate, Inadequate and, except for organization, Not Attempted. The choice drives which
 * remark, closure and observation-list views are visible. It also keeps that section's observation
 * rows in the database in step with the choice.
 */
public class TestingLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener,
        CompoundButton.OnCheckedChangeListener {


    /**
     * A single model is shared by every section. Each section sets its own observation and remark
     * fields on it, and every update call is handed the whole model, not just the section that
     * changed.
     */
    LabDetails151Model details151Model = new LabDetails151Model();

    private LinearLayout labSEZUploadLayout;
    private RadioButton labSEZRegionYesButton;

    private LinearLayout labOrganizationCityLayout;
    private LinearLayout labDoesAccreditationSoughtLayout;
    private LinearLayout labAdverseActionLayout;

    private RadioButton labOperateYesButton;

    private RadioButton labWhetherIndividualYesButton;

    private RadioButton labWhetherAdverseYesButton;

    //Lab
    private RadioButton labAdequate, labInadequate, labNotAttempt;

    private LinearLayout labClosureLayout;
    private RecyclerView labRecyclerView;
    private InAdequateAdapter labInAdequateAdapter;
    /**
     * Each section's list is mutated in place and never reassigned in this class. Every change to
     * it is followed by notifyDataSetChanged on the matching adapter.
     */
    private List<InAdequate> labAdequatesList = new ArrayList<>();
    private TextView labAddMore;

    private LinearLayout labRemarkLayout;
    private EditText labRemarkValue;
    private Button labSave;

    //Contact
    private RadioButton contactAdequate, contactInadequate, contactNotAttempt;

    private LinearLayout contactClosureLayout;
    private RecyclerView contactRecyclerView;
    private InAdequateAdapter contactInAdequateAdapter;
    private List<InAdequate> contactAdequatesList = new ArrayList<>();
    private TextView contactAddMore;

    private LinearLayout contactRemarkLayout;
    private EditText contactRemarkValue;
    private Button contactSave;

    //Facility
    private RadioButton facilityAdequate, facilityInadequate, facilityNotAttempt;

    private LinearLayout facilityClosureLayout;
    private RecyclerView facilityRecyclerView;
    /**
     * The facility section stores its state in the model's category fields and uses category
     * "Category" with aId 3. Its adapter and list are named after that category.
     */
    private InAdequateAdapter categoryInAdequateAdapter;
    private List<InAdequate> categoryAdequatesList = new ArrayList<>();
    private TextView facilityAddMore;

    private LinearLayout facilityRemarkLayout;
    private EditText facilityRemarkValue;
    private Button facilitySave;

    //Parent
    private RadioButton parentAdequate, parentInadequate, parentNotAttempt;

    private LinearLayout parentClosureLayout;
    private RecyclerView parentRecyclerView;
    private InAdequateAdapter parentInAdequateAdapter;
    private List<InAdequate> parentAdequatesList = new ArrayList<>();
    private TextView parentAddMore;

    private LinearLayout parentRemarkLayout;
    private EditText parentRemarkValue;
    private Button parentSave;

    private LinearLayout parentOrgLayout;
    private RadioButton parentOrgApplicableYesButton;

    //Legal
    private RadioButton legalAdequate, legalInadequate, legalNotAttempt;

    private LinearLayout legalClosureLayout;
    private RecyclerView legalRecyclerView;
    private InAdequateAdapter legalInAdequateAdapter;
    private List<InAdequate> legalAdequatesList = new ArrayList<>();
    private TextView legalAddMore;

    private LinearLayout legalRemarkLayout;
    private EditText legalRemarkValue;
    private Button legalSave;

    //Audit
    private RadioButton internalAdequate, internalInadequate, internalNotAttempt;

    private LinearLayout internalClosureLayout;
    private RecyclerView internalRecyclerView;
    /**
     * The internal section maps to the model's audit fields and to category "Audit" with aId 6.
     * Its adapter and list are named after that category.
     */
    private InAdequateAdapter auditInAdequateAdapter;
    private List<InAdequate> auditAdequatesList = new ArrayList<>();
    private TextView internalAddMore;

    private LinearLayout internalRemarkLayout;
    private EditText internalRemarkValue;
    private Button internalSave;

    //Organization
    private RadioButton orgAdequate, orgInadequate;

    /**
     * The organization section has no Not Attempted choice and no separate remark layout.
     * orgClauseLayout is what Adequate shows in place of one.
     */
    private LinearLayout orgClauseLayout;
    private EditText orgClauseValue;
    private RecyclerView orgRecyclerView;
    private InAdequateAdapter orgInAdequateAdapter;
    private List<InAdequate> orgAdequatesList = new ArrayList<>();

    private Button orgSave;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Dispatch is by the group's id, not by checkedId. Each branch reads isChecked() on its
        // own buttons, so when no button in a section is checked, none of that section's branches
        // runs.
        switch (group.getId()) {
            case R.id.orgAdequateInadequateGroup:
                if (orgAdequate.isChecked()) {
                    orgSave.setVisibility(View.VISIBLE);
                    orgClauseLayout.setVisibility(View.VISIBLE);
                    orgRecyclerView.setVisibility(View.GONE);
                    // The stored observation is the button's displayed text, so changing that
                    // label's string changes the value written to the database.
                    details151Model.orgAssessorObservation = orgAdequate.getText().toString();
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    }

                    // Rows are deleted from the database before the list is cleared, because the
                    // list holds the only references used to find them here. An empty list deletes
                    // nothing.
                    for (int i = 0; i < orgAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(orgAdequatesList.get(i));
                    }
                    orgAdequatesList.clear();
                    orgInAdequateAdapter.notifyDataSetChanged();
                } else if (orgInadequate.isChecked()) {
                    orgSave.setVisibility(View.VISIBLE);
                    orgClauseLayout.setVisibility(View.GONE);
                    orgRecyclerView.setVisibility(View.VISIBLE);
                    // Choosing Inadequate clears the remark before the write, so a remark held
                    // under Adequate is dropped from the stored row.
                    details151Model.orgAssessorObservation = orgInadequate.getText().toString();
                    details151Model.orgAssessorRemark = "";
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    }
                    //fetch data from sql
                    List<InAdequate> fetchadequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(7,
                            Integer.valueOf(NABLSharedPreference.getUserID()),
                            Integer.valueOf(details151Model.appId), "ChartOrganization");
                    // Existing rows for this section are appended to the list as returned. A blank
                    // row is inserted only when the query returns none, so after Inadequate is
                    // chosen the section shows at least one observation row.
                    if (fetchadequatesList.size() > 0) {
                        for (int i = 0; i < fetchadequatesList.size(); i++) {
                            orgAdequatesList.add(fetchadequatesList.get(i));
                            orgInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //insert data in sql
                        InAdequate inAdequate = new InAdequate();
                        // aId and category must match the pair used in the fetch above (7 and
                        // "ChartOrganization"). If they differ, the next Inadequate selection
                        // finds no row and inserts another blank one.
                        inAdequate.aId = 7;
                        inAdequate.appId = details151Model.appId;
                        inAdequate.assessorId = details151Model.assessorId;
                        inAdequate.assessmentId = details151Model.assessmentId;
                        inAdequate.orgId = details151Model.orgId;
                        inAdequate.category = "ChartOrganization";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        // The id returned by the insert is narrowed to int and stored on the
                        // object. That way the object later handed to deleteAssessorObservation
                        // carries its database key.
                        int key = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        inAdequate.id = key;
                        orgAdequatesList.add(inAdequate);
                        orgInAdequateAdapter.notifyDataSetChanged();
                    }

                    // These resets run after the database write above, so they change only the
                    // in-memory model and the text field. The remark was already blanked before
                    // that write, so the stored row matches. Re-setting the observation repeats
                    // the value already written.
                    details151Model.orgAssessorRemark = "";
                    orgClauseValue.setText("");
                    details151Model.orgAssessorObservation = orgInadequate.getText().toString();
                }
                break;
            case R.id.labAdequateInadequateGroup:
                // Adequate shows the remark field and hides the observation list. The remark value
                // is kept, and any observation rows the section had are deleted.
                if (labAdequate.isChecked()) {
                    labSave.setVisibility(View.VISIBLE);
                    labRemarkLayout.setVisibility(View.VISIBLE);
                    labClosureLayout.setVisibility(View.GONE);
                    labAddMore.setVisibility(View.GONE);
                    labRecyclerView.setVisibility(View.GONE);
                    details151Model.labAssessorObservation = labAdequate.getText().toString();
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    }

                    for (int i = 0; i < labAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(labAdequatesList.get(i));
                    }
                    labAdequatesList.clear();
                    labInAdequateAdapter.notifyDataSetChanged();
                } else if (labInadequate.isChecked()) {
                    // Inadequate hides the remark and shows the observation list. Add-more and
                    // closure stay hidden in every branch of this section.
                    labSave.setVisibility(View.VISIBLE);
                    labRemarkLayout.setVisibility(View.GONE);
                    labClosureLayout.setVisibility(View.GONE);
                    labAddMore.setVisibility(View.GONE);
                    labRecyclerView.setVisibility(View.VISIBLE);
                    details151Model.labAssessorObservation = labInadequate.getText().toString();
                    details151Model.labAssessorRemark = "";
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    }
                    //fetch data from sql
                    List<InAdequate> fetchadequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(1,
                            Integer.valueOf(NABLSharedPreference.getUserID()),
                            Integer.valueOf(details151Model.appId), "Lab");
                    if (fetchadequatesList.size() > 0) {
                        for (int i = 0; i < fetchadequatesList.size(); i++) {
                            labAdequatesList.add(fetchadequatesList.get(i));
                            labInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //insert data in sql
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 1;
                        inAdequate.appId = details151Model.appId;
                        inAdequate.assessorId = details151Model.assessorId;
                        inAdequate.assessmentId = details151Model.assessmentId;
                        inAdequate.orgId = details151Model.orgId;
                        inAdequate.category = "Lab";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        int key = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        inAdequate.id = key;
                        labAdequatesList.add(inAdequate);
                        labInAdequateAdapter.notifyDataSetChanged();
                    }

                    details151Model.labAssessorRemark = "";
                    // Clearing the field keeps the screen in step with the blank remark in the
                    // model.
                    labRemarkValue.setText("");
                    details151Model.labAssessorObservation = labInadequate.getText().toString();
                } else if (labNotAttempt.isChecked()) {
                    // Not Attempted sets the observation only in memory. Unlike Adequate and
                    // Inadequate, it calls neither update151LabDetails nor update152LabDetails, so
                    // the lab-details row keeps its previous observation until the model is
                    // written by another path. This branch also leaves the Save button's
                    // visibility as it was.
                    labRemarkLayout.setVisibility(View.GONE);
                    labClosureLayout.setVisibility(View.GONE);
                    labRecyclerView.setVisibility(View.GONE);
                    details151Model.labAssessorRemark = "";
                    labRemarkValue.setText("");
                    details151Model.labAssessorObservation = labNotAttempt.getText().toString();

                    // Because the rows are deleted here, a later switch back to Inadequate finds
                    // none and starts again from a single new blank row.
                    for (int i = 0; i < labAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(labAdequatesList.get(i));
                    }
                    labAdequatesList.clear();
                    labInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            // Contact uses aId 2 and category "Contact". Its three branches follow the same
            // pattern as the lab section.
            case R.id.contactAdequateInadequateGroup:
                if (contactAdequate.isChecked()) {
                    contactSave.setVisibility(View.VISIBLE);
                    contactClosureLayout.setVisibility(View.GONE);
                    contactRemarkLayout.setVisibility(View.VISIBLE);
                    contactAddMore.setVisibility(View.GONE);
                    contactRecyclerView.setVisibility(View.GONE);
                    details151Model.contactAssessorObservation = contactAdequate.getText().toString();
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    }
                    for (int i = 0; i < contactAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(contactAdequatesList.get(i));
                    }
                    contactAdequatesList.clear();
                    contactInAdequateAdapter.notifyDataSetChanged();
                } else if (contactInadequate.isChecked()) {
                    contactSave.setVisibility(View.VISIBLE);
                    contactClosureLayout.setVisibility(View.GONE);
                    contactRemarkLayout.setVisibility(View.GONE);
                    contactAddMore.setVisibility(View.GONE);
                    contactRecyclerView.setVisibility(View.VISIBLE);
                    details151Model.contactAssessorObservation = contactInadequate.getText().toString();
                    details151Model.contactAssessorRemark = "";
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    }
                    //fetch data from sql
                    List<InAdequate> fetchadequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(2,
                            Integer.valueOf(NABLSharedPreference.getUserID()),
                            Integer.valueOf(details151Model.appId), "Contact");
                    if (fetchadequatesList.size() > 0) {
                        for (int i = 0; i < fetchadequatesList.size(); i++) {
                            contactAdequatesList.add(fetchadequatesList.get(i));
                            contactInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //insert data in sql
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 2;
                        inAdequate.appId = details151Model.appId;
                        inAdequate.assessorId = details151Model.assessorId;
                        inAdequate.assessmentId = details151Model.assessmentId;
                        inAdequate.orgId = details151Model.orgId;
                        inAdequate.category = "Contact";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        int key = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        inAdequate.id = key;
                        contactAdequatesList.add(inAdequate);
                        contactInAdequateAdapter.notifyDataSetChanged();
                    }

                    details151Model.contactAssessorRemark = "";
                    contactRemarkValue.setText("");
                    details151Model.contactAssessorObservation = contactInadequate.getText().toString();
                } else if (contactNotAttempt.isChecked()) {
                    contactClosureLayout.setVisibility(View.GONE);
                    contactRemarkLayout.setVisibility(View.GONE);
                    contactRecyclerView.setVisibility(View.GONE);
                    details151Model.contactAssessorRemark = "";
                    contactRemarkValue.setText("");
                    details151Model.contactAssessorObservation = contactNotAttempt.getText().toString();

                    for (int i = 0; i < contactAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(contactAdequatesList.get(i));
                    }
                    contactAdequatesList.clear();
                    contactInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            // Legal uses aId 5 and category "Legal". Its three branches follow the same pattern as
            // the lab section.
            case R.id.legalAdequateInadequateGroup:
                if (legalAdequate.isChecked()) {
                    legalSave.setVisibility(View.VISIBLE);
                    legalClosureLayout.setVisibility(View.GONE);
                    legalRemarkLayout.setVisibility(View.VISIBLE);
                    legalAddMore.setVisibility(View.GONE);
                    legalRecyclerView.setVisibility(View.GONE);
                    details151Model.legalAssessorObservation = legalAdequate.getText().toString();
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    }
                    for (int i = 0; i < legalAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(legalAdequatesList.get(i));
                    }
                    legalAdequatesList.clear();
                    legalInAdequateAdapter.notifyDataSetChanged();
                } else if (legalInadequate.isChecked()) {
                    legalSave.setVisibility(View.VISIBLE);
                    legalClosureLayout.setVisibility(View.GONE);
                    legalRemarkLayout.setVisibility(View.GONE);
                    legalAddMore.setVisibility(View.GONE);
                    legalRecyclerView.setVisibility(View.VISIBLE);
                    details151Model.legalAssessorObservation = legalInadequate.getText().toString();
                    details151Model.legalAssessorRemark = "";
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    }
                    //fetch data from sql
                    List<InAdequate> fetchadequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(5,
                            Integer.valueOf(NABLSharedPreference.getUserID()),
                            Integer.valueOf(details151Model.appId), "Legal");
                    if (fetchadequatesList.size() > 0) {
                        for (int i = 0; i < fetchadequatesList.size(); i++) {
                            legalAdequatesList.add(fetchadequatesList.get(i));
                            legalInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //insert data in sql
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 5;
                        inAdequate.appId = details151Model.appId;
                        inAdequate.assessorId = details151Model.assessorId;
                        inAdequate.assessmentId = details151Model.assessmentId;
                        inAdequate.orgId = details151Model.orgId;
                        inAdequate.category = "Legal";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        int key = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        inAdequate.id = key;
                        legalAdequatesList.add(inAdequate);
                        legalInAdequateAdapter.notifyDataSetChanged();
                    }

                    details151Model.legalAssessorRemark = "";
                    legalRemarkValue.setText("");
                    details151Model.legalAssessorObservation = legalInadequate.getText().toString();
                } else if (legalNotAttempt.isChecked()) {
                    legalClosureLayout.setVisibility(View.GONE);
                    legalRemarkLayout.setVisibility(View.GONE);
                    legalRecyclerView.setVisibility(View.GONE);
                    details151Model.legalAssessorRemark = "";
                    legalRemarkValue.setText("");
                    details151Model.legalAssessorObservation = legalNotAttempt.getText().toString();
                    for (int i = 0; i < legalAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(legalAdequatesList.get(i));
                    }
                    legalAdequatesList.clear();
                    legalInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            // The internal group writes the audit fields and uses aId 6 with category "Audit".
            case R.id.internalAdequateInadequateGroup:
                if (internalAdequate.isChecked()) {
                    internalSave.setVisibility(View.VISIBLE);
                    internalClosureLayout.setVisibility(View.GONE);
                    internalRemarkLayout.setVisibility(View.VISIBLE);
                    internalAddMore.setVisibility(View.GONE);
                    internalRecyclerView.setVisibility(View.GONE);
                    details151Model.auditAssessorObservation = internalAdequate.getText().toString();
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    }
                    for (int i = 0; i < auditAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(auditAdequatesList.get(i));
                    }
                    auditAdequatesList.clear();
                    auditInAdequateAdapter.notifyDataSetChanged();
                } else if (internalInadequate.isChecked()) {
                    internalSave.setVisibility(View.VISIBLE);
                    internalClosureLayout.setVisibility(View.GONE);
                    internalRemarkLayout.setVisibility(View.GONE);
                    internalAddMore.setVisibility(View.GONE);
                    internalRecyclerView.setVisibility(View.VISIBLE);
                    details151Model.auditAssessorObservation = internalInadequate.getText().toString();
                    details151Model.auditAssessorRemark = "";
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    }
                    //fetch data from sql
                    List<InAdequate> fetchadequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(6,
                            Integer.valueOf(NABLSharedPreference.getUserID()),
                            Integer.valueOf(details151Model.appId), "Audit");
                    if (fetchadequatesList.size() > 0) {
                        for (int i = 0; i < fetchadequatesList.size(); i++) {
                            auditAdequatesList.add(fetchadequatesList.get(i));
                            auditInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //insert data in sql
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 6;
                        inAdequate.appId = details151Model.appId;
                        inAdequate.assessorId = details151Model.assessorId;
                        inAdequate.assessmentId = details151Model.assessmentId;
                        inAdequate.orgId = details151Model.orgId;
                        inAdequate.category = "Audit";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        int key = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        inAdequate.id = key;
                        auditAdequatesList.add(inAdequate);
                        auditInAdequateAdapter.notifyDataSetChanged();
                    }

                    details151Model.auditAssessorRemark = "";
                    internalRemarkValue.setText("");
                    details151Model.auditAssessorObservation = internalInadequate.getText().toString();
                } else if (internalNotAttempt.isChecked()) {
                    internalClosureLayout.setVisibility(View.GONE);
                    internalRemarkLayout.setVisibility(View.GONE);
                    internalRecyclerView.setVisibility(View.GONE);
                    details151Model.auditAssessorRemark = "";
                    internalRemarkValue.setText("");
                    details151Model.auditAssessorObservation = internalNotAttempt.getText().toString();

                    for (int i = 0; i < auditAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(auditAdequatesList.get(i));
                    }
                    auditAdequatesList.clear();
                    auditInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            // The facility group writes the category fields and uses aId 3 with category
            // "Category".
            case R.id.facilityAdequateInadequateGroup:
                if (facilityAdequate.isChecked()) {
                    facilitySave.setVisibility(View.VISIBLE);
                    facilityClosureLayout.setVisibility(View.GONE);
                    facilityRemarkLayout.setVisibility(View.VISIBLE);
                    facilityAddMore.setVisibility(View.GONE);
                    facilityRecyclerView.setVisibility(View.GONE);
                    details151Model.categoryAssessorObservation = facilityAdequate.getText().toString();
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    }
                    for (int i = 0; i < categoryAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(categoryAdequatesList.get(i));
                    }
                    categoryAdequatesList.clear();
                    categoryInAdequateAdapter.notifyDataSetChanged();
                } else if (facilityInadequate.isChecked()) {
                    facilitySave.setVisibility(View.VISIBLE);
                    facilityClosureLayout.setVisibility(View.GONE);
                    facilityRemarkLayout.setVisibility(View.GONE);
                    facilityAddMore.setVisibility(View.GONE);
                    facilityRecyclerView.setVisibility(View.VISIBLE);
                    details151Model.categoryAssessorObservation = facilityInadequate.getText().toString();
                    details151Model.categoryAssessorRemark = "";
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    }
                    //fetch data from sql
                    List<InAdequate> fetchadequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(3,
                            Integer.valueOf(NABLSharedPreference.getUserID()),
                            Integer.valueOf(details151Model.appId), "Category");
                    if (fetchadequatesList.size() > 0) {
                        for (int i = 0; i < fetchadequatesList.size(); i++) {
                            categoryAdequatesList.add(fetchadequatesList.get(i));
                            categoryInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //insert data in sql
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 3;
                        inAdequate.appId = details151Model.appId;
                        inAdequate.assessorId = details151Model.assessorId;
                        inAdequate.assessmentId = details151Model.assessmentId;
                        inAdequate.orgId = details151Model.orgId;
                        inAdequate.category = "Category";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        int key = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        inAdequate.id = key;
                        categoryAdequatesList.add(inAdequate);
                        categoryInAdequateAdapter.notifyDataSetChanged();
                    }

                    details151Model.categoryAssessorRemark = "";
                    facilityRemarkValue.setText("");
                    details151Model.categoryAssessorObservation = facilityInadequate.getText().toString();
                } else if (facilityNotAttempt.isChecked()) {
                    facilityClosureLayout.setVisibility(View.GONE);
                    facilityRemarkLayout.setVisibility(View.GONE);
                    facilityRecyclerView.setVisibility(View.GONE);
                    details151Model.categoryAssessorRemark = "";
                    facilityRemarkValue.setText("");
                    details151Model.categoryAssessorObservation = facilityNotAttempt.getText().toString();
                    for (int i = 0; i < categoryAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(categoryAdequatesList.get(i));
                    }
                    categoryAdequatesList.clear();
                    categoryInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            // Parent uses aId 4 and category "Parent". Its three branches follow the same pattern
            // as the lab section.
            case R.id.parentAdequateInadequateGroup:
                if (parentAdequate.isChecked()) {
                    parentSave.setVisibility(View.VISIBLE);
                    parentClosureLayout.setVisibility(View.GONE);
                    parentRemarkLayout.setVisibility(View.VISIBLE);
                    parentAddMore.setVisibility(View.GONE);
                    parentRecyclerView.setVisibility(View.GONE);
                    details151Model.parentAssessorObservation = parentAdequate.getText().toString();
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    }
                    for (int i = 0; i < parentAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(parentAdequatesList.get(i));
                    }
                    parentAdequatesList.clear();
                    parentInAdequateAdapter.notifyDataSetChanged();
                } else if (parentInadequate.isChecked()) {
                    parentSave.setVisibility(View.VISIBLE);
                    parentClosureLayout.setVisibility(View.GONE);
                    parentRemarkLayout.setVisibility(View.GONE);
                    parentAddMore.setVisibility(View.GONE);
                    parentRecyclerView.setVisibility(View.VISIBLE);
                    details151Model.parentAssessorObservation = parentInadequate.getText().toString();
                    details151Model.parentAssessorRemark = "";
                    //update in sql
                    if (details151Model.labType == 1) {
                        DatabaseHandler.getInstance(getContext()).update151LabDetails(details151Model);
                    } else if (details151Model.labType == 2) {
                        DatabaseHandler.getInstance(getContext()).update152LabDetails(details151Model);
                    }
                    //fetch data from sql
                    List<InAdequate> fetchadequatesList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(4,
                            Integer.valueOf(NABLSharedPreference.getUserID()),
                            Integer.valueOf(details151Model.appId), "Parent");
                    if (fetchadequatesList.size() > 0) {
                        for (int i = 0; i < fetchadequatesList.size(); i++) {
                            parentAdequatesList.add(fetchadequatesList.get(i));
                            parentInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //insert data in sql
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 4;
                        inAdequate.appId = details151Model.appId;
                        inAdequate.assessorId = details151Model.assessorId;
                        inAdequate.assessmentId = details151Model.assessmentId;
                        inAdequate.orgId = details151Model.orgId;
                        inAdequate.category = "Parent";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        int key = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        inAdequate.id = key;
                        parentAdequatesList.add(inAdequate);
                        parentInAdequateAdapter.notifyDataSetChanged();
                    }

                    details151Model.parentAssessorRemark = "";
                    parentRemarkValue.setText("");
                    details151Model.parentAssessorObservation = parentInadequate.getText().toString();
                } else if (parentNotAttempt.isChecked()) {
                    parentClosureLayout.setVisibility(View.GONE);
                    parentRemarkLayout.setVisibility(View.GONE);
                    parentRecyclerView.setVisibility(View.GONE);
                    details151Model.parentAssessorRemark = "";
                    parentRemarkValue.setText("");
                    details151Model.parentAssessorObservation = parentNotAttempt.getText().toString();
                    for (int i = 0; i < parentAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(parentAdequatesList.get(i));
                    }
                    parentAdequatesList.clear();
                    parentInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            // For each yes/no group below, the dependent layout is visible only while Yes is
            // checked. No, or a cleared group, hides it. Values entered in a hidden layout are not
            // cleared here.
            case R.id.labDoesOperateGroup:
                if (labOperateYesButton.isChecked()) {
                    labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
                } else
                    labDoesAccreditationSoughtLayout.setVisibility(View.GONE);
                break;
            case R.id.labSEZRegionGroup:
                if (labSEZRegionYesButton.isChecked()) {
                    labSEZUploadLayout.setVisibility(View.VISIBLE);
                    // This is called on every switch to Yes, not only the first, after the upload
                    // layout has been made visible.
                    checkToShowSezViewButton();
                } else
                    labSEZUploadLayout.setVisibility(View.GONE);
                break;
            case R.id.labWhetherAdverseGroup:
                if (labWhetherAdverseYesButton.isChecked()) {
                    labAdverseActionLayout.setVisibility(View.VISIBLE);
                } else
                    labAdverseActionLayout.setVisibility(View.GONE);
                break;
            case R.id.labWhetherIndividualGroup:
                if (labWhetherIndividualYesButton.isChecked()) {
                    labOrganizationCityLayout.setVisibility(View.VISIBLE);
                } else
                    labOrganizationCityLayout.setVisibility(View.GONE);
                break;
            case R.id.parentOrgApplicableGroup:
                if (parentOrgApplicableYesButton.isChecked()) {
                    parentOrgLayout.setVisibility(View.VISIBLE);
                } else
                    parentOrgLayout.setVisibility(View.GONE);
                break;
            // Any other group id is ignored.
            default:
                break;
        }
    }
}
