/*
 * Plugs the PTP data into the screen of RMPSubContractorLabDetailFragment through three hooks:
 * which adapter draws the rows, where the list is loaded from, and how an edited row is written
 * back.
 */
package com.altenor.nabl.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.adapter.PTPSubContractorAdapter;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.PTPRMPSubContractorModel;
import com.altenor.nabl.util.NABLSharedPreference;

import java.util.List;

/**
 * Sub-contractors of a PTP laboratory (pages of PTPTabSubContractorFragment): the RMP screen on the
 * PTP tables, with PTPSubContractorAdapter.
 */
public class PTPSubContractorLabDetailFragment extends RMPSubContractorLabDetailFragment {

    @Override
    RecyclerView.Adapter newAdapter(List<PTPRMPSubContractorModel> list) {
        return new PTPSubContractorAdapter(this, list);
    }

    @Override
    List<PTPRMPSubContractorModel> getSubContractorList() {
        // Loads the rows for the user ID that NABLSharedPreference holds at the moment of the
        // call.
        return DatabaseHandler.getInstance(getActivity()).getAllPTPSubContractorList(NABLSharedPreference.getUserID());
    }

    @Override
    long updateSubContractor(PTPRMPSubContractorModel model) {
        return DatabaseHandler.getInstance(getActivity()).updatePTPSubContractor(model);
    }
}
