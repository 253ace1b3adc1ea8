package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for Google Play services Maps' BitmapDescriptorFactory: makes marker images from bitmaps. */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /**
     * Unlike the real factory, this works before the maps library has initialised and never fails
     * for that reason.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image must not be null");
        }
        return new BitmapDescriptor(image);
    }
}
