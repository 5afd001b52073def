package ir.tapsell.plus;

/**
 * A single context element that is its own only entry, found under key.
 */
public abstract class AbstractContextElement implements CoroutineElement {
    public final CoroutineKey key;

    public AbstractContextElement(CoroutineKey key) {
        this.key = key;
    }

    @Override
    public final CoroutineKey getKey() {
        return key;
    }

    @Override
    public CoroutineElement minusKey(CoroutineKey key) {
        return Helpers.elementMinusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return Helpers.elementPlus(this, coroutineContext);
    }

    @Override
    public final Object fold(Object obj, BinaryInvoker binaryInvoker) {
        // A single element folds in one step: the operation applied to the initial value and this
        // element.
        return binaryInvoker.invoke(obj, this);
    }

    @Override
    public CoroutineContext get(CoroutineKey coroutineKey) {
        return Helpers.elementGet(this, coroutineKey);
    }
}
