/*
 * Drives an attendance screen for one assessment, where the assessor first ticks off a fixed
 * opening-meeting checklist before attendance rows can be added. onCreateView reads the app, org,
 * assessor and assessment ids from the arguments. initControls wires the views and fills the
 * assessor spinner from the database. onResume resets the form, reloads the attendance rows and
 * chooses the panels to show from the stored opening checklist. openingClosingDialog seeds and
 * shows the opening or closing checklist and shares the same visibility rule. The attendance list,
 * checklist list and spinner selection state live in fields that all these methods read and
 * overwrite.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.NAF1AAdapter;
import com.altenor.nabl.adapter.OpeningClosingAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.AllottedAssessorModel;
import com.altenor.nabl.entity.NAF1AModel;
import com.altenor.nabl.entity.OpeningClosingModel;
import com.altenor.nabl.ui.FNFontViewField;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
import com.instacart.library.truetime.TrueTimeRx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Listens both for clicks (back, add attendance, opening and closing meeting labels) and for radio
 * group changes, so one fragment instance is the listener for all of them.
 */
public class NAF1AFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private View fragmentView;
    boolean isOffline;
    private RadioGroup rgMeetingType;
    private RadioButton rbOpening, rbClosing;
    private EditText etPresentPersonName, etCapacityOrDesignation;
    private TextView tvDateTime;
    private Button btnSave, btnCancel, btnAddAttendance;
    private RecyclerView rvAttendance;

    private FNFontViewField ivBack;

    /**
     * Rows shown in rvAttendance; onResume clears and refills this same list instance so that
     * dataAdapter, which was built on it, sees the new contents.
     */
    private List<NAF1AModel> dataList = new ArrayList<>();
    private NAF1AAdapter dataAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private NAF1AModel dataModel;
    private int mDay, mMonth, mYear;
    /**
     * Holds the text of the checked meeting-type radio button, or is empty when none is checked;
     * addFieldError rejects the form while it is empty.
     */
    private String assessmentTypeValue = "";
    private String appId, orgId, assessmentId;
    private int assessorId;
    private TextView tv_openingMeeting, tv_closingMeeting;
    private LinearLayout attendance_layout;
    /**
     * Checklist rows for this assessment; it is reassigned by onResume and openingClosingDialog,
     * and the Continue handler reads whatever list the last dialog loaded.
     */
    private List<OpeningClosingModel> openingClosingModelList = new ArrayList<>();
    private OpeningClosingAdapter openingClosingAdapter;
    /**
     * Working list of the fixed checklist items, rebuilt on each dialog open before they are
     * inserted into the database.
     */
    private List<OpeningClosingModel> tempOpeningClosingModelList = new ArrayList<>();

    private Spinner spinnerAssessor;
    /**
     * Zero means "Others" (manual entry); otherwise it is the id of the assessor picked in the
     * spinner, and onClick and the duplicate check branch on it.
     */
    private int allottedAssessorId;
    private List<AllottedAssessorModel> allottedAssessorModelList = new ArrayList<>();
    /**
     * Spinner labels: index 0 is always "Others", followed by the allotted assessor names in
     * database order, so spinner position p maps to allottedAssessorModelList index p - 1.
     */
    private List<String> assessorList = new ArrayList<>();
    private ArrayAdapter arrayAdapter;
    private LinearLayout linLayName, linLayDesignation;
    /**
     * The name and designation hold the picked assessor's values, or are empty for "Others";
     * addFieldError treats empty as "manual text fields are required".
     */
    private String name = "";
    private String designation = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.naf1a_fragment, container, false);

        if (getArguments() != null) {
            // The values are read as Serializable and cast, and the casts to boolean and int unbox
            // them. AppId, OrgId and AssessmentId are later passed to Integer.parseInt, so they
            // must hold integer text.
            isOffline = (boolean) getArguments().getSerializable("isOffline");
            appId = (String) getArguments().getSerializable("AppId");
            orgId = (String) getArguments().getSerializable("OrgId");
            assessorId = (int) getArguments().getSerializable("AssessorId");
            assessmentId = (String) getArguments().getSerializable("AssessmentId");

        }
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initControls(view);
    }

    private void initControls(View view) {
        ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(NAF1AFragment.this);
        btnAddAttendance = view.findViewById(R.id.btnAddAttendance);
        btnAddAttendance.setOnClickListener(NAF1AFragment.this);
        rgMeetingType = view.findViewById(R.id.rgMeetingType);
        rgMeetingType.setOnCheckedChangeListener(NAF1AFragment.this);
        rbOpening = view.findViewById(R.id.rbOpening);
        rbClosing = view.findViewById(R.id.rbClosing);
        tvDateTime = view.findViewById(R.id.tvDateTime);
        etPresentPersonName = view.findViewById(R.id.etPresentPersonName);
        etCapacityOrDesignation = view.findViewById(R.id.etCapacityOrDesignation);
        tv_openingMeeting = view.findViewById(R.id.tv_openingMeeting);
        tv_openingMeeting.setOnClickListener(this);
        tv_closingMeeting = view.findViewById(R.id.tv_closingMeeting);
        tv_closingMeeting.setOnClickListener(this);
        attendance_layout = view.findViewById(R.id.attendance_layout);

        // Stamps the form with the current time at a fixed +05:30 offset, taken from TrueTimeRx
        // rather than the device clock, in "yyyy-MM-dd HH:mm:ss" form; this text is saved as each
        // row's dateTime.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        Date date = TrueTimeRx.now();
        String formattedDate = dateFormat.format(date);
        tvDateTime.setText(formattedDate);

        rvAttendance = view.findViewById(R.id.rvAttendance);
        rvAttendance.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvAttendance.setLayoutManager(mLayoutManager);
        dataAdapter = new NAF1AAdapter(getContext(), NAF1AFragment.this, dataList);
        rvAttendance.setAdapter(dataAdapter);

        linLayName = view.findViewById(R.id.linLayName);
        linLayDesignation = view.findViewById(R.id.linLayDesignation);
        // "Others" is added before the database names so it stays at position 0; the selection
        // handler's position - 1 indexing depends on that order.
        assessorList.add("Others");
        spinnerAssessor = view.findViewById(R.id.spinnerAssessor);
        arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, assessorList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAssessor.setAdapter(arrayAdapter);
        // Looks up the allotted assessors for this application, assessor, assessment and org; the
        // parsed ids make this the first place where non-numeric arguments would fail.
        allottedAssessorModelList = DatabaseHandler.getInstance(getActivity()).getAllAllottedAssessors(Integer.parseInt(appId), assessorId, Integer.parseInt(assessmentId), Integer.parseInt(orgId));

        // Notifying inside the loop refreshes the spinner after each added name; the end state is
        // the same as one notify after the loop.
        for (int i = 0; i < allottedAssessorModelList.size(); i++) {
            assessorList.add(allottedAssessorModelList.get(i).allottedAssessorName);
            arrayAdapter.notifyDataSetChanged();
        }
        spinnerAssessor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Picking "Others" clears the stored assessor so onClick reads the typed name and
                // designation instead, and shows their input rows.
                if (adapterView.getSelectedItem().equals("Others")) {
                    linLayName.setVisibility(View.VISIBLE);
                    linLayDesignation.setVisibility(View.VISIBLE);
                    allottedAssessorId = 0;
                    name = "";
                    designation = "";
                } else {
                    linLayName.setVisibility(View.GONE);
                    linLayDesignation.setVisibility(View.GONE);
                    // Position is shifted by one past "Others"; for example, with two allotted
                    // assessors, spinner position 2 selects list index 1, the second assessor.
                    allottedAssessorId = allottedAssessorModelList.get(position - 1).allottedAssessorId;
                    name = allottedAssessorModelList.get(position - 1).allottedAssessorName;
                    designation = allottedAssessorModelList.get(position - 1).capacity;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the whole form so that after a successful add (which calls onResume) the next
        // entry starts blank with "Others" selected.
        rgMeetingType.clearCheck();
        etPresentPersonName.setText("");
        etCapacityOrDesignation.setText("");
        assessmentTypeValue = "";

        allottedAssessorId = 0;
        name = "";
        designation = "";
        spinnerAssessor.setSelection(0);

        // Reloads every attendance row of the logged-in user and keeps only this assessment's
        // rows, each tagged with the current offline flag for the adapter.
        dataList.clear();
        List<NAF1AModel> tempData = DatabaseHandler.getInstance(getActivity()).getAllNAf1(Integer.valueOf(NABLSharedPreference.getUserID()));
        for (NAF1AModel model : tempData) {
            if (model.assessmentId != Integer.parseInt(assessmentId)) continue;
            model.isOffline = isOffline;
            dataList.add(model);
            dataAdapter.notifyDataSetChanged();
        }
        openingClosingModelList.clear();
        boolean isAttempted = false;

        // Category "0" is the opening checklist. The lookup filters only by assessor and
        // category, so the rows of other assessments are dropped here.
        openingClosingModelList = ofThisAssessment(DatabaseHandler.getInstance(getActivity()).getAllNaf1AOpeningClosing(String.valueOf(assessorId), "0"));

        // Counts the opening meeting as done only when every row's status is "true" ignoring case;
        // the first row that is empty or anything else stops the loop with false. An empty list
        // leaves the flag false, so the opening label shows.
        for (OpeningClosingModel openingClosingModel1 : openingClosingModelList) {
            if (StringUtil.isNonEmptyStr(openingClosingModel1.openingStatus) && openingClosingModel1.openingStatus.equalsIgnoreCase("true")) {
                isAttempted = true;
            } else {
                isAttempted = false;
                break;
            }
        }
        // Once the opening checklist is complete, the attendance panel and the closing meeting
        // label appear and the opening label hides; otherwise the reverse.
        if (isAttempted) {
            attendance_layout.setVisibility(View.VISIBLE);
            tv_closingMeeting.setVisibility(View.VISIBLE);
            tv_openingMeeting.setVisibility(View.GONE);
        } else {
            tv_closingMeeting.setVisibility(View.GONE);
            attendance_layout.setVisibility(View.GONE);
            tv_openingMeeting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                getActivity().onBackPressed();
                break;
            case R.id.btnAddAttendance:
                // Builds a row from the fragment's ids, then fills the person and designation
                // either from the text fields ("Others") or from the picked assessor.
                NAF1AModel model = new NAF1AModel();
                model.appId = Integer.parseInt(appId);
                model.orgId = Integer.parseInt(orgId);
                model.assessorId = assessorId;
                model.assessmentId = Integer.parseInt(assessmentId);
                // The serial number follows the rows currently listed for this assessment; for
                // example, with 3 listed rows the new one gets sno 4.
                model.sno = dataList.size() + 1;
                if (allottedAssessorId == 0) {
                    model.assessorsOrLabPersonnelPresent = StringUtil.getTextFromView(etPresentPersonName);
                    model.capacityOrDesignation = StringUtil.getTextFromView(etCapacityOrDesignation);
                } else {
                    model.assessorsOrLabPersonnelPresent = name;
                    model.capacityOrDesignation = designation;
                    model.allottedAssessorId = allottedAssessorId;
                }
                model.typeOfAssessment = assessmentTypeValue;
                model.dateTime = StringUtil.getTextFromView(tvDateTime);
                // addFieldError returns true only when the form passes all its checks, so the
                // database is touched only for valid input.
                if (addFieldError()) {
                    // The duplicate check runs only for a picked assessor; manually typed "Others"
                    // entries are always inserted.
                    if (allottedAssessorId != 0 && DatabaseHandler.getInstance(getActivity()).isExistNAF1A(model)) {
                        Toast.makeText(getActivity(), "Already added", Toast.LENGTH_SHORT).show();
                    } else if (DatabaseHandler.getInstance(getActivity()).addNAf1(model)) {
                        Toast.makeText(getActivity(), "Attendance added successfully", Toast.LENGTH_SHORT).show();
                        // Calling onResume directly both refreshes the list from the database and
                        // clears the form for the next entry.
                        onResume();
                    } else {
                        Toast.makeText(getActivity(), "Attendance not added successfully", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs whether or not the row was saved, so the keyboard closes after every tap on
                // the add button.
                AppUtil.closeKeyboard(getActivity(), btnAddAttendance);
                break;
            case R.id.tv_openingMeeting:
                openingClosingDialog("0");
                break;
            case R.id.tv_closingMeeting:
                openingClosingDialog("1");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the button states rather than checkedId, and keeps the previous value when
        // clearCheck leaves neither button checked; onResume resets it to empty itself.
        if (rbOpening.isChecked()) {
            assessmentTypeValue = rbOpening.getText().toString();
        } else if (rbClosing.isChecked()) {
            assessmentTypeValue = rbClosing.getText().toString();
        }
    }

    /**
     * True only when Build.MANUFACTURER matches the given string ignoring case and the API level
     * is 21 or 22 (LOLLIPOP to LOLLIPOP_MR1).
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
     * Opens a date picker preset to today at the fixed +05:30 offset, and writes the picked date
     * into tvDateTime in place of the time stamp set by initControls.
     */
    public void openTimePikerDialog() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        Date date = TrueTimeRx.now();
        String formattedDate = String.valueOf(dateFormat.format(date));
        // The substrings follow the "dd-MM-yyyy" layout: day at characters 0-2, month at 3-5, and
        // the year from 6 to the end.
        mYear = Integer.parseInt(formattedDate.substring(6, formattedDate.length()));
        // DatePickerDialog expects a zero-based month
        mMonth = Integer.parseInt(formattedDate.substring(3, 5)) - 1;
        mDay = Integer.parseInt(formattedDate.substring(0, 2));
        // On the devices matched by isBrokenSamsungDevice, the picker is built with a Holo light
        // dialog theme; otherwise the activity context and its theme are used.
        final Context context = isBrokenSamsungDevice() ? new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog) : getActivity();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                (view, year, month, dayOfMonth) -> {
                    // Writes day-month-year with no zero padding and converts the zero-based month
                    // back; for example, day 5 and month index 2 give "5-3-" followed by the year.
                    tvDateTime.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * Checks the meeting type first, then the person, then the designation, stopping at the first
     * failure with a toast or a field error.
     */
    private boolean addFieldError() {
        if (StringUtil.isEmptyStr(assessmentTypeValue)) {
            AppUtil.showToast("Please Select Assessment Type");
            return false;
        } else if (name.equals("") && StringUtil.getTextFromView(etPresentPersonName).length() == 0) {
            etPresentPersonName.requestFocus();
            etPresentPersonName.setError("Enter lab Personal");
            return false;
        } else if (designation.equals("") && StringUtil.getTextFromView(etCapacityOrDesignation).length() == 0) {
            etCapacityOrDesignation.requestFocus();
            etCapacityOrDesignation.setError("Enter Designation");
            return false;
        }
        return true;
    }

    /** The rows of this fragment's assessment. */
    private List<OpeningClosingModel> ofThisAssessment(List<OpeningClosingModel> rows) {
        // Compares assessmentId as strings, so a row id that differs only in format, such as a
        // leading zero, does not match.
        List<OpeningClosingModel> own = new ArrayList<>();
        for (OpeningClosingModel row : rows) {
            if (assessmentId.equals(row.assessmentId)) {
                own.add(row);
            }
        }
        return own;
    }

    /**
     * isCategory "0" gives the 14-item opening checklist and "1" the 12-item closing checklist;
     * any other value builds no items and only reloads stored rows of that category.
     */
    private void openingClosingDialog(String isCategory) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View v = inflater.inflate(R.layout.opening_closing_dialog_layout, null);
        builder.setView(v);
        TextView headerText = (TextView) v.findViewById(R.id.headerText);
        TextView recyclerHeaderText = (TextView) v.findViewById(R.id.recyclerHeader);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager mLayoutManager1;
        mLayoutManager1 = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager1);
        // Both lists are cleared first so items from a previous dialog opening are not carried
        // over.
        tempOpeningClosingModelList.clear();
        openingClosingModelList.clear();
        // The item ids restart at "1" in each category, so the category stamped below is needed to
        // tell opening and closing rows apart.
        if (isCategory.equals("0")) {
            headerText.setText("Opening Meeting");
            recyclerHeaderText.setText(R.string.header_text_opening);

            OpeningClosingModel openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "1";
            openingClosingModel.opening = "Introductions";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "2";
            openingClosingModel.opening = "Purpose of assessment";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "3";
            openingClosingModel.opening = "Objective and Scope of assessment";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "4";
            openingClosingModel.opening = "Expectations from CAB";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "5";
            openingClosingModel.opening = "Presentation of Assessment Plan NAF-1";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "6";
            openingClosingModel.opening = "Attendance NAF-1A";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "7";
            openingClosingModel.opening = "Confirmation of any changes/ updates in scope, equipment etc.";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "8";
            openingClosingModel.opening = "Request for assigning guide/ co-ordinator";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "9";
            openingClosingModel.opening = "Any special arrangements";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "10";
            openingClosingModel.opening = "Assuring Confidentiality";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "11";
            openingClosingModel.opening = "Assessment Methodology";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "12";
            openingClosingModel.opening = "Space for assessment team discussions";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "13";
            openingClosingModel.opening = "Confirm the time of Closing meeting";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "14";
            openingClosingModel.opening = "Reporting and NC closure mechanism";
            tempOpeningClosingModelList.add(openingClosingModel);


        } else if (isCategory.equals("1")) {
            // The closing checklist lists its own items; "Attendance NAF-1A" appears in both
            // categories under different ids.
            headerText.setText("Closing Meeting");
            recyclerHeaderText.setText(R.string.header_text_closing);
            OpeningClosingModel openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "1";
            openingClosingModel.opening = "Thanks for hospitality, assistance and co-operation";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "2";
            openingClosingModel.opening = "Attendance NAF-1A";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "3";
            openingClosingModel.opening = "Inform overall recommendations of team";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "4";
            openingClosingModel.opening = "Explain sampling nature of assessments";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "5";
            openingClosingModel.opening = "Presentation of assessment findings by individual assessor";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "6";
            openingClosingModel.opening = "Provide opportunity for discussion on non-conformities";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "7";
            openingClosingModel.opening = "Comments on actions proposed by CAB";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "8";
            openingClosingModel.opening = "Understood and acknowledged by auditee";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "9";
            openingClosingModel.opening = "Confirmation of date for corrective actions implementation";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "10";
            openingClosingModel.opening = "Outline next steps";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "11";
            openingClosingModel.opening = "Reassure confidentiality";
            tempOpeningClosingModelList.add(openingClosingModel);

            openingClosingModel = new OpeningClosingModel();
            openingClosingModel.openingId = "12";
            openingClosingModel.opening = "Apprise about NABL-133";
            tempOpeningClosingModelList.add(openingClosingModel);

        }

        // Stamps each fixed item with this fragment's ids and category, then inserts it only if
        // isNaf1AOpeningClosingExists reports it missing, so statuses already stored for existing
        // rows are not overwritten by reopening the dialog.
        for (OpeningClosingModel openingClosingModel : tempOpeningClosingModelList) {
            openingClosingModel.isCategory = isCategory;
            openingClosingModel.appId = appId;
            openingClosingModel.assessorId = String.valueOf(assessorId);
            openingClosingModel.assessmentId = assessmentId;
            openingClosingModel.orgId = orgId;
            boolean isExist = DatabaseHandler.getInstance(getActivity()).isNaf1AOpeningClosingExists(openingClosingModel);
            if (!isExist) {
                DatabaseHandler.getInstance(getActivity()).addNaf1AOpeningClosing(openingClosingModel);
            }
        }

        // Reloads from the database rather than using the temp list, so the dialog shows the
        // stored rows with their saved statuses, limited to this assessment.
        openingClosingModelList = ofThisAssessment(DatabaseHandler.getInstance(getActivity()).getAllNaf1AOpeningClosing(String.valueOf(assessorId), isCategory));

        // The Continue handler below reads openingClosingModelList, the same list instance handed
        // to this adapter.
        openingClosingAdapter = new OpeningClosingAdapter(getActivity(), NAF1AFragment.this, openingClosingModelList);
        recyclerView.setAdapter(openingClosingAdapter);
        final AlertDialog alertDialog = builder.create();
        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Continue closes the dialog only when every listed item has status "true"; otherwise it
        // keeps the dialog open and asks the user to attempt all items.
        v.findViewById(R.id.tv_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isAttempted = false;

                // Same rule as in onResume: any empty or non-"true" status stops the loop with
                // false, and an empty list also gives false.
                for (OpeningClosingModel closingModel : openingClosingModelList) {
                    if (StringUtil.isNonEmptyStr(closingModel.openingStatus) && closingModel.openingStatus.equalsIgnoreCase("true")) {
                        isAttempted = true;
                    } else {
                        isAttempted = false;
                        break;
                    }
                }
                // This applies to both categories, so completing the closing checklist also leaves
                // the attendance panel and the closing label showing.
                if (isAttempted) {
                    attendance_layout.setVisibility(View.VISIBLE);
                    tv_closingMeeting.setVisibility(View.VISIBLE);
                    tv_openingMeeting.setVisibility(View.GONE);
                    alertDialog.dismiss();
                } else {
                    attendance_layout.setVisibility(View.GONE);
                    tv_closingMeeting.setVisibility(View.GONE);
                    tv_openingMeeting.setVisibility(View.VISIBLE);
                    AppUtil.showToast("Please Attempt");
                }
            }
        });
        alertDialog.show();
    }


    /**
     * Public so other classes can call it; when isExistNAF1A reports no record for this assessor,
     * the screen returns to the opening meeting label and hides the closing label.
     */
    public void deleteRecord() {
        boolean isExist = DatabaseHandler.getInstance(getActivity()).isExistNAF1A(String.valueOf(assessorId));
        // Only the labels change here; the attendance panel keeps its current visibility.
        if (!isExist) {
            tv_openingMeeting.setVisibility(View.VISIBLE);
            tv_closingMeeting.setVisibility(View.GONE);
        }
    }
}
