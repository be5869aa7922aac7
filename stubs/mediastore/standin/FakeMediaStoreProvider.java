// Stand-in for the device's media store (authority "media") in Robolectric runs, where the host
// has none. Register it from the start program or a test, never in the app's manifest:
//   Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
// Its rows are the image (jpg, jpeg, png, gif, webp) and video (mp4, 3gp, mkv, webm) files under
// `root` (default: the system property "mediastore.root", else the external storage directory).
// It answers queries on images/video/files URIs (selections of `column=?` or `column=number`
// terms: the same column ORed, different columns ANDed; ordered by the sort order's first column),
// deletes rows with their files, inserts new (empty) files, opens files, and records
// MediaStore.createDeleteRequest: the requested URIs go into `pendingDeletes`, and
// confirmPendingDeletes() deletes their files, as the user's consent would.
package mediastore.standin;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FakeMediaStoreProvider extends ContentProvider {
    /** The folder whose media files are the store's rows; read at each request. */
    public static File root;
    /** URIs given to MediaStore.createDeleteRequest and not yet confirmed. */
    public static final List<Uri> pendingDeletes = new ArrayList<>();
    /** The action of the PendingIntent that createDeleteRequest returns. */
    public static final String ACTION_CONFIRM_DELETE = "mediastore.standin.CONFIRM_DELETE";

    private static final int MEDIA_TYPE_IMAGE = 1;
    private static final int MEDIA_TYPE_VIDEO = 3;
    private static final Map<String, String> MIME_TYPES = new HashMap<>();
    private static final String[] ALL_COLUMNS = {"_id", "_data", "_display_name", "title", "_size",
            "mime_type", "media_type", "bucket_id", "bucket_display_name", "date_added",
            "date_modified", "datetaken", "duration"};
    private static final Pattern TERM = Pattern.compile("(\\w+)\\s*=\\s*(\\?|'[^']*'|-?\\d+)");
    /** Row ids by absolute path, given out in the order files are first seen. */
    private static final Map<String, Long> ids = new HashMap<>();

    static {
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("webp", "image/webp");
        MIME_TYPES.put("mp4", "video/mp4");
        MIME_TYPES.put("3gp", "video/3gpp");
        MIME_TYPES.put("mkv", "video/x-matroska");
        MIME_TYPES.put("webm", "video/webm");
    }

    /** Deletes the files of every pending delete request, as if the user agreed; returns how many. */
    public static synchronized int confirmPendingDeletes() {
        int deleted = 0;
        for (Uri uri : pendingDeletes) {
            File file = fileForId(ContentUris.parseId(uri));
            if (file != null && file.delete()) deleted++;
        }
        pendingDeletes.clear();
        return deleted;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : ALL_COLUMNS;
        List<File> files = rows(uri, selection, selectionArgs);
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            Comparator<File> comparator = Comparator.comparing(f -> (Comparable) value(order[0], f));
            files.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? comparator.reversed() : comparator);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File file : files) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) row[i] = value(columns[i], file);
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleted = 0;
        // Deletes any matching file, where MediaStore under scoped storage refuses files owned by
        // other apps with a RecoverableSecurityException.
        for (File file : rows(uri, selection, selectionArgs)) {
            if (file.delete()) deleted++;
        }
        return deleted;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = values.getAsString("_data");
        File file;
        if (path != null) {
            file = new File(path);
        } else {
            // relative_path in the values is ignored, although MediaStore uses it to choose the
            // new file's folder.
            boolean video = uri.getPathSegments().contains("video");
            String name = values.getAsString("_display_name");
            if (name == null) name = values.getAsString("title") + (video ? ".mp4" : ".jpg");
            file = new File(new File(root(), video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES), name);
        }
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        return ContentUris.withAppendedId(uri, id(file));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and reports no rows, while MediaStore would update the matching rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        List<File> files = rows(uri, null, null);
        return files.size() == 1 ? mimeType(files.get(0)) : null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileForId(ContentUris.parseId(uri));
        if (file == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"create_delete_request".equals(method)) return super.call(method, arg, extras);
        ClipData uris = extras.getParcelable("clip_data");
        synchronized (FakeMediaStoreProvider.class) {
            for (int i = 0; i < uris.getItemCount(); i++) pendingDeletes.add(uris.getItemAt(i).getUri());
        }
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                new Intent(ACTION_CONFIRM_DELETE), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    private static File root() {
        if (root == null) {
            String path = System.getProperty("mediastore.root");
            root = path != null ? new File(path) : Environment.getExternalStorageDirectory();
        }
        return root.getAbsoluteFile();
    }

    /** The media files that the URI (images, video or files; with or without an id) and selection name. */
    private static List<File> rows(Uri uri, String selection, String[] selectionArgs) {
        List<String> segments = uri.getPathSegments();
        String last = uri.getLastPathSegment();
        Map<String, Set<String>> wanted = new HashMap<>();
        // The files URI yields only these image and video files, while MediaStore's files
        // collection lists other files as well.
        if (segments.contains("images")) wanted.put("media_type", Set.of(String.valueOf(MEDIA_TYPE_IMAGE)));
        if (segments.contains("video")) wanted.put("media_type", Set.of(String.valueOf(MEDIA_TYPE_VIDEO)));
        if (last != null && last.matches("\\d+")) wanted.put("_id", Set.of(last));
        List<File> files = new ArrayList<>();
        collect(root(), files);
        List<File> rows = new ArrayList<>();
        Map<String, Set<String>> selected = parse(selection, selectionArgs);
        for (File file : files) {
            if (matches(wanted, file) && matches(selected, file)) rows.add(file);
        }
        return rows;
    }

    /**
     * Only column=value terms count; other operators, IN, LIKE and parentheses are skipped, so a
     * row that SQLite would exclude can still match.
     */
    private static Map<String, Set<String>> parse(String selection, String[] args) {
        Map<String, Set<String>> terms = new HashMap<>();
        if (selection == null) return terms;
        Matcher m = TERM.matcher(selection);
        int arg = 0;
        while (m.find()) {
            String value = m.group(2);
            if (value.equals("?")) value = args[arg++];
            else if (value.startsWith("'")) value = value.substring(1, value.length() - 1);
            terms.computeIfAbsent(m.group(1), k -> new HashSet<>()).add(value);
        }
        return terms;
    }

    private static boolean matches(Map<String, Set<String>> terms, File file) {
        for (Map.Entry<String, Set<String>> term : terms.entrySet()) {
            if (!term.getValue().contains(String.valueOf(value(term.getKey(), file)))) return false;
        }
        return true;
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) collect(child, out);
            else if (mimeType(child) != null) out.add(child);
        }
    }

    private static String mimeType(File file) {
        String name = file.getName();
        return MIME_TYPES.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
    }

    private static Object value(String column, File file) {
        String name = file.getName();
        boolean video = mimeType(file).startsWith("video");
        switch (column) {
            case "_id": return id(file);
            case "_data": return file.getAbsolutePath();
            case "_display_name": return name;
            case "title": return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            case "_size": return file.length();
            case "mime_type": return mimeType(file);
            case "media_type": return video ? MEDIA_TYPE_VIDEO : MEDIA_TYPE_IMAGE;
            case "bucket_id": return file.getParentFile().getAbsolutePath().toLowerCase().hashCode();
            case "bucket_display_name": return file.getParentFile().getName();
            // date_added is the file's modification time here, not the time the store first saw
            // the file.
            case "date_added":
            case "date_modified": return file.lastModified() / 1000;
            case "datetaken": return file.lastModified();
            // Videos report a duration of 0, unlike MediaStore, which gives their length in
            // milliseconds.
            case "duration": return video ? 0L : null;
            default: return null;
        }
    }

    private static synchronized long id(File file) {
        return ids.computeIfAbsent(file.getAbsolutePath(), k -> ids.size() + 1L);
    }

    private static synchronized File fileForId(long id) {
        for (Map.Entry<String, Long> entry : ids.entrySet()) {
            if (entry.getValue() == id) return new File(entry.getKey());
        }
        return null;
    }
}
