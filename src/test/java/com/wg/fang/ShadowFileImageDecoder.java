package com.wg.fang;

import android.content.res.AssetFileDescriptor;
import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Robolectric's image decoder can't read a file descriptor on SDK 35 (the decoder of
 * ImageView.setImageURI on a file:// address comes back null): read such a file as a stream,
 * which it can decode, as a device reads the file itself.
 */
@Implements(ImageDecoder.class)
public class ShadowFileImageDecoder extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder createFromAssetFileDescriptor(AssetFileDescriptor afd, boolean preferAnimation,
                                                                ImageDecoder.Source source) {
        return ReflectionHelpers.callStaticMethod(ImageDecoder.class, "createFromStream",
                ClassParameter.from(InputStream.class, new FileInputStream(afd.getFileDescriptor())),
                ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, preferAnimation),
                ClassParameter.from(ImageDecoder.Source.class, source));
    }
}
