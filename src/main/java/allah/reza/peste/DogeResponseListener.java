package allah.reza.peste;

/** Reply of the DOGE request: as BtcResponseListener, for the DOGE button. */
public final class DogeResponseListener extends BtcResponseListener {

    public DogeResponseListener(zedcoin activity) {
        super(activity, true);
    }
}
