/*
 * Each call builds a new HashMap with a single entry that maps key 11 to PreguntaActivity, so
 * callers may change it freely.
 */
package com.app.city.test.testOposLimpieza.util;

import com.app.city.test.testOposLimpieza.activity.PreguntaActivity;

import java.util.HashMap;
import java.util.Map;

public class UtilClassActivity {

    public static Map<Integer, Class> getClassActivity() {
        Map<Integer, Class> dic = new HashMap<Integer, Class>();
        dic.put(11, PreguntaActivity.class);
        return dic;
    }

}
