/*
 * Lists the calibration scope rows stored locally for the user ID held in NABLSharedPreference,
 * splits them across the Audited, NotAudited and Test Witness tabs, and lets one row be edited and
 * written back. setOnData queries DatabaseHandler with the current location filter, keeps only
 * rows that pass the tab's observation and test-witness rules, and binds them to the adapter
 * through scopeAccreditationList, the list every later index refers to. setScopeAccreditationData
 * copies a chosen row into the form and records its index in selectedPosition. The facility
 * checkboxes then rewrite that row's testPerformedAt string as they change, and the add-more
 * button copies the form back, validates it and saves it. onGetSearchResponse reapplies the same
 * tab rules with a literal text match and replaces the list contents, and filterDialog changes
 * filterValue and reloads. init must run before setOnData does any work, because setOnData skips
 * everything while its views are still null.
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
import com.altenor.nabl.adapter.CalibrationScopeAccreditationAdapter;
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
 * Must also be a View.OnClickListener through NablFragment, since setClickOnListener passes this
 * to setOnClickListener. Implementing OnCheckedChangeListener here routes the three facility
 * checkboxes into onCheckedChanged, which edits the selected row's testPerformedAt.
 */
public class CalibrationScopeAccreditationFragment extends NablFragment implements CompoundButton.OnCheckedChangeListener {


    private RecyclerView scopeRecyclerView;
    /**
     * Their checked state mirrors the "true"/"false" tokens in the selected row's testPerformedAt.
     * Changes made while selectedPosition is -1 are ignored by onCheckedChanged.
     */
    private CheckBox permanentFacilityButton, siteFacilityButton, mobileFacilityButton;

    private CalibrationScopeAccreditationAdapter scopeAccreditationAdapter;
    /**
     * Backing list of the adapter and the list selectedPosition indexes into. setOnData clears and
     * refills it in place, and onGetSearchResponse replaces its contents with the search hits, so
     * an index is only meaningful against the latest fill.
     */
    private List<ScopeOfAccreditationModel> scopeAccreditationList;
    /**
     * Search hits, built fresh on every onGetSearchResponse call and bound to the adapter only
     * when not empty.
     */
    private List<ScopeOfAccreditationModel> filterAccreditationList;

    private LinearLayout noRecordFoundLayout, recyclerLayout, clickHereLayout, mainLayout;
    private TextView errorMessage;
    private Button addMoreButton, backButton;

    private TextView deviceUnderCalibration;

    private LinearLayout quantitativeLayout, qualitativeLayout;
    /**
     * The One/Value fields hold range limits and measurement values. The Two/Unit fields hold
     * their units, which are loaded through Html.fromHtml and saved through
     * StringUtil.unitFromView.
     */
    private EditText llOne, llTwo, ulOne, ulTwo, muValue, muUnit, meanValue, meanUnit, capabilityMode;
    /**
     * range loads and saves typeOfTest, remarksStandard loads and saves rangeType, product loads
     * and saves groupTested, and remark loads and saves rangeRemark. Keep this mapping in step
     * between setScopeAccreditationData and the save path in onClick.
     */
    private EditText range, remarksStandard, product, remark;

    private LinearLayout deviceUnderCalibrationLayout, capabilityModeLayout;

    /**
     * Each holds at most one entry: the discipline or group name of the row being edited, added in
     * setScopeAccreditationData. updateFieldError refuses to save while either is empty.
     */
    private List<String> disciplineArrayList = new ArrayList<>();
    private List<String> groupArrayList = new ArrayList<>();

    /**
     * disciplineSpinner and groupSpinner show the edited row's names. filterDiscipline and
     * filterGroup are bound to filterArrayList and filterGroupArrayList in setOnData.
     */
    private Spinner disciplineSpinner, groupSpinner, filterDiscipline, filterGroup;
    private ArrayAdapter disAdapter, groupAdapter;

    private List<String> filterArrayList = new ArrayList<>();
    private List<String> filterGroupArrayList = new ArrayList<>();
    private ArrayAdapter filterDisAdapter, filterGroupDisAdapter;

    /**
     * Rebuilt from the selected row's comma-separated tokens in setScopeAccreditationData.
     */
    private List<String> testPerformedAtArray = new ArrayList<>();

    /**
     * Chooses the row rule in setOnData and onGetSearchResponse. "Audited" and "NotAudited" are
     * compared case-sensitively and "Test Witness" ignoring case; any other value shows no rows.
     */
    private String tabName = "";

    /**
     * While true, setUserVisibleHint does not reload. init sets it false, so reloads on visibility
     * changes begin only once the views exist. A bundle can also start it false.
     */
    private boolean isFirstTime = true;

    /**
     * Location passed to getAllCalibrationScopes. It is empty when no location has been chosen or
     * after Reset is picked in filterDialog.
     */
    private String filterValue = "";

    /**
     * Index into scopeAccreditationList of the row being edited, or -1 before a row is picked and
     * once a save or back has cleared it.
     */
    private int selectedPosition = -1;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, which is
     * why tab and first-run state arrive through the arguments Bundle instead.
     */
    public CalibrationScopeAccreditationFragment() {
    }

    /**
     * Keeps the field defaults when there are no arguments. Bundle.getBoolean yields false for a
     * missing key, so a bundle without "isFirstTime" lets setUserVisibleHint reload at once;
     * setOnData still waits for init through its null check.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            tabName = (String) bundle.getSerializable("tabName");
            isFirstTime = bundle.getBoolean("isFirstTime");
        }
    }

    @Override
    public void getArgs() {
        Bundle bundle = this.getArguments();
        readBundle(bundle);
    }


    /**
     * Every call after init reloads the tab's rows from the database, whether isVisibleToUser is
     * true or false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isFirstTime) {
            setOnData();
        }
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_calibration_scopeof_accreditation;
    }

    /**
     * Only looks up views and creates the empty backing list; no data is loaded here. Turning
     * isFirstTime off is what lets later setUserVisibleHint calls reload.
     */
    @Override
    public void init() {

        if (isFirstTime) {
            isFirstTime = false;
        }

        scopeRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.scopeRecyclerView);
        recyclerLayout = (LinearLayout) fragmentView.findViewById(R.id.recyclerLayout);
        clickHereLayout = (LinearLayout) fragmentView.findViewById(R.id.clickHereLayout);
        mainLayout = (LinearLayout) fragmentView.findViewById(R.id.mainLayout);

        disciplineSpinner = (Spinner) fragmentView.findViewById(R.id.disciplineSpinner);
        groupSpinner = (Spinner) fragmentView.findViewById(R.id.groupSpinner);

        filterDiscipline = (Spinner) fragmentView.findViewById(R.id.filterDiscipline);
        filterGroup = (Spinner) fragmentView.findViewById(R.id.filterGroup);

        addMoreButton = (Button) fragmentView.findViewById(R.id.addMoreButton);
        backButton = (Button) fragmentView.findViewById(R.id.backButton);

        permanentFacilityButton = (CheckBox) fragmentView.findViewById(R.id.permanentFacilityButton);
        siteFacilityButton = (CheckBox) fragmentView.findViewById(R.id.siteFacilityButton);
        mobileFacilityButton = (CheckBox) fragmentView.findViewById(R.id.mobileFacilityButton);

        product = (EditText) fragmentView.findViewById(R.id.product);
        range = (EditText) fragmentView.findViewById(R.id.range);
        remark = (EditText) fragmentView.findViewById(R.id.remark);

        remarksStandard = (EditText) fragmentView.findViewById(R.id.remarksStandard);

        quantitativeLayout = (LinearLayout) fragmentView.findViewById(R.id.quantitativeLayout);
        qualitativeLayout = (LinearLayout) fragmentView.findViewById(R.id.qualitativeLayout);

        // Both value sections stay hidden until setScopeAccreditationData picks the one the
        // selected row uses.
        quantitativeLayout.setVisibility(View.GONE);
        qualitativeLayout.setVisibility(View.GONE);

        llOne = (EditText) fragmentView.findViewById(R.id.llOne);
        llTwo = (EditText) fragmentView.findViewById(R.id.llTwo);
        ulOne = (EditText) fragmentView.findViewById(R.id.ulOne);
        ulTwo = (EditText) fragmentView.findViewById(R.id.ulTwo);
        muValue = (EditText) fragmentView.findViewById(R.id.muValue);
        muUnit = (EditText) fragmentView.findViewById(R.id.muUnit);
        meanValue = (EditText) fragmentView.findViewById(R.id.meanValue);
        meanUnit = (EditText) fragmentView.findViewById(R.id.meanUnit);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        scopeRecyclerView.setLayoutManager(layoutManager);

        // Created once here and handed to every adapter setOnData builds, so it must exist before
        // setOnData runs.
        scopeAccreditationList = new ArrayList<>();

        noRecordFoundLayout = (LinearLayout) fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage = (TextView) fragmentView.findViewById(R.id.errorMessage);

        capabilityModeLayout = (LinearLayout) fragmentView.findViewById(R.id.capabilityModeLayout);
        capabilityMode = (EditText) fragmentView.findViewById(R.id.capabilityMode);

        deviceUnderCalibrationLayout = (LinearLayout) fragmentView.findViewById(R.id.deviceUnderCalibrationLayout);

        deviceUnderCalibration = (TextView) fragmentView.findViewById(R.id.deviceUnderCalibration);

    }

    /**
     * clickHereLayout, addMoreButton and backButton go to onClick. The checkboxes go to
     * onCheckedChanged, which also fires when code calls setChecked and the state actually
     * changes.
     */
    @Override
    public void setClickOnListener() {
        clickHereLayout.setOnClickListener(this);
        addMoreButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        permanentFacilityButton.setOnCheckedChangeListener(this);
        siteFacilityButton.setOnCheckedChangeListener(this);
        mobileFacilityButton.setOnCheckedChangeListener(this);
    }

    /**
     * Rebuilds the visible list from the database: clears scopeAccreditationList, binds a new
     * adapter to it, then adds the rows that pass the current tab's rule. The null check on
     * noRecordFoundLayout turns the whole method into a no-op until init has run.
     */
    @Override
    public void setOnData() {
        if (noRecordFoundLayout != null) {
            scopeAccreditationList.clear();
            noRecordFoundLayout.setVisibility(View.GONE);
            scopeRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter is bound even when a search had installed one over
            // filterAccreditationList, so any reload drops the search result.
            scopeAccreditationAdapter = new CalibrationScopeAccreditationAdapter(this, getActivity(), scopeAccreditationList);
            scopeRecyclerView.setAdapter(scopeAccreditationAdapter);

            // Queried with the stored user ID and the current location filter. Integer.parseInt
            // throws NumberFormatException if the stored ID is not decimal integer text.
            List<ScopeOfAccreditationModel> getScopeAccreditationList = DatabaseHandler.getInstance(getActivity()).getAllCalibrationScopes(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);

            // Errors stored under "LabDetail" take priority over the empty-list message: with any
            // stored error, apiErrorMessage chooses the text instead.
            List<ApiErrorModel> apiErrorModelList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");

            if (apiErrorModelList.size() == 0) {
                if (getScopeAccreditationList.size() == 0) {
                    noRecordFoundLayout.setVisibility(View.VISIBLE);
                    errorMessage.setText("No Record Found");
                    scopeRecyclerView.setVisibility(View.GONE);
                } else {
                    noRecordFoundLayout.setVisibility(View.GONE);
                    scopeRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (apiErrorModelList.size() != 0) {
                    apiErrorMessage();
                }
            }


            // Each row is kept or dropped by the tab rule below. Kept rows go into
            // scopeAccreditationList, which the new adapter already holds, so notifyDataSetChanged
            // is enough to show them.
            for (int i = 0; i < getScopeAccreditationList.size(); i++) {

                if (tabName.equals("Audited")) {
                    // Both tests are true exactly when assessorObservation is non-empty. Because
                    // && binds tighter than ||, the next condition means one of the three Adequate
                    // observations on a non-witness row, or "Not Attempted". As a result, "Not
                    // Attempted" rows are kept whatever isTestWitness holds.
                    if (!getScopeAccreditationList.get(i).assessorObservation.isEmpty() || !getScopeAccreditationList.get(i).assessorObservation.equals("")) {
                        if ((getScopeAccreditationList.get(i).assessorObservation.equalsIgnoreCase("Adequate through Document Review") ||
                                getScopeAccreditationList.get(i).assessorObservation.equalsIgnoreCase("Adequate through Interviewing") ||
                                getScopeAccreditationList.get(i).assessorObservation.equalsIgnoreCase("Adequate through File Review (Record Review)")) && getScopeAccreditationList.get(i).isTestWitness.equalsIgnoreCase("false") || getScopeAccreditationList.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {

                            scopeAccreditationList.add(getScopeAccreditationList.get(i));
                        } else if (getScopeAccreditationList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                            // isNCDone ends true only when the row has at least one stored
                            // observation and every ncStatement is non-empty; an empty list leaves
                            // it false. Example: statements ["x", "y"] give true, while ["x", ""]
                            // stop at the second entry with false.
                            boolean isNCDone = false;
                            List<InAdequate> ncList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(getScopeAccreditationList.get(i).id, getScopeAccreditationList.get(i).assessorId, getScopeAccreditationList.get(i).appId, "Scope");
                            for (InAdequate adequate : ncList) {
                                if (adequate.ncStatement.isEmpty() || adequate.ncStatement.equals("")) {
                                    isNCDone = false;
                                    break;
                                } else {
                                    isNCDone = true;
                                }

                            }

                            // An InAdequate row counts as audited only once all its NC statements
                            // are written and it is not a test witness.
                            if (isNCDone && getScopeAccreditationList.get(i).isTestWitness.equalsIgnoreCase("false")) {
                                scopeAccreditationList.add(getScopeAccreditationList.get(i));
                            }
                        }
                    }
                } else if (tabName.equals("NotAudited")) {
                    // Rows with no observation yet, or marked InAdequate, are candidates for this
                    // tab.
                    if (getScopeAccreditationList.get(i).assessorObservation.isEmpty() || getScopeAccreditationList.get(i).assessorObservation.equals("") || getScopeAccreditationList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        boolean isNCDone = false;
                        List<InAdequate> ncList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(getScopeAccreditationList.get(i).id, getScopeAccreditationList.get(i).assessorId, getScopeAccreditationList.get(i).appId, "Scope");
                        for (InAdequate adequate : ncList) {
                            if (adequate.ncStatement.isEmpty() || adequate.ncStatement.equals("")) {
                                isNCDone = false;
                                break;
                            } else {
                                isNCDone = true;
                            }

                        }

                        // Keeps non-witness rows that have no observation at all, or whose NC
                        // statements are missing or incomplete. An InAdequate row with every
                        // statement filled belongs to Audited instead; one with statements ["x",
                        // ""] stays here.
                        if ((!isNCDone || getScopeAccreditationList.get(i).assessorObservation.isEmpty()) && getScopeAccreditationList.get(i).isTestWitness.equalsIgnoreCase("false")) {
                            scopeAccreditationList.add(getScopeAccreditationList.get(i));
                        }
                    }
                } else if (tabName.equalsIgnoreCase("Test Witness")) {
                    // Witness rows appear only on this tab, whatever their observation. The other
                    // two tabs require isTestWitness "false", apart from "Not Attempted" rows on
                    // Audited.
                    if (getScopeAccreditationList.get(i).isTestWitness.equalsIgnoreCase("true")) {
                        scopeAccreditationList.add(getScopeAccreditationList.get(i));
                    }
                }


                scopeAccreditationAdapter.notifyDataSetChanged();
            }

            // Covers the case where the query returned rows but none passed the tab rule, which
            // the earlier size check cannot see.
            if (apiErrorModelList.size() == 0 && scopeAccreditationList.isEmpty()) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                scopeRecyclerView.setVisibility(View.GONE);
            }

            // The spinner adapters are rebuilt around the same lists on every reload. The edit
            // spinners show whatever single entry setScopeAccreditationData last added.
            disAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, disciplineArrayList);
            disAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            disciplineSpinner.setAdapter(disAdapter);


            groupAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, groupArrayList);
            groupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            groupSpinner.setAdapter(groupAdapter);

            filterDisAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, filterArrayList);
            filterDisAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            filterDiscipline.setAdapter(filterDisAdapter);

            filterGroupDisAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, filterGroupArrayList);
            filterGroupDisAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            filterGroup.setAdapter(filterGroupDisAdapter);

            // During a save this runs before selectedPosition is reset, so the list returns to the
            // index of the row just edited. Index 0 is skipped.
            if (selectedPosition > 0) {
                scopeRecyclerView.scrollToPosition(selectedPosition);
            }
        }
    }

    /**
     * Dispatches the three views wired in setClickOnListener. Only addMoreButton touches the
     * database.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addMoreButton:
                // Does nothing unless a row was picked through setScopeAccreditationData and its
                // index is still inside the list. Opening the form through clickHereLayout leaves
                // selectedPosition at -1, so saving is then ignored.
                if (selectedPosition > -1 && selectedPosition < scopeAccreditationList.size()) {

                    // The form is written straight into this list element before validation. If
                    // updateFieldError fails, the edits stay on the in-memory object without
                    // reaching the database until setOnData reloads the list.
                    ScopeOfAccreditationModel getAccreditationData = scopeAccreditationList.get(selectedPosition);

                    getAccreditationData.rangeType = StringUtil.getTextFromView(remarksStandard);

                    // typeOfTest is taken from the range field, so the Quantitative branch below
                    // follows what is typed now, not the type the row was loaded with. Changing it
                    // away from Quantitative (matched ignoring case) clears every range and MU
                    // value.
                    getAccreditationData.typeOfTest = StringUtil.getTextFromView(range);
                    getAccreditationData.groupTested = StringUtil.getTextFromView(product);

                    // The capability value is kept only for the Electro-Technical discipline,
                    // matched ignoring case, and blanked for all others. This is the same
                    // condition under which setScopeAccreditationData shows its layout.
                    if (getAccreditationData.disciplineName.equalsIgnoreCase("Electro-Technical")) {
                        getAccreditationData.scopeStandard = StringUtil.getTextFromView(capabilityMode);
                    } else {
                        getAccreditationData.scopeStandard = "";
                    }

                    // Same pairing as in setScopeAccreditationData: subGroupName is read back only
                    // for discipline 60, the only case where its layout is shown.
                    if (getAccreditationData.disciplineId == 60) {
                        getAccreditationData.subGroupName = StringUtil.getTextFromView(deviceUnderCalibration);
                    } else {
                        getAccreditationData.subGroupName = "";
                    }

                    if (getAccreditationData.typeOfTest.equalsIgnoreCase("Quantitative")) {
                        getAccreditationData.rangeLL = StringUtil.getTextFromView(llOne);
                        // unitFromView is given the row's current unit along with the field. The
                        // field displays that unit rendered through Html.fromHtml rather than as
                        // raw text.
                        getAccreditationData.rangeLLUnit = StringUtil.unitFromView(getAccreditationData.rangeLLUnit, llTwo);
                        getAccreditationData.rangeUL = StringUtil.getTextFromView(ulOne);
                        getAccreditationData.rangeULUnit = StringUtil.unitFromView(getAccreditationData.rangeULUnit, ulTwo);
                        getAccreditationData.mu = StringUtil.getTextFromView(muValue);
                        getAccreditationData.mv = StringUtil.getTextFromView(meanValue);
                        getAccreditationData.muUnit = StringUtil.unitFromView(getAccreditationData.muUnit, muUnit);
                        getAccreditationData.mvUnit = StringUtil.unitFromView(getAccreditationData.mvUnit, meanUnit);

                        // Quantitative and qualitative data are exclusive: each branch blanks the
                        // other's fields, so the saved row never carries both.
                        getAccreditationData.rangeRemark = "";

                    } else {
                        getAccreditationData.rangeLL = "";
                        getAccreditationData.rangeLLUnit = "";
                        getAccreditationData.rangeUL = "";
                        getAccreditationData.rangeULUnit = "";
                        getAccreditationData.mu = "";
                        getAccreditationData.mv = "";
                        getAccreditationData.muUnit = "";
                        getAccreditationData.mvUnit = "";
                        getAccreditationData.rangeRemark = StringUtil.getTextFromView(remark);
                    }

                    // Runs only after the model was updated. A false result has already set a
                    // field error or shown a toast.
                    if (updateFieldError()) {
                        int update = DatabaseHandler.getInstance(getActivity()).update152Scope(getAccreditationData);
                        // Only a return of exactly 1 counts as success. Any other value leaves the
                        // form open with no message.
                        if (update == 1) {

                            AppUtil.showToast("Update Successfully");
                            recyclerLayout.setVisibility(View.VISIBLE);
                            mainLayout.setVisibility(View.GONE);

                            // Reload before clearing selectedPosition so setOnData can scroll back
                            // to the edited index.
                            setOnData();

                            // Reset before unchecking: onCheckedChanged ignores changes while
                            // selectedPosition is -1, so clearing the boxes does not rewrite the
                            // saved row's testPerformedAt.
                            selectedPosition = -1;

                            permanentFacilityButton.setChecked(false);
                            siteFacilityButton.setChecked(false);
                            mobileFacilityButton.setChecked(false);

                            AppUtil.closeKeyboard(getActivity(), addMoreButton);
                        }
                    }
                }
                break;

            // Shows the form without choosing a row, so fields and spinners keep whatever the last
            // edit left in them.
            case R.id.clickHereLayout:
                mainLayout.setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.GONE);
                break;

            case R.id.backButton:

                // Same order as after a save: clear the index first so unchecking the boxes leaves
                // the row's testPerformedAt alone. Checkbox edits made during this session remain
                // on the in-memory row, and nothing is written to the database here.
                selectedPosition = -1;

                permanentFacilityButton.setChecked(false);
                siteFacilityButton.setChecked(false);
                mobileFacilityButton.setChecked(false);

                recyclerLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);

                AppUtil.closeKeyboard(getActivity(), backButton);
                break;
        }
    }

    /**
     * Loads row pos of scopeAccreditationList into the form and marks it as the row being edited.
     * pos must be a valid index into that list, which after a search holds only the hits.
     * selectedPosition is set first, so the setChecked calls below already pass through
     * onCheckedChanged.
     */
    public void setScopeAccreditationData(int pos) {

        selectedPosition = pos;

        disciplineArrayList.clear();
        groupArrayList.clear();

        recyclerLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);

        // The edit spinners get exactly one entry each, the row's own discipline and group, which
        // is what updateFieldError later checks for.
        disciplineArrayList.add(scopeAccreditationList.get(pos).disciplineName);
        disAdapter.notifyDataSetChanged();
        groupArrayList.add(scopeAccreditationList.get(pos).groupName);
        groupAdapter.notifyDataSetChanged();

        product.setText(scopeAccreditationList.get(pos).groupTested);
        range.setText(scopeAccreditationList.get(pos).typeOfTest);
        remarksStandard.setText(scopeAccreditationList.get(pos).rangeType);

        testPerformedAtArray.clear();
        // testPerformedAt is a comma-separated list of tokens such as "PermanentFacility true".
        // Each token is tested with contains: a box is shown when its facility is named, and
        // checked when that token also contains "true". Example: "PermanentFacility
        // true,SiteFacility false" shows and checks the permanent box, shows the site box
        // unchecked, and leaves the mobile box as it was.
        String testPerformedAt[] = scopeAccreditationList.get(pos).testPerformedAt.split(",");

        // Boxes are only ever shown or checked here, never hidden or unchecked. Unchecking is left
        // to the save and back paths, and a box shown for an earlier row stays visible.
        for (int p = 0; p < testPerformedAt.length; p++) {
            if (testPerformedAt[p].contains("PermanentFacility")) {
                permanentFacilityButton.setVisibility(View.VISIBLE);
                if (testPerformedAt[p].contains("true")) {
                    permanentFacilityButton.setChecked(true);
                }
            }
            if (testPerformedAt[p].contains("SiteFacility")) {
                siteFacilityButton.setVisibility(View.VISIBLE);
                if (testPerformedAt[p].contains("true")) {
                    siteFacilityButton.setChecked(true);
                }
            }
            if (testPerformedAt[p].contains("MobileFacility")) {
                mobileFacilityButton.setVisibility(View.VISIBLE);
                if (testPerformedAt[p].contains("true")) {
                    mobileFacilityButton.setChecked(true);
                }
            }
            testPerformedAtArray.add(testPerformedAt[p]);
        }

        // Chooses the value section from the stored typeOfTest, the same test the save path
        // applies to the edited range text.
        if (scopeAccreditationList.get(pos).typeOfTest.equalsIgnoreCase("Quantitative")) {
            quantitativeLayout.setVisibility(View.VISIBLE);
            qualitativeLayout.setVisibility(View.GONE);

            llOne.setText(scopeAccreditationList.get(pos).rangeLL);
            // Units are parsed as HTML markup, so stored tags display as formatting instead of raw
            // text.
            llTwo.setText(Html.fromHtml(scopeAccreditationList.get(pos).rangeLLUnit));
            ulOne.setText(scopeAccreditationList.get(pos).rangeUL);
            ulTwo.setText(Html.fromHtml(scopeAccreditationList.get(pos).rangeULUnit));
            muValue.setText(scopeAccreditationList.get(pos).mu);
            meanValue.setText(scopeAccreditationList.get(pos).mv);
            muUnit.setText(Html.fromHtml(scopeAccreditationList.get(pos).muUnit));
            meanUnit.setText(Html.fromHtml(scopeAccreditationList.get(pos).mvUnit));
        } else {
            quantitativeLayout.setVisibility(View.GONE);
            qualitativeLayout.setVisibility(View.VISIBLE);

            remark.setText(scopeAccreditationList.get(pos).rangeRemark);
        }

        // Unlike deviceUnderCalibration below, capabilityMode is not cleared when hidden. The save
        // path blanks scopeStandard for non-Electro-Technical rows regardless.
        if (scopeAccreditationList.get(pos).disciplineName.equalsIgnoreCase("Electro-Technical")) {
            capabilityModeLayout.setVisibility(View.VISIBLE);
            capabilityMode.setText(scopeAccreditationList.get(pos).scopeStandard);
        } else {
            capabilityModeLayout.setVisibility(View.GONE);
        }

        if (scopeAccreditationList.get(pos).disciplineId == 60) {
            deviceUnderCalibrationLayout.setVisibility(View.VISIBLE);
            deviceUnderCalibration.setText(scopeAccreditationList.get(pos).subGroupName);

        } else {
            deviceUnderCalibrationLayout.setVisibility(View.GONE);
            deviceUnderCalibration.setText("");
        }
    }

    /**
     * Returns true only when every check passes. Checks run in order, and the first failure
     * focuses or reports its problem and stops. A field counts as empty when
     * StringUtil.getTextFromView returns a zero-length string. The discipline and group checks
     * depend on setScopeAccreditationData having filled those lists.
     */
    private boolean updateFieldError() {

        if (StringUtil.getTextFromView(product).length() == 0) {
            product.requestFocus();
            product.setError("Parameter/measured Required");
            return false;
        }

        if (StringUtil.getTextFromView(range).length() == 0) {
            range.requestFocus();
            range.setError("Range Required");
            return false;
        }

        if (StringUtil.getTextFromView(remarksStandard).length() == 0) {
            remarksStandard.requestFocus();
            remarksStandard.setError("Remark Required");
            return false;
        }

        if (disciplineArrayList.size() == 0) {
            AppUtil.showToast("Select Discipline");
            return false;
        }

        if (groupArrayList.size() == 0) {
            AppUtil.showToast("Select Group");
            return false;
        }

        // At least one facility must be ticked. The boxes reflect the row's testPerformedAt as
        // edited in onCheckedChanged.
        if (!permanentFacilityButton.isChecked() && !siteFacilityButton.isChecked() && !mobileFacilityButton.isChecked()) {
            AppUtil.showToast("Select at least one option for Test Performed At");
            return false;
        }

        return true;
    }


    /**
     * Keeps the selected row's testPerformedAt in step with the three boxes by adding or flipping
     * "Facility true/false" tokens; it does nothing while no row is selected. Tokens are flipped
     * to false rather than removed, so a facility once named stays visible the next time the row
     * is opened.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (selectedPosition > -1) {
            if (buttonView.getId() == R.id.permanentFacilityButton) {
                if (permanentFacilityButton.isChecked()) {
                    // Appends a token when the facility is absent, with a leading comma unless
                    // StringUtil.isEmptyStr reports the string empty. Example: "SiteFacility true"
                    // becomes "SiteFacility true,PermanentFacility true", and an empty value
                    // becomes "PermanentFacility true".
                    if (!scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("PermanentFacility")) {
                        String value = StringUtil.isEmptyStr(scopeAccreditationList.get(selectedPosition).testPerformedAt) ? "PermanentFacility true" : ",PermanentFacility true";
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt + value;
                    } else if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("PermanentFacility false")) {
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("PermanentFacility false", "PermanentFacility true");
                    }
                } else {
                    // Unchecking rewrites the token to false. The second replace also reaches a
                    // token at the very start of the string, which has no leading comma. Example:
                    // "PermanentFacility true,SiteFacility true" becomes "PermanentFacility
                    // false,SiteFacility true".
                    if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains(",PermanentFacility")) {
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace(",PermanentFacility true", ",PermanentFacility false");

                    }
                    if (scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("PermanentFacility")) {
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("PermanentFacility true", "PermanentFacility false");
                    }
                }
            } else if (buttonView.getId() == R.id.siteFacilityButton) {
                // Same append, flip and unflip rules as for the permanent facility, applied to the
                // SiteFacility token. Example: unchecking turns "PermanentFacility
                // true,SiteFacility true" into "PermanentFacility true,SiteFacility false".
                if (siteFacilityButton.isChecked()) {
                    if (!scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("SiteFacility")) {
                        String value = (StringUtil.isEmptyStr(scopeAccreditationList.get(selectedPosition).testPerformedAt)) ? "SiteFacility true" : ",SiteFacility true";
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt + value;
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
                // Same append, flip and unflip rules again, for the MobileFacility token.
                if (mobileFacilityButton.isChecked()) {
                    if (!scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("MobileFacility")) {
                        String value = (StringUtil.isEmptyStr(scopeAccreditationList.get(selectedPosition).testPerformedAt)) ? "MobileFacility true" : ",MobileFacility true";
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt + value;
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

    /**
     * Sets the empty-state message from the stored "LabDetail" errors, fetching them again rather
     * than reusing setOnData's list. Every error is visited in order, so with several stored the
     * last one with a listed code decides the text; unlisted codes change nothing. The list view's
     * visibility is left as setOnData set it. errorCode must be decimal integer text, since
     * Integer.parseInt throws NumberFormatException otherwise.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> apiErrorModelList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");

        for (ApiErrorModel model : apiErrorModelList) {
            if (Integer.parseInt(model.errorCode) == 500) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            } else if (Integer.parseInt(model.errorCode) == 501) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            } else if (Integer.parseInt(model.errorCode) == 502) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            } else if (Integer.parseInt(model.errorCode) == 503) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            } else if (Integer.parseInt(model.errorCode) == 504) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            } else if (Integer.parseInt(model.errorCode) == 505) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            } else if (Integer.parseInt(model.errorCode) == 506) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            } else if (Integer.parseInt(model.errorCode) == 507) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            } else if (Integer.parseInt(model.errorCode) == 508) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            } else if (Integer.parseInt(model.errorCode) == 509) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            } else if (Integer.parseInt(model.errorCode) == 510) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            } else if (Integer.parseInt(model.errorCode) == 511) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            } else if (Integer.parseInt(model.errorCode) == 598) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            } else if (Integer.parseInt(model.errorCode) == 599) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            } else if (Integer.parseInt(model.errorCode) == 404) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }
        }
    }

    /**
     * Recomputes the tab's rows from the database with the current location filter. It keeps those
     * where the lowercased text occurs in any of the listed fields, also lowercased. Pattern.quote
     * makes the text literal, so characters such as "." or "(" match only themselves and the test
     * amounts to a case-insensitive substring search. Stored API errors are not consulted here.
     */
    public void onGetSearchResponse(String text) {

        filterAccreditationList = new ArrayList<>();
        List<ScopeOfAccreditationModel> getScopeAccreditationList = DatabaseHandler.getInstance(getActivity()).getAllCalibrationScopes(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);
        for (int i = 0; i < getScopeAccreditationList.size(); i++) {

            // The tab rules repeat those in setOnData, including the precedence that keeps "Not
            // Attempted" rows regardless of isTestWitness. Keeping both copies equal keeps search
            // hits a subset of the unsearched tab.
            if (tabName.equals("Audited")) {
                if (!getScopeAccreditationList.get(i).assessorObservation.isEmpty() || !getScopeAccreditationList.get(i).assessorObservation.equals("")) {
                    if ((getScopeAccreditationList.get(i).assessorObservation.equalsIgnoreCase("Adequate through Document Review") ||
                            getScopeAccreditationList.get(i).assessorObservation.equalsIgnoreCase("Adequate through Interviewing") ||
                            getScopeAccreditationList.get(i).assessorObservation.equalsIgnoreCase("Adequate through File Review (Record Review)")) && getScopeAccreditationList.get(i).isTestWitness.equalsIgnoreCase("false") || getScopeAccreditationList.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {

                        //For Searching
                        Pattern disciplinePattern = Pattern.compile(Pattern.quote(text.toLowerCase()));
                        // A Pattern is compiled for each row that passes the tab rule. Each field
                        // gets its own Matcher, and the || chain below stops at the first field
                        // containing the text. Example: searching "MV" becomes "mv" and matches a
                        // row whose muUnit is "mV".
                        Matcher disciplineMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).disciplineName.toLowerCase());
                        Matcher groupMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).groupName.toLowerCase());
                        Matcher subGroupMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).subGroupName.toLowerCase());
                        Matcher typeOfTestMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).typeOfTest.toLowerCase());
                        Matcher testPerformedAtMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).testPerformedAt.toLowerCase());
                        Matcher scopeStandardMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).scopeStandard.toLowerCase());
                        Matcher groupTestedMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).groupTested.toLowerCase());

                        Matcher assessorScopeYearMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).scopeYear.toLowerCase());
                        Matcher assessorRangeTypeMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeType.toLowerCase());
                        Matcher assessorRangeRemarkMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeRemark.toLowerCase());
                        Matcher assessorRangeLLMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeLL.toLowerCase());
                        Matcher assessorRangeLLUnitMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeLLUnit.toLowerCase());
                        Matcher assessorRangeULMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeUL.toLowerCase());
                        Matcher assessorRangeULUnitMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeULUnit.toLowerCase());
                        Matcher assessorMuMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).mu.toLowerCase());
                        Matcher assessorMvMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).mv.toLowerCase());
                        Matcher assessorMuUnitMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).muUnit.toLowerCase());
                        Matcher assessorMvUnitMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).mvUnit.toLowerCase());
                        Matcher observationMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).assessorObservation.toLowerCase());
                        Matcher assessorRemarkMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).assessorRemark.toLowerCase());

                        if (disciplineMatch.find() || groupMatch.find() || subGroupMatch.find() || typeOfTestMatch.find() || testPerformedAtMatch.find() || scopeStandardMatch.find() || groupTestedMatch.find() || assessorScopeYearMatch.find() || assessorRangeTypeMatch.find() || assessorRangeRemarkMatch.find() || assessorRangeLLMatch.find() || assessorRangeLLUnitMatch.find() || assessorRangeULMatch.find() || assessorRangeULUnitMatch.find() || assessorMuMatch.find() || assessorMvMatch.find() || assessorMuUnitMatch.find() || assessorMvUnitMatch.find() || observationMatch.find() || assessorRemarkMatch.find()) {
                            filterAccreditationList.add(getScopeAccreditationList.get(i));
                        }
                    } else if (getScopeAccreditationList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        boolean isNCDone = false;
                        List<InAdequate> ncList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(getScopeAccreditationList.get(i).id, getScopeAccreditationList.get(i).assessorId, getScopeAccreditationList.get(i).appId, "Scope");
                        for (InAdequate adequate : ncList) {
                            if (adequate.ncStatement.isEmpty() || adequate.ncStatement.equals("")) {
                                isNCDone = false;
                                break;
                            } else {
                                isNCDone = true;
                            }

                        }

                        // Same NC completeness rule as setOnData: every stored ncStatement filled,
                        // at least one present, and the row not a test witness.
                        if (isNCDone && getScopeAccreditationList.get(i).isTestWitness.equalsIgnoreCase("false")) {
                            //For Searching
                            Pattern disciplinePattern = Pattern.compile(Pattern.quote(text.toLowerCase()));
                            Matcher disciplineMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).disciplineName.toLowerCase());
                            Matcher groupMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).groupName.toLowerCase());
                            Matcher subGroupMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).subGroupName.toLowerCase());
                            Matcher typeOfTestMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).typeOfTest.toLowerCase());
                            Matcher testPerformedAtMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).testPerformedAt.toLowerCase());
                            Matcher scopeStandardMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).scopeStandard.toLowerCase());
                            Matcher groupTestedMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).groupTested.toLowerCase());

                            Matcher assessorScopeYearMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).scopeYear.toLowerCase());
                            Matcher assessorRangeTypeMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeType.toLowerCase());
                            Matcher assessorRangeRemarkMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeRemark.toLowerCase());
                            Matcher assessorRangeLLMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeLL.toLowerCase());
                            Matcher assessorRangeLLUnitMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeLLUnit.toLowerCase());
                            Matcher assessorRangeULMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeUL.toLowerCase());
                            Matcher assessorRangeULUnitMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeULUnit.toLowerCase());
                            Matcher assessorMuMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).mu.toLowerCase());
                            Matcher assessorMvMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).mv.toLowerCase());
                            Matcher assessorMuUnitMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).muUnit.toLowerCase());
                            Matcher assessorMvUnitMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).mvUnit.toLowerCase());
                            Matcher observationMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).assessorObservation.toLowerCase());
                            Matcher assessorRemarkMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).assessorRemark.toLowerCase());

                            if (disciplineMatch.find() || groupMatch.find() || subGroupMatch.find() || typeOfTestMatch.find() || testPerformedAtMatch.find() || scopeStandardMatch.find() || groupTestedMatch.find() || assessorScopeYearMatch.find() || assessorRangeTypeMatch.find() || assessorRangeRemarkMatch.find() || assessorRangeLLMatch.find() || assessorRangeLLUnitMatch.find() || assessorRangeULMatch.find() || assessorRangeULUnitMatch.find() || assessorMuMatch.find() || assessorMvMatch.find() || assessorMuUnitMatch.find() || assessorMvUnitMatch.find() || observationMatch.find() || assessorRemarkMatch.find()) {
                                filterAccreditationList.add(getScopeAccreditationList.get(i));
                            }
                        }
                    }
                }
            } else if (tabName.equals("NotAudited")) {
                if (getScopeAccreditationList.get(i).assessorObservation.isEmpty() || getScopeAccreditationList.get(i).assessorObservation.equals("") || getScopeAccreditationList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    boolean isNCDone = false;
                    List<InAdequate> ncList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(getScopeAccreditationList.get(i).id, getScopeAccreditationList.get(i).assessorId, getScopeAccreditationList.get(i).appId, "Scope");
                    for (InAdequate adequate : ncList) {
                        if (adequate.ncStatement.isEmpty() || adequate.ncStatement.equals("")) {
                            isNCDone = false;
                            break;
                        } else {
                            isNCDone = true;
                        }

                    }

                    // Same NotAudited rule as setOnData, applied before the text match.
                    if ((!isNCDone || getScopeAccreditationList.get(i).assessorObservation.isEmpty()) && getScopeAccreditationList.get(i).isTestWitness.equalsIgnoreCase("false")) {
                        //For Searching
                        Pattern disciplinePattern = Pattern.compile(Pattern.quote(text.toLowerCase()));
                        Matcher disciplineMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).disciplineName.toLowerCase());
                        Matcher groupMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).groupName.toLowerCase());
                        Matcher subGroupMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).subGroupName.toLowerCase());
                        Matcher typeOfTestMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).typeOfTest.toLowerCase());
                        Matcher testPerformedAtMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).testPerformedAt.toLowerCase());
                        Matcher scopeStandardMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).scopeStandard.toLowerCase());
                        Matcher groupTestedMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).groupTested.toLowerCase());

                        Matcher assessorScopeYearMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).scopeYear.toLowerCase());
                        Matcher assessorRangeTypeMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeType.toLowerCase());
                        Matcher assessorRangeRemarkMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeRemark.toLowerCase());
                        Matcher assessorRangeLLMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeLL.toLowerCase());
                        Matcher assessorRangeLLUnitMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeLLUnit.toLowerCase());
                        Matcher assessorRangeULMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeUL.toLowerCase());
                        Matcher assessorRangeULUnitMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeULUnit.toLowerCase());
                        Matcher assessorMuMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).mu.toLowerCase());
                        Matcher assessorMvMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).mv.toLowerCase());
                        Matcher assessorMuUnitMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).muUnit.toLowerCase());
                        Matcher assessorMvUnitMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).mvUnit.toLowerCase());
                        Matcher observationMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).assessorObservation.toLowerCase());
                        Matcher assessorRemarkMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).assessorRemark.toLowerCase());

                        if (disciplineMatch.find() || groupMatch.find() || subGroupMatch.find() || typeOfTestMatch.find() || testPerformedAtMatch.find() || scopeStandardMatch.find() || groupTestedMatch.find() || assessorScopeYearMatch.find() || assessorRangeTypeMatch.find() || assessorRangeRemarkMatch.find() || assessorRangeLLMatch.find() || assessorRangeLLUnitMatch.find() || assessorRangeULMatch.find() || assessorRangeULUnitMatch.find() || assessorMuMatch.find() || assessorMvMatch.find() || assessorMuUnitMatch.find() || assessorMvUnitMatch.find() || observationMatch.find() || assessorRemarkMatch.find()) {
                            filterAccreditationList.add(getScopeAccreditationList.get(i));
                        }
                    }
                }
            } else if (tabName.equalsIgnoreCase("Test Witness")) {
                if (getScopeAccreditationList.get(i).isTestWitness.equalsIgnoreCase("true")) {
                    //For Searching
                    Pattern disciplinePattern = Pattern.compile(Pattern.quote(text.toLowerCase()));
                    Matcher disciplineMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).disciplineName.toLowerCase());
                    Matcher groupMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).groupName.toLowerCase());
                    Matcher subGroupMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).subGroupName.toLowerCase());
                    Matcher typeOfTestMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).typeOfTest.toLowerCase());
                    Matcher testPerformedAtMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).testPerformedAt.toLowerCase());
                    Matcher scopeStandardMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).scopeStandard.toLowerCase());
                    Matcher groupTestedMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).groupTested.toLowerCase());

                    Matcher assessorScopeYearMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).scopeYear.toLowerCase());
                    Matcher assessorRangeTypeMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeType.toLowerCase());
                    Matcher assessorRangeRemarkMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeRemark.toLowerCase());
                    Matcher assessorRangeLLMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeLL.toLowerCase());
                    Matcher assessorRangeLLUnitMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeLLUnit.toLowerCase());
                    Matcher assessorRangeULMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeUL.toLowerCase());
                    Matcher assessorRangeULUnitMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).rangeULUnit.toLowerCase());
                    Matcher assessorMuMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).mu.toLowerCase());
                    Matcher assessorMvMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).mv.toLowerCase());
                    Matcher assessorMuUnitMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).muUnit.toLowerCase());
                    Matcher assessorMvUnitMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).mvUnit.toLowerCase());
                    Matcher observationMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).assessorObservation.toLowerCase());
                    Matcher assessorRemarkMatch = disciplinePattern.matcher(getScopeAccreditationList.get(i).assessorRemark.toLowerCase());

                    if (disciplineMatch.find() || groupMatch.find() || subGroupMatch.find() || typeOfTestMatch.find() || testPerformedAtMatch.find() || scopeStandardMatch.find() || groupTestedMatch.find() || assessorScopeYearMatch.find() || assessorRangeTypeMatch.find() || assessorRangeRemarkMatch.find() || assessorRangeLLMatch.find() || assessorRangeLLUnitMatch.find() || assessorRangeULMatch.find() || assessorRangeULUnitMatch.find() || assessorMuMatch.find() || assessorMvMatch.find() || assessorMuUnitMatch.find() || assessorMvUnitMatch.find() || observationMatch.find() || assessorRemarkMatch.find()) {
                        filterAccreditationList.add(getScopeAccreditationList.get(i));
                    }
                }

            }
        }
        // With no hits, the previous adapter and scopeAccreditationList are left as they were and
        // only hidden behind "No Result Found", so row indices still refer to the last list shown.
        if (filterAccreditationList.size() == 0) {
            // The null checks keep a search that arrives before init away from views and the
            // not-yet-created backing list, though the database query above still runs.
            if (noRecordFoundLayout != null) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Result Found");
                scopeRecyclerView.setVisibility(View.GONE);
            }
        } else {
            if (noRecordFoundLayout != null) {
                noRecordFoundLayout.setVisibility(View.GONE);
                scopeRecyclerView.setVisibility(View.VISIBLE);
                // scopeAccreditationList is refilled with the filtered rows so that row clicks,
                // which index into it through setScopeAccreditationData, match the rows shown.
                scopeAccreditationAdapter = new CalibrationScopeAccreditationAdapter(this, getActivity(), filterAccreditationList);
                scopeRecyclerView.setAdapter(scopeAccreditationAdapter);
                scopeAccreditationList.clear();
                scopeAccreditationList.addAll(filterAccreditationList);

                scopeAccreditationAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Offers one radio button per stored calibration scope location plus Reset, and reloads the
     * list with the picked location when OK is pressed. With zero or one location, nothing is
     * built or shown and the method simply returns.
     */
    public void filterDialog() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        final LayoutInflater inflater = LayoutInflater.from(getActivity());

        View dialogView = inflater.inflate(R.layout.application_filter_dialog, null);

        dialogBuilder.setView(dialogView);

        final List<String> locationList = DatabaseHandler.getInstance(getActivity()).getCalibrationScopeLocations(Integer.parseInt(NABLSharedPreference.getUserID()));

        RadioGroup applicationFilterGroup = (RadioGroup) dialogView.findViewById(R.id.filterGroup);

        if (locationList.size() > 1) {

            for (int k = 0; k < locationList.size(); k++) {
                RadioButton radioButton1 = new RadioButton(getActivity());
                // Radio ids equal list indices, which the change listener uses to map a checked id
                // back to its location. Reset takes the next id, locationList.size(). Example:
                // locations ["A", "B"] get ids 0 and 1, and Reset gets id 2.
                radioButton1.setId(k);
                radioButton1.setText(locationList.get(k));
                applicationFilterGroup.addView(radioButton1);
            }

            RadioButton radioButton1 = new RadioButton(getActivity());
            radioButton1.setId(locationList.size());
            radioButton1.setText("Reset");
            applicationFilterGroup.addView(radioButton1);


            // Captured because the change listener writes filterValue as soon as a button is
            // checked, before OK or cancel is pressed.
            final String previousFilterValue = filterValue;
            applicationFilterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // Maps the checked id back to its location. Reset clears the filter, so
                    // getAllCalibrationScopes is then queried with an empty value.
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

            final Button applyFilterButton = (Button) dialogView.findViewById(R.id.ok);
            final AlertDialog alertDialog = dialogBuilder.create();
            applyFilterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reloads through the full tab rules with the new filterValue. Search text
                    // applied earlier is not reapplied.
                    setOnData();

                    alertDialog.dismiss();
                }
            });

            final View cancelButton = dialogView.findViewById(R.id.cancel);

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes without reloading and restores the value the dialog opened with.
                    filterValue = previousFilterValue;
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();

        }
    }

    @Override
    public String headerViewTitle() {
        return "Scope of Accreditation";
    }
}
