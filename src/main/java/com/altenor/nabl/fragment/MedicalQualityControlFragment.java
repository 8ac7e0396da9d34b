/*
 * Lists quality-control records for the current user from the local database, splits them by the
 * tab name passed in the arguments into audited and not-audited sets, and lets the user edit one
 * record in an inline form. onAttach reads the arguments, onViewCreated binds the views in
 * initControls and then loads the list in setOnData, so every view must be bound before any load
 * or form call runs. setForm opens the form for a list index and records it in selectedPosition;
 * saving copies the form onto that same dataList entry, validates it, writes it to the database
 * and reloads. The location chosen in filterDialog is kept in filterValue, and every reload passes
 * it to the query.
 */
package com.altenor.nabl.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.MedicalQualityControlAdapter;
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

public class MedicalQualityControlFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {


    /**
     * Root view returned by onCreateView.
     */
    private View fragmentView;

    private RecyclerView rvQuality;
    private MedicalQualityControlAdapter dataAdapter;
    /**
     * Backing lists for the three spinner adapters. The adapters hold these lists, so setForm
     * clears each one, adds the record's single value and notifies, and the spinner shows only
     * that value.
     */
    private List<String> spinnerLocationList = new ArrayList<>();
    private List<String> spinnerDisciplineList = new ArrayList<>();
    private List<String> spinnerParticipationList = new ArrayList<>();

    /**
     * The same list instance is given to each new adapter in setOnData, and selectedPosition
     * indexes into it, so clearing or refilling it changes what both the adapter and the save path
     * see.
     */
    private List<QualityControlModel> dataList = new ArrayList<>();
    private TextView tvSave, tvCancel, tvDateOfTest;
    private EditText etTestDetails, etProduct, etOrganizing, etPerformance, etActionTaken, etClause, etRemark;
    private Spinner spinnerLocation, spinnerDiscipline, spinnerParticipationType;
    /**
     * Selects the filter in setOnData: "Audited" or "NotAudited", compared case-sensitively; any
     * other value adds no records to the list.
     */
    private String tabName = "";
    /**
     * Starts from the arguments and is set to false by initControls; while it is true,
     * setUserVisibleHint does not reload.
     */
    private boolean isFirstTime = true;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Index into dataList of the record open in the form; it stays at its last value after cancel,
     * so later reloads still scroll to it.
     */
    private int selectedPosition;
    private LinearLayout linLayForm, linLayClause, linLayRemark, linLayDetails;
    private RadioButton rbAdequate, rbInadequate, rbNotAttempted;
    /**
     * Initial date shown by the picker, recomputed from the current time each time it opens.
     */
    private int mYear, mMonth, mDay;
    private String filterValue = "";
    LinearLayout noRecordFoundLayout;
    TextView errorMessage;

    LinearLayout participationLayout,numberOfLabParticipatedLayout,nameAndCityParticipatedLayout,
            anyOtherRemarkLayout,
            correctiveActionLayout,performanceInTermLayout,organizationBodyLayout;

    EditText participationName,numberOfLabParticipated,nameAndCityParticipated,anyOtherRemark;

    /**
     * Runs from onAttach, before the view exists, so tabName is set by the time onViewCreated
     * first loads. A missing isFirstTime key reads as false.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            tabName = (String) bundle.getSerializable("tabName");
            isFirstTime = bundle.getBoolean("isFirstTime");

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        readBundle(getArguments());
    }

    /**
     * Reloads on every visibility hint, both shown and hidden, because isVisibleToUser is not
     * checked; only isFirstTime gates it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirstTime) {
            setOnData(filterValue);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return fragmentView = inflater.inflate(R.layout.fragment_medical_quality_control, container, false);
    }

    /**
     * initControls must run before setOnData, because setOnData sets the adapter on rvQuality and
     * changes the visibility of the no-record views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initControls(view);
        setOnData(filterValue);
    }

    /**
     * Clearing the flag here lets later visibility hints reload, since by then the views are
     * bound.
     */
    private void initControls(View view) {
        if (isFirstTime) {
            isFirstTime = false;
        }


        linLayDetails = view.findViewById(R.id.linLayDetails);
        linLayDetails.setVisibility(View.VISIBLE);
        linLayForm = view.findViewById(R.id.linLayForm);
        linLayClause = view.findViewById(R.id.linLayClause);
        linLayRemark = view.findViewById(R.id.linLayRemark);
        spinnerLocation = view.findViewById(R.id.spinnerLocation);
        // The adapter wraps spinnerLocationList itself rather than a copy, which is how setForm's
        // clear-and-add shows up after notifyDataSetChanged.
        spinnerLocationAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, spinnerLocationList);
        spinnerLocationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLocation.setAdapter(spinnerLocationAdapter);

        spinnerDiscipline = view.findViewById(R.id.spinnerDiscipline);
        spinnerDisciplineAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, spinnerDisciplineList);
        spinnerDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDiscipline.setAdapter(spinnerDisciplineAdapter);

        spinnerParticipationType = view.findViewById(R.id.spinnerParticipationType);
        spinnerParticipationAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, spinnerParticipationList);
        spinnerParticipationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerParticipationType.setAdapter(spinnerParticipationAdapter);

        etTestDetails = view.findViewById(R.id.etTestDetails);
        etProduct = view.findViewById(R.id.etProduct);
        tvDateOfTest = view.findViewById(R.id.tvDateOfTest);
        tvDateOfTest.setOnClickListener(this);
        etOrganizing = view.findViewById(R.id.etOrganizing);
        etPerformance = view.findViewById(R.id.etPerformance);
        etActionTaken = view.findViewById(R.id.etActionTaken);
        etClause = view.findViewById(R.id.etClause);
        etRemark = view.findViewById(R.id.etRemark);
        tvSave = view.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        rbAdequate = view.findViewById(R.id.rbAdequate);
        rbAdequate.setOnClickListener(this);
        rbInadequate = view.findViewById(R.id.rbInadequate);
        rbInadequate.setOnClickListener(this);
        rbNotAttempted = view.findViewById(R.id.rbNotAttempted);
        rbNotAttempted.setOnClickListener(this);

        rvQuality = view.findViewById(R.id.rvQuality);
        // Rows are laid out vertically by the LinearLayoutManager.
        rvQuality.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvQuality.setLayoutManager(mLayoutManager);

        noRecordFoundLayout = view.findViewById(R.id.noRecordFoundLayout);
        errorMessage = view.findViewById(R.id.errorMessage);

        participationLayout = view.findViewById(R.id.participationLayout);
        participationName = view.findViewById(R.id.participationName);
        numberOfLabParticipatedLayout = view.findViewById(R.id.numberOfLabParticipatedLayout);
        nameAndCityParticipatedLayout = view.findViewById(R.id.nameAndCityParticipatedLayout);
        numberOfLabParticipated = view.findViewById(R.id.numberOfLabParticipated);
        nameAndCityParticipated = view.findViewById(R.id.nameAndCityParticipated);
        anyOtherRemarkLayout = view.findViewById(R.id.anyOtherRemarkLayout);
        correctiveActionLayout = view.findViewById(R.id.correctiveActionLayout);
        performanceInTermLayout = view.findViewById(R.id.performanceInTermLayout);
        organizationBodyLayout = view.findViewById(R.id.organizationBodyLayout);
        anyOtherRemark = view.findViewById(R.id.anyOtherRemark);

    }

    /**
     * Rebuilds dataList from the database for the user and location filter, keeping only the
     * records that belong to the current tab, then chooses between the list, the "No Record Found"
     * message or a stored API error message.
     */
    private void setOnData(String filterValue) {
        // Clearing first and setting a fresh adapter means a reload never keeps rows from a
        // previous tab or filter.
        dataList.clear();
        dataAdapter = new MedicalQualityControlAdapter(MedicalQualityControlFragment.this, dataList);
        rvQuality.setAdapter(dataAdapter);

        // NABLSharedPreference.getUserID() is parsed as an int here and in every other query, so a
        // non-numeric user id throws before anything loads. An empty filter value is what Reset
        // passes.
        List<QualityControlModel> model = DatabaseHandler.getInstance(getActivity()).getAll153QualityControl(Integer.parseInt(NABLSharedPreference.getUserID()),filterValue);

        for (int i = 0; i < model.size(); i++) {

            // An observation other than empty, Adequate, Not Attempted or InAdequate matches
            // neither branch, so that record appears in neither tab.
            if (tabName.equals("Audited")) {
                if (!model.get(i).assessorObservation.isEmpty() || !model.get(i).assessorObservation.equals("")) {
                    // Adequate and Not Attempted count as audited whatever their case.
                    if (model.get(i).assessorObservation.equalsIgnoreCase("Adequate") || model.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                        dataList.add(model.get(i));
                    }
                    else if (model.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {

                        // audited only once every observation has an NC statement
                        boolean isComplete = false;
                        // The record's id, assessorId and appId are converted with
                        // Integer.valueOf, so each must hold a numeric string. The query is scoped
                        // to the "Quality" observations.
                        List<InAdequate>getQualityStatus = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(model.get(i).id),
                                Integer.valueOf(model.get(i).assessorId),Integer.valueOf(model.get(i).appId),"Quality");
                        // The flag ends true only if the last statement seen is non-empty and no
                        // empty one came first. Statements ["x", ""] stop at the second one with
                        // false; ["x", "y"] end true. An empty list leaves it false, so such an
                        // InAdequate record is not audited.
                        for (InAdequate inAdequate:getQualityStatus){
                            if (inAdequate.ncStatement.isEmpty()||inAdequate.ncStatement.equals("")){
                                isComplete = false;
                                break;
                            }
                            else {
                                isComplete = true;
                            }
                        }

                        if (isComplete){
                            dataList.add(model.get(i));
                        }
                    }
                }
            } else if (tabName.equals("NotAudited")) {
                // The not-audited tab takes records with no observation yet, plus InAdequate
                // records checked below.
                if (model.get(i).assessorObservation.isEmpty() || model.get(i).assessorObservation.equals("") || model.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {

                    boolean isComplete = false;
                    List<InAdequate>getQualityStatus = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(model.get(i).id),
                            Integer.valueOf(model.get(i).assessorId),Integer.valueOf(model.get(i).appId),"Quality");
                    for (InAdequate inAdequate:getQualityStatus){
                        if (inAdequate.ncStatement.isEmpty()||inAdequate.ncStatement.equals("")){
                            isComplete = false;
                            break;
                        }
                        else {
                            isComplete = true;
                        }
                    }

                    // An empty observation is added whatever the NC check returned; an InAdequate
                    // record is added only when it has no observations or at least one empty NC
                    // statement, the exact opposite of the Audited rule, so each InAdequate record
                    // lands in one tab.
                    if (!isComplete || model.get(i).assessorObservation.isEmpty()){

                        dataList.add(model.get(i));
                    }

                }
            }


            // Runs once per database row, after that row has been considered, so the adapter is
            // refreshed as the list grows.
            dataAdapter.notifyDataSetChanged();
        }

        // Stored API errors for "LabDetail" take precedence over the empty-list message. The
        // matching records are still added to the list above.
        int size = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size();
        // With no stored errors, the list or the empty message is shown depending on whether any
        // record passed the tab filter.
        if (size == 0) {
            if (dataList.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                rvQuality.setVisibility(View.GONE);
            }
            else {
                noRecordFoundLayout.setVisibility(View.GONE);
                rvQuality.setVisibility(View.VISIBLE);
            }
        }
        else if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() != 0){
            apiErrorMessage();
        }

        // Keeps the list near the row just edited. Index 0 is already at the top, so it needs no
        // scroll. The reload on save keeps the location filter, so the same index still points at
        // the edited record.
        if (selectedPosition > 0) {
            rvQuality.scrollToPosition(selectedPosition);
        }
    }


    /**
     * Created in initControls; setForm notifies them after changing their backing lists.
     */
    private ArrayAdapter spinnerDisciplineAdapter;
    private ArrayAdapter spinnerLocationAdapter;
    private ArrayAdapter spinnerParticipationAdapter;


    /**
     * Dispatches on the clicked view's id. rbNotAttempted is registered in initControls but has no
     * case here, so clicking it changes no layout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Adequate needs no clause, so only the remark area stays visible; InAdequate shows
            // both.
            case R.id.rbAdequate:
                linLayClause.setVisibility(View.GONE);
                linLayRemark.setVisibility(View.VISIBLE);
                break;
            case R.id.rbInadequate:
                linLayClause.setVisibility(View.VISIBLE);
                linLayRemark.setVisibility(View.VISIBLE);
                break;
            case R.id.tvSave:
                // Guards against an index made stale by a reload that shrank the list; with an
                // empty list nothing is saved.
                if (selectedPosition > -1 && selectedPosition < dataList.size()) {
                    // The form values are written onto the in-memory record before validation. If
                    // validation or the update fails, the setOnData(filterValue) below reloads from the
                    // database and discards them.
                    QualityControlModel model = dataList.get(selectedPosition);
                    model.detailsOfTest = StringUtil.getTextFromView(etTestDetails);
                    model.productMaterial = StringUtil.getTextFromView(etProduct);
                    model.dateOfTesting = StringUtil.getTextFromView(tvDateOfTest);
                    model.accreditationBodyCountry = StringUtil.getTextFromView(etOrganizing);
                    model.performanceInTermsofZScore = StringUtil.getTextFromView(etPerformance);
                    model.correctiveAction = StringUtil.getTextFromView(etActionTaken);

                    // Any Other uses its own name and remark and blanks the body, score, action
                    // and lab-count fields. Every other type blanks the name and remark.
                    if (model.typeOfParticipation.equalsIgnoreCase("Any Other")){

                        model.otherParticipation = StringUtil.getTextFromView(participationName);
                        model.remark = StringUtil.getTextFromView(anyOtherRemark);
                        model.correctiveAction ="";
                        model.accreditationBodyCountry ="";
                        model.performanceInTermsofZScore ="";
                        model.numberOfLabParticipated = "";
                        model.nameAndCityOfParticipatingLabs = "";
                    }
                    else {
                        model.otherParticipation = "";
                        model.remark = "";
                    }
                    // Runs after the Any Other block, so for Any Other the lab-count fields are
                    // blanked again here. An ILC record keeps only what is typed into the two lab
                    // fields.
                    if (model.typeOfParticipation.equalsIgnoreCase("ILC")){
                        model.numberOfLabParticipated = StringUtil.getTextFromView(numberOfLabParticipated);
                        model.nameAndCityOfParticipatingLabs = StringUtil.getTextFromView(nameAndCityParticipated);
                    }else {
                        model.numberOfLabParticipated = "";
                        model.nameAndCityOfParticipatingLabs = "";
                    }

                    // The && stops before the update when validation fails, so nothing is written.
                    // Only a return of exactly 1 closes the form; otherwise it stays open over the
                    // reloaded list.
                    if (updateFieldError()
                            && DatabaseHandler.getInstance(getActivity()).update153QualityControl(model) == 1) {
                        AppUtil.showToast("Update Successfully");
                        linLayDetails.setVisibility(View.VISIBLE);
                        linLayForm.setVisibility(View.GONE);
                    }
                    // Reloads with the location filter, so the stored index still matches the
                    // record open in the form.
                    setOnData(filterValue);
                    AppUtil.closeKeyboard(getActivity(), tvSave);
                }
                break;
            // Closes the form without saving. Nothing was copied onto the record, so the list
            // keeps its stored values.
            case R.id.tvCancel:
                linLayDetails.setVisibility(View.VISIBLE);
                linLayForm.setVisibility(View.GONE);
                AppUtil.closeKeyboard(getActivity(), tvCancel);
                break;
            case R.id.tvDateOfTest:
                openTimePikerDialog();
                break;
        }
    }

    /**
     * Opens the form for dataList index position, which must be in range for List.get. It fills
     * the fields from that record and shows the layouts for its participation type, matching the
     * rules that the save path and updateFieldError apply.
     */
    public void setForm(int position) {
        this.selectedPosition = position;
        linLayDetails.setVisibility(View.GONE);
        linLayForm.setVisibility(View.VISIBLE);
        spinnerLocationList.clear();
        spinnerParticipationList.clear();
        spinnerDisciplineList.clear();
        // Each spinner gets only the record's own value, so the user cannot pick another location,
        // type or discipline here.
        spinnerLocationList.add(dataList.get(position).labLocationId);
        spinnerLocationAdapter.notifyDataSetChanged();
        spinnerParticipationList.add(dataList.get(position).typeOfParticipation);
        spinnerParticipationAdapter.notifyDataSetChanged();
        spinnerDisciplineList.add(dataList.get(position).disciplineName);
        spinnerDisciplineAdapter.notifyDataSetChanged();
        etTestDetails.setText(dataList.get(position).detailsOfTest);
        etProduct.setText(dataList.get(position).productMaterial);
        tvDateOfTest.setText(dataList.get(position).dateOfTesting);
        etOrganizing.setText(dataList.get(position).accreditationBodyCountry);
        etPerformance.setText(dataList.get(position).performanceInTermsofZScore);
        etActionTaken.setText(dataList.get(position).correctiveAction);

        // For other types participationName and anyOtherRemark keep whatever text they last held,
        // but save ignores them for those types.
        if (dataList.get(position).typeOfParticipation.equalsIgnoreCase("Any Other")){
            participationLayout.setVisibility(View.VISIBLE);
            anyOtherRemarkLayout.setVisibility(View.VISIBLE);
            correctiveActionLayout.setVisibility(View.GONE);
            performanceInTermLayout.setVisibility(View.GONE);
            organizationBodyLayout.setVisibility(View.GONE);

            participationName.setText(dataList.get(position).otherParticipation);
            anyOtherRemark.setText(dataList.get(position).remark);
        }
        else {
            participationLayout.setVisibility(View.GONE);
            anyOtherRemarkLayout.setVisibility(View.GONE);
            correctiveActionLayout.setVisibility(View.VISIBLE);
            performanceInTermLayout.setVisibility(View.VISIBLE);
            organizationBodyLayout.setVisibility(View.VISIBLE);
        }

        // For non-ILC types the two lab fields also keep older text, which save blanks on the
        // record.
        if (dataList.get(position).typeOfParticipation.equalsIgnoreCase("ILC")){
            numberOfLabParticipatedLayout.setVisibility(View.VISIBLE);
            nameAndCityParticipatedLayout.setVisibility(View.VISIBLE);

            numberOfLabParticipated.setText(dataList.get(position).numberOfLabParticipated);
            nameAndCityParticipated.setText(dataList.get(position).nameAndCityOfParticipatingLabs);
        }
        else {
            numberOfLabParticipatedLayout.setVisibility(View.GONE);
            nameAndCityParticipatedLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Both callbacks have empty bodies, and initControls registers no spinner listener.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * True only for a manufacturer of samsung, any case, on API levels 21 and 22;
     * openTimePikerDialog then uses a Holo light dialog theme for the picker.
     */
    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung") &&
                isBetweenAndroidVersions(
                        Build.VERSION_CODES.LOLLIPOP,
                        Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    /**
     * Both bounds are inclusive.
     */
    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    /**
     * Opens a date picker starting at today's date, taken from TrueTimeRx, and writes the chosen
     * date into tvDateOfTest.
     */
    public void openTimePikerDialog() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // The fixed offset of GMT+05:30 decides which day counts as today, whatever the device's
        // time zone is.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String newTime = String.valueOf(simpleDateFormat.format(TrueTimeRx.now()));
        // The positions rely on the dd-MM-yyyy pattern: characters 0–2 are the day, 3–5 the month
        // and 6 to the end the year. With day 5 and month 11 this gives mDay 5 and mMonth 11.
        mYear = Integer.parseInt(newTime.substring(6, newTime.length()));
        mMonth = Integer.parseInt(newTime.substring(3, 5));
        mDay = Integer.parseInt(newTime.substring(0, 2));
        Context context = getActivity();
        if (isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // The picker's month is zero-based, so 1 is added back. Nothing is zero-padded, so
                // day 5 of the third month is written as "5-3-" followed by the year, unlike the
                // dd-MM-yyyy used to open it.
                tvDateOfTest.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            }
        }, mYear, mMonth - 1, mDay);
        datePickerDialog.show();

    }

    /**
     * Returns true only when every required field for the open record's participation type is
     * filled. It stops at the first gap, focusing that field and setting its error, except the
     * date, which shows a toast. The type comes from dataList.get(selectedPosition), so the
     * caller's bounds check must already have passed.
     */
    private boolean updateFieldError() {

        if (StringUtil.getTextFromView(etProduct).length() == 0) {
            etProduct.requestFocus();
            etProduct.setError("Product/Material Name Required");
            return false;
        }

        if (StringUtil.isEmptyView(tvDateOfTest)) {
            AppUtil.showToast("Select Date");
            return false;
        }

        // The accreditation body and the performance check are skipped only for Any Other, whose
        // form hides those layouts.
        if (!dataList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("Any Other")){

            if (StringUtil.getTextFromView(etOrganizing).length() == 0) {
                etOrganizing.requestFocus();
                etOrganizing.setError("Accreditation Body Required");
                return false;
            }
        }

        if (!dataList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("Any Other")){

            if (StringUtil.getTextFromView(etPerformance).length() == 0) {
                etPerformance.requestFocus();
                etPerformance.setError("Performance Details Required");
                return false;
            }
        }

        // ILC needs both the lab count and the name and city; the count is only checked for
        // length, not parsed as a number.
        if (dataList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("ILC")){

            if (StringUtil.getTextFromView(numberOfLabParticipated).length() == 0) {
                numberOfLabParticipated.requestFocus();
                numberOfLabParticipated.setError("Number Of LabParticipated Required");
                return false;
            }
        }

        if (dataList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("ILC")){

            if (StringUtil.getTextFromView(nameAndCityParticipated).length() == 0) {
                nameAndCityParticipated.requestFocus();
                nameAndCityParticipated.setError("Name And City Participated Required");
                return false;
            }
        }

        // Any Other needs the remark shown in its place.
        if (dataList.get(selectedPosition).typeOfParticipation.equalsIgnoreCase("Any Other")){

            if (StringUtil.getTextFromView(anyOtherRemark).length() == 0) {
                anyOtherRemark.requestFocus();
                anyOtherRemark.setError("Remark Required");
                return false;
            }
        }
        return true;
    }


    /**
     * Shows a message for the stored "LabDetail" errors. Each errorCode must be numeric for
     * Integer.parseInt. Every known code overwrites the text, so with stored codes 503 then 404
     * the screen ends on "No Record Found". A code not listed here leaves the message text
     * unchanged.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> model = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");
        for (ApiErrorModel data : model) {

            if (Integer.parseInt(data.errorCode) == 500) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            } else if (Integer.parseInt(data.errorCode) == 501) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            } else if (Integer.parseInt(data.errorCode) == 502) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            } else if (Integer.parseInt(data.errorCode) == 503) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            } else if (Integer.parseInt(data.errorCode) == 504) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            } else if (Integer.parseInt(data.errorCode) == 505) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            } else if (Integer.parseInt(data.errorCode) == 506) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            } else if (Integer.parseInt(data.errorCode) == 507) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            } else if (Integer.parseInt(data.errorCode) == 508) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            } else if (Integer.parseInt(data.errorCode) == 509) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            } else if (Integer.parseInt(data.errorCode) == 510) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            } else if (Integer.parseInt(data.errorCode) == 511) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            } else if (Integer.parseInt(data.errorCode) == 598) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            } else if (Integer.parseInt(data.errorCode) == 599) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            } else if (Integer.parseInt(data.errorCode) == 404) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }
        }
    }


    /**
     * Builds a radio list of the user's locations plus a Reset choice and reloads with the chosen
     * location on OK. With one location or none the dialog is not shown.
     */
    public void filterDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity(), R.style.CustomAlertDialog);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent, since the dialog supplies its own container.
        final View dialogView = inflater.inflate(R.layout.application_filter_dialog, null);

        builder.setView(dialogView);

        List<String> locationList = DatabaseHandler.getInstance(getActivity()).getMedicalQualityLocations(Integer.parseInt(NABLSharedPreference.getUserID()));

        RadioGroup group = (RadioGroup) dialogView.findViewById(R.id.filterGroup);
        if (locationList.size() > 1) {
            // radio ids are the location indexes; the last id resets the filter
            for (int i = 0; i < locationList.size(); i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                radioButton.setId(i);
                radioButton.setText(locationList.get(i));

                group.addView(radioButton);

            }
            RadioButton resetButton = new RadioButton(getActivity());
            resetButton.setId(locationList.size());
            resetButton.setText("Reset");
            group.addView(resetButton);

            // The choice is stored in filterValue as soon as a button is checked. Cancel restores
            // the value held when the dialog opened. Only OK applies it right away. A checked id of
            // -1, meaning nothing checked, matches no index and leaves filterValue unchanged.
            final String previousFilterValue = filterValue;
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // With locations [A, B] the ids are 0 and 1 and Reset is 2. Checking id 1 sets
                    // filterValue to B and checking 2 clears it.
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

            Button ok = (Button) dialogView.findViewById(R.id.ok);
            // The dialog is created here so the OK and Cancel handlers below can dismiss it.
            final AlertDialog alertDialog = builder.create();
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reloads with whatever filterValue holds when OK is pressed, including a
                    // value left from before the dialog opened if nothing was checked.
                    setOnData(filterValue);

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

}
