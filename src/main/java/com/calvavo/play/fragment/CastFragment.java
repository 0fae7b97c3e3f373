/*
 * Builds a tabbed catalogue from a JSON file in Firebase Storage, with one tab per distinct
 * categoria among the parsed items. onActivityCreated calls loadContent, which shows a loading
 * message, resolves the file's download URL, fetches it with Volley and passes the result to
 * parseItems while the fragment is still added. parseItems refills the static items list, collects
 * categories in first-seen order into tabNames and calls setupTabs. setupTabs creates an
 * AdultFragment for the category xxx and a MovieListFragment for each other category, styles the
 * tab titles and hides the message. A failure at any step leaves a message on screen.
 */
package com.calvavo.play.fragment;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.calvavo.play.App;
import com.calvavo.play.R;
import com.calvavo.play.api.TmdbClients;
import com.calvavo.play.model.ShowDetail;
import com.calvavo.play.model.Season;
import com.calvavo.play.model.CastMember;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CastFragment extends Fragment {

    /**
     * Static and passed to each MovieListFragment that setupTabs creates; parseItems clears and
     * refills it on every load.
     */
    static List<ShowDetail> items = new ArrayList<>();
    /**
     * Created in onCreateView; parseItems appends only categories not yet present, so a category
     * appears once even across repeated parses on the same view.
     */
    private List<String> tabNames;
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Bound by ButterKnife.bind in onCreateView through CastFragment_ViewBinding.
     */
    @BindView(R.id.noMessages) LinearLayout mNoMessages;
    @BindView(R.id.noMessagesText) TextView mNoMessagesText;
    private StorageReference storageRef;

    // Pager adapter holding the tab fragments and their titles
    public static class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * fragments and titles are parallel lists: addFragment appends to both, so index i of one
         * matches index i of the other.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            // The fragment count sets both the number of pages and the number of tabs the linked
            // TabLayout shows.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    // Set up tabs with ViewPager
    private void setupTabs(ViewPager pager, List<String> categories) {
        // Uses the child fragment manager, so the tab fragments belong to this fragment rather
        // than to the activity.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());

        String tabName = "";

        for (int i = 0; i < categories.size(); i++) {
            Fragment fragment;
            // adult content
            if (categories.get(i).equals("xxx")) {
                fragment = new AdultFragment();
                tabName = "ADULTOS";
            } else { // default
                fragment = MovieListFragment.newInstance(categories.get(i), items);
                tabName = categories.get(i).toUpperCase();
            }

            adapter.addFragment(fragment, tabName);
        }

        // Setting the adapter makes the TabLayout, linked in onCreateView, create its tab views,
        // so applyTabFont must run after this line.
        pager.setAdapter(adapter);
        applyTabFont();

        // Now show the tabs
        tabLayout.setVisibility(View.VISIBLE);
        // Runs even when there are no tabs; parseItems shows its own message after this returns in
        // that case.
        hideMessage();
    }

    // Parse the items of the JSON response and build the tabs
    void parseItems(JSONObject response) {
        // Cleared before parsing, so a reload replaces the list.
        items.clear();

        try {

            // getJSONArray throws JSONException if items is missing or not an array, which sends
            // control to the catch and builds no tabs.
            JSONArray itemsArray = response.getJSONArray("items");

            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject object = (JSONObject) itemsArray.get(i);

                ShowDetail showDetail = new ShowDetail();
                // isNull covers both a missing key and an explicit JSON null, turning either into
                // a Java null.
                String id = object.isNull("id") ? null : object.getString("id");
                showDetail.setId(id);
                String name = object.isNull("name") ? null : object.getString("name");
                showDetail.setName(name);
                String poster = object.isNull("poster") ? null : object.getString("poster");
                showDetail.setPoster(poster);
                String categoria = object.isNull("categoria") ? null : object.getString("categoria");
                showDetail.setCategoria(categoria);
                // sources is required: getJSONArray throws if it is absent or null, aborting the
                // parse and the tab setup.
                JSONArray sourcesArray = object.getJSONArray("sources");
                // Shows with an empty sources array are not added to items.
                if (sourcesArray != null && sourcesArray.length() != 0) {
                    List<Season> episodesList = new ArrayList<>();

                    for (int j = 0; j < sourcesArray.length(); j++) {
                        JSONObject episodesObject = sourcesArray.getJSONObject(j);
                        Season episodeItem = new Season();
                        String idioma = episodesObject.isNull("idioma") ? null : episodesObject.getString("idioma");
                        episodeItem.setName(idioma);
                        String url = episodesObject.isNull("url") ? null : episodesObject.getString("url");
                        episodeItem.setUrl(url);
                        JSONArray downloadsArray = null;
                        // download is optional; when it is absent or null, setDownloads is not
                        // called for this Season.
                        if (!episodesObject.isNull("download")) {
                            downloadsArray = episodesObject.getJSONArray("download");
                        }
                        if (downloadsArray != null) {
                            List<CastMember> downloadMember = new ArrayList<>();
                            for (int k = 0; k < downloadsArray.length(); k++) {
                                JSONObject downloadObject = downloadsArray.getJSONObject(k);
                                CastMember member = new CastMember();
                                String serverName = downloadObject.isNull("server") ? null : downloadObject.getString("server");
                                member.setServer(serverName);
                                String freeUrl = downloadObject.isNull("free") ? null : downloadObject.getString("free");
                                member.setFree(freeUrl);
                                String proUrl = downloadObject.isNull("pro") ? null : downloadObject.getString("pro");
                                member.setPro(proUrl);
                                downloadMember.add(member);
                                episodeItem.setDownloads(downloadMember);
                            }
                        }
                        episodesList.add(episodeItem);
                        showDetail.setSources(episodesList);
                    }

                    // A show is added once all its sources parsed.
                    items.add(showDetail);
                }
            }

            /**
             * Find distinct categoria items from items list
             * Then populate tabNames
             **/

            for (int i = 0; i < items.size(); i++) {
                // Null categories are skipped, and contains keeps first-seen order: categories
                // drama, xxx, drama give tabNames [drama, xxx].
                String categoria = items.get(i).getCategoria();
                if (categoria != null && !tabNames.contains(categoria)) {
                    tabNames.add(categoria);
                }
            }

            // Finally setup tabs using tabNames list
            setupTabs(viewPager, tabNames);

            // With zero items there are no tabs, and this message replaces the hidden state left
            // by setupTabs.
            if (items.size() == 0) {
                showMessage("Hubo un error al obtener el contenido. Por favor comunicar a soporte. ¡Gracias!");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error reaches here before setupTabs, so no tabs are built and the error
            // message stays visible.
            showMessage("Hubo un error al obtener el contenido. Por favor comunicar a soporte. ¡Gracias!");
        }
    }

    // Set custom font to tab titles
    private void applyTabFont() {
        // Relies on the TabLayout's first child being the strip that holds one ViewGroup per tab,
        // whose TextView children carry the titles.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabCount = vg.getChildCount();
        for (int j = 0; j < tabCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    // A Typeface is created from the assets font for each title TextView found.
                    Typeface type = Typeface.createFromAsset(getActivity().getAssets(),
                            "fonts/Montserrat-Light.otf");
                    ((TextView) tabViewChild).setTypeface(type, Typeface.NORMAL);
                }
            }
        }
    }

    private void loadContent() {
        // The loading message stays until setupTabs hides it or an error replaces it.
        showMessage(getString(R.string.loading_items));

        // TmdbClients.esItemsPath supplies the storage path; resolving the download URL is
        // asynchronous.
        Task<Uri> downloadUriTask = storageRef.child(TmdbClients.esItemsPath).getDownloadUrl();

        downloadUriTask.addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET,
                        uri.toString(), null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // A fragment the user has left builds no tabs
                                if (response != null && isAdded()) {
                                    parseItems(response);
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed HTTP request leaves this message and builds no tabs.
                        showMessage("No hay contenido disponible.");
                    }
                });

                App.getInstance().addToRequestQueue(jsonRequest);
            }
        });

        downloadUriTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                // A failed URL lookup means no request is made.
                showMessage("No hay contenido disponible.");
            }
        });
    }

    /**
     * The message area stays visible until hideMessage is called.
     */
    public void showMessage(String msg) {
        mNoMessagesText.setText(msg);
        mNoMessages.setVisibility(View.VISIBLE);
    }

    public void hideMessage() {
        mNoMessages.setVisibility(View.GONE);
    }

    // default constructor
    public CastFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Load the content list
        loadContent();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tabs, container, false);
        // Binding must happen before loadContent uses mNoMessages and mNoMessagesText.
        ButterKnife.bind(this, rootView);
        storageRef = FirebaseStorage.getInstance().getReference();
        // A fresh list for each new view, so tabs from an earlier view are not repeated.
        tabNames = new ArrayList<>();

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        // Linked before the pager has an adapter; tabs appear once setupTabs sets one.
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
