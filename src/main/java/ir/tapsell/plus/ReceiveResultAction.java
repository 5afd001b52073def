package ir.tapsell.plus;

public final class ReceiveResultAction extends LambdaBase implements ValueSupplier {
    public final int mode;
    public final AdRequestCallback3 call;

    public ReceiveResultAction(AdRequestCallback3 call, int mode) {
        super(0);
        this.mode = mode;
        this.call = call;
    }

    /**
     * Each mode builds a fresh builder, lets the stored callback fill it, then reports a failure;
     * no mode reports success.
     */
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                ResultCallbackBuilder builder = new ResultCallbackBuilder();
                ((UnaryInvoker) call.callback).invoke(builder);
                // Mode 0 reports ErrorResult(4); any other mode reports an IllegalStateException
                // instead.
                builder.failureCallback.invoke(new ErrorResult(4));
                return UnitValue.INSTANCE;
            }
            default: {
                ResultCallbackBuilder builder = new ResultCallbackBuilder();
                ((UnaryInvoker) call.callback).invoke(builder);
                builder.failureCallback.invoke(new IllegalStateException("Missing data from the received result"));
                return UnitValue.INSTANCE;
            }
        }
    }
}
