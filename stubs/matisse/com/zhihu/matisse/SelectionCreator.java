/* Stand-in for com.zhihu.matisse (no version is served): starts the system's own picker for result. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.Set;

public final class SelectionCreator {
	private final Activity activity;
	private final Set<MimeType> mimeTypes;
	private int maxSelectable = 1;

	SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
		this.activity = activity;
		this.mimeTypes = mimeTypes;
	}

	public SelectionCreator maxSelectable(int maxSelectable) {
		this.maxSelectable = maxSelectable;
		return this;
	}

	/**
	 * This stub starts the system ACTION_GET_CONTENT picker, whereas the library opens its own
	 * selection screen.
	 */
	public void forResult(int requestCode) {
		String[] types = new String[mimeTypes.size()];
		int i = 0;
		for (MimeType mimeType : mimeTypes) {
			types[i++] = mimeType.type;
		}
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
				.putExtra(Intent.EXTRA_MIME_TYPES, types).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
		activity.startActivityForResult(intent, requestCode);
	}
}
