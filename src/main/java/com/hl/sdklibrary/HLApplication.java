/*
 * Application class that takes all startup behaviour from AQApplication; its onCreate adds nothing
 * beyond super.
 */
package com.hl.sdklibrary;

import com.a.q.aq.AQApplication;

public class HLApplication extends AQApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
