/*
 * A holder for the coin balance row read by DbHelper.GetCoins. Both fields stay 0 when the table
 * yields no row.
 */
package com.briberel.player.quiz.trinity.model;

public class CoinsData {

    public Integer ID = 0;
    public Integer Coins = 0;

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public Integer getCoins() {
        return Coins;
    }

    public void setCoins(Integer coins) {
        Coins = coins;
    }
}
