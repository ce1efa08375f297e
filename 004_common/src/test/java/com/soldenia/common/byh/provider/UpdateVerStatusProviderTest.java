/*
 * Looks up the IUpdateVerStatus provider through ARouter, both by interface and by path, and
 * checks that both lookups give one instance. Its stored mode starts at 4626, follows
 * changeConsuStatus, reads the same with a null context, drives IOrderTypeProvider's order type
 * and refuses the value 1.
 */
package com.soldenia.common.byh.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.byh.service.IOrderTypeProvider;
import com.soldenia.common.byh.util.inter.IUpdateVerStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateVerStatusProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ARouter.openDebug();
        ARouter.init(app);
    }

    @After
    public void tearDown() {
        ARouter.getInstance().destroy();
    }

    @Test
    public void consultationStatusProviderFoundByPathAndByTypeStoresTheMode() {
        IUpdateVerStatus byType = ARouter.getInstance().navigation(IUpdateVerStatus.class);
        IUpdateVerStatus byPath = (IUpdateVerStatus) ARouter.getInstance()
                .build("/service_update/SERVICE_UPDATE_VER_STATUS").navigation();
        assertNotNull(byType);
        // ARouter keeps one instance per provider, so a change made through either reference is
        // seen through the other.
        assertSame(byType, byPath);
        assertEquals(4626, byType.getConsuStatus(app));

        byPath.changeConsuStatus(app, 4627);
        assertEquals(4627, byType.getConsuStatus(app));
        // a page that has no context yet reads the same app-wide mode
        assertEquals(4627, byType.getConsuStatus(null));
        IOrderTypeProvider orderType = (IOrderTypeProvider) ARouter.getInstance()
                .build("/ordercs/pro/OrderTypeProvider").navigation();
        // A different provider reads the same mode: 4 under 4627 here, and 0 once 4626 is set
        // back.
        assertEquals(4, orderType.getOrderType());

        byType.changeConsuStatus(app, 4626);
        assertEquals(4626, byPath.getConsuStatus(app));
        assertEquals(0, orderType.getOrderType());
    }

    @Test
    public void onlyConsultationOrClinicIsStored() {
        IUpdateVerStatus status = ARouter.getInstance().navigation(IUpdateVerStatus.class);
        // A known mode goes in first, so the catch block can show that the refused value left it
        // as it was.
        status.changeConsuStatus(app, 4627);
        try {
            status.changeConsuStatus(app, 1);
            fail("1 is not a consultation status");
        } catch (IllegalArgumentException expected) {
            assertEquals(4627, status.getConsuStatus(app));
        }
    }
}
