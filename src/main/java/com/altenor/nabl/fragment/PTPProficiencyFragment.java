/*
 * Shows one tab's share of the assessor's PTP proficiency rows, plus an in-place form for editing
 * a row. The tab name from the arguments decides whether setOnData keeps audited or not-audited
 * rows. A row counts as audited by its observation and its NC statements. setOnData runs after
 * init and again whenever the pager makes the page visible, rebuilding the list from the database
 * each time. setProficiencyData swaps the list for the form. Save writes the form into that row,
 * updates the database and rebuilds the list.
 */
package com.altenor.nabl.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.PTPProficiencyAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.PTPProficiencyModel;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Proficiency testing programmes of a PTP laboratory (a page of PTPTabProficiencyFragment): the
 * list filtered by tab, as RMPSubContractorLabDetailFragment does, and a form to edit one row.
 */
public class PTPProficiencyFragment extends NablFragment {
    /**
     * Only the exact value Audited selects audited rows. Any other value, including the empty
     * default, selects the rest.
     */
    private String tabName = "";
    /**
     * init clears this flag. Until then, setUserVisibleHint leaves the unbound views alone.
     */
    private boolean isFirstTime = true;
    private RecyclerView proficiencyRecyclerView;
    private LinearLayout main_layout, noRecordFoundLayout;
    private TextView errorMessage;
    private EditText nameAndProgram, totalNoOfParticipants, standardUsed, statisticalTechniqueAdopted, status, remark;
    private Button btn_save, btn_cancel;
    private List<PTPProficiencyModel> proficiencyList = new ArrayList<>();
    /**
     * Index in proficiencyList of the row shown in the form. It is also where the list scrolls
     * after a rebuild.
     */
    private int position;

    @Override
    public void getArgs() {
        if (getArguments() != null) {
            tabName = (String) getArguments().getSerializable("tabName");
            isFirstTime = getArguments().getBoolean("isFirstTime");
        }
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_ptpproficiency;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager calls this when the tab becomes visible, so switching tabs reloads the rows
        // from the database.
        if (!isFirstTime) {
            setOnData();
        }
    }

    @Override
    public void init() {
        isFirstTime = false;
        proficiencyRecyclerView = fragmentView.findViewById(R.id.proficiencyRecyclerView);
        proficiencyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        main_layout = fragmentView.findViewById(R.id.main_layout);
        noRecordFoundLayout = fragmentView.findViewById(R.id.noRecordFoundLayout);
        errorMessage = fragmentView.findViewById(R.id.errorMessage);
        nameAndProgram = fragmentView.findViewById(R.id.nameAndProgram);
        totalNoOfParticipants = fragmentView.findViewById(R.id.totalNoOfParticipants);
        standardUsed = fragmentView.findViewById(R.id.standardUsed);
        statisticalTechniqueAdopted = fragmentView.findViewById(R.id.statisticalTechniqueAdopted);
        status = fragmentView.findViewById(R.id.status);
        remark = fragmentView.findViewById(R.id.remark);
        btn_save = fragmentView.findViewById(R.id.btn_save);
        btn_cancel = fragmentView.findViewById(R.id.btn_cancel);
    }

    @Override
    public void setClickOnListener() {
        btn_save.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    /**
     * Audited lists rows observed Adequate or Not Attempted, and InAdequate rows whose NC
     * statements are all filled; Not Audited lists the others.
     */
    @Override
    public void setOnData() {
        proficiencyList.clear();
        // The adapter gets this same list object, so filling it below and calling notify is
        // enough.
        PTPProficiencyAdapter adapter = new PTPProficiencyAdapter(this, proficiencyList);
        proficiencyRecyclerView.setAdapter(adapter);
        for (PTPProficiencyModel model : DatabaseHandler.getInstance(getActivity()).getAllPTPProficiencyList(NABLSharedPreference.getUserID())) {
            // Ends true only if at least one observation exists and every NC statement is
            // non-empty. Statements "x" and "" give false at the second one, "x" and "y" give
            // true, and no observations leave it false.
            boolean isAllNcFilled = false;
            for (InAdequate inAdequate : DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(model.pId, model.assessorId, model.appId, "proficiency")) {
                isAllNcFilled = !inAdequate.ncStatement.isEmpty();
                if (!isAllNcFilled) {
                    break;
                }
            }
            // Case is ignored. An InAdequate row with no observations therefore stays under Not
            // Audited.
            boolean audited = model.assessorObservation.equalsIgnoreCase("Adequate") || model.assessorObservation.equalsIgnoreCase("Not Attempted")
                    || (model.assessorObservation.equalsIgnoreCase("InAdequate") && isAllNcFilled);
            if (tabName.equals("Audited") ? audited : !audited) {
                proficiencyList.add(model);
            }
        }
        adapter.notifyDataSetChanged();
        noRecordFoundLayout.setVisibility(proficiencyList.size() == 0 ? View.VISIBLE : View.GONE);
        errorMessage.setText("No Record Found");
        // Position 0 needs no scroll. The saved index is applied to the rebuilt list, which may
        // hold a different row at that index.
        if (position > 0) {
            proficiencyRecyclerView.scrollToPosition(position);
        }
    }

    /**
     * Called by the row's edit button: shows the form for that row in place of the list.
     */
    public void setProficiencyData(int pos) {
        position = pos;
        PTPProficiencyModel model = proficiencyList.get(pos);
        nameAndProgram.setText(model.nameAndProgram);
        totalNoOfParticipants.setText(model.totalNoOfParticipants);
        standardUsed.setText(model.standardUsed);
        statisticalTechniqueAdopted.setText(model.statisticalTechniqueAdopted);
        status.setText(model.status);
        remark.setText(model.remark);
        main_layout.setVisibility(View.VISIBLE);
        proficiencyRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                PTPProficiencyModel model = proficiencyList.get(position);
                model.nameAndProgram = StringUtil.getTextFromView(nameAndProgram);
                model.totalNoOfParticipants = StringUtil.getTextFromView(totalNoOfParticipants);
                model.standardUsed = StringUtil.getTextFromView(standardUsed);
                model.statisticalTechniqueAdopted = StringUtil.getTextFromView(statisticalTechniqueAdopted);
                model.status = StringUtil.getTextFromView(status);
                model.remark = StringUtil.getTextFromView(remark);
                // Only a result of exactly 1 hides the form. Otherwise the form stays open with
                // the entered text. The list is rebuilt in either case.
                if (DatabaseHandler.getInstance(getActivity()).updatePTPProficiency(model) == 1) {
                    AppUtil.showToast("Update Successfully");
                    main_layout.setVisibility(View.GONE);
                    proficiencyRecyclerView.setVisibility(View.VISIBLE);
                }
                setOnData();
                AppUtil.closeKeyboard(getActivity(), btn_save);
                break;
            case R.id.btn_cancel:
                main_layout.setVisibility(View.GONE);
                proficiencyRecyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Called by the row's report link with a file that exists.
     */
    public void openFile(String path) {
        File file = new File(path);
        // getFileExtensionFromUrl returns an empty string for paths with characters it rejects,
        // such as spaces, so they are replaced only for this lookup. "a b.pdf" gives pdf and then
        // application/pdf, while the file is still opened by its real path.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path.replace(" ", "_")).toLowerCase());
        if (StringUtil.isNonEmptyStr(mimeType)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The authority must match a FileProvider declared for the app, and the file must lie
            // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
            intent.setDataAndType(FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", file), mimeType);
            // Lets the receiving viewer read the content URI carried by this intent.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "Can't open this file!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only when the fragment is recreated from saved state. The fragment tagged
        // Proficiency in the activity's manager is passed to AppUtil.openFragment.
        if (savedInstanceState != null) {
            AppUtil.openFragment(getActivity().getSupportFragmentManager().findFragmentByTag("Proficiency"));
        }
    }
}
