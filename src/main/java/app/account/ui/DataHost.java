package app.account.ui;

/**
 * The type that CallbackHolder wraps; it declares no members.
 */
public interface DataHost {
}
