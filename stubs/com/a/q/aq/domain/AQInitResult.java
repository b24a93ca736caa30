package com.a.q.aq.domain;

/**
 * Stand-in for the channel SDK's init result, which is not served. ChannelSdk reads nothing from it.
 */
public class AQInitResult {
}
