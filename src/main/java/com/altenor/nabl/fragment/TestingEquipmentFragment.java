/*
 * Lists the signed-in user's equipment records from the local database, lets the user edit one
 * record in a detail form, and attaches camera photos stamped with time and location. setOnData
 * reads the 151 or 152 equipment table by lab type, keeps the records that fit tabName and
 * testType, and shows them through TestingEquipmentAdapter. The public methods setEquipmentData
 * and selectFileOption take a row index and work on that row. A photo goes through
 * onActivityResult, EXIF rotation, the text stamp, saveImage and ImageCompressionAsyncTask, and
 * ends as a file row with docId 12. The fields selectedPosition, position and fileList hold the
 * row and photo state that these steps share, and onSaveInstanceState and onActivityCreated carry
 * them across recreation.
 */
package com.altenor.nabl.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.provider.Settings;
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.PhotosAdapter;
import com.altenor.nabl.adapter.TestingEquipmentAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.EquipmentModel;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.entity.InAdequate;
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
 * The fragment is its own click listener and its own listener for the calibrated-by radio group.
 * Both are wired in setClickOnListener, which must run after init has looked up the views.
 */
public class TestingEquipmentFragment extends NablFragment implements RadioGroup.OnCheckedChangeListener {

	private RecyclerView equipRecyclerView;
	private LinearLayout equipmentRecyclerLayout, equipmentDetailLayout;
	private TestingEquipmentAdapter equipmentAdapter;
	private List<EquipmentModel> equipmentList;
	private LinearLayout clickHereLayout, inHouseLayout, externalLayout, noRecordFoundLayout, noResultFoundLayout;
	ArrayAdapter selectDisciplineAdapter, selectGroupAdapter, selectTypeTestAdapter;
	private Spinner selectDisciplineSpinner, selectGroupSpinner, selectTypeTestSpinner;
	private Button saveDraftButton, backButton;
	private RadioButton inHouseRadioButton, externalRadioButton;
	private EditText externalLaboratory;
	private EditText houseTraceability;
	private TextView calibrationDate, calibrationDue, errorMessage;
	private EditText uidEquipment, equipmentName, model, serialNo, make, makeYear, rangeAccuracy;
	private RadioGroup calibratedByRadioGroup;
	private int mYear;
	private boolean isCalibrationDate, isCalibrationDue;
	private boolean isImage;
	private int mMonth;
	private int mDay;
	/**
	 * Request codes for startActivityForResult. onActivityResult tells the list-row camera flow
	 * (4) apart from the detail-form flow (2).
	 */
	private final static int REQUEST_CAMERA = 2;
	private final static int SELECT_PICTURE = 3;
	private final static int REQUEST_LOCATION = 1;
	private static final int MY_PERMISSIONS_REQUEST = 1;
	private static final int REQUEST_CAMERA_FROM_ADAPTER = 4;
	private File imageFile;
	private TextView tvChoosePhoto;
	private RecyclerView rvPhotos;
	private RecyclerView.LayoutManager mLayoutManagerPhotos;
	/**
	 * Path of the last compressed photo. It is written in onPostExecute and becomes the filePath
	 * of the new file row.
	 */
	private String fileUri = "";
	private Uri compressUri = null;
	private PhotosAdapter photosAdapter;
	/**
	 * Photos of the record open in the detail form. They are written to the database as a set only
	 * when the draft is saved, except for photos taken through the adapter flow, which are stored
	 * at once.
	 */
	private List<FileModelNew> fileList = new ArrayList<>();
	/**
	 * Row that the current camera capture belongs to. -1 means the detail form, and the row is
	 * then given by selectedPosition. 0 or more means a row in the list.
	 */
	private int position = -1;
	/**
	 * "Audited" or "NotAudited" choose the filter branch in setOnData. Any other value lists
	 * nothing.
	 */
	private String tabName = "";
	/**
	 * Empty means records of every test type. Otherwise a record is listed only if its typeOfTest
	 * matches, ignoring case.
	 */
	private String testType = "";
	/**
	 * Read from the arguments and then cleared in init, so setUserVisibleHint reloads data only
	 * once the views exist.
	 */
	private boolean isFirstTime = true;
	private String fileName = "";
	private Bitmap bm;
	/**
	 * Location text drawn onto each photo. It stays "" until getLocation or the photo click
	 * handler reads a location.
	 */
	private String lat = "", lng = "";
	private String filterValue = "";
	/**
	 * Chooses which request code selectFileOption uses. It is saved in onSaveInstanceState so the
	 * restore path knows which flow was running.
	 */
	private boolean isCalledFromAdapter = false;
	/**
	 * Each of the three spinner lists holds exactly one entry once setEquipmentData has run: the
	 * record's discipline, group or test type. updateFieldError checks that they are not empty.
	 */
	List<String> selectDisciplineArrayList = new ArrayList<String>();
	List<String> selectGroupArrayList = new ArrayList<String>();
	List<String> selectTypeTestArrayList = new ArrayList<String>();
    /**
     * Index in equipmentList of the record shown in the detail form. saveDraft writes to this row,
     * and setOnData scrolls to it when it is greater than 0.
     */
    int selectedPosition;

	@Override
	public int layoutResource() {
		return R.layout.fragment_equipment;
	}

	@Override
	public void getArgs() {
		readBundle(getArguments());
	}

	private void readBundle(Bundle bundle) {
		if(bundle != null) {
			// tabName is read as a Serializable and cast, so a non-String value under that key
			// throws ClassCastException.
			tabName = (String) bundle.getSerializable("tabName");
			testType = bundle.getString("testType");
			// Bundle.getBoolean gives false when the key is missing, so a bundle without
			// "isFirstTime" turns off the field's default of true.
			isFirstTime = bundle.getBoolean("isFirstTime");
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Before init has run, isFirstTime is still true. This keeps setOnData from touching views
		// that have not been looked up yet.
		if(!isFirstTime)
			setOnData();

	}

	@Override
	public void init() {
	    if(isFirstTime) {
            isFirstTime = false;
        }
		equipRecyclerView = fragmentView.findViewById(R.id.equipRecyclerView);
		equipmentRecyclerLayout = fragmentView.findViewById(R.id.equipmentRecyclerLayout);
		equipmentDetailLayout = fragmentView.findViewById(R.id.equipmentDetailLayout);
		clickHereLayout = fragmentView.findViewById(R.id.clickHereLayout);
		selectDisciplineSpinner = fragmentView.findViewById(R.id.selectDisciplineSpinner);
		selectGroupSpinner = fragmentView.findViewById(R.id.selectGroupSpinner);
		selectTypeTestSpinner = fragmentView.findViewById(R.id.selectTypeTestSpinner);
		saveDraftButton = fragmentView.findViewById(R.id.saveDraftButton);
		inHouseRadioButton = fragmentView.findViewById(R.id.inHouseRadioButton);
		externalRadioButton = fragmentView.findViewById(R.id.externalRadioButton);
		inHouseLayout = fragmentView.findViewById(R.id.inHouseLayout);
		externalLayout = fragmentView.findViewById(R.id.externalLayout);
		backButton = fragmentView.findViewById(R.id.backButton);
		calibrationDate = fragmentView.findViewById(R.id.calibrationDate);
		calibrationDue = fragmentView.findViewById(R.id.calibrationDue);
		backButton = fragmentView.findViewById(R.id.backButton);
		uidEquipment = fragmentView.findViewById(R.id.uidEquipment);
		equipmentName = fragmentView.findViewById(R.id.equipmentName);
		model = fragmentView.findViewById(R.id.model);
		serialNo = fragmentView.findViewById(R.id.serialNo);
		make = fragmentView.findViewById(R.id.make);
		makeYear = fragmentView.findViewById(R.id.makeYear);
		rangeAccuracy = fragmentView.findViewById(R.id.rangeAccuracy);
		houseTraceability = fragmentView.findViewById(R.id.houseTraceability);
		externalLaboratory = fragmentView.findViewById(R.id.externalLaboratory);
		calibratedByRadioGroup = fragmentView.findViewById(R.id.calibratedByRadioGroup);
		// Vertical list for equipment records. The photo strip below uses a horizontal layout
		// manager so thumbnails scroll sideways.
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		equipRecyclerView.setLayoutManager(mLayoutManager);
		equipmentList = new ArrayList<EquipmentModel>();
		tvChoosePhoto = fragmentView.findViewById(R.id.tvChoosePhoto);
		tvChoosePhoto.setOnClickListener(this);
		rvPhotos = fragmentView.findViewById(R.id.rvPhotos);
		rvPhotos.setHasFixedSize(true);
		mLayoutManagerPhotos = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
		rvPhotos.setLayoutManager(mLayoutManagerPhotos);
		noResultFoundLayout = fragmentView.findViewById(R.id.noResultFoundLayout);
		noRecordFoundLayout = fragmentView.findViewById(R.id.noRecordFoundLayout);
		errorMessage = fragmentView.findViewById(R.id.errorMessage);
	}

	@Override
	public void setClickOnListener() {
		clickHereLayout.setOnClickListener(this);
		saveDraftButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		calibrationDate.setOnClickListener(this);
		calibrationDue.setOnClickListener(this);
		calibratedByRadioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void setOnData() {
		// Refreshes lat and lng, or asks for permission, or shows the location dialog. The list is
		// rebuilt even when no location is available.
		getLocation();
		equipmentList.clear();
		// A new adapter is bound on each reload over the same equipmentList instance, which the
		// loop below refills after the clear above.
		equipmentAdapter = new TestingEquipmentAdapter(this, getActivity(), equipmentList, true);
		equipRecyclerView.setAdapter(equipmentAdapter);

        // The spinners are bound to lists that setEquipmentData fills later, so they show nothing
        // until a record is opened.
        selectDisciplineAdapter = new ArrayAdapter(getActivity(),R.layout.spinner_item,selectDisciplineArrayList);
        selectDisciplineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectDisciplineSpinner.setAdapter(selectDisciplineAdapter);

        selectGroupAdapter = new ArrayAdapter(getActivity(),R.layout.spinner_item,selectGroupArrayList);
        selectGroupAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectGroupSpinner.setAdapter(selectGroupAdapter);

        selectTypeTestAdapter = new ArrayAdapter(getActivity(),R.layout.spinner_item,selectTypeTestArrayList);
        selectTypeTestAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        selectTypeTestSpinner.setAdapter(selectTypeTestAdapter);

		// filterValue "" means no location filter. The user id must parse as an int, or this
		// throws NumberFormatException.
		// Lab type 2 (calibration, opened by CalibrationTabEquipmentFragment) keeps its equipment in
		// the 152 table.
		final List<EquipmentModel> equipmentModelList = NABLSharedPreference.getLabType() == 2
				? DatabaseHandler.getInstance(getActivity()).getAll152Equipment(Integer.parseInt(NABLSharedPreference.getUserID()),filterValue)
				: DatabaseHandler.getInstance(getActivity()).getAll151Equipment(Integer.parseInt(NABLSharedPreference.getUserID()),filterValue);
		// Errors saved for the "Equipment" call. When any exist, the no-record layout shows the
		// error text instead of "No Record Found".
		List<ApiErrorModel> apiErrorModels = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "Equipment");

		if (apiErrorModels.size() == 0) {
			if (equipmentModelList.size() == 0) {
				noRecordFoundLayout.setVisibility(View.VISIBLE);
				errorMessage.setText("No Record Found");
				equipRecyclerView.setVisibility(View.GONE);
			}else {
				noRecordFoundLayout.setVisibility(View.GONE);
				equipRecyclerView.setVisibility(View.VISIBLE);
			}
		}else if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "Equipment").size() != 0) {
			apiErrorMessage();
		}

		// The loop below calls notifyDataSetChanged after every record, so the adapter is told of
		// changes once per database record.
		for (int i = 0; i < equipmentModelList.size(); i++) {

			if (tabName.equals("Audited")) {

				// Audited tab: only records that have an observation. Each kept record gets its
				// docId 12 photos loaded into photoList before it is added.
				if (!equipmentModelList.get(i).assessorObservation.isEmpty() || !equipmentModelList.get(i).assessorObservation.equals("")) {

					if (testType.isEmpty()) {
						equipmentModelList.get(i).photoList = DatabaseHandler.getInstance(getActivity()).getAllFileNew(equipmentModelList.get(i).appId, equipmentModelList.get(i).assessorId, equipmentModelList.get(i).assessmentId, 12, equipmentModelList.get(i).id);
						boolean observationAdequate = false;
						// With no test type filter, "Adequate" and "Not Attempted" records are
						// listed as they are, and an "InAdequate" record needs the NC check below.
						if (equipmentModelList.get(i).assessorObservation.equalsIgnoreCase("Adequate") || (equipmentModelList.get(i).assessorObservation.equalsIgnoreCase("Not Attempted"))) {
							equipmentList.add(equipmentModelList.get(i));
						}else if (equipmentModelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")){
							// An InAdequate record counts as audited only when it has at least one
							// stored observation and every stored ncStatement is non-empty. For
							// statements "a", "b", "" the flag goes true, true, then false and the
							// loop stops, so the record is not listed here.
							List<InAdequate> inAdequates = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(equipmentModelList.get(i).id, equipmentModelList.get(i).assessorId, equipmentModelList.get(i).appId, "Equipment");
							for (InAdequate inAdequate : inAdequates) {
								if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
									observationAdequate = false;
									break;
								} else {
									observationAdequate = true;
								}
							}
							if (observationAdequate) {
								equipmentList.add(equipmentModelList.get(i));
							}
						}
					}else if (equipmentModelList.get(i).typeOfTest.equalsIgnoreCase(testType)) {

						equipmentModelList.get(i).photoList = DatabaseHandler.getInstance(getActivity()).getAllFileNew(equipmentModelList.get(i).appId, equipmentModelList.get(i).assessorId, equipmentModelList.get(i).assessmentId, 12, equipmentModelList.get(i).id);
						boolean observationAdequate = false;
						if (equipmentModelList.get(i).assessorObservation.equalsIgnoreCase("Adequate")) {
							equipmentList.add(equipmentModelList.get(i));
						}else if (equipmentModelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")){
							List<InAdequate> inAdequates = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(equipmentModelList.get(i).id, equipmentModelList.get(i).assessorId, equipmentModelList.get(i).appId, "Equipment");
							for (InAdequate inAdequate : inAdequates) {
								if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
									observationAdequate = false;
									break;
								} else {
									observationAdequate = true;
								}
							}
							if (observationAdequate) {
								equipmentList.add(equipmentModelList.get(i));
							}
						}
					}else {
						// Shown when a record's test type differs from testType, and hidden
						// again after the loop when any record is listed.
						noResultFoundLayout.setVisibility(View.VISIBLE);
					}
				}

			}else if (tabName.equals("NotAudited")) {

				// NotAudited keeps records with no observation, and InAdequate ones unless every
				// stored observation has a non-empty NC statement. A record with no stored
				// observations stays in, because the flag starts false. For a record whose test
				// type matches, an InAdequate one therefore appears in exactly one of the two
				// tabs.
				if (equipmentModelList.get(i).assessorObservation.isEmpty() || equipmentModelList.get(i).assessorObservation.equals("") || equipmentModelList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {

					if (testType.isEmpty()) {

						equipmentModelList.get(i).photoList = DatabaseHandler.getInstance(getActivity()).getAllFileNew(equipmentModelList.get(i).appId, equipmentModelList.get(i).assessorId, equipmentModelList.get(i).assessmentId, 12, equipmentModelList.get(i).id);
						boolean observationAdequate = false;
						List<InAdequate> inAdequates = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(equipmentModelList.get(i).id, equipmentModelList.get(i).assessorId, equipmentModelList.get(i).appId, "Equipment");
						for (InAdequate inAdequate : inAdequates) {
							if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
								observationAdequate = false;
								break;
							} else {
								observationAdequate = true;
							}
						}
						// Listed when an NC statement is missing or there is no observation at
						// all. An InAdequate record whose NC statements are all filled sets the
						// flag true and is left to the Audited tab.
						if (!observationAdequate || equipmentModelList.get(i).assessorObservation.isEmpty()) {
							equipmentList.add(equipmentModelList.get(i));
						}

					}else if (equipmentModelList.get(i).typeOfTest.equalsIgnoreCase(testType)) {

						equipmentModelList.get(i).photoList = DatabaseHandler.getInstance(getActivity()).getAllFileNew(equipmentModelList.get(i).appId, equipmentModelList.get(i).assessorId, equipmentModelList.get(i).assessmentId, 12, equipmentModelList.get(i).id);
						boolean observationAdequate = false;
						List<InAdequate> inAdequates = DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(equipmentModelList.get(i).id, equipmentModelList.get(i).assessorId, equipmentModelList.get(i).appId, "Equipment");
						for (InAdequate inAdequate : inAdequates) {
							if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
								observationAdequate = false;
								break;
							} else {
								observationAdequate = true;
							}
						}
						if (!observationAdequate || equipmentModelList.get(i).assessorObservation.isEmpty()) {
							equipmentList.add(equipmentModelList.get(i));
						}

					}else {
						noResultFoundLayout.setVisibility(View.VISIBLE);
					}

				}

			}

			equipmentAdapter.notifyDataSetChanged();
		}
		// Covers records that exist in the database while none of them passes the tab filter. The
		// no-record message is then shown again, unless API errors own that layout.
		if(equipmentList.size()>0) {
			noResultFoundLayout.setVisibility(View.GONE);
		}else if(apiErrorModels.size()==0) {
			noRecordFoundLayout.setVisibility(View.VISIBLE);
			errorMessage.setText("No Record Found");
			equipRecyclerView.setVisibility(View.GONE);
		}
        // Returns the list to the row last opened in the detail form after a save, back or restore
        // reload.
        if(selectedPosition>0) {
            equipRecyclerView.scrollToPosition(selectedPosition);
        }

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// A photo needs location permission, then an available location, then on Android M and
			// above storage and camera permission. Each missing step asks for it and stops, so the
			// user taps again once it is granted.
			case R.id.tvChoosePhoto:
				if (ActivityCompat.checkSelfPermission(getActivity(),
						Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(getActivity(),
							new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
							REQUEST_LOCATION);
				} else {
					GPSTracker gpsTracker = new GPSTracker(getActivity());
					if (gpsTracker.isCanGetLocation()) {
						lat = String.valueOf(gpsTracker.getLatitude());
						lng = String.valueOf(gpsTracker.getLongitude());
						if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
							if(checkForPermissions()) {
								// -1 and false mark a detail-form capture, which onActivityResult
								// attaches to selectedPosition through fileList.
								selectFileOption(-1,false,fileList);
							}else {
								requestForPermissions();
							}
						}else {
							selectFileOption(-1,false,fileList);
						}
					} else {
						showLocationAlertDialog();
					}
				}
				break;

			// Opens the detail form without loading a record, so the fields keep whatever was last
			// shown.
			case R.id.clickHereLayout:
				equipmentDetailLayout.setVisibility(View.VISIBLE);
				equipmentRecyclerLayout.setVisibility(View.GONE);
				break;

			case R.id.saveDraftButton:

				// Guards against a stale selectedPosition after the list was rebuilt shorter, for
				// example by a filter.
				if (selectedPosition > - 1 && selectedPosition < equipmentList.size()) {

					EquipmentModel equipmentModel = equipmentList.get(selectedPosition);

					// The form values are written into the list object itself before validation. A
					// reload through setOnData then replaces the object with a fresh one from the
					// database.
					equipmentModel.dateOfLastCalibration = StringUtil.getTextFromView(calibrationDate);
					equipmentModel.calibrationDueOn = StringUtil.getTextFromView(calibrationDue);
					equipmentModel.uId = StringUtil.getTextFromView(uidEquipment);
					equipmentModel.nameOfEquipment = StringUtil.getTextFromView(equipmentName);
					equipmentModel.model = StringUtil.getTextFromView(model);
					equipmentModel.serialNo = StringUtil.getTextFromView(serialNo);
					equipmentModel.makeCompany = StringUtil.getTextFromView(make);
					equipmentModel.yearOfMake = StringUtil.getTextFromView(makeYear);
					equipmentModel.range = StringUtil.getTextFromView(rangeAccuracy);

					// Only the field matching the chosen calibration source is kept. The other is
					// blanked so the record never holds both traceability and agency.
					if(inHouseRadioButton.isChecked()) {
						equipmentModel.calibratedBy = inHouseRadioButton.getText().toString();
						equipmentModel.traceability = StringUtil.getTextFromView(houseTraceability);
						equipmentModel.calibrationAgency = "";
					}else if(externalRadioButton.isChecked()) {
						equipmentModel.calibratedBy = externalRadioButton.getText().toString();
						equipmentModel.calibrationAgency = StringUtil.getTextFromView(externalLaboratory);
						equipmentModel.traceability = "";
					}

					if (updateFieldError()) {
						// Success means the update method returned 1. Only then is the form closed
						// with a toast, and a failed check leaves the form open with the field
						// error shown.
						if ((NABLSharedPreference.getLabType() == 2 ? DatabaseHandler.getInstance(getActivity()).update152Equipment(equipmentModel) : DatabaseHandler.getInstance(getActivity()).update151Equipment(equipmentModel)) == 1) {
							AppUtil.showToast("Update Successfully");
							equipmentDetailLayout.setVisibility(View.GONE);
							equipmentRecyclerLayout.setVisibility(View.VISIBLE);
						}
					}

					// Key of this record's photos. The existing rows are deleted and every entry
					// of fileList is inserted again, so the stored set becomes exactly the form's
					// list.
					FileModelNew fileModel = new FileModelNew();
					fileModel.appId = equipmentModel.appId;
					fileModel.assessorId = equipmentModel.assessorId;
					fileModel.assessmentId = equipmentModel.assessmentId;
					fileModel.docId = 12;
					fileModel.sourceId = equipmentModel.id;

					if(DatabaseHandler.getInstance(getActivity()).isUploadFileExist(fileModel)) {
						DatabaseHandler.getInstance(getActivity()).deleteFile(fileModel);
					}

					for (FileModelNew fileModel2 : fileList) {
						DatabaseHandler.getInstance(getActivity()).addFileNew(fileModel2);
					}

					// Rebuilds the list so the saved values and photo counts show up in the rows.
					setOnData();

					AppUtil.closeKeyboard(getActivity(), saveDraftButton);
				}

				break;

			case R.id.backButton:

				equipmentDetailLayout.setVisibility(View.GONE);
				equipmentRecyclerLayout.setVisibility(View.VISIBLE);
				setOnData();
				AppUtil.closeKeyboard(getActivity(), backButton);
				break;

			case R.id.calibrationDate:
				openTimePikerDialog();
				// The flags are set after the dialog is shown. This works because show() does not
				// block and onDateSet only runs once the user picks a date.
				isCalibrationDate = true;
				isCalibrationDue = false;
				break;

			case R.id.calibrationDue:
				openTimePikerDialog();
				isCalibrationDate = false;
				isCalibrationDue = true;
				break;

		}
	}

	/**
	 * True only for Samsung devices on API 21 or 22. openTimePikerDialog then wraps the context in
	 * a Holo light dialog theme.
	 */
	private static boolean isBrokenSamsungDevice() {
		return (Build.MANUFACTURER.equalsIgnoreCase("samsung")
				&& isBetweenAndroidVersions(Build.VERSION_CODES.LOLLIPOP,
						Build.VERSION_CODES.LOLLIPOP_MR1));
	}

	/**
	 * Both bounds are inclusive: with min 21 and max 22, SDK 21 and 22 pass and 23 does not.
	 */
	private static boolean isBetweenAndroidVersions(int min, int max) {
		return Build.VERSION.SDK_INT >= min
				&& Build.VERSION.SDK_INT <= max;
	}

	/**
	 * Opens a date picker set to today's date, taken from TrueTime in GMT+05:30, and writes the
	 * chosen date into whichever of the two date fields the click handler flagged.
	 */
	public void openTimePikerDialog() {

		@SuppressLint("SimpleDateFormat") SimpleDateFormat sdfr = new SimpleDateFormat("dd-MM-yyyy");
		sdfr.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
		String date=String.valueOf(sdfr.format(TrueTimeRx.now()));
		// Parses the fixed "dd-MM-yyyy" layout by position: characters 0–1 are the day, 3–4 the
		// month, and the last four the year.
		mYear = Integer.parseInt(date.substring(date.length()-4,date.length()));
		mMonth = Integer.parseInt(date.substring(3,5));
		mDay = Integer.parseInt(date.substring(0,2));
		ContextThemeWrapper context = getActivity();

		if (isBrokenSamsungDevice()) {

			context = new ContextThemeWrapper(getActivity(),
					android.R.style.Theme_Holo_Light_Dialog);

		}
		// DatePickerDialog months start at 0, so the parsed month is lowered by one here and
		// raised by one in onDateSet. The result is not zero-padded: day 5 with month index 2
		// gives text starting "5-3-".
		DatePickerDialog date_picker = new DatePickerDialog(
				context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datepicker, int year,
								  int month, int day) {

				if (isCalibrationDate) {
					calibrationDate.setText(day + "-" + (month + 1) + "-" + year);
				}else if (isCalibrationDue) {
					calibrationDue.setText(day + "-" + (month + 1) + "-" + year);
				}

			}
		}, mYear, mMonth - 1, mDay
		);


		date_picker.show();

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Any state other than in-house checked, including neither button checked, shows the
		// external-agency layout.
		if(group.getId() == R.id.calibratedByRadioGroup) {
			if(inHouseRadioButton.isChecked()) {
				inHouseLayout.setVisibility(View.VISIBLE);
				externalLayout.setVisibility(View.GONE);
			}else {
				inHouseLayout.setVisibility(View.GONE);
				externalLayout.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Fills the detail form from equipmentList at position and makes it the selected row. With
	 * isOnDataSet false, fileList is kept as it is, which the restore path uses to keep photos
	 * that were not yet saved.
	 */
	public void setEquipmentData(int position, boolean isOnDataSet) {

		selectDisciplineArrayList.clear();
        selectGroupArrayList.clear();
        selectTypeTestArrayList.clear();
        selectedPosition = position;

		equipmentDetailLayout.setVisibility(View.VISIBLE);
		equipmentRecyclerLayout.setVisibility(View.GONE);
		calibrationDate.setText(equipmentList.get(position).dateOfLastCalibration);
		calibrationDue.setText(equipmentList.get(position).calibrationDueOn);
		uidEquipment.setText(equipmentList.get(position).uId);
		equipmentName.setText(equipmentList.get(position).nameOfEquipment);
		model.setText(equipmentList.get(position).model);
		serialNo.setText(equipmentList.get(position).serialNo);
		make.setText(equipmentList.get(position).makeCompany);
		makeYear.setText(equipmentList.get(position).yearOfMake);
		rangeAccuracy.setText(equipmentList.get(position).range);

		// Only the exact, case-sensitive values "Inhouse" and "External" check a radio button. Any
		// other stored value leaves both buttons and text fields as they were.
		if (equipmentList.get(position).calibratedBy.equals("Inhouse")) {
			inHouseRadioButton.setChecked(true);
			houseTraceability.setText(equipmentList.get(position).traceability);
			externalLaboratory.setText("");
		}else if (equipmentList.get(position).calibratedBy.equals("External")) {
			externalRadioButton.setChecked(true);
			externalLaboratory.setText(equipmentList.get(position).calibrationAgency);
			houseTraceability.setText("");
		}

		// The photo adapter is bound to the fileList instance, so later adds to fileList show up
		// after a notify.
		photosAdapter = new PhotosAdapter(this, fileList, false);
		rvPhotos.setAdapter(photosAdapter);

		if(isOnDataSet) {
			fileList.clear();
			List<FileModelNew> fileModelNews = DatabaseHandler.getInstance(getActivity()).getAllFileNew(equipmentList.get(position).appId, equipmentList.get(position).assessorId, equipmentList.get(position).assessmentId, 12, equipmentList.get(position).id);
			for (int i = 0; i < fileModelNews.size(); i++) {
				// Stored rows with an empty path, or whose file no longer exists on disk, are left
				// out of the form.
				if (StringUtil.isNonEmptyStr(fileModelNews.get(i).filePath)) {
					if(new File(fileModelNews.get(i).filePath).exists()) {
						fileList.add(fileModelNews.get(i));
						photosAdapter.notifyDataSetChanged();
					}
				}
			}
		}

        // Each spinner is given just the record's stored value, so the user cannot pick another
        // discipline, group or test type here.
        selectDisciplineArrayList.add(equipmentList.get(position).disciplineName);
        selectDisciplineAdapter.notifyDataSetChanged();

        selectGroupArrayList.add(equipmentList.get(position).groupName);
        selectGroupAdapter.notifyDataSetChanged();

        selectTypeTestArrayList.add(equipmentList.get(position).typeOfTest);
        selectTypeTestAdapter.notifyDataSetChanged();
    }

	/* Check whether storage and camera permissions are granted */
	public boolean checkForPermissions(){

		int result4 = ContextCompat.checkSelfPermission(getContext(),
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int result5 = ContextCompat.checkSelfPermission(getContext(),
				Manifest.permission.READ_EXTERNAL_STORAGE);
		int result6 = ContextCompat.checkSelfPermission(getContext(),
				Manifest.permission.CAMERA);
		// True only when all three of write storage, read storage and camera are granted. One
		// missing permission sends the caller to requestForPermissions.
		if (result4 == PackageManager.PERMISSION_GRANTED
				&& result5 == PackageManager.PERMISSION_GRANTED
				&& result6 == PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {
			return false;
		}
	}

	//requesting permissions if not provided.
	public void requestForPermissions(){

		boolean b1 =  ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
		boolean b2 =  ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
		boolean b3 =  ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA );
		// The explanation dialog appears only when the rationale flag is set for all three
		// permissions. Otherwise the system request is made at once.
		if (b1 && b2 && b3){
			AlertDialog.Builder builder  = new AlertDialog.Builder(getActivity());
			builder.setCancelable(true);
			builder.setTitle("Permission necessary");
			builder.setMessage("Please provide these permissions!!!");
			builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Requested through the fragment rather than the activity, so the result is
					// delivered to this fragment.
					requestPermissions(
							new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, REQUEST_LOCATION);
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
		else{
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, REQUEST_LOCATION);
		}
	}

	/**
	 * Starts the camera with an output file in the app's folder under public Pictures. position
	 * and isCalledFromAdapter are kept in fields because the result arrives later in
	 * onActivityResult.
	 */
	public void selectFileOption(int position, boolean isCalledFromAdapter,
								 List<FileModelNew> phots) {
		this.position = position;
		this.isCalledFromAdapter = isCalledFromAdapter;
		// For a list row, the passed list becomes that row's photoList. onActivityResult and
		// onPostExecute then add to it.
		if (position >= 0) {
			equipmentList.get(position).photoList=phots;
		}
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			if (checkForPermissions()) {
				Intent cameraIntent = new Intent(
						android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				File dir = new File(
						Environment
								.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
						getResources().getString(R.string.app_name));

				if (!dir.exists()) {
					dir.mkdirs();
				}
				// File names use the time in GMT+05:30 at one-second resolution, "IMG_" plus
				// yyyyMMdd_HHmmss plus ".jpg". Two captures in the same second share a name.
				@SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
				String format = "";
				s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
				format = s.format(TrueTimeRx.now());
				File newfile = new File(dir.getPath() + File.separator + "IMG_" + format + ".jpg");

				// The camera writes through a content URI from the FileProvider with this
				// authority, so the provider must be declared with the same authority string.
				Uri path = FileProvider.getUriForFile(getActivity(),
						"com.altenor.nabl.provider",
						new File(dir.getPath() + File.separator +  "IMG_" + format + ".jpg"));
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, path);
				// Kept so onActivityResult can find the photo. onSaveInstanceState saves its path
				// in case the fragment is recreated while the camera is open.
				imageFile=newfile;
				if (isCalledFromAdapter) {
					startActivityForResult(cameraIntent, REQUEST_CAMERA_FROM_ADAPTER);
				}else {
					startActivityForResult(cameraIntent, REQUEST_CAMERA);
				}

			} else {
				requestForPermissions();
			}
		}
		else
		{
			Intent cameraIntent = new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			File dir = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					getResources().getString(R.string.app_name));

			if (!dir.exists()) {
				dir.mkdirs();
			}
			@SuppressLint("SimpleDateFormat") SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String format = "";
			s.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
			format = s.format(TrueTimeRx.now());
			File newfile = new File(dir.getPath() + File.separator + "IMG_" + format + ".jpg");
			Uri path = FileProvider.getUriForFile(getActivity(),
					"com.altenor.nabl.provider",
					new File(dir.getPath() + File.separator +  "IMG_" + format + ".jpg"));
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, path);
			imageFile=newfile;

			if (isCalledFromAdapter) {
				startActivityForResult(cameraIntent, REQUEST_CAMERA_FROM_ADAPTER);
			}else {
				startActivityForResult(cameraIntent, REQUEST_CAMERA);
			}

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every result, including a return from location settings, so lat and lng are
		// read again before the stamp is drawn.
		getLocation();
		// The stamp text uses month-first order, "MM-dd-yyyy HH:mm:ss", unlike the day-first
		// format of the date fields.
		SimpleDateFormat sdfr = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
		sdfr.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
		String date=String.valueOf(sdfr.format(TrueTimeRx.now()));

		// Cancelled captures and other request codes, such as a return from location settings, add
		// nothing.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CAMERA) {
				if (imageFile != null) {

					// The camera file is decoded and rotated in memory first, because saveImage
					// then deletes and rewrites the file of the same name with the stamped image.
					Bitmap unroratedBitmap = getImageOrientation(imageFile.getPath());
					Bitmap stampedBitmap = drawTextToBitmap(unroratedBitmap, date, lat, lng);
					String filenamePath = saveImage(stampedBitmap, imageFile.getName());
					File myCaptureFile = new File(filenamePath);

					// On Lollipop and above the stamped file is compressed in the background and
					// recorded in onPostExecute. Below that, the stamped file itself is recorded
					// right here.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						new ImageCompressionAsyncTask(getActivity()).execute("notCalledFromAdapter",
								myCaptureFile.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
					}else {
						// A list-row capture is stored in the database at once and refreshes that
						// row. A detail-form capture only joins fileList, to be stored on save.
						if (position >= 0) {
							final FileModelNew fileModelNew = new FileModelNew();
							fileModelNew.appId = equipmentList.get(position).appId;
							fileModelNew.assessorId = equipmentList.get(position).assessorId;
							fileModelNew.assessmentId = equipmentList.get(position).assessmentId;
							fileModelNew.docId = 12;
							fileModelNew.sourceId = equipmentList.get(position).id;
							fileModelNew.fileName = "Equipment";
							fileModelNew.filePath = myCaptureFile.getPath();
							DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
							equipmentList.get(position).photoList.add(fileModelNew);
							equipmentAdapter.notifyItemChanged(position);
						}else {

							final FileModelNew fileModelNew = new FileModelNew();
							fileModelNew.appId = equipmentList.get(selectedPosition).appId;
							fileModelNew.assessorId = equipmentList.get(selectedPosition).assessorId;
							fileModelNew.assessmentId = equipmentList.get(selectedPosition).assessmentId;
							fileModelNew.docId = 12;
							fileModelNew.sourceId = equipmentList.get(selectedPosition).id;
							fileModelNew.fileName = "Equipment";
							fileModelNew.filePath = myCaptureFile.getPath();
							fileList.add(fileModelNew);
							photosAdapter.notifyDataSetChanged();
						}
					}

				}
			}
			else if (requestCode == REQUEST_CAMERA_FROM_ADAPTER) {
				if (imageFile != null) {
					Bitmap unroratedBitmap = getImageOrientation(imageFile.getPath());
					Bitmap stampedBitmap = drawTextToBitmap(unroratedBitmap, date,lat,lng);
					String filenamePath = saveImage(stampedBitmap, imageFile.getName());
					File myCaptureFile = new File(filenamePath);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						new ImageCompressionAsyncTask(getActivity()).execute("calledFromAdapter",
								myCaptureFile.getPath(), Objects.requireNonNull(getActivity()).getExternalFilesDir(null).getAbsolutePath() + "/media/images");
					}else {
						if (position >= 0) {
							final FileModelNew fileModelNew = new FileModelNew();
							fileModelNew.appId = equipmentList.get(position).appId;
							fileModelNew.assessorId = equipmentList.get(position).assessorId;
							fileModelNew.assessmentId = equipmentList.get(position).assessmentId;
							fileModelNew.docId = 12;
							fileModelNew.sourceId = equipmentList.get(position).id;
							fileModelNew.fileName = "Equipment";
							fileModelNew.filePath = myCaptureFile.getPath();
							DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
							equipmentList.get(position).photoList.add(fileModelNew);
							equipmentAdapter.notifyItemChanged(position);
						}else {

							// The adapter flow with no row index still goes to the form's
							// fileList, and unlike the branch above it is also written to the
							// database at once.
							final FileModelNew fileModelNew = new FileModelNew();
							fileModelNew.appId = equipmentList.get(selectedPosition).appId;
							fileModelNew.assessorId = equipmentList.get(selectedPosition).assessorId;
							fileModelNew.assessmentId = equipmentList.get(selectedPosition).assessmentId;
							fileModelNew.docId = 12;
							fileModelNew.sourceId = equipmentList.get(selectedPosition).id;
							fileModelNew.fileName = "Equipment";
							fileModelNew.filePath = myCaptureFile.getPath();
							fileList.add(fileModelNew);
							photosAdapter.notifyDataSetChanged();
							DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
						}
					}

				}
			}

		}
	}

	/* Compress image to reduce size*/
	class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {

		final Context mContext;
		/**
		 * Copied from the first parameter in doInBackground, because onPostExecute needs it to
		 * decide whether a form photo is stored at once.
		 */
		boolean isCalledFromAdapter;
		/**
		 * Path of the uncompressed stamped file, used in onPostExecute to delete it after
		 * compression.
		 */
		String path = "";
		public ImageCompressionAsyncTask(Context context) {
			mContext = context;
		}


		/* Running the image compression on the background thread*/
		@Override
		protected String doInBackground(String... params) {
			String filePath = "";
			// The parameters are the mode string ("notCalledFromAdapter" or anything else for the
			// adapter flow), the source image path, and the output directory under the app's
			// external files folder.
			path = params[1];
			if (params[0].equals("notCalledFromAdapter")) {
				isCalledFromAdapter = false;
			}else {
				isCalledFromAdapter = true;
			}
			try {
				// If compression throws, the stamped file's path is returned and onPostExecute
				// records that file instead.
				filePath = SiliCompressor.with(mContext).compress(params[1], new File(params[2]), true);
			} catch (Exception e) {
				e.printStackTrace();
				filePath = params[1];
			}
			return filePath;
		}

		/* updating UI after compression*/
		@Override
		protected void onPostExecute(String imagePath) {

			// Empty means neither compression nor the fallback gave a path. The fallback,
			// params[1], is itself empty when saveImage failed to write.
			if (imagePath.isEmpty()) {
				AppUtil.showToast("Failed to save this image!");
				return;
			}
			File newImageFile = null;
			newImageFile = new File(imagePath);
			compressUri = Uri.fromFile(newImageFile);

			try {

				fileUri = newImageFile.getPath();
				// Uses the fragment's position and selectedPosition as they are when compression
				// finishes, not as they were when the task started.
				if (position >= 0) {
					final FileModelNew fileModelNew = new FileModelNew();
					fileModelNew.appId = equipmentList.get(position).appId;
					fileModelNew.assessorId = equipmentList.get(position).assessorId;
					fileModelNew.assessmentId = equipmentList.get(position).assessmentId;
					fileModelNew.docId = 12;
					fileModelNew.sourceId = equipmentList.get(position).id;
					fileModelNew.fileName = "Equipment";
					fileModelNew.filePath = fileUri;
					DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
					equipmentList.get(position).photoList.add(fileModelNew);
					equipmentAdapter.notifyItemChanged(position);
				}else {

					final FileModelNew fileModelNew = new FileModelNew();
					fileModelNew.appId = equipmentList.get(selectedPosition).appId;
					fileModelNew.assessorId = equipmentList.get(selectedPosition).assessorId;
					fileModelNew.assessmentId = equipmentList.get(selectedPosition).assessmentId;
					fileModelNew.docId = 12;
					fileModelNew.sourceId = equipmentList.get(selectedPosition).id;
					fileModelNew.fileName = "Equipment";
					fileModelNew.filePath = fileUri;
					fileList.add(fileModelNew);
					if(photosAdapter!=null) {
						photosAdapter.notifyDataSetChanged();
					}

					// Photos for the detail form that come from the adapter flow are stored now.
					// Others wait for the save-draft loop.
					if(isCalledFromAdapter) {
						DatabaseHandler.getInstance(getActivity()).addFileNew(fileModelNew);
					}
				}

				// Removes the uncompressed stamped file from the public Pictures folder, unless
				// compression failed and that file itself is the recorded path.
				File file = new File(path);
				if(file.exists() && !file.getPath().equals(fileUri)) {
					file.delete();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	}

	/**
	 * Checks the form fields in a fixed order. The first failing one either gets focus and an
	 * inline error or shows a toast, and the result is false.
	 */
	private boolean updateFieldError() {

	    if(!(StringUtil.getTextFromView(uidEquipment).length() > 0)) {
            uidEquipment.requestFocus();
            uidEquipment.setError("UID Of Equipment");
            return false;
        }else if(!(StringUtil.getTextFromView(equipmentName).length() > 0)) {
	        equipmentName.requestFocus();
	        equipmentName.setError("Equipment Name Required");
            return false;
        }else if(!(StringUtil.getTextFromView(make).length() > 0)) {
	        make.requestFocus();
	        make.setError("Make Required");
            return false;
        }else if(!(selectDisciplineArrayList.size() > 0)) {
            AppUtil.showToast("Select Discipline");
            return false;
        }else if(!(selectGroupArrayList.size() > 0)) {
            AppUtil.showToast("Select Group");
            return false;
        }else if(!(selectTypeTestArrayList.size() > 0)) {
            AppUtil.showToast("Select Type of Test");
            return false;
        }else if(inHouseRadioButton.isChecked() && !(StringUtil.getTextFromView(houseTraceability).length() > 0)) {
	        houseTraceability.requestFocus();
	        houseTraceability.setError("Traceability Required");
            return false;
        }else if(externalRadioButton.isChecked() && !(StringUtil.getTextFromView(externalLaboratory).length() > 0)) {
            externalLaboratory.requestFocus();
            externalLaboratory.setError("Calibration Agency Name Required");
            return false;
        }else {
            return true;
        }

	}

	/**
	 * Writes the bitmap as JPEG at quality 80 into the app's folder under public Pictures and
	 * returns its path, or "" when writing fails, for example when the bitmap is null.
	 */
	private String saveImage(Bitmap finalBitmap, String image_name) {
		String uploadFileName = "";
		File dir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				getResources().getString(R.string.app_name));

		if (!dir.exists()) {
			dir.mkdirs();
		}
		File myFile = new File(dir.getPath() + File.separator + image_name);
		// When given the camera file's own name, as onActivityResult does, this deletes the
		// original capture before the stamped copy takes its place.
		if(myFile.exists()) {
			myFile.delete();
		}

		try (FileOutputStream out = new FileOutputStream(myFile)) {
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			uploadFileName=myFile.getPath();
			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return uploadFileName;
	}


	/**
	 * Draws the time text, latitude and longitude in red 60 px text near the top-left corner of a
	 * mutable copy of the bitmap. It returns null if anything throws, such as a null input bitmap.
	 */
	public Bitmap drawTextToBitmap(Bitmap bitmap, String text, String lat, String lng) {
		try {
			Bitmap.Config bitmapConfig = bitmap.getConfig();
			// set default bitmap config if none
			if (bitmapConfig == null) {
				bitmapConfig = Bitmap.Config.ARGB_8888;
			}
			// resource bitmaps are imutable,
			// so we need to convert it to mutable one
			bitmap = bitmap.copy(bitmapConfig, true);

			Canvas canvas = new Canvas(bitmap);
			// new antialised Paint
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// text color
			paint.setColor(Color.RED);
			// text size in pixels
			paint.setTextSize(60);

			// draw text lines at the top left of the Canvas
			Rect bounds = new Rect();
			paint.getTextBounds(text, 0, text.length(), bounds);
			int x = (10);
			int y = 20;

			// Baselines sit 10 px from the left at y = 80, 150 and 220. With 60 px text each line
			// gets about 70 px, so the three lines do not overlap.
			canvas.drawText(text, x, y + (15 * 4), paint);
			canvas.drawText(lat, x, y + 130, paint);
			canvas.drawText(lng, x, y + 200, paint);

			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Same permission and location steps as the photo click, without starting the camera. A
	 * missing permission only triggers the request, so lat and lng keep their old values for now.
	 */
	private void getLocation() {
		if (ActivityCompat.checkSelfPermission(getActivity(),
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(getActivity(),
					new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					REQUEST_LOCATION);
		} else {
			GPSTracker gpsTracker = new GPSTracker(getActivity());
			if (gpsTracker.isCanGetLocation()) {
				lat = String.valueOf(gpsTracker.getLatitude());
				lng = String.valueOf(gpsTracker.getLongitude());
			} else {
				showLocationAlertDialog();
			}
		}
	}


	private void showLocationAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		@SuppressLint("InflateParams") View alertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_alert_dialog, null);
		builder.setView(alertView);
		TextView message = alertView.findViewById(R.id.message);
		message.setText("Your Location Settings is set to Off.Please Enable your Location.");
		final AlertDialog alertDialog = builder.create();
		alertView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				// Reuses the REQUEST_LOCATION code. The result comes back to onActivityResult,
				// which reads the location again.
				startActivityForResult(intent, REQUEST_LOCATION);
				alertDialog.dismiss();
			}
		});

		alertView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		alertDialog.show();
	}
	/**
	 * Decodes the file and rotates it by the EXIF orientation tag. When the tag is missing,
	 * normal, flipped, or the EXIF read throws IOException, the decoded bitmap is returned
	 * unrotated.
	 */
	private Bitmap getImageOrientation(final String imagePath) {
		Bitmap rotatedBitmap = null;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		try {
			ExifInterface ei = new ExifInterface(imagePath);
			int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

			switch (orientation) {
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
		} catch (IOException e) {
			e.printStackTrace();
		}

		return rotatedBitmap == null ? bitmap : rotatedBitmap;
	}

	/**
	 * Rotates about the origin with filtering on. A 90 or 270 turn swaps the sizes, so 4000×3000
	 * becomes 3000×4000.
	 */
	public static Bitmap rotateImage(final Bitmap source, final float angle) {

		final Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}

	/**
	 * Maps each stored error code to a message. Each match overwrites the text, so the last
	 * matching error in the list wins: 500 then 404 shows "No Record Found".
	 */
	private void apiErrorMessage() {
		List<ApiErrorModel> apiErrorModels = DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "Equipment");
		// Codes not in the chain leave the layout as it was. An errorCode that is not a number
		// throws NumberFormatException.
		for (ApiErrorModel apiErrorModel : apiErrorModels) {
			if (Integer.parseInt(apiErrorModel.errorCode) == 500) {
				noRecordFoundLayout.setVisibility(View.VISIBLE);
				errorMessage.setText("Internal Server Error");
			}else if (Integer.parseInt(apiErrorModel.errorCode) == 501) {
				noRecordFoundLayout.setVisibility(View.VISIBLE);
				errorMessage.setText("Not Implemented");
			}else if (Integer.parseInt(apiErrorModel.errorCode) == 502) {
				noRecordFoundLayout.setVisibility(View.VISIBLE);
				errorMessage.setText("Bad Gateway");
			}else if (Integer.parseInt(apiErrorModel.errorCode) == 503) {
				noRecordFoundLayout.setVisibility(View.VISIBLE);
				errorMessage.setText("Service Unavailable");
			}else if (Integer.parseInt(apiErrorModel.errorCode) == 504) {
				noRecordFoundLayout.setVisibility(View.VISIBLE);
				errorMessage.setText("Gateway Timeout");
			}else if (Integer.parseInt(apiErrorModel.errorCode) == 505) {
				noRecordFoundLayout.setVisibility(View.VISIBLE);
				errorMessage.setText("HTTP Version Not Supported");
			}else if (Integer.parseInt(apiErrorModel.errorCode) == 506) {
				noRecordFoundLayout.setVisibility(View.VISIBLE);
				errorMessage.setText("Variant Also Negotiates (Experimental)");
			}else if (Integer.parseInt(apiErrorModel.errorCode) == 507) {
				noRecordFoundLayout.setVisibility(View.VISIBLE);
				errorMessage.setText("Insufficient Storage (WebDAV)");
			}else if (Integer.parseInt(apiErrorModel.errorCode) == 508) {
				noRecordFoundLayout.setVisibility(View.VISIBLE);
				errorMessage.setText("Loop Detected (WebDAV)");
			}else if (Integer.parseInt(apiErrorModel.errorCode) == 509) {
				noRecordFoundLayout.setVisibility(View.VISIBLE);
				errorMessage.setText("Bandwidth Limit Exceeded (Apache)");
			}else if (Integer.parseInt(apiErrorModel.errorCode) == 510) {
				noRecordFoundLayout.setVisibility(View.VISIBLE);
				errorMessage.setText("Not Extended");
			}else if (Integer.parseInt(apiErrorModel.errorCode) == 511) {
				noRecordFoundLayout.setVisibility(View.VISIBLE);
				errorMessage.setText("Network Authentication Required");
			}else if (Integer.parseInt(apiErrorModel.errorCode) == 598) {
				noRecordFoundLayout.setVisibility(View.VISIBLE);
				errorMessage.setText("Network read timeout error");
			}else if (Integer.parseInt(apiErrorModel.errorCode) == 599) {
				noRecordFoundLayout.setVisibility(View.VISIBLE);
				errorMessage.setText("Network connect timeout error");
			}else if (Integer.parseInt(apiErrorModel.errorCode) == 404) {
				noRecordFoundLayout.setVisibility(View.VISIBLE);
				errorMessage.setText("No Record Found");
			}
		}
	}

	/**
	 * Shows a location filter only when there are at least two locations. With zero or one,
	 * nothing is shown and filterValue is left unchanged.
	 */
	public void filterDialog() {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.application_filter_dialog, null);
		builder.setView(view);

		final List<String> locationList = NABLSharedPreference.getLabType() == 2
				? DatabaseHandler.getInstance(getActivity()).getCalibrationEquipmentLocations(Integer.parseInt(NABLSharedPreference.getUserID()))
				: DatabaseHandler.getInstance(getActivity()).getTestingEquipmentLocations(Integer.parseInt(NABLSharedPreference.getUserID()));
		RadioGroup filterGroup = (RadioGroup) view.findViewById(R.id.filterGroup);

		// Radio button ids are the list indexes. For ["A","B"] the ids are 0 and 1, and Reset gets
		// id 2, which the listener maps back to a location or to "".
		if (locationList.size() > 1) {
			for (int i = 0; i < locationList.size(); i++) {
				RadioButton radioButton = new RadioButton(getActivity());
				radioButton.setId(i);
				radioButton.setText(locationList.get(i));
				filterGroup.addView(radioButton);
			}

			RadioButton radioButton = new RadioButton(getActivity());
			radioButton.setId(locationList.size());
			radioButton.setText("Reset");
			filterGroup.addView(radioButton);

			// filterValue changes as soon as a button is checked. Cancel restores the value held
			// when the dialog opened and closes the dialog.
			final String previousFilterValue = filterValue;
			filterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {

					for (int i = 0; i < locationList.size(); i++) {
						if (group.getCheckedRadioButtonId() == i) {
							filterValue =  locationList.get(i);
						}
					}
					if (group.getCheckedRadioButtonId() == locationList.size()) {
						filterValue =  "";
					}
				}
			});

			Button ok = (Button) view.findViewById(R.id.ok);
			final androidx.appcompat.app.AlertDialog alertDialog = builder.create();

			// The filter is applied only by OK, which reloads the list. It also resets nothing
			// else, so selectedPosition may point to a different row afterwards.
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setOnData();
					alertDialog.dismiss();
				}
			});

			view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					filterValue = previousFilterValue;
					alertDialog.dismiss();
				}
			});

			alertDialog.show();
		}

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera may cause the fragment to be recreated before its result arrives. Saving the
		// target path and row state lets onActivityResult still find the photo.
		if(imageFile!=null) {
			outState.putString("imageFile", imageFile.getPath());
		}
        outState.putInt("selectedPosition", selectedPosition);
		outState.putInt("position", position);
		outState.putBoolean("isCalledFromAdapter", isCalledFromAdapter);
		// The casts need the lists to be Serializable, which the ArrayList created in init and in
		// the field initializer is.
		outState.putSerializable("equipmentList", (Serializable) equipmentList);
		outState.putSerializable("fileList", (Serializable) fileList);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(savedInstanceState!=null) {

			if(StringUtil.isNonEmptyStr(savedInstanceState.getString("imageFile"))) {
				imageFile=new File(savedInstanceState.getString("imageFile"));
			}
            selectedPosition=savedInstanceState.getInt("selectedPosition");
			position=savedInstanceState.getInt("position");
			isCalledFromAdapter=savedInstanceState.getBoolean("isCalledFromAdapter");
			equipmentList.clear();
			// Replaces the field with the saved list. setOnData later clears and refills this same
			// instance from the database, while setEquipmentData reads it as restored.
			equipmentList =  (List<EquipmentModel>) savedInstanceState.getSerializable("equipmentList");

			// For an adapter-flow capture, the list is rebuilt from the database after 2 seconds
			// and scrolled to the capture row. For a form capture, the saved fileList is rebound
			// and the form reopened after 2 seconds, without reloading photos.
			if(isCalledFromAdapter){
				if(equipmentList.size()>0) {

					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {

							setOnData();
							// Row 0 is skipped, since a rebuilt list already starts at the top.
							if(position>0)
								equipRecyclerView.scrollToPosition(position);
						}

					},2000);
				}
			}else {
				fileList.clear();
				fileList =  (List<FileModelNew>) savedInstanceState.getSerializable("fileList");
				photosAdapter = new PhotosAdapter(this, fileList, false);
				rvPhotos.setAdapter(photosAdapter);
				if(equipmentList.size()>0) {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							// false keeps the restored fileList, including photos not yet saved to
							// the database, instead of reloading it.
							setEquipmentData(selectedPosition,false);
						}

					},2000);
				}
			}
			// Passes the fragment tagged "Equip" to AppUtil.openFragment after the restore has
			// been scheduled.
			Fragment fragment=getActivity().getSupportFragmentManager().findFragmentByTag("Equip");
			AppUtil.openFragment(fragment);

		}
	}

	@Override
	public String headerViewTitle() {
		return "Testing Equipment";
	}
}
