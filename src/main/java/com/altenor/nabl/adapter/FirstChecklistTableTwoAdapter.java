/*
 * Lists the Assessor entries under one group. Each row shows an sn badge, the organization name
 * and a check or uncheck icon chosen by isAttempt. A tap on the organization depends on location
 * access. Without fine-location permission, it requests that permission with code 100. If
 * permission is held and GPSTracker reports a location can be obtained, it opens SubActivity with
 * the entry's ids and offline flag as extras. Otherwise it shows a dialog that leads to the
 * location settings. The context must be an Activity, because it is cast to one for the permission
 * request, the screen transition and the settings call.
 */
package com.altenor.nabl.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.activity.SubActivity;
import com.altenor.nabl.entity.Assessor;
import com.altenor.nabl.ui.FNFontViewField;
import com.altenor.nabl.util.GPSTracker;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.List;

public class FirstChecklistTableTwoAdapter extends RecyclerView.Adapter<FirstChecklistTableTwoAdapter.MyViewHolder> {

    private List<Assessor> arrayList;
    private Context context;

    public FirstChecklistTableTwoAdapter(Context context, List<Assessor> cursor) {
        arrayList = cursor;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView sn;
        TextView organization;
        ImageView right_arrow;
        FNFontViewField attempt;


        public MyViewHolder(View view) {
            super(view);
            sn = (ImageView) view.findViewById(R.id.sn);
            organization = (TextView) view.findViewById(R.id.organization);
            right_arrow = (ImageView) view.findViewById(R.id.right_arrow);
            attempt = (FNFontViewField) view.findViewById(R.id.attempt);

        }
    }

    @Override
    public FirstChecklistTableTwoAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_two, parent, false);
        return new FirstChecklistTableTwoAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {

        String sn = String.valueOf(arrayList.get(i).getSn());
        ColorGenerator generator = ColorGenerator.MATERIAL;
        TextDrawable drawable = TextDrawable.builder().buildRound(sn.toUpperCase(), generator.getRandomColor());
        holder.sn.setImageDrawable(drawable);
        holder.organization.setText(arrayList.get(i).getOrganization());


        // A new listener is set on every bind, and it reads the list at index i only when the view
        // is tapped.
        holder.organization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Permission is checked first. When it is missing, the tap only requests it, so
                // the user must tap again after granting it.
                if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 100);

                }else if (new GPSTracker(context).isCanGetLocation()) {
                    // This branch is reached only with permission granted and a location
                    // obtainable. The extras carry the organization, app, selection, assessment
                    // and assessor ids plus the offline flag.
                    Intent intent = new Intent(context, SubActivity.class);
                    intent.putExtra("org", arrayList.get(i).getOrganization());
                    intent.putExtra("AppId", arrayList.get(i).getAppId());
                    intent.putExtra("isOffline", arrayList.get(i).isOffline());
                    intent.putExtra("selectedId", arrayList.get(i).getId());
                    intent.putExtra("AssessmentId", arrayList.get(i).getAssessmentId());
                    intent.putExtra("AssessorId", arrayList.get(i).getAssessorId());
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                } else {
                    // Permission is held but no location can be obtained, so the user is offered
                    // the location settings.
                    showLocationAlertDialog();
                }
            }
        });


        // Both branches set the text, so a recycled holder never keeps the previous row's icon.
        if (arrayList.get(i).isAttempt()) {
            holder.attempt.setText(context.getResources().getText(R.string.icon_check));
        } else {
            holder.attempt.setText(context.getResources().getText(R.string.icon_uncheck));
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position as the view type keeps holders from being shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Builds a dialog from layout_alert_dialog with its own ok and cancel buttons. Ok opens the
     * system location-source settings for a result with request code 100, the same code the
     * permission request uses, then dismisses the dialog. Cancel only dismisses it.
     */
    private void showLocationAlertDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.layout_alert_dialog, null);
        builder.setView(dialogView);
        TextView title = (TextView) dialogView.findViewById(R.id.message);
        title.setText("Your Location Settings is set to Off.Please Enable your Location.");

        // The dialog is created before the button listeners are set, so those listeners can
        // capture it in order to dismiss it.
        final AlertDialog alertDialog = builder.create();
        dialogView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                ((Activity) context).startActivityForResult(intent, 100);
                alertDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
