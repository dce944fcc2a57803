/*
 * Tests the 我的 tab: the logged-in member's details, the four menu rows and the settings icon, each
 * opening its screen, pull-to-refresh updating both the tab and the stored member, a redraw on an
 * account-change event, and behaviour when the view is recreated or the activity destroyed.
 * loginAs sets the member before the tab is opened, since the tab reads that member. Building
 * MainActivity, clicking a tab, finding a fragment and the pull gesture all come from
 * MessageTest's static helpers.
 */
package com.wg.fang.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wg.fang.AppTest;
import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.cache.FangDao;
import com.wg.fang.http.entity.member.AccountUpdateSuccess;
import com.wg.fang.mvp.activity.MainActivity;
import com.wg.fang.mvp.activity.MenageHouseActivity;
import com.wg.fang.mvp.activity.ReleaseHouseActivity;
import com.wg.fang.mvp.activity.ReleaseHouseRentActivity;
import com.wg.fang.mvp.activity.SettingActivity;
import com.wg.fang.mvp.fragment.FragmentMine;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 24: the 我的 tab shows the member and opens the member's screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTest {

    @Test
    public void mineTabShowsTheMemberAndItsMenu() {
        loginAs("13800000001", "123456");
        // Position 3 is the 我的 tab.
        MainActivity main = MessageTest.openTab(3);
        View tab = MessageTest.fragmentView(main, FragmentMine.class);
        // These values come from the member returned for this account.
        assertEquals("张经理", text(tab, R.id.name_tv));
        assertEquals("13800000001", text(tab, R.id.mobile_tv));
        assertEquals("丹阳安居房产经纪有限公司", text(tab, R.id.company_tv));

        RecyclerView menu = tab.findViewById(R.id.menu_rv);
        String[] titles = {"发布二手房", "发布租房", "房源管理", "个人设置"};
        // Indexes match titles: row i must read titles[i] and start screens[i].
        Class<?>[] screens = {ReleaseHouseActivity.class, ReleaseHouseRentActivity.class,
                MenageHouseActivity.class, SettingActivity.class};
        assertEquals(4, menu.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            View row = menu.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.menu_tv)).getText().toString());
            row.performClick();
            // Each row click records exactly one started activity, read off before the next click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The settings icon opens the same screen as the fourth menu row.
        tab.findViewById(R.id.setting_iv).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshSavesTheMemberAndAnAccountChangeRedraws() {
        // The company is changed on the logged-in entity and stored, so the tab opens with a stale
        // value for the refresh to replace.
        loginAs("13800000001", "123456").getUserInfo().setCompany("旧公司");
        FangDao.getInstance(FangApplication.context).saveMember("13800000001", new Gson().toJson(FangApplication.userEntity));
        View tab = MessageTest.fragmentView(MessageTest.openTab(3), FragmentMine.class);
        assertEquals("旧公司", text(tab, R.id.company_tv));

        MessageTest.pullDown(tab.findViewById(R.id.xrefreshview));
        idleUntil(() -> text(tab, R.id.company_tv).equals("丹阳安居房产经纪有限公司"));
        // The refreshed member is also written back to the stored copy, not only shown.
        assertEquals("丹阳安居房产经纪有限公司",
                FangDao.getInstance(FangApplication.context).returnMemberInfo().getUserInfo().getCompany());

        // Switching to a second account; the tab only changes once the event is posted.
        loginAs("13800000002", "654321");
        EventBus.getDefault().post(new AccountUpdateSuccess());
        // Checked without idling the looper, so the redraw is expected by the time post returns.
        assertEquals("13800000002", text(tab, R.id.mobile_tv));
        // The second account shows an empty name.
        assertEquals("", text(tab, R.id.name_tv));
    }

    @Test
    public void aRecreatedViewShowsTheMenuOnceAndAClosedTabHearsNoEvents() {
        loginAs("13800000001", "123456");
        ActivityController<MainActivity> controller = MessageTest.tabOpened(3);
        Fragment mine = MessageTest.fragment(controller.get(), FragmentMine.class);
        FragmentManager fm = controller.get().getSupportFragmentManager();
        // Recreating the view must still leave exactly four menu items, not a second copy added to
        // the first.
        fm.beginTransaction().detach(mine).commitNow();
        fm.beginTransaction().attach(mine).commitNow();
        assertEquals(4, ((RecyclerView) mine.getView().findViewById(R.id.menu_rv)).getAdapter().getItemCount());
        assertEquals("张经理", text(mine.getView(), R.id.name_tv));

        controller.pause().stop().destroy();
        // Once the activity is destroyed, the fragment must no longer be registered on the default
        // EventBus.
        assertFalse(EventBus.getDefault().isRegistered(mine));
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }
}
