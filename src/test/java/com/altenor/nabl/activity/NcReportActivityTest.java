/*
 * Starts NcReportActivity with the extras a report button sends and checks the WebView, header and
 * message views. For "nc" the screen appends appid, assessorId and assessmentId to the given URL
 * and loads it. For "preview" with an empty URL it shows the network layout and a message in place
 * of a page, with the retry button hidden.
 */
package com.altenor.nabl.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.altenor.nabl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NcReportActivityTest extends ScreenTest {

    private NcReportActivity start(String whichButton, String url) {
        Intent intent = new Intent(app, NcReportActivity.class)
                .putExtra("appId", "A1").putExtra("assessorId", ASSESSOR).putExtra("assessmentId", "S1")
                .putExtra("whichButton", whichButton).putExtra("url", url);
        return Robolectric.buildActivity(NcReportActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheNcReportOfTheAssessment() {
        // The URL ends in "?", so the appended parameters follow directly:
        // appid=A1&assessorId=7&assessmentId=S1, with ASSESSOR as 7.
        NcReportActivity activity = start("nc", "http://127.0.0.1:9/nc/ncmobile?");

        WebView page = activity.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:9/nc/ncmobile?appid=A1&assessorId=7&assessmentId=S1", shadowOf(page).getLastLoadedUrl());
        assertEquals("NC Report", ((TextView) activity.findViewById(R.id.tvHeader)).getText().toString());
        assertEquals(View.VISIBLE, page.getVisibility());
    }

    @Test
    public void aPreviewWithoutUrlSaysThereIsNone() {
        NcReportActivity activity = start("preview", "");

        assertEquals("Application Preview", ((TextView) activity.findViewById(R.id.tvHeader)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linLayNetwork).getVisibility());
        assertEquals("No application preview available!", ((TextView) activity.findViewById(R.id.tvMessage)).getText().toString());
        // Only the message layout shows here; the retry button stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btnRetry).getVisibility());
    }
}
