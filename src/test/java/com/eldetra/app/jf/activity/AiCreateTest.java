package com.eldetra.app.jf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.Screens;
import com.eldetra.app.jf.activity.roughSketch.activity.AiMaterialActivity;
import com.eldetra.app.jf.bean.AiTaskBean;
import com.eldetra.app.jf.fragment.NewTabAccountFragment;
import com.eldetra.app.jf.model.AdvBaseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

/** The AI creation screens (J85-J88), from the Me tab's AI adverts. */
@RunWith(RobolectricTestRunner.class)
public class AiCreateTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
    }

    /** Taps the Me tab's bottom advert titled title (the server's configuration) and returns the screen it starts. */
    static Intent advert(String title) throws Exception {
        NewTabAccountFragment me = SettingsTest.meTab();
        RecyclerView ads = me.requireView().findViewById(R.id.tab_account_bottom_advertisement_recyclerView);
        Screens.settle("the Me tab's adverts", () -> me.getBottomAdAdapter() != null
                && !me.getBottomAdAdapter().getData().isEmpty());
        List<AdvBaseModel> items = me.getBottomAdAdapter().getData();
        for (int i = 0; i < items.size(); i++) {
            if (title.equals(items.get(i).getTitle())) {
                ads.scrollToPosition(i);
                int at = i;
                Screens.settle("the advert's row", () -> ads.findViewHolderForAdapterPosition(at) != null);
                ads.findViewHolderForAdapterPosition(i).itemView.performClick();
                return shadowOf(me.requireActivity()).getNextStartedActivity();
            }
        }
        throw new AssertionError(title + " not among the adverts");
    }

    /**
     * J85: the Me tab's AI fabric advert opens the case library: the public cases of the server (newest first), each
     * named by its kind with its source pictures and options; swiping on shows the next case.
     */
    @Test
    public void caseLibraryShowsThePublicCases() throws Exception {
        Intent opened = advert("AI面料图");
        assertEquals(AiMaterialActivity.class.getName(), opened.getComponent().getClassName());
        AiMaterialActivity cases = Robolectric.buildActivity(AiMaterialActivity.class, opened).setup().get();
        Screens.settle("the cases", () -> cases.adapter.getData().size() == 3);
        List<Object> shown = cases.adapter.getData();
        assertEquals(503, ((AiTaskBean) shown.get(0)).getId());
        assertEquals(502, ((AiTaskBean) shown.get(1)).getId());
        ViewPager2 pager = cases.findViewById(R.id.viewpager);
        pager.setCurrentItem(1, false);
        Screens.settle("the second case", () -> Screens.texts(cases).contains("单品扩图"));
        String page = Screens.texts(cases);
        assertTrue(page, page.contains("#正面 #侧面 #衬衫 #高清2K"));
        assertTrue(page, page.contains("单品"));
    }
}
