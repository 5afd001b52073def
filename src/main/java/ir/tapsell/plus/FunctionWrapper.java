package ir.tapsell.plus;

public final class FunctionWrapper extends LambdaBase implements ResultFunction {
    public final int mode;
    public final Object receiver;

    public FunctionWrapper(Object obj, int i) {
        super(1);
        this.mode = i;
        this.receiver = obj;
    }

    @Override // ir.tapsell.plus.ResultFunction
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return obj == (BaseCollection) this.receiver ? "(this Collection)" : String.valueOf(obj);
            case 1:
                BillingCommunicator biller = (BillingCommunicator) obj;
                Logger.checkNotNull(biller, "billingCommunicator");
                // Disconnects before releasing the launcher's resources.
                biller.disconnect();
                PaymentLauncherManager.releaseResources((PaymentLauncherManager) this.receiver);
                return Unit.INSTANCE;
            default:
                IndexRange result = (IndexRange) obj;
                Logger.checkNotNull(result, "it");
                CharSequence input = (CharSequence) this.receiver;
                Logger.checkNotNull(input, "<this>");
                // last is inclusive, hence the + 1. For "abcdefg" with first 2 and last 4 the
                // result is "cde".
                return input.subSequence(result.first, result.last + 1).toString();
        }
    }
}
