package com.raldator.keep_accounts.event;

/**
 * Posted when AddSortActivity has saved a type's categories; the message is shown to the user.
 */
public class SortEvent {
    private final String message;

    public SortEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
