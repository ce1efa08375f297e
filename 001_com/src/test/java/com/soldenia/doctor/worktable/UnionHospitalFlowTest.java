/*
 * Follows the work table's union hospital entry into the hospital picker, using FlowTest's server,
 * launching and waiting helpers. Expected hospital names and department counts are read from the
 * stub server's store, so they follow its seed data. A typed search must narrow the list, and a
 * click on the remaining row must replace the picker with the expert selection fragment.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldenia.doctor.worktable.activity.UnionExpertActivity;
import com.soldenia.doctor.worktable.fragment.v2.SelectExpertFragmentV2;
import com.soldenia.stubs.server.DataStore;
import com.soldenia.stubs.server.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** From the work table's "remote consultation" item, pick a union hospital (searched by name). */
@RunWith(RobolectricTestRunner.class)
public class UnionHospitalFlowTest extends FlowTest {

    @Test
    public void remoteConsultationItemListsAndSearchesTheUnionsHospitals() throws Exception {
        UnionExpertActivity union = startApplication(R.id.vHospitalUnion, UnionExpertActivity.class);
        SelectHospitalFragment hospitals = (SelectHospitalFragment) top(union, R.id.vRootFragment);
        RecyclerView list = hospitals.getView().findViewById(R.id.vRecyclerView);
        // the doctor's hospital (1) is in union 1 with hospitals 2 and 3; hospital 4 is in no union
        DataStore store = server.store();
        // Names for hospitals 2 and 3, in that order; assertShows compares them with the row
        // names.
        List<String> expected = new ArrayList<>();
        for (long id : new long[]{2, 3}) {
            expected.add(Rows.str(store.first("hospitals", h -> Rows.is(h, "hospitalId", id)), "hospitalName"));
        }
        assertShows("union hospitals", list, R.id.vHospitalName, expected);
        TextView deps = list.getChildAt(0).findViewById(R.id.vHospitalDepCount);
        // Row 0 is taken to be hospital 2, the first expected name, so its shown count must equal
        // hospital 2's department rows.
        assertEquals(String.valueOf(store.count("departments", d -> Rows.is(d, "hospitalId", 2))), deps.getText().toString());

        ((EditText) hospitals.getView().findViewById(R.id.vSearchView)).setText("eastern");
        assertShows("searched", list, R.id.vHospitalName, List.of("Eastern District Hospital"));

        // After the search, child 0 is the single remaining row.
        list.getChildAt(0).performClick();
        assertTrue("the hospital's experts open", await(() -> top(union, R.id.vRootFragment) instanceof SelectExpertFragmentV2));
    }
}
