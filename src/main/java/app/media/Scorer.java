/*
 * Returns an integer score for trying one untyped candidate object.
 */
package app.media;

public interface Scorer {
    int tryMatch(Object candidate);
}
