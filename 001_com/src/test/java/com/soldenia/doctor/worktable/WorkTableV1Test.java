/*
 * Covers the V1 work table and screens opened from it, all checked against the stub server's
 * DataStore through FlowTest's helpers. Fragment routes are resolved with ARouter and pushed onto
 * the V2 work table inside a fresh TestActivity by openRoute. Activity routes and clicks only
 * record an intent, which the test then launches itself. Expected counts and rows are computed
 * from store rows filtered by the DOCTOR id. Tests that change store rows either restore the
 * original properties from a deep copy or remove the rows they added, in finally blocks. The
 * remote clinic test also switches the consultation mode and switches it back.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.soldenia.common.byh.db.DB;
import com.soldenia.common.byh.provider.UpdateVerStatusProvider;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.doctor.worktable.activity.AccountManagerCountryActivity;
import com.soldenia.doctor.worktable.activity.ConsulationReportListActivity;
import com.soldenia.doctor.worktable.activity.FamousExpertActivity;
import com.soldenia.doctor.worktable.activity.OrderListActivity;
import com.soldenia.doctor.worktable.activity.PatientsManagerCountryActivity;
import com.soldenia.doctor.worktable.activity.PatientsRegisteredDetailsActivity;
import com.soldenia.doctor.worktable.activity.QuickAllocationActivity;
import com.soldenia.doctor.worktable.activity.SchedulingManagerCountryActivity;
import com.soldenia.doctor.worktable.activity.UnionExpertActivity;
import com.soldenia.doctor.worktable.fragment.v2.WorktableFragmentV2;
import com.soldenia.stubs.server.DataStore;
import com.soldenia.stubs.server.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * The V1 work table, booking an order's consultation time, a patient's registrations and
 * consultations, the registration messages and the weekly schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkTableV1Test extends FlowTest {

    /**
     * Every store query filters by this id, so it must match the doctor whose data the screens
     * load.
     */
    private static final long DOCTOR = 1001;

    /** Opens a fragment route from the program's work table, as another module opens it; the fragment shown. */
    private Fragment openRoute(TestActivity main, Object routed) {
        WorktableFragmentV2 worktable = (WorktableFragmentV2) top(main, R.id.vRootView);
        worktable.start((ISupportFragment) routed);
        shadowOf(Looper.getMainLooper()).idle();
        return top(main, R.id.vRootView);
    }

    private TestActivity main() {
        // Each call launches a new TestActivity, so every routed page starts from a freshly built
        // work table.
        return launch(TestActivity.class, new Intent(app, TestActivity.class));
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void v1WorkTableShowsTodaysCountsAndOpensItsEntries() throws Exception {
        DataStore store = server.store();
        // The store's today, not the device's, so the counts use the same day the server uses.
        LocalDate today = store.today();
        Fragment v1 = openRoute(main(), ARouter.getInstance().build("/navworktable/WorkTableFragment").navigation());
        assertTrue(v1 instanceof WorkTableFragment);
        View view = v1.getView();
        // New applications: the doctor's own orders with status 0 or 6 created today.
        String applications = String.valueOf(store.count("orders", o -> Rows.is(o, "docId", DOCTOR)
                && (Rows.is(o, "orderStatus", 0) || Rows.is(o, "orderStatus", 6)) && today.equals(Rows.dateOf(o, "orderCreateTimeStr"))));
        // Today's consultations: the doctor as either party, dated today, excluding statuses 50
        // and 56.
        String consultations = String.valueOf(store.count("orders", o -> (Rows.is(o, "docId", DOCTOR) || Rows.is(o, "expertId", DOCTOR))
                && !Rows.is(o, "orderStatus", 50) && !Rows.is(o, "orderStatus", 56) && today.equals(Rows.dateOf(o, "consultationDate"))));
        String registrations = String.valueOf(store.count("registrations", r -> Rows.is(r, "doctorId", DOCTOR)
                && today.equals(Rows.dateOf(r, "registrationDate"))));
        // The three counters load asynchronously, so all three are awaited together.
        assertTrue("counts shown", await(() -> text(view, R.id.vTodayNewApply).equals(applications)
                && text(view, R.id.vTodayConsulation).equals(consultations) && text(view, R.id.vTodayOrder).equals(registrations)));

        // Parallel arrays: clicking entries[i] must start screens[i]. Keep them the same length
        // and order.
        int[] entries = {R.id.vOrderList, R.id.vWorkManager, R.id.account_manager_layout, R.id.vPatientManager,
                R.id.vConsulationReport, R.id.vUnionExpert, R.id.vFamousExpert, R.id.vQuick};
        Class<?>[] screens = {OrderListActivity.class, SchedulingManagerCountryActivity.class, AccountManagerCountryActivity.class,
                PatientsManagerCountryActivity.class, ConsulationReportListActivity.class, UnionExpertActivity.class,
                FamousExpertActivity.class, QuickAllocationActivity.class};
        for (int i = 0; i < entries.length; i++) {
            view.findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Each call removes the intent it returns, so every iteration sees only the intent its
            // own click recorded. A null means the click started nothing.
            Intent next = shadowOf(app).getNextStartedActivity();
            assertNotNull(screens[i].getSimpleName() + " started", next);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    /** The booking page as the chat module opens it, with an order's arguments. */
    private SubscribeTimeFragment openBooking(JsonObject order) {
        // Order id, main complaint and expert id come from the order row; the patient and doctor
        // fields are fixed strings the page only displays.
        Object routed = ARouter.getInstance().build("/immsginvite/SubscribeTimeFragment")
                .withInt("mOrderId", Rows.intOf(order, "orderId"))
                .withString("suit", Rows.str(order, "patCaseMainSuit"))
                .withString("patientName", "Sun Mei").withString("patientSex", "女").withString("patientAge", "43")
                .withString("doctorHosName", "Riverside First People's Hospital").withString("doctorName", "Zhang Min")
                .withInt("expertId", Rows.intOf(order, "expertId"))
                .navigation();
        Fragment shown = openRoute(main(), routed);
        assertTrue(shown instanceof SubscribeTimeFragment);
        return (SubscribeTimeFragment) shown;
    }

    /** The texts of the date row (0) or of the time grid (1) of the booking page's SubscribeTimeView. */
    private static List<TextView> chips(SubscribeTimeFragment booking, int part) {
        // Child 0 of the picker wraps the date row in one more group, and child 1 is the time
        // grid. texts(ViewGroup) casts every child, so any non-TextView child fails the cast.
        ViewGroup picker = booking.getView().findViewById(R.id.vSubscribeTimeView);
        ViewGroup group = (ViewGroup) picker.getChildAt(part);
        if (part == 0) {
            group = (ViewGroup) group.getChildAt(0);
        }
        return texts(group);
    }

    private static List<String> texts(List<TextView> views) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    /**
     * Matches the exact text. On failure the error lists every chip text present.
     */
    private static TextView chip(List<TextView> chips, String text) {
        for (TextView chip : chips) {
            if (chip.getText().toString().equals(text)) {
                return chip;
            }
        }
        throw new AssertionError("no " + text + " among " + texts(chips));
    }

    @Test
    public void bookingSetsTheConsultationTimeAndTheExpertAccepts() throws Exception {
        DataStore store = server.store();
        // The server changes this shared seed row in place when it accepts the booking; the deep
        // copy lets finally restore it.
        JsonObject order = store.first("orders", o -> Rows.is(o, "orderId", 5004));   // waiting for expert 2002
        JsonObject before = order.deepCopy();
        try {
            SubscribeTimeFragment booking = openBooking(order);
            assertEquals("会诊患者", text(booking.getView(), R.id.patient));
            List<String> days = new ArrayList<>();
            // Seven days starting tomorrow, formatted by LocalDate.toString as yyyy-MM-dd, which
            // must match the chip texts.
            for (int i = 1; i <= 7; i++) {
                days.add(store.today().plusDays(i).toString());
            }
            assertTrue("the coming days", await(() -> texts(chips(booking, 0)).equals(days)));
            // the first day is chosen and its free times shown: the expert's own order holds its time
            String day = days.get(0);
            assertTrue(await(() -> !chips(booking, 1).isEmpty()));
            String held = Rows.str(order, "consultationTime");
            assertEquals(day, Rows.dateOf(order, "consultationDate").toString());
            assertFalse(texts(chips(booking, 1)).contains(held));
            // Picks a time on the first day; the next steps show that switching day discards it.
            chip(chips(booking, 1), "09:30").performClick();
            // another day drops the time picked for the first
            String nextDay = days.get(1);
            // This chip object is kept so the wait can tell when the grid has been rebuilt with
            // new TextViews for the next day.
            TextView firstDaysTime = chips(booking, 1).get(0);
            chip(chips(booking, 0), nextDay).performClick();
            assertTrue(await(() -> !chips(booking, 1).isEmpty() && chips(booking, 1).get(0) != firstDaysTime));
            // Committing now, with no time picked on the new day, must only show the toast asking
            // for a specific time.
            booking.getView().findViewById(R.id.vCommitSubscribe).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请选择具体时间", toastText());
            chip(chips(booking, 1), "09:30").performClick();
            booking.getView().findViewById(R.id.vCommitSubscribe).performClick();

            // The server updates the same JsonObject the test holds, so polling the row shows
            // acceptance.
            assertTrue("accepted", await(() -> Rows.is(order, "orderStatus", 30)));
            assertEquals(nextDay, Rows.str(order, "consultationDate"));
            assertEquals("09:30", Rows.str(order, "consultationTime"));
            // After acceptance the booking page must close: its activity is gone or finishing.
            assertTrue(await(() -> booking.getActivity() == null || booking.getActivity().isFinishing()));
        } finally {
            // Each original property is written back, overwriting values the booking changed.
            for (String name : before.keySet()) {
                order.add(name, before.get(name));
            }
        }
    }

    /**
     * The calendar's day in a later month with today's day number is not today: a time of day already past
     * today is taken for it.
     */
    @Test
    public void calendarDayOfALaterMonthTakesAnEarlyTime() throws Exception {
        JsonObject order = server.store().first("orders", o -> Rows.is(o, "orderId", 5004));
        JsonObject before = order.deepCopy();
        try {
            SubscribeTimeFragment booking = openBooking(order);
            // The device's date, not the store's, because the calendar counts months from the
            // device clock.
            LocalDate today = LocalDate.now();
            int months = 1;
            // Finds the first later month whose plusMonths result keeps today's day number. On
            // days 1 to 28 this stays at 1. On the 31st followed by a 30-day month, plusMonths(1)
            // clamps to the 30th, so the loop moves on to the next month that has a 31st.
            while (today.plusMonths(months).getDayOfMonth() != today.getDayOfMonth()) {
                months++;
            }
            // One click on the header's next-month button per month counted above.
            ViewGroup calendar = booking.getView().findViewById(R.id.vSubscribeTimeViewV2);
            for (int i = 0; i < months; i++) {
                ((ViewGroup) calendar.getChildAt(0)).getChildAt(2).performClick();   // 下月
            }
            // Child 2 of the calendar holds the day cells, matched by the day number's text.
            ViewGroup days = (ViewGroup) calendar.getChildAt(2);
            chip(texts(days), String.valueOf(today.getDayOfMonth())).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The time dialog's content view holds the picker. Its second child holds the wheels,
            // and its first child holds the confirm button at index 2.
            ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
            ViewGroup content = (ViewGroup) picker.getChildAt(0);
            ViewGroup wheels = (ViewGroup) content.getChildAt(1);
            ((NumberPicker) wheels.getChildAt(0)).setValue(0);
            ((NumberPicker) wheels.getChildAt(2)).setValue(0);
            ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick();   // 确定
            booking.getView().findViewById(R.id.vCommitSubscribe).performClick();

            assertTrue("accepted", await(() -> Rows.is(order, "orderStatus", 30)));
            // 00:00 is earlier than any time already passed today, yet it is accepted because the
            // chosen day lies in a later month.
            assertEquals(today.plusMonths(months) + " 00:00", Rows.str(order, "consultationDate") + " " + Rows.str(order, "consultationTime"));
        } finally {
            for (String name : before.keySet()) {
                order.add(name, before.get(name));
            }
        }
    }

    /**
     * Every child is cast to TextView, which fails if the group holds any other view.
     */
    private static List<TextView> texts(ViewGroup group) {
        List<TextView> views = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            views.add((TextView) group.getChildAt(i));
        }
        return views;
    }

    /** A remote-clinic order, booked in the remote-clinic mode: no commit without a time, then the clinic stack books. */
    @Test
    public void remoteClinicBookingNeedsATimePicked() throws Exception {
        DataStore store = server.store();
        // A new order of type 6 with status 20 and no consultation date, added for this test only
        // and removed in finally.
        JsonObject order = new JsonObject();
        order.addProperty("orderId", 5950);
        order.addProperty("orderViewId", "CLC5950");
        order.addProperty("orderStatus", 20);
        order.addProperty("orderType", 6);
        order.addProperty("orderApplicationChannels", 40);
        order.addProperty("docId", DOCTOR);
        order.addProperty("expertId", 2001);
        order.addProperty("patientId", 3002);
        order.addProperty("patCaseMainSuit", "Dizziness");
        order.addProperty("orderCreateTimeStr", store.today() + " 08:00:00");
        store.add("orders", order);
        IUpdateVerStatus status = ARouter.getInstance().navigation(IUpdateVerStatus.class);
        // Switches the app into clinic mode through the routed provider; finally switches it back
        // to consultation mode for later tests.
        status.changeConsuStatus(app, UpdateVerStatusProvider.CONSU_STATUS_CLINIC);
        try {
            SubscribeTimeFragment booking = openBooking(order);
            // The patient label on the booking page depends on the mode set above.
            assertEquals("门诊患者", text(booking.getView(), R.id.patient));
            assertTrue(await(() -> !chips(booking, 1).isEmpty()));
            booking.getView().findViewById(R.id.vCommitSubscribe).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("请选择具体时间", toastText());
            // A refused commit must leave the order untouched: no date written and the status
            // still 20.
            assertFalse(order.has("consultationDate"));
            assertTrue(Rows.is(order, "orderStatus", 20));

            // The first date chip is the day selected by default, so the committed date must equal
            // it.
            String day = texts(chips(booking, 0)).get(0);
            chip(chips(booking, 1), "15:00").performClick();
            booking.getView().findViewById(R.id.vCommitSubscribe).performClick();
            assertTrue("accepted", await(() -> Rows.is(order, "orderStatus", 30)));
            assertEquals(day + " 15:00", Rows.str(order, "consultationDate") + " " + Rows.str(order, "consultationTime"));
        } finally {
            status.changeConsuStatus(app, UpdateVerStatusProvider.CONSU_STATUS_CONSULTATION);
            store.remove("orders", o -> o == order);
        }
    }

    /** The latest toast's text; ToastUtils shows it in the toast's own view. */
    private static String toastText() {
        // ToastUtils puts the text in the toast's own view, so it is read from
        // android.R.id.message; with no toast shown this returns null.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void patientDetailListsRegistrationsAndConsultations() throws Exception {
        // navigation() only records the start intent, which the next line launches.
        ARouter.getInstance().build("/patient/PatientsManagerCountryActivity").navigation();
        FragmentActivity patients = launch(PatientsManagerCountryActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView list = top(patients, R.id.vRootFragment).getView().findViewById(R.id.vRecyclerView);
        assertTrue(await(() -> texts(list, R.id.patients_name_tv).contains("Zhao Hua")));
        list.getChildAt(texts(list, R.id.patients_name_tv).indexOf("Zhao Hua")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = top(patients, R.id.vRootFragment);
        assertTrue(detail instanceof PatientsDetailsFragment);
        ViewPager pager = detail.getView().findViewById(R.id.patients_order_details_vp_view);
        // The pager's pages are the detail fragment's child fragments, looked up by class rather
        // than position.
        List<Fragment> tabs = detail.getChildFragmentManager().getFragments();
        RecyclerView registrations = tabOf(tabs, PatientsRegisteredListFragment.class).getView().findViewById(R.id.vRecyclerView);
        RecyclerView consultations = tabOf(tabs, PatientsConsulationListFragment.class).getView().findViewById(R.id.vRecyclerView);
        assertNotNull(pager.getAdapter());

        // registrations of patient 3001 with the doctor: the latest day first
        List<String> days = new ArrayList<>();
        // Expected rows: each registration of patient 3001 with the doctor, shown as its date, a
        // tab, and a half-day label chosen by registrationTimeType 1 or any other value.
        for (JsonObject r : server.store().where("registrations", r -> Rows.is(r, "doctorId", DOCTOR) && Rows.is(r, "patientId", 3001))) {
            days.add(Rows.str(r, "registrationDate") + (Rows.is(r, "registrationTimeType", 1) ? "\t上午" : "\t下午"));
        }
        // yyyy-MM-dd strings sort like dates, so reverse string order puts the latest day first.
        days.sort(java.util.Comparator.reverseOrder());
        // Laying out creates the child rows assertShows reads.
        layOut(registrations);
        assertShows("registrations", registrations, R.id.registered_patients_time_value_tv, days);
        // consultations of 3001 the doctor takes part in (5003 running, 5005 finished; 5008 is a draft): row by status
        layOut(consultations);
        assertShows("consultations", consultations, R.id.vOrderStatus, Arrays.asList("进行中", "已完成"));

        // Row 0 is the latest registration, so its detail page must show days.get(0) as its time.
        registrations.getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PatientsRegisteredDetailsActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity registration = launch(PatientsRegisteredDetailsActivity.class, next);
        View shown = top(registration, R.id.vRootFragment).getView();
        assertEquals("Zhao Hua", text(shown, R.id.patients_name_value_tv));
        assertEquals("Cardiology", text(shown, R.id.registered_department_value_tv));
        assertEquals(days.get(0), text(shown, R.id.create_time_value_tv));
    }

    private static Fragment tabOf(List<Fragment> tabs, Class<?> type) {
        for (Fragment tab : tabs) {
            if (type.isInstance(tab)) {
                return tab;
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName() + " in " + tabs);
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void registrationMessagesAreMarkedReadAndListed() throws Exception {
        // two unread registration messages and one of another kind in the local push store
        DB.getInstance().pushDao().readAllPush(1, "none");
        // The same database file, opened directly so raw unread rows can be inserted beside what
        // the app wrote.
        SQLiteDatabase local = SQLiteDatabase.openDatabase(app.getDatabasePath("byh_push.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        for (String type : new String[] {"311", "311", "201"}) {
            ContentValues row = new ContentValues();
            row.put("bus_type", type);
            row.put("read_status", 0);
            local.insert("push_message", null, row);
        }
        DataStore store = server.store();
        // The list holds the store's live rows, so the read flags the server later sets are
        // visible through it.
        List<JsonObject> online = store.where("pushMessages", m -> Rows.is(m, "doctorId", DOCTOR));

        Fragment messages = openRoute(main(), ARouter.getInstance().build("/notifymsg/subscribe_list").navigation());
        assertTrue(messages instanceof RegisteredDoctorInfoListFragment);
        // For each of the doctor's messages, readStatus must be 1 exactly when busType is 311.
        // Messages of any other type must stay unread.
        assertTrue("read online", await(() -> online.stream().allMatch(m -> Rows.is(m, "readStatus", 1) == "311".equals(Rows.str(m, "busType")))));
        assertTrue("read locally", await(() -> unread(local, "311") == 0));
        // Only the 311 rows are marked read locally; the single 201 row stays unread.
        assertEquals(1, unread(local, "201"));
        local.close();

        List<String> expected = new ArrayList<>();
        List<JsonObject> mine = store.where("registrations", r -> Rows.is(r, "doctorId", DOCTOR));
        // Newest createTime first, the order the message list is expected to use.
        mine.sort(java.util.Comparator.comparing((JsonObject r) -> Rows.str(r, "createTime")).reversed());
        for (JsonObject r : mine) {
            JsonObject patient = store.first("patients", p -> Rows.is(p, "id", Rows.longOf(r, "patientId")));
            // Each row's text is built from the patient row: name, a gender word chosen by gender
            // 1 or any other value, and age.
            expected.add("患者" + Rows.str(patient, "name") + "，" + (Rows.is(patient, "gender", 1) ? "男，" : "女，")
                    + Rows.str(patient, "age") + "岁，预约了您的挂号：");
        }
        RecyclerView list = messages.getView().findViewById(R.id.vRecyclerView);
        layOut(list);
        assertShows("registration messages", list, R.id.patient_info_tv, expected);

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = top((FragmentActivity) messages.getActivity(), R.id.vRootView);
        assertTrue(detail instanceof RegisteredDoctorInfoDetailsFragment);
        // The first row clicked is the newest registration, mine.get(0), so the detail must show
        // that patient.
        JsonObject patient = store.first("patients", p -> Rows.is(p, "id", Rows.longOf(mine.get(0), "patientId")));
        assertEquals(Rows.str(patient, "name"), text(detail.getView(), R.id.patients_name_value_tv));
        assertEquals(Rows.str(patient, "idCard"), text(detail.getView(), R.id.id_number_value_tv));
    }

    private static int unread(SQLiteDatabase local, String type) {
        // COUNT(*) always returns exactly one row, so moveToFirst succeeds even when nothing
        // matches.
        try (Cursor cursor = local.rawQuery("SELECT COUNT(*) FROM push_message WHERE bus_type = ? AND read_status = 0", new String[] {type})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void weeklyScheduleCountsRegistrationsAndOpensAnOrder() throws Exception {
        // Records the start intent for the schedule activity, which is launched by hand.
        ARouter.getInstance().build("/acount/SchedulingManagerCountryActivity").navigation();
        FragmentActivity activity = launch(SchedulingManagerCountryActivity.class, shadowOf(app).getNextStartedActivity());
        Fragment schedule = top(activity, R.id.vRootFragment);
        assertTrue(schedule instanceof SchedulingManagerFragment);
        DataStore store = server.store();
        List<String> expected = new ArrayList<>();
        // Seven days from the store's today, two half-days each, limited to hospital 1. An empty
        // half-day expects just "date am " with nothing after. Two morning registrations expect
        // the registration label followed by "\n2".
        for (int i = 0; i < 7; i++) {
            LocalDate day = store.today().plusDays(i);
            for (int half = 1; half <= 2; half++) {
                int type = half;
                int n = store.count("registrations", r -> Rows.is(r, "doctorId", DOCTOR) && Rows.is(r, "hospitalId", 1)
                        && day.equals(Rows.dateOf(r, "registrationDate")) && Rows.is(r, "registrationTimeType", type));
                expected.add(day + (half == 1 ? " am " : " pm ") + (n == 0 ? "" : "挂号\n" + n));
            }
        }
        ViewGroup panel = schedule.getView().findViewById(R.id.content_container);
        // On timeout the message shows both the expected and the shown cells.
        assertTrue("week grid: expected " + expected + ", shown " + grid(panel), await(() -> grid(panel).equals(expected)));

        RecyclerView orders = schedule.getView().findViewById(R.id.vRecyclerView);
        layOut(orders);
        // The row count must equal all of the doctor's registrations, on any day and at any
        // hospital. The 1920-pixel layout must be tall enough to bind them all.
        assertTrue(await(() -> orders.getChildCount() == store.count("registrations", r -> Rows.is(r, "doctorId", DOCTOR))));
        String first = text(orders.getChildAt(0), R.id.registered_patients_value_tv);
        orders.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = top(activity, R.id.vRootFragment);
        assertTrue(detail instanceof RegisteredDoctorInfoDetailsFragment);
        // A row's text starts with the patient's name followed by a full-width comma, which ties
        // the row to the detail page opened.
        assertTrue(first.startsWith(text(detail.getView(), R.id.patients_name_value_tv) + "，"));
    }

    /** The grid's cells as "date am|pm text", column by column (the date columns have a title and two cells). */
    private static List<String> grid(ViewGroup panel) {
        // Panel child 1 holds the scrolling strip whose first child contains the columns. In each
        // date column, child 0 is the title, child 1 the morning cell and child 2 the afternoon
        // cell.
        ViewGroup columns = (ViewGroup) ((ViewGroup) panel.getChildAt(1)).getChildAt(0);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < columns.getChildCount(); i++) {
            ViewGroup column = (ViewGroup) columns.getChildAt(i);
            String title = ((TextView) column.getChildAt(0)).getText().toString();
            if (title.isEmpty()) {
                continue;   // the marker columns at the ends
            }
            // The date is the title's text before its first newline, which every date column title
            // must contain.
            String day = title.substring(0, title.indexOf('\n'));
            cells.add(day + " am " + ((TextView) column.getChildAt(1)).getText());
            cells.add(day + " pm " + ((TextView) column.getChildAt(2)).getText());
        }
        return cells;
    }
}
