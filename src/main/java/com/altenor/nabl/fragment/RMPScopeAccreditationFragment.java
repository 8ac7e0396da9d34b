/*
 * Lists the RMP scope rows stored locally for the signed-in user, filtered for one tab, and lets
 * the user open a row in an edit form, change it and write it back to the database. init binds the
 * views, setOnData reloads scopeAccreditationList and rebuilds the adapters,
 * setScopeAccreditationData copies the row at an index into the form, and the addMoreButton branch
 * of onClick validates and saves it, then reloads. scopeAccreditationList and selectedPosition are
 * shared by the list, the form and the facility checkbox handler, which edits the open row's
 * testPerformedAt text in place. onGetSearchResponse narrows the list by a search string, and
 * filterDialog picks a location for filterValue.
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
import com.altenor.nabl.adapter.RMPScopeAccreditationAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.PTPRMPScopeOfAccreditationModel;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the change listener for the three facility checkboxes, which rewrite the open row's
 * testPerformedAt, and for the type-of-material radio group.
 */
public class RMPScopeAccreditationFragment extends NablFragment
        implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

    private RecyclerView scopeRecyclerView;

    /**
     * Rows shown in the list and the source for the edit form; selectedPosition indexes into it.
     * setOnData replaces it with a freshly filtered list, and a non-empty search replaces it with
     * filterAccreditationList, so a held index refers to whichever list is current.
     */
    private List<PTPRMPScopeOfAccreditationModel> scopeAccreditationList;

    /**
     * Recreated on each reload and on each non-empty search, over the list then shown.
     */
    private RMPScopeAccreditationAdapter scopeAccreditationAdapter;

    private Spinner categorySpinner;

    private ArrayAdapter categoryAdapter;

    /**
     * Backs categorySpinner. setScopeAccreditationData clears it and adds the open row's
     * discipline name, so it holds one entry while a row is open; updateFieldError checks its
     * size.
     */
    private List<String> categoryArrayList = new ArrayList<>();

    private Spinner subCategorySpinner;

    private ArrayAdapter subCategoryAdapter;

    /**
     * Backs subCategorySpinner and holds the open row's group name, filled the same way as
     * categoryArrayList.
     */
    private List<String> subCategoryArrayList = new ArrayList<>();

    private Spinner subSubCategorySpinner;

    private ArrayAdapter subSubGroupAdapter;

    /**
     * Backs subSubCategorySpinner and holds the open row's sub-group name.
     */
    private List<String> subSubCategoryArrayList = new ArrayList<>();

    private Spinner subSubSubCategorySpinner;

    private ArrayAdapter subSubSubGroupAdapter;

    private List<String> subSubSubCategoryArrayList = new ArrayList<>();

    private Button addMoreButton;

    private Button backButton;

    private CheckBox permanentFacilityButton;

    private CheckBox siteFacilityButton;

    private CheckBox mobileFacilityButton;

    /**
     * Index into scopeAccreditationList of the row being edited, or -1 when none is open. It
     * starts at -1.
     */
    private int selectedPosition = -1;

    /**
     * Controls whether setUserVisibleHint reloads: it reloads only while this is false. readBundle
     * may set it from the arguments, and init sets it to false.
     */
    private boolean isFirstTime = true;

    private EditText year;

    private EditText rangeTesting;

    private EditText remark;

    private EditText referenceMaterial;

    private EditText propertiesCertified;

    private EditText testMethod;

    private LinearLayout noRecordFoundLayout;

    private LinearLayout clickHereLayout;

    private LinearLayout recyclerLayout;

    private LinearLayout mainLayout;

    private LinearLayout quantitativeLayout;

    private LinearLayout qualitativeLayout;

    private TextView errorMessage;

    /**
     * Chooses the row filter in setOnData and onGetSearchResponse: "Audited" and "NotAudited" must
     * match exactly, "Test Witness" matches ignoring case, and any other value keeps no rows.
     */
    private String tabName = "";

    private EditText llOne;

    private EditText llTwo;

    private EditText ulOne;

    private EditText ulTwo;

    private EditText muValue;

    private EditText muUnit;

    private EditText mucUnit;

    private EditText meanValue;

    private EditText meanUnit;

    private EditText bestReference;

    /**
     * Holds the comma-separated entries of the last opened row's testPerformedAt, refilled by
     * setScopeAccreditationData.
     */
    private List<String> testPerformedAtArray = new ArrayList<>();

    private Spinner filterDiscipline;

    private Spinner filterGroup;

    /**
     * Backs the filterDiscipline spinner; setOnData binds a new adapter over it on each reload.
     */
    private List<String> filterArrayList = new ArrayList<>();

    /**
     * Backs the filterGroup spinner, rebound on each reload like filterArrayList.
     */
    private List<String> filterGroupArrayList = new ArrayList<>();

    private RadioGroup typeOfMaterialGroup;

    private RadioButton typeOfMaterialYesButton;

    private RadioButton typeOfMaterialNoButton;

    /**
     * Rows kept by the latest search; when non-empty it also becomes scopeAccreditationList.
     */
    private List<PTPRMPScopeOfAccreditationModel> filterAccreditationList;

    /**
     * Location passed to getAllRMPScopes on every load and search. It starts empty, a location
     * button in filterDialog sets it, and Reset sets it back to empty.
     */
    private String filterValue = "";

    @Override
    public int layoutResource() {
        return R.layout.fragment_rmpscope_accreeditation;
    }

    @Override
    public String headerViewTitle() {
        return "Scope of Accreditation";
    }

    /**
     * With no arguments, tabName stays empty and isFirstTime stays true.
     */
    @Override
    public void getArgs() {
        readBundle(getArguments());
    }

    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            // Callers must store a String under "tabName": the cast throws ClassCastException on
            // any other Serializable, and a missing key gives null, which the tab checks in
            // setOnData then call equals on. A missing "isFirstTime" reads as false.
            tabName = (String) bundle.getSerializable("tabName");
            isFirstTime = bundle.getBoolean("isFirstTime");
        }
    }

    /**
     * Once isFirstTime is false, each visibility change, shown or hidden, reloads the list through
     * setOnData. Before init has bound the views, setOnData returns without work because
     * noRecordFoundLayout is still null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirstTime) {
            setOnData();
        }
    }

    /**
     * Binds every view from fragmentView and starts the quantitative and qualitative panels
     * hidden; setScopeAccreditationData shows one of them per row. Clearing isFirstTime here lets
     * later visibility changes reload the data.
     */
    @Override
    public void init() {
        if (isFirstTime) {
            isFirstTime = false;
        }

        scopeRecyclerView = fragmentView.findViewById(R.id.scopeRecyclerView);
        recyclerLayout = fragmentView.findViewById(R.id.recyclerLayout);
        clickHereLayout = fragmentView.findViewById(R.id.clickHereLayout);
        mainLayout = fragmentView.findViewById(R.id.mainLayout);
        categorySpinner = fragmentView.findViewById(R.id.categorySpinner);
        subCategorySpinner = fragmentView.findViewById(R.id.subCategorySpinner);
        subSubCategorySpinner = fragmentView.findViewById(R.id.subSubCategorySpinner);
        subSubSubCategorySpinner = fragmentView.findViewById(R.id.subSubSubCategorySpinner);
        filterDiscipline = fragmentView.findViewById(R.id.filterDiscipline);
        filterGroup = fragmentView.findViewById(R.id.filterGroup);
        addMoreButton = fragmentView.findViewById(R.id.addMoreButton);
        backButton = fragmentView.findViewById(R.id.backButton);
        permanentFacilityButton = fragmentView.findViewById(R.id.permanentFacilityButton);
        siteFacilityButton = fragmentView.findViewById(R.id.siteFacilityButton);
        mobileFacilityButton = fragmentView.findViewById(R.id.mobileFacilityButton);
        // The three checkboxes share onCheckedChanged, which acts only while selectedPosition
        // points at an open row.
        permanentFacilityButton.setOnCheckedChangeListener(this);
        siteFacilityButton.setOnCheckedChangeListener(this);
        mobileFacilityButton.setOnCheckedChangeListener(this);

        referenceMaterial = fragmentView.findViewById(R.id.referenceMaterial);
        propertiesCertified = fragmentView.findViewById(R.id.propertiesCertified);
        testMethod = fragmentView.findViewById(R.id.testMethod);
        year = fragmentView.findViewById(R.id.year);
        rangeTesting = fragmentView.findViewById(R.id.rangeTesting);
        remark = fragmentView.findViewById(R.id.remark);

        quantitativeLayout = fragmentView.findViewById(R.id.quantitativeLayout);
        quantitativeLayout.setVisibility(View.GONE);

        llOne = fragmentView.findViewById(R.id.llOne);
        llTwo = fragmentView.findViewById(R.id.llTwo);
        ulOne = fragmentView.findViewById(R.id.ulOne);
        ulTwo = fragmentView.findViewById(R.id.ulTwo);

        muValue = fragmentView.findViewById(R.id.muValue);
        muUnit = fragmentView.findViewById(R.id.muUnit);
        meanValue = fragmentView.findViewById(R.id.meanValue);
        meanUnit = fragmentView.findViewById(R.id.meanUnit);
        bestReference = fragmentView.findViewById(R.id.bestReference);
        mucUnit = fragmentView.findViewById(R.id.mucUnit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        scopeRecyclerView.setLayoutManager(layoutManager);

        qualitativeLayout = fragmentView.findViewById(R.id.qualitativeLayout);
        qualitativeLayout.setVisibility(View.GONE);

        noRecordFoundLayout = fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage = fragmentView.findViewById(R.id.errorMessage);

        typeOfMaterialGroup = fragmentView.findViewById(R.id.typeOfMaterialGroup);
        typeOfMaterialYesButton  = fragmentView.findViewById(R.id.typeOfMaterialYesButton);
        typeOfMaterialNoButton = fragmentView.findViewById(R.id.typeOfMaterialNoButton);
    }

    /**
     * clickHereLayout, addMoreButton and backButton all route to onClick, which switches on the
     * view id.
     */
    @Override
    public void setClickOnListener() {
        clickHereLayout.setOnClickListener(this);
        addMoreButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        typeOfMaterialGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Rebuilds the list in four steps: load the rows for the user and filterValue, show an error
     * or empty message, keep the rows that fit tabName, then rebind every spinner adapter. Returns
     * without work while noRecordFoundLayout is null, which holds until init binds it.
     */
    @Override
    public void setOnData() {

        scopeAccreditationList = new ArrayList<>();

        scopeAccreditationList.clear();

        if (noRecordFoundLayout != null) {
            noRecordFoundLayout.setVisibility(View.GONE);
            scopeRecyclerView.setVisibility(View.VISIBLE);

            // The adapter is bound before any row is added; the loop below announces additions
            // with notifyDataSetChanged.
            scopeAccreditationAdapter = new RMPScopeAccreditationAdapter(this, getActivity(), scopeAccreditationList);
            scopeRecyclerView.setAdapter(scopeAccreditationAdapter);

            // Integer.parseInt throws NumberFormatException if the stored user ID is not a decimal
            // integer. filterValue narrows the rows to the location chosen in filterDialog.
            List<PTPRMPScopeOfAccreditationModel> scopeAccreditationWebList = DatabaseHandler.getInstance(getActivity())
                    .getAllRMPScopes(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);

            // Stored API errors for "LabDetail" take priority: when any exists, apiErrorMessage
            // sets the message instead and both "No Record Found" checks are skipped.
            List<ApiErrorModel> apiCodeList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");

            if (apiCodeList.size() == 0) {
                // This first check looks at the unfiltered rows; the check after the loop repeats
                // it for the rows this tab keeps.
                if (scopeAccreditationWebList.size() == 0) {
                    noRecordFoundLayout.setVisibility(View.VISIBLE);
                    errorMessage.setText("No Record Found");
                    scopeRecyclerView.setVisibility(View.GONE);
                } else {
                    noRecordFoundLayout.setVisibility(View.GONE);
                    scopeRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (apiCodeList.size() != 0) {
                    apiErrorMessage();
                }
            }

            for (int i = 0; i < scopeAccreditationWebList.size(); i++) {
                if (tabName.equals("Audited")) {
                    // The Audited tab keeps three kinds of rows: one of the three "Adequate
                    // through" observations with isTestWitness "false"; "Not Attempted" whatever
                    // isTestWitness holds, since && binds tighter than || in this condition; and
                    // "InAdequate" rows that pass the statement check below with isTestWitness
                    // "false". Matching ignores case. Example: observation "not attempted" with
                    // isTestWitness "true" is kept.
                    if (!scopeAccreditationWebList.get(i).assessorObservation.isEmpty() || !scopeAccreditationWebList.get(i).assessorObservation.equals("")) {
                        if ((scopeAccreditationWebList.get(i).assessorObservation.equalsIgnoreCase("Adequate through Document Review") || scopeAccreditationWebList.get(i).assessorObservation.equalsIgnoreCase("Adequate through Interviewing") ||
                                scopeAccreditationWebList.get(i).assessorObservation.equalsIgnoreCase("Adequate through File Review (Record Review)")) && scopeAccreditationWebList.get(i).isTestWitness.equalsIgnoreCase("false") || scopeAccreditationWebList.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                            scopeAccreditationList.add(scopeAccreditationWebList.get(i));
                        } else if (scopeAccreditationWebList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                            // Integer.valueOf throws NumberFormatException if id, assessorId or
                            // appId is not a decimal integer.
                            List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(
                                    Integer.valueOf(scopeAccreditationWebList.get(i).id),
                                    Integer.valueOf(scopeAccreditationWebList.get(i).assessorId),
                                    Integer.valueOf(scopeAccreditationWebList.get(i).appId),
                                    "Scope");

                            // isAttempted ends true only when the list is non-empty and every
                            // ncStatement is non-empty. Examples: statements "a" and "b" give
                            // true; "a" and an empty one give false at the empty one; an empty
                            // list gives false.
                            boolean isAttempted = false;
                            for (InAdequate inAdequate : inAdequateList) {
                                if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                                    isAttempted = false;
                                    break;
                                } else {
                                    isAttempted = true;
                                }
                            }

                            if (isAttempted) {
                                if (scopeAccreditationWebList.get(i).isTestWitness.equalsIgnoreCase("false")) {
                                    scopeAccreditationList.add(scopeAccreditationWebList.get(i));
                                }
                            }
                        }
                    }
                } else if (tabName.equals("NotAudited")) {
                    // The NotAudited tab looks at rows with no observation or an "InAdequate" one,
                    // and keeps those with isTestWitness "false" unless they are InAdequate with
                    // every statement filled. An empty observation is kept whatever the lookup
                    // returns, and an InAdequate row moves to the Audited tab once all its
                    // ncStatement values are filled.
                    if (scopeAccreditationWebList.get(i).assessorObservation.isEmpty() || scopeAccreditationWebList.get(i).assessorObservation.equals("") || scopeAccreditationWebList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(
                                Integer.valueOf(scopeAccreditationWebList.get(i).id),
                                Integer.valueOf(scopeAccreditationWebList.get(i).assessorId),
                                Integer.valueOf(scopeAccreditationWebList.get(i).appId),
                                "Scope");

                        boolean isAttempted = false;
                        for (InAdequate inAdequate : inAdequateList) {
                            if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                                isAttempted = false;
                                break;
                            } else {
                                isAttempted = true;
                            }
                        }

                        if (!isAttempted || scopeAccreditationWebList.get(i).assessorObservation.isEmpty()) {
                            if (scopeAccreditationWebList.get(i).isTestWitness.equalsIgnoreCase("false")) {
                                scopeAccreditationList.add(scopeAccreditationWebList.get(i));
                            }
                        }
                    }
                } else if (tabName.equalsIgnoreCase("Test Witness")) {
                    // The Test Witness tab keeps only rows whose isTestWitness is "true", ignoring
                    // case, whatever the observation.
                    if (scopeAccreditationWebList.get(i).isTestWitness.equalsIgnoreCase("true")) {
                        scopeAccreditationList.add(scopeAccreditationWebList.get(i));
                    }
                }

                scopeAccreditationAdapter.notifyDataSetChanged();
            }

            // Shows the empty message when no stored error exists and the tab filter kept nothing,
            // even though rows were loaded. Example: on the Test Witness tab, five loaded rows all
            // with isTestWitness "false" leave the list empty and show this message.
            if (apiCodeList.size() == 0 && scopeAccreditationList.isEmpty()) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                scopeRecyclerView.setVisibility(View.GONE);
            }

            // New spinner adapters are built on every reload over the same backing lists, so
            // setScopeAccreditationData fills those lists and notifies the adapters made last. It
            // must not run before the first setOnData, as these adapter fields start null.
            categoryAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, categoryArrayList);
            categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            categorySpinner.setAdapter(categoryAdapter);

            subCategoryAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, subCategoryArrayList);
            subCategoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            subCategorySpinner.setAdapter(subCategoryAdapter);

            subSubGroupAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, subSubCategoryArrayList);
            subSubGroupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            subSubCategorySpinner.setAdapter(subSubGroupAdapter);

            subSubSubGroupAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, subSubSubCategoryArrayList);
            subSubSubGroupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            subSubSubCategorySpinner.setAdapter(subSubSubGroupAdapter);

            // Brings the row being edited back into view. The save path calls setOnData before
            // resetting selectedPosition to -1, so the saved row's index is still set here; index
            // 0 is already at the top.
            if (selectedPosition > 0) {
                scopeRecyclerView.scrollToPosition(selectedPosition);
            }

            ArrayAdapter filterAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, filterArrayList);
            filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            filterDiscipline.setAdapter(filterAdapter);

            ArrayAdapter filterGroupAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, filterGroupArrayList);
            filterGroupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            filterGroup.setAdapter(filterGroupAdapter);
        }
    }

    /**
     * Handles the three clickable views: backButton closes the form, clickHereLayout opens it
     * without loading a row, and addMoreButton saves the open row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                // selectedPosition goes to -1 before the boxes are unchecked, so onCheckedChanged
                // ignores these unchecks and the row's testPerformedAt keeps its values.
                // Unchecking also readies the boxes for the next row, since
                // setScopeAccreditationData only ever checks them.
                selectedPosition = -1;
                recyclerLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                permanentFacilityButton.setChecked(false);
                siteFacilityButton.setChecked(false);
                mobileFacilityButton.setChecked(false);
                AppUtil.closeKeyboard(getActivity(), backButton);
                break;
            case R.id.clickHereLayout:
                // Shows the form without touching selectedPosition, so with no row open the save
                // button does nothing.
                mainLayout.setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.GONE);
                break;
            case R.id.addMoreButton:
                // The bounds check skips saving when no row is open or the index no longer fits
                // the list, for example after a search replaced scopeAccreditationList with fewer
                // rows.
                if (selectedPosition > -1 && selectedPosition < scopeAccreditationList.size()) {

                    // The row is changed in place in the list before validation, so if
                    // updateFieldError fails the edits stay in memory until the next setOnData
                    // reload; only the database write waits for validation.
                    PTPRMPScopeOfAccreditationModel scopeList = scopeAccreditationList.get(selectedPosition);
                    scopeList.propertiesCertified = StringUtil.getTextFromView(propertiesCertified);
                    scopeList.scopeYear = StringUtil.getTextFromView(year);
                    scopeList.typeOfTest = StringUtil.getTextFromView(rangeTesting);
                    scopeList.scopeStandard = StringUtil.getTextFromView(testMethod);
                    scopeList.referenceMaterial = StringUtil.getTextFromView(referenceMaterial);
                    scopeList.bestReference = StringUtil.getTextFromView(bestReference);
                    scopeList.mucTxt = StringUtil.getTextFromView(mucUnit);

                    // When neither radio button is checked, typeOfMaterial keeps its earlier
                    // value.
                    if(typeOfMaterialYesButton.isChecked()){
                        scopeList.typeOfMaterial = typeOfMaterialYesButton.getText().toString();
                    } else if(typeOfMaterialNoButton.isChecked()){
                        scopeList.typeOfMaterial = typeOfMaterialNoButton.getText().toString();
                    }

                    // The branch follows the edited rangeTesting text just copied to typeOfTest,
                    // ignoring case, not the value the row was opened with. Any other text, empty
                    // included, clears all eight range and measurement fields and saves the remark
                    // instead; the quantitative branch empties rangeRemark.
                    if (scopeList.typeOfTest.equalsIgnoreCase("Quantitative")) {
                        scopeList.rangeLL = StringUtil.getTextFromView(llOne);
                        // unitFromView receives the stored unit along with the view, while the
                        // plain fields take only the view text.
                        scopeList.rangeLLUnit = StringUtil.unitFromView(scopeList.rangeLLUnit, llTwo);
                        scopeList.rangeUL = StringUtil.getTextFromView(ulOne);
                        scopeList.rangeULUnit = StringUtil.unitFromView(scopeList.rangeULUnit, ulTwo);
                        scopeList.mu = StringUtil.getTextFromView(muValue);
                        scopeList.mv = StringUtil.getTextFromView(meanValue);
                        scopeList.muUnit = StringUtil.unitFromView(scopeList.muUnit, muUnit);
                        scopeList.mvUnit = StringUtil.unitFromView(scopeList.mvUnit, meanUnit);
                        scopeList.rangeRemark = "";
                    } else {
                        scopeList.rangeLL = "";
                        scopeList.rangeLLUnit = "";
                        scopeList.rangeUL = "";
                        scopeList.rangeULUnit = "";
                        scopeList.mu = "";
                        scopeList.mv = "";
                        scopeList.muUnit = "";
                        scopeList.mvUnit = "";
                        scopeList.rangeRemark = StringUtil.getTextFromView(remark);
                    }

                    // updateFieldError returns true when the form passes its checks.
                    if (updateFieldError()) {
                        // Success means exactly one row changed; any other count leaves the form
                        // open with no message.
                        int rowsEffected = DatabaseHandler.getInstance(getActivity()).updateRMPScope(scopeList);
                        if (rowsEffected == 1) {
                            AppUtil.showToast("Update Successfully");
                            recyclerLayout.setVisibility(View.VISIBLE);
                            mainLayout.setVisibility(View.GONE);
                            // Reloads before clearing selectedPosition so setOnData can scroll
                            // back to the saved row; clearing it before unchecking the boxes keeps
                            // onCheckedChanged from altering the reloaded row at that index.
                            setOnData();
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

    /**
     * Loads the row at position in scopeAccreditationList into the form and makes it the open row.
     * position must be a valid index, and setOnData must have run first so the spinner adapters
     * exist. Each spinner list gets exactly one entry from the row, so the spinners show the row's
     * names but offer no other choice.
     */
    public void setScopeAccreditationData(int position) {
        // Set before the checkboxes are checked below, so onCheckedChanged runs against this row;
        // an entry already reading "X true" is left unchanged by it.
        this.selectedPosition = position;
        categoryArrayList.clear();
        subCategoryArrayList.clear();
        subSubCategoryArrayList.clear();
        // The fourth spinner list is cleared and nothing is added to it.
        subSubSubCategoryArrayList.clear();
        recyclerLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);

        referenceMaterial.setText(scopeAccreditationList.get(position).referenceMaterial);
        propertiesCertified.setText(scopeAccreditationList.get(position).propertiesCertified);
        testMethod.setText(scopeAccreditationList.get(position).scopeStandard);
        rangeTesting.setText(scopeAccreditationList.get(position).typeOfTest);
        year.setText(scopeAccreditationList.get(position).scopeYear);
        bestReference.setText(scopeAccreditationList.get(position).bestReference);
        mucUnit.setText(scopeAccreditationList.get(position).mucTxt);
        // add accepts a null name too, so the list still holds one entry and the size checks in
        // updateFieldError pass.
        categoryArrayList.add(scopeAccreditationList.get(position).disciplineName);
        categoryAdapter.notifyDataSetChanged();

        subCategoryArrayList.add(scopeAccreditationList.get(position).groupName);
        subCategoryAdapter.notifyDataSetChanged();

        subSubCategoryArrayList.add(scopeAccreditationList.get(position).subGroupName);
        subSubGroupAdapter.notifyDataSetChanged();

        testPerformedAtArray.clear();
        // testPerformedAt holds comma-separated entries of a facility name and true or false, and
        // must be non-null. Example: "PermanentFacility true,SiteFacility false" splits into two
        // entries, which show both boxes and check only the permanent one. An empty string splits
        // into one empty entry, which shows nothing. This loop only shows and checks boxes;
        // unchecking is left to backButton and the save path.
        String[] testPerformedAt = scopeAccreditationList.get(position).testPerformedAt.split(",");
        for (int s = 0; s < testPerformedAt.length; s++) {
            if (testPerformedAt[s].contains("PermanentFacility")) {
                permanentFacilityButton.setVisibility(View.VISIBLE);
                if (testPerformedAt[s].contains("true")) {
                    permanentFacilityButton.setChecked(true);
                }
            }

            if (testPerformedAt[s].contains("SiteFacility")) {
                siteFacilityButton.setVisibility(View.VISIBLE);
                if (testPerformedAt[s].contains("true")) {
                    siteFacilityButton.setChecked(true);
                }
            }

            if (testPerformedAt[s].contains("MobileFacility")) {
                mobileFacilityButton.setVisibility(View.VISIBLE);
                if (testPerformedAt[s].contains("true")) {
                    mobileFacilityButton.setChecked(true);
                }
            }
            testPerformedAtArray.add(testPerformedAt[s]);
        }

        // With an empty typeOfTest neither panel's visibility changes, so both keep whatever state
        // init or the previous row left.
        if (StringUtil.isNonEmptyStr(scopeAccreditationList.get(position).typeOfTest)) {
            if (scopeAccreditationList.get(position).typeOfTest.equalsIgnoreCase("Quantitative")) {
                quantitativeLayout.setVisibility(View.VISIBLE);
                qualitativeLayout.setVisibility(View.GONE);
                llOne.setText(scopeAccreditationList.get(position).rangeLL);
                // Units are stored as HTML and shown as styled text through Html.fromHtml; the
                // save path passes them back through StringUtil.unitFromView.
                llTwo.setText(Html.fromHtml(scopeAccreditationList.get(position).rangeLLUnit));
                ulOne.setText(scopeAccreditationList.get(position).rangeUL);
                ulTwo.setText(Html.fromHtml(scopeAccreditationList.get(position).rangeULUnit));
                muValue.setText(scopeAccreditationList.get(position).mu);
                meanValue.setText(scopeAccreditationList.get(position).mv);
                muUnit.setText(Html.fromHtml(scopeAccreditationList.get(position).muUnit));
                meanUnit.setText(Html.fromHtml(scopeAccreditationList.get(position).mvUnit));
            } else {
                quantitativeLayout.setVisibility(View.GONE);
                qualitativeLayout.setVisibility(View.VISIBLE);
                remark.setText(scopeAccreditationList.get(position).rangeRemark);
            }
        }

        // Any other stored value leaves both radio buttons unchecked.
        typeOfMaterialGroup.clearCheck();
        if(StringUtil.isNonEmptyStr(scopeAccreditationList.get(position).typeOfMaterial)){
            // "Reference Material (Non Certified)" checks the Yes button and "Certified Reference
            // Material" the No button, ignoring case.
            if(scopeAccreditationList.get(position).typeOfMaterial.equalsIgnoreCase("Reference Material (Non Certified)")){
                typeOfMaterialYesButton.setChecked(true);
            } else if(scopeAccreditationList.get(position).typeOfMaterial.equalsIgnoreCase("Certified Reference Material")){
                typeOfMaterialNoButton.setChecked(true);
            }
        }
    }

    /**
     * Checks in order and stops at the first failure: reference material text, property text, then
     * one entry each in the category and sub-category lists. Text failures focus the field and
     * show an inline error; list failures show a toast. Returns true only when all four pass.
     */
    private boolean updateFieldError() {
        if (StringUtil.getTextFromView(referenceMaterial).length() == 0) {
            referenceMaterial.requestFocus();
            referenceMaterial.setError("Reference Material Required");
            return false;
        }

        if (StringUtil.getTextFromView(propertiesCertified).length() == 0) {
            propertiesCertified.requestFocus();
            propertiesCertified.setError("Property to be Characterized Required");
            return false;
        }
        // setScopeAccreditationData adds one entry to each list, so these checks fail only if the
        // form is saved while the lists are empty.
        if (categoryArrayList.size() == 0) {
            AppUtil.showToast("Select Category");
            return false;
        }

        if (subCategoryArrayList.size() == 0) {
            AppUtil.showToast("Select Sub Category");
            return false;
        }

        return true;
    }


    /**
     * Keeps the open row's testPerformedAt in step with the three facility boxes, editing the
     * string in scopeAccreditationList without writing to the database; the save button persists
     * it. It acts only while selectedPosition is at least 0, so unchecks made after
     * selectedPosition is reset leave rows alone. No facility name contains another, so each
     * contains test sees only its own entry.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (selectedPosition > -1) {
            if (buttonView.getId() == R.id.permanentFacilityButton) {
                if (permanentFacilityButton.isChecked()) {
                    // Checking a facility absent from the string appends "X true", with a leading
                    // comma unless the string is empty; checking one present as "X false" flips it
                    // to true. Examples: an empty string becomes "PermanentFacility true";
                    // "SiteFacility true" becomes "SiteFacility true,PermanentFacility true". An
                    // entry already reading true is left as is.
                    if (!scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("PermanentFacility")) {
                        String permanent = ",PermanentFacility true";
                        if (StringUtil.isEmptyStr(scopeAccreditationList.get(selectedPosition).testPerformedAt)) {
                            permanent = "PermanentFacility true";
                        }
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt + permanent;
                    } else if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("PermanentFacility false")) {
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("PermanentFacility false", "PermanentFacility true");
                    }
                } else {
                    // Unchecking flips "X true" to "X false": the first replace targets a
                    // comma-led entry and the second catches the same text at the start of the
                    // string. Example: "PermanentFacility true,SiteFacility true" with the
                    // permanent box unchecked becomes "PermanentFacility false,SiteFacility true".
                    if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains(",PermanentFacility"))
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace(",PermanentFacility true", ",PermanentFacility false");
                    if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("PermanentFacility"))
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("PermanentFacility true", "PermanentFacility false");

                }
            } else if (buttonView.getId() == R.id.siteFacilityButton) {
                // Same rules as the permanent box, applied to the SiteFacility entry.
                if (siteFacilityButton.isChecked()) {
                    if (!scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("SiteFacility")) {
                        String siteFacility = ",SiteFacility true";
                        if (StringUtil.isEmptyStr(scopeAccreditationList.get(selectedPosition).testPerformedAt)) {
                            siteFacility = "SiteFacility true";
                        }
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt + siteFacility;
                    } else if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("SiteFacility false")) {
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("SiteFacility false", "SiteFacility true");
                    }

                } else {
                    if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains(",SiteFacility"))
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace(",SiteFacility true", ",SiteFacility false");
                    if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("SiteFacility"))
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("SiteFacility true", "SiteFacility false");
                }
            } else if (buttonView.getId() == R.id.mobileFacilityButton) {
                // Same rules as the permanent box, applied to the MobileFacility entry.
                if (mobileFacilityButton.isChecked()) {
                    if (!scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("MobileFacility")) {
                        String mobileFacility = ",MobileFacility true";
                        if (StringUtil.isEmptyStr(scopeAccreditationList.get(selectedPosition).testPerformedAt)) {
                            mobileFacility = "MobileFacility true";
                        }
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt + mobileFacility;
                    } else if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("MobileFacility false")) {
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("MobileFacility false", "MobileFacility true");
                    }
                } else {
                    if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains(",MobileFacility"))
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace(",MobileFacility true", ",MobileFacility false");
                    if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("MobileFacility"))
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("MobileFacility true", "MobileFacility false");
                }
            }
        }
    }

    /**
     * Re-reads the stored "LabDetail" errors and turns each numeric errorCode into a message in
     * errorMessage, showing noRecordFoundLayout. Every error is visited, so with several the last
     * one with a listed code sets the text; a code not listed changes nothing. errorCode must
     * parse as an integer, or Integer.parseInt throws NumberFormatException.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> apiErrorList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");

        for (ApiErrorModel apiError : apiErrorList) {
            // Each comparison parses the code again; the first equal value picks the message.
            if (Integer.parseInt(apiError.errorCode) == 500) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            } else if (Integer.parseInt(apiError.errorCode) == 501) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            } else if (Integer.parseInt(apiError.errorCode) == 502) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            } else if (Integer.parseInt(apiError.errorCode) == 503) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            } else if (Integer.parseInt(apiError.errorCode) == 504) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            } else if (Integer.parseInt(apiError.errorCode) == 505) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            } else if (Integer.parseInt(apiError.errorCode) == 506) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            } else if (Integer.parseInt(apiError.errorCode) == 507) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            } else if (Integer.parseInt(apiError.errorCode) == 508) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            } else if (Integer.parseInt(apiError.errorCode) == 509) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            } else if (Integer.parseInt(apiError.errorCode) == 510) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            } else if (Integer.parseInt(apiError.errorCode) == 511) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            } else if (Integer.parseInt(apiError.errorCode) == 598) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            } else if (Integer.parseInt(apiError.errorCode) == 599) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            } else if (Integer.parseInt(apiError.errorCode) == 404) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }
        }
    }

    /**
     * Rebuilds the list from the database with the same tab rules as setOnData, keeping only rows
     * where the search text occurs in at least one of twenty fields. The match is a
     * case-insensitive literal substring. An empty response matches every field, so every row the
     * tab keeps is listed. response and each of the twenty fields must be non-null, as toLowerCase
     * is called on them.
     */
    public void onGetSearchResponse(String response) {
        filterAccreditationList = new ArrayList<>();
        List<PTPRMPScopeOfAccreditationModel> scopeAccreditationWebList = DatabaseHandler.getInstance(getActivity())
                .getAllRMPScopes(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);

        for (int i = 0; i < scopeAccreditationWebList.size(); i++) {
            if (tabName.equals("Audited")) {
                if (!scopeAccreditationWebList.get(i).assessorObservation.isEmpty() || !scopeAccreditationWebList.get(i).assessorObservation.equals("")) {
                    if ((scopeAccreditationWebList.get(i).assessorObservation.equalsIgnoreCase("Adequate through Document Review") || scopeAccreditationWebList.get(i).assessorObservation.equalsIgnoreCase("Adequate through Interviewing") ||
                            scopeAccreditationWebList.get(i).assessorObservation.equalsIgnoreCase("Adequate through File Review (Record Review)")) && scopeAccreditationWebList.get(i).isTestWitness.equalsIgnoreCase("false") || scopeAccreditationWebList.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                        Pattern pattern = null;
                        Matcher matcher = null;
                        Matcher matcher1 = null;
                        Matcher matcher2 = null;
                        Matcher matcher3 = null;
                        Matcher matcher4 = null;
                        Matcher matcher5 = null;
                        Matcher matcher6 = null;
                        Matcher matcher7 = null;
                        Matcher matcher8 = null;
                        Matcher matcher9 = null;
                        Matcher matcher10 = null;
                        Matcher matcher11 = null;
                        Matcher matcher12 = null;
                        Matcher matcher13 = null;
                        Matcher matcher14 = null;
                        Matcher matcher15 = null;
                        Matcher matcher16 = null;
                        Matcher matcher17 = null;
                        Matcher matcher18 = null;
                        Matcher matcher19 = null;

                        // Pattern.quote makes regex characters in response literal and both sides
                        // are lowercased. Example: "Mg/L" becomes "mg/l" and finds "5 mg/l" in
                        // rangeLLUnit; a response of "(" matches a literal parenthesis instead of
                        // failing as a pattern.
                        pattern = Pattern.compile(Pattern.quote(response.toLowerCase()));
                        matcher = pattern.matcher(scopeAccreditationWebList.get(i).disciplineName.toLowerCase());
                        matcher1 = pattern.matcher(scopeAccreditationWebList.get(i).groupName.toLowerCase());
                        matcher2 = pattern.matcher(scopeAccreditationWebList.get(i).subGroupName.toLowerCase());
                        matcher3 = pattern.matcher(scopeAccreditationWebList.get(i).typeOfTest.toLowerCase());
                        matcher4 = pattern.matcher(scopeAccreditationWebList.get(i).testPerformedAt.toLowerCase());
                        matcher5 = pattern.matcher(scopeAccreditationWebList.get(i).scopeStandard.toLowerCase());
                        matcher6 = pattern.matcher(scopeAccreditationWebList.get(i).groupTested.toLowerCase());
                        matcher7 = pattern.matcher(scopeAccreditationWebList.get(i).scopeYear.toLowerCase());
                        matcher8 = pattern.matcher(scopeAccreditationWebList.get(i).rangeType.toLowerCase());
                        matcher9 = pattern.matcher(scopeAccreditationWebList.get(i).rangeRemark.toLowerCase());
                        matcher10 = pattern.matcher(scopeAccreditationWebList.get(i).rangeLL.toLowerCase());
                        matcher11 = pattern.matcher(scopeAccreditationWebList.get(i).rangeLLUnit.toLowerCase());
                        matcher12 = pattern.matcher(scopeAccreditationWebList.get(i).rangeUL.toLowerCase());
                        matcher13 = pattern.matcher(scopeAccreditationWebList.get(i).rangeULUnit.toLowerCase());
                        matcher14 = pattern.matcher(scopeAccreditationWebList.get(i).mu.toLowerCase());
                        matcher15 = pattern.matcher(scopeAccreditationWebList.get(i).mv.toLowerCase());
                        matcher16 = pattern.matcher(scopeAccreditationWebList.get(i).muUnit.toLowerCase());
                        matcher17 = pattern.matcher(scopeAccreditationWebList.get(i).mvUnit.toLowerCase());
                        matcher18 = pattern.matcher(scopeAccreditationWebList.get(i).assessorObservation.toLowerCase());
                        matcher19 = pattern.matcher(scopeAccreditationWebList.get(i).assessorRemark.toLowerCase());

                        // The || chain stops at the first field that matches, so later matchers
                        // are not run for that row.
                        if (matcher.find() || matcher1.find() || matcher2.find() || matcher3.find() || matcher4.find() ||
                                matcher5.find() || matcher6.find() || matcher7.find() || matcher8.find() || matcher9.find() ||
                                matcher10.find() || matcher11.find() || matcher12.find() || matcher13.find() || matcher14.find() ||
                                matcher15.find() || matcher16.find() || matcher17.find() || matcher18.find() || matcher19.find()) {
                            filterAccreditationList.add(scopeAccreditationWebList.get(i));
                        }

                    } else if (scopeAccreditationWebList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(
                                Integer.valueOf(scopeAccreditationWebList.get(i).id),
                                Integer.valueOf(scopeAccreditationWebList.get(i).assessorId),
                                Integer.valueOf(scopeAccreditationWebList.get(i).appId),
                                "Scope");

                        boolean isAttempted = false;
                        for (InAdequate inAdequate : inAdequateList) {
                            if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                                isAttempted = false;
                                break;
                            } else {
                                isAttempted = true;
                            }
                        }

                        if (isAttempted) {
                            if (scopeAccreditationWebList.get(i).isTestWitness.equalsIgnoreCase("false")) {
                                Pattern pattern = null;
                                Matcher matcher = null;
                                Matcher matcher1 = null;
                                Matcher matcher2 = null;
                                Matcher matcher3 = null;
                                Matcher matcher4 = null;
                                Matcher matcher5 = null;
                                Matcher matcher6 = null;
                                Matcher matcher7 = null;
                                Matcher matcher8 = null;
                                Matcher matcher9 = null;
                                Matcher matcher10 = null;
                                Matcher matcher11 = null;
                                Matcher matcher12 = null;
                                Matcher matcher13 = null;
                                Matcher matcher14 = null;
                                Matcher matcher15 = null;
                                Matcher matcher16 = null;
                                Matcher matcher17 = null;
                                Matcher matcher18 = null;
                                Matcher matcher19 = null;

                                pattern = Pattern.compile(Pattern.quote(response.toLowerCase()));
                                matcher = pattern.matcher(scopeAccreditationWebList.get(i).disciplineName.toLowerCase());
                                matcher1 = pattern.matcher(scopeAccreditationWebList.get(i).groupName.toLowerCase());
                                matcher2 = pattern.matcher(scopeAccreditationWebList.get(i).subGroupName.toLowerCase());
                                matcher3 = pattern.matcher(scopeAccreditationWebList.get(i).typeOfTest.toLowerCase());
                                matcher4 = pattern.matcher(scopeAccreditationWebList.get(i).testPerformedAt.toLowerCase());
                                matcher5 = pattern.matcher(scopeAccreditationWebList.get(i).scopeStandard.toLowerCase());
                                matcher6 = pattern.matcher(scopeAccreditationWebList.get(i).groupTested.toLowerCase());
                                matcher7 = pattern.matcher(scopeAccreditationWebList.get(i).scopeYear.toLowerCase());
                                matcher8 = pattern.matcher(scopeAccreditationWebList.get(i).rangeType.toLowerCase());
                                matcher9 = pattern.matcher(scopeAccreditationWebList.get(i).rangeRemark.toLowerCase());
                                matcher10 = pattern.matcher(scopeAccreditationWebList.get(i).rangeLL.toLowerCase());
                                matcher11 = pattern.matcher(scopeAccreditationWebList.get(i).rangeLLUnit.toLowerCase());
                                matcher12 = pattern.matcher(scopeAccreditationWebList.get(i).rangeUL.toLowerCase());
                                matcher13 = pattern.matcher(scopeAccreditationWebList.get(i).rangeULUnit.toLowerCase());
                                matcher14 = pattern.matcher(scopeAccreditationWebList.get(i).mu.toLowerCase());
                                matcher15 = pattern.matcher(scopeAccreditationWebList.get(i).mv.toLowerCase());
                                matcher16 = pattern.matcher(scopeAccreditationWebList.get(i).muUnit.toLowerCase());
                                matcher17 = pattern.matcher(scopeAccreditationWebList.get(i).mvUnit.toLowerCase());
                                matcher18 = pattern.matcher(scopeAccreditationWebList.get(i).assessorObservation.toLowerCase());
                                matcher19 = pattern.matcher(scopeAccreditationWebList.get(i).assessorRemark.toLowerCase());

                                if (matcher.find() || matcher1.find() || matcher2.find() || matcher3.find() || matcher4.find() ||
                                        matcher5.find() || matcher6.find() || matcher7.find() || matcher8.find() || matcher9.find() ||
                                        matcher10.find() || matcher11.find() || matcher12.find() || matcher13.find() || matcher14.find() ||
                                        matcher15.find() || matcher16.find() || matcher17.find() || matcher18.find() || matcher19.find()) {
                                    filterAccreditationList.add(scopeAccreditationWebList.get(i));
                                }
                            }
                        }
                    }
                }
            } else if (tabName.equals("NotAudited")) {
                // Same NotAudited rule as setOnData, followed by the text search.
                if (scopeAccreditationWebList.get(i).assessorObservation.isEmpty() || scopeAccreditationWebList.get(i).assessorObservation.equals("") || scopeAccreditationWebList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(
                            Integer.valueOf(scopeAccreditationWebList.get(i).id),
                            Integer.valueOf(scopeAccreditationWebList.get(i).assessorId),
                            Integer.valueOf(scopeAccreditationWebList.get(i).appId),
                            "Scope");

                    boolean isAttempted = false;
                    for (InAdequate inAdequate : inAdequateList) {
                        if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                            isAttempted = false;
                            break;
                        } else {
                            isAttempted = true;
                        }
                    }

                    if (!isAttempted || scopeAccreditationWebList.get(i).assessorObservation.isEmpty()) {
                        if (scopeAccreditationWebList.get(i).isTestWitness.equalsIgnoreCase("false")) {
                            Pattern pattern = null;
                            Matcher matcher = null;
                            Matcher matcher1 = null;
                            Matcher matcher2 = null;
                            Matcher matcher3 = null;
                            Matcher matcher4 = null;
                            Matcher matcher5 = null;
                            Matcher matcher6 = null;
                            Matcher matcher7 = null;
                            Matcher matcher8 = null;
                            Matcher matcher9 = null;
                            Matcher matcher10 = null;
                            Matcher matcher11 = null;
                            Matcher matcher12 = null;
                            Matcher matcher13 = null;
                            Matcher matcher14 = null;
                            Matcher matcher15 = null;
                            Matcher matcher16 = null;
                            Matcher matcher17 = null;
                            Matcher matcher18 = null;
                            Matcher matcher19 = null;

                            pattern = Pattern.compile(Pattern.quote(response.toLowerCase()));
                            matcher = pattern.matcher(scopeAccreditationWebList.get(i).disciplineName.toLowerCase());
                            matcher1 = pattern.matcher(scopeAccreditationWebList.get(i).groupName.toLowerCase());
                            matcher2 = pattern.matcher(scopeAccreditationWebList.get(i).subGroupName.toLowerCase());
                            matcher3 = pattern.matcher(scopeAccreditationWebList.get(i).typeOfTest.toLowerCase());
                            matcher4 = pattern.matcher(scopeAccreditationWebList.get(i).testPerformedAt.toLowerCase());
                            matcher5 = pattern.matcher(scopeAccreditationWebList.get(i).scopeStandard.toLowerCase());
                            matcher6 = pattern.matcher(scopeAccreditationWebList.get(i).groupTested.toLowerCase());
                            matcher7 = pattern.matcher(scopeAccreditationWebList.get(i).scopeYear.toLowerCase());
                            matcher8 = pattern.matcher(scopeAccreditationWebList.get(i).rangeType.toLowerCase());
                            matcher9 = pattern.matcher(scopeAccreditationWebList.get(i).rangeRemark.toLowerCase());
                            matcher10 = pattern.matcher(scopeAccreditationWebList.get(i).rangeLL.toLowerCase());
                            matcher11 = pattern.matcher(scopeAccreditationWebList.get(i).rangeLLUnit.toLowerCase());
                            matcher12 = pattern.matcher(scopeAccreditationWebList.get(i).rangeUL.toLowerCase());
                            matcher13 = pattern.matcher(scopeAccreditationWebList.get(i).rangeULUnit.toLowerCase());
                            matcher14 = pattern.matcher(scopeAccreditationWebList.get(i).mu.toLowerCase());
                            matcher15 = pattern.matcher(scopeAccreditationWebList.get(i).mv.toLowerCase());
                            matcher16 = pattern.matcher(scopeAccreditationWebList.get(i).muUnit.toLowerCase());
                            matcher17 = pattern.matcher(scopeAccreditationWebList.get(i).mvUnit.toLowerCase());
                            matcher18 = pattern.matcher(scopeAccreditationWebList.get(i).assessorObservation.toLowerCase());
                            matcher19 = pattern.matcher(scopeAccreditationWebList.get(i).assessorRemark.toLowerCase());

                            if (matcher.find() || matcher1.find() || matcher2.find() || matcher3.find() || matcher4.find() ||
                                    matcher5.find() || matcher6.find() || matcher7.find() || matcher8.find() || matcher9.find() ||
                                    matcher10.find() || matcher11.find() || matcher12.find() || matcher13.find() || matcher14.find() ||
                                    matcher15.find() || matcher16.find() || matcher17.find() || matcher18.find() || matcher19.find()) {
                                filterAccreditationList.add(scopeAccreditationWebList.get(i));
                            }
                        }
                    }
                }
            } else if (tabName.equalsIgnoreCase("Test Witness")) {
                // Test Witness rows need isTestWitness "true" and then a text match.
                if (scopeAccreditationWebList.get(i).isTestWitness.equalsIgnoreCase("true")) {
                    Pattern pattern = null;
                    Matcher matcher = null;
                    Matcher matcher1 = null;
                    Matcher matcher2 = null;
                    Matcher matcher3 = null;
                    Matcher matcher4 = null;
                    Matcher matcher5 = null;
                    Matcher matcher6 = null;
                    Matcher matcher7 = null;
                    Matcher matcher8 = null;
                    Matcher matcher9 = null;
                    Matcher matcher10 = null;
                    Matcher matcher11 = null;
                    Matcher matcher12 = null;
                    Matcher matcher13 = null;
                    Matcher matcher14 = null;
                    Matcher matcher15 = null;
                    Matcher matcher16 = null;
                    Matcher matcher17 = null;
                    Matcher matcher18 = null;
                    Matcher matcher19 = null;

                    pattern = Pattern.compile(Pattern.quote(response.toLowerCase()));
                    matcher = pattern.matcher(scopeAccreditationWebList.get(i).disciplineName.toLowerCase());
                    matcher1 = pattern.matcher(scopeAccreditationWebList.get(i).groupName.toLowerCase());
                    matcher2 = pattern.matcher(scopeAccreditationWebList.get(i).subGroupName.toLowerCase());
                    matcher3 = pattern.matcher(scopeAccreditationWebList.get(i).typeOfTest.toLowerCase());
                    matcher4 = pattern.matcher(scopeAccreditationWebList.get(i).testPerformedAt.toLowerCase());
                    matcher5 = pattern.matcher(scopeAccreditationWebList.get(i).scopeStandard.toLowerCase());
                    matcher6 = pattern.matcher(scopeAccreditationWebList.get(i).groupTested.toLowerCase());
                    matcher7 = pattern.matcher(scopeAccreditationWebList.get(i).scopeYear.toLowerCase());
                    matcher8 = pattern.matcher(scopeAccreditationWebList.get(i).rangeType.toLowerCase());
                    matcher9 = pattern.matcher(scopeAccreditationWebList.get(i).rangeRemark.toLowerCase());
                    matcher10 = pattern.matcher(scopeAccreditationWebList.get(i).rangeLL.toLowerCase());
                    matcher11 = pattern.matcher(scopeAccreditationWebList.get(i).rangeLLUnit.toLowerCase());
                    matcher12 = pattern.matcher(scopeAccreditationWebList.get(i).rangeUL.toLowerCase());
                    matcher13 = pattern.matcher(scopeAccreditationWebList.get(i).rangeULUnit.toLowerCase());
                    matcher14 = pattern.matcher(scopeAccreditationWebList.get(i).mu.toLowerCase());
                    matcher15 = pattern.matcher(scopeAccreditationWebList.get(i).mv.toLowerCase());
                    matcher16 = pattern.matcher(scopeAccreditationWebList.get(i).muUnit.toLowerCase());
                    matcher17 = pattern.matcher(scopeAccreditationWebList.get(i).mvUnit.toLowerCase());
                    matcher18 = pattern.matcher(scopeAccreditationWebList.get(i).assessorObservation.toLowerCase());
                    matcher19 = pattern.matcher(scopeAccreditationWebList.get(i).assessorRemark.toLowerCase());

                    if (matcher.find() || matcher1.find() || matcher2.find() || matcher3.find() || matcher4.find() ||
                            matcher5.find() || matcher6.find() || matcher7.find() || matcher8.find() || matcher9.find() ||
                            matcher10.find() || matcher11.find() || matcher12.find() || matcher13.find() || matcher14.find() ||
                            matcher15.find() || matcher16.find() || matcher17.find() || matcher18.find() || matcher19.find()) {
                        filterAccreditationList.add(scopeAccreditationWebList.get(i));
                    }
                }
            }
        }

        // An empty result hides the list and leaves the previous adapter bound. A non-empty result
        // gets a new adapter over filterAccreditationList, and scopeAccreditationList is pointed at
        // that list so row indexes match.
        if(filterAccreditationList.size() == 0){
            if (noRecordFoundLayout != null) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Result Found");
                scopeRecyclerView.setVisibility(View.GONE);
            }
        } else {
            if (noRecordFoundLayout != null) {
                noRecordFoundLayout.setVisibility(View.GONE);
                scopeRecyclerView.setVisibility(View.VISIBLE);

                scopeAccreditationList = filterAccreditationList;
                scopeAccreditationAdapter = new RMPScopeAccreditationAdapter(this, getActivity(), filterAccreditationList);
                scopeRecyclerView.setAdapter(scopeAccreditationAdapter);

                scopeAccreditationAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Offers one radio button per stored location plus Reset, and on OK reloads the list with the
     * chosen filterValue. The dialog is built and shown only when there are at least two
     * locations; with zero or one the call does nothing.
     */
    public void filterDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        final View alertDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.application_filter_dialog, null);
        alertDialog.setView(alertDialogView);

        final List<String> locationList = DatabaseHandler.getInstance(getActivity()).getRMPScopeLocations(Integer.parseInt(NABLSharedPreference.getUserID()));
        final String previousFilterValue = filterValue;

        RadioGroup groupName = alertDialogView.findViewById(R.id.filterGroup);

        if (locationList.size() > 1) {
            for (int i = 0; i < locationList.size(); i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                // Button ids equal list indexes, and Reset takes the next id, locationList.size().
                // Example: two locations get ids 0 and 1 and Reset gets 2, so checking id 2 sets
                // filterValue to empty.
                radioButton.setId(i);
                radioButton.setText(locationList.get(i));
                groupName.addView(radioButton);
            }

            RadioButton resetRadioButton = new RadioButton(getActivity());
            resetRadioButton.setId(locationList.size());
            resetRadioButton.setText("Reset");
            groupName.addView(resetRadioButton);

            groupName.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                // filterValue changes as soon as a button is checked, before OK is pressed. Cancel
                // closes without reloading and restores the value the dialog opened with.
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    for (int i = 0; i < locationList.size(); i++) {
                        if (group.getCheckedRadioButtonId() == i) {
                            filterValue = locationList.get(i);
                        }
                    }

                    if (group.getCheckedRadioButtonId() == locationList.size()) {
                        filterValue = "";
                    }
                }
            });

            Button okButton = alertDialogView.findViewById(R.id.ok);

            // The dialog is created before the OK and Cancel listeners are set so both can dismiss
            // it.
            final AlertDialog alert = alertDialog.create();

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setOnData rereads the rows with the new filterValue; a search made with
                    // onGetSearchResponse is not applied again.
                    setOnData();
                    alert.dismiss();
                }
            });

            alertDialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterValue = previousFilterValue;
                    alert.dismiss();
                }
            });

            alert.show();
        }
    }

    /**
     * Nothing is stored when the type of material changes; the save path reads which radio button
     * is checked when it writes typeOfMaterial.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
       switch (group.getId()){
           case R.id.typeOfMaterialGroup:

               break;
       }
    }
}
