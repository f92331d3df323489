/*
 * Resolves a Uri to a file path by its scheme and authority. File Uris give their path directly.
 * Document Uris have their id split at the colon and are mapped to a storage path, a downloads row
 * or a media-store table. Other content Uris are queried as they are. getDataColumn does every
 * query, reading the DATA column of the first row, and any lookup that finds nothing gives null.
 */
package com.weltevo.wyzj.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked content Uri into a file path: file Uris, external-storage and media documents,
 * downloads and plain media-store Uris. Returns null when no path can be found.
 */
public class GetLocalImagePath {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Document Uris are checked before the generic content scheme because their id has to be
        // decoded first.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume maps to a path. An id such as "primary:DCIM/a.jpg"
                    // gives the storage root plus "/DCIM/a.jpg", and any other volume gives null.
                    return "primary".equalsIgnoreCase(split[0])
                            ? Environment.getExternalStorageDirectory() + "/" + (split.length > 1 ? split[1] : "") : null;
                case "com.android.providers.downloads.documents":
                    // A "raw:" id already holds the path after its four-character prefix.
                    if (docId.startsWith("raw:")) {
                        return docId.substring(4);
                    }
                    // Otherwise the id must be a number, which is appended to the public downloads
                    // Uri. A non-numeric id gives null.
                    try {
                        return getDataColumn(context, ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    // The type before the colon picks the table. Anything but video or audio is
                    // looked up as an image, by the _id after the colon.
                    Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // The try-with-resources closes the cursor. A missing column or a failing provider ends in
        // the catch and gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
