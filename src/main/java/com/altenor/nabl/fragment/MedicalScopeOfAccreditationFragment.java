/*
 * Shows the medical scope-of-accreditation rows stored locally for the user id held in
 * NABLSharedPreference, in one of three tabs ("Audited", "NotAudited", "Test Witness"). It also
 * lets the user edit one row in an inline form and write it back, filter by location and run
 * free-text searches. setOnData loads rows through DatabaseHandler and keeps those that pass the
 * tab's observation and witness rules in dataList, which backs the RecyclerView.
 * onGetSearchResponse applies the same rules plus a text match and refills dataList with the hits.
 * setForm copies dataList[selectedPosition] into the form, onCheckedChanged edits that row's
 * testPerformedAt string in place, and the Save button validates the form and saves the row.
 * selectedPosition is shared by all of these, and the view must exist before setForm or onClick
 * run, because they use views bound in initControls.
 */
package com.altenor.nabl.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.MedicalScopeOfAccreditationAdapter;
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
 * Acts as its own click and checkbox listener; initControls registers it on tvSave, tvCancel and
 * the three facility checkboxes, and onClick and onCheckedChanged tell the sources apart by view
 * id. The tab it serves is fixed by tabName from the arguments, and every load or search repeats
 * the per-tab filtering against fresh rows from DatabaseHandler.
 */
public class MedicalScopeOfAccreditationFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    private RecyclerView rvAccreditation;
    private RecyclerView.LayoutManager mLayoutManager;
    private MedicalScopeOfAccreditationAdapter dataAdapter;
    private LinearLayout linLayAddScope, linLayClause, linLayRemark;
    private TextView tvSave, tvCancel;
    private Spinner spinnerLocation, spinnerDiscipline;
    /**
     * Both spinner adapters are built in initControls over the two list fields below, so changing
     * a list and calling notifyDataSetChanged changes what the spinner shows.
     */
    private ArrayAdapter spinnerLocationAdapter,spinnerDisciplineAdapter;
    /**
     * Backing list for the location spinner; setForm replaces its contents with the open row's
     * labLocationId, and updateFieldError treats an empty list as no location chosen.
     */
    private List<String> spinnerLocationList=new ArrayList<>();;
    /**
     * Backing list for the discipline spinner; setForm fills it with the open row's disciplineName
     * alone.
     */
    private List<String> spinnerDisciplineList=new ArrayList<>();;
    /**
     * Rows shown for the current tab. setOnData rebuilds it and onGetSearchResponse refills it
     * with search hits. setForm, onClick and onCheckedChanged all index it with selectedPosition,
     * so a reload while the form is open can leave selectedPosition pointing at a different row.
     */
    private List<ScopeOfAccreditationModel> dataList =new ArrayList<>();
    /**
     * Form fields for the row being edited; onClick writes etStandard, etRangeOfTesting,
     * etTypeOfSample and etSpecificTests back into rangeType, typeOfTest, groupTested and
     * scopeStandard, the same mapping setForm reads from.
     */
    private EditText etTypeOfSample,etSpecificTests,etClause,etStandard,etRemark, etRangeOfTesting;
    private CheckBox cbPermanentFacility, cbMobileFacility, cbSiteFacility;
    /**
     * tabName picks the filtering branch: "Audited" and "NotAudited" are compared exactly, "Test
     * Witness" ignoring case. Any other value, including the empty default, matches no branch, so
     * the list stays empty.
     */
    private String checkedBoxValue="",tabName="";
    /**
     * Stays true until initControls first runs; while it is true, setUserVisibleHint does not
     * reload. readBundle can overwrite it from the arguments before the view exists.
     */
    private boolean isFirstTime=true;
    /**
     * Filled by setForm with the comma-separated entries of the open row's testPerformedAt, one
     * element per entry, empty ones included.
     */
    private List<String> testPerformedAtArray=new ArrayList<>();
    private View fragmentView;
    /**
     * quantitativeLayout holds the limit, unit and mu fields and qualitativeLayout holds the
     * remark field; setForm shows exactly one of them. scopeRecyclerLayout holds the list and is
     * hidden while the form is open.
     */
    private LinearLayout quantitativeLayout, qualitativeLayout, scopeRecyclerLayout;
    private RadioButton rbAdequate, rbInadequate,rbNotAttempted;
    /**
     * Range fields for quantitative rows (llOne, llTwo, ulOne, ulTwo, muValue) and the remark for
     * the others; initControls binds those six.
     */
    private EditText llOne,llTwo,ulOne,ulTwo,muValue,muUnit,meanUnit,meanValue,remark;
    /**
     * Index into dataList of the row open in the form, or -1 after Save succeeds or Cancel is
     * pressed. As an int field it starts at 0, so before any form is opened tvSave and
     * onCheckedChanged treat row 0 as selected.
     */
    private int  selectedPosition;
    /**
     * Location chosen in filterDialog and passed to getAllMedicalScopes by setOnData,
     * setUserVisibleHint and onGetSearchResponse; it is empty when nothing has been chosen or
     * Reset was picked.
     */
    private String filterValue = "";
    /**
     * Rows kept by the latest onGetSearchResponse call; each call builds a new list.
     */
    private List<ScopeOfAccreditationModel> filterAccreditationList;
    /**
     * Holds errorMessage and is shown in place of the list for empty results and stored server
     * errors. A null value also tells setOnData and onGetSearchResponse that the view is not bound
     * yet.
     */
    private LinearLayout noRecordFoundLayout;
    private TextView errorMessage;

    @Override
    public void onAttach(@NonNull Context context) {
        // Arguments are read here, before onCreateView, so tabName is set by the time
        // onViewCreated calls setOnData.
        super.onAttach(context);
        readBundle(getArguments());
    }

    /**
     * A null bundle leaves tabName empty and isFirstTime true. Bundle.getBoolean returns false for
     * a missing key, so arguments without "isFirstTime" let setUserVisibleHint reload before the
     * view is ever created.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            // The value is cast to String, so anything else stored under "tabName" throws
            // ClassCastException here.
            tabName = (String) bundle.getSerializable("tabName");
            isFirstTime = bundle.getBoolean("isFirstTime");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isFirstTime==false){
            setOnData(filterValue);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        fragmentView=inflater.inflate(R.layout.fragment_medical_scope_of_accreditation, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initControls must run first, because setOnData only fills the list once
        // noRecordFoundLayout has been bound.
        initControls(view);
        setOnData(filterValue);
    }

    private void initControls(View view) {

        // From here on, setUserVisibleHint reloads the list on every visibility change.
        if (isFirstTime) {
            isFirstTime=false;

        }

        // linLayAddScope is the edit form; setForm shows it and Save or Cancel hide it again.
        linLayAddScope=view.findViewById(R.id.linLayAddScope);
        linLayClause=view.findViewById(R.id.linLayClause);
        linLayRemark=view.findViewById(R.id.linLayRemark);
        tvSave=view.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);
        tvCancel=view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        spinnerLocation=view.findViewById(R.id.spinnerLocation);
        // The ArrayAdapter keeps the given list, so setForm can replace the spinner's single entry
        // by editing spinnerLocationList and notifying the adapter.
        spinnerLocationAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, spinnerLocationList);
        spinnerLocationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLocation.setAdapter(spinnerLocationAdapter);
        spinnerDiscipline=view.findViewById(R.id.spinnerDiscipline);
        spinnerDisciplineAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, spinnerDisciplineList);
        spinnerDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDiscipline.setAdapter(spinnerDisciplineAdapter);
        spinnerLocationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        etRangeOfTesting =view.findViewById(R.id.etRangeOfTesting);
        etTypeOfSample =view.findViewById(R.id.etTypeOfSample);
        etSpecificTests =view.findViewById(R.id.etSpecificTests);
        etStandard =view.findViewById(R.id.etStandard);
        etRemark =view.findViewById(R.id.etRemark);
        etClause =view.findViewById(R.id.etClause);
        // The list starts visible; setOnData and onGetSearchResponse swap it with
        // noRecordFoundLayout depending on their results.
        rvAccreditation = view.findViewById(R.id.rvAccreditation);
        rvAccreditation.setVisibility(View.VISIBLE);
        // A RecyclerView lays out no rows until it has a layout manager, so one is set before
        // setOnData attaches an adapter.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvAccreditation.setLayoutManager(mLayoutManager);
        cbPermanentFacility=  view.findViewById(R.id.cbPermanentFacility);
        // The three checkboxes share onCheckedChanged, which edits the open row's testPerformedAt
        // text whenever their state changes, including changes made in code.
        cbPermanentFacility.setOnCheckedChangeListener(this);
        cbMobileFacility=  view.findViewById(R.id.cbMobileFacility);
        cbMobileFacility.setOnCheckedChangeListener(this);
        cbSiteFacility=  view.findViewById(R.id.cbSiteFacility);
        cbSiteFacility.setOnCheckedChangeListener(this);
        rbAdequate = view.findViewById(R.id.rbAdequate);
        rbInadequate = view.findViewById(R.id.rbInadequate);
        rbNotAttempted = view.findViewById(R.id.rbNotAttempted);
        quantitativeLayout = view.findViewById(R.id.quantitativeLayout);
        qualitativeLayout = view.findViewById(R.id.qualitativeLayout);
        scopeRecyclerLayout = view.findViewById(R.id.scopeRecyclerLayout);
        // Both range sections start hidden; setForm shows one of them based on the row's
        // typeOfTest.
        qualitativeLayout.setVisibility(View.GONE);
        quantitativeLayout.setVisibility(View.GONE);
        llOne = view.findViewById(R.id.llOne);
        llTwo = view.findViewById(R.id.llTwo);
        ulOne = view.findViewById(R.id.ulOne);
        ulTwo = view.findViewById(R.id.ulTwo);
        muValue = view.findViewById(R.id.muValue);
        remark = view.findViewById(R.id.remark);
        // errorMessage sits inside noRecordFoundLayout and gets "No Record Found", "No Result
        // Found" or a server error text.
        noRecordFoundLayout = view.findViewById(R.id.noRecordFoundLayout);
        errorMessage = view.findViewById(R.id.errorMessage);
    }

    /**
     * Rebuilds dataList for the current tab from the database, limited to the location in filter.
     * It also decides between the list, the empty-list message and a stored server error. Callers
     * pass filterValue, an empty string after a save, or a location chosen in filterDialog.
     */
    public void setOnData(String filter) {
        // Cleared first even when the view is not ready, so dataList never keeps rows from an
        // earlier load or search.
        dataList.clear();
       if(noRecordFoundLayout!=null){
           noRecordFoundLayout.setVisibility(View.GONE);
           rvAccreditation.setVisibility(View.VISIBLE);
           // A fresh adapter over dataList on every call, attached before any rows are added; the
           // loop below adds the rows and calls notifyDataSetChanged.
           dataAdapter = new MedicalScopeOfAccreditationAdapter(MedicalScopeOfAccreditationFragment.this, dataList);
           rvAccreditation.setAdapter(dataAdapter);
           // Rows for the stored user id, limited by filter. Integer.parseInt throws
           // NumberFormatException if the stored id is not a number.
           List<ScopeOfAccreditationModel> scopeOfAccreditationModels=DatabaseHandler.getInstance(getActivity()).getAllMedicalScopes(Integer.parseInt(NABLSharedPreference.getUserID()),filter);

           // Stored errors under the "LabDetail" key decide whether a server error text is shown
           // instead of the empty-list message.
           List<ApiErrorModel> apiErrorModels = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");
           if (apiErrorModels.size() == 0) {
               // This is decided from the rows returned for the user and filter. A tab whose rules
               // below keep none of them gets the message after the loop.
               if (scopeOfAccreditationModels.size()==0) {
                   // Query returned nothing: the message replaces the list.
                   noRecordFoundLayout.setVisibility(View.VISIBLE);
                   errorMessage.setText("No Record Found");
                   rvAccreditation.setVisibility(View.GONE);
               } else {
                   noRecordFoundLayout.setVisibility(View.GONE);
                   rvAccreditation.setVisibility(View.VISIBLE);
               }
           } else if (apiErrorModels.size() != 0) {
               // With stored errors both empty-list checks are skipped; apiErrorMessage may show
               // an error text while rvAccreditation stays visible, so any kept rows still show
               // under it.
               apiErrorMessage();
           }

           for (int i = 0; i < scopeOfAccreditationModels.size(); i++) {
               // Audited tab keeps rows with a non-empty observation that is one of the three
               // "Adequate through" values on a non-witness row, "Not Attempted" on any row, or
               // "InAdequate" with every statement written on a non-witness row. All values are
               // compared ignoring case.
               if (tabName.equals("Audited")) {
                   if (scopeOfAccreditationModels.get(i).assessorObservation.isEmpty() || scopeOfAccreditationModels.get(i).assessorObservation.equals("")) {
                   } else {
                       // isTestWitness must read "false" (any case); a witness row with an
                       // Adequate observation is left to the Test Witness tab.
                       if ((scopeOfAccreditationModels.get(i).assessorObservation.equalsIgnoreCase("Adequate through Document Review") ||
                               scopeOfAccreditationModels.get(i).assessorObservation.equalsIgnoreCase("Adequate through Interviewing") ||
                               scopeOfAccreditationModels.get(i).assessorObservation.equalsIgnoreCase("Adequate through File Review (Record Review)")) && scopeOfAccreditationModels.get(i).isTestWitness.equalsIgnoreCase("false")) {
                           dataList.add(scopeOfAccreditationModels.get(i));
                       }  else if(scopeOfAccreditationModels.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                           dataList.add(scopeOfAccreditationModels.get(i));
                       } else if (scopeOfAccreditationModels.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                           // Statements stored for this row under the "Scope" key. id, assessorId
                           // and appId are parsed from strings, so a non-numeric value throws
                           // NumberFormatException.
                           List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(scopeOfAccreditationModels
                                           .get(i).id), Integer.valueOf(scopeOfAccreditationModels.get(i).assessorId),
                                   Integer.valueOf(scopeOfAccreditationModels.get(i).appId), "Scope");
                           // isStatement ends true only if the list is non-empty and every
                           // ncStatement is non-empty. For ["a", "b"] it is true; for ["a", "",
                           // "c"] the second entry sets it false and breaks; for an empty list it
                           // stays false, so an InAdequate row with no statements is not Audited.
                           boolean isStatement = false;
                           for (InAdequate inAdequate : inAdequateList) {
                               if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                                   isStatement = false;
                                   break;
                               } else {
                                   isStatement = true;
                               }
                           }
                           // Both conditions are needed: complete statements and no witness flag.
                           if (isStatement && scopeOfAccreditationModels.get(i).isTestWitness.equalsIgnoreCase("false")) {
                               dataList.add(scopeOfAccreditationModels.get(i));
                           }
                       }
                   }
               } else if (tabName.equals("NotAudited")) {
                   // NotAudited keeps non-witness rows with no observation, and "InAdequate" ones
                   // unless every statement is filled in. An InAdequate row therefore moves to
                   // Audited once its last statement is written.
                   if (scopeOfAccreditationModels.get(i).assessorObservation.isEmpty() || scopeOfAccreditationModels.get(i).assessorObservation.equals("") || scopeOfAccreditationModels.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                       boolean isStatement = false;
                       List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(scopeOfAccreditationModels
                                       .get(i).id), Integer.valueOf(scopeOfAccreditationModels.get(i).assessorId),
                               Integer.valueOf(scopeOfAccreditationModels.get(i).appId), "Scope");
                       for (InAdequate inAdequate : inAdequateList) {
                           if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                               isStatement = false;
                               break;
                           } else {
                               isStatement = true;
                           }
                       }
                       // A row with an empty observation is kept whatever the statement query
                       // returns. An InAdequate row with statements ["a", ""] has isStatement
                       // false and stays here. Witness rows are excluded in both cases.
                       if ((!isStatement || scopeOfAccreditationModels.get(i).assessorObservation.isEmpty()) && scopeOfAccreditationModels.get(i).isTestWitness.equalsIgnoreCase("false")) {
                           dataList.add(scopeOfAccreditationModels.get(i));
                       }
                   }
               } else if (tabName.equalsIgnoreCase("Test Witness")) {
                   if (scopeOfAccreditationModels.get(i).isTestWitness.equalsIgnoreCase("true")) {
                       dataList.add(scopeOfAccreditationModels.get(i));
                   }
               }
               // Called once per row read, kept or not, so the adapter hears about each addition
               // as it happens.
               dataAdapter.notifyDataSetChanged();
           }
           // Also shows the message when tabName matches no branch, since dataList then stays
           // empty.
           if (apiErrorModels.size() == 0 && dataList.isEmpty()) {
               noRecordFoundLayout.setVisibility(View.VISIBLE);
               errorMessage.setText("No Record Found");
               rvAccreditation.setVisibility(View.GONE);
           }
           // Keeps the row being edited in view after a reload. Position 0 needs no scroll, and -1
           // after Save or Cancel skips it. For example, Save on row 7 reloads while
           // selectedPosition is still 7, and onClick only sets it to -1 afterwards.
           if (selectedPosition > 0) {
               rvAccreditation.scrollToPosition(selectedPosition);
           }
       }
    }


    @Override
    public void onClick(View v) {
        // Only tvSave and tvCancel are registered with this listener; other ids fall through the
        // switch and do nothing.
        switch (v.getId()) {
            case R.id.tvSave:
                // Skips the save when no row is open (-1) or when dataList no longer has that
                // index.
                if (selectedPosition > -1 && selectedPosition < dataList.size()) {
                    // The row in dataList is changed in place, so the list and this model share
                    // the edits.
                    ScopeOfAccreditationModel accreditationModel=dataList.get(selectedPosition);
                    // The model is changed before validation, so a rejected save still leaves the
                    // typed values on the in-memory row until the next reload rebuilds dataList.
                    accreditationModel.rangeType = StringUtil.getTextFromView(etStandard);
                    accreditationModel.typeOfTest = StringUtil.getTextFromView(etRangeOfTesting);
                    accreditationModel.groupTested = StringUtil.getTextFromView(etTypeOfSample);
                    accreditationModel.scopeStandard = StringUtil.getTextFromView(etSpecificTests);
                    // Decided by the typeOfTest just read from etRangeOfTesting (case ignored),
                    // not the value the form opened with. The branch not taken is blanked, so a
                    // row stores either limits, units and mu, or a remark, never both.
                    if (accreditationModel.typeOfTest.equalsIgnoreCase("Quantitative")) {
                        accreditationModel.rangeLL = StringUtil.getTextFromView(llOne);
                        // unitFromView receives the row's current unit along with the view, and
                        // its result replaces rangeLLUnit; rangeULUnit is handled the same way
                        // below.
                        accreditationModel.rangeLLUnit = StringUtil.unitFromView(accreditationModel.rangeLLUnit, llTwo);
                        accreditationModel.rangeUL = StringUtil.getTextFromView(ulOne);
                        accreditationModel.rangeULUnit = StringUtil.unitFromView(accreditationModel.rangeULUnit, ulTwo);
                        accreditationModel.mu = StringUtil.getTextFromView(muValue);
                        accreditationModel.rangeRemark = "";
                    } else {
                        // Blanked so a row that is not quantitative keeps no stale limits, units
                        // or mu.
                        accreditationModel.rangeLL = "";
                        accreditationModel.rangeLLUnit = "";
                        accreditationModel.rangeUL = "";
                        accreditationModel.rangeULUnit = "";
                        accreditationModel.mu = "";
                        accreditationModel.rangeRemark = StringUtil.getTextFromView(remark);
                    }
                    // Only a form that passes updateFieldError reaches the database.
                    if (updateFieldError()) {
                        // update153Scope must return 1 for the form to close; any other result
                        // leaves the form open with no message.
                        if (DatabaseHandler.getInstance(getActivity()).update153Scope(accreditationModel) == 1) {
                            AppUtil.showToast("Update Successfully");
                            scopeRecyclerLayout.setVisibility(View.VISIBLE);
                            linLayAddScope.setVisibility(View.GONE);
                            // Reloads with an empty filter rather than filterValue, so a chosen
                            // location is not applied to this reload, though filterValue keeps it
                            // for the next visibility change.
                            setOnData("");
                            // Reset after the reload, so setOnData still scrolls to the saved row.
                            // Reset before the checkboxes are cleared, so onCheckedChanged skips
                            // them and the saved testPerformedAt is not rewritten.
                            selectedPosition=-1;
                            cbPermanentFacility.setChecked(false);
                            cbSiteFacility.setChecked(false);
                            cbMobileFacility.setChecked(false);
                            // The keyboard is closed using tvSave's window token.
                            AppUtil.closeKeyboard(getActivity(), tvSave);
                        }
                    }
                }
                break;
            case R.id.tvCancel:
                // Reset before unchecking, for the same reason as on save. Checkbox edits already
                // made to the row's testPerformedAt are not undone; they remain on the in-memory
                // row until setOnData rebuilds dataList.
                selectedPosition=-1;
                cbPermanentFacility.setChecked(false);
                cbSiteFacility.setChecked(false);
                cbMobileFacility.setChecked(false);
                // The list comes back without a reload, so it shows the rows as they are in
                // memory.
                scopeRecyclerLayout.setVisibility(View.VISIBLE);
                linLayAddScope.setVisibility(View.GONE);
                AppUtil.closeKeyboard(getActivity(), tvCancel);
                break;
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acts only while a row is selected. setForm's setChecked(true) calls also arrive here,
        // and for an entry that already reads "true" none of the branches change the string.
        if(selectedPosition>-1){
            if (buttonView.getId() == R.id.cbPermanentFacility) {
                // testPerformedAt holds comma-separated "Name true" or "Name false" entries.
                // Checking adds a missing entry, with a comma only when the string is non-empty,
                // or flips "false" to "true". For example, "" becomes "PermanentFacility true",
                // and "SiteFacility true" becomes "SiteFacility true,PermanentFacility true".
                if (cbPermanentFacility.isChecked()) {
                    if(!dataList.get(selectedPosition).testPerformedAt.contains("PermanentFacility")){
                        String spaceString="";
                        if(StringUtil.isEmptyStr(dataList.get(selectedPosition).testPerformedAt)){
                            spaceString="PermanentFacility true";
                        } else {
                            spaceString=",PermanentFacility true";
                        }
                        dataList.get(selectedPosition).testPerformedAt=dataList.get(selectedPosition).testPerformedAt+spaceString;
                    }else  if (dataList.get(selectedPosition).testPerformedAt.contains("PermanentFacility false")){
                        dataList.get(selectedPosition).testPerformedAt= dataList.get(selectedPosition).testPerformedAt.replace("PermanentFacility false","PermanentFacility true");
                    }
                } else {
                    // Unchecking flips the entry to false and never removes it. The comma-prefixed
                    // replace matches a later entry, and the plain replace then catches any "true"
                    // left, including an entry at the start. For example, "SiteFacility
                    // true,PermanentFacility true" becomes "SiteFacility true,PermanentFacility
                    // false".
                    if(dataList.get(selectedPosition).testPerformedAt.contains(",PermanentFacility")){
                        dataList.get(selectedPosition).testPerformedAt= dataList.get(selectedPosition).testPerformedAt.replace(",PermanentFacility true",",PermanentFacility false");
                    }
                    if (dataList.get(selectedPosition).testPerformedAt.contains("PermanentFacility")) {
                        dataList.get(selectedPosition).testPerformedAt= dataList.get(selectedPosition).testPerformedAt.replace("PermanentFacility true","PermanentFacility false");
                    }
                }
            } else if (buttonView.getId() == R.id.cbSiteFacility) {
                // Same add-or-flip rule as above, applied to the "SiteFacility" entry.
                if (cbSiteFacility.isChecked()) {
                    if(!dataList.get(selectedPosition).testPerformedAt.contains("SiteFacility")){
                        String spaceString="";
                        if(StringUtil.isEmptyStr(dataList.get(selectedPosition).testPerformedAt)){
                            spaceString="SiteFacility true";
                        } else {
                            spaceString=",SiteFacility true";
                        }
                        dataList.get(selectedPosition).testPerformedAt=dataList.get(selectedPosition).testPerformedAt+spaceString;
                    }else  if (dataList.get(selectedPosition).testPerformedAt.contains("SiteFacility false")){
                        dataList.get(selectedPosition).testPerformedAt= dataList.get(selectedPosition).testPerformedAt.replace("SiteFacility false","SiteFacility true");
                    }
                } else {
                    // Same flip-to-false rule, applied to "SiteFacility"; entries are kept, only
                    // their flag changes.
                    if(dataList.get(selectedPosition).testPerformedAt.contains(",SiteFacility")){
                        dataList.get(selectedPosition).testPerformedAt= dataList.get(selectedPosition).testPerformedAt.replace(",SiteFacility true",",SiteFacility false");
                    }
                    if (dataList.get(selectedPosition).testPerformedAt.contains("SiteFacility")) {
                        dataList.get(selectedPosition).testPerformedAt= dataList.get(selectedPosition).testPerformedAt.replace("SiteFacility true","SiteFacility false");
                    }
                }
            } else if (buttonView.getId() == R.id.cbMobileFacility) {
                // Same add-or-flip rule, applied to the "MobileFacility" entry.
                if (cbMobileFacility.isChecked()) {
                    if(!dataList.get(selectedPosition).testPerformedAt.contains("MobileFacility")){
                        String spaceString="";
                        if(StringUtil.isEmptyStr(dataList.get(selectedPosition).testPerformedAt)){
                            spaceString="MobileFacility true";
                        } else {
                            spaceString=",MobileFacility true";
                        }
                        dataList.get(selectedPosition).testPerformedAt=dataList.get(selectedPosition).testPerformedAt+spaceString;
                    }else  if (dataList.get(selectedPosition).testPerformedAt.contains("MobileFacility false")){
                        dataList.get(selectedPosition).testPerformedAt= dataList.get(selectedPosition).testPerformedAt.replace("MobileFacility false","MobileFacility true");
                    }
                } else {
                    // Same flip-to-false rule, applied to "MobileFacility".
                    if(dataList.get(selectedPosition).testPerformedAt.contains(",MobileFacility")){
                        dataList.get(selectedPosition).testPerformedAt= dataList.get(selectedPosition).testPerformedAt.replace(",MobileFacility true",",MobileFacility false");
                    }
                    if (dataList.get(selectedPosition).testPerformedAt.contains("MobileFacility")) {
                        dataList.get(selectedPosition).testPerformedAt= dataList.get(selectedPosition).testPerformedAt.replace("MobileFacility true","MobileFacility false");
                    }
                }
            }
        }
    }

    /**
     * Opens the edit form for dataList[selectedPosition]; the index is read without a bounds
     * check, so it must be valid for the current dataList. The index is stored first so the
     * checkbox callbacks triggered below edit this row.
     */
    public void setForm( int selectedPosition) {
        this.selectedPosition=selectedPosition;
        // List and form swap places; Save and Cancel swap them back.
        scopeRecyclerLayout.setVisibility(View.GONE);
        linLayAddScope.setVisibility(View.VISIBLE);
        // Each spinner gets exactly one entry, the row's own location and discipline, so there is
        // nothing else to pick and updateFieldError's list checks pass.
        spinnerLocationList.clear();
        spinnerDisciplineList.clear();
        spinnerLocationList.add(dataList.get(selectedPosition).labLocationId);
        spinnerLocationAdapter.notifyDataSetChanged();
        spinnerDisciplineList.add(dataList.get(selectedPosition).disciplineName);
        spinnerDisciplineAdapter.notifyDataSetChanged();
        // Same field mapping that onClick uses to write the values back.
        etTypeOfSample.setText(dataList.get(selectedPosition).groupTested);
        etSpecificTests.setText(dataList.get(selectedPosition).scopeStandard);
        etStandard.setText(dataList.get(selectedPosition).rangeType);
        etRangeOfTesting.setText(dataList.get(selectedPosition).typeOfTest);
        testPerformedAtArray.clear();
        // Splits on commas. "PermanentFacility true,SiteFacility false" gives two entries and
        // checks only the permanent box. An empty testPerformedAt gives one empty entry and no box
        // is checked.
        String[] boxValueArray=dataList.get(selectedPosition).testPerformedAt.split(",");
        for (int i = 0; i < boxValueArray.length; i++) {
            // Matched by substring, so an entry counts as set if "true" appears anywhere in it.
            // Boxes are only checked and made visible here, never unchecked or hidden; the
            // clearing is left to Save or Cancel.
            if (boxValueArray[i].contains("PermanentFacility")) {

                cbPermanentFacility.setVisibility(View.VISIBLE);
                if (boxValueArray[i].contains("true")) {
                    cbPermanentFacility.setChecked(true);
                }
            }
            if (boxValueArray[i].contains("SiteFacility")) {
                cbSiteFacility.setVisibility(View.VISIBLE);
                if (boxValueArray[i].contains("true")) {
                    cbSiteFacility.setChecked(true);
                }
            }
            if (boxValueArray[i].contains("MobileFacility")) {
                cbMobileFacility.setVisibility(View.VISIBLE);
                if (boxValueArray[i].contains("true")) {
                    cbMobileFacility.setChecked(true);
                }
            }
           // Every entry is recorded, including ones that name no known facility.
           testPerformedAtArray.add(boxValueArray[i]);
        }
        // Quantitative rows (case ignored) show limits, units and mu; any other typeOfTest,
        // including an empty one, shows the remark field.
        if (dataList.get(selectedPosition).typeOfTest.equalsIgnoreCase("Quantitative")) {
            quantitativeLayout.setVisibility(View.VISIBLE);
            qualitativeLayout.setVisibility(View.GONE);
            llOne.setText(dataList.get(selectedPosition).rangeLL);
            // Units are parsed as HTML, so markup stored in rangeLLUnit and rangeULUnit is shown
            // as styled text rather than tags.
            llTwo.setText(Html.fromHtml(dataList.get(selectedPosition).rangeLLUnit));
            ulOne.setText(dataList.get(selectedPosition).rangeUL);
            ulTwo.setText(Html.fromHtml(dataList.get(selectedPosition).rangeULUnit));
            muValue.setText(dataList.get(selectedPosition).mu);
        } else {
            quantitativeLayout.setVisibility(View.GONE);
            qualitativeLayout.setVisibility(View.VISIBLE);
            // Qualitative rows show only their rangeRemark; the quantitative fields keep whatever
            // text they held before.
            remark.setText(dataList.get(selectedPosition).rangeRemark);
        }
    }


    /**
     * Returns true when the form may be saved. Checks run in order and stop at the first failure,
     * which gets either a toast or an inline error with focus.
     */
    private boolean updateFieldError() {
        // setForm always puts one entry in each spinner list, so these two checks fail only if no
        // row has been opened since the view was created.
        if (spinnerLocationList.size()==0) {
            AppUtil.showToast("Select Location");
            return false;
        } else if (spinnerDisciplineList.size()==0) {
            AppUtil.showToast("Select Discipline");
            return false;
        } else if (StringUtil.getTextFromView(etTypeOfSample).length() == 0) {
            etTypeOfSample.requestFocus();
            etTypeOfSample.setError("Type of Sample Required");
        return false;
    } else if (StringUtil.getTextFromView(etSpecificTests).length() == 0) {
            etSpecificTests.requestFocus();
            etSpecificTests.setError("Specific Test Required");
            return false;
        } else if (StringUtil.getTextFromView(etStandard).length() == 0) {
            etStandard.requestFocus();
            etStandard.setError("Standard Methodology Required");
            return false;
        } else if(!cbPermanentFacility.isChecked() && !cbSiteFacility.isChecked() && !cbMobileFacility.isChecked()){
            AppUtil.showToast("Select at least one option for Test Performed At");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Re-reads the stored "LabDetail" errors and shows a text for known codes. Every error is
     * visited, so with several known codes the last one's text stays; unknown codes change
     * nothing. errorCode is parsed with Integer.parseInt, so a non-numeric code throws
     * NumberFormatException.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> apiErrorModels = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");
        for (ApiErrorModel apiErrorModel : apiErrorModels) {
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
     * Searches within the current tab: reloads rows with filterValue, applies the same per-tab
     * rules as setOnData, then keeps rows where searchValue appears in any of 21 text fields.
     */
    public void onGetSearchResponse(String searchValue) {
        // A new list per call, so earlier hits are not carried over.
        filterAccreditationList=new ArrayList<>();
        List<ScopeOfAccreditationModel> scopeOfAccreditationModels=DatabaseHandler.getInstance(getActivity()).getAllMedicalScopes(Integer.parseInt(NABLSharedPreference.getUserID()),filterValue);

        for (int i = 0; i < scopeOfAccreditationModels.size(); i++) {
            if (tabName.equals("Audited")) {
                if (scopeOfAccreditationModels.get(i).assessorObservation.isEmpty() || scopeOfAccreditationModels.get(i).assessorObservation.equals("")) {
                } else {
                    if ((scopeOfAccreditationModels.get(i).assessorObservation.equalsIgnoreCase("Adequate through Document Review") ||
                            scopeOfAccreditationModels.get(i).assessorObservation.equalsIgnoreCase("Adequate through Interviewing") ||
                            scopeOfAccreditationModels.get(i).assessorObservation.equalsIgnoreCase("Adequate through File Review (Record Review)")) && scopeOfAccreditationModels.get(i).isTestWitness.equalsIgnoreCase("false")) {
                        // Pattern.quote makes the search text literal, so "1.5" matches "1.5" but
                        // not "105". Both sides are lowercased for a case-insensitive match, and
                        // an empty searchValue matches every row the tab rules keep.
                        Pattern employeePattern = Pattern.compile(Pattern.quote(searchValue.toLowerCase()));
                        Matcher employeeMatcher = employeePattern.matcher(scopeOfAccreditationModels.get(i).disciplineName.toLowerCase());
                        Matcher employeeMatcher1 = employeePattern.matcher(scopeOfAccreditationModels.get(i).groupName.toLowerCase());
                        Matcher employeeMatcher2 = employeePattern.matcher(scopeOfAccreditationModels.get(i).subGroupName.toLowerCase());
                        Matcher employeeMatcher3 = employeePattern.matcher(scopeOfAccreditationModels.get(i).typeOfTest.toLowerCase());
                        Matcher employeeMatcher4 = employeePattern.matcher(scopeOfAccreditationModels.get(i).testPerformedAt.toLowerCase());
                        Matcher employeeMatcher5 = employeePattern.matcher(scopeOfAccreditationModels.get(i).scopeStandard.toLowerCase());
                        Matcher employeeMatcher6 = employeePattern.matcher(scopeOfAccreditationModels.get(i).groupTested.toLowerCase());
                        Matcher employeeMatcher7 = employeePattern.matcher(scopeOfAccreditationModels.get(i).scopeYear.toLowerCase());
                        Matcher employeeMatcher8 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeType.toLowerCase());
                        Matcher employeeMatcher9 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeRemark.toLowerCase());
                        Matcher employeeMatcher10 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeLL.toLowerCase());
                        Matcher employeeMatcher11 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeLLUnit.toLowerCase());
                        Matcher employeeMatcher12 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeUL.toLowerCase());
                        Matcher employeeMatcher13 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeULUnit.toLowerCase());
                        Matcher employeeMatcher14 = employeePattern.matcher(scopeOfAccreditationModels.get(i).mu.toLowerCase());
                        Matcher employeeMatcher15 = employeePattern.matcher(scopeOfAccreditationModels.get(i).mv.toLowerCase());
                        Matcher employeeMatcher16 = employeePattern.matcher(scopeOfAccreditationModels.get(i).muUnit.toLowerCase());
                        Matcher employeeMatcher17 = employeePattern.matcher(scopeOfAccreditationModels.get(i).mvUnit.toLowerCase());
                        Matcher employeeMatcher18 = employeePattern.matcher(scopeOfAccreditationModels.get(i).assessorObservation.toLowerCase());
                        Matcher employeeMatcher19 = employeePattern.matcher(scopeOfAccreditationModels.get(i).assessorRemark.toLowerCase());
                        Matcher employeeMatcher20 = employeePattern.matcher(scopeOfAccreditationModels.get(i).labLocationId.toLowerCase());
                        // The || chain stops at the first field that contains the text.
                        if (employeeMatcher.find() || employeeMatcher1.find() || employeeMatcher2.find()
                                || employeeMatcher3.find() || employeeMatcher4.find() || employeeMatcher5.find() ||
                                employeeMatcher6.find() || employeeMatcher7.find() || employeeMatcher8.find()
                                || employeeMatcher9.find() || employeeMatcher10.find() || employeeMatcher11.find() ||
                                employeeMatcher12.find() || employeeMatcher13.find() || employeeMatcher14.find() || employeeMatcher15.find()
                                || employeeMatcher16.find() || employeeMatcher17.find() || employeeMatcher18.find() || employeeMatcher19.find() || employeeMatcher20.find()) {
                            // The row is added once even if several fields match.
                            filterAccreditationList.add(scopeOfAccreditationModels.get(i));
                        }
                    } else if (scopeOfAccreditationModels.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                        // As in setOnData, "Not Attempted" rows are searched whether or not they
                        // are witness rows.
                        Pattern employeePattern = Pattern.compile(Pattern.quote(searchValue.toLowerCase()));
                        Matcher employeeMatcher = employeePattern.matcher(scopeOfAccreditationModels.get(i).disciplineName.toLowerCase());
                        Matcher employeeMatcher1 = employeePattern.matcher(scopeOfAccreditationModels.get(i).groupName.toLowerCase());
                        Matcher employeeMatcher2 = employeePattern.matcher(scopeOfAccreditationModels.get(i).subGroupName.toLowerCase());
                        Matcher employeeMatcher3 = employeePattern.matcher(scopeOfAccreditationModels.get(i).typeOfTest.toLowerCase());
                        Matcher employeeMatcher4 = employeePattern.matcher(scopeOfAccreditationModels.get(i).testPerformedAt.toLowerCase());
                        Matcher employeeMatcher5 = employeePattern.matcher(scopeOfAccreditationModels.get(i).scopeStandard.toLowerCase());
                        Matcher employeeMatcher6 = employeePattern.matcher(scopeOfAccreditationModels.get(i).groupTested.toLowerCase());
                        Matcher employeeMatcher7 = employeePattern.matcher(scopeOfAccreditationModels.get(i).scopeYear.toLowerCase());
                        Matcher employeeMatcher8 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeType.toLowerCase());
                        Matcher employeeMatcher9 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeRemark.toLowerCase());
                        Matcher employeeMatcher10 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeLL.toLowerCase());
                        Matcher employeeMatcher11 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeLLUnit.toLowerCase());
                        Matcher employeeMatcher12 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeUL.toLowerCase());
                        Matcher employeeMatcher13 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeULUnit.toLowerCase());
                        Matcher employeeMatcher14 = employeePattern.matcher(scopeOfAccreditationModels.get(i).mu.toLowerCase());
                        Matcher employeeMatcher15 = employeePattern.matcher(scopeOfAccreditationModels.get(i).mv.toLowerCase());
                        Matcher employeeMatcher16 = employeePattern.matcher(scopeOfAccreditationModels.get(i).muUnit.toLowerCase());
                        Matcher employeeMatcher17 = employeePattern.matcher(scopeOfAccreditationModels.get(i).mvUnit.toLowerCase());
                        Matcher employeeMatcher18 = employeePattern.matcher(scopeOfAccreditationModels.get(i).assessorObservation.toLowerCase());
                        Matcher employeeMatcher19 = employeePattern.matcher(scopeOfAccreditationModels.get(i).assessorRemark.toLowerCase());
                        Matcher employeeMatcher20 = employeePattern.matcher(scopeOfAccreditationModels.get(i).labLocationId.toLowerCase());
                        if (employeeMatcher.find() || employeeMatcher1.find() || employeeMatcher2.find()
                                || employeeMatcher3.find() || employeeMatcher4.find() || employeeMatcher5.find() ||
                                employeeMatcher6.find() || employeeMatcher7.find() || employeeMatcher8.find()
                                || employeeMatcher9.find() || employeeMatcher10.find() || employeeMatcher11.find() ||
                                employeeMatcher12.find() || employeeMatcher13.find() || employeeMatcher14.find() || employeeMatcher15.find()
                                || employeeMatcher16.find() || employeeMatcher17.find() || employeeMatcher18.find() || employeeMatcher19.find() || employeeMatcher20.find()) {
                            filterAccreditationList.add(scopeOfAccreditationModels.get(i));
                        }
                    } else if (scopeOfAccreditationModels.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(scopeOfAccreditationModels
                                        .get(i).id), Integer.valueOf(scopeOfAccreditationModels.get(i).assessorId),
                                Integer.valueOf(scopeOfAccreditationModels.get(i).appId), "Scope");
                        // Same statement rule as setOnData: isStatement is true only when
                        // statements exist and all are non-empty.
                        boolean isStatement = false;
                        for (InAdequate inAdequate : inAdequateList) {
                            if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                                isStatement = false;
                                break;
                            } else {
                                isStatement = true;
                            }
                        }
                        // Only InAdequate rows with every statement written and no witness flag
                        // are searched.
                        if (isStatement && scopeOfAccreditationModels.get(i).isTestWitness.equalsIgnoreCase("false")) {
                            Pattern employeePattern = Pattern.compile(Pattern.quote(searchValue.toLowerCase()));
                            Matcher employeeMatcher = employeePattern.matcher(scopeOfAccreditationModels.get(i).disciplineName.toLowerCase());
                            Matcher employeeMatcher1 = employeePattern.matcher(scopeOfAccreditationModels.get(i).groupName.toLowerCase());
                            Matcher employeeMatcher2 = employeePattern.matcher(scopeOfAccreditationModels.get(i).subGroupName.toLowerCase());
                            Matcher employeeMatcher3 = employeePattern.matcher(scopeOfAccreditationModels.get(i).typeOfTest.toLowerCase());
                            Matcher employeeMatcher4 = employeePattern.matcher(scopeOfAccreditationModels.get(i).testPerformedAt.toLowerCase());
                            Matcher employeeMatcher5 = employeePattern.matcher(scopeOfAccreditationModels.get(i).scopeStandard.toLowerCase());
                            Matcher employeeMatcher6 = employeePattern.matcher(scopeOfAccreditationModels.get(i).groupTested.toLowerCase());
                            Matcher employeeMatcher7 = employeePattern.matcher(scopeOfAccreditationModels.get(i).scopeYear.toLowerCase());
                            Matcher employeeMatcher8 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeType.toLowerCase());
                            Matcher employeeMatcher9 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeRemark.toLowerCase());
                            Matcher employeeMatcher10 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeLL.toLowerCase());
                            Matcher employeeMatcher11 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeLLUnit.toLowerCase());
                            Matcher employeeMatcher12 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeUL.toLowerCase());
                            Matcher employeeMatcher13 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeULUnit.toLowerCase());
                            Matcher employeeMatcher14 = employeePattern.matcher(scopeOfAccreditationModels.get(i).mu.toLowerCase());
                            Matcher employeeMatcher15 = employeePattern.matcher(scopeOfAccreditationModels.get(i).mv.toLowerCase());
                            Matcher employeeMatcher16 = employeePattern.matcher(scopeOfAccreditationModels.get(i).muUnit.toLowerCase());
                            Matcher employeeMatcher17 = employeePattern.matcher(scopeOfAccreditationModels.get(i).mvUnit.toLowerCase());
                            Matcher employeeMatcher18 = employeePattern.matcher(scopeOfAccreditationModels.get(i).assessorObservation.toLowerCase());
                            Matcher employeeMatcher19 = employeePattern.matcher(scopeOfAccreditationModels.get(i).assessorRemark.toLowerCase());
                            Matcher employeeMatcher20 = employeePattern.matcher(scopeOfAccreditationModels.get(i).labLocationId.toLowerCase());
                            if (employeeMatcher.find() || employeeMatcher1.find() || employeeMatcher2.find()
                                    || employeeMatcher3.find() || employeeMatcher4.find() || employeeMatcher5.find() ||
                                    employeeMatcher6.find() || employeeMatcher7.find() || employeeMatcher8.find()
                                    || employeeMatcher9.find() || employeeMatcher10.find() || employeeMatcher11.find() ||
                                    employeeMatcher12.find() || employeeMatcher13.find() || employeeMatcher14.find() || employeeMatcher15.find()
                                    || employeeMatcher16.find() || employeeMatcher17.find() || employeeMatcher18.find() || employeeMatcher19.find() || employeeMatcher20.find()) {
                                filterAccreditationList.add(scopeOfAccreditationModels.get(i));
                            }
                        }
                    }
                }
            } else if (tabName.equals("NotAudited")) {
                // NotAudited candidates are the same as in setOnData: an empty observation or
                // "InAdequate".
                if (scopeOfAccreditationModels.get(i).assessorObservation.isEmpty() || scopeOfAccreditationModels.get(i).assessorObservation.equals("") || scopeOfAccreditationModels.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    boolean isStatement = false;
                    List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(scopeOfAccreditationModels
                                    .get(i).id), Integer.valueOf(scopeOfAccreditationModels.get(i).assessorId),
                            Integer.valueOf(scopeOfAccreditationModels.get(i).appId), "Scope");
                    for (InAdequate inAdequate : inAdequateList) {
                        if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                            isStatement = false;
                            break;
                        } else {
                            isStatement = true;
                        }
                    }
                    // Searched when statements are missing or incomplete, or the observation is
                    // empty, and only for non-witness rows.
                    if ((!isStatement || scopeOfAccreditationModels.get(i).assessorObservation.isEmpty()) && scopeOfAccreditationModels.get(i).isTestWitness.equalsIgnoreCase("false")) {
                        Pattern employeePattern = Pattern.compile(Pattern.quote(searchValue.toLowerCase()));
                        Matcher employeeMatcher = employeePattern.matcher(scopeOfAccreditationModels.get(i).disciplineName.toLowerCase());
                        Matcher employeeMatcher1 = employeePattern.matcher(scopeOfAccreditationModels.get(i).groupName.toLowerCase());
                        Matcher employeeMatcher2 = employeePattern.matcher(scopeOfAccreditationModels.get(i).subGroupName.toLowerCase());
                        Matcher employeeMatcher3 = employeePattern.matcher(scopeOfAccreditationModels.get(i).typeOfTest.toLowerCase());
                        Matcher employeeMatcher4 = employeePattern.matcher(scopeOfAccreditationModels.get(i).testPerformedAt.toLowerCase());
                        Matcher employeeMatcher5 = employeePattern.matcher(scopeOfAccreditationModels.get(i).scopeStandard.toLowerCase());
                        Matcher employeeMatcher6 = employeePattern.matcher(scopeOfAccreditationModels.get(i).groupTested.toLowerCase());
                        Matcher employeeMatcher7 = employeePattern.matcher(scopeOfAccreditationModels.get(i).scopeYear.toLowerCase());
                        Matcher employeeMatcher8 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeType.toLowerCase());
                        Matcher employeeMatcher9 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeRemark.toLowerCase());
                        Matcher employeeMatcher10 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeLL.toLowerCase());
                        Matcher employeeMatcher11 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeLLUnit.toLowerCase());
                        Matcher employeeMatcher12 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeUL.toLowerCase());
                        Matcher employeeMatcher13 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeULUnit.toLowerCase());
                        Matcher employeeMatcher14 = employeePattern.matcher(scopeOfAccreditationModels.get(i).mu.toLowerCase());
                        Matcher employeeMatcher15 = employeePattern.matcher(scopeOfAccreditationModels.get(i).mv.toLowerCase());
                        Matcher employeeMatcher16 = employeePattern.matcher(scopeOfAccreditationModels.get(i).muUnit.toLowerCase());
                        Matcher employeeMatcher17 = employeePattern.matcher(scopeOfAccreditationModels.get(i).mvUnit.toLowerCase());
                        Matcher employeeMatcher18 = employeePattern.matcher(scopeOfAccreditationModels.get(i).assessorObservation.toLowerCase());
                        Matcher employeeMatcher19 = employeePattern.matcher(scopeOfAccreditationModels.get(i).assessorRemark.toLowerCase());
                        Matcher employeeMatcher20 = employeePattern.matcher(scopeOfAccreditationModels.get(i).labLocationId.toLowerCase());
                        if (employeeMatcher.find() || employeeMatcher1.find() || employeeMatcher2.find()
                                || employeeMatcher3.find() || employeeMatcher4.find() || employeeMatcher5.find() ||
                                employeeMatcher6.find() || employeeMatcher7.find() || employeeMatcher8.find()
                                || employeeMatcher9.find() || employeeMatcher10.find() || employeeMatcher11.find() ||
                                employeeMatcher12.find() || employeeMatcher13.find() || employeeMatcher14.find() || employeeMatcher15.find()
                                || employeeMatcher16.find() || employeeMatcher17.find() || employeeMatcher18.find() || employeeMatcher19.find() || employeeMatcher20.find()) {
                            filterAccreditationList.add(scopeOfAccreditationModels.get(i));
                        }
                    }
                }
            } else if (tabName.equalsIgnoreCase("Test Witness")) {
                // Witness rows are searched whatever their observation.
                if (scopeOfAccreditationModels.get(i).isTestWitness.equalsIgnoreCase("true")) {
                    Pattern employeePattern = Pattern.compile(Pattern.quote(searchValue.toLowerCase()));
                    Matcher employeeMatcher = employeePattern.matcher(scopeOfAccreditationModels.get(i).disciplineName.toLowerCase());
                    Matcher employeeMatcher1 = employeePattern.matcher(scopeOfAccreditationModels.get(i).groupName.toLowerCase());
                    Matcher employeeMatcher2 = employeePattern.matcher(scopeOfAccreditationModels.get(i).subGroupName.toLowerCase());
                    Matcher employeeMatcher3 = employeePattern.matcher(scopeOfAccreditationModels.get(i).typeOfTest.toLowerCase());
                    Matcher employeeMatcher4 = employeePattern.matcher(scopeOfAccreditationModels.get(i).testPerformedAt.toLowerCase());
                    Matcher employeeMatcher5 = employeePattern.matcher(scopeOfAccreditationModels.get(i).scopeStandard.toLowerCase());
                    Matcher employeeMatcher6 = employeePattern.matcher(scopeOfAccreditationModels.get(i).groupTested.toLowerCase());
                    Matcher employeeMatcher7 = employeePattern.matcher(scopeOfAccreditationModels.get(i).scopeYear.toLowerCase());
                    Matcher employeeMatcher8 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeType.toLowerCase());
                    Matcher employeeMatcher9 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeRemark.toLowerCase());
                    Matcher employeeMatcher10 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeLL.toLowerCase());
                    Matcher employeeMatcher11 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeLLUnit.toLowerCase());
                    Matcher employeeMatcher12 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeUL.toLowerCase());
                    Matcher employeeMatcher13 = employeePattern.matcher(scopeOfAccreditationModels.get(i).rangeULUnit.toLowerCase());
                    Matcher employeeMatcher14 = employeePattern.matcher(scopeOfAccreditationModels.get(i).mu.toLowerCase());
                    Matcher employeeMatcher15 = employeePattern.matcher(scopeOfAccreditationModels.get(i).mv.toLowerCase());
                    Matcher employeeMatcher16 = employeePattern.matcher(scopeOfAccreditationModels.get(i).muUnit.toLowerCase());
                    Matcher employeeMatcher17 = employeePattern.matcher(scopeOfAccreditationModels.get(i).mvUnit.toLowerCase());
                    Matcher employeeMatcher18 = employeePattern.matcher(scopeOfAccreditationModels.get(i).assessorObservation.toLowerCase());
                    Matcher employeeMatcher19 = employeePattern.matcher(scopeOfAccreditationModels.get(i).assessorRemark.toLowerCase());
                    Matcher employeeMatcher20 = employeePattern.matcher(scopeOfAccreditationModels.get(i).labLocationId.toLowerCase());
                    if (employeeMatcher.find() || employeeMatcher1.find() || employeeMatcher2.find()
                            || employeeMatcher3.find() || employeeMatcher4.find() || employeeMatcher5.find() ||
                            employeeMatcher6.find() || employeeMatcher7.find() || employeeMatcher8.find()
                            || employeeMatcher9.find() || employeeMatcher10.find() || employeeMatcher11.find() ||
                            employeeMatcher12.find() || employeeMatcher13.find() || employeeMatcher14.find() || employeeMatcher15.find()
                            || employeeMatcher16.find() || employeeMatcher17.find() || employeeMatcher18.find() || employeeMatcher19.find() || employeeMatcher20.find()) {
                        filterAccreditationList.add(scopeOfAccreditationModels.get(i));
                    }
                }
            }
        }
        // No hits shows "No Result Found", which differs from setOnData's "No Record Found".
        // dataList and the adapter keep their previous contents in this case; only the list is
        // hidden.
        if(filterAccreditationList.size()==0){
            if(noRecordFoundLayout!=null){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Result Found");
                rvAccreditation.setVisibility(View.GONE);
            }
        } else {
            // When the view is not bound yet, the hits are kept only in filterAccreditationList
            // and dataList is untouched.
            if(noRecordFoundLayout!=null){
                noRecordFoundLayout.setVisibility(View.GONE);
                rvAccreditation.setVisibility(View.VISIBLE);
                // dataList is refilled with the results so that setForm, which indexes dataList,
                // opens the row that was tapped. The next setOnData call reloads it.
                dataAdapter = new MedicalScopeOfAccreditationAdapter(MedicalScopeOfAccreditationFragment.this, filterAccreditationList);
                rvAccreditation.setAdapter(dataAdapter);
                dataList.clear();
                dataList.addAll(filterAccreditationList);
                dataAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Shows a location picker built from getMedicalScopeLocations for this user. The whole body
     * depends on locationList.size() > 1, so with one location or none no dialog appears.
     */
    public void filterDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        // Inflated with a null parent because the AlertDialog supplies the container.
        View sheetView = LayoutInflater.from(getActivity()).inflate(R.layout.application_filter_dialog, null);
        builder.setView(sheetView);
       List<String> locationList=DatabaseHandler.getInstance(getActivity()).getMedicalScopeLocations(Integer.parseInt(NABLSharedPreference.getUserID()));
       RadioGroup rg = (RadioGroup) sheetView.findViewById(R.id.filterGroup);

       if(locationList.size()>1){
           // Radio ids are list indexes, and Reset takes id n. For example, locations ["A", "B"]
           // give ids 0 and 1 and Reset id 2; picking id 1 sets filterValue to "B", picking id 2
           // sets it to "".
           for(int i=0; i<locationList.size(); i++){
               RadioButton rb=new RadioButton(getActivity());
               rb.setId(i);
               rb.setText(locationList.get(i));
               rg.addView(rb);
           }
           RadioButton rb=new RadioButton(getActivity());
           rb.setId(locationList.size());
           rb.setText("Reset");
           rg.addView(rb);

           // filterValue changes on selection, not on OK. Cancel restores the value held when the
           // dialog opened.
           final String previousFilterValue = filterValue;
           rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
               public void onCheckedChanged(RadioGroup rg, int checkedId) {
                   // Compares the checked id with each index, so at most one location is taken.
                   for(int i=0; i<locationList.size(); i++){
                       if(rg.getCheckedRadioButtonId()==i){
                           filterValue=locationList.get(i);
                       }
                   }
                   // Reset's id is one past the last index, so it never collides with a location.
                   if(rg.getCheckedRadioButtonId()==locationList.size()){
                       filterValue="";
                   }
               }
           });

           Button okBtn = (Button) sheetView.findViewById(R.id.ok);
           // Created after the views and listeners are in place; both button handlers use this
           // reference to dismiss it.
           final AlertDialog alertDialog = builder.create();

           // handle ok button click
           okBtn.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The list is reloaded only here; choosing a radio button alone changes
                   // filterValue but not what is shown.
                   setOnData(filterValue);
                   alertDialog.dismiss();
               }
           });

           // handle cancel button click
           View cancelBtn = sheetView.findViewById(R.id.cancel);
           cancelBtn.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // No reload is needed, since selecting a radio button never changed the list.
                   filterValue = previousFilterValue;
                   alertDialog.dismiss();
               }
           });
           alertDialog.show();
       }
    }
}
