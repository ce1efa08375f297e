/*
 * Opens the union-hospital application from the work table, picks the first hospital in its list
 * and checks the expert picker. The picker has a tab for all departments followed by one per
 * department; the test checks the names each tab's page lists and the narrowing by a typed name.
 * The pager's pages are child fragments told apart by their departmentId argument, which shownPage
 * matches against the current tab.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soldenia.doctor.worktable.activity.UnionExpertActivity;
import com.soldenia.doctor.worktable.fragment.v2.ExpertListFragmentBH;
import com.soldenia.doctor.worktable.fragment.v2.SelectExpertFragmentV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A union hospital's experts, one tab per department, and the search over them. */
@RunWith(RobolectricTestRunner.class)
public class ExpertsByDepartmentTest extends FlowTest {

    /** The list of the page the pager shows. */
    private static RecyclerView shownPage(SelectExpertFragmentV2 experts) {
        // Several pages can have views at once, so the page is chosen by its department rather
        // than by having a view.
        ViewPager pager = experts.getView().findViewById(R.id.vDepPager);
        for (Fragment page : experts.getChildFragmentManager().getFragments()) {
            if (page instanceof ExpertListFragmentBH && page.getView() != null
                    && page.getArguments().getLong("departmentId") == departmentOf(experts, pager.getCurrentItem())) {
                return page.getView().findViewById(R.id.vExpertList);
            }
        }
        // Raised at once, not after waiting. Inside await, the error ends the wait instead of
        // being retried.
        throw new AssertionError("no page shown");
    }

    /**
     * Tab index to department id, fixed by the test data: tab 0 (all) is 0, tab 1 is 21 and tab 2
     * is 22.
     */
    private static long departmentOf(SelectExpertFragmentV2 experts, int tab) {
        // the tabs: "all" (0), then the hospital's departments by deptId
        return new long[]{0, 21, 22}[tab];
    }

    @Test
    public void aUnionHospitalsExpertsByDepartment() throws Exception {
        UnionExpertActivity union = startApplication(R.id.vHospitalUnion, UnionExpertActivity.class);
        RecyclerView hospitals = top(union, R.id.vRootFragment).getView().findViewById(R.id.vRecyclerView);
        // The union list is expected to hold exactly two hospitals.
        assertTrue(await(() -> hospitals.getChildCount() == 2));
        hospitals.getChildAt(0).performClick();   // Provincial Union Medical Centre (hospital 2)
        assertTrue(await(() -> top(union, R.id.vRootFragment) instanceof SelectExpertFragmentV2));
        SelectExpertFragmentV2 experts = (SelectExpertFragmentV2) top(union, R.id.vRootFragment);

        TabLayout tabs = experts.getView().findViewById(R.id.vTabLayout);
        // Three tabs: all departments, then the hospital's two departments.
        assertTrue("department tabs", await(() -> tabs.getTabCount() == 3));
        assertEquals("Cardiology", tabs.getTabAt(1).getText().toString());
        assertEquals("Neurology", tabs.getTabAt(2).getText().toString());

        assertShows("all departments", shownPage(experts), R.id.vExpertName, List.of("Wang Jun", "Chen Li", "Huang Wei"));
        ((ViewPager) experts.getView().findViewById(R.id.vDepPager)).setCurrentItem(1);
        // The newly selected page builds its rows asynchronously, so the test waits for them
        // before comparing names.
        assertTrue(await(() -> shownPage(experts).getChildCount() > 0));
        assertShows("cardiology", shownPage(experts), R.id.vExpertName, List.of("Wang Jun", "Huang Wei"));

        ((EditText) experts.getView().findViewById(R.id.vSearchView)).setText("huang");
        // The search text narrows the page of the current tab.
        assertShows("searched", shownPage(experts), R.id.vExpertName, List.of("Huang Wei"));
    }
}
