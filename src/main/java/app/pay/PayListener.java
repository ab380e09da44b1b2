package app.pay;

/**
 * Callbacks for the stages of a payment: preparation, success and failure.
 */
public interface PayListener {
    void onPrepare();

    void onSuccess();

    void onFailure();
}
