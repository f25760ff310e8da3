/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package app.call.overlay;

public interface CallCallback {
}
