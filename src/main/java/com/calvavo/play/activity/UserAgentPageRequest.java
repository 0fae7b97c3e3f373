package com.calvavo.play.activity;

import java.util.HashMap;
import java.util.Map;

class UserAgentPageRequest extends b.a.a.a.o {
    final LoadActivity activity;
    final String referer;

    UserAgentPageRequest(LoadActivity activity,int method, String url, b.a.a.s.b_2<String> listener, b.a.a.s.a_2 errorListener, String ref) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.referer = ref;
    }

    @Override
    public  Map<String, String>  j() throws b.a.a.a_2 {
        Map<String,String> headers = new HashMap<>();
        headers.put("User-Agent","Mozilla/5.0 (Linux; Android 4.4.2; Nexus 4 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/34.0.1847.114 Mobile Safari/537.36");
        headers.put("Content-Type","text/html");
        headers.put("Referer",referer);

        return headers;
    }

    @Override
    protected Map<String, String> l() {
        return new HashMap<>();
    }
}
