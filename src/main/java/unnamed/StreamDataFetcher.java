package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StreamDataFetcher implements ResourceFetcher {
    public static final String[] ASSET_PROJECTION = {"_data"};
    public final byte type;
    public final Object source;
    public Object model;

    public StreamDataFetcher(Object source, Object model, byte type) {
        this.type = type;
        this.source = source;
        this.model = model;
    }

    public StreamDataFetcher(String url, DataUrlDecoder decoder) {
        this.type = 2;
        this.source = url;
    }

    @Override
    public final void loadData(LoadPriority priority, FetchCallback callback) {
        switch (this.type) {
            case 0:
                ContentResolver contentResolver = ((Context) this.source).getContentResolver();
                Uri data = (Uri) this.model;
                Cursor query = contentResolver.query(data, ASSET_PROJECTION, null, null, null);
                String str = null;
                if (query != null) {
                    try {
                        if (query.moveToFirst()) {
                            str = query.getString(query.getColumnIndexOrThrow("_data"));
                        }
                    } finally {
                        query.close();
                    }
                }
                if (TextUtils.isEmpty(str)) {
                    callback.onError(new FileNotFoundException("Failed to find file path for: " + data));
                } else {
                    callback.onSuccess(new File(str));
                }
                return;
            case 1:
                ByteArrayConverter converter = (ByteArrayConverter) this.model;
                byte[] bytes = (byte[]) this.source;
                Object result;
                switch (converter.type) {
                    case 23:
                        result = ByteBuffer.wrap(bytes);
                        break;
                    default:
                        result = new ByteArrayInputStream(bytes);
                        break;
                }
                callback.onSuccess(result);
                return;
            default:
                try {
                    Object decoded = DataUrlDecoder.decode((String) this.source);
                    this.model = decoded;
                    callback.onSuccess(decoded);
                } catch (IllegalArgumentException e) {
                    callback.onError(e);
                }
                return;
        }
    }

    @Override
    public final Class getDataClass() {
        switch (this.type) {
            case 0:
                return File.class;
            case 1:
                Class cls = InputStream.class;
                switch (((ByteArrayConverter) this.model).type) {
                    case 23:
                        return ByteBuffer.class;
                    default:
                        return cls;
                }
            default:
                return InputStream.class;
        }
    }

    @Override
    public final void cancel() {
        switch (this.type) {
        }
    }

    @Override
    public final void cleanup() {
        switch (this.type) {
            case 0:
                return;
            case 1:
                return;
            default:
                try {
                    ((ByteArrayInputStream) this.model).close();
                } catch (IOException e) {
                }
        }
    }

    @Override
    public final int getDataSourceKind() {
        switch (this.type) {
            case 0:
                return 1;
            case 1:
                return 1;
            default:
                return 1;
        }
    }
}
