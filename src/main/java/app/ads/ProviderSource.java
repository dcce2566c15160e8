/*
 * Supplies a SourceInfo through its single getSource method.
 */
package app.ads;

public interface ProviderSource {
   SourceInfo getSource();
}
