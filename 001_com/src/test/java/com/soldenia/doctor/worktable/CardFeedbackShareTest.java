/*
 * Exercises three personal-centre flows against the stub server: binding a bank card in three
 * steps, sending feedback, and showing, saving and sharing the business-card QR code. Each test
 * first loads the doctor's profile through the routed update service, then starts a routed centre
 * fragment over the work table, and follows every activity a click starts with launchNext, which
 * takes the queued intent and launches it. Results are checked both on screen and in the server's
 * DataStore rows, which the tests also read for values the program creates there, such as the SMS
 * code and the share code.
 */
package com.soldenia.doctor.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;
import com.soldenia.doctor.worktable.activity.AccountManagerCountryActivity;
import com.soldenia.doctor.worktable.activity.BusinessCardSharingActivity;
import com.soldenia.doctor.worktable.activity.FeedbackInfoActivity;
import com.soldenia.doctor.worktable.entity.v2.MineCenterItemV2;
import com.soldenia.doctor.worktable.fragment.v2.MineCenterFragmentV2;
import com.soldenia.stubs.server.DataStore;
import com.soldenia.stubs.server.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/** The personal centre's bank-card binding, feedback and business-card QR code. */
@RunWith(RobolectricTestRunner.class)
public class CardFeedbackShareTest extends FlowTest {

    /**
     * Stored rows are filtered on this id, so it must equal the id the program sends;
     * feedbackIsSent checks that on the stored row's userId.
     */
    private static final long DOCTOR = 1001;

    /** The doctor's profile, loaded the way the program loads it (IUpdateVerStatus.updateDocDetailInfo). */
    private void loadProfile() throws InterruptedException {
        // A one-element array lets the anonymous callback set a flag that the await lambda reads,
        // since captured locals must be effectively final.
        boolean[] loaded = {false};
        ((IUpdateVerStatus) ARouter.getInstance().build("/service_update/SERVICE_UPDATE_VER_STATUS").navigation())
                .updateDocDetailInfo(app, new IUpdateVerStatus.OnUpdateDocDetailInfoCallback() {
                    @Override
                    public void updateDocDetailInfoOk() {
                        loaded[0] = true;
                    }

                    @Override
                    public void updateDocDetailInfoErr(String err) {
                        // A failed load becomes an assertion error carrying the server's message,
                        // rather than leaving the flag unset.
                        throw new AssertionError(err);
                    }
                });
        // The assertion fails if the callback has not set the flag by the time await gives up.
        assertTrue("the profile loads", await(() -> loaded[0]));
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** Types the text in one character at a time, as the doctor does. */
    private static void type(EditText edit, String text) {
        // Appending one character at a time fires the EditText's text watchers once per character,
        // as real typing does, whereas setText would fire them once for the whole string.
        for (char c : text.toCharArray()) {
            edit.append(String.valueOf(c));
        }
    }

    private static <T extends Fragment> T awaitTop(FragmentActivity activity, int container, Class<T> type)
            throws InterruptedException {
        // The second top call re-reads the container, so the cast fails if the top fragment
        // changes between the wait and the return.
        assertTrue(type.getSimpleName() + " is shown", await(() -> type.isInstance(top(activity, container))));
        return type.cast(top(activity, container));
    }

    /** The activity the last click started, which must be of that type, launched. */
    private <T extends Activity> T launchNext(Class<T> type) {
        // Idling the main looper runs the click's posted work so that any activity start is queued
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes and returns the oldest queued intent or null, so a click
        // that started nothing fails here with a NullPointerException; only explicit intents with
        // a matching class name pass.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /** The V1 personal centre as the program opens it by its route, over the work table. */
    private MineCenterFragment openCentreV1() throws InterruptedException {
        // Each call builds a fresh TestActivity whose root container holds the work table
        // fragment.
        TestActivity main = launch(TestActivity.class, new Intent(app, TestActivity.class));
        SupportFragment worktable = (SupportFragment) top(main, R.id.vRootView);
        // start pushes the routed fragment onto the work table's stack; the route string must
        // match the one the program registers.
        worktable.start((ISupportFragment) ARouter.getInstance().build("/minecenter/MineCenterFragment").navigation());
        return awaitTop(main, R.id.vRootView, MineCenterFragment.class);
    }

    /** With no card bound: the V2 centre's bill row, the account's card icon, then "add a card" (step 1). */
    private BoundBankCardsSaveInfoFragment openAddCard(AccountManagerCountryActivity[] opened) throws InterruptedException {
        // Deleting this doctor's cards first makes the card page open in its unbound state
        // whatever the store held before.
        server.store().remove("bankCards", row -> Rows.is(row, "doctorId", DOCTOR));
        loadProfile();
        TestActivity main = launch(TestActivity.class, new Intent(app, TestActivity.class));
        ((SupportFragment) top(main, R.id.vRootView)).start(
                (ISupportFragment) ARouter.getInstance().build("/mincenter/minecenter_fragment_v2").navigation());
        MineCenterFragmentV2 mine = awaitTop(main, R.id.vRootView, MineCenterFragmentV2.class);
        RecyclerView rows = mine.getView().findViewById(R.id.vRecyclerView);
        // measure(0, 0) is an UNSPECIFIED spec, and the layout to 1080 by 4000 gives the list room
        // to create view holders for its rows; without a layout, findViewHolderForAdapterPosition
        // returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        // Every row whose item type is 4 gets clicked; if none matches, no activity is queued and
        // launchNext fails.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (((MineCenterItemV2) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(i)).getItemType() == 4) {
                rows.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // The activity goes out through opened[0] because the helper's return value is the step-1
        // fragment, and the tests keep using the activity afterwards.
        AccountManagerCountryActivity account = launchNext(AccountManagerCountryActivity.class);
        opened[0] = account;
        awaitTop(account, R.id.vRootFragment, AccountIncomeFragment.class).getView()
                .findViewById(com.soldenia.common.R.id.vRightImage).performClick();
        ManagerBankCardsFragment cards = awaitTop(account, R.id.vRootFragment, ManagerBankCardsFragment.class);
        // Visibility is set only after the card list answer arrives, so it is awaited rather than
        // read at once.
        assertTrue("the unbound view", await(() ->
                cards.getView().findViewById(R.id.bankcards_notbound_layout).getVisibility() == View.VISIBLE));
        cards.getView().findViewById(R.id.add_bankcard_rl).performClick();
        BoundBankCardsSaveInfoFragment step1 = awaitTop(account, R.id.vRootFragment, BoundBankCardsSaveInfoFragment.class);
        assertEquals("Zhang Min", text(step1, R.id.tv_cardholder));
        return step1;
    }

    /** Number, real-name check, branch, phone and agreement, card check, SMS code: the card is bound and shown. */
    @Test
    public void bankCardBoundInThreeSteps() throws Exception {
        DataStore store = server.store();
        AccountManagerCountryActivity[] account = new AccountManagerCountryActivity[1];
        BoundBankCardsSaveInfoFragment step1 = openAddCard(account);
        // A 19-digit number; its last four digits, 0128, are what the card list shows once it is
        // bound.
        String cardNo = "6222021234567890128";
        type(step1.getView().findViewById(R.id.et_bank_number), cardNo);
        step1.getView().findViewById(R.id.fragment_savebankinfo2_textview_submit).performClick();

        BoundBankCardsSaveInfoChildFragment step2 =
                awaitTop(account[0], R.id.vRootFragment, BoundBankCardsSaveInfoChildFragment.class);
        // No bank name is typed, so this checks that step 2 fills it in from the number entered on
        // step 1.
        assertEquals("中国工商银行", text(step2, R.id.bank_name));
        step2.getView().<EditText>findViewById(R.id.bank_opening_bank).setText("Lujiazui branch");
        step2.getView().<EditText>findViewById(R.id.reserved_phone_number).setText("13900000009");
        step2.getView().<CheckBox>findViewById(R.id.vCheckBox).setChecked(true);
        step2.getView().findViewById(R.id.fragment_savebankinfo2_textview_submit).performClick();

        BoundBankCardsVerifyFragment step3 = awaitTop(account[0], R.id.vRootFragment, BoundBankCardsVerifyFragment.class);
        // The phone 13900000009 is masked by keeping its first three and last four digits and
        // starring the middle four, giving 139, then ****, then 0009.
        assertEquals("139****0009", text(step3, R.id.verify_phone_number));
        step3.getView().findViewById(R.id.tv_vercode).performClick();
        // The private field is read by reflection; waiting for it to become non-null means the
        // code request has been answered, so the smsCodes row exists before it is read below.
        java.lang.reflect.Field authKey = BoundBankCardsVerifyFragment.class.getDeclaredField("mAuthKey");
        authKey.setAccessible(true);
        assertTrue("the code's key has come back", await(() -> {
            try {
                return authKey.get(step3) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        // The code entered is the one the stub server stored for this phone, taken straight from
        // the store.
        step3.getView().<EditText>findViewById(R.id.sms_verify_et).setText(
                Rows.str(store.first("smsCodes", row -> "13900000009".equals(Rows.str(row, "phone"))), "authCode"));
        step3.getView().findViewById(R.id.fragment_savebankinfo2_textview_submit).performClick();

        // The stored card is awaited and then fetched again, because the await lambda cannot hand
        // the row back out.
        assertTrue("the card is stored", await(() -> store.first("bankCards", row -> Rows.is(row, "doctorId", DOCTOR)) != null));
        JsonObject card = store.first("bankCards", row -> Rows.is(row, "doctorId", DOCTOR));
        assertEquals(cardNo, Rows.str(card, "cardNo"));
        assertEquals("Industrial and Commercial Bank of China", Rows.str(card, "issuingBank"));
        assertEquals("Lujiazui branch", Rows.str(card, "bankOutlets"));
        assertEquals("13900000009", Rows.str(card, "telephone"));
        // After binding, the flow returns to the card list, which must now show its bound view.
        ManagerBankCardsFragment cards = awaitTop(account[0], R.id.vRootFragment, ManagerBankCardsFragment.class);
        assertTrue("the new card is shown", await(() ->
                cards.getView().findViewById(R.id.bankcards_isbound_layout).getVisibility() == View.VISIBLE));
        assertEquals("Industrial and Commercial Bank of China", text(cards, R.id.bank_name_tv));
        assertEquals("0128", text(cards, R.id.tv_bank_number));
    }

    /** A number typed past its issuer prefix to a wrong length is refused on step 1. */
    @Test
    public void cardNumberOfWrongLengthGoesNoFurther() throws Exception {
        AccountManagerCountryActivity[] account = new AccountManagerCountryActivity[1];
        BoundBankCardsSaveInfoFragment step1 = openAddCard(account);
        // Nine digits whose first six match the valid number's, against the 19 of the number that
        // binds, so only the length is wrong.
        type(step1.getView().findViewById(R.id.et_bank_number), "622202123");
        step1.getView().findViewById(R.id.fragment_savebankinfo2_textview_submit).performClick();

        // The tip is read from resources and compared with the latest toast, so a change to the
        // string resource does not break the test.
        String tip = app.getString(R.string.please_input_cardnum_right_tips);
        assertTrue("the tip is shown", await(() -> tip.equals(ShadowToast.getTextOfLatestToast())));
        // No step-2 fragment was pushed; step 1 is still on top.
        assertTrue(top(account[0], R.id.vRootFragment) instanceof BoundBankCardsSaveInfoFragment);
    }

    /** The V1 centre's feedback row; an empty text is refused, a text is stored with the doctor's id. */
    @Test
    public void feedbackIsSent() throws Exception {
        loadProfile();
        openCentreV1().getView().findViewById(R.id.constraintLayout3).performClick();
        FeedbackInfoActivity feedback = launchNext(FeedbackInfoActivity.class);

        // The empty send may only toast; the count of exactly one feedback row further down also
        // proves that it stored nothing.
        feedback.findViewById(R.id.activity_feedback_tv).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // Leading and trailing spaces are typed so that the stored content shows the text is
        // trimmed before it is sent.
        feedback.<EditText>findViewById(R.id.activity_feedback_edit).setText(" The report page loads slowly. ");
        feedback.findViewById(R.id.activity_feedback_tv).performClick();

        assertTrue("the feedback is stored", await(() -> server.store().count("feedbacks", row -> true) == 1));
        JsonObject row = server.store().first("feedbacks", r -> true);
        assertEquals(DOCTOR, (long) Rows.longOf(row, "userId"));
        assertEquals("The report page loads slowly.", Rows.str(row, "content"));
        // The method reference makes await poll isFinishing until the page closes itself after a
        // successful send.
        assertTrue("the page closes", await(feedback::isFinishing));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    /** The V1 centre's QR icon; the code decodes to the card URL the server made; saved to the gallery; WeChat absent. */
    @Test
    public void businessCardQrCodeShownSavedAndShared() throws Exception {
        loadProfile();
        openCentreV1().getView().findViewById(com.soldenia.common.R.id.vRightImage).performClick();
        BusinessCardSharingActivity activity = launchNext(BusinessCardSharingActivity.class);
        BusinessCardSharingFragment card = awaitTop(activity, R.id.vRootFragment, BusinessCardSharingFragment.class);
        assertEquals("Zhang Min", text(card, R.id.doctor_name_tv));
        ImageView qr = card.getView().findViewById(R.id.qr_code_img);
        assertTrue("the QR code is drawn", await(() -> qr.getDrawable() instanceof BitmapDrawable));

        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing turns the pixels to luminance, binarizes them and decodes; if no code is found,
        // decode throws, which fails the test.
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        String code = Rows.str(server.store().first("shareCodes", row -> Rows.is(row, "doctorId", DOCTOR)), "code");
        // Expected form: base URL plus "stub/card?doctorId=1001&code=" plus the share code the
        // server stored for this doctor.
        assertEquals(server.baseUrl() + "stub/card?doctorId=" + DOCTOR + "&code=" + code, decoded);

        ShadowContentResolver gallery = shadowOf(activity.getContentResolver());
        // The shadow increments its id before each insert, so starting at 0 gives the first insert
        // id 1, the URI whose output stream is registered next.
        gallery.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        gallery.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        card.getView().findViewById(R.id.business_card_save_btn).performClick();
        // get(0) is the first insert the save made; its values carry the picture's MIME type.
        ContentValues picture = gallery.getInsertStatements().get(0).getContentValues();
        assertEquals("image/jpeg", picture.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // The registered stream collects what the program writes to the inserted URI, so a
        // non-empty buffer means image bytes were written.
        assertTrue("the picture is written", saved.size() > 0);

        // Draining the queue leaves the final assertNull to see only starts caused by the share
        // click.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the pages started before the share (a permission request)
        }
        card.getView().findViewById(R.id.business_card_share_btn).performClick();
        // The latest dialog is the share sheet the share button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wx_friends_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the share dialog closes", !ShadowDialog.getLatestDialog().isShowing());
        // The queue was drained above, so null means the share option started no activity.
        assertNull("nothing goes to WeChat, which is not installed", shadowOf(app).getNextStartedActivity());
    }
}
