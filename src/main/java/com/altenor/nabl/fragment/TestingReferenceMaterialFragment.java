/*
 * Shows the signed-in user's reference materials from the local database, narrowed by tab name and
 * by a chosen location, and lets one row be edited and saved back. The overridden hooks share
 * state: init finds the views and creates referenceMaterialList, and setOnData needs both before
 * it binds the spinner and list adapters, reloads rows and keeps those the current tab accepts.
 * setReferenceData copies one shown row into the edit form, and the save button writes the form
 * back into that row, validates it, stores it and reloads. filterDialog changes filterValue, which
 * the next setOnData passes to the query.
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
import com.altenor.nabl.adapter.TestingReferenceMaterialAdapter;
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

public class TestingReferenceMaterialFragment extends NablFragment {
    private RecyclerView referenceRecyclerView;
    /**
     * Rows the current tab shows. It is the same list object the recycler adapter is built on, so
     * it is cleared and refilled in place rather than replaced.
     */
    private List<ReferenceMaterialsModel> referenceMaterialList;
    private TestingReferenceMaterialAdapter referenceMaterialAdapter;
    private TextView dateExpiry;
    private EditText referenceMaterialName, source, traceability;
    private Button saveDraftButton, backButton;
    private LinearLayout clickHereLayout, referenceMaterialLayout, referenceRecyclerLayout,
            noRecordFoundLayout;
    private Spinner selectDisciplineSpinner, selectGroupSpinner;
    /**
     * selectedPosition indexes referenceMaterialList and starts at 0. The save button checks it
     * against the list's bounds, and setOnData scrolls to it after a reload. mYear, mMonth and
     * mDay hold the date the picker opens on.
     */
    private int mYear, mMonth, mDay, selectedPosition;
    private ArrayAdapter selectDisciplineAdapter, selectGroupAdapter;
    /**
     * Backing lists for the two spinners. The ArrayAdapters keep these same list objects, so
     * contents change by clear and add followed by notifyDataSetChanged.
     */
    private List<String> selectDisciplineArrayList = new ArrayList<>(), selectGroupArrayList = new ArrayList<>();
    /**
     * tabName picks the row filter in setOnData; only "Audited" and "NotAudited" add any rows.
     * filterValue is passed to the database query and is changed by filterDialog.
     */
    private String tabName = "", filterValue = "";
    private TextView errorMessage;
    /**
     * Stays true until init runs, and setUserVisibleHint reloads data only once it is false.
     */
    private boolean isFirstTime = true;


    /**
     * True only on Samsung devices running API 21 or 22. On those devices openTimePikerDialog
     * wraps the context in a Holo Light dialog theme.
     */
    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1));

    }

    /**
     * Inclusive at both ends. For example, with min 21 and max 22, SDK 21 and 22 pass, and 20 or
     * 23 do not.
     */
    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min
                && Build.VERSION.SDK_INT <= max;

    }

    /**
     * With a null bundle, tabName keeps "" and isFirstTime keeps true. A bundle without the
     * "isFirstTime" key gives false, because Bundle.getBoolean defaults to false.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            this.tabName = (String) bundle.getSerializable("tabName");
            this.isFirstTime = bundle.getBoolean("isFirstTime");

        }
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_reference_material;
    }

    @Override
    public String headerViewTitle() {
        return "Reference Materials";
    }

    @Override
    public void getArgs() {
        readBundle(getArguments());
    }

    @Override
    public void init() {
        // Net effect is that the flag is false after init, so later visibility changes trigger
        // setOnData.
        if (isFirstTime) {
            isFirstTime = false;
        }
        referenceRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.referenceRecyclerView);
        clickHereLayout = (LinearLayout) fragmentView.findViewById(R.id.clickHereLayout);
        referenceMaterialLayout = (LinearLayout) fragmentView.findViewById(R.id.referenceMaterialLayout);
        referenceRecyclerLayout = (LinearLayout) fragmentView.findViewById(R.id.referenceRecyclerLayout);
        selectDisciplineSpinner = (Spinner) fragmentView.findViewById(R.id.selectDisciplineSpinner);
        selectGroupSpinner = (Spinner) fragmentView.findViewById(R.id.selectGroupSpinner);
        saveDraftButton = (Button) fragmentView.findViewById(R.id.saveDraftButton);
        backButton = (Button) fragmentView.findViewById(R.id.backButton);
        dateExpiry = (TextView) fragmentView.findViewById(R.id.dateExpiry);
        referenceMaterialName = (EditText) fragmentView.findViewById(R.id.referenceMaterialName);
        source = (EditText) fragmentView.findViewById(R.id.source);
        traceability = (EditText) fragmentView.findViewById(R.id.traceability);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        referenceRecyclerView.setLayoutManager(layoutManager);
        // Must exist before setOnData clears it and passes it to the adapter.
        referenceMaterialList = new ArrayList<>();
        noRecordFoundLayout = (LinearLayout) fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage = (TextView) fragmentView.findViewById(R.id.errorMessage);
    }

    @Override
    public void setClickOnListener() {
        saveDraftButton.setOnClickListener(this);
        clickHereLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        dateExpiry.setOnClickListener(this);
    }

    @Override
    public void setOnData() {
        // Adapters are rebuilt on every setOnData call. Each one wraps the shared backing list, so
        // whatever setReferenceData last put there stays shown.
        selectDisciplineAdapter = new ArrayAdapter(getActivity(),
                R.layout.spinner_item, selectDisciplineArrayList);
        selectDisciplineAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectDisciplineSpinner.setAdapter(selectDisciplineAdapter);
        selectGroupAdapter = new ArrayAdapter(getActivity(),
                R.layout.spinner_item, selectGroupArrayList);
        selectGroupAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectGroupSpinner.setAdapter(selectGroupAdapter);

        // The list is cleared before the new adapter is made, so a reload never keeps rows from an
        // earlier filter or tab.
        referenceMaterialList.clear();
        referenceMaterialAdapter = new TestingReferenceMaterialAdapter(this, getActivity(), referenceMaterialList);
        referenceRecyclerView.setAdapter(referenceMaterialAdapter);
        // Query by user ID and current filterValue. Integer.parseInt throws NumberFormatException
        // if the stored user ID is not numeric.
        List<ReferenceMaterialsModel> applicationLists = DatabaseHandler.getInstance(getActivity()).getAll151ReferenceMaterial(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);
        // When no "LabDetail" API errors are stored, the empty message depends on the unfiltered
        // query result. When errors are stored, apiErrorMessage chooses the text instead.
        if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() == 0) {
            if (applicationLists.size() == 0) {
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
        // Tab filter. "Audited" takes rows marked Adequate or Not Attempted, plus InAdequate rows
        // whose observation records all have an NC statement. "NotAudited" takes rows with an
        // empty observation, plus InAdequate rows that have no records or have at least one empty
        // NC statement. So each InAdequate row falls in exactly one of the two tabs.
        for (int i = 0; i < applicationLists.size(); i++) {
            if (tabName.equals("Audited")) {
                if (!applicationLists.get(i).assessorObservation.isEmpty() || !applicationLists.get(i).assessorObservation.equals("")) {
                    if (applicationLists.get(i).assessorObservation.equalsIgnoreCase("Adequate")
                            || applicationLists.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                        referenceMaterialList.add(applicationLists.get(i));
                    } else if (applicationLists.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        // Starts false, so an InAdequate row with no observation records stays out
                        // of the Audited tab. For example, records with NC statements "x" and ""
                        // set the flag to true, then back to false at the second record, so the
                        // row is left out.
                        boolean allFilledNcStatementArray = false;
                        List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(applicationLists.get(i).id), Integer.valueOf(applicationLists.get(i).assessorId), Integer.valueOf(applicationLists.get(i).appId), "Reference");
                        for (InAdequate inAdequate : inAdequateList) {
                            if (!inAdequate.ncStatement.isEmpty() || !inAdequate.ncStatement.equals("")) {
                                allFilledNcStatementArray = true;
                            } else {
                                allFilledNcStatementArray = false;
                                break;
                            }
                        }
                        if (allFilledNcStatementArray) {
                            referenceMaterialList.add(applicationLists.get(i));
                        }

                    }
                }
            } else if (tabName.equals("NotAudited")) {
                // Rows marked Adequate or Not Attempted never reach this branch, so they appear
                // only in the Audited tab.
                if (applicationLists.get(i).assessorObservation.isEmpty() || applicationLists.get(i).assessorObservation.equals("") || applicationLists.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    boolean allFilledNcStatementArray = false;
                    List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(applicationLists.get(i).id), Integer.valueOf(applicationLists.get(i).assessorId), Integer.valueOf(applicationLists.get(i).appId), "Reference");
                    for (InAdequate inAdequate : inAdequateList) {
                        if (!inAdequate.ncStatement.isEmpty() || !inAdequate.ncStatement.equals("")) {
                            allFilledNcStatementArray = true;
                        } else {
                            allFilledNcStatementArray = false;
                            break;
                        }
                    }
                    // Empty-observation rows are added whatever the flag is. InAdequate rows are
                    // added only when the flag stayed false.
                    if (!allFilledNcStatementArray || applicationLists.get(i).assessorObservation.isEmpty()) {
                        referenceMaterialList.add(applicationLists.get(i));
                    }
                }

            }
            referenceMaterialAdapter.notifyDataSetChanged();
        }
        // Covers the case where the query returned rows but the tab filter kept none. The earlier
        // check only looked at the unfiltered count.
        if (referenceMaterialList.isEmpty() && DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() == 0) {
            noRecordFoundLayout.setVisibility(View.VISIBLE);
            errorMessage.setText("No Record Found");
            referenceRecyclerView.setVisibility(View.GONE);
        }

        // Restores the list position after the reload that follows a save. The default of 0 needs
        // no scroll.
        if (selectedPosition > 0) {
            referenceRecyclerView.scrollToPosition(selectedPosition);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dateExpiry: {
                openTimePikerDialog();
                break;
            }
            case R.id.clickHereLayout: {
                referenceMaterialLayout.setVisibility(View.VISIBLE);
                referenceRecyclerLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.backButton: {
                referenceMaterialLayout.setVisibility(View.GONE);
                referenceRecyclerLayout.setVisibility(View.VISIBLE);
                AppUtil.closeKeyboard(getActivity(), backButton);
                break;
            }
            case R.id.saveDraftButton: {
                // Only a position inside the current list is edited. Otherwise the click does
                // nothing.
                if (selectedPosition > -1 && selectedPosition < referenceMaterialList.size()) {
                    // The row object in the list is changed before validation runs. The setOnData
                    // call below then reloads the list from the database, replacing these objects.
                    ReferenceMaterialsModel referenceMaterialsModel = referenceMaterialList.get(selectedPosition);
                    referenceMaterialsModel.dateOfExpiry = StringUtil.getTextFromView(dateExpiry);
                    referenceMaterialsModel.name = StringUtil.getTextFromView(referenceMaterialName);
                    referenceMaterialsModel.source = StringUtil.getTextFromView(source);
                    referenceMaterialsModel.traceability = StringUtil.getTextFromView(traceability);

                    if (updateFieldError()) {
                        // The form closes only when the update returns 1. A failed check or any
                        // other return value leaves the form open with its field errors.
                        if (DatabaseHandler.getInstance(getActivity()).update151ReferenceMaterial(referenceMaterialsModel) == 1) {
                            AppUtil.showToast("Updated Successfully");
                            referenceMaterialLayout.setVisibility(View.GONE);
                            referenceRecyclerLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Runs whether or not the save succeeded, so the list always reflects what the
                    // database holds.
                    setOnData();
                    AppUtil.closeKeyboard(getActivity(), saveDraftButton);
                }
            }
            break;
        }
    }

    public void openTimePikerDialog() {

        // Today comes from TrueTimeRx rather than the device clock and is formatted for the fixed
        // GMT+05:30 zone. The substring reads rely on the dd-MM-yyyy layout: day at index 0–1,
        // month at 3–4, year from 6 onward.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String currentDateTimeString = String.valueOf(sdf.format(TrueTimeRx.now()));
        mYear = Integer.parseInt(currentDateTimeString.substring(6, currentDateTimeString.length()));
        mMonth = Integer.parseInt(currentDateTimeString.substring(3, 5));
        mDay = Integer.parseInt(currentDateTimeString.substring(0, 2));
        Context context = getActivity();

        if (isBrokenSamsungDevice()) {
            context = new ContextThemeWrapper(getActivity(),
                    android.R.style.Theme_Holo_Light_Dialog);
        }
        // DatePickerDialog takes a zero-based month, so mMonth - 1 is passed here and onDateSet
        // adds 1 back.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Written as unpadded day-month-year, so single-digit days and months have
                        // no leading zero. This differs from the dd-MM-yyyy format used to read
                        // today's date.
                        dateExpiry.setText(dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year);
                    }
                }, mYear, mMonth - 1, mDay);
        datePickerDialog.show();
    }

    /**
     * position must be a valid index into referenceMaterialList, and setOnData must already have
     * created the spinner adapters. Each spinner ends up holding only this row's discipline or
     * group name.
     */
    public void setReferenceData(int position) {
        selectDisciplineArrayList.clear();
        selectGroupArrayList.clear();
        // Stored so that the save button writes back into this same row and setOnData scrolls back
        // to it.
        this.selectedPosition = position;
        referenceMaterialLayout.setVisibility(View.VISIBLE);
        referenceRecyclerLayout.setVisibility(View.GONE);
        dateExpiry.setText(referenceMaterialList.get(position).dateOfExpiry);
        referenceMaterialName.setText(referenceMaterialList.get(position).name);
        source.setText(referenceMaterialList.get(position).source);
        traceability.setText(referenceMaterialList.get(position).traceability);
        selectDisciplineArrayList.add(referenceMaterialList.get(position).disciplineName);
        selectDisciplineAdapter.notifyDataSetChanged();
        selectGroupArrayList.add(referenceMaterialList.get(position).groupName);
        selectGroupAdapter.notifyDataSetChanged();

    }

    /**
     * Returns true only when every check passes. Checks run in order and stop at the first
     * failure, which gets focus and an error or a toast. After setReferenceData, each spinner list
     * holds one entry, so the last two checks pass.
     */
    private boolean updateFieldError() {

        if (StringUtil.getTextFromView(referenceMaterialName).length() == 0) {
            referenceMaterialName.requestFocus();
            referenceMaterialName.setError("Reference Material Name Required");
            return false;
        }
        if (StringUtil.getTextFromView(source).length() == 0) {
            source.requestFocus();
            source.setError("Source Required");
            return false;
        }
        if (StringUtil.getTextFromView(traceability).length() == 0) {
            traceability.requestFocus();
            traceability.setError("Traceability Required");
            return false;
        }
        if (selectDisciplineArrayList.size() == 0) {
            AppUtil.showToast("Select Discipline");
            return false;
        }
        if (selectGroupArrayList.size() == 0) {
            AppUtil.showToast("Select Group");
            return false;
        }
        return true;
    }

    /**
     * Re-reads the stored "LabDetail" errors and maps each code to a message. Each match
     * overwrites the text, so the last matching error in the list wins. A code not listed here
     * leaves the current text, and a non-numeric code makes Integer.parseInt throw.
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, both shown and hidden, once init has cleared the flag
        // or the arguments supplied false.
        if (!isFirstTime) {
            setOnData();
        }
    }

    public void filterDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.application_filter_dialog, null);
        builder.setView(dialogLayout);

        // The dialog is built only when more than one location exists. With zero or one location
        // the method shows nothing.
        final List<String> locationList = DatabaseHandler.getInstance(getActivity()).getTestingReferenceLocations(Integer.parseInt(NABLSharedPreference.getUserID()));
        RadioGroup filterGroup = (RadioGroup) dialogLayout.findViewById(R.id.filterGroup);
        if (locationList.size() > 1) {
            for (int i = 0; i < locationList.size(); i++) {
                RadioButton radioButton = new RadioButton(getActivity());
                // Radio IDs are the list indexes 0 to n-1, and Reset takes n. For example, with
                // three locations the IDs are 0, 1 and 2 for the locations and 3 for Reset.
                radioButton.setId(i);
                radioButton.setText(locationList.get(i));
                filterGroup.addView(radioButton);
            }
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setId(locationList.size());
            radioButton.setText("Reset");
            filterGroup.addView(radioButton);

            // filterValue changes as soon as a button is checked. OK reloads with it, while Cancel
            // restores the value held when the dialog opened and dismisses.
            final String previousFilterValue = filterValue;
            filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Maps the checked ID back to its location by index. The Reset ID equals the
                    // list size, so no index matches it and the check below handles it.
                    for (int i = 0; i < locationList.size(); i++) {
                        if (group.getCheckedRadioButtonId() == i) {
                            filterValue = locationList.get(i);
                        }
                    }
                    if (group.getCheckedRadioButtonId() == locationList.size()) {
                        // Reset restores the same empty filter the fragment starts with.
                        filterValue = "";
                    }
                }
            });

            Button okButton = (Button) dialogLayout.findViewById(R.id.ok);
            final AlertDialog alertDialog = builder.create();
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reloads with the filterValue set by the last checked button. If nothing was
                    // checked, filterValue is unchanged.
                    setOnData();
                    alertDialog.dismiss();
                }
            });
            View cancelButton = dialogLayout.findViewById(R.id.cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the dialog any other way keeps whatever filterValue the last checked
                    // button set, without reloading.
                    filterValue = previousFilterValue;
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();

        }

    }
}
