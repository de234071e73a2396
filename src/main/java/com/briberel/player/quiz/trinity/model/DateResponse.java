package com.briberel.player.quiz.trinity.model;

/**
 * The server's date reply. Timestamp is the Unix time in seconds.
 */
public class DateResponse {

    public Long timestamp = 0L;

    public Long getTimestamp() {
        return timestamp;
    }
}
