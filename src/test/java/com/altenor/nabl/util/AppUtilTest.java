package com.altenor.nabl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altenor.nabl.R;
import com.altenor.nabl.application.NABLApplicationHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    /** A fragment host like TestingDetailActivity: R.id.container as content, registered as the app's activity. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.container);
            setContentView(container);
            NABLApplicationHelper.application().setActivity(this);
        }
    }

    @BeforeClass
    public static void noOutsideTimeServer() {
        System.setProperty("nabl.ntp", "127.0.0.1:9");
    }

    @AfterClass
    public static void clearTimeServer() {
        System.clearProperty("nabl.ntp");
    }

    @Test
    public void timeWindowIncludesBothEdges() {
        assertTrue(AppUtil.isTimeBetweenTwoTime("18:00:00", "18:30:00", "18:15:00"));
        assertTrue(AppUtil.isTimeBetweenTwoTime("18:00:00", "18:30:00", "18:00:00"));
        assertTrue(AppUtil.isTimeBetweenTwoTime("18:00:00", "18:30:00", "18:30:00"));
        assertFalse(AppUtil.isTimeBetweenTwoTime("18:00:00", "18:30:00", "17:59:59"));
        assertFalse(AppUtil.isTimeBetweenTwoTime("18:00:00", "18:30:00", "18:30:01"));
        assertFalse(AppUtil.isTimeBetweenTwoTime("18:00:00", "18:30:00", "6 pm"));
    }

    @Test
    public void fragmentsGoIntoTheContainerWithTheirBackStackEntriesAndTags() {
        FragmentManager fm = Robolectric.buildActivity(Host.class).setup().get().getSupportFragmentManager();

        Fragment root = new Fragment();
        AppUtil.openFragment(root);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(root, fm.findFragmentById(R.id.container));
        assertEquals(0, fm.getBackStackEntryCount());

        Fragment host = new Fragment();
        AppUtil.openAddFragmentBYTAG(host, null, "Org");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(host, fm.findFragmentById(R.id.container));
        assertSame(host, fm.findFragmentByTag("Org"));
        assertEquals(1, fm.getBackStackEntryCount());

        Fragment screen = new Fragment();
        AppUtil.openAddFragment(screen, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(screen, fm.findFragmentById(R.id.container));
        assertEquals(2, fm.getBackStackEntryCount());

        // a restore call for a tag that was never set leaves the screen as it is
        AppUtil.openFragment(fm.findFragmentByTag("Lab"));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(screen, fm.findFragmentById(R.id.container));

        fm.popBackStackImmediate();
        assertSame(host, fm.findFragmentById(R.id.container));
    }
}
