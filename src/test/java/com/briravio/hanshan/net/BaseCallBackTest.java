/*
 * Robolectric tests of BaseCallBack's split between success and failure. Real HanShanApi calls
 * from RetrofitApi are answered through the Probe subclass, which records either the body or the
 * failure message. run() enqueues a call and waits until one of the two is set.
 */
package com.briravio.hanshan.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.hanshan.TestServer;
import com.briravio.hanshan.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** BaseCallBack's rule, over RetrofitApi, the converter and the proxy, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaseCallBackTest {
    private final HanShanApi api = RetrofitApi.getService(HanShanApi.class);

    static class Probe extends BaseCallBack<JSONObject> {
        JSONObject body;
        String fail;

        @Override
        public void onSuccessful(Call<JSONObject> call, JSONObject body) {
            this.body = body;
        }

        @Override
        protected void onFail(String errorMsg) {
            // super.onFail runs first, so BaseCallBack's own failure handling is kept alongside
            // the recording.
            super.onFail(errorMsg);
            fail = errorMsg;
        }
    }

    private Probe run(Call<JSONObject> call) {
        Probe p = new Probe();
        call.enqueue(p);
        TestServer.idleUntil(() -> p.body != null || p.fail != null);
        return p;
    }

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.reset();
    }

    @Test
    public void okPassesAndServerTextFails() {
        assertEquals("1", run(api.login("13800138000", "123456")).body.getJSONObject("content").getString("user_id"));
        assertEquals("密码错误", run(api.login("13800138000", "000000")).fail);
    }

    @Test
    public void status1Passes() {
        Probe p = new Probe();
        // Calls onResponse directly with a null Call: a body whose status is the string "1" must
        // count as success.
        p.onResponse(null, Response.success(JSON.parseObject("{\"status\":\"1\"}")));
        assertNotNull(p.body);
    }

    @Test
    public void notLoggedInClearsUser() {
        SpUtils.put("user_info", "{\"user_id\":\"9\"}");
        assertEquals("未登录会员不能执行此操作", run(api.getUserInfo("9")).fail);
        // The not-logged-in message must also clear the stored user_info to an empty string.
        assertEquals("", SpUtils.getString("user_info"));
    }

    @Test
    public void non2xxReportsReason() {
        // A non-2xx response fails with the HTTP reason phrase as its message.
        assertEquals("Not Found", run(api.load("http://app.tvstation.example/nothing", null)).fail);
    }
}
