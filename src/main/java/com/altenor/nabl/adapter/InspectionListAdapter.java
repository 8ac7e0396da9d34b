/*
 * Fills a RecyclerView with one row per SecondRowModel assessment and routes each row's buttons to
 * screens launched from the SecondActivity host. onBindViewHolder sets the role text, dates, and
 * which controls are visible or enabled from the row's userType, isStart and showNcReportButton
 * values. Clicks are handled either by anonymous listeners created on each bind or by the holder's
 * shared onClick, which reads the row position back from the view's tag. Starting an assessment
 * goes through a declaration dialog that reports back through CallbackInterface only when both
 * questions are answered No. A local preview file can be handed to an external viewer.
 */
package com.altenor.nabl.adapter;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.activity.ChecklistNcSummaryActivity;
import com.altenor.nabl.activity.MainActivity;
import com.altenor.nabl.activity.NcReportActivity;
import com.altenor.nabl.activity.SecondActivity;
import com.altenor.nabl.activity.TestingDetailActivity;
import com.altenor.nabl.entity.SecondRowModel;
import com.altenor.nabl.util.AppUtil;
import com.altenor.nabl.util.NABLSharedPreference;
import com.altenor.nabl.util.StringUtil;

import java.io.File;
import java.util.List;

public class InspectionListAdapter extends RecyclerView.Adapter<InspectionListAdapter.MyViewHolder> {

    /**
     * Backing rows, read by index both at bind time and later in click handlers, so the list must
     * still match the displayed positions when a click arrives.
     */
    private List<SecondRowModel> arrayList;
    /**
     * Stays null when the host activity does not implement CallbackInterface; every call site
     * checks for null and then silently skips the callback.
     */
    private CallbackInterface mCallback;
    /**
     * Serves as the Context for intents, dialogs and toasts, and its cabPosition field and
     * syncOfflineData method are used directly by the sync button.
     */
    private SecondActivity activity;

    public interface CallbackInterface {
        /**
         * Callback invoked when clicked
         *
         * @param position - the position
         */
        void onHandleSelection(int position, String isExEmployee, String isCabRelation);

        /**
         * Called by the Start button once the row's isStart is "true", at which point that button
         * reads "Complete".
         */
        void onHandleSelectionMethod(int position);
    }

    /**
     * The activity is cast to CallbackInterface here once; a ClassCastException is caught and
     * printed, leaving mCallback null instead of failing construction.
     */
    public InspectionListAdapter(SecondActivity activity, List<SecondRowModel> arrayList) {
        this.arrayList = arrayList;
        this.activity = activity;
        try {
            mCallback = (CallbackInterface) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Inflating with the parent but attachToRoot false lets the row's layout params resolve
        // against the RecyclerView while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inspection_list_row, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {

        // Every listener below captures this model and the bind-time position, so a rebind
        // replaces them with listeners for the new data.
        final SecondRowModel secondRowModel = arrayList.get(position);

        // User type: 1 LA, 2 TA, 3 LA+TA, 4 TA with NAF forms
        if (secondRowModel.userType == 1) {
            myViewHolder.tvNAF1A.setVisibility(View.VISIBLE);
            myViewHolder.tvNAF6.setVisibility(View.VISIBLE);
            myViewHolder.userRole.setText("LA");
        } else if (secondRowModel.userType == 2) {
            myViewHolder.tvNAF1A.setVisibility(View.GONE);
            myViewHolder.tvNAF6.setVisibility(View.GONE);
            myViewHolder.userRole.setText("TA");
        } else if (secondRowModel.userType == 3) {
            myViewHolder.tvNAF1A.setVisibility(View.VISIBLE);
            myViewHolder.tvNAF6.setVisibility(View.VISIBLE);
            myViewHolder.userRole.setText("LA+TA");
        } else if (secondRowModel.userType == 4) {
            myViewHolder.tvNAF1A.setVisibility(View.VISIBLE);
            myViewHolder.tvNAF6.setVisibility(View.VISIBLE);
            myViewHolder.userRole.setText("TA");

            // Only userType 4 rows can trigger the notice, and TLDialogAlert clears the flag once
            // shown, so several such rows still produce a single dialog.
            if (NABLSharedPreference.isFirstTimeLaunch()) {
                TLDialogAlert();
            }
        }

        myViewHolder.cabName.setText(secondRowModel.cabName);

        // Both date strings keep only their first ten characters, so a value shorter than ten
        // characters throws StringIndexOutOfBoundsException here; an empty dateFromStr shows just
        // the start date, otherwise "start To end".
        if (StringUtil.isEmptyStr(secondRowModel.dateFromStr)) {
            myViewHolder.date.setText(secondRowModel.date.substring(0, 10));
        } else {
            myViewHolder.date.setText(secondRowModel.date.substring(0, 10) + " To " + secondRowModel.dateFromStr.substring(0, 10));
        }

        myViewHolder.address.setText(secondRowModel.address);

        // The NC report link and the inspection controls are mutually exclusive: a row with
        // showNcReportButton shows only the report link, otherwise the summary link and inspection
        // layout appear.
        if (secondRowModel.showNcReportButton) {
            myViewHolder.tvViewNcReport.setVisibility(View.VISIBLE);
            myViewHolder.tvViewNcSummary.setVisibility(View.GONE);
            myViewHolder.inspectionLayout.setVisibility(View.GONE);
        } else {
            myViewHolder.tvViewNcReport.setVisibility(View.GONE);
            myViewHolder.tvViewNcSummary.setVisibility(View.VISIBLE);
            myViewHolder.inspectionLayout.setVisibility(View.VISIBLE);
        }

        myViewHolder.checklistOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same guard recurs on every action: isStart must be non-empty and equal
                // "true" ignoring case, otherwise a toast asks the user to start first.
                if (StringUtil.isNonEmptyStr(secondRowModel.isStart) && secondRowModel.isStart.equalsIgnoreCase("true")) {
                    Intent intent = new Intent(activity, MainActivity.class);

                    intent.putExtra("appId", secondRowModel.appId);
                    intent.putExtra("labId", secondRowModel.labId);
                    intent.putExtra("isOffline", secondRowModel.isOffline);
                    intent.putExtra("AssessmentId", secondRowModel.assessmentId);
                    intent.putExtra("AssessorId", secondRowModel.assessorId);

                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else {
                    AppUtil.showToast("Please Start Assessment");
                }
            }
        });

        // Show the declaration before the assessment is started
        myViewHolder.start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeclarationDialog(position);
            }
        });

        // Set Data
        if (StringUtil.isNonEmptyStr(secondRowModel.isStart) && secondRowModel.isStart.equalsIgnoreCase("true")) {
            myViewHolder.start.setText("Complete");
            myViewHolder.start.setEnabled(true);
            myViewHolder.app.setEnabled(true);
            myViewHolder.tvNAF1A.setEnabled(true);
            myViewHolder.tvNAF6.setEnabled(true);
            myViewHolder.checklistOne.setEnabled(true);
            myViewHolder.tvViewNcSummary.setEnabled(true);

            // Replacing the listener set above means a started row never reopens the declaration
            // dialog and instead asks the host to complete the assessment.
            myViewHolder.start.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        //Call the interface method
                        mCallback.onHandleSelectionMethod(position);
                    }
                }
            });
        } else if (StringUtil.isNonEmptyStr(secondRowModel.isStart) && secondRowModel.isStart.equalsIgnoreCase("false")) {
            myViewHolder.start.setText("Complete");
            myViewHolder.start.setEnabled(false);
            myViewHolder.app.setEnabled(false);
            myViewHolder.tvNAF1A.setEnabled(false);
            myViewHolder.tvNAF6.setEnabled(false);
            myViewHolder.checklistOne.setEnabled(false);
            myViewHolder.tvViewNcSummary.setEnabled(false);
        } else {
            myViewHolder.start.setText("Start");
        }

        myViewHolder.sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row index is recorded on the activity's cabPosition field first and the same
                // index is then passed to syncOfflineData.
                activity.cabPosition = position;
                activity.syncOfflineData(position);
            }
        });

        myViewHolder.app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (StringUtil.isNonEmptyStr(secondRowModel.isStart) && secondRowModel.isStart.equalsIgnoreCase("true")) {

                    Intent intent = new Intent(activity, TestingDetailActivity.class);
                    intent.putExtra("labType", secondRowModel.labType);
                    intent.putExtra("userType", secondRowModel.userType);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

                } else {
                    AppUtil.showToast("Please Start Assessment");
                }
            }
        });

        // Positions are stored as strings because the holder's shared onClick recovers them with
        // Integer.parseInt; for example row 3 is tagged "3" and parsed back to 3.
        myViewHolder.tvNAF6.setTag("" + position);
        myViewHolder.tvNAF1A.setTag("" + position);
        myViewHolder.start.setTag("" + position);
        myViewHolder.tvViewNcReport.setTag("" + position);
        myViewHolder.tvViewAppPreview.setTag("" + position);
        myViewHolder.tvViewNcSummary.setTag("" + position);
    }

    @Override
    public int getItemViewType(final int position) {
        // Returning the position makes each row its own view type, so RecyclerView only reuses a
        // holder for the same position, and onCreateViewHolder still inflates the same layout for
        // every type.
        return position;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Five of the row's links (both NAF links, NC report, preview and NC summary) share this
     * holder's onClick; the other controls get listeners in onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView cabName, date, address, checklistOne, start, app, tvNAF6, tvNAF1A, userRole;

        TextView tvViewNcReport, tvViewAppPreview, tvViewNcSummary;

        LinearLayout listLayout, inspectionLayout;

        ImageView sync;

        public MyViewHolder(View itemView) {
            super(itemView);

            cabName = (TextView) itemView.findViewById(R.id.text1);
            date = (TextView) itemView.findViewById(R.id.text2);
            address = (TextView) itemView.findViewById(R.id.text3);
            listLayout = (LinearLayout) itemView.findViewById(R.id.listLayout);
            inspectionLayout = (LinearLayout) itemView.findViewById(R.id.inspectionLayout);
            checklistOne = (TextView) itemView.findViewById(R.id.checklistOne);
            start = (TextView) itemView.findViewById(R.id.start);
            sync = (ImageView) itemView.findViewById(R.id.sync);
            app = (TextView) itemView.findViewById(R.id.app);
            tvNAF6 = (TextView) itemView.findViewById(R.id.tvNAF6);
            userRole = (TextView) itemView.findViewById(R.id.userRole);
            tvNAF6.setOnClickListener(this);

            tvNAF1A = (TextView) itemView.findViewById(R.id.tvNAF1A);
            tvNAF1A.setOnClickListener(this);

            tvViewNcReport = (TextView) itemView.findViewById(R.id.tvViewNcReport);
            tvViewNcReport.setOnClickListener(this);

            tvViewAppPreview = (TextView) itemView.findViewById(R.id.tvViewAppPreview);
            tvViewAppPreview.setOnClickListener(this);

            tvViewNcSummary = (TextView) itemView.findViewById(R.id.tvViewNcSummary);
            tvViewNcSummary.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag was set in onBindViewHolder; a view clicked before its first bind would have
            // no tag and parseInt would throw NumberFormatException.
            int position = Integer.parseInt("" + v.getTag());

            switch (v.getId()) {
                case R.id.tvViewNcReport:

                    Intent intentt = new Intent(activity, NcReportActivity.class);

                    intentt.putExtra("appId", arrayList.get(position).appId);
                    intentt.putExtra("assessorId", arrayList.get(position).assessorId);
                    intentt.putExtra("assessmentId", arrayList.get(position).assessmentId);
                    intentt.putExtra("whichButton", "nc");
                    // The report screen receives the base address with a trailing "?" so the query
                    // built from the ids can be appended there.
                    intentt.putExtra("url", "http://assessment-portal.example/nc/ncmobile?");

                    activity.startActivity(intentt);
                    break;

                case R.id.tvViewAppPreview:
                    // previewLink is treated as a local file path by openFile, not as a remote
                    // address.
                    if(StringUtil.isEmptyStr(arrayList.get(position).previewLink)){
                        Toast.makeText(activity, "There is no application preview file!", Toast.LENGTH_SHORT).show();
                    } else {
                        openFile(arrayList.get(position).previewLink);
                    }
                    break;

                case R.id.tvViewNcSummary:

                    if (StringUtil.isNonEmptyStr(arrayList.get(position).isStart) && arrayList.get(position).isStart.equalsIgnoreCase("true")) {
                        Intent intent = new Intent(activity, ChecklistNcSummaryActivity.class);
                        intent.putExtra("AssessorId", arrayList.get(position).assessorId);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    } else {
                        AppUtil.showToast("Please Start Assessment");
                    }
                    break;

                case R.id.tvNAF6:

                    // NAF-6 and NAF-1A both open TestingDetailActivity and differ by the "type"
                    // extra and by sending labType versus isOffline respectively.
                    if (StringUtil.isNonEmptyStr(arrayList.get(position).isStart) && arrayList.get(position).isStart.equalsIgnoreCase("true")) {
                        Intent intent = new Intent(activity, TestingDetailActivity.class);
                        intent.putExtra("type", "naf6");
                        intent.putExtra("labType", arrayList.get(position).labType);
                        intent.putExtra("AppId", arrayList.get(position).appId);
                        intent.putExtra("OrgId", arrayList.get(position).labId);
                        intent.putExtra("AssessorId", arrayList.get(position).assessorId);
                        intent.putExtra("AssessmentId", arrayList.get(position).assessmentId);

                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    } else {
                        AppUtil.showToast("Please start Assessment");
                    }


                    break;

                case R.id.tvNAF1A:

                    if (StringUtil.isNonEmptyStr(arrayList.get(position).isStart) && arrayList.get(position).isStart.equalsIgnoreCase("true")) {
                        Intent intent = new Intent(activity, TestingDetailActivity.class);
                        intent.putExtra("type", "naf1a");
                        intent.putExtra("isOffline", arrayList.get(position).isOffline);
                        intent.putExtra("AppId", arrayList.get(position).appId);
                        intent.putExtra("OrgId", arrayList.get(position).labId);
                        intent.putExtra("AssessorId", arrayList.get(position).assessorId);
                        intent.putExtra("AssessmentId", arrayList.get(position).assessmentId);

                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    } else {
                        AppUtil.showToast("Please start Assessment");
                    }


                    break;
            }

        }
    }

    public void openFile(String url) {

        // Spaces are replaced with underscores only in the File path, while the extension is still
        // taken from the unchanged string.
        File file = new File(url.replace(" ", "_"));
        // Turning "JPG" into "jpg" happens before lookup, and getFileExtension lowercases as well,
        // so "photo.JPG" resolves to "jpg" and then to an image MIME type.
        String extension = getFileExtension(url.replace("JPG", "jpg"));

        String mimetype = "";

        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimetype = mime.getMimeTypeFromExtension(extension);
        }

        // A missing or empty MIME mapping, for an unknown extension, skips the viewer entirely and
        // shows the "Can't open" toast.
        if (StringUtil.isNonEmptyStr(mimetype)) {
            // Above Marshmallow the file is exposed through a content URI from FileProvider, which
            // throws IllegalArgumentException when the file lies outside the paths configured for
            // that authority.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), mimetype);
                Uri fileUri = FileProvider.getUriForFile(activity, "com.altenor.nabl.provider", file);

                intent.setDataAndType(fileUri, mimetype);
                // setFlags replaces all flags, so the read-grant flag has to be added after it; in
                // the other order the viewer would lose permission to read the content URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "This file can't be open!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), mimetype);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "This file can't be open!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(activity, "Can't open this file!", Toast.LENGTH_SHORT).show();
        }
    }

    private String getFileExtension(String FileName) {
        // The text after the last dot is returned, lowercased: "docs/Report.v2.PDF" gives "pdf",
        // and a name without a dot returns the whole string lowercased.
        String[] arr = FileName.split("\\.");
        String reqEx = arr[arr.length - 1];
        return reqEx.toLowerCase();
    }

    private void showDeclarationDialog(final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle("Declaration");

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.declaration_dialog, null);
        builder.setView(dialoglayout);

        final RadioGroup rgEmployee = dialoglayout.findViewById(R.id.rgEmployee);
        final RadioButton rbEmployeeYes = dialoglayout.findViewById(R.id.rbEmployeeYes);
        final RadioButton rbEmployeeNo = dialoglayout.findViewById(R.id.rbEmployeeNo);

        final RadioButton rbRelationYes = dialoglayout.findViewById(R.id.rbRelationYes);
        final RadioButton rbRelationNo = dialoglayout.findViewById(R.id.rbRelationNo);

        // One-element arrays let the anonymous listeners below store the chosen answer in
        // variables that must be effectively final; an empty string means not yet answered.
        final String isExEmployee[] = {""};
        final String isCabRelation[] = {""};
        rgEmployee.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The stored answer is the radio button's displayed text, so the Yes/No checks
                // further down depend on those labels reading "Yes" and "No".
                if (rbEmployeeYes.isChecked()) {
                    isExEmployee[0] = rbEmployeeYes.getText().toString();
                } else if (rbEmployeeNo.isChecked()) {
                    isExEmployee[0] = rbEmployeeNo.getText().toString();
                }
            }
        });

        RadioGroup rgRelation = dialoglayout.findViewById(R.id.rgRelation);
        rgRelation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbRelationYes.isChecked()) {
                    isCabRelation[0] = rbRelationYes.getText().toString();
                } else if (rbRelationNo.isChecked()) {
                    isCabRelation[0] = rbRelationNo.getText().toString();
                }
            }
        });

        // With cancel disabled, back presses and outside taps cannot close the dialog; only Cancel
        // or a valid Accept does.
        builder.setCancelable(false);

        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // This handler is deliberately empty; the real Accept logic is attached to the Button
        // after show().
        builder.setPositiveButton("Accept",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        final AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the button only after show(), and replacing its View listener bypasses
        // the dialog's automatic dismiss, so the dialog stays open while answers are missing or
        // disqualifying.
        Button buttonbackground = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        buttonbackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Answers are checked in order: an unanswered employee question reports point 3
                // before the relation question is considered.
                if (isExEmployee[0].length() == 0) {
                    AppUtil.showToast("Please answer point 3");
                } else if (isCabRelation[0].length() == 0) {
                    AppUtil.showToast("Please answer point 4");
                } else {
                    if (mCallback != null) {
                        //Call the interface method

                        if (isExEmployee[0].equalsIgnoreCase("No") && isCabRelation[0].equalsIgnoreCase("No")) {
                            mCallback.onHandleSelection(position, isExEmployee[0], isCabRelation[0]);
                            dialog.dismiss();
                        } else {

                            if (isExEmployee[0].equalsIgnoreCase("Yes")) {
                                Toast.makeText(activity, "You cannot proceed as you marked that you are an ex-employee of this cab!", Toast.LENGTH_LONG).show();
                            } else if(isCabRelation[0].equalsIgnoreCase("Yes")){
                                Toast.makeText(activity, "You cannot proceed as you marked that you are in relation with any person of the management of this CAB!", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Shows a non-cancellable notice listing the activities this role performs, with a single
     * Close button.
     */
    private void TLDialogAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Technical Assistance");

        builder.setMessage("You are going to perform following activities in this assessment:- \n 1.Application \n 2.Checklist \n 3.NAF-1A \n 4.NAF-6")
                .setCancelable(false)
                .setPositiveButton("Close",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

        AlertDialog alartDialog = builder.create();

        if (alartDialog != null && !alartDialog.isShowing()) {
            alartDialog.show();

            // The first-launch flag is cleared only after the dialog is shown, so later binds of
            // userType 4 rows skip the notice.
            NABLSharedPreference.setFirstTimeLaunch(false);
        }
    }
}
