/*
 * Single-method interface: implementers return a label string from getLabel.
 */
package app.account.ui;

public interface LabelProvider {
    String getLabel();
}
