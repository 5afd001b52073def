package allah.reza.peste;

/**
 * DOGE button of the zedcoin screen: as BtcConfirmListener; yes (DialogClickListener 6) sends the
 * DOGE request and disables the button.
 */
public final class DogeConfirmListener extends BtcConfirmListener {

    public DogeConfirmListener(zedcoin activity) {
        super(activity, true);
    }
}
