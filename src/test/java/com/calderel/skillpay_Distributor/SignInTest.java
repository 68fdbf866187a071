/*
 * Covers the launcher's route through sign-in. A wrong password is refused with the server's
 * message and nothing is saved, while the right one saves the user and reaches home, whose three
 * buttons each start their own screen. A second launch then skips sign-in. A server error must
 * toast the exception text and keep the login screen open.
 */
package com.calderel.skillpay_Distributor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.calderel.skillpay_Distributor.Activity.Add_Agent;
import com.calderel.skillpay_Distributor.Activity.Agent_List;
import com.calderel.skillpay_Distributor.Activity.ChangePassword;
import com.calderel.skillpay_Distributor.Activity.LoginActivity;
import com.calderel.skillpay_Distributor.Activity.MainActivity;
import com.calderel.skillpay_Distributor.Activity.SplashActivity;
import com.calderel.skillpay_Distributor.AppConfig.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {

    @Test
    public void launcherSignsInThenGoesStraightHome() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.mobile, "9800000001");
        type(login, R.id.pass, "wrong");
        click(login, R.id.btnLogin);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Nothing is stored after a refusal, so the launcher inside signIn() below leads to the
        // sign-in screen again.
        assertNull(PrefManager.getInstance(login).getUserData());

        MainActivity main = signIn("meera123");
        assertEquals("Meera Rao", PrefManager.getInstance(main).getUserData().getUName());
        click(main, R.id.add_agent);
        // Each getNextStartedActivity call removes what it returns, so every check sees only the
        // screen its own click started.
        assertEquals(Add_Agent.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.agent_list);
        assertEquals(Agent_List.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.change_password);
        assertEquals(ChangePassword.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With the user now saved, the launcher is expected to start home directly.
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(MainActivity.class);
    }

    @Test
    public void aServerErrorIsShownAndSignInStays() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        serverAnswersNotFound();
        type(login, R.id.mobile, "9800000001");
        type(login, R.id.pass, "meera123");
        click(login, R.id.btnLogin);
        waitForToast(NOT_FOUND);
        assertFalse(login.isFinishing());
    }
}
