/*
 * Drives the admin-distribution application form through its three pickers in turn, checking that
 * each choice pops back to the same form fragment and writes its label into the field that opened
 * the picker. Every picker is read as the top fragment of the activity's root container, and each
 * change is awaited because fragment transactions and stub-server answers arrive later. The
 * asserted hospital and department lists are the ones belonging to the earlier choices, so the
 * steps only pass in this order.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldenia.common.widget.RelationMoveLayout;
import com.soldenia.doctor.worktable.activity.QuickAllocationActivity;
import com.soldenia.doctor.worktable.fragment.v2.BHOrderApplyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** On the admin-distribution application form, pick a region, then a hospital there, then its department. */
@RunWith(RobolectricTestRunner.class)
public class ApplyFormPickersTest extends FlowTest {

    /** The rows of a two-column picker's right column (the left column's chosen group). */
    private static ViewGroup rightColumn(Fragment picker) {
        // The right column is the layout's second child, index 1, and its rows sit inside that
        // child's first child, so any change to the picker's view tree breaks this chain of casts
        // with a ClassCastException or a null.
        RelationMoveLayout layout = picker.getView().findViewById(R.id.vRelationShipLayout);
        return (ViewGroup) ((ViewGroup) layout.getChildAt(1)).getChildAt(0);
    }

    /**
     * Reads the current text of a TextView in the fragment's view; it throws if the view is not
     * created yet or the id is not a TextView.
     */
    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void regionThenHospitalThenDepartment() throws Exception {
        // The clicked entry id chooses which application is started, and the returned activity
        // must be a QuickAllocationActivity.
        QuickAllocationActivity activity = startApplication(R.id.vAdminOrder, QuickAllocationActivity.class);
        Fragment form = top(activity, R.id.vRootFragment);
        assertTrue(form instanceof BHOrderApplyFragment);

        form.getView().findViewById(R.id.vAreaSelect).performClick();
        // await polls until the picker has replaced the form on top of the container.
        assertTrue(await(() -> top(activity, R.id.vRootFragment) instanceof CityFragment));
        Fragment cities = top(activity, R.id.vRootFragment);
        // The right column fills only after the picker's data has loaded, so the test waits for
        // exactly one row before clicking row 0.
        assertTrue("Shanghai's cities", await(() -> rightColumn(cities).getChildCount() == 1));
        rightColumn(cities).getChildAt(0).performClick();
        // The == identity check requires the picker to pop back to the same form instance; a new
        // form would not carry the chosen value.
        assertTrue(await(() -> top(activity, R.id.vRootFragment) == form));
        assertEquals("Shanghai", text(form, R.id.vAreaSelect));

        form.getView().findViewById(R.id.vHospitalSelect).performClick();
        assertTrue(await(() -> top(activity, R.id.vRootFragment) instanceof SampleHospitalListFragment));
        RecyclerView hospitals = top(activity, R.id.vRootFragment).getView().findViewById(R.id.vRecyclerView);
        // the hospitals of city 310100; Northern Hills (320100) is not among them
        assertShows("hospitals in Shanghai", hospitals, R.id.vHospitalName, List.of("Riverside First People's Hospital",
                "Provincial Union Medical Centre", "Eastern District Hospital"));
        // Index 1 is the second of the three asserted rows, so its name is the text expected in
        // the hospital field.
        hospitals.getChildAt(1).performClick();
        assertTrue(await(() -> top(activity, R.id.vRootFragment) == form));
        assertEquals("Provincial Union Medical Centre", text(form, R.id.vHospitalSelect));

        form.getView().findViewById(R.id.vDepartmentSelect).performClick();
        assertTrue(await(() -> top(activity, R.id.vRootFragment) instanceof DepartmentFilterFragment));
        Fragment departments = top(activity, R.id.vRootFragment);
        // hospital 2's departments under "Internal medicine": Cardiology, Neurology
        assertTrue("hospital 2's departments", await(() -> rightColumn(departments).getChildCount() == 2));
        // Index 1 of the two department rows is the second one, which is why the field should read
        // that department's name.
        rightColumn(departments).getChildAt(1).performClick();
        assertTrue(await(() -> top(activity, R.id.vRootFragment) == form));
        assertEquals("Neurology", text(form, R.id.vDepartmentSelect));
    }
}
