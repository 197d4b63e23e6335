/*
 * Holds two shared static instances: an object pool configured with 4, and a default fallback.
 */
package unnamed;

public abstract class SharedDefaults
{
  public static final ObjectPool pool =
      new ObjectPool(new PoolConfig(4));
  
  public static final DefaultFallback fallback =
      new DefaultFallback();
}
