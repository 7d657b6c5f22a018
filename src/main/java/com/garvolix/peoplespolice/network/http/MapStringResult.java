/*
 * Thin HashMap wrapper: getValue returns null for an absent key, and setValue replaces any value
 * already stored.
 */
package com.garvolix.peoplespolice.network.http;

import java.util.HashMap;
import java.util.Map;

public class MapStringResult {
    Map<String,String> mMap = new HashMap<String, String>();
    public String getValue(String key){
        return mMap.get(key);
    }
    
    public void setValue(String key, String value){
        mMap.put(key, value);
    }
}
