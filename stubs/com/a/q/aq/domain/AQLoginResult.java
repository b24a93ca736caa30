/*
 * Five sign-in strings fixed at construction, each returned unchanged by its getter.
 */
package com.a.q.aq.domain;

/**
 * Stand-in for the channel SDK's login result, which is not served.
 */
public class AQLoginResult {
    private final String uid;
    private final String token;
    private final String gameId;
    private final String channel;
    private final String userName;

    public AQLoginResult(String uid, String token, String gameId, String channel, String userName) {
        this.uid = uid;
        this.token = token;
        this.gameId = gameId;
        this.channel = channel;
        this.userName = userName;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getGameId() {
        return gameId;
    }

    public String getChannel() {
        return channel;
    }

    public String getUserName() {
        return userName;
    }
}
