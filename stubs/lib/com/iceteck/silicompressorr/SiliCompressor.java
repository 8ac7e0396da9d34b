/*
 * Stand-in for the SiliCompressor library (com.iceteck.silicompressorr), which no registry here serves.
 * Decodes the image, scales it to at most 816x612 and writes it as a JPEG (quality 80) into the given
 * folder; returns the new file's path.
 */
package com.iceteck.silicompressorr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SiliCompressor {
    private static final int MAX_WIDTH = 816;
    private static final int MAX_HEIGHT = 612;

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    public String compress(String imagePath, File destination) {
        return compress(imagePath, destination, false);
    }

    public String compress(String imagePath, File destination, boolean deleteSourceImage) {
        Bitmap source = BitmapFactory.decodeFile(imagePath);
        if (source == null) {
            throw new IllegalArgumentException("Not an image: " + imagePath);
        }
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / source.getWidth(), (float) MAX_HEIGHT / source.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                Math.max(1, Math.round(source.getHeight() * scale)), true);
        destination.mkdirs();
        File out = new File(destination, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        if (deleteSourceImage) {
            new File(imagePath).delete();
        }
        return out.getAbsolutePath();
    }
}
