package app.async;

/**
 * The callback of an SDK request: SimpleCallback under the name the SDK's API uses.
 */
public class Callback2<T> extends SimpleCallback<T> {
}
