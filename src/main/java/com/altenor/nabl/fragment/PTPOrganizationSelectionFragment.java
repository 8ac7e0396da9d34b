/*
 * Shows two organization cards and opens a different screen for each. init looks up both cards,
 * then setClickOnListener registers this fragment as their click handler. onClick picks the screen
 * to open by the tapped view's id. The header reads "Organization" instead of the app name.
 */
package com.altenor.nabl.fragment;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.altenor.nabl.R;
import com.altenor.nabl.util.AppUtil;

public class PTPOrganizationSelectionFragment extends NablFragment {

    private CardView cardViewSteeringAdvisory,cardViewEmployeeDetail;

    @Override
    public int layoutResource() {
        return R.layout.fragment_ptporganization_selection;
    }

    @Override
    public void init() {
        cardViewSteeringAdvisory = (CardView) fragmentView.findViewById(R.id.cardViewSteeringAdvisory);
        cardViewEmployeeDetail = (CardView) fragmentView.findViewById(R.id.cardViewEmployeeDetail);
    }

    @Override
    public void setClickOnListener() {
        cardViewSteeringAdvisory.setOnClickListener(this);
        cardViewEmployeeDetail.setOnClickListener(this);
    }

    @Override
    public void setOnData() {

    }

    @Override
    public void getArgs() {

    }
    @Override
    public String headerViewTitle()
    {
        return "Organization";
    }


    @Override
    public void onClick(View v) {

        // Steering advisory opens without a tag, employee detail opens under the tag "Org", and
        // any other id does nothing.
        switch(v.getId()){
            case R.id.cardViewSteeringAdvisory:
                AppUtil.openAddFragment(new PTPTabOrganizationSteeringAdvisoryFragment(),null);
                break;
            case R.id.cardViewEmployeeDetail:
                AppUtil.openAddFragmentBYTAG(new PTPTabOrganizationFragment(),null,"Org");
                break;
            default:
                break;
        }
    }
}
