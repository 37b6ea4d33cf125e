package unnamed;

public final class ViewState {
    public String message = "";
    public boolean finished;
    public boolean canceled;
    public StateHolder holder;

    /**
     * Restores the same values as a new instance, including the empty message.
     */
    public final void reset() {
        this.message = "";
        this.finished = false;
        this.canceled = false;
        this.holder = null;
    }
}
