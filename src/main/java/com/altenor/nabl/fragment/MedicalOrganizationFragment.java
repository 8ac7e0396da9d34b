/*
 * Shows records describing people (name, designation, qualification, employee type) for the
 * signed-in user from the local database in a list, filtered by tab name and an optional location,
 * and lets the user open one record in an edit form and save it back. setOnData loads and filters
 * rows into dataList, which the list adapter shares; setForm copies the chosen row into the form,
 * and Save writes the form back onto that same object and into the database, then reloads.
 * Signature and training photos are taken with the camera, stamped with time and coordinates,
 * compressed, and their paths kept on the selected row until Save stores them as file records.
 * selectedPosition links the list, the form, the capture results and the saved instance state.
 */
package com.altenor.nabl.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.MedicalOrganizationAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.DisciplineModel;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.OrganizationModel;
import com.altenor.nabl.entity.RecommendationModel;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.GPSTracker;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;
import com.iceteck.silicompressorr.SiliCompressor;
import com.instacart.library.truetime.TrueTimeRx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Acts as its own listener for view clicks and radio-group changes, which initControls wires up
 * for the save, cancel, view and upload controls and for the two radio groups.
 */
public class MedicalOrganizationFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener {

    private View fragmentView;
    private Spinner spinnerLocation,spinnerEmployeeType,spinnerDiscipline;
    /**
     * Each list backs one spinner adapter built in initControls, so setForm changes these lists in
     * place and then notifies the adapter; updateFieldError treats an empty list as a missing
     * selection.
     */
    private List<String> spinnerLocationList=new ArrayList<>(),
            spinnerEmployeeTypeList=new ArrayList<>(),spinnerDisciplineTypeList=new ArrayList<>();
    private ArrayAdapter spinnerLocationAdapter,spinnerEmployeeTypeAdapter,spinnerDisciplineAdapter;
    private EditText etName,etDesignation,etQualification,etSpecialization,etExperience,etTraining;
    private LinearLayout linLayUploadIsoCertificate,linLayUploadSignature,linLayForm,linLayDetails,linLayTiming,
            linLayClause,linLayRemark,linLayOthersEmpRemarks,linLayNotRecommendRemark;
    private RadioGroup rgIso,rgRecommend;
    private RadioButton rb1,rb2,rbAdequate,rbInadequate,rbNotAttempted,rbRecommend,rbNotRecommend;
    private RadioGroup  rgPartFullTime,rgAuthorised;
    private EditText etTimings;
    private TextView tvSave,tvCancel,tvTrainingUpload,tvSpecimanView,tvView,tvSpecimanViewUpload;
    private EditText etNotRecommendRemark;
    private RecyclerView.LayoutManager mLayoutManager;
    private MedicalOrganizationAdapter dataAdapter;
    /**
     * The same list instance is handed to each new MedicalOrganizationAdapter, so it must be
     * cleared and refilled in place rather than replaced; setOnData, the restore in
     * onActivityCreated and the compression task all rely on that.
     */
    private List<OrganizationModel>dataList = new ArrayList<>();
    private RecyclerView rvOrganization;
    private EditText etMobile,etEmail;
    private EditText tvOthersEmpRemarks;
    private EditText etLandlineNo,etProposedSignatory,etEngagementType;
    private LinearLayout designLayout,authorisedSignatoryLayout,noRecordFoundLayout;
    /**
     * Index into dataList of the row open in the form. It starts at 0, is set by setForm and
     * survives recreation through the saved state. Capture results and Save read it later, so it
     * must still point at the same row when they run.
     */
    private int selectedPosition;
    private TextView errorMessage;
    /**
     * Chooses the filter branch in setOnData. Only "Audited" and "NotAudited" add rows, so an
     * empty or any other value yields an empty list.
     */
    private String tabName="";
    /**
     * Cleared by initControls once a view exists; while it is true, setUserVisibleHint does not
     * reload the list.
     */
    private boolean isFirstTime=true;

    /**
     * lat and lng hold the last coordinates read, as text, and stay empty until a location is
     * read. filterValue is the location passed to the database query; the filter dialog sets it,
     * and Reset empties it.
     */
    private String lat="",lng="",filterValue="";
    /**
     * Camera output targets for the signature and training photos. captureImage sets them before
     * the camera starts and onActivityResult reads them back; onSaveInstanceState keeps their
     * paths across recreation.
     */
    private File file,trainingFile;
    /**
     * Request codes that route camera results in onActivityResult: CAPTURE for the signatory photo
     * and CAPTURE_TRAINING for the training photo.
     */
    private static int CAPTURE=1, CAPTURE_TRAINING=4;
    private static final int REQUEST_LOCATION = 1;
    private String rbValue1,rbValue2,cbValue;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        readBundle(getArguments());
    }

    /**
     * Reads the creation arguments. Without a bundle, tabName keeps its empty default and
     * isFirstTime stays true; a bundle without the isFirstTime key reads it as false.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            tabName= (String) bundle.getSerializable("tabName");
            isFirstTime=bundle.getBoolean("isFirstTime");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once first setup is done, each change of the visibility hint reloads the list with the
        // current location filter.
        if (!isFirstTime)
            setOnData(filterValue);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_medical_organization, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setOnData, which uses rvOrganization and the empty-state
        // views.
        initControls(view);
        setOnData(filterValue);
    }

    /**
     * Binds every widget and attaches the three spinner adapters to the field lists. It also
     * clears isFirstTime so that later visibility hints reload the list.
     */
    private void initControls(View view) {
        if (isFirstTime){
            isFirstTime=false;
        }
        linLayDetails= view.findViewById(R.id.linLayDetails);
        linLayDetails.setVisibility(View.VISIBLE);
        linLayForm=view.findViewById(R.id.linLayForm);
        linLayClause=view.findViewById(R.id.linLayClause);
        linLayRemark=view.findViewById(R.id.linLayRemark);
        tvSave=view.findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);
        tvCancel=view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        spinnerLocation=view.findViewById(R.id.spinnerLocation);
        spinnerLocationAdapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_item, spinnerLocationList);
        spinnerLocationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLocation.setAdapter(spinnerLocationAdapter);
        spinnerEmployeeType=view.findViewById(R.id.spinnerEmployeeType);
        spinnerEmployeeTypeAdapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_item, spinnerEmployeeTypeList);
        spinnerEmployeeTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerEmployeeType.setAdapter(spinnerEmployeeTypeAdapter);
        spinnerDiscipline=view.findViewById(R.id.spinnerDiscipline);
        spinnerDisciplineAdapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_item, spinnerDisciplineTypeList);
        spinnerDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDiscipline.setAdapter(spinnerDisciplineAdapter);
        etName=view.findViewById(R.id.etName);
        etDesignation=view.findViewById(R.id.etDesignation);
        etQualification=view.findViewById(R.id.etQualification);
        etSpecialization=view.findViewById(R.id.etSpecialization);
        etExperience=view.findViewById(R.id.etExperience);
        etTraining=view.findViewById(R.id.etTraining);
        linLayUploadIsoCertificate=view.findViewById(R.id.linLayUploadIsoCertificate);
        rgIso=view.findViewById(R.id.rgIso);
        rgIso.setOnCheckedChangeListener(this);
        rb1=view.findViewById(R.id.rb1);
        rb2=view.findViewById(R.id.rb2);
        linLayUploadSignature=view.findViewById(R.id.linLayUploadSignature);
        rbAdequate=view.findViewById(R.id.rbAdequate);
        rbInadequate=view.findViewById(R.id.rbInadequate);
        rbNotAttempted=view.findViewById(R.id.rbNotAttempted);
        linLayTiming=view.findViewById(R.id.linLayTiming);
        etTimings=view.findViewById(R.id.etTimings);
        rvOrganization= (RecyclerView)view.findViewById(R.id.rvOrganization);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvOrganization.setLayoutManager(mLayoutManager);
        rgRecommend=view.findViewById(R.id.rgRecommend);
        rgRecommend.setOnCheckedChangeListener(this);
        rbRecommend=view.findViewById(R.id.rbRecommend);
        rbNotRecommend=view.findViewById(R.id.rbNotRecommend);
        linLayNotRecommendRemark=view.findViewById(R.id.linLayNotRecommendRemark);
        etNotRecommendRemark=view.findViewById(R.id.etNotRecommendRemark);
        tvView=view.findViewById(R.id.tvView);
        tvView.setOnClickListener(this);
        tvSpecimanView=view.findViewById(R.id.tvSpecimanView);
        tvSpecimanView.setOnClickListener(this);
        etMobile=view.findViewById(R.id.etMobile);
        etEmail=view.findViewById(R.id.etEmail);
        designLayout=view.findViewById(R.id.designLayout);
        etLandlineNo=view.findViewById(R.id.etLandlineNo);
        authorisedSignatoryLayout=view.findViewById(R.id.authorisedSignatoryLayout);
        tvTrainingUpload=view.findViewById(R.id.tvTrainingUpload);
        tvTrainingUpload.setOnClickListener(this);
        tvSpecimanViewUpload=view.findViewById(R.id.tvSpecimanViewUpload);
        tvSpecimanViewUpload.setOnClickListener(this);
        tvOthersEmpRemarks=view.findViewById(R.id.tvOthersEmpRemarks);
        linLayOthersEmpRemarks=view.findViewById(R.id.linLayOthersEmpRemarks);
        noRecordFoundLayout=view.findViewById(R.id.noRecordFoundLayout);
        errorMessage=view.findViewById(R.id.errorMessage);
        etProposedSignatory=view.findViewById(R.id.etProposedSignatory);
        etEngagementType=view.findViewById(R.id.etEngagementType);
    }
    /**
     * Rebuilds dataList for the given location filter. It reads every organization row for the
     * user and shows the empty state, an API error text or the list. It then keeps the rows that
     * match the current tab. For user types 2, 3 and 4 it also seeds missing recommendation rows
     * for authorised signatories. Each call attaches a fresh adapter over the same dataList.
     */
    private void setOnData(String filter) {
        // Refreshes lat and lng, or asks for permission or for location settings, before the list
        // is rebuilt.
        getLocation();
        dataList.clear();
        dataAdapter = new MedicalOrganizationAdapter(this,dataList);
        rvOrganization.setAdapter(dataAdapter);
        List<OrganizationModel> data = DatabaseHandler.getInstance(getActivity()).getAllMedicalOrganizations
                (Integer.parseInt(NABLSharedPreference.getUserID()),filter);

        // The empty state is judged on the unfiltered rows from the database, before the tab
        // filter runs. When API errors are stored for "Organization", the text from
        // apiErrorMessage is shown instead.
        if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()),"Organization").size()==0){
            if (data.size()==0){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
                rvOrganization.setVisibility(View.GONE);
            }else {
                noRecordFoundLayout.setVisibility(View.GONE);
                rvOrganization.setVisibility(View.VISIBLE);
            }
        }else if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()),"Organization").size()!=0) {
            apiErrorMessage();
        }
        for (int i = 0; i < data.size(); i++) {
            // Audited tab, with observations compared case-insensitively: Adequate and Not
            // Attempted rows are kept. InAdequate rows are kept only when they have at least one
            // clause and every clause has a non-empty ncStatement. Rows with an empty or any other
            // observation are left out.
            if (tabName.equals("Audited")){
                if (!data.get(i).assessorObservation.isEmpty() || !data.get(i).assessorObservation.equals("")){
                    if (data.get(i).assessorObservation.equalsIgnoreCase("Adequate")||data.get(i).assessorObservation.equalsIgnoreCase("Not Attempted")){
                        dataList.add(data.get(i));
                    }else if (data.get(i).assessorObservation.equalsIgnoreCase("InAdequate")){
                        // hasAll starts false, so an InAdequate row with no clauses does not count
                        // as complete. Example: clauses with ncStatement "a" and "b" give true;
                        // "a" and "" give false at the break.
                        boolean hasAll=false;
                        List<InAdequate> clauses=DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(data.get(i).id,
                                data.get(i).assessorId,data.get(i).appId,"Organization");
                        for (InAdequate m:clauses){
                            if (!m.ncStatement.isEmpty()|| !m.ncStatement.equals("")){
                                hasAll=true;
                            }else {
                                hasAll=false;
                                break;
                            }
                        }
                        if (hasAll)
                            dataList.add(data.get(i));
                    }
                }
            }else if (tabName.equals("NotAudited")){
                // NotAudited tab takes rows with no observation and InAdequate rows whose clauses
                // are incomplete.
                if (data.get(i).assessorObservation.isEmpty() || data.get(i).assessorObservation.equals("") ||
                        data.get(i).assessorObservation.equalsIgnoreCase("InAdequate")){
                    boolean hasAll=false;
                    List<InAdequate> clauses=DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(data.get(i).id,
                            data.get(i).assessorId,data.get(i).appId,"Organization");
                    for (InAdequate m:clauses){
                        if (!m.ncStatement.isEmpty()|| !m.ncStatement.equals("")){
                            hasAll=true;
                        }else {
                            hasAll=false;
                            break;
                        }
                    }
                    // An empty observation always qualifies. An InAdequate row is kept when hasAll
                    // is false, meaning it has no clauses or a clause with an empty ncStatement.
                    // Each InAdequate row therefore appears under exactly one of the two tabs.
                    if (!hasAll || data.get(i).assessorObservation.isEmpty())
                        dataList.add(data.get(i));
                }
            }
            // Runs on every pass, so the adapter reflects the rows added so far.
            dataAdapter.notifyDataSetChanged();
            // Recommendation seeding runs over all rows in data, not only those kept for this tab.
            // It applies only for user types 2, 3 and 4, and only when isAuthorisedSignatory reads
            // yes in any letter case.
            if ((NABLSharedPreference.getUserType()==2||NABLSharedPreference.getUserType()==3||NABLSharedPreference.getUserType()==4)
                    && (data.get(i).isAuthorisedSignatory.equalsIgnoreCase("yes"))){
                List<DisciplineModel> discipline153s=DatabaseHandler.getInstance(getActivity()).getAll153Discipline(data.get(i).assessorId);
                // disciplineId holds comma-separated ids, compared as strings with each discipline
                // from getAll153Discipline. Example: "3,7" checked against disciplines 3 and 5
                // creates one recommendation, for 3. A value with spaces such as "3, 7" would not
                // match 7.
                String[] parts=data.get(i).disciplineId.split(",");
                for (int k = 0; k < parts.length; k++) {
                    for (DisciplineModel model:discipline153s){
                        if (parts[k].equals(String.valueOf(model.disciplineId))){
                            RecommendationModel recommendationModel=new RecommendationModel();
                            recommendationModel.orgId=data.get(i).id;
                            recommendationModel.appId=model.appId;
                            recommendationModel.assessorId=model.assessorId;
                            recommendationModel.assessmentId=model.assessmentId;
                            recommendationModel.disciplineId=String.valueOf(model.disciplineId);
                            recommendationModel.disciplineName=model.disciplineName;
                            recommendationModel.groupId=String.valueOf(model.groupId);
                            recommendationModel.groupName=model.groupName;
                            // New recommendations start with an empty choice and remark. The
                            // existence check stops repeated reloads from adding duplicates.
                            recommendationModel.recommendOrNot="";
                            recommendationModel.remark="";
                            if (!DatabaseHandler.getInstance(getActivity()).isMedicalRecommendationExists(recommendationModel)){
                                DatabaseHandler.getInstance(getActivity()).addRecommendation(recommendationModel);
                            }
                        }
                    }
                }
            }

        }
        // Scrolls back to the row last opened; position 0 needs no scroll.
        if (selectedPosition>0){
            rvOrganization.scrollToPosition(selectedPosition);
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rgIso shows the certificate upload area only while rb1 is checked. rgRecommend shows the
        // remark field only for Not Recommend. A cleared group (checkedId -1) hides the
        // certificate area and leaves the remark area as it was.
        switch (group.getId()){
            case R.id.rgIso:
                if (checkedId==rb1.getId()){
                    linLayUploadIsoCertificate.setVisibility(View.VISIBLE);
                }else {
                    linLayUploadIsoCertificate.setVisibility(View.GONE);
                }
                break;
            case R.id.rgRecommend:
                if (rbRecommend.isChecked()){
                    linLayNotRecommendRemark.setVisibility(View.GONE);
                }else if (rbNotRecommend.isChecked()){
                    linLayNotRecommendRemark.setVisibility(View.VISIBLE);
                }
                break;

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.rb1:
                rbValue1 = rb1.getText().toString();
                break;
            case  R.id.rb2:
                rbValue1 = rb2.getText().toString();
                break;
            case R.id.rbAdequate:
                linLayClause.setVisibility(View.GONE);
                linLayRemark.setVisibility(View.VISIBLE);
                break;
            case R.id.rbInadequate:
                linLayClause.setVisibility(View.VISIBLE);
                linLayRemark.setVisibility(View.GONE);
                break;
            // Save applies only when selectedPosition is a valid index. The form values are
            // written onto the row object held in dataList, file records are added, updated or
            // removed, and then validation and the database update run. The list is reloaded
            // whatever the outcome.
            case R.id.tvSave:
                if (selectedPosition>-1&&selectedPosition<dataList.size()) {
                    OrganizationModel organizationModel = dataList.get(selectedPosition);

                    organizationModel.name = StringUtil.getTextFromView(etName);
                    organizationModel.designation = StringUtil.getTextFromView(etDesignation);
                    organizationModel.qualification = StringUtil.getTextFromView(etQualification);
                    organizationModel.relevantExperience = StringUtil.getTextFromView(etExperience);
                    organizationModel.relevantTraining = StringUtil.getTextFromView(etTraining);
                    organizationModel.specialization = StringUtil.getTextFromView(etSpecialization);
                    organizationModel.faxNo = StringUtil.getTextFromView(etMobile);
                    organizationModel.contactNo = StringUtil.getTextFromView(etLandlineNo);
                    organizationModel.emailId = StringUtil.getTextFromView(etEmail);
                    organizationModel.otherEmployeeTypeRemark = StringUtil.getTextFromView(tvOthersEmpRemarks);
                    organizationModel.isAuthorisedSignatory = etProposedSignatory.getText().toString();
                    organizationModel.signatorySign = dataList.get(selectedPosition).signatorySign;
                    organizationModel.typeOfEngagement = etEngagementType.getText().toString();
                    // The signatory photo is file record docId 11, keyed by app, assessor,
                    // assessment and row id. It is updated if present, else added, when the answer
                    // is yes and a path exists, and removed when the answer is no; any other
                    // answer leaves it alone. These writes happen before validation, so they stand
                    // even if the update below is rejected.
                    if (etProposedSignatory.getText().toString().equalsIgnoreCase("yes") && !TextUtils.isEmpty(organizationModel.signatorySign)) {
                        FileModelNew newModel = new FileModelNew();
                        newModel.appId = organizationModel.appId;
                        newModel.assessorId = organizationModel.assessorId;
                        newModel.assessmentId = organizationModel.assessmentId;
                        newModel.docId = 11;
                        newModel.sourceId = organizationModel.id;
                        newModel.fileName = "SignatoryFile";
                        newModel.filePath = organizationModel.signatorySign;
                        boolean isExit = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(newModel);
                        if (isExit)
                            DatabaseHandler.getInstance(getActivity()).updateSingleFile(newModel);
                        else
                            DatabaseHandler.getInstance(getActivity()).addFileNew(newModel);
                    } else if (etProposedSignatory.getText().toString().equalsIgnoreCase("no")) {
                        FileModelNew newModel = new FileModelNew();
                        newModel.appId = organizationModel.appId;
                        newModel.assessorId = organizationModel.assessorId;
                        newModel.assessmentId = organizationModel.assessmentId;
                        newModel.docId = 11;
                        newModel.sourceId = organizationModel.id;
                        newModel.fileName = "SignatoryFile";
                        boolean isExit = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(newModel);
                        if (isExit)
                            DatabaseHandler.getInstance(getActivity()).deleteFile(newModel);
                    }
                    organizationModel.timing = StringUtil.getTextFromView(etTimings);
                    // The training choice is saved as the radio button's text. The training chart
                    // file is record docId 10 and is handled only when the row has a path: added
                    // or updated with rb1, and an existing record deleted with rb2.
                    if (rb1.isChecked()) {
                        organizationModel.done17025Training = rb1.getText().toString();
                        if (!TextUtils.isEmpty(organizationModel.done17025FileName)) {
                            FileModelNew newModel = new FileModelNew();
                            newModel.appId = organizationModel.appId;
                            newModel.assessorId = organizationModel.assessorId;
                            newModel.assessmentId = organizationModel.assessmentId;
                            newModel.docId = 10;
                            newModel.sourceId = organizationModel.id;
                            newModel.fileName = "TrainingChartFile";
                            newModel.filePath = organizationModel.done17025FileName;
                            boolean isExit = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(newModel);
                            if (isExit)
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(newModel);
                            else
                                DatabaseHandler.getInstance(getActivity()).addFileNew(newModel);
                        }
                    } else if (rb2.isChecked()) {
                        organizationModel.done17025Training = rb2.getText().toString();
                        if (!TextUtils.isEmpty(organizationModel.done17025FileName)) {
                            FileModelNew newModel = new FileModelNew();
                            newModel.appId = organizationModel.appId;
                            newModel.assessorId = organizationModel.assessorId;
                            newModel.assessmentId = organizationModel.assessmentId;
                            newModel.docId = 10;
                            newModel.sourceId = organizationModel.id;
                            newModel.fileName = "TrainingChartFile";
                            newModel.filePath = organizationModel.done17025FileName;
                            boolean isExit = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(newModel);
                            if (isExit)
                                DatabaseHandler.getInstance(getActivity()).deleteFile(newModel);
                        }
                    }
                    // updateFieldError runs first, so the organization row is updated only for
                    // valid input. update153Organization must return 1 for the form to close with
                    // a success toast.
                    if (updateFieldError() && DatabaseHandler.getInstance(getActivity())
                            .update153Organization(organizationModel) == 1) {
                        AppUtil.showToast("Update Successfully");
                        linLayDetails.setVisibility(View.VISIBLE);
                        linLayForm.setVisibility(View.GONE);
                    }
                    // Reloading clears dataList and refills it from the database, so edits
                    // rejected by validation are discarded. The location filter is kept, so
                    // selectedPosition still indexes the same record.
                    setOnData(filterValue);
                    AppUtil.closeKeyboard(getActivity(), tvSave);
                }
                break;
            // Cancel only switches back to the list; the form fields keep their text until the
            // next setForm.
            case R.id.tvCancel:
                linLayDetails.setVisibility(View.VISIBLE);
                linLayForm.setVisibility(View.GONE);
                AppUtil.closeKeyboard(getActivity(), tvCancel);
                break;
            // Opens the stored signatory file. It needs a non-empty path on the row and an
            // existing docId 11 record, and it opens the path from that record, not the one on the
            // row. A missing file or any exception during lookup shows a failure toast.
            case R.id.tvSpecimanView:
                if (!dataList.get(selectedPosition).signatorySign.isEmpty()){
                    FileModelNew newModel = new FileModelNew();
                    newModel.appId =dataList.get(selectedPosition).appId;
                    newModel.assessorId = dataList.get(selectedPosition).assessorId ;
                    newModel.assessmentId = dataList.get(selectedPosition).assessmentId;
                    newModel.docId = 11;
                    newModel.sourceId = dataList.get(selectedPosition).id;
                    boolean isExit = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(newModel);
                    if(isExit) {
                        try {
                            FileModelNew model = DatabaseHandler.getInstance(getActivity()).getSingleFile(newModel.appId, newModel.assessorId, newModel.assessmentId,
                                    newModel.docId, newModel.sourceId);
                            File file = new File(model.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.tvSpecimanViewUpload:
                // Without location permission this only requests it and stops, so the user must
                // tap again after granting. With permission but location off, the settings dialog
                // appears instead of the camera. Coordinates are read here so the photo can be
                // stamped with them.
                if (ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.ACCESS_FINE_LOCATION},REQUEST_LOCATION);
                }else {
                    GPSTracker gpsTracker=new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()){
                        lat=String.valueOf(gpsTracker.getLatitude());
                        lng=String.valueOf(gpsTracker.getLongitude());
                        captureImage("SignatoryFile");
                    }else {
                        showLocationAlertDialog();
                    }
                }
                break;
            case R.id.tvTrainingUpload:
                // Same flow as the signatory upload, but the capture goes to trainingFile and
                // CAPTURE_TRAINING.
                if (ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.ACCESS_FINE_LOCATION},REQUEST_LOCATION);
                }else {
                    GPSTracker gpsTracker=new GPSTracker(getActivity());
                    if (gpsTracker.isCanGetLocation()){
                        lat=String.valueOf(gpsTracker.getLatitude());
                        lng=String.valueOf(gpsTracker.getLongitude());
                        captureImage("TrainingFile");
                    }else {
                        showLocationAlertDialog();
                    }
                }
                break;
            case R.id.tvView:
                // Training-file counterpart of the signatory view, using docId 10 and
                // done17025FileName.
                if (!dataList.get(selectedPosition).done17025FileName.isEmpty()){
                    FileModelNew newModel = new FileModelNew();
                    newModel.appId =dataList.get(selectedPosition).appId;
                    newModel.assessorId = dataList.get(selectedPosition).assessorId ;
                    newModel.assessmentId = dataList.get(selectedPosition).assessmentId;
                    newModel.docId = 10;
                    newModel.sourceId = dataList.get(selectedPosition).id;
                    boolean isExit = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(newModel);
                    if(isExit) {
                        try {
                            FileModelNew model = DatabaseHandler.getInstance(getActivity()).getSingleFile(newModel.appId, newModel.assessorId, newModel.assessmentId,
                                    newModel.docId, newModel.sourceId);
                            File file = new File(model.filePath);
                            if (file.exists()) {
                                openFile(file.getPath());
                            } else {
                                Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to open this file!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Opens the form for the row at position, which must be a valid index into dataList. Each
     * spinner list is reset to the single value from the row, so the spinners display those values
     * without offering others, and updateFieldError's spinner checks pass. The view and upload
     * controls reflect whether docId 11 and docId 10 file records exist.
     */
    public void setForm(int position) {
        selectedPosition=position;
        linLayDetails.setVisibility(View.GONE);
        linLayForm.setVisibility(View.VISIBLE);
        spinnerLocationList.clear();spinnerEmployeeTypeList.clear();spinnerDisciplineTypeList.clear();
        // User types 2, 3 and 4 see the signatory, signature upload and timing sections; other
        // types have them hidden.
        if (NABLSharedPreference.getUserType()==2||NABLSharedPreference.getUserType()==3||NABLSharedPreference.getUserType()==4){
            authorisedSignatoryLayout.setVisibility(View.VISIBLE);
            linLayUploadSignature.setVisibility(View.VISIBLE);
            linLayTiming.setVisibility(View.VISIBLE);
        }else {
            authorisedSignatoryLayout.setVisibility(View.GONE);
            linLayUploadSignature.setVisibility(View.GONE);
            linLayTiming.setVisibility(View.GONE);

        }
        // Chief Executive rows hide the designation area; updateFieldError also skips the
        // designation check for that employee type.
        if (dataList.get(position).employeeType.equalsIgnoreCase("Chief Executive of the Laboratory"))
            designLayout.setVisibility(View.GONE);
        else
            designLayout.setVisibility(View.VISIBLE);
        spinnerLocationList.add(dataList.get(position).labLocationId);
        spinnerLocationAdapter.notifyDataSetChanged();
        spinnerEmployeeTypeList.add(dataList.get(position).employeeType);
        spinnerEmployeeTypeAdapter.notifyDataSetChanged();
        spinnerDisciplineTypeList.add(dataList.get(position).disciplineName);
        spinnerDisciplineAdapter.notifyDataSetChanged();
        etName.setText(dataList.get(position).name);
        etDesignation.setText(dataList.get(position).designation);
        etQualification.setText(dataList.get(position).qualification);
        etExperience.setText(dataList.get(position).relevantExperience);
        etTraining.setText(dataList.get(position).relevantTraining);
        etSpecialization.setText(dataList.get(position).specialization);
        etMobile.setText(dataList.get(position).faxNo);
        etLandlineNo.setText(dataList.get(position).contactNo);
        etEmail.setText(dataList.get(position).emailId);
        etProposedSignatory.setText(dataList.get(position).isAuthorisedSignatory);
        etEngagementType.setText(dataList.get(position).typeOfEngagement);
        etTimings.setText(dataList.get(position).timing);
        // When done17025Training matches neither button text, both buttons stay cleared.
        rgIso.clearCheck();
        // Compares the stored text with the button label, so stored values must match the layout's
        // labels exactly to select a button.
        if (dataList.get(position).done17025Training.equals(rb1.getText())){
            rb1.setChecked(true);
        }else if (dataList.get(position).done17025Training.equals(rb2.getText())){
            rb2.setChecked(true);
        }
        // The lookup key is appId, assessorId, assessmentId, docId and sourceId. docId 11 is the
        // signatory file and, below, docId 10 is the training chart file, as in Save.
        FileModelNew newModel = new FileModelNew();
        newModel.appId =dataList.get(position).appId;
        newModel.assessorId = dataList.get(position).assessorId ;
        newModel.assessmentId = dataList.get(position).assessmentId;
        newModel.docId = 11;
        newModel.sourceId = dataList.get(position).id;
        boolean isExit = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(newModel);
        if(isExit){
            tvSpecimanView.setVisibility(View.VISIBLE);
            tvSpecimanViewUpload.setText("Change");
        }else {
            tvSpecimanView.setVisibility(View.GONE);
        }
        FileModelNew newModel1 = new FileModelNew();
        newModel1.appId = dataList.get(position).appId;
        newModel1.assessorId = dataList.get(position).assessorId ;
        newModel1.assessmentId = dataList.get(position).assessmentId;
        newModel1.docId = 10;
        newModel1.sourceId = dataList.get(position).id;
        boolean isExit1 = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(newModel1);
        if(isExit1) {
            tvView.setVisibility(View.VISIBLE);
            tvTrainingUpload.setText("Change");
        }else {
            tvView.setVisibility(View.VISIBLE);
        }
        // The remark for other employee types is shown and filled only when the type is Others.
        if (dataList.get(position).employeeType.equalsIgnoreCase("Others")){
            linLayOthersEmpRemarks.setVisibility(View.VISIBLE);
            tvOthersEmpRemarks.setText(dataList.get(position).otherEmployeeTypeRemark);
        }else {
            linLayOthersEmpRemarks.setVisibility(View.GONE);
        }
    }
    /**
     * Checks the form in a fixed order and stops at the first problem, so each Save shows at most
     * one message. Example: with Name and Email both blank, only Name gets the error and focus.
     * Designation is skipped when the selected row's employee type equals "Chief Executive of the
     * Laboratory" exactly.
     */
    private boolean updateFieldError(){
        if (spinnerLocationList.size()==0){
            AppUtil.showToast("Select Location");
            return false;
        }else if (spinnerEmployeeTypeList.size()==0){
            AppUtil.showToast("Select Employee Type");
            return false;
        }else if (spinnerDisciplineTypeList.size()==0){
            AppUtil.showToast("Select Discipline");
            return false;
        }else if (StringUtil.getTextFromView(etName).length()==0){
            etName.requestFocus();
            etName.setError("Name Required");
            return false;
        }else if (!dataList.get(selectedPosition).employeeType.equals("Chief Executive of the Laboratory") && StringUtil.getTextFromView(etDesignation).length()==0){
            etDesignation.requestFocus();
            etDesignation.setError("Designation Required");
            return false;
        }else if (StringUtil.getTextFromView(etQualification).length()==0){
            etQualification.requestFocus();
            etQualification.setError("Qualification Required");
            return false;
        }else if (StringUtil.getTextFromView(etSpecialization).length()==0){
            etSpecialization.requestFocus();
            etSpecialization.setError("Specialization Required");
            return false;
        }else if (StringUtil.getTextFromView(etExperience).length()==0){
            etExperience.requestFocus();
            etExperience.setError("Experience Required");
            return false;
        }else if (StringUtil.getTextFromView(etTraining).length()==0){
            etTraining.requestFocus();
            etTraining.setError("Training Required");
            return false;
        }else if (StringUtil.getTextFromView(etMobile).length()==0){
            etMobile.requestFocus();
            etMobile.setError("Mobile Required");
            return false;
        }else if (StringUtil.getTextFromView(etEmail).length()==0){
            etEmail.requestFocus();
            etEmail.setError("Email Required");
            return false;
        }
        return true;
    }
    /**
     * Builds a view intent for the file, with a MIME type looked up from its extension. Above
     * Android M the file is shared through the FileProvider authority and read permission is
     * granted; otherwise a plain file URI is used. If no installed app can view it, a toast
     * appears instead of a crash.
     */
    public void openFile(String filePath) {
        File file = new File(filePath);
        String ext = getFileExtension(filePath);
        String mime = "";
        if (ext != null) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        if (!mime.equals("")) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setDataAndType(Uri.fromFile(file),mime);
                Uri uri = FileProvider.getUriForFile(getActivity(), "com.altenor.nabl.provider", file);
                target.setDataAndType(uri, mime);
                target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(target);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
                }
            }else {
                Intent target = new Intent(Intent.ACTION_VIEW);
                target.setDataAndType(Uri.fromFile(file), mime);
                target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                try {
                    startActivity(target);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "This file can't be open!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(getActivity(), "Can't open this file!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns the lower-cased text after the last dot. Example: "photo.JPG" gives "jpg"; a path
     * without any dot returns the whole path lower-cased.
     */
    private String getFileExtension(String filePath) {
        String extension = "";
        String stringArr[] = filePath.split("\\.");
        extension = stringArr[stringArr.length - 1].toLowerCase();
        return extension;
    }
    /**
     * Starts the camera for a signature when who is "SignatoryFile", and for a training photo for
     * any other value. Missing camera or storage permission is requested with code 100, and no
     * capture starts. The output is IMG_ plus a yyyyMMdd_HHmmss stamp from TrueTimeRx in the
     * GMT+05:30 zone, in the app-named folder under public Pictures, so two captures in the same
     * second share a name.
     */
    public void captureImage(String who){
        int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int storagePermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(getActivity(), listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
        } else {
            // The two branches differ only in the output URI: a FileProvider content URI from
            // Android M on, a file URI before that.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!imageStorageDir.exists())
                    imageStorageDir.mkdirs();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String NowDate = dateFormat.format(TrueTimeRx.now());
                File outputImageFile = new File(imageStorageDir.getPath() + File.separator + "IMG_" + NowDate + ".jpg");
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),"com.altenor.nabl.provider",
                        new File(imageStorageDir.getPath() + File.separator + "IMG_" + NowDate + ".jpg")));
                // The target file is stored before the camera starts because onActivityResult
                // receives only the request code, not the path.
                if (who.equals("SignatoryFile")){
                    file=outputImageFile;
                    startActivityForResult(cameraIntent, CAPTURE);
                }else {
                    trainingFile=outputImageFile;
                    startActivityForResult(cameraIntent, CAPTURE_TRAINING);
                }
            }else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
                if (!imageStorageDir.exists())
                    imageStorageDir.mkdirs();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String NowDate = dateFormat.format(TrueTimeRx.now());
                File outputImageFile = new File(imageStorageDir.getPath() + File.separator + "IMG_" + NowDate + ".jpg");
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                        new File(imageStorageDir.getPath() + File.separator + "IMG_" + NowDate + ".jpg")));
                if (who.equals("SignatoryFile")){
                    file=outputImageFile;
                    startActivityForResult(cameraIntent, CAPTURE);
                }else {
                    trainingFile=outputImageFile;
                    startActivityForResult(cameraIntent, CAPTURE_TRAINING);
                }
            }
        }
    }
    /**
     * Handles camera results, with i the request code and j the result code. A successful capture
     * is rotated by EXIF, stamped with the current time and coordinates, and saved under the same
     * file name. It is then compressed in the background or recorded directly on the selected row.
     * Paths are kept only in dataList here; Save writes them to the database.
     */
    @Override
    public void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // Refreshes lat and lng before stamping, so the image carries the location at return time
        // when it can be read; otherwise the values read at upload time remain.
        getLocation();
        // The stamp uses MM-dd-yyyy HH:mm:ss in GMT+05:30, a different pattern from the one in the
        // file name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String NowDate = dateFormat.format(TrueTimeRx.now());
        if (i == CAPTURE && j == Activity.RESULT_OK) {
            if (file!=null){
                Bitmap b=drawTextToBitmap(getImageOrientation(file.getPath()),NowDate,lat,lng);
                File destination = new File(saveImage(b,file.getName()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // From Lollipop on, the row's path is set only after
                    // ImageCompressionFileAsyncTask finishes compressing into media/images under
                    // the app's external files directory.
                    new ImageCompressionFileAsyncTask( getActivity()).execute("SignatoryFile", destination.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                }else {
                    dataList.get(selectedPosition).signatorySign = destination.getPath();
                }
            }
        }
        if (i == CAPTURE_TRAINING && j == Activity.RESULT_OK) {
            if (trainingFile!=null){
                Bitmap b=drawTextToBitmap(getImageOrientation(trainingFile.getPath()),NowDate,lat,lng);
                File destination = new File(saveImage(b,trainingFile.getName()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    new ImageCompressionFileAsyncTask( getActivity()).execute("TrainingFile", destination.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
                }else {
                    dataList.get(selectedPosition).done17025FileName = destination.getPath();
                }
            }
        }
        // A result code of 0 with a returned intent shows a Canceled toast; a cancelled capture
        // that returns no intent shows nothing.
        if (j == 0 && intent != null) {
            AppUtil.showToast("Canceled");
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 80 into the app-named Pictures folder, replacing any
     * file with that name; for camera captures that file is the original photo. Returns the saved
     * path, or an empty string if writing fails.
     */
    private String saveImage(Bitmap bitmap,String filename) {
        String filePath="";
        File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        if (!myDir.exists())
            myDir.mkdirs();
        File file = new File(myDir.getPath()+File.separator+filename);
        if (file.exists())
            file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            filePath=file.getPath();
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }


    /**
     * Returns a mutable copy with dateTime, lat and lng drawn in red at 60 px, 10 px from the left
     * edge, on baselines at 80, 150 and 220 px. Any exception, including one from a null input
     * bitmap, returns null.
     */
    public Bitmap drawTextToBitmap(Bitmap mBitmap,String dateTime, String lat, String lng) {
        try {
            Bitmap.Config bitmapConfig =
                    mBitmap.getConfig();
            // set default bitmap config if none
            if(bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            mBitmap = mBitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(mBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            paint.setTextSize(60);
            Rect bounds = new Rect();
            paint.getTextBounds(dateTime,0,dateTime.length(),bounds);
            canvas.drawText(dateTime, 10, 80, paint);
            canvas.drawText(lat, 10, 150, paint);
            canvas.drawText(lng, 10, 220, paint);
            return mBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs the same permission and location-settings checks as the upload buttons, but only
     * updates lat and lng.
     */
    private void getLocation(){
        if (ActivityCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.ACCESS_FINE_LOCATION},REQUEST_LOCATION);
        }else {
            GPSTracker gpsTracker=new GPSTracker(getActivity());
            if (gpsTracker.isCanGetLocation()){
                lat=String.valueOf(gpsTracker.getLatitude());
                lng=String.valueOf(gpsTracker.getLongitude());
            }else {
                showLocationAlertDialog();
            }
        }
    }


    /**
     * Tells the user that location is off. OK opens the system location settings and closes the
     * dialog; Cancel only closes it.
     */
    private void showLocationAlertDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialog = LayoutInflater.from(getActivity()).inflate(R.layout.layout_alert_dialog, null);
        builder.setView(dialog);
        TextView messageTextView = (TextView) dialog.findViewById(R.id.message);
        messageTextView.setText("Your Location Settings is set to Off.Please Enable your Location.");
        final AlertDialog alertDialog = builder.create();
        View okButton = dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_LOCATION);

                alertDialog.dismiss();
            }
        });
        View cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Decodes the file and rotates it to match the EXIF orientation. Only the 90, 180 and 270 tags
     * rotate; any other tag, or an IOException while reading EXIF, returns the bitmap as decoded.
     */
    private Bitmap getImageOrientation(String imagePath){
        Bitmap rotatedBitmap = null;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        try {
            ExifInterface ei = new ExifInterface(imagePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            switch(orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotateImage(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = rotateImage(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotateImage(bitmap, 270);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    rotatedBitmap = bitmap;
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        if (rotatedBitmap==null)
            return bitmap;
        else
            return rotatedBitmap;
    }

    /**
     * Rotating by 90 or 270 swaps width and height; the filter flag smooths the result.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Keeps the pending capture paths, the open row index and the rows themselves, including
     * unsaved photo paths. A recreated fragment can then finish a capture and reopen the form. The
     * rows are stored as Serializable, so the list's elements must be serializable too.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (file!=null)
            outState.putString("file",file.getPath());
        if (trainingFile!=null)
            outState.putString("trainingFile",trainingFile.getPath());
        outState.putInt("selectedPosition",selectedPosition);
        outState.putSerializable("dataList", (Serializable) dataList);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so dataAdapter already exists when it is
        // notified here.
        if (savedInstanceState != null) {
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("file"))){
                file=new File(savedInstanceState.getString("file"));
            }
            if (StringUtil.isNonEmptyStr(savedInstanceState.getString("trainingFile"))){
                trainingFile=new File(savedInstanceState.getString("trainingFile"));
            }
            // The restored rows replace the contents of the list loaded by onViewCreated, so
            // unsaved paths on them take precedence over the database values.
            selectedPosition = savedInstanceState.getInt("selectedPosition");
            dataList.clear();
            dataList.addAll((List<OrganizationModel>) savedInstanceState.getSerializable("dataList"));
            dataAdapter.notifyDataSetChanged();
            // The form is reopened after a 2000 ms delay on the main thread; selectedPosition must
            // still be a valid index when it runs.
            if (dataList.size()>0) {
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setForm(selectedPosition);
                    }
                },2000);
            }
            // Passes the fragment registered under the tag "Org" to AppUtil.openFragment.
            AppUtil.openFragment(getActivity().getSupportFragmentManager().findFragmentByTag("Org"));

        }
    }

    /**
     * Compresses a captured photo off the main thread, then stores the result path on the row at
     * selectedPosition. The parameters are the file kind, the source path and the destination
     * folder.
     */
    class ImageCompressionFileAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;
        String whichFile="";
        public ImageCompressionFileAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = "";
            // whichFile is written on the worker thread and read in onPostExecute, which runs
            // after doInBackground returns.
            whichFile=paths[0];
            try {
                // A failure is caught and leaves the empty path, which onPostExecute stores as an
                // empty string. Save then skips the file record because TextUtils.isEmpty is true
                // for it.
                filePath = SiliCompressor.with(mContext).compress(paths[1], new File(paths[2]), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String compressFilePath) {
            // The row is looked up when compression finishes, so the path lands on whichever row
            // selectedPosition names at that moment. Any kind other than "SignatoryFile" counts as
            // the training file.
            File imageFile = new File(compressFilePath);
            if (whichFile.equals("SignatoryFile")){
                dataList.get(selectedPosition).signatorySign= imageFile.getPath();
            }else {
                dataList.get(selectedPosition).done17025FileName= imageFile.getPath();
            }
        }
    }

    /**
     * Offers one radio button per stored location plus Reset; with zero or one location, no dialog
     * is shown. Example: locations A and B get ids 0 and 1 and Reset gets id 2, so checking B and
     * pressing OK reloads with filterValue B.
     */
    public void filterDialog(){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(),R.style.CustomAlertDialog);
        View dialog = LayoutInflater.from(getActivity()).inflate(R.layout.application_filter_dialog, null);
        builder.setView(dialog);
        final List<String> locationList  =DatabaseHandler.getInstance(getActivity()).getMedicalOrganizationLocations(Integer.parseInt(NABLSharedPreference.getUserID()));
        final RadioGroup group = (RadioGroup) dialog.findViewById(R.id.filterGroup);
        if(locationList.size()>1) {
            for (int f = 0; f < locationList.size(); f++) {
                RadioButton btn = new RadioButton(getActivity());
                btn.setId(f);
                btn.setText(locationList.get(f));
                group.addView(btn);
            }
            // the extra last button clears the location filter
            RadioButton btn = new RadioButton(getActivity());
            btn.setId(locationList.size());
            btn.setText("Reset");
            group.addView(btn);
            final String previousFilterValue = filterValue;
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup buttonView, int i) {
                    // Maps the checked id back to a location by index, which works because the ids
                    // were assigned from 0 up to the size minus 1.
                    for(int f = 0; f<locationList.size();f++) {
                        if (group.getCheckedRadioButtonId() == f) {
                            // filterValue changes as soon as a button is checked, but it is
                            // applied only on OK. Cancel restores the value held when the dialog
                            // opened.
                            filterValue = locationList.get(f);
                        }
                    }
                    if (group.getCheckedRadioButtonId()==locationList.size()){
                        filterValue="";
                    }
                }
            });
                // Only OK reloads the list. Closing the dialog any other way than Cancel keeps
                // whatever location was last checked, without reloading.
                final Button okButton = (Button) dialog.findViewById(R.id.ok);
                final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                okButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        setOnData(filterValue);
                        alertDialog.dismiss();
                    }
                });
                View cancel = dialog.findViewById(R.id.cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        filterValue = previousFilterValue;
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
    }

    /**
     * Shows the text for each stored error code in turn, so when several are stored the last
     * recognised code sets the message. Codes not listed leave the empty state as it was. A
     * non-numeric code makes Integer.parseInt throw NumberFormatException.
     */
    private void apiErrorMessage(){
        List<ApiErrorModel> model=DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()),"Organization");
        for (ApiErrorModel errorModel:model){
            if (Integer.parseInt(errorModel.errorCode)==500){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Internal Server Error");
            }else if (Integer.parseInt(errorModel.errorCode)==501){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Implemented");
            }else if (Integer.parseInt(errorModel.errorCode)==502){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bad Gateway");
            }else if (Integer.parseInt(errorModel.errorCode)==503){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Service Unavailable");
            }else if (Integer.parseInt(errorModel.errorCode)==504){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Gateway Timeout");
            }else if (Integer.parseInt(errorModel.errorCode)==505){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("HTTP Version Not Supported");
            }else if (Integer.parseInt(errorModel.errorCode)==506){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Variant Also Negotiates (Experimental)");
            }else if (Integer.parseInt(errorModel.errorCode)==507){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Insufficient Storage (WebDAV)");
            }else if (Integer.parseInt(errorModel.errorCode)==508){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Loop Detected (WebDAV)");
            }else if (Integer.parseInt(errorModel.errorCode)==509){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
            }else if (Integer.parseInt(errorModel.errorCode)==510){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Not Extended");
            }else if (Integer.parseInt(errorModel.errorCode)==511){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network Authentication Required");
            }else if (Integer.parseInt(errorModel.errorCode)==598){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network read timeout error");
            }else if (Integer.parseInt(errorModel.errorCode)==599){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("Network connect timeout error");
            }else if (Integer.parseInt(errorModel.errorCode)==404){
                noRecordFoundLayout.setVisibility(View.VISIBLE);
                errorMessage.setText("No Record Found");
            }

        }
    }
}
