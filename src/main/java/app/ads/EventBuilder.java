package app.ads;

/**
 * Builds an adapter start event from its success flag and error message.
 */
public final class EventBuilder {
    public String errorMessage = "";
    public boolean success;

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final String build() {
        return "success=" + this.success + ", error=" + this.errorMessage;
    }
}
