/*
 * Drives the admin-distribution application form through its add-patient page with Robolectric and
 * checks both sides of the save: the row now in the server store's patients and the patient fields
 * the form shows afterwards. Any patient with this card number is removed first, so the save is a
 * fresh insert whatever earlier runs left. Each step waits with await for the top fragment to
 * change before it touches the next screen.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.soldenia.doctor.worktable.activity.QuickAllocationActivity;
import com.soldenia.doctor.worktable.fragment.v2.BHOrderApplyFragment;
import com.soldenia.stubs.server.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** On the application form (admin distribution), add a new patient; the form takes the saved patient. */
@RunWith(RobolectricTestRunner.class)
public class AddPatientFlowTest extends FlowTest {

    private static final String ID_CARD = "11010519491231002X";

    @Test
    public void aNewPatientIsCheckedSavedAndFilledIntoTheForm() throws Exception {
        // Removing earlier rows with this card number means the lookup at the end can only match a
        // row saved in this run.
        server.store().remove("patients", p -> ID_CARD.equals(Rows.str(p, "idCard")));
        QuickAllocationActivity activity = startApplication(R.id.vAdminOrder, QuickAllocationActivity.class);
        Fragment form = top(activity, R.id.vRootFragment);
        assertTrue(form instanceof BHOrderApplyFragment);
        form.getView().findViewById(R.id.vAddPatient).performClick();
        // The add page opens asynchronously, so the test polls until it is the top fragment
        // instead of reading it at once.
        assertTrue(await(() -> top(activity, R.id.vRootFragment) instanceof AddPatientFragment));
        Fragment add = top(activity, R.id.vRootFragment);

        ((EditText) add.getView().findViewById(R.id.vPatientName)).setText("Qian Lan");
        ((EditText) add.getView().findViewById(R.id.vPatientCard)).setText(ID_CARD);
        ((EditText) add.getView().findViewById(R.id.vPatientPhone)).setText("13900000009");
        add.getView().findViewById(R.id.vSexSelect).performClick();
        // Idling the main looper lets the sex dialog show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.vPopSelect2).performClick();   // female
        add.getView().findViewById(R.id.vRightTextView).performClick();                 // finish

        // The isResumed check, on top of the identity check, waits until the form is back in front
        // before its views are read.
        assertTrue("back on the form", await(() -> top(activity, R.id.vRootFragment) == form && form.isResumed()));
        JsonObject saved = server.store().first("patients", p -> ID_CARD.equals(Rows.str(p, "idCard")));
        assertNotNull("the patient is stored", saved);
        assertEquals("Qian Lan", Rows.str(saved, "name"));
        // The second sex choice is stored as gender 2 and shown on the form as the sex_girl
        // string.
        assertEquals(Integer.valueOf(2), Rows.intOf(saved, "gender"));
        assertEquals("13900000009", Rows.str(saved, "mobileNumber"));
        assertEquals("Qian Lan", ((TextView) form.getView().findViewById(R.id.vPatientName)).getText().toString());
        assertEquals(ID_CARD, ((TextView) form.getView().findViewById(R.id.vPatientCard)).getText().toString());
        assertEquals(app.getString(R.string.sex_girl), ((TextView) form.getView().findViewById(R.id.vPatientSex)).getText().toString());
    }
}
