/*
 * Converts any object into a Gson JSON tree and returns it as a JsonObject.
 */
package com.common.net.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class JSONUtils {
	public static JsonObject getAsJsonObject(Object o) {
		return new Gson().toJsonTree(o).getAsJsonObject();
	}
}
