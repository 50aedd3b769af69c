/*
 * Contract for a keyed cache of D values, with typed object and list reads and image store and
 * lookup by URL.
 */
package cc.coach.bodyplus.utils.cache.model;

import java.util.List;

public interface ModelLoader<D> {

    /**
     * 保存缓存
     */
    boolean saveCache(String key, D data);

    /**
     * 删除缓存
     */
    boolean remove(String key);

    /**
     * 清除缓存
     */
    void clear();

    <D>D getObjCache(String key,Class<D> clazz);
    <D>List<D> getCacheList(String key,Class<D> clazz);

    void saveImage(String imageUrl);
    <D>D getImage(String imageUrl);
}
