/*
 * Loads an image URL through Glide as a bitmap, center-cropped, and shows the placeholder until
 * the image arrives. The result is put into the ImageView as a circular drawable.
 */
package com.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class GlideUtils {
	public static void showImageViewToCircle(Context context, Drawable placeholder, String url, ImageView imageView) {
		Glide.with(context).load(url).asBitmap().placeholder(placeholder).centerCrop().into(new BitmapImageViewTarget(imageView) {
			@Override
			protected void setResource(Bitmap resource) {
				// Overriding setResource replaces the plain bitmap with a RoundedBitmapDrawable.
				// Here view is the target's ImageView, which is the imageView passed in.
				RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
				circle.setCircular(true);
				view.setImageDrawable(circle);
			}
		});
	}
}
