/*
 * Lists the signed-in user's locally stored quality-control rows in one of two tabs, chosen by the
 * assessor's observation, and lets the user edit one row in a form and save it back to
 * DatabaseHandler. init binds the views and creates qualityControlList. setOnData rebuilds that
 * list from the database using filterValue and tabName, and resets the adapter. setQualityData
 * fills the form from one row and records selectedPosition, which the save branch of onClick later
 * uses to pick the model to update. The row's typeOfParticipation ("Any Other", "ILC" or anything
 * else) decides which form fields show, are saved and are required.
 */
package com.altenor.nabl.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.altenor.nabl.adapter.PTPQualityControlAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.PTPRMPQualityControlModel;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
import com.instacart.library.truetime.TrueTimeRx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Swaps between a list panel (qualityRecyclerLayout) and an edit form (qualityControlLayout) by
 * toggling visibility. Every branch here that shows one of them also hides the other.
 */
public class PTPQualityControlFragment extends NablFragment {

    private RecyclerView qualityRecyclerView;
    private PTPQualityControlAdapter qualityControlAdapter;
    /**
     * Rows currently shown, already filtered by tab. selectedPosition indexes into it, and each
     * setOnData call clears and refills it.
     */
    private List<PTPRMPQualityControlModel> qualityControlList;
    private LinearLayout clickHereLayout;
    private LinearLayout qualityControlLayout;
    private LinearLayout qualityRecyclerLayout;
    private ArrayAdapter typeParticipationAdapter;
    private Spinner typeParticipationSpinner;
    /**
     * Backing lists for the read-only spinners. setQualityData puts exactly one value, taken from
     * the chosen row, into each of the first five lists. updateFieldError treats an empty list as
     * a missing selection.
     */
    private List<String> typeParticipationArrayList = new ArrayList<>();
    private Spinner selectDisciplineSpinner;
    private ArrayAdapter selectDisciplineAdapter;
    private List<String> selectDisciplineArrayList = new ArrayList<>();
    private ArrayAdapter selectSubDisciplineAdapter;
    private Spinner selectSubDisciplineSpinner;
    private List<String> selectSubDisciplineArrayList = new ArrayList<>();
    private Spinner productMaterialSpinner;
    private ArrayAdapter productMaterialAdapter;
    private List<String> productMaterialArrayList = new ArrayList<>();
    private Spinner detailTestingSpinner;
    private ArrayAdapter detailTestingAdapter;
    private List<String> detailTestingArrayList = new ArrayList<>();
    private Button saveDraftButton;
    private Button backButton;
    /**
     * Filled from the formatted current date in openTimePikerDialog. mMonth is 1-based here and
     * becomes 0-based only when it is passed to DatePickerDialog.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private TextView testingDate;
    private EditText nodalLaboratory;
    private EditText performance;
    private EditText correctiveAction;
    private LinearLayout noRecordFoundLayout;
    private TextView errorMessage;
    private LinearLayout nodalLaboratoryLayout;
    private LinearLayout numberOfLabParticipatedLayout;
    private LinearLayout nameAndCityParticipatedLayout;
    private LinearLayout performanceInTermLayout;
    private LinearLayout correctiveActionLayout;
    private LinearLayout anyOtherRemarkLayout;
    private EditText numberOfLabParticipated;
    private EditText nameAndCityParticipated;
    private EditText anyOtherRemark;
    private TextView participatedBy;
    private Spinner selectFilterTypeSpinner;
    private ArrayAdapter selectFilterTypeAdapter;
    private List<String> selectFilterTypeArrayList = new ArrayList<>();

    /**
     * Index in qualityControlList of the row open in the form. It is -1 after clickHereLayout is
     * tapped, which makes the save branch do nothing, and it starts at 0.
     */
    private int selectedPosition;
    /**
     * Must be "Audited" or "NotAudited" for setOnData to add any rows. With any other value the
     * list stays empty.
     */
    private String tabName="";
    /**
     * Cleared by init. Until then setUserVisibleHint does not call setOnData, because setOnData
     * needs the views and the list that init creates.
     */
    private boolean  isFirstTime = true;
    /**
     * Passed straight to getAllPTPQualityControl. filterDialog changes it, and its Reset option
     * sets it back to the empty string it starts with.
     */
    private String filterValue="";

    /**
     * tabName is read with getSerializable and cast to String. If the key is missing, tabName
     * becomes null, and setOnData calls equals on it, so the arguments must carry "tabName".
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            tabName = (String) bundle.getSerializable("tabName");
            isFirstTime=bundle.getBoolean("isFirstTime");
        }
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_ptpquality_control;
    }

    @Override
    public void getArgs() {
        readBundle(getArguments());
    }

    /**
     * Reloads the list each time visibility changes once init has run. The reload happens on both
     * show and hide, because isVisibleToUser is not checked.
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
        // From here on, setUserVisibleHint may call setOnData.
        if (isFirstTime) {
            isFirstTime = false;
        }
        typeParticipationSpinner=(Spinner) fragmentView.findViewById(R.id.typeParticipationSpinner);
        selectDisciplineSpinner=(Spinner) fragmentView.findViewById(R.id.selectDisciplineSpinner);
        selectSubDisciplineSpinner=(Spinner) fragmentView.findViewById(R.id.selectSubDisciplineSpinner);
        productMaterialSpinner=(Spinner) fragmentView.findViewById(R.id.productMaterialSpinner);
        detailTestingSpinner=(Spinner) fragmentView.findViewById(R.id.detailTestingSpinner);
        selectFilterTypeSpinner=(Spinner)fragmentView.findViewById(R.id.selectFilterTypeSpinner);
        qualityRecyclerView=(RecyclerView) fragmentView.findViewById(R.id.qualityRecyclerView);
        clickHereLayout=(LinearLayout) fragmentView.findViewById(R.id.clickHereLayout);
        qualityControlLayout=(LinearLayout) fragmentView.findViewById(R.id.qualityControlLayout);
        qualityRecyclerLayout=(LinearLayout)fragmentView.findViewById(R.id.qualityRecyclerLayout);
        saveDraftButton=(Button) fragmentView.findViewById(R.id.saveDraftButton);
        backButton=(Button)fragmentView.findViewById(R.id.backButton);
        testingDate=(TextView)fragmentView.findViewById(R.id.testingDate);
        nodalLaboratory=(EditText)fragmentView.findViewById(R.id.nodalLaboratory);
        performance=(EditText)fragmentView.findViewById(R.id.performance);
        correctiveAction=(EditText)fragmentView.findViewById(R.id.correctiveAction);
        noRecordFoundLayout=(LinearLayout)fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage=(TextView)fragmentView.findViewById(R.id.errorMessage);
        nodalLaboratoryLayout=(LinearLayout)fragmentView.findViewById(R.id.nodalLaboratoryLayout);
        numberOfLabParticipatedLayout=(LinearLayout)fragmentView.findViewById(R.id.numberOfLabParticipatedLayout);
        nameAndCityParticipatedLayout=(LinearLayout)fragmentView.findViewById(R.id.nameAndCityParticipatedLayout);
        performanceInTermLayout=(LinearLayout)fragmentView.findViewById(R.id.performanceInTermLayout);
        correctiveActionLayout=(LinearLayout)fragmentView.findViewById(R.id.correctiveActionLayout);
        anyOtherRemarkLayout=(LinearLayout)fragmentView.findViewById(R.id.anyOtherRemarkLayout);
        numberOfLabParticipated=(EditText)fragmentView.findViewById(R.id.numberOfLabParticipated);
        nameAndCityParticipated=(EditText)fragmentView.findViewById(R.id.nameAndCityParticipated);
        anyOtherRemark=(EditText)fragmentView.findViewById(R.id.anyOtherRemark);
        participatedBy=(TextView)fragmentView.findViewById(R.id.participatedBy);

        // The list is created empty here. The adapter is built from it later in setOnData.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        qualityRecyclerView.setLayoutManager(layoutManager);
        qualityControlList = new ArrayList<>();

    }

    @Override
    public void setClickOnListener() {
        saveDraftButton.setOnClickListener(this);
        clickHereLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        testingDate.setOnClickListener(this);
    }

    @Override
    public void setOnData() {

        // A fresh adapter is built on every reload and given the cleared qualityControlList. Rows
        // added below are pushed to it through notifyDataSetChanged.
        qualityControlList.clear();
        qualityControlAdapter = new PTPQualityControlAdapter(this, getActivity(),
                qualityControlList);
        qualityRecyclerView.setAdapter(qualityControlAdapter);

        // Loads every row for the current user ID, narrowed by filterValue. Integer.parseInt
        // throws if the stored user ID is not numeric.
        List<PTPRMPQualityControlModel> list = DatabaseHandler.getInstance(
                getActivity()).getAllPTPQualityControl(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);


        // Stored API errors for "LabDetail" take priority. When there are none, the "No Record
        // Found" panel depends only on the unfiltered database result, before the tab filter below
        // is applied.
        if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()),"LabDetail").size() == 0) {
            if (list.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                qualityRecyclerView.setVisibility(View.GONE);
            } else {

                noRecordFoundLayout.setVisibility(View.GONE);
                qualityRecyclerView.setVisibility(View.VISIBLE);

            }
        } else if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()),"LabDetail").size() != 0) {
            apiErrorMessage();

        }

        // Sorts each row into the current tab by assessorObservation. In the Audited tab, a row
        // appears only when it is "Adequate" or "Not Attempted", or when it is "InAdequate" and
        // every linked observation has a non-empty ncStatement.
        for (int i = 0; i < list.size(); i++) {


            if (tabName.equals("Audited")) {
                // The Audited tab skips rows with an empty observation. Rows with any observation
                // other than the three handled below are also left out.
                if (!list.get(i).assessorObservation.isEmpty() || !list.get(i).assessorObservation.equals("")) {
                    if (list.get(i).assessorObservation.equalsIgnoreCase("Adequate") || list.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                        qualityControlList.add(list.get(i));

                    } else if(list.get(i).assessorObservation.equalsIgnoreCase("InAdequate")){
                        // counts as filled only when every observation has an NC statement
                        boolean fieldFill=false;
                        List<InAdequate> inAdequateList=DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(list.get(i).id),Integer.valueOf(list.get(i).assessorId),Integer.valueOf(list.get(i).appId),"Quality");
                        // fieldFill starts false and stays false if the list is empty. An
                        // "InAdequate" row with no linked observations is therefore not counted as
                        // Audited.
                        for(InAdequate adequate:inAdequateList)
                        {

                            if(adequate.ncStatement.isEmpty() || adequate.ncStatement.equals(""))
                            {
                                fieldFill=false;
                                break;
                            }
                            else
                            {
                                fieldFill=true;
                            }

                        }
                        if(fieldFill)
                        {
                            qualityControlList.add(list.get(i));
                        }


                    }
                }
            } else if (tabName.equals("NotAudited")) {

                // Takes rows with no observation, and "InAdequate" rows, as candidates for the
                // NotAudited tab.
                if (list.get(i).assessorObservation.isEmpty() || list.get(i).assessorObservation.equals("") || list.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    boolean fieldFill=false;
                    List<InAdequate> inAdequateList=DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(list.get(i).id),Integer.valueOf(list.get(i).assessorId),Integer.valueOf(list.get(i).appId),"Quality");
                    for(InAdequate adequate:inAdequateList)
                    {

                        if(adequate.ncStatement.isEmpty() || adequate.ncStatement.equals(""))
                        {
                            fieldFill=false;
                            break;
                        }
                        else
                        {
                            fieldFill=true;
                        }

                    }
                    // Adds a row that has an empty observation, or whose observation check found a
                    // blank ncStatement or no observations at all. For example, an "InAdequate"
                    // row with two observations that both have statements gets fieldFill true and
                    // is left out, so it shows in Audited instead.
                    if(!fieldFill || list.get(i).assessorObservation.isEmpty())
                    {
                        qualityControlList.add(list.get(i));
                    }
                }
            }
            // Runs once per database row, inside the loop, whether or not that row was added.
            qualityControlAdapter.notifyDataSetChanged();
        }

        // The spinner adapters wrap the backing lists. They hold whatever setQualityData last put
        // there and are rebuilt on every reload.
        typeParticipationAdapter=new ArrayAdapter<>(getActivity(),R.layout.spinner_item,typeParticipationArrayList);
        typeParticipationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeParticipationSpinner.setAdapter(typeParticipationAdapter);

        selectDisciplineAdapter=new ArrayAdapter<>(getActivity(),R.layout.spinner_item,selectDisciplineArrayList);
        selectDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectDisciplineSpinner.setAdapter(selectDisciplineAdapter);

        selectSubDisciplineAdapter=new ArrayAdapter<>(getActivity(),R.layout.spinner_item,selectSubDisciplineArrayList);
        selectSubDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectSubDisciplineSpinner.setAdapter(selectSubDisciplineAdapter);

        productMaterialAdapter=new ArrayAdapter<>(getActivity(),R.layout.spinner_item,productMaterialArrayList);
        productMaterialAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        productMaterialSpinner.setAdapter(productMaterialAdapter);

        detailTestingAdapter=new ArrayAdapter<>(getActivity(),R.layout.spinner_item,detailTestingArrayList);
        detailTestingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        detailTestingSpinner.setAdapter(detailTestingAdapter);

        selectFilterTypeAdapter=new ArrayAdapter<>(getActivity(),R.layout.spinner_item,selectFilterTypeArrayList);
        selectFilterTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectFilterTypeSpinner.setAdapter(selectFilterTypeAdapter);
        // Keeps the list scrolled near the row that was last opened. Position 0 and -1 need no
        // scrolling.
        if (selectedPosition > 0) {
            qualityRecyclerView.scrollToPosition(selectedPosition);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.saveDraftButton:
                // The bounds check guards against -1 (set by clickHereLayout) and against an index
                // that is stale after a reload shortened the list.
                if(selectedPosition>-1 && selectedPosition<qualityControlList.size())
                {
                    PTPRMPQualityControlModel model=qualityControlList.get(selectedPosition);
                    // Writes the form text into the in-memory model before validation runs.
                    // Validation reads only typeOfParticipation, which is not changed here.
                    model.dateOfTesting=StringUtil.getTextFromView(testingDate);
                    model.accreditationBodyCountry=StringUtil.getTextFromView(nodalLaboratory);
                    model.performanceInTermsofZScore=StringUtil.getTextFromView(performance);
                    model.correctiveAction=StringUtil.getTextFromView(correctiveAction);
                    model.participatedBy=StringUtil.getTextFromView(participatedBy);
                    // "Any Other" rows keep only date, participatedBy and remark. The
                    // PT/ILC-specific fields are blanked so they are not stored for this type.
                    if(model.typeOfParticipation.equalsIgnoreCase("Any Other"))
                    {
                        model.remark=StringUtil.getTextFromView(anyOtherRemark);
                        model.correctiveAction="";
                        model.accreditationBodyCountry="";
                        model.performanceInTermsofZScore="";
                        model.numberOfLabParticipated="";
                        model.nameAndCityOfParticipatingLabs="";
                    }
                    else
                    {
                        model.remark="";
                    }
                    // Only "ILC" rows keep the lab count and the participating lab names. For
                    // every other type, both are stored as empty strings.
                    if(model.typeOfParticipation.equalsIgnoreCase("ILC"))
                    {
                        model.numberOfLabParticipated=StringUtil.getTextFromView(numberOfLabParticipated);
                        model.nameAndCityOfParticipatingLabs=StringUtil.getTextFromView(nameAndCityParticipated);
                    }
                    else
                    {
                        model.numberOfLabParticipated="";
                        model.nameAndCityOfParticipatingLabs="";
                    }

                    // Saves only if every required field passes. On failure, updateFieldError has
                    // already shown a toast or set an error on the offending field.
                    if(updateFieldError())
                    {
                        int result= DatabaseHandler.getInstance(getActivity()).updatePTPQualityControl(model);
                        // The form closes only when the update reports a result of 1. Any other
                        // result leaves the form open without a message.
                        if(result==1)
                        {
                            AppUtil.showToast("Update Successfully");
                            qualityControlLayout.setVisibility(View.GONE);
                            qualityRecyclerLayout.setVisibility(View.VISIBLE);
                        }

                    }
                    // Reloads the list after every save attempt, whether or not validation passed
                    // or the update succeeded.
                    setOnData();
                    AppUtil.closeKeyboard(getActivity(),saveDraftButton);
                }
                break;

            case R.id.clickHereLayout:
                // Opens the form with no selected row, so the save branch ignores taps until
                // setQualityData sets a valid index.
                selectedPosition = -1;
                qualityControlLayout.setVisibility(View.VISIBLE);
                qualityRecyclerLayout.setVisibility(View.GONE);
                break;

            case R.id.backButton:
                qualityControlLayout.setVisibility(View.GONE);
                qualityRecyclerLayout.setVisibility(View.VISIBLE);
                AppUtil.closeKeyboard(getActivity(),backButton);
                break;

            case R.id.testingDate:
                openTimePikerDialog();
                break;

        }
    }

    /**
     * True only for Samsung devices on API levels 21 to 22 inclusive. On those devices the date
     * picker is built with a Holo light dialog theme.
     */
    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung") && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    /**
     * Both bounds are inclusive.
     */
    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }
    public void openTimePikerDialog() {

        // The current time comes from TrueTimeRx and is formatted as dd-MM-yyyy at a fixed +05:30
        // offset, so the picker's starting date follows that offset rather than the device's zone.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String a= String.valueOf(df.format(TrueTimeRx.now()));

        // Fixed positions in dd-MM-yyyy: characters 0–1 hold the day, 3–4 the month, and 6 to the
        // end the year.
        mYear = Integer.parseInt(a.substring(6,a.length()));
        mMonth = Integer.parseInt(a.substring(3,5));
        mDay = Integer.parseInt(a.substring(0,2));

        Context themeForDialog = getActivity();
        if (isBrokenSamsungDevice()) {
            themeForDialog = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }
        DatePickerDialog.OnDateSetListener onDateSetListener=new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are 0-based, so 1 is added back. The text is not zero-padded,
                // so day 5 of month index 2 gives "5-3-" followed by the year.
                testingDate.setText(day + "-" + (month + 1) + "-" + year);

            }
        };

        // mMonth - 1 turns the 1-based month into the 0-based month the dialog expects.
        DatePickerDialog datePickerDialog=new DatePickerDialog(themeForDialog,onDateSetListener, mYear, mMonth-1, mDay);
        datePickerDialog.show();

    }

    /**
     * Opens the form for qualityControlList[position]; the index must be valid. Each spinner is
     * reduced to the row's single value, so the user sees these values but cannot pick another.
     * selectedPosition is recorded here for the save branch.
     */
    public void setQualityData(int position) {

        // Clearing first ensures each spinner holds only the newly selected row's value. The
        // filter-type list is cleared and left empty.
        typeParticipationArrayList.clear();
        selectDisciplineArrayList.clear();
        selectSubDisciplineArrayList.clear();
        productMaterialArrayList.clear();
        detailTestingArrayList.clear();
        selectFilterTypeArrayList.clear();

        selectedPosition=position;
        qualityControlLayout.setVisibility(View.VISIBLE);
        qualityRecyclerLayout.setVisibility(View.GONE);

        // The text fields are refilled on every open, so nothing typed for an earlier row remains
        // in them.
        testingDate.setText(qualityControlList.get(position).dateOfTesting);
        nodalLaboratory.setText(qualityControlList.get(position).accreditationBodyCountry);
        performance.setText(qualityControlList.get(position).performanceInTermsofZScore);
        correctiveAction.setText(qualityControlList.get(position).correctiveAction);
        participatedBy.setText(qualityControlList.get(position).participatedBy);

        typeParticipationArrayList.add(qualityControlList.get(position).typeOfParticipation);
        typeParticipationAdapter.notifyDataSetChanged();
        selectDisciplineArrayList.add(qualityControlList.get(position).disciplineName);
        selectDisciplineAdapter.notifyDataSetChanged();
        selectSubDisciplineArrayList.add(qualityControlList.get(position).groupName);
        selectSubDisciplineAdapter.notifyDataSetChanged();
        productMaterialArrayList.add(qualityControlList.get(position).productMaterial);
        productMaterialAdapter.notifyDataSetChanged();
        detailTestingArrayList.add(qualityControlList.get(position).detailsOfTest);
        detailTestingAdapter.notifyDataSetChanged();
        // "Any Other" shows only the remark field. Every other type shows the lab, performance and
        // corrective-action fields. The remark text is loaded only for "Any Other".
        if(qualityControlList.get(position).typeOfParticipation.equalsIgnoreCase("Any Other"))
        {
            anyOtherRemarkLayout.setVisibility(View.VISIBLE);
            nodalLaboratoryLayout.setVisibility(View.GONE);
            correctiveActionLayout.setVisibility(View.GONE);
            performanceInTermLayout.setVisibility(View.GONE);
            correctiveActionLayout.setVisibility(View.GONE);
            anyOtherRemark.setText(qualityControlList.get(position).remark);
        }
        else
        {
            anyOtherRemarkLayout.setVisibility(View.GONE);
           nodalLaboratoryLayout.setVisibility(View.VISIBLE);
            correctiveActionLayout.setVisibility(View.VISIBLE);
            performanceInTermLayout.setVisibility(View.VISIBLE);
           correctiveActionLayout.setVisibility(View.VISIBLE);

        }
        // The lab count and name fields are shown and filled only for "ILC". For other types they
        // are hidden but keep their previous text, which the save branch does not read for those
        // types.
        if(qualityControlList.get(position).typeOfParticipation.equalsIgnoreCase("ILC"))
        {
            numberOfLabParticipatedLayout.setVisibility(View.VISIBLE);
            nameAndCityParticipatedLayout.setVisibility(View.VISIBLE);
            numberOfLabParticipated.setText(qualityControlList.get(position).numberOfLabParticipated);
            nameAndCityParticipated.setText(qualityControlList.get(position).nameAndCityOfParticipatingLabs);

        }
        else
        {
            numberOfLabParticipatedLayout.setVisibility(View.GONE);
            nameAndCityParticipatedLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Returns true when the form can be saved. Checks run in a fixed order, and the first failure
     * shows its toast or field error and stops, so only one problem is reported per tap. Requires
     * selectedPosition to be a valid index.
     */
    private boolean updateFieldError() {
        // After setQualityData, each of these lists holds one entry, so these checks fail only
        // when no row has been opened.
        if(typeParticipationArrayList.size()==0)
        {

            AppUtil.showToast("Type of Participation");
            return false;
        }
        if(selectDisciplineArrayList.size()==0)
        {
            AppUtil.showToast("Select Discipline");
            return false;
        }

        if(selectSubDisciplineArrayList.size()==0)
        {
            AppUtil.showToast("Select Sub Discipline");
            return false;
        }

        if(detailTestingArrayList.size()==0)
        {
            AppUtil.showToast("Details of Test(s)");
            return false;
        }

        // Non-"Any Other" types must have a nodal laboratory and a performance entry. For example,
        // an "ILC" row with both filled then goes on to the ILC checks below.
        if(!qualityControlList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("Any Other"))
        {
            if ((StringUtil.getTextFromView(nodalLaboratory).length() == 0)) {
                nodalLaboratory.requestFocus();
                nodalLaboratory.setError("Nodal Laboratory/PT Provider Required");
                return false;}
        }

        if(!qualityControlList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("Any Other"))
        {
            if ((StringUtil.getTextFromView(performance).length() == 0)) {
                performance.requestFocus();
                performance.setError("Performance Details Required");
                return false;
            }
        }

        // "ILC" additionally needs the lab count and the lab names. For other types these fields
        // are blanked on save, so they are not checked.
        if(qualityControlList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("ILC"))
        {
            if ((StringUtil.getTextFromView(numberOfLabParticipated).length() == 0)) {
                numberOfLabParticipated.requestFocus();
                numberOfLabParticipated.setError("Number Of LabParticipated Required");
                return false;
            }
        }


        if(qualityControlList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("ILC"))
        {
            if ((StringUtil.getTextFromView(nameAndCityParticipated).length() == 0)) {
                nameAndCityParticipated.requestFocus();
                nameAndCityParticipated.setError("Name And City Participated Required");
                return false;
            }
        }

        // "Any Other" needs only a remark. It skips the lab and performance checks above.
        if(qualityControlList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("Any Other"))
        {
            if ((StringUtil.getTextFromView(anyOtherRemark).length() == 0)) {
                anyOtherRemark.requestFocus();
                anyOtherRemark.setError("Remark Required");
                return false;
            }
        }


            return true;
    }

    @Override
    public String headerViewTitle() {
        return "Quality Control Activity";
    }

    /**
     * Maps stored "LabDetail" error codes to messages in the "No Record Found" panel. Errors are
     * handled in order, and each recognised code overwrites the text, so the last recognised one
     * wins. Unlisted codes change nothing. Integer.parseInt throws on a non-numeric code.
     */
    private void apiErrorMessage() {

        List<ApiErrorModel> list = DatabaseHandler.getInstance(
                getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");
        for (int i = 0; i < list.size(); i++) {
            if (Integer.parseInt(list.get(i).errorCode) == 500) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            } else if (Integer.parseInt(list.get(i).errorCode) == 501) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            } else if (Integer.parseInt(list.get(i).errorCode) == 502) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            } else if (Integer.parseInt(list.get(i).errorCode) == 503) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            } else if (Integer.parseInt(list.get(i).errorCode) == 504) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            } else if (Integer.parseInt(list.get(i).errorCode) == 505) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            } else if (Integer.parseInt(list.get(i).errorCode) == 506) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            } else if (Integer.parseInt(list.get(i).errorCode) == 507) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            } else if (Integer.parseInt(list.get(i).errorCode) == 508) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            } else if (Integer.parseInt(list.get(i).errorCode) == 509) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            } else if (Integer.parseInt(list.get(i).errorCode) == 510) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            } else if (Integer.parseInt(list.get(i).errorCode) == 511) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            } else if (Integer.parseInt(list.get(i).errorCode) == 598) {

                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            } else if (Integer.parseInt(list.get(i).errorCode) == 599) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            } else if (Integer.parseInt(list.get(i).errorCode) == 404) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");

            }
        }
    }

    /**
     * Offers one radio button per stored location, plus Reset, and reloads the list with the
     * chosen location when OK is pressed.
     */
    public void filterDialog()
    {

        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity(),R.style.CustomAlertDialog);

        View promptView = LayoutInflater.from(getActivity()).inflate(R.layout.application_filter_dialog, null);
        builder.setView(promptView);
        final List<String> locationList=DatabaseHandler.getInstance(getActivity()).getPTPQualityLocations(Integer.parseInt(NABLSharedPreference.getUserID()));
        final RadioGroup rg = (RadioGroup) promptView.findViewById(R.id.filterGroup);
        // The dialog is built and shown only when there are at least two locations. With zero or
        // one location, nothing is shown.
        if(locationList.size()>1)
        {


            for(int i=0;i<locationList.size();i++)
            {
                RadioButton radioButton = new RadioButton(getActivity());
                // Button ids equal their list index, which lets the listener map a checked id
                // straight back to locationList. With locations A and B, the ids are 0 and 1, and
                // Reset is 2.
                radioButton.setId(i);
                radioButton.setText(locationList.get(i));
                rg.addView(radioButton);
            }
            // Reset takes the id right after the last location, so it can never clash with a
            // location index.
            final RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setId(locationList.size());
            radioButton.setText("Reset");
            rg.addView(radioButton);
            // filterValue changes as soon as a button is checked. OK reloads with it. Cancel
            // restores the value held when the dialog opened and closes the dialog.
            final String previousFilterValue = filterValue;
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // Finds the location whose index equals the checked id and copies it into
                    // filterValue. Checking Reset (id == size) clears filterValue instead.
                    for(int i=0;i<locationList.size();i++)
                    {
                        if(rg.getCheckedRadioButtonId()==i)
                        {
                            filterValue=locationList.get(i);

                        }
                    }
                    if(rg.getCheckedRadioButtonId()==locationList.size())
                    {
                        filterValue="";

                    }
                }
            });
            Button okButton=(Button)promptView.findViewById(R.id.ok);
            // The dialog is created before the button listeners so they can dismiss it.
            final AlertDialog alertDialog = builder.create();
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // filterValue already holds the choice, so reloading applies it. Dismissing
                    // the dialog without OK or Cancel leaves the new value in place but does not
                    // reload.
                    setOnData();
                    alertDialog.dismiss();
                }
            });

            promptView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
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
