/*
 * Parses two server answers with Gson. The test checks that ResponseBody fills its payload from
 * either a result or a data key, that getResult and getData then return the same object, and that
 * a non-200 code still keeps its msg.
 */
package com.soldenia.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

public class ResponseBodyTest {
    static class Doctor {
        String name;
    }

    private final Gson gson = new Gson();

    @Test
    public void thePayloadIsReadWhetherTheServerCallsItResultOrData() {
        ResponseBody<Doctor> asResult = gson.fromJson("{\"code\":200,\"msg\":\"ok\",\"result\":{\"name\":\"Li\"}}",
                new TypeToken<ResponseBody<Doctor>>() { }.getType());
        ResponseBody<List<Doctor>> asData = gson.fromJson("{\"code\":201,\"msg\":\"no\",\"data\":[{\"name\":\"Wang\"}]}",
                new TypeToken<ResponseBody<List<Doctor>>>() { }.getType());

        assertEquals(200, asResult.getCode());
        assertEquals("Li", asResult.getResult().name);
        // assertSame rather than assertEquals: both getters must hand back one instance.
        assertSame(asResult.getResult(), asResult.getData());
        assertEquals(201, asData.getCode());
        assertEquals("no", asData.getMsg());
        assertEquals("Wang", asData.getData().get(0).name);
        assertSame(asData.getData(), asData.getResult());
    }
}
