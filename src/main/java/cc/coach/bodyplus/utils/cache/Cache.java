package cc.coach.bodyplus.utils.cache;

import android.content.Context;

import cc.coach.bodyplus.utils.cache.model.ModelLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Key-value cache of JSON files under the app's cache folder ("cache/<key>.json"); pictures are
 * cached through Glide's disk cache. Entry point: Cache.with(context).
 */
public class Cache implements ModelLoader<Object> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static Cache instance;

    private final Context context;
    private final File dir;
    private final Gson gson = new Gson();

    private Cache(Context context) {
        this.context = context.getApplicationContext();
        this.dir = new File(this.context.getCacheDir(), "cache");
    }

    public static synchronized Cache with(Context context) {
        if (instance == null) {
            instance = new Cache(context);
        }
        return instance;
    }

    /**
     * Stores data as JSON under key, replacing an earlier value. False when the file cannot be
     * written.
     */
    @Override
    public synchronized boolean saveCache(String key, Object data) {
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(file(key)), UTF_8);
            try {
                gson.toJson(data, writer);
            } finally {
                writer.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    @Override
    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * The object stored under key, or null when there is none or it cannot be read as clazz.
     */
    @Override
    public synchronized <D> D getObjCache(String key, Class<D> clazz) {
        return read(key, clazz);
    }

    /**
     * The list stored under key with elements read as clazz, or null when there is none.
     */
    @Override
    public synchronized <D> List<D> getCacheList(String key, Class<D> clazz) {
        return read(key, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * Starts downloading imageUrl into Glide's disk cache.
     */
    @Override
    public void saveImage(String imageUrl) {
        Glide.with(context).load(imageUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    /**
     * The cached file of imageUrl (downloading it first if needed), or null on failure. Blocks,
     * so it must not run on the main thread.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <D> D getImage(String imageUrl) {
        try {
            return (D) Glide.with(context).load(imageUrl)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private <D> D read(String key, java.lang.reflect.Type type) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            Reader reader = new InputStreamReader(new FileInputStream(file), UTF_8);
            try {
                return gson.fromJson(reader, type);
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private File file(String key) {
        return new File(dir, key + ".json");
    }
}
