/*
 * Runs ChecklistNcSummaryActivity on the fresh database that ScreenTest opens, after storing
 * question and answer rows with storeQuestion and storeAnswer. Each test stores its rows before
 * start() builds the screen. One test checks that only the answer whose documentation is "Non
 * compliance" becomes a row, with its clause, statement and NC type. The other checks that an
 * assessment with none shows the message in place of the list.
 */
package com.altenor.nabl.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChecklistNcSummaryActivityTest extends ScreenTest {

    /** The intent InspectionListAdapter sends for "NC Summary". */
    private ChecklistNcSummaryActivity start() throws InterruptedException {
        Intent intent = new Intent(app, ChecklistNcSummaryActivity.class).putExtra("AssessorId", ASSESSOR);
        ChecklistNcSummaryActivity activity = Robolectric.buildActivity(ChecklistNcSummaryActivity.class, intent).setup().get();
        View list = activity.findViewById(R.id.rvSummary);
        View none = activity.findViewById(R.id.tvNoNc);
        // Waiting on the two visibilities to differ, rather than on a fixed delay, lets loading
        // settle on either path: list shown and message hidden, or the reverse.
        waitFor(() -> list.getVisibility() != none.getVisibility());
        return activity;
    }

    @Test
    public void listsTheNonCompliances() throws InterruptedException {
        storeAnswer(storeQuestion(11, 5, "4.1", "Is the quality policy documented?"), "Compliance", "Compliance", "seen");
        // Only this answer is "Non compliance", so storeAnswer sets its majorMinor to "Major",
        // which the row must show as its NC type.
        storeAnswer(storeQuestion(12, 5, "4.2", "Are documents approved?"), "Non compliance", "Compliance", "unsigned");

        RecyclerView list = start().findViewById(R.id.rvSummary);
        // Measuring and laying out the list makes the RecyclerView create its row views; without
        // this getChildAt(0) has no child to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);

        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("4.2", text(row, R.id.tvClause));
        assertEquals("Are documents approved?", text(row, R.id.tvStatement));
        assertEquals("Non compliance", text(row, R.id.tvDocumentationValue));
        assertEquals("Major", text(row, R.id.tvNcTypeValue));
    }

    @Test
    public void saysSoWhenThereIsNone() throws InterruptedException {
        // Documentation "Compliance" with implementation "NA" is not a non-compliance, so no row
        // is expected.
        storeAnswer(storeQuestion(11, 5, "4.1", "Is the quality policy documented?"), "Compliance", "NA", "seen");

        ChecklistNcSummaryActivity activity = start();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoNc).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvSummary).getVisibility());
    }
}
