package com.a.q.aq;

import android.app.Application;

/**
 * Stand-in for the channel SDK's application class, which is not served. It adds nothing.
 */
public class AQApplication extends Application {
}
