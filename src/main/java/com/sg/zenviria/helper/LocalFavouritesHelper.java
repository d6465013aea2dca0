/*
 * Keeps favourite bar ids as a string set under the "fav_list" key in the application's shared
 * preferences. getFavList returns a fresh HashSet copy, or null when nothing is stored. saveFav
 * and removeFav change that copy and write it back with commit, which finishes writing before
 * returning.
 */
package com.sg.zenviria.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.sg.zenviria.HappyHourApplication;

import java.util.HashSet;
import java.util.Set;

public class LocalFavouritesHelper {
	/**
	 * Read once, when this class is first initialised.
	 */
	static SharedPreferences pref = HappyHourApplication.mPreferences;
    
	public static void saveFav(Context mContext, String objectId) {
        Set<String> currentFavList = getFavList(mContext);
        if(currentFavList == null) currentFavList = new HashSet<String>();
        currentFavList.add(objectId);
        pref.edit().putStringSet("fav_list", currentFavList).commit();
    }
    
    public static void removeFav(Context mContext, String objectId) {
        Set<String> currentFavList = getFavList(mContext);
        currentFavList.remove(objectId);
        pref.edit().putStringSet("fav_list", currentFavList).commit();
    }
    
    public static Set<String> getFavList(Context mContext){
        Set<String> set = pref.getStringSet("fav_list", null);
        if(set != null) return new HashSet<String>(set);
        return null;
    }
    
    public static boolean isMarkedAsFav(Context context, String objectId){
    	Set<String> set = getFavList(context);
    	if(set == null) return false;
    	return set.contains(objectId);
    }
}
