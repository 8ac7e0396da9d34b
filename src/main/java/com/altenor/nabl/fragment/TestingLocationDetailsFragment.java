/*
 * Shows the current user's lab locations from the local database, split between an "Audited" and a
 * "NotAudited" tab, as a list that can switch to a detail form for one location. setOnData picks
 * the query by lab type and the name filter, sorts each row onto a tab by its assessor observation
 * and the NC statements of its observations, and fills the list object that init handed to the
 * adapter, so init must have run first. filterDialog changes the shared filterValue and reloads
 * through setOnData. Any API errors stored under "LabDetail" replace the empty-list message with a
 * matching error text.
 */
package com.altenor.nabl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.adapter.TestingLocationDetailAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.ApiErrorModel;
import com.altenor.nabl.entity.InAdequate;
import com.altenor.nabl.entity.LocationDetailsModel;
import com.altenor.nabl.util.NABLSharedPreference;

import java.util.ArrayList;
import java.util.List;

public class TestingLocationDetailsFragment extends NablFragment {

  private LinearLayout noRecordFoundLayout;
  private TextView errorMessage;
  private RecyclerView locationRecyclerView;
  private LinearLayout clickHereLayout;
  private LinearLayout locationDetailLayout;
  private LinearLayout locationRecyclerLayout;
  private Button saveDraftButton;
  private Button backButton;
  private Button nextButton;
  private EditText address;
  private EditText city;
  private EditText district;
  private EditText pinCode;
  private EditText contactNo;
  private EditText faxNo;
  private EditText labName;
  /**
   * Tab this instance serves; only "Audited" and "NotAudited" produce rows in setOnData.
   */
  private String tabName = "";
  /**
   * Once false, every visibility change reloads the list; init clears it, and the bundle can set
   * it too.
   */
  private boolean isFirstTime = true;
  /**
   * Rows shown by the adapter; it is cleared and refilled in place, never replaced, because this
   * object was handed to the adapter in init.
   */
  private List<LocationDetailsModel> locationDetailList;
  private TestingLocationDetailAdapter locationDetailAdapter;
  /**
   * Location name passed to every location query; it starts empty and goes back to empty when
   * Reset is picked in filterDialog.
   */
  private String filterValue = "";

 public TestingLocationDetailsFragment() {
        // Required empty public constructor
    }

  /**
   * With a null bundle the defaults stay as they are; with a bundle missing the key, getBoolean
   * yields false, so visibility changes reload from the start.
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

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    // The reload runs on every hint change, whether the fragment is becoming visible or hidden.
    super.setUserVisibleHint(isVisibleToUser);
    if (!isFirstTime) {
      setOnData();
    }
  }

  @Override
  public void init() {
    // Cleared here so that later visibility changes, which happen after the views below exist,
    // trigger setOnData.
    if (isFirstTime) {
      isFirstTime = false;
    }
    locationRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.locationRecyclerView);
    clickHereLayout = (LinearLayout) fragmentView.findViewById(R.id.clickHereLayout);
    locationDetailLayout = (LinearLayout) fragmentView.findViewById(R.id.locationDetailLayout);
    locationRecyclerLayout = (LinearLayout) fragmentView.findViewById(R.id.locationRecyclerLayout);
    saveDraftButton = (Button) fragmentView.findViewById(R.id.saveDraftButton);
    backButton = (Button) fragmentView.findViewById(R.id.backButton);
    nextButton = (Button) fragmentView.findViewById(R.id.nextButton);
    address = (EditText) fragmentView.findViewById(R.id.address);
    city = (EditText) fragmentView.findViewById(R.id.city);
    district = (EditText) fragmentView.findViewById(R.id.district);
    pinCode = (EditText) fragmentView.findViewById(R.id.pinCode);
    contactNo = (EditText) fragmentView.findViewById(R.id.contactNo);
    faxNo = (EditText) fragmentView.findViewById(R.id.faxNo);
    labName = (EditText) fragmentView.findViewById(R.id.labName);
    noRecordFoundLayout = (LinearLayout) fragmentView.findViewById(R.id.noRecordFoundLayout);
    errorMessage = (TextView) fragmentView.findViewById(R.id.errorMessage);

    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
    locationRecyclerView.setLayoutManager(mLayoutManager);
    locationDetailList = new ArrayList<>();
    // The fragment itself goes to the adapter alongside the list that setOnData refills.
    locationDetailAdapter = new TestingLocationDetailAdapter(this, getContext(), locationDetailList);
    locationRecyclerView.setAdapter(locationDetailAdapter);

  }

  @Override
  public void setClickOnListener() {
    saveDraftButton.setOnClickListener(this);
    backButton.setOnClickListener(this);
    nextButton.setOnClickListener(this);
  }

  @Override
  public void setOnData() {
    // Cleared first so that repeated reloads, from visibility changes or the filter dialog, never
    // stack duplicate rows.
    locationDetailList.clear();
    // A lab type outside 1 to 5 leaves this empty, which ends in the "No Record Found" state
    // unless API errors are stored.
    List<LocationDetailsModel> locationList = new ArrayList<>();
    if (NABLSharedPreference.getLabType() == 1) {
      locationList = DatabaseHandler.getInstance(getActivity()).getAllTestingLocations(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);
    }else if (NABLSharedPreference.getLabType() == 2) {
      locationList = DatabaseHandler.getInstance(getActivity()).getAllCalibrationLocations(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);
    }else if (NABLSharedPreference.getLabType() == 3) {
      locationList = DatabaseHandler.getInstance(getActivity()).getAllMedicalLocations(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);
    }else if (NABLSharedPreference.getLabType() == 4) {
      locationList = DatabaseHandler.getInstance(getActivity()).getAllPTPLocations(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);
    }else if (NABLSharedPreference.getLabType() == 5) {
      locationList = DatabaseHandler.getInstance(getActivity()).getAllRMPLocations(Integer.parseInt(NABLSharedPreference.getUserID()), filterValue);
    }

    for (int i = 0; i < locationList.size(); i++) {
      if (tabName.equals("Audited")) {
        // Both tests express the same thing, so only rows with a non-empty observation are
        // considered on this tab.
        if (!locationList.get(i).assessorObservation.isEmpty() || !locationList.get(i).assessorObservation.equals("")) {
          if (locationList.get(i).assessorObservation.equalsIgnoreCase("Adequate")) {
            locationDetailList.add(locationList.get(i));
          }else if (locationList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
            // InAdequate rows are listed only when they have at least one observation and every
            // one has an NC statement: statements ["x","y"] give true and the row is added;
            // ["x",""] stops at the second with false; no observations leave false.
            boolean isPresent = false;
            for (InAdequate inAdequate : DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(locationList.get(i).Id), Integer.valueOf(locationList.get(i).assessorId), Integer.valueOf(locationList.get(i).AppId), "Location")) {
              if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
                isPresent = false;
                break;
              } else {
                isPresent = true;
              }
            }
            if (isPresent) {
              locationDetailList.add(locationList.get(i));
            }
          }
        }
      }else if (tabName.equals("NotAudited")) {
        // Locations with an empty observation are listed here, and InAdequate ones unless all
        // their observations carry an ncStatement. For InAdequate ones this is the reverse of the
        // Audited test, so each lands on one tab only. Adequate ones never appear here, and any
        // other tabName lists nothing.
        if (locationList.get(i).assessorObservation.isEmpty() || locationList.get(i).assessorObservation.equals("") || locationList.get(i).assessorObservation.equalsIgnoreCase("InAdequate")) {
          // An InAdequate row with no observations at all keeps false here and so is listed on
          // this tab, while the same row is left out of Audited.
          boolean isPresent = false;
          for (InAdequate inAdequate : DatabaseHandler.getInstance(getActivity()).getAllAssessorObservations(Integer.valueOf(locationList.get(i).Id), Integer.valueOf(locationList.get(i).assessorId), Integer.valueOf(locationList.get(i).AppId), "Location")) {
            if (inAdequate.ncStatement.isEmpty() || inAdequate.ncStatement.equals("")) {
              isPresent = false;
              break;
            } else {
              isPresent = true;
            }
          }
          if (!isPresent || locationList.get(i).assessorObservation.isEmpty()) {
            locationDetailList.add(locationList.get(i));
          }
        }
      }

    }
    // The adapter is told to redraw only after the whole list has been rebuilt.
    locationDetailAdapter.notifyDataSetChanged();

    // Stored API errors take precedence: the empty or list state is chosen only when none exist
    // for this user under "LabDetail", and in the error branch the list's visibility is left as it
    // was.
    if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() == 0) {
      if (locationDetailList.size() == 0) {
        noRecordFoundLayout.setVisibility(View.VISIBLE);
        errorMessage.setText("No Record Found");
        locationRecyclerView.setVisibility(View.GONE);
      } else {
        noRecordFoundLayout.setVisibility(View.GONE);
        locationRecyclerView.setVisibility(View.VISIBLE);
      }
    } else {
      if (DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail").size() != 0) {
        apiErrorMessage();
      }
    }
  }

  @Override
  public void onClick(View view) {
    // Back returns from the detail form to the list that setLocationData hid.
    if (view.getId() == R.id.backButton) {
      locationRecyclerLayout.setVisibility(View.VISIBLE);
      locationDetailLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Position indexes the filtered list, so it must come from the rows currently shown; a position
   * past its end throws IndexOutOfBoundsException.
   */
  public void setLocationData(int position) {
    locationRecyclerLayout.setVisibility(View.GONE);
    locationDetailLayout.setVisibility(View.VISIBLE);
    address.setText(locationDetailList.get(position).Address);
    city.setText(locationDetailList.get(position).City);
    district.setText(locationDetailList.get(position).District);
    pinCode.setText(locationDetailList.get(position).PinCode);
    contactNo.setText(locationDetailList.get(position).ContactNo);
    faxNo.setText(locationDetailList.get(position).FaxNo);
    labName.setText(locationDetailList.get(position).LocationName);
  }

  /**
   * Every stored error is checked in turn and each matching code overwrites the message, so with
   * codes 503 then 404 the text ends as "No Record Found"; codes not listed change nothing, and a
   * non-numeric code makes Integer.parseInt throw NumberFormatException.
   */
  private void apiErrorMessage() {
    for (ApiErrorModel apiErrorModel : DatabaseHandler.getInstance(getActivity()).getAllApiErrors(Integer.parseInt(NABLSharedPreference.getUserID()), "LabDetail")) {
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
   * Builds a single-choice list of location names for the current lab type; changing the choice
   * only sets filterValue, OK reloads through setOnData, and nothing is shown when one name or
   * none exists.
   */
  public void filterDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.CustomAlertDialog);
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    // Inflated with no parent, since the dialog supplies its own container through setView.
    View dialogView = inflater.inflate(R.layout.application_filter_dialog, null);
    builder.setView(dialogView);
    List<String> locationList = new ArrayList<>();

    if (NABLSharedPreference.getLabType() == 1) {
      locationList = DatabaseHandler.getInstance(getActivity()).getAllTestingLocationsName(Integer.parseInt(NABLSharedPreference.getUserID()));
    }else if (NABLSharedPreference.getLabType() == 2) {
      locationList = DatabaseHandler.getInstance(getActivity()).getAllCalibrationLocationsName(Integer.parseInt(NABLSharedPreference.getUserID()));
    }else if (NABLSharedPreference.getLabType() == 3) {
      locationList = DatabaseHandler.getInstance(getActivity()).getAllMedicalLocationsName(Integer.parseInt(NABLSharedPreference.getUserID()));
    }else if (NABLSharedPreference.getLabType() == 4) {
      locationList = DatabaseHandler.getInstance(getActivity()).getAllPTPLocationsName(Integer.parseInt(NABLSharedPreference.getUserID()));
    }else if (NABLSharedPreference.getLabType() == 5) {
      locationList = DatabaseHandler.getInstance(getActivity()).getAllRMPLocationsName(Integer.parseInt(NABLSharedPreference.getUserID()));
    }

    RadioGroup rgp = (RadioGroup) dialogView.findViewById(R.id.filterGroup);

    // Radio button ids double as list indexes: names ["A","B"] get ids 0 and 1, and Reset gets id
    // 2, so checking id 1 sets filterValue to "B".
    if (locationList.size() > 1) {
      for (int i = 0; i < locationList.size(); i++) {
        RadioButton radioButton = new RadioButton(getActivity());
        radioButton.setId(i);
        radioButton.setText(locationList.get(i));
        rgp.addView(radioButton);
      }

      RadioButton radioButton = new RadioButton(getActivity());
      radioButton.setId(locationList.size());
      radioButton.setText("Reset");
      rgp.addView(radioButton);
      // Copied into a final local so the listener below can read it; the list is raw, hence the
      // cast when a name is taken out.
      final List finalLabList = locationList;
      rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
          // The checked id is compared against every index; the loop does not stop at the match,
          // and at most one index can equal it.
          for (int i = 0; i < finalLabList.size(); i++) {
            if (group.getCheckedRadioButtonId() == i) {
              filterValue = (String) finalLabList.get(i);
            }
          }
          // The id one past the last name belongs to Reset, which clears the filter.
          if (group.getCheckedRadioButtonId() == finalLabList.size()) {
            filterValue = "";
          }
        }
      });

      final Button okButton = (Button) dialogView.findViewById(R.id.ok);
      final AlertDialog alertDialog = builder.create();
      // The dialog is created before this listener so it can dismiss itself after the reload.
      okButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          setOnData();
          alertDialog.dismiss();
        }
      });

      (dialogView.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Cancel only closes the dialog; a choice made before it stays in filterValue and is
          // applied at the next reload.
          alertDialog.dismiss();
        }
      });

      alertDialog.show();
    }
  }

  @Override
  public String headerViewTitle() {
    return "Location Details";
  }

  @Override
  public int layoutResource() {
    // Layout whose views init looks up by id, so any id used there must exist in it.
    return R.layout.fragment_location_details;
  }
}
