/*
 * Empty interface with no methods; CallbackHolder implements it.
 */
package app.account.ui;

public interface BaseCallback {
}
