/* Stand-in for com.zhihu.matisse (no version is served): the image types the picker offers. */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
	JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp"), WEBP("image/webp");

	final String type;

	MimeType(String type) {
		this.type = type;
	}

	public static Set<MimeType> ofImage() {
		return EnumSet.allOf(MimeType.class);
	}
}
