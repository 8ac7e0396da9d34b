/*
 * Shows a menu of seven medical laboratory sections plus a back icon. onCreateView inflates the
 * layout and onViewCreated wires every control to this fragment. onClick swaps the activity's
 * container for the chosen section's screen and adds each swap to the back stack, so going back
 * restores this menu. The back icon pops the latest back stack entry at once.
 */
package com.altenor.nabl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.altenor.nabl.R;

public class MedicalLaboratoryDetailsMainFragment extends Fragment implements View.OnClickListener{
    private View fragmentView;
    private ImageView ivBack;
    private TextView tvHeader;
    private Button btnLaboratoryDetails,btnLocationDetails,btnEquipment,btnOrganization,
            btnAccrediationDetails,btnReferenceMaterials,btnQualityControlActivity;

    /**
     * Reused by every click; each case starts and commits its own transaction, so no state carries
     * over between clicks.
     */
    FragmentTransaction transaction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentView = inflater.inflate(R.layout.fragment_medical_laboratory_details_main, container, false);
        return fragmentView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initControls(view);
    }

    /**
     * Every button and the back icon share this fragment as listener; an id missing from the
     * layout makes its setOnClickListener call throw NullPointerException.
     */
    private void initControls(View view) {

        btnLaboratoryDetails = (Button) view.findViewById(R.id.btnLabDetails);
        btnLaboratoryDetails.setOnClickListener(this);

        btnLocationDetails = (Button) view.findViewById(R.id.btnLocationDetails);
        btnLocationDetails.setOnClickListener(this);

        btnAccrediationDetails = (Button) view.findViewById(R.id.btnAccrediationDetails);
        btnAccrediationDetails.setOnClickListener(this);

        btnOrganization = (Button) view.findViewById(R.id.btnOrganization);
        btnOrganization.setOnClickListener(this);

        btnEquipment = (Button) view.findViewById(R.id.btnEquipment);
        btnEquipment.setOnClickListener(this);

        btnReferenceMaterials = (Button) view.findViewById(R.id.btnReferenceMaterials);
        btnReferenceMaterials.setOnClickListener(this);

        btnQualityControlActivity = (Button) view.findViewById(R.id.btnQualityControlActivity);
        btnQualityControlActivity.setOnClickListener(this);

        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
    }

    /**
     * Each section case replaces the view with id container in the host activity's layout and
     * names the back stack entry after the class it opens. The fragment must be attached to an
     * activity when a click arrives, because getActivity() is dereferenced directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAccrediationDetails:
            {
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, new MedicalScopeOfAccreditationFragment());
                transaction.addToBackStack("MedicalScopeOfAccreditationFragment");
                transaction.commit();
            }
                break;

            case R.id.btnEquipment:
            {
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, new MedicalEquipmentFragment());
                transaction.addToBackStack("MedicalEquipmentFragment");
                transaction.commit();
            }
                break;

            case R.id.btnLabDetails:
            {
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, new MedicalLabDetailsFragment());
                transaction.addToBackStack("MedicalLabDetailsFragment");
                transaction.commit();
            }
                break;

            case R.id.btnLocationDetails:
            {
                // Every lab type shares the one location screen.
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, new TestingTabLocationDetailsFragment());
                transaction.addToBackStack("TestingTabLocationDetailsFragment");
                transaction.commit();
            }
                break;

            case R.id.btnOrganization:
            {
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, new MedicalOrganizationFragment());
                transaction.addToBackStack("MedicalOrganizationFragment");
                transaction.commit();
            }
                break;

            case R.id.btnQualityControlActivity:
            {
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Quality control opens CalibrationQualityControlFragment, and its back stack
                // entry carries that class name.
                transaction.replace(R.id.container, new CalibrationQualityControlFragment());
                transaction.addToBackStack("CalibrationQualityControlFragment");
                transaction.commit();
            }
                break;

            case R.id.btnReferenceMaterials:
            {
                transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, new MedicalReferenceMaterialsFragment());
                transaction.addToBackStack("MedicalReferenceMaterialsFragment");
                transaction.commit();
            }
                break;

            case R.id.ivBack:
            {
                // Pops the top back stack entry synchronously; with an empty back stack it pops
                // nothing and returns false, which is ignored.
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
            break;
        }
    }
}
