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
import com.altenor.nabl.entity.LabDetailPTPRMPModel;
import com.altenor.nabl.util.NABLSharedPreference;
import java.util.ArrayList;
import java.util.List;

/**
 * Assessor screen for one application's lab details. Each Adequate/Inadequate/Not-attempt group
 * rates one section and keeps that section's observation rows in the database and in a matching
 * in-memory list. Yes/No groups only show or hide their dependent layouts.
 */
public class RMPLabDetailsFragment extends NablFragment implements
        RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Must be loaded before any rating group can change. Only the sub-contractor Yes/No branch
     * checks it for null; every rating branch dereferences it directly.
     */
    private LabDetailPTPRMPModel labDetailPTPRMPModel;

    private RadioButton labOperateYesButton;
    private RadioButton labSEZRegionYesButton;

    private LinearLayout labDoesAccreditationSoughtLayout;
    private LinearLayout labOrganizationCityLayout;

    private RadioButton labWhetherIndividualYesButton;

    private RadioButton labWhetherAdverseYesButton;

    private LinearLayout labAdverseActionLayout;
    private LinearLayout labSEZUploadLayout;

    //Lab
    private LinearLayout labClosureLayout;
    private RadioButton labAdequate, labInadequate, labNotAttempt;
    private LinearLayout labRemarkLayout;
    private RecyclerView labRecyclerView;
    private EditText labRemarkValue;
    private Button labSave;
    private TextView labAddMore;
    private InAdequateAdapter labInAdequateAdapter;
    /**
     * Rows of category "Lab" (aId 1). They are loaded or created when Inadequate is picked, and
     * deleted from the database and cleared here when Adequate or Not attempt is picked.
     */
    private List<InAdequate> labAdequatesList = new ArrayList<>();

    //Contact
    private LinearLayout contactClosureLayout;
    private RadioButton contactAdequate, contactInadequate, contactNotAttempt;
    private LinearLayout contactRemarkLayout;
    private RecyclerView contactRecyclerView;
    private EditText contactRemarkValue;
    private Button contactSave;
    private TextView contactAddMore;
    private InAdequateAdapter contactInAdequateAdapter;
    /**
     * Rows of category "Contact" (aId 2), kept in step with the database the same way as
     * labAdequatesList.
     */
    private List<InAdequate> contactAdequatesList = new ArrayList<>();

    //FACILITY CATEGORY ...
    private LinearLayout facilityClosureLayout;
    private RadioButton facilityAdequate, facilityInadequate, facilityNotAttempt;
    private LinearLayout facilityRemarkLayout;
    private RecyclerView facilityRecyclerView;
    private EditText facilityRemarkValue;
    private Button facilitySave;
    private TextView facilityAddMore;
    private InAdequateAdapter categoryInAdequateAdapter;
    /**
     * Rows of category "Category" (aId 3). The facility group uses this key, not a "Facility" one.
     */
    private List<InAdequate> categoryAdequatesList = new ArrayList<>();

    //Internal Audit Category ...
    private TextView internalAddMore;
    private LinearLayout internalClosureLayout;
    private RadioButton internalAdequate, internalInadequate, internalNotAttempt;
    private LinearLayout internalRemarkLayout;
    private RecyclerView internalRecyclerView;
    private EditText internalRemarkValue;
    private Button internalSave;
    private InAdequateAdapter auditInAdequateAdapter;

    //PARENT CATEGORY
    private LinearLayout parentClosureLayout;
    private RadioButton parentAdequate, parentInadequate, parentNotAttempt;
    private LinearLayout parentRemarkLayout;
    private RecyclerView parentRecyclerView;
    private InAdequateAdapter parentInAdequateAdapter;
    /**
     * Rows of category "Parent" (aId 4), kept in step with the database like the other section
     * lists.
     */
    private List<InAdequate> parentAdequatesList = new ArrayList<>();
    private EditText parentRemarkValue;
    private Button parentSave;
    private TextView parentAddMore;

    //LEGAL CATEGORY ....
    private TextView legalAddMore;
    private LinearLayout legalClosureLayout;
    private RadioButton legalAdequate, legalInadequate, legalNotAttempt;
    private LinearLayout legalRemarkLayout;
    private RecyclerView legalRecyclerView;
    private InAdequateAdapter legalInAdequateAdapter;
    /**
     * Rows of category "Legal" (aId 5), kept in step with the database like the other section
     * lists.
     */
    private List<InAdequate> legalAdequatesList = new ArrayList<>();
    private EditText legalRemarkValue;
    private Button legalSave;
    // Does the organization is accredited by accreditation body other than NABL?
    private RadioButton legalOrgAccreditatedYesRadioButton, legalOrgAccreditatedNoRadioButton;

    // Have you personally performed 'Shift' in any/all such accreditation Body
    private RadioButton legalPerformedShiftYesButton, legalPerformedShiftNoButton;

    private LinearLayout legal_layout_provide_time_for_shift;

    private LinearLayout legalAccreditationLayout;

    //Sub Contractor
    private Button subContractorSave;
    private EditText subContractorRemarkValue;
    private LinearLayout subContractorRemarkLayout;
    private RecyclerView sc_contractor_RecyclerView;
    private RecyclerView sc_Adequate_RecyclerView;
    private RadioButton subContractorInadequate;
    private RadioButton subContractorAdequate;
    private InAdequateAdapter subContractorInAdequateAdapter;
    private RadioButton haveAnySubContractorYesRadioButton, haveAnySubContractorNoRadioButton;
    private TextView viewSubContractor;
    //INFRASTRUCTURE
    private LinearLayout infraRemarkLayout;
    private RecyclerView infraRecyclerView;
    private RadioButton infraInadequate;
    private RadioButton infraAdequate;
    private InAdequateAdapter infraInAdequateAdapter;
    private EditText infraRemarkValue;
    private Button infraSave;
    //Organization Chart ...
    private LinearLayout orgClauseLayout;
    private EditText orgClauseValue;
    private RecyclerView orgRecyclerView;
    private InAdequateAdapter orgInAdequateAdapter;
    private RadioButton orgInadequate;
    private RadioButton orgAdequate;
    private Button orgSave;

    private LinearLayout legalProvideTimeShiftLayout;
    private LinearLayout parentOrgLayout;
    private RadioButton parentOrgApplicableYesButton;

    /**
     * One listener serves every RadioGroup on the screen, so the switch on the group id is the
     * only dispatch. A cleared group (checkedId -1) reaches its case with no button checked. For
     * the rating groups that matches no branch and changes nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Rating cases all follow one order: show or hide the views, write the chosen label to the
        // model, persist the model, then add or remove observation rows. Yes/No cases only toggle
        // visibility, except the sub-contractor one, which also persists.
        switch (group.getId()) {
            case R.id.labAdequateInadequateGroup:
                // Adequate shows the free-text remark and hides the observation list. Any
                // observation rows recorded earlier for this section are dropped.
                if (labAdequate.isChecked()) {
                    labSave.setVisibility(View.VISIBLE);
                    labRemarkLayout.setVisibility(View.VISIBLE);
                    labClosureLayout.setVisibility(View.GONE);
                    labAddMore.setVisibility(View.GONE);
                    labRecyclerView.setVisibility(View.GONE);
                    // The stored value is the button's visible label, so changing that text or its
                    // translation changes what gets saved and what other readers of this field
                    // will compare against.
                    labDetailPTPRMPModel.labAssessorObservation = labAdequate.getText().toString();
                    // The model is written before the rows are deleted. If a delete fails partway,
                    // the section still reads as Adequate while some of its rows remain.
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // Deletes every row in the in-memory list one at a time. Rows that are in the
                    // database but were never loaded into this list are not touched.
                    for (int i = 0; i < labAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(labAdequatesList.get(i));
                    }
                    labAdequatesList.clear();
                    labInAdequateAdapter.notifyDataSetChanged();
                } else if (labInadequate.isChecked()) {
                    // Inadequate hides the remark and shows the observation list. The section must
                    // end up with at least one row the assessor can fill in.
                    labSave.setVisibility(View.VISIBLE);
                    labRemarkLayout.setVisibility(View.GONE);

                    labClosureLayout.setVisibility(View.GONE);
                    labAddMore.setVisibility(View.GONE);
                    labRecyclerView.setVisibility(View.VISIBLE);
                    labDetailPTPRMPModel.labAssessorObservation = labInadequate.getText().toString();
                    // The remark is blanked before the write, so an Adequate remark is not
                    // persisted alongside an Inadequate rating.
                    labDetailPTPRMPModel.labAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The lookup key is the pair (aId 1, "Lab") plus user and application. The
                    // insert below must use the same pair, or the row it creates will not be found
                    // the next time Inadequate is picked.
                    List<InAdequate> allLabList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(1), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Lab");
                    // Existing rows are appended to the list, which is not cleared first. The
                    // Adequate and Not-attempt branches are what empty it between selections.
                    if (allLabList.size() > 0) {
                        for (int i = 0; i < allLabList.size(); i++) {
                            labAdequatesList.add(allLabList.get(i));
                            labInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // No saved rows yet, so one blank row is inserted: empty clause number and
                        // statement, ids copied from the model. This gives the list one editable
                        // entry.
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 1;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "Lab";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        // The insert returns a long, which is narrowed to int for the row id. Ids
                        // above Integer.MAX_VALUE would wrap, e.g. 2147483648 becomes -2147483648.
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        labAdequatesList.add(adequate);
                        labInAdequateAdapter.notifyDataSetChanged();
                    }
                    // These assignments come after the database write, so they change only the
                    // in-memory model until it is written again. The label repeats the value
                    // already set above.
                    labDetailPTPRMPModel.labAssessorRemark = "";
                    labRemarkValue.setText("");
                    labDetailPTPRMPModel.labAssessorObservation = labInadequate.getText().toString();

                } else if (labNotAttempt.isChecked()) {
                    // Not attempt hides the remark and list but leaves the save button and "add
                    // more" as they were. It updates the model in memory without calling
                    // updateRMPLabDetails, then still deletes this section's rows from the
                    // database.
                    labRemarkLayout.setVisibility(View.GONE);
                    labClosureLayout.setVisibility(View.GONE);
                    labRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.labAssessorRemark = "";
                    labRemarkValue.setText("");
                    labDetailPTPRMPModel.labAssessorObservation = labNotAttempt.getText().toString();
                    // Same row cleanup as Adequate. Picking Inadequate afterwards finds nothing
                    // and starts again from one blank row.
                    for (int i = 0; i < labAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(labAdequatesList.get(i));
                    }
                    labAdequatesList.clear();
                    labInAdequateAdapter.notifyDataSetChanged();

                }
                break;


            // Same flow as the lab group, with key pair (2, "Contact") and the contact model
            // fields.
            case R.id.contactAdequateInadequateGroup:
                if (contactAdequate.isChecked()) {
                    contactSave.setVisibility(View.VISIBLE);
                    contactClosureLayout.setVisibility(View.GONE);
                    contactRemarkLayout.setVisibility(View.VISIBLE);
                    contactAddMore.setVisibility(View.GONE);
                    contactRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.contactAssessorObservation = contactAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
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
                    labDetailPTPRMPModel.contactAssessorObservation = contactInadequate.getText().toString();
                    labDetailPTPRMPModel.contactAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The key must stay (2, "Contact") to match the insert in the else branch
                    // below.
                    List<InAdequate> allContactList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(2), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Contact");
                    if (allContactList.size() > 0) {
                        for (int i = 0; i < allContactList.size(); i++) {
                            contactAdequatesList.add(allContactList.get(i));
                            contactInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 2;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "Contact";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        contactAdequatesList.add(adequate);
                        contactInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.contactAssessorRemark = "";
                    contactRemarkValue.setText("");
                    labDetailPTPRMPModel.contactAssessorObservation = contactInadequate.getText().toString();
                } else if (contactNotAttempt.isChecked()) {
                    contactClosureLayout.setVisibility(View.GONE);
                    contactRemarkLayout.setVisibility(View.GONE);
                    contactRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.contactAssessorRemark = "";
                    contactRemarkValue.setText("");
                    labDetailPTPRMPModel.contactAssessorObservation = contactNotAttempt.getText().toString();
                    for (int i = 0; i < contactAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(contactAdequatesList.get(i));
                    }
                    contactAdequatesList.clear();
                    contactInAdequateAdapter.notifyDataSetChanged();
                }

                break;


            // Same flow as the lab group. The facility section is stored under aId 3 and category
            // "Category" in the category* model fields.
            case R.id.facilityAdequateInadequateGroup:
                if (facilityAdequate.isChecked()) {
                    facilitySave.setVisibility(View.VISIBLE);
                    facilityClosureLayout.setVisibility(View.GONE);
                    facilityRemarkLayout.setVisibility(View.VISIBLE);
                    facilityAddMore.setVisibility(View.GONE);
                    facilityRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.categoryAssessorObservation = facilityAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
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
                    labDetailPTPRMPModel.categoryAssessorObservation = facilityInadequate.getText().toString();
                    labDetailPTPRMPModel.categoryAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The key must stay (3, "Category") to match the insert below; the word
                    // "Facility" is not used as a key.
                    List<InAdequate> allCategoryList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(3), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Category");
                    if (allCategoryList.size() > 0) {
                        for (int i = 0; i < allCategoryList.size(); i++) {
                            categoryAdequatesList.add(allCategoryList.get(i));
                            categoryInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 3;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "Category";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        categoryAdequatesList.add(adequate);
                        categoryInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.categoryAssessorRemark = "";
                    facilityRemarkValue.setText("");
                    labDetailPTPRMPModel.categoryAssessorObservation = facilityInadequate.getText().toString();
                } else if (facilityNotAttempt.isChecked()) {
                    facilityClosureLayout.setVisibility(View.GONE);
                    facilityRemarkLayout.setVisibility(View.GONE);
                    facilityRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.categoryAssessorRemark = "";
                    facilityRemarkValue.setText("");
                    labDetailPTPRMPModel.categoryAssessorObservation = facilityNotAttempt.getText().toString();
                    for (int i = 0; i < categoryAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(categoryAdequatesList.get(i));
                    }
                    categoryAdequatesList.clear();
                    categoryInAdequateAdapter.notifyDataSetChanged();
                }

                break;
            // Same flow as the lab group. Internal audit uses aId 6 and category "Audit", so the
            // aId order differs from the screen order (parent 4, legal 5).
            case R.id.internalAdequateInadequateGroup:
                if (internalAdequate.isChecked()) {
                    internalSave.setVisibility(View.VISIBLE);
                    internalClosureLayout.setVisibility(View.GONE);
                    internalRemarkLayout.setVisibility(View.VISIBLE);
                    internalAddMore.setVisibility(View.GONE);
                    internalRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.auditAssessorObservation = internalAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);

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
                    labDetailPTPRMPModel.auditAssessorObservation = internalInadequate.getText().toString();
                    labDetailPTPRMPModel.auditAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The key must stay (6, "Audit") to match the insert below.
                    List<InAdequate> allAuditList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(6), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Audit");
                    if (allAuditList.size() > 0) {
                        for (int i = 0; i < allAuditList.size(); i++) {
                            auditAdequatesList.add(allAuditList.get(i));
                            auditInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 6;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "Audit";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        auditAdequatesList.add(adequate);
                        auditInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.auditAssessorRemark = "";
                    internalRemarkValue.setText("");
                    labDetailPTPRMPModel.auditAssessorObservation = internalInadequate.getText().toString();
                } else if (internalNotAttempt.isChecked()) {
                    internalClosureLayout.setVisibility(View.GONE);
                    internalRemarkLayout.setVisibility(View.GONE);
                    internalRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.auditAssessorRemark = "";
                    internalRemarkValue.setText("");
                    labDetailPTPRMPModel.auditAssessorObservation = internalNotAttempt.getText().toString();
                    for (int i = 0; i < auditAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(auditAdequatesList.get(i));
                    }
                    auditAdequatesList.clear();
                    auditInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            // Same flow as the lab group, with key pair (4, "Parent") and the parent model fields.
            case R.id.parentAdequateInadequateGroup:
                if (parentAdequate.isChecked()) {
                    parentSave.setVisibility(View.VISIBLE);
                    parentClosureLayout.setVisibility(View.GONE);
                    parentRemarkLayout.setVisibility(View.VISIBLE);
                    parentAddMore.setVisibility(View.GONE);
                    parentRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.parentAssessorObservation = parentAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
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
                    labDetailPTPRMPModel.parentAssessorObservation = parentInadequate.getText().toString();
                    labDetailPTPRMPModel.parentAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The key must stay (4, "Parent") to match the insert below.
                    List<InAdequate> allParentList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(4), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Parent");
                    if (allParentList.size() > 0) {
                        for (int i = 0; i < allParentList.size(); i++) {
                            parentAdequatesList.add(allParentList.get(i));
                            parentInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 4;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "Parent";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        parentAdequatesList.add(adequate);
                        parentInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.parentAssessorRemark = "";
                    parentRemarkValue.setText("");
                    labDetailPTPRMPModel.parentAssessorObservation = parentInadequate.getText().toString();
                } else if (parentNotAttempt.isChecked()) {
                    parentClosureLayout.setVisibility(View.GONE);
                    parentRemarkLayout.setVisibility(View.GONE);
                    parentRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.parentAssessorRemark = "";
                    parentRemarkValue.setText("");
                    labDetailPTPRMPModel.parentAssessorObservation = parentNotAttempt.getText().toString();
                    for (int i = 0; i < parentAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(parentAdequatesList.get(i));
                    }
                    parentAdequatesList.clear();
                    parentInAdequateAdapter.notifyDataSetChanged();
                }
                break;

            // Same flow as the lab group, with key pair (5, "Legal") and the legal model fields.
            case R.id.legalAdequateInadequateGroup:
                if (legalAdequate.isChecked()) {
                    legalSave.setVisibility(View.VISIBLE);
                    legalClosureLayout.setVisibility(View.GONE);
                    legalRemarkLayout.setVisibility(View.VISIBLE);
                    legalAddMore.setVisibility(View.GONE);
                    legalRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.legalAssessorObservation = legalAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);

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
                    labDetailPTPRMPModel.legalAssessorObservation = legalInadequate.getText().toString();
                    labDetailPTPRMPModel.legalAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The key must stay (5, "Legal") to match the insert below.
                    List<InAdequate> allLegalList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(5), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Legal");
                    if (allLegalList.size() > 0) {
                        for (int i = 0; i < allLegalList.size(); i++) {
                            legalAdequatesList.add(allLegalList.get(i));
                            legalInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 5;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "Legal";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        legalAdequatesList.add(adequate);
                        legalInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.legalAssessorRemark = "";
                    legalRemarkValue.setText("");
                    labDetailPTPRMPModel.legalAssessorObservation = legalInadequate.getText().toString();
                } else if (legalNotAttempt.isChecked()) {
                    legalClosureLayout.setVisibility(View.GONE);
                    legalRemarkLayout.setVisibility(View.GONE);
                    legalRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.legalAssessorRemark = "";
                    legalRemarkValue.setText("");
                    labDetailPTPRMPModel.legalAssessorObservation = legalNotAttempt.getText().toString();
                    for (int i = 0; i < legalAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(legalAdequatesList.get(i));
                    }
                    legalAdequatesList.clear();
                    legalInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            // Plain else: anything but Yes, including a cleared group, hides the
            // parent-organisation layout. Nothing is persisted here.
            case R.id.parentOrgApplicableGroup:
                if (parentOrgApplicableYesButton.isChecked()) {
                    parentOrgLayout.setVisibility(View.VISIBLE);
                } else {
                    {
                        parentOrgLayout.setVisibility(View.GONE);
                    }
                }
                break;
            // else-if: a cleared group matches neither button and leaves the accreditation layout
            // as it was.
            case R.id.legalOrgAccreditatedGroup:
                if (legalOrgAccreditatedYesRadioButton.isChecked()) {
                    legalAccreditationLayout.setVisibility(View.VISIBLE);
                } else if (legalOrgAccreditatedNoRadioButton.isChecked()) {
                    legalAccreditationLayout.setVisibility(View.GONE);
                }
                break;
            // Both shift-time layouts are always toggled together. A cleared group leaves both
            // unchanged.
            case R.id.legalPerformedShiftGroup:
                if (legalPerformedShiftYesButton.isChecked()) {
                    legalProvideTimeShiftLayout.setVisibility(View.VISIBLE);
                    legal_layout_provide_time_for_shift.setVisibility(View.VISIBLE);
                } else if (legalPerformedShiftNoButton.isChecked()) {
                    legalProvideTimeShiftLayout.setVisibility(View.GONE);
                    legal_layout_provide_time_for_shift.setVisibility(View.GONE);
                }
                break;
            //Chart of the organization
            case R.id.orgAdequateInadequateGroup:
                // The organisation-chart group has no Not-attempt option. Adequate shows
                // orgClauseLayout as its remark area instead of a separate remark layout.
                if (orgAdequate.isChecked()) {
                    orgSave.setVisibility(View.VISIBLE);
                    orgClauseLayout.setVisibility(View.VISIBLE);
                    orgRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.orgAssessorObservation = orgAdequate.getText().toString();

                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    for (int i = 0; i < orgAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(orgAdequatesList.get(i));
                    }
                    orgAdequatesList.clear();
                    orgInAdequateAdapter.notifyDataSetChanged();
                } else if (orgInadequate.isChecked()) {
                    orgSave.setVisibility(View.VISIBLE);
                    orgClauseLayout.setVisibility(View.GONE);
                    orgRecyclerView.setVisibility(View.VISIBLE);
                    labDetailPTPRMPModel.orgAssessorObservation = orgInadequate.getText().toString();
                    labDetailPTPRMPModel.orgAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The key must stay (7, "ChartOrganization") to match the insert below.
                    List<InAdequate> allOrgList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(7), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "ChartOrganization");
                    if (allOrgList.size() > 0) {
                        for (int i = 0; i < allOrgList.size(); i++) {
                            orgAdequatesList.add(allOrgList.get(i));
                            orgInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 7;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "ChartOrganization";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        orgAdequatesList.add(adequate);
                        orgInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.orgAssessorRemark = "";
                    // Clears the clause field that Adequate shows, so its text is not left behind
                    // for an Inadequate rating.
                    orgClauseValue.setText("");
                    labDetailPTPRMPModel.orgAssessorObservation = orgInadequate.getText().toString();
                }
                break;
            // Two-option group with the same flow, key pair (8, "InfraStructure"). Note the
            // capital S in the key.
            case R.id.infraAdequateInadequateGroup:
                if (infraAdequate.isChecked()) {
                    infraSave.setVisibility(View.VISIBLE);
                    infraRemarkLayout.setVisibility(View.VISIBLE);
                    infraRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.infraAssessorObservation = infraAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    for (int i = 0; i < infraAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(infraAdequatesList.get(i));
                    }
                    infraAdequatesList.clear();
                    infraInAdequateAdapter.notifyDataSetChanged();
                } else if (infraInadequate.isChecked()) {
                    infraSave.setVisibility(View.VISIBLE);
                    infraRemarkLayout.setVisibility(View.GONE);
                    infraRecyclerView.setVisibility(View.VISIBLE);
                    labDetailPTPRMPModel.infraAssessorObservation = infraInadequate.getText().toString();
                    labDetailPTPRMPModel.infraAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The key must stay (8, "InfraStructure") to match the insert below.
                    List<InAdequate> allInfraList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(8), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "InfraStructure");
                    if (allInfraList.size() > 0) {
                        for (int i = 0; i < allInfraList.size(); i++) {
                            infraAdequatesList.add(allInfraList.get(i));
                            infraInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 8;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "InfraStructure";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        infraAdequatesList.add(adequate);
                        infraInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.infraAssessorRemark = "";
                    infraRemarkValue.setText("");
                    labDetailPTPRMPModel.infraAssessorObservation = infraInadequate.getText().toString();
                }

                break;

            // Two-option group with key pair (9, "subContractor"). Only sc_Adequate_RecyclerView
            // is toggled here; sc_contractor_RecyclerView belongs to the Yes/No group below.
            case R.id.subContractorAdequateInadequateGroup:
                if (subContractorAdequate.isChecked()) {
                    subContractorSave.setVisibility(View.VISIBLE);
                    subContractorRemarkLayout.setVisibility(View.VISIBLE);
                    sc_Adequate_RecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.subContractorAssessorObservation = subContractorAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    for (int i = 0; i < subContractorAdequatesList.size(); i++) {
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(subContractorAdequatesList.get(i));
                    }
                    subContractorAdequatesList.clear();
                    subContractorInAdequateAdapter.notifyDataSetChanged();
                } else if (subContractorInadequate.isChecked()) {
                    subContractorSave.setVisibility(View.VISIBLE);
                    subContractorRemarkLayout.setVisibility(View.GONE);
                    sc_Adequate_RecyclerView.setVisibility(View.VISIBLE);
                    labDetailPTPRMPModel.subContractorAssessorObservation = subContractorInadequate.getText().toString();
                    labDetailPTPRMPModel.subContractorAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updateRMPLabDetails(labDetailPTPRMPModel);
                    // The key must stay (9, "subContractor") to match the insert below, lower-case
                    // first letter included.
                    List<InAdequate> allAuditList = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(9), Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "subContractor");
                    if (allAuditList.size() > 0) {
                        for (int i = 0; i < allAuditList.size(); i++) {
                            subContractorAdequatesList.add(allAuditList.get(i));
                            subContractorInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate adequate = new InAdequate();
                        adequate.aId = 9;
                        adequate.appId = labDetailPTPRMPModel.appId;
                        adequate.assessorId = labDetailPTPRMPModel.assessorId;
                        adequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        adequate.orgId = labDetailPTPRMPModel.orgId;
                        adequate.category = "subContractor";
                        adequate.clauseNo = "";
                        adequate.ncStatement = "";
                        adequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(adequate);
                        subContractorAdequatesList.add(adequate);
                        subContractorInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.subContractorAssessorRemark = "";
                    subContractorRemarkValue.setText("");
                    labDetailPTPRMPModel.subContractorAssessorObservation = subContractorInadequate.getText().toString();
                }

                break;

            // The only Yes/No group that persists its answer, and it does so at once. It saves the
            // button label and skips the write when the model is not loaded yet.
            case R.id.haveAnySubContractorRadioGroup:
                if (haveAnySubContractorYesRadioButton.isChecked()) {
                    sc_contractor_RecyclerView.setVisibility(View.VISIBLE);
                    viewSubContractor.setVisibility(View.VISIBLE);
                    if (labDetailPTPRMPModel != null) {
                        labDetailPTPRMPModel.haveAnySubContractor = haveAnySubContractorYesRadioButton.getText().toString();
                        DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel);
                    }
                } else if (haveAnySubContractorNoRadioButton.isChecked()) {
                    sc_contractor_RecyclerView.setVisibility(View.GONE);
                    viewSubContractor.setVisibility(View.GONE);
                    if (labDetailPTPRMPModel != null) {
                        labDetailPTPRMPModel.haveAnySubContractor = haveAnySubContractorNoRadioButton.getText().toString();
                        DatabaseHandler.getInstance(getActivity()).updateRMPLabDetails(labDetailPTPRMPModel);
                    }
                }

                break;

            // Plain else: No and a cleared group both hide the accreditation-sought layout.
            case R.id.labDoesOperateGroup:
                if (labOperateYesButton.isChecked()) {
                    labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
                } else {
                    labDoesAccreditationSoughtLayout.setVisibility(View.GONE);
                }

                break;

            case R.id.labSEZRegionGroup:
                // The upload layout is shown before checkToShowSezViewButton runs. Any other
                // answer, including a cleared group, hides the layout without calling it.
                if (labSEZRegionYesButton.isChecked()) {
                    labSEZUploadLayout.setVisibility(View.VISIBLE);
                    checkToShowSezViewButton();
                } else {
                    labSEZUploadLayout.setVisibility(View.GONE);
                }
                break;

            // Plain else: No and a cleared group both hide the organisation-city layout.
            case R.id.labWhetherIndividualGroup:
                if (labWhetherIndividualYesButton.isChecked()) {
                    labOrganizationCityLayout.setVisibility(View.VISIBLE);
                } else {
                    labOrganizationCityLayout.setVisibility(View.GONE);
                }
                break;

            // Plain else: No and a cleared group both hide the adverse-action layout.
            case R.id.labWhetherAdverseGroup:
                if (labWhetherAdverseYesButton.isChecked()) {
                    labAdverseActionLayout.setVisibility(View.VISIBLE);
                } else {
                    labAdverseActionLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

}
