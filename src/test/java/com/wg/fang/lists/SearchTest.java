/*
 * Tests the search screens. SearchActivity is opened from Home; its hot-word chips change with the
 * house type chosen in the spinner, and a keyword can be submitted by keyboard action, search
 * icon, chip or history entry. SpecificSearchActivity, opened from a list's search bar, finishes
 * after submitting, and the list then shows the keyword and the refined rows. Each submission is
 * checked through the intent it starts or the titles the resulting HouseListActivity shows, and
 * history is read back through SearchHistorySharedPreferences.
 */
package com.wg.fang.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.wg.fang.AppTest;
import com.wg.fang.R;
import com.wg.fang.mvp.activity.HouseListActivity;
import com.wg.fang.mvp.activity.MainActivity;
import com.wg.fang.mvp.activity.SearchActivity;
import com.wg.fang.mvp.activity.SpecificSearchActivity;
import com.wg.fang.utils.sharedPreferences.SearchHistorySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 5: search from Home by type, hot word, keyword and history; job 9: refining a list by keyword. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SearchTest extends AppTest {

    @Test
    public void keywordOfTheChosenTypeOpensThatList() {
        Lists.inCity(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping Home's search field starts the search screen, which is then built from that same
        // intent.
        Lists.tap(main.findViewById(R.id.search_tv));
        Intent toSearch = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), toSearch.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();
        ViewGroup chips = search.findViewById(R.id.search_hot_flex);
        // The spinner's starting type shows four chips in city 1, beginning with 丽景花园.
        idleUntil(() -> chips.getChildCount() == 4);
        assertEquals("丽景花园", Lists.text(chips.getChildAt(0), R.id.name_tv));

        ((Spinner) search.findViewById(R.id.spinner)).setSelection(0);
        // Position 0 is the new-house type, which has three chips beginning with 金鹰天地.
        idleUntil(() -> chips.getChildCount() == 3);
        assertEquals("金鹰天地", Lists.text(chips.getChildAt(0), R.id.name_tv));

        EditText box = search.findViewById(R.id.tvSearch);
        box.setText("吾悦");
        // The keyboard's search action submits the typed keyword, just as the icon does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent toList = shadowOf(search).getNextStartedActivity();
        assertEquals(HouseListActivity.class.getName(), toList.getComponent().getClassName());
        HouseListActivity list = Robolectric.buildActivity(HouseListActivity.class, toList).setup().get();
        Lists.shows(list.findViewById(R.id.data_recycler), "[吾悦华府]");
        assertTrue(((RadioButton) list.findViewById(R.id.tab_new_house_rb)).isChecked());
        // The list opens on the new-house tab with the keyword shown in its search field.
        assertEquals("吾悦", Lists.text(list.getWindow().getDecorView(), R.id.search_et));
    }

    @Test
    public void historyIsKeptPerTypeOnlyForSubmittedKeywordsAndEmptyIsRefused() {
        Lists.inCity(2);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup chips = search.findViewById(R.id.search_hot_flex);
        View history = search.findViewById(R.id.last_search_layout);
        // City 2 has two chips for the starting type.
        idleUntil(() -> chips.getChildCount() == 2);
        // With no history yet, the history section stays hidden.
        assertEquals(View.GONE, history.getVisibility());

        Lists.tap(search.findViewById(R.id.search_iv));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // An empty keyword is refused with a toast and starts nothing.
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.tvSearch)).setText("中南");
        // Lets the text change settle before the icon is tapped.
        idleUntil(() -> true);
        Lists.tap(search.findViewById(R.id.search_iv));
        assertEquals(HouseListActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        idleUntil(() -> Lists.showsText(chips, "公寓"));
        Lists.tapText(chips, "公寓");
        assertEquals(HouseListActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // Tapping the 公寓 chip also opened a list, yet the history holds only the typed 中南; it is
        // kept under the starting type's key, oldhouse.
        assertEquals("[中南]", SearchHistorySharedPreferences.getHistories("oldhouse").toString());

        Spinner spinner = search.findViewById(R.id.spinner);
        spinner.setSelection(2);
        // Position 2 is the rental type: its chips include 分租, and it has no history of its own.
        idleUntil(() -> history.getVisibility() == View.GONE && Lists.showsText(chips, "分租"));
        spinner.setSelection(1);
        // Position 1 is the second-hand type, whose saved 中南 makes the history visible again.
        idleUntil(() -> history.getVisibility() == View.VISIBLE);

        Lists.tapText(search.findViewById(R.id.history_recycler), "中南");
        HouseListActivity list = Robolectric.buildActivity(HouseListActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        Lists.shows(list.findViewById(R.id.data_recycler), "[中南世纪城 三室两厅 地铁口]");
        // The search from history reruns on the second-hand tab, where the fourth filter reads 更多.
        assertTrue(((RadioButton) list.findViewById(R.id.tab_second_house_rb)).isChecked());
        assertEquals("更多", Lists.text(list.getWindow().getDecorView(), R.id.more_rb));

        Lists.tap(search.findViewById(R.id.clear_history_tv));
        assertEquals(View.GONE, history.getVisibility());
        // Clearing hides the section and empties the stored oldhouse history.
        assertTrue(SearchHistorySharedPreferences.getHistories("oldhouse").isEmpty());
    }

    @Test
    public void theListsSearchBarRefinesItByKeywordAndTheIconClearsIt() {
        Lists.inCity(1);
        HouseListActivity list = Robolectric.buildActivity(HouseListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.data_recycler);
        Lists.shows(rows, "[金鹰天地, 碧桂园凤凰城, 吾悦华府, 万善公园壹号]");

        Lists.tap(list.findViewById(R.id.search_et));
        Intent toSearch = shadowOf(list).getNextStartedActivity();
        // The list's search bar opens the separate screen, which returns its keyword to this list.
        assertEquals(SpecificSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        // the search screen is turned before the keyword is typed
        SpecificSearchActivity search = Robolectric.buildActivity(SpecificSearchActivity.class, toSearch).setup().recreate().get();
        ViewGroup chips = search.findViewById(R.id.search_hot_flex);
        // This list's type, new houses, has three hot words in city 1.
        idleUntil(() -> chips.getChildCount() == 3);
        ((EditText) search.findViewById(R.id.tvSearch)).setText("碧桂园");
        Lists.tap(search.findViewById(R.id.search_iv));
        // Submitting closes the screen instead of starting another list.
        assertTrue(search.isFinishing());

        Lists.shows(rows, "[碧桂园凤凰城]");
        // The existing list reloads with the keyword and shows it in its bar.
        assertEquals("碧桂园", Lists.text(list.getWindow().getDecorView(), R.id.search_et));
        View clear = list.findViewById(R.id.clear_words_iv);
        Lists.tap(clear);
        Lists.shows(rows, "[金鹰天地, 碧桂园凤凰城, 吾悦华府, 万善公园壹号]");
        // The clear icon restores all four projects and hides itself.
        assertEquals(View.GONE, clear.getVisibility());
        // The search bar is left empty after clearing.
        assertEquals("", ((TextView) list.findViewById(R.id.search_et)).getText().toString());
    }
}
