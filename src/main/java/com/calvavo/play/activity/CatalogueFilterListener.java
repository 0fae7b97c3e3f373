/*
 * Forwards each change of the toolbar filter text to every MovieListFragment among the child
 * fragments of whatever fragment currently sits in R.id.container, so every tab's grid is filtered
 * together.
 */
package com.calvavo.play.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;

import com.calvavo.play.R;
import com.calvavo.play.fragment.MovieListFragment;

/**
 * The toolbar's "Filtrar": each text change filters every tab's grid of the catalogue shown.
 */
class CatalogueFilterListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;

    CatalogueFilterListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        // Requires a fragment in R.id.container, which MainActivity.showCatalogue places there.
        // Child fragments that are not MovieListFragment are skipped.
        Fragment catalogue = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment tab : catalogue.getChildFragmentManager().getFragments()) {
            if (tab instanceof MovieListFragment) {
                ((MovieListFragment) tab).filter(text);
            }
        }
        // True marks each change as handled by this listener.
        return true;
    }
}
