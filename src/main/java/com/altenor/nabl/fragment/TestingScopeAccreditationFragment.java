/*
 * Shows an assessor's testing-scope records under one of three tabs and lets one record be edited
 * and saved back to the local database. setOnData reads every scope for the stored user and the
 * current location filter, keeps the rows that fit the tab named in the arguments, and binds them
 * to a RecyclerView. onGetSearchResponse narrows the same rows by text, and filterDialog changes
 * the location filter. Opening a row through setScopeAccreditationData copies it into the form and
 * records selectedPosition. The checkbox listener and the save button both use that index to reach
 * the same in-memory model. Saving validates the form, writes the model with update151Scope and
 * reloads the list.
 */
package com.altenor.nabl.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.TestingScopeAccreditationAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.ScopeOfAccreditationModel;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered as the listener for all three facility checkboxes, so their changes arrive in
 * onCheckedChanged. setClickOnListener also makes this fragment the click listener for the form
 * buttons and the click-here layout.
 */
public class TestingScopeAccreditationFragment extends NablFragment implements CompoundButton.OnCheckedChangeListener {
    private RecyclerView scopeRecyclerView;
    /**
     * Replaced whenever setOnData or a successful search builds a new list, so it always wraps the
     * list currently on screen.
     */
    private TestingScopeAccreditationAdapter scopeAccreditationAdapter;
    /**
     * Rows visible for the current tab. The position passed to setScopeAccreditationData and kept
     * in selectedPosition is an index into this list. Replacing the list while a row is open makes
     * that index point into the new list.
     */
    private List<ScopeOfAccreditationModel> scopeAccreditationList;
    /**
     * recyclerLayout and mainLayout are toggled so that only one of the list and the edit form is
     * visible. setOnData and the search test noRecordFoundLayout for null, so nothing is shown
     * until init has found the views.
     */
    private LinearLayout recyclerLayout, clickHereLayout, mainLayout, noRecordFoundLayout;
    /**
     * Form fields for the open row. They map to model fields with different names: specific holds
     * scopeStandard, testMethod holds rangeType, rangeTesting holds typeOfTest and product holds
     * groupTested.
     */
    private EditText specific, testMethod, product, year, rangeTesting, remark;
    /**
     * Quantitative-only inputs: the lower and upper range values with their units, and the mu and
     * mean values with their units.
     */
    private EditText llOne, llTwo, ulOne, ulTwo, muValue, muUnit, meanValue, meanUnit;
    /**
     * Each of the three form spinners shows a single entry naming the open row's discipline, group
     * or sub-group. filterDiscipline and filterGroup get adapters over filterArrayList and
     * filterGroupArrayList on every reload.
     */
    private Spinner disciplineSpinner, groupSpinner, subGroupSpinner, filterDiscipline, filterGroup;
    /**
     * These mirror the PermanentFacility, SiteFacility and MobileFacility segments of the open
     * row's testPerformedAt string, and onCheckedChanged writes their changes back into it.
     */
    private CheckBox permanentFacilityButton, siteFacilityButton, mobileFacilityButton;

    private Button addMoreButton, backButton;
    private ArrayAdapter disAdapter;
    /**
     * Backing list for disciplineSpinner. setScopeAccreditationData clears it and adds one name,
     * and updateFieldError treats an empty list as meaning no discipline was chosen.
     */
    private List<String> disciplineArrayList = new ArrayList<>();
    private ArrayAdapter groupAdapter;
    /**
     * Backing list for groupSpinner, filled and checked the same way as disciplineArrayList.
     */
    private List<String> groupArrayList = new ArrayList<>();
    private ArrayAdapter subGroupAdapter;
    /**
     * Backing list for subGroupSpinner, filled and checked the same way as disciplineArrayList.
     */
    private List<String> subGroupArrayList = new ArrayList<>();


    /**
     * Index into scopeAccreditationList of the row open in the form, or -1 when no row is open.
     * onCheckedChanged ignores checkbox changes while it is -1. For that reason the back and save
     * paths set it to -1 before they uncheck the boxes.
     */
    private int selectedPosition = -1;
    /**
     * Read from the arguments. Once it is false, each setUserVisibleHint call reloads the list,
     * and init sets it to false.
     */
    private boolean isFirstTime = true;
    /**
     * Tab selector. setOnData and onGetSearchResponse compare it with "Audited", "NotAudited" and
     * "Test Witness", the last ignoring case. Any other value leaves the list empty.
     */
    private String tabName = "";
    /**
     * Collects the comma-separated segments of the open row's testPerformedAt each time
     * setScopeAccreditationData runs.
     */
    private List<String> testPerformedAtArray = new ArrayList<>();
    private LinearLayout qualitativeLayout, quantitativeLayout;
    private TextView errorMessage;
    /**
     * Built fresh by each search. When the search has hits, scopeAccreditationList is pointed at
     * it.
     */
    private List<ScopeOfAccreditationModel> filterAccreditationList;
    private List<String> filterArrayList = new ArrayList<>();
    private List<String> filterGroupArrayList = new ArrayList<>();
    /**
     * Location passed to getAllTestingScopes by setOnData and by the search. filterDialog sets it
     * to the picked location or resets it to the empty string it starts with.
     */
    private String filterValue="";

    @Override
    public int layoutResource() {
        return R.layout.fragment_scope_accreditation;
    }

    @Override
    public String headerViewTitle() {
        return "Scope of Accreditation";
    }

    @Override
    public void getArgs() {
        // Reads tabName and isFirstTime from the fragment arguments. With no arguments, both keep
        // their field defaults.
        Bundle b = getArguments();
        readBundle(b);
    }

    private void readBundle(Bundle b) {
        if (b != null) {
            // tabName is stored as a Serializable under the key "tabName" and cast to String.
            tabName = (String) b.getSerializable("tabName");
            isFirstTime = b.getBoolean("isFirstTime");
        }
    }

    /**
     * Reloads from the database each time visibility is reported, but only after isFirstTime is
     * false, either from init or from an argument of false. A call before init still reaches
     * setOnData. Because noRecordFoundLayout is still null then, setOnData does nothing beyond
     * creating an empty list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirstTime) {
            setOnData();
        }
    }

    @Override
    public void init() {
        // From here on, visibility changes reload the list.
        if (isFirstTime) {
            isFirstTime = false;
        }
        scopeRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.scopeRecyclerView);
        recyclerLayout = (LinearLayout) fragmentView.findViewById(R.id.recyclerLayout);
        //Click Here Layout
        clickHereLayout = (LinearLayout) fragmentView.findViewById(R.id.clickHereLayout);
        //Main Layout
        mainLayout = (LinearLayout) fragmentView.findViewById(R.id.mainLayout);
        disciplineSpinner = (Spinner) fragmentView.findViewById(R.id.disciplineSpinner);
        groupSpinner = (Spinner) fragmentView.findViewById(R.id.groupSpinner);
        subGroupSpinner = (Spinner) fragmentView.findViewById(R.id.subGroupSpinner);

        filterDiscipline = (Spinner) fragmentView.findViewById(R.id.filterDiscipline);
        filterGroup = (Spinner) fragmentView.findViewById(R.id.filterGroup);

        //Button Layout
        addMoreButton = (Button) fragmentView.findViewById(R.id.addMoreButton);
        backButton = (Button) fragmentView.findViewById(R.id.backButton);
        permanentFacilityButton = (CheckBox) fragmentView.findViewById(R.id.permanentFacilityButton);
        siteFacilityButton = (CheckBox) fragmentView.findViewById(R.id.siteFacilityButton);
        mobileFacilityButton = (CheckBox) fragmentView.findViewById(R.id.mobileFacilityButton);
        // With the listener attached here, every later setChecked call passes through
        // onCheckedChanged, not only taps by the user.
        permanentFacilityButton.setOnCheckedChangeListener(this);
        siteFacilityButton.setOnCheckedChangeListener(this);
        mobileFacilityButton.setOnCheckedChangeListener(this);
        product = (EditText) fragmentView.findViewById(R.id.product);
        specific = (EditText) fragmentView.findViewById(R.id.specific);
        testMethod = (EditText) fragmentView.findViewById(R.id.testMethod);
        year = (EditText) fragmentView.findViewById(R.id.year);
        rangeTesting = (EditText) fragmentView.findViewById(R.id.rangeTesting);
        remark = (EditText) fragmentView.findViewById(R.id.remark);

        quantitativeLayout = (LinearLayout) fragmentView.findViewById(R.id.quantitativeLayout);
        // Both range layouts start hidden, and setScopeAccreditationData shows one of them to
        // match the opened row's test type.
        quantitativeLayout.setVisibility(View.GONE);

        llOne = (EditText) fragmentView.findViewById(R.id.llOne);
        llTwo = (EditText) fragmentView.findViewById(R.id.llTwo);
        ulOne = (EditText) fragmentView.findViewById(R.id.ulOne);
        ulTwo = (EditText) fragmentView.findViewById(R.id.ulTwo);
        muValue = (EditText) fragmentView.findViewById(R.id.muValue);
        muUnit = (EditText) fragmentView.findViewById(R.id.muUnit);
        meanValue = (EditText) fragmentView.findViewById(R.id.meanValue);
        meanUnit = (EditText) fragmentView.findViewById(R.id.meanUnit);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        scopeRecyclerView.setLayoutManager(mLayoutManager);
        qualitativeLayout = (LinearLayout) fragmentView.findViewById(R.id.qualitativeLayout);
        qualitativeLayout.setVisibility(View.GONE);
        noRecordFoundLayout = (LinearLayout) fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage = (TextView) fragmentView.findViewById(R.id.errorMessage);

    }

    @Override
    public void setClickOnListener() {
        // Routes the click-here layout, the save button and the back button to onClick.
        clickHereLayout.setOnClickListener(this);
        addMoreButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void setOnData() {
        // A new list replaces the old one instead of emptying it, so the list object the previous
        // adapter was built on is left as it was. The clear call acts on a list that is already
        // empty.
        scopeAccreditationList = new ArrayList<>();
        scopeAccreditationList.clear();
        // Everything else needs the views from init; before init runs, only the empty list above
        // is created.
        if (noRecordFoundLayout != null) {
            noRecordFoundLayout.setVisibility(View.GONE);
            scopeRecyclerView.setVisibility(View.VISIBLE);
            scopeAccreditationAdapter = new TestingScopeAccreditationAdapter(TestingScopeAccreditationFragment.this, getActivity(), scopeAccreditationList);
            scopeRecyclerView.setAdapter(scopeAccreditationAdapter);

            // NABLSharedPreference.getUserID must hold a decimal integer, because Integer.parseInt
            // throws NumberFormatException for anything else.
            List<ScopeOfAccreditationModel> scopeAccreditationLists = DatabaseHandler.getInstance(getActivity()).getAllTestingScopes(Integer.parseInt(NABLSharedPreference.getUserID()),filterValue);
            // Stored API errors for the "LabDetail" request decide whether a server message
            // replaces the empty-list text.
            List<ApiErrorModel> errorModelList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");
            // This first check looks at the unfiltered rows. The tab filter below can still leave
            // nothing, and that case is handled after the loop.
            if (errorModelList.size() == 0) {
                if (scopeAccreditationLists.size() == 0) {
                    noRecordFoundLayout.setVisibility(View.VISIBLE);
                    errorMessage.setText("No Record Found");
                    scopeRecyclerView.setVisibility(View.GONE);
                } else {
                    noRecordFoundLayout.setVisibility(View.GONE);
                    scopeRecyclerView.setVisibility(View.VISIBLE);
                }
            } else if (errorModelList.size() != 0) {
                // The recycler stays visible here, so any rows that pass the tab filter are shown
                // alongside the error text.
                apiErrorMessage();
            }
            for (int i = 0; i < scopeAccreditationLists.size(); i++) {
                // Audited keeps rows the assessor has judged. That means one of the three Adequate
                // observations on a non-witness row, any Not Attempted row, or an InAdequate
                // non-witness row whose observations all carry an NC statement.
                if (tabName.equals("Audited")) {
                    // Both halves test the same thing, so this branch is taken for any non-empty
                    // observation.
                    if (!scopeAccreditationLists.get(i).assessorObservation.isEmpty() || !scopeAccreditationLists.get(i).assessorObservation.equals("")) {
                        if ((scopeAccreditationLists.get(i).assessorObservation.equalsIgnoreCase("Adequate through Document Review") || scopeAccreditationLists.get(i).assessorObservation.equalsIgnoreCase("Adequate through Interviewing") || scopeAccreditationLists.get(i).assessorObservation.equalsIgnoreCase("Adequate through File Review (Record Review)")) && scopeAccreditationLists.get(i).isTestWitness.equalsIgnoreCase("false")) {
                            scopeAccreditationList.add(scopeAccreditationLists.get(i));
                        } else if (scopeAccreditationLists.get(i).assessorObservation.equalsIgnoreCase("Not Attempted") ) {
                            scopeAccreditationList.add(scopeAccreditationLists.get(i));
                        } else if (scopeAccreditationLists.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                            // Observations recorded against this row under the "Scope" type,
                            // looked up by row id, assessor id and application id.
                            List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(scopeAccreditationLists.get(i).id, scopeAccreditationLists.get(i).assessorId, scopeAccreditationLists.get(i).appId, "Scope");
                            // isNcStmt ends true only when the list is non-empty and every
                            // ncStatement is non-empty; the first empty statement stops the loop
                            // with false. Example: statements "a", "", "b" give false; "a", "b"
                            // give true; no entries give false.
                            boolean isNcStmt = false;
                            for (InAdequate staff : inAdequateList) {
                                if (!staff.ncStatement.isEmpty() || !staff.ncStatement.equals("")) {
                                    isNcStmt = true;
                                } else {
                                    isNcStmt = false;
                                    break;
                                }
                            }
                            if (isNcStmt && scopeAccreditationLists.get(i).isTestWitness.equalsIgnoreCase("false")) {
                                scopeAccreditationList.add(scopeAccreditationLists.get(i));
                            }
                        }
                    }
                } else if (tabName.equals("NotAudited")) {
                    // NotAudited takes rows with no observation or an InAdequate one, which makes
                    // it the counterpart of the Audited InAdequate rule.
                    if (scopeAccreditationLists.get(i).assessorObservation.isEmpty() || scopeAccreditationLists.get(i).assessorObservation.equals("") || scopeAccreditationLists.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(scopeAccreditationLists.get(i).id, scopeAccreditationLists.get(i).assessorId, scopeAccreditationLists.get(i).appId, "Scope");
                        boolean isNcStmt = false;
                        for (InAdequate staff : inAdequateList) {
                            if (!staff.ncStatement.isEmpty() || !staff.ncStatement.equals("")) {
                                isNcStmt = true;
                            } else {
                                isNcStmt = false;
                                break;
                            }
                        }
                        // A non-witness row with an empty observation is always kept. An
                        // InAdequate one is kept when isNcStmt is false, meaning it has no
                        // observations or some lack an NC statement. So each non-witness
                        // InAdequate row lands in exactly one of the Audited and NotAudited tabs.
                        if ((!isNcStmt || scopeAccreditationLists.get(i).assessorObservation.isEmpty()) && scopeAccreditationLists.get(i).isTestWitness.equalsIgnoreCase("false")) {
                            scopeAccreditationList.add(scopeAccreditationLists.get(i));
                        }
                    }

                } else if (tabName.equalsIgnoreCase("Test Witness")) {
                    // Witness rows are chosen on isTestWitness alone, whatever their observation.
                    // A witness row marked Not Attempted therefore also appears in Audited.
                    if (scopeAccreditationLists.get(i).isTestWitness.equalsIgnoreCase("true")) {
                        scopeAccreditationList.add(scopeAccreditationLists.get(i));
                    }
                }
                // The adapter is notified after every source row, whether or not that row was
                // kept.
                scopeAccreditationAdapter.notifyDataSetChanged();
            }

            // This second check runs after filtering and covers rows that exist in the database
            // but do not fit this tab. It is skipped when API errors exist, so their message stays
            // on screen.
            if (errorModelList.size() == 0 && scopeAccreditationList.isEmpty()) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                scopeRecyclerView.setVisibility(View.GONE);
            }

            // The form spinners are re-bound to their backing lists here.
            // setScopeAccreditationData later fills those lists and notifies these adapters, so
            // the adapters must exist before a row is opened.
            disAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, disciplineArrayList);
            disAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            disciplineSpinner.setAdapter(disAdapter);

            groupAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, groupArrayList);
            groupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            groupSpinner.setAdapter(groupAdapter);

            subGroupAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, subGroupArrayList);
            subGroupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            subGroupSpinner.setAdapter(subGroupAdapter);

            // Scrolls the list back to the row just edited. onClick calls setOnData before
            // resetting selectedPosition, so this scroll can still use it. Position 0 needs no
            // scroll because it is already at the top.
            if (selectedPosition > 0) {
                scopeRecyclerView.scrollToPosition(selectedPosition);
            }

            // The filter spinners get new local adapters over their lists on each reload.
            ArrayAdapter filterAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, filterArrayList);
            filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            filterDiscipline.setAdapter(filterAdapter);

            ArrayAdapter filterGroupAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, filterGroupArrayList);
            filterGroupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            filterGroup.setAdapter(filterGroupAdapter);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clickHereLayout:
                // Shows the form without choosing a row, so selectedPosition stays as it was. The
                // save button acts only when selectedPosition names a row of the current list.
                mainLayout.setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.GONE);
                break;
            case R.id.backButton:
                // selectedPosition is reset before the boxes are unchecked, so onCheckedChanged
                // ignores these changes and does not rewrite the row's segments to false. Checkbox
                // changes made while the row was open stay in its in-memory testPerformedAt until
                // the next setOnData reloads it.
                selectedPosition = -1;
                permanentFacilityButton.setChecked(false);
                siteFacilityButton.setChecked(false);
                mobileFacilityButton.setChecked(false);
                recyclerLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                AppUtil.closeKeyboard(getActivity(), backButton);
                break;
            case R.id.addMoreButton:
                // Guards against two cases: no open row (-1), and a position left over from a list
                // that has since been replaced by a shorter one.
                if (selectedPosition > -1 && selectedPosition < scopeAccreditationList.size()) {
                    ScopeOfAccreditationModel scopeAccreditationModel = scopeAccreditationList.get(selectedPosition);
                    // Form text is copied into the in-memory row before validation. A failed
                    // validation therefore still leaves these values on the row until setOnData
                    // reloads it. The field pairs match those loaded in setScopeAccreditationData.
                    scopeAccreditationModel.scopeStandard = StringUtil.getTextFromView(specific);
                    scopeAccreditationModel.scopeYear = StringUtil.getTextFromView(year);
                    scopeAccreditationModel.typeOfTest = StringUtil.getTextFromView(rangeTesting);
                    scopeAccreditationModel.rangeType = StringUtil.getTextFromView(testMethod);
                    scopeAccreditationModel.groupTested = StringUtil.getTextFromView(product);

                    // The branch follows the type typed into rangeTesting, not the type the row
                    // was opened with. A row switched from Quantitative to any other type has its
                    // range, mu and mean values blanked and its remark stored instead.
                    if (scopeAccreditationModel.typeOfTest.equalsIgnoreCase("Quantitative")) {
                        scopeAccreditationModel.rangeLL = StringUtil.getTextFromView(llOne);
                        // StringUtil.unitFromView is given the row's existing unit together with
                        // the field, and the result replaces that unit.
                        scopeAccreditationModel.rangeLLUnit = StringUtil.unitFromView(scopeAccreditationModel.rangeLLUnit, llTwo);
                        scopeAccreditationModel.rangeUL = StringUtil.getTextFromView(ulOne);
                        scopeAccreditationModel.rangeULUnit = StringUtil.unitFromView(scopeAccreditationModel.rangeULUnit, ulTwo);

                        scopeAccreditationModel.mu = StringUtil.getTextFromView(muValue);
                        scopeAccreditationModel.mv = StringUtil.getTextFromView(meanValue);
                        scopeAccreditationModel.muUnit = StringUtil.unitFromView(scopeAccreditationModel.muUnit, muUnit);
                        scopeAccreditationModel.mvUnit = StringUtil.unitFromView(scopeAccreditationModel.mvUnit, meanUnit);
                        scopeAccreditationModel.rangeRemark = "";

                    } else {
                        // Non-quantitative rows keep only the remark, and all eight range and
                        // measurement fields are set to empty strings.
                        scopeAccreditationModel.rangeLL = "";
                        scopeAccreditationModel.rangeLLUnit = "";
                        scopeAccreditationModel.rangeUL = "";
                        scopeAccreditationModel.rangeULUnit = "";
                        scopeAccreditationModel.mu = "";
                        scopeAccreditationModel.mv = "";
                        scopeAccreditationModel.muUnit = "";
                        scopeAccreditationModel.mvUnit = "";
                        scopeAccreditationModel.rangeRemark = StringUtil.getTextFromView(remark);
                    }

                    // The form closes only when every check passes and update151Scope reports
                    // exactly 1. Any other result leaves the form open with no message.
                    if (updateFieldError()) {
                        if (DatabaseHandler.getInstance(getActivity()).update151Scope(scopeAccreditationModel) == 1) {
                            AppUtil.showToast("Update Successfully");
                            recyclerLayout.setVisibility(View.VISIBLE);
                            mainLayout.setVisibility(View.GONE);
                            // The list is reloaded before selectedPosition is cleared, so
                            // setOnData scrolls back to the edited position. The reload also
                            // replaces scopeAccreditationList.
                            setOnData();
                            // Cleared before the boxes are unchecked, for the same reason as in
                            // the back path: at -1, onCheckedChanged leaves rows alone.
                            selectedPosition = -1;
                            permanentFacilityButton.setChecked(false);
                            siteFacilityButton.setChecked(false);
                            mobileFacilityButton.setChecked(false);
                            AppUtil.closeKeyboard(getActivity(), addMoreButton);
                        }
                    }
                }
                break;
        }
    }

    public void setScopeAccreditationData(int selectedPosition) {
        // Opens the row at this position of scopeAccreditationList in the edit form. The position
        // must be valid for the current list, and disAdapter, groupAdapter and subGroupAdapter
        // must already exist from setOnData. The index is set first so the setChecked(true) calls
        // below reach onCheckedChanged with this row selected. For a segment that already reads
        // "Name true", that listener finds nothing to change.
        this.selectedPosition = selectedPosition;
        // Each spinner list is reduced to the row's single name, so the spinners display the value
        // but offer no choice.
        disciplineArrayList.clear();
        groupArrayList.clear();
        subGroupArrayList.clear();
        recyclerLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        product.setText(scopeAccreditationList.get(selectedPosition).groupTested);
        specific.setText(scopeAccreditationList.get(selectedPosition).scopeStandard);
        testMethod.setText(scopeAccreditationList.get(selectedPosition).rangeType);
        rangeTesting.setText(scopeAccreditationList.get(selectedPosition).typeOfTest);
        year.setText(scopeAccreditationList.get(selectedPosition).scopeYear);

        disciplineArrayList.add(scopeAccreditationList.get(selectedPosition).disciplineName);
        disAdapter.notifyDataSetChanged();

        groupArrayList.add(scopeAccreditationList.get(selectedPosition).groupName);
        groupAdapter.notifyDataSetChanged();

        subGroupArrayList.add(scopeAccreditationList.get(selectedPosition).subGroupName);
        subGroupAdapter.notifyDataSetChanged();

        testPerformedAtArray.clear();
        // testPerformedAt is a comma-separated list of segments such as "Name true" or "Name
        // false". Example: "PermanentFacility true,SiteFacility false" shows both of those boxes
        // and checks PermanentFacility. SiteFacility is left as it was, and MobileFacility is not
        // touched.
        String[] testPerformedAtArr = scopeAccreditationList.get(selectedPosition).testPerformedAt.split(",");
        for (int i = 0; i < testPerformedAtArr.length; i++) {
            // Boxes are only turned on here, never off. Any box still checked from before stays
            // checked, which is why the back and save paths uncheck all three.
            if (testPerformedAtArr[i].contains("PermanentFacility")) {
                permanentFacilityButton.setVisibility(View.VISIBLE);
                if (testPerformedAtArr[i].contains("true")) {
                    permanentFacilityButton.setChecked(true);
                }
            }
            if (testPerformedAtArr[i].contains("SiteFacility")) {
                siteFacilityButton.setVisibility(View.VISIBLE);
                if (testPerformedAtArr[i].contains("true")) {
                    siteFacilityButton.setChecked(true);
                }
            }
            if (testPerformedAtArr[i].contains("MobileFacility")) {
                mobileFacilityButton.setVisibility(View.VISIBLE);
                if (testPerformedAtArr[i].contains("true")) {
                    mobileFacilityButton.setChecked(true);
                }
            }

            testPerformedAtArray.add(testPerformedAtArr[i]);
        }
        // The form section shown follows the stored type, compared ignoring case.
        if (scopeAccreditationList.get(selectedPosition).typeOfTest.equalsIgnoreCase("Quantitative")) {
            quantitativeLayout.setVisibility(View.VISIBLE);
            qualitativeLayout.setVisibility(View.GONE);
            llOne.setText(scopeAccreditationList.get(selectedPosition).rangeLL);
            // Units are passed through Html.fromHtml, so any markup in them shows as formatted
            // text in the field.
            llTwo.setText(Html.fromHtml(scopeAccreditationList.get(selectedPosition).rangeLLUnit));
            ulOne.setText(scopeAccreditationList.get(selectedPosition).rangeUL);
            ulTwo.setText(Html.fromHtml(scopeAccreditationList.get(selectedPosition).rangeULUnit));

            muValue.setText(scopeAccreditationList.get(selectedPosition).mu);
            meanValue.setText(scopeAccreditationList.get(selectedPosition).mv);
            muUnit.setText(Html.fromHtml(scopeAccreditationList.get(selectedPosition).muUnit));
            meanUnit.setText(Html.fromHtml(scopeAccreditationList.get(selectedPosition).mvUnit));
        } else {
            quantitativeLayout.setVisibility(View.GONE);
            qualitativeLayout.setVisibility(View.VISIBLE);
            // Only the remark is loaded for non-quantitative rows; the range fields keep whatever
            // text they last held.
            remark.setText(scopeAccreditationList.get(selectedPosition).rangeRemark);
        }
    }

    private boolean updateFieldError() {
        // Returns true when the form passes every check and false at the first failure. The checks
        // run in this order: product, details, year, the three spinner lists, then at least one
        // facility box. Text fields get focus and an inline error; the other failures raise a
        // toast.
        if (StringUtil.getTextFromView(product).length() == 0) {
            product.requestFocus();
            product.setError("Product Groups Required");
            return false;
        } else if (StringUtil.getTextFromView(specific).length() == 0) {
            specific.requestFocus();
            specific.setError("Details of Test(s) Required");
            return false;
        } else if (StringUtil.getTextFromView(year).length() == 0) {
            year.requestFocus();
            year.setError("year Required");
            return false;
        } else if (disciplineArrayList.size() == 0) {
            AppUtil.showToast("Select Discipline");
            return false;
        } else if (groupArrayList.size() == 0) {
            AppUtil.showToast("Select Group");
            return false;
        }else if (subGroupArrayList.size() == 0) {
            AppUtil.showToast("Select Sub Group");
            return false;
        } else if (!permanentFacilityButton.isChecked() && !siteFacilityButton.isChecked() && !mobileFacilityButton.isChecked()) {
            AppUtil.showToast("Select at least one option for Test Performed At");
            return false;
        } else {
            return true;
        }
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the open row's testPerformedAt in step with the three boxes, in memory only;
        // update151Scope writes it when the form is saved. While no row is open, changes are
        // ignored.
        if (selectedPosition > -1) {
            if (buttonView.getId() == R.id.permanentFacilityButton) {
                if (permanentFacilityButton.isChecked()) {
                    if (!scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("PermanentFacility")) {
                        // Appends a new true segment, with a leading comma unless
                        // StringUtil.isEmptyStr reports the string empty. Example: "" becomes
                        // "PermanentFacility true", and "SiteFacility true" becomes "SiteFacility
                        // true,PermanentFacility true".
                        String testPerformedAt = StringUtil.isEmptyStr(scopeAccreditationList.get(selectedPosition).testPerformedAt) ? "PermanentFacility true" : ",PermanentFacility true";
                        scopeAccreditationList.get(selectedPosition).testPerformedAt += testPerformedAt;

                    } else if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("PermanentFacility false")) {
                        // An existing false segment is flipped to true, and an existing true one
                        // is left alone.
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("PermanentFacility false", "PermanentFacility true");
                    }
                } else {
                    // Unchecking rewrites true to false instead of removing the segment. The name
                    // stays in the string, so setScopeAccreditationData keeps the box visible. The
                    // first replace handles a segment after a comma, the second one at the start.
                    // Example: "SiteFacility true,PermanentFacility true" becomes "SiteFacility
                    // true,PermanentFacility false".
                    if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains(",PermanentFacility")) {
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace(",PermanentFacility true", ",PermanentFacility false");
                    }
                    if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("PermanentFacility")) {
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("PermanentFacility true", "PermanentFacility false");
                    }
                }
            } else if (buttonView.getId() == R.id.siteFacilityButton) {
                // Same rules as the PermanentFacility branch, applied to the SiteFacility segment.
                if (siteFacilityButton.isChecked()) {
                    if (!scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("SiteFacility")) {
                        String testPerformedAt = StringUtil.isEmptyStr(scopeAccreditationList.get(selectedPosition).testPerformedAt) ? "SiteFacility true" : ",SiteFacility true";
                        scopeAccreditationList.get(selectedPosition).testPerformedAt += testPerformedAt;

                    } else if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("SiteFacility false")) {
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("SiteFacility false", "SiteFacility true");
                    }
                } else {
                    if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains(",SiteFacility")) {
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace(",SiteFacility true", ",SiteFacility false");
                    }
                    if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("SiteFacility")) {
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("SiteFacility true", "SiteFacility false");
                    }
                }
            } else if (buttonView.getId() == R.id.mobileFacilityButton) {
                // Same rules as the PermanentFacility branch, applied to the MobileFacility
                // segment.
                if (mobileFacilityButton.isChecked()) {
                    if (!scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("MobileFacility")) {
                        String testPerformedAt = StringUtil.isEmptyStr(scopeAccreditationList.get(selectedPosition).testPerformedAt) ? "MobileFacility true" : ",MobileFacility true";
                        scopeAccreditationList.get(selectedPosition).testPerformedAt += testPerformedAt;

                    } else if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("MobileFacility false")) {
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("MobileFacility false", "MobileFacility true");
                    }
                } else {
                    if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains(",MobileFacility")) {
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace(",MobileFacility true", ",MobileFacility false");
                    }
                    if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("MobileFacility")) {
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("MobileFacility true", "MobileFacility false");
                    }
                }
            }


        }
    }

    private void apiErrorMessage() {
        // Maps each stored "LabDetail" error code to a message and shows it in
        // noRecordFoundLayout. The list is queried again here rather than passed in from
        // setOnData.
        List<ApiErrorModel> errorModelList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");

        // Every error is visited, so when several are stored, the last one whose code is listed
        // below sets the text. An unlisted code shows nothing and leaves the previous text.
        // errorCode must parse as an int, because Integer.parseInt throws NumberFormatException
        // otherwise.
        for (ApiErrorModel apiErrorModel : errorModelList) {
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
                // 404 reuses the empty-list text.
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }
        }
    }

    /**
     * Applies the same tab rules as setOnData, then keeps the records where the search text occurs
     * anywhere in any of twenty text fields, ignoring case. The data is re-read with the current
     * location filter. When there are hits, scopeAccreditationList is pointed at the filtered rows;
     * the next setOnData restores the unfiltered rows.
     */
    public void onGetSearchResponse(String searchText) {
        //Filter Search
        filterAccreditationList = new ArrayList<ScopeOfAccreditationModel>();

        // Rows come from the database, not from scopeAccreditationList. Each search therefore
        // starts from all rows for filterValue, and a second search does not narrow the first.
        List<ScopeOfAccreditationModel> scopeAccreditationLists = DatabaseHandler.getInstance(getActivity()).getAllTestingScopes(Integer.parseInt(NABLSharedPreference.getUserID()),filterValue);
        for (int i = 0; i < scopeAccreditationLists.size(); i++) {
            // The tab rules here are copies of those in setOnData. Changing one set without the
            // other makes search results disagree with the list.
            if (tabName.equals("Audited")) {
                if (!scopeAccreditationLists.get(i).assessorObservation.isEmpty() || !scopeAccreditationLists.get(i).assessorObservation.equals("")) {
                    if ((scopeAccreditationLists.get(i).assessorObservation.equalsIgnoreCase("Adequate through Document Review") || scopeAccreditationLists.get(i).assessorObservation.equalsIgnoreCase("Adequate through Interviewing") || scopeAccreditationLists.get(i).assessorObservation.equalsIgnoreCase("Adequate through File Review (Record Review)")) && scopeAccreditationLists.get(i).isTestWitness.equalsIgnoreCase("false")) {
                        // Pattern.quote makes the search text match literally, so characters such
                        // as ( or . are not read as regex syntax. Lower-casing both the pattern
                        // text and each field makes the match ignore case. An empty search text
                        // matches every field, so every row that passes the tab rule is kept.
                        Pattern wordPattern = Pattern.compile(Pattern.quote(searchText.toLowerCase()));
                        Matcher matcher1 = wordPattern.matcher(scopeAccreditationLists.get(i).disciplineName.toLowerCase());
                        Matcher matcher2 = wordPattern.matcher(scopeAccreditationLists.get(i).groupName.toLowerCase());
                        Matcher matcher3 = wordPattern.matcher(scopeAccreditationLists.get(i).subGroupName.toLowerCase());
                        Matcher matcher4 = wordPattern.matcher(scopeAccreditationLists.get(i).typeOfTest.toLowerCase());
                        Matcher matcher5 = wordPattern.matcher(scopeAccreditationLists.get(i).testPerformedAt.toLowerCase());
                        Matcher matcher6 = wordPattern.matcher(scopeAccreditationLists.get(i).scopeStandard.toLowerCase());
                        Matcher matcher7 = wordPattern.matcher(scopeAccreditationLists.get(i).groupTested.toLowerCase());
                        Matcher matcher8 = wordPattern.matcher(scopeAccreditationLists.get(i).scopeYear.toLowerCase());
                        Matcher matcher9 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeType.toLowerCase());
                        Matcher matcher10 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeRemark.toLowerCase());
                        Matcher matcher11 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeLL.toLowerCase());
                        Matcher matcher12 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeLLUnit.toLowerCase());
                        Matcher matcher13 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeUL.toLowerCase());
                        Matcher matcher14 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeULUnit.toLowerCase());
                        Matcher matcher15 = wordPattern.matcher(scopeAccreditationLists.get(i).mu.toLowerCase());
                        Matcher matcher16 = wordPattern.matcher(scopeAccreditationLists.get(i).mv.toLowerCase());
                        Matcher matcher17 = wordPattern.matcher(scopeAccreditationLists.get(i).muUnit.toLowerCase());
                        Matcher matcher18 = wordPattern.matcher(scopeAccreditationLists.get(i).mvUnit.toLowerCase());
                        Matcher matcher19 = wordPattern.matcher(scopeAccreditationLists.get(i).assessorObservation.toLowerCase());
                        Matcher matcher20 = wordPattern.matcher(scopeAccreditationLists.get(i).assessorRemark.toLowerCase());
                        // The chain of || stops at the first field that contains the text.
                        // Example: a search for "chem" keeps a row whose disciplineName is
                        // "Chemical" through the first matcher alone.
                        if (matcher1.find() || matcher2.find() || matcher3.find() || matcher4.find() || matcher5.find() || matcher6.find() || matcher7.find() || matcher8.find() || matcher9.find() || matcher10.find() || matcher11.find() || matcher12.find() || matcher13.find() || matcher14.find() || matcher15.find() || matcher16.find() || matcher17.find() || matcher18.find() || matcher19.find() || matcher20.find()) {
                            filterAccreditationList.add(scopeAccreditationLists.get(i));
                        }
                    } else if (scopeAccreditationLists.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                        // Not Attempted rows are searched without checking isTestWitness, as in
                        // setOnData.
                        Pattern wordPattern = Pattern.compile(Pattern.quote(searchText.toLowerCase()));
                        Matcher matcher1 = wordPattern.matcher(scopeAccreditationLists.get(i).disciplineName.toLowerCase());
                        Matcher matcher2 = wordPattern.matcher(scopeAccreditationLists.get(i).groupName.toLowerCase());
                        Matcher matcher3 = wordPattern.matcher(scopeAccreditationLists.get(i).subGroupName.toLowerCase());
                        Matcher matcher4 = wordPattern.matcher(scopeAccreditationLists.get(i).typeOfTest.toLowerCase());
                        Matcher matcher5 = wordPattern.matcher(scopeAccreditationLists.get(i).testPerformedAt.toLowerCase());
                        Matcher matcher6 = wordPattern.matcher(scopeAccreditationLists.get(i).scopeStandard.toLowerCase());
                        Matcher matcher7 = wordPattern.matcher(scopeAccreditationLists.get(i).groupTested.toLowerCase());
                        Matcher matcher8 = wordPattern.matcher(scopeAccreditationLists.get(i).scopeYear.toLowerCase());
                        Matcher matcher9 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeType.toLowerCase());
                        Matcher matcher10 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeRemark.toLowerCase());
                        Matcher matcher11 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeLL.toLowerCase());
                        Matcher matcher12 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeLLUnit.toLowerCase());
                        Matcher matcher13 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeUL.toLowerCase());
                        Matcher matcher14 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeULUnit.toLowerCase());
                        Matcher matcher15 = wordPattern.matcher(scopeAccreditationLists.get(i).mu.toLowerCase());
                        Matcher matcher16 = wordPattern.matcher(scopeAccreditationLists.get(i).mv.toLowerCase());
                        Matcher matcher17 = wordPattern.matcher(scopeAccreditationLists.get(i).muUnit.toLowerCase());
                        Matcher matcher18 = wordPattern.matcher(scopeAccreditationLists.get(i).mvUnit.toLowerCase());
                        Matcher matcher19 = wordPattern.matcher(scopeAccreditationLists.get(i).assessorObservation.toLowerCase());
                        Matcher matcher20 = wordPattern.matcher(scopeAccreditationLists.get(i).assessorRemark.toLowerCase());
                        if (matcher1.find() || matcher2.find() || matcher3.find() || matcher4.find() || matcher5.find() || matcher6.find() || matcher7.find() || matcher8.find() || matcher9.find() || matcher10.find() || matcher11.find() || matcher12.find() || matcher13.find() || matcher14.find() || matcher15.find() || matcher16.find() || matcher17.find() || matcher18.find() || matcher19.find() || matcher20.find()) {
                            filterAccreditationList.add(scopeAccreditationLists.get(i));
                        }

                    } else if (scopeAccreditationLists.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        // Same NC-statement scan as in setOnData: true only for a non-empty list
                        // in which every ncStatement is non-empty.
                        List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(scopeAccreditationLists.get(i).id, scopeAccreditationLists.get(i).assessorId, scopeAccreditationLists.get(i).appId, "Scope");
                        boolean isNcStmt = false;
                        for (InAdequate staff : inAdequateList) {
                            if (!staff.ncStatement.isEmpty() || !staff.ncStatement.equals("")) {
                                isNcStmt = true;
                            } else {
                                isNcStmt = false;
                                break;
                            }
                        }
                        if (isNcStmt && scopeAccreditationLists.get(i).isTestWitness.equalsIgnoreCase("false")) {
                            Pattern wordPattern = Pattern.compile(Pattern.quote(searchText.toLowerCase()));
                            Matcher matcher1 = wordPattern.matcher(scopeAccreditationLists.get(i).disciplineName.toLowerCase());
                            Matcher matcher2 = wordPattern.matcher(scopeAccreditationLists.get(i).groupName.toLowerCase());
                            Matcher matcher3 = wordPattern.matcher(scopeAccreditationLists.get(i).subGroupName.toLowerCase());
                            Matcher matcher4 = wordPattern.matcher(scopeAccreditationLists.get(i).typeOfTest.toLowerCase());
                            Matcher matcher5 = wordPattern.matcher(scopeAccreditationLists.get(i).testPerformedAt.toLowerCase());
                            Matcher matcher6 = wordPattern.matcher(scopeAccreditationLists.get(i).scopeStandard.toLowerCase());
                            Matcher matcher7 = wordPattern.matcher(scopeAccreditationLists.get(i).groupTested.toLowerCase());
                            Matcher matcher8 = wordPattern.matcher(scopeAccreditationLists.get(i).scopeYear.toLowerCase());
                            Matcher matcher9 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeType.toLowerCase());
                            Matcher matcher10 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeRemark.toLowerCase());
                            Matcher matcher11 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeLL.toLowerCase());
                            Matcher matcher12 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeLLUnit.toLowerCase());
                            Matcher matcher13 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeUL.toLowerCase());
                            Matcher matcher14 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeULUnit.toLowerCase());
                            Matcher matcher15 = wordPattern.matcher(scopeAccreditationLists.get(i).mu.toLowerCase());
                            Matcher matcher16 = wordPattern.matcher(scopeAccreditationLists.get(i).mv.toLowerCase());
                            Matcher matcher17 = wordPattern.matcher(scopeAccreditationLists.get(i).muUnit.toLowerCase());
                            Matcher matcher18 = wordPattern.matcher(scopeAccreditationLists.get(i).mvUnit.toLowerCase());
                            Matcher matcher19 = wordPattern.matcher(scopeAccreditationLists.get(i).assessorObservation.toLowerCase());
                            Matcher matcher20 = wordPattern.matcher(scopeAccreditationLists.get(i).assessorRemark.toLowerCase());
                            if (matcher1.find() || matcher2.find() || matcher3.find() || matcher4.find() || matcher5.find() || matcher6.find() || matcher7.find() || matcher8.find() || matcher9.find() || matcher10.find() || matcher11.find() || matcher12.find() || matcher13.find() || matcher14.find() || matcher15.find() || matcher16.find() || matcher17.find() || matcher18.find() || matcher19.find() || matcher20.find()) {
                                filterAccreditationList.add(scopeAccreditationLists.get(i));
                            }
                        }
                    }
                }
            } else if (tabName.equals("NotAudited")) {

                // NotAudited keeps rows with no observation, or InAdequate ones without a complete
                // set of NC statements, and then applies the text match.
                if (scopeAccreditationLists.get(i).assessorObservation.isEmpty() || scopeAccreditationLists.get(i).assessorObservation.equals("") || scopeAccreditationLists.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(scopeAccreditationLists.get(i).id, scopeAccreditationLists.get(i).assessorId, scopeAccreditationLists.get(i).appId, "Scope");
                    boolean isNcStmt = false;
                    for (InAdequate staff : inAdequateList) {
                        if (!staff.ncStatement.isEmpty() || !staff.ncStatement.equals("")) {
                            isNcStmt = true;
                        } else {
                            isNcStmt = false;
                            break;
                        }
                    }
                    if ((!isNcStmt || scopeAccreditationLists.get(i).assessorObservation.isEmpty()) && scopeAccreditationLists.get(i).isTestWitness.equalsIgnoreCase("false")) {
                        Pattern wordPattern = Pattern.compile(Pattern.quote(searchText.toLowerCase()));
                        Matcher matcher1 = wordPattern.matcher(scopeAccreditationLists.get(i).disciplineName.toLowerCase());
                        Matcher matcher2 = wordPattern.matcher(scopeAccreditationLists.get(i).groupName.toLowerCase());
                        Matcher matcher3 = wordPattern.matcher(scopeAccreditationLists.get(i).subGroupName.toLowerCase());
                        Matcher matcher4 = wordPattern.matcher(scopeAccreditationLists.get(i).typeOfTest.toLowerCase());
                        Matcher matcher5 = wordPattern.matcher(scopeAccreditationLists.get(i).testPerformedAt.toLowerCase());
                        Matcher matcher6 = wordPattern.matcher(scopeAccreditationLists.get(i).scopeStandard.toLowerCase());
                        Matcher matcher7 = wordPattern.matcher(scopeAccreditationLists.get(i).groupTested.toLowerCase());
                        Matcher matcher8 = wordPattern.matcher(scopeAccreditationLists.get(i).scopeYear.toLowerCase());
                        Matcher matcher9 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeType.toLowerCase());
                        Matcher matcher10 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeRemark.toLowerCase());
                        Matcher matcher11 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeLL.toLowerCase());
                        Matcher matcher12 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeLLUnit.toLowerCase());
                        Matcher matcher13 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeUL.toLowerCase());
                        Matcher matcher14 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeULUnit.toLowerCase());
                        Matcher matcher15 = wordPattern.matcher(scopeAccreditationLists.get(i).mu.toLowerCase());
                        Matcher matcher16 = wordPattern.matcher(scopeAccreditationLists.get(i).mv.toLowerCase());
                        Matcher matcher17 = wordPattern.matcher(scopeAccreditationLists.get(i).muUnit.toLowerCase());
                        Matcher matcher18 = wordPattern.matcher(scopeAccreditationLists.get(i).mvUnit.toLowerCase());
                        Matcher matcher19 = wordPattern.matcher(scopeAccreditationLists.get(i).assessorObservation.toLowerCase());
                        Matcher matcher20 = wordPattern.matcher(scopeAccreditationLists.get(i).assessorRemark.toLowerCase());
                        if (matcher1.find() || matcher2.find() || matcher3.find() || matcher4.find() || matcher5.find() || matcher6.find() || matcher7.find() || matcher8.find() || matcher9.find() || matcher10.find() || matcher11.find() || matcher12.find() || matcher13.find() || matcher14.find() || matcher15.find() || matcher16.find() || matcher17.find() || matcher18.find() || matcher19.find() || matcher20.find()) {
                            filterAccreditationList.add(scopeAccreditationLists.get(i));
                        }
                    }
                }

            } else if (tabName.equalsIgnoreCase("Test Witness")) {
                // Test Witness rows are selected on isTestWitness alone before the text test.
                if (scopeAccreditationLists.get(i).isTestWitness.equalsIgnoreCase("true")) {
                    Pattern wordPattern = Pattern.compile(Pattern.quote(searchText.toLowerCase()));
                    Matcher matcher1 = wordPattern.matcher(scopeAccreditationLists.get(i).disciplineName.toLowerCase());
                    Matcher matcher2 = wordPattern.matcher(scopeAccreditationLists.get(i).groupName.toLowerCase());
                    Matcher matcher3 = wordPattern.matcher(scopeAccreditationLists.get(i).subGroupName.toLowerCase());
                    Matcher matcher4 = wordPattern.matcher(scopeAccreditationLists.get(i).typeOfTest.toLowerCase());
                    Matcher matcher5 = wordPattern.matcher(scopeAccreditationLists.get(i).testPerformedAt.toLowerCase());
                    Matcher matcher6 = wordPattern.matcher(scopeAccreditationLists.get(i).scopeStandard.toLowerCase());
                    Matcher matcher7 = wordPattern.matcher(scopeAccreditationLists.get(i).groupTested.toLowerCase());
                    Matcher matcher8 = wordPattern.matcher(scopeAccreditationLists.get(i).scopeYear.toLowerCase());
                    Matcher matcher9 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeType.toLowerCase());
                    Matcher matcher10 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeRemark.toLowerCase());
                    Matcher matcher11 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeLL.toLowerCase());
                    Matcher matcher12 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeLLUnit.toLowerCase());
                    Matcher matcher13 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeUL.toLowerCase());
                    Matcher matcher14 = wordPattern.matcher(scopeAccreditationLists.get(i).rangeULUnit.toLowerCase());
                    Matcher matcher15 = wordPattern.matcher(scopeAccreditationLists.get(i).mu.toLowerCase());
                    Matcher matcher16 = wordPattern.matcher(scopeAccreditationLists.get(i).mv.toLowerCase());
                    Matcher matcher17 = wordPattern.matcher(scopeAccreditationLists.get(i).muUnit.toLowerCase());
                    Matcher matcher18 = wordPattern.matcher(scopeAccreditationLists.get(i).mvUnit.toLowerCase());
                    Matcher matcher19 = wordPattern.matcher(scopeAccreditationLists.get(i).assessorObservation.toLowerCase());
                    Matcher matcher20 = wordPattern.matcher(scopeAccreditationLists.get(i).assessorRemark.toLowerCase());
                    if (matcher1.find() || matcher2.find() || matcher3.find() || matcher4.find() || matcher5.find() || matcher6.find() || matcher7.find() || matcher8.find() || matcher9.find() || matcher10.find() || matcher11.find() || matcher12.find() || matcher13.find() || matcher14.find() || matcher15.find() || matcher16.find() || matcher17.find() || matcher18.find() || matcher19.find() || matcher20.find()) {
                        filterAccreditationList.add(scopeAccreditationLists.get(i));
                    }
                }
            }
        }
        // When nothing matches, the list is hidden behind a search-specific message.
        // scopeAccreditationList and the adapter keep the rows from before the search, so row
        // indexes still refer to those rows.
        if (filterAccreditationList.size() == 0) {
            if (noRecordFoundLayout != null) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Result Found");
                scopeRecyclerView.setVisibility(View.GONE);
            }
        } else {
            if (noRecordFoundLayout != null) {
                noRecordFoundLayout.setVisibility(View.GONE);
                scopeRecyclerView.setVisibility(View.VISIBLE);
                // A fresh adapter over the filtered list replaces the current one. Positions it
                // reports index filterAccreditationList, which scopeAccreditationList now refers to.
                scopeAccreditationList = filterAccreditationList;
                scopeAccreditationAdapter = new TestingScopeAccreditationAdapter(TestingScopeAccreditationFragment.this, getActivity(), filterAccreditationList);
                scopeRecyclerView.setAdapter(scopeAccreditationAdapter);
                scopeAccreditationAdapter.notifyDataSetChanged();
            }
        }
    }

    //filter Dialog
    public void filterDialog() {
        // Offers one radio button per stored testing-scope location plus Reset, and reloads the
        // list with the chosen location when OK is pressed. With one location or none, the dialog
        // is not shown at all.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        LayoutInflater li = LayoutInflater.from(getActivity());
        View dialogView = li.inflate(R.layout.application_filter_dialog, null);
        dialog.setView(dialogView);
        // Locations come from getTestingScopeLocations for the same user ID that the list uses.
        final List<String> locationList= DatabaseHandler.getInstance(getActivity()).getTestingScopeLocations(Integer.parseInt(NABLSharedPreference.getUserID()));
        // This filterGroup is the RadioGroup inside the inflated dialog, not the fragment's
        // filterGroup spinner field.
        RadioGroup rg=(RadioGroup)dialogView.findViewById(R.id.filterGroup);
        if (locationList.size()>1){
            for (int listIndex=0; listIndex<locationList.size(); listIndex++){
                RadioButton rb=new RadioButton(getActivity());
                // Each button's id is its list index, and the listener below uses that to map the
                // checked id back to a location. Example: locations "A" and "B" get ids 0 and 1,
                // and Reset gets id 2.
                rb.setId(listIndex);
                rb.setText(locationList.get(listIndex));
                rg.addView(rb);
            }

            RadioButton rb=new RadioButton(getActivity());
            // Reset takes the id one past the last location, so it never collides with a location
            // index.
            rb.setId(locationList.size());
            rb.setText("Reset");
            rg.addView(rb);
            // filterValue changes as soon as a button is picked, not when OK is pressed. Cancel
            // closes the dialog without reloading and restores the value the dialog opened with.
            final String previousFilterValue = filterValue;
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // An id outside the range 0 to size, such as -1 from a cleared group, changes
                    // nothing.
                    for (int listIndex=0; listIndex<locationList.size(); listIndex++){
                        if (group.getCheckedRadioButtonId()==listIndex){
                            filterValue=locationList.get(listIndex);
                        }
                    }
                    if (group.getCheckedRadioButtonId()==locationList.size()){
                        // Reset returns filterValue to the empty string it starts with.
                        filterValue="";
                    }
                }
            });

            Button filterOk = (Button) dialogView.findViewById(R.id.ok);
            // Created before the OK and Cancel handlers are attached, so both can dismiss the same
            // dialog instance.
            final AlertDialog alertDialog = dialog.create();
            filterOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnData reads filterValue afresh, so the new location takes effect here.
                    // The reload also discards any search result on screen.
                    setOnData();
                    alertDialog.dismiss();
                }
            });
            dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterValue = previousFilterValue;
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }

    }
}
