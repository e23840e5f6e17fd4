/*
 * Immutable error value handed to mediation delegates. It pairs a category from ErrorType with a
 * short title and a longer description, and toString joins all three for logs.
 */
package com.draratix.mediate;

public final class HyprMediateError {

    public enum ErrorType {
            REWARD_ERROR("Failed to deliver reward"),
            AD_ERROR("Failed to display ad");

            private String label;
            ErrorType(String type) {
                label = type;
            }

            /**
             * Returns the readable label rather than the constant name, so string concatenation
             * prints "Failed to deliver reward" instead of REWARD_ERROR.
             */
            @Override
            public String toString() { return label; }
    };
    private final ErrorType type;
    private final String title;
    private final String description;

    /**
     * Package-private, so errors are created only within com.draratix.mediate.
     */
    HyprMediateError(ErrorType errorType, String errorTitle, String errorDescription) {
        type = errorType;
        title = errorTitle;
        description = errorDescription;
    }

    public ErrorType errorType() {
        return type;
    }

    public String errorTitle() {
        return  title;
    }

    public String errorDescription() {
        return  description;
    }

    @Override
    public String toString() {
        // Because errorType() goes through the enum's toString, the output reads like "<
        // type=Failed to deliver reward, title=onOfferCancelled, description=... >".
        return "< type=" + errorType() + ", title=" + errorTitle() + ", description=" + errorDescription() +" >";
    }

}
