/*
 * A generic marker interface with a type parameter and no members.
 */
package app.account.ui;

public interface TypedMarker<T> {
}
