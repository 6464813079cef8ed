/*
 * Starts the activity class cls with an explicit intent from the given context.
 */
package com.common.util;

import android.content.Context;
import android.content.Intent;

public class StartActivityUtil {
	public static void startActivity(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}
}
