/*
 * Checks the search history order: newest first, a repeated query moves to the top instead of
 * being added twice, and at most twenty entries are kept. A second adapter built on the same
 * context sees the saved list, so the history outlives the instance that wrote it.
 */
package com.calvavo.play.adapter;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.calvavo.play.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryAdapterTest {

    /** The text the list shows at position. */
    public static String shown(SearchHistoryAdapter adapter, int position) {
        // Builds a real view holder inside a parent that uses the app theme, then binds it, so the
        // text read back is what the list would draw.
        SearchHistoryAdapter.SuggestionViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(
                        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.title.getText().toString();
    }

    @Test
    public void newestFirstRepeatMovesToTopAtMostTwenty() {
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(RuntimeEnvironment.getApplication());
        assertEquals(0, adapter.getItemCount());
        adapter.saveSearch("noche");
        adapter.saveSearch("papel");
        adapter.saveSearch("noche");
        // Refresh is called before counting; afterwards "noche", saved twice, appears only once.
        adapter.refresh();
        assertEquals(2, adapter.getItemCount());
        assertEquals("noche", shown(adapter, 0));
        assertEquals("papel", shown(adapter, 1));

        for (int i = 1; i <= 20; i++) {
            adapter.saveSearch("busqueda " + i);
        }
        SearchHistoryAdapter reread = new SearchHistoryAdapter(RuntimeEnvironment.getApplication());
        // Worked case: 2 older entries plus 20 new ones make 22. The cap keeps the 20 newest,
        // dropping "noche" and "papel", and the newest, "busqueda 20", is at position 0.
        assertEquals(20, reread.getItemCount());
        assertEquals("busqueda 20", shown(reread, 0));
        assertEquals("busqueda 1", shown(reread, 19));
    }
}
