package unnamed;

/** Overscroll settings (Compose PaddingValues) carried in a CacheKey. */
public final class CacheConfig {
}
