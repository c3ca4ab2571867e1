/*
 * Fills the @Tagged static fields of Config from the config.properties asset by reflection. init
 * keeps only the fields whose Tagged tag is general and derives each property key by lower-casing
 * the field name. It then calls getConfigValueInt for int fields and getConfigValue for the rest.
 * Both getters reopen and parse the asset on every call through AppHelper.appContext, which must
 * be set first. After loading, base_url and des_key are replaced with values chosen in code.
 */
package ir.lorvilor.www.meb_bank.util;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import app.common.Tagged;
import app.util.AppHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Reads configuration values from the bundled config.properties asset.
 */
public class Config {
    public static final String TAG = "PropReader";

    @Tagged public static String ACCOUNT_DELIMETER;
    @Tagged public static String BASE_URL;
    @Tagged public static String DES_KEY;
    @Tagged public static String SHOW_PROGRESS;

    @Tagged public static int NET_ACT_TIMEOUT;
    @Tagged public static int NET_ACT_REG_TIMEOUT;
    @Tagged public static int NET_CON_TIMEOUT;
    @Tagged public static int NET_CON_REG_TIMEOUT;

    public static String getConfigValue(String name) {

        Resources resources = AppHelper.appContext.getResources();
        AssetManager assetManager = AppHelper.appContext.getAssets();

        try {
            InputStream inputStream = assetManager.open("config.properties");
            Properties properties = new Properties();
            properties.load(inputStream);

            // Returns null both when the key is absent and, below, when the asset cannot be opened
            // or read, so callers cannot tell these cases apart.
            return properties.getProperty(name);

        } catch (Resources.NotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return null;
    }

    public static int getConfigValueInt(String name) {

        Resources resources = AppHelper.appContext.getResources();
        AssetManager assetManager = AppHelper.appContext.getAssets();

        try {
            InputStream inputStream = assetManager.open("config.properties");
            Properties properties = new Properties();
            properties.load(inputStream);

            // A missing key yields -1, the same value returned for an unreadable asset or
            // non-numeric text; for example net_con_timeout=abc throws NumberFormatException and
            // ends at the final return -1.
            if(properties.getProperty(name) == null){
                Log.e("PropertyError","Property not found: " + name);
                return -1;
            }
            return Integer.parseInt(properties.getProperty(name));

        } catch (Resources.NotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        } catch (NumberFormatException e){
            Log.e(TAG, e.getMessage(), e);
            Log.e(TAG,"Error reading property: " + name,e);
        }

        return -1;
    }

    public static void init() throws IllegalAccessException{
        List<Field> taggedFields = new ArrayList<>();

        //add tagged fields 'general'
        Field[] fields = Config.class.getDeclaredFields();
        for(Field f : fields){
            if(f.isAnnotationPresent(Tagged.class)){
                Tagged annotation = f.getAnnotation(Tagged.class);
                String tag = annotation.tag();
                // Fields with an empty tag or any tag other than general are skipped, as is the
                // unannotated TAG constant.
                if(tag!=null && !tag.equals("")){
                    if(tag.equals("general")){
                        taggedFields.add(f);
                    }
                }
            }
        }

        //set tagged fields 'general' values
        fields = (Field[])taggedFields.toArray(new Field[taggedFields.size()]);
        for(Field f : fields){
            if(f.getType() == int.class){
                f.set(null,getConfigValueInt(f.getName().toLowerCase(Locale.ENGLISH)));
            }
            else {
                f.set(null, getConfigValue(f.getName().toLowerCase(Locale.ENGLISH)));
            }

            // base_url and des_key are fixed in code, overriding the asset values
            if(f.getName().toLowerCase(Locale.ENGLISH).equals("base_url")){
                // API level 20 and above reads the bank.url system property and falls back to a
                // fixed address when it is unset; API 19 and below always get a different fixed
                // address.
                if(Build.VERSION.SDK_INT>19){
                    f.set(null,System.getProperty("bank.url", "https://api2.service.example/"));
                }
                else{
                    f.set(null,"https://api.service.example/");
                }
            }
            if(f.getName().toLowerCase(Locale.ENGLISH).equals("des_key")){
                // Assigned unconditionally, so any des_key entry in the asset has no effect once
                // init finishes.
                f.set(null,"DES_KEY_PLACEHOLDER");
            }
        }
    }
}
