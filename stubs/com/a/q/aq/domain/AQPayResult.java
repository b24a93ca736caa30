package com.a.q.aq.domain;

/**
 * Stand-in for the channel SDK's pay result, which is not served. ChannelSdk reads nothing from it.
 */
public class AQPayResult {
}
