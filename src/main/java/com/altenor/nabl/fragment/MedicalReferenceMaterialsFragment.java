/*
 * Shows the current user's reference material records from the local database, split by the tab
 * name passed in the arguments into audited and not-audited sets, with an optional location
 * filter. setOnData is the single reload path: it rebuilds dataList, which the list adapter
 * shares, then filters it and picks the empty or error message. setForm, which is public, copies
 * one row of dataList into the edit form and records selectedPosition; Save writes the form back
 * to that same row and reloads. initControls must bind the views before any reload, and
 * filterDialog changes filterValue, which every later reload passes to the query.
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
import com.altenor.nabl.adapter.MedicalReferenceMaterialsAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.ReferenceMaterialsModel;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
import com.instacart.library.truetime.TrueTimeRx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Listens for clicks on the date, cancel and save controls; only the clicks handled in onClick
 * change state.
 */
public class MedicalReferenceMaterialsFragment extends Fragment implements View.OnClickListener,AdapterView.OnItemSelectedListener {
    private View fragmentView;
    private LinearLayout linLayDetails,linLayForm,linLayClause,linLayRemark;
    private EditText etNameOfReference,etSource,etTraceability,spinnerTypeOfTest,etClause,etRemark;
    private TextView tvDateOfExpiry,tvCancel,tvSave;
    private int mYear, mMonth, mDay;
    private RadioButton rbAdequate,rbInadequate,rbNotAttmpted;
    private Spinner spinnerLocation,spinnerDiscipline;
    private List<String> spinnerLocationList = new ArrayList<>();
    private List<String> spinnerDisciplineList = new ArrayList<>();
    private ArrayAdapter spinnerLocationAdapter;
    private ArrayAdapter spinnerDisciplineAdapter,spinnerTypeOfTestAdapter;
    private String cbValue = "",rbValue = "";
    /**
     * The list the adapter displays; setOnData clears and refills this same instance, so indexes
     * given to setForm refer to its current contents.
     */
    private List<ReferenceMaterialsModel> dataList = new ArrayList<>();;
    private RecyclerView rvReference;
    private RecyclerView.LayoutManager mLayoutManager;
    private MedicalReferenceMaterialsAdapter dataAdapter;
    private LinearLayout noRecordFoundLayout;
    private TextView errorMessage;
    /**
     * Index into dataList of the row loaded by setForm; Save only acts when it is within 0 and
     * size minus one.
     */
    private int selectedPosition;
    /**
     * Compared exactly against "Audited" and "NotAudited" in setOnData; any other value, including
     * the default empty string, leaves the list empty.
     */
    private String tabName = "";
    /**
     * Guards setUserVisibleHint so it only reloads once initControls has set this to false, which
     * happens after the views are found.
     */
    private boolean isFirstTime = true;
    /**
     * Location chosen in filterDialog; it is empty after Reset and is handed unchanged to the
     * database query on every reload.
     */
    private String filterValue = "";


    /**
     * The tab name is read with a cast from a serializable extra; a missing "isFirstTime" key
     * reads as false.
     */
    private void readBundle(Bundle bundle){
        if (bundle != null) {
            tabName = (String) bundle.getSerializable("tabName");
            isFirstTime = bundle.getBoolean("isFirstTime");
        }
    }
    /**
     * An empty public constructor lets the framework recreate the fragment; configuration comes
     * only through the arguments bundle.
     */
    public MedicalReferenceMaterialsFragment(){

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skips the reload while isFirstTime is still true, so a visibility change never calls
        // setOnData before initControls has run.
        if (!isFirstTime) {
            setOnData(filterValue);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are read on attach, so tabName is set before onViewCreated triggers the first
        // reload.
        readBundle(getArguments());
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_medical_reference_meterials, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initControls(view);
        // The first load runs with filterValue as it stands, which is empty unless a filter was
        // chosen earlier in this instance.
        setOnData(filterValue);

    }


    /**
     * Binds every view used later and wires the click listener; setOnData and setForm touch these
     * fields, so this must run first.
     */
    private void initControls(View view) {
        if(isFirstTime)
            isFirstTime = false;
        linLayDetails = (LinearLayout) view.findViewById(R.id.linLayDetails);
        linLayDetails.setVisibility(View.VISIBLE);
        linLayForm = (LinearLayout) view.findViewById(R.id.linLayForm);
        linLayClause = (LinearLayout) view.findViewById(R.id.linLayClause);
        linLayRemark = (LinearLayout) view.findViewById(R.id.linLayRemark);
        spinnerLocation = (Spinner) view.findViewById(R.id.spinnerLocation);
        // The spinner adapters wrap the two list fields directly, so setForm can replace their
        // contents and only needs to notify the adapter.
        spinnerLocationAdapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,spinnerLocationList);
        spinnerLocationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLocation.setAdapter(spinnerLocationAdapter);
        spinnerDiscipline = (Spinner) view.findViewById(R.id.spinnerDiscipline);
        spinnerDisciplineAdapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_item,spinnerDisciplineList);
        spinnerDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDiscipline.setAdapter(spinnerDisciplineAdapter);
        spinnerTypeOfTest = (EditText) view.findViewById(R.id.spinnerTypeOfTest);
        etNameOfReference = (EditText) view.findViewById(R.id.etNameOfReference);
        etSource = (EditText) view.findViewById(R.id.etSource);
        etTraceability = (EditText) view.findViewById(R.id.etTraceability);
        etClause = (EditText) view.findViewById(R.id.etClause);
        etRemark = (EditText) view.findViewById(R.id.etRemark);
        tvDateOfExpiry = (TextView) view.findViewById(R.id.tvDateOfExpiry);tvDateOfExpiry.setOnClickListener(this);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);tvCancel.setOnClickListener(this);
        tvSave = (TextView) view.findViewById(R.id.tvSave);tvSave.setOnClickListener(this);
        rbAdequate = (RadioButton) view.findViewById(R.id.rbAdequate);rbAdequate.setOnClickListener(this);
        rbInadequate = (RadioButton) view.findViewById(R.id.rbInadequate);rbInadequate.setOnClickListener(this);
        rbNotAttmpted = (RadioButton) view.findViewById(R.id.rbNotAttempted);rbNotAttmpted.setOnClickListener(this);

        // The recycler gets its layout manager here but no adapter; setOnData creates and attaches
        // a fresh adapter on each reload.
        rvReference = (RecyclerView) view.findViewById(R.id.rvReference);
        rvReference.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvReference.setLayoutManager(mLayoutManager);
        noRecordFoundLayout = (LinearLayout)view.findViewById(R.id.noRecordFoundLayout);
        errorMessage = (TextView)view.findViewById(R.id.errorMessage);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvDateOfExpiry:
                // Builds today's day, month and year from TrueTimeRx.now() formatted at the fixed
                // +05:30 offset, so the picker opens on that date rather than the device clock's.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String reportDate = String.valueOf(sdf.format(TrueTimeRx.now()));
                // The pattern fixes the positions: characters 0 and 1 are the day, 3 and 4 the
                // month, and from 6 onward the year.
                mYear = Integer.parseInt(reportDate.substring(6,reportDate.length()));
                mMonth = Integer.parseInt(reportDate.substring(3,5));
                mDay = Integer.parseInt(reportDate.substring(0,2));
                Context context = getActivity();
                // On Samsung devices running API 21 or 22, the dialog is built on a Holo light
                // dialog theme instead of the activity's own theme.
                if (isBrokenSamsungDevice()) {
                    context = new ContextThemeWrapper(
                            getActivity(), android.R.style.Theme_Holo_Light_Dialog);
                }
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                // The picker's month is zero-based, so one is added back; values
                                // are written without zero padding, so day 7 of month 3 appears as
                                // 7-3- followed by the year.
                                tvDateOfExpiry.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                            }
                        }, mYear, mMonth - 1, mDay);
                datePickerDialog.show();
                break;
            case R.id.tvCancel:
                // Cancel only switches back to the list; the form's edits stay in the views and
                // are overwritten by the next setForm.
                linLayDetails.setVisibility(View.VISIBLE);
                linLayForm.setVisibility(View.GONE);
                AppUtil.closeKeyboard(getActivity(), tvCancel);
                break;
            case R.id.tvSave:
                if(selectedPosition>-1&&selectedPosition<dataList.size()){
                    // The five fields are copied into the model held in dataList before
                    // validation, so a failed check still leaves these values in memory until the
                    // reload below rebuilds dataList from the database.
                    ReferenceMaterialsModel referenceMaterialsModel = dataList.get(selectedPosition);
                    referenceMaterialsModel.dateOfExpiry  = StringUtil.getTextFromView(tvDateOfExpiry);
                    referenceMaterialsModel.name  = StringUtil.getTextFromView(etNameOfReference);
                    referenceMaterialsModel.source  = StringUtil.getTextFromView(etSource);
                    referenceMaterialsModel.traceability  = StringUtil.getTextFromView(etTraceability);
                    referenceMaterialsModel.typeTest  = StringUtil.getTextFromView(spinnerTypeOfTest);

                    // The update is attempted only when the three required text fields are filled;
                    // the form closes only when the handler returns 1.
                    if(updateFieldError()){
                        int updateVal = DatabaseHandler.getInstance(getActivity()).update153ReferenceMaterial(referenceMaterialsModel);
                        if (updateVal == 1) {
                            AppUtil.showToast("Updated Successfully");
                            linLayDetails.setVisibility(View.VISIBLE);
                            linLayForm.setVisibility(View.GONE);
                        }
                    }

                    // Reloads with the current filter whether or not the save happened, so
                    // selectedPosition still points at the same record.
                    setOnData(filterValue);
                    AppUtil.closeKeyboard(getActivity(), tvSave);
                }
                break;
        }
    }
    /**
     * True only when the manufacturer string equals "samsung" ignoring case and the SDK level is
     * from LOLLIPOP through LOLLIPOP_MR1 inclusive.
     */
    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1));
    }
    /**
     * Both bounds are inclusive.
     */
    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Each call clears dataList, attaches a new adapter over it, then loads every record for the
     * user and filter; Integer.parseInt on the stored user id throws if it is not numeric.
     */
    private void setOnData(String filter) {
        dataList.clear();
        dataAdapter = new MedicalReferenceMaterialsAdapter(MedicalReferenceMaterialsFragment.this, dataList);
        rvReference.setAdapter(dataAdapter);

        List<ReferenceMaterialsModel> referenceMaterialsModelList = DatabaseHandler.getInstance(getActivity()).getAll153ReferenceMaterial(Integer.parseInt(NABLSharedPreference.getUserID()),filter);

        // With no stored "LabDetail" API errors, visibility is chosen from the raw record count;
        // otherwise apiErrorMessage sets the message and the recycler's visibility is left as it
        // was.
        if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() == 0) {
            if (referenceMaterialsModelList.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                rvReference.setVisibility(View.GONE);
            }else{
                noRecordFoundLayout.setVisibility(View.GONE);
                rvReference.setVisibility(View.VISIBLE);
            }
        } else if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() != 0) {
            apiErrorMessage();
        }
        // Every record is checked against the tab's rule before any is shown; the adapter is
        // notified after each record.
        for(int i=0;i<referenceMaterialsModelList.size();i++){
            if (tabName.equals("Audited")){
                // Records with an empty observation never reach the Audited list.
                if(!referenceMaterialsModelList.get(i).assessorObservation.isEmpty()||!referenceMaterialsModelList.get(i).assessorObservation.equals("")){
                    // Adequate and Not Attempted, matched ignoring case, count as audited without
                    // looking at individual observations.
                    if(referenceMaterialsModelList.get(i).assessorObservation.equalsIgnoreCase("Adequate")||referenceMaterialsModelList.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")){
                        dataList.add(referenceMaterialsModelList.get(i));
                    }else if(referenceMaterialsModelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")){
                        // Only audited when every observation has an NC statement
                        boolean check = false;
                        List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(referenceMaterialsModelList.get(i).id), Integer.valueOf(referenceMaterialsModelList.get(i).assessorId), Integer.valueOf(referenceMaterialsModelList.get(i).appId),"Reference");

                        // check ends true only if the list is non-empty and every NC statement is
                        // non-empty; for example, statements "x" then "" stop at the second with
                        // check false, and an empty list leaves it false.
                        for (InAdequate ad:inAdequateList){
                            if(ad.ncStatement.isEmpty() || ad.ncStatement.equals("")){
                                check = false;
                                break;
                            }else{
                                check = true;
                            }
                        }if(check){
                            dataList.add(referenceMaterialsModelList.get(i));
                        }
                    }
                }
            }else if (tabName.equals("NotAudited")){
                // Lists records with an empty observation or InAdequate ones that have no
                // observations or at least one without an NC statement.
                if(referenceMaterialsModelList.get(i).assessorObservation.isEmpty() || referenceMaterialsModelList.get(i).assessorObservation.equals("") || referenceMaterialsModelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")){
                    boolean check = false;
                    // The same per-observation test as the Audited branch, so an InAdequate record
                    // falls into exactly one of the two tabs.
                    List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(referenceMaterialsModelList.get(i).id), Integer.valueOf(referenceMaterialsModelList.get(i).assessorId), Integer.valueOf(referenceMaterialsModelList.get(i).appId),"Reference");

                    for (InAdequate ad:inAdequateList){
                        if(ad.ncStatement.isEmpty() || ad.ncStatement.equals("")){
                            check = false;
                            break;
                        }else{
                            check = true;
                        }
                    }if(!check || referenceMaterialsModelList.get(i).assessorObservation.isEmpty()){
                        dataList.add(referenceMaterialsModelList.get(i));
                    }
                }
            }
            dataAdapter.notifyDataSetChanged();
        }
        // This second check covers records that exist but were all filtered out by the tab rule,
        // which the count check above cannot see.
        if (dataList.isEmpty() && DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() == 0) {
            noRecordFoundLayout.setVisibility(View.VISIBLE);
            errorMessage.setText("No Record Found");
            rvReference.setVisibility(View.GONE);
        }
        // Position 0 is not scrolled to, since a new list already starts there.
        if(selectedPosition>0){
            rvReference.scrollToPosition(selectedPosition);
        }
    }

    /**
     * Opens the edit form for dataList[position]; the index must be valid for the current
     * dataList, and it is kept for Save.
     */
    public void setForm(int position){
        this.selectedPosition = position;
        linLayDetails.setVisibility(View.GONE);
        linLayForm.setVisibility(View.VISIBLE);
        // Each spinner is refilled with the single value from the chosen record, so it cannot
        // offer any other choice.
        spinnerLocationList.clear();
        spinnerDisciplineList.clear();
        spinnerLocationList.add(dataList.get(position).labLocationId);spinnerLocationAdapter.notifyDataSetChanged();
        spinnerDisciplineList.add(dataList.get(position).disciplineName);spinnerDisciplineAdapter.notifyDataSetChanged();
        spinnerTypeOfTest.setText(dataList.get(position).typeTest);
        etNameOfReference.setText(dataList.get(position).name);
        etSource.setText(dataList.get(position).source);
        tvDateOfExpiry.setText(dataList.get(position).dateOfExpiry);
        etTraceability.setText(dataList.get(position).traceability);
    }
    /**
     * Returns true only when name, source and traceability are all non-empty; the fields are
     * tested in that order and only the first empty one gets focus and an error.
     */
    private boolean updateFieldError(){
        boolean check = true;
        if (StringUtil.getTextFromView(etNameOfReference).length() == 0) {
            etNameOfReference.requestFocus();
            etNameOfReference.setError("Reference Material Name Required");
            check = false;
        }else if (StringUtil.getTextFromView(etSource).length() == 0) {
            etSource.requestFocus();
            etSource.setError("Source Required");
            check = false;
        }else if (StringUtil.getTextFromView(etTraceability).length() == 0) {
            etTraceability.requestFocus();
            etTraceability.setError("Traceability Required");
            check = false;
        }

        return check;
    }
    /**
     * Every stored "LabDetail" error is visited and each matching code overwrites the message, so
     * the last matching entry in the list decides the text.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> apiErrorModelList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");
        for (ApiErrorModel apiErrorModel : apiErrorModelList) {
            // Each branch parses errorCode again with Integer.parseInt, which throws on a
            // non-numeric code; codes not listed leave the message unchanged.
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
     * The dialog is built and shown only when more than one location exists; with zero or one
     * location the call does nothing.
     */
    public void filterDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.CustomAlertDialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View Viewlayout = inflater.inflate(R.layout.application_filter_dialog, null);
        builder.setView(Viewlayout);

        // Locations are fetched once per dialog, and their indexes double as radio button IDs
        // inside the listener below.
        final List<String> locationList = DatabaseHandler.getInstance(getActivity()).getMedicalReferenceLocations(Integer.parseInt(NABLSharedPreference.getUserID()));

        RadioGroup radioGroup = (RadioGroup)Viewlayout.findViewById(R.id.filterGroup);
        if (locationList.size() > 1) {
            for (int i = 0; i < locationList.size(); i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                // Button IDs are the list indexes; with locations A and B, A gets 0, B gets 1, and
                // Reset gets 2.
                radioButton.setId(i);
                radioButton.setText(locationList.get(i));
                radioGroup.addView(radioButton);
            }
            // Last button clears the filter
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setId(locationList.size());
            radioButton.setText("Reset");
            radioGroup.addView(radioButton);
            // Captured when the dialog opens so Cancel can restore it.
            final String previousFilterValue = filterValue;
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // The choice is stored in filterValue as soon as it is checked. Cancel closes
                    // without reloading and restores the value held when the dialog opened.
                    for (int i = 0; i < locationList.size(); i++) {
                        // The checked ID is matched back to a location by index, relying on the
                        // IDs set when the buttons were added.
                        if (group.getCheckedRadioButtonId() == i) {
                            filterValue = locationList.get(i);
                        }
                    }if(group.getCheckedRadioButtonId() == locationList.size()){
                        filterValue = "";
                    }
                }
            });
            Button filterQuery = (Button) Viewlayout.findViewById(R.id.ok);
            final AlertDialog alertDialog = builder.create();
            filterQuery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // OK reloads with whatever filterValue holds, even if no button was checked,
                    // which reapplies the filter already in force.
                    setOnData(filterValue);
                    alertDialog.dismiss();
                }
            });

            Viewlayout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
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
