package app.ads;

/**
 * A message as a parser sees it: the default instance an InstanceParser is made from.
 */
public interface ParserConfig {
}
