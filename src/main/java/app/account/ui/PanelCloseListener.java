package app.account.ui;

/**
 * Marker interface that declares no methods.
 */
public interface PanelCloseListener {

}
