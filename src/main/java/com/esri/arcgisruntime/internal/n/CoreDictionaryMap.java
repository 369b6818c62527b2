/*
 * Exposes a CoreDictionary through the java.util.Map interface, backed by a HashMap cache of
 * values already fetched. get and DictionaryEntry.getValue consult the cache first, and only on a
 * miss build elements with h.a and query mCoreDictionary, then cache the result. put, remove,
 * setValue and the entry set's add and clear change both the cache and the dictionary. The entry
 * set's iterator walks the key array from mCoreDictionary.c() by index, and each DictionaryEntry
 * keeps its own key element until release(). Every element created within a single call gets bH in
 * a finally block, so that happens even when a step throws.
 */
package com.esri.arcgisruntime.internal.n;

import com.esri.arcgisruntime.internal.jni.CoreArray;
import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.av;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDictionaryMap<K, V> extends AbstractMap<K, V> {

  /**
   * A single shared view; entrySet() returns this same instance every time.
   */
  private final CoreDictionaryMap<K, V>.EntrySet mSetWrapper = new CoreDictionaryMap.EntrySet();
  // Values already converted from the core dictionary, keyed by their Java key.
  private final Map<K, V> mElementsCache = new HashMap();
  private final CoreDictionary mCoreDictionary;
  /**
   * Both element types are read once in the constructor and passed to h.a for every key and value
   * this map builds.
   */
  private final av mKeyCoreElementType;
  private final av mValueCoreElementType;

  public CoreDictionaryMap(CoreDictionary coreDictionary) {
    // Null is rejected up front, since every method dereferences the dictionary.
    if(coreDictionary == null) {
      throw new IllegalArgumentException();
    } else {
      this.mCoreDictionary = coreDictionary;
      this.mKeyCoreElementType = this.mCoreDictionary.b();
      this.mValueCoreElementType = this.mCoreDictionary.e();
    }
  }

  /**
   * A cache hit returns without touching the dictionary. A cached null counts as a miss, so a key
   * mapped to null is looked up again each time. An absent key caches nothing and returns null.
   */
  public V get(Object key) {
    e.a(key, "key");
    Object value = this.mElementsCache.get(key);
    if(value == null) {
      CoreElement valueElement = null;
      CoreElement keyElement = null;

      try {
        keyElement = h.a(key, this.mKeyCoreElementType);
        // valueElement stays null when the key is absent, so the finally block skips it.
        if(this.mCoreDictionary.b(keyElement)) {
          valueElement = this.mCoreDictionary.a(keyElement);
          value = h.a(valueElement);
          this.mElementsCache.put((K) key, (V) value);
        }
      } finally {
        if(keyElement != null) {
          keyElement.bH();
        }

        if(valueElement != null) {
          valueElement.bH();
        }

      }
    }

    return (V) value;
  }

  /**
   * The cache is written before the dictionary, and the cache's previous entry is returned. A key
   * present in the dictionary but never cached therefore returns null rather than the stored
   * value.
   */
  public V put(K key, V value) {
    e.a(key, "key");
    CoreElement keyElement = null;
    CoreElement valueElement = null;
    CoreElement existingElement = null;

    Object previous;
    try {
      keyElement = h.a(key, this.mKeyCoreElementType);
      valueElement = h.a(value, this.mValueCoreElementType);
      existingElement = this.mCoreDictionary.a(keyElement);
      previous = this.mElementsCache.put((K) key, (V) value);
      // The element fetched for the key chooses the write: non-null goes to b(keyElement,
      // valueElement), null goes to a(keyElement, valueElement). It also gets bH afterwards.
      if(existingElement != null) {
        this.mCoreDictionary.b(keyElement, valueElement);
      } else {
        this.mCoreDictionary.a(keyElement, valueElement);
      }
    } finally {
      if(keyElement != null) {
        keyElement.bH();
      }

      if(valueElement != null) {
        valueElement.bH();
      }

      if(existingElement != null) {
        existingElement.bH();
      }

    }

    return (V) previous;
  }

  /**
   * The dictionary call runs whether or not the key was cached, and the return value comes from
   * the cache alone.
   */
  public V remove(Object key) {
    e.a(key, "key");
    CoreElement keyElement = null;

    Object result;
    try {
      Object removed = this.mElementsCache.remove(key);
      keyElement = h.a(key, this.mKeyCoreElementType);
      this.mCoreDictionary.c(keyElement);
      result = removed;
    } finally {
      if(keyElement != null) {
        keyElement.bH();
      }

    }

    return (V) result;
  }

  public Set<Entry<K, V>> entrySet() {
    return this.mSetWrapper;
  }

  public boolean containsKey(Object key) {
    e.a(key, "key");
    CoreElement keyElement = null;

    boolean contains;
    try {
      keyElement = h.a(key, this.mKeyCoreElementType);
      contains = this.mCoreDictionary.b(keyElement);
    } finally {
      if(keyElement != null) {
        keyElement.bH();
      }

    }

    return contains;
  }

  /**
   * Counts come from the dictionary, cast to int; the cache plays no part.
   */
  public int size() {
    return (int)this.mCoreDictionary.d();
  }

  /**
   * Clears only the Java-side cache, leaving the dictionary untouched, so later reads refill the
   * cache from it.
   */
  public void clearCache() {
    this.mElementsCache.clear();
  }

  private class EntryIterator implements Iterator<Entry<K, V>> {

    private int mNextIndex = 0;
    private K mPreviousKey;
    /**
     * The key array is fetched once, when the iterator is created.
     */
    private final CoreArray mKeys = CoreDictionaryMap.this.mCoreDictionary.c();
    private CoreDictionaryMap<K, V>.DictionaryEntry mCurrentEntry;

    EntryIterator() {
    }

    public boolean hasNext() {
      // A null key array is treated as no entries.
      boolean hasNext = this.mKeys != null && this.mNextIndex < this.mKeys.b();
      // Release the native key of the last handed-out entry once iteration is over.
      if(!hasNext && this.mCurrentEntry != null) {
        this.mCurrentEntry.release();
        this.mCurrentEntry = null;
      }

      return hasNext;
    }

    public Entry<K, V> next() {
      return this.nextEntry();
    }

    /**
     * Past the end it returns null instead of throwing, because the hasNext() call has already
     * cleared mCurrentEntry.
     */
    public Entry<K, V> nextEntry() {
      if(this.hasNext()) {
        // The previous entry gets release() before it is replaced. An entry the caller still holds
        // after the next call to next() therefore has its key element already passed to bH.
        if(this.mCurrentEntry != null) {
          this.mCurrentEntry.release();
        }

        CoreElement keyElement = null;

        try {
          keyElement = this.mKeys.c(this.mNextIndex);
          // Kept so remove() knows which key to delete.
          this.mPreviousKey = h.a(keyElement);
          this.mCurrentEntry = CoreDictionaryMap.this.new DictionaryEntry((K) this.mPreviousKey);
        } finally {
          if(keyElement != null) {
            keyElement.bH();
          }

        }

        ++this.mNextIndex;
      }

      return this.mCurrentEntry;
    }

    /**
     * Allowed once per next(): mPreviousKey is cleared afterwards, so a second call does nothing
     * rather than throwing.
     */
    public void remove() {
      if(this.mPreviousKey != null) {
        CoreElement keyElement = null;

        try {
          CoreDictionaryMap.this.mElementsCache.remove(this.mPreviousKey);
          keyElement = h.a(this.mPreviousKey, CoreDictionaryMap.this.mKeyCoreElementType);
          CoreDictionaryMap.this.mCoreDictionary.c(keyElement);
        } finally {
          if(keyElement != null) {
            keyElement.bH();
          }

        }

        this.mPreviousKey = null;
      }

    }
  }

  private class EntrySet extends AbstractSet<Entry<K, V>> {

    private EntrySet() {
    }

    public boolean add(Entry<K, V> entry) {
      return this.putEntry(entry);
    }

    /**
     * Only DictionaryEntry objects can match; any other Map.Entry gives false. Only the key's
     * presence is checked, never the value.
     */
    public boolean contains(Object object) {
      boolean contains = false;
      if(object instanceof CoreDictionaryMap.DictionaryEntry) {
        DictionaryEntry entry = (DictionaryEntry)object;
        CoreElement keyElement = null;

        try {
          keyElement = h.a(entry.getKey(), CoreDictionaryMap.this.mKeyCoreElementType);
          contains = CoreDictionaryMap.this.mCoreDictionary.b(keyElement);
        } finally {
          if(keyElement != null) {
            keyElement.bH();
          }

        }
      }

      return contains;
    }

    public boolean isEmpty() {
      return CoreDictionaryMap.this.mCoreDictionary.f();
    }

    public Iterator<Entry<K, V>> iterator() {
      return CoreDictionaryMap.this.new EntryIterator();
    }

    /**
     * Returns true only when the key was new. Replacing an existing key's value returns false even
     * though the map changed, and a null entry is ignored and returns false.
     */
    public boolean putEntry(Entry<K, V> entry) {
      boolean added = false;
      if(entry != null) {
        CoreElement keyElement = null;
        CoreElement valueElement = null;

        try {
          keyElement = h.a(entry.getKey(), CoreDictionaryMap.this.mKeyCoreElementType);
          valueElement = h.a(entry.getValue(), CoreDictionaryMap.this.mValueCoreElementType);
          CoreDictionaryMap.this.mElementsCache.put(entry.getKey(), entry.getValue());
          if(!CoreDictionaryMap.this.mCoreDictionary.b(keyElement)) {
            CoreDictionaryMap.this.mCoreDictionary.a(keyElement, valueElement);
            added = true;
          } else {
            CoreDictionaryMap.this.mCoreDictionary.b(keyElement, valueElement);
          }
        } finally {
          if(keyElement != null) {
            keyElement.bH();
          }

          if(valueElement != null) {
            valueElement.bH();
          }

        }
      }

      return added;
    }

    /**
     * Both sides are emptied so the cache cannot return values for keys the dictionary no longer
     * has.
     */
    public void clear() {
      CoreDictionaryMap.this.mElementsCache.clear();
      CoreDictionaryMap.this.mCoreDictionary.g();
    }

    public int size() {
      return (int)CoreDictionaryMap.this.mCoreDictionary.d();
    }
  }

  /**
   * Builds its key element once in the constructor and reuses it in getValue and setValue until
   * release().
   */
  private class DictionaryEntry implements Entry<K, V> {

    /**
     * Makes release() pass the key element to bH at most once, however many times it is called.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private final CoreElement mKeyElement;
    private final K mKey;

    private DictionaryEntry(K key) {
      this.mKey = key;
      this.mKeyElement = h.a(this.mKey, CoreDictionaryMap.this.mKeyCoreElementType);
    }

    public K getKey() {
      return this.mKey;
    }

    public V getValue() {
      Object value = CoreDictionaryMap.this.mElementsCache.get(this.mKey);
      if(value == null) {
        CoreElement valueElement = null;

        try {
          valueElement = CoreDictionaryMap.this.mCoreDictionary.a(this.mKeyElement);
          value = h.a(valueElement);
          CoreDictionaryMap.this.mElementsCache.put(this.mKey, (V) value);
        } finally {
          if(valueElement != null) {
            valueElement.bH();
          }

        }
      }

      return (V) value;
    }

    /**
     * getValue runs first, so the previous value comes from the cache or the dictionary. The cache
     * is then set before the dictionary write, which uses b(mKeyElement, valueElement)
     * unconditionally.
     */
    public V setValue(V value) {
      CoreElement valueElement = null;
      Object result;
      try {
        Object previous = this.getValue();
        CoreDictionaryMap.this.mElementsCache.put(this.mKey, value);
        valueElement = h.a(value, CoreDictionaryMap.this.mValueCoreElementType);
        CoreDictionaryMap.this.mCoreDictionary.b(this.mKeyElement, valueElement);
        result = previous;
      } finally {
        if(valueElement != null) {
          valueElement.bH();
        }

      }

      return (V) result;
    }

    public void release() {
      if(this.mDisposed.compareAndSet(false, true)) {
        this.mKeyElement.bH();
      }

    }
  }
}
