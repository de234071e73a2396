package com.briberel.player.quiz.trinity.model;

/**
 * One app that the server offers for coins. Logo is the address of its image, and Coin is what
 * installing it earns.
 */
public class AppInstallData {

    public String packageName = "";
    public String name = "";
    public String description = "";
    public String logo = "";
    public Integer coin = 0;

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public Integer getCoin() {
        return coin;
    }
}
