package com.a.q.aq.interfaces;

/**
 * Stand-in for the channel SDK's web activities listener, which is not served.
 */
public interface IWebActivitiesListener {
    void onOpenAct();

    void onCloseAct();
}
