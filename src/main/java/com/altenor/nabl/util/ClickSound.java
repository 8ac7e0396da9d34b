package com.altenor.nabl.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.altenor.nabl.R;

/**
 * The click sound of a list row. It is loaded off the main thread, released while the row is off
 * the window (also when the screen goes) and loaded again when the row comes back. Until it is
 * loaded, or if loading fails, start plays nothing.
 */
public class ClickSound implements View.OnAttachStateChangeListener {
    private final Context context;
    private MediaPlayer player;
    private boolean released;

    public ClickSound(Context context, View row) {
        this.context = context;
        load();
        row.addOnAttachStateChangeListener(this);
    }

    private void load() {
        new Thread() {
            @Override
            public void run() {
                set(MediaPlayer.create(context, R.raw.button_sound));
            }
        }.start();
    }

    private synchronized void set(MediaPlayer created) {
        if (!released && player == null) player = created;
        else if (created != null) created.release();
    }

    public synchronized void start() {
        if (player != null) player.start();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        synchronized (this) {
            if (!released) return;
            released = false;
        }
        load();
    }

    @Override
    public synchronized void onViewDetachedFromWindow(View v) {
        released = true;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
