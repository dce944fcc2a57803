/*
 * Covers the rental list: city 2 for filters, sorting and row taps, and city 3 for paging, where
 * the first page fills the adapter with 31 items and a pull-up adds one more. Filters go through
 * the same Lists helpers as the house lists. Paging is driven by touch events from Lists.dragUp
 * and Lists.letGo on the XRefreshView, and a second list in city 2 shows that a short list offers
 * no further page.
 */
package com.wg.fang.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.wg.fang.AppTest;
import com.wg.fang.R;
import com.wg.fang.mvp.activity.MainActivity;
import com.wg.fang.mvp.activity.RentHouseListActivity;
import com.wg.fang.mvp.activity.WebViewRentHouseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Job 8: the rental list with its filters and paging. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RentListTest extends AppTest {

    @Test
    public void rentalsFilteredByStyleRentAndSortedByPrice() {
        Lists.inCity(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built from the intent the 我要租房 tile starts.
        RentHouseListActivity list = Robolectric.buildActivity(RentHouseListActivity.class, Lists.tapTile(main, "我要租房")).setup().get();
        RecyclerView rows = list.findViewById(R.id.data_recycler);
        Lists.shows(rows, "[中南世纪城 两室整租 地铁口, 八佰伴 分租次卧 女生优先]");

        Lists.tap(list.findViewById(R.id.more_rb));
        View more = Lists.popup();
        Lists.tapText(more, "价格");
        Lists.tapText(more, "确定");
        // Confirming the 价格 sort in 更多 swaps the two rentals.
        Lists.shows(rows, "[八佰伴 分租次卧 女生优先, 中南世纪城 两室整租 地铁口]");
        Lists.tap(list.findViewById(R.id.housetyped_rb));
        Lists.tapText(Lists.popup(), "分租");
        // The 分租 style keeps only the shared let.
        Lists.shows(rows, "[八佰伴 分租次卧 女生优先]");
        Lists.tap(list.findViewById(R.id.price_rb));
        Lists.tapText(Lists.popup(), "2000-3000元");
        // No 分租 rental rents for 2000-3000元, so the rental list's own empty message shows.
        idleUntil(() -> Lists.showsText(list.getWindow().getDecorView(), "暂无相关房源信息"));
        Lists.tap(list.findViewById(R.id.housetyped_rb));
        Lists.tapText(Lists.popup(), "全部");
        // With the style back at 全部 and the rent range still set, only 中南世纪城 matches.
        Lists.shows(rows, "[中南世纪城 两室整租 地铁口]");

        // Child 0 shows no title, so child 1 is 中南世纪城, whose detail URL ends rent/206.html.
        rows.getChildAt(1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewRentHouseActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://m.house-portal.example/rent/206.html", detail.getStringExtra("url"));
    }

    @Test
    public void pullingUpAddsTheNextPageUntilAShortOneAndTheTopButtonReturns() {
        Lists.inCity(3);
        RentHouseListActivity list = Robolectric.buildActivity(RentHouseListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.data_recycler);
        XRefreshView refresh = list.findViewById(R.id.xrefreshview);
        // The adapter holds 31 items once city 3's first page arrives.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 31);

        View top = list.findViewById(R.id.to_top_img);
        // A hard fling plus 2 s of looper time lets the scroll settle far enough down for the
        // to-top button to appear.
        rows.fling(0, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, top.getVisibility());
        Lists.tap(top);
        idleUntil(() -> top.getVisibility() == View.GONE);
        // Tapping the button returns to the top, hides it again, and brings 江洲花苑 31号 back as the
        // first title.
        assertEquals("江洲花苑 31号", Lists.titles(rows).get(0));

        rows.scrollToPosition(30);
        idleUntil(() -> true);
        Lists.dragUp(refresh);
        // With the last position in view, dragging up shows the load-more hint.
        assertTrue(Lists.showsText(refresh, "上拉加载更多"));
        Lists.letGo(refresh);
        // Letting go loads the next page, which adds a single item (32 in all), so the list then
        // stops paging.
        idleUntil(() -> rows.getAdapter().getItemCount() == 32);
        rows.scrollBy(0, 2000);
        // Scrolling further brings that new last row, 江洲花苑 1号, into view.
        idleUntil(() -> Lists.titles(rows).contains("江洲花苑 1号"));

        Lists.inCity(2);
        list = Robolectric.buildActivity(RentHouseListActivity.class).setup().get();
        Lists.shows(list.findViewById(R.id.data_recycler), "[中南世纪城 两室整租 地铁口, 八佰伴 分租次卧 女生优先]");
        refresh = list.findViewById(R.id.xrefreshview);
        Lists.dragUp(refresh);
        // City 2 has only two rentals, one short page, so the same drag shows no load-more hint.
        assertFalse(Lists.showsText(refresh, "上拉加载更多"));
        // The finger is still let go, so no drag is left unfinished.
        Lists.letGo(refresh);
    }
}
