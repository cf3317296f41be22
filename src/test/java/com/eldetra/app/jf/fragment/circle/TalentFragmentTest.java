package com.eldetra.app.jf.fragment.circle;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.eldetra.app.jf.Session;
import com.eldetra.app.jf.bean.CircleItem;
import com.evvevik.app.framework.activity.ArbitraryFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** J89: a talent's circle page lists that talent's posts (weibo_list), and only theirs. */
@RunWith(RobolectricTestRunner.class)
public class TalentFragmentTest {

    @Test
    public void listsTheTalentsPosts() throws Exception {
        Session.buyer();
        Bundle talent = new Bundle();
        talent.putString("cid", "2001");
        ArbitraryFragmentActivity host = Session.host(TalentFragment.class, talent);
        TalentFragment page = (TalentFragment) host.getSupportFragmentManager().getFragments().get(0);
        Session.await("the posts", () -> page.adapter.getCount() > 0);

        Set<String> posts = new HashSet<>();
        for (int i = 0; i < page.adapter.getCount(); i++) {
            posts.add(((CircleItem) page.adapter.getItem(i)).getWeibo_content());
        }
        assertEquals(Set.of("今日新到雪纺连衣裙，三色可选，档口现货。", "纯棉T恤补货完毕，拿货请早。"), posts);
    }
}
