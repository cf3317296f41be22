package com.eldetra.app.jf.activity;

import static com.eldetra.app.jf.activity.account.MyAccountTest.await;
import static com.eldetra.app.jf.activity.account.MyAccountTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.fragment.NewTabAccountFragment;
import com.eldetra.app.jf.fragment.NewTabAccountFragmentTest;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.State;
import stubserver.StubServer;

/** The notification centre, from the Me tab's message icon. */
@RunWith(RobolectricTestRunner.class)
public class JYNotificationCenterActivityTest {

    /**
     * The centre shows the latest platform message with an unread mark while one is unread; listing them reads
     * them on the server; the platform entry opens all messages. On a phone both lists lie in their refresh layouts,
     * and the title bar's back icon, touched, closes the messages. With the app's notifications off, the centre's tip
     * 开启通知, touched, opens the system's notification settings of the app.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsTheLatestMessageUnreadAndOpensThemAll() throws Exception {
        State server = StubServer.forTest().state();
        NewTabAccountFragment me = NewTabAccountFragmentTest.meTab();
        me.requireView().findViewById(R.id.tab_account_fl_kefu_container).performClick();
        Intent intent = shadowOf(me.requireActivity()).getNextStartedActivity();
        // the user turned the app's notifications off
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        JYNotificationCenterActivity centre = Robolectric.buildActivity(JYNotificationCenterActivity.class, intent)
                .setup().get();
        RecyclerView entries = centre.findViewById(R.id.notification_center_recycler_view);
        await("the latest message", () -> texts(entries).contains("您的订单O202403030003已发货。|2024-03-03 18:00:00"));
        assertFalse(texts(centre.findViewById(android.R.id.content)).contains("SmartRefreshLayout"));
        View platform = entries.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, platform.findViewById(R.id.tv_notice_adapter_message_unread).getVisibility());
        for (JsonElement message : server.user("100001").getAsJsonArray("messages")) {
            assertEquals("read once listed", "1", message.getAsJsonObject().get("if_read").getAsString());
        }

        platform.performClick();
        JYNotificationDetailListActivity all = Robolectric.buildActivity(JYNotificationDetailListActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        await("the messages", () -> texts(all.findViewById(R.id.notification_recycler_view)).contains("订单发货"));
        String messages = texts(all.findViewById(R.id.notification_recycler_view));
        assertTrue(messages, messages.indexOf("订单发货") < messages.indexOf("认证通过"));
        assertFalse(texts(all.findViewById(android.R.id.content)).contains("SmartRefreshLayout"));
        Screens.touch(all.findViewById(R.id.iv_titleBar_left_img));
        await("the messages closed", all::isFinishing);

        SettingsTest.deviceApp(Settings.ACTION_APP_NOTIFICATION_SETTINGS, null);
        Intent settings = Screens.touched(centre, "开启通知");
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
    }
}
