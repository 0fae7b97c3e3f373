/*
 * Robolectric tests of the catalogue screens CastFragment and PtFragment. Each fetches an items
 * file from storage, groups the entries by category into tabs and gives each tab a
 * MovieListFragment; CastFragment uses AdultFragment for the adult category. host puts a fragment
 * into a bare activity, and waitFor idles the main looper while network answers arrive on other
 * threads. The tests also cover a missing file, a file that fails to parse, screens removed before
 * their requests finish, and adapter filtering.
 */
package com.calvavo.play.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.calvavo.play.activity.DetailMovieActivity;
import com.calvavo.play.adapter.MovieAdapter;
import com.calvavo.play.louder.LoaderActivity;
import com.calvavo.play.model.ShowDetail;
import com.calvavo.play.utils.CustomGridLayoutManager;

import com.android.volley.RequestQueue;
import com.calvavo.play.App;
import com.calvavo.play.api.TmdbClients;
import com.calvavo.play.prefs.AppPreferences;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.PlayServer;

@RunWith(RobolectricTestRunner.class)
public class CastFragmentTest {

    String baseUrl;

    @Before
    public void startServer() throws Exception {
        // PlayServer.start returns the stub server's base URL, which the missing-file test uses to
        // build a path that does not exist.
        baseUrl = PlayServer.start(new File("stubs/data"));
    }

    /** Hosts the fragment in a container of a plain activity, as MainActivity hosts the catalogue. */
    static AppCompatActivity host(Fragment fragment) {
        // Any AppCompatActivity can host the fragment, because the container view is created in
        // code.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // A generated id gives the container a unique id, which the fragment transaction needs to
        // find it.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        // commitNow runs the transaction at once, so the fragment's views exist when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        return activity;
    }

    /**
     * Idles and sleeps up to 100 rounds of 50 ms until the condition holds. It never fails by
     * itself; the assertions after it report a timeout. The last idle runs callbacks posted by the
     * final state change.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> tabTitles(PagerAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Page titles come from the adapter, so they show the tab order and naming exactly as
            // built.
            titles.add(adapter.getPageTitle(i).toString());
        }
        return titles;
    }

    @Test
    public void esItemsBecomeGridTabsAndTapsOpenDetailOrAudioDialog() throws Exception {
        final CastFragment fragment = new CastFragment();
        AppCompatActivity activity = host(fragment);
        waitFor(() -> fragment.tabLayout.getTabCount() > 0);

        // First-seen order, upper-cased, "xxx" as the adult tab; the item without sources makes no tab.
        CastFragment.TabPagerAdapter pager = (CastFragment.TabPagerAdapter) fragment.viewPager.getAdapter();
        assertEquals("[ESTRENOS, ACCION, ADULTOS]", tabTitles(pager).toString());
        assertEquals(3, fragment.tabLayout.getTabCount());
        assertEquals(View.VISIBLE, fragment.tabLayout.getVisibility());
        assertEquals(View.GONE, fragment.mNoMessages.getVisibility());
        // The third tab, made from the "xxx" category, is the locked AdultFragment rather than a
        // plain list.
        assertTrue(pager.getItem(2) instanceof AdultFragment);
        assertEquals(1, ((MovieListFragment) pager.getItem(1)).adapter.getItemCount());

        final MovieListFragment estrenos = (MovieListFragment) pager.getItem(0);
        // Waiting for three laid-out children, not just the count, makes sure the view holders
        // clicked below exist.
        waitFor(() -> estrenos.recyclerView.getChildCount() == 3);
        assertTrue(estrenos.recyclerView.getLayoutManager() instanceof CustomGridLayoutManager);
        assertEquals(3, estrenos.adapter.getItemCount());

        // An item with an id opens the detail screen with it.
        estrenos.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailMovieActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("550", detail.getStringExtra("id"));
        // The detail screen takes its item through a static field; reading it with null as the
        // instance checks the clicked ShowDetail was handed over.
        Field item = DetailMovieActivity.class.getDeclaredField("item");
        item.setAccessible(true);
        assertEquals("El club de la pelea", ((ShowDetail) item.get(null)).getName());

        // One without an id asks for the audio; "Reproducir" plays the chosen source.
        estrenos.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // No activity starts yet: an item without an id waits on the audio choice dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView sources = dialog.getListView();
        assertEquals("Subtitulado", sources.getAdapter().getItem(1));
        // Selects position 1, "Subtitulado"; the positive button then plays the source for that
        // choice.
        sources.performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent loader = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoaderActivity.class.getName(), loader.getComponent().getClassName());
        assertEquals("Cortos de verano", loader.getStringExtra("title"));
        // The poster reaches the loader as a full image URL with the w342 size path.
        assertEquals("https://image.tmdb.org/t/p/w342/cortos-de-verano.jpg", loader.getStringExtra("poster"));
        assertEquals("https://ok.ru/videoembed/700002", loader.getStringExtra("url"));
    }

    @Test
    public void ptItemsBecomeGridTabs() throws Exception {
        final PtFragment fragment = new PtFragment();
        host(fragment);
        waitFor(() -> fragment.tabLayout.getTabCount() > 0);

        PtFragment.TabsAdapter pager = (PtFragment.TabsAdapter) fragment.viewPager.getAdapter();
        assertEquals("[LANCAMENTOS, COMEDIA]", tabTitles(pager).toString());
        assertEquals(View.GONE, fragment.mNoMessages.getVisibility());
        final MovieListFragment comedia = (MovieListFragment) pager.getItem(1);
        waitFor(() -> comedia.recyclerView.getChildCount() == 2);
        assertEquals(2, comedia.adapter.getItemCount());
        assertEquals(1, ((MovieListFragment) pager.getItem(0)).adapter.getItemCount());
    }

    @Test
    public void missingItemsFileShowsNoContent() throws Exception {
        // Points storage at a path the stub server lacks, so both screens get no items file and
        // show the no-content text with no tabs.
        System.setProperty("play.storage.url", baseUrl + "storage/none/");
        final CastFragment cast = new CastFragment();
        final PtFragment pt = new PtFragment();
        host(cast);
        host(pt);
        waitFor(() -> cast.mNoMessagesText.getText().toString().startsWith("No hay")
                && pt.mNoMessagesText.getText().toString().startsWith("No hay"));
        assertEquals("No hay contenido disponible.", cast.mNoMessagesText.getText().toString());
        assertEquals("No hay contenido disponible.", pt.mNoMessagesText.getText().toString());
        assertEquals(View.VISIBLE, cast.mNoMessages.getVisibility());
        assertEquals(0, cast.tabLayout.getTabCount());
    }

    @Test
    public void itemsThatFailToParseShowTheErrorInsteadOfLoading() throws Exception {
        // A single item with a name and category but no sources; the screen must show the support
        // error instead of staying on loading.
        final byte[] items = "{\"items\":[{\"name\":\"Sin fuentes\",\"categoria\":\"estrenos\"}]}".getBytes(StandardCharsets.UTF_8);
        // Port 0 makes the loopback server pick a free port, which is then read back for the
        // storage URL.
        HttpServer storage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        storage.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, items.length);
            exchange.getResponseBody().write(items);
            exchange.close();
        });
        storage.start();
        try {
            System.setProperty("play.storage.url", "http://127.0.0.1:" + storage.getAddress().getPort() + "/");
            final CastFragment cast = new CastFragment();
            host(cast);
            waitFor(() -> cast.mNoMessagesText.getText().toString().startsWith("Hubo"));
            assertEquals("Hubo un error al obtener el contenido. Por favor comunicar a soporte. ¡Gracias!",
                    cast.mNoMessagesText.getText().toString());
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            storage.stop(0);
        }
    }

    @Test
    public void screensLeftBeforeTheirItemsArriveBuildNothing() throws Exception {
        // The stored default path makes TemporadasFragment request ssAllPath, so all three screens
        // send one request each.
        new AppPreferences(RuntimeEnvironment.getApplication()).setTempDefault(TmdbClients.ssAllPath);
        final int[] finished = {0};
        // Counts finished requests on the shared app queue, which finish whether or not the
        // fragment that sent them still exists.
        App.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) finished[0]++;
        });
        for (Fragment fragment : new Fragment[] {new CastFragment(), new PtFragment(),
                TemporadasFragment.newInstance("1399", "Juego de tronos", "p.jpg")}) {
            // Each fragment is removed right after it is added, before its response can arrive;
            // the test passes when all three requests finish without the removed screens'
            // callbacks failing.
            host(fragment).getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        waitFor(() -> finished[0] == 3);
        assertEquals(3, finished[0]);
    }

    @Test
    public void filterMoviesKeepsMatchingNames() {
        List<ShowDetail> movies = new ArrayList<>();
        for (String name : new String[]{"Matrix", "Matrix Recargado", "El club de la pelea"}) {
            ShowDetail movie = new ShowDetail();
            movie.setName(name);
            movies.add(movie);
        }
        // Filtering ignores case: "maTRIX" keeps both Matrix titles (2), "pelea" keeps one, and
        // the empty query brings back all 3.
        MovieAdapter adapter = new MovieAdapter(movies, RuntimeEnvironment.getApplication(), null);
        adapter.filterMovies("maTRIX");
        assertEquals(2, adapter.getItemCount());
        adapter.filterMovies("pelea");
        assertEquals(1, adapter.getItemCount());
        adapter.filterMovies("");
        assertEquals(3, adapter.getItemCount());
    }
}
