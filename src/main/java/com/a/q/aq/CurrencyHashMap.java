package com.a.q.aq;

import java.util.HashMap;

/**
 * Maps the currency code that Google Play reports to the code the game's server uses, where the
 * two differ. SkuDetailUtil keeps Play's code for any currency not held here.
 */
public class CurrencyHashMap extends HashMap<String, String> {

    public CurrencyHashMap() {
        // New Taiwan dollar
        put("TWD", "NTD");
    }
}
