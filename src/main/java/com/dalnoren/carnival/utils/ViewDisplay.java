/*
 * Maps string types to activity and fragment class names loaded once, at construction, from two
 * raw resources through PropertiesUtils. showActivity starts the mapped activity and
 * createFragment instantiates the mapped fragment by reflection. Unknown types do nothing or
 * return null.
 */
package com.dalnoren.carnival.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.HashMap;

public class ViewDisplay {
    public final String TAG = "ViewDisplay";

    private HashMap<String,String> mTypeActivityNameMap = new HashMap<String,String>();
    private HashMap<String,String> mTypeFragmentNameMap = new HashMap<String,String>();


    public ViewDisplay(Context context) {
        mTypeActivityNameMap.putAll(PropertiesUtils.simpleProperty2HashMap(context, "raw://type_activity_map"));
        mTypeFragmentNameMap.putAll(PropertiesUtils.simpleProperty2HashMap(context, "raw://type_fragment_map"));
    }

    public void showActivity(Context context, String type) {
        String className = mTypeActivityNameMap.get(type);
        if(className != null) {
            Intent intent = new Intent();
            intent.setClassName(context, className);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; an
            // Activity context needs no extra flag.
            if(context instanceof Activity) {

            }
            else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public Fragment createFragment(Context context, String type, Bundle args) {
        Fragment fragment = null;
        String className = mTypeFragmentNameMap.get(type);
        if(className != null && className.length()>0) {
            // Fragment.instantiate loads the class by name and throws if it is missing or has no
            // public no-argument constructor. A null return from this method means the type was
            // unmapped or mapped to an empty name.
            fragment = Fragment.instantiate(context, className);
            if(args != null) {
                fragment.setArguments(args);
            }
        }
        return fragment;
    }

    public String getActivityName(String type) {
        // Returns null for a type that is absent from the map.
        return mTypeActivityNameMap.get(type);
    }

    public String getFragmentName(String type) {
        return mTypeFragmentNameMap.get(type);
    }
}
