/*
 * String lookups, either through a given Context or through the shared AppContext.resources.
 */
package ir.lorvilor.www.meb_bank.util;

import android.content.Context;

import ir.lorvilor.www.meb_bank.app.AppContext;

public class Resources {

    public static String getString(Context context, int id) {

            return context.getString(id);

    }

    public static String getString(int id) {

        // Returns an empty string while AppContext.resources is unset.
        if(AppContext.resources == null)
            return "";
        else
            return AppContext.resources.getString(id);

    }


}
