package com.briberel.player.quiz.trinity.services;

import com.loopj.android.http.AsyncHttpClient;

/**
 * Holds the one AsyncHttpClient that the screens share for the app's server.
 */
public class GetData {
    static AsyncHttpClient client;

    public GetData() {
        if (client == null) {
            client = new AsyncHttpClient();
        }
    }

    public static AsyncHttpClient GetClient() {
        return client;
    }
}
