package com.briberel.player.quiz.trinity.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's offer reply: its list of apps offered for coins.
 */
public class AppInstallResponse {

    public List<AppInstallData> data = new ArrayList<>();

    public List<AppInstallData> getData() {
        return data;
    }
}
