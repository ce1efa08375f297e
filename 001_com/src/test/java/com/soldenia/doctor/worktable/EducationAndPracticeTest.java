/*
 * Drives the doctor's education-record and practice-experience screens end to end under
 * Robolectric, and checks each change against the rows of the stub server's educations and
 * practiceExperiences tables. Each test first reads or seeds rows for the doctor id below. It then
 * walks from the main activity through the personal centre into the profile activity. From there
 * it works the list, the add form or the edit page by tapping views, turning picker wheels and
 * typing into search fields. The profile activity is kept in a field because later helpers look up
 * the current page in its vRootFragment container, so openFromProfile must run first. Checks poll
 * with await because the screens load their data asynchronously.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.soldenia.common.widget.RelationMoveLayout;
import com.soldenia.doctor.worktable.activity.PersonalInformationActivity;
import com.soldenia.doctor.worktable.activity.SearchSchoolActivity;
import com.soldenia.doctor.worktable.fragment.v2.MineCenterFragmentV2;
import com.soldenia.stubs.server.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Education records and practice experiences, from the profile page
 * (personal centre → profile), against the stand-in's tables educations and practiceExperiences.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationAndPracticeTest extends FlowTest {

    /**
     * Doctor id given to every seeded row and used by every stored-row lookup. The listing tests
     * compare the screens with the rows carrying this id, so it has to be the id of the doctor
     * FlowTest signs in.
     */
    private static final long DOCTOR = 1001;

    /**
     * Set by openFromProfile. shown, pickHospital and pickDepartment read its vRootFragment
     * container, so calling them earlier fails with a NullPointerException.
     */
    private PersonalInformationActivity profile;

    /** The personal centre pushed over the work table by its route; its header card opens the profile. */
    private Fragment openFromProfile(int rowId, Class<? extends Fragment> expected) throws Exception {
        // A fresh main activity for each test; launch records its controller, so tearDown destroys
        // it.
        TestActivity main = launch(TestActivity.class, new Intent(app, TestActivity.class));
        ((SupportFragment) top(main, R.id.vRootView)).start(
                (ISupportFragment) ARouter.getInstance().build("/mincenter/minecenter_fragment_v2").navigation());
        // Idling runs the pending fragment transaction, so the personal centre is on top before
        // its card is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((MineCenterFragmentV2) top(main, R.id.vRootView)).getView().findViewById(R.id.card_view).performClick();
        // The card click only records an intent, because Robolectric does not start the activity
        // itself; launchStarted builds it from that intent.
        profile = launchStarted(PersonalInformationActivity.class);
        // rowId chooses which list the profile opens, either the graduated-institutions row or the
        // practice-experience row.
        top(profile, R.id.vRootFragment).getView().findViewById(rowId).performClick();
        return shown(expected);
    }

    /**
     * Checks that the last click asked for an activity of the given class, then really launches
     * it. getNextStartedActivity takes the intent off Robolectric's queue, so each started intent
     * can be fetched only once.
     */
    private <T extends FragmentActivity> T launchStarted(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("an activity was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /** The profile activity's page, once it is of the expected type. */
    private Fragment shown(Class<? extends Fragment> expected) throws Exception {
        // Polls because the page change is a fragment transaction that completes only after the
        // looper has run. A timeout reports the expected class by name.
        assertTrue(expected.getSimpleName() + " is shown",
                await(() -> expected.isInstance(top(profile, R.id.vRootFragment))));
        return top(profile, R.id.vRootFragment);
    }

    /**
     * Both list pages and the hospital search page keep their rows in a RecyclerView with this id.
     */
    private static RecyclerView rows(Fragment list) {
        return list.getView().findViewById(R.id.vRecyclerView);
    }

    /** Taps the row of the list whose college_tv (school or hospital) reads name. */
    private static void tapRow(Fragment list, String name) throws Exception {
        // Waiting first ensures the rows are bound. texts reads the children in order, so the
        // index of the name is also the index of the child to click.
        assertShowsRow(list, name);
        RecyclerView rows = rows(list);
        rows.getChildAt(texts(rows, R.id.college_tv).indexOf(name)).performClick();
    }

    /**
     * Passes as soon as the name is among the bound rows, whatever its position.
     */
    private static void assertShowsRow(Fragment list, String name) throws Exception {
        assertTrue(name + " is listed", await(() -> texts(rows(list), R.id.college_tv).contains(name)));
    }

    /**
     * Clicks, then idles the main looper once, so dialogs, toasts and intents the click causes are
     * in place afterwards. It does not wait for background work; callers that need results use
     * await.
     */
    private static void tap(Fragment page, int id) {
        page.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of the type in the tree under view, in drawing order. */
    private static <T extends View> List<T> views(View view, Class<T> type) {
        // Depth-first search. A matching view is added and its children are not searched, while a
        // non-matching group is searched child by child. So with several pickers in a dialog,
        // index 0 is the first in layout order.
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Drags the wheel with a finger, slowly (no fling), until it shows the value wanted. */
    private static void turn(NumberPicker wheel, int value) {
        // All events share one down time and advance the event time by 100 ms per step, so the
        // drag is too slow to be treated as a fling.
        long time = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Each move shifts the finger 2 px towards the target and then re-reads the value. The
        // 5000-step cap ends the drag if the value is never reached, and the final assertEquals
        // then fails.
        for (int i = 0; i < 5000 && wheel.getValue() != value; i++) {
            y += wheel.getValue() < value ? -2 : 2;   // a finger moving up turns to later values
            time += 100;
            wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting the finger ends the drag; idling runs whatever the release posts before the
        // value is read again.
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(value, wheel.getValue());
    }

    /** On the dialog the last tap opened, turns its first wheel to the value and confirms ("确定"). */
    private static void pickOnWheel(int value) {
        // The dialog must be the one opened by the tap that came just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        turn(views(content, NumberPicker.class).get(0), value);
        // get() throws if no button carries that text, so a changed dialog layout fails here.
        views(content, Button.class).stream().filter(b -> "确定".contentEquals(b.getText())).findFirst().get().performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the date picker of the row and picks today's day so many years back. */
    private static String pickYearsBack(Fragment form, int rowId, int years) {
        // Only the year wheel is turned; the other fields keep their defaults, which are expected
        // to be today's. The returned ISO date (yyyy-MM-dd) is what the form should store as
        // startTime or endTime. For years 12 it is today's date twelve years back.
        tap(form, rowId);
        pickOnWheel(LocalDate.now().getYear() - years);
        return LocalDate.now().minusYears(years).toString();
    }

    /** School field: the search page, the typed text narrowing the list, a row tapped, "完成". */
    private void pickSchool(Fragment form, String typed, String school) throws Exception {
        // Tapping the school field starts SearchSchoolActivity instead of taking typed text.
        tap(form, R.id.graduation_et);
        SearchSchoolActivity search = launchStarted(SearchSchoolActivity.class);
        RecyclerView found = search.findViewById(R.id.search_list);
        // Waits until the unfiltered list holds every row of the schools table, so the filtering
        // below starts from a full list.
        assertTrue(await(() -> found.getAdapter() != null
                && found.getAdapter().getItemCount() == server.store().list("schools").size()));
        // Setting the text filters the list. The typed text must leave exactly this school,
        // because assertShows compares the whole list and the first child is clicked.
        search.<EditText>findViewById(R.id.search_edt).setText(typed);
        assertShows("schools found", found, R.id.school_name, List.of(school));
        found.getChildAt(0).performClick();
        // vRightTextView is the finish action. The activity must be finishing, and the form's
        // field must then show the chosen name.
        search.findViewById(R.id.vRightTextView).performClick();
        assertTrue(search.isFinishing());
        assertTrue(await(() -> school.equals(((EditText) form.getView().findViewById(R.id.graduation_et)).getText().toString())));
    }

    /** Hospital field: the hospital search page, the typed text narrowing the list, a row tapped, "完成". */
    private void pickHospital(Fragment form, String typed, String hospital) throws Exception {
        // Unlike the school search, the hospital search is a fragment pushed in the profile
        // activity, so it is found with shown and ends with the form back on top.
        tap(form, R.id.hospital_rl);
        Fragment search = shown(PracticeExperienceSelectHospitalFragment.class);
        RecyclerView found = rows(search);
        // The first, unfiltered list must hold every row of the hospitals table before the search
        // text is set.
        assertTrue("the first list", await(() -> found.getAdapter() != null
                && found.getAdapter().getItemCount() == server.store().list("hospitals").size()));
        search.getView().<EditText>findViewById(R.id.vSearchView).setText(typed);
        assertShows("hospitals found", rows(search), R.id.hospital_name, List.of(hospital));
        // Row 0 is clicked, so the typed text must leave only this hospital.
        rows(search).getChildAt(0).performClick();
        tap(search, R.id.vRightTextView);
        // Identity check: the same form instance must be back on top, because the picked hospital
        // is kept on that instance.
        assertTrue(await(() -> top(profile, R.id.vRootFragment) == form));
    }

    /**
     * Department field: the standard department picker (provider /hosservice/SampleHospitalListFragment), a
     * first-level department on the left, then one of its departments on the right.
     */
    private void pickDepartment(Fragment form, int left, int right) throws Exception {
        // Opens the department picker fragment.
        tap(form, R.id.professional_rl);
        RelationMoveLayout columns = shown(DepartmentFilterFragment.class).getView().findViewById(R.id.vRelationShipLayout);
        // RelationMoveLayout has one column per child: index 0 for first-level departments on the
        // left, index 1 for the departments of the chosen one on the right. Each column wraps a
        // single container whose children are the rows.
        ViewGroup lefts = (ViewGroup) ((ViewGroup) columns.getChildAt(0)).getChildAt(0);
        ViewGroup rights = (ViewGroup) ((ViewGroup) columns.getChildAt(1)).getChildAt(0);
        // Waits for each column to fill before indexing into it; the right column is awaited again
        // after the left click.
        assertTrue(await(() -> lefts.getChildCount() > left));
        lefts.getChildAt(left).performClick();
        assertTrue(await(() -> rights.getChildCount() > right));
        rights.getChildAt(right).performClick();
        // As with the hospital, the same form instance has to return to the top.
        assertTrue(await(() -> top(profile, R.id.vRootFragment) == form));
    }

    /**
     * Returns the first row of the table that belongs to DOCTOR and passes test; the tests treat
     * null as "not stored".
     */
    private JsonObject stored(String table, Predicate<JsonObject> test) {
        return server.store().first(table, row -> Rows.is(row, "doctorId", DOCTOR) && test.test(row));
    }

    /**
     * members are name/value pairs: ("a", "1", "b", "2") adds two string properties. An odd count
     * throws ArrayIndexOutOfBoundsException. The id comes from nextId, so it does not clash with
     * existing ids. The edit tests read the returned object after the app saves, and one adds a
     * property after storing it, so they rely on add returning the object the store holds.
     */
    private JsonObject newRow(String table, String... members) {
        JsonObject row = new JsonObject();
        row.addProperty("id", server.store().nextId(table, "id"));
        row.addProperty("doctorId", DOCTOR);
        for (int i = 0; i < members.length; i += 2) {
            row.addProperty(members[i], members[i + 1]);
        }
        return server.store().add(table, row);
    }

    /**
     * The month range as the list prints it: the first seven characters (yyyy-MM) of each time,
     * joined by " - ". A time shorter than seven characters throws, so only rows with both times
     * set may be passed.
     */
    private static String range(JsonObject row) {
        return Rows.str(row, "startTime").substring(0, 7) + " - " + Rows.str(row, "endTime").substring(0, 7);
    }

    /** The list shows the doctor's stored education records: school, degree and months. */
    @Test
    public void educationRecordsListed() throws Exception {
        List<JsonObject> records = server.store().where("educations", row -> Rows.is(row, "doctorId", DOCTOR));
        // At least two records, so the order of the list is checked and not just a single row.
        assertTrue(records.size() > 1);
        Fragment list = openFromProfile(R.id.doctor_graduated_institutions_rl, GradustedInstitutionsListFragment.class);
        List<String> schools = new ArrayList<>();
        records.forEach(row -> schools.add(Rows.str(row, "schoolName")));
        // assertShows waits for the rows and compares them in order, so the list must show the
        // records in the order the store returns them.
        assertShows("the schools", rows(list), R.id.college_tv, schools);
        List<String> degrees = new ArrayList<>();
        List<String> months = new ArrayList<>();
        records.forEach(row -> {
            degrees.add(Rows.str(row, "educationName"));
            months.add(range(row));
        });
        // Read without waiting, because assertShows above has already waited for the rows to be
        // bound.
        assertEquals(degrees, texts(rows(list), R.id.specialized_tv));
        assertEquals(months, texts(rows(list), R.id.graduation_time_tv));
    }

    /** A school found by search, a degree on the wheel and two months picked are stored and listed. */
    @Test
    public void educationRecordAdded() throws Exception {
        Fragment list = openFromProfile(R.id.doctor_graduated_institutions_rl, GradustedInstitutionsListFragment.class);
        tap(list, R.id.add_graduated_institutions);
        Fragment form = shown(GradustedInstitutionsAddFragment.class);
        // The typed text must narrow the schools to exactly the expected one.
        pickSchool(form, "jiao tong", "Shanghai Jiao Tong University School of Medicine");
        tap(form, R.id.professional_layout);
        // The value turned to here is expected below as educationId 6, stored with the name "本科".
        pickOnWheel(6);
        // Entrance is 12 years back and graduation 7 years back, so the end follows the start and
        // the form accepts it; endBeforeStartIsRefused reverses this.
        String start = pickYearsBack(form, R.id.entrance_hours_layout, 12);
        String end = pickYearsBack(form, R.id.graduation_time_layout, 7);
        tap(form, R.id.submit_educationeal_experience_tv);

        // Matches on both times, because the table may already hold other records of this doctor.
        assertTrue("stored", await(() -> stored("educations", row -> start.equals(Rows.str(row, "startTime"))
                && end.equals(Rows.str(row, "endTime"))) != null));
        JsonObject row = stored("educations", r -> start.equals(Rows.str(r, "startTime")));
        assertEquals("Shanghai Jiao Tong University School of Medicine", Rows.str(row, "schoolName"));
        assertEquals("本科", Rows.str(row, "educationName"));
        assertEquals(6, (int) Rows.intOf(row, "educationId"));
        // After the submit, the list must be on top again. The list instance fetched earlier is
        // reused, so it has to be the same fragment.
        shown(GradustedInstitutionsListFragment.class);
        assertShowsRow(list, "Shanghai Jiao Tong University School of Medicine");
    }

    /** A record's degree and school changed on its page are stored on the same record. */
    @Test
    public void educationRecordEdited() throws Exception {
        // Seeded before the profile opens, so the list loads it. Its id is used below to show that
        // saving updates the row rather than adding one.
        JsonObject row = newRow("educations", "schoolName", "Zhejiang University School of Medicine",
                "educationName", "大专", "startTime", "1990-09-01", "endTime", "1993-07-01");
        Fragment list = openFromProfile(R.id.doctor_graduated_institutions_rl, GradustedInstitutionsListFragment.class);
        tapRow(list, "Zhejiang University School of Medicine");
        Fragment page = shown(GradustedInstitutionsDeleteFragment.class);
        pickSchool(page, "traditional", "Shanghai University of Traditional Chinese Medicine");
        tap(page, R.id.professional_layout);
        // Wheel value 7 is expected to be stored as "研究生".
        pickOnWheel(7);
        // The page's top-right action saves the edit.
        tap(page, R.id.vRightTextView);

        // Polls the seeded object itself, which has to be the row the store updates.
        assertTrue("updated", await(() -> "研究生".equals(Rows.str(row, "educationName"))));
        assertEquals("Shanghai University of Traditional Chinese Medicine", Rows.str(row, "schoolName"));
        // The start time was not touched, so it keeps its seeded value.
        assertEquals("1990-09-01", Rows.str(row, "startTime"));
        // Exactly one row still has this id, so the edit did not add a copy.
        assertEquals(1, server.store().count("educations", r -> Rows.is(r, "id", Rows.longOf(row, "id"))));
        shown(GradustedInstitutionsListFragment.class);
        assertShowsRow(list, "Shanghai University of Traditional Chinese Medicine");
    }

    /** Deleting a record on its page removes it from the store and the list. */
    @Test
    public void educationRecordDeleted() throws Exception {
        JsonObject row = newRow("educations", "schoolName", "Tongji University School of Medicine",
                "educationName", "本科", "startTime", "1988-09-01", "endTime", "1993-07-01");
        Fragment list = openFromProfile(R.id.doctor_graduated_institutions_rl, GradustedInstitutionsListFragment.class);
        tapRow(list, "Tongji University School of Medicine");
        tap(shown(GradustedInstitutionsDeleteFragment.class), R.id.delete_educationeal_experience_tv);

        // stored returns null once no row of this doctor has the id.
        assertTrue("deleted", await(() -> stored("educations", r -> Rows.is(r, "id", Rows.longOf(row, "id"))) == null));
        shown(GradustedInstitutionsListFragment.class);
        // Besides the missing name, the row count must equal the doctor's rows in the table, so
        // the list was reloaded rather than only losing one row.
        assertTrue(await(() -> !texts(rows(list), R.id.college_tv).contains("Tongji University School of Medicine")
                && texts(rows(list), R.id.college_tv).size()
                == server.store().count("educations", r -> Rows.is(r, "doctorId", DOCTOR))));
    }

    /** A record stored without an end month can still be deleted on its page. */
    @Test
    public void educationRecordWithoutEndMonthDeleted() throws Exception {
        // The endTime is empty; the page must still open and delete such a record.
        JsonObject row = newRow("educations", "schoolName", "Sichuan University West China School of Medicine",
                "educationName", "本科", "startTime", "2015-09-01", "endTime", "");
        Fragment list = openFromProfile(R.id.doctor_graduated_institutions_rl, GradustedInstitutionsListFragment.class);
        tapRow(list, "Sichuan University West China School of Medicine");
        tap(shown(GradustedInstitutionsDeleteFragment.class), R.id.delete_educationeal_experience_tv);

        assertTrue("deleted", await(() -> stored("educations", r -> Rows.is(r, "id", Rows.longOf(row, "id"))) == null));
    }

    /** The harmless mistake: an end month before the start month shows its message, and nothing is stored. */
    @Test
    public void endBeforeStartIsRefused() throws Exception {
        // Counts every row of the table, for any doctor, so any new row would show up.
        int before = server.store().list("educations").size();
        Fragment list = openFromProfile(R.id.doctor_graduated_institutions_rl, GradustedInstitutionsListFragment.class);
        tap(list, R.id.add_graduated_institutions);
        Fragment form = shown(GradustedInstitutionsAddFragment.class);
        pickSchool(form, "peking", "Peking Union Medical College");
        tap(form, R.id.professional_layout);
        pickOnWheel(8);
        // Start 3 years back and end 4 years back puts the end a year before the start.
        pickYearsBack(form, R.id.entrance_hours_layout, 3);
        pickYearsBack(form, R.id.graduation_time_layout, 4);
        tap(form, R.id.submit_educationeal_experience_tv);

        // Checked right after the tap, so the refusal has to be raised while the click is handled.
        assertEquals("起始日期不能大于截止日期", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);   // time for a request to arrive, had one gone out
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.store().list("educations").size());
        // The form stays on top, with its input intact for a correction.
        assertTrue(top(profile, R.id.vRootFragment) == form);
    }

    /** The list shows the doctor's stored practice experiences: hospital, department and months. */
    @Test
    public void practiceExperiencesListed() throws Exception {
        // As for educations: two or more rows, compared in store order.
        List<JsonObject> records = server.store().where("practiceExperiences", row -> Rows.is(row, "doctorId", DOCTOR));
        assertTrue(records.size() > 1);
        Fragment list = openFromProfile(R.id.doctor_practice_experience_rl, PracticeExperienceListFragment.class);
        List<String> hospitals = new ArrayList<>();
        records.forEach(row -> hospitals.add(Rows.str(row, "hospitalName")));
        assertShows("the hospitals", rows(list), R.id.college_tv, hospitals);
        List<String> departments = new ArrayList<>();
        List<String> months = new ArrayList<>();
        records.forEach(row -> {
            // The list reuses the education row layout; specialized_tv holds the standard
            // second-level department here.
            departments.add(Rows.str(row, "stdSecondDeptName"));
            months.add(range(row));
        });
        assertEquals(departments, texts(rows(list), R.id.specialized_tv));
        assertEquals(months, texts(rows(list), R.id.graduation_time_tv));
    }

    /** A hospital found by search, a standard department and two months picked are stored and listed. */
    @Test
    public void practiceExperienceAdded() throws Exception {
        Fragment list = openFromProfile(R.id.doctor_practice_experience_rl, PracticeExperienceListFragment.class);
        // The add button has the same id as on the education list.
        tap(list, R.id.add_graduated_institutions);
        Fragment form = shown(PracticeExperienceAddFragment.class);
        pickHospital(form, "union", "Provincial Union Medical Centre");
        pickDepartment(form, 1, 1);   // (after the hot departments) Internal medicine → Neurology (102)
        // Start 5 years back and end 2 years back, a valid order.
        String start = pickYearsBack(form, R.id.start_time_rl, 5);
        String end = pickYearsBack(form, R.id.end_time_rl, 2);
        tap(form, R.id.submit_practice_experience_tv);

        assertTrue("stored", await(() -> stored("practiceExperiences", row -> start.equals(Rows.str(row, "startTime"))
                && end.equals(Rows.str(row, "endTime"))) != null));
        // Found by start time alone; the await above has already matched both times.
        JsonObject row = stored("practiceExperiences", r -> start.equals(Rows.str(r, "startTime")));
        assertEquals("Provincial Union Medical Centre", Rows.str(row, "hospitalName"));
        assertEquals("Neurology", Rows.str(row, "stdSecondDeptName"));
        // The department id must come from the right-column pick, not only its name.
        assertEquals(102, (int) Rows.intOf(row, "stdSecondDeptId"));
        shown(PracticeExperienceListFragment.class);
        assertShowsRow(list, "Provincial Union Medical Centre");
    }

    /** Another hospital picked on an experience's page is stored on it; its department stays. */
    @Test
    public void practiceExperienceEdited() throws Exception {
        JsonObject row = newRow("practiceExperiences", "hospitalName", "Northern Hills Hospital",
                "stdSecondDeptName", "Orthopaedics", "startTime", "2001-03-01", "endTime", "2004-05-01");
        // Added after the row is stored, through the same object. The edit must keep it, so it is
        // checked below.
        row.addProperty("stdSecondDeptId", 201);
        Fragment list = openFromProfile(R.id.doctor_practice_experience_rl, PracticeExperienceListFragment.class);
        tapRow(list, "Northern Hills Hospital");
        Fragment page = shown(PracticeExperienceDeleteFragment.class);
        pickHospital(page, "eastern", "Eastern District Hospital");
        // The top-right action saves the edit.
        tap(page, R.id.vRightTextView);

        assertTrue("updated", await(() -> "Eastern District Hospital".equals(Rows.str(row, "hospitalName"))));
        // Only the hospital was changed; department name, department id and start time must keep
        // their seeded values.
        assertEquals("Orthopaedics", Rows.str(row, "stdSecondDeptName"));
        assertEquals(201, (int) Rows.intOf(row, "stdSecondDeptId"));
        assertEquals("2001-03-01", Rows.str(row, "startTime"));
        shown(PracticeExperienceListFragment.class);
        // The list must show the new name and no longer the old one for the same record.
        assertTrue(await(() -> texts(rows(list), R.id.college_tv).contains("Eastern District Hospital")
                && !texts(rows(list), R.id.college_tv).contains("Northern Hills Hospital")));
    }

    /** Deleting an experience on its page removes it from the store and the list. */
    @Test
    public void practiceExperienceDeleted() throws Exception {
        JsonObject row = newRow("practiceExperiences", "hospitalName", "Lakeside Clinic",
                "stdSecondDeptName", "Radiology", "startTime", "1999-03-01", "endTime", "2000-05-01");
        Fragment list = openFromProfile(R.id.doctor_practice_experience_rl, PracticeExperienceListFragment.class);
        tapRow(list, "Lakeside Clinic");
        // On this page, submit_practice_experience_tv is the delete action.
        tap(shown(PracticeExperienceDeleteFragment.class), R.id.submit_practice_experience_tv);

        assertTrue("deleted", await(() -> stored("practiceExperiences", r -> Rows.is(r, "id", Rows.longOf(row, "id"))) == null));
        shown(PracticeExperienceListFragment.class);
        assertTrue(await(() -> !texts(rows(list), R.id.college_tv).contains("Lakeside Clinic")));
    }
}
