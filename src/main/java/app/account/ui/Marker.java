/*
 * Empty interface that declares no methods.
 */
package app.account.ui;

public interface Marker {
}
