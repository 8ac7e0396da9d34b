package com.altenor.nabl.fragment;

/**
 * Laboratory details of a medical laboratory (lab type 3): TestingLabDetailFragment reads and
 * writes the 153 lab details table for that lab type.
 */
public class MedicalLabDetailsFragment extends TestingLabDetailFragment {
}
