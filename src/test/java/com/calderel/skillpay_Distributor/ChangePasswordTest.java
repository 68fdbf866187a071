/*
 * Checks that a password change goes through the server. A wrong old password is refused and the
 * right one is accepted, after which sign-in takes only the new password. A server error must
 * toast "Failure" and leave the change screen where it is.
 */
package com.calderel.skillpay_Distributor;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.calderel.skillpay_Distributor.Activity.ChangePassword;
import com.calderel.skillpay_Distributor.Activity.LoginActivity;
import com.calderel.skillpay_Distributor.Activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChangePasswordTest extends AppTest {

    @Test
    public void serverChecksTheOldPasswordThenSignInNeedsTheNewOne() throws Exception {
        click(signIn("meera123"), R.id.change_password);
        ChangePassword change = next(ChangePassword.class);
        type(change, R.id.old_pass, "wrong");
        type(change, R.id.new_pass, "meera456");
        type(change, R.id.confor_pass, "meera456");
        click(change, R.id.btnLogin);
        waitForToast("Old password is incorrect");
        // Home is expected to start even after a refused change. next() also removes that intent,
        // so the later check sees only the second one.
        next(MainActivity.class);

        // The new and confirm fields keep their text, so only the old password is retyped.
        type(change, R.id.old_pass, "meera123");
        click(change, R.id.btnLogin);
        waitForToast("Password changed successfully");
        next(MainActivity.class);

        // Built directly rather than from the launcher, which would go straight home for the saved
        // user.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mobile, "9800000001");
        type(login, R.id.pass, "meera123");
        click(login, R.id.btnLogin);
        waitForToast("Invalid mobile number or password");
        type(login, R.id.pass, "meera456");
        click(login, R.id.btnLogin);
        waitFor(login::isFinishing);
    }

    @Test
    public void aServerErrorShowsFailureAndStays() throws Exception {
        click(signIn("meera123"), R.id.change_password);
        ChangePassword change = next(ChangePassword.class);
        serverAnswersNotFound();
        type(change, R.id.old_pass, "meera123");
        type(change, R.id.new_pass, "meera456");
        type(change, R.id.confor_pass, "meera456");
        click(change, R.id.btnLogin);
        waitForToast("Failure");
        assertNull(shadowOf(change).getNextStartedActivity());
    }
}
