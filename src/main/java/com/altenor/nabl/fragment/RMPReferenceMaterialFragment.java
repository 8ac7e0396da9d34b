/*
 * Shows one user's locally stored reference-material records as a list and lets the assessor open
 * one record in an edit form, check it and write it back to the local database. setOnData does
 * every refresh: it rebuilds the two spinner adapters and the list adapter, reads the rows for the
 * user and the current location filter, shows a stored "LabDetail" API error or an empty-state
 * message, and then keeps only the rows that fit the tab named in the arguments. setReferenceData
 * fills the form from one list position and records it in selectedPosition, and the save button
 * edits that same list element, so setOnData must have run before either of them. filterDialog
 * changes filterValue by location and reloads on OK.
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
import com.altenor.nabl.adapter.RMPReferenceMaterialAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.PTPRMPReferenceMaterialModel;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
import com.instacart.library.truetime.TrueTimeRx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class RMPReferenceMaterialFragment extends NablFragment {

    private RecyclerView referenceRecyclerView;
    private LinearLayout clickHereLayout;
    private LinearLayout referenceMaterialLayout;
    private LinearLayout referenceRecyclerLayout;
    private Spinner selectCategorySpinner;
    private Spinner selectSubCategorySpinner;
    private Button saveDraftButton;
    private Button backButton;
    private TextView dateExpiry;
    private EditText referenceMaterialName;
    private EditText source;
    private EditText traceability;
    private EditText propertiesCertified;
    private RMPReferenceMaterialAdapter referenceMaterialAdapter;
    /**
     * Rows left after tab filtering. The same list object goes to the adapter in setOnData, so
     * every position used by setReferenceData, saving and scrolling indexes this filtered list,
     * not the database result.
     */
    private List<PTPRMPReferenceMaterialModel> referenceMaterialList;
    /**
     * Each list holds at most one entry, added by setReferenceData from the open row.
     * updateFieldError treats an empty list as no category or sub-category chosen.
     */
    private List<String> selectCategoryArrayList = new ArrayList<>();
    private List<String> selectSubCategoryArrayList = new ArrayList<>();
    private ArrayAdapter categoryAdapter;
    private ArrayAdapter subCategoryAdapter;
    /**
     * Position in referenceMaterialList of the row open in the form; it starts at 0. Saving uses
     * it to pick the row, and setOnData uses it to scroll back after a reload.
     */
    private int selectedPosition;
    /**
     * Today's year, month (1-based) and day, parsed from a formatted string in openTimePikerDialog
     * to seed the date picker.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private LinearLayout noRecordFoundLayout;
    private TextView errorMessage;
    /**
     * Set from the arguments; only "Audited" and "NotAudited" add any rows in setOnData, so any
     * other value leaves the list empty.
     */
    private String tabName = "";
    /**
     * Read from the arguments and cleared by init; setUserVisibleHint reloads only once it is
     * false.
     */
    private boolean isFirstTime = true;
    /**
     * Location passed to the database query; an empty string is what the Reset choice in
     * filterDialog sets.
     */
    private String filterValue = "";

    @Override
    public int layoutResource() {
        return R.layout.fragment_rmpreference_material;
    }

    @Override
    public String headerViewTitle() {
        return "Reference Materials";
    }

    /**
     * A null bundle keeps the defaults, an empty tab name and true. With a bundle present, a
     * missing "isFirstTime" key reads as false, since Bundle.getBoolean defaults to false.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            tabName = (String) bundle.getSerializable("tabName");
            isFirstTime = bundle.getBoolean("isFirstTime");
        }
    }

    @Override
    public void getArgs() {
        readBundle(getArguments());
    }

    /**
     * Reloads the list on every change of the visibility hint, whether showing or hiding, as long
     * as isFirstTime is false.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirstTime)
            setOnData();
    }

    /**
     * Clears isFirstTime so later visibility changes trigger a reload, finds the views and creates
     * the empty list object that setOnData fills and hands to the adapter.
     */
    @Override
    public void init() {

        if (isFirstTime) {
            isFirstTime = false;
        }
        referenceRecyclerView = fragmentView.findViewById(R.id.referenceRecyclerView);
        clickHereLayout = fragmentView.findViewById(R.id.clickHereLayout);
        referenceMaterialLayout = fragmentView.findViewById(R.id.referenceMaterialLayout);
        referenceRecyclerLayout = fragmentView.findViewById(R.id.referenceRecyclerLayout);
        selectCategorySpinner = fragmentView.findViewById(R.id.selectCategorySpinner);
        selectSubCategorySpinner = fragmentView.findViewById(R.id.selectSubCategorySpinner);
        saveDraftButton = fragmentView.findViewById(R.id.saveDraftButton);
        backButton = fragmentView.findViewById(R.id.backButton);
        dateExpiry = fragmentView.findViewById(R.id.dateExpiry);
        referenceMaterialName = fragmentView.findViewById(R.id.referenceMaterialName);
        source = fragmentView.findViewById(R.id.source);
        traceability = fragmentView.findViewById(R.id.traceability);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        referenceRecyclerView.setLayoutManager(linearLayoutManager);
        referenceMaterialList = new ArrayList<>();
        noRecordFoundLayout = fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage = fragmentView.findViewById(R.id.errorMessage);
        propertiesCertified = fragmentView.findViewById(R.id.propertiesCertified);
    }

    @Override
    public void setClickOnListener() {
        saveDraftButton.setOnClickListener(this);
        clickHereLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        dateExpiry.setOnClickListener(this);
    }

    /**
     * New adapters wrap the same backing lists each time, so the notifyDataSetChanged calls in
     * setReferenceData reach whichever adapter is current.
     */
    @Override
    public void setOnData() {
        categoryAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, (selectCategoryArrayList));
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectCategorySpinner.setAdapter(categoryAdapter);
        subCategoryAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, (selectSubCategoryArrayList));
        subCategoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectSubCategorySpinner.setAdapter(subCategoryAdapter);
        // Cleared in place rather than replaced, so the adapter created next and any later
        // positions refer to one list object.
        referenceMaterialList.clear();
        referenceMaterialAdapter = new RMPReferenceMaterialAdapter(this, getActivity(), referenceMaterialList);
        referenceRecyclerView.setAdapter(referenceMaterialAdapter);
        // The user id is stored as text and parsed here; a non-numeric value throws
        // NumberFormatException, as in every other call that parses it.
        List<PTPRMPReferenceMaterialModel> rmpReferenceMaterialModels = DatabaseHandler.getInstance(getActivity()).getAllRMPReferenceMaterial(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);
        // Stored "LabDetail" API errors take precedence over the empty check. The empty check
        // is repeated after tab filtering, so a tab with no matching rows also shows the "No Record
        // Found" message.
        if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() == 0) {
            if (rmpReferenceMaterialModels.size() == 0) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                referenceRecyclerView.setVisibility(View.GONE);
            } else {
                noRecordFoundLayout.setVisibility(View.GONE);
                referenceRecyclerView.setVisibility(View.VISIBLE);
            }
        } else if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() != 0) {
            apiErrorMessage();
        }
        // The "Audited" tab keeps rows whose observation is "Adequate" or "Not Attempted"
        // (case-insensitive), and "InAdequate" rows only when at least one stored observation
        // exists and every one has a non-empty NC statement. Rows with an empty observation are
        // skipped. For example, statements "a" and "" break on the second, so the row is left out.
        for (int i = 0; i < rmpReferenceMaterialModels.size(); i++) {
            if (tabName.equals("Audited")) {
                if (!rmpReferenceMaterialModels.get(i).assessorObservation.isEmpty() || !rmpReferenceMaterialModels.get(i).assessorObservation.equals("")) {
                    if (rmpReferenceMaterialModels.get(i).assessorObservation.equalsIgnoreCase("Adequate") || rmpReferenceMaterialModels.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                        referenceMaterialList.add(rmpReferenceMaterialModels.get(i));
                    } else if (rmpReferenceMaterialModels.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        // Starts false, so an "InAdequate" row with no stored observations never
                        // counts as fully answered.
                        boolean isNCForAll = false;
                        List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(rmpReferenceMaterialModels.get(i).id), Integer.valueOf(rmpReferenceMaterialModels.get(i).assessorId), Integer.valueOf(rmpReferenceMaterialModels.get(i).appId), "Reference");
                        for (InAdequate inAdequate : inAdequateList) {
                            if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                                isNCForAll = false;
                                break;
                            } else {
                                isNCForAll = true;
                            }
                        }
                        if (isNCForAll) {
                            referenceMaterialList.add(rmpReferenceMaterialModels.get(i));
                        }
                    }
                }
            } else if (tabName.equals("NotAudited")) {
                // The "NotAudited" tab keeps every row with an empty observation, and "InAdequate"
                // rows unless all their stored observations carry an NC statement. Taken with the
                // "Audited" branch, each "InAdequate" row appears in exactly one of the two tabs,
                // and "Adequate" or "Not Attempted" rows appear only under "Audited".
                if (rmpReferenceMaterialModels.get(i).assessorObservation.isEmpty() || rmpReferenceMaterialModels.get(i).assessorObservation.equals("") || rmpReferenceMaterialModels.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    boolean isNCForAll = false;
                    List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(rmpReferenceMaterialModels.get(i).id), Integer.valueOf(rmpReferenceMaterialModels.get(i).assessorId), Integer.valueOf(rmpReferenceMaterialModels.get(i).appId), "Reference");
                    for (InAdequate inAdequate : inAdequateList) {
                        if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                            isNCForAll = false;
                            break;
                        } else {
                            isNCForAll = true;
                        }
                    }
                    // The isEmpty test keeps empty-observation rows whatever their stored NC
                    // statements say.
                    if (!isNCForAll || rmpReferenceMaterialModels.get(i).assessorObservation.isEmpty()) {
                        referenceMaterialList.add(rmpReferenceMaterialModels.get(i));
                    }
                }
            }
            referenceMaterialAdapter.notifyDataSetChanged();
        }
        if (referenceMaterialList.isEmpty() && DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() == 0) {
            noRecordFoundLayout.setVisibility(View.VISIBLE);
            errorMessage.setText("No Record Found");
            referenceRecyclerView.setVisibility(View.GONE);
        }
        // Position 0 is already at the top, so only later positions need a scroll to bring the
        // edited row back into view.
        if (selectedPosition > 0) {
            referenceRecyclerView.scrollToPosition(selectedPosition);
        }
    }

    /**
     * Shows either the edit form or the list. The click-here entry opens the form without choosing
     * a row, so a save from there writes to whatever row selectedPosition still indexes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clickHereLayout:
                referenceMaterialLayout.setVisibility(View.VISIBLE);
                referenceRecyclerLayout.setVisibility(View.GONE);
                break;
            case R.id.backButton:
                referenceMaterialLayout.setVisibility(View.GONE);
                referenceRecyclerLayout.setVisibility(View.VISIBLE);
                AppUtil.closeKeyboard(getActivity(), backButton);
                break;
            case R.id.saveDraftButton:
                // The bounds check guards against a position left over from an earlier, longer
                // list. The form values are copied into the in-memory model before validation, so
                // that object changes even when validation or the update fails; the reload below
                // then replaces the list from the database.
                if (selectedPosition > -1 && selectedPosition < referenceMaterialList.size()) {
                    PTPRMPReferenceMaterialModel referenceMaterialModel = referenceMaterialList.get(selectedPosition);
                    referenceMaterialModel.dateOfExpiry = StringUtil.getTextFromView(dateExpiry);
                    referenceMaterialModel.name = StringUtil.getTextFromView(referenceMaterialName);
                    referenceMaterialModel.source = StringUtil.getTextFromView(source);
                    referenceMaterialModel.traceability = StringUtil.getTextFromView(traceability);
                    if (updateFieldError()) {
                        // Only an update count of exactly 1 counts as success; any other count
                        // leaves the form open with no message.
                        if (DatabaseHandler.getInstance(getActivity()).updateRMPReferenceMaterial(referenceMaterialModel) == 1) {
                            AppUtil.showToast("Updated Successfully");
                            referenceMaterialLayout.setVisibility(View.GONE);
                            referenceRecyclerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Reloads whether or not the save succeeded, so the list shows what the
                    // database holds and selectedPosition now indexes the rebuilt list.
                    setOnData();
                    AppUtil.closeKeyboard(getActivity(), saveDraftButton);
                }
                break;
            case R.id.dateExpiry:
                openTimePikerDialog();
                break;
        }
    }

    /**
     * Matches the manufacturer case-insensitively and checks API levels 21 to 22 inclusive.
     */
    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    /**
     * Seeds the picker with today's date from TrueTimeRx, formatted as dd-MM-yyyy at a fixed
     * +05:30 offset. The fields are sliced by position: characters 0-1 are the day, 3-4 the month
     * and 6 onward the year.
     */
    public void openTimePikerDialog() {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String dateTime = String.valueOf(formatter.format(TrueTimeRx.now()));
        mYear = Integer.parseInt(dateTime.substring(6, dateTime.length()));
        mMonth = Integer.parseInt(dateTime.substring(3, 5));
        mDay = Integer.parseInt(dateTime.substring(0, 2));
        Context dialogContext = getActivity();
        // On the devices matched above, the dialog gets a Holo light dialog theme instead of the
        // activity's own theme.
        if (isBrokenSamsungDevice()) {
            dialogContext = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }
        // DatePickerDialog takes a zero-based month, hence mMonth - 1 here and monthOfYear + 1 in
        // the callback. The chosen date is written without zero padding, so day 5 with month index
        // 2 becomes "5-3-" followed by the year, unlike the dd-MM-yyyy form used for seeding.
        DatePickerDialog datePickerDialog = new DatePickerDialog(dialogContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                dateExpiry.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            }
        }, mYear, mMonth - 1, mDay);
        datePickerDialog.show();
    }

    /**
     * Fills the form from the chosen row and switches from the list to the form. The spinners show
     * only that row's discipline and group names as single entries, so there is no real choice.
     * The position must be valid and setOnData must have created the adapters, or this throws.
     */
    public void setReferenceData(int selectedPosition) {
        selectCategoryArrayList.clear();
        selectSubCategoryArrayList.clear();
        this.selectedPosition = selectedPosition;
        referenceMaterialLayout.setVisibility(View.VISIBLE);
        referenceRecyclerLayout.setVisibility(View.GONE);
        dateExpiry.setText(referenceMaterialList.get(selectedPosition).dateOfExpiry);
        referenceMaterialName.setText(referenceMaterialList.get(selectedPosition).name);
        source.setText(referenceMaterialList.get(selectedPosition).source);
        traceability.setText(referenceMaterialList.get(selectedPosition).traceability);
        selectCategoryArrayList.add(referenceMaterialList.get(selectedPosition).disciplineName);
        categoryAdapter.notifyDataSetChanged();
        selectSubCategoryArrayList.add(referenceMaterialList.get(selectedPosition).groupName);
        subCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Checks the fields in order and stops at the first failure: text fields get focus and an
     * inline error, empty spinner lists get a toast. Only the first problem is reported per save.
     */
    private boolean updateFieldError() {
        if (StringUtil.getTextFromView(referenceMaterialName).length() == 0) {
            referenceMaterialName.requestFocus();
            referenceMaterialName.setError("Reference Material Name Required");
            return false;
        } else if (StringUtil.getTextFromView(source).length() == 0) {
            source.requestFocus();
            source.setError("Source Required");
            return false;
        } else if (StringUtil.getTextFromView(traceability).length() == 0) {
            traceability.requestFocus();
            traceability.setError("Traceability Required");
            return false;
        } else if (selectCategoryArrayList.size() == 0) {
            AppUtil.showToast("Select Category");
            return false;
        } else if (selectSubCategoryArrayList.size() == 0) {
            AppUtil.showToast("Select Sub Category");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Maps each stored "LabDetail" error code to a message in the empty-state view. Rows are
     * processed in order and each matching code overwrites the text, so the last matching row
     * wins. Codes not listed change nothing, and a non-numeric code throws NumberFormatException.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> labDetailModelList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");
        for (ApiErrorModel errorModel : labDetailModelList) {
            if (Integer.parseInt(errorModel.errorCode) == 500) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            } else if (Integer.parseInt(errorModel.errorCode) == 501) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            } else if (Integer.parseInt(errorModel.errorCode) == 502) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            } else if (Integer.parseInt(errorModel.errorCode) == 503) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            } else if (Integer.parseInt(errorModel.errorCode) == 504) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            } else if (Integer.parseInt(errorModel.errorCode) == 505) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            } else if (Integer.parseInt(errorModel.errorCode) == 506) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            } else if (Integer.parseInt(errorModel.errorCode) == 507) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            } else if (Integer.parseInt(errorModel.errorCode) == 508) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            } else if (Integer.parseInt(errorModel.errorCode) == 509) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            } else if (Integer.parseInt(errorModel.errorCode) == 510) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            } else if (Integer.parseInt(errorModel.errorCode) == 511) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            } else if (Integer.parseInt(errorModel.errorCode) == 598) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            } else if (Integer.parseInt(errorModel.errorCode) == 599) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            } else if (Integer.parseInt(errorModel.errorCode) == 404) {
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }
        }
    }

    /**
     * Builds a location filter from the distinct locations stored for the user; with zero or one
     * location no dialog is shown at all.
     */
    public void filterDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View alertLayout = inflater.inflate(R.layout.application_filter_dialog, null);
        alert.setView(alertLayout);
        final List<String> locationList = DatabaseHandler.getInstance(getActivity()).getRMPReferenceLocations(Integer.parseInt(NABLSharedPreference.getUserID()));
        RadioGroup filterView = alertLayout.findViewById(R.id.filterGroup);
        if (locationList.size() > 1) {
            // Radio button ids are the list indexes, and the extra Reset button takes id
            // locationList.size(). For locations A and B the ids are 0 and 1, and Reset is 2.
            for (int i = 0; i < locationList.size(); i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                radioButton.setId(i);
                radioButton.setText(locationList.get(i));
                filterView.addView(radioButton);
            }
            RadioButton radioButton1 = new RadioButton(getActivity());
            radioButton1.setId(locationList.size());
            radioButton1.setText("Reset");
            filterView.addView(radioButton1);
            // filterValue changes as soon as a button is checked. Cancel closes without reloading
            // and restores the value the dialog opened with.
            final String previousFilterValue = filterValue;
            filterView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Compares the checked id with each index to find the location; Reset's id
                    // matches none of them and is handled just below.
                    for (int k = 0; k < locationList.size(); k++) {
                        if (radioGroup.getCheckedRadioButtonId() == k) {
                            filterValue = locationList.get(k);
                        }
                    }
                    if (radioGroup.getCheckedRadioButtonId() == locationList.size()) {
                        filterValue = "";
                    }
                }
            });

            Button ok = alertLayout.findViewById(R.id.ok);
            final AlertDialog dialog = alert.create();
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reloads with whatever filterValue the radio group last set, including an
                    // empty value after Reset.
                    setOnData();
                    dialog.dismiss();
                }
            });
            View cancel = alertLayout.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterValue = previousFilterValue;
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

}
