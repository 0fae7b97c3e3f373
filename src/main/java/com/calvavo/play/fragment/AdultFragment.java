/*
 * Shows a grid of shows read from one JSON file in Firebase Storage, behind a lock message.
 * onActivityCreated builds the grid and the adapter over the static items list, shows the locked
 * message, starts loadItems and registers PinPromptListener as the click handler of the message
 * area. loadItems resolves the file's download URL, fetches it with Volley and hands the JSON to
 * parseItems, which refills items in place and notifies the adapter. setLocked swaps between grid
 * and message area, and createPinView and getPinInput build and read a four-digit masked PIN
 * field.
 */
package com.calvavo.play.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.calvavo.play.App;
import com.calvavo.play.R;
import com.calvavo.play.adapter.MovieAdapter;
import com.calvavo.play.model.CastMember;
import com.calvavo.play.model.Season;
import com.calvavo.play.model.ShowDetail;
import com.calvavo.play.prefs.AppPreferences;
import com.calvavo.play.utils.AppUtils;
import com.calvavo.play.utils.CustomGridLayoutManager;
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

public class AdultFragment extends Fragment {

    /**
     * Static, so the list outlives this fragment instance and is shared by every AdultFragment;
     * parseItems clears and refills it in place, so the adapter built on this same list sees the
     * new contents.
     */
    static List<ShowDetail> items = new ArrayList<>();
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    TextView emptyText;
    AppPreferences prefs;
    private CustomGridLayoutManager layoutManager;
    private StorageReference storageRef;
    /**
     * Created in onActivityCreated; parseItems calls notifyDataSetChanged on it, so parsing must
     * not run before that point.
     */
    MovieAdapter adapter;

    /**
     * Reads the trimmed PIN text from a view built by createPinView.
     */
    String getPinInput(View v) {
        // Expects v to contain the R.id.editText TextInputLayout that createPinView sets up;
        // trimming drops surrounding whitespace before the caller uses the value.
        TextInputLayout inputText = (TextInputLayout) v.findViewById(R.id.editText);
        EditText editText = inputText.getEditText();
        return editText.getText().toString().trim();
    }

    final View createPinView() {
        // Reuses the parental dialog layout as a PIN prompt: inflated without a parent, with the
        // info text hidden and a new title and hint set.
        final View view = View.inflate(getActivity(), R.layout.dialog_parental, null);
        TextView title = (TextView) view.findViewById(R.id.infoTitle);
        TextView text = (TextView) view.findViewById(R.id.infoText);
        TextInputLayout inputText = (TextInputLayout) view.findViewById(R.id.editText);
        EditText editText = ((TextInputLayout) view.findViewById(R.id.editText)).getEditText();

        title.setText("Ingresar PIN de seguridad");
        text.setVisibility(View.GONE);
        inputText.setHint("Escribir PIN");
        // LengthFilter(4) caps input at four characters, TYPE_CLASS_NUMBER brings up a numeric
        // keyboard, and the password transformation shows dots instead of digits.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());

        return view;
    }

    // Parse the items of the JSON response into the list
    private void parseItems(JSONObject response) {
        // Cleared first, so a reload replaces the list rather than appending to it.
        items.clear();

        try {

            // getJSONArray throws JSONException if items is missing or not an array; the catch
            // below then keeps whatever was added before the error.
            JSONArray itemsArray = response.getJSONArray("items");

            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject object = (JSONObject) itemsArray.get(i);

                ShowDetail showDetail = new ShowDetail();
                // isNull is true for an absent key as well as an explicit JSON null, and either
                // case becomes a Java null here.
                String name = object.isNull("name") ? null : object.getString("name");
                showDetail.setName(name);
                String poster = object.isNull("poster") ? null : object.getString("poster");
                showDetail.setPoster(poster);
                String categoria = object.isNull("categoria") ? null : object.getString("categoria");
                showDetail.setCategoria(categoria);
                // Unlike the other fields, sources is required: getJSONArray throws if it is
                // absent or null, which aborts the rest of the parse.
                JSONArray sourcesArray = object.getJSONArray("sources");
                // Shows whose sources array is empty are never added to items, so they do not
                // appear in the grid.
                if (sourcesArray != null && sourcesArray.length() != 0) {
                    List<Season> episodesList = new ArrayList<>();

                    for (int j = 0; j < sourcesArray.length(); j++) {
                        JSONObject episodesObject = sourcesArray.getJSONObject(j);
                        // Each source becomes a Season, with idioma stored as its name and url as
                        // its url.
                        Season episodeItem = new Season();
                        String idioma = episodesObject.isNull("idioma") ? null : episodesObject.getString("idioma");
                        episodeItem.setName(idioma);
                        String url = episodesObject.isNull("url") ? null : episodesObject.getString("url");
                        episodeItem.setUrl(url);

                        JSONArray downloadsArray = null;
                        // download is optional: when it is absent or null, setDownloads is not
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
                                // The same list is set on every pass, so after the loop the Season
                                // holds every download entry in JSON order; two entries give a
                                // list of two CastMembers.
                                episodeItem.setDownloads(downloadMember);
                            }
                        }
                        episodesList.add(episodeItem);
                        showDetail.setSources(episodesList);
                    }
                    // A show is added after all its sources parsed; an exception inside them
                    // leaves this show out.
                    items.add(showDetail);
                }
            }

            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            // The adapter is notified on failure too, so the grid shows the shows parsed before
            // the error, or none.
            adapter.notifyDataSetChanged();
        }
    }

    private void loadItems() {
        // The storage path is fixed; getDownloadUrl is asynchronous, and the HTTP request is
        // issued from its success callback.
        Task<Uri> downloadUriTask = storageRef.child("movies/xxx/items.json").getDownloadUrl();

        downloadUriTask.addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET,
                        uri.toString(), null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                if (response != null) {
                                    // Parsing refreshes the grid but does not change the lock; the
                                    // grid stays hidden until setLocked(false) is called.
                                    parseItems(response);
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors change the message text but not the visibility set by setLocked.
                        emptyText.setText("No hay contenido disponible.");
                    }
                });

                // Queued on the app-wide Volley queue, which delivers the response callbacks on
                // the main thread.
                App.getInstance().addToRequestQueue(jsonRequest);
            }
        });

        downloadUriTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                emptyText.setText("No hay contenido disponible.");
            }
        });

    }

    /**
     * true hides the grid and shows the message area, false does the reverse, so exactly one of
     * the two is visible after each call.
     */
    public void setLocked(boolean isLocked) {
        recyclerView.setVisibility(isLocked ? View.GONE : View.VISIBLE);
        emptyLayout.setVisibility(isLocked ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        storageRef = FirebaseStorage.getInstance().getReference();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.messages_list);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.noMessages);
        emptyText = (TextView) rootView.findViewById(R.id.noMessagesText);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prefs = new AppPreferences(getActivity());

        // The poster-size preference picks the width handed to calculateColumnCount: 180 when it
        // is set, 100 otherwise.
        int columnCount = prefs.getPosterSize() ? AppUtils.calculateColumnCount(getActivity(), 180):
                AppUtils.calculateColumnCount(getActivity(), 100);

        layoutManager = new CustomGridLayoutManager(getActivity(), columnCount);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter wraps the static items list itself, which is why parseItems edits that list
        // in place rather than replacing it.
        adapter = new MovieAdapter(items, getActivity(), getChildFragmentManager());
        recyclerView.setAdapter(adapter);

        // Starts locked before loading begins, so content arrives behind the lock message.
        emptyText.setText("Este contenido esta bloqueado.\nIngresar PIN de seguridad.\n\nPulsa aquí para ingresar PIN.");
        setLocked(true);
        // loadItems runs after the adapter exists, because its callback ends in
        // adapter.notifyDataSetChanged.
        loadItems();

        // A tap on the locked message area goes to PinPromptListener, which is given this
        // fragment.
        emptyLayout.setOnClickListener(new PinPromptListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
