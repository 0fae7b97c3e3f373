/*
 * Loads a catalogue JSON file from Firebase Storage and shows its items as one tab per category.
 * onCreateView inflates the layout, binds the views, and prepares the storage reference and the
 * title list. onActivityCreated then calls loadContent, which shows a loading message and asks
 * storage for a download URL, handing the result to ContentUriListener and ContentFailureListener.
 * parseItems is package-private: it refills the static items list, collects the distinct
 * categories into tabTitles and builds the pager through setupTabs. Because items is static, every
 * PtFragment instance shares and overwrites it.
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
import com.calvavo.play.api.TmdbClients;
import com.calvavo.play.model.CastMember;
import com.calvavo.play.model.Season;
import com.calvavo.play.model.ShowDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PtFragment extends Fragment {

    /**
     * Shared by all instances and cleared at the start of every parseItems call; each tab fragment
     * is given this same list.
     */
    static List<ShowDetail> items = new ArrayList<>();

    ViewPager viewPager;

    TabLayout tabLayout;

    @BindView(R.id.noMessages)
    LinearLayout mNoMessages;

    @BindView(R.id.noMessagesText)
    TextView mNoMessagesText;

    private com.google.firebase.storage.StorageReference storageRef;
    /**
     * Created in onCreateView and never cleared by parseItems, so categories from earlier parses
     * in the same view stay as tabs.
     */
    private List<String> tabTitles;

    /**
     * Builds a new adapter with one tab per title, in list order, upper-casing each label; for
     * example, categories Accion and Drama give the tabs ACCION and DRAMA. The adapter is set
     * before applyTabFont because a TabLayout wired with setupWithViewPager creates its tab views
     * from the adapter's titles. It ends by showing the tab bar and hiding the message panel.
     */
    private void setupTabs(ViewPager vp, List<String> dynamicTabs) {
        TabsAdapter adapter = new TabsAdapter(getChildFragmentManager());

        for (int i = 0; i < dynamicTabs.size(); i++){
            adapter.addTab(MovieListFragment.newInstance(dynamicTabs.get(i), items),
                    dynamicTabs.get(i).toUpperCase());
        }

        vp.setAdapter(adapter);
        // change font
        applyTabFont();
        tabLayout.setVisibility(View.VISIBLE);
        hideMessage();
    }

    /**
     * Expects a top-level items array; if it is missing, a JSONException is thrown and lands in
     * the catch, which shows the support message.
     */
    void parseItems(JSONObject jsonObject){
        items.clear();

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("items");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject currentItem = (JSONObject) jsonArray.get(i);

                ShowDetail itemDetail = new ShowDetail();
                // isNull is true both for an absent key and for a JSON null, so each of these four
                // fields becomes null in either case.
                itemDetail.setId(currentItem.isNull("id")? null : currentItem.getString("id"));
                itemDetail.setName(currentItem.isNull("name")? null : currentItem.getString("name"));
                itemDetail.setPoster(currentItem.isNull("poster")? null : currentItem.getString("poster"));
                itemDetail.setCategoria(currentItem.isNull("categoria")? null : currentItem.getString("categoria"));


                // getJSONArray throws when sources is absent or is not an array, which aborts the
                // whole parse. An empty array only skips this item through the continue below, so
                // that item never reaches items.
                JSONArray jsonSeasonArray = currentItem.getJSONArray("sources");

                if (jsonSeasonArray == null || jsonSeasonArray.length() == 0){
                    continue;
                }

                List<Season> seasonArrayList = new ArrayList<>();
                for (int j = 0; j < jsonSeasonArray.length(); j++) {
                    JSONObject jSeason = jsonSeasonArray.getJSONObject(j);

                    // Season name holds idioma.
                    Season season = new Season();
                    season.setName(jSeason.isNull("idioma")? null : jSeason.getString("idioma"));
                    season.setUrl(jSeason.isNull("url")? null : jSeason.getString("url"));

                    // A missing or null download key leaves the season without a downloads list.
                    JSONArray castJsonArray = jSeason.isNull("download")? null : jSeason.getJSONArray("download");
                    if (castJsonArray != null){
                        List<CastMember> castMemberList = new ArrayList<>();

                        for (int k = 0; k < castJsonArray.length(); k++) {
                            JSONObject cast = castJsonArray.getJSONObject(k);

                            CastMember castMember = new CastMember();
                            castMember.setServer(cast.isNull("server")? null : cast.getString("server"));
                            castMember.setFree(cast.isNull("free")? null : cast.getString("free"));
                            castMember.setPro(cast.isNull("pro")? null : cast.getString("pro"));
                            castMemberList.add(castMember);

                            // Called on each download entry with the same growing list, so the
                            // season ends up with every entry; an empty download array never
                            // reaches this call and leaves downloads unset.
                            season.setDownloads(castMemberList);
                        }
                    }
                    seasonArrayList.add(season);

                    itemDetail.setSources(seasonArrayList);
                }
                // Only items with at least one source reach this point.
                items.add(itemDetail);
            }

            // Collects the distinct non-null categories in first-seen order; for example, Accion,
            // null, Accion, Drama adds Accion and then Drama.
            for (int i = 0; i < items.size(); i++) {
                String categoriaTitle = items.get(i).getCategoria();
                if (categoriaTitle == null){
                    continue;
                }

                if (!tabTitles.contains(categoriaTitle))
                    tabTitles.add(categoriaTitle);
            }

            setupTabs(viewPager, tabTitles);

            // Runs after setupTabs, which hides the message panel, so an empty result still ends
            // with the support message visible.
            if (items.size() == 0) showMessage("Hubo un error al obtener el contenido. Por favor comunicar a soporte. ¡Gracias!");

        } catch (JSONException e) {
            // Items parsed before the failure stay in the static list, but no tabs are built for
            // this response.
            e.printStackTrace();
            showMessage("Hubo un error al obtener el contenido. Por favor comunicar a soporte. ¡Gracias!");
        }
    }

    /**
     * The TabLayout's first child holds one view per tab, and every TextView inside each tab gets
     * the asset font. This needs an attached activity, because getActivity supplies the assets.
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
     * Shows the loading text first, because the URL lookup for TmdbClients.ptItemsPath is
     * asynchronous and finishes later in one of the two listeners.
     */
    private void loadContent() {
        showMessage(getString(R.string.loading_items));

        com.google.android.gms.tasks.Task<Uri> storageDownloadUrl = storageRef
                .child(TmdbClients.ptItemsPath)
                .getDownloadUrl();

        storageDownloadUrl.addOnSuccessListener(new ContentUriListener(this));
        storageDownloadUrl.addOnFailureListener(new ContentFailureListener(this));

    }


    /**
     * Sets the text and reveals the message panel; hideMessage below only hides the panel and
     * leaves the text in place.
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

        // Runs after onCreateView has set storageRef, which loadContent needs.
        loadContent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs, container, false);

        // Fills the @BindView fields through PtFragment_ViewBinding; viewPager and tabLayout below
        // are looked up by hand instead.
        ButterKnife.bind(this, view);

        storageRef = com.google.firebase.storage.FirebaseStorage.getInstance().getReference();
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
     * Keeps fragments and titles as parallel lists that grow together through addTab, so position
     * i maps to both the i-th fragment and the i-th title.
     */
    static class TabsAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabsAdapter(FragmentManager fm) {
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
