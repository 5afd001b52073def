package ir.tapsell.plus;

public final class ContextOperation extends LambdaBase implements BinaryInvoker {
    public static final ContextOperation CONCAT_NAMES = new ContextOperation(2, 0);
    public static final ContextOperation MERGE_ELEMENTS = new ContextOperation(2, 1);
    public static final ContextOperation FIND_ELEMENT = new ContextOperation(2, 2);
    public static final ContextOperation COUNT_ELEMENTS = new ContextOperation(2, 3);
    public static final ContextOperation REMOVE_KEY = new ContextOperation(2, 4);
    public static final ContextOperation KEEP_SIGN = new ContextOperation(2, 5);
    public static final ContextOperation CHECK_TYPE = new ContextOperation(2, 6);
    public final int index;

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                String acc = (String) obj;
                ContextElement element = (ContextElement) obj2;
                Logger.checkNotNull(acc, "acc");
                Logger.checkNotNull(element, "element");
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            case 1:
                ExecutionContext acc2 = (ExecutionContext) obj;
                ContextElement element2 = (ContextElement) obj2;
                Logger.checkNotNull(acc2, "acc");
                Logger.checkNotNull(element2, "element");
                ExecutionContext minusKey = acc2.removeKey(element2.getKey());
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                if (minusKey == emptyContext) {
                    return element2;
                }
                ContextKey companion = ContextKey.MARKER_KEY;
                BaseMarker baseMarker = (BaseMarker) minusKey.getElement(companion);
                if (baseMarker == null) {
                    return new ContextPair(element2, minusKey);
                }
                ExecutionContext minusKey2 = minusKey.removeKey(companion);
                return minusKey2 == emptyContext ? new ContextPair(baseMarker, element2) : new ContextPair(baseMarker, new ContextPair(element2, minusKey2));
            case 2:
                return ((ExecutionContext) obj).combine((ContextElement) obj2);
            case 3:
                ((Boolean) obj).booleanValue();
                ContextElement unusedElement = (ContextElement) obj2;
                return obj;
            case 4:
                ContextElement element3 = (ContextElement) obj2;
                if (element3 instanceof ThreadBoundElement) {
                    if (!(obj instanceof Integer)) {
                        obj = null;
                    }
                    Integer num = (Integer) obj;
                    int count = num != null ? num : 1;
                    return count == 0 ? element3 : Integer.valueOf(count + 1);
                }
                return obj;
            case 5:
                ThreadBoundElement found = (ThreadBoundElement) obj;
                ContextElement candidate = (ContextElement) obj2;
                if (found == null) {
                    return candidate instanceof ThreadBoundElement ? (ThreadBoundElement) candidate : null;
                }
                return found;
            case 6:
                ContextState state = (ContextState) obj;
                ContextElement element4 = (ContextElement) obj2;
                return state;
            default:
                return ((ExecutionContext) obj).combine((ContextElement) obj2);
        }
    }

    public ContextOperation(int arity, int index) {
        super(arity);
        this.index = index;
    }
}
