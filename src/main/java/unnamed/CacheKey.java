/*
 * Immutable value key that bundles a context, a TextMeasureCallback, a duration in microseconds
 * and a CacheConfig, so that equal combinations share one cache slot. equals and hashCode use the
 * same four fields, so equal keys get equal hashes.
 */
package unnamed;

import android.content.Context;

public final class CacheKey {
	public final Context context;
	public final TextMeasureCallback storage;
	public final long durationUs;
	public final CacheConfig config;

	public CacheKey(Context context, TextMeasureCallback storage, long durationUs, CacheConfig config) {
		this.context = context;
		this.storage = storage;
		this.durationUs = durationUs;
		this.config = config;
	}

	@Override
	public final boolean equals(Object obj) {
		if(this == obj) {
			return true;
		} else {
			Class clazz = obj != null ? obj.getClass() : null;
			// Null or an object of any other class returns false before any field is compared.
			if(!CacheKey.class.equals(clazz)) {
				return false;
			} else {
				obj.getClass();
				CacheKey cacheKey = (CacheKey)obj;
				if(!Equality.areEqual(context, cacheKey.context))
					return false;
				if(!Equality.areEqual(storage, cacheKey.storage))
					return false;
				if(!ColorValue.equalsValue(durationUs, cacheKey.durationUs))
					return false;
				if(!Equality.areEqual(config, cacheKey.config))
					return false;
			}
			return true;
		}
	}

	@Override
	public final int hashCode() {
		// Every object field is dereferenced here, so hashCode throws NullPointerException if
		// context, storage or config is null.
		int contextHash = context.hashCode() * 31;
		int storageHash = (storage.hashCode() + contextHash) * 31;
		int combined = Hashing.combine(storageHash, durationUs, 31);
		return config.hashCode() + combined;
	}
}
