package ir.tapsell.plus;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

/**
 * One function class serves several lambdas. branch picks the behaviour and decides what receiver,
 * callback and obj hold.
 */
public final class BillingResultFunction extends LambdaBase implements D4 {

    public final int branch;
    public final Object receiver;
    public final D4 callback;

    public BillingResultFunction(Object receiver, D4 callback, int branch) {
        super(1);
        this.branch = branch;
        this.receiver = receiver;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            // Branch 0 runs a query: receiver is the query string, and callback is the
            // BillingCallback.
            case 0: {
                BillingCommunicator billingCommunicator = (BillingCommunicator) obj;
                Logger.checkNotNull(billingCommunicator, "billingCommunicator");
                String argument = (String) this.receiver;
                BillingCallback billingCallback = (BillingCallback) this.callback;
                billingCommunicator.executeQuery(argument, billingCallback);
                return Rb.a;
            }
            // Branch 1 handles the payment activity result: receiver is the
            // PaymentLauncherManager, and callback configures a PurchaseFailure.
            case 1: {
                ActivityResult it = (ActivityResult) obj;
                Logger.checkNotNull(it, "it");
                PaymentLauncherManager manager = (PaymentLauncherManager) this.receiver;
                manager.getClass();
                int resultCode = it.getResultCode();
                D4 purchaseCallback = this.callback;
                // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. Any other code is reported as
                // a failure.
                if (resultCode == -1) {
                    SecurityCheck securityCheck = manager.session.securityCheck;
                    Intent data = it.getData();
                    PurchaseDataHandler errorHandler = manager.errorHandler;
                    errorHandler.getClass();
                    Logger.checkNotNull(securityCheck, "securityCheck");
                    Logger.checkNotNull(purchaseCallback, "purchaseCallback");
                    String purchaseData = null;
                    String dataSignature = null;
                    BaseBundle extras;
                    Object responseCode;
                    // A missing intent or missing extras leave responseCode null, which fails the
                    // check below.
                    if (data != null && (extras = data.getExtras()) != null) {
                        responseCode = extras.get("RESPONSE_CODE");
                    } else {
                        responseCode = null;
                    }
                    // Only RESPONSE_CODE 0 goes on to signature checking.
                    if (Logger.isEqual(responseCode, 0)) {
                        if (data != null) {
                            purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                        }
                        if (data != null) {
                            dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                        }
                        // Both the purchase data and its signature are required; either one null
                        // gives "Received data is not valid".
                        if (purchaseData != null && dataSignature != null) {
                            try {
                                PurchaseSecurity signatureVerifier = (PurchaseSecurity) errorHandler.verifier;
                                String key = securityCheck.key;
                                signatureVerifier.getClass();
                                // Data is parsed only after the signature checks out against
                                // securityCheck.key.
                                if (PurchaseSecurity.verify(key, purchaseData, dataSignature)) {
                                    ((PurchaseSecurity) errorHandler.dataReader).getClass();
                                    Object purchaseInfo = PurchaseSecurity.parse(purchaseData, dataSignature);
                                    // purchaseCallback receives the object before any handler on
                                    // it is fired. Exactly one of onSuccess, onFailure or onCancel
                                    // fires per result.
                                    PurchaseFailure purchaseFailure = new PurchaseFailure();
                                    purchaseCallback.invoke(purchaseFailure);
                                    purchaseFailure.onSuccess.invoke(purchaseInfo);
                                } else {
                                    PurchaseVerificationException verificationError = new PurchaseVerificationException();
                                    PurchaseFailure purchaseFailure = new PurchaseFailure();
                                    purchaseCallback.invoke(purchaseFailure);
                                    purchaseFailure.onFailure.invoke(verificationError);
                                }
                            } catch (NoSuchAlgorithmException e) {
                                PurchaseFailure purchaseFailure = new PurchaseFailure();
                                purchaseCallback.invoke(purchaseFailure);
                                purchaseFailure.onFailure.invoke(e);
                            } catch (InvalidKeySpecException e) {
                                PurchaseFailure purchaseFailure = new PurchaseFailure();
                                purchaseCallback.invoke(purchaseFailure);
                                purchaseFailure.onFailure.invoke(e);
                            } catch (InvalidKeyException e) {
                                PurchaseFailure purchaseFailure = new PurchaseFailure();
                                purchaseCallback.invoke(purchaseFailure);
                                purchaseFailure.onFailure.invoke(e);
                            } catch (SignatureException e) {
                                PurchaseFailure purchaseFailure = new PurchaseFailure();
                                purchaseCallback.invoke(purchaseFailure);
                                purchaseFailure.onFailure.invoke(e);
                            } catch (IllegalArgumentException e) {
                                PurchaseFailure purchaseFailure = new PurchaseFailure();
                                purchaseCallback.invoke(purchaseFailure);
                                purchaseFailure.onFailure.invoke(e);
                            }
                        } else {
                            IllegalStateException invalidData = new IllegalStateException("Received data is not valid");
                            PurchaseFailure purchaseFailure = new PurchaseFailure();
                            purchaseCallback.invoke(purchaseFailure);
                            purchaseFailure.onFailure.invoke(invalidData);
                        }
                    } else {
                        IllegalStateException invalidResponse = new IllegalStateException("Response code is not valid");
                        PurchaseFailure purchaseFailure = new PurchaseFailure();
                        purchaseCallback.invoke(purchaseFailure);
                        purchaseFailure.onFailure.invoke(invalidResponse);
                    }
                } else if (resultCode == 0) {
                    PurchaseFailure purchaseFailure = new PurchaseFailure();
                    purchaseCallback.invoke(purchaseFailure);
                    purchaseFailure.onCancel.invoke();
                } else {
                    IllegalStateException invalidResult = new IllegalStateException("Result code is not valid");
                    PurchaseFailure purchaseFailure = new PurchaseFailure();
                    purchaseCallback.invoke(purchaseFailure);
                    purchaseFailure.onFailure.invoke(invalidResult);
                }
                return Rb.a;
            }
            // Branch 2 sends a BillingRequest held in receiver.
            case 2: {
                BillingCommunicator billingCommunicator = (BillingCommunicator) obj;
                Logger.checkNotNull(billingCommunicator, "billingCommunicator");
                billingCommunicator.executeRequest((BillingRequest) this.receiver, this.callback);
                return Rb.a;
            }
            // Any other branch treats obj as a Throwable. The connection is marked FAILED before
            // the callback runs, so the callback already sees that state.
            default: {
                Throwable throwable = (Throwable) obj;
                Logger.checkNotNull(throwable, "it");
                Sentinels sentinel = Sentinels.FAILED;
                PaymentConnection connection = (PaymentConnection) this.receiver;
                connection.state = sentinel;
                this.callback.invoke(throwable);
                return Rb.a;
            }
        }
    }
}
