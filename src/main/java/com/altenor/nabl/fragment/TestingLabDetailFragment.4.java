package com.altenor.nabl.fragment;
import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.LabDetails151Model;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.GPSTracker;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.io.File;
import java.util.List;

/**
 * Lab details screen split into sections: lab, contact, parent organisation, facility, internal
 * audit, legal identity and organisation chart. Each section has a save button that writes
 * labDetails151Model through update151LabDetails or update152LabDetails, chosen by labType.
 * Document sections also have upload buttons, which take a location fix and start a capture, and
 * view buttons, which open the stored file.
 */
public class TestingLabDetailFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    private LinearLayout categoryLayout;
    private EditText contactDesignation;
    private EditText contactEmail;
    private EditText contactFax;
    private EditText contactLandline;
    private LinearLayout contactLayout;
    private EditText contactMobile;
    private EditText contactName;
    private Button contactSave;
    private RadioButton facilityMobileNoButton;
    private RadioButton facilityMobileYesButton;
    private RadioButton facilityPFacilityNoButton;
    private RadioButton facilityPFacilityYesButton;
    private Button facilitySave;
    private RadioButton facilitySiteFacNoButton;
    private RadioButton facilitySiteFacYesButton;
    private TextView  internalStarDate, internalEndDate,
            internalLastManagementStartDate,internalLastManagementEndDate;
    private LinearLayout internalLayout;
    private Button internalSave;
    private RadioButton internalWhetherRequirNoButton;
    private RadioButton internalWhetherRequirYesButton;
    private boolean isInternalEnd;
    private boolean isInternalMgmtEnd;
    private boolean isInternalMgmtStart;
    private boolean isInternalStart;
    private EditText labAddress;
    private EditText labAdverseAction;
    private LinearLayout labAdverseActionLayout;
    private EditText labCurrentStatus;
    /**
     * labDetails151Model can be null. Every save except orgSave checks this before touching it,
     * and the view buttons read its ids without a check.
     */
    LabDetails151Model labDetails151Model;
    private EditText labDistrict;
    private RadioButton labDoesAccreNoButton;
    private RadioButton labDoesAccreYesButton;
    private LinearLayout labDoesAccreditationSoughtLayout;
    private EditText labEmail;
    private EditText labFaxNo;
    private EditText labGst;
    private EditText labLandlineNo;
    private LinearLayout labLayout;
    private EditText labMobileNo;
    private EditText labName;
    private RadioButton labOperateNoButton;
    private RadioButton labOperateYesButton;
    private EditText labOrganizationCity;
    private LinearLayout labOrganizationCityLayout;
    private EditText labPincode;
    private RadioButton labSEZRegionNoButton;
    private RadioButton labSEZRegionYesButton;
    private LinearLayout labSEZUploadLayout;
    private Button labSave;
    private RadioButton labWhetherAdverseNoButton;
    private RadioButton labWhetherAdverseYesButton;
    private RadioButton labWhetherIndividualNoButton;
    private RadioButton labWhetherIndividualYesButton;
    private CheckBox legalCompanies;
    private CheckBox legalGovernment;
    private LinearLayout legalLayout;
    private EditText legalOtherAccreditations;
    private EditText legalOtherAccreditations2;
    private EditText legalOtherAccreditations3;
    private EditText legalOtherAccreditations4;
    private CheckBox legalPartnership;
    private CheckBox legalProprietorship;
    private Button legalSave;
    private CheckBox legalSocieties;
    private RadioButton legalTypeOfHouseButton;
    private RadioButton legalTypeOfOpenButton;
    private RadioButton legalTypeOfPartlyButton;
    private MediaPlayer mediaPlayer;
    private LinearLayout orgLayout;
    private Button orgSave;
    private EditText parentEmail;
    private EditText parentLandlineNo;
    private LinearLayout parentLayout;
    private EditText parentMobileNo;
    private RadioButton parentOrgApplicableNoButton;
    private RadioButton parentOrgApplicableYesButton;
    private LinearLayout parentOrgLayout;
    private EditText parentParentOrganization;
    private Button parentSave;
    /**
     * details151Model is created here, so it is never null, but its parentAssessorObservation and
     * appId must be filled before any save reads them.
     */
    LabDetails151Model details151Model = new LabDetails151Model();
    /**
     * The location from the most recent upload tap is held here. Both fields are empty strings
     * until a fix has been read.
     */
    private String lat = "";
    private String lng = "";


    @Override
    public void onClick(View view) {


        // Several ids share values: docCompanyAct equals docCA (2), docProperty1 equals
        // docProperty (3), docGovtOrg equals docGovt (4) and docPartnership1 equals docPartnership
        // (5). The view buttons use the second names and legalSave writes records under the first.
        // Each pair must stay equal, or a view tap will look up a record that the save never
        // wrote.
        Integer docSEZ = 1, docCA = 2, docProperty = 3, docGovt = 4, docPartnership = 5, docCompanyAct = 2, docProperty1 = 3;
        // The same ids are the first argument of getAllAssessorObservations in the section saves:
        // docChart for "ChartOrganization", docSEZ for "Lab", docCA for "Contact", docGovt for
        // "Parent", docProperty for "Category" and docPartnership for "Legal". Renumbering a
        // document therefore also changes which observations a section reads.
        Integer docGovtOrg = 4, docPartnership1 = 5, docSOC = 6, docChart = 7, docParentChart = 8;
        FileModelNew fmn;
        boolean docModelNew;
        switch (view.getId()) {

            case R.id.parentView:
                fmn = new FileModelNew();
                fmn.appId = labDetails151Model.appId;
                fmn.assessorId = labDetails151Model.assessorId;
                fmn.assessmentId = labDetails151Model.assessmentId;
                fmn.docId = docParentChart;
                fmn.sourceId = labDetails151Model.labId;
                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                // When no record exists for this document, the tap does nothing and shows no
                // message.
                if (docModelNew) {
                    try {
                        // getSingleFile is reached only after isUploadFileExist returns true. A
                        // null record, or any other exception while building the path, is caught
                        // and shown with the same toast as a file missing from disk.
                        File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fmn.appId), Integer.valueOf(fmn.assessorId), Integer.valueOf(fmn.assessmentId), docParentChart, Integer.valueOf(fmn.sourceId)).filePath);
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
                break;
            case R.id.orgView:
                fmn = new FileModelNew();
                fmn.appId = labDetails151Model.appId;
                fmn.assessorId = labDetails151Model.assessorId;
                fmn.assessmentId = labDetails151Model.assessmentId;
                fmn.docId = docChart;
                fmn.sourceId = labDetails151Model.labId;
                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                if (docModelNew) {
                    try {
                        File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fmn.appId), Integer.valueOf(fmn.assessorId), Integer.valueOf(fmn.assessmentId), docChart, Integer.valueOf(fmn.sourceId)).filePath);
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
                break;
            case R.id.tvSezUpload:


                int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

                // Without location permission, the tap only requests it and does not capture, so
                // the user must tap again once permission is granted. Every upload button uses
                // request code 1.
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {

                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    // If no location can be obtained, a dialog is shown and no capture starts. As
                    // a result, every capture begins right after fresh coordinates are read.
                    if (!gpsTracker.isCanGetLocation()) {
                        showLocationAlertDialog();
                    } else {
                        // lat and lng are overwritten on each capture tap and are empty strings
                        // until the first one. The value of whichever capture ran last is the one
                        // held.
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureSEZImage();
                    }

                }

                break;
            case R.id.tvSezView:


                fmn = new FileModelNew();
                fmn.appId = labDetails151Model.appId;
                fmn.assessorId = labDetails151Model.assessorId;
                fmn.assessmentId = labDetails151Model.assessmentId;
                fmn.docId = docSEZ;
                fmn.sourceId = labDetails151Model.labId;

                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                if (docModelNew) {
                    try {
                        File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fmn.appId), Integer.valueOf(fmn.assessorId), Integer.valueOf(fmn.assessmentId), docSEZ, Integer.valueOf(fmn.sourceId)).filePath);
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
                break;
            case R.id.tvCAUpload:


                permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {

                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (!gpsTracker.isCanGetLocation()) {
                        showLocationAlertDialog();
                    } else {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureCompaniesActImage();
                    }

                }
                break;
            case R.id.tvCAView:


                fmn = new FileModelNew();
                fmn.appId = labDetails151Model.appId;
                fmn.assessorId = labDetails151Model.assessorId;
                fmn.assessmentId = labDetails151Model.assessmentId;
                fmn.docId = docCompanyAct;
                fmn.sourceId = labDetails151Model.labId;
                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                if (docModelNew) {
                    try {
                        File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fmn.appId), Integer.valueOf(fmn.assessorId), Integer.valueOf(fmn.assessmentId), docCompanyAct, Integer.valueOf(fmn.sourceId)).filePath);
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
                break;
            case R.id.tvPropUpload:

                permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {

                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (!gpsTracker.isCanGetLocation()) {
                        showLocationAlertDialog();
                    } else {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        capturePropertyImage();
                    }

                }
                break;
            case R.id.tvPropView:

                fmn = new FileModelNew();
                fmn.appId = labDetails151Model.appId;
                fmn.assessorId = labDetails151Model.assessorId;
                fmn.assessmentId = labDetails151Model.assessmentId;
                fmn.docId = docProperty1;
                fmn.sourceId = labDetails151Model.labId;
                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                if (docModelNew) {
                    try {
                        File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fmn.appId), Integer.valueOf(fmn.assessorId), Integer.valueOf(fmn.assessmentId), docProperty1, Integer.valueOf(fmn.sourceId)).filePath);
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
                break;
            case R.id.tvGovtUpload:

                permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {

                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (!gpsTracker.isCanGetLocation()) {
                        showLocationAlertDialog();
                    } else {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureGovernmentImage();
                    }

                }
                break;
            case R.id.tvGovtView:

                fmn = new FileModelNew();
                fmn.appId = labDetails151Model.appId;
                fmn.assessorId = labDetails151Model.assessorId;
                fmn.assessmentId = labDetails151Model.assessmentId;
                fmn.docId = docGovtOrg;
                fmn.sourceId = labDetails151Model.labId;
                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                if (docModelNew) {
                    try {
                        File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fmn.appId), Integer.valueOf(fmn.assessorId), Integer.valueOf(fmn.assessmentId), docGovtOrg, Integer.valueOf(fmn.sourceId)).filePath);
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
                break;
            case R.id.tvPartUpload:

                permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {

                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (!gpsTracker.isCanGetLocation()) {
                        showLocationAlertDialog();
                    } else {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        capturePartnerShipImage();
                    }

                }
                break;
            case R.id.tvPartView:

                fmn = new FileModelNew();
                fmn.appId = labDetails151Model.appId;
                fmn.assessorId = labDetails151Model.assessorId;
                fmn.assessmentId = labDetails151Model.assessmentId;
                fmn.docId = docPartnership1;
                fmn.sourceId = labDetails151Model.labId;
                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                if (docModelNew) {
                    try {
                        File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fmn.appId), Integer.valueOf(fmn.assessorId), Integer.valueOf(fmn.assessmentId), docPartnership1, Integer.valueOf(fmn.sourceId)).filePath);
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
                break;
            case R.id.tvSocUpload:

                permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {

                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (!gpsTracker.isCanGetLocation()) {
                        showLocationAlertDialog();
                    } else {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureSocietyImage();
                    }

                }
                break;
            case R.id.tvSocView:

                fmn = new FileModelNew();
                fmn.appId = labDetails151Model.appId;
                fmn.assessorId = labDetails151Model.assessorId;
                fmn.assessmentId = labDetails151Model.assessmentId;
                fmn.docId = docSOC;
                fmn.sourceId = labDetails151Model.labId;
                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                if (docModelNew) {
                    try {
                        File file = new File(DatabaseHandler.getInstance(getActivity()).getSingleFile(Integer.valueOf(fmn.appId), Integer.valueOf(fmn.assessorId), Integer.valueOf(fmn.assessmentId), docSOC, Integer.valueOf(fmn.sourceId)).filePath);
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
                break;

            case R.id.orgUpload:

                permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {

                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (!gpsTracker.isCanGetLocation()) {
                        showLocationAlertDialog();
                    } else {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureOrgChart();
                    }

                }
                break;
            case R.id.parentUpload:

                permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION);

                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                } else {

                    GPSTracker gpsTracker = new GPSTracker(getActivity());
                    if (!gpsTracker.isCanGetLocation()) {
                        showLocationAlertDialog();
                    } else {
                        lat = String.valueOf(gpsTracker.getLatitude());
                        lng = String.valueOf(gpsTracker.getLongitude());
                        captureOrgParentChart();
                    }

                }
                break;


            // Every date field opens the same picker. Afterwards exactly one of the four flags is
            // true, naming the field that was tapped last.
            case R.id.internalStarDate:
                openTimePikerDialog();
                isInternalStart = true;
                isInternalEnd = false;
                isInternalMgmtStart = false;
                isInternalMgmtEnd = false;
                break;
            case R.id.internalEndDate:
                openTimePikerDialog();
                isInternalStart = false;
                isInternalEnd = true;
                isInternalMgmtStart = false;
                isInternalMgmtEnd = false;
                break;
            case R.id.internalLastManagementStartDate:
                openTimePikerDialog();
                isInternalStart = false;
                isInternalEnd = false;
                isInternalMgmtStart = true;
                isInternalMgmtEnd = false;
                break;
            case R.id.internalLastManagementEndDate:
                openTimePikerDialog();
                isInternalStart = false;
                isInternalEnd = false;
                isInternalMgmtStart = false;
                isInternalMgmtEnd = true;
                break;
            case R.id.legalSave:
                if (labDetails151Model != null) {

                    // The colour and the observation lookup read details151Model, not
                    // labDetails151Model. Its parentAssessorObservation must be non-null, or
                    // equalsIgnoreCase throws. Its appId and the stored user id must parse as
                    // integers.
                    if (details151Model.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
                        legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        legalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    List<InAdequate> list = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(docPartnership, Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(details151Model.appId), "Legal");
                    // Every observation needs both clauseNo and ncStatement. The first one missing
                    // either turns the layout white, shows a toast and returns before anything is
                    // saved and before the keyboard is closed. When all observations are complete
                    // the layout ends grey. With an empty list, the colour chosen from
                    // parentAssessorObservation stays.
                    for (InAdequate inadequate : list) {

                        if (StringUtil.isNonEmptyStr(inadequate.clauseNo) && StringUtil.isNonEmptyStr(inadequate.ncStatement)) {
                            legalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            legalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    // In this section the model is changed only after the observation check
                    // passes, so a rejected legal save leaves labDetails151Model untouched.
                    if (legalTypeOfOpenButton.isChecked()) {
                        labDetails151Model.liTypeOfLABbyService = legalTypeOfOpenButton.getText().toString();
                    } else if (legalTypeOfPartlyButton.isChecked()) {
                        labDetails151Model.liTypeOfLABbyService = legalTypeOfPartlyButton.getText().toString();
                    } else if (legalTypeOfHouseButton.isChecked()) {
                        labDetails151Model.liTypeOfLABbyService = legalTypeOfHouseButton.getText().toString();
                    }
                    labDetails151Model.liOtherAccreditations1 = StringUtil.getTextFromView(legalOtherAccreditations);
                    labDetails151Model.liOtherAccreditations2 = StringUtil.getTextFromView(legalOtherAccreditations2);
                    labDetails151Model.liOtherAccreditations3 = StringUtil.getTextFromView(legalOtherAccreditations3);
                    labDetails151Model.liOtherAccreditations4 = StringUtil.getTextFromView(legalOtherAccreditations4);

                    // legalIdentityType is a comma-separated list of the tokens CA, Prop, GO, Part
                    // and Soc, handled in this fixed checkbox order. A token and its file record
                    // are added only when the box is checked and its file path is non-empty; a
                    // checked box with no file leaves both unchanged. legalIdentityType must be
                    // non-null here, because contains is called on it.
                    if (legalCompanies.isChecked()) {
                        if (!TextUtils.isEmpty(labDetails151Model.companiesActFile)) {
                            if (!labDetails151Model.legalIdentityType.contains("CA")) {
                                // A comma goes in front only when the list already has content.
                                // For example, "" becomes "CA", and checking Prop afterwards turns
                                // "CA" into "CA,Prop".
                                String string = (StringUtil.isEmptyStr(labDetails151Model.legalIdentityType) ? "CA" : ",CA");
                                labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType + string;
                            }

                            fmn = new FileModelNew();
                            fmn.appId = labDetails151Model.appId;
                            fmn.assessorId = labDetails151Model.assessorId;
                            fmn.assessmentId = labDetails151Model.assessmentId;
                            fmn.docId = docCA;
                            fmn.sourceId = labDetails151Model.labId;
                            fmn.fileName = "CA";
                            fmn.filePath = labDetails151Model.companiesActFile;
                            // The existence check comes first so that a repeated save calls
                            // updateSingleFile instead of calling addFileNew again for the same
                            // document.
                            docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                            if (docModelNew) {
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fmn);
                            } else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fmn);
                            }
                        }
                    } else {
                        // Unchecking a box deletes the stored file record for that document
                        // whether or not a path is set. The path stays on the model, so checking
                        // the box again and saving re-adds the record.
                        fmn = new FileModelNew();
                        fmn.appId = labDetails151Model.appId;
                        fmn.assessorId = labDetails151Model.assessorId;
                        fmn.assessmentId = labDetails151Model.assessmentId;
                        fmn.docId = docCA;
                        fmn.sourceId = labDetails151Model.labId;
                        fmn.fileName = "CA";
                        fmn.filePath = labDetails151Model.companiesActFile;
                        docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                        if (docModelNew) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fmn);
                        }
                        // ",CA" is removed before "CA" so that a token after the first takes its
                        // separator with it. Unchecking Prop on "CA,Prop" gives "CA" at the first
                        // step, and the second step then finds nothing to remove.
                        if (labDetails151Model.legalIdentityType.contains(",CA")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace(",CA", "");
                        }
                        if (labDetails151Model.legalIdentityType.contains("CA")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace("CA", "");
                        }
                    }
                    if (legalProprietorship.isChecked()) {
                        if (!TextUtils.isEmpty(labDetails151Model.proprietorshipFile)) {
                            if (!labDetails151Model.legalIdentityType.contains("Prop")) {
                                String string = (StringUtil.isEmptyStr(labDetails151Model.legalIdentityType) ? "Prop" : ",Prop");
                                labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.concat(string);
                            }

                            fmn = new FileModelNew();
                            fmn.appId = labDetails151Model.appId;
                            fmn.assessorId = labDetails151Model.assessorId;
                            fmn.assessmentId = labDetails151Model.assessmentId;
                            fmn.docId = docProperty;
                            fmn.sourceId = labDetails151Model.labId;
                            fmn.fileName = "Prop";
                            fmn.filePath = labDetails151Model.proprietorshipFile;
                            docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                            if (docModelNew) {
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fmn);
                            } else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fmn);
                            }
                        }
                    } else {
                        fmn = new FileModelNew();
                        fmn.appId = labDetails151Model.appId;
                        fmn.assessorId = labDetails151Model.assessorId;
                        fmn.assessmentId = labDetails151Model.assessmentId;
                        fmn.docId = docProperty;
                        fmn.sourceId = labDetails151Model.labId;
                        fmn.fileName = "Prop";
                        fmn.filePath = labDetails151Model.proprietorshipFile;
                        docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                        if (docModelNew) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fmn);

                        }
                        if (labDetails151Model.legalIdentityType.contains(",Prop")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace(",Prop", "");
                        }
                        if (labDetails151Model.legalIdentityType.contains("Prop")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace("Prop", "");
                        }
                    }
                    if (legalGovernment.isChecked()) {
                        if (!TextUtils.isEmpty(labDetails151Model.govtOrgFile)) {
                            if (!labDetails151Model.legalIdentityType.contains("GO")) {
                                String string = (StringUtil.isEmptyStr(labDetails151Model.legalIdentityType) ? "GO" : ",GO");
                                labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.concat(string);
                            }

                            fmn = new FileModelNew();
                            fmn.appId = labDetails151Model.appId;
                            fmn.assessorId = labDetails151Model.assessorId;
                            fmn.assessmentId = labDetails151Model.assessmentId;
                            fmn.docId = docGovt;
                            fmn.sourceId = labDetails151Model.labId;
                            fmn.fileName = "GO";
                            fmn.filePath = labDetails151Model.govtOrgFile;
                            docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                            if (docModelNew) {
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fmn);
                            } else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fmn);
                            }
                        }
                    } else {
                        fmn = new FileModelNew();
                        fmn.appId = labDetails151Model.appId;
                        fmn.assessorId = labDetails151Model.assessorId;
                        fmn.assessmentId = labDetails151Model.assessmentId;
                        fmn.docId = docGovt;
                        fmn.sourceId = labDetails151Model.labId;
                        fmn.fileName = "GO";
                        fmn.filePath = labDetails151Model.govtOrgFile;
                        docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                        if (docModelNew) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fmn);
                        }
                        if (labDetails151Model.legalIdentityType.contains(",GO")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace(",GO", "");
                        }
                        if (labDetails151Model.legalIdentityType.contains("GO")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace("GO", "");
                        }
                    }
                    if (legalPartnership.isChecked()) {
                        if (!TextUtils.isEmpty(labDetails151Model.partnershipFile)) {
                            if (!labDetails151Model.legalIdentityType.contains("Part")) {
                                String string = (StringUtil.isEmptyStr(labDetails151Model.legalIdentityType) ? "Part" : ",Part");
                                labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.concat(string);
                            }

                            fmn = new FileModelNew();
                            fmn.appId = labDetails151Model.appId;
                            fmn.assessorId = labDetails151Model.assessorId;
                            fmn.assessmentId = labDetails151Model.assessmentId;
                            fmn.docId = docPartnership;
                            fmn.sourceId = labDetails151Model.labId;
                            fmn.fileName = "Part";
                            fmn.filePath = labDetails151Model.partnershipFile;
                            docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                            if (docModelNew) {
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fmn);
                            } else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fmn);
                            }
                        }
                    } else {
                        fmn = new FileModelNew();
                        fmn.appId = labDetails151Model.appId;
                        fmn.assessorId = labDetails151Model.assessorId;
                        fmn.assessmentId = labDetails151Model.assessmentId;
                        fmn.docId = docPartnership;
                        fmn.sourceId = labDetails151Model.labId;
                        fmn.fileName = "Part";
                        fmn.filePath = labDetails151Model.partnershipFile;
                        docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                        if (docModelNew) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fmn);

                        }
                        if (labDetails151Model.legalIdentityType.contains(",Part")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace(",Part", "");
                        }
                        if (labDetails151Model.legalIdentityType.contains("Part")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace("Part", "");
                        }
                    }
                    if (legalSocieties.isChecked()) {
                        if (!TextUtils.isEmpty(labDetails151Model.societiesFile)) {
                            if (!labDetails151Model.legalIdentityType.contains("Soc")) {
                                String string = (StringUtil.isEmptyStr(labDetails151Model.legalIdentityType) ? "Soc" : ",Soc");
                                labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType + string;
                            }

                            fmn = new FileModelNew();
                            fmn.appId = labDetails151Model.appId;
                            fmn.assessorId = labDetails151Model.assessorId;
                            fmn.assessmentId = labDetails151Model.assessmentId;
                            fmn.docId = docSOC;
                            fmn.sourceId = labDetails151Model.labId;
                            fmn.fileName = "Soc";
                            fmn.filePath = labDetails151Model.societiesFile;
                            docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                            if (docModelNew) {
                                DatabaseHandler.getInstance(getActivity()).updateSingleFile(fmn);
                            } else {
                                DatabaseHandler.getInstance(getActivity()).addFileNew(fmn);
                            }
                        }
                    } else {
                        fmn = new FileModelNew();
                        fmn.appId = labDetails151Model.appId;
                        fmn.assessorId = labDetails151Model.assessorId;
                        fmn.assessmentId = labDetails151Model.assessmentId;
                        fmn.docId = docSOC;
                        fmn.sourceId = labDetails151Model.labId;
                        fmn.fileName = "Soc";
                        fmn.filePath = labDetails151Model.societiesFile;
                        docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                        if (docModelNew) {
                            DatabaseHandler.getInstance(getActivity()).deleteFile(fmn);

                        }
                        if (labDetails151Model.legalIdentityType.contains(",Soc")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace(",Soc", "");
                        }
                        if (labDetails151Model.legalIdentityType.contains("Soc")) {
                            labDetails151Model.legalIdentityType = labDetails151Model.legalIdentityType.replace("Soc", "");
                        }
                    }
                    // Only labType 1 or 2 is written. Any other value leaves l at 0, so there is
                    // no toast and no onResume. A save counts as successful only when the update
                    // returns exactly 1.
                    long l = 0;
                    if (labDetails151Model.labType == 1) {   // 151
                        l = DatabaseHandler.getInstance(getActivity()).update151LabDetails(labDetails151Model);
                    } else if (labDetails151Model.labType == 2) {
                        l = DatabaseHandler.getInstance(getActivity()).update152LabDetails(labDetails151Model);
                    }
                    if (l == 1) {
                        AppUtil.showToast("Update Successfully");
                        // onResume is called directly after a successful legal, org or lab save.
                        // The contact, parent, facility and internal saves only show the toast.
                        onResume();
                    }
                }
                // The keyboard is closed after a save attempt or when labDetails151Model is null,
                // but not after an early return from the observation check.
                AppUtil.closeKeyboard(getActivity(), legalSave);
                break;
            case R.id.orgSave: {
                // This branch has no null check, unlike the other saves, so labDetails151Model
                // must already be set when orgSave is tapped.
                if (details151Model.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
                    orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                } else {
                    orgLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                }
                List<InAdequate> list = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(docChart, Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(details151Model.appId), "ChartOrganization");

                for (InAdequate inadequate : list) {

                    if (StringUtil.isNonEmptyStr(inadequate.clauseNo) && StringUtil.isNonEmptyStr(inadequate.ncStatement)) {
                        orgLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        orgLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                        AppUtil.showToast("Please Enter clause No and Nc Statement");
                        return;
                    }
                }
                long l = 0;
                if (labDetails151Model.labType == 1) {   // 151
                    l = DatabaseHandler.getInstance(getActivity()).update151LabDetails(labDetails151Model);
                } else if (labDetails151Model.labType == 2) {
                    l = DatabaseHandler.getInstance(getActivity()).update152LabDetails(labDetails151Model);
                }
                // Chart file records are written only after the details update returns 1.
                // legalSave, by contrast, writes its file records before the update and keeps them
                // even if the update fails.
                if (l == 1) {
                    AppUtil.showToast("Update Successfully");
                    // An empty chart path leaves any existing record for that chart in place; this
                    // save only adds or updates chart records and never deletes them.
                    if (!TextUtils.isEmpty(labDetails151Model.orgLabChart)) {
                        fmn = new FileModelNew();
                        fmn.appId = labDetails151Model.appId;
                        fmn.assessorId = labDetails151Model.assessorId;
                        fmn.assessmentId = labDetails151Model.assessmentId;
                        fmn.docId = docChart;
                        fmn.sourceId = labDetails151Model.labId;
                        fmn.fileName = "OrgChart";
                        fmn.filePath = labDetails151Model.orgLabChart;
                        docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                        if (docModelNew) {
                            DatabaseHandler.getInstance(getActivity()).updateSingleFile(fmn);
                        } else {
                            DatabaseHandler.getInstance(getActivity()).addFileNew(fmn);
                        }
                    }
                    if (!TextUtils.isEmpty(labDetails151Model.orgParentChart)) {
                        fmn = new FileModelNew();
                        fmn.appId = labDetails151Model.appId;
                        fmn.assessorId = labDetails151Model.assessorId;
                        fmn.assessmentId = labDetails151Model.assessmentId;
                        fmn.docId = docParentChart;
                        fmn.sourceId = labDetails151Model.labId;
                        fmn.fileName = "ParentChart";
                        fmn.filePath = labDetails151Model.orgParentChart;
                        docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                        if (docModelNew) {
                            DatabaseHandler.getInstance(getActivity()).updateSingleFile(fmn);
                        } else {
                            DatabaseHandler.getInstance(getActivity()).addFileNew(fmn);
                        }
                    }
                    onResume();
                }
                AppUtil.closeKeyboard(getActivity(), orgSave);
                break;
            }
            case R.id.contactSave:
                if (labDetails151Model != null) {
                    // Contact fields are copied into labDetails151Model before the observation
                    // check. If that check returns early, the model holds the edited values even
                    // though nothing reached the database.
                    labDetails151Model.nablSpoc = StringUtil.getTextFromView(contactName);
                    labDetails151Model.spocDesign = StringUtil.getTextFromView(contactDesignation);
                    labDetails151Model.spocLandline = StringUtil.getTextFromView(contactLandline);
                    labDetails151Model.spocFax = StringUtil.getTextFromView(contactFax);
                    labDetails151Model.spocEmail = StringUtil.getTextFromView(contactEmail);
                    labDetails151Model.spocContact = StringUtil.getTextFromView(contactMobile);
                    if (details151Model.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
                        contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        contactLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    List<InAdequate> list = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(docCA, Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(details151Model.appId), "Contact");

                    for (InAdequate inadequate : list) {

                        if (StringUtil.isNonEmptyStr(inadequate.clauseNo) && StringUtil.isNonEmptyStr(inadequate.ncStatement)) {
                            contactLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            contactLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    // The save runs only when updateContactPersonFieldError returns true.
                    if (updateContactPersonFieldError()) {
                        long l = 0;
                        if (labDetails151Model.labType == 1) {       // 151
                            l = DatabaseHandler.getInstance(getActivity()).update151LabDetails(labDetails151Model);
                        } else if (labDetails151Model.labType == 2) {
                            l = DatabaseHandler.getInstance(getActivity()).update152LabDetails(labDetails151Model);
                        }
                        if (l == 1) {
                            AppUtil.showToast("Update Successfully");
                        }
                    }
                }
                AppUtil.closeKeyboard(getActivity(), contactSave);
                break;

            case R.id.parentSave:
                if (labDetails151Model != null) {
                    // Yes copies the text boxes into the model. No clears both the model fields
                    // and the text boxes, so a later Yes starts from empty fields. These changes
                    // happen before the observation check and remain even if it rejects the save.
                    if (parentOrgApplicableYesButton.isChecked()) {
                        parentOrgLayout.setVisibility(View.VISIBLE);
                        labDetails151Model.isParentOrgApplicable = parentOrgApplicableYesButton.getText().toString();
                        labDetails151Model.parentOrgName = StringUtil.getTextFromView(parentParentOrganization);
                        labDetails151Model.parentOrgContactNo = StringUtil.getTextFromView(parentMobileNo);
                        labDetails151Model.parentOrgLandline = StringUtil.getTextFromView(parentLandlineNo);
                        labDetails151Model.parentOrgEmailId = StringUtil.getTextFromView(parentEmail);
                    } else if (parentOrgApplicableNoButton.isChecked()) {
                        labDetails151Model.isParentOrgApplicable = parentOrgApplicableNoButton.getText().toString();
                        parentOrgLayout.setVisibility(View.GONE);
                        labDetails151Model.parentOrgName = "";
                        labDetails151Model.parentOrgContactNo = "";
                        labDetails151Model.parentOrgLandline = "";
                        labDetails151Model.parentOrgEmailId = "";
                        parentParentOrganization.setText("");
                        parentMobileNo.setText("");
                        parentLandlineNo.setText("");
                        parentEmail.setText("");
                    }
                    if (details151Model.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
                        parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        parentLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    List<InAdequate> list = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(docGovt, Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(details151Model.appId), "Parent");

                    for (InAdequate inadequate : list) {

                        if (StringUtil.isNonEmptyStr(inadequate.clauseNo) && StringUtil.isNonEmptyStr(inadequate.ncStatement)) {
                            parentLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            parentLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    // With Yes, updateParentOrganizationFieldError must return true, and it is
                    // called only in that case because && stops early. With No, the save runs
                    // without a field check. With neither button checked, nothing is saved.
                    if ((parentOrgApplicableYesButton.isChecked() && updateParentOrganizationFieldError())
                            || parentOrgApplicableNoButton.isChecked()) {
                        long l = 0;
                        if (labDetails151Model.labType == 1) {   // 151
                            l = DatabaseHandler.getInstance(getActivity()).update151LabDetails(labDetails151Model);
                        } else if (labDetails151Model.labType == 2) {
                            l = DatabaseHandler.getInstance(getActivity()).update152LabDetails(labDetails151Model);
                        }
                        if (l == 1) {
                            AppUtil.showToast("Update Successfully");
                        }

                    }
                }
                AppUtil.closeKeyboard(getActivity(), parentSave);
                break;

            case R.id.facilitySave:
                if (labDetails151Model != null) {
                    // A radio pair with neither button checked leaves the value already on the
                    // model. As with contact, these values are set before the observation check.
                    if (facilityPFacilityYesButton.isChecked()) {
                        labDetails151Model.permanentFacility = facilityPFacilityYesButton.getText().toString();
                    } else if (facilityPFacilityNoButton.isChecked()) {
                        labDetails151Model.permanentFacility = facilityPFacilityNoButton.getText().toString();
                    }
                    if (facilitySiteFacYesButton.isChecked()) {
                        labDetails151Model.siteFacility = facilitySiteFacYesButton.getText().toString();
                    } else if (facilitySiteFacNoButton.isChecked()) {
                        labDetails151Model.siteFacility = facilitySiteFacNoButton.getText().toString();
                    }
                    if (facilityMobileYesButton.isChecked()) {
                        labDetails151Model.mobileFacility = facilityMobileYesButton.getText().toString();
                    } else if (facilityMobileNoButton.isChecked()) {
                        labDetails151Model.mobileFacility = facilityMobileNoButton.getText().toString();
                    }
                    if (details151Model.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
                        categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        categoryLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    List<InAdequate> list = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(docProperty, Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(details151Model.appId), "Category");

                    for (InAdequate inadequate : list) {

                        if (StringUtil.isNonEmptyStr(inadequate.clauseNo) && StringUtil.isNonEmptyStr(inadequate.ncStatement)) {
                            categoryLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            categoryLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }

                    long l = 0;
                    if (labDetails151Model.labType == 1) {   // 151
                        l = DatabaseHandler.getInstance(getActivity()).update151LabDetails(labDetails151Model);
                    } else if (labDetails151Model.labType == 2) {
                        l = DatabaseHandler.getInstance(getActivity()).update152LabDetails(labDetails151Model);
                    }
                    if (l == 1) {
                        AppUtil.showToast("Update Successfully");
                    }


                }

                AppUtil.closeKeyboard(getActivity(), facilitySave);
                break;


            case R.id.contactAdequate:
            case R.id.labAdequate:
            case R.id.facilityAdequate:
            case R.id.parentAdequate:
            case R.id.internalAdequate:
            case R.id.legalAdequate:
            case R.id.orgAdequate:
                // Adequate taps only play the sound. If mediaPlayer is null, the
                // NullPointerException is caught and the tap is ignored.
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.contactInadequate:
            case R.id.labInadequate:
            case R.id.facilityInadequate:
            case R.id.parentInadequate:
            case R.id.internalInadequate:
            case R.id.legalInadequate:
            case R.id.orgInadequate:
                // Inadequate taps behave exactly like adequate taps: they play the same sound and
                // change no state here.
                try {
                    mediaPlayer.start();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.internalSave:
                if (labDetails151Model != null) {
                    // The four dates are copied as they appear in the text views. This save does
                    // no format or ordering check between start and end.
                    labDetails151Model.dateOfLastAudit = StringUtil.getTextFromView(internalStarDate);
                    labDetails151Model.dateOfLastAuditEnd = StringUtil.getTextFromView(internalEndDate);
                    labDetails151Model.dateOfLastMgmtReview = StringUtil.getTextFromView(internalLastManagementStartDate);
                    labDetails151Model.dateOfLastMgmtReviewEnd = StringUtil.getTextFromView(internalLastManagementEndDate);
                    if (internalWhetherRequirYesButton.isChecked()) {
                        labDetails151Model.coveringAllActivities = internalWhetherRequirYesButton.getText().toString();
                    } else if (internalWhetherRequirNoButton.isChecked()) {
                        labDetails151Model.coveringAllActivities = internalWhetherRequirNoButton.getText().toString();
                    }
                    if (details151Model.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
                        internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        internalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    // The literal 6 has the same value as docSOC. It is the observation id for the
                    // "Audit" section and will not follow a change to docSOC.
                    List<InAdequate> list = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(6, Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(details151Model.appId), "Audit");

                    for (InAdequate inadequate : list) {

                        if (StringUtil.isNonEmptyStr(inadequate.clauseNo) && StringUtil.isNonEmptyStr(inadequate.ncStatement)) {
                            internalLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            internalLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    long l = 0;
                    if (labDetails151Model.labType == 1) {   // 151
                        l = DatabaseHandler.getInstance(getActivity()).update151LabDetails(labDetails151Model);
                    } else if (labDetails151Model.labType == 2) {
                        l = DatabaseHandler.getInstance(getActivity()).update152LabDetails(labDetails151Model);
                    }
                    if (l == 1) {
                        AppUtil.showToast("Update Successfully");
                    }
                }
                AppUtil.closeKeyboard(getActivity(), internalSave);
                break;
            case R.id.labSave:
                if (labDetails151Model != null) {
                    // The lab fields and section visibility are updated before both the
                    // observation check and updateLabDetailFieldError. If either check rejects the
                    // save, the model keeps the edits unsaved.
                    labDetails151Model.cabName = StringUtil.getTextFromView(labName);
                    labDetails151Model.gstin = StringUtil.getTextFromView(labGst);
                    labDetails151Model.primaryAddress = StringUtil.getTextFromView(labAddress);
                    labDetails151Model.primaryDistrict = StringUtil.getTextFromView(labDistrict);
                    labDetails151Model.primaryPincode = StringUtil.getTextFromView(labPincode);
                    labDetails151Model.primaryMobile = StringUtil.getTextFromView(labMobileNo);
                    labDetails151Model.primaryLandline = StringUtil.getTextFromView(labLandlineNo);
                    labDetails151Model.primaryFax = StringUtil.getTextFromView(labFaxNo);
                    labDetails151Model.primaryEmail = StringUtil.getTextFromView(labEmail);
                    if (labOperateYesButton.isChecked()) {
                        labDetails151Model.differentLoc = labOperateYesButton.getText().toString();
                        labDoesAccreditationSoughtLayout.setVisibility(View.VISIBLE);
                        if (labDoesAccreYesButton.isChecked()) {
                            labDetails151Model.locAccreditation = labDoesAccreYesButton.getText().toString();
                        } else if (labDoesAccreNoButton.isChecked()) {
                            labDetails151Model.locAccreditation = labDoesAccreNoButton.getText().toString();
                        }
                    } else if (labOperateNoButton.isChecked()) {
                        labDetails151Model.differentLoc = labOperateNoButton.getText().toString();
                        labDoesAccreditationSoughtLayout.setVisibility(View.GONE);
                    }
                    // The SEZ upload area is shown or hidden to match the radio choice. The choice
                    // also decides below whether the SEZ file record is kept or deleted.
                    if (labSEZRegionYesButton.isChecked()) {
                        labDetails151Model.sezRegion = labSEZRegionYesButton.getText().toString();
                        labSEZUploadLayout.setVisibility(View.VISIBLE);
                    } else if (labSEZRegionNoButton.isChecked()) {
                        labDetails151Model.sezRegion = labSEZRegionNoButton.getText().toString();
                        labSEZUploadLayout.setVisibility(View.GONE);
                    }
                    // No clears consultancyName on the model but leaves the text in
                    // labOrganizationCity.
                    if (labWhetherIndividualYesButton.isChecked()) {
                        labDetails151Model.consultancyProvided = labWhetherIndividualYesButton.getText().toString();
                        labOrganizationCityLayout.setVisibility(View.VISIBLE);
                        labDetails151Model.consultancyName = StringUtil.getTextFromView(labOrganizationCity);
                    } else if (labWhetherIndividualNoButton.isChecked()) {
                        labDetails151Model.consultancyProvided = labWhetherIndividualNoButton.getText().toString();
                        labOrganizationCityLayout.setVisibility(View.GONE);
                        labDetails151Model.consultancyName = "";
                    }
                    // No clears adverseType and adverseStatus on the model but leaves the text in
                    // the two boxes.
                    if (labWhetherAdverseYesButton.isChecked()) {
                        labDetails151Model.adverseAction = labWhetherAdverseYesButton.getText().toString();
                        labAdverseActionLayout.setVisibility(View.VISIBLE);
                        labDetails151Model.adverseType = StringUtil.getTextFromView(labAdverseAction);
                        labDetails151Model.adverseStatus = StringUtil.getTextFromView(labCurrentStatus);
                    } else if (labWhetherAdverseNoButton.isChecked()) {
                        labDetails151Model.adverseAction = labWhetherAdverseNoButton.getText().toString();
                        labAdverseActionLayout.setVisibility(View.GONE);
                        labDetails151Model.adverseType = "";
                        labDetails151Model.adverseStatus = "";
                    }
                    if (details151Model.parentAssessorObservation.equalsIgnoreCase("Adequate")) {
                        labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                    } else {
                        labLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                    }
                    List<InAdequate> list = DatabaseHandler.getInstance(getContext()).getAllAssessorObservations(docSEZ, Integer.valueOf(NABLSharedPreference.getUserID()), Integer.valueOf(details151Model.appId), "Lab");

                    for (InAdequate inadequate : list) {

                        if (StringUtil.isNonEmptyStr(inadequate.clauseNo) && StringUtil.isNonEmptyStr(inadequate.ncStatement)) {
                            labLayout.setBackgroundColor(getResources().getColor(R.color.lightGray3));
                        } else {
                            labLayout.setBackgroundColor(getResources().getColor(R.color.md_white_1000));
                            AppUtil.showToast("Please Enter clause No and Nc Statement");
                            return;
                        }
                    }
                    // The save proceeds only when updateLabDetailFieldError returns true.
                    if (updateLabDetailFieldError()) {
                        long l = 0;
                        if (labDetails151Model.labType == 1) {   // 151
                            l = DatabaseHandler.getInstance(getActivity()).update151LabDetails(labDetails151Model);
                        } else if (labDetails151Model.labType == 2) {
                            l = DatabaseHandler.getInstance(getActivity()).update152LabDetails(labDetails151Model);
                        }
                        if (l == 1) {
                            // SEZ file records change only after a successful details update. With
                            // Yes and an empty sezfile, nothing changes. With No, an existing
                            // record is deleted.
                            if (labSEZRegionYesButton.isChecked()) {
                                if (!TextUtils.isEmpty(labDetails151Model.sezfile)) {
                                    fmn = new FileModelNew();
                                    fmn.appId = labDetails151Model.appId;
                                    fmn.assessorId = labDetails151Model.assessorId;
                                    fmn.assessmentId = labDetails151Model.assessmentId;
                                    fmn.docId = docSEZ;
                                    fmn.sourceId = labDetails151Model.labId;
                                    fmn.fileName = "SezFile";
                                    fmn.filePath = labDetails151Model.sezfile;
                                    docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                                    if (docModelNew) {
                                        DatabaseHandler.getInstance(getActivity()).updateSingleFile(fmn);
                                    } else {
                                        DatabaseHandler.getInstance(getActivity()).addFileNew(fmn);
                                    }
                                }
                            } else if (labSEZRegionNoButton.isChecked()) {
                                // Unlike the legal deletes, this model has no filePath set before
                                // deleteFile.
                                fmn = new FileModelNew();
                                fmn.appId = labDetails151Model.appId;
                                fmn.assessorId = labDetails151Model.assessorId;
                                fmn.assessmentId = labDetails151Model.assessmentId;
                                fmn.docId = docSEZ;
                                fmn.sourceId = labDetails151Model.labId;
                                fmn.fileName = "SezFile";
                                docModelNew = DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fmn);
                                if (docModelNew) {
                                    DatabaseHandler.getInstance(getActivity()).deleteFile(fmn);

                                }
                            }
                            AppUtil.showToast("Update Successfully");
                            onResume();
                        }
                    }
                }
                AppUtil.closeKeyboard(getActivity(), labSave);
                break;
            default:
                break;
        }
    }

}
