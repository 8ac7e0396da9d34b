/*
 * Lists the signed-in user's PTP reference material records from the local database, filters them
 * by tab ("Audited" or "NotAudited") and an optional location, and lets one row be edited and
 * saved back. Each setOnData call rebuilds the adapters and refills the shared
 * referenceMaterialList. setReferenceData copies one row into the edit form and the one-entry
 * discipline spinners, and records its index in selectedPosition. saveDraftButton writes the form
 * into that row, validates it, updates the database and reloads. filterDialog sets filterValue,
 * which setOnData passes to the query, and stored "LabDetail" API errors replace the empty-list
 * message with a server error text.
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
import com.altenor.nabl.adapter.PTPReferenceMaterialAdapter;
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

/**
 * Overrides the NablFragment hooks that load arguments, find views, attach listeners and fill
 * data; fragmentView, used in init, is inherited from that base class.
 */
public class PTPReferenceMaterialFragment extends NablFragment {

    private RecyclerView referenceRecyclerView;
    /**
     * referenceMaterialLayout is the edit form and referenceRecyclerLayout the list; onClick and
     * setReferenceData always show one and hide the other.
     */
    private LinearLayout clickHereLayout,referenceMaterialLayout,referenceRecyclerLayout,
            noRecordFoundLayout;
    private ArrayAdapter selectDisciplineAdapter;
    private Spinner selectDisciplineSpinner, selectSubDisciplineSpinner;
    private ArrayAdapter selectSubDisciplineAdapter;
    /**
     * Backing lists for the two spinner adapters. setReferenceData puts exactly one entry in each,
     * and updateFieldError refuses to save while either is empty.
     */
    private List<String> selectDisciplineArrayList = new ArrayList<>();
    private List<String> selectSubDisciplineArrayList = new ArrayList<>();
    private Button saveDraftButton, backButton;
    private TextView dateExpiry, errorMessage;
    private EditText referenceMaterialName, source, traceability;
    /**
     * Index into referenceMaterialList of the row open in the form; it starts at 0, and
     * clickHereLayout sets it to -1 so that saveDraftButton changes no row.
     */
    private int selectedPosition;

    private PTPReferenceMaterialAdapter referenceMaterialAdapter;
    private List<PTPRMPReferenceMaterialModel> referenceMaterialList;
    /**
     * tabName picks the record test in setOnData, and any value other than the two tested names
     * leaves the list empty; filterValue starts empty and is set only by filterDialog.
     */
    private String tabName = "", filterValue = "";
    /**
     * setUserVisibleHint reloads only when this is false; init clears it, and readBundle
     * overwrites it from the arguments, where a missing key yields false.
     */
    private boolean isFirstTime = true;

    /**
     * True when the manufacturer string matches the name here, ignoring case, and the API level is
     * 21 or 22; openTimePikerDialog then gives the date picker a Holo light dialog theme.
     */
    private static boolean isBrokenSamsungDevice() {
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    /**
     * Both bounds are inclusive, so min == max tests a single API level.
     */
    private static boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_ptpreference_material;
    }

    @Override
    public void getArgs() {
        readBundle(getArguments());
    }

    /**
     * With null arguments both fields keep their defaults: an empty tabName and isFirstTime true.
     */
    private void readBundle(Bundle data) {
        if (data != null) {
            this.tabName = (String) data
                    .getSerializable("tabName");
            isFirstTime = data.getBoolean("isFirstTime");
        }
    }

    @Override
    public String headerViewTitle() {
        return "Reference Materials";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads on every visibility change after init, whether the page is being shown or
        // hidden.
        if (!isFirstTime) {
            setOnData();
        }
    }

    @Override
    public void init() {
        // Runs once the views exist, so later visibility changes can safely call setOnData.
        if (isFirstTime) {
            isFirstTime = false;
        }
        referenceRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.referenceRecyclerView);
        clickHereLayout = (LinearLayout) fragmentView.findViewById(R.id.clickHereLayout);
        referenceMaterialLayout = (LinearLayout) fragmentView.findViewById(R.id.referenceMaterialLayout);
        referenceRecyclerLayout = (LinearLayout) fragmentView.findViewById(R.id.referenceRecyclerLayout);
        selectDisciplineSpinner = (Spinner) fragmentView.findViewById(R.id.selectDisciplineSpinner);
        selectSubDisciplineSpinner = (Spinner) fragmentView.findViewById(R.id.selectSubDisciplineSpinner);
        saveDraftButton = (Button) fragmentView.findViewById(R.id.saveDraftButton);
        backButton = (Button) fragmentView.findViewById(R.id.backButton);
        dateExpiry = (TextView) fragmentView.findViewById(R.id.dateExpiry);
        referenceMaterialName = (EditText) fragmentView.findViewById(R.id.referenceMaterialName);
        source = (EditText) fragmentView.findViewById(R.id.source);
        traceability = (EditText) fragmentView.findViewById(R.id.traceability);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        referenceRecyclerView.setLayoutManager(layoutManager);

        // Created only here; setOnData clears and refills this same instance, so the adapter and
        // the positions passed to setReferenceData always index into it.
        referenceMaterialList = new ArrayList<>();

        noRecordFoundLayout = (LinearLayout) fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage = (TextView) fragmentView.findViewById(R.id.errorMessage);


    }

    @Override
    public void setClickOnListener() {
        // The fragment is the single listener for all four views; onClick tells them apart by view
        // id.
        saveDraftButton.setOnClickListener(this);
        clickHereLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        dateExpiry.setOnClickListener(this);
    }

    @Override
    public void setOnData() {
        // New adapters are built on each call but wrap the same two field lists, so
        // setReferenceData's notifyDataSetChanged reaches the spinners currently shown.
        selectDisciplineAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, selectDisciplineArrayList);
        selectDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectDisciplineSpinner.setAdapter(selectDisciplineAdapter);

        selectSubDisciplineAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, selectSubDisciplineArrayList);
        selectSubDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectSubDisciplineSpinner.setAdapter(selectSubDisciplineAdapter);

        // Clearing first keeps repeated calls (save, filter, visibility change) from duplicating
        // rows.
        referenceMaterialList.clear();
        referenceMaterialAdapter = new PTPReferenceMaterialAdapter(this, getActivity(),
                referenceMaterialList);
        referenceRecyclerView.setAdapter(referenceMaterialAdapter);

        // The user id comes from preferences as a string; Integer.parseInt throws
        // NumberFormatException if it is not numeric.
        List<PTPRMPReferenceMaterialModel> ptpReferenceMaterialModelList = DatabaseHandler.getInstance(getActivity()).getAllPTPReferenceMaterial(Integer.parseInt(NABLSharedPreference.getUserID()),filterValue);

        // Stored API errors take priority. With none, the message depends on the query result
        // before the tab test, so a tab can be empty without "No Record Found" when every record
        // fails its test.
        if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() == 0) {
            if (ptpReferenceMaterialModelList.size() == 0) {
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


        for (int i = 0; i < ptpReferenceMaterialModelList.size(); i++) {
            if(tabName.equals("Audited")) {
                // True for any non-empty observation, so blank records never reach the Audited
                // tab.
                if(!ptpReferenceMaterialModelList.get(i).assessorObservation.isEmpty() || !ptpReferenceMaterialModelList.get(i).assessorObservation.equals("")) {
                    // Case-insensitive match; these two values qualify with no further check.
                    if(ptpReferenceMaterialModelList.get(i).assessorObservation.equalsIgnoreCase("Adequate") || ptpReferenceMaterialModelList.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")) {
                        referenceMaterialList.add(ptpReferenceMaterialModelList.get(i));
                    } else if(ptpReferenceMaterialModelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                        boolean isNCStatementFilled = false;
                        List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(ptpReferenceMaterialModelList.get(i).id, ptpReferenceMaterialModelList.get(i).assessorId, ptpReferenceMaterialModelList.get(i).appId, "Reference");
                        // The flag ends true only if no statement is empty. For statements "a",
                        // "", "b" it becomes true, then false at the second, and the loop breaks;
                        // an empty list leaves it false, so the record is left out.
                        for(InAdequate inadequateModel : inAdequateList) {
                            if(!inadequateModel.ncStatement.isEmpty() || !inadequateModel.ncStatement.equals("")) {
                                isNCStatementFilled = true;
                            } else {
                                isNCStatementFilled = false;
                                break;
                            }
                        }
                        if(isNCStatementFilled) {
                            referenceMaterialList.add(ptpReferenceMaterialModelList.get(i));
                        }
                    }
                }
            } else if(tabName.equals("NotAudited")) {
                // This is the exact opposite of the "Audited" test, so an InAdequate record moves
                // between tabs once every NC statement is filled, and a blank one always stays here.
                if(ptpReferenceMaterialModelList.get(i).assessorObservation.isEmpty() || ptpReferenceMaterialModelList.get(i).assessorObservation.equals("") || ptpReferenceMaterialModelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
                    boolean isNCStatementFilled = false;
                    List<InAdequate> inAdequateList = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(ptpReferenceMaterialModelList.get(i).id, ptpReferenceMaterialModelList.get(i).assessorId, ptpReferenceMaterialModelList.get(i).appId, "Reference");
                    for(InAdequate inadequateModel : inAdequateList) {
                        if(!inadequateModel.ncStatement.isEmpty() || !inadequateModel.ncStatement.equals("")) {
                            isNCStatementFilled = true;
                        } else {
                            isNCStatementFilled = false;
                            break;
                        }
                    }
                    // A blank observation is added regardless of the flag; an InAdequate one is
                    // added when any statement is empty or none are stored.
                    if(!isNCStatementFilled || ptpReferenceMaterialModelList.get(i).assessorObservation.isEmpty()) {
                        referenceMaterialList.add(ptpReferenceMaterialModelList.get(i));
                    }
                }
            }
            // Runs once per record inside the loop; with no records there is no notification, but
            // the adapter was just built over the cleared list.
            referenceMaterialAdapter.notifyDataSetChanged();
        }

        // Scrolls back to the row last opened for editing; 0 and -1 skip the scroll.
        if (selectedPosition > 0) {
            referenceRecyclerView.scrollToPosition(selectedPosition);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton:
                // Leaves without saving; the form keeps its text and selectedPosition keeps its
                // value.
                referenceMaterialLayout.setVisibility(View.GONE);
                referenceRecyclerLayout.setVisibility(View.VISIBLE);
                AppUtil.closeKeyboard(getActivity(), backButton);
                break;
            case R.id.clickHereLayout:
                // The form opens with whatever text it last held, and save then does nothing
                // because of the range check below.
                selectedPosition = -1;
                referenceMaterialLayout.setVisibility(View.VISIBLE);
                referenceRecyclerLayout.setVisibility(View.GONE);
                break;
            case R.id.saveDraftButton:
                // Guards against -1 and against an index left stale after a reload shrank the
                // list.
                if (selectedPosition > -1 && selectedPosition < referenceMaterialList.size()) {
                    PTPRMPReferenceMaterialModel referenceMaterialModel = referenceMaterialList.get(selectedPosition);
                    // The row is changed before validation; setOnData below reloads from the
                    // database, discarding these in-memory edits when validation or the update
                    // fails.
                    referenceMaterialModel.dateOfExpiry = StringUtil.getTextFromView(dateExpiry);
                    referenceMaterialModel.name = StringUtil.getTextFromView(referenceMaterialName);
                    referenceMaterialModel.source = StringUtil.getTextFromView(source);
                    referenceMaterialModel.traceability = StringUtil.getTextFromView(traceability);
                    // Short-circuit order means the database is written only after validation
                    // passes, and only a return value of 1 counts as success.
                    if (updateFieldError() && DatabaseHandler.getInstance(getActivity()).updatePTPReferenceMaterial(referenceMaterialModel) == 1) {
                        AppUtil.showToast("Updated Successfully");
                        referenceMaterialLayout.setVisibility(View.GONE);
                        referenceRecyclerLayout.setVisibility(View.VISIBLE);
                    }
                    // Reloads on both outcomes; on failure the form stays visible with the field
                    // error or toast shown.
                    setOnData();
                    AppUtil.closeKeyboard(getActivity(), saveDraftButton);
                }
                break;
            case R.id.dateExpiry:
                openTimePikerDialog();
                break;
        }
    }


    // Current date parts used to initialise the picker
    private int mYear, mMonth, mDay;

    /**
     * Reads the current time from TrueTimeRx, formats it as dd-MM-yyyy in GMT+05:30, and slices
     * the text: characters 0–1 are the day, 3–4 the month, 6 onward the year. The month is passed
     * to the picker minus one, since DatePickerDialog counts months from zero.
     */
    public void openTimePikerDialog() {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        df.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String nowAsString = String.valueOf(df.format(TrueTimeRx.now()));

        mYear = Integer.parseInt(nowAsString.substring(6, nowAsString.length()));
        mMonth = Integer.parseInt(nowAsString.substring(3, 5));
        mDay = Integer.parseInt(nowAsString.substring(0, 2));

        Context datePickerContext = getActivity();
        // Only the context changes; the listener and initial date are the same on every device.
        if (isBrokenSamsungDevice()) {
            datePickerContext = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
        }

        // Launch Date Picker Dialog
        DatePickerDialog timePickerDialog = new DatePickerDialog(datePickerContext,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, hence the +1. Nothing is zero-padded, so day
                        // 5 with monthOfYear 0 gives text starting "5-1-", unlike the padded
                        // dd-MM-yyyy format used to read the current date.
                        dateExpiry.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    }
                }, mYear, mMonth - 1, mDay);
        timePickerDialog.show();
    }

    /**
     * Fills the form from referenceMaterialList at position, which throws if the index is out of
     * range. The spinners get the row's discipline and group names as their only entries, and save
     * writes no spinner value back to the row.
     */
    public void setReferenceData(int position) {
        selectDisciplineArrayList.clear();
        selectSubDisciplineArrayList.clear();
        selectedPosition = position;
        referenceMaterialLayout.setVisibility(View.VISIBLE);
        referenceRecyclerLayout.setVisibility(View.GONE);
        dateExpiry.setText(referenceMaterialList.get(position).dateOfExpiry);
        referenceMaterialName.setText(referenceMaterialList.get(position).name);
        source.setText(referenceMaterialList.get(position).source);
        traceability.setText(referenceMaterialList.get(position).traceability);

        selectDisciplineArrayList.add(referenceMaterialList.get(position).disciplineName);
        // Depends on setOnData having created the adapters; before that they are null.
        selectDisciplineAdapter.notifyDataSetChanged();

        selectSubDisciplineArrayList.add(referenceMaterialList.get(position).groupName);
        selectSubDisciplineAdapter.notifyDataSetChanged();
    }

    // This method is used to check whether required fields are filled or not
    private boolean updateFieldError() {
        // Fields are checked in order, and only the first empty one gets focus and an error; later
        // fields are not checked on that call.
        if (StringUtil.getTextFromView(referenceMaterialName).length() == 0) {
            referenceMaterialName.requestFocus();
            referenceMaterialName.setError("Reference Material Name Required");
            return false;
        }
        if (StringUtil.getTextFromView(source).length() == 0) {
            this.source.requestFocus();
            this.source.setError("Source Required");
            return false;
        }

        if (StringUtil.getTextFromView(traceability).length() == 0) {
            this.traceability.requestFocus();
            this.traceability.setError("Traceability Required");
            return false;
        }
        // Only setReferenceData fills the lists; clickHereLayout resets selectedPosition, so a
        // save from that form stops before this check.
        if (selectDisciplineArrayList.size() == 0) {
            AppUtil.showToast("Select Discipline");
            return false;
        }
        if (selectSubDisciplineArrayList.size() == 0) {
            AppUtil.showToast("Select Sub Discipline");
            return false;
        }

        return true;
    }


    /**
     * Handles every stored error in turn, each overwriting the message, so the last matching code
     * wins. Codes not listed leave the earlier text, and a non-numeric code makes Integer.parseInt
     * throw.
     */
    private void apiErrorMessage() {
        List<ApiErrorModel> apiErrorModelList = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail");
        for (ApiErrorModel apiErrorModel : apiErrorModelList) {
            // Maps standard HTTP 5xx reason phrases, the non-standard 598 and 599 timeout codes,
            // and 404 to display text.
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
     * Builds one radio button per stored location plus a final "Reset"; the dialog is shown only
     * when there are two or more locations, so zero or one location does nothing.
     */
    public void filterDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.application_filter_dialog, null);
        alertDialogBuilder.setView(dialogView);
        final List<String> locationList = DatabaseHandler.getInstance(getActivity()).getPTPReferenceLocations(Integer.parseInt(NABLSharedPreference.getUserID()));
        final RadioGroup rg = (RadioGroup) dialogView.findViewById(R.id.filterGroup);

        if (locationList.size() > 1) {
            for (int i = 0; i < locationList.size(); i++) {
                RadioButton rbn = new RadioButton(getActivity());
                // Button ids are the list indexes 0..n-1 and Reset gets n, so the checked id maps
                // straight back to a list index or to Reset.
                rbn.setId(i);
                rbn.setText(locationList.get(i));
                rg.addView(rbn);
            }

            RadioButton rbn = new RadioButton(getActivity());
            rbn.setId(locationList.size());
            rbn.setText("Reset");
            rg.addView(rbn);

            // Captured before any change so Cancel can undo the live update made by the listener.
            final String previousFilterValue = filterValue;
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // filterValue changes as soon as a button is checked. Cancel restores the
                    // value held when the dialog opened.
                    for (int i = 0; i < locationList.size(); i++) {
                        if (rg.getCheckedRadioButtonId() == i) {
                            filterValue = locationList.get(i);
                        }
                    }

                    // Reset clears filterValue back to the empty string the fragment starts with.
                    if (rg.getCheckedRadioButtonId() == locationList.size()) {
                        filterValue = "";
                    }
                }
            });


            // OK reloads with the current filterValue; if nothing was checked, the reload uses the
            // unchanged value.
            Button captureBtn = (Button) dialogView.findViewById(R.id.ok);
            // create alert dialog
            final AlertDialog alertDialog = alertDialogBuilder.create();

            captureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    setOnData();
                    alertDialog.dismiss();

                }
            });

            // No reload is needed, since setOnData has not run with the changed value. Closing the
            // dialog any other way skips this restore, so a checked location stays in filterValue
            // until the next setOnData call.
            View cancelButton = dialogView.findViewById(R.id.cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    filterValue = previousFilterValue;
                    alertDialog.dismiss();
                }
            });
            // Reached only inside the two-or-more branch, so with fewer locations no dialog
            // appears.
            alertDialog.show();
        }
    }

}
