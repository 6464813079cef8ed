/*
 * Checks a list of permissions and, when any are missing, asks the system for only the missing
 * ones, using request code 1.
 */
package com.taltetra.yupianz.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissUtil {
	public static final String[] appNeedPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

	public static boolean checkPermissions(Activity activity, String[] permissions) {
		List<String> denied = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		// Returns true with no request when all are granted. False means a request was sent and
		// the answer arrives later. For example, with CAMERA granted and both storage permissions
		// denied, only the two storage permissions are requested.
		if (denied.isEmpty()) {
			return true;
		}
		ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), 1);
		return false;
	}
}
