/*
 * Volley listener that pulls the list of quality variants out of a fetched page. It unescapes the
 * HTML, cuts out the JSON array that follows "videos":, and turns each entry into a Season holding
 * a label and a URL. It then shows the quality dialog, or ends the screen empty when nothing
 * usable is found.
 */
package com.calvavo.play.louder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import com.calvavo.play.model.Season;

class VideoListCallback implements com.android.volley.Response.Listener<String> {

    final LoaderSourceActivity activity;

    VideoListCallback(LoaderSourceActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        Document doc = Jsoup.parse(response);
        String resHtml = doc.html().replace("&quot;", "\"").replace("\\", "").replace("u0026", "&");

        // The lazy group stops at the first ,"m after "videos":, so the array must be followed by
        // a key starting with m. If a value inside the array contains ,"m, the slice is cut short
        // and parsing fails into finishEmpty.
        String regex = "\"videos\":(.+?),\"m";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(resHtml);
        if (m.find()) {

            String data = m.group(1);

            try {
                JSONArray jsonArray = new JSONArray(data);

                for (int i=0; i<jsonArray.length(); i++){

                    JSONObject object = jsonArray.getJSONObject(i);
                    // optString returns "" for a missing key, so a nameless entry keeps an empty
                    // label.
                    String quality = object.optString("name");
                    String link = object.optString("url");

                    if (quality != null) {
                        // Known names become pixel labels, for example "sd" becomes 480p; any
                        // other name is kept as it stands.
                        switch (quality) {
                            case "mobile":
                                quality = "144p";
                                break;
                            case "lowest":
                                quality = "260p";
                                break;
                            case "low":
                                quality = "360p";
                                break;
                            case "sd":
                                quality = "480p";
                                break;
                            case "hd":
                                quality = "720p";
                                break;
                            default:
                                break;
                        }
                    }

                    Season item = new Season();
                    item.setUrl(link);
                    item.setName(quality);
                    // Items are appended to the activity's shared list, which is not cleared here,
                    // so earlier entries stay in it.
                    activity.videoItems.add(item);

                }

                // The count includes any entries already in the list.
                if (activity.videoItems.size() > 0){
                    activity.showQualityDialog(activity.videoItems);
                } else {
                    activity.finishEmpty();
                }

            } catch (JSONException err) {
                err.printStackTrace();
                // Entries added before a malformed element stay in the list even though the screen
                // ends empty.
                activity.finishEmpty();
            }

        } else {
            activity.finishEmpty();
        }

    }
}
