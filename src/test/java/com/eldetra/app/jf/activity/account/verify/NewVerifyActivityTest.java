package com.eldetra.app.jf.activity.account.verify;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J14: a new user is sent to choose the shop type first; opened from the menu, the verification form shows. */
@RunWith(RobolectricTestRunner.class)
public class NewVerifyActivityTest {

    @Test
    public void newUserChoosesTheTypeOthersGetTheForm() throws Exception {
        Session.as("13800000002", "jf123456");
        NewVerifyActivity fromLogin = Robolectric.buildActivity(NewVerifyActivity.class,
                new Intent().putExtra("is_new", "1")).setup().get();
        Session.await("the first frames", () -> true);
        Fragment shown = fromLogin.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(String.valueOf(shown), shown instanceof ChooseVerifyTypeFragment);

        NewVerifyActivity fromMenu = Robolectric.buildActivity(NewVerifyActivity.class, new Intent()).setup().get();
        Session.await("the first frames", () -> true);
        shown = fromMenu.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(String.valueOf(shown), shown instanceof VerifyFragment);
    }
}
