/*
 * Checks that VertifyDataUtil keeps the signed-in doctor across getInstance calls. With nothing
 * stored it reports no login; an expert profile saved first is replaced once a LoginSuccess parsed
 * from LOGIN is saved, and each field read back matches LOGIN. A second test shows
 * UserModule.getNativeUserInfo reading that stored login each time it is subscribed.
 */
package com.soldenia.common.byh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.module.impl.UserModule;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VertifyDataUtilTest {

    /** The stand-in server's sign-in answer (POST /stub/login) for the seed's doctor. */
    private static final String LOGIN = "{\"id\":1001,\"accountId\":\"880001\",\"name\":\"Zhang Min\","
            + "\"mobileNumber\":\"13800000001\",\"token\":\"stub-token-1001\",\"hospitalId\":1,\"deptId\":11,"
            + "\"accountStatus\":5,\"openCode\":\"OPEN-HOS-1\","
            + "\"sdkLogin\":{\"thirdSdkAccount\":\"doctor_1001\",\"sig\":\"stub-sig-1001\"},"
            + "\"doctorId\":1001,\"hospitalName\":\"First Hospital\",\"deptName\":\"Cardiology\",\"organId\":\"1\","
            + "\"doctorLoginInfo\":{\"organId\":\"1\"}}";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storedLoginRoundTripsAndReplacesTheEarlierProfile() {
        VertifyDataUtil data = VertifyDataUtil.getInstance(app);
        assertFalse(data.hasLogin());
        // With nothing stored, the doctor id is an empty string, not null.
        assertEquals("", data.getDoctorId());

        data.saveExpertInfo(new Gson().fromJson("{\"accountStatus\":3,\"userInfoVO\":{\"name\":\"Old\"}}", ExpertInfoEntity.class));
        // Before any login, the account status comes from the saved expert profile; after
        // saveLoginData it reads 5 from the login instead.
        assertEquals(3, data.getAcountStatus());
        data.saveLoginData(new Gson().fromJson(LOGIN, LoginSuccess.class));

        VertifyDataUtil again = VertifyDataUtil.getInstance(app);
        assertTrue(again.hasLogin());
        // The numeric doctorId of LOGIN comes back as the string "1001", while getLoginUserId
        // returns its id as a number.
        assertEquals("1001", again.getDoctorId());
        assertEquals(1001, again.getLoginUserId());
        assertEquals("880001", again.getAccountId());
        assertEquals("stub-token-1001", again.getToken());
        assertEquals("OPEN-HOS-1", again.getOpenCode());
        assertEquals("1", again.getOrganId());
        assertEquals(1L, again.getHospitalId());
        assertEquals(5, again.getAcountStatus());
        assertEquals("stub-sig-1001", again.getLoginData().getSdkLogin().getSig());
        // Saving the login cleared the expert profile stored earlier, and no user info is kept
        // either.
        assertNull(again.getExpertInfo());
        assertNull(again.getUserInfo());
    }

    @Test
    public void nativeUserInfoReadsTheLoginWhenSubscribedAndFailsWithoutOne() {
        // Built before any login is stored. The same observable fails at first and emits after
        // saveLoginData, so the stored login is read on each subscription, not when the observable
        // is created.
        Observable<LoginSuccess> nativeUserInfo = new UserModule().getNativeUserInfo(app);
        nativeUserInfo.test().assertError(IllegalStateException.class);

        VertifyDataUtil.getInstance(app).saveLoginData(new Gson().fromJson(LOGIN, LoginSuccess.class));
        TestObserver<LoginSuccess> observer = nativeUserInfo.test();
        observer.assertComplete().assertValueCount(1);
        assertEquals(1001, observer.values().get(0).getId());
        assertEquals("13800000001", observer.values().get(0).getMobileNumber());
    }
}
