/*
 * A Matrix that can be saved and restored both through Java serialization and as a Parcelable.
 * Both paths carry the same data: the nine floats returned by getValues, which are written out and
 * later restored with setValues.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.helpers.sticker;

import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class MyMatrix extends Matrix implements Serializable, Parcelable {
    private static final long serialVersionUID = 6346371585195628612L;

    public MyMatrix(Matrix src) {
        super(src);
    }

    public MyMatrix() {
        super();
    }

    /**
     * The class declares no instance fields, so defaultWriteObject adds no data of its own. The
     * nine values are then written as a single float array, and readObject must read them back in
     * the same order.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
        float[] values = new float[9];
        super.getValues(values);
        oos.writeObject(values);
    }

    private void readObject(ObjectInputStream ois) throws Exception, ClassNotFoundException {
        ois.defaultReadObject();
        float[] values = (float[]) ois.readObject();
        super.setValues(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        float[] values = new float[9];
        super.getValues(values);
        dest.writeFloatArray(values);
    }

    /**
     * Parcelable requires this static CREATOR field, which rebuilds instances through the Parcel
     * constructor.
     */
    public static final Creator<MyMatrix> CREATOR = new Creator<MyMatrix>() {
        @Override
        public MyMatrix createFromParcel(Parcel source) {
            return new MyMatrix(source);
        }

        @Override
        public MyMatrix[] newArray(int size) {
            return new MyMatrix[size];
        }
    };

    /**
     * The implicit super() starts from the identity matrix, which setValues then overwrites.
     * readFloatArray expects the stored length to match the nine-element array.
     */
    public MyMatrix(Parcel source) {
        float[] values = new float[9];
        source.readFloatArray(values);

        super.setValues(values);
    }
}
