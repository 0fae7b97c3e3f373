/*
 * Volley response handler that pulls a list of video sources out of a fetched page and offers them
 * as quality choices. It parses the page with Jsoup, unescapes the HTML, finds the JSON array
 * after a "videos" key with a regex, and adds one Season per entry, holding url and quality label,
 * to the caller's results list. A non-empty list goes to showQualityDialog; a missing match or bad
 * JSON shows the error_media_delete message.
 */
package com.calvavo.play.activity;

import android.content.Context;

import com.calvavo.play.R;
import com.calvavo.play.model.Season;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

class VideoListResponseListener implements com.android.volley.Response.Listener<String> {

        final LoadActivity activity;
        final ArrayList results;
        final Context context;

        VideoListResponseListener(LoadActivity activity, ArrayList results, Context context) {
            this.activity=activity;
            this.results=results;
            this.context=context;
        }

        @Override
        public void onResponse(String response) {
            org.jsoup.nodes.Document doc = Jsoup.parse(response);
            String decode = doc.html().replace("&quot;", "\"").replace("\\","").replace("u0026","&");
            // The lazy group stops at the first ," followed by m, so "videos":[{...}],"mode"
            // captures [{...}]. If that sequence occurs inside the array, the capture ends early
            // and the partial text fails in the catch below.
            Matcher m = Pattern.compile("\"videos\":(.+?),\"m").matcher(decode);
            if (m.find()) {
                JSONArray file = null;
                String test = m.group(1);
                try {
                    file = new JSONArray(test);
                    for (int i = 0; i < file.length(); i++) {
                        JSONObject object = file.getJSONObject(i);
                        String quality = object.optString("name");
                        String videoUrl = object.optString("url");

                        // Names outside the five cases keep their own text as the label.
                        if (quality != null) {
                            // Maps the source's names to resolution labels; for example "sd"
                            // becomes 720p and "hd" becomes 1080p.
                            switch (quality) {
                                case "mobile":
                                    quality = "240p";
                                    break;
                                case "lowest":
                                    quality = "360p";
                                    break;
                                case "low":
                                    quality = "480p";
                                    break;
                                case "sd":
                                    quality = "720p";
                                    break;
                                case "hd":
                                    quality = "1080p";
                                    break;
                            }
                        }

                        Season eps = new Season();
                        eps.setUrl(videoUrl);
                        eps.setName(quality);
                        // results comes from the caller and is only appended to here, so entries
                        // already in it stay in the list.
                        results.add(eps);

                    }
                    // If the array is empty and results started empty, neither the dialog nor an
                    // error message appears.
                    if(results.size()>0){
                        activity.showQualityDialog(context,results);
                    }
                } catch (JSONException e) {
                    // Entries added before a parse failure stay in results, while the status text
                    // shows the error and no dialog opens.
                    e.printStackTrace();
                    activity.statusText.setText(activity.getString(R.string.error_media_delete));
                }
            }else{
                activity.statusText.setText(activity.getString(R.string.error_media_delete));
            }
        }
    }
