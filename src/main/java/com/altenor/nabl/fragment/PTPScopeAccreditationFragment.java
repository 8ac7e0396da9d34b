/*
 * Lists the scope-of-accreditation rows stored on the device for the signed-in user, lets the user
 * edit one row in a form, and saves it back. setOnData reads every row through DatabaseHandler,
 * narrowed by the location in filterValue, keeps the rows that pass the rule for the tab named in
 * tabName, and hands them to PTPScopeAccreditationAdapter. The adapter reports a tapped position
 * to setScopeAccreditationData, which fills the form from scopeAccreditationList and records
 * selectedPosition. onClick copies the form back into that model object, saves it with
 * updatePTPScope and reloads. onGetSearchResponse and filterDialog rebuild the shown list from a
 * search text or a picked location, so scopeAccreditationList and selectedPosition must keep
 * referring to whatever list the adapter was last given.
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
import com.altenor.nabl.adapter.PTPScopeAccreditationAdapter;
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
 * Implements both check-box and radio-group listeners, so two onCheckedChanged overloads exist and
 * Java picks one by parameter type: the CompoundButton one keeps testPerformedAt in step with the
 * facility boxes, and the RadioGroup one shows or hides the follow-up PT questions.
 */
public class PTPScopeAccreditationFragment extends NablFragment implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener
{
    /**
     * Rows the adapter currently shows. setOnData replaces it with a new list on each load, and
     * onGetSearchResponse points it at the search results; positions from the adapter and
     * selectedPosition index into it, and the form writes its edits straight into its elements.
     */
    private List<PTPRMPScopeOfAccreditationModel> scopeAccreditationList;
    /**
     * Rebuilt in setOnData and in onGetSearchResponse whenever a non-empty result is shown; it is
     * never reused across lists.
     */
    private PTPScopeAccreditationAdapter scopeAccreditationAdapter;
    private LinearLayout mainLayout, clickHereLayout, recyclerLayout, noRecordFoundLayout;
    private RecyclerView scopeRecyclerView;
    /**
     * The scheme, discipline and sub-discipline spinners only display the opened row's names, one
     * entry each; filterDiscipline and filterGroup are bound to filterArrayList and
     * filterGroupArrayList in setOnData.
     */
    private Spinner schemeSpinner, disciplineSpinner, subDisciplineSpinner, filterDiscipline, filterGroup;
    private Button backButton, addMoreButton;
    private EditText analyteParameter, specific, proficientTest, rangeTesting, remark, schemeCompleted;
    private CheckBox permanentFacilityButton, siteFacilityButton, mobileFacilityButton;
    private EditText llOne, llTwo, ulOne, ulTwo, muValue, meanValue, muUnit, meanUnit;
    private LinearLayout quantitativeLayout, qualitativeLayout;
    /**
     * These three lists back the display spinners. setScopeAccreditationData clears them and adds
     * one name each, and updateFieldError refuses a save while any of them is empty.
     */
    private List<String> schemeArrayList = new ArrayList<>();
    private List<String> disciplineArrayList = new ArrayList<>();
    private List<String> subDisciplineArrayList = new ArrayList<>();
    /**
     * Index in scopeAccreditationList of the row open in the form, or -1 when no row is open. The
     * check-box handler does nothing at -1, and the save path checks it against the list size
     * before using it.
     */
    private int selectedPosition = -1;
    private ArrayAdapter schemeAdapter, disciplineAdapter, subDisciplineAdapter;
    private TextView errorMessage;
    /**
     * Stays true until init runs, and setUserVisibleHint does not load data while it is true.
     * readBundle can overwrite it from the arguments.
     */
    private boolean isFirstTime = true;
    /**
     * Chooses the row rule in setOnData and onGetSearchResponse: "Audited" and "NotAudited" must
     * match case exactly, "Test Witness" matches in any case, and any other value leaves the list
     * empty.
     */
    private String tabName = "";
    /**
     * Holds each comma-separated entry of the opened row's testPerformedAt; it is cleared and
     * refilled each time a row opens.
     */
    private List<String> testPerformedAtArray = new ArrayList<>();
    private EditText product;
    private List<String> filterArrayList = new ArrayList<>();
    private List<String> filterGroupArrayList = new ArrayList<>();
    /**
     * Result of the last search; on a non-empty result it also becomes scopeAccreditationList.
     */
    private List<PTPRMPScopeOfAccreditationModel> filterAccreditationList;
    /**
     * Location passed to getAllPTPScopes to narrow the rows. filterDialog sets it to a picked
     * location, or to "" when Reset is picked.
     */
    private String filterValue = "";
    private RadioGroup ptConductedRadioGroup, homogeinityStabilityRadioGroup, designDocumentRadioGroup;
    private RadioButton ptConductedYesRadioButton, ptConductedNoRadioButton, homogeinityStabilityYesRadioButton, homogeinityStabilityNoRadioButton, designDocumentYesRadioButton, designDocumentNoRadioButton;
    private LinearLayout homogeinityStabilityLayout, designDocumentLayout;

    /**
     * Copies the tab name and the first-time flag from the arguments; with a null bundle the
     * defaults "" and true stay. Bundle.getBoolean returns false when the key is absent, so a
     * bundle without "isFirstTime" lets setUserVisibleHint load data at once.
     */
    private void readBundle(Bundle bundle)
    {
        if(bundle != null)
        {
            tabName = (String) bundle.getSerializable("tabName");
            isFirstTime = bundle.getBoolean("isFirstTime");
        }
    }

    /**
     * Reads the fragment's arguments into tabName and isFirstTime through readBundle.
     */
    @Override
    public void getArgs()
    {
        Bundle bundle = getArguments();
        readBundle(bundle);
    }

    @Override
    public String headerViewTitle()
    {
        return "Scope of Accreditation";
    }

    @Override
    public int layoutResource()
    {
        return R.layout.fragment_ptpscope_accreditation;
    }

    /**
     * Reloads on every visibility change, both when shown and when hidden, once isFirstTime is
     * false. Before init has found the views, setOnData's null check on noRecordFoundLayout stops
     * it from touching them.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isFirstTime)
            setOnData();
    }

    /**
     * Clears the first-time flag so later visibility changes reload the list. It then finds every
     * view, hides both the quantitative and the qualitative sections until a row is opened, and
     * gives the recycler a vertical LinearLayoutManager.
     */
    @Override
    public void init()
    {
        if(isFirstTime)
            isFirstTime = false;
        scopeRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.scopeRecyclerView);
        recyclerLayout = (LinearLayout) fragmentView.findViewById(R.id.recyclerLayout);
        clickHereLayout = (LinearLayout) fragmentView.findViewById(R.id.clickHereLayout);
        mainLayout = (LinearLayout) fragmentView.findViewById(R.id.mainLayout);
        schemeSpinner = (Spinner) fragmentView.findViewById(R.id.schemeSpinner);
        disciplineSpinner = (Spinner) fragmentView.findViewById(R.id.disciplineSpinner);
        subDisciplineSpinner = (Spinner) fragmentView.findViewById(R.id.subDisciplineSpinner);
        filterDiscipline = (Spinner) fragmentView.findViewById(R.id.filterDiscipline);
        filterGroup = (Spinner) fragmentView.findViewById(R.id.filterGroup);

        addMoreButton = (Button) fragmentView.findViewById(R.id.addMoreButton);
        backButton = (Button) fragmentView.findViewById(R.id.backButton);

        permanentFacilityButton = (CheckBox) fragmentView.findViewById(R.id.permanentFacilityButton);
        siteFacilityButton = (CheckBox) fragmentView.findViewById(R.id.siteFacilityButton);
        mobileFacilityButton = (CheckBox) fragmentView.findViewById(R.id.mobileFacilityButton);

        // The check boxes get their listener here and the radio groups get theirs in
        // setClickOnListener; from then on every check change on a box edits the open row's
        // testPerformedAt.
        permanentFacilityButton.setOnCheckedChangeListener(this);
        siteFacilityButton.setOnCheckedChangeListener(this);
        mobileFacilityButton.setOnCheckedChangeListener(this);

        product = (EditText) fragmentView.findViewById(R.id.product);
        specific = (EditText) fragmentView.findViewById(R.id.specific);
        proficientTest = (EditText) fragmentView.findViewById(R.id.proficientTest);
        analyteParameter = (EditText) fragmentView.findViewById(R.id.analyteParameter);
        rangeTesting = (EditText) fragmentView.findViewById(R.id.rangeTesting);
        remark = (EditText) fragmentView.findViewById(R.id.remark);
        quantitativeLayout = (LinearLayout) fragmentView.findViewById(R.id.quantitativeLayout);
        quantitativeLayout.setVisibility(View.GONE);
        llOne = (EditText) fragmentView.findViewById(R.id.llOne);
        llTwo = (EditText) fragmentView.findViewById(R.id.llTwo);
        ulOne = (EditText) fragmentView.findViewById(R.id.ulOne);
        ulTwo = (EditText) fragmentView.findViewById(R.id.ulTwo);
        muValue = (EditText) fragmentView.findViewById(R.id.muValue);
        muUnit = (EditText) fragmentView.findViewById(R.id.muUnit);
        meanValue = (EditText) fragmentView.findViewById(R.id.meanValue);
        meanUnit = (EditText) fragmentView.findViewById(R.id.meanUnit);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        scopeRecyclerView.setLayoutManager(linearLayoutManager);
        qualitativeLayout = (LinearLayout) fragmentView.findViewById(R.id.qualitativeLayout);
        qualitativeLayout.setVisibility(View.GONE);
        noRecordFoundLayout = (LinearLayout) fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage = (TextView) fragmentView.findViewById(R.id.errorMessage);
        // The PT-conducted group controls whether the homogeneity and design-document groups are
        // shown; the last two are only read and written on save and open.
        ptConductedRadioGroup = (RadioGroup) fragmentView.findViewById(R.id.ptConductedRadioGroup);
        homogeinityStabilityRadioGroup = (RadioGroup) fragmentView.findViewById(R.id.homogeinityStabilityRadioGroup);
        designDocumentRadioGroup = (RadioGroup) fragmentView.findViewById(R.id.designDocumentRadioGroup);
        ptConductedYesRadioButton = (RadioButton) fragmentView.findViewById(R.id.ptConductedYesRadioButton);
        ptConductedNoRadioButton = (RadioButton) fragmentView.findViewById(R.id.ptConductedNoRadioButton);
        homogeinityStabilityYesRadioButton = (RadioButton) fragmentView.findViewById(R.id.homogeinityStabilityYesRadioButton);
        homogeinityStabilityNoRadioButton = (RadioButton) fragmentView.findViewById(R.id.homogeinityStabilityNoRadioButton);
        designDocumentYesRadioButton = (RadioButton) fragmentView.findViewById(R.id.designDocumentYesRadioButton);
        designDocumentNoRadioButton = (RadioButton) fragmentView.findViewById(R.id.designDocumentNoRadioButton);
        homogeinityStabilityLayout = (LinearLayout) fragmentView.findViewById(R.id.homogeinityStabilityLayout);
        designDocumentLayout = (LinearLayout) fragmentView.findViewById(R.id.designDocumentLayout);

        schemeCompleted = (EditText) fragmentView.findViewById(R.id.schemeCompleted);
    }

    /**
     * Sends the click-here, save and back clicks to onClick, and all three radio groups to the
     * RadioGroup overload of onCheckedChanged, which only reacts to ptConductedRadioGroup.
     */
    @Override
    public void setClickOnListener()
    {
        clickHereLayout.setOnClickListener(this);
        addMoreButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        ptConductedRadioGroup.setOnCheckedChangeListener(this);
        homogeinityStabilityRadioGroup.setOnCheckedChangeListener(this);
        designDocumentRadioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Rebuilds the shown list for the current tab and location, sets the empty or error message,
     * and rebinds all five spinners. It also undoes any search, because it starts from a fresh
     * list and a fresh adapter.
     */
    @Override
    public void setOnData()
    {
        // A brand-new list, so the search results and the adapter from any earlier call no longer
        // share it.
        scopeAccreditationList = new ArrayList<>();
        scopeAccreditationList.clear();
        // A null layout means init has not found the views yet; in that case only the list is
        // reset.
        if(noRecordFoundLayout != null)
        {
            noRecordFoundLayout.setVisibility(View.GONE);
            scopeRecyclerView.setVisibility(View.VISIBLE);
            // The adapter is bound to the still-empty list and is filled by the loop below, which
            // calls notifyDataSetChanged after each row it checks.
            scopeAccreditationAdapter = new PTPScopeAccreditationAdapter(PTPScopeAccreditationFragment.this, getActivity(), scopeAccreditationList);
            scopeRecyclerView.setAdapter(scopeAccreditationAdapter);
            // The user ID is parsed from shared preferences, so a non-numeric ID throws
            // NumberFormatException; filterValue narrows the query by location.
            List<PTPRMPScopeOfAccreditationModel> scopesList = DatabaseHandler.getInstance(getActivity()).getAllPTPScopes(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);

            // Stored API errors under "LabDetail" take over the message area: when any exist,
            // apiErrorMessage sets the text and the empty-or-not visibility below is skipped,
            // although the rows are still loaded into the list.
            List<ApiErrorModel> apiErrorList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");
            if(apiErrorList.size() == 0)
            {
                // This test uses the size of the unfiltered query. A tab whose rule keeps none of
                // the rows therefore shows an empty recycler rather than "No Record Found".
                if(scopesList.size() == 0)
                {
                    noRecordFoundLayout.setVisibility(View.VISIBLE);
                    errorMessage.setText("No Record Found");
                    scopeRecyclerView.setVisibility(View.GONE);
                }
                else
                {
                    noRecordFoundLayout.setVisibility(View.GONE);
                    scopeRecyclerView.setVisibility(View.VISIBLE);
                }
            }
            else if(apiErrorList.size() != 0)
                apiErrorMessage();

            // Applies the tab's rule to each row in query order, so the shown list keeps the
            // database order.
            for(int i = 0; i < scopesList.size(); i++)
            {
                // For Audited rows, an observation of "Not Attempted", or one of the three
                // "Adequate through ..." values on a non-witness row, qualifies directly.
                // "InAdequate" qualifies only once its NC statements are all written.
                if(tabName.equals("Audited"))
                {
                    if(!scopesList.get(i).assessorObservation.isEmpty() || !scopesList.get(i).assessorObservation.equals(""))
                    {
                        // Adequate observations count as audited only when not a test witness; "Not Attempted" always does
                        if((scopesList.get(i).assessorObservation.equalsIgnoreCase("Adequate through Document Review") || scopesList.get(i).assessorObservation.equalsIgnoreCase("Adequate through Interviewing") || scopesList.get(i).assessorObservation.equalsIgnoreCase("Adequate through File Review (Record Review)")) && scopesList.get(i).isTestWitness.equalsIgnoreCase("false") || (scopesList.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")))
                            scopeAccreditationList.add(scopesList.get(i));
                        else if(scopesList.get(i).assessorObservation.equalsIgnoreCase("InAdequate"))
                        {
                            // The flag ends true only when at least one observation exists and
                            // every one has a non-empty ncStatement; the loop stops at the first
                            // empty one. Example: statements "a", "", "b" give true, then false
                            // and a break, so false. An empty list also gives false.
                            boolean isRemarkEnter = false;
                            List<InAdequate> inAdequateObservationList = DatabaseHandler.getInstance(getActivity())
                                    .getAllAssessorObservations(Integer.valueOf(scopesList.get(i).id), Integer.valueOf(scopesList.get(i).assessorId), Integer.valueOf(scopesList.get(i).appId), "Scope");
                            for(int j = 0; j < inAdequateObservationList.size(); j++)
                            {
                                if(!inAdequateObservationList.get(j).ncStatement.isEmpty() || !inAdequateObservationList.get(j).ncStatement.equals(""))
                                    isRemarkEnter = true;
                                else
                                {
                                    isRemarkEnter = false;
                                    break;
                                }
                            }
                            // So an InAdequate row moves into Audited only after every NC
                            // statement is filled in, and only if it is not a test witness.
                            if(isRemarkEnter)
                            {
                                if(scopesList.get(i).isTestWitness.equalsIgnoreCase("false"))
                                    scopeAccreditationList.add(scopesList.get(i));
                            }
                        }
                    }
                }
                else if(tabName.equals("NotAudited"))
                {
                    // This is the complement of the Audited rule: a row is listed when its
                    // observation is empty, or any linked observation lacks an ncStatement or none
                    // exist.
                    if(scopesList.get(i).assessorObservation.isEmpty() || scopesList.get(i).assessorObservation.equals("") || scopesList.get(i).assessorObservation.equalsIgnoreCase("InAdequate"))
                    {
                        // The observations are read even for rows with an empty observation,
                        // although those rows are kept whatever the loop finds, because of the
                        // isEmpty test below. The ids are parsed with Integer.valueOf, so
                        // non-numeric ids throw NumberFormatException.
                        List<InAdequate> inAdequateObservationList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(scopesList.get(i).id), Integer.valueOf(scopesList.get(i).assessorId), Integer.valueOf(scopesList.get(i).appId), "Scope");
                        boolean isRemarkEnter = false;
                        for(int j = 0; j < inAdequateObservationList.size(); j++)
                        {
                            if(!inAdequateObservationList.get(j).ncStatement.isEmpty() || !inAdequateObservationList.get(j).ncStatement.equals(""))
                                isRemarkEnter = true;
                            else
                            {
                                isRemarkEnter = false;
                                break;
                            }
                        }
                        // Example: an "InAdequate" row with statements "a" and "b" gives true and
                        // is skipped, since Audited takes it. The same row with "a" and "" gives
                        // false and is listed here. Rows marked "Adequate ..." or "Not Attempted"
                        // never reach this branch.
                        if(!isRemarkEnter || scopesList.get(i).assessorObservation.isEmpty())
                        {
                            if(scopesList.get(i).isTestWitness.equalsIgnoreCase("false"))
                                scopeAccreditationList.add(scopesList.get(i));
                        }
                    }
                }
                else if(tabName.equalsIgnoreCase("Test Witness"))
                {
                    // The Test Witness tab ignores the observation and lists each row whose
                    // isTestWitness is "true" in any case.
                    if(scopesList.get(i).isTestWitness.equalsIgnoreCase("true"))
                        scopeAccreditationList.add(scopesList.get(i));
                }
                // Called once per checked row inside the loop, not once after it.
                scopeAccreditationAdapter.notifyDataSetChanged();
            }

            // Rebinding keeps whatever single names setScopeAccreditationData last put in the
            // lists. Before any row is opened the spinners are empty.
            schemeAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, schemeArrayList);
            schemeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            schemeSpinner.setAdapter(schemeAdapter);

            disciplineAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, disciplineArrayList);
            disciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            disciplineSpinner.setAdapter(disciplineAdapter);

            subDisciplineAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, subDisciplineArrayList);
            subDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            subDisciplineSpinner.setAdapter(subDisciplineAdapter);

            // Scrolls back to the row that was open. The save path reloads before it resets
            // selectedPosition, so the edited row stays in view; position 0 is already at the top
            // and is not scrolled to.
            if(selectedPosition > 0)
                scopeRecyclerView.scrollToPosition(selectedPosition);

            // The two filter spinners are rebound to filterArrayList and filterGroupArrayList on
            // every load.
            ArrayAdapter filterDisciplineAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, filterArrayList);
            filterDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            filterDiscipline.setAdapter(filterDisciplineAdapter);

            ArrayAdapter filterGroupAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, filterGroupArrayList);
            filterGroupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            filterGroup.setAdapter(filterGroupAdapter);
        }
    }

    /**
     * Handles save, open-form and back. Save writes the form into the selected model and stores
     * it; back leaves the stored row unchanged.
     */
    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.addMoreButton:
                // The bounds check guards a stale position, for example after a search or reload
                // has shortened the list, or when the form was opened through clickHereLayout with
                // no row picked.
                if(selectedPosition > -1 && selectedPosition < scopeAccreditationList.size())
                {
                    PTPRMPScopeOfAccreditationModel scopePojo = scopeAccreditationList.get(selectedPosition);
                    // These pairings (specific to scopeStandard, analyteParameter to groupTested,
                    // rangeTesting to typeOfTest, proficientTest to rangeType, schemeCompleted to
                    // noOfScheme) must mirror the ones in setScopeAccreditationData, or values
                    // would move between fields on each save.
                    scopePojo.scopeStandard = StringUtil.getTextFromView(specific);
                    scopePojo.groupTested = StringUtil.getTextFromView(analyteParameter);
                    scopePojo.typeOfTest = StringUtil.getTextFromView(rangeTesting);
                    scopePojo.rangeType = StringUtil.getTextFromView(proficientTest);
                    scopePojo.noOfScheme = StringUtil.getTextFromView(schemeCompleted);

                    // The branch follows the text now in rangeTesting, not the section shown when
                    // the row opened. A row keeps only one set: quantitative saves the limits, MU
                    // and mean and blanks rangeRemark, and any other type blanks those and keeps
                    // the remark.
                    if(scopePojo.typeOfTest.equalsIgnoreCase("Quantitative"))
                    {
                        scopePojo.rangeLL = StringUtil.getTextFromView(llOne);
                        scopePojo.rangeLLUnit = StringUtil.unitFromView(scopePojo.rangeLLUnit, llTwo);
                        scopePojo.rangeUL = StringUtil.getTextFromView(ulOne);
                        scopePojo.rangeULUnit = StringUtil.unitFromView(scopePojo.rangeULUnit, ulTwo);
                        scopePojo.mu = StringUtil.getTextFromView(muValue);
                        scopePojo.mv = StringUtil.getTextFromView(meanValue);
                        scopePojo.muUnit = StringUtil.unitFromView(scopePojo.muUnit, muUnit);
                        scopePojo.mvUnit = StringUtil.unitFromView(scopePojo.mvUnit, meanUnit);
                        scopePojo.rangeRemark = "";
                    }
                    else
                    {
                        scopePojo.rangeLL = "";
                        scopePojo.rangeLLUnit = "";
                        scopePojo.rangeUL = "";
                        scopePojo.rangeULUnit = "";
                        scopePojo.mu = "";
                        scopePojo.mv = "";
                        scopePojo.muUnit = "";
                        scopePojo.mvUnit = "";
                        scopePojo.rangeRemark = StringUtil.getTextFromView(remark);
                    }

                    // The stored answer is the button's label text, so setScopeAccreditationData's
                    // "Yes"/"No" comparison relies on these labels. If neither button is checked,
                    // the old value stays. A Yes blanks both follow-up answers, but the checks
                    // below refill them from any follow-up button still checked.
                    if(ptConductedYesRadioButton.isChecked())
                    {
                        scopePojo.ptConductedInitiated = ptConductedYesRadioButton.getText().toString();
                        scopePojo.homogeinityStability = "";
                        scopePojo.designDocument = "";
                    }
                    else if(ptConductedNoRadioButton.isChecked())
                        scopePojo.ptConductedInitiated = ptConductedNoRadioButton.getText().toString();

                    if(homogeinityStabilityYesRadioButton.isChecked())
                        scopePojo.homogeinityStability = homogeinityStabilityYesRadioButton.getText().toString();
                    else if(homogeinityStabilityNoRadioButton.isChecked())
                        scopePojo.homogeinityStability = homogeinityStabilityNoRadioButton.getText().toString();

                    if(designDocumentYesRadioButton.isChecked())
                        scopePojo.designDocument = designDocumentYesRadioButton.getText().toString();
                    else if(designDocumentNoRadioButton.isChecked())
                        scopePojo.designDocument = designDocumentNoRadioButton.getText().toString();

                    // Validation runs after the model has already been changed, so a rejected save
                    // leaves the edits in the in-memory row without writing them to the database.
                    boolean isUpdate = updateFieldError();
                    if(isUpdate)
                    {
                        int result = DatabaseHandler.getInstance(getActivity()).updatePTPScope(scopePojo);
                        // Only a result of 1 counts as success; any other value leaves the form
                        // open with no message.
                        if(result == 1)
                        {
                            AppUtil.showToast("Update Successfully");
                            recyclerLayout.setVisibility(View.VISIBLE);
                            mainLayout.setVisibility(View.GONE);
                            // Reloads before selectedPosition is reset, so the scroll in setOnData
                            // returns to the edited row.
                            setOnData();
                            selectedPosition = -1;
                            // selectedPosition is -1 by now, so the check-box handler ignores
                            // these unchecks and the saved testPerformedAt is not rewritten to
                            // false.
                            permanentFacilityButton.setChecked(false);
                            siteFacilityButton.setChecked(false);
                            mobileFacilityButton.setChecked(false);
                            AppUtil.closeKeyboard(getActivity(), addMoreButton);
                        }
                    }
                }
                break;

            // Shows the form without choosing a row, so selectedPosition stays as it was; if it is
            // -1, save does nothing.
            case R.id.clickHereLayout:
                mainLayout.setVisibility(View.VISIBLE);
                recyclerLayout.setVisibility(View.GONE);
                break;

            case R.id.backButton:
                // Reset to -1 before unchecking, so the check-box handler leaves the row's string
                // alone. Any facility changes made while the form was open stay in the in-memory
                // model but are not saved.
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
     * Opens the form for the row at position, which must be a valid index in
     * scopeAccreditationList. setOnData must already have run, since the three spinner adapters it
     * creates are used here.
     */
    public void setScopeAccreditationData(int position)
    {
        // Set before the boxes are checked below, so the check-box handler runs for them. For an
        // entry already marked "true" it finds nothing to change, which keeps the string as
        // loaded.
        selectedPosition = position;
        schemeArrayList.clear();
        disciplineArrayList.clear();
        subDisciplineArrayList.clear();
        recyclerLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        // Only groupTested is checked for emptiness before use; the other fields are set directly
        // from the model.
        if(StringUtil.isNonEmptyStr(scopeAccreditationList.get(position).groupTested))
            analyteParameter.setText(scopeAccreditationList.get(position).groupTested);
        else
            analyteParameter.setText("");
        specific.setText(scopeAccreditationList.get(position).scopeStandard);
        proficientTest.setText(scopeAccreditationList.get(position).rangeType);
        rangeTesting.setText(scopeAccreditationList.get(position).typeOfTest);
        schemeCompleted.setText(scopeAccreditationList.get(position).noOfScheme);
        // Each display spinner gets exactly one entry, the row's own name, which also satisfies
        // updateFieldError.
        schemeArrayList.add(scopeAccreditationList.get(position).schemeName);
        schemeAdapter.notifyDataSetChanged();
        disciplineArrayList.add(scopeAccreditationList.get(position).disciplineName);
        disciplineAdapter.notifyDataSetChanged();
        subDisciplineArrayList.add(scopeAccreditationList.get(position).groupName);
        subDisciplineAdapter.notifyDataSetChanged();

        // testPerformedAt is a comma separated list of "<Facility> true|false" entries
        testPerformedAtArray.clear();
        // Example: "PermanentFacility true,SiteFacility false" shows and checks the permanent box,
        // and shows the site box without checking it. Each entry is matched by substring, and
        // boxes not named keep the visibility and check state they already had.
        String[] testPerformedAtList = scopeAccreditationList.get(position).testPerformedAt.split(",");
        for(int i = 0; i < testPerformedAtList.length; i++)
        {
            if(testPerformedAtList[i].contains("PermanentFacility"))
            {
                permanentFacilityButton.setVisibility(View.VISIBLE);
                if(testPerformedAtList[i].contains("true"))
                    permanentFacilityButton.setChecked(true);
            }
            if(testPerformedAtList[i].contains("SiteFacility"))
            {
                siteFacilityButton.setVisibility(View.VISIBLE);
                if(testPerformedAtList[i].contains("true"))
                    siteFacilityButton.setChecked(true);
            }
            if(testPerformedAtList[i].contains("MobileFacility"))
            {
                mobileFacilityButton.setVisibility(View.VISIBLE);
                if(testPerformedAtList[i].contains("true"))
                    mobileFacilityButton.setChecked(true);
            }
            // Whole entries are stored, the facility name together with its flag.
            testPerformedAtArray.add(testPerformedAtList[i]);
        }
        // The stored type decides which section is visible. Units go through Html.fromHtml so that
        // stored markup is shown as formatted text rather than as raw tags.
        if(scopeAccreditationList.get(position).typeOfTest.equalsIgnoreCase("Quantitative"))
        {
            quantitativeLayout.setVisibility(View.VISIBLE);
            qualitativeLayout.setVisibility(View.GONE);
            llOne.setText(scopeAccreditationList.get(position).rangeLL);
            llTwo.setText(Html.fromHtml(scopeAccreditationList.get(position).rangeLLUnit));
            ulOne.setText(scopeAccreditationList.get(position).rangeUL);
            ulTwo.setText(Html.fromHtml(scopeAccreditationList.get(position).rangeULUnit));
            muValue.setText(scopeAccreditationList.get(position).mu);
            meanValue.setText(scopeAccreditationList.get(position).mv);
            muUnit.setText(Html.fromHtml(scopeAccreditationList.get(position).muUnit));
            meanUnit.setText(Html.fromHtml(scopeAccreditationList.get(position).mvUnit));
        }
        else
        {
            quantitativeLayout.setVisibility(View.GONE);
            qualitativeLayout.setVisibility(View.VISIBLE);
            remark.setText(scopeAccreditationList.get(position).rangeRemark);
        }
        // A stored answer other than Yes or No clears that group's buttons; the dependent layouts
        // stay as the previous row left them.
        if(StringUtil.isNonEmptyStr(scopeAccreditationList.get(position).ptConductedInitiated) && scopeAccreditationList.get(position).ptConductedInitiated.equalsIgnoreCase("Yes"))
        {
            // Yes hides the two follow-up layouts and No shows them, matching what the RadioGroup
            // listener does when the user picks an answer.
            ptConductedYesRadioButton.setChecked(true);
            ptConductedNoRadioButton.setChecked(false);
            homogeinityStabilityLayout.setVisibility(View.GONE);
            designDocumentLayout.setVisibility(View.GONE);
        }
        else if(StringUtil.isNonEmptyStr(scopeAccreditationList.get(position).ptConductedInitiated) && scopeAccreditationList.get(position).ptConductedInitiated.equalsIgnoreCase("No"))
        {
            ptConductedYesRadioButton.setChecked(false);
            ptConductedNoRadioButton.setChecked(true);
            homogeinityStabilityLayout.setVisibility(View.VISIBLE);
            designDocumentLayout.setVisibility(View.VISIBLE);
        }
        else
            ptConductedRadioGroup.clearCheck();

        // The follow-up answers are restored on their own, whatever the PT answer is; a value
        // other than Yes or No clears the group.
        if(StringUtil.isNonEmptyStr(scopeAccreditationList.get(position).homogeinityStability) && scopeAccreditationList.get(position).homogeinityStability.equalsIgnoreCase("Yes"))
        {
            homogeinityStabilityYesRadioButton.setChecked(true);
            homogeinityStabilityNoRadioButton.setChecked(false);
        }
        else if(StringUtil.isNonEmptyStr(scopeAccreditationList.get(position).homogeinityStability) && scopeAccreditationList.get(position).homogeinityStability.equalsIgnoreCase("No"))
        {
            homogeinityStabilityYesRadioButton.setChecked(false);
            homogeinityStabilityNoRadioButton.setChecked(true);
        }
        else
            homogeinityStabilityRadioGroup.clearCheck();

        if(StringUtil.isNonEmptyStr(scopeAccreditationList.get(position).designDocument) && scopeAccreditationList.get(position).designDocument.equalsIgnoreCase("Yes"))
        {
            designDocumentYesRadioButton.setChecked(true);
            designDocumentNoRadioButton.setChecked(false);
        }
        else if(StringUtil.isNonEmptyStr(scopeAccreditationList.get(position).designDocument) && scopeAccreditationList.get(position).designDocument.equalsIgnoreCase("No"))
        {
            designDocumentYesRadioButton.setChecked(false);
            designDocumentNoRadioButton.setChecked(true);
        }
        else
            designDocumentRadioGroup.clearCheck();
    }

    /**
     * Checks the three display lists in the order scheme, discipline, sub-discipline. It shows a
     * toast and returns false at the first empty one, and returns true when all three have
     * entries.
     */
    private boolean updateFieldError()
    {
        if(schemeArrayList.size() == 0)
        {
            AppUtil.showToast("Select Discipline");
            return false;
        }

        if(disciplineArrayList.size() == 0)
        {
            AppUtil.showToast("Select Group");
            return false;
        }

        if(subDisciplineArrayList.size() == 0)
        {
            AppUtil.showToast("Select Sub Group");
            return false;
        }

        return true;
    }


    /**
     * Keeps the open row's testPerformedAt in step with the facility boxes. Checking a facility
     * that is absent appends "Name true", with a leading comma unless the string is empty, and
     * checking one marked false flips it to true. Unchecking flips true to false. Example: "" and
     * check Site gives "SiteFacility true"; check Mobile gives "SiteFacility true,MobileFacility
     * true"; uncheck Site gives "SiteFacility false,MobileFacility true".
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b)
    {
        // Changes made while no row is open, such as the unchecks done by save and back, are
        // ignored.
        if(selectedPosition > -1)
        {
            if(compoundButton.getId() == R.id.permanentFacilityButton)
            {
                if(permanentFacilityButton.isChecked())
                {
                    if(!scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("PermanentFacility"))
                    {
                        String val;
                        if(StringUtil.isEmptyStr(scopeAccreditationList.get(selectedPosition).testPerformedAt))
                            val = "PermanentFacility true";
                        else
                            val = ",PermanentFacility true";

                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt + val;
                    }
                    else
                    {
                        if(scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("PermanentFacility false"))
                            scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("PermanentFacility false", "PermanentFacility true");
                    }
                }
                else
                {
                    // The comma-prefixed replace handles entries after the first; the bare replace
                    // that follows also covers an entry at the start of the string. Entries are
                    // never removed, only flipped.
                    if(scopeAccreditationList.get(selectedPosition).testPerformedAt.contains(",PermanentFacility"))
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace(",PermanentFacility true", ",PermanentFacility false");
                    if(scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("PermanentFacility"))
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("PermanentFacility true", "PermanentFacility false");
                }
            }
            else if(compoundButton.getId() == R.id.siteFacilityButton)
            {
                if(siteFacilityButton.isChecked())
                {
                    if(!scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("SiteFacility"))
                    {
                        String val;
                        if(StringUtil.isEmptyStr(scopeAccreditationList.get(selectedPosition).testPerformedAt))
                            val = "SiteFacility true";
                        else
                            val = ",SiteFacility true";

                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt + val;
                    }
                    else
                    {
                        if(scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("SiteFacility false"))
                            scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("SiteFacility false", "SiteFacility true");
                    }
                }
                else
                {
                    if(scopeAccreditationList.get(selectedPosition).testPerformedAt.contains(",SiteFacility"))
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace(",SiteFacility true", ",SiteFacility false");
                    if(scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("SiteFacility"))
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("SiteFacility true", "SiteFacility false");
                }
            }
            else if(compoundButton.getId() == R.id.mobileFacilityButton)
            {
                if(mobileFacilityButton.isChecked())
                {
                    if(!scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("MobileFacility"))
                    {
                        String val;
                        if(StringUtil.isEmptyStr(scopeAccreditationList.get(selectedPosition).testPerformedAt))
                            val = "MobileFacility true";
                        else
                            val = ",MobileFacility true";

                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt + val;
                    }
                    else
                    {
                        if(scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("MobileFacility false"))
                            scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("MobileFacility false", "MobileFacility true");
                    }
                }
                else
                {
                    if(scopeAccreditationList.get(selectedPosition).testPerformedAt.contains(",MobileFacility"))
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace(",MobileFacility true", ",MobileFacility false");
                    if(scopeAccreditationList.get(selectedPosition).testPerformedAt.contains("MobileFacility"))
                        scopeAccreditationList.get(selectedPosition).testPerformedAt = scopeAccreditationList.get(selectedPosition).testPerformedAt.replace("MobileFacility true", "MobileFacility false");
                }
            }
        }
    }

    /**
     * Reads the "LabDetail" errors again and maps each HTTP-style code to a message. When several
     * match, the last one's text stays; codes not listed change nothing. A non-numeric errorCode
     * throws NumberFormatException. The recycler's visibility is not changed here.
     */
    private void apiErrorMessage()
    {
        List<ApiErrorModel> apiErrorList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");
        for(ApiErrorModel apiErrorModel : apiErrorList)
        {
            if(Integer.parseInt(apiErrorModel.errorCode) == 500)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            }
            else if(Integer.parseInt(apiErrorModel.errorCode) == 501)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            }
            else if(Integer.parseInt(apiErrorModel.errorCode) == 502)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            }
            else if(Integer.parseInt(apiErrorModel.errorCode) == 503)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            }
            else if(Integer.parseInt(apiErrorModel.errorCode) == 504)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            }
            else if(Integer.parseInt(apiErrorModel.errorCode) == 505)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            }
            else if(Integer.parseInt(apiErrorModel.errorCode) == 506)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            }
            else if(Integer.parseInt(apiErrorModel.errorCode) == 507)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            }
            else if(Integer.parseInt(apiErrorModel.errorCode) == 508)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            }
            else if(Integer.parseInt(apiErrorModel.errorCode) == 509)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            }
            else if(Integer.parseInt(apiErrorModel.errorCode) == 510)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            }
            else if(Integer.parseInt(apiErrorModel.errorCode) == 511)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            }
            else if(Integer.parseInt(apiErrorModel.errorCode) == 598)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            }
            else if(Integer.parseInt(apiErrorModel.errorCode) == 599)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            }
            else if(Integer.parseInt(apiErrorModel.errorCode) == 404)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }
        }
    }

    /**
     * Filters the current tab by search text s. It applies the same tab rules as setOnData and
     * keeps a row when any of twenty text fields contains s, ignoring case. The result replaces
     * the shown list only when it is non-empty; the next setOnData brings back the full tab.
     */
    public void onGetSearchResponse(String s)
    {
        // Rows are queried again with the current location filter rather than taken from the shown
        // list, so a search covers the whole tab.
        filterAccreditationList = new ArrayList<>();
        List<PTPRMPScopeOfAccreditationModel> scopesList = DatabaseHandler.getInstance(getActivity()).getAllPTPScopes(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);
        for(int i = 0; i < scopesList.size(); i++)
        {
            if(tabName.equals("Audited"))
            {
                if(!scopesList.get(i).assessorObservation.isEmpty() || !scopesList.get(i).assessorObservation.equals(""))
                {
                    if((scopesList.get(i).assessorObservation.equalsIgnoreCase("Adequate through Document Review") || scopesList.get(i).assessorObservation.equalsIgnoreCase("Adequate through Interviewing") || scopesList.get(i).assessorObservation.equalsIgnoreCase("Adequate through File Review (Record Review)")) && scopesList.get(i).isTestWitness.equalsIgnoreCase("false") || (scopesList.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")))
                    {
                        // Pattern.quote makes the text match literally, so "mg/l (x)" is not read
                        // as a regex. An empty query finds a match at index 0 in every field, so
                        // every qualifying row is kept.
                        Pattern p = Pattern.compile(Pattern.quote(s.toLowerCase()));
                        Matcher m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12, m13, m14, m15, m16, m17, m18, m19;
                        m1 = p.matcher(scopesList.get(i).disciplineName.toLowerCase());
                        m2 = p.matcher(scopesList.get(i).groupName.toLowerCase());
                        m3 = p.matcher(scopesList.get(i).subGroupName.toLowerCase());
                        m4 = p.matcher(scopesList.get(i).typeOfTest.toLowerCase());
                        m5 = p.matcher(scopesList.get(i).testPerformedAt.toLowerCase());
                        m6 = p.matcher(scopesList.get(i).scopeStandard.toLowerCase());
                        m7 = p.matcher(scopesList.get(i).groupTested.toLowerCase());
                        m8 = p.matcher(scopesList.get(i).scopeYear.toLowerCase());
                        m9 = p.matcher(scopesList.get(i).rangeType.toLowerCase());
                        m10 = p.matcher(scopesList.get(i).rangeRemark.toLowerCase());
                        m11 = p.matcher(scopesList.get(i).rangeLL.toLowerCase());
                        m12 = p.matcher(scopesList.get(i).rangeLLUnit.toLowerCase());
                        m13 = p.matcher(scopesList.get(i).rangeUL.toLowerCase());
                        m14 = p.matcher(scopesList.get(i).rangeULUnit.toLowerCase());
                        m15 = p.matcher(scopesList.get(i).mu.toLowerCase());
                        m16 = p.matcher(scopesList.get(i).mv.toLowerCase());
                        m17 = p.matcher(scopesList.get(i).muUnit.toLowerCase());
                        m18 = p.matcher(scopesList.get(i).mvUnit.toLowerCase());
                        m19 = p.matcher(scopesList.get(i).assessorObservation.toLowerCase());
                        Matcher m20 = p.matcher(scopesList.get(i).assessorRemark.toLowerCase());

                        // The || chain stops at the first field that matches, so each row is added
                        // at most once.
                        if(m1.find() || m2.find() || m3.find() || m4.find() || m5.find() || m6.find() || m7.find() || m8.find() || m9.find() || m10.find() || m11.find() || m12.find() || m13.find() || m14.find() || m15.find() || m16.find() || m17.find() || m18.find() || m19.find() || m20.find())
                            filterAccreditationList.add(scopesList.get(i));
                    }
                    else if(scopesList.get(i).assessorObservation.equalsIgnoreCase("InAdequate"))
                    {
                        boolean isRemarkEnter = false;
                        List<InAdequate> inAdequateObservationList = DatabaseHandler.getInstance(getActivity())
                                .getAllAssessorObservations(Integer.valueOf(scopesList.get(i).id), Integer.valueOf(scopesList.get(i).assessorId), Integer.valueOf(scopesList.get(i).appId), "Scope");
                        for(int j = 0; j < inAdequateObservationList.size(); j++)
                        {
                            if(!inAdequateObservationList.get(j).ncStatement.isEmpty() || !inAdequateObservationList.get(j).ncStatement.equals(""))
                                isRemarkEnter = true;
                            else
                            {
                                isRemarkEnter = false;
                                break;
                            }
                        }
                        if(isRemarkEnter)
                        {
                            if(scopesList.get(i).isTestWitness.equalsIgnoreCase("false"))
                            {
                                Pattern p = Pattern.compile(Pattern.quote(s.toLowerCase()));
                                Matcher m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12, m13, m14, m15, m16, m17, m18, m19;
                                m1 = p.matcher(scopesList.get(i).disciplineName.toLowerCase());
                                m2 = p.matcher(scopesList.get(i).groupName.toLowerCase());
                                m3 = p.matcher(scopesList.get(i).subGroupName.toLowerCase());
                                m4 = p.matcher(scopesList.get(i).typeOfTest.toLowerCase());
                                m5 = p.matcher(scopesList.get(i).testPerformedAt.toLowerCase());
                                m6 = p.matcher(scopesList.get(i).scopeStandard.toLowerCase());
                                m7 = p.matcher(scopesList.get(i).groupTested.toLowerCase());
                                m8 = p.matcher(scopesList.get(i).scopeYear.toLowerCase());
                                m9 = p.matcher(scopesList.get(i).rangeType.toLowerCase());
                                m10 = p.matcher(scopesList.get(i).rangeRemark.toLowerCase());
                                m11 = p.matcher(scopesList.get(i).rangeLL.toLowerCase());
                                m12 = p.matcher(scopesList.get(i).rangeLLUnit.toLowerCase());
                                m13 = p.matcher(scopesList.get(i).rangeUL.toLowerCase());
                                m14 = p.matcher(scopesList.get(i).rangeULUnit.toLowerCase());
                                m15 = p.matcher(scopesList.get(i).mu.toLowerCase());
                                m16 = p.matcher(scopesList.get(i).mv.toLowerCase());
                                m17 = p.matcher(scopesList.get(i).muUnit.toLowerCase());
                                m18 = p.matcher(scopesList.get(i).mvUnit.toLowerCase());
                                m19 = p.matcher(scopesList.get(i).assessorObservation.toLowerCase());
                                Matcher m20 = p.matcher(scopesList.get(i).assessorRemark.toLowerCase());

                                if(m1.find() || m2.find() || m3.find() || m4.find() || m5.find() || m6.find() || m7.find() || m8.find() || m9.find() || m10.find() || m11.find() || m12.find() || m13.find() || m14.find() || m15.find() || m16.find() || m17.find() || m18.find() || m19.find() || m20.find())
                                    filterAccreditationList.add(scopesList.get(i));
                            }
                        }
                    }
                }
            }
            else if(tabName.equals("NotAudited"))
            {
                // This and the loop below repeat the NotAudited rule from setOnData; both must be
                // changed together to keep browsing and search consistent.
                if(scopesList.get(i).assessorObservation.isEmpty() || scopesList.get(i).assessorObservation.equals("") || scopesList.get(i).assessorObservation.equalsIgnoreCase("InAdequate"))
                {
                    List<InAdequate> inAdequateObservationList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(scopesList.get(i).id), Integer.valueOf(scopesList.get(i).assessorId), Integer.valueOf(scopesList.get(i).appId), "Scope");
                    boolean isRemarkEnter = false;

                    for(int j = 0; j < inAdequateObservationList.size(); j++)
                    {
                        if(!inAdequateObservationList.get(j).ncStatement.isEmpty() || !inAdequateObservationList.get(j).ncStatement.equals(""))
                            isRemarkEnter = true;
                        else
                        {
                            isRemarkEnter = false;
                            break;
                        }
                    }

                    if(!isRemarkEnter || scopesList.get(i).assessorObservation.isEmpty())
                    {
                        if(scopesList.get(i).isTestWitness.equalsIgnoreCase("false"))
                        {
                            Pattern p = Pattern.compile(Pattern.quote(s.toLowerCase()));
                            Matcher m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12, m13, m14, m15, m16, m17, m18, m19;
                            m1 = p.matcher(scopesList.get(i).disciplineName.toLowerCase());
                            m2 = p.matcher(scopesList.get(i).groupName.toLowerCase());
                            m3 = p.matcher(scopesList.get(i).subGroupName.toLowerCase());
                            m4 = p.matcher(scopesList.get(i).typeOfTest.toLowerCase());
                            m5 = p.matcher(scopesList.get(i).testPerformedAt.toLowerCase());
                            m6 = p.matcher(scopesList.get(i).scopeStandard.toLowerCase());
                            m7 = p.matcher(scopesList.get(i).groupTested.toLowerCase());
                            m8 = p.matcher(scopesList.get(i).scopeYear.toLowerCase());
                            m9 = p.matcher(scopesList.get(i).rangeType.toLowerCase());
                            m10 = p.matcher(scopesList.get(i).rangeRemark.toLowerCase());
                            m11 = p.matcher(scopesList.get(i).rangeLL.toLowerCase());
                            m12 = p.matcher(scopesList.get(i).rangeLLUnit.toLowerCase());
                            m13 = p.matcher(scopesList.get(i).rangeUL.toLowerCase());
                            m14 = p.matcher(scopesList.get(i).rangeULUnit.toLowerCase());
                            m15 = p.matcher(scopesList.get(i).mu.toLowerCase());
                            m16 = p.matcher(scopesList.get(i).mv.toLowerCase());
                            m17 = p.matcher(scopesList.get(i).muUnit.toLowerCase());
                            m18 = p.matcher(scopesList.get(i).mvUnit.toLowerCase());
                            m19 = p.matcher(scopesList.get(i).assessorObservation.toLowerCase());
                            Matcher m20 = p.matcher(scopesList.get(i).assessorRemark.toLowerCase());

                            if(m1.find() || m2.find() || m3.find() || m4.find() || m5.find() || m6.find() || m7.find() || m8.find() || m9.find() || m10.find() || m11.find() || m12.find() || m13.find() || m14.find() || m15.find() || m16.find() || m17.find() || m18.find() || m19.find() || m20.find())
                                filterAccreditationList.add(scopesList.get(i));
                        }
                    }
                }
            }
            else if(tabName.equalsIgnoreCase("Test Witness"))
            {
                // Test Witness rows are searched without looking at the observation, as in
                // setOnData.
                if(scopesList.get(i).isTestWitness.equalsIgnoreCase("true"))
                {
                    Pattern p = Pattern.compile(Pattern.quote(s.toLowerCase()));
                    Matcher m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12, m13, m14, m15, m16, m17, m18, m19;
                    m1 = p.matcher(scopesList.get(i).disciplineName.toLowerCase());
                    m2 = p.matcher(scopesList.get(i).groupName.toLowerCase());
                    m3 = p.matcher(scopesList.get(i).subGroupName.toLowerCase());
                    m4 = p.matcher(scopesList.get(i).typeOfTest.toLowerCase());
                    m5 = p.matcher(scopesList.get(i).testPerformedAt.toLowerCase());
                    m6 = p.matcher(scopesList.get(i).scopeStandard.toLowerCase());
                    m7 = p.matcher(scopesList.get(i).groupTested.toLowerCase());
                    m8 = p.matcher(scopesList.get(i).scopeYear.toLowerCase());
                    m9 = p.matcher(scopesList.get(i).rangeType.toLowerCase());
                    m10 = p.matcher(scopesList.get(i).rangeRemark.toLowerCase());
                    m11 = p.matcher(scopesList.get(i).rangeLL.toLowerCase());
                    m12 = p.matcher(scopesList.get(i).rangeLLUnit.toLowerCase());
                    m13 = p.matcher(scopesList.get(i).rangeUL.toLowerCase());
                    m14 = p.matcher(scopesList.get(i).rangeULUnit.toLowerCase());
                    m15 = p.matcher(scopesList.get(i).mu.toLowerCase());
                    m16 = p.matcher(scopesList.get(i).mv.toLowerCase());
                    m17 = p.matcher(scopesList.get(i).muUnit.toLowerCase());
                    m18 = p.matcher(scopesList.get(i).mvUnit.toLowerCase());
                    m19 = p.matcher(scopesList.get(i).assessorObservation.toLowerCase());
                    Matcher m20 = p.matcher(scopesList.get(i).assessorRemark.toLowerCase());

                    if(m1.find() || m2.find() || m3.find() || m4.find() || m5.find() || m6.find() || m7.find() || m8.find() || m9.find() || m10.find() || m11.find() || m12.find() || m13.find() || m14.find() || m15.find() || m16.find() || m17.find() || m18.find() || m19.find() || m20.find())
                        filterAccreditationList.add(scopesList.get(i));
                }
            }
        }
        // An empty result keeps the previous adapter and list and only hides the recycler behind
        // "No Result Found", so selectedPosition still indexes the rows shown before the search.
        if(filterAccreditationList.size() == 0)
        {
            if(noRecordFoundLayout != null)
            {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Result Found");
                scopeRecyclerView.setVisibility(View.GONE);
            }
        }
        else
        {
            if(noRecordFoundLayout != null)
            {
                noRecordFoundLayout.setVisibility(View.GONE);
                scopeRecyclerView.setVisibility(View.VISIBLE);
                // The adapter now shows filterAccreditationList, and scopeAccreditationList
                // refers to it so adapter positions index the shown rows.
                scopeAccreditationList = filterAccreditationList;
                // A new adapter over the search results; positions it reports now index
                // filterAccreditationList.
                scopeAccreditationAdapter = new PTPScopeAccreditationAdapter(PTPScopeAccreditationFragment.this, getActivity(), filterAccreditationList);
                scopeRecyclerView.setAdapter(scopeAccreditationAdapter);
                scopeAccreditationAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Offers a location filter in a dialog. It is shown only when the database returns more than
     * one location; with none or one the method does nothing.
     */
    public void filterDialog()
    {
        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.application_filter_dialog, null);
        alertDialog2.setView(view);

        final List<String> locationList = DatabaseHandler.getInstance(getActivity()).getPTPScopeLocations(Integer.parseInt(NABLSharedPreference.getUserID()));
        // Kept so Cancel can undo a pick, because the radio listener writes filterValue as soon as
        // a button is chosen.
        final String previousFilterValue = filterValue;
        // This local RadioGroup hides the Spinner field of the same name for the rest of the
        // method.
        RadioGroup filterGroup = (RadioGroup) view.findViewById(R.id.filterGroup);

        if(locationList.size() > 1)
        {
            // One radio button per location, ids match list indexes; the last one resets the filter
            for(int i = 0; i < locationList.size(); i++)
            {
                RadioButton rdBtn = new RadioButton(getActivity());
                // The view id doubles as the list index, which the listener maps back. Example:
                // locations "A" and "B" get ids 0 and 1 and Reset gets 2; picking id 1 sets "B"
                // and picking id 2 sets "".
                rdBtn.setId(i);
                rdBtn.setText(locationList.get(i));
                filterGroup.addView(rdBtn);
            }
            RadioButton otherBtn = new RadioButton(getActivity());
            otherBtn.setId(locationList.size());
            otherBtn.setText("Reset");
            filterGroup.addView(otherBtn);

            filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId)
                {
                    // filterValue changes as soon as a button is picked, before OK. Cancel
                    // restores the earlier value.
                    for(int i = 0; i < locationList.size(); i++)
                    {
                        if(group.getCheckedRadioButtonId() == i)
                            filterValue = locationList.get(i);
                    }
                    if(group.getCheckedRadioButtonId() == locationList.size())
                        filterValue = "";
                }
            });

            // Created before the buttons are wired, so both handlers can dismiss this instance.
            final AlertDialog alertDialog = alertDialog2.create();
            Button okButton = (Button) view.findViewById(R.id.ok);
            okButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // OK reloads with the picked location, which also discards any search results
                    // being shown.
                    setOnData();
                    alertDialog.dismiss();
                }
            });

            View cancelButton = view.findViewById(R.id.cancel);
            cancelButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Dismissing the dialog any other way runs neither handler, so a picked value
                    // stays in filterValue and takes effect at the next setOnData.
                    filterValue = previousFilterValue;
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }
    }

    /**
     * Only the PT-conducted group changes the form: No shows the homogeneity and design-document
     * questions and Yes hides them. After clearCheck neither button is checked, so the layouts
     * stay as they were. The other two groups also call this method but are ignored.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i)
    {
        if(radioGroup.getId() == R.id.ptConductedRadioGroup)
        {
            if(ptConductedYesRadioButton.isChecked())
            {
                homogeinityStabilityLayout.setVisibility(View.GONE);
                designDocumentLayout.setVisibility(View.GONE);
            }
            else if(ptConductedNoRadioButton.isChecked())
            {
                homogeinityStabilityLayout.setVisibility(View.VISIBLE);
                designDocumentLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
