package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	
	public static final String TAG = "n7h";
	
	public static Logger5 logger = Logger5.getInstance();
	
	/**
	 * Both null and "" count as empty.
	 */
	public static boolean isEmpty(String name) {
		return name == null || name.length() == 0;
	}
	
	/**
	 * Null in gives null out. The JSONObject(source, names) constructor copies only the top-level
	 * values, so nested objects and arrays stay shared with source.
	 */
	public static JSONObject copy(JSONObject source) {
		if (source == null) return null;
		// An empty source gets a new object right away, because names() returns null for an empty
		// JSONObject.
		if (source.length() == 0) return new JSONObject();
		
		JSONArray sourceNames = null;
		try {
			sourceNames = source.names();
		} catch (
				ArrayIndexOutOfBoundsException e) {
			logger.error(TAG, e.toString());
		}
		// If names() returned null, there are zero names and the copy is empty.
		int length = sourceNames != null ? sourceNames.length() : 0;
		String fieldNames[] = new String[length];
		for (int i = 0; i < length; ++i) fieldNames[i] = sourceNames.optString(i);
		JSONObject copy = null;
		try {
			copy = new JSONObject(source, fieldNames);
		} catch (JSONException e) {
			logger.error(TAG, e.toString());
		}
		
		// Returns null if the copying constructor threw.
		return copy;
	}
	
	public static String normalizeName(String name) {
		// Null or empty maps to "$default_instance". toLowerCase uses the default locale, so the
		// result can vary with the device locale.
		return (JsonUtils.isEmpty(name) ? "$default_instance" : name).toLowerCase();
	}
	
	/**
	 * Compares key by key, recursing into nested JSONObjects. Values of different classes are
	 * unequal, so 1 stored as Integer differs from 1 stored as Long.
	 */
	public static boolean jsonEquals(JSONObject object1, JSONObject object2) {
		// check equality of references
		if (object1 == object2) {
			return true;
		}
		
		// if one of them null (but the other not)
		if ((object1 != null && object2 == null) || (object1 == null && object2 != null)) {
			return false;
		}
		
		try {
			// if objects have different number of attributes
			if (object1.length() != object2.length()) {
				return false;
			}
			
			// iterate over attributes of the first object
			Iterator<String> keys = object1.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// compare each attribute to the same attribute of the second object
				if (object2.has(key) == false) {
					// and if the second one doesn't contain the attr -> objects are different
					return false;
				} else {
					Object val1 = object1.get(key);
					Object val2 = object2.get(key);
					
					// if the values have different classes -> objects are different
					if (val1.getClass().equals(val2.getClass()) == false) {
						return false;
					}
					
					// if it is object -> recursive call
					if (val1.getClass() == JSONObject.class) {
						if (jsonEquals((JSONObject) val1, (JSONObject) val2) == false) {
							return false;
						}
					} else if (val1.equals(val2) == false) {
						// otherwise compare values
						return false;
					}
				}
			}
			
		} catch (JSONException exception) {
			// A failing get makes the objects count as unequal.
			return false;
		}
		
		return true;
	}
	
	public static boolean hasLocationPermission(Context context) {
		// Returns true if either the coarse or the fine location permission is granted.
		return hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
				|| hasPermission(context, "android.permission.ACCESS_FINE_LOCATION");
	}
	
	public static boolean hasPermission(Context context, String permission) {
		boolean result = false;
		
		// Calls checkSelfPermission by reflection. Any exception, such as the method being absent
		// on older platforms, yields false.
		try {
			Method method =
					Activity.class.getMethod("checkSelfPermission", new Class[] {String.class});
			// The boxed int result is parsed back from its string form before being compared.
			int permissionState = Integer.parseInt(method.invoke(context, permission).toString());
			
			result = (PackageManager.PERMISSION_GRANTED == permissionState);
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}
}
