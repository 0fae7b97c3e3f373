/*
 * Shows the seasons of one show as tabs loaded from a per-show JSON file in Firebase Storage.
 * newInstance stores the id, name and poster as arguments. onCreateView binds the views and
 * creates the storage reference, the preferences and the title list; onActivityCreated then reads
 * the arguments and calls loadContent. The download URL goes through SeasonsUrlSuccessListener and
 * a Volley request to SeasonsResponseListener, which calls deliverSeasons and so parseSeasons.
 * parseSeasons refills the static seasons list, gathers the distinct season values as tab titles
 * and builds the pager with setupTabs.
 */
package com.calvavo.play.fragment;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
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

import com.calvavo.play.R;
import com.calvavo.play.prefs.AppPreferences;
import com.calvavo.play.model.Season;
import com.calvavo.play.model.SeriesDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemporadasFragment extends Fragment {

    /**
     * Static, so every TemporadasFragment shares it; each parse clears and refills it, and every
     * tab fragment receives this same list.
     */
    static List<SeriesDetail> seasons = new ArrayList<>();

    ViewPager viewPager;

    TabLayout tabLayout;

    @BindView(R.id.noMessages)
    LinearLayout mNoMessages;

    @BindView(R.id.noMessagesText)
    TextView mNoMessagesText;

    /**
     * contentId forms the storage file name; contentName and contentPoster are passed on to each
     * tab fragment.
     */
    String contentId;

    String contentName;
    String contentPoster;

    private com.google.firebase.storage.StorageReference storageRef;
    AppPreferences preferences;

    /**
     * Kept across parses in the same view, so titles from earlier responses stay.
     */
    private List<String> tabTitles;

    /**
     * Arguments survive the system recreating the fragment, unlike constructor values; these keys
     * must match the ones read in onActivityCreated.
     */
    public static TemporadasFragment newInstance(final String id, final String name, final String poster) {
        TemporadasFragment fragment = new TemporadasFragment();

        Bundle bdl = new Bundle();
        bdl.putString("id", id);
        bdl.putString("name", name);
        bdl.putString("poster", poster);

        fragment.setArguments(bdl);

        return fragment;
    }

    private void setupTabs(ViewPager vp, List<String> dynamicTabs) {
        SeasonsTabsAdapter adapter = new SeasonsTabsAdapter(getChildFragmentManager());

        for (int i = 0; i < dynamicTabs.size(); i++){
            Fragment fr;
            String title;

            if (dynamicTabs.get(i).equals("")){
                fr = ItemListFragment.newInstance(dynamicTabs.get(i), seasons, contentName, contentPoster);
                title = "TODOS";
            } else {
                fr = ItemListFragment.newInstance(dynamicTabs.get(i), seasons, contentName, contentPoster);
                title = "TEMPORADA " + dynamicTabs.get(i).toUpperCase();
            }

            adapter.addTab(fr, title);
        }

        vp.setAdapter(adapter);
        // change font
        applyTabFont();
        tabLayout.setVisibility(View.VISIBLE);
        hideMessage();
    }

    /**
     * Gives listener classes in this package a way to reach the private parseSeasons.
     */
    static void deliverSeasons(TemporadasFragment fragment, JSONObject jsonObject) {
        fragment.parseSeasons(jsonObject);
    }

    private void parseSeasons(JSONObject jsonObject){
        seasons.clear();

        try {
            // A missing temporadas array, or a missing temporada key in any entry, throws and ends
            // in the catch below.
            JSONArray jsonArray = jsonObject.getJSONArray("temporadas");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject currentItem = (JSONObject) jsonArray.get(i);

                SeriesDetail seriesDetail = new SeriesDetail();
                seriesDetail.setTemporada(currentItem.getString("temporada"));
                // isNull is also true for absent keys, so a missing capitulo or url becomes null.
                seriesDetail.setCapitulo(currentItem.isNull("capitulo")? null : currentItem.getString("capitulo"));
                seriesDetail.setUrl(currentItem.isNull("url")? null : currentItem.getString("url"));

                // episodes
                JSONArray jsonEpisodes = currentItem.optJSONArray("sources");
                // sources is optional, and without it the entry has no episode list. Each
                // episode's name holds idioma.
                if (jsonEpisodes != null) {
                    List<Season> episodeArrayList = new ArrayList<>();
                    for (int j = 0; j < jsonEpisodes.length(); j++) {
                        JSONObject jsonEp = jsonEpisodes.getJSONObject(j);
                        Season episode = new Season();
                        episode.setName(jsonEp.isNull("idioma")? null : jsonEp.getString("idioma"));
                        episode.setUrl(jsonEp.isNull("url")? null : jsonEp.getString("url"));
                        episodeArrayList.add(episode);

                        // Set again on each episode with the same list; an empty sources array
                        // never reaches this call and leaves sources unset.
                        seriesDetail.setSources(episodeArrayList);
                    }
                }
                seasons.add(seriesDetail);
            }

            // Each pass adds the season value if it is new and rebuilds every tab from the titles
            // gathered so far, so the last pass leaves one tab per distinct value. For example, 1,
            // 1, 2 builds the pager three times and ends with TEMPORADA 1 and TEMPORADA 2. With no
            // entries the loop never runs and no tabs are built.
            for (int i = 0; i < seasons.size(); i++) {
                String temporadaTitle = seasons.get(i).getTemporada();
                if (temporadaTitle != null && !tabTitles.contains(temporadaTitle))
                    tabTitles.add(temporadaTitle);

                setupTabs(viewPager, tabTitles);
            }

            // Checked after the loop so that setupTabs does not hide the support message.
            if (seasons.size() == 0) showMessage("Hubo un error al obtener el contenido. Por favor comunicar a soporte. ¡Gracias!");

        } catch (JSONException e) {
            // Seasons parsed before the failure stay in the static list, and no tabs are built for
            // this response.
            e.printStackTrace();
            showMessage("Hubo un error al obtener el contenido. Por favor comunicar a soporte. ¡Gracias!");
        }
    }

    /**
     * Walks the tab strip, which is the TabLayout's first child, and gives each TextView in each
     * tab the asset font, creating a Typeface once per TextView. getActivity must be non-null
     * here.
     */
    private void applyTabFont(){
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    //Put your font in assets folder
                    ((TextView) tabViewChild).setTypeface(
                            Typeface.createFromAsset(getActivity().getAssets(),"fonts/Montserrat-Light.otf"), Typeface.NORMAL);
                }
            }
        }
    }

    /**
     * The storage path is the preferences prefix, then the content id, then .json; for example, a
     * prefix a/ and an id 42 give a/42.json. The loading text is shown before the asynchronous
     * request starts.
     */
    private void loadContent() {
        showMessage(getString(R.string.loading_items));

        com.google.android.gms.tasks.Task<Uri> storageDownloadUrl = storageRef
                .child(this.preferences.getTempDefault() + this.contentId + ".json")
                .getDownloadUrl();

        // URL success goes to SeasonsUrlSuccessListener and failure goes to SeasonsFailureListener.
        storageDownloadUrl.addOnSuccessListener(new SeasonsUrlSuccessListener(this));
        storageDownloadUrl.addOnFailureListener(new SeasonsFailureListener(this));
    }


    /**
     * setupTabs calls hideMessage, so any message shown before the tabs are built disappears once
     * they are.
     */
    public void showMessage(String message){
        mNoMessagesText.setText(message);
        mNoMessages.setVisibility(View.VISIBLE);
    }

    public void hideMessage(){
        mNoMessages.setVisibility(View.GONE);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle extras = getArguments();

        // Without arguments nothing is requested. This runs after onCreateView, which sets the
        // storageRef and preferences that loadContent needs.
        if (extras != null) {
            this.contentId = extras.getString("id");
            this.contentName = extras.getString("name");
            this.contentPoster = extras.getString("poster");
            loadContent();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs, container, false);

        ButterKnife.bind(this, view);

        storageRef = com.google.firebase.storage.FirebaseStorage.getInstance().getReference();
        // Built here so it exists before onActivityCreated calls loadContent.
        preferences = new AppPreferences(getActivity());
        tabTitles = new ArrayList<>();

        //initialiser TabLayout & ViewPager
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);

        //connect Tablayout with Viewpager
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The fragment and the title at index i always belong together, because addTab appends both at
     * once.
     */
    private class SeasonsTabsAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public SeasonsTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addTab(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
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
}
