/*
 * Drives the search entry screen through Robolectric and checks what each action leads to: the
 * screen it starts with the search word, the history tags it shows and stores in the search.db
 * table through xUtils, and the toasts it raises. Each test opens its own activity, but history
 * read back by a fresh activity shows what earlier searches stored.
 */
package com.zalvemex.cms_app.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvemex.cms_app.AppTestBase;
import com.zalvemex.cms_app.R;
import com.zalvemex.cms_app.db.SearchDB;
import com.zalvemex.cms_app.ui.search_result.SearchAllResultActivity;
import com.zalvemex.cms_app.ui.search_result.SearchResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.xutils.DbManager;
import org.xutils.x;

import java.time.Duration;

public class SearchDataActivityTest extends AppTestBase {

    private static SearchDataActivity open() {
        return Robolectric.buildActivity(SearchDataActivity.class, new Intent()).setup().get();
    }

    private static ViewGroup flow(SearchDataActivity a, int id) {
        return (ViewGroup) a.findViewById(id);
    }

    private static String tag(SearchDataActivity a, int id, int i) {
        return ((TextView) flow(a, id).getChildAt(i)).getText().toString();
    }

    private static void type(SearchDataActivity a, String word) {
        ((EditText) a.findViewById(R.id.et_search)).setText(word);
    }

    /** ButterKnife 的点击在主线程放行下一次点击，所以点完要让主线程跑一下 */
    private static void click(SearchDataActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 点搜索后等到打开的页面，返回它的搜索词 */
    private static String search(SearchDataActivity a, String word, Class<?> page) {
        type(a, word);
        click(a, R.id.tv_search);
        // A one-element array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable. The class check then confirms which result screen the search
        // chose.
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = nextStarted()) != null);
        assertEquals(page.getName(), i[0].getComponent().getClassName());
        return i[0].getStringExtra("search");
    }

    @Test
    public void searchLandsInHistoryAndOpensResults() {
        SearchDataActivity a = open();
        assertEquals("保温杯", search(a, "保温杯", SearchResultActivity.class));
        assertEquals("保温杯", tag(a, R.id.tfl_history, 0));
    }

    @Test
    public void repeatedWordCountsUpOnceInHistoryAndCleanEmptiesIt() throws Exception {
        SearchDataActivity a = open();
        // Clearing first means the counts below start from an empty history, whatever earlier
        // openings stored.
        click(a, R.id.iv_clean_history);
        search(a, "面膜", SearchResultActivity.class);
        search(a, "口红", SearchResultActivity.class);
        search(a, "面膜", SearchResultActivity.class);
        SearchDB row = x.getDb(new DbManager.DaoConfig().setDbName("search.db")).selector(SearchDB.class)
                .where("search_content", "=", "面膜").findFirst();
        // The count is stored as text. Two searches for 面膜 give one row holding "2", not two rows.
        assertEquals("2", row.getCount());
        // A fresh activity reads history back from storage. Two distinct words give two tags, and
        // the first is 口红 even though 面膜 was searched last.
        a = open();
        assertEquals(2, flow(a, R.id.tfl_history).getChildCount());
        assertEquals("口红", tag(a, R.id.tfl_history, 0));
        click(a, R.id.iv_clean_history);
        assertEquals(0, flow(a, R.id.tfl_history).getChildCount());
        // Opening yet another activity shows no tags, so cleaning removed the stored rows and not
        // just the views.
        assertEquals(0, flow(open(), R.id.tfl_history).getChildCount());
    }

    @Test
    public void taoCodeSearchesItsTitleOrFailsAndEmptyBoxIsRefused() {
        SearchDataActivity a = open();
        // The text between the ￥ marks is not searched as typed. The result page receives the
        // title the backend returns for it.
        assertEquals("春季新款碎花连衣裙", search(a, "复制这条￥TK560001000001￥打开手淘", SearchResultActivity.class));
        type(a, "￥TK123￥");
        click(a, R.id.tv_search);
        waitFor(() -> "获取淘口令标题失败".equals(ShadowToast.getTextOfLatestToast()));
        // A box holding only a space counts as empty: the toast appears and nextStarted gives
        // null, so no page opened.
        type(a, " ");
        click(a, R.id.tv_search);
        assertEquals("内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void suggestionsAndKeywordTagsSearchTheirWordAndSwitchGoesWholeNetwork() {
        SearchDataActivity a = open();
        // Suggestions fill in asynchronously, so the test waits for all six tags before clicking
        // the second one, whose word is 坚果.
        waitFor(() -> flow(a, R.id.tfl_suggest).getChildCount() == 6);
        flow(a, R.id.tfl_suggest).getChildAt(1).performClick();
        assertEquals("坚果", nextStarted().getStringExtra("search"));
        click(a, R.id.iv_eye);
        assertEquals(View.GONE, flow(a, R.id.tfl_suggest).getVisibility());

        click(a, R.id.iv_choose);
        // After the switch, one second of main-looper time passes before typing. A partial word
        // then fills the suggestion list, whose first row opens the whole-network page with the
        // completed word.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_suggest);
        type(a, "连衣");
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Idling once the adapter has items lets the RecyclerView lay out its rows, so
        // getChildAt(0) is not null.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        Intent i = nextStarted();
        assertEquals(SearchAllResultActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("连衣裙", i.getStringExtra("search"));
    }
}
