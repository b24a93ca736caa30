package com.a.q.aq.interfaces;

/**
 * Stand-in for the channel SDK's exit listener, which is not served.
 */
public interface IExitListener {
    void showExit();

    void onCancle();

    void onFinish();
}
