/*
 * Shows the current user's steering advisory records in a list, splits them between an audited and
 * a not-audited tab, and lets one record be edited in an inline form. init looks up every view, so
 * it must run before setClickOnListener, setOnData and the form methods, which all use those
 * views. setOnData reads the records from DatabaseHandler using filterValue and keeps those that
 * suit tabName, placing them in the list the adapter shows. setOrganizationData fills the form
 * from one row and remembers its index in position, and btn_save writes the form back to that
 * record and reloads. filterDialog and setUserVisibleHint also trigger reloads.
 */
package com.altenor.nabl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.PTPOrganizationSteeringAdvisoryAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.PTPOrganizationSteeringAdvModel;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PTPOrganizationSteeringAdvisoryFragment extends NablFragment
        implements RadioGroup.OnCheckedChangeListener {
    /**
     * Set from the arguments. Only "Audited" and "NotAudited" select records in setOnData, so any
     * other value, including the default "", leaves the list empty.
     */
    private String tabName = "";
    /**
     * Cleared by init. After that, each setUserVisibleHint call reloads the list, and while it is
     * true, visibility changes do nothing.
     */
    private boolean isFirstTime = true;

    /**
     * The list the adapter is built on. setOnData clears and refills this same instance, and
     * position indexes into it.
     */
    private List<PTPOrganizationSteeringAdvModel> ptpOrganizationSteeringAdvModelList = new ArrayList<>();
    private PTPOrganizationSteeringAdvisoryAdapter steeringAdvisoryAdapter;
    /**
     * Index of the row opened in the form. It starts at 0 and is also used to scroll back to that
     * row after a reload.
     */
    private int position;
    private RecyclerView org_RecyclerView;

    private LinearLayout main_layout, noRecordFoundLayout;
    private TextView errorMessage;
    private EditText name, designation, qualification, specialization, experienceInYear, relevantTraining, areaOfResponsibility, specifyOrganization;
    private RadioGroup affiliationRadioGroup;
    private RadioButton affiliationYesRadioButton, affiliationNoRadioButton;
    private LinearLayout specifyOrganizationLayout;
    private Button btn_cancel, btn_save;

    /**
     * Passed to getAllPTPORGSteeringAdvisoryList. "" is the unfiltered value, and the dialog's
     * Reset button sets it back to "".
     */
    private String filterValue = "";

    /**
     * A null bundle keeps the defaults. A missing "isFirstTime" key reads as false from
     * Bundle.getBoolean, so the first visibility change reloads at once.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            tabName = (String) bundle.getSerializable("tabName");
            isFirstTime = bundle.getBoolean("isFirstTime");
        }
    }

    @Override
    public void getArgs() {
        readBundle(getArguments());
    }

    @Override
    public void init() {
        // Once init has run, setUserVisibleHint starts reloading the list.
        if (isFirstTime) {
            isFirstTime = false;
        }
        name = (EditText) fragmentView.findViewById(R.id.name);
        designation = (EditText) fragmentView.findViewById(R.id.designation);
        qualification = (EditText) fragmentView.findViewById(R.id.qualification);
        specialization = (EditText) fragmentView.findViewById(R.id.specialization);
        experienceInYear = (EditText) fragmentView.findViewById(R.id.experienceInYear);
        relevantTraining = (EditText) fragmentView.findViewById(R.id.relevantTraining);
        specifyOrganization = (EditText) fragmentView.findViewById(R.id.specifyOrganization);
        areaOfResponsibility = (EditText) fragmentView.findViewById(R.id.areaOfResponsibility);
        specifyOrganizationLayout = (LinearLayout) fragmentView.findViewById(R.id.specifyOrganizationLayout);
        affiliationRadioGroup = (RadioGroup) fragmentView.findViewById(R.id.affiliationRadioGroup);
        affiliationYesRadioButton = (RadioButton) fragmentView.findViewById(R.id.affiliationYesRadioButton);
        affiliationNoRadioButton = (RadioButton) fragmentView.findViewById(R.id.affiliationNoRadioButton);
        btn_save = (Button) fragmentView.findViewById(R.id.btn_save);
        btn_cancel = (Button) fragmentView.findViewById(R.id.btn_cancel);
        main_layout = (LinearLayout) fragmentView.findViewById(R.id.main_layout);
        noRecordFoundLayout = (LinearLayout) fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage = (TextView) fragmentView.findViewById(R.id.errorMessage);
        org_RecyclerView = (RecyclerView) fragmentView.findViewById(R.id.org_RecyclerView);
        // Only the layout manager is set here; setOnData attaches a new adapter on every reload.
        org_RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public String headerViewTitle() {
        return "Steering Advisory";
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_ptporganization_steering_advisory;
    }

    @Override
    public void setClickOnListener() {
        btn_cancel.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        affiliationRadioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Rebuilds the list from scratch. It clears the backing list, attaches a new adapter to it,
     * reads the filtered records, shows or hides the empty view or hands stored API errors to
     * apiErrorMessage, and then copies records into the backing list by tab rules.
     */
    @Override
    public void setOnData() {
        ptpOrganizationSteeringAdvModelList.clear();
        steeringAdvisoryAdapter = new PTPOrganizationSteeringAdvisoryAdapter(this, ptpOrganizationSteeringAdvModelList);
        org_RecyclerView.setAdapter(steeringAdvisoryAdapter);
        List<PTPOrganizationSteeringAdvModel> steeringAdvisoryList = DatabaseHandler.getInstance(getActivity()).getAllPTPORGSteeringAdvisoryList(
                NABLSharedPreference.getUserID(), filterValue);
        // Counts the errors stored for this user under "PTPOrgSAC"; the user id must be numeric or
        // parseInt throws. Any stored error takes priority over the no-record check, and in that
        // case this method leaves the list's visibility as it was.
        int size = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "PTPOrgSAC").size();
        if (size == 0) {
            // Visibility follows the unfiltered read, not the tab. For example, with no errors and
            // 0 records, "No Record Found" shows and the list hides; with 3 records the list shows
            // even if this tab keeps none of them.
            if (steeringAdvisoryList.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                org_RecyclerView.setVisibility(View.GONE);
            } else {
                noRecordFoundLayout.setVisibility(View.GONE);
                org_RecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (size != 0) {
                apiErrorMessage();
            }
        }
        // Audited tab: observed records, InAdequate ones only when every NC statement is filled in.
        // NotAudited tab: unobserved records and InAdequate ones with a missing NC statement.
        for (int i = 0; i < steeringAdvisoryList.size(); i++) {
            if (tabName.equals("Audited")) {
                // A record with no observation yet is skipped on this tab. The observation text is
                // compared ignoring case, so "adequate" is kept like "Adequate".
                if (steeringAdvisoryList.get(i).assessorObservation.isEmpty() || steeringAdvisoryList.get(i).assessorObservation.equals("")) {
                } else if (steeringAdvisoryList.get(i).assessorObservation.equalsIgnoreCase("Adequate") || steeringAdvisoryList.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                    ptpOrganizationSteeringAdvModelList.add(steeringAdvisoryList.get(i));
                } else if (steeringAdvisoryList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    // NC statements are looked up per record by pId, assessorId and appId, each
                    // parsed with Integer.valueOf, so a non-numeric id throws.
                    List<InAdequate> inAdequates = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(
                            Integer.valueOf(steeringAdvisoryList.get(i).pId), Integer.valueOf(steeringAdvisoryList.get(i).assessorId),
                            Integer.valueOf(steeringAdvisoryList.get(i).appId), "OrganizationSteeringAdvisory");
                    // ncStatement stays false for an empty list, so an InAdequate record with no
                    // NC rows stays off this tab. For example, statements "a" then "" set it true,
                    // then false, and the loop stops.
                    boolean ncStatement = false;
                    for (InAdequate adequate : inAdequates) {
                        if (adequate.ncStatement.isEmpty() || adequate.ncStatement.equals("")) {
                            ncStatement = false;
                            break;
                        } else {
                            ncStatement = true;
                        }
                    }
                    if (ncStatement) {
                        ptpOrganizationSteeringAdvModelList.add(steeringAdvisoryList.get(i));
                    }
                }

            } else if (tabName.equals("NotAudited")) {
                // Adequate and Not Attempted records never appear here; a record with an empty
                // observation always does.
                if (steeringAdvisoryList.get(i).assessorObservation.isEmpty() || steeringAdvisoryList.get(i).assessorObservation.equals("")
                        || steeringAdvisoryList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    // Same lookup and test as the Audited branch. Because this branch keeps
                    // exactly the InAdequate records that one rejects, each InAdequate record
                    // appears on exactly one tab.
                    List<InAdequate> ncStatementsList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(
                            Integer.valueOf(steeringAdvisoryList.get(i).pId), Integer.valueOf(steeringAdvisoryList.get(i).assessorId),
                            Integer.valueOf(steeringAdvisoryList.get(i).appId), "OrganizationSteeringAdvisory");
                    boolean ncStatement = false;
                    for (InAdequate inAdequate : ncStatementsList) {
                        if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                            ncStatement = false;
                            break;
                        } else {
                            ncStatement = true;
                        }
                    }
                    // For an InAdequate record the observation is never empty, so this keeps it
                    // only when some NC statement is blank or none exist.
                    if (!ncStatement || steeringAdvisoryList.get(i).assessorObservation.isEmpty()) {
                        ptpOrganizationSteeringAdvModelList.add(steeringAdvisoryList.get(i));
                    }
                }
            }
            // Runs once per record read, after that record is sorted; an empty read never calls
            // it.
            steeringAdvisoryAdapter.notifyDataSetChanged();
        }
        // Returns to the row last opened in the form, and 0 needs no scroll. position is not reset
        // here, so after a filter or save it may point past the new list.
        if (position > 0) {
            org_RecyclerView.scrollToPosition(position);
        }
    }

    /**
     * Cancel only hides the form; the record keeps its affiliation until a save.
     */
    public void onClick(View view) {
        // Both buttons only toggle between the form and the list. A later setOrganizationData call
        // reloads every field from the record, discarding text typed before a cancel.
        switch (view.getId()) {
            case R.id.btn_cancel:
                main_layout.setVisibility(View.GONE);
                org_RecyclerView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_save:
                // Guards against the list having shrunk since the form was opened, for example
                // after a reload with a different filter.
                if (position > -1 && position < ptpOrganizationSteeringAdvModelList.size()){
                    // The typed values go into the list's record first; isFieldValidation then
                    // decides whether they reach the database.
                    PTPOrganizationSteeringAdvModel organizationSteeringAdvModel = ptpOrganizationSteeringAdvModelList.get(position);
                    organizationSteeringAdvModel.name = StringUtil.getTextFromView(name);
                    organizationSteeringAdvModel.designation = StringUtil.getTextFromView(designation);
                    organizationSteeringAdvModel.qualification = StringUtil.getTextFromView(qualification);
                    organizationSteeringAdvModel.specialization = StringUtil.getTextFromView(specialization);
                    organizationSteeringAdvModel.experienceInYear = StringUtil.getTextFromView(experienceInYear);
                    organizationSteeringAdvModel.relevantTraining = StringUtil.getTextFromView(relevantTraining);
                    organizationSteeringAdvModel.areaOfResponsibility = StringUtil.getTextFromView(areaOfResponsibility);

                    // With neither button checked, affiliation and specifyOrganization keep their
                    // old values and validation refuses the save. Choosing No stores an empty
                    // organization.
                    if (affiliationYesRadioButton.isChecked()) {
                        organizationSteeringAdvModel.affiliation = affiliationYesRadioButton.getText().toString();
                        organizationSteeringAdvModel.specifyOrganization = StringUtil.getTextFromView(specifyOrganization);
                    } else if (affiliationNoRadioButton.isChecked()) {
                        organizationSteeringAdvModel.affiliation = affiliationNoRadioButton.getText().toString();
                        organizationSteeringAdvModel.specifyOrganization = "";
                    }
                    if (isFieldValidation()) {
                        // Only a result of exactly 1 closes the form with a toast; any other
                        // result leaves the form open, but the list is still reloaded from the
                        // database below.
                        if (DatabaseHandler.getInstance(getActivity()).updatePTPORGSteeringAdvisory(organizationSteeringAdvModel) == 1) {
                            AppUtil.showToast("Update Successfully");
                            main_layout.setVisibility(View.GONE);
                            org_RecyclerView.setVisibility(View.VISIBLE);
                        }
                        setOnData();
                        AppUtil.closeKeyboard(getActivity(),btn_save);
                    }
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getId()) {
            case R.id.affiliationRadioGroup:
                // Only the form changes here; btn_save copies the checked button's label into the
                // record, since a reload may have moved another record to position.
                if (affiliationYesRadioButton.isChecked()) {
                    specifyOrganizationLayout.setVisibility(View.VISIBLE);
                } else if (affiliationNoRadioButton.isChecked()) {
                    specifyOrganizationLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Checks fields in screen order and stops at the first empty one, marking it and moving focus
     * there, so only one error shows at a time. Affiliation is reported by toast, and
     * specifyOrganization is required only when Yes is checked. For example, with name filled and
     * designation empty, it returns false at designation without checking the rest.
     */
    private boolean isFieldValidation() {
        if (StringUtil.getTextFromView(name).length() == 0) {
            name.setError("Name Required");
            name.requestFocus();
            return false;
        } else if (StringUtil.getTextFromView(designation).length() == 0) {
            designation.setError("Designation Required");
            designation.requestFocus();
            return false;
        } else if (StringUtil.getTextFromView(qualification).length() == 0) {
            qualification.setError("Qualification Required");
            qualification.requestFocus();
            return false;
        } else if (StringUtil.getTextFromView(specialization).length() == 0) {
            specialization.setError("Specialization Required");
            specialization.requestFocus();
            return false;
        } else if (StringUtil.getTextFromView(experienceInYear).length() == 0) {
            experienceInYear.setError("Experience in Years Related to Present Work Required");
            experienceInYear.requestFocus();
            return false;
        } else if (StringUtil.getTextFromView(relevantTraining).length() == 0) {
            relevantTraining.setError("Relevant Training Required");
            relevantTraining.requestFocus();
            return false;
        }
        if (affiliationYesRadioButton.isChecked() || affiliationNoRadioButton.isChecked()) {

        } else {
            AppUtil.showToast("Affiliation Required");
            return false;
        }
       if(affiliationYesRadioButton.isChecked())
       {
           if (StringUtil.getTextFromView(specifyOrganization).length() == 0) {
               specifyOrganization.setError("Specify Organization name and address Required");
               specifyOrganization.requestFocus();
               return false;
           }
       }
        if (StringUtil.getTextFromView(areaOfResponsibility).length() == 0) {
            areaOfResponsibility.setError("Area of Responsibility  Required");
            areaOfResponsibility.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Opens the form for one row: it hides the list, resets the affiliation choice, then loads
     * every field from the record. position must be a valid index into the backing list or get
     * throws.
     */
    public void setOrganizationData(int position) {
        // The record btn_save writes the form into.
        this.position = position;
        main_layout.setVisibility(View.VISIBLE);
        org_RecyclerView.setVisibility(View.GONE);
        if (ptpOrganizationSteeringAdvModelList.get(position) != null) {
            // clearCheck leaves neither button checked, so onCheckedChanged changes nothing, and
            // the layout is hidden on the next line. Checking Yes below shows it again through
            // that listener.
            affiliationRadioGroup.clearCheck();
            specifyOrganizationLayout.setVisibility(View.GONE);
            if (StringUtil.isNonEmptyStr(ptpOrganizationSteeringAdvModelList.get(position).affiliation)) {
                // Stored affiliation is matched against the button labels, ignoring case. Changing
                // a label's text breaks the match with saved data. When affiliation is empty or
                // matches neither label, no button is checked.
                if (ptpOrganizationSteeringAdvModelList.get(position).affiliation.equalsIgnoreCase(affiliationYesRadioButton.getText().toString())) {
                    affiliationYesRadioButton.setChecked(true);
                    affiliationNoRadioButton.setChecked(false);
                } else if (ptpOrganizationSteeringAdvModelList.get(position).affiliation.equalsIgnoreCase(affiliationNoRadioButton.getText().toString())) {
                    affiliationYesRadioButton.setChecked(false);
                    affiliationNoRadioButton.setChecked(true);
                }
            }

            // All texts are set even for a record with No affiliation, so specifyOrganization
            // holds its stored value while hidden.
            name.setText(ptpOrganizationSteeringAdvModelList.get(position).name);
            designation.setText(ptpOrganizationSteeringAdvModelList.get(position).designation);
            qualification.setText(ptpOrganizationSteeringAdvModelList.get(position).qualification);
            specialization.setText(ptpOrganizationSteeringAdvModelList.get(position).specialization);
            experienceInYear.setText(ptpOrganizationSteeringAdvModelList.get(position).experienceInYear);
            relevantTraining.setText(ptpOrganizationSteeringAdvModelList.get(position).relevantTraining);
            specifyOrganization.setText(ptpOrganizationSteeringAdvModelList.get(position).specifyOrganization);
            areaOfResponsibility.setText(ptpOrganizationSteeringAdvModelList.get(position).areaOfResponsibility);
        }
    }

    /**
     * Reads errors stored under "PTPOrgSAC". Each matching code overwrites the message, so the
     * last one in the list is shown. Codes not listed leave the text unchanged, and a non-numeric
     * code makes parseInt throw.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> apiErrorModels = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "PTPOrgSAC");
        for (ApiErrorModel apiErrorModel : apiErrorModels) {
            // Every matching branch also shows the error layout. The list's own visibility is not
            // touched here.
            if (Integer.parseInt(apiErrorModel.errorCode) == 500) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 501) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 502) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 503) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 504) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 505) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 506) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 507) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 508) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 509) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 510) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 511) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 598) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 599) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            } else if (Integer.parseInt(apiErrorModel.errorCode) == 404) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }
        }
    }

    /**
     * Builds a single-choice dialog from this user's filter values. With fewer than two values
     * nothing is shown, so a filter is never offered for a single value.
     */
    public void filterDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.application_filter_dialog, null);
        builder.setView(dialogView);
        final List<String> locationString = DatabaseHandler.getInstance(getActivity()).getPTPORGSteeringAdvisory(
                Integer.parseInt(NABLSharedPreference.getUserID()));
        RadioGroup filterGroup = (RadioGroup) dialogView.findViewById(R.id.filterGroup);
        if (locationString.size() > 1) {
            for (int i = 0; i < locationString.size(); i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                // Button ids are list indexes and Reset takes id size, so the listener maps a
                // checked id straight back to a value. For example, values A and B get ids 0 and
                // 1, and Reset gets id 2.
                radioButton.setId(i);
                radioButton.setText(locationString.get(i));
                filterGroup.addView(radioButton);
            }
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setId(locationString.size());
            radioButton.setText("Reset");
            filterGroup.addView(radioButton);
            // filterValue changes as soon as a button is checked. OK triggers the reload, and
            // Cancel restores the value held when the dialog opened.
            final String previousFilterValue = filterValue;
            filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // At most one index matches the checked id, so filterValue is set at most once
                    // per change.
                    for (int i = 0; i < locationString.size(); i++) {
                        if (group.getCheckedRadioButtonId() == i) {
                            filterValue = locationString.get(i);
                        }
                    }
                    if (group.getCheckedRadioButtonId() == locationString.size()) {
                        filterValue = "";
                    }
                }
            });
            Button ok_button = (Button) dialogView.findViewById(R.id.ok);
            final AlertDialog alertDialog = builder.create();
            ok_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setOnData reads filterValue, so the chosen filter takes effect only when OK
                    // reloads.
                    setOnData();
                    alertDialog.dismiss();
                }
            });
            dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterValue = previousFilterValue;
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Reloads on every visibility change, whether the tab is being shown or hidden, but only after
     * init has run, since before that the views are still null.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirstTime) {
            setOnData();
        }
    }
}
