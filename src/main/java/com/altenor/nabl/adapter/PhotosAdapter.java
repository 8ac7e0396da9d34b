/*
 * Shows a strip of photo thumbnails from a list of file records. Each record whose path is
 * non-empty and whose file exists is decoded into its image view; any other record's views are
 * hidden. Tapping a thumbnail passes its path to openFile, which picks a MIME type from the
 * extension and starts a viewer activity. Tapping the remove icon drops the record from the shared
 * list and, when isFromAdapter is set, updates the local database to match. Both image views carry
 * the row position as a string tag, so removal relies on a bind having set those tags.
 */
package com.altenor.nabl.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.database.DatabaseHandler;
import com.altenor.nabl.entity.FileModelNew;
import com.altenor.nabl.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Displaying Photo
 *
 */

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.ViewHolder> {

    private List<FileModelNew> fileList = new ArrayList<FileModelNew>();
    private Fragment fragment;
    /**
     * When true, each removal is also written to the local database through DatabaseHandler.
     */
    private boolean isFromAdapter;

    public PhotosAdapter(Fragment fragment, List<FileModelNew> fileList, boolean isFromAdapter) {
        this.fragment = fragment;
        // The list is kept by reference, so a removal made here also shows in the list the caller
        // passed in.
        this.fileList = fileList;
        this.isFromAdapter = isFromAdapter;
    }

    @Override
    public PhotosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photos, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A row whose path is empty, or whose file no longer exists, hides both the thumbnail and
        // its remove icon.
        if (StringUtil.isNonEmptyStr(fileList.get(position).filePath)) {
            if (new File(fileList.get(position).filePath).exists()) {
                // Reads the whole file at full size on every bind.
                Bitmap bitmap = BitmapFactory.decodeFile(fileList.get(position).filePath);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                holder.ivImage.setImageDrawable(bitmapDrawable);
                holder.ivImage.setVisibility(View.VISIBLE);
                holder.ivRemove.setVisibility(View.VISIBLE);
                // The position is stored as a string, and ViewHolder.onClick parses it back to
                // index fileList. Hidden rows get no new tag.
                holder.ivImage.setTag(position + "");
                holder.ivRemove.setTag(position + "");
            } else {
                holder.ivImage.setVisibility(View.GONE);
                holder.ivRemove.setVisibility(View.GONE);
            }
        } else {
            holder.ivImage.setVisibility(View.GONE);
            holder.ivRemove.setVisibility(View.GONE);
        }
        // The listener captures the bound position, so it stays correct only until the next rebind
        // after the list changes.
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNonEmptyStr(fileList.get(position).filePath)) {
                    openFile(fileList.get(position).filePath);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView ivImage;
        public ImageView ivRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            ivRemove = itemView.findViewById(R.id.ivRemove);
            ivRemove.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The position comes from the tag written in onBindViewHolder, for example "2" becomes
            // index 2.
            int position = Integer.parseInt(v.getTag() + "");
            switch (v.getId()) {
                case R.id.ivRemove:
                    // With database syncing on, the record is deleted only if DatabaseHandler
                    // reports it as stored.
                    if (isFromAdapter && DatabaseHandler.getInstance(fragment.getActivity()).isUploadFileExist(fileList.get(position))) {
                        DatabaseHandler.getInstance(fragment.getActivity()).deleteFile(fileList.get(position));
                    }
                    fileList.remove(position);
                    // Every row is rebound rather than only the removed one, so tags and captured
                    // positions are renumbered. For example, removing index 1 of 3 makes the old
                    // index 2 carry tag "1".
                    notifyDataSetChanged();
                    // After a removal, each remaining file is passed to addFileNew again.
                    if (isFromAdapter) {
                        // add files remaining to local DB
                        for (FileModelNew file : fileList) {
                            DatabaseHandler.getInstance(fragment.getActivity()).addFileNew(file);
                        }
                    }
                    break;

            }
        }

    }

    /**
     * Opens the file in an external viewer chosen by ACTION_VIEW. If MimeTypeMap has no type for
     * the extension, a toast is shown and nothing is launched.
     */
    public void openFile(String filename){
        File file = new File(filename);
        // For example, "IMG_01.jpg" gives "jpg" and the type "image/jpeg". A name with no dot
        // yields the whole name as its "extension".
        String fileExtension = getFileExtension(filename);
        String mimeType = "";
        if(fileExtension!=null)
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);

        if (mimeType != null && !mimeType.equals("")) {
            //attaching mime type to our intent
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), mimeType);

                // Build URI
                Uri photoURI =
                        FileProvider.getUriForFile(fragment.getActivity(),
                                "com.altenor.nabl.provider",
                                file);
                intent.setDataAndType(photoURI, mimeType);
                // setFlags replaces any flags already set. NO_HISTORY keeps the viewer off the
                // back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    fragment.getActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(fragment.getActivity(),"This file can't be open!",Toast.LENGTH_SHORT).show();
                }
            }else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), mimeType);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                try {
                    fragment.getActivity().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(fragment.getActivity(),"This file can't be open!",Toast.LENGTH_SHORT).show();
                }
            }
        }else
            Toast.makeText(fragment.getActivity(),"Can't open this file!",Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the text after the last dot. split drops trailing empty strings, so "photo." gives
     * "photo".
     */
    private String getFileExtension(String fileName){
        String[] str = fileName.split("\\.");
        return str[str.length -1];
    }

}
