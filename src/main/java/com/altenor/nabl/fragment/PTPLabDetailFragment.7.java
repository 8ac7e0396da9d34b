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
 * Handles every Yes/No and Adequate/Inadequate/Not Attempted radio group on the PTP lab detail
 * screen through one onCheckedChanged switch. Each assessment section follows the same pattern:
 * show or hide its layouts, write the chosen button's text into labDetailPTPRMPModel, and add or
 * delete that section's InAdequate rows.
 */
public class PTPLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Shared by every section below. All cases except haveAnySubContractorRadioGroup dereference
     * it without a null check, so those groups must not fire before it is assigned.
     */
    private LabDetailPTPRMPModel labDetailPTPRMPModel;

    //Lab Info
    private RadioButton labOperateYesButton;
    private LinearLayout labDoesAccreditationSoughtLayout;
    private RadioButton labWhetherIndividualYesButton;
    private LinearLayout labOrganizationCityLayout;
    private RadioButton labWhetherAdverseYesButton;
    private LinearLayout labAdverseActionLayout;
    private RadioButton labSEZRegionYesButton;
    private LinearLayout labSEZUploadLayout;
    private RadioButton labAdequate;
    private RadioButton labInadequate;
    private RadioButton labNotAttempt;
    private LinearLayout labClosureLayout;
    private RecyclerView labRecyclerView;
    private LinearLayout labRemarkLayout;
    private EditText labRemarkValue;
    private TextView labAddMore;
    private Button labSave;

    //Contact
    private RadioButton contactAdequate;
    private RadioButton contactInadequate;
    private RadioButton contactNotAttempt;
    private LinearLayout contactClosureLayout;
    private RecyclerView contactRecyclerView;
    private LinearLayout contactRemarkLayout;
    private EditText contactRemarkValue;
    private TextView contactAddMore;
    private Button contactSave;

    //Facility
    private RadioButton facilityAdequate;
    private RadioButton facilityInadequate;
    private RadioButton facilityNotAttempt;
    private LinearLayout facilityClosureLayout;
    private RecyclerView facilityRecyclerView;
    private LinearLayout facilityRemarkLayout;
    private EditText facilityRemarkValue;
    private TextView facilityAddMore;
    private Button facilitySave;

    //Legal matters
    private RadioButton legalAdequate;
    private RadioButton legalInadequate;
    private RadioButton legalNotAttempt;
    private LinearLayout legalClosureLayout;
    private RecyclerView legalRecyclerView;
    private LinearLayout legalRemarkLayout;
    private EditText legalRemarkValue;
    private TextView legalAddMore;
    private Button legalSave;
    private RadioButton legalOrgAccreditatedYesRadioButton;
    private RadioButton legalOrgAccreditatedNoRadioButton;
    private LinearLayout legalAccreditationLayout;

    //Top Management
    private RadioButton internalAdequate;
    private RadioButton internalInadequate;
    private RadioButton internalNotAttempt;
    private LinearLayout internalClosureLayout;
    private RecyclerView internalRecyclerView;
    private LinearLayout internalRemarkLayout;
    private EditText internalRemarkValue;
    private TextView internalAddMore;
    private Button internalSave;
    private RadioButton internalAgendaPointYesButton;
    private RadioButton internalAgendaPointNoButton;
    private RadioButton internalSubcontractorYesButton;
    private RadioButton internalSubcontractorNoButton;

    //Organization
    private RadioButton orgAdequate;
    private RadioButton orgInadequate;
    private LinearLayout orgClauseLayout;
    private EditText orgClauseValue;
    private RecyclerView orgRecyclerView;
    private Button orgSave;

    //Parent Org
    private RadioButton parentOrgApplicableYesButton;
    private LinearLayout parentOrgLayout;
    private RadioButton parentAdequate;
    private RadioButton parentInadequate;
    private RadioButton parentNotAttempt;
    private LinearLayout parentClosureLayout;
    private RecyclerView parentRecyclerView;
    private LinearLayout parentRemarkLayout;
    private EditText parentRemarkValue;
    private TextView parentAddMore;
    private Button parentSave;

    //To show Sub contractor details
    private RadioButton haveAnySubContractorYesRadioButton;
    private RadioButton haveAnySubContractorNoRadioButton;
    private TextView viewSubContractor;
    private RecyclerView sc_contractor_RecyclerView;

    //Sub Contractor
    private RadioButton subContractorAdequate;
    private RadioButton subContractorInadequate;
    private LinearLayout subContractorRemarkLayout;
    private RecyclerView sc_Adequate_RecyclerView;
    private EditText subContractorRemarkValue;
    private Button subContractorSave;

    //Proficiency Test
    private RadioButton proficiency_Adequate;
    private RadioButton proficiency_Inadequate;
    private LinearLayout proficiency_RemarkLayout;
    private RecyclerView proficiency_Adequate_RecyclerView;
    private EditText proficiency_RemarkValue;
    private Button proficiency_Save;

    /**
     * Each list is the data behind the adapter declared next to it. The switch deletes a list's
     * rows from the database before clearing the list, so a list must hold only rows that were
     * stored with an id.
     */
    private List<InAdequate> labAdequatesList = new ArrayList<>();
    private InAdequateAdapter labInAdequateAdapter;
    private List<InAdequate> contactAdequatesList = new ArrayList<>();
    private InAdequateAdapter contactInAdequateAdapter;
    private List<InAdequate> categoryAdequatesList = new ArrayList<>();
    private InAdequateAdapter categoryInAdequateAdapter;
    private List<InAdequate> parentAdequatesList = new ArrayList<>();
    private InAdequateAdapter parentInAdequateAdapter;
    private InAdequateAdapter legalInAdequateAdapter;
    private InAdequateAdapter auditInAdequateAdapter;
    private InAdequateAdapter orgInAdequateAdapter;
    private InAdequateAdapter subContractorInAdequateAdapter;
    private InAdequateAdapter proficiencyInAdequateAdapter;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case name is a layout group id, so a new section needs both a case here and its
        // group registered with this listener.
        switch (group.getId()) {
            // Lab section. Its stored observations use the key pair (1, "Lab"), which must match
            // between the lookup and the placeholder insert below.
            case R.id.labAdequateInadequateGroup: {
                // Adequate shows the remark box and Save, hides the non-conformity list, and
                // discards any stored Inadequate rows for this section.
                if (labAdequate.isChecked()) {
                    labSave.setVisibility(View.VISIBLE);
                    labRemarkLayout.setVisibility(View.VISIBLE);
                    labClosureLayout.setVisibility(View.GONE);
                    labAddMore.setVisibility(View.GONE);
                    labRecyclerView.setVisibility(View.GONE);
                    // The stored observation is the button's display text. Renaming the label
                    // therefore changes what is saved, and anything comparing against the saved
                    // value must change with it.
                    labDetailPTPRMPModel.labAssessorObservation = labAdequate.getText().toString();
                    // The model is written first so the new observation is stored even if there
                    // are no rows to delete.
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // Each row is removed from the database while the list still holds it.
                    // Clearing the list first would leave the rows orphaned in storage.
                    for(int i = 0; i< labAdequatesList.size(); i++){
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(labAdequatesList.get(i));
                    }
                    labAdequatesList.clear();
                    labInAdequateAdapter.notifyDataSetChanged();
                } else if (labInadequate.isChecked()) {
                    labSave.setVisibility(View.VISIBLE);
                    labRemarkLayout.setVisibility(View.GONE);
                    labClosureLayout.setVisibility(View.GONE);
                    labAddMore.setVisibility(View.GONE);
                    labRecyclerView.setVisibility(View.VISIBLE);
                    labDetailPTPRMPModel.labAssessorObservation = labInadequate.getText().toString();
                    // The remark is emptied before the save so the stored record does not keep an
                    // Adequate remark next to an Inadequate observation.
                    labDetailPTPRMPModel.labAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // Loads the rows already stored for this section, user and application. These
                    // are the rows the assessor entered on an earlier visit.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(1),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Lab");
                    // Stored rows are appended to the list as they are. The list is not cleared
                    // first in this branch.
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            labAdequatesList.add(adequates.get(index));
                            labInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // With nothing stored, one blank row is inserted so the list always shows
                        // at least one entry to edit. Its clause and statement start empty.
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 1;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "Lab";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        // The database returns a long row id, which is narrowed to int. Later
                        // deletes go through this row object, so it must carry the stored id.
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        labAdequatesList.add(inAdequate);
                        labInAdequateAdapter.notifyDataSetChanged();
                    }
                    // These repeat what was set before the save and clear the on-screen remark
                    // field. They change only the in-memory model.
                    labDetailPTPRMPModel.labAssessorRemark = "";
                    labRemarkValue.setText("");
                    labDetailPTPRMPModel.labAssessorObservation = labInadequate.getText().toString();

                } else if (labNotAttempt.isChecked()) {
                    labRemarkLayout.setVisibility(View.GONE);
                    labClosureLayout.setVisibility(View.GONE);
                    labRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.labAssessorRemark = "";
                    labRemarkValue.setText("");
                    labDetailPTPRMPModel.labAssessorObservation = labNotAttempt.getText().toString();
                    // Same delete-then-clear order as the Adequate branch.
                    for(int i = 0; i< labAdequatesList.size(); i++){
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(labAdequatesList.get(i));
                    }
                    labAdequatesList.clear();
                    labInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            }
            // The Yes/No groups from here through labSEZRegionGroup only toggle a dependent layout
            // and write nothing to the model. Any state other than Yes, including no selection,
            // hides the layout.
            case R.id.labDoesOperateGroup: {
                if (labOperateYesButton.isChecked()) {
                    labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
                } else {
                    labDoesAccreditationSoughtLayout.setVisibility(View.GONE);
                }

                break;
            }
            case R.id.labWhetherIndividualGroup: {
                if (labWhetherIndividualYesButton.isChecked()) {
                    labOrganizationCityLayout.setVisibility(View.VISIBLE);
                } else {
                    labOrganizationCityLayout.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.labWhetherAdverseGroup: {
                if (labWhetherAdverseYesButton.isChecked()) {
                    labAdverseActionLayout.setVisibility(View.VISIBLE);
                } else {
                    labAdverseActionLayout.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.labSEZRegionGroup: {
                if (labSEZRegionYesButton.isChecked()) {
                    labSEZUploadLayout.setVisibility(View.VISIBLE);
                    // Called only when Yes is picked, after the upload layout is made visible.
                    checkToShowSezViewButton();
                } else {
                    labSEZUploadLayout.setVisibility(View.GONE);
                }
                break;
            }
            // Contact section. It mirrors the lab case with the contact fields and the key pair
            // (2, "Contact").
            case R.id.contactAdequateInadequateGroup: {
                if (contactAdequate.isChecked()) {
                    contactSave.setVisibility(View.VISIBLE);
                    contactClosureLayout.setVisibility(View.GONE);
                    contactRemarkLayout.setVisibility(View.VISIBLE);
                    contactAddMore.setVisibility(View.GONE);
                    contactRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.contactAssessorObservation = contactAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    for(int i = 0; i< contactAdequatesList.size(); i++){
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The key pair (2, "Contact") must stay identical to the aId and category used
                    // for the insert below.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(2),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Contact");
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            contactAdequatesList.add(adequates.get(index));
                            contactInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 2;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "Contact";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        contactAdequatesList.add(inAdequate);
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
                    for(int i = 0; i< contactAdequatesList.size(); i++){
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(contactAdequatesList.get(i));
                    }
                    contactAdequatesList.clear();
                    contactInAdequateAdapter.notifyDataSetChanged();
                }

                break;
            }
            // The facility buttons write the category fields and use categoryAdequatesList with
            // the key pair (3, "Category").
            case R.id.facilityAdequateInadequateGroup: {
                if (facilityAdequate.isChecked()) {
                    facilitySave.setVisibility(View.VISIBLE);
                    facilityClosureLayout.setVisibility(View.GONE);
                    facilityRemarkLayout.setVisibility(View.VISIBLE);
                    facilityAddMore.setVisibility(View.GONE);
                    facilityRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.categoryAssessorObservation = facilityAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    for(int i = 0; i< categoryAdequatesList.size(); i++){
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The key pair (3, "Category") must match the insert below, or rows saved here
                    // will not be found on the next Inadequate.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(3),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Category");
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            categoryAdequatesList.add(adequates.get(index));
                            categoryInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 3;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "Category";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        categoryAdequatesList.add(inAdequate);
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
                    for(int i = 0; i< categoryAdequatesList.size(); i++){
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(categoryAdequatesList.get(i));
                    }
                    categoryAdequatesList.clear();
                    categoryInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            }
            // Only shows or hides the parent organization block. Hiding it leaves that section's
            // saved answer and rows as they are.
            case R.id.parentOrgApplicableGroup: {
                if (parentOrgApplicableYesButton.isChecked()) {
                    parentOrgLayout.setVisibility(View.VISIBLE);
                } else {
                    parentOrgLayout.setVisibility(View.GONE);
                }
                break;
            }
            // Parent section. It uses the key pair (4, "Parent").
            case R.id.parentAdequateInadequateGroup: {
                if (parentAdequate.isChecked()) {
                    parentSave.setVisibility(View.VISIBLE);
                    parentClosureLayout.setVisibility(View.GONE);
                    parentRemarkLayout.setVisibility(View.VISIBLE);
                    parentAddMore.setVisibility(View.GONE);
                    parentRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.parentAssessorObservation = parentAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    for(int i = 0; i< parentAdequatesList.size(); i++){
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The key pair (4, "Parent") is used both for this lookup and for the insert
                    // below.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(4),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Parent");
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            parentAdequatesList.add(adequates.get(index));
                            parentInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 4;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "Parent";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        parentAdequatesList.add(inAdequate);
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
                    for(int i = 0; i< parentAdequatesList.size(); i++){
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(parentAdequatesList.get(i));
                    }
                    parentAdequatesList.clear();
                    parentInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            }
            // This is the only case that tolerates a null model. When the model is null, the list
            // and link visibility still follow the choice but nothing is saved.
            case R.id.haveAnySubContractorRadioGroup: {

                if (haveAnySubContractorYesRadioButton.isChecked()) {
                    sc_contractor_RecyclerView.setVisibility(View.VISIBLE);
                    viewSubContractor.setVisibility(View.VISIBLE);
                    if (labDetailPTPRMPModel != null) {
                        labDetailPTPRMPModel.haveAnySubContractor = haveAnySubContractorYesRadioButton.getText().toString();
                        DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);
                    }
                } else if (haveAnySubContractorNoRadioButton.isChecked()) {
                    sc_contractor_RecyclerView.setVisibility(View.GONE);
                    viewSubContractor.setVisibility(View.GONE);
                    if (labDetailPTPRMPModel != null) {
                        labDetailPTPRMPModel.haveAnySubContractor = haveAnySubContractorNoRadioButton.getText().toString();
                        DatabaseHandler.getInstance(getActivity()).updatePTPLabDetails(labDetailPTPRMPModel);
                    }
                }
                break;
            }
            // The sub-contractor and proficiency groups have only Adequate and Inadequate
            // branches, so any other state leaves the section untouched.
            case R.id.subContractorAdequateInadequateGroup: {
                if (subContractorAdequate.isChecked()) {
                    subContractorSave.setVisibility(View.VISIBLE);
                    subContractorRemarkLayout.setVisibility(View.VISIBLE);
                    sc_Adequate_RecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.subContractorAssessorObservation = subContractorAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    for(int i = 0; i< subContractorAdequatesList.size(); i++){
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The key pair (9, "subContractor") is case-sensitive on the category text and
                    // must match the insert below.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(9),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "subContractor");
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            subContractorAdequatesList.add(adequates.get(index));
                            subContractorInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 9;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "subContractor";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        subContractorAdequatesList.add(inAdequate);
                        subContractorInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.subContractorAssessorRemark = "";
                    subContractorRemarkValue.setText("");
                    labDetailPTPRMPModel.subContractorAssessorObservation = subContractorInadequate.getText().toString();
                }

            }
            // This break sits outside the case block but still ends the case, so sub-contractor
            // never falls through into proficiency.
            break;
            // Proficiency section. It uses the key pair (8, "proficiency").
            case R.id.proficiency_AdequateInadequateGroup: {
                if (proficiency_Adequate.isChecked()) {
                    proficiency_Save.setVisibility(View.VISIBLE);
                    proficiency_RemarkLayout.setVisibility(View.VISIBLE);
                    proficiency_Adequate_RecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.proficiencyAssessorObservation = proficiency_Adequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    for(int i = 0; i< proficiencyAdequatesList.size(); i++){
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(proficiencyAdequatesList.get(i));
                    }
                    proficiencyAdequatesList.clear();
                    proficiencyInAdequateAdapter.notifyDataSetChanged();
                } else if (proficiency_Inadequate.isChecked()) {
                    proficiency_Save.setVisibility(View.VISIBLE);
                    proficiency_RemarkLayout.setVisibility(View.GONE);
                    proficiency_Adequate_RecyclerView.setVisibility(View.VISIBLE);
                    labDetailPTPRMPModel.proficiencyAssessorObservation = proficiency_Inadequate.getText().toString();
                    labDetailPTPRMPModel.proficiencyAssessorRemark = "";
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The key pair (8, "proficiency") must match the aId and category set for the
                    // placeholder.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(8),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "proficiency");
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            proficiencyAdequatesList.add(adequates.get(index));
                            proficiencyInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 8;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "proficiency";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        proficiencyAdequatesList.add(inAdequate);
                        proficiencyInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.proficiencyAssessorRemark = "";
                    proficiency_RemarkValue.setText("");
                    labDetailPTPRMPModel.proficiencyAssessorObservation = proficiency_Inadequate.getText().toString();
                }

            }
            break;
            // When neither button is checked, the layout is left as it was rather than hidden.
            case R.id.legalOrgAccreditatedGroup: {
                if (legalOrgAccreditatedYesRadioButton.isChecked()) {
                    legalAccreditationLayout.setVisibility(View.VISIBLE);
                } else if (legalOrgAccreditatedNoRadioButton.isChecked()) {
                    legalAccreditationLayout.setVisibility(View.GONE);
                }
                break;
            }

            // The legal section uses the key pair (5, "Legal").
            case R.id.legalAdequateInadequateGroup: {
                if (legalAdequate.isChecked()) {
                    legalSave.setVisibility(View.VISIBLE);
                    legalClosureLayout.setVisibility(View.GONE);
                    legalRemarkLayout.setVisibility(View.VISIBLE);
                    legalAddMore.setVisibility(View.GONE);
                    legalRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.legalAssessorObservation = legalAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    for(int i = 0; i< legalAdequatesList.size(); i++){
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The key pair (5, "Legal") is shared by the lookup and the insert below.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(5),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Legal");
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            legalAdequatesList.add(adequates.get(index));
                            legalInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 5;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "Legal";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        legalAdequatesList.add(inAdequate);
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
                    for(int i = 0; i< legalAdequatesList.size(); i++){
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(legalAdequatesList.get(i));
                    }
                    legalAdequatesList.clear();
                    legalInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            }
            // The internal buttons write the audit fields and use auditAdequatesList with the key
            // pair (6, "Audit").
            case R.id.internalAdequateInadequateGroup: {
                if (internalAdequate.isChecked()) {
                    internalSave.setVisibility(View.VISIBLE);
                    internalClosureLayout.setVisibility(View.GONE);
                    internalRemarkLayout.setVisibility(View.VISIBLE);
                    internalAddMore.setVisibility(View.GONE);
                    internalRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.auditAssessorObservation = internalAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    for(int i = 0; i< auditAdequatesList.size(); i++){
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The key pair (6, "Audit") must match the insert below.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(6),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "Audit");
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            auditAdequatesList.add(adequates.get(index));
                            auditInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 6;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "Audit";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        auditAdequatesList.add(inAdequate);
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
                    for(int i = 0; i< auditAdequatesList.size(); i++){
                        DatabaseHandler.getInstance(getContext()).deleteAssessorObservation(auditAdequatesList.get(i));
                    }
                    auditAdequatesList.clear();
                    auditInAdequateAdapter.notifyDataSetChanged();
                }
                break;
            }
            // Only the in-memory model changes here. The value reaches the database only when a
            // later updatePTPLabDetails call writes the model. When neither button is checked, the
            // previous value is kept.
            case R.id.internalAgendaPointGroup: {
                if (internalAgendaPointYesButton.isChecked()) {
                    labDetailPTPRMPModel.agendaPoint = internalAgendaPointYesButton.getText().toString();
                } else if (internalAgendaPointNoButton.isChecked()) {
                    labDetailPTPRMPModel.agendaPoint = internalAgendaPointNoButton.getText().toString();
                }
                break;
            }
            // The in-memory model is updated here but not saved, as for the agenda point above.
            case R.id.internalSubcontractorGroup: {
                if (internalSubcontractorYesButton.isChecked()) {
                    labDetailPTPRMPModel.subcontractorRelevant = internalSubcontractorYesButton.getText().toString();
                } else if (internalSubcontractorNoButton.isChecked()) {
                    labDetailPTPRMPModel.subcontractorRelevant = internalSubcontractorNoButton.getText().toString();
                }
                break;
            }
            // Organization section. Its Adequate branch shows orgClauseLayout where other sections
            // show a remark box, and it uses the key pair (7, "ChartOrganization").
            case R.id.orgAdequateInadequateGroup: {
                if (orgAdequate.isChecked()) {
                    orgSave.setVisibility(View.VISIBLE);
                    orgClauseLayout.setVisibility(View.VISIBLE);
                    orgRecyclerView.setVisibility(View.GONE);
                    labDetailPTPRMPModel.orgAssessorObservation = orgAdequate.getText().toString();
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    for(int i = 0; i< orgAdequatesList.size(); i++){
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
                    DatabaseHandler.getInstance(getContext()).updatePTPLabDetails(labDetailPTPRMPModel);

                    // The key pair (7, "ChartOrganization") must match the insert below.
                    List<InAdequate> adequates = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(Integer.valueOf(7),
                            Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(labDetailPTPRMPModel.appId), "ChartOrganization");
                    if (adequates.size() > 0) {
                        for (int index = 0; index < adequates.size(); index++) {
                            orgAdequatesList.add(adequates.get(index));
                            orgInAdequateAdapter.notifyDataSetChanged();
                        }
                    } else {
                        InAdequate inAdequate = new InAdequate();
                        inAdequate.aId = 7;
                        inAdequate.appId = labDetailPTPRMPModel.appId;
                        inAdequate.assessorId = labDetailPTPRMPModel.assessorId;
                        inAdequate.assessmentId = labDetailPTPRMPModel.assessmentId;
                        inAdequate.orgId = labDetailPTPRMPModel.orgId;
                        inAdequate.category = "ChartOrganization";
                        inAdequate.clauseNo = "";
                        inAdequate.ncStatement = "";
                        inAdequate.id = (int) DatabaseHandler.getInstance(getContext()).addAssessorObservation(inAdequate);
                        orgAdequatesList.add(inAdequate);
                        orgInAdequateAdapter.notifyDataSetChanged();
                    }
                    labDetailPTPRMPModel.orgAssessorRemark = "";
                    // The clause field takes the place of the remark field for this section, so it
                    // is the one emptied.
                    orgClauseValue.setText("");
                    labDetailPTPRMPModel.orgAssessorObservation = orgInadequate.getText().toString();
                }
                break;
            }
            // Groups without a case above are ignored.
            default:
                break;
        }
    }

}
