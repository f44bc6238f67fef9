/*
 * Empty final class that has no fields or methods.
 */
package app.layout;

public final class LayoutNode {
}
