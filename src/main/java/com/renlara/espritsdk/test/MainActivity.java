/*
 * Demo Activity that drives the integrated SDK through the MelteviaSDK facade. onCreate sets up the
 * common library, forwards creation, starts initialisation and registers the login, logout and
 * switch listeners. Each button handler then calls one SDK entry point with fixed test data.
 * Lifecycle callbacks are forwarded to the SDK, and every outcome is reported through toast, which
 * can be called from any thread.
 */
package com.renlara.espritsdk.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.meltevia.achive.DialogFactory;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.ProductBean;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GameLogoutCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameProductsCallBack;
import com.meltevia.integrate.callback.GameSwitchCallBack;
import com.meltevia.integrate.callback.OpenPersonalCenterCallback;
import com.renlara.espritsdk.BuildConfig;
import com.renlara.sdk.common.Road7CommonLib;
import com.renlara.sdk.common.callback.Result;
import com.renlara.sdk.common.util.JsonUtils;
import com.renlara.sdk.common.util.LogUtils;

import demo.R;

import java.util.HashMap;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Passed to initSDK in onCreate. Only success and failure are shown; the extra-info and
     * local-goods callbacks do nothing.
     */
    public final GameInitCallBack initCallBack = new GameInitCallBack() {
        @Override
        public void initSuccess() {
            toast("init Success！");
        }

        @Override
        public void initFail(int code, String msg) {
            toast("init Fail：errorCode" + code + ",message:" + msg);
        }

        @Override
        public void exInfoBack(String returnContent) {
        }

        @Override
        public void localGoodsCallback(String jsonResult) {

        }
    };

    /**
     * Held in a field and registered once in onCreate, not per button press. On success it shows
     * the result as serialised by toJsonString.
     */
    public final GameLoginCallBack loginCallBack = new GameLoginCallBack() {
        @Override
        public void loginSuccess(LoginResult loginResult) {
            String loginStr = loginResult.toJsonString();
            toast("login Success！" + loginStr);
        }

        @Override
        public void loginFail(int subCode, int exCode, final String msg) {
            // Only exCode appears in the message; subCode is dropped.
            toast("login Fail: code=" + exCode + ",message=" + msg);
        }
    };

    private final GameSwitchCallBack switchCallBack = new GameSwitchCallBack() {
        @Override
        public void doSwitch(boolean isLoginAfterRestart) {
            toast("switch account");
        }
    };

    private final GameLogoutCallBack logoutCallBack = new GameLogoutCallBack() {
        @Override
        public void logoutSuccessCallback() {
            toast("logout");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Pads the root view by the system-bar insets so content stays clear of the status and
        // navigation bars; the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // The common library is initialised and switched to debug mode before any MelteviaSDK call.
        Road7CommonLib.init(getApplication());
        Road7CommonLib.setDebug(true);

        // Creation is forwarded first, then initialisation starts, and initCallBack receives the
        // outcome.
        MelteviaSDK.onCreate(this, savedInstanceState);
        MelteviaSDK.initSDK(this, initCallBack);

        // These listeners are fields, so the same instances stay registered for the Activity's
        // lifetime.
        MelteviaSDK.setLoginCallback(loginCallBack);
        MelteviaSDK.setLogoutCallback(logoutCallBack);
        MelteviaSDK.setSwitchCallback(switchCallBack);
    }

    public void showLogin(View view) {
        // The second argument is a login type; the demo always passes 0.
        MelteviaSDK.showLogin(this, 0);
    }

    public void autoLogin(View view) {
        MelteviaSDK.autoLogin(this);
    }

    public void switchAccount(View view) {
        MelteviaSDK.switchAccount(this);
    }

    /**
     * A result code of 200 counts as success, and the product list is then logged as JSON rather
     * than displayed. Any other code shows that code and its message.
     */
    public void products(View view) {
        MelteviaSDK.queryProductList(this, new GameProductsCallBack() {
            @Override
            public void onComplete(Result<List<ProductBean>> productList) {
                if (productList.code == 200) {
                    toast("queryProductListComplete:success");
                    LogUtils.d(JsonUtils.toJson(productList.data));
                } else {
                    toast("queryProductListComplete: code=" + productList.code + ",message=" + productList.message);
                }
            }
        });
    }

    public void pay(View view) {
        // Fresh PayParams are built on each tap, so every attempt carries a new order id. The
        // callback reports success, failure or cancel.
        PayParams payParams = getPayParams();
        MelteviaSDK.pay(this, payParams, new GamePayCallBack() {
            @Override
            public void paySuccess(String orderNo) {
                toast("pay Success：result：" + orderNo);
            }

            @Override
            public void payFail(int status, int code, String message, String orderNo) {
                // Only the message is shown; status, code and orderNo are not.
                toast("pay Fail：errorMsg:" + message);
            }

            @Override
            public void payCancel(String orderNo) {
                toast("pay Cancel：result：" + orderNo);
            }
        });
    }

    public void personalCenter(View view) {
        // An empty string is passed as the JSON message. The callback toasts the same text
        // whatever code it receives.
        MelteviaSDK.openPersonalCenter(this, "", new OpenPersonalCenterCallback() {
            @Override
            public void openPersonalCenterBack(int code, String msg) {
                toast(" open personalCenter");
            }
        });
    }

    /**
     * Sends a sample event with code 1024 and a filled-in role. The event name, token and
     * description are serialised into exInfo as one JSON object, and null is passed as the
     * separate extra info.
     */
    public void gameEvent(View view) {
        RoleParams roleParams = new RoleParams();
        SubmitExtraDataParams submitExtraDataParams = new SubmitExtraDataParams();
        submitExtraDataParams.setCode(1024);
        roleParams.setServerId("000001");
        roleParams.setPartyName("公会名称");
        roleParams.setServerName("一区");
        roleParams.setRoleId("9527");
        roleParams.setRoleName("重案组之虎曹达华");
        roleParams.setRoleLevel("99");
        roleParams.setVipLevel(1);
        submitExtraDataParams.setRoleParams(roleParams);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("eventName", "login");
        map.put("eventToken", "login");
        map.put("eventDescribe", "登录描述");

        submitExtraDataParams.setExInfo(JsonUtils.toJson(map));
        MelteviaSDK.gameEvent(this, submitExtraDataParams, null);
    }

    public void logout(View view) {
        // The lambda runs when logout reports completion and toasts a confirmation.
        MelteviaSDK.logout(this, () -> toast("注销成功"));
    }

    @Override
    public void onBackPressed() {
        // The SDK's code decides the outcome. Only code 0 opens a confirm dialog, whose confirm
        // button ends the process. Any other code does nothing here, and the default back
        // behaviour never runs, because super is not called.
        MelteviaSDK.backPressed(code -> {
            if (code==0) {
                DialogFactory.showDoubleBtnDialog(this, "您确定要退出游戏吗？", new DialogFactory.MsgDoubleCallback() {
                    @Override
                    public void confirm() {
                        System.exit(0);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Each lifecycle override calls super first and then the matching MelteviaSDK method,
        // keeping the SDK in step with the Activity.
        super.onNewIntent(intent);
        MelteviaSDK.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MelteviaSDK.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MelteviaSDK.onActivityResult(requestCode, resultCode, data);
    }

    private void toast(final String s) {
        // Posting through runOnUiThread lets SDK callbacks call this from whatever thread they run
        // on.
        runOnUiThread(() -> Toast.makeText(this, s, Toast.LENGTH_SHORT).show());
    }

    private PayParams getPayParams() {
        PayParams param = new PayParams();
        param.setPayWay(0);
        // The current time in milliseconds is appended, so order ids differ between taps.
        param.setOrderId("test_order_" + System.currentTimeMillis());
        param.setRoleParams(createDefaultRole());
        param.setGameExInfo("1019");
        param.setoExInfo("testExtra");
        param.setProductId(BuildConfig.TEST_PRODUCT_ID);
        param.setProductName("充值_测试");

        return param;
    }

    private RoleParams createDefaultRole() {
        RoleParams mockRole = new RoleParams();
        mockRole.setServerId("s101");
        mockRole.setServerName("RED");
        mockRole.setPartyId("001");
        mockRole.setPartyName("工会");
        mockRole.setVipLevel(1);
        mockRole.setRoleLevel("56");
        mockRole.setRoleName("hunter");
        // The role id is also the current millis, so each payment carries a new role id.
        mockRole.setRoleId(System.currentTimeMillis() + "");
        mockRole.setRoleType("法师");
        mockRole.setRoleTypeId("1000");
        mockRole.setRoleGender("1");
        mockRole.setFightPower("121231");

        return mockRole;
    }
}
