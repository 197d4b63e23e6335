/*
 * Interface constant giving one shared DefaultsObject to every implementer.
 */
package unnamed;

public interface Defaults {
  DefaultsObject DEFAULT = new DefaultsObject();
}
