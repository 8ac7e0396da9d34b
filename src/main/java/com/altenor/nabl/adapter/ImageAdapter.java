/*
 * Shows thumbnails of evidence files attached to Question entries inside a SubActivity. When a
 * row's evidence path names an existing file, the image loads through Glide and a delete icon
 * appears. Tapping the image opens the file in an outside app, chosen by the MIME type of the
 * file's extension. Confirming a delete removes the entry from the list and the database, then
 * hands the position back to the activity through notifyAdapter. adapterType and the three, four
 * and five values are not read here; they are only passed along in that call.
 */
package com.altenor.nabl.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.activity.SubActivity;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.Question;
import com.altenor.nabl.util.StringUtil;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

    private List<Question> arrayList;
    private SubActivity activity;
    private int adapterType;
    private int three, four, five;

    public ImageAdapter(SubActivity subActivity, List<Question> cursor, int adapterType, int three, int four, int five) {
        arrayList = cursor;
        this.activity = subActivity;
        this.adapterType = adapterType;
        this.three = three;
        this.four = four;
        this.five = five;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView deleteIcon;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image);
            deleteIcon = (TextView) view.findViewById(R.id.deleteIcon);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_row, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        final Question question = arrayList.get(i);
        // When evidence is empty, neither branch runs, so the holder keeps whatever visibility an
        // earlier bind gave it.
        if (StringUtil.isNonEmptyStr(question.evidence)) {

            if (new File(question.evidence).exists()) {
                // The icon font is loaded from assets on each bind where the file exists, and the
                // delete icon's text is drawn in that font.
                Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");
                holder.deleteIcon.setTypeface(typeface);
                holder.image.setVisibility(View.VISIBLE);
                holder.deleteIcon.setVisibility(View.VISIBLE);
                setFileAndImage(new File(question.evidence), holder.image);
            } else {
                // A path whose file no longer exists hides both the image and the delete icon.
                holder.image.setVisibility(View.GONE);
                holder.deleteIcon.setVisibility(View.GONE);
            }


        }
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // i is the position at bind time, and it is what deleteDialog passes on to
                // notifyAdapter.
                deleteDialog(question, i);

            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An image tapped on a row with empty evidence does nothing.
                if (StringUtil.isNonEmptyStr(question.evidence))
                    openFile(question.evidence);

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private void setFileAndImage(File file, final ImageView iv) {
        if (file != null) {

            Glide.with(activity)
                    .load(file)
                    .into(iv);

        }
    }

    /**
     * Asks for confirmation before deleting. Only the ok button changes any data; cancel just
     * closes the dialog.
     */
    private void deleteDialog(final Question question, final int pos) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View dialogView = inflater.inflate(R.layout.delete_dialog, null);
        builder.setView(dialogView);
        TextView title = (TextView) dialogView.findViewById(R.id.message);
        title.setText("Do you want to delete this item.");
        final Button ok = (Button) dialogView.findViewById(R.id.ok);
        final AlertDialog alertDialog = builder.create();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The steps run in order: the entry leaves the in-memory list by object equality,
                // then its database record is deleted, then the activity is told which position
                // went.
                arrayList.remove(question);
                DatabaseHandler.getInstance(activity).deleteEvidence(question);
                activity.notifyAdapter(pos, adapterType, three, four, five);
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

    public void openFile(String url) {
        File file = new File(url);
        Intent intent;
        String mime = "";
        // The extension is the last dot-separated piece of the path. Example: "/x/photo.JPG" gives
        // "JPG", which is lower-cased to "jpg" and mapped to "image/jpeg".
        String ext = getFileExtension(url);
        if (ext != null) {
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            mime = mimeTypeMap.getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
        }
        // getMimeTypeFromExtension returns null for an unknown extension. Both null and an empty
        // type lead to the toast in the else branch.
        if (mime != null && !mime.equals("")) {
            // Above API 23, the file is shared through a FileProvider content Uri with read access
            // granted. Newer Android versions reject plain file Uris handed to other apps.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), mime);

                // The authority must match a FileProvider the app declares, or getUriForFile
                // throws an IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(activity, "com.altenor.nabl.provider", file);
                intent.setDataAndType(photoURI, mime);
                // setFlags replaces any existing flags, so the read-permission grant is added
                // afterwards with addFlags.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // If no installed app handles this MIME type, a toast is shown instead of the
                    // exception propagating.
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "This file can't be open!", Toast.LENGTH_SHORT).show();
                }

            } else {

                // On API 23 and below, the plain file Uri is passed straight to the viewer.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), mime);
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

    // url = file path or whatever suitable URL you want.
    private String getFileExtension(String url) {
        // split takes a regex, which is why the dot is escaped. A path with no dot yields a
        // one-element array, so the whole path comes back as the extension.
        String[] extension = url.split("\\.");
        return extension[extension.length - 1];
    }

}
