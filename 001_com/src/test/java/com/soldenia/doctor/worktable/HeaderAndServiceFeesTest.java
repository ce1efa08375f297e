/*
 * Checks the doctor's personal centre under Robolectric against rows read from the server's store.
 * Each test signs in first, then opens the work table in a TestActivity. It pushes a centre
 * fragment over the work table by its ARouter route and idles the main looper so the fragment
 * transaction commits before the top fragment is read. The second test follows a click into the
 * service-setting activity and builds the expected fee names and prices from the same store the
 * screens load from.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.doctor.worktable.activity.ServiceSettingCountryActivity;
import com.soldenia.doctor.worktable.fragment.v2.MineCenterFragmentV2;
import com.soldenia.doctor.worktable.fragment.v2.WorktableFragmentV2;
import com.soldenia.stubs.server.Rows;
import com.soldenia.stubs.signin.StubSignIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * The personal centre for a doctor signed in through the sign-in stand-in: the V2
 * header on first open and a hospital service's fee items.
 */
@RunWith(RobolectricTestRunner.class)
public class HeaderAndServiceFeesTest extends FlowTest {

    /**
     * Id of the signed-in doctor, used to pick that doctor's rows out of the server store.
     */
    private long doctorId;

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so every screen loads with a session in place.
        doctorId = StubSignIn.signIn(app, server.baseUrl(), "13800000001").getId();
    }

    private WorktableFragmentV2 workTable() {
        // The TestActivity's vRootView container holds the work table, which the cast below
        // requires to be the V2 fragment.
        TestActivity main = launch(TestActivity.class, new Intent(app, TestActivity.class));
        return (WorktableFragmentV2) top(main, R.id.vRootView);
    }

    /** After the sign-in has loaded the profile, the centre shows the doctor at once, with no page opened before. */
    @Test
    public void personalCentreShowsTheDoctorOnFirstOpen() throws Exception {
        WorktableFragmentV2 worktable = workTable();
        // Waits until the profile is cached, so the centre has a user to fill its header from when
        // it is built.
        assertTrue("the sign-in loads the profile", await(() -> VertifyDataUtil.getInstance(app).getUserInfo() != null));
        // The navigation returns the fragment instance for this route, and start() pushes it over
        // the work table in the same container.
        worktable.start((ISupportFragment) ARouter.getInstance().build("/mincenter/minecenter_fragment_v2").navigation());
        // Idling commits the pending fragment transaction, so top() finds the new fragment and not
        // the work table.
        shadowOf(Looper.getMainLooper()).idle();
        MineCenterFragmentV2 mine = (MineCenterFragmentV2) top(worktable.getActivity(), R.id.vRootView);
        // The expected name comes from the stored doctor row with the signed-in id, not from a
        // literal.
        JsonObject doctor = server.store().first("doctors", row -> Rows.is(row, "id", doctorId));
        assertEquals(Rows.str(doctor, "name"), ((TextView) mine.getView().findViewById(R.id.vDocName)).getText().toString());
    }

    /** Service settings → a hospital service that is on → its fee items, as stored. */
    @Test
    public void hospitalServiceListsItsFeeItems() throws Exception {
        WorktableFragmentV2 worktable = workTable();
        // This route yields the older centre, whose constraintLayout2 row opens service settings.
        worktable.start((ISupportFragment) ARouter.getInstance().build("/minecenter/MineCenterFragment").navigation());
        shadowOf(Looper.getMainLooper()).idle();
        top(worktable.getActivity(), R.id.vRootView).getView().findViewById(R.id.constraintLayout2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the started activity, so the test reads the intent and launches
        // it itself.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceSettingCountryActivity.class.getName(), next.getComponent().getClassName());
        ServiceSettingCountryActivity service = launch(ServiceSettingCountryActivity.class, next);
        RecyclerView hospital = service.findViewById(R.id.vRecyclerView2);
        // The group checked is the group code of the first doctorServices row for this doctor with
        // status 1. Its display name is then looked up in serviceGroups.
        String groupCode = Rows.str(server.store().first("doctorServices",
                row -> Rows.is(row, "doctorId", doctorId) && Rows.is(row, "status", 1)), "groupCode");
        String groupName = Rows.str(server.store().first("serviceGroups",
                row -> groupCode.equals(Rows.str(row, "groupCode"))), "groupName");
        assertShows("the hospital services", hospital, R.id.hospital_service_tv, List.of(groupName));
        // Tapping the first hospital row replaces the page in vRootFragment with that group's fee
        // list.
        hospital.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ServiceSettingTypeListFragment fees = (ServiceSettingTypeListFragment) top(service, R.id.vRootFragment);
        List<String> names = new ArrayList<>();
        List<String> amounts = new ArrayList<>();
        // Names and prices are collected in store order from every serviceItems row of the group.
        // Each amount is parsed as a float and printed with Float's toString after the sign, so a
        // stored "30" is expected as "￥30.0".
        for (JsonObject item : server.store().where("serviceItems", row -> groupCode.equals(Rows.str(row, "groupCode")))) {
            names.add(Rows.str(item, "dicName"));
            amounts.add("￥" + Float.parseFloat(Rows.str(item, "amount")));
        }
        RecyclerView list = fees.getView().findViewById(R.id.vPatientsList);
        assertShows("the fee items", list, R.id.source_tv, names);
        // The amount texts must match in count and order as well as in value.
        assertEquals(amounts, texts(list, R.id.source_value_tv));
    }
}
