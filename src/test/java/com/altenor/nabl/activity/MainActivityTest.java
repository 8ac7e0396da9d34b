/*
 * Checks MainActivity, the checklist screen, against rows written straight into the database: one
 * category with two sub-categories under assessor 7, one attempted and one not. start() builds the
 * intent with the extras the list adapter would send. The first test checks that the category row
 * nests a list of its sub-categories, that each shows the check or uncheck icon for its attempt
 * flag, and that clicking a sub-category starts SubActivity with the ids passed on. The second
 * test checks that a denied location permission is not requested again right away.
 */
package com.altenor.nabl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altenor.nabl.R;
import com.altenor.nabl.entity.Assessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ScreenTest {

    /** The intent InspectionListAdapter sends when the checklist is opened. */
    private MainActivity start() {
        Intent intent = new Intent(app, MainActivity.class)
                .putExtra("appId", "A1").putExtra("labId", "L1").putExtra("isOffline", true)
                .putExtra("AssessmentId", "S1").putExtra("AssessorId", ASSESSOR);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Every sub-category hangs under category 1; the id doubles as the serial number, and the name
     * goes in the organization field, which the click passes on as "org".
     */
    private void storeSubCategory(int id, String name, boolean attempted) {
        Assessor sub = new Assessor();
        sub.setId(id);
        sub.setCatId(1);
        sub.setAssessorId(ASSESSOR);
        sub.setSn(String.valueOf(id));
        sub.setOrganization(name);
        sub.setAttempt(attempted);
        db.addCheckListSubCatsOne(sub);
    }

    @Test
    public void listsCategoriesWithSubCategoriesAndOpensTheQuestions() {
        // Without this grant and a known position the screen requests location permission at
        // start, as the second test relies on.
        giveLocation();
        Assessor category = new Assessor();
        category.setId(1);
        category.setAssessorId(ASSESSOR);
        category.setSn("4");
        category.setManagement("Management requirements");
        db.addCheckListCatsOne(category);
        storeSubCategory(5, "Document control", false);
        storeSubCategory(6, "Internal audits", true);

        MainActivity activity = start();

        RecyclerView categories = activity.findViewById(R.id.recyclerView);
        View row = categories.getChildAt(0);
        assertEquals("Management requirements", ((TextView) row.findViewById(R.id.management)).getText().toString());
        RecyclerView subs = row.findViewById(R.id.list_row_recycler);
        assertEquals(2, subs.getAdapter().getItemCount());
        View first = subs.getChildAt(0);
        // Row 0 is sub-category 5, stored with attempt false, so it shows icon_uncheck; row 1 is
        // 6, attempted, so it shows icon_check.
        assertEquals(app.getString(R.string.icon_uncheck), ((TextView) first.findViewById(R.id.attempt)).getText().toString());
        assertEquals(app.getString(R.string.icon_check), ((TextView) subs.getChildAt(1).findViewById(R.id.attempt)).getText().toString());

        first.findViewById(R.id.organization).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Document control", opened.getStringExtra("org"));
        assertEquals(5, opened.getIntExtra("selectedId", 0));
        // Key names change on the way: "appId" arrives as "AppId" and "Document control" as "org",
        // while AssessmentId and isOffline keep theirs.
        assertEquals(ASSESSOR, opened.getIntExtra("AssessorId", 0));
        assertEquals("A1", opened.getStringExtra("AppId"));
        assertEquals("S1", opened.getStringExtra("AssessmentId"));
        assertTrue(opened.getBooleanExtra("isOffline", false));
    }

    @Test
    public void aDeniedLocationIsNotAskedAgainAtOnce() {
        MainActivity activity = start();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The denial is fed back with the request's own code and permissions, as the system would
        // deliver it.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        // assertSame holds only if no new request replaced the recorded one after the denial.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }
}
