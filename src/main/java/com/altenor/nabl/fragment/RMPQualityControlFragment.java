/*
 * Shows one user's quality control records from the local database as a list and lets the user
 * edit and save the selected record. The list is narrowed by the current tab and by an optional
 * location filter. setOnData reads the rows, applies the tab rules and rebinds the list adapter
 * and the six spinner adapters; when there are no rows, or stored API errors exist, it shows a
 * message instead. setQualityData fills the edit form from a position in the displayed list, and
 * the save button validates through updateFieldError, writes through DatabaseHandler and reloads.
 * selectedPosition, filterValue and the spinner lists are shared by these steps, and setOnData
 * must run before setQualityData because it creates the adapters that setQualityData notifies.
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
import com.altenor.nabl.adapter.RMPQualityControlAdapter;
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
 * Implements the NablFragment hooks, and its onClick handles the four views registered in
 * setClickOnListener.
 */
public class RMPQualityControlFragment extends NablFragment {
    private Spinner typeParticipationSpinner, selectCategorySpinner, selectSubCategorySpinner, productMaterialSpinner, detailTestingSpinner, selectFilterTypeSpinner;
    /**
     * The spinner lists are cleared and refilled by setQualityData, which puts one value of the
     * selected record into each of the first five; updateFieldError treats an empty list as a
     * missing field.
     */
    private List<String> typeParticipationArrayList = new ArrayList<>();
    private List<String> selectCategoryArrayList = new ArrayList<>();
    private List<String> selectSubCategoryArrayList = new ArrayList<>();
    private List<String> productMaterialArrayList = new ArrayList<>();
    private List<String> detailTestingArrayList = new ArrayList<>();
    private List<String> selectFilterTypeArrayList = new ArrayList<>();
    private ArrayAdapter typeParticipationAdapter, subCategoryAdapter, productMaterialAdapter, detailTestingAdapter, categoryAdapter, selectFilterTypeAdapter;
    private RecyclerView qualityRecyclerView;
    private LinearLayout clickHereLayout, qualityControlLayout, qualityRecyclerLayout, nodalLaboratoryLayout, numberOfLabParticipatedLayout,
            nameAndCityParticipatedLayout, performanceInTermLayout, correctiveActionLayout, noRecordFoundLayout, anyOtherRemarkLayout;
    private Button saveDraftButton, backButton;
    private RMPQualityControlAdapter qualityControlAdapter;
    /**
     * Holds the rows that passed the tab filter in setOnData; setQualityData, selectedPosition and
     * the save handler all index this list, so any reload can change which record a stored
     * position points at.
     */
    private List<PTPRMPQualityControlModel> qualityControlList;
    private TextView testingDate, numberOfLabParticipated, nameAndCityParticipated, errorMessage, anyOtherRemark, participatedBy;
    private EditText nodalLaboratory, performance, correctiveAction;
    /**
     * Index into qualityControlList of the record in the form; it starts at 0, only setQualityData
     * sets it, and the save handler checks it against the current list size before use.
     */
    private int selectedPosition;
    /**
     * "Audited" and "NotAudited" each select rows in setOnData; any other value, including the
     * default empty string, leaves the displayed list empty.
     */
    private String tabName = "";
    /**
     * setUserVisibleHint runs setOnData only once this is false; init clears it, and readBundle
     * can overwrite it from the arguments.
     */
    private boolean isFirstTime = true;
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Location passed to getAllRMPQualityControl; it is empty by default and after Reset, and the
     * radio buttons in filterDialog set it.
     */
    private String filterValue = "";

    /**
     * Null arguments keep the field defaults; a missing "isFirstTime" key reads as false, as
     * Bundle.getBoolean returns false when the key is absent.
     */
    private void readBundle(Bundle extras) {
        if (extras != null) {
            tabName = (String) extras.getSerializable("tabName");
            isFirstTime = extras.getBoolean("isFirstTime");
        }
    }

    @Override
    public void getArgs() {
        readBundle(getArguments());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirstTime) {
            setOnData();
        }
    }

    @Override
    public String headerViewTitle() {
        return "Quality Control Activity";
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_rmpquality_control;
    }

    @Override
    public void init() {
        if (isFirstTime) {
            isFirstTime = false;
        }
        typeParticipationSpinner = fragmentView.findViewById(R.id.typeParticipationSpinner);
        selectCategorySpinner = fragmentView.findViewById(R.id.selectCategorySpinner);
        selectSubCategorySpinner = fragmentView.findViewById(R.id.selectSubCategorySpinner);
        productMaterialSpinner = fragmentView.findViewById(R.id.productMaterialSpinner);
        detailTestingSpinner = fragmentView.findViewById(R.id.detailTestingSpinner);
        selectFilterTypeSpinner = fragmentView.findViewById(R.id.selectFilterTypeSpinner);
        qualityRecyclerView = fragmentView.findViewById(R.id.qualityRecyclerView);
        clickHereLayout = fragmentView.findViewById(R.id.clickHereLayout);
        qualityControlLayout = fragmentView.findViewById(R.id.qualityControlLayout);
        qualityRecyclerLayout = fragmentView.findViewById(R.id.qualityRecyclerLayout);
        saveDraftButton = fragmentView.findViewById(R.id.saveDraftButton);
        backButton = fragmentView.findViewById(R.id.backButton);
        testingDate = fragmentView.findViewById(R.id.testingDate);
        nodalLaboratory = fragmentView.findViewById(R.id.nodalLaboratory);
        performance = fragmentView.findViewById(R.id.performance);
        correctiveAction = fragmentView.findViewById(R.id.correctiveAction);
        noRecordFoundLayout = fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage = fragmentView.findViewById(R.id.errorMessage);
        nodalLaboratoryLayout = fragmentView.findViewById(R.id.nodalLaboratoryLayout);
        numberOfLabParticipatedLayout = fragmentView.findViewById(R.id.numberOfLabParticipatedLayout);
        nameAndCityParticipatedLayout = fragmentView.findViewById(R.id.nameAndCityParticipatedLayout);
        performanceInTermLayout = fragmentView.findViewById(R.id.performanceInTermLayout);
        correctiveActionLayout = fragmentView.findViewById(R.id.correctiveActionLayout);
        anyOtherRemarkLayout = fragmentView.findViewById(R.id.anyOtherRemarkLayout);
        numberOfLabParticipated = fragmentView.findViewById(R.id.numberOfLabParticipated);
        nameAndCityParticipated = fragmentView.findViewById(R.id.nameAndCityParticipated);
        anyOtherRemark = fragmentView.findViewById(R.id.anyOtherRemark);
        participatedBy = fragmentView.findViewById(R.id.participatedBy);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        qualityRecyclerView.setLayoutManager(mLayoutManager);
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
        qualityControlList.clear();
        qualityControlAdapter = new RMPQualityControlAdapter(this, getActivity(), qualityControlList);
        qualityRecyclerView.setAdapter(qualityControlAdapter);
        // Rows for the logged-in user, narrowed by filterValue; parseInt throws
        // NumberFormatException if the stored user id is not numeric.
        List<PTPRMPQualityControlModel> rmpQualityControlModelList = DatabaseHandler.getInstance(getActivity()).getAllRMPQualityControl(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);
        // Whether to show "No Record Found" is judged on the rows read from the database, and
        // again after the tab filter, so a tab with no matching rows also shows the message.
        if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() == 0) {
            if (rmpQualityControlModelList.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                qualityRecyclerView.setVisibility(View.GONE);
            } else {
                noRecordFoundLayout.setVisibility(View.GONE);
                qualityRecyclerView.setVisibility(View.VISIBLE);
            }
        } else if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() != 0) {
            apiErrorMessage();
        }
        for (int i = 0; i < rmpQualityControlModelList.size(); i++) {
            // Audited keeps rows marked Adequate or Not Attempted. It keeps InAdequate rows only
            // when their "Quality" observations exist and every one has a non-empty ncStatement;
            // an empty observation list leaves isNcStatementExist false, so that row is dropped.
            if (tabName.equals("Audited")) {
                if (!rmpQualityControlModelList.get(i).assessorObservation.isEmpty() || !rmpQualityControlModelList.get(i).assessorObservation.equals("")) {
                    if (rmpQualityControlModelList.get(i).assessorObservation.equalsIgnoreCase("Adequate") || rmpQualityControlModelList.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                        qualityControlList.add(rmpQualityControlModelList.get(i));
                    } else if (rmpQualityControlModelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        boolean isNcStatementExist = false;
                        List<InAdequate> assessorObservationsList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(rmpQualityControlModelList.get(i).id), Integer.valueOf(rmpQualityControlModelList.get(i).assessorId), Integer.valueOf(rmpQualityControlModelList.get(i).appId), "Quality");
                        // For the ncStatements "a" and then "", the flag becomes true and then
                        // false with a break, so one blank statement is enough to exclude the row.
                        for (InAdequate inAdequateFromList : assessorObservationsList) {
                            if (!inAdequateFromList.ncStatement.isEmpty() || !inAdequateFromList.ncStatement.equals("")) {
                                isNcStatementExist = true;
                            } else {
                                isNcStatementExist = false;
                                break;
                            }
                        }
                        if (isNcStatementExist) {
                            qualityControlList.add(rmpQualityControlModelList.get(i));
                        }
                    }
                }
            } else {
                // NotAudited keeps rows with an empty observation. It also keeps InAdequate rows
                // whose observations are absent or include a blank ncStatement, the opposite of
                // the Audited rule for InAdequate. Adequate and Not Attempted rows never appear
                // here.
                if (tabName.equals("NotAudited")) {
                    if (rmpQualityControlModelList.get(i).assessorObservation.isEmpty() || rmpQualityControlModelList.get(i).assessorObservation.equals("") || rmpQualityControlModelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        boolean isNcStatementExist = false;
                        List<InAdequate> assessorObservationsList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(rmpQualityControlModelList.get(i).id), Integer.valueOf(rmpQualityControlModelList.get(i).assessorId), Integer.valueOf(rmpQualityControlModelList.get(i).appId), "Quality");
                        for (InAdequate inAdequateFromList : assessorObservationsList) {
                            if (inAdequateFromList.ncStatement.isEmpty() || inAdequateFromList.ncStatement.equals("")) {
                                isNcStatementExist = false;
                                break;
                            } else {
                                isNcStatementExist = true;
                            }
                        }
                        // The empty-observation test is needed because such a row can have
                        // observations that all carry statements, which would leave the flag true
                        // and drop it.
                        if (!isNcStatementExist || rmpQualityControlModelList.get(i).assessorObservation.isEmpty()) {
                            qualityControlList.add(rmpQualityControlModelList.get(i));
                        }
                    }
                }
            }
            qualityControlAdapter.notifyDataSetChanged();
        }
        // After filtering, an empty result shows "No Record Found" unless API errors are stored;
        // in that case the text set by apiErrorMessage stays.
        if (qualityControlList.isEmpty() && DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() == 0) {
            noRecordFoundLayout.setVisibility(View.VISIBLE);
            errorMessage.setText("No Record Found");
            qualityRecyclerView.setVisibility(View.GONE);
        }
        // The spinner adapters wrap the field lists directly, so setQualityData changes those
        // lists and notifies these adapters rather than rebuilding them.
        typeParticipationAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, typeParticipationArrayList);
        typeParticipationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeParticipationSpinner.setAdapter(typeParticipationAdapter);
        categoryAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, selectCategoryArrayList);
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectCategorySpinner.setAdapter(categoryAdapter);
        subCategoryAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, selectSubCategoryArrayList);
        subCategoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectSubCategorySpinner.setAdapter(subCategoryAdapter);
        productMaterialAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, productMaterialArrayList);
        productMaterialAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        productMaterialSpinner.setAdapter(productMaterialAdapter);
        detailTestingAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, detailTestingArrayList);
        detailTestingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        detailTestingSpinner.setAdapter(detailTestingAdapter);
        selectFilterTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, selectFilterTypeArrayList);
        selectFilterTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectFilterTypeSpinner.setAdapter(selectFilterTypeAdapter);

        // Keeps the last opened row in view after a reload; position 0 needs no scroll. The index
        // refers to the newly filtered list, which may differ from the list the row was chosen in.
        if (selectedPosition > 0) {
            qualityRecyclerView.scrollToPosition(selectedPosition);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the form without loading a record, so the fields and selectedPosition keep
            // whatever the last setQualityData call left.
            case R.id.clickHereLayout:
                qualityControlLayout.setVisibility(View.VISIBLE);
                qualityRecyclerLayout.setVisibility(View.GONE);
                break;
            case R.id.saveDraftButton:
                // The bounds check is needed because the list may have been rebuilt by a reload or
                // a filter since the record was opened.
                if (selectedPosition > -1 && selectedPosition < qualityControlList.size()) {
                    // The form values are written into this list element before validation runs,
                    // then fields that do not apply to its type of participation are blanked.
                    PTPRMPQualityControlModel rmpQualityControlModel = qualityControlList.get(selectedPosition);
                    rmpQualityControlModel.dateOfTesting = StringUtil.getTextFromView(testingDate);
                    rmpQualityControlModel.accreditationBodyCountry = StringUtil.getTextFromView(nodalLaboratory);
                    rmpQualityControlModel.performanceInTermsofZScore = StringUtil.getTextFromView(performance);
                    rmpQualityControlModel.correctiveAction = StringUtil.getTextFromView(correctiveAction);
                    rmpQualityControlModel.participatedBy = StringUtil.getTextFromView(participatedBy);
                    // The order matters: the Any Other branch blanks the lab fields, and the ILC
                    // block below sets or blanks them again. For ILC both lab fields come from the
                    // form; for every other type they end empty.
                    if (rmpQualityControlModel.typeOfParticipation.equalsIgnoreCase("Any Other")) {
                        rmpQualityControlModel.remark = StringUtil.getTextFromView(anyOtherRemark);
                        rmpQualityControlModel.correctiveAction = "";
                        rmpQualityControlModel.accreditationBodyCountry = "";
                        rmpQualityControlModel.performanceInTermsofZScore = "";
                        rmpQualityControlModel.numberOfLabParticipated = "";
                        rmpQualityControlModel.nameAndCityOfParticipatingLabs = "";
                    } else {
                        rmpQualityControlModel.remark = "";
                    }
                    if (rmpQualityControlModel.typeOfParticipation.equalsIgnoreCase("ILC")) {
                        rmpQualityControlModel.numberOfLabParticipated = StringUtil.getTextFromView(numberOfLabParticipated);
                        rmpQualityControlModel.nameAndCityOfParticipatingLabs = StringUtil.getTextFromView(nameAndCityParticipated);
                    } else {
                        rmpQualityControlModel.numberOfLabParticipated = "";
                        rmpQualityControlModel.nameAndCityOfParticipatingLabs = "";
                    }
                    // && skips the database write when validation fails, and only a return of 1
                    // from updateRMPQualityControl counts as success and closes the form. Either
                    // way setOnData then refills the list from a fresh database read.
                    if (updateFieldError() && DatabaseHandler.getInstance(getActivity()).updateRMPQualityControl(rmpQualityControlModel) == 1) {
                        AppUtil.showToast("Update Successfully");
                        qualityControlLayout.setVisibility(View.GONE);
                        qualityRecyclerLayout.setVisibility(View.VISIBLE);

                    }
                    setOnData();
                    AppUtil.closeKeyboard(getActivity(), saveDraftButton);
                }
                break;

            case R.id.backButton:
                // Returns to the list without saving; the form views keep their text until
                // setQualityData overwrites it.
                qualityControlLayout.setVisibility(View.GONE);
                qualityRecyclerLayout.setVisibility(View.VISIBLE);
                AppUtil.closeKeyboard(getActivity(), backButton);
                break;

            case R.id.testingDate:
                openTimePikerDialog();
                break;
        }
    }

    /**
     * True on Samsung devices at API levels 21 and 22 (LOLLIPOP to LOLLIPOP_MR1), both ends
     * included.
     */
    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung") && isBetweenAndroidVersions(Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    /**
     * Presets the picker to today's date taken from TrueTimeRx in the fixed GMT+05:30 offset, not
     * from the device clock or time zone.
     */
    public void openTimePikerDialog() {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String formattedDate = String.valueOf(df.format(TrueTimeRx.now()));
        // The "dd-MM-yyyy" text is cut by position: the day at characters 0–1, the month at 3–4,
        // and the year from 6 to the end.
        mYear = Integer.parseInt(formattedDate.substring(6, formattedDate.length()));
        mMonth = Integer.parseInt(formattedDate.substring(3, 5));
        mDay = Integer.parseInt(formattedDate.substring(0, 2));

        Context context = getActivity();
        // On those Samsung devices the dialog is built from a context wrapped in the Holo light
        // dialog theme.
        if (isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }

        // mMonth - 1 turns the parsed one-based month into the zero-based index the picker
        // expects.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1, and no part is zero-padded: day
                        // 5 with month index 2 writes "5-3-" followed by the year.
                        testingDate.setText(dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year);
                    }
                }, mYear, mMonth - 1, mDay);
        datePickerDialog.show();
    }

    /**
     * Loads the record at position into the form and notifies the spinner adapters that setOnData
     * created, so setOnData must have run first. Each of the five spinner lists ends with exactly
     * one entry, the record's own value, and selectFilterTypeArrayList stays empty.
     */
    public void setQualityData(final int position) {
        typeParticipationArrayList.clear();
        selectCategoryArrayList.clear();
        selectSubCategoryArrayList.clear();
        productMaterialArrayList.clear();
        detailTestingArrayList.clear();
        selectFilterTypeArrayList.clear();
        selectedPosition = position;
        qualityControlLayout.setVisibility(View.VISIBLE);
        qualityRecyclerLayout.setVisibility(View.GONE);
        testingDate.setText(qualityControlList.get(position).dateOfTesting);
        nodalLaboratory.setText(qualityControlList.get(position).accreditationBodyCountry);
        performance.setText(qualityControlList.get(position).performanceInTermsofZScore);
        correctiveAction.setText(qualityControlList.get(position).correctiveAction);
        participatedBy.setText(qualityControlList.get(position).participatedBy);
        typeParticipationArrayList.add(qualityControlList.get(position).typeOfParticipation);
        typeParticipationAdapter.notifyDataSetChanged();
        selectCategoryArrayList.add(qualityControlList.get(position).disciplineName);
        categoryAdapter.notifyDataSetChanged();
        selectSubCategoryArrayList.add(qualityControlList.get(position).groupName);
        subCategoryAdapter.notifyDataSetChanged();
        productMaterialArrayList.add(qualityControlList.get(position).productMaterial);
        productMaterialAdapter.notifyDataSetChanged();
        detailTestingArrayList.add(qualityControlList.get(position).detailsOfTest);
        detailTestingAdapter.notifyDataSetChanged();
        // Any Other hides the nodal laboratory, performance and corrective action fields and shows
        // the remark; every other type shows those fields and hides the remark.
        if (qualityControlList.get(position).typeOfParticipation.equalsIgnoreCase("Any Other")) {
            anyOtherRemarkLayout.setVisibility(View.VISIBLE);
            nodalLaboratoryLayout.setVisibility(View.GONE);
            correctiveActionLayout.setVisibility(View.GONE);
            performanceInTermLayout.setVisibility(View.GONE);
            correctiveActionLayout.setVisibility(View.GONE);
            anyOtherRemark.setText(qualityControlList.get(position).remark);
        } else {
            anyOtherRemarkLayout.setVisibility(View.GONE);
            nodalLaboratoryLayout.setVisibility(View.VISIBLE);
            correctiveActionLayout.setVisibility(View.VISIBLE);
            performanceInTermLayout.setVisibility(View.VISIBLE);
            correctiveActionLayout.setVisibility(View.VISIBLE);
        }
        // Only ILC shows and fills the two participating-lab fields, the same fields the save
        // handler keeps for ILC.
        if (qualityControlList.get(position).typeOfParticipation.equalsIgnoreCase("ILC")) {
            numberOfLabParticipatedLayout.setVisibility(View.VISIBLE);
            nameAndCityParticipatedLayout.setVisibility(View.VISIBLE);
            numberOfLabParticipated.setText(qualityControlList.get(position).numberOfLabParticipated);
            nameAndCityParticipated.setText(qualityControlList.get(position).nameAndCityOfParticipatingLabs);
        } else {
            numberOfLabParticipatedLayout.setVisibility(View.GONE);
            nameAndCityParticipatedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when every check passes, and the first failing check decides the message.
     * An empty spinner list gives a toast; an empty text field gets focus and an inline error.
     * Which text fields are required depends on the record's type: nodal laboratory and
     * performance for anything but Any Other, the two lab fields for ILC, and the remark for Any
     * Other.
     */
    private boolean updateFieldError() {
        if (typeParticipationArrayList.size() == 0) {
            AppUtil.showToast("Type of Participation");
            return false;
        } else if (selectCategoryArrayList.size() == 0) {
            AppUtil.showToast("Select Category");
            return false;
        } else if (selectSubCategoryArrayList.size() == 0) {
            AppUtil.showToast("Select Sub Category");
            return false;
        } else if (productMaterialArrayList.size() == 0) {
            AppUtil.showToast("Product/Material");
            return false;
        } else if (detailTestingArrayList.size() == 0) {
            AppUtil.showToast("Details of Test(s)");
            return false;
        } else if (!qualityControlList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("Any Other") && StringUtil.getTextFromView(nodalLaboratory).length() == 0) {
            nodalLaboratory.requestFocus();
            nodalLaboratory.setError("Nodal Laboratory/PT Provider Required");
            return false;
        } else if (!qualityControlList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("Any Other") && StringUtil.getTextFromView(performance).length() == 0) {
            performance.requestFocus();
            performance.setError("Performance Details Required");
            return false;
        } else if (qualityControlList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("ILC") && StringUtil.getTextFromView(numberOfLabParticipated).length() == 0) {
            numberOfLabParticipated.requestFocus();
            numberOfLabParticipated.setError("Number Of LabParticipated Required");
            return false;
        } else if (qualityControlList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("ILC") && StringUtil.getTextFromView(nameAndCityParticipated).length() == 0) {
            nameAndCityParticipated.requestFocus();
            nameAndCityParticipated.setError("Name And City Participated Required");
            return false;
        } else if (qualityControlList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("Any Other") && StringUtil.getTextFromView(anyOtherRemark).length() == 0) {
            anyOtherRemark.requestFocus();
            anyOtherRemark.setError("Remark Required");
            return false;
        }
        return true;
    }

    /**
     * Turns each stored "LabDetail" error code into a message. With several errors, the last one
     * with a listed code sets the text, and unlisted codes leave it unchanged. A non-numeric
     * errorCode makes parseInt throw NumberFormatException. This only shows noRecordFoundLayout
     * and does not hide the list.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> apiErrorModelList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");
        for (int i = 0; i < apiErrorModelList.size(); i++) {
            if (Integer.parseInt(apiErrorModelList.get(i).errorCode) == 500) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            } else if (Integer.parseInt(apiErrorModelList.get(i).errorCode) == 501) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            } else if (Integer.parseInt(apiErrorModelList.get(i).errorCode) == 502) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            } else if (Integer.parseInt(apiErrorModelList.get(i).errorCode) == 503) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            } else if (Integer.parseInt(apiErrorModelList.get(i).errorCode) == 504) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            } else if (Integer.parseInt(apiErrorModelList.get(i).errorCode) == 505) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            } else if (Integer.parseInt(apiErrorModelList.get(i).errorCode) == 506) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            } else if (Integer.parseInt(apiErrorModelList.get(i).errorCode) == 507) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            } else if (Integer.parseInt(apiErrorModelList.get(i).errorCode) == 508) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            } else if (Integer.parseInt(apiErrorModelList.get(i).errorCode) == 509) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            } else if (Integer.parseInt(apiErrorModelList.get(i).errorCode) == 510) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            } else if (Integer.parseInt(apiErrorModelList.get(i).errorCode) == 511) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            } else if (Integer.parseInt(apiErrorModelList.get(i).errorCode) == 598) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            } else if (Integer.parseInt(apiErrorModelList.get(i).errorCode) == 599) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            } else if (Integer.parseInt(apiErrorModelList.get(i).errorCode) == 404) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }
        }
    }

    /**
     * Builds and shows the dialog only when there are at least two stored locations; with zero or
     * one location nothing appears.
     */
    public void filterDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.application_filter_dialog, null);
        builder.setView(view);

        final List<String> locationList = DatabaseHandler.getInstance(getActivity()).getRMPQualityLocations(Integer.parseInt(NABLSharedPreference.getUserID()));
        RadioGroup radioGroup = view.findViewById(R.id.filterGroup);
        // Radio buttons are added in location order, and Reset is appended last.
        if (locationList.size() > 1) {
            for (int i = 0; i < locationList.size(); i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                // Button ids equal list indexes so the listener can map the checked id back to a
                // location; for example, three locations take ids 0 to 2 and Reset takes 3.
                radioButton.setId(i);
                radioButton.setText(locationList.get(i));
                radioGroup.addView(radioButton);
            }
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setId(locationList.size());
            radioButton.setText("Reset");
            radioGroup.addView(radioButton);
            // Checking a button only sets filterValue. OK applies it through setOnData(). Cancel
            // restores the value held when the dialog opened and closes the dialog.
            final String previousFilterValue = filterValue;
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Checking a location sets filterValue to that entry, and checking the Reset
                    // id sets it to the empty string, which matches every location again.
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

            Button okButton = view.findViewById(R.id.ok);
            // The dialog is created before the button listeners so that the OK and Cancel handlers
            // can dismiss it.
            final AlertDialog alertDialog = builder.create();
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If nothing was checked, filterValue is unchanged and the reload repeats the
                    // current filter.
                    setOnData();
                    alertDialog.dismiss();

                }
            });
            View cancelButton = view.findViewById(R.id.cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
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
