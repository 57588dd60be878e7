/*
 * Robolectric tests that drive MXXXXLoginA against a StubServer started once per class. signUp
 * fills the mobile number and password, asks for the SMS code, enters the code held by Accounts
 * and registers. Each press waits for its expected toast through waitFor. The tests then check
 * login state, user id and token in NotifySettings.
 */
package com.fx678.finace.account.ui;

import static com.fx678.finace.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fx678.finace.account.model.NotifySettings;
import com.yuanyoudashi.finace.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import stubserver.Accounts;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class; each test signs up its own mobile number.
        StubServer.start();
    }


    private static void type(MXXXXLoginA login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Waits up to 30 s for the latest toast to equal the expected text, and fails by assertion
     * otherwise.
     */
    private static void press(MXXXXLoginA login, int id, String toast) throws Exception {
        login.findViewById(id).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs a mobile number up on the login screen with the SMS code the stand-in sent. */
    private static MXXXXLoginA signUp(String mobile, String password) throws Exception {
        // setupActivity runs the activity through create, start and resume.
        MXXXXLoginA login = Robolectric.setupActivity(MXXXXLoginA.class);
        type(login, R.id.mobile, mobile);
        type(login, R.id.password, password);
        press(login, R.id.register_code, "验证码已发送");
        type(login, R.id.verify_code, Accounts.smsCode(mobile));
        press(login, R.id.register, "注册成功");
        return login;
    }

    @Test
    public void signUpWithTheCodeThenLoginLeavesTheUserLoggedIn() throws Exception {
        MXXXXLoginA login = signUp("13800000001", "secret1");
        // Signing up alone leaves the user logged out.
        assertFalse(NotifySettings.isLoggedIn(login));
        press(login, R.id.login, "登录成功");
        // A successful login finishes the login screen.
        assertTrue(login.isFinishing());
        assertTrue(NotifySettings.isLoggedIn(login));
        // The saved user id and token must match the server's record for that number.
        assertEquals(Accounts.user("13800000001").getString("user_id"), NotifySettings.getUserId(login));
        assertEquals(Accounts.user("13800000001").getString("token"), NotifySettings.getToken(login));
    }

    @Test
    public void wrongPasswordGivesTheServersMessageAndStaysLoggedOut() throws Exception {
        MXXXXLoginA login = signUp("13800000002", "secret2");
        type(login, R.id.password, "wrong");
        // The error text shown is the server's message.
        press(login, R.id.login, "手机号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(NotifySettings.isLoggedIn(login));
    }
}
