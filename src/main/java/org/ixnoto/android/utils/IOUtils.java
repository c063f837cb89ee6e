/*
 * Stores single objects with Java serialization in Context.getFilesDir(), one object per file
 * name, and each save replaces the earlier one. Errors are logged under TAG and never thrown, so a
 * failed read shows only as null and a failed save not at all.
 */
package org.ixnoto.android.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serialized objects in the app's private files folder, one file per name.
 */
public class IOUtils {

    private static final String TAG = IOUtils.class.getName();

    public static void saveObjectToFile(Context context, String fileName, Object object) {
        // FileOutputStream truncates any existing file first. Try-with-resources closes both
        // streams even when writeObject throws, for example on an object that is not Serializable.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), fileName)))) {
            out.writeObject(object);
        } catch (Exception e) {
            Log.e(TAG, "saveObjectToFile: " + e.toString());
        }
    }

    /**
     * Returns null when the file is missing or can't be read.
     */
    public static Object getObjectFromFile(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            Log.e(TAG, "getObjectFromFile: " + e.toString());
            return null;
        }
    }

    public static void deleteObject(Context context, String fileName) {
        // The result of delete is ignored, so deleting a missing file is not an error.
        new File(context.getFilesDir(), fileName).delete();
    }
}
