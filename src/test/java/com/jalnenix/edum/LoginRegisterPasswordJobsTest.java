/*
 * Drives the login, registration and password-reset screens end to end against the stub server.
 * Each test opens a screen, fills its fields with set or fill, and taps a button. It then waits on
 * the looper for a new screen on top or for the screen to stop being busy. Finally it reads the
 * latest toast or the static login state. Mobile codes are read back from the stub server the way
 * a user would read a text message.
 */
package com.jalnenix.edum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.entity.UserEntity;
import com.jalnenix.edum.fragment.AgreementFgm;
import com.jalnenix.edum.fragment.ForgotFgm;
import com.jalnenix.edum.fragment.IndexFgm;
import com.jalnenix.edum.fragment.LoginFgm;
import com.jalnenix.edum.fragment.RegisterFgm;
import com.jalnenix.edum.fragment.StudentInfoFgm;
import com.jalnenix.edum.fragment.TeacherInfoFgm;
import com.jalnenix.edum.fragment.VCodeFgm;
import com.jalnenix.edum.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import stub.StubServer;

/**
 * Log in (typed and from the stored account), register (plain, with the agreement, and
 * through the mobile-code screen), reset a forgotten password; the checks these rest on.
 */
public class LoginRegisterPasswordJobsTest extends AppTest {

    @Test
    public void logsInTypedThenByItselfFromTheStoredAccount() throws Exception {
        IndexFgm first = login("student1", "123456");
        assertNull(PreferenceUtil.read(activity, "pwd")); // no password in plain text in the settings
        // Clearing the static login state and opening a fresh login screen mimics a restart; the
        // stored account must then log in with nothing typed.
        UserEntity.loginUser = null;
        UserEntity.token = null;
        LoginFgm next = open(new LoginFgm());
        assertEquals("student1", text(next, R.id.etCount));
        // top() != first tells the new tabs apart from the ones the typed login opened.
        waitFor(() -> top() instanceof IndexFgm && top() != first);
        assertEquals("student1", UserEntity.loginUser.username);
        assertFalse(UserEntity.token.isEmpty());
    }

    @Test
    public void registersAfterReadingTheAgreement() throws Exception {
        RegisterFgm register = openRegister();
        // The agreement opens on top, and back must return to the same register instance.
        register.findView(R.id.tvAgreement).performClick();
        idle();
        assertTrue(top() instanceof AgreementFgm);
        activity.onBackPressed();
        idle();
        assertSame(register, top());
        fill(register, "pupil8", "pw8", "13900000081");
        ((RadioButton) register.findView(R.id.role_student)).setChecked(true);
        // The student role is chosen first; registering leads on to the student profile screen
        // with the new user logged in and holding a token.
        register.findView(R.id.submit_btn).performClick();
        waitFor(() -> top() instanceof StudentInfoFgm);
        assertEquals("pupil8", UserEntity.loginUser.username);
        assertTrue(UserEntity.loginUser.isStudent());
        assertFalse(UserEntity.token.isEmpty());
    }

    @Test
    public void registersThroughTheMobileCodeScreen() throws Exception {
        RegisterFgm register = openRegister();
        fill(register, "teacher8", "pw8", "13900000082");
        // Asking for a code opens VCodeFgm, which shows the number the code went to.
        register.findView(R.id.mobile_get_btn).performClick();
        idle();
        VCodeFgm vcode = (VCodeFgm) top();
        assertTrue(screenText(vcode.getRootView()).contains("13900000082"));
        // Next with no code typed is refused with a toast before any request goes out.
        vcode.findView(R.id.btn_next).performClick();
        assertEquals(activity.getString(R.string.empty_input_vcode), ShadowToast.getTextOfLatestToast());
        // The code request runs in the background, so the test waits until the server has recorded
        // a code for this number.
        waitFor(() -> StubServer.lastMobileCode("13900000082") != null);
        set(vcode, R.id.v_code, StubServer.lastMobileCode("13900000082"));
        vcode.findView(R.id.btn_next).performClick();
        // the checked role radio is the teacher
        waitFor(() -> top() instanceof TeacherInfoFgm);
        assertEquals("teacher8", UserEntity.loginUser.username);
        assertTrue(UserEntity.loginUser.isTeacher());
        assertFalse(UserEntity.token.isEmpty());
    }

    @Test
    public void resetsAForgottenPasswordThatThenLogsIn() throws Exception {
        LoginFgm login = open(new LoginFgm());
        login.findView(R.id.forgetButton).performClick();
        idle();
        ForgotFgm forgot = (ForgotFgm) top();
        // The code from before the request, which may be null, so that a new code shows up as a
        // change.
        String before = StubServer.lastMobileCode("13800000001");
        set(forgot, R.id.accountInput, "13800000001");
        forgot.findView(R.id.codeButton).performClick();
        assertFalse(forgot.findView(R.id.codeButton).isEnabled()); // no second countdown from a second tap
        waitFor(() -> !Objects.equals(before, StubServer.lastMobileCode("13800000001")));
        // One second of looper time moves the countdown one step, to 59S.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59S", text(forgot, R.id.codeButton));
        set(forgot, R.id.codeInput, StubServer.lastMobileCode("13800000001"));
        set(forgot, R.id.phoneInput, "newpass8");
        // The new password goes into the field with id phoneInput; the later login with it proves
        // the reset.
        forgot.findView(R.id.resetButton).performClick();
        // Success returns to the very login screen the reset was opened from.
        waitFor(() -> top() == login);
        login("teacher1", "newpass8");
        assertEquals("teacher1", UserEntity.loginUser.username);
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        LoginFgm login = open(new LoginFgm());
        View button = login.findView(R.id.loginButton);
        // The fields are checked in order, empty account first and then empty password, and each
        // stops at a toast before any request.
        button.performClick();
        assertEquals(activity.getString(R.string.hint_login_account), ShadowToast.getTextOfLatestToast());
        set(login, R.id.etCount, "student1");
        button.performClick();
        assertEquals(activity.getString(R.string.hint_login_password), ShadowToast.getTextOfLatestToast());
        set(login, R.id.etPassword, "wrong");
        // A wrong password does reach the server; its message is toasted as given and no user is
        // set.
        button.performClick();
        waitFor(() -> !login.isBusy());
        assertEquals("wrong username or password", ShadowToast.getTextOfLatestToast());
        assertSame(login, top());
        assertNull(UserEntity.loginUser);
    }

    @Test
    public void registerRefusesABadMobileAndATakenName() throws Exception {
        RegisterFgm register = openRegister();
        // A 5-digit mobile fails the local check, so the taken name is never sent.
        fill(register, "student1", "pw8", "12345");
        register.findView(R.id.submit_btn).performClick();
        assertEquals(activity.getString(R.string.invalid_mobile), ShadowToast.getTextOfLatestToast());
        set(register, R.id.mobile, "13900000083");
        register.findView(R.id.submit_btn).performClick();
        // With a valid mobile the request goes out, and the server refuses student1 as already
        // taken.
        waitFor(() -> !register.isBusy());
        assertEquals("this username is taken", ShadowToast.getTextOfLatestToast());
        assertSame(register, top());
    }

    @Test
    public void forgotRefusesABadMobileAndAWrongCode() throws Exception {
        ForgotFgm forgot = open(new ForgotFgm());
        set(forgot, R.id.accountInput, "1380000");
        // A 7-digit number is refused locally and no code is requested.
        forgot.findView(R.id.codeButton).performClick();
        assertEquals(activity.getString(R.string.validate_error_phone), ShadowToast.getTextOfLatestToast());
        set(forgot, R.id.accountInput, "13800000002");
        set(forgot, R.id.codeInput, "000000x");
        set(forgot, R.id.phoneInput, "newpass8");
        // The server has not issued that code, so the reset is refused and the screen stays on
        // top.
        forgot.findView(R.id.resetButton).performClick();
        waitFor(() -> !forgot.isBusy());
        assertEquals("wrong or expired code", ShadowToast.getTextOfLatestToast());
        assertSame(forgot, top());
    }

    private RegisterFgm openRegister() {
        // Register is reached through the login screen's button, as a user reaches it.
        open(new LoginFgm()).findView(R.id.registerButton).performClick();
        idle();
        return (RegisterFgm) top();
    }

    private static void fill(RegisterFgm register, String name, String pass, String mobile) {
        set(register, R.id.name, name);
        set(register, R.id.pass, pass);
        set(register, R.id.mobile, mobile);
    }

    private static void set(BaseFragment fragment, int id, String text) {
        ((TextView) fragment.findView(id)).setText(text);
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    private static String text(BaseFragment fragment, int id) {
        return ((TextView) fragment.findView(id)).getText().toString();
    }
}
