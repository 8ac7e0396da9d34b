/*
 * Shows one user's quality-control rows from the local database in a list, splits them by the tab
 * name passed in the arguments into audited and not-audited rows, and lets a row be opened in a
 * form, edited and saved back. setOnData is the central reload. It rebuilds qualityControlList
 * from a query keyed by the stored user ID and filterValue, makes a new list adapter, and
 * recreates the spinner adapters that setQualityData later fills, so setOnData must run before
 * setQualityData. setQualityData records selectedPosition, which the save handler and
 * updateFieldError then read to find the edited row. filterDialog changes filterValue and reloads,
 * and any stored "LabDetail" API error is shown as text in the no-record area.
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
import com.altenor.nabl.adapter.TestingQualityControlAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.QualityControlModel;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
import com.instacart.library.truetime.TrueTimeRx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Handles its own clicks in onClick, because setClickOnListener registers this fragment as the
 * listener on the save, back, click-here and date views.
 */
public class TestingQualityControlFragment extends NablFragment {

    /**
     * True only on Samsung devices running API 21 or 22, with both bounds inclusive through
     * isBetweenAndroidVersions. openTimePikerDialog then wraps the date picker's context in the
     * Holo Light dialog theme.
     */
    private static boolean isBrokenSamsungDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase("samsung") && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Both ends are inclusive, so passing the same level twice matches exactly that level.
     */
    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    private Button saveDraftButton, backButton;
    private RecyclerView qualityRecyclerView;
    private LinearLayout clickHereLayout, qualityControlLayout, qualityRecyclerLayout, noRecordFoundLayout;

    private TestingQualityControlAdapter qualityControlAdapter;
    /**
     * Rows currently shown. Each new list adapter is given this same list, so setOnData clears and
     * refills it in place instead of replacing it. selectedPosition indexes into it.
     */
    private List<QualityControlModel> qualityControlList;
    private TextView testingDate;
    private Spinner typeParticipationSpinner, selectDisciplineSpinner, selectGroupSpinner, productMaterialSpinner, detailTestingSpinner, selectFilterTypeSpinner;
    /**
     * Raw adapters, each bound to the backing list of the same prefix below. setOnData recreates
     * them on every reload, and setQualityData calls notifyDataSetChanged on them, so they must
     * exist before a row is opened.
     */
    private ArrayAdapter typeParticipationAdapter, selectDisciplineAdapter, selectGroupAdapter, productMaterialAdapter, detailTestingAdapter, selectFilterTypeAdapter;
    /**
     * Backing lists for the spinners. setQualityData clears them and adds exactly one value each
     * from the chosen row, so each spinner shows that value without offering a choice.
     * updateFieldError treats an empty list as a missing field.
     */
    private List<String> typeParticipationArrayList = new ArrayList<>();
    private List<String> selectDisciplineArrayList = new ArrayList<>();
    private List<String> selectGroupArrayList = new ArrayList<>();
    private List<String> productMaterialArrayList = new ArrayList<>();
    private List<String> detailTestingArrayList = new ArrayList<>();
    private List<String> selectFilterTypeArrayList = new ArrayList<>();
    private EditText nodalLaboratory, performance, correctiveAction;

    /**
     * Tab name from the arguments. setOnData lists rows only when it equals "Audited" or
     * "NotAudited"; any other value leaves the list empty.
     */
    private String tabName = "";
    /**
     * While true, setUserVisibleHint does not reload. init clears it, so later visibility changes
     * refresh the list.
     */
    private boolean isFirstTime = true;

    /**
     * Index into qualityControlList of the row last opened by setQualityData; it starts at 0. The
     * save handler checks it against the current list size, and setOnData scrolls back to it when
     * it is above 0.
     */
    private int selectedPosition;

    private LinearLayout nodalLaboratoryLayout, numberOfLabParticipatedLayout, nameAndCityParticipatedLayout, performanceInTermLayout, correctiveActionLayout, anyOtherRemarkLayout;
    private TextView errorMessage;
    /**
     * Location passed to the row query. filterDialog changes it, and its Reset choice puts it back
     * to the initial value.
     */
    private String filterValue = "";
    private TextView numberOfLabParticipated, nameAndCityParticipated, anyOtherRemark;
    /**
     * Year, month and day from the current time, filled by openTimePikerDialog just before it
     * opens the picker. The month is 1-based here.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * Bundle.getBoolean returns false for a missing key, so arguments without "isFirstTime" make
     * setUserVisibleHint reload straight away.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            tabName = (String) bundle.getSerializable("tabName");
            isFirstTime = bundle.getBoolean("isFirstTime");


        }
    }

    @Override
    public String headerViewTitle() {
        return "Quality Control Activity";
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_quality_control;
    }

    @Override
    public void getArgs() {
        Bundle bundle = getArguments();
        readBundle(bundle);
    }

    /**
     * The hint value is not checked, so once init has run, both becoming visible and becoming
     * hidden trigger a full reload through setOnData.
     */
    @Override
    public void setUserVisibleHint(boolean isFragmentVisible_) {
        super.setUserVisibleHint(isFragmentVisible_);
        if (!isFirstTime) setOnData();

    }

    @Override
    public void init() {
        // After this, every visibility-hint change rebuilds the list.
        if (isFirstTime) isFirstTime = false;
        typeParticipationSpinner =  fragmentView.findViewById(R.id.typeParticipationSpinner);
        selectDisciplineSpinner =  fragmentView.findViewById(R.id.selectDisciplineSpinner);
        selectGroupSpinner =  fragmentView.findViewById(R.id.selectGroupSpinner);
        productMaterialSpinner =  fragmentView.findViewById(R.id.productMaterialSpinner);
        detailTestingSpinner =  fragmentView.findViewById(R.id.detailTestingSpinner);
        selectFilterTypeSpinner =  fragmentView.findViewById(R.id.selectFilterTypeSpinner);
        qualityRecyclerView =  fragmentView.findViewById(R.id.qualityRecyclerView);
        clickHereLayout =  fragmentView.findViewById(R.id.clickHereLayout);
        qualityControlLayout =  fragmentView.findViewById(R.id.qualityControlLayout);
        qualityRecyclerLayout =  fragmentView.findViewById(R.id.qualityRecyclerLayout);
        saveDraftButton =  fragmentView.findViewById(R.id.saveDraftButton);
        backButton =  fragmentView.findViewById(R.id.backButton);
        testingDate =  fragmentView.findViewById(R.id.testingDate);
        nodalLaboratory =  fragmentView.findViewById(R.id.nodalLaboratory);
        performance =  fragmentView.findViewById(R.id.performance);
        correctiveAction =  fragmentView.findViewById(R.id.correctiveAction);
        noRecordFoundLayout =  fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage =  fragmentView.findViewById(R.id.errorMessage);
        nodalLaboratoryLayout =  fragmentView.findViewById(R.id.nodalLaboratoryLayout);
        numberOfLabParticipatedLayout =  fragmentView.findViewById(R.id.numberOfLabParticipatedLayout);
        nameAndCityParticipatedLayout =  fragmentView.findViewById(R.id.nameAndCityParticipatedLayout);
        performanceInTermLayout =  fragmentView.findViewById(R.id.performanceInTermLayout);
        correctiveActionLayout =  fragmentView.findViewById(R.id.correctiveActionLayout);
        anyOtherRemarkLayout =  fragmentView.findViewById(R.id.anyOtherRemarkLayout);
        numberOfLabParticipated =  fragmentView.findViewById(R.id.numberOfLabParticipated);
        nameAndCityParticipated =  fragmentView.findViewById(R.id.nameAndCityParticipated);
        anyOtherRemark =  fragmentView.findViewById(R.id.anyOtherRemark);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        qualityRecyclerView.setLayoutManager(mLayoutManager);
        // setOnData clears this list without a null check, so init has to run before any reload.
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

        // Cleared in place so that the adapter created next shares the same list object, which is
        // refilled below.
        qualityControlList.clear();

        qualityControlAdapter = new TestingQualityControlAdapter(this,getActivity(), qualityControlList);
        qualityRecyclerView.setAdapter(qualityControlAdapter);

        // Rows for the user ID stored in preferences, narrowed by filterValue. Integer.parseInt
        // throws if the stored ID is not numeric.
        List<QualityControlModel> qualityControlModelList = DatabaseHandler.getInstance(getActivity()).getAll151QualityControl(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);

        // With no stored "LabDetail" errors, the no-record area is chosen from the unfiltered row
        // count. That count can be nonzero while the tab filter keeps nothing, which is why the
        // empty case is checked again after the loop.
        if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() == 0) {
            if (qualityControlModelList.size() == 0) {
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

        for (int i = 0; i < qualityControlModelList.size(); i++) {

            // Audited takes "Adequate" and "Not Attempted" rows directly, ignoring case. An
            // "InAdequate" row is taken only when it has at least one "Quality" observation and
            // every one of them has an NC statement.
            if (tabName.equals("Audited")) {

                // Both halves test for a nonempty observation, so rows with an empty observation
                // never reach the Audited checks.
                if (!qualityControlModelList.get(i).assessorObservation.isEmpty() || !qualityControlModelList.get(i).assessorObservation.equals("")) {

                    if (qualityControlModelList.get(i).assessorObservation.equalsIgnoreCase("Adequate")
                            || qualityControlModelList.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                        qualityControlList.add(qualityControlModelList.get(i));

                    } else if (qualityControlModelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {

                        // Starting at false means an "InAdequate" row with no observations stays
                        // out of Audited.
                        boolean isAudit = false;

                        List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(qualityControlModelList.get(i).id, qualityControlModelList.get(i).assessorId, qualityControlModelList.get(i).appId, "Quality");

                        // isAudit stays true while each NC statement is nonempty, and the first
                        // empty one sets it to false and ends the loop. For statements "x", "" and
                        // "y", it becomes true, then false, and the loop breaks, so the row is
                        // left out.
                        for (InAdequate inAdequate : inAdequateList) {
                            if (!inAdequate.ncStatement.isEmpty() || !inAdequate.ncStatement.equals("")) {
                                isAudit = true;
                            } else {
                                isAudit = false;
                                break;
                            }
                        }

                        if (isAudit) qualityControlList.add(qualityControlModelList.get(i));

                    }
                }

            } else if (tabName.equals("NotAudited")) {


                // NotAudited is the complement for empty and "InAdequate" rows. An empty row is
                // always listed here; an "InAdequate" row unless every one of its observations has
                // an NC statement, so it moves to Audited once all are filled.
                if (qualityControlModelList.get(i).assessorObservation.isEmpty() || qualityControlModelList.get(i).assessorObservation.equals("")
                        || qualityControlModelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {

                    // The same all-statements test as in the Audited branch. Starting at false
                    // means an "InAdequate" row with no observations is listed here.
                    boolean isAudit = false;

                    List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(qualityControlModelList.get(i).id, qualityControlModelList.get(i).assessorId, qualityControlModelList.get(i).appId, "Quality");

                    for (InAdequate inAdequate : inAdequateList) {
                        if (!inAdequate.ncStatement.isEmpty() || !inAdequate.ncStatement.equals("")) {
                            isAudit = true;
                        } else {
                            isAudit = false;
                            break;
                        }
                    }

                    // Example: for an "InAdequate" row whose observations all have NC statements,
                    // isAudit is true and the observation is nonempty, so the row is skipped here
                    // and appears under Audited instead.
                    if (!isAudit || qualityControlModelList.get(i).assessorObservation.isEmpty()) qualityControlList.add(qualityControlModelList.get(i));
                }
            }
            // Runs once per database row, inside the loop, rather than once after it.
            qualityControlAdapter.notifyDataSetChanged();
        }
        // Catches the case where database rows exist but none passed the tab filter, and only
        // applies while no API errors are stored, so an error message set above is not
        // overwritten.
        if (qualityControlList.isEmpty() && DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() == 0) {
            noRecordFoundLayout.setVisibility(View.VISIBLE);
            errorMessage.setText("No Record Found");
            qualityRecyclerView.setVisibility(View.GONE);
        }

        // The spinner adapters are rebuilt on each reload over backing lists that survive it, so a
        // spinner keeps the values setQualityData last put there.
        typeParticipationAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, typeParticipationArrayList);
        typeParticipationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeParticipationSpinner.setAdapter(typeParticipationAdapter);

        selectDisciplineAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, selectDisciplineArrayList);
        selectDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectDisciplineSpinner.setAdapter(selectDisciplineAdapter);

        selectGroupAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, selectGroupArrayList);
        selectGroupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectGroupSpinner.setAdapter(selectGroupAdapter);

        productMaterialAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, productMaterialArrayList);
        productMaterialAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        productMaterialSpinner.setAdapter(productMaterialAdapter);

        detailTestingAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, detailTestingArrayList);
        detailTestingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        detailTestingSpinner.setAdapter(detailTestingAdapter);

        selectFilterTypeAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, selectFilterTypeArrayList);
        selectFilterTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectFilterTypeSpinner.setAdapter(selectFilterTypeAdapter);

        // Returns the list to the row last opened, for example after a save reloads it. At 0 no
        // scroll happens, since the list already starts there.
        if (selectedPosition > 0)qualityRecyclerView.scrollToPosition(selectedPosition);
    }

    @Override
    public void onClick(View view) {

        QualityControlModel qualityControlModel;

        switch (view.getId()) {

            // Opens the form without loading a row, so the fields show whatever setQualityData
            // last filled or the user last typed.
            case R.id.clickHereLayout:
                qualityControlLayout.setVisibility(View.VISIBLE);
                qualityRecyclerLayout.setVisibility(View.GONE);
                break;


            // Hides the form without saving. The field texts stay as typed until setQualityData
            // refills them.
            case R.id.backButton:
                qualityControlLayout.setVisibility(View.GONE);
                qualityRecyclerLayout.setVisibility(View.VISIBLE);

                AppUtil.closeKeyboard(getActivity(), backButton);
                break;

            case R.id.saveDraftButton:

                // The list may have shrunk since the row was opened, for example after a reload
                // with another filter, so the stored index is checked against the current size.
                if (selectedPosition > -1 && selectedPosition < qualityControlList.size()) {

                    // The row object is changed directly, before validation. Because setOnData
                    // below always rebuilds the list from the query, values that fail validation
                    // are not kept in the shown list.
                    qualityControlModel = qualityControlList.get(selectedPosition);
                    qualityControlModel.dateOfTesting = StringUtil.getTextFromView(testingDate);
                    qualityControlModel.accreditationBodyCountry = StringUtil.getTextFromView(nodalLaboratory);
                    qualityControlModel.performanceInTermsofZScore = StringUtil.getTextFromView(performance);
                    qualityControlModel.correctiveAction = StringUtil.getTextFromView(correctiveAction);


                    // For "Any Other" only the date and the remark are kept. The corrective
                    // action, nodal laboratory, performance and the ILC fields are blanked even if
                    // the views still hold text, which matches the fields setQualityData hides for
                    // this type.
                    if (qualityControlModel.typeOfParticipation.equalsIgnoreCase("Any Other")) {
                        qualityControlModel.remark = StringUtil.getTextFromView(anyOtherRemark);

                        qualityControlModel.correctiveAction = "";
                        qualityControlModel.accreditationBodyCountry = "";
                        qualityControlModel.performanceInTermsofZScore = "";

                        qualityControlModel.numberOfLabParticipated = "";
                        qualityControlModel.nameAndCityOfParticipatingLabs = "";

                    } else {
                        qualityControlModel.remark = "";
                    }

                    // The lab count and the names of participating labs are saved only for "ILC".
                    // For every other type they are stored empty.
                    if (qualityControlModel.typeOfParticipation.equalsIgnoreCase("ILC")) {
                        qualityControlModel.numberOfLabParticipated = StringUtil.getTextFromView(numberOfLabParticipated);
                        qualityControlModel.nameAndCityOfParticipatingLabs = StringUtil.getTextFromView(nameAndCityParticipated);

                    } else {
                        qualityControlModel.numberOfLabParticipated = "";
                        qualityControlModel.nameAndCityOfParticipatingLabs = "";
                    }

                    // updateFieldError returns true when all checks pass. Only an update result of
                    // exactly 1 shows the toast and returns to the list; with any other result the
                    // form stays open.
                    if (updateFieldError()) {
                        if (DatabaseHandler.getInstance(getActivity()).update151QualityControl(qualityControlModel) == 1) {
                            AppUtil.showToast("Update Successfully");
                            qualityControlLayout.setVisibility(View.GONE);
                            qualityRecyclerLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    // Runs whether or not validation or the update succeeded, so the list always
                    // reflects what the query returns after the attempt.
                    setOnData();

                    AppUtil.closeKeyboard(getActivity(), saveDraftButton);

                }

                break;

            case R.id.testingDate:
                openTimePikerDialog();
                break;
        }
    }

    /**
     * Formats the TrueTime current time at a fixed +05:30 offset as dd-MM-yyyy and slices it by
     * position: characters 0 to 2 give the day, 3 to 5 the month, and 6 to the end the year. The
     * picker therefore opens on the current day, not on the date already in testingDate.
     */
    public void openTimePikerDialog() {

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");

        df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String formattedDate = String.valueOf(df.format(TrueTimeRx.now()));

        mYear = Integer.parseInt(formattedDate.substring(6, formattedDate.length()));
        mMonth = Integer.parseInt(formattedDate.substring(3, 5));
        mDay = Integer.parseInt(formattedDate.substring(0, 2));

        Context context;

        // Only the Samsung API 21 and 22 case gets the themed wrapper. All other devices use the
        // activity directly.
        if (isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        } else {
            context = getActivity();
        }

        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                // The date is written without zero padding. For example, day 5 of month 3 gives
                // "5-3-" followed by the year, unlike the two-digit dd-MM-yyyy form used to read
                // the current date.
                testingDate.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            }
        }, mYear, mMonth - 1, mDay);

        dialog.show();
    }

    /**
     * Needs a valid index into qualityControlList and spinner adapters already created by
     * setOnData; otherwise get or notifyDataSetChanged throws.
     */
    public void setQualityData(int position) {

        typeParticipationArrayList.clear();
        selectDisciplineArrayList.clear();
        selectGroupArrayList.clear();
        productMaterialArrayList.clear();
        detailTestingArrayList.clear();
        selectFilterTypeArrayList.clear();

        // Stored before the form is filled, because the save handler and updateFieldError later
        // read the row at this index.
        selectedPosition = position;

        qualityControlLayout.setVisibility(View.VISIBLE);
        qualityRecyclerLayout.setVisibility(View.GONE);

        testingDate.setText(qualityControlList.get(position).dateOfTesting);
        nodalLaboratory.setText(qualityControlList.get(position).accreditationBodyCountry);
        performance.setText(qualityControlList.get(position).performanceInTermsofZScore);
        correctiveAction.setText(qualityControlList.get(position).correctiveAction);

        // One entry per spinner, taken from the row, so each spinner shows that value without
        // offering a choice.
        typeParticipationArrayList.add(qualityControlList.get(position).typeOfParticipation);
        typeParticipationAdapter.notifyDataSetChanged();

        selectDisciplineArrayList.add(qualityControlList.get(position).disciplineName);
        selectDisciplineAdapter.notifyDataSetChanged();

        selectGroupArrayList.add(qualityControlList.get(position).groupName);
        selectGroupAdapter.notifyDataSetChanged();

        productMaterialArrayList.add(qualityControlList.get(position).productMaterial);
        productMaterialAdapter.notifyDataSetChanged();

        detailTestingArrayList.add(qualityControlList.get(position).detailsOfTest);
        detailTestingAdapter.notifyDataSetChanged();

        // "Any Other" shows only the remark among the optional fields and fills it from the row.
        // Other types hide the remark and leave its text as it was, which the save handler then
        // ignores.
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

        // Only "ILC" rows show and fill the lab count and the names of participating labs. For
        // other types these views keep their previous text while hidden.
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
     * Returns true when the form is valid. The checks run in order and the first failure wins: it
     * shows a toast, or focuses the field and sets an error on it, and returns false. The
     * spinner-list checks fail only when setQualityData has not filled them. Example: an "ILC" row
     * with an empty nodal laboratory stops at that check before the lab-count check runs. The row
     * at selectedPosition must exist, which the save handler ensures.
     */
    private boolean updateFieldError() {

        if (typeParticipationArrayList.size() == 0) {
            AppUtil.showToast("Type of Participation");
            return false;
        } else if (selectDisciplineArrayList.size() == 0) {
            AppUtil.showToast("Select Discipline");
            return false;
        } else if (selectGroupArrayList.size() == 0) {
            AppUtil.showToast("Select Group");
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
     * Goes through every stored "LabDetail" error. Each recognised code shows the area and sets
     * its text, so with several errors the text of the last recognised one remains. Unrecognised
     * codes change nothing, and a non-numeric code makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> apiErrorModelList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");
        for (ApiErrorModel apiErrorModel : apiErrorModelList) {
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
     * The dialog is built and shown only when the user has more than one location. With zero or
     * one location, calling this does nothing.
     */
    public void filterDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);

        View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.application_filter_dialog, null);
        builder.setView(dialogLayout);

        final List<String> locationList = DatabaseHandler.getInstance(getActivity()).getTestingQualityLocations(Integer.parseInt(NABLSharedPreference.getUserID()));

        RadioGroup radioGroup = dialogLayout.findViewById(R.id.filterGroup);
        if (locationList.size() > 1) {

            // Each button's id equals its index in locationList, and the Reset button gets the
            // next id. Example: three locations get ids 0, 1 and 2, and Reset gets 3.
            for (int i = 0; i < locationList.size(); i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                radioButton.setId(i);
                radioButton.setText(locationList.get(i));
                radioGroup.addView(radioButton);
            }

            RadioButton resetRadioButton = new RadioButton(getActivity());
            resetRadioButton.setId(locationList.size());
            resetRadioButton.setText("Reset");
            radioGroup.addView(resetRadioButton);

            // Captured before any selection, so Cancel can undo changes the listener makes while
            // the dialog is open.
            final String previousFilterValue = filterValue;
            // Each selection writes filterValue immediately, but the list is reloaded only when OK
            // is pressed.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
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


            Button ok = dialogLayout.findViewById(R.id.ok);
            // Created before the button listeners because both of them dismiss this dialog
            // instance.
            final AlertDialog alertDialog = builder.create();
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads with the current filterValue. If nothing was selected, that is still
                    // the value from before the dialog opened.
                    setOnData();
                    alertDialog.dismiss();
                }
            });

            dialogLayout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only Cancel restores the earlier value. If the dialog is dismissed another
                    // way, a selection made in it stays in filterValue and takes effect at the
                    // next setOnData.
                    filterValue = previousFilterValue;
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }
}
