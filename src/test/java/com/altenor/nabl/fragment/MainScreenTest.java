/*
 * Starts TestingDetailActivity through start(), which signs a user in before running the
 * lifecycle, and checks the fragment left in R.id.container and the visibility of each section
 * entry. The class-level time server and the per-test reset of the database and preference
 * singletons come from SectionScreensTest, so this class keeps the same order: trustedTime once,
 * reset before each test, stop once at the end.
 */
package com.altenor.nabl.fragment;

import static com.altenor.nabl.fragment.SectionScreensTest.idle;
import static com.altenor.nabl.fragment.SectionScreensTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.altenor.nabl.R;
import com.altenor.nabl.activity.TestingDetailActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** TestingDetailActivity as the assessment list starts it: the section menu per lab type, and the NAF forms. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void trustedTime() throws Exception {
        // Reuses SectionScreensTest's local SNTP server so both classes get trusted time the same
        // way; stop() closes it after the last test.
        SectionScreensTest.trustedTime();
    }

    @AfterClass
    public static void stop() throws Exception {
        SectionScreensTest.stop();
    }

    @Before
    public void freshSingletons() throws Exception {
        // Drops the database and preference singletons so no row or user setting from an earlier
        // test is seen here.
        SectionScreensTest.reset();
    }

    /**
     * The preferences are written on the built but not yet created activity, so the whole
     * create-to-resume run of setup() already sees them; idle() then runs the work the screens
     * posted to the main looper.
     */
    static TestingDetailActivity start(int labType, int userType, Intent intent) {
        ActivityController<TestingDetailActivity> c = Robolectric.buildActivity(TestingDetailActivity.class, intent);
        signIn(c.get(), labType, userType);
        c.setup();
        idle();
        return c.get();
    }

    static Fragment shown(TestingDetailActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * labDetail is left out because it is checked on its own, as visible for every lab type.
     */
    static final int[] SECTIONS = {R.id.locationDetail, R.id.organization, R.id.equipment, R.id.referenceMaterial, R.id.qcActivity, R.id.scopeAccreditation};

    @Test
    public void appButtonShowsTheSectionsOfEachLabType() {
        String[] titles = {"Testing Laboratory Details", "Calibration Laboratory Details", "Medical Laboratory Details", "PTP Details", "RMP Details"};
        // titles is indexed by labType - 1, so lab type 2 expects "Calibration Laboratory
        // Details".
        for (int labType = 1; labType <= 5; labType++) {
            TestingDetailActivity a = start(labType, 3, new Intent().putExtra("labType", labType));
            assertTrue(shown(a) instanceof MainFragment);
            assertEquals(titles[labType - 1], ((TextView) a.findViewById(R.id.header_text)).getText().toString());
            assertEquals(View.VISIBLE, a.findViewById(R.id.labDetail).getVisibility());
            // Every section must be visible except referenceMaterial for lab type 2; a failure
            // message names the case, such as "2:referenceMaterial".
            for (int id : SECTIONS)
                assertEquals(labType + ":" + a.getResources().getResourceEntryName(id),
                        !(labType == 2 && id == R.id.referenceMaterial), a.findViewById(id).getVisibility() == View.VISIBLE);
        }
        // a user of type 1 reviews lab details, locations and organization only
        TestingDetailActivity a = start(1, 1, new Intent().putExtra("labType", 1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.organization).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.equipment).getVisibility());
    }

    @Test
    public void nafFormsOpenFromTheList() {
        // The "type" extra makes the activity show a NAF form instead of the section menu; the id
        // extras match the arguments SectionScreensTest.naf gives the forms directly.
        for (String type : new String[]{"naf1a", "naf6"}) {
            Intent intent = new Intent().putExtra("type", type).putExtra("AppId", "1").putExtra("OrgId", "1")
                    .putExtra("AssessorId", 1).putExtra("AssessmentId", "1");
            Fragment f = shown(start(1, 3, intent));
            assertTrue(type, type.equals("naf1a") ? f instanceof NAF1AFragment : f instanceof NAF6Fragment);
        }
    }
}
