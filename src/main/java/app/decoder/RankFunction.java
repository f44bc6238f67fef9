/*
 * Single-method interface that maps any item to an integer rank.
 */
package app.decoder;

public interface RankFunction {
    int rank(Object item);
}
