package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;

public final class PaymentLauncherManager {
    public final ActivityProvider activityProvider;
    public PaymentConnection connection;
    public final ConnectionFactory connectionFactory;
    public final ContextStore contextStore;
    public final ContextKey paramsFormatter;
    public final Stoppable responseDispatcher;
    public Communicator communicator;
    public AdNetworkListener launchers;
    public final Context context;
    public final Stoppable appLifecycleObserver;
    public final ProductSourceFactory inAppProductSourceFactory;

    public PaymentLauncherManager(Context context, ActivityProvider activityProvider, AppLifecycleObserver appLifecycleObserver, ConnectionFactory connectionFactory, ProductSourceFactory inAppProductSourceFactory, ContextStore contextStore, ContextKey paramsFormatter, MainThreadHandler responseDispatcher) {
        Logger.checkNotNull(context, "context");
        this.context = context;
        this.activityProvider = activityProvider;
        this.appLifecycleObserver = appLifecycleObserver;
        this.connectionFactory = connectionFactory;
        this.inAppProductSourceFactory = inAppProductSourceFactory;
        this.contextStore = contextStore;
        this.paramsFormatter = paramsFormatter;
        this.responseDispatcher = responseDispatcher;
    }

    /** Notifies the disconnect callback, unregisters the launchers and drops the communicator. */
    public static final void releaseResources(PaymentLauncherManager paymentLauncherManager) {
        PaymentConnection paymentConnection = paymentLauncherManager.connection;
        if (paymentConnection != null) {
            LambdaBase lambdaBase = paymentConnection.disconnectCallback;
            if (lambdaBase != null) {
                Rb rb = (Rb) ((ValueSupplier) lambdaBase).invoke();
            }
        }
        paymentLauncherManager.connection = null;
        AdNetworkListener adNetworkListener = paymentLauncherManager.launchers;
        if (adNetworkListener != null) {
            ((ActivityResultLauncher) adNetworkListener.first).unregister();
            ((ActivityResultLauncher) adNetworkListener.second).unregister();
        }
        paymentLauncherManager.launchers = null;
        paymentLauncherManager.appLifecycleObserver.stop();
        paymentLauncherManager.communicator = null;
    }

    public final void registerLaunchers(ActivityResultRegistry activityResultRegistry, PurchaseParams purchaseParams, PurchaseType purchaseType, ResultFunction resultFunction) {
        Logger.checkNotNull(purchaseType, "purchaseType");
        BillingResultFunction billingResultFunction = new BillingResultFunction(this, resultFunction, 1);
        ActivityResultContracts.StartActivityForResult startActivityForResult = new ActivityResultContracts.StartActivityForResult();
        InvokeReference activityResultReference = new InvokeReference(1, billingResultFunction, ResultFunction.class, "invoke", "invoke(Ljava/lang/Object;)Ljava/lang/Object;", 0);
        ActivityResultLauncher register = activityResultRegistry.register("payment_service_key", startActivityForResult, new ResponseHandler(activityResultReference, 4));
        Logger.checkNotNullValue(register, "registry.register(\n     …ult::invoke\n            )");
        ActivityResultContracts.StartIntentSenderForResult startIntentSenderForResult = new ActivityResultContracts.StartIntentSenderForResult();
        InvokeReference intentSenderResultReference = new InvokeReference(1, billingResultFunction, ResultFunction.class, "invoke", "invoke(Ljava/lang/Object;)Ljava/lang/Object;", 1);
        ActivityResultLauncher register2 = activityResultRegistry.register("payment_service_key", startIntentSenderForResult, new ResponseHandler(intentSenderResultReference, 4));
        Logger.checkNotNullValue(register2, "registry.register(\n     …ult::invoke\n            )");
        AdNetworkListener adNetworkListener = new AdNetworkListener();
        adNetworkListener.first = register;
        adNetworkListener.second = register2;
        this.launchers = adNetworkListener;
        // Remember whether the activity lays out into the short edges of a display cutout.
        boolean shortEdgesCutout = false;
        if (Build.VERSION.SDK_INT >= 28) {
            Activity activity = (Activity) (!(this.context instanceof Activity) ? null : this.context);
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    if (attributes != null && attributes.layoutInDisplayCutoutMode == 1) {
                        shortEdgesCutout = true;
                    }
                }
            }
        }
        purchaseParams.cutoutModeShortEdges = shortEdgesCutout;
        notifyNotInitialized("purchase", new PurchaseAction(this, purchaseParams, purchaseType, resultFunction));
    }

    /** Runs the action on the communicator, or reports a failure when there is none. */
    public final void notifyNotInitialized(String str, ResultFunction resultFunction) {
        Communicator communicator = this.communicator;
        if (communicator == null || (Rb) resultFunction.invoke(communicator) == null) {
            PaymentConnection paymentConnection = this.connection;
            if (paymentConnection != null) {
                LambdaBase lambdaBase = paymentConnection.failureCallback;
                if (lambdaBase != null) {
                    Rb rb = (Rb) ((ResultFunction) lambdaBase)
                            .invoke(new IllegalStateException(ChartUtils.concat("You called ", str,
                            " but communicator is not initialized yet")));
                }
            }
        }
    }
}
