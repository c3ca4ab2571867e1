package app.codeinput;

/**
 * Listener notified when input is completed (e.g. the done action is pressed).
 * Arg "codeId" contains the id of the view completing input.
 */
public interface OnInputCompleteListener {
    /**
     * The shown editor action listeners always pass null as data.
     */
    void onComplete(Object data, int codeId);
}
